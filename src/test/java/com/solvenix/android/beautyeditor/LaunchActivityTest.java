/*
 * Robolectric tests that drive LaunchActivity through its launch paths: the first-run terms
 * dialog, the splash ad modes chosen by the "inter_splash" preference, the language list, the menu
 * popup, the cross-promotion grid, the promo banner dialog built from intent extras, remote config
 * defaults, the notification permission request and back or exit handling. Before each test a
 * local PromoServer is started, the "promo.base.url" system property is pointed at it, and
 * FirebaseAnalytics.loggedEvents is cleared, so fetches and event checks see only that test's
 * data. Most tests go through relaunch, which marks the terms as accepted and sets the splash mode
 * before the activity is built.
 */
package com.solvenix.android.beautyeditor;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Dialog;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.XmlResourceParser;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListPopupWindow;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.CreateSDKApplication;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.photo.promoserver.PromoServer;
import com.solvenix.android.R;
import com.solvenix.android.beautylib.AppUtils;
import com.solvenix.android.host.HostTestBase;
import com.solvenix.android.model.Menuitems;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowListPopupWindow;
import org.robolectric.shadows.ShadowToast;
import org.xmlpull.v1.XmlPullParser;

import java.io.File;
import java.security.Permission;
import java.time.Duration;
import java.util.function.BooleanSupplier;

public class LaunchActivityTest extends HostTestBase {
    /**
     * Only this URL gets a resolvable browser, through browserFor. Tests expect terms link 0 and
     * menu item 1 to open it.
     */
    private static final String TERMS = "https://apps.example/p/terms-and-conditions.html";
    private static final String NOTIFY = Manifest.permission.POST_NOTIFICATIONS;
    /**
     * JUnit creates a new instance for each test, so each test gets fresh field values and its own
     * PromoServer.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    private final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(app);
    private final PromoServer server = new PromoServer();

    @Before
    public void startPromoServer() throws Exception {
        server.start();
        // The server must be started before getUrl is called. The property is set before any test
        // builds the activity.
        System.setProperty("promo.base.url", server.getUrl());
        // The list is static, so events from earlier tests would remain in it without this clear.
        FirebaseAnalytics.loggedEvents.clear();
    }

    @After
    public void stopPromoServer() {
        System.clearProperty("promo.base.url");
        server.stop();
    }

    private LaunchActivity launch(Intent intent) {
        // setup() takes the activity through create, start, resume and visible. With a null
        // intent, Robolectric supplies a default launch intent.
        return Robolectric.buildActivity(LaunchActivity.class, intent).setup().get();
    }

    private LaunchActivity relaunch(String interSplash) {
        // commit() is synchronous, so the launch that follows reads these values. A false
        // "termsncondonce" means the terms were accepted: termsLinksOpenPagesAndStartIsKept shows
        // that Start writes false and that the next launch shows no new dialog.
        prefs.edit().putBoolean("termsncondonce", false).putString("inter_splash", interSplash).commit();
        return launch(null);
    }

    private void waitFor(BooleanSupplier done) throws InterruptedException {
        // Each round sleeps 50 ms of real time, so background threads such as HTTP fetches can
        // progress, and advances the main looper by 20 ms so posted callbacks run. After at most
        // 200 rounds (about 10 s) the final assertTrue fails if the condition never held.
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            idle(20);
        }
        assertTrue(done.getAsBoolean());
    }

    private void browserFor(String url) {
        ResolveInfo info = new ResolveInfo();
        info.activityInfo = new ActivityInfo();
        // The chained assignment gives both packageName and name the same value. The resolve info
        // is tied to ACTION_VIEW for this exact Uri, so any other link still finds no handler.
        info.activityInfo.packageName = info.activityInfo.name = "browser";
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(url)), info);
    }

    private String nextStarted(LaunchActivity a) {
        // getNextStartedActivity removes the intent it returns, so each call sees the next one
        // started.
        return shadowOf(a).getNextStartedActivity().getDataString();
    }

    private void idle(long millis) {
        // The main looper is paused, so posted and delayed tasks run only when its clock is
        // advanced here.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    private boolean logged(String event) {
        // Each logged event is a pair, and its first element holds the event name.
        return FirebaseAnalytics.loggedEvents.stream().anyMatch(e -> e.first.equals(event));
    }

    private void assertLanguagesUp(LaunchActivity a) {
        // The languages screen counts as up when langLay is shown and the ad loading overlay is
        // GONE.
        assertTrue(a.findViewById(R.id.langLay).isShown());
        assertEquals(View.GONE, a.findViewById(R.id.ad_loading_layout).getVisibility());
    }

    @Test
    public void splashZeroOpensLanguagesAtOnceUnderBanner() {
        LaunchActivity a = relaunch("0");
        assertLanguagesUp(a);
        // In mode "0" no interstitial is shown. The banner shimmer is visible and exactly one
        // banner view is added to adView.
        assertFalse(CreateSDKApplication.INTER_SHOWN);
        assertEquals(View.VISIBLE, a.findViewById(R.id.banner_shimmer).getVisibility());
        assertEquals(1, ((ViewGroup) a.findViewById(R.id.adView)).getChildCount());
    }

    @Test
    public void splashOneOpensLanguagesWhenBothInterstitialsFail() {
        // Turning off "banner_splash" leaves adView with no child views.
        prefs.edit().putString("banner_splash", "0").commit();
        LaunchActivity a = relaunch("1");
        assertLanguagesUp(a);
        assertEquals(0, ((ViewGroup) a.findViewById(R.id.adView)).getChildCount());
    }

    @Test
    public void splashTwoOpensLanguagesWhenCountdownEnds() {
        LaunchActivity a = relaunch("2");
        // Mode "2" shows the loading overlay first. Advancing the looper by 21 s runs past its
        // countdown, after which the languages come up.
        assertEquals(View.VISIBLE, a.findViewById(R.id.ad_loading_layout).getVisibility());
        idle(21000);
        assertLanguagesUp(a);
    }

    @Test
    public void termsLinksOpenPagesAndStartIsKept() {
        // Fresh preferences with no relaunch, so the terms dialog appears.
        LaunchActivity a = launch(null);
        Dialog terms = ShadowDialog.getLatestDialog();
        TextView text = terms.findViewById(R.id.termstext);
        ClickableSpan[] links = ((Spanned) text.getText()).getSpans(0, text.length(), ClickableSpan.class);
        // Link 1 is clicked while no browser is registered, so it produces the toast. Link 0 is
        // clicked only after TERMS becomes resolvable.
        links[1].onClick(text);
        assertEquals("No browser available to open the link", ShadowToast.getTextOfLatestToast());
        browserFor(TERMS);
        links[0].onClick(text);
        assertEquals(TERMS, nextStarted(a));

        terms.findViewById(R.id.startbutton).performClick();
        assertFalse(terms.isShowing());
        assertFalse(prefs.getBoolean("termsncondonce", true));
        assertTrue(prefs.getBoolean("privacy_start_clicked", false));
        // The dialog count is taken before the second launch. Equal counts prove that the terms
        // dialog does not reappear.
        int shown = ShadowDialog.getShownDialogs().size();
        launch(null);
        assertEquals(shown, ShadowDialog.getShownDialogs().size());
    }

    @Test
    public void offlineConsentFailureStartsTheFlowOnce() {
        // A null active network makes the device offline. The count filters shown dialogs by the
        // termstext view and must be exactly 1, so the consent failure must not open the terms
        // flow a second time.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        launch(null);
        idle(100);
        assertEquals(1, ShadowDialog.getShownDialogs().stream().filter(d -> d.findViewById(R.id.termstext) != null).count());
    }

    @Test
    public void languageTapStoresAndAppliesCodeDoneCloses() {
        LaunchActivity a = relaunch("0");
        RecyclerView list = a.findViewById(R.id.recycler_language);
        assertEquals(13, list.getAdapter().getItemCount());
        // Row 2 is checked against entry 2 of the languagenames array. Tapping it must store "ru"
        // and also switch the resource locale.
        View row = list.getChildAt(2);
        assertEquals(a.getResources().getStringArray(R.array.languagenames)[2],
                ((TextView) row.findViewById(R.id.language_name)).getText().toString());
        row.performClick();
        idle(100);
        // Exactly one radio button, the tapped row's, is checked.
        for (int i = 0; i < list.getChildCount(); i++) {
            assertEquals(i == 2, ((RadioButton) list.getChildAt(i).findViewById(R.id.radio_button)).isChecked());
        }
        assertEquals("ru", prefs.getString("languageToLoad", null));
        assertEquals("ru", a.getResources().getConfiguration().locale.getLanguage());

        a.findViewById(R.id.donelang).performClick();
        assertFalse(a.findViewById(R.id.langLay).isShown());
        assertEquals(View.GONE, a.findViewById(R.id.ad_loading_layout).getVisibility());
        // After Done, a new launch hides langLay entirely (GONE), so the choice persists.
        assertEquals(View.GONE, relaunch("0").findViewById(R.id.langLay).getVisibility());
    }

    @Test
    public void menuItemsOpenPagesOrToast() {
        LaunchActivity a = relaunch("0");
        a.findViewById(R.id.menubutton).performClick();
        ListPopupWindow popup = ShadowListPopupWindow.getLatestListPopupWindow();
        // Item 0 is the privacy entry. It is clicked with no browser registered, so it must
        // dismiss the popup and show the toast.
        assertEquals("Privacy Policy", ((Menuitems) popup.getListView().getAdapter().getItem(0)).getTitle());
        popup.getListView().performItemClick(null, 0, 0);
        assertFalse(popup.isShowing());
        assertEquals("No browser available to open the link", ShadowToast.getTextOfLatestToast());

        browserFor(TERMS);
        a.findViewById(R.id.menubutton).performClick();
        popup.getListView().performItemClick(null, 1, 1);
        assertEquals(TERMS, nextStarted(a));
    }

    @Test
    public void crossPromotionFetchesCachesShowsGrid() throws Exception {
        LaunchActivity a = relaunch("0");
        RecyclerView grid = a.findViewById(R.id.recycler_view_crosspromtion);
        // The promo list arrives through a background fetch, so the test polls until the grid has
        // an adapter and laid-out children.
        waitFor(() -> grid.getAdapter() != null && grid.getChildCount() > 0);
        assertEquals(3, grid.getAdapter().getItemCount());
        assertEquals(3, ((GridLayoutManager) grid.getLayoutManager()).getSpanCount());
        SharedPreferences user = app.getSharedPreferences("user", Context.MODE_PRIVATE);
        // The fetched JSON is cached in the "user" preferences under "json_string".
        // "fbOutDoingVersion" reaches 1 once the fetch has been handled.
        assertTrue(user.getString("json_string", "").contains("com.example.collagegrid"));
        waitFor(() -> user.getInt("fbOutDoingVersion", 0) == 1);
        grid.getChildAt(0).performClick();
        // The first tile opens the store details Uri for its package.
        assertEquals("market://details?id=com.example.collagegrid", nextStarted(a));
    }

    @Test
    public void crossPromotionUsesCacheAndOfflineBackground() throws Exception {
        // The server is down, so the grid can only come from the cache seeded below.
        server.stop();
        SharedPreferences user = app.getSharedPreferences("user", Context.MODE_PRIVATE);
        // With both version keys at 1 and a cached list of one entry, the grid shows that one
        // cached app.
        user.edit().putInt("server_version_photo", 1).putInt("fbOutDoingVersion", 1)
                .putString("json_string", "[{\"appName\":\"Cached\",\"appPackage\":\"com.example.cached\"}]").commit();
        RecyclerView grid = relaunch("0").findViewById(R.id.recycler_view_crosspromtion);
        assertEquals(1, grid.getAdapter().getItemCount());

        // With no cache and no networks the grid is hidden, and the collapsing layout takes the
        // full screen height.
        user.edit().clear().commit();
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).clearAllNetworks();
        LaunchActivity a = relaunch("0");
        assertEquals(View.GONE, a.findViewById(R.id.recycler_view_crosspromtion).getVisibility());
        assertEquals(a.getResources().getDisplayMetrics().heightPixels,
                a.findViewById(R.id.collapsingLayout).getLayoutParams().height);
        // The server is restarted so that the stop() in teardown acts on a running server.
        server.start();
    }

    @Test
    public void promoBannerOpensStoreAndInstallIsLogged() throws Exception {
        // The package and banner extras make the activity show a promo dialog. The banner image is
        // served by the local server.
        Intent intent = new Intent(app, LaunchActivity.class).putExtra(AppUtils.APP_PACKAGE_NAME, "com.example.stickerpad")
                .putExtra(AppUtils.APP_BANNER_URL, server.getUrl() + "icon.png");
        LaunchActivity a = launch(intent);
        // The promo dialog is told apart from other dialogs by its ad_close view.
        Dialog promo = ShadowDialog.getShownDialogs().stream().filter(d -> d.findViewById(R.id.ad_close) != null).findFirst().get();
        // The test waits until the close button turns VISIBLE. Before that point the package is
        // expected in the cross-promo preferences.
        waitFor(() -> promo.findViewById(R.id.ad_close).getVisibility() == View.VISIBLE);
        assertEquals("com.example.stickerpad", app.getSharedPreferences(AppUtils.FCM_CROSS_PROMO_PREF, Context.MODE_PRIVATE)
                .getString("appPackageNameFromFCM", null));
        promo.findViewById(R.id.image).performClick();
        assertEquals("market://details?id=com.example.stickerpad", nextStarted(a));
        assertFalse(promo.isShowing());
        assertTrue(logged(FirebaseAnalytics.Event.SELECT_CONTENT));

        // The broadcast for a different package must not log "fcm_app_installed", while the one
        // matching the stored package must. idle(0) runs the pending receiver deliveries.
        app.sendBroadcast(new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:com.example.other")));
        idle(0);
        assertFalse(logged("fcm_app_installed"));
        app.sendBroadcast(new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:com.example.stickerpad")));
        idle(0);
        assertTrue(logged("fcm_app_installed"));

        int shown = ShadowDialog.getShownDialogs().size();
        // A later intent with another package must not add another dialog.
        a.onNewIntent(new Intent().putExtra(AppUtils.APP_PACKAGE_NAME, "com.example.frameshop"));
        assertEquals(shown, ShadowDialog.getShownDialogs().size());
    }

    @Test
    public void remoteConfigWritesAllDefaults() throws Exception {
        LaunchActivity a = relaunch("0");
        XmlResourceParser xml = a.getResources().getXml(R.xml.remote_config_defaults);
        int keys = 0;
        String key = null;
        // The defaults XML is walked in order. Each <key> text is remembered and compared against
        // the following <value>, so each value must come after its key. The preference under that
        // key must equal the value, and all 22 pairs are counted.
        for (int e = xml.getEventType(); e != XmlPullParser.END_DOCUMENT; e = xml.next()) {
            if (e == XmlPullParser.START_TAG && xml.getName().equals("key")) {
                key = xml.nextText();
            } else if (e == XmlPullParser.START_TAG && xml.getName().equals("value")) {
                assertEquals(key, xml.nextText(), prefs.getString(key, null));
                keys++;
            }
        }
        assertEquals(22, keys);
    }

    private boolean answer(int result, boolean rationale) {
        shadowOf(app.getPackageManager()).setShouldShowRequestPermissionRationale(NOTIFY, rationale);
        // The permission request fragment is found by its "XXPermissions" tag. The result is
        // delivered with request code 1024, and the method reports whether "notification_req" was
        // set.
        Fragment request = relaunch("0").getFragmentManager().findFragmentByTag("XXPermissions");
        request.onRequestPermissionsResult(1024, new String[]{NOTIFY}, new int[]{result});
        return prefs.getBoolean("notification_req", false);
    }

    @Test
    public void notificationAskedUntilGrantedOrPlainlyDenied() {
        // Denied with no rationale leaves the flag false. Denied with a rationale sets it, after
        // which a launch adds no request fragment. Once the flag is removed, a grant sets it
        // again.
        assertFalse(answer(PackageManager.PERMISSION_DENIED, false));
        assertTrue(answer(PackageManager.PERMISSION_DENIED, true));
        assertNull(relaunch("0").getFragmentManager().findFragmentByTag("XXPermissions"));
        prefs.edit().remove("notification_req").commit();
        assertTrue(answer(PackageManager.PERMISSION_GRANTED, false));
    }

    @Test
    public void startOncePerSecondBackExitsWithoutOverlay() throws Exception {
        LaunchActivity a = relaunch("2");
        // The first back press must not finish the activity.
        a.onBackPressed();
        assertFalse(a.isFinishing());
        // Intents started during launch are dropped, so only Start clicks are counted.
        shadowOf(a).clearNextStartedActivities();
        View start = a.findViewById(R.id.txt_start);
        start.performClick();
        // Two immediate clicks start CategoryActivity only once. After 1000 ms of looper time, a
        // click starts it again.
        start.performClick();
        assertEquals(CategoryActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        assertNull(shadowOf(a).getNextStartedActivity());
        idle(1000);
        start.performClick();
        assertNotNull(shadowOf(a).getNextStartedActivity());

        // 21 s passes the mode-2 countdown. A file is then placed in the pictures folder, which
        // must be gone after the exit.
        idle(21000);
        File pictures = new File(AppUtils.PICTURES_FOLDER);
        pictures.mkdirs();
        new File(pictures, "scratch.png").createNewFile();
        SecurityManager previous = System.getSecurityManager();
        // This manager permits every permission but turns System.exit into a SecurityException
        // that carries the status, so the test JVM keeps running and the status can be checked as
        // 0.
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(Permission perm) {
            }

            @Override
            public void checkExit(int status) {
                throw new SecurityException("exit " + status);
            }
        });
        try {
            a.onBackPressed();
            fail();
        } catch (SecurityException e) {
            assertEquals("exit 0", e.getMessage());
        } finally {
            // The previous manager is restored even if the assertions fail.
            System.setSecurityManager(previous);
        }
        assertFalse(pictures.exists());
    }
}
