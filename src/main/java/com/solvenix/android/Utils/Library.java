/*
 * Wraps a Context to provide app-wide helpers. These switch the resources locale, write single
 * values to the default preferences and check whether any network is connected. They also forward
 * AdMob paid-event revenue to Firebase Analytics through CreateSDKApplication's static fields.
 * Daily_Ads_Revenue adds each impression's revenue to "TroasCache" and sends an event only once
 * the total reaches 0.01, then resets the total.
 */
package com.solvenix.android.Utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.DisplayMetrics;
import android.util.Log;

import com.CreateSDKApplication;
import com.google.android.gms.ads.AdValue;

import java.util.Locale;

//helper class for locale, preferences, connectivity and ad revenue logging

public class Library {

    private Context context;

    public Library(Context context) {
        this.context = context;
    }

    /**
     * Changes the shared Resources configuration in place, so only resources loaded afterwards use
     * the new language.
     */
    public void updateLocale(String languageCode) {
        Locale locale = new Locale(languageCode);
        Resources resources = context.getResources();
        DisplayMetrics dm = resources.getDisplayMetrics();
        Configuration configuration = resources.getConfiguration();
        configuration.locale = locale;
        resources.updateConfiguration(configuration, dm);
    }

    /**
     * The save helpers write through the context passed in, not the stored field.
     */
    public void saveBoolean(String key, boolean value, Context context) {
        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(context).edit();
        editor.putBoolean(key, value);
        editor.apply();
    }

    public void saveInt(String key, Integer value, Context context) {
        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(context).edit();
        editor.putInt(key, value);
        editor.apply();
    }

    public void saveString(String key, String value, Context context) {
        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(context).edit();
        editor.putString(key, value);
        editor.apply();
    }


    /**
     * Returns true as soon as any network reports CONNECTED. Any exception, or a missing
     * ConnectivityManager, gives false.
     */
    public boolean isConnectedToInternet() {

        try {
            ConnectivityManager manager = (ConnectivityManager) this.context.getSystemService(Context.CONNECTIVITY_SERVICE);
            if (manager != null) {
                NetworkInfo[] infos = manager.getAllNetworkInfo();

                for (NetworkInfo networkInfo : infos) {
                    if (networkInfo.getState() == NetworkInfo.State.CONNECTED) {
                        return true;
                    }
                }

            }

        } catch (Exception ignored) {
        }

        return false;
    }

    public void Paid_Ad_Impression(AdValue adValue, String adUnitId) {
        Bundle params = new Bundle();
        // Converts micros to currency units. For example, 1,500,000 micros gives 1.5.
        double rev = (double) adValue.getValueMicros() / 1000000;
        params.putDouble("value", rev);
        Log.e("TAG", "Paid_Ad_Impression revenue: " + rev);
        params.putString("currency", adValue.getCurrencyCode());
        params.putString("precision", String.valueOf(adValue.getPrecisionType()));

        params.putString("adunitid", adUnitId);
        params.putString("network", "Admob");
        Log.e("revenue", "Daily_Ads_Revenue paid_ad_impression :" + params);
        firebaseLogEvents("paid_ad_impression", params);
    }

    private void firebaseLogEvents(String eventName, Bundle params) {
        // CreateSDKApplication.mFirebaseAnalytics must already be initialized, or this call fails.
        CreateSDKApplication.mFirebaseAnalytics.logEvent(eventName, params);
    }

    public void Daily_Ads_Revenue(AdValue adValue) {
        SharedPreferences.Editor editor = CreateSDKApplication.sharedPref.edit();
        double currImpressRevenue = (double) adValue.getValueMicros() / 1000000;
        // The running total is stored as a float, so the sum is narrowed to float before it is
        // saved or sent.
        float totalDailyRevenue = CreateSDKApplication.sharedPref.getFloat("TroasCache", 0.0f);

        float currRev2 = ((float) (totalDailyRevenue + currImpressRevenue));
        Log.e("revenue", "currentImpressionRevenue :" + currImpressRevenue);
        Log.e("revenue", "currentTroasCache :" + currRev2);
        // For example, a cached 0.006 plus an impression of 0.005 gives 0.011. That sends 0.011
        // and resets the cache to 0. A total of 0.004 is simply stored.
        if (currRev2 >= 0.01) {
            LogTroasFirebaseAdRevenueEvent(currRev2);
            editor.putFloat("TroasCache", 0.0f);
            editor.commit();
        } else {
            editor.putFloat("TroasCache", currRev2);
            editor.commit();
        }
    }

    private void LogTroasFirebaseAdRevenueEvent(final float revenue) {
        Bundle params2 = new Bundle();
        params2.putDouble("value", revenue);
        // The currency is always USD, whatever currency code the AdValue carried.
        params2.putString("currency", "USD");
        firebaseLogEvents("Daily_Ads_Revenue", params2);
        Log.e("revenue", "LogTroasFirebaseAdRevenueEvent Daily_Ads_Revenue :" + params2);
    }
}
