/*
 * Tests of LipColorActivity's Lips, Blush and Foundation tools as opened from FaceTuneEditor.
 * Setup saves a flat-coloured 240x240 PNG, opens the editor on it, runs face detection until 68
 * landmarks exist and copies the shown bitmap as the baseline. openTool clicks an editor tab and
 * builds the tool from the intent the editor started for result. choose selects a colour row and a
 * strength, and done taps Done, feeds result code 200 back to the editor and returns the editor's
 * new bitmap. Checks sample pixels at means of landmark points and require that every changed
 * pixel lies inside the landmark bounding box.
 */
package com.solvenix.android.beautyeditor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.solvenix.android.R;
import com.solvenix.android.host.HostTestBase;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.io.File;
import java.io.FileOutputStream;

public class LipColorActivityTest extends HostTestBase {
    private FaceTuneEditor editor;
    private Bitmap before;
    private Intent toolIntent;

    @Before
    public void openEditorWithDetectedFace() throws Exception {
        Bitmap photo = Bitmap.createBitmap(240, 240, Bitmap.Config.ARGB_8888);
        photo.eraseColor(Color.rgb(150, 120, 100));
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "face.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            photo.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // Detection runs its background part in place; its end (dialog dismissed) comes on idle.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FaceTuneEditor.class).putExtra("imagePath", file.getPath());
        editor = Robolectric.buildActivity(FaceTuneEditor.class, intent).setup().get();
        // Idling runs the end of detection, so the landmarks are ready before the count check.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(68, FaceTuneEditor.faceLandmarks.size());
        // The copy is immutable and separate, so later edits to the shown bitmap cannot change the
        // baseline.
        before = shown().copy(Bitmap.Config.ARGB_8888, false);
    }

    private Bitmap shown() {
        return ((BitmapDrawable) ((ImageView) editor.findViewById(R.id.editor_image_view)).getDrawable()).getBitmap();
    }

    private LipColorActivity openTool(int tab) {
        editor.findViewById(tab).performClick();
        // The tab starts the tool for a result. The intent is kept so that done can hand the
        // result back against it.
        toolIntent = shadowOf(editor).getNextStartedActivityForResult().intent;
        LipColorActivity tool = Robolectric.buildActivity(LipColorActivity.class, toolIntent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return tool;
    }

    private RecyclerView laidOutList(LipColorActivity tool) {
        RecyclerView list = tool.findViewById(R.id.recyclerView);
        // RecyclerView creates view holders only after measure and layout, so without this
        // findViewHolderForAdapterPosition would find no row.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(60, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 60);
        return list;
    }

    private void choose(LipColorActivity tool, int row, int strength) {
        // A negative row skips the colour tap and changes only the strength.
        if (row >= 0) {
            laidOutList(tool).findViewHolderForAdapterPosition(row).itemView.performClick();
        }
        ((SeekBar) tool.findViewById(R.id.lipSeekBar)).setProgress(strength);
    }

    private Bitmap done(LipColorActivity tool) {
        tool.findViewById(R.id.lipColorDone).performClick();
        assertTrue(tool.isFinishing());
        assertEquals(200, shadowOf(tool).getResultCode());
        // Passing the tool's result intent to the editor makes it apply the edit to its own image
        // view.
        shadowOf(editor).receiveResult(toolIntent, 200, shadowOf(tool).getResultIntent());
        return shown();
    }

    private PointF mid(int... indices) {
        PointF p = new PointF();
        for (int i : indices) {
            // Each coordinate is divided by the count before it is added, so the result is the
            // mean. For example, mid(51, 62) is halfway between those two landmarks.
            p.offset(FaceTuneEditor.faceLandmarks.get(i).getPoint().x / indices.length,
                    FaceTuneEditor.faceLandmarks.get(i).getPoint().y / indices.length);
        }
        return p;
    }

    private boolean changed(Bitmap after, PointF p) {
        return after.getPixel(Math.round(p.x), Math.round(p.y)) != before.getPixel(Math.round(p.x), Math.round(p.y));
    }

    /** Every changed pixel lies in the box of the given landmarks (plus the anti-aliased edge). */
    private void assertChangesWithin(Bitmap after, int from, int to) {
        // The rect starts empty because left is greater than right, so the first union replaces
        // it. Each landmark then adds floor-1 to ceil+2. Because right and bottom are exclusive in
        // contains, this allows a margin of one pixel on each side.
        Rect box = new Rect(Integer.MAX_VALUE, Integer.MAX_VALUE, 0, 0);
        for (int i = from; i <= to; i++) {
            PointF p = FaceTuneEditor.faceLandmarks.get(i).getPoint();
            box.union((int) Math.floor(p.x) - 1, (int) Math.floor(p.y) - 1, (int) Math.ceil(p.x) + 2, (int) Math.ceil(p.y) + 2);
        }
        for (int y = 0; y < after.getHeight(); y++) {
            for (int x = 0; x < after.getWidth(); x++) {
                if (after.getPixel(x, y) != before.getPixel(x, y)) {
                    assertTrue("changed outside at " + x + "," + y, box.contains(x, y));
                }
            }
        }
    }

    private int shownInTool(LipColorActivity tool) {
        // The tool's preview bitmap is read from the first child of beautyView and sampled at the
        // mean of landmarks 51 and 62.
        ImageView view = (ImageView) ((ViewGroup) tool.findViewById(R.id.beautyView)).getChildAt(0);
        Bitmap bitmap = ((BitmapDrawable) view.getDrawable()).getBitmap();
        PointF lip = mid(51, 62);
        return bitmap.getPixel(Math.round(lip.x), Math.round(lip.y));
    }

    @Test
    public void lipsTabTintsTheLipsOnly() {
        LipColorActivity tool = openTool(R.id.layoutLips);
        assertEquals("Lips", ((TextView) tool.findViewById(R.id.txtTitle)).getText().toString());
        choose(tool, 1, 80);
        RecyclerView list = laidOutList(tool);
        // After choosing row 1, only that row shows its selection marker.
        assertEquals(View.VISIBLE, list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.imageSelection).getVisibility());
        assertEquals(View.INVISIBLE, list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.imageSelection).getVisibility());

        Bitmap after = done(tool);
        // Points between landmark pairs 51/62 and 57/66 must change, the mean of 60–67 must not,
        // and no change may fall outside the box of 48–59.
        assertTrue(changed(after, mid(51, 62)));
        assertTrue(changed(after, mid(57, 66)));
        assertFalse(changed(after, mid(60, 61, 62, 63, 64, 65, 66, 67)));
        assertChangesWithin(after, 48, 59);
    }

    @Test
    public void blushTabColoursBothCheeksOnly() {
        LipColorActivity tool = openTool(R.id.layoutBlush);
        assertEquals("Blush", ((TextView) tool.findViewById(R.id.txtTitle)).getText().toString());
        choose(tool, 0, 100);
        Bitmap after = done(tool);
        // Sample points at the 1/31 and 15/35 means must change, while landmark 30 and the 48/54
        // mean must not. All changes stay within the box of 0–35.
        assertTrue(changed(after, mid(1, 31)));
        assertTrue(changed(after, mid(15, 35)));
        assertFalse(changed(after, mid(30)));
        assertFalse(changed(after, mid(48, 54)));
        assertChangesWithin(after, 0, 35);
    }

    @Test
    public void foundationTabEvensTheSkinButKeepsEyesAndMouth() {
        LipColorActivity tool = openTool(R.id.layoutFoundation);
        assertEquals("Foundation", ((TextView) tool.findViewById(R.id.txtTitle)).getText().toString());
        choose(tool, 2, 60);
        Bitmap after = done(tool);
        // Landmark 30 and the 2/31 mean must change, while the means of 36–41, 42–47 and 48/54
        // must not. All changes stay within the box of 0–26.
        assertTrue(changed(after, mid(30)));
        assertTrue(changed(after, mid(2, 31)));
        assertFalse(changed(after, mid(36, 37, 38, 39, 40, 41)));
        assertFalse(changed(after, mid(42, 43, 44, 45, 46, 47)));
        assertFalse(changed(after, mid(48, 54)));
        assertChangesWithin(after, 0, 26);
    }

    @Test
    public void strengthZeroLeavesThePhotoAsItWas() {
        LipColorActivity tool = openTool(R.id.layoutLips);
        choose(tool, 0, 70);
        // Setting strength 0 after a colour at 70 must give back a bitmap identical to the
        // baseline.
        choose(tool, -1, 0);
        assertTrue(done(tool).sameAs(before));
    }

    @Test
    public void reApplyingStartsFromTheOriginalAndBeforeAfterShowsIt() {
        LipColorActivity tool = openTool(R.id.layoutLips);
        choose(tool, 0, 40);
        int once = shownInTool(tool);
        // Going to another colour at 90 and back to row 0 at 40 must give the first pixel again,
        // so each apply starts from the original and effects do not stack.
        choose(tool, 3, 90);
        choose(tool, 0, 40);
        assertEquals(once, shownInTool(tool));

        View compare = tool.findViewById(R.id.beforeAfteLipLayout);
        long t = SystemClock.uptimeMillis();
        // Holding the compare view down shows the original pixel, and releasing it restores the
        // edit. The last check makes sure the edit really differs from the original.
        compare.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 5, 5, 0));
        PointF lip = mid(51, 62);
        assertEquals(before.getPixel(Math.round(lip.x), Math.round(lip.y)), shownInTool(tool));
        compare.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 5, 5, 0));
        assertEquals(once, shownInTool(tool));
        assertNotEquals(once, before.getPixel(Math.round(lip.x), Math.round(lip.y)));
    }
}
