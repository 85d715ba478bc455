/*
 * Copies Firebase Remote Config values into the default SharedPreferences so other code can read
 * ad and feature switches without waiting on the network. The constructor initializes Firebase and
 * takes one preferences editor plus the Remote Config singleton. fetchRemoteConfig() sets a zero
 * minimum fetch interval, registers the XML defaults, then fetches and activates. When that task
 * completes, successful or not, it copies a fixed set of keys as strings. After a failure, the
 * copied values come from the previously activated config or the defaults.
 */
package com.solvenix.android.Utils;

import android.app.Activity;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.util.Log;

import com.solvenix.android.R;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.FirebaseApp;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;

public class FirebaseRemote {

    private String TAG = "AD_CHS";
    private Activity activity;
    private FirebaseRemoteConfig mFirebaseRemoteConfig;
    /**
     * One editor is reused for every write. Each apply() commits what has been put so far, and the
     * editor can keep taking new puts afterwards.
     */
    private SharedPreferences.Editor editor;
    private SharedPreferences msharedPreferences;

    public FirebaseRemote(Activity activity) {

        this.activity = activity;
        // FirebaseApp must be initialized before the Remote Config singleton is requested below.
        FirebaseApp.initializeApp(activity);
        msharedPreferences = PreferenceManager.getDefaultSharedPreferences(this.activity);
        editor = msharedPreferences.edit();
        mFirebaseRemoteConfig = FirebaseRemoteConfig.getInstance();
    }

    public void fetchRemoteConfig() {

        FirebaseRemoteConfigSettings configSettings = new FirebaseRemoteConfigSettings.Builder()
                .setMinimumFetchIntervalInSeconds(0).build();
        // Neither async task is waited on, and fetchAndActivate() is called straight after them.
        mFirebaseRemoteConfig.setConfigSettingsAsync(configSettings);
        mFirebaseRemoteConfig.setDefaultsAsync(R.xml.remote_config_defaults);

        mFirebaseRemoteConfig.fetchAndActivate()
                .addOnCompleteListener(activity, new OnCompleteListener<Boolean>() {
                    @Override
                    public void onComplete(Task<Boolean> task) {
                        if (task.isSuccessful()) {
                            // The result is true when newly fetched values were activated, and
                            // false when the active config was already current.
                            boolean updated = task.getResult();
                            Log.d(TAG, " remote config: " + updated);
                        } else {
                            Log.e(TAG, "failed");
                        }

                        // Every value is copied as a string whatever it means. Readers must parse
                        // numeric or boolean values themselves.
                        String load_ad = mFirebaseRemoteConfig.getString("loadingad");
                        editor.putString("loadingad", load_ad);
                        // apply() writes to disk in the background, so the preference may be read
                        // back before the disk write finishes.
                        editor.apply();

                        String inter_splash = mFirebaseRemoteConfig.getString("inter_splash");
                        editor.putString("inter_splash", inter_splash);
                        editor.apply();
                        Log.d("SOM", "onComplete_INTERSPLASH: " + inter_splash);

                        String nativelanguage = mFirebaseRemoteConfig.getString("nativelanguage");
                        editor.putString("nativelanguage", nativelanguage);
                        editor.apply();

                        String inter_category_backpress = mFirebaseRemoteConfig.getString("inter_category_backpress");
                        editor.putString("inter_category_backpress", inter_category_backpress);
                        editor.apply();

                        String interstial_facetune_backpress = mFirebaseRemoteConfig.getString("interstial_facetune_backpress");
                        editor.putString("interstial_facetune_backpress", interstial_facetune_backpress);
                        editor.apply();

                        String interstial_shapepage_backpress = mFirebaseRemoteConfig.getString("interstial_shapepage_backpress");
                        editor.putString("interstial_shapepage_backpress", interstial_shapepage_backpress);
                        editor.apply();

                        String native_start = mFirebaseRemoteConfig.getString("native_start");
                        editor.putString("native_start", native_start);
                        editor.apply();

                        String native_share = mFirebaseRemoteConfig.getString("native_share");
                        editor.putString("native_share", native_share);
                        editor.apply();

                        String native_shape = mFirebaseRemoteConfig.getString("native_shape");
                        editor.putString("native_shape", native_shape);
                        editor.apply();

                        String native_category = mFirebaseRemoteConfig.getString("native_category");
                        editor.putString("native_category", native_category);
                        editor.apply();

                        String inter_shapeActivity = mFirebaseRemoteConfig.getString("inter_shapeActivity");
                        editor.putString("inter_shapeActivity", inter_shapeActivity);
                        editor.apply();

                        String inter_facetune = mFirebaseRemoteConfig.getString("inter_facetune");
                        editor.putString("inter_facetune", inter_facetune);
                        editor.apply();

                        String inter_category = mFirebaseRemoteConfig.getString("inter_category");
                        editor.putString("inter_category", inter_category);
                        editor.apply();

                        String cross_promotion_share = mFirebaseRemoteConfig.getString("cross_promotion_share");
                        editor.putString("cross_promotion_share", cross_promotion_share);
                        editor.apply();

                        String native_facetune_editor = mFirebaseRemoteConfig.getString("native_facetune_editor");
                        editor.putString("native_facetune_editor", native_facetune_editor);
                        editor.apply();

                        String app_open_ad = mFirebaseRemoteConfig.getString("app_open_ad");
                        editor.putString("app_open_ad", app_open_ad);
                        editor.apply();

                        String native_exit_dialog = mFirebaseRemoteConfig.getString("native_exit_dialog");
                        editor.putString("native_exit_dialog", native_exit_dialog);
                        editor.apply();

                        String native_icon = mFirebaseRemoteConfig.getString("native_icon");
                        editor.putString("native_icon", native_icon);
                        editor.apply();

                        String inter_sharescreen_backpress = mFirebaseRemoteConfig.getString("inter_sharescreen_backpress");
                        editor.putString("inter_sharescreen_backpress", inter_sharescreen_backpress);
                        editor.apply();

                        // The rate-us interval is also kept as a string, so any reader must
                        // convert it to a number.
                        String rateus_interval = mFirebaseRemoteConfig.getString("rateus_interval");
                        editor.putString("rateus_interval", rateus_interval);
                        editor.apply();
                        Log.d("SOM", "onComplete: " + rateus_interval);

                        String rewarded_save = mFirebaseRemoteConfig.getString("rewarded_save");
                        editor.putString("rewarded_save", rewarded_save);
                        editor.apply();

                        // This is the last key copied. Any new Remote Config key must be added to
                        // this list, or it never reaches the preferences.
                        String banner_splash = mFirebaseRemoteConfig.getString("banner_splash");
                        editor.putString("banner_splash", banner_splash);
                        editor.apply();
                        Log.d("CROSS_PROMOT", "onComplete: "+banner_splash);

                        Log.e(TAG, "native-icon-- " + inter_sharescreen_backpress);

                    }
                });
    }

}
