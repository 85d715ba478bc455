/*
 * Runs the app's launch screen: it settles ad consent, then takes the user through a one-time
 * terms dialog, a full-screen ad wait and a one-time language picker, after which the start button
 * opens CategoryActivity. onCreate asks the User Messaging Platform for consent, and each path
 * that may request ads ends in loadAdsWithTimer, which a one-shot flag lets run once. That method
 * picks, from the stored inter_splash value, an interstitial pair, an app-open ad or no ad at all.
 * Ad callbacks, the countdown from startTimer and the app-open callbacks race to end the wait by
 * calling showLanguage and hiding the loading overlay. They share countdownStart, the loading
 * dialog and the static overlap flags. Push extras can also open a full-screen promotion dialog,
 * and the back key or destroy clears working folders.
 */
package com.solvenix.android.beautyeditor;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.TypedArray;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.provider.MediaStore;
import android.provider.Settings;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListPopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.CreateSDKApplication;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.solvenix.android.R;
import com.solvenix.android.Utils.CrossPromotion;
import com.solvenix.android.Utils.FirebaseRemote;
import com.solvenix.android.Utils.Library;
import com.solvenix.android.api.RetroClient;
import com.solvenix.android.api.VersionList;
import com.solvenix.android.beautylib.AppUtils;
import com.solvenix.android.fcm.AppInstalledReciever;
import com.solvenix.android.model.ListPopupWindowAdapter;
import com.solvenix.android.model.Menuitems;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdValue;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.OnPaidEventListener;
import com.google.android.gms.ads.VideoController;
import com.google.android.gms.ads.VideoOptions;
import com.google.android.gms.ads.formats.NativeAdOptions;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.google.android.ump.ConsentInformation;
import com.google.android.ump.ConsentRequestParameters;
import com.google.android.ump.UserMessagingPlatform;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;
import com.karumi.dexter.Dexter;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionDeniedResponse;
import com.karumi.dexter.listener.PermissionGrantedResponse;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.single.PermissionListener;
import com.photo.sharekit.AdListener;
import com.photo.sharekit.AdmobAds;
import com.photo.sharekit.AppOpenAdImp2;
import com.photo.sharekit.Constants;
import com.photo.sharekit.OpenAdCallBacks;
import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Besides being the launch activity, it is the callback target for the sharekit helpers: app-open
 * ad outcomes arrive through setResult and dismissDialog, and native ad clicks arrive through
 * onAdClicked, so those helpers report straight into this activity's splash state.
 */
public class LaunchActivity extends Activity implements View.OnClickListener, OpenAdCallBacks, AdListener {

    private NativeAd adviewNative;
    /**
     * Request code used whenever CategoryActivity is started for a result; onActivityResult
     * matches on it to reload the native ad under the start button.
     */
    int AdsResult = 50;
    Display display;
    private FirebaseAnalytics mFirebaseAnalytics;
    private int width, height;
    private TextView txtStart;
    private LinearLayout requestPopup;
    private ImageView popUpImageView;
    private Animation animation;
    /**
     * Guards the start button against double taps; cleared one second after each accepted tap by a
     * runnable posted on the tapped view.
     */
    private Boolean isClicked = false;
    private Context context;
    private boolean isNativeInstall;
    private LinearLayout layoutContainer;
    LinearLayout nativeAdContainercrosslang;
    public int currentapiVersion;
    private RelativeLayout adLoadingLayout;

    private final int REQUEST_EXTERNAL_STORAGE = 1;
    private String[] PERMISSIONS_STORAGE = {
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE
    };

    private boolean IsNativeAdVisible = false;
    private Library library;
    private AppInstalledReciever br;
    private AdmobAds admobAdsObject = null;
    private String TAG = "com.solvenix.android";
    private String appPackageNameFromFCM = null;
    private String appPackageUrlFromFCM = null;
    /**
     * Receives word that the primary interstitial failed, so that the second interstitial can take
     * over; it is built in onCreate before any load can complete, so setAdmodAds always finds it
     * set.
     */
    InterstitalAdCallBack interstitalAdCallBack;
    /**
     * Becomes InterstitiaAdFailed when an interstitial loaded in the OpenAdFailedInterstitial role
     * cannot load; setResult checks it, so that a failed app-open ad ends the wait only when that
     * interstitial has failed as well.
     */
    public String getInterAdResult;
    /**
     * getInter2Adresult stays null while the second interstitial is still loading and becomes
     * inter2AdLoaded or inter2AdFailed once its load settles; the failure handler in onCreate
     * branches on these three states.
     */
    String getInter1AdResult, getInter2Adresult;
    public boolean countDownFinished = false;
    /**
     * Set true once an ad has loaded or the wait is otherwise claimed; the countdown checks it on
     * every tick and cancels itself, so its onFinish does not also run over the ad flow.
     */
    public boolean countdownStart = false;
    private SharedPreferences.Editor prefsEditor;
    /**
     * Full-screen loading dialog shown while an ad is about to appear. Each showLoadingAdDialog
     * call replaces it, and whichever ad or timer callback ends the wait first dismisses it, which
     * is why every dismissal checks both null and isShowing.
     */
    Dialog loadingdialog;
    private String languageToLoad;
    SharedPreferences launchDataPreferences1;
    ImageView donelang, menubutton;
    LinearLayout langLay;
    ShimmerFrameLayout shimmer_banner;
    SharedPreferences notificationprefs, sharedPreferences;
    AlertDialog termsconditionalertDialog;
    String nativelanguage, inter_splash;
    /**
     * Kept in a field so that onTick can cancel the very timer it belongs to.
     */
    CountDownTimer countDownTimer;

    AdView adView;
    private String native_start;
    AdmobAds admobAdsObject1 = null;
    /**
     * getAndSet turns each of these two flags into a one-shot latch: the first caller sees false
     * and proceeds, and every later caller sees true and returns. Consent callbacks that fire on
     * several paths therefore start the SDK and the ad flow only once.
     */
    private final AtomicBoolean isMobileAdsInitializeCalled = new AtomicBoolean(false);
    private final AtomicBoolean isAdFlowStarted = new AtomicBoolean(false);
    public ConsentInformation consentInformation;
    AppOpenAdImp2 appOpenAdImp2;
    public String getOpenAdResult;
    private InterstitialAd interstitial;
    /**
     * Holds the second interstitial once it has loaded, ready to be shown if the primary one
     * fails.
     */
    InterstitialAd interAd1FailedShowOther;
    FrameLayout banneradview;
    /**
     * Set when the primary interstitial fails before the second one has finished loading; the
     * second one's onAdLoaded then shows itself at once instead of waiting.
     */
    boolean inter1failed_adloded2Late = false;
    /**
     * Set by onAdClicked when a native ad is tapped, and consumed by onResume to request a fresh
     * native ad.
     */
    private boolean adClicked = false;
    private FirebaseRemote remoteConifg;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        remoteConifg = new FirebaseRemote(this);
        remoteConifg.fetchRemoteConfig();
        // Window features must be requested before setContentView, so the title and full-screen
        // settings come first.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setContentView(R.layout.main_activity);
        currentapiVersion = Build.VERSION.SDK_INT;
        sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);
        notificationprefs = PreferenceManager.getDefaultSharedPreferences(this);
        // The splash choices are read from default preferences with built-in defaults, so a
        // missing key means interstitial mode 2 (app-open ad) and a splash banner.
        inter_splash = sharedPreferences.getString("inter_splash", "2");
        String banner_splash = sharedPreferences.getString("banner_splash", "1");
        if (banner_splash.equals("1")) {
            loadsplashscreen();
        }

        // A launch that lands on top of an existing task closes here, before consent, ads or the
        // install receiver are set up. br stays null in that case, which is what the null check in
        // onDestroy relies on.
        if (!isTaskRoot()) {
            finish();
            return;
        }
        // Reset on each launch; the interstitial callbacks set it true while an interstitial is
        // loaded or on screen and false once it goes away.
        Constants.inter_adOverlap = false;
        adLoadingLayout = (RelativeLayout) findViewById(R.id.ad_loading_layout);
        // The loading overlay stays visible until one of the ad, timer or language-picker paths
        // hides it; while it is visible the back key is ignored.
        adLoadingLayout.setVisibility(View.VISIBLE);
        context = LaunchActivity.this;
        library = new Library(context);
        String android_id = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
        // The ANDROID_ID is hashed and upper-cased only for the log line below.
        String deviceId = md5(android_id).toUpperCase();
        Log.v("HASH_ID", "is Admob Test Device ? " + deviceId);

        // Consent is requested without the under-age tag, so the regular consent form flow
        // applies.
        ConsentRequestParameters params = new ConsentRequestParameters
                .Builder()
                .setTagForUnderAgeOfConsent(false)
                .build();


        // Kept in a field because canRequestAds is checked both inside the form callback and right
        // after the update request.
        consentInformation = UserMessagingPlatform.getConsentInformation(this);

        // Stays true until loadAdsWithTimer clears it at the start of the ad flow.
        CreateSDKApplication.INTER_SHOWN = true;
        // Every outcome of the consent update leads to loadAdsWithTimer: directly on an error, or
        // through initializeMobileAdsSdk once ads may be requested. Only the first call runs it.
        consentInformation.requestConsentInfoUpdate(LaunchActivity.this, params, () ->
                {
                    Log.e("TAGGDP", UserMessagingPlatform.getConsentInformation(this) + " infor");
                    Log.e("TAGGDP", consentInformation.getConsentStatus() + "consentstatus");
                    // The form is shown only when the consent state requires one. Its callback
                    // runs after the form closes or is skipped, and it carries a non-null error
                    // when the form could not load or show.
                    UserMessagingPlatform.loadAndShowConsentFormIfRequired(LaunchActivity.this, loadAndShowError -> {
                        if (loadAndShowError != null) {
                            Log.e("TAGGDP", "error making");
                            Log.e("TAGGDP", String.format("%s: %s", loadAndShowError.getErrorCode(), loadAndShowError.getMessage()));
                            Log.d("CHECKTAG", "onCreate: LOADS AD CAALED1");
                            loadAdsWithTimer();
                        }
                        // Checked even after an error: if ads may be requested,
                        // initializeMobileAdsSdk also calls loadAdsWithTimer, which then returns
                        // early because the flow has already started.
                        if (consentInformation.canRequestAds()) {
                            Log.e("TAGGDP", "error making initializeMobileAdsSdk1");
                            initializeMobileAdsSdk();
                        }
                    });
                },
                requestConsentError -> {
                    Log.e("TAGGDP", "error making updatefailure");

                    Log.e("TAGGDP", String.format("%s: %s", requestConsentError.getErrorCode(), requestConsentError.getMessage()));
                    Log.d("CHECKTAG", "onCreate: LOADS AD CAALED2");
                    loadAdsWithTimer();
                });

        // canRequestAds here reflects consent stored from an earlier session, so a returning
        // user's ads can start without waiting for the update callback; the latch in
        // initializeMobileAdsSdk keeps a later callback from starting them twice.
        if (consentInformation.canRequestAds()) {
            Log.e("TAGGDP", "error making initializeMobileAdsSdk2");
            initializeMobileAdsSdk();
        }

        // The version fetch and cross promotion start alongside consent and do not hold up the
        // splash.
        LoadVersionFirebase();
        new CrossPromotion(this).crossPromotion();

        // Called only from setAdmodAds, with the value onInter1AdFailed, when the primary
        // interstitial fails to load.
        interstitalAdCallBack = new InterstitalAdCallBack() {
            @Override
            public void setResultInterAd(String interAd) {
                switch (interAd) {
                    case "onInter1AdFailed":
                        Log.e("TAG", "setResultInterAd " + interAd + getInter2Adresult);
                        // Three cases. If the second interstitial has loaded and is held, it is
                        // shown. If it is marked loaded but not held, the wait ends. If it is
                        // still loading, a flag makes it show itself when it arrives. When it has
                        // already failed, nothing happens here, because its own failure handler
                        // has already ended the wait.
                        if (getInter2Adresult != null) {
                            if (getInter2Adresult.equals("inter2AdLoaded")) {
                                if (interAd1FailedShowOther != null) {
                                    Log.e("TAG", "setResultInterAd if: " + getInter2Adresult);
                                    show2InterstitialAd(interAd1FailedShowOther);
                                } else {
                                    Log.e("TAG", "setResultInterAd else: " + getInter2Adresult);
                                    countdownStart = true;
                                    showLanguage();
                                    adLoadingLayout.setVisibility(View.GONE);
                                }

                            }

                        } else {
                            // The second interstitial is still loading; it is shown once it arrives.
                            inter1failed_adloded2Late = true;
                            Log.e("TAG", "setResultInterAd else main: " + getInter2Adresult);
                        }
                }
            }
        };

        // Screen size in pixels, used for the popup menu width and the promotion image size;
        // launchFCMDialog relies on width being set before fcmNotificationProccessing runs further
        // down.
        display = getWindowManager().getDefaultDisplay();

        width = display.getWidth();
        height = display.getHeight();
        menubutton = (ImageView) findViewById(R.id.menubutton);
        final ListPopupWindow popupMenuButton = new ListPopupWindow(getApplicationContext());
        popupMenuButton.setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.transparent_toolabr)));
        // Half the screen width, e.g. 540 px on a display 1080 px wide.
        popupMenuButton.setWidth(width / 2);
        popupMenuButton.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        List<Menuitems> menuIitems = new ArrayList<Menuitems>();
        menuIitems.add(new Menuitems("Privacy Policy", R.drawable.privacy));
        menuIitems.add(new Menuitems("Terms & Conditions", R.drawable.termsncond));
        final ListAdapter adapter = new ListPopupWindowAdapter(this, menuIitems);

        // The anchor, adapter and item listener are set again on each tap, and the item listener
        // closes the popup before opening the chosen page.
        menubutton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupMenuButton.setAnchorView(v);
                popupMenuButton.setAdapter(adapter);
                popupMenuButton.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        if (popupMenuButton != null && popupMenuButton.isShowing()) {
                            popupMenuButton.dismiss();
                        }
                        // Position 0 is the privacy policy page and 1 the terms page, matching the
                        // order in which the items were added. resolveActivity keeps startActivity
                        // from throwing when no browser is installed, and a toast is shown
                        // instead.
                        switch (position) {
                            case 0:
                                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://apps.example/p/privacy-policy.html"));
                                if (intent.resolveActivity(context.getPackageManager()) != null) {
                                    startActivity(intent);
                                } else {
                                    Toast.makeText(context, "No browser available to open the link", Toast.LENGTH_SHORT).show();
                                }
                                break;
                            case 1:
                                Intent intent1 = new Intent(Intent.ACTION_VIEW, Uri.parse("https://apps.example/p/terms-and-conditions.html"));
                                if (intent1.resolveActivity(context.getPackageManager()) != null) {
                                    startActivity(intent1);
                                } else {
                                    Toast.makeText(context, "No browser available to open the link", Toast.LENGTH_SHORT).show();
                                }
                                break;

                        }

                    }
                });
                popupMenuButton.show();
            }
        });
        // Handles a promotion push that launched this activity; onNewIntent handles one that
        // arrives while the activity is already running.
        fcmNotificationProccessing();
        currentapiVersion = Build.VERSION.SDK_INT;
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);
        txtStart = (TextView) findViewById(R.id.txt_start);
        txtStart.setOnClickListener(this);
        // Listens for package installs. The package data scheme is needed because these broadcasts
        // carry a package URI, and a filter without a matching scheme would not receive them.
        // onDestroy unregisters the receiver.
        br = new AppInstalledReciever();
        IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_PACKAGE_ADDED);
        filter.addAction(Intent.ACTION_PACKAGE_INSTALL);
        filter.addDataScheme("package");
        registerReceiver(br, filter);
    }

    /**
     * Builds the splash banner. A shimmer placeholder runs while online, the banner view is added
     * to its frame, and loadBanner requests an adaptive ad. Offline, the placeholder is hidden at
     * once, but the request is still made.
     */
    private void loadsplashscreen() {
        shimmer_banner = (ShimmerFrameLayout) findViewById(R.id.banner_shimmer);
        if (isConnectedToInternet()) {
            shimmer_banner.setVisibility(View.VISIBLE);
            shimmer_banner.startShimmer();
        } else {
            shimmer_banner.setVisibility(View.GONE);
        }

        adView = new AdView(this);
        banneradview = (FrameLayout) findViewById(R.id.adView);
        banneradview.addView(adView);
        adView.setAdUnitId("ca-app-pub-0000000000000000/1000000001");
        loadBanner();
        // Each paid impression is passed, with this banner's unit id, to Library's
        // Paid_Ad_Impression and Daily_Ads_Revenue.
        adView.setOnPaidEventListener(new OnPaidEventListener() {
            @Override
            public void onPaidEvent(@NonNull AdValue adValue) {
                library.Paid_Ad_Impression(adValue, "ca-app-pub-0000000000000000/1000000001");
                library.Daily_Ads_Revenue(adValue);
            }
        });
    }

    /**
     * The ad size must be set before loadAd; the listener, attached after the request, only
     * removes the shimmer placeholder once a banner arrives.
     */
    private void loadBanner() {
        AdSize adSize = getAdSize();
        adView.setAdSize(adSize);
        AdRequest adRequest =
                new AdRequest.Builder().build();
        adView.loadAd(adRequest);
        adView.setAdListener(new com.google.android.gms.ads.AdListener() {
            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                shimmer_banner.stopShimmer();
                shimmer_banner.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Converts the banner's width from pixels to dp for an anchored adaptive size. It runs right
     * after the view is added and before layout, so the width is normally 0 and the full screen
     * width is used: 1080 px at density 2.75 gives 392 dp, with the fraction dropped by the int
     * cast.
     */
    private AdSize getAdSize() {
        // Determine the screen width (less decorations) to use for the ad width.
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float density = outMetrics.density;

        float adWidthPixels = adView.getWidth();

        // If the ad hasn't been laid out, default to the full screen width.
        if (adWidthPixels == 0) {
            adWidthPixels = outMetrics.widthPixels;
        }

        int adWidth = (int) (adWidthPixels / density);

        // Get adaptive ad size and return for setting on the ad view.
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);

    }

    /**
     * Chooses the splash ad path from inter_splash. 0 skips ads and goes straight to the language
     * step. 1 loads the primary and second interstitials in parallel under a countdown. 2 loads an
     * app-open ad that reports back through setResult and dismissDialog, also under a countdown.
     * Other values start no ad path.
     */
    private void IntestitialAdWithTimer() {
        Log.d("INTER_SPLASH", "IntestitialAdWithTimer: " + inter_splash);
        switch (inter_splash) {
            case "0":
                adLoadingLayout.setVisibility(View.GONE);
                showLanguage();
                break;
            case "1":
                setAdmodAds("InterstitialAd", "ca-app-pub-0000000000000000/1000000002");
                // Both loads start together, so the second interstitial may already be ready when
                // the primary fails.
                setAdmodAds2("Inter1_Fails_ShowInter2", "ca-app-pub-0000000000000000/1000000003");

                startTimer("1");
                break;

            case "2":
                // The instance is not kept; it is handed this activity, and its results come back
                // through the OpenAdCallBacks methods.
                new AppOpenAdImp2(this.getApplication(), LaunchActivity.this);
                startTimer("2");
                break;
            default:
                break;
        }


    }
    /**
     * Starts the launch sequence once consent is settled: notification request, terms dialog or
     * ads, then native ads. Later calls from other consent outcomes do nothing.
     */
    private void loadAdsWithTimer() {
        // getAndSet returns the old value, so only the first caller gets past this check; the
        // consent error path and initializeMobileAdsSdk can both reach it.
        if (isAdFlowStarted.getAndSet(true)) {
            return;
        }
        // From here INTER_SHOWN is false until an interstitial is actually on screen.
        CreateSDKApplication.INTER_SHOWN = false;

        // Above API 32, that is from Android 13, where notifications need a runtime permission,
        // the request repeats on each launch until notification_req is stored as true.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.S_V2) {
            if (!notificationprefs.getBoolean("notification_req", false)) {
                reqestPermissions();
            }

        }


        Log.d("TAGCHECK", "loadAdsWithTimer: 1");
        // termsncondonce defaults to true, so the first launch shows the terms dialog, and its
        // start button starts the ad path; later launches go straight to the ad path.
        if (sharedPreferences.getBoolean("termsncondonce", true)) {
            callTermsAndCondtition();
            Log.d("TAGCHECK", "loadAdsWithTimer: terms");
        } else {
            IntestitialAdWithTimer();
            Log.d("TAGCHECK", "loadAdsWithTimer: interTimer");
        }

        nativelanguage = sharedPreferences.getString("nativelanguage", "1");
        boolean languageOnce = sharedPreferences.getBoolean("languageOnce", true);
        native_start = sharedPreferences.getString("native_start", "1");
        inter_splash = sharedPreferences.getString("inter_splash", "2");

        Log.e("inter_splash", "" + inter_splash);

        Log.e("native_start", "" + native_start);

        // The language native ad is requested only on launches that will still show the picker.
        // The native ad under the start button is requested whenever native_start is 1. Both
        // default to on.
        if (languageOnce) {
            if (nativelanguage.equals("1")) {
                Log.e("NativeLanguageAd", "NativeLanguageAd dfa");
                System.out.println("NativeAdLaungue");
                displayNativeAd1();
            }
        }
        if (native_start.equals("1")) {
            displayNativeAdBelowStart();
        }
    }

    /**
     * Initialises the Mobile Ads SDK once and starts the ad flow from the same call; a second call
     * from the other consent check only logs.
     */
    private void initializeMobileAdsSdk() {
        Log.e("TAGGDP", " initializeMobileAdsSdk");
        if (isMobileAdsInitializeCalled.getAndSet(true)) {
            Log.e("TAGGDP", " getAndSet");

            // The Google Mobile Ads SDK is already initializing.
            Log.d("CHECKTAG", "onCreate: LOADS AD CAALED3");

        } else {
            MobileAds.initialize(this);
            Log.e("TAGGDP", " load Ads");
            Log.d("CHECKTAG", "onCreate: LOADS AD CAALED4");
            loadAdsWithTimer();
        }
    }

    /**
     * Loads the second interstitial. A successful load records inter2AdLoaded, sets the overlap
     * flag and keeps the ad. It is shown at once only when the primary has already failed;
     * otherwise it waits for the failure handler built in onCreate.
     */
    private void setAdmodAds2(String remoteAdValue, String INTERSTITIAL_AT_LAUNCHAd) {

        Log.e("TAG", "interstitial ads 2 method called");
        InterstitialAd.load(this, INTERSTITIAL_AT_LAUNCHAd,
                new AdRequest.Builder().build(), new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(@NonNull InterstitialAd interAd1FailedShowOther) {
                        super.onAdLoaded(interAd1FailedShowOther);
                        getInter2Adresult = "inter2AdLoaded";
                        Constants.inter_adOverlap = true;
                        // The callback parameter shadows the field of the same name, so the field
                        // is reached through LaunchActivity.this.
                        LaunchActivity.this.interAd1FailedShowOther = interAd1FailedShowOther;
                        if (inter1failed_adloded2Late) {
                            Log.e("TAG", "interstitial ads 2 onadloaded: inside" + inter1failed_adloded2Late);
                            show2InterstitialAd(interAd1FailedShowOther);
                        }

                        Log.e("TAG", "interstitial ads 2 onadloaded: ");
                    }

                    @Override
                    public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                        super.onAdFailedToLoad(loadAdError);
                        getInter2Adresult = "inter2AdFailed";
                        Constants.inter_adOverlap = false;
                        interAd1FailedShowOther = null;
                        CreateSDKApplication.INTER_SHOWN = false;
                        if (loadingdialog != null && loadingdialog.isShowing()) {
                            loadingdialog.dismiss();
                        }
                        countdownStart = true;
                        showLanguage();
                        adLoadingLayout.setVisibility(View.GONE);
                        Log.e("TAG", "interstitial ads 2 onAdFailedToLoad");
                    }
                });
    }

    /**
     * Shows the second interstitial after a 500 ms delay. The loading dialog covers that delay
     * unless privacy_start_clicked is set; the terms dialog's start button sets that flag, and in
     * mode 1 callTermsAndCondtition shows a loading dialog before the terms dialog.
     */
    private void show2InterstitialAd(InterstitialAd interstitial) {

        if (!sharedPreferences.getBoolean("privacy_start_clicked", false)) {
            showLoadingAdDialog();
        }


        interstitial.setOnPaidEventListener(new OnPaidEventListener() {
            @Override
            public void onPaidEvent(@NonNull AdValue adValue) {
                library.Paid_Ad_Impression(adValue, "ca-app-pub-0000000000000000/1000000003");
                library.Daily_Ads_Revenue(adValue);
            }
        });
        // All three outcomes clear the overlap flag and reset privacy_start_clicked. Failure and
        // showing both move on to the language step, while dismissal does not, because showing has
        // already done so.
        interstitial.setFullScreenContentCallback(new FullScreenContentCallback() {
            @Override
            public void onAdDismissedFullScreenContent() {
                //Called when fullscreen content is dismissed.

                Constants.inter_adOverlap = false;

                if (loadingdialog != null && loadingdialog.isShowing()) {
                    loadingdialog.dismiss();
                }

                CreateSDKApplication.INTER_SHOWN = false;

                adLoadingLayout.setVisibility(View.GONE);
                library.saveBoolean("privacy_start_clicked", false, context);

                Log.e("TAG", "onAdDismissedFullScreenContent");
            }

            @Override
            public void onAdFailedToShowFullScreenContent(AdError adError) {

                Constants.inter_adOverlap = false;

                if (loadingdialog != null && loadingdialog.isShowing()) {
                    loadingdialog.dismiss();
                }

                library.saveBoolean("privacy_start_clicked", false, context);
                //Called when fullscreen content failed to show.
                adLoadingLayout.setVisibility(View.GONE);
                showLanguage();
                Log.e("TAG", "onAdFailedToShowFullScreenContent");
            }

            @Override
            public void onAdShowedFullScreenContent() {
                Constants.inter_adOverlap = true;
                CreateSDKApplication.INTER_SHOWN = true;

                // The overlay and dialog are removed half a second after the ad appears, so they
                // stay behind it while it takes the screen; the language step is set up underneath
                // at once.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (loadingdialog != null && loadingdialog.isShowing()) {
                            loadingdialog.dismiss();
                        }

                        library.saveBoolean("privacy_start_clicked", false, context);
                        adLoadingLayout.setVisibility(View.GONE);

                    }
                }, 500);

                showLanguage();
                //Called when fullscreen content is shown.
                Log.d("TAG", "The ad was shown.");
            }
        });

        // countdownStart is set just before show, so the countdown cancels on its next tick
        // instead of firing onFinish over the ad.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                countdownStart = true;
                interstitial.show(LaunchActivity.this);
            }
        }, 500);
    }

    /**
     * Shows the one-time full-screen terms dialog. Online in mode 1, a loading dialog opens first,
     * so it sits under the terms dialog and is already up when the interstitial path starts.
     * Offline, on a launch where the picker has not yet been shown, the language picker is laid
     * out behind the dialog.
     */
    private void callTermsAndCondtition() {

        if (library.isConnectedToInternet()) {

            if (inter_splash.equals("1")) {

                showLoadingAdDialog();
            }

        } else {
            if (sharedPreferences.getBoolean("languageOnce", true)) {
                setLanguageDialog();
            }
        }

        AlertDialog.Builder builder = new AlertDialog.Builder(LaunchActivity.this, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        LayoutInflater inflater = getLayoutInflater();
        View dialogview = inflater.inflate(R.layout.terms_conditions_layout, null);
        builder.setView(dialogview);
        termsconditionalertDialog = builder.create();
        // Consumes the back key on release, so the dialog is left only through its start button.
        termsconditionalertDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
                    return true;
                }

                return false;
            }
        });
        builder.setCancelable(false);
        dialogview.findViewById(R.id.startbutton).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // commit writes synchronously, so termsncondonce is already false on disk before
                // the ad path starts, and the next launch skips this dialog even if the process
                // ends soon after.
                sharedPreferences.edit().putBoolean("termsncondonce", false).commit();
                // Tells the ad callbacks that a loading dialog may already be up, so they skip
                // opening another.
                library.saveBoolean("privacy_start_clicked", true, context);

                Log.e("privacy", sharedPreferences.getBoolean("privacy_start_clicked", false) + "");
                if (termsconditionalertDialog != null && termsconditionalertDialog.isShowing()) {
                    termsconditionalertDialog.dismiss();
                }


                IntestitialAdWithTimer();
            }
        });
        TextView privacytextview = (TextView) dialogview.findViewById(R.id.termstext);
        customTextView(privacytextview);
        termsconditionalertDialog.show();

    }

    /**
     * Builds the consent sentence with two tappable links. The lead-in is 30 characters and the
     * terms link 16, so the links span 30–46 and 69–84, with the 23-character joining phrase
     * between them.
     */
    private void customTextView(final TextView termslinks) {
        SpannableStringBuilder spanTxt = new SpannableStringBuilder("By Continuing, you accept our ");
        spanTxt.append("Term of services");
        // The first color span covers everything built so far, characters 0 to 46.
        spanTxt.setSpan(new ForegroundColorSpan(Color.BLACK), 0, spanTxt.length(), 0);
        // The terms link covers the last 16 characters appended, characters 30 to 46.
        spanTxt.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://apps.example/p/terms-and-conditions.html"));
                if (intent.resolveActivity(context.getPackageManager()) != null) {
                    startActivity(intent);
                } else {
                    Toast.makeText(context, "No browser available to open the link", Toast.LENGTH_SHORT).show();
                }
            }
        }, spanTxt.length() - "Term of services".length(), spanTxt.length(), 0);

        spanTxt.append(" and acknowledge of our");
        // 46 is where the lead-in and the terms link end, so this span colors only the joining
        // phrase, characters 46 to 69.
        spanTxt.setSpan(new ForegroundColorSpan(Color.BLACK), 46, spanTxt.length(), 0);
        spanTxt.append(" Privacy Policy");
        // The privacy link covers the final 15 characters, 69 to 84.
        spanTxt.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {

                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://apps.example/p/privacy-policy.html"));
                if (intent.resolveActivity(context.getPackageManager()) != null) {
                    startActivity(intent);
                } else {
                    Toast.makeText(context, "No browser available to open the link", Toast.LENGTH_SHORT).show();
                }
            }
        }, spanTxt.length() - " Privacy Policy".length(), spanTxt.length(), 0);
        // LinkMovementMethod routes taps on the TextView to the ClickableSpans; without it the
        // links would not respond.
        termslinks.setMovementMethod(LinkMovementMethod.getInstance());
        termslinks.setText(spanTxt, TextView.BufferType.SPANNABLE);

    }

    /**
     * Requests the native ad under the start button into layoutContainer. It is called on start,
     * after CategoryActivity returns, and on resume after a native ad click. Each call replaces
     * admobAdsObject.
     */
    private void displayNativeAdBelowStart() {
        layoutContainer = (LinearLayout) findViewById(R.id.layoutContainer);
        admobAdsObject = new AdmobAds(context, layoutContainer, "ca-app-pub-0000000000000000/1000000004", this);
        admobAdsObject.refreshAd("ca-app-pub-0000000000000000/1000000004");
    }

    /**
     * Requests the language-screen native ad twice into the same container, tagged original and
     * backup with different unit ids; afterwards admobAdsObject holds the backup loader.
     */
    private void displayNativeAd1() {
        nativeAdContainercrosslang = (LinearLayout) findViewById(R.id.nativeAdContainerlang);
        admobAdsObject = new AdmobAds(context, nativeAdContainercrosslang, "ca-app-pub-0000000000000000/1000000005", this);
        admobAdsObject.refreshAd_Lang("original");
        admobAdsObject = new AdmobAds(context, nativeAdContainercrosslang, "ca-app-pub-0000000000000000/1000000006", this);
        admobAdsObject.refreshAd_Lang("backup");
    }

    /**
     * Caps the ad wait at the loadingad preference in milliseconds, 20000 by default, ticking
     * every second. With the default, if an ad sets countdownStart at 3.2 s, the tick near 4 s
     * cancels the timer and onFinish never runs. A non-numeric value makes parseInt throw.
     */
    private void startTimer(String intersplash_remote) {

        String loadingtimer = sharedPreferences.getString("loadingad", "20000");
        int loadingTime = Integer.parseInt(loadingtimer);

        Log.e("TAG", "loadingTime---" + loadingTime);
        countDownTimer = new CountDownTimer(loadingTime, 1000) {
            public void onTick(long millisUntilFinished) {
                Log.e("TAG", "onTick " + countdownStart);
                if (countdownStart) {
                    Log.e("TAG", "adloaded inside: tick countdowm " + countdownStart);
                    countDownTimer.cancel();
                }

                Log.e("TAG", "inter milisec: " + millisUntilFinished + " sec: " + millisUntilFinished / 1000);
            }

            // Runs only when no ad path claimed the wait in time: it moves to the language step,
            // closes any loading dialog and hides the overlay.
            public void onFinish() {
                Log.e("TAG", "OnFinish: " + intersplash_remote);
                showLanguage();

                if (loadingdialog != null && loadingdialog.isShowing()) {
                    loadingdialog.dismiss();
                }
                countdownStart = false;
                switch (intersplash_remote) {
                    case "1":
                        Log.e("TAG", "OnFinish:1 " + intersplash_remote);
                        if (Constants.inter_adOverlap) {
                            if (loadingdialog != null && loadingdialog.isShowing()) {
                                loadingdialog.dismiss();
                            }
                        }
                        break;
                    case "2":
                        Log.e("TAG", "OnFinish:2 " + intersplash_remote);
                        if (Constants.adOverlap && Constants.inter_adOverlap) {
                            if (loadingdialog != null && loadingdialog.isShowing()) {
                                loadingdialog.dismiss();
                            }
                        }
                        break;
                }

                if (adLoadingLayout != null && adLoadingLayout.getVisibility() == View.VISIBLE) {
                    adLoadingLayout.setVisibility(View.GONE);
                }
            }
        }.start();
    }


    /**
     * Loads an interstitial in the role named by remoteAdValue and shows it a second after
     * loading. InterstitialAd is the primary splash ad. Inter1_Fails_ShowInter2 is treated the
     * same on load, but the delayed runnable does not show it. OpenAdFailedInterstitial is shown
     * only after the app-open ad has reported failure.
     */
    private void setAdmodAds(final String remoteAdValue, String INTERSTITIAL_AT_LAUNCHAd) {
        InterstitialAd.load(this, INTERSTITIAL_AT_LAUNCHAd,
                new AdRequest.Builder().build(), new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
                        super.onAdLoaded(interstitialAd);

                        switch (remoteAdValue) {
                            case "InterstitialAd":
                            case "Inter1_Fails_ShowInter2":
                                Constants.inter_adOverlap = true;
                                if (!sharedPreferences.getBoolean("privacy_start_clicked", false)) {
                                    showLoadingAdDialog();

                                    Log.e("privacyclicked", "" + sharedPreferences.getBoolean("privacy_start_clicked", false));
                                }

                                Log.e("TAG", "interstitial ad 1 onAdLoaded");
                                break;

                            case "OpenAdFailedInterstitial":
                                if (!sharedPreferences.getBoolean("privacy_start_clicked", false)) {
                                    if (getOpenAdResult != null && getOpenAdResult.equals("onOpenAdFailed")) {
                                        showLoadingAdDialog();
                                    }
                                }
                                break;

                        }
                        // Stored in the field because the delayed show and the content callbacks
                        // read it later and clear it when they finish.
                        interstitial = interstitialAd;

                        Log.e("TAG1", "onAdLoaded");
                        // Stops the countdown on its next tick; from here the ad callbacks are
                        // responsible for ending the wait.
                        countdownStart = true;

                        interstitial.setOnPaidEventListener(new OnPaidEventListener() {
                            @Override
                            public void onPaidEvent(@NonNull AdValue adValue) {
                                library.Paid_Ad_Impression(adValue, INTERSTITIAL_AT_LAUNCHAd);
                                library.Daily_Ads_Revenue(adValue);
                            }
                        });
                        interstitial.setFullScreenContentCallback(new FullScreenContentCallback() {
                            @Override
                            public void onAdDismissedFullScreenContent() {
                                //Called when fullscreen content is dismissed.
                                Log.e("TAG1", "onAdDismissedFullScreenContent");
                                Constants.inter_adOverlap = false;

                                if (loadingdialog != null && loadingdialog.isShowing()) {
                                    loadingdialog.dismiss();
                                }

                                CreateSDKApplication.INTER_SHOWN = false;
                                library.saveBoolean("privacy_start_clicked", false, context);
                                interstitial = null;
                            }


                            @Override
                            public void onAdFailedToShowFullScreenContent(AdError adError) {

                                Constants.inter_adOverlap = false;

                                if (loadingdialog != null && loadingdialog.isShowing()) {
                                    loadingdialog.dismiss();
                                }

                                CreateSDKApplication.INTER_SHOWN = false;

                                library.saveBoolean("privacy_start_clicked", false, context);
                                adLoadingLayout.setVisibility(View.GONE);

                                showLanguage();
                                //Called when fullscreen content failed to show.
                                interstitial = null;
                                Log.e("TAG1", "onAdFailedToShowFullScreenContent");
                            }

                            @Override
                            public void onAdShowedFullScreenContent() {
                                //Called when fullscreen content is shown.

                                Log.e("TAG1", "onAdShowedFullScreenContent");

                                Constants.inter_adOverlap = true;
                                CreateSDKApplication.INTER_SHOWN = true;

                                new Handler().postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (loadingdialog != null && loadingdialog.isShowing()) {
                                            loadingdialog.dismiss();
                                        }


                                        library.saveBoolean("privacy_start_clicked", false, context);
                                        adLoadingLayout.setVisibility(View.GONE);
                                    }
                                }, 500);

                                showLanguage();
                            }
                        });

                        // The loading dialog is on screen during the one-second delay.
                        // interstitial is checked again because a callback may have cleared it in
                        // the meantime.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                switch (remoteAdValue) {
                                    case "InterstitialAd":
                                        Log.e("TAG", "InterstitialAd setadmobads");
                                        if (interstitial != null) {
                                            interstitial.show(LaunchActivity.this);
                                        }
                                        break;
                                    case "OpenAdFailedInterstitial":
                                        Log.e("TAG", "OpenAdResult  getOpenAdResult: " + getOpenAdResult);
                                        if (getOpenAdResult != null && getOpenAdResult.equals("onOpenAdFailed")) {
                                            if (interstitial != null) {
                                                interstitial.show(LaunchActivity.this);
                                            }
                                        }
                                        break;
                                }

                            }
                        }, 1000);
                    }

                    @Override
                    public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                        super.onAdFailedToLoad(loadAdError);
                        Log.e("TAG1", " onAdFailedToLoad");
                        Log.e("TAG", loadAdError.getMessage());
                        interstitial = null;
                        Constants.inter_adOverlap = false;
                        CreateSDKApplication.INTER_SHOWN = false;

                        // On failure the role picks the next step. The OpenAdFailedInterstitial
                        // role records its failure and ends the wait only if the app-open ad has
                        // failed too. The primary roles hand over to the second interstitial
                        // through interstitalAdCallBack.
                        switch (remoteAdValue) {
                            case "OpenAdFailedInterstitial":
                                getInterAdResult = "InterstitiaAdFailed";
                                adLoadingLayout.setVisibility(View.GONE);
                                if (getOpenAdResult != null && getOpenAdResult.equals("onOpenAdFailed")) {
                                    Log.e("TAG", " inside Interstitial Ad - onAdFailedToLoad");
                                    countdownStart = true;
                                    showLanguage();
                                    adLoadingLayout.setVisibility(View.GONE);
                                }
                                break;
                            case "InterstitialAd":
                            case "Inter1_Fails_ShowInter2":
                                getInter1AdResult = "interAdfailed";
                                interstitalAdCallBack.setResultInterAd("onInter1AdFailed");
                                interstitial = null;
                                break;

                        }


                    }

                });
    }

    /**
     * The last step of every splash path. The picker opens only when nativelanguage is 1 and it
     * has not been shown before, and then the overlay stays until the picker's done button hides
     * it. In every other case the overlay is hidden here.
     */
    public void showLanguage() {
        Log.e("SPLASH", "showLanguage");
        String laung_sel = sharedPreferences.getString("nativelanguage", "1");
        boolean showLangDialoOnce = sharedPreferences.getBoolean("languageOnce", true);
        System.out.println("laung_sel" + laung_sel);
        System.out.println("showLangDialoOnce" + showLangDialoOnce);
        if (laung_sel.equals("1")) {
            if (showLangDialoOnce) {
                setLanguageDialog();
            } else {
                Log.e("SPLASH", "setLanguageDialog else");
                adLoadingLayout.setVisibility(View.GONE);
            }
        } else {
            Log.e("SPLASH", "setLanguageDialog else");
            adLoadingLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Shows the language list in the langLay panel over the splash. languageOnce is written false
     * through Library before the list is built, and the current choice is read from
     * languageToLoad, which defaults to en.
     */
    public void setLanguageDialog() {
        Log.e("SPLASH", "setLanguageDialog");
        library.saveBoolean("languageOnce", false, context);
        launchDataPreferences1 = PreferenceManager.getDefaultSharedPreferences(context);
        prefsEditor = launchDataPreferences1.edit();
        languageToLoad = launchDataPreferences1.getString("languageToLoad", "en");

        donelang = (ImageView) findViewById(R.id.donelang);
        langLay = (LinearLayout) findViewById(R.id.langLay);

        langLay.setVisibility(View.VISIBLE);
        RecyclerView recycler_language = (RecyclerView) findViewById(R.id.recycler_language);
        recycler_language.setNestedScrollingEnabled(false);
        RecyclerView.LayoutManager layoutManager1 = new LinearLayoutManager(LaunchActivity.this, LinearLayoutManager.VERTICAL, false);
        String[] languagenamearray = LaunchActivity.this.getResources().getStringArray(R.array.languagenames);
        final TypedArray languageflagarray = getResources().obtainTypedArray(R.array.languageflags);
        // The codes line up by index with the languagenames and languageflags resource arrays, so
        // all three need the same order and length; there are 13 entries here.
        String[] presslanguagename = {"en", "zh", "ru", "fr", "es", "ar", "ja", "de", "ko", "pt", "it", "in", "nl"};
        LanguageAdapter adapter = new LanguageAdapter(languagenamearray, languageflagarray, context, presslanguagename);
        recycler_language.setLayoutManager(layoutManager1);
        recycler_language.setAdapter(adapter);


        if (library.isConnectedToInternet()) {
            Log.e("internet", "internet connected");

            // Only width and height carry over into the new params. While online, the bottom
            // margin reserves space below the list.
            FrameLayout.LayoutParams param = new FrameLayout.LayoutParams(recycler_language.getLayoutParams());
            param.setMargins(0,0,0,(int)getResources().getDimension(R.dimen.dimen450));

            recycler_language.setLayoutParams(param);

        }


        // INVISIBLE keeps the panel's layout space. Hiding the overlay as well ends the splash.
        donelang.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                langLay.setVisibility(View.INVISIBLE);
                adLoadingLayout.setVisibility(View.GONE);
            }
        });

    }

    /**
     * Asks for POST_NOTIFICATIONS through XXPermissions. notification_req becomes true on a full
     * grant or on an ordinary denial, so the request is not repeated. It becomes false on a
     * permanent denial, so loadAdsWithTimer asks again on the next launch.
     */
    private void reqestPermissions() {
        XXPermissions.with(this)
                // Request a single permission
                .permission("android.permission.POST_NOTIFICATIONS")

                .request(new OnPermissionCallback() {

                    @Override
                    public void onGranted(List<String> permissions, boolean all) {
                        // A partial grant records nothing, so the next launch asks again.
                        if (!all) {
                            return;
                        }
                        SharedPreferences.Editor editor = notificationprefs.edit();
                        editor.putBoolean("notification_req", true);
                        editor.apply();


                    }

                    @Override
                    public void onDenied(List<String> permissions, boolean never) {
                        SharedPreferences.Editor editor = notificationprefs.edit();
                        if (never) {
                            editor.putBoolean("notification_req", false);
                            editor.apply();
                        } else {
                            editor.putBoolean("notification_req", true);
                            editor.apply();
                        }

                    }
                });
    }

    /**
     * Each call builds a new full-screen, transparent dialog showing Loading ad, and the field
     * then points at the newest one.
     */
    public void showLoadingAdDialog() {
        Log.e("TAG", "showLoadingAdDialog");
        loadingdialog = new Dialog(context, R.style.Theme_AppCompat);
        try {
            loadingdialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        } catch (Exception e) {
            e.printStackTrace();
        }
        loadingdialog.setContentView(R.layout.loading_ad);
        TextView txtloading = (TextView) loadingdialog.findViewById(R.id.textloading);
        txtloading.setText("Loading ad");
        loadingdialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // Cancelable, so the user can back out of the dialog while the ad loads; the ad callbacks
        // check isShowing before dismissing.
        loadingdialog.setCancelable(true);
        loadingdialog.show();

    }

    /**
     * After a native ad click took the user away, coming back requests a fresh native ad below the
     * start button and clears the flag.
     */
    @Override
    protected void onResume() {
        if (adClicked) {
            Log.e("adrefresh", "refreshed");
            displayNativeAdBelowStart();
            adClicked = false;
        }
        super.onResume();
    }

    /**
     * Fetches the version record through Retrofit and stores its getOutDoingPhtVersion value as
     * fbOutDoingVersion in the user preferences. An empty body or a failed call only logs, leaving
     * any earlier stored value in place.
     */
    private void LoadVersionFirebase() {
        Call<VersionList> call = RetroClient.getApiService().getVersion();
        call.enqueue(new Callback<VersionList>() {
            @Override
            public void onResponse(Call<VersionList> call, Response<VersionList> response) {
                VersionList body = response.body();
                if (body == null) {
                    Log.w("AppVersion", "Firebase Version Failure");
                    return;
                }
                SharedPreferences sharedPreferencevals;
                SharedPreferences.Editor editor1;
                sharedPreferencevals = LaunchActivity.this.context.getSharedPreferences("user", Context.MODE_PRIVATE);
                editor1 = sharedPreferencevals.edit();
                editor1.putInt("fbOutDoingVersion", body.getOutDoingPhtVersion());
                editor1.commit();
                Log.w("AppVersion", body.getOutDoingPhtVersion() + "Version-OutDG");
            }

            @Override
            public void onFailure(Call<VersionList> call, Throwable t) {
                Log.w("AppVersion", "Firebase Version Failure");

            }
        });

    }

    private void admobNativeAdinit() {
        admobAdsObject1 = new AdmobAds(context, "ca-app-pub-0000000000000000/1000000007");
        admobAdsObject1.refreshAd_dialog();

    }

    /**
     * While the overlay is visible, back does nothing. Once it is gone, back deletes the pictures
     * folder and ends the process with System.exit. The outer else covers an activity whose
     * overlay was never looked up; there the language panel is closed first if it is showing.
     */
    @Override
    public void onBackPressed() {
        if (adLoadingLayout != null) {
            if (adLoadingLayout.getVisibility() == View.VISIBLE) {

            } else if (adLoadingLayout.getVisibility() == View.GONE) {

                try {
                    File folder1 = new File(AppUtils.PICTURES_FOLDER);

                    if (folder1.exists()) {
                        DeleteRecursive(folder1);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                System.exit(0);
                super.onBackPressed();
            }
        } else {
            if (langLay != null) {
                if (langLay.getVisibility() == View.VISIBLE) {
                    langLay.setVisibility(View.GONE);
                } else {
                    System.exit(0);
                    super.onBackPressed();
                }
            } else {
                System.exit(0);
                super.onBackPressed();
            }

        }


    }

    void exitConfirmDialog(boolean adloading) {

        final Dialog dialog = new Dialog(context, R.style.Theme_Dialog);
        try {
            dialog.getWindow().getAttributes().windowAnimations = R.style.PauseDialogAnimation;
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        } catch (Exception e) {
            e.printStackTrace();
        }
        dialog.setContentView(R.layout.exit_confirm_dialog_layout);
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        dialog.setCancelable(true);

        final TextView btnYes = (TextView) dialog
                .findViewById(R.id.btnYes);

        final TextView btnNo = (TextView) dialog
                .findViewById(R.id.btnNo);


        btnYes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                finish();
                if (dialog != null) {
                    dialog.dismiss();
                }

                if (isConnectedToInternet()) {
                    actionView("http://market.android.com/search?q=pub:Sample+Studio");
                } else {
                    Toast.makeText(getApplicationContext(), "Please check internet connection", Toast.LENGTH_SHORT).show();
                }
                System.exit(0);
            }
        });


        btnNo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dialog != null) {
                    dialog.dismiss();
                    System.exit(0);
                }
                finish();
            }
        });

    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.txt_start:
                if (isClicked) {
                    return;
                }
                // Set before starting the activity, so a second tap within a second returns at the
                // check above.
                isClicked = true;

                // Debounce repeated taps for one second.
                v.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        isClicked = false;
                    }
                }, 1000);

                // Started for a result with code 50, so onActivityResult can reload the native ad
                // when the user returns.
                startActivityForResult(new Intent(LaunchActivity.this, CategoryActivity.class), AdsResult);

                break;

            case R.id.popupButton:
                requestPopup.clearAnimation();
                animation.cancel();
                animation.reset();
                requestPopup.setVisibility(View.INVISIBLE);
                requestPopup.setEnabled(false);
                layoutContainer.setVisibility(View.VISIBLE);
                IsNativeAdVisible = true;
                if (layoutContainer.getVisibility() == View.VISIBLE) {
                    if (isNativeInstall) {
                        NativeAdView adView = (NativeAdView) LaunchActivity.this
                                .getLayoutInflater()
                                .inflate(R.layout.ad_unified, null);
                        populateUnifiedNativeAdView(adviewNative, adView);
                        layoutContainer.removeAllViews();
                        layoutContainer.setVisibility(View.VISIBLE);
                        layoutContainer.setBackgroundResource(R.drawable.shape_roundedwhite);
                        layoutContainer.addView(adView);
                    }
                }
                break;
        }
    }



    /**
     * Binds a loaded native ad into the inflated ad_unified view: the media view gets a third of
     * the screen height (800 px on a screen 2400 px tall), followed by the headline, body, call to
     * action and optional icon. The close button clears the container and requests a new popup ad.
     */
    public void populateUnifiedNativeAdView(NativeAd nativeAd, NativeAdView adView) {
        // Set the media view.
        VideoController vc = nativeAd.getMediaContent().getVideoController();
        vc.setVideoLifecycleCallbacks(new VideoController.VideoLifecycleCallbacks() {
            @Override
            public void onVideoEnd() {
                super.onVideoEnd();
            }
        });
        int height = getResources().getDisplayMetrics().heightPixels;
        MediaView mediaView = adView.findViewById(R.id.popup_appinstall_image);
        ViewGroup.LayoutParams params = mediaView.getLayoutParams();

        params.height = (int) (height / 3f);
        mediaView.setLayoutParams(params);
        adView.setMediaView(mediaView);

        // Set other ad assets.
        adView.setHeadlineView(adView.findViewById(R.id.popup_appinstall_headline));
        adView.setBodyView(adView.findViewById(R.id.popup_appinstall_body));
        adView.setCallToActionView(adView.findViewById(R.id.popup_appinstall_call_to_action));
        adView.setIconView(adView.findViewById(R.id.popup_appinstall_app_icon));
        adView.findViewById(R.id.close_ad_popup).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                layoutContainer.removeAllViews();
                layoutContainer.setVisibility(View.GONE);
                IsNativeAdVisible = false;
                refreshAdPopUP();
            }
        });

        ((TextView) adView.getHeadlineView()).setText(nativeAd.getHeadline());
        ((TextView) adView.getBodyView()).setText(nativeAd.getBody());
        ((Button) adView.getCallToActionView()).setText(nativeAd.getCallToAction());


        // The icon is optional in a native ad; without one, its view is hidden so that no empty
        // frame remains.
        if (nativeAd.getIcon() == null) {
            adView.getIconView().setVisibility(View.GONE);
        } else {
            ((ImageView) adView.getIconView()).setImageDrawable(nativeAd.getIcon().getDrawable());
            adView.getIconView().setVisibility(View.VISIBLE);
        }
        // Assign native ad object to the native view.
        adView.setNativeAd(nativeAd);
    }

    public boolean permissionGranted(Activity activity, String permission) {
        final boolean[] flag = {false};
        Dexter.withActivity(activity)
                .withPermission(permission)
                .withListener(new PermissionListener() {
                    @Override
                    public void onPermissionGranted(PermissionGrantedResponse response) {
                        flag[0] = true;
                        Intent i = new Intent(activity, CategoryActivity.class);
                        startActivityForResult(i, AdsResult);
                    }

                    @Override
                    public void onPermissionDenied(PermissionDeniedResponse response) {

                        if (response.isPermanentlyDenied()) {
                            LaunchActivity.this.showSettingsDialog(activity);
                        }
                    }

                    @Override
                    public void onPermissionRationaleShouldBeShown(PermissionRequest permission, PermissionToken token) {
                        showPermissionDialog(activity, token);
                    }
                }).check();
        return flag[0];
    }

    /**
     * Rationale dialog for a Dexter request: OK continues the pending system request and Cancel
     * cancels it, and the dismiss listener also calls cancelPermissionRequest.
     */
    private void showPermissionDialog(Activity activity, final PermissionToken permissionToken) {
        new AlertDialog.Builder(activity).setMessage(R.string.MSG_ASK_PERMISSION)
                .setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        permissionToken.cancelPermissionRequest();
                    }
                })
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        permissionToken.continuePermissionRequest();
                    }
                })
                .setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        permissionToken.cancelPermissionRequest();
                    }
                })
                .show();
    }


    /**
     * Offers to open this app's settings page after a permission was refused; Cancel only closes
     * the dialog.
     */
    private void showSettingsDialog(final Activity activity) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setTitle("Need Permissions");
        builder.setMessage("This app needs permissions to use this feature. You can grant them in app settings.");
        builder.setPositiveButton("GOTO SETTINGS", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
                openSettings(activity);
            }
        });
        builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
            }
        });
        builder.show();
    }

    /**
     * Builds a package URI for this app, so the details-settings action opens this app's own page
     * rather than a list.
     */
    private void openSettings(Activity activity) {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        Uri uri = Uri.fromParts("package", activity.getPackageName(), null);
        intent.setData(uri);
        activity.startActivityForResult(intent, 101);
    }

    private void refreshAdPopUP() {

        if (isConnectedToInternet()) {
            AdLoader.Builder builder = new AdLoader.Builder(context, "ca-app-pub-0000000000000000/1000000008");
            builder.forNativeAd(
                    new NativeAd.OnNativeAdLoadedListener() {
                        @Override
                        public void onNativeAdLoaded(NativeAd unifiedNativeAd) {
                            isNativeInstall = true;
                            Bitmap bm = null;
                            try {
                                if (unifiedNativeAd.getIcon() != null) {
                                    Drawable myDrawable = unifiedNativeAd.getIcon().getDrawable();
                                    if (myDrawable != null) {
                                        bm = ((BitmapDrawable) myDrawable).getBitmap();
                                    }
                                } else {
                                    bm = BitmapFactory.decodeResource(getResources(), R.drawable.ic_action_ads);
                                }
                            } catch (Exception exception) {
                                bm = BitmapFactory.decodeResource(getResources(), R.drawable.ic_action_ads);
                            }

                            popUpImageView.setImageBitmap(bm);
                            adviewNative = unifiedNativeAd;
                            requestPopup.setVisibility(View.VISIBLE);
                            requestPopup.setEnabled(true);
                            requestPopup.startAnimation(animation);
                        }
                    });

            VideoOptions videoOptions = new VideoOptions.Builder().setStartMuted(true).build();
            builder.withNativeAdOptions(new NativeAdOptions.Builder().setVideoOptions(videoOptions).build());
            AdLoader adLoader = builder.withAdListener(new com.google.android.gms.ads.AdListener() {
                @Override
                public void onAdFailedToLoad(LoadAdError loadAdError) {

                }
            }).build();
            adLoader.loadAd(new AdRequest.Builder().build());
        }
    }

    private boolean hasPermission(String permission) {
        return getApplicationContext().getPackageManager().checkPermission(permission, getApplicationContext().getPackageName()) == PackageManager.PERMISSION_GRANTED;
    }

    private boolean isAboveLollipop() {
        return Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP_MR1;
    }

    /**
     * Only request code 1 is handled. On API 33 and above, a grant starts CategoryActivity without
     * a result code; below that, launchMainScreen uses code 50, so the native ad reloads on
     * return. A denial or an empty result array, as when the request is interrupted, leads to the
     * settings dialog.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        switch (requestCode) {
            case REQUEST_EXTERNAL_STORAGE:
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    if (grantResults.length > 0
                            && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                        startActivity(new Intent(LaunchActivity.this, CategoryActivity.class));
                    } else {
                        showSettingsDialog(LaunchActivity.this);
                    }

                } else {
                    if (grantResults.length > 0
                            && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                        launchMainScreen();
                    } else {
                        showSettingsDialog(LaunchActivity.this);
                    }
                }
                break;

        }


    }

    /**
     * Opens the link with ACTION_VIEW when a network is up; any exception while starting the
     * activity, such as no handler, is swallowed, and offline the user gets a toast.
     */
    public void actionView(String link) {

        if (isConnectedToInternet()) {

            try {
                Intent browserIntent = new Intent(Intent.ACTION_VIEW);
                browserIntent.setData(Uri.parse(link));
                startActivity(browserIntent);
            } catch (Exception e) {
            }
        } else {
            Toast.makeText(this,
                    "Please Check Internet Connection..", Toast.LENGTH_SHORT).show();
        }

    }

    /**
     * Returns true as soon as any network listed by the ConnectivityManager is CONNECTED; no
     * networks, a missing service or an exception all give false.
     */
    public boolean isConnectedToInternet() {
        try {
            ConnectivityManager conMgr = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
            if (conMgr != null) {
                NetworkInfo info[] = conMgr.getAllNetworkInfo();
                if (info != null) {
                    for (int i = 0; i < info.length; i++) {
                        if (info[i].getState() == NetworkInfo.State.CONNECTED) {
                            return true;
                        }
                    }
                }
            }
        } catch (Exception e) {
        }
        return false;
    }

    /**
     * Cleans up working folders and the install receiver. The temp folder gets a plain
     * File.delete, which removes only a file or an empty directory, while the chooser folder is
     * emptied recursively. Unregistering is skipped when br is null, and a failure there is only
     * logged.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        try {
            File file = new File(AppUtils.TEMP_FOLDER_NAME);
            if (file.exists()) {
                file.delete();
            }
            File file1 = new File(AppUtils.BICHOOSER_FOLDER);
            if (file1.exists()) {
                DeleteRecursive(file1);
            }

        } catch (Exception e) {

        }

        try {
            if (br != null) {
                unregisterReceiver(br);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    /**
     * Depth first: each child is deleted before its parent, since File.delete cannot remove a
     * non-empty directory, and each child's path is then passed to deleteFromGallery.
     */
    void DeleteRecursive(File fileOrDirectory) {

        currentapiVersion = Build.VERSION.SDK_INT;
        if (fileOrDirectory.isDirectory()) {
            for (File child : fileOrDirectory.listFiles()) {
                DeleteRecursive(child);
                deleteFromGallery(child.getPath());
            }
        }
        fileOrDirectory.delete();


    }

    /**
     * Removes the media-store row for a path, found through its DATA column. DeleteRecursive
     * deletes the file before calling this, so the lookup mainly drops the stale gallery entry.
     * With no row found, the file is deleted if still present and ScanFile refreshes the gallery
     * for that path.
     */
    private void deleteFromGallery(String path) {


        String[] projection = {MediaStore.Images.Media._ID};

        // Match on the file path
        String selection = MediaStore.Images.Media.DATA + " = ?";
        String[] selectionArgs = new String[]{path};

        // Query for the ID of the media matching the file path
        Uri queryUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
        ContentResolver contentResolver = getContentResolver();
        Cursor c = contentResolver.query(queryUri, projection, selection, selectionArgs, null);

        try {
            if (c.moveToFirst()) {

                // We found the ID. Deleting the item via the content provider will also remove the file
                long id = c.getLong(c.getColumnIndexOrThrow(MediaStore.Images.Media._ID));
                Uri deleteUri = ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, id);
                contentResolver.delete(deleteUri, null, null);

            } else {

                // File not found in media store DB
                File file1 = new File(path);

                file1.delete();
                new ScanFile().refreshGallery(this, path, currentapiVersion);
            }
        } finally {
            // The cursor is closed in finally, so it is released whether or not a row was found or
            // the delete threw.
            c.close();
        }
    }

    /**
     * Both the package name and the banner URL extras must be present; then the promotion dialog
     * opens and the package name is saved in the cross-promotion preferences.
     */
    void fcmNotificationProccessing() {
        Intent intent = getIntent();
        if (intent != null) {
            appPackageNameFromFCM = intent.getStringExtra(AppUtils.APP_PACKAGE_NAME);
            appPackageUrlFromFCM = intent.getStringExtra(AppUtils.APP_BANNER_URL);
            if (appPackageNameFromFCM != null && appPackageUrlFromFCM != null) {
                launchFCMDialog();
                getApplicationContext()
                        .getSharedPreferences(AppUtils.FCM_CROSS_PROMO_PREF, MODE_PRIVATE)
                        .edit().putString("appPackageNameFromFCM", appPackageNameFromFCM)
                        .apply();
            }
        }
        Log.d("onCreate", "appPackageUrlFromFCM: " + appPackageNameFromFCM);
    }

    /**
     * Full-screen promotion dialog. The banner image is sized from the screen width: a 1080 px
     * width gives a 972 by 1080 px box, 90 percent of the width and as tall as the screen is wide.
     * Tapping the image opens the store page for the package and logs a SELECT_CONTENT analytics
     * event.
     */
    void launchFCMDialog() {
        final Dialog dialog = new Dialog(this, android.R.style.Theme_DeviceDefault_NoActionBar_Fullscreen);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.getWindow().getAttributes().windowAnimations = R.style.FCMDialogAnimation;
        dialog.setContentView(R.layout.launch_fcm_dialog);
        dialog.setCancelable(false);
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        dialog.setCancelable(true);

        final ImageView ad_close = (ImageView) dialog.findViewById(R.id.ad_close);
        ad_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dialog != null) {
                    dialog.dismiss();
                }
            }
        });

        FrameLayout layoutContainer_dialog = (FrameLayout) dialog.findViewById(R.id.layoutContainer_dialog);
        layoutContainer_dialog.setVisibility(View.VISIBLE);

        final ImageView adImage = layoutContainer_dialog.findViewById(R.id.image);

        ViewGroup.LayoutParams lParams = adImage.getLayoutParams();
        lParams.width = width - (width / 10);
        adImage.getLayoutParams().height = width;

        try {
            if (appPackageUrlFromFCM != null) {
                // Picasso resizes into the same box, and with NO_CACHE and NO_STORE it neither
                // reads nor writes its memory cache, so each dialog loads the banner again; the
                // close icon is made visible only after the image arrives.
                Picasso.get()
                        .load(appPackageUrlFromFCM)
                        .resize(width - (width / 10), width)
                        .placeholder(R.drawable.progress_animation)
                        .error(R.drawable.error)
                        .memoryPolicy(MemoryPolicy.NO_CACHE, MemoryPolicy.NO_STORE)
                        .into(adImage, new com.squareup.picasso.Callback() {
                            @Override
                            public void onSuccess() {
                                ad_close.setVisibility(View.VISIBLE);
                            }

                            @Override
                            public void onError(Exception e) {

                            }
                        });

            }
            adImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A market URI opens the store app's details page for the promoted package.
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageNameFromFCM)));
                    if (dialog != null) {
                        dialog.dismiss();
                    }

                    try {
                        Bundle bundle = new Bundle();
                        bundle.putString(FirebaseAnalytics.Param.ITEM_ID, appPackageNameFromFCM);
                        bundle.putString(FirebaseAnalytics.Param.ITEM_NAME, "clicked");
                        bundle.putString(FirebaseAnalytics.Param.CONTENT_TYPE, "image");
                        mFirebaseAnalytics.logEvent(FirebaseAnalytics.Event.SELECT_CONTENT, bundle);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });


        } catch (Exception e) {
            e.printStackTrace();
        }
        dialog.show();
    }


    /**
     * Handles extras delivered while the activity already exists. A push of type test type shows
     * its message as a toast. A promotion push with both package and banner extras stores the
     * package name and opens the promotion dialog, as fcmNotificationProccessing does at launch.
     */
    @Override
    public void onNewIntent(Intent intent) {
        Bundle bundle = intent.getExtras();
        if (bundle != null) {
            if (bundle.containsKey("type")) {
                String type = bundle.getString("type");
                if (type.equals("test type")) {
                    Toast.makeText(LaunchActivity.this, bundle.getString("message"),
                            Toast.LENGTH_SHORT).show();

                }

            }
            appPackageNameFromFCM = intent.getStringExtra(AppUtils.APP_PACKAGE_NAME);
            appPackageUrlFromFCM = intent.getStringExtra(AppUtils.APP_BANNER_URL);
            Log.d("onNewIntent", "appPackageNameFromFCM: " + appPackageNameFromFCM);
            if (appPackageNameFromFCM != null && appPackageUrlFromFCM != null) {

                getApplicationContext()
                        .getSharedPreferences(AppUtils.FCM_CROSS_PROMO_PREF, MODE_PRIVATE)
                        .edit().putString("appPackageNameFromFCM", appPackageNameFromFCM)
                        .apply();
                launchFCMDialog();
            }
        }
    }

    void launchMainScreen() {
        Intent i = new Intent(LaunchActivity.this, CategoryActivity.class);
        startActivityForResult(i, AdsResult);

    }

    /**
     * On return from CategoryActivity with request code 50, reloads the native ad below the start
     * button when native_start is 1.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == AdsResult) {

            Log.e("TAGONACT", AdsResult + " ");

            native_start = sharedPreferences.getString("native_start", "1");
            if (native_start.equals("1")) {

                displayNativeAdBelowStart();
            }

            Log.e("refresh ad", "refresed");
        }
    }


    /**
     * App-open ad outcomes. A failure ends the wait only when getInterAdResult already records a
     * failed interstitial; otherwise the countdown ends it. A load shows the loading dialog,
     * unless privacy_start_clicked is set, and stops the countdown, leaving dismissDialog to end
     * the splash.
     */
    @Override
    public void setResult(String isSplashOpenAdFailed) {

        switch (isSplashOpenAdFailed) {
            case "onOpenAdFailed":
                Log.e("TAG", isSplashOpenAdFailed);
                if (getInterAdResult != null && getInterAdResult.equals("InterstitiaAdFailed")) {
                    Log.e("TAG", " inside onOpenAdFailed");
                    countdownStart = true;
                    showLanguage();
                    adLoadingLayout.setVisibility(View.GONE);
                }
                break;

            case "onOpenAdLoaded":
                Log.e("TAG", isSplashOpenAdFailed+!sharedPreferences.getBoolean("privacy_start_clicked", false));

                if (!sharedPreferences.getBoolean("privacy_start_clicked", false)) {

                        Log.e("TAG", "inside loadingad");
                        showLoadingAdDialog();


                }
                countdownStart = true;
                break;
        }
    }


    /**
     * Ends the splash for the app-open path in the same way the interstitial callbacks do: the
     * loading dialog closes, the language step runs, the flag is reset and the overlay is hidden.
     */
    @Override
    public void dismissDialog() {
        if (loadingdialog != null && loadingdialog.isShowing()) {
            loadingdialog.dismiss();
        }

        showLanguage();
        library.saveBoolean("privacy_start_clicked", false, context);
        adLoadingLayout.setVisibility(View.GONE);
    }

    // Lower-case hex MD5 digest of the given string
    public static final String md5(final String s) {
        final String MD5 = "MD5";
        try {
            // Create MD5 Hash
            MessageDigest digest = java.security.MessageDigest
                    .getInstance(MD5);
            // getBytes uses the platform default charset, and a null input throws here before any
            // hashing.
            digest.update(s.getBytes());
            byte messageDigest[] = digest.digest();

            // Create Hex String
            StringBuffer hexString = new StringBuffer();
            // Each byte is masked with 0xFF, so negative bytes print as positive hex: -1 becomes
            // ff, and 5 becomes 5, then padded to 05. A 16-byte digest gives 32 characters.
            for (int i = 0; i < messageDigest.length; i++) {
                String h = Integer.toHexString(0xFF & messageDigest[i]);
                while (h.length() < 2)
                    h = "0" + h;
                hexString.append(h);
            }
            return hexString.toString();

        } catch (NoSuchAlgorithmException e) {
        }
        // Reached only when the MD5 algorithm is unavailable, in which case the result is an empty
        // string.
        return "";
    }

    /**
     * Native ad click reported by the sharekit loaders; onResume uses the flag to fetch a fresh
     * native ad when the user comes back.
     */
    @Override
    public void onAdClicked() {
        Log.d("adclicked", "onAdClicked: ");
        adClicked = true;
    }


}
