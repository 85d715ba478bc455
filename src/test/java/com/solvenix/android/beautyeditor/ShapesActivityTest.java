/*
 * Tests of ShapesActivity started on a 200x100 two-tone image saved through ResizeImage. Vintage
 * overlay results are compared with a GPUImageOverlayBlendFilter applied directly to the same
 * photo. The shapes area is checked by drawing views into bitmaps and sampling pixels: frame
 * choice, a colour from the ambilwarna picker, and dragging or pinching the photo. Share saves to
 * MediaStore under FolderNameQ and starts Photoshare, whose button sends an ACTION_SEND chooser.
 */
package com.solvenix.android.beautyeditor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.photo.sharekit.Photoshare;
import com.solvenix.android.R;
import com.solvenix.android.beautylib.AppUtils;
import com.solvenix.android.beautylib.ResizeImage;
import com.solvenix.android.host.HostTestBase;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.InputStream;
import java.time.Duration;

import jp.co.cyberagent.android.gpuimage.GPUImageOverlayBlendFilter;

/**
 * A fixed 360x740dp screen keeps the coordinates derived from widthPixels the same on every run.
 */
@Config(qualifiers = "w360dp-h740dp")
public class ShapesActivityTest extends HostTestBase {

    private static final int LEFT = 0xff806040, RIGHT = 0xff4060a0;
    private Bitmap photo;
    private ShapesActivity activity;

    // Started with what FaceTuneEditor's Done hands on: imagePath, the content Uri of a working copy
    // (200x100, two mid tones side by side).
    @Before
    public void startFromEditor() {
        photo = Bitmap.createBitmap(200, 100, Bitmap.Config.ARGB_8888);
        photo.eraseColor(LEFT);
        // Columns 100–199 become RIGHT, so the left half stays LEFT.
        for (int x = 100; x < 200; x++) for (int y = 0; y < 100; y++) photo.setPixel(x, y, RIGHT);
        Uri uri = new ResizeImage().saveImagetoGallery2(RuntimeEnvironment.getApplication(),
                AppUtils.FolderNameQ, photo, "working");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ShapesActivity.class)
                .putExtra("imagePath", uri.toString());
        activity = Robolectric.buildActivity(ShapesActivity.class, intent).setup().get();
        idle();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void click(int id) {
        activity.findViewById(id).performClick();
        idle();
    }

    private void pick(int galleryId, int index) {
        ((ViewGroup) ((ViewGroup) activity.findViewById(galleryId)).getChildAt(index)).getChildAt(0).performClick();
        idle();
    }

    private Bitmap preview() {
        return ((BitmapDrawable) ((ImageView) activity.findViewById(R.id.previewImage)).getDrawable()).getBitmap();
    }

    private Bitmap blend(int overlay) {
        GPUImageOverlayBlendFilter f = new GPUImageOverlayBlendFilter();
        // The expected result is built independently from the same drawable and the unedited
        // photo.
        f.setBitmap(BitmapFactory.decodeResource(activity.getResources(), overlay));
        return f.apply(photo);
    }

    private static boolean same(Bitmap a, Bitmap b) {
        int[] pa = new int[a.getWidth() * a.getHeight()], pb = new int[b.getWidth() * b.getHeight()];
        a.getPixels(pa, 0, a.getWidth(), 0, 0, a.getWidth(), a.getHeight());
        b.getPixels(pb, 0, b.getWidth(), 0, 0, b.getWidth(), b.getHeight());
        // Pixel arrays have length width*height, so equal widths and equal arrays also imply equal
        // heights.
        return a.getWidth() == b.getWidth() && java.util.Arrays.equals(pa, pb);
    }

    private static Bitmap shot(View v) {
        Bitmap b = Bitmap.createBitmap(v.getWidth(), v.getHeight(), Bitmap.Config.ARGB_8888);
        // Drawing the view into a bitmap of its own size captures the frame together with the
        // photo inside it.
        v.draw(new Canvas(b));
        return b;
    }

    private static Bitmap read(Uri uri) throws Exception {
        try (InputStream in = RuntimeEnvironment.getApplication().getContentResolver().openInputStream(uri)) {
            return BitmapFactory.decodeStream(in);
        }
    }

    private View sandbox() {
        return ((ViewGroup) activity.findViewById(R.id.facetuneimg_frame)).getChildAt(0);
    }

    @Test
    public void vintageOverlayBlendsThePhoto() {
        // The preview starts as the unedited photo, and the gallery offers 13 overlays.
        assertTrue(same(preview(), photo));
        assertEquals(13, ((LinearLayout) activity.findViewById(R.id.vintage_gallery)).getChildCount());
        click(R.id.facetune_edit);
        pick(R.id.vintage_gallery, 2);
        assertFalse(same(preview(), photo));
        assertTrue(same(preview(), blend(R.drawable.vintage_pic3)));
    }

    @Test
    public void overlaysDoNotStackAndTheSameOverlayTwiceIsANoOp() {
        click(R.id.facetune_edit);
        pick(R.id.vintage_gallery, 0);
        pick(R.id.vintage_gallery, 1);
        Bitmap second = preview();
        // The second overlay replaces the first instead of stacking on it. Picking it again must
        // leave the very same Bitmap instance, so nothing is recomputed.
        assertTrue(same(second, blend(R.drawable.vintage_pic2)));
        pick(R.id.vintage_gallery, 1);
        assertSame(second, preview());

        // a new visit to the screen starts with no overlay chosen
        startFromEditor();
        // A new activity from startFromEditor must apply overlay 1 to the plain photo.
        click(R.id.facetune_edit);
        pick(R.id.vintage_gallery, 1);
        assertTrue(same(preview(), blend(R.drawable.vintage_pic2)));
    }

    @Test
    public void shapesTabShowsThePhotoInsideTheChosenFrame() {
        click(R.id.shapesEdit);
        View area = activity.findViewById(R.id.facetune_shape_screen);
        assertEquals(View.VISIBLE, area.getVisibility());
        assertEquals(20, ((LinearLayout) activity.findViewById(R.id.factuneshapeslayout)).getChildCount());
        int w = activity.getResources().getDisplayMetrics().widthPixels;
        // The shape area is square: its height equals the screen width. Its corner shows the
        // default frame colour, and a point w/8 left of centre shows LEFT.
        assertEquals(w, area.getHeight());
        Bitmap before = shot(area);
        assertEquals(0xfff26d6d, before.getPixel(2, 2));
        assertEquals(LEFT, before.getPixel(w / 2 - w / 8, w / 2));
        pick(R.id.factuneshapeslayout, 17);
        // Frame 17 changes the corner colour. Later, an overlay must also change the photo seen
        // inside the shape.
        assertEquals(0xffcc29bc, shot(area).getPixel(2, 2));
        click(R.id.facetune_edit);
        pick(R.id.vintage_gallery, 0);
        assertNotEquals(LEFT, shot(area).getPixel(w / 2 - w / 8, w / 2));
    }

    @Test
    public void chosenColourFillsEveryShape() {
        click(R.id.shapesEdit);
        click(R.id.factune_shapes_color);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        View hue = dialog.findViewById(yuku.ambilwarna.R.id.ambilwarna_viewHue);
        long t = SystemClock.uptimeMillis();
        // A tap at the top edge of the hue bar followed by OK must turn the corner red, and
        // another frame keeps that colour.
        hue.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 5, 0, 0));
        hue.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 5, 0, 0));
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        View area = activity.findViewById(R.id.facetune_shape_screen);
        assertEquals(Color.RED, shot(area).getPixel(2, 2));
        pick(R.id.factuneshapeslayout, 18);
        assertEquals(Color.RED, shot(area).getPixel(2, 2));
    }

    @Test
    public void dragMovesAndPinchScalesThePhotoInTheShape() {
        click(R.id.shapesEdit);
        View view = sandbox();
        // c is the centre, so c+10 starts on the right half. A drag of w/4 to the right moves the
        // photo so that point shows LEFT, and the point at (c+w/4, w/8) becomes fully transparent.
        int w = view.getWidth(), c = w / 2;
        assertEquals(RIGHT, shot(view).getPixel(c + 10, c));
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, c, c, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, c + w / 4, c, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, c + w / 4, c, 0));
        assertEquals(LEFT, shot(view).getPixel(c + 10, c));
        assertEquals(0, shot(view).getPixel(c + w / 4, w / 8));

        MotionEvent.PointerProperties[] props = {new MotionEvent.PointerProperties(), new MotionEvent.PointerProperties()};
        props[1].id = 1;
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, c + w / 4, c - 20, 0));
        // The pointer index goes in bits 8 and up of the action. The finger gap grows from 40 px
        // to 80 px, so the photo is scaled up until it covers the transparent point again.
        view.dispatchTouchEvent(pinch(t, MotionEvent.ACTION_POINTER_DOWN | (1 << 8), props, c + w / 4, c, 20));
        view.dispatchTouchEvent(pinch(t, MotionEvent.ACTION_MOVE, props, c + w / 4, c, 40));
        assertNotEquals(0, shot(view).getPixel(c + w / 4, w / 8));
    }

    // Two fingers on a vertical line through x, each d px from y.
    private static MotionEvent pinch(long t, int action, MotionEvent.PointerProperties[] props, int x, int y, int d) {
        MotionEvent.PointerCoords[] coords = {new MotionEvent.PointerCoords(), new MotionEvent.PointerCoords()};
        coords[0].x = coords[1].x = x;
        coords[0].y = y - d;
        coords[1].y = y + d;
        // This overload builds the event from the two pointers. The metaState, buttonState,
        // deviceId, edgeFlags, source and flags arguments are all 0, and both precisions are 1.
        return MotionEvent.obtain(t, t, action, 2, props, coords, 0, 0, 1, 1, 0, 0, 0, 0);
    }

    @Test
    public void shareSavesTheImageAndPhotoshareSendsIt() throws Exception {
        click(R.id.facetune_edit);
        pick(R.id.vintage_gallery, 0);
        click(R.id.facetune_share);
        // Share starts Photoshare with the saved image's Uri as data. The stored pixels must equal
        // the overlay 1 blend, and its MediaStore row must carry FolderNameQ as the relative path.
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(Photoshare.class.getName(), started.getComponent().getClassName());
        Uri uri = started.getData();
        assertTrue(same(read(uri), blend(R.drawable.vintage_pic1)));
        try (Cursor row = activity.getContentResolver().query(uri,
                new String[]{MediaStore.Images.Media.RELATIVE_PATH}, null, null, null)) {
            assertTrue(row.moveToFirst());
            assertEquals(AppUtils.FolderNameQ, row.getString(0));
        }

        Activity share = Robolectric.buildActivity(Photoshare.class, started).setup().get();
        // In Photoshare's layout root, child 0 is the preview image and child 1 the share button.
        ViewGroup root = (ViewGroup) ((ViewGroup) share.findViewById(android.R.id.content)).getChildAt(0);
        assertTrue(same(((BitmapDrawable) ((ImageView) root.getChildAt(0)).getDrawable()).getBitmap(), read(uri)));
        root.getChildAt(1).performClick();
        Intent chooser = shadowOf(share).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser wraps an ACTION_SEND for image/png whose stream is the saved Uri.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("image/png", send.getType());
        assertEquals(uri, send.getParcelableExtra(Intent.EXTRA_STREAM));

        // Back from the share screen; in shapes mode Share saves the composed shape area.
        shadowOf(activity).receiveResult(started, Activity.RESULT_CANCELED, null);
        // One second of looper time lets the activity finish handling the returned result before
        // the next clicks.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        click(R.id.shapesEdit);
        click(R.id.facetune_share);
        Bitmap composed = read(shadowOf(activity).getNextStartedActivity().getData());
        int w = activity.getResources().getDisplayMetrics().widthPixels;
        // In shapes mode the saved image is the composed square: its height equals the screen
        // width and its corner has the frame colour.
        assertEquals(w, composed.getHeight());
        assertEquals(0xfff26d6d, composed.getPixel(2, 2));
    }
}
