/*
 * Runs the eye tools end to end: each test starts FaceTuneEditor on a synthetic photo, opens
 * EyeColorActivity from the editor's Eyes tab, applies one mode and feeds the result back to the
 * editor. openEyes sets the fields photo, editor and started, and finish reads them, so openEyes
 * must run first in every test. finish requires every changed pixel to lie in a box around one of
 * the two eye centres averaged from landmarks 36–47. The mode tests then check what kind of change
 * appeared at those centres.
 */
package com.solvenix.android.beautyeditor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.PointF;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SeekBar;

import androidx.recyclerview.widget.RecyclerView;

import com.solvenix.android.R;
import com.solvenix.android.host.HostTestBase;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

public class EyeColorActivityTest extends HostTestBase {

    /**
     * The image drawn in openEyes; every before/after comparison reads its pixels.
     */
    private Bitmap photo;
    private FaceTuneEditor editor;
    /**
     * The intent the Eyes tab started with request code 100. It goes back into receiveResult so
     * the editor's shadow can match it to that pending request.
     */
    private Intent started;

    @Test
    public void colorTintsBothIrises() throws Exception {
        EyeColorActivity eye = openEyes(R.id.eyeColorLayout);
        // Colour mode shows the swatch list and hides the slider, so it is driven by a click
        // rather than by slide.
        assertEquals(View.VISIBLE, eye.findViewById(R.id.recycleViewLayout).getVisibility());
        assertEquals(View.GONE, eye.findViewById(R.id.seekBarLayout).getVisibility());
        RecyclerView colors = eye.findViewById(R.id.my_recycler_view);
        colors.findViewHolderForAdapterPosition(0).itemView.performClick();
        Bitmap after = finish(eye);
        for (PointF c : eyeCentres()) {
            int before = photo.getPixel((int) c.x, (int) c.y), now = after.getPixel((int) c.x, (int) c.y);
            // Blue minus red must rise by more than 40 at each eye centre.
            assertTrue(Color.blue(now) - Color.red(now) > Color.blue(before) - Color.red(before) + 40);
        }
    }

    @Test
    public void enlargeMagnifiesBothEyes() throws Exception {
        Bitmap after = finish(slide(openEyes(R.id.eyeEnlargeLayout), 100));
        for (PointF c : eyeCentres()) {
            // the pixel 8 px right of the centre now comes from nearer the centre
            int x = (int) c.x, y = (int) c.y, red = Color.red(after.getPixel(x + 8, y)), from = 0;
            // Red is (x*5)%200, so the 8 columns right of the centre all have different reds. For
            // example, with x=100 the pixel at 108 was 140; an enlarged result of 120 matches k=4,
            // because 520%200 is 120.
            for (int k = 1; k < 8; k++) {
                from = Color.red(photo.getPixel(x + k, y)) == red ? k : from;
            }
            assertTrue(from > 0);
        }
    }

    @Test
    public void brightenLightensBothEyes() throws Exception {
        Bitmap after = finish(slide(openEyes(R.id.eyeBrightLayout), 100));
        for (PointF c : eyeCentres()) {
            // lum sums r+g+b (0 to 765), so the centre must gain more than 30 in total.
            assertTrue(lum(after, c.x, c.y) > lum(photo, c.x, c.y) + 30);
        }
    }

    @Test
    public void eyeBagLightensBelowBothEyes() throws Exception {
        Bitmap after = finish(slide(openEyes(R.id.eyeBagLayout), 100));
        // The probe point sits 0.6 eye widths below each centre, under the eye.
        float below = eyeWidth() * 0.6f;
        for (PointF c : eyeCentres()) {
            assertTrue(lum(after, c.x, c.y + below) > lum(photo, c.x, c.y + below) + 20);
            // The pixel 2 px above the centre must stay identical.
            assertEquals(photo.getPixel((int) c.x, (int) c.y - 2), after.getPixel((int) c.x, (int) c.y - 2));
        }
    }

    @Test
    public void closeDropsAndDoneKeepsTheModeChange() throws Exception {
        EyeColorActivity eye = slide(openEyes(R.id.eyeBrightLayout), 100);
        assertFalse(shown(eye).sameAs(photo));
        // Close discards the slider change and returns to the mode list.
        eye.findViewById(R.id.closebtn).performClick();
        assertTrue(shown(eye).sameAs(photo));
        assertEquals(View.VISIBLE, eye.findViewById(R.id.eyeModes).getVisibility());
        assertEquals(View.GONE, eye.findViewById(R.id.close_done).getVisibility());

        eye.findViewById(R.id.eyeBrightLayout).performClick();
        slide(eye, 100);
        Bitmap kept = shown(eye);
        eye.findViewById(R.id.doneBtn).performClick();
        // After done, switching mode starts from the kept image, not from the original photo.
        eye.findViewById(R.id.eyeEnlargeLayout).performClick();
        assertTrue(shown(eye).sameAs(kept));
        View compare = eye.findViewById(R.id.beforeAfterEyeLayout);
        // Holding the compare view shows the original photo until the finger lifts.
        compare.dispatchTouchEvent(MotionEvent.obtain(0, SystemClock.uptimeMillis(), MotionEvent.ACTION_DOWN, 0, 0, 0));
        assertTrue(shown(eye).sameAs(photo));
        compare.dispatchTouchEvent(MotionEvent.obtain(0, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, 0, 0, 0));
        // This enlarge change is closed, not done, so the result sent back must equal kept.
        slide(eye, 100).findViewById(R.id.closebtn).performClick();
        eye.findViewById(R.id.doneFinal).performClick();
        assertEquals(100, shadowOf(eye).getResultCode());
        shadowOf(editor).receiveResult(started, 100, shadowOf(eye).getResultIntent());
        assertTrue(editorImage().sameAs(kept));
    }

    // Starts the editor with a textured photo, opens its Eyes tab and the given mode.
    private EyeColorActivity openEyes(int modeId) throws Exception {
        // Red ramps with x, green ramps with y, and blue is a 6 px checkerboard of 0 or 120.
        // Neighbouring pixels therefore differ, and moves or tints show up.
        photo = Bitmap.createBitmap(240, 300, Bitmap.Config.ARGB_8888);
        for (int y = 0; y < 300; y++) {
            for (int x = 0; x < 240; x++) {
                photo.setPixel(x, y, Color.rgb((x * 5) % 200, (y * 3) % 200, (x / 6 + y / 6) % 2 * 120));
            }
        }
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "face.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            photo.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // AsyncTasks run inline, so face detection has finished by the time setup returns.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        editor = Robolectric.buildActivity(FaceTuneEditor.class, new Intent(RuntimeEnvironment.getApplication(),
                FaceTuneEditor.class).putExtra("imagePath", file.getPath())).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // Detection must have found the full 68-point set, because eyeCentres and eyeWidth index
        // into it.
        assertEquals(68, FaceTuneEditor.faceLandmarks.size());
        assertTrue(editorImage().sameAs(photo));

        editor.findViewById(R.id.layoutEyes).performClick();
        ShadowActivity.IntentForResult next = shadowOf(editor).getNextStartedActivityForResult();
        assertEquals(100, next.requestCode);
        started = next.intent;
        EyeColorActivity eye = Robolectric.buildActivity(EyeColorActivity.class, started).setup().get();
        eye.findViewById(modeId).performClick();
        // Lets the mode switch's posted work run before the panel visibilities are checked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertEquals(View.GONE, eye.findViewById(R.id.eyeModes).getVisibility());
        assertEquals(View.VISIBLE, eye.findViewById(R.id.close_done).getVisibility());
        return eye;
    }

    private EyeColorActivity slide(EyeColorActivity eye, int progress) {
        SeekBar seekBar = eye.findViewById(R.id.seek_bar);
        assertEquals(View.VISIBLE, eye.findViewById(R.id.seekBarLayout).getVisibility());
        seekBar.setProgress(progress);
        return eye;
    }

    // doneBtn, doneFinal, feeds the result back; checks only the eye regions changed, in both.
    private Bitmap finish(EyeColorActivity eye) {
        eye.findViewById(R.id.doneBtn).performClick();
        eye.findViewById(R.id.doneFinal).performClick();
        assertTrue(eye.isFinishing());
        // Returns whatever code and intent the eye screen set, so a wrong code would leave the
        // editor image unchanged.
        shadowOf(editor).receiveResult(started, shadowOf(eye).getResultCode(), shadowOf(eye).getResultIntent());
        Bitmap after = editorImage();
        float w = eyeWidth();
        int[] inside = new int[2];
        for (int y = 0; y < photo.getHeight(); y++) {
            for (int x = 0; x < photo.getWidth(); x++) {
                if (after.getPixel(x, y) == photo.getPixel(x, y)) {
                    continue;
                }
                boolean near = false;
                for (int i = 0; i < 2; i++) {
                    PointF c = eyeCentres()[i];
                    // The box is 1.2 eye widths either side of the centre and one width above and
                    // below it. A pixel inside both boxes counts for both eyes.
                    if (Math.abs(x - c.x) < w * 1.2f && Math.abs(y - c.y) < w) {
                        inside[i]++;
                        near = true;
                    }
                }
                assertTrue("changed outside the eyes at " + x + "," + y, near);
            }
        }
        // More than 20 changed pixels per eye, so one eye alone cannot pass.
        assertTrue(inside[0] > 20 && inside[1] > 20);
        return after;
    }

    private PointF[] eyeCentres() {
        PointF[] centres = {new PointF(), new PointF()};
        for (int i = 36; i < 48; i++) {
            PointF p = FaceTuneEditor.faceLandmarks.get(i).getPoint();
            // Landmarks 36–41 go to centre 0 and 42–47 to centre 1 ((i-36)/6), and each adds a
            // sixth of its point, which gives the mean.
            centres[(i - 36) / 6].offset(p.x / 6, p.y / 6);
        }
        return centres;
    }

    private float eyeWidth() {
        // Horizontal span from landmark 36 to landmark 39, the corner points of the first eye
        // group.
        return FaceTuneEditor.faceLandmarks.get(39).getPoint().x - FaceTuneEditor.faceLandmarks.get(36).getPoint().x;
    }

    private static float lum(Bitmap b, float x, float y) {
        int c = b.getPixel((int) x, (int) y);
        return Color.red(c) + Color.green(c) + Color.blue(c);
    }

    private Bitmap editorImage() {
        return ((BitmapDrawable) ((ImageView) editor.findViewById(R.id.editor_image_view)).getDrawable()).getBitmap();
    }

    private static Bitmap shown(EyeColorActivity eye) {
        return ((BitmapDrawable) ((ImageView) ((ViewGroup) eye.findViewById(R.id.beautyLayout)).getChildAt(0)).getDrawable()).getBitmap();
    }
}
