/*
 * Loads one full-screen app-open ad with the Google Mobile Ads library and races that load against
 * a countdown whose length comes from default shared preferences. fetchAd starts the load and the
 * timer together. The load callbacks set the static countdownStart flag so the timer's next tick
 * cancels it. A timer that finishes first sets countDownFinished, so a late ad is dropped. A load
 * that wins is stored, stamped and passed straight to showAdIfAvailable, and each outcome is
 * logged as a Firebase Analytics event.
 */
package com.solvenix.android.Utils;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.View;

import com.solvenix.android.R;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.appopen.AppOpenAd;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.Date;

public class AppOpenManager {
    /**
     * Static, so it is shared by all managers: set when a load settles, read by each tick to stop
     * the timer, and reset when a countdown ends.
     */
    public static boolean countdownStart = false;
    public static boolean adDismissed = false;
    private static final String APPOPENAD = "ca-app-pub-0000000000000000/0000000000";
    private String LOG_TAG = "AppOpenManager";
    private AppOpenAd appOpenAd = null;
    private AppOpenAd.AppOpenAdLoadCallback loadCallback;
    /**
     * Static so that one manager does not show over an ad another manager is displaying; set only
     * once the ad reports it is on screen.
     */
    private static boolean isShowingAd = false;
    private SharedPreferences msharedPreferences;
    private SharedPreferences.Editor editor;
    private long loadTime = 0;
    CountDownTimer countDownTimer;
    /**
     * Set by onFinish; while true, the next successful load is logged as late and discarded
     * instead of shown, and the flag is then cleared.
     */
    public boolean  countDownFinished=false;

    public AppOpenManager(Activity activity) {
            fetchAd(activity);
    }

    /**
     * Returns before any load or timer starts when a stored ad is still usable; otherwise the
     * activity is kept by both callbacks and the timer for showing and for hiding the loading
     * view.
     */
    public void fetchAd(Activity currentActivity) {
        msharedPreferences=PreferenceManager.getDefaultSharedPreferences(currentActivity);
        editor =msharedPreferences.edit();

        // Have unused ad, no need to fetch another.
        if (isAdAvailable()) {
            Log.e("ADS_CH", "app open isAdAvailable ");
            return;
        }

        loadCallback =
                new AppOpenAd.AppOpenAdLoadCallback() {
                    // Marks the load as settled first, so the timer stops on its next tick
                    // whichever branch follows.
                    @Override
                    public void onAdLoaded(AppOpenAd ad) {
                        Log.e("ADS_CH", "onAdLoaded");
                        countdownStart=true;
                        if (countDownFinished){
                            countDownFinished=false;
                            Bundle bundle = new Bundle();
                            bundle.putString("open_ad", "Open ad loaded lately");
                            FirebaseAnalytics.getInstance(currentActivity).logEvent( "Open_ad_loaded_after_countdown", bundle);
                        }else {
                            // The ad is stored and stamped before calling showAdIfAvailable,
                            // because that method shows only what isAdAvailable accepts; with
                            // loadTime still zero, the age check would reject the ad.
                            appOpenAd = ad;
                            loadTime = (new Date()).getTime();
                            showAdIfAvailable(currentActivity);
                            Bundle bundle = new Bundle();
                            bundle.putString("open_ad", "Open ad shown before countdown");
                            FirebaseAnalytics.getInstance(currentActivity).logEvent( "Open_ad_shown_before_countdown", bundle);
                        }
                    }

                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        super.onAdFailedToLoad(loadAdError);
                        Log.e("ADS_CH", "onAdFailedToLoad");
                        Bundle bundle = new Bundle();
                        bundle.putString("open_ad", "Open ad failed to load");
                        FirebaseAnalytics.getInstance(currentActivity).logEvent( "Open_ad_failed", bundle);
                        // A failed load also counts as settled, so the countdown is cancelled
                        // rather than left to run out.
                        countdownStart=true;
                        if (currentActivity!=null) {
                            Log.e("ADS_CH", "onAdFailedToLoad");
                            currentActivity.findViewById(R.id.ad_loading_layout).setVisibility(View.GONE);
                        }
                    }
                };

        // An earlier manager whose load settled before its countdown ended leaves the static flag
        // set; cleared here so this countdown is not cancelled before its own load settles.
        countdownStart = false;
        AppOpenAd.load(currentActivity, APPOPENAD, getAdRequest(),
                AppOpenAd.APP_OPEN_AD_ORIENTATION_PORTRAIT, loadCallback);

        // The preference holds milliseconds as a string, 15000 when unset; a value that is not an
        // integer makes parseInt throw NumberFormatException.
        int loadingTime = Integer.parseInt(msharedPreferences.getString("loadingad", "15000"));
        Log.e("ADS_CH","loadingTime---"+loadingTime);

        // Ticks once a second; with 15000 ms the timer would finish after about fifteen seconds,
        // but if the load settles at three seconds the next tick cancels it and onFinish never
        // runs.
        countDownTimer = new CountDownTimer(loadingTime, 1000) {
            public void onTick(long millisUntilFinished) {
                Log.e("ADS_CH","onTick "+countdownStart);
                if (countdownStart){
                    Log.e("ADS_CH","adloaded inside: tick countdowm "+ countdownStart);
                    countDownTimer.cancel();
                }
                Log.e("ADS_CH","milisec: "+millisUntilFinished +" sec: "+millisUntilFinished / 1000);
            }

            // Reached only when no load settled in time: the loading view is hidden here, and
            // countDownFinished makes a later ad be discarded.
            public void onFinish() {
                countDownFinished=true;
                currentActivity.findViewById(R.id.ad_loading_layout).setVisibility(View.GONE);
                adDismissed=false;
                countdownStart=false;
                Log.e("ADS_CH","ontick loadCallback: "+loadCallback);
            }
        }.start();
    }

    /**
     * Shows the stored ad only when no ad is on screen and the stored one is fresh; otherwise it
     * only hides the loading view.
     */
    public void showAdIfAvailable(Activity currentActivity) {
        Log.e("ADS_CH","showAdIfAvailable ");
        // Only show ad if there is not already an app open ad currently showing
        // and an ad is available.
        if (!isShowingAd && isAdAvailable()) {
            Log.e("ADS_CH", "app open Will show ad");
            FullScreenContentCallback fullScreenContentCallback = new FullScreenContentCallback() {
                @Override
                public void onAdDismissedFullScreenContent() {
                    Log.e("ADS_CH", "onAdDismissedFullScreenContent");
                    // Set the reference to null so isAdAvailable() returns false.
                    appOpenAd = null;
                    // Clearing the static flag lets this manager or another one show the next ad.
                    isShowingAd = false;
                    adDismissed = true;
                }

                @Override
                public void onAdFailedToShowFullScreenContent(AdError adError) {
                    Log.e("ADS_CH", "onAdFailedToShowFullScreenContent");
                    adDismissed = true;
                    if (currentActivity != null) {
                        currentActivity.findViewById(R.id.ad_loading_layout).setVisibility(View.GONE);
                    }
                }

                @Override
                public void onAdShowedFullScreenContent() {
                    Log.e("ADS_CH", "onAdShowedFullScreenContent");
                    isShowingAd = true;
                }
            };
            appOpenAd.setFullScreenContentCallback(fullScreenContentCallback);
            appOpenAd.show(currentActivity);

        }
        else {
            currentActivity.findViewById(R.id.ad_loading_layout).setVisibility(View.GONE);
        }
    }

    private AdRequest getAdRequest(){
        return new AdRequest.Builder().build();
    }

    /**
     * An ad counts only if one is stored and it was loaded under four hours ago.
     */
    public boolean isAdAvailable() {
        return appOpenAd != null && wasLoadTimeLessThanNHoursAgo(4);
    }

    private boolean wasLoadTimeLessThanNHoursAgo(long numHours) {
        // Age is measured in milliseconds from loadTime; for four hours the limit is 3,600,000 × 4
        // = 14,400,000, so an ad stamped that long ago or longer is rejected.
        long dateDifference = (new Date()).getTime() - this.loadTime;
        long numMilliSecondsPerHour = 3600000;
        return (dateDifference < (numMilliSecondsPerHour * numHours));
    }
}
