package com.solvenix.android;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.content.ContentValues;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.net.Uri;
import android.provider.MediaStore;
import android.os.Looper;
import android.view.View;

import com.photo.promoserver.PromoServer;
import com.solvenix.android.beautyeditor.LaunchActivity;
import com.solvenix.android.host.HostTestBase;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.time.Duration;

/**
 * Starts the app here: the host's part of a phone. Launches LaunchActivity as a fresh install
 * would, walks the screens a user meets and saves a screenshot of each under target/screens/.
 * Run with: mvn -q test -Dtest=RunApp
 */
@Config(qualifiers = "w360dp-h640dp-hdpi")
public class RunApp extends HostTestBase {

    private final File out = new File("target/screens");

    @Test
    public void run() throws Exception {
        PromoServer server = new PromoServer();
        server.start();
        System.setProperty("promo.base.url", server.getUrl());
        out.mkdirs();
        try {
            LaunchActivity launch = Robolectric.buildActivity(LaunchActivity.class).setup().get();
            idle(Duration.ofMillis(500));
            Dialog terms = ShadowDialog.getLatestDialog();
            shot(terms.getWindow().getDecorView(), "1-terms");
            terms.findViewById(R.id.startbutton).performClick();
            idle(Duration.ofSeconds(25));
            shot(launch, "2-language");
            launch.findViewById(R.id.donelang).performClick();
            idle(Duration.ofSeconds(1));
            shot(launch, "3-launch");
            launch.findViewById(R.id.txt_start).performClick();
            Activity category = next(launch, "4-category");

            // The gallery app hands back the photo a person picked.
            category.findViewById(R.id.gallery).performClick();
            Intent picker = shadowOf(category).getNextStartedActivityForResult().intent;
            shadowOf(category).getNextStartedActivity();
            shadowOf(category).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(photo(category)));
            // The picker works on its own thread; a permission prompt it raises is left unanswered.
            for (int i = 0; i < 400 && (shadowOf(category).peekNextStartedActivity() == null
                    || shadowOf(category).peekNextStartedActivity().getComponent() == null); i++) {
                if (shadowOf(category).peekNextStartedActivity() != null) {
                    shadowOf(category).getNextStartedActivity();
                }
                idle(Duration.ofMillis(25));
                Thread.sleep(25);
            }
            Activity editor = next(category, "5-editor");

            int[] tabs = {R.id.layoutBlemish, R.id.layoutLips, R.id.layoutBlush, R.id.layoutFoundation,
                    R.id.layoutEyes, R.id.layoutWhitten, R.id.layoutBlur};
            for (int i = 0; i < tabs.length; i++) {
                editor.findViewById(tabs[i]).performClick();
                next(editor, "6-tool-" + i).finish();
            }
            editor.findViewById(R.id.facetuneditor_done_btn).performClick();
            Activity shapes = next(editor, "7-shapes");
            shapes.findViewById(R.id.shapesEdit).performClick();
            idle(Duration.ofSeconds(1));
            shot(shapes, "8-shape-frames");
            shapes.findViewById(R.id.facetune_share).performClick();
            next(shapes, "9-share");
        } finally {
            server.stop();
        }
    }

    private Activity next(Activity from, String name) throws Exception {
        Intent intent = shadowOf(from).getNextStartedActivity();
        Activity activity = Robolectric.buildActivity(
                Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup().get();
        idle(Duration.ofSeconds(2));
        shot(activity, name);
        return activity;
    }

    /** A face-like photo in the phone's gallery: skin, two eyes, a mouth. */
    private static Uri photo(Activity activity) throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(480, 640, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.rgb(120, 170, 210));
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.rgb(233, 190, 160));
        canvas.drawOval(100, 130, 380, 510, paint);
        paint.setColor(Color.rgb(90, 60, 40));
        canvas.drawCircle(190, 290, 14, paint);
        canvas.drawCircle(290, 290, 14, paint);
        paint.setColor(Color.rgb(190, 90, 90));
        canvas.drawOval(190, 410, 290, 440, paint);
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.DISPLAY_NAME, "face.png");
        Uri uri = activity.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        try (OutputStream stream = activity.getContentResolver().openOutputStream(uri)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
        }
        return uri;
    }

    private static void idle(Duration duration) {
        shadowOf(Looper.getMainLooper()).idleFor(duration);
    }

    private void shot(Activity activity, String name) throws Exception {
        shot(activity.getWindow().getDecorView(), name);
    }

    private void shot(View view, String name) throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        try (FileOutputStream stream = new FileOutputStream(new File(out, name + ".png"))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
        }
        System.out.println("screenshot: " + new File(out, name + ".png"));
    }
}
