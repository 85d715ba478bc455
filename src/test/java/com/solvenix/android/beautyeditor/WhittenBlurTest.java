/*
 * Drives the photo editor's whiten and blur tools as a user would and checks the editor's image
 * afterwards. Setup writes a striped photo, opens the editor on it, and keeps a copy of the image
 * it shows. Each test opens a tool from an editor tab, paints with synthetic touch events, presses
 * done and hands the result back to the editor, then compares the editor's image with that copy.
 * Strokes are given in bitmap coordinates and mapped through the view's image matrix, so they land
 * on the same pixels at any zoom.
 */
package com.solvenix.android.beautyeditor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.MotionEvent;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.glowlabels.android.ImageViewTouchAndDraw;
import com.solvenix.android.R;
import com.solvenix.android.host.HostTestBase;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;

public class WhittenBlurTest extends HostTestBase {

    private FaceTuneEditor editor;
    /**
     * Baseline copy of the editor's image before any tool ran; every check compares against it.
     */
    private Bitmap before;
    /**
     * Event clock for touch(). JUnit makes a new instance per test, so it starts at zero in each
     * test.
     */
    private long time;

    @Before
    public void openEditorWithStripedPhoto() throws Exception {
        // Vertical stripes 12 px wide: x / 12 even gives the light colour and odd the dark one. So
        // x 0–11 is light, 12–23 is dark, and any row steps in red by 230 − 120 = 110 at each
        // edge.
        Bitmap photo = Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888);
        for (int x = 0; x < 400; x++) {
            for (int y = 0; y < 300; y++) {
                photo.setPixel(x, y, (x / 12) % 2 == 0 ? Color.rgb(230, 200, 90) : Color.rgb(120, 80, 40));
            }
        }
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "photo.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            photo.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        editor = Robolectric.buildActivity(FaceTuneEditor.class,
                new Intent().putExtra("imagePath", file.getPath())).setup().get();
        // Polls up to 1000 times, 10 ms each (about 10 s), idling the main looper each round, and
        // reads the image only once the latest dialog has closed.
        Dialog detecting = ShadowDialog.getLatestDialog();
        for (int i = 0; i < 1000 && detecting.isShowing(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Copied because shown() hands back the editor's own bitmap, which later edits may change.
        before = shown().copy(Bitmap.Config.ARGB_8888, false);
    }

    @Test
    public void whitenTabWhitensTheEditorImageOnlyAlongTheStroke() {
        Activity tool = openTool(R.id.layoutWhitten, WhittenTeethActivity.class);
        assertEquals(tool.getColor(R.color.drawable_active), ((TextView) tool.findViewById(R.id.txt_whittenApply)).getCurrentTextColor());
        stroke(tool.findViewById(R.id.whittenimg1), 40, 220, 60);

        // 500 is the result code the whiten tool must finish with.
        Bitmap after = done(tool, R.id.whittenteeth_done_btn, 500);
        // Samples every 7th pixel, 20 px inside each end of the stroke, which hits both stripe
        // colours (60 and 67 dark, 74 light).
        for (int x = 60; x <= 200; x += 7) {
            int was = before.getPixel(x, 60), now = after.getPixel(x, 60);
            assertTrue(Color.blue(now) - Color.blue(was) > Color.red(now) - Color.red(was));
            assertTrue(Color.red(now) + Color.green(now) > Color.red(was) + Color.green(was));
            // Row 100 lies 40 px below the stroke and must stay exact.
            assertEquals(before.getPixel(x, 100), after.getPixel(x, 100));
        }
        // x 20 is 20 px before the stroke starts, so the brush must not reach it.
        assertEquals(before.getPixel(20, 60), after.getPixel(20, 60));
    }

    @Test
    public void blurTabBlursTheEditorImageOnlyAlongTheStroke() {
        Activity tool = openTool(R.id.layoutBlur, BlurActivity.class);
        assertEquals(tool.getColor(R.color.drawable_active), ((TextView) tool.findViewById(R.id.txt_blurApply)).getCurrentTextColor());
        stroke(tool.findViewById(R.id.blur_image1), 40, 220, 60);

        Bitmap after = done(tool, R.id.blur_done_btn, 400);
        // On the photo as drawn, row 60 from x 100 to 160 crosses five edges (107→108 … 155→156),
        // giving 5 × 110² = 60500; blurring must cut that below a quarter.
        assertTrue(roughness(after, 60, 100, 160) * 4 < roughness(before, 60, 100, 160));
        for (int x = 100; x <= 160; x++) {
            assertEquals(before.getPixel(x, 100), after.getPixel(x, 100));
        }
    }

    @Test
    public void eraseRestoresTheOriginalUnderTheBrush() {
        Activity tool = openTool(R.id.layoutWhitten, WhittenTeethActivity.class);
        ImageViewTouchAndDraw view = tool.findViewById(R.id.whittenimg1);
        stroke(view, 40, 220, 60);
        // Switches the same tool to erase; the second stroke, 20 to 120, overlaps the first from
        // 40 on.
        tool.findViewById(R.id.whitten_button_erasor_img).performClick();
        assertEquals(tool.getColor(R.color.drawable_active), ((TextView) tool.findViewById(R.id.txt_whittenErase)).getCurrentTextColor());
        stroke(view, 20, 120, 60);

        Bitmap after = done(tool, R.id.whittenteeth_done_btn, 500);
        // Where the two strokes overlap, the original must return exactly; x 180 was only
        // whitened, so it must still differ.
        for (int x = 40; x <= 110; x += 7) {
            assertEquals(before.getPixel(x, 60), after.getPixel(x, 60));
        }
        assertNotEquals(before.getPixel(180, 60), after.getPixel(180, 60));
    }

    @Test
    public void strongerBlurSettingBlursMore() {
        Activity weak = openTool(R.id.layoutBlur, BlurActivity.class);
        stroke(weak.findViewById(R.id.blur_image1), 40, 220, 60);
        ((SeekBar) weak.findViewById(R.id.blur_seekbar)).setProgress(1);
        done(weak, R.id.blur_done_btn, 400);

        // Opened after the editor took the first result, so the final image carries both strokes:
        // row 60 at strength 1 and row 140 at strength 20.
        Activity strong = openTool(R.id.layoutBlur, BlurActivity.class);
        ((SeekBar) strong.findViewById(R.id.blur_seekbar)).setProgress(20);
        stroke(strong.findViewById(R.id.blur_image1), 40, 220, 140);
        Bitmap after = done(strong, R.id.blur_done_btn, 400);

        assertTrue(roughness(after, 60, 100, 160) < roughness(before, 60, 100, 160));
        // Row 140 must be over three times smoother than row 60.
        assertTrue(roughness(after, 140, 100, 160) * 3 < roughness(after, 60, 100, 160));
    }

    @Test
    public void strokeWhileZoomedLandsOnTheBitmapPixelsShownUnderTheFinger() {
        Activity tool = openTool(R.id.layoutBlur, BlurActivity.class);
        ImageViewTouchAndDraw top = tool.findViewById(R.id.blur_image1);
        ImageViewTouchAndDraw bottom = tool.findViewById(R.id.blur_image);
        // Fitted matrix kept from before zooming, for the scale check and to map points back.
        Matrix fitted = new Matrix(top.getImageMatrix());
        tool.findViewById(R.id.blur_zoom).performClick();
        float cx = top.getWidth() / 2f + 30, cy = top.getHeight() / 2f + 20;
        touch(top, MotionEvent.ACTION_DOWN, cx - 100, cy);
        // Second finger down, with pointer index 1 in the action's index bits to match id 1 from
        // touch(); the fingers start 200 px apart.
        touch(top, MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), cx - 100, cy, cx + 100, cy);
        touch(top, MotionEvent.ACTION_MOVE, cx - 120, cy, cx + 120, cy);
        // Spread ends 480 px apart, 2.4 times the start, yet the check below expects exactly twice
        // the fitted scale.
        touch(top, MotionEvent.ACTION_MOVE, cx - 240, cy, cx + 240, cy);
        touch(top, MotionEvent.ACTION_POINTER_UP | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), cx - 240, cy, cx + 240, cy);
        touch(top, MotionEvent.ACTION_UP, cx - 240, cy);
        // One-finger drag of 15 by 10 px after the pinch.
        touch(top, MotionEvent.ACTION_DOWN, 50, 50);
        touch(top, MotionEvent.ACTION_MOVE, 65, 60);
        touch(top, MotionEvent.ACTION_UP, 65, 60);

        float[] zoomed = new float[9], fit = new float[9];
        top.getImageMatrix().getValues(zoomed);
        fitted.getValues(fit);
        assertEquals(2 * fit[Matrix.MSCALE_X], zoomed[Matrix.MSCALE_X], 0.01f);
        // Both views must share the zoomed matrix.
        assertEquals(top.getImageMatrix(), bottom.getImageMatrix());

        tool.findViewById(R.id.blur_apply_blur).performClick();
        stroke(top, 70, 110, 60);
        // where the same screen point lies on the unzoomed photo
        float[] unzoomed = {90, 60};
        // Maps bitmap point (90, 60) to its zoomed screen spot, then through the inverse fitted
        // matrix to the pixel that spot showed before zooming.
        top.getImageMatrix().mapPoints(unzoomed);
        Matrix inverse = new Matrix();
        fitted.invert(inverse);
        inverse.mapPoints(unzoomed);

        Bitmap after = done(tool, R.id.blur_done_btn, 400);
        // Edges at 83→84 and 95→96 give 2 × 110² = 24200 on the photo as drawn; that must drop
        // below a third.
        assertTrue(roughness(after, 60, 80, 100) * 3 < roughness(before, 60, 80, 100));
        int ux = Math.round(unzoomed[0]), uy = Math.round(unzoomed[1]);
        // The two points must be over 40 px apart, so an unchanged pixel shows the stroke followed
        // the zoomed matrix, not the fitted one.
        assertTrue(Math.abs(ux - 90) + Math.abs(uy - 60) > 40);
        assertEquals(before.getPixel(ux, uy), after.getPixel(ux, uy));
    }

    private Bitmap shown() {
        return ((BitmapDrawable) ((ImageView) editor.findViewById(R.id.editor_image_view)).getDrawable()).getBitmap();
    }

    /**
     * Checks the tab asked to start toolClass and builds the tool from that same intent. The idle
     * and width check ensure layout has run, which stroke() needs for the image matrix.
     */
    private Activity openTool(int tab, Class<? extends Activity> toolClass) {
        editor.findViewById(tab).performClick();
        Intent started = shadowOf(editor).getNextStartedActivity();
        assertEquals(toolClass.getName(), started.getComponent().getClassName());
        Activity tool = Robolectric.buildActivity(toolClass, started).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(tool.findViewById(R.id.relativeParent).getWidth() > 0);
        return tool;
    }

    /**
     * receiveResult matches the tool's launch intent to the editor's request, so this needs the
     * intent openTool used. Returns the editor's live bitmap, not a copy.
     */
    private Bitmap done(Activity tool, int doneButton, int resultCode) {
        tool.findViewById(doneButton).performClick();
        ShadowActivity shadow = shadowOf(tool);
        assertTrue(tool.isFinishing());
        assertEquals(resultCode, shadow.getResultCode());
        shadowOf(editor).receiveResult(tool.getIntent(), shadow.getResultCode(), shadow.getResultIntent());
        return shown();
    }

    /* a finger stroke over bitmap row y from x0 to x1, placed where the view shows those pixels */
    private void stroke(ImageViewTouchAndDraw view, float x0, float x1, float y) {
        // Start, middle and end points, mapped in place to view coordinates; under scale 2 and
        // shift 10, for example, x 40 becomes 90.
        float[] p = {x0, y, (x0 + x1) / 2, y, x1, y};
        view.getImageMatrix().mapPoints(p);
        touch(view, MotionEvent.ACTION_DOWN, p[0], p[1]);
        touch(view, MotionEvent.ACTION_MOVE, p[2], p[3]);
        touch(view, MotionEvent.ACTION_MOVE, p[4], p[5]);
        touch(view, MotionEvent.ACTION_UP, p[4], p[5]);
    }

    private void touch(ImageViewTouchAndDraw view, int action, float... xy) {
        int count = xy.length / 2;
        MotionEvent.PointerProperties[] props = new MotionEvent.PointerProperties[count];
        MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[count];
        for (int i = 0; i < count; i++) {
            props[i] = new MotionEvent.PointerProperties();
            // Pointer ids equal their index, matching the index bits used for the second finger.
            props[i].id = i;
            coords[i] = new MotionEvent.PointerCoords();
            coords[i].x = xy[2 * i];
            coords[i].y = xy[2 * i + 1];
        }
        // Each event comes 50 ms after the last, with down time left at 0.
        time += 50;
        view.dispatchTouchEvent(MotionEvent.obtain(0, time, action, count, props, coords, 0, 0, 1, 1, 0, 0, 0, 0));
    }

    /* how sharply the red channel steps along row y */
    private int roughness(Bitmap bitmap, int y, int x0, int x1) {
        // Sums squared red steps for x0 ≤ x < x1, so pixel x1 is read; one stripe edge adds 110² =
        // 12100.
        int sum = 0;
        for (int x = x0; x < x1; x++) {
            int step = Color.red(bitmap.getPixel(x + 1, y)) - Color.red(bitmap.getPixel(x, y));
            sum += step * step;
        }
        return sum;
    }
}
