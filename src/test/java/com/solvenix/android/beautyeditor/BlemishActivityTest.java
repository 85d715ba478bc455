/*
 * Drives the blemish tool end to end under Robolectric: each test saves a generated skin photo as
 * PNG, opens it in FaceTuneEditor, waits for its loading dialog to close, then clicks through to
 * BlemishActivity using the intent the editor started. Touches are given in bitmap pixels and
 * mapped through the photo view's image matrix, and checks read pixels of the bitmap each
 * ImageView shows. The tests cover the zoom shown while a finger is down, the heal on lift, the
 * before/after press, disc size per size button, step-by-step undo, auto healing limited to the
 * face box, and the done result reaching the editor.
 */
package com.solvenix.android.beautyeditor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import com.solvenix.android.R;
import com.solvenix.android.host.HostTestBase;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;

public class BlemishActivityTest extends HostTestBase {
    /**
     * skin() measures every tone against this colour.
     */
    private static final int SKIN = Color.rgb(224, 172, 140);

    /* a 200x260 skin photo (the editor keeps it unscaled), checkered in two close tones if asked, with dark
       spots of radius 4 at the given points; the stand-in detector puts the face box at (40,70)-(160,190) */
    private FaceTuneEditor startEditor(boolean checker, int... spots) throws Exception {
        Bitmap photo = Bitmap.createBitmap(200, 260, Bitmap.Config.ARGB_8888);
        photo.eraseColor(SKIN);
        // Marks pixels whose y has the same parity as x, i.e. where x + y is even. They are 10
        // darker per channel, so the sum of channel gaps is 30 and skin() rejects them. Healing a
        // patch then changes pixels that one flat tone would leave equal.
        for (int x = 0; checker && x < 200; x++) {
            for (int y = x % 2; y < 260; y += 2) {
                photo.setPixel(x, y, Color.rgb(214, 162, 130));
            }
        }
        Paint paint = new Paint();
        paint.setColor(Color.rgb(90, 50, 40));
        // Spots come as (x, y) pairs.
        for (int i = 0; i < spots.length; i += 2) {
            new Canvas(photo).drawCircle(spots[i], spots[i + 1], 4, paint);
        }
        File file = new File(RuntimeEnvironment.getApplication().getFilesDir(), "face.png");
        FileOutputStream out = new FileOutputStream(file);
        // PNG is lossless, so the pixels the editor decodes match the ones drawn here exactly.
        photo.compress(Bitmap.CompressFormat.PNG, 100, out);
        out.close();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FaceTuneEditor.class).putExtra("imagePath", file.getPath());
        FaceTuneEditor editor = Robolectric.buildActivity(FaceTuneEditor.class, intent).setup().get();
        // Polls for up to 500 x 10 ms = 5 s, idling the main looper so work posted from background
        // threads can close the dialog; this expects the editor to have shown a dialog.
        for (int i = 0; i < 500 && ShadowDialog.getLatestDialog().isShowing(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        return editor;
    }

    /**
     * Kept so the first test can pass the blemish result back to the editor as the reply to this
     * exact request.
     */
    private Intent started;

    private ActivityController<BlemishActivity> openBlemish(FaceTuneEditor editor) {
        editor.findViewById(R.id.layoutBlemish).performClick();
        started = shadowOf(editor).getNextStartedActivity();
        assertEquals(BlemishActivity.class.getName(), started.getComponent().getClassName());
        // visible() attaches the window so the views get laid out before touches and image matrix
        // lookups.
        return Robolectric.buildActivity(BlemishActivity.class, started).setup().visible();
    }

    private static Bitmap shown(Activity activity, int id) {
        // Expects the view to hold a BitmapDrawable; any other drawable throws ClassCastException.
        return ((BitmapDrawable) ((ImageView) activity.findViewById(id)).getDrawable()).getBitmap();
    }

    /* presses the photo at bitmap point (x, y); the finger lifts unless up is false */
    private static void touch(BlemishActivity blemish, float x, float y, boolean up) {
        ImageView view = blemish.findViewById(R.id.faceDetection);
        float[] p = {x, y};
        // Converts bitmap coordinates to view coordinates, so callers stay independent of how the
        // photo is scaled on screen.
        view.getImageMatrix().mapPoints(p);
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, p[0], p[1], 0));
        if (up) {
            view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, p[0], p[1], 0));
        }
    }

    private static boolean skin(int color) {
        // True when the red, green and blue gaps from SKIN sum to less than 12; the checker tone
        // (gap 30) and the dark spots fail.
        return Math.abs(Color.red(color) - 224) + Math.abs(Color.green(color) - 172) + Math.abs(Color.blue(color) - 140) < 12;
    }

    @Test
    public void tappedSpotIsHealedAndTheEditorShowsIt() throws Exception {
        FaceTuneEditor editor = startEditor(false, 80, 100);
        BlemishActivity blemish = openBlemish(editor).get();
        assertFalse(skin(shown(blemish, R.id.faceDetection).getPixel(80, 100)));

        // Finger held down: the zoom panel should appear and its centre should still show the dark
        // spot.
        touch(blemish, 80, 100, false);
        assertEquals(View.VISIBLE, blemish.findViewById(R.id.zoomLayout).getVisibility());
        assertFalse(skin(shown(blemish, R.id.zoomView).getPixel(shown(blemish, R.id.zoomView).getWidth() / 2,
                shown(blemish, R.id.zoomView).getHeight() / 2)));
        // A second down at the same point, then the lift that applies the heal and hides the zoom.
        touch(blemish, 80, 100, true);
        assertEquals(View.GONE, blemish.findViewById(R.id.zoomLayout).getVisibility());

        View beforeAfter = blemish.findViewById(R.id.beforeAfterView);
        // Pressing before/after shows the unedited photo, so the spot is dark again until the
        // finger lifts.
        beforeAfter.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 5, 5, 0));
        assertFalse(skin(shown(blemish, R.id.faceDetection).getPixel(80, 100)));
        beforeAfter.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 5, 5, 0));

        blemish.findViewById(R.id.blemishDone).performClick();
        assertTrue(blemish.isFinishing());
        shadowOf(editor).receiveResult(started,
                shadowOf(blemish).getResultCode(), shadowOf(blemish).getResultIntent());
        // The result is read after receiveResult; 300 is the code the activity set when done was
        // clicked.
        assertEquals(300, shadowOf(blemish).getResultCode());
        Bitmap edited = shown(editor, R.id.editor_image_view);
        // Checks a 13 x 13 square, 6 pixels each side of the spot centre, so the whole radius-4
        // spot was healed in the editor's copy.
        for (int x = 74; x <= 86; x++) {
            for (int y = 94; y <= 106; y++) {
                assertTrue(x + "," + y, skin(edited.getPixel(x, y)));
            }
        }
    }

    /* largest distance from (cx, cy) of a pixel that differs between a and b, -1 if none */
    private static double changedRadius(Bitmap a, Bitmap b, int cx, int cy) {
        // Expects b to be at least as large as a; a smaller b makes getPixel throw.
        double max = -1;
        for (int x = 0; x < a.getWidth(); x++) {
            for (int y = 0; y < a.getHeight(); y++) {
                if (a.getPixel(x, y) != b.getPixel(x, y)) {
                    max = Math.max(max, Math.hypot(x - cx, y - cy));
                }
            }
        }
        return max;
    }

    @Test
    public void tapChangesOnlyTheDiscOfTheChosenSizeAndUndoGoesBackStepByStep() throws Exception {
        BlemishActivity blemish = openBlemish(startEditor(true)).get();
        ImageView photo = blemish.findViewById(R.id.faceDetection);
        float scale = photo.getImageMatrix().mapRadius(1);
        double r1 = blemish.findViewById(R.id.sizeView1).getLayoutParams().width / 2f / scale;
        double r4 = blemish.findViewById(R.id.sizeView4).getLayoutParams().width / 2f / scale;
        Bitmap original = shown(blemish, R.id.faceDetection).copy(Bitmap.Config.ARGB_8888, false);
        assertTrue(blemish.findViewById(R.id.sizeView1).isSelected());

        touch(blemish, 60, 60, true);
        Bitmap first = shown(blemish, R.id.faceDetection).copy(Bitmap.Config.ARGB_8888, false);
        double changed = changedRadius(original, first, 60, 60);
        assertTrue(changed > r1 - 2 && changed <= r1 + 1);

        blemish.findViewById(R.id.sizeLayou4).performClick();
        assertTrue(blemish.findViewById(R.id.sizeView4).isSelected());
        assertFalse(blemish.findViewById(R.id.sizeView1).isSelected());
        touch(blemish, 120, 160, true);
        changed = changedRadius(first, shown(blemish, R.id.faceDetection), 120, 160);
        // r4 must exceed r1 by more than 3 so the two sizes can be told apart within the ±2/+1
        // tolerance.
        assertTrue(r4 > r1 + 3 && changed > r4 - 2 && changed <= r4 + 1);

        blemish.findViewById(R.id.undoLayout).performClick();
        assertEquals(-1, changedRadius(first, shown(blemish, R.id.faceDetection), 0, 0), 0);
        // Two taps were made, so the second undo restores the original and the third finds nothing
        // to undo and must leave it as it is.
        blemish.findViewById(R.id.undoLayout).performClick();
        blemish.findViewById(R.id.undoLayout).performClick();
        assertEquals(-1, changedRadius(original, shown(blemish, R.id.faceDetection), 0, 0), 0);
    }

    @Test
    public void autoHealsTheDarkSpotsInsideTheFaceBoxInOneStep() throws Exception {
        // The first two spots lie inside the face box; (20, 30) lies outside it and must stay
        // dark.
        BlemishActivity blemish = openBlemish(startEditor(false, 80, 100, 140, 170, 20, 30)).get();
        Bitmap original = shown(blemish, R.id.faceDetection).copy(Bitmap.Config.ARGB_8888, false);

        blemish.findViewById(R.id.txtAuto).performClick();
        Bitmap healed = shown(blemish, R.id.faceDetection);
        assertTrue(skin(healed.getPixel(80, 100)));
        assertTrue(skin(healed.getPixel(140, 170)));
        for (int x = 0; x < 200; x++) {
            for (int y = 0; y < 260; y++) {
                // Outside radius 9 of the two inner spots every pixel must be unchanged, which
                // includes the outer spot.
                if (Math.hypot(x - 80, y - 100) > 9 && Math.hypot(x - 140, y - 170) > 9) {
                    assertEquals(original.getPixel(x, y), healed.getPixel(x, y));
                }
            }
        }

        // One undo reverting everything shows that auto healing is recorded as a single step.
        blemish.findViewById(R.id.undoLayout).performClick();
        assertEquals(-1, changedRadius(original, shown(blemish, R.id.faceDetection), 0, 0), 0);
    }
}
