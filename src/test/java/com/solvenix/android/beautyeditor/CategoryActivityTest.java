package com.solvenix.android.beautyeditor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;

import com.photo.promoserver.PromoServer;
import com.solvenix.android.R;
import com.solvenix.android.beautylib.AppUtils;
import com.solvenix.android.host.HostTestBase;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.time.Duration;
import java.util.function.BooleanSupplier;

public class CategoryActivityTest extends HostTestBase {

    private static final String REFUSED = "Image format not supported..";

    private static Bitmap photo(int color) {
        Bitmap bmp = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        bmp.eraseColor(color);
        return bmp;
    }

    /** The picker and the copy run on their own threads and post back to the main looper. */
    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 400 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(25);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps gallery, answers the picker with data, and waits until the editor starts or a toast shows. */
    private Intent pickFromGallery(Activity activity, Uri picked) throws InterruptedException {
        activity.findViewById(R.id.gallery).performClick();
        ShadowActivity.IntentForResult request = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(3111, request.requestCode);
        assertEquals(Intent.ACTION_GET_CONTENT, request.intent.getAction());
        shadowOf(activity).getNextStartedActivity();
        shadowOf(activity).receiveResult(request.intent, Activity.RESULT_OK, new Intent().setData(picked));
        return awaitEditor(activity);
    }

    private Intent awaitEditor(final Activity activity) throws InterruptedException {
        waitFor(new BooleanSupplier() {
            @Override
            public boolean getAsBoolean() {
                return shadowOf(activity).peekNextStartedActivity() != null || ShadowToast.getLatestToast() != null;
            }
        });
        return shadowOf(activity).getNextStartedActivity();
    }

    private static void assertOpensInEditor(Activity activity, Intent started, int color) {
        assertNotNull(started);
        assertEquals(FaceTuneEditor.class.getName(), started.getComponent().getClassName());
        assertEquals("catagory", started.getStringExtra("imagepathfrom"));
        String path = started.getStringExtra("imagePath");
        assertEquals(new File(activity.getFilesDir(), "ImagePicScope/temp.png").getPath(), path);
        Bitmap copy = BitmapFactory.decodeFile(path);
        assertEquals(40, copy.getWidth());
        assertEquals(30, copy.getHeight());
        int px = copy.getPixel(20, 15);
        assertTrue(Math.abs(Color.red(px) - Color.red(color)) + Math.abs(Color.blue(px) - Color.blue(color)) < 8);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void galleryPickOpensACopyInTheEditor() throws Exception {
        Activity activity = Robolectric.buildActivity(CategoryActivity.class).setup().get();
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.DISPLAY_NAME, "face.png");
        values.put(MediaStore.Images.Media.MIME_TYPE, "image/png");
        Uri uri = activity.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        try (OutputStream out = activity.getContentResolver().openOutputStream(uri)) {
            photo(Color.RED).compress(Bitmap.CompressFormat.PNG, 100, out);
        }

        assertOpensInEditor(activity, pickFromGallery(activity, uri), Color.RED);
        assertNull(ShadowToast.getLatestToast());
    }

    @Test
    public void cameraPhotoOpensInTheEditorAfterARecreation() throws Exception {
        ActivityController<CategoryActivity> controller = Robolectric.buildActivity(CategoryActivity.class).setup();
        controller.get().findViewById(R.id.camera).performClick();
        ShadowActivity.IntentForResult request = shadowOf(controller.get()).getNextStartedActivityForResult();
        assertEquals(4222, request.requestCode);
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, request.intent.getAction());
        shadowOf(controller.get()).getNextStartedActivity();
        Uri output = request.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        assertEquals("com.solvenix.android.multipicker.fileprovider", output.getAuthority());

        // the system recreates the screen while the camera app is open; the camera writes the photo
        controller.recreate();
        try (OutputStream out = controller.get().getContentResolver().openOutputStream(output)) {
            photo(Color.BLUE).compress(Bitmap.CompressFormat.JPEG, 100, out);
        }
        shadowOf(controller.get()).receiveResult(request.intent, Activity.RESULT_OK, null);

        Intent started = awaitEditor(controller.get());
        assertNull(ShadowToast.getTextOfLatestToast());
        assertOpensInEditor(controller.get(), started, Color.BLUE);
    }

    @Test
    public void gifAndUndecodableFilesAreRefused() throws Exception {
        Activity activity = Robolectric.buildActivity(CategoryActivity.class).setup().get();
        File gif = new File(activity.getCacheDir(), "anim.gif");
        try (OutputStream out = new FileOutputStream(gif)) {
            out.write(("GIF89a\u0001\u0000\u0001\u0000\u0080\u0000\u0000\u0000\u0000\u0000\u00ff\u00ff\u00ff"
                    + "!\u00f9\u0004\u0001\u0000\u0000\u0000\u0000,\u0000\u0000\u0000\u0000\u0001\u0000\u0001"
                    + "\u0000\u0000\u0002\u0002D\u0001\u0000;").getBytes("ISO-8859-1"));
        }
        assertNotNull(BitmapFactory.decodeFile(gif.getPath()));
        assertNull(pickFromGallery(activity, Uri.fromFile(gif)));
        assertEquals(REFUSED, ShadowToast.getTextOfLatestToast());

        ShadowToast.reset();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        File broken = new File(activity.getCacheDir(), "broken.jpg");
        try (OutputStream out = new FileOutputStream(broken)) {
            out.write("not an image".getBytes("UTF-8"));
        }
        assertNull(pickFromGallery(activity, Uri.fromFile(broken)));
        assertEquals(REFUSED, ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void linksOpenTheStoreOnlineAndToastOffline() {
        Activity activity = Robolectric.buildActivity(CategoryActivity.class).setup().get();
        activity.findViewById(R.id.freeImageView).performClick();
        Intent free = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, free.getAction());
        assertEquals(AppUtils.FREE_APPS, free.getDataString());
        activity.findViewById(R.id.moreImageView).performClick();
        assertEquals(AppUtils.MORE_APPS, shadowOf(activity).getNextStartedActivity().getDataString());

        ConnectivityManager cm = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(null);
        activity.findViewById(R.id.moreImageView).performClick();
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertEquals("Please Check Internet Connection..", ShadowToast.getTextOfLatestToast());

        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void loadCrossStoresTheListAndOnlyAVersionNotAboveTheLocalOne() throws Exception {
        PromoServer server = new PromoServer();
        server.start();
        System.setProperty("promo.base.url", server.getUrl());
        try {
            final SharedPreferences user = RuntimeEnvironment.getApplication().getSharedPreferences("user", Context.MODE_PRIVATE);
            // local version 3: the server's 1 is at or below it, so 3 is recorded with the list
            user.edit().putInt("fbOutDoingVersion", 3).commit();
            Robolectric.buildActivity(CategoryActivity.class).setup();
            waitFor(new BooleanSupplier() {
                @Override
                public boolean getAsBoolean() {
                    return user.contains("server_version_photo_outdg");
                }
            });
            assertEquals(3, user.getInt("server_version_photo_outdg", 0));
            assertTrue(user.getString("json_string", "").contains("com.example.collagegrid"));

            // no local version: the server's 1 is above it, the list is stored, no version
            user.edit().clear().commit();
            Robolectric.buildActivity(CategoryActivity.class).setup();
            waitFor(new BooleanSupplier() {
                @Override
                public boolean getAsBoolean() {
                    return user.contains("json_string");
                }
            });
            Thread.sleep(300);
            assertTrue(user.contains("json_string"));
            assertFalse(user.contains("server_version_photo_outdg"));
        } finally {
            System.clearProperty("promo.base.url");
            server.stop();
        }
    }
}
