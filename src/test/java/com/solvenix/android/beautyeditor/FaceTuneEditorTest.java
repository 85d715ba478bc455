/*
 * Checks FaceTuneEditor's behaviour: how it loads and scales the photo, keeps a working copy in
 * MediaStore, shows a SpotsDialog until face detection ends, starts each tool with the current
 * image and takes the tool's result back. Background AsyncTask work is held in a
 * PausedExecutorService, and Choreographer frames are paused. Each test therefore sees the state
 * before detection, and only detect releases the work and moves the clock. Results are injected
 * with receiveResult using the intent the editor started, and static state (faceLandmarks, rect,
 * faceRects, AppUtils.alluripaths) is read directly.
 */
package com.solvenix.android.beautyeditor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.solvenix.android.R;
import com.solvenix.android.beautylib.AppUtils;
import com.solvenix.android.beautylib.ResizeImage;
import com.solvenix.android.host.HostTestBase;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.util.concurrent.PausedExecutorService;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import dmax.dialog.SpotsDialog;

public class FaceTuneEditorTest extends HostTestBase {

    /**
     * Holds every AsyncTask doInBackground queued by the editor until detect calls runAll.
     */
    private final PausedExecutorService background = new PausedExecutorService();

    @Before
    public void holdBackgroundWork() {
        // FaceDetectTask's doInBackground waits here until the test runs it; meanwhile the
        // SpotsDialog's endless animation would keep idle() drawing frames forever, so frames
        // only come when the clock moves (a pending layout then holds plain messages back).
        ShadowPausedAsyncTask.overrideExecutor(background);
        ShadowChoreographer.setPaused(true);
    }

    private static String photo() throws Exception {
        // A solid red 400 by 300 PNG. Its width-to-height ratio lets the test predict the scaled
        // size.
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "photo.png");
        Bitmap bmp = Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888);
        bmp.eraseColor(Color.RED);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bmp.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file.getPath();
    }

    private static FaceTuneEditor start(String path) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FaceTuneEditor.class);
        // A null path leaves out the imagePath extra, which is the no-path failure case.
        if (path != null) {
            intent.putExtra("imagePath", path);
        }
        return Robolectric.buildActivity(FaceTuneEditor.class, intent).setup().get();
    }

    private void detect() {
        // Runs the held detection work, then advances the main clock a second so the posted
        // results and the paused frames are processed.
        background.runAll();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    private FaceTuneEditor detected() throws Exception {
        FaceTuneEditor editor = start(photo());
        detect();
        return editor;
    }

    private static Bitmap shown(Activity editor) {
        return ((BitmapDrawable) ((ImageView) editor.findViewById(R.id.editor_image_view)).getDrawable()).getBitmap();
    }

    private static Intent click(Activity editor, int tab) {
        editor.findViewById(tab).performClick();
        // Returns only the intent, for tests that later pass it back through receiveResult.
        return shadowOf(editor).getNextStartedActivityForResult().intent;
    }

    @Test
    public void loadsPhotoScaledKeepsWorkingCopyAndDetectsFaceBehindDialog() throws Exception {
        FaceTuneEditor editor = start(photo());
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof SpotsDialog && dialog.isShowing());
        // The shown width is the display width divided by 1.2 and truncated, and the height keeps
        // the 4:3 ratio. A 480 px display would give 400 by 300.
        int width = (int) (editor.getResources().getDisplayMetrics().widthPixels / 1.2f);
        assertEquals(width, shown(editor).getWidth());
        assertEquals(Math.round(300 * width / 400f), shown(editor).getHeight());
        assertEquals(Color.RED, shown(editor).getPixel(5, 5));
        // The working copy is a MediaStore entry saved at the scaled size, not at the source
        // file's size.
        assertEquals(1, AppUtils.alluripaths.size());
        Bitmap copy = MediaStore.Images.Media.getBitmap(editor.getContentResolver(), AppUtils.alluripaths.get(0));
        assertEquals(width, copy.getWidth());

        // Detection only ends after the held work runs, so the dialog stays up until this point.
        detect();
        assertFalse(dialog.isShowing());
        assertEquals(68, FaceTuneEditor.faceLandmarks.size());
        assertEquals(67, FaceTuneEditor.faceLandmarks.get(67).getIndex());
        // The face rect is a square whose side is three fifths of the shown height, centred
        // horizontally. With 400 by 300 that is a side of 180 and a left of 110.
        int side = shown(editor).getHeight() * 3 / 5;
        assertEquals(side, FaceTuneEditor.rect.width());
        assertEquals(FaceTuneEditor.faceRects[0], FaceTuneEditor.rect.left);
        assertEquals(FaceTuneEditor.faceRects[3], FaceTuneEditor.rect.bottom);
        assertEquals((width - side) / 2, FaceTuneEditor.rect.left);
    }

    @Test
    public void noPathMissingOrUndecodableFileToastsAndFinishes() throws Exception {
        File text = new File(RuntimeEnvironment.getApplication().getCacheDir(), "note.png");
        try (FileOutputStream out = new FileOutputStream(text)) {
            out.write("not an image".getBytes());
        }
        // With no path the toast has no trailing dot. A missing file and an undecodable file both
        // show the same toast with a dot.
        String[][] cases = {{null, "unsupported image file"},
                {"/nowhere/photo.png", "unsupported image file."}, {text.getPath(), "unsupported image file."}};
        for (String[] c : cases) {
            FaceTuneEditor editor = start(c[0]);
            assertEquals(c[1], ShadowToast.getTextOfLatestToast());
            assertTrue(editor.isFinishing());
        }
    }

    @Test
    public void eachTabHighlightsItselfAndStartsItsToolWithTheCurrentImage() throws Exception {
        FaceTuneEditor editor = detected();
        String current = AppUtils.alluripaths.get(0).toString();
        int active = editor.getResources().getColor(R.color.drawable_active);
        int inactive = editor.getResources().getColor(R.color.drawable_deactive);
        // Starts at the foundation label because the table ends there; each later row checks that
        // the label clicked just before has turned inactive.
        int previous = R.id.txt_foundation;
        // Each row holds the tab, its label, the expected activity, the request code and the
        // isBlushChecked extra. Lips, blush and foundation share LipColorActivity and code 200 and
        // differ only in that extra; the other tools get null.
        Object[][] tabs = {
                {R.id.layoutBlemish, R.id.txt_blemish, BlemishActivity.class, 300, null},
                {R.id.layoutLips, R.id.txt_lips, LipColorActivity.class, 200, FaceTuneEditor.Options.LIPCOLOR},
                {R.id.layoutEyes, R.id.txt_eyes, EyeColorActivity.class, 100, null},
                {R.id.layoutBlush, R.id.txt_blush, LipColorActivity.class, 200, FaceTuneEditor.Options.BLUSH},
                {R.id.layoutWhitten, R.id.txt_whitten, WhittenTeethActivity.class, 500, null},
                {R.id.layoutBlur, R.id.txt_blur, BlurActivity.class, 400, null},
                {R.id.layoutFoundation, R.id.txt_foundation, LipColorActivity.class, 200, FaceTuneEditor.Options.FOUNDATION}};
        for (Object[] tab : tabs) {
            editor.findViewById((Integer) tab[0]).performClick();
            ShadowActivity.IntentForResult started = shadowOf(editor).getNextStartedActivityForResult();
            assertEquals(((Class<?>) tab[2]).getName(), started.intent.getComponent().getClassName());
            assertEquals(tab[3], started.requestCode);
            // Every tool receives the working copy's URI string, not the path of the source file.
            assertEquals(current, started.intent.getStringExtra("imagePath"));
            assertEquals(tab[4], started.intent.getSerializableExtra("isBlushChecked"));
            assertEquals(active, ((TextView) editor.findViewById((Integer) tab[1])).getCurrentTextColor());
            assertEquals(inactive, ((TextView) editor.findViewById(previous)).getCurrentTextColor());
            previous = (Integer) tab[1];
        }
    }

    @Test
    public void toolResultReplacesPhotoAndNextToolStartsFromIt() throws Exception {
        FaceTuneEditor editor = detected();
        Intent blemish = click(editor, R.id.layoutBlemish);
        Bitmap edited = Bitmap.createBitmap(120, 90, Bitmap.Config.ARGB_8888);
        edited.eraseColor(Color.BLUE);
        // Saves a differently sized blue image as a real MediaStore entry, so the editor can load
        // the returned URI.
        Uri uri = new ResizeImage().saveImagetoGallery2(editor, AppUtils.FolderNameQ, edited, "edited");

        // Code 300 matches the blemish request. The editor shows the returned image at its own 120
        // px width, without rescaling it.
        shadowOf(editor).receiveResult(blemish, 300, new Intent().setData(uri));
        assertEquals(120, shown(editor).getWidth());
        assertEquals(Color.BLUE, shown(editor).getPixel(60, 45));
        assertEquals(uri.toString(), click(editor, R.id.layoutEyes).getStringExtra("imagePath"));
    }

    @Test
    public void cancelledToolKeepsThePhoto() throws Exception {
        FaceTuneEditor editor = detected();
        Bitmap before = shown(editor);
        // A cancelled result with no data leaves the shown bitmap and the working copy in place.
        shadowOf(editor).receiveResult(click(editor, R.id.layoutLips), Activity.RESULT_CANCELED, null);
        assertTrue(before.sameAs(shown(editor)));
        assertFalse(editor.isFinishing());
        assertEquals(AppUtils.alluripaths.get(0).toString(),
                click(editor, R.id.layoutBlur).getStringExtra("imagePath"));
    }

    @Test
    public void doneOpensShapesWithTheCurrentImage() throws Exception {
        FaceTuneEditor editor = detected();
        editor.findViewById(R.id.facetuneditor_done_btn).performClick();
        // The done button uses a plain startActivity, not one for a result.
        Intent shapes = shadowOf(editor).getNextStartedActivity();
        assertEquals(ShapesActivity.class.getName(), shapes.getComponent().getClassName());
        assertEquals(AppUtils.alluripaths.get(0).toString(), shapes.getStringExtra("imagePath"));
    }

    @Test
    public void backDeletesWorkingCopiesAndClearsLandmarks() throws Exception {
        FaceTuneEditor editor = detected();
        Uri copy = AppUtils.alluripaths.get(0);
        String file;
        // Resolves the copy's file path through the DATA column, so the test can later check that
        // the file itself is gone.
        try (Cursor c = editor.getContentResolver().query(copy, new String[]{MediaStore.Images.Media.DATA}, null, null, null)) {
            assertTrue(c.moveToFirst());
            file = c.getString(0);
        }
        assertTrue(new File(file).exists());

        // back first closes an open native-ad panel; the editor and its copies stay
        editor.findViewById(R.id.layoutContainer).setVisibility(View.VISIBLE);
        editor.onBackPressed();
        assertFalse(editor.isFinishing());
        assertTrue(new File(file).exists());

        editor.onBackPressed();
        assertTrue(editor.isFinishing());
        // The second back finishes the editor, clears the static landmarks, deletes the file and
        // removes the MediaStore row, so the query afterwards has zero rows.
        assertTrue(FaceTuneEditor.faceLandmarks.isEmpty());
        assertFalse(new File(file).exists());
        try (Cursor c = editor.getContentResolver().query(copy, null, null, null, null)) {
            assertEquals(0, c.getCount());
        }
    }
}
