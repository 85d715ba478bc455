package com.solvenix.android.fcm;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.solvenix.android.beautylib.AppUtils;

/**
 * Logs an install event when the package promoted by the last promo notification (kept under
 * "appPackageNameFromFCM" in FCM_CROSS_PROMO_PREF) is installed. Other packages are ignored.
 */
public class AppInstalledReciever extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        if (!Intent.ACTION_PACKAGE_ADDED.equals(intent.getAction()) || intent.getData() == null) {
            return;
        }
        String installed = intent.getData().getSchemeSpecificPart();
        String promoted = context.getSharedPreferences(AppUtils.FCM_CROSS_PROMO_PREF, Context.MODE_PRIVATE)
                .getString("appPackageNameFromFCM", null);
        if (installed != null && installed.equals(promoted)) {
            Bundle params = new Bundle();
            params.putString("package", installed);
            FirebaseAnalytics.getInstance(context).logEvent("fcm_app_installed", params);
            Log.d("AppInstalledReciever", "promoted app installed: " + installed);
        }
    }
}
