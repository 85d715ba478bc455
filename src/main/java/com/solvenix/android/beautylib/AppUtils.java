package com.solvenix.android.beautylib;

import android.net.Uri;
import android.os.Environment;

import java.util.List;

public class AppUtils {

    private static final String APP_FOLDER = "BeautyEditor";

    // Saved pictures (below API 29); the name is followed directly by a file name.
    public static final String FOLDER_NAME = Environment.getExternalStorageDirectory()
            + "/" + APP_FOLDER + "/";
    // Working copies of the editor (below API 29), deleted when the editor closes.
    public static final String TEMP_FOLDER_NAME = Environment.getExternalStorageDirectory()
            + "/" + APP_FOLDER + "/.temp/";
    // Scratch pictures, deleted when the app exits from the launch screen.
    public static final String PICTURES_FOLDER = Environment.getExternalStorageDirectory()
            + "/" + APP_FOLDER + "/.pictures/";
    // The image chooser's copies of picked photos.
    public static final String BICHOOSER_FOLDER = Environment.getExternalStorageDirectory()
            + "/bichooser/";
    // MediaStore RELATIVE_PATH for API 29 and above.
    public static final String FolderNameQ = Environment.DIRECTORY_PICTURES + "/" + APP_FOLDER;

    public static final String FONT_STYLE = "fonts/Roboto-Regular.ttf";

    // Extras of the cross-promotion notification, and the preferences file that keeps its package.
    public static final String APP_PACKAGE_NAME = "appPackageName";
    public static final String APP_BANNER_URL = "appBannerUrl";
    public static final String FCM_CROSS_PROMO_PREF = "fcm_cross_promo_pref";

    public static final String FREE_APPS = "https://play.google.com/store/apps/dev?id=0000000000000000000";
    public static final String MORE_APPS = "https://play.google.com/store/apps/developer?id=Example+Publisher";

    // Ad units
    public static final String INTERSTITIAL_AD_ID = "ca-app-pub-0000000000000000/1000000011";
    public static final String INTERSTITIAL_AD_ID2 = "ca-app-pub-0000000000000000/1000000012";
    public static final String INTERSTITIAL_AD_ID4 = "ca-app-pub-0000000000000000/1000000013";
    public static final String Inter_caterogybackpress_Id_backup = "ca-app-pub-0000000000000000/1000000014";
    public static final String Inter_faceTune_Backpress = "ca-app-pub-0000000000000000/1000000015";
    public static final String Inter_shape_page_backpress = "ca-app-pub-0000000000000000/1000000016";
    public static final String native_facetune_editor = "ca-app-pub-0000000000000000/1000000017";
    public static final String native_shape = "ca-app-pub-0000000000000000/1000000018";

    // Content Uris of the working copies saved through MediaStore, deleted when the editor closes.
    public static List<Uri> alluripaths;
}
