/*
 * Holds the AdMob ad unit IDs as constant strings. Each ad placement has a main unit and a backup
 * unit.
 */
package com.solvenix.android.Utils;

/**
 * common class for admob Ads
 */

public class AdUtils {

    /**
     * These are compile-time constant strings, so Java copies their values into every class that
     * reads them. After changing one, rebuild every class that uses it.
     */
    public static final String InterStialAppLaunch = "YOUR_INTERSTITIAL_APP_LAUNCH_AD_UNIT_ID";
    public static final String INTERSTIAL_SPLASH_BACKUP = "YOUR_INTERSTITIAL_SPLASH_BACKUP_AD_UNIT_ID";
    public static final String NativeLaunguageAd = "YOUR_NATIVE_LANGUAGE_AD_UNIT_ID";
    public static final String Native_language_backup = "YOUR_NATIVE_LANGUAGE_BACKUP_AD_UNIT_ID";
    public static final String Native_CategoryPage = "YOUR_NATIVE_CATEGORY_AD_UNIT_ID";
    public static final String Native_category_backup = "YOUR_NATIVE_CATEGORY_BACKUP_AD_UNIT_ID";
    public static final String Native_BelowStartPage = "YOUR_NATIVE_BELOW_START_AD_UNIT_ID";
    public static final String Native_Below_start_backup = "YOUR_NATIVE_BELOW_START_BACKUP_AD_UNIT_ID";
}
