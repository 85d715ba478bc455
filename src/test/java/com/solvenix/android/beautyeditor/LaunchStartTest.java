/*
 * One fresh-install launch with default preferences. The loading overlay is visible right after
 * setup, the terms dialog is shown once the looper idles, and Start clears "termsncondonce". Then
 * 25 s of looper time lets the ad flow give up, after which the language list is shown with its
 * adapter attached and the overlay is GONE.
 */
package com.solvenix.android.beautyeditor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;

import com.solvenix.android.R;
import com.solvenix.android.host.HostTestBase;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

public class LaunchStartTest extends HostTestBase {

    @Test
    public void freshInstallShowsTermsThenLanguageListOnceTheAdFlowFails() {
        LaunchActivity activity = Robolectric.buildActivity(LaunchActivity.class).setup().get();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.ad_loading_layout).getVisibility());
        // The terms dialog appears only after queued main-looper tasks run.
        shadowOf(Looper.getMainLooper()).idle();

        Dialog terms = ShadowDialog.getLatestDialog();
        assertTrue(terms.isShowing());
        terms.findViewById(R.id.startbutton).performClick();
        assertFalse(PreferenceManager.getDefaultSharedPreferences(activity).getBoolean("termsncondonce", true));

        // This is longer than the ad flow's wait, so the language list must be up by the end.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(25));
        assertTrue(activity.findViewById(R.id.langLay).isShown());
        assertEquals(View.GONE, activity.findViewById(R.id.ad_loading_layout).getVisibility());
        assertNotNull(((androidx.recyclerview.widget.RecyclerView) activity.findViewById(R.id.recycler_language)).getAdapter());
    }
}
