package com;

import android.app.Application;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.google.firebase.analytics.FirebaseAnalytics;

public class CreateSDKApplication extends Application {

    // True while an interstitial is on screen, so the screens do not stack a second one on it.
    public static boolean INTER_SHOWN = false;
    public static FirebaseAnalytics mFirebaseAnalytics;
    public static SharedPreferences sharedPref;

    @Override
    public void onCreate() {
        super.onCreate();
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);
        sharedPref = PreferenceManager.getDefaultSharedPreferences(this);
    }
}
