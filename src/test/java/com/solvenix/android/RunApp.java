package com.solvenix.android;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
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
            next(launch, "4-category");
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
