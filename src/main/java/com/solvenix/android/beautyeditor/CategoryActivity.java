/*
 * Lets the user pick a photo from the gallery or the camera, checks it and opens it in
 * FaceTuneEditor, with ads placed around that flow. A tap on the gallery or camera button first
 * goes through a permission step that depends on the API level. The library's picker then delivers
 * the result to onActivityResult, and from there to onImagesChosen. From API 29, a content URI is
 * copied into app storage on an AsyncTask before verifyImagePath rejects GIFs and files it cannot
 * decode, and ShowAd starts the editor. Flags in the default SharedPreferences decide whether a
 * native ad and two interstitials (one after picking, one on back press) are loaded in onCreate. A
 * Retrofit call refreshes a cross-promotion list kept in the "user" preferences. The class writes
 * the static CreateSDKApplication.INTER_SHOWN flag from many places and keeps the camera output
 * path across recreation.
 */
package com.solvenix.android.beautyeditor;

import android.Manifest;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.BitmapFactory;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;

import com.CreateSDKApplication;
import com.solvenix.android.R;
import com.solvenix.android.Utils.Library;
import com.solvenix.android.api.RetroClient;
import com.solvenix.android.beautylib.AppUtils;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdValue;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.OnPaidEventListener;
import com.google.android.gms.ads.VideoController;
import com.google.android.gms.ads.VideoOptions;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdOptions;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.google.gson.Gson;
import com.karumi.dexter.Dexter;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionDeniedResponse;
import com.karumi.dexter.listener.PermissionGrantedResponse;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.single.PermissionListener;
import com.kbeanie.multipicker.api.CacheLocation;
import com.kbeanie.multipicker.api.CameraImagePicker;
import com.kbeanie.multipicker.api.ImagePicker;
import com.kbeanie.multipicker.api.Picker;
import com.kbeanie.multipicker.api.callbacks.ImagePickerCallback;
import com.kbeanie.multipicker.api.entity.ChosenImage;
import com.photo.sharekit.AdListener;
import com.photo.sharekit.AdmobAds;
import com.photo.sharekit.AppsList;
import com.photo.sharekit.CrossPromotionList;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Implements View.OnClickListener for the four buttons, ImagePickerCallback so both pickers report
 * into onImagesChosen and onError, and AdListener so AdmobAds can report a click through
 * onAdClicked.
 */
public class CategoryActivity extends Activity implements View.OnClickListener, ImagePickerCallback, AdListener {
    private Library library;
    private Display display;
    private Context context;
    SharedPreferences sharedPreferences;
    private CameraImagePicker cameraimagePicker;
    /**
     * Request code for the gallery's runtime permission request; onRequestPermissionsResult uses
     * it to open the gallery picker after a grant.
     */
    private static final int PERMISSIONS_WRITE_EXTERNAL_STORAGE_Gallery = 100;
    /**
     * Request code for the camera's permission request. openSettings also starts the settings
     * screen with 101, but onActivityResult has no branch for that code.
     */
    private static final int PERMISSIONS_CAMARA = 101;
    /**
     * Debounce shared by the free-apps, gallery and camera buttons: a tap sets it and a post 1000
     * ms later clears it, and taps in between do nothing.
     */
    private boolean IsClicked = false;
    private ImagePicker imagePicker;
    /**
     * Path returned by CameraImagePicker.pickImage. It is saved in onSaveInstanceState so that a
     * recreated activity can reinitialize the camera picker with it.
     */
    private String outputPath;
    private Toast toast;
    private LinearLayout nativeAdContainer;
    /**
     * Each flag is read from the default preferences, and only the value "1" enables the matching
     * ad.
     */
    String inter_category, inter_category_back;
    String native_category;
    AdmobAds admobAdsObject;
    private ImageView bannerlogo;
    private ImageView bannerImage;
    /**
     * interstitial is shown after an image is accepted, and interstial_back on back press. Each is
     * set to null when dismissed, when it fails to show or when it fails to load, so each load is
     * shown at most once.
     */
    private InterstitialAd interstitial,interstial_back;
    /**
     * Request code used when starting the editor. A non-OK result with this code reloads the
     * native ad.
     */
    int AdsResult = 50;

    private ProgressDialog dialog;
    /**
     * True for 500 ms after a back press that showed the back interstitial, so a second press in
     * that window does nothing.
     */
    private boolean isBackPressed = false;
    String selectedImagePath;

    /**
     * The order matters: index 0 is write and index 1 is read, and onRequestPermissionsResult
     * checks grantResults[1], the read permission.
     */
    private String[] PERMISSIONS_STORAGE = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};
    private final int REQUEST_EXTERNAL_STORAGE = 1;

    int fbOutDoingphotoVersion, fbOutDoingVersion;
    /**
     * Records which button started a Dexter request, so onPermissionGranted knows whether to open
     * the camera or the gallery picker.
     */
    boolean cameraclick = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Hides the status bar before the layout is set.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_category);
        context = this;
        library = new Library(this);

        bannerlogo = (ImageView) findViewById(R.id.bannerLogo);
        bannerlogo.setVisibility(View.VISIBLE);
        bannerImage = (ImageView) findViewById(R.id.bannerImage);
        bannerImage.setVisibility(View.VISIBLE);
        findViewById(R.id.gallery).setOnClickListener(this);
        findViewById(R.id.camera).setOnClickListener(this);
        findViewById(R.id.freeImageView).setOnClickListener(this);
        findViewById(R.id.moreImageView).setOnClickListener(this);

        WindowManager windowManager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        display = windowManager.getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);
        // The default is "1", so the native ad is shown unless a stored value says otherwise.
        native_category = sharedPreferences.getString("native_category", "1");
        if (native_category.equals("1")) {
            displayNativeAd();
        }
        inter_category = sharedPreferences.getString("inter_category", "1");
        inter_category_back = sharedPreferences.getString("inter_category_backpress", "1");
        if (inter_category.equals("1")) {
            Log.e("intercategory", inter_category + "");
            // Loads asynchronously. Until onAdLoaded runs, interstitial is null and ShowAd shows
            // no ad.
            setAdmodAds();
        }
        if (inter_category_back.equals("1")) {
            setAdmodAds_backpress();
        }

        // Cross-promotion versions are kept in the private "user" file, apart from the default
        // preferences that hold the ad flags.
        SharedPreferences prefs = getSharedPreferences("user", Context.MODE_PRIVATE);
        int server_version_photo_outdg = prefs.getInt("server_version_photo_outdg", 0);
        // Example of the check below: a stored 0 always reloads; stored 3 with fbOutDoingVersion 5
        // reloads; stored 5 with 5 skips the reload.
        fbOutDoingVersion = prefs.getInt("fbOutDoingVersion", 0);

        // Refresh the cross-promotion list when the stored version is missing or outdated
        if (server_version_photo_outdg == 0 || server_version_photo_outdg < fbOutDoingVersion) {
            LoadCross();
        }
        imagePicker = new ImagePicker(this);
        // The gallery picker skips metadata and thumbnails, while cameraPicker turns both on.
        imagePicker.shouldGenerateMetadata(false);
        imagePicker.shouldGenerateThumbnails(false);
        // Without this callback, a gallery pick would never reach onImagesChosen.
        imagePicker.setImagePickerCallback(this);
    }

    /**
     * Loads the interstitial shown on back press. If back is pressed before it loads, the field is
     * still null and onBackPressed finishes without an ad.
     */
    private void setAdmodAds_backpress() {

        AdRequest adRequest = new AdRequest.Builder().build();
        InterstitialAd.load(getApplicationContext(), AppUtils.Inter_caterogybackpress_Id_backup, adRequest, new InterstitialAdLoadCallback() {
            @Override
            public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
                super.onAdLoaded(interstitialAd);
                interstial_back = interstitialAd;
                Log.e("TAG_second", "day onAdLoaded");

                // Each paid impression is reported through Library, once with the ad unit and once
                // toward the daily total.
                interstial_back.setOnPaidEventListener(new OnPaidEventListener() {
                    public void onPaidEvent(AdValue adValue) {
                        library.Paid_Ad_Impression(adValue, AppUtils.Inter_caterogybackpress_Id_backup);
                        library.Daily_Ads_Revenue(adValue);
                    }
                });

                // Dismissal and failure to show both clear the field and INTER_SHOWN, so a shown
                // ad is never reused.
                interstial_back.setFullScreenContentCallback(new FullScreenContentCallback() {
                    @Override
                    public void onAdDismissedFullScreenContent() {
                        interstial_back = null;
                        CreateSDKApplication.INTER_SHOWN = false;

                    }

                    @Override
                    public void onAdFailedToShowFullScreenContent(AdError adError) {
                        interstial_back = null;
                        CreateSDKApplication.INTER_SHOWN = false;
                    }

                    @Override
                    public void onAdShowedFullScreenContent() {
                        // INTER_SHOWN stays true only while this ad is on screen.
                        CreateSDKApplication.INTER_SHOWN = true;
                    }
                });
            }

            @Override
            public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                super.onAdFailedToLoad(loadAdError);
                Log.e("TAG_secondadpage", loadAdError.getMessage());
                interstial_back = null;
                CreateSDKApplication.INTER_SHOWN = false;
            }
        });
    }

    /**
     * Fetches the cross-promotion list. Every successful response overwrites "json_string"; the
     * version gate only controls whether onCreate fetches again.
     */
    private void LoadCross() {
        final Call<CrossPromotionList> crossList = RetroClient.getApiService().getMyJSON();
        crossList.enqueue(new Callback<CrossPromotionList>() {
            @Override
            public void onResponse(Call<CrossPromotionList> call, Response<CrossPromotionList> response) {
                if (response.isSuccessful()) {
                    // Example: a response version 4 with a stored fbOutDoingVersion of 5 writes 5
                    // as server_version_photo_outdg, and the next onCreate skips the fetch. A
                    // response version 6 writes nothing, so the fetch repeats.
                    int photo_version = response.body().getPhotoVersion();
                    Log.e("Success", "Success");
                    List<AppsList> appsLsList = response.body().getItemArray();
                    String list = new Gson().toJson(appsLsList);
                    SharedPreferences pref = context.getSharedPreferences("user", Context.MODE_PRIVATE);
                    SharedPreferences.Editor editor = pref.edit();
                    editor.putString("json_string", list);
                    // commit writes synchronously, so the list is stored before the version check
                    // below reads the same file.
                    editor.commit();

                    fbOutDoingphotoVersion = pref.getInt("fbOutDoingVersion", 0);
                    if (photo_version <= fbOutDoingphotoVersion) {
                        editor.putInt("server_version_photo_outdg", fbOutDoingphotoVersion);
                        editor.commit();
                    }
                }
            }

            @Override
            public void onFailure(Call<CrossPromotionList> call, Throwable t) {
                // A failure leaves the preferences unchanged, so the next onCreate tries again.
                Log.e("failure", "failure");
            }
        });
    }

    // Admob Ad
    private void setAdmodAds() {
        AdRequest adRequest = new AdRequest.Builder().build();
        InterstitialAd.load(getApplicationContext(), AppUtils.INTERSTITIAL_AD_ID, adRequest, new InterstitialAdLoadCallback() {
            @Override
            public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
                super.onAdLoaded(interstitialAd);
                interstitial = interstitialAd;
                Log.e("TAG_second", "day onAdLoaded");
                // Unlike the back-press loader, this one sets INTER_SHOWN to true as soon as an ad
                // loads, not only when it is shown.
                CreateSDKApplication.INTER_SHOWN = true;
                interstitial.setOnPaidEventListener(new OnPaidEventListener() {
                    public void onPaidEvent(AdValue adValue) {
                        library.Paid_Ad_Impression(adValue, AppUtils.INTERSTITIAL_AD_ID);
                        library.Daily_Ads_Revenue(adValue);
                    }
                });


                interstitial.setFullScreenContentCallback(new FullScreenContentCallback() {
                    @Override
                    public void onAdDismissedFullScreenContent() {
                        interstitial = null;
                        CreateSDKApplication.INTER_SHOWN = false;

                    }

                    @Override
                    public void onAdFailedToShowFullScreenContent(AdError adError) {
                        interstitial = null;
                        CreateSDKApplication.INTER_SHOWN = false;
                    }

                    @Override
                    public void onAdShowedFullScreenContent() {
                        CreateSDKApplication.INTER_SHOWN = true;
                    }
                });
            }

            @Override
            public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                super.onAdFailedToLoad(loadAdError);
                Log.e("TAG_secondadpage", loadAdError.getMessage());
                interstitial = null;
                CreateSDKApplication.INTER_SHOWN = false;
            }
        });


    }

    /**
     * Builds a new camera picker on each call, caching in the app's directory on external storage.
     * The returned path is kept in outputPath for onSaveInstanceState.
     */
    private void cameraPicker() {
        cameraimagePicker = new CameraImagePicker(this);
        cameraimagePicker.setDebugglable(true);
        cameraimagePicker.setCacheLocation(CacheLocation.EXTERNAL_STORAGE_APP_DIR);
        cameraimagePicker.setImagePickerCallback(this);
        cameraimagePicker.shouldGenerateMetadata(true);
        cameraimagePicker.shouldGenerateThumbnails(true);
        outputPath = cameraimagePicker.pickImage();
    }

    public void onClick(View view) {
        switch (view.getId()) {
            // Debounced with IsClicked. The more-apps button below opens its link on every tap.
            case R.id.freeImageView:
                if (IsClicked) {

                } else {
                    IsClicked = true;

                    view.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            IsClicked = false;
                        }
                    }, 1000);

                    actionView(AppUtils.FREE_APPS);
                }
                break;
            case R.id.moreImageView:

                actionView(AppUtils.MORE_APPS);
                break;



            case R.id.gallery:
                // INTER_SHOWN is set before the debounce check, so it turns true even when the tap
                // is ignored.
                CreateSDKApplication.INTER_SHOWN = true;
                cameraclick = false;
                if (IsClicked) {

                } else {
                    IsClicked = true;
                    view.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            IsClicked = false;
                        }
                    }, 1000);


                    // Above API 29 the picker opens with no permission request. API 29 goes
                    // through Dexter with the read permission. Below 29, both storage permissions
                    // are checked and requested together. For example, API 30 opens directly, 29
                    // uses Dexter and 28 uses the runtime request.
                    if (Build.VERSION.SDK_INT > Build.VERSION_CODES.Q) {
                        imagePicker.pickImage();
                    } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                        // Dexter answers asynchronously, and cameraclick (false here) makes its
                        // granted callback open the gallery picker.
                        permissionGranted(CategoryActivity.this, Manifest.permission.READ_EXTERNAL_STORAGE);
                    } else {
                        if (hasPermission(PERMISSIONS_STORAGE[0]) && hasPermission(PERMISSIONS_STORAGE[1])) {
                            imagePicker.pickImage();
                        } else {
                            // The answer arrives in onRequestPermissionsResult under request code
                            // 100.
                            ActivityCompat.requestPermissions(this, PERMISSIONS_STORAGE, PERMISSIONS_WRITE_EXTERNAL_STORAGE_Gallery);
                        }
                    }

                }
                break;

            case R.id.camera:
                CreateSDKApplication.INTER_SHOWN = true;
                cameraclick = true;
                if (IsClicked) {

                } else {
                    IsClicked = true;
                    view.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            IsClicked = false;

                        }
                    }, 1000);

                    if (Build.VERSION.SDK_INT > Build.VERSION_CODES.Q) {
                        cameraPicker();
                    } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                        // cameraclick was set to true above, so a Dexter grant opens cameraPicker.
                        permissionGranted(CategoryActivity.this, Manifest.permission.READ_EXTERNAL_STORAGE);
                    } else {
                        if (hasPermission(PERMISSIONS_STORAGE[0]) && hasPermission(PERMISSIONS_STORAGE[1])) {
                            cameraPicker();
                        } else {
                            // Same permissions in the same order as PERMISSIONS_STORAGE, so index
                            // 1 is still the read permission.
                            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE}, PERMISSIONS_CAMARA);
                        }
                    }
                }
                break;
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // outputPath is null here if the camera has not been used.
        outState.putString("picker_path", outputPath);
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        // Only restores the path when it was saved, so a gallery-only session leaves outputPath
        // null.
        if (savedInstanceState != null) {
            if (savedInstanceState.containsKey("picker_path")) {
                outputPath = savedInstanceState.getString("picker_path");
            }
        }
        super.onRestoreInstanceState(savedInstanceState);
    }

    /**
     * Swallows any exception from dismiss, so callers can use it without checking the dialog's
     * state.
     */
    private void dismissDialog() {
        try {
            if (dialog != null) {
                dialog.dismiss();
            }
        } catch (Exception e) {
        }
    }

    /**
     * Shown after a permanent denial or a refused runtime request. Its positive button opens this
     * app's details page in Settings.
     */
    private void showSettingsDialog(final Activity activity) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        LayoutInflater inflater = LayoutInflater.from(activity);
        View view = inflater.inflate(R.layout.show_settings_permission_dialog, null);
        ((TextView) view.findViewById(R.id.dialog_title)).setText("Allow Beauty Makeup to access photos  on your device.");

        builder.setCustomTitle(view);
        builder.setMessage("1. Open Settings\n2. Tap permissions\n3. Turn on photos and videos");
        builder.setPositiveButton("Go To Settings", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
                openSettings(activity);
            }
        });
        builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
            }
        });
        builder.show();
    }

    private void openSettings(Activity activity) {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        Uri uri = Uri.fromParts("package", activity.getPackageName(), null);
        intent.setData(uri);
        // Started for a result with code 101, which onActivityResult does not handle.
        activity.startActivityForResult(intent, 101);
    }

    /**
     * Receives picker results and the editor's return. Which branch runs depends on the result
     * code first, then the request code.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful result shows the progress dialog and hands data to a picker; a
        // cancelled pick shows nothing.
        if (resultCode == RESULT_OK) {
            CreateSDKApplication.INTER_SHOWN = true;
            showDialog();
            // Each picker takes the result of its own request and is rebuilt here when its field
            // is null.
            if (requestCode == Picker.PICK_IMAGE_DEVICE) {
                if (imagePicker == null) {
                    imagePicker = new ImagePicker(this);
                    imagePicker.setImagePickerCallback(this);
                }
                imagePicker.submit(data);
            } else if (requestCode == Picker.PICK_IMAGE_CAMERA) {
                if (cameraimagePicker == null) {
                    cameraimagePicker = new CameraImagePicker(this);
                    cameraimagePicker.setImagePickerCallback(this);
                    // A recreated camera picker needs the earlier output path to find the photo
                    // the camera wrote.
                    cameraimagePicker.reinitialize(outputPath);
                }
                cameraimagePicker.submit(data);
            }

        } else if (requestCode == AdsResult && native_category.equals("1")) {
            Log.e("refreshtcategory", "Refresed_category");

            displayNativeAd();
        }
    }

    /**
     * Opens the link only when a network is connected. A failure to start the viewer is only
     * printed.
     */
    private void actionView(String url) {
        if (isConnectedToInternet()) {
            try {
                Intent viewIntent =
                        new Intent(
                                Intent.ACTION_VIEW,
                                Uri.parse(url));
                startActivity(viewIntent);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            showToast("Please Check Internet Connection..");
        }
    }

    /**
     * Returns true only when the active network reports that it is connected. A missing service,
     * no active network or any exception gives false.
     */
    private boolean isConnectedToInternet() {
        ConnectivityManager connectivity = null;
        try {
            connectivity = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
            if (connectivity != null) {
                NetworkInfo activeNetwork = connectivity.getActiveNetworkInfo();
                if (activeNetwork != null && activeNetwork.isConnected()) {
                    return true;
                } else {
                    return false;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Builds a new AdmobAds on each call, with this activity as its listener. Runs from onCreate,
     * from onResume after an ad click and after the editor returns.
     */
    void displayNativeAd() {
        nativeAdContainer = (LinearLayout) findViewById(R.id.nativeAdContainer1);

        admobAdsObject = new AdmobAds(context, nativeAdContainer, "ca-app-pub-0000000000000000/0000000000", this);
        admobAdsObject.refreshAd("ca-app-pub-0000000000000000/0000000000");
        // Offline, the banner logo stays visible in place of the ad.
        if (isConnectedToInternet()) {
            bannerlogo.setVisibility(View.INVISIBLE);
        }

    }


    /**
     * Loads a native ad with AdLoader only when online. Each loaded ad is inflated from
     * ad_unified, filled in and added to nativeAdContainer.
     */
    public void refreshAd() {
        if (isConnectedToInternet()) {
            AdLoader.Builder builder = new AdLoader.Builder(context, "ca-app-pub-0000000000000000/1111111111");

            builder.forNativeAd(new NativeAd.OnNativeAdLoadedListener() {
                // Show the ad
                public void onNativeAdLoaded(NativeAd ad) {
                    NativeAdView adView = (NativeAdView) LayoutInflater.from(context).inflate(R.layout.ad_unified, null);
                    populateUnifiedNativeAdView(ad, adView);

                    bannerlogo.setVisibility(View.INVISIBLE);
                    nativeAdContainer.setVisibility(View.VISIBLE);
                    nativeAdContainer.setBackgroundResource(R.drawable.shape_roundedwhite);
                    nativeAdContainer.addView(adView);
                }
            });


            // Video ads start muted.
            VideoOptions videoOptions = new VideoOptions.Builder()
                    .setStartMuted(true)
                    .build();
            NativeAdOptions adOptions = new NativeAdOptions.Builder()
                    .setVideoOptions(videoOptions)
                    .build();
            builder.withNativeAdOptions(adOptions);

            AdLoader adLoader = builder.withAdListener(new com.google.android.gms.ads.AdListener() {
                @Override
                public void onAdFailedToLoad(LoadAdError adError) {
                    // Load failures are ignored.
                }
            }).build();
            adLoader.loadAd(new AdRequest.Builder().build());
        }
    }


    /**
     * Binds the native ad's assets to the views of the ad_unified layout, then registers the ad
     * with the view.
     */
    public void populateUnifiedNativeAdView(NativeAd nativeAd, NativeAdView adView) {
        VideoController vc = nativeAd.getMediaContent().getVideoController();
        vc.setVideoLifecycleCallbacks(new VideoController.VideoLifecycleCallbacks() {
            public void onVideoEnd() {
                super.onVideoEnd();
            }
        });
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        int h = metrics.heightPixels;
        MediaView mediaView = adView.findViewById(R.id.popup_appinstall_image);
        ViewGroup.LayoutParams layoutParams = mediaView.getLayoutParams();
        // The media view takes a third of the screen height; for example, 1920 px becomes 640 px.
        layoutParams.height = (int) (h / 3.0f);
        mediaView.setLayoutParams(layoutParams);
        adView.setMediaView(mediaView);
        adView.setHeadlineView(adView.findViewById(R.id.popup_appinstall_headline));
        adView.setBodyView(adView.findViewById(R.id.popup_appinstall_body));
        adView.setCallToActionView(adView.findViewById(R.id.popup_appinstall_call_to_action));
        adView.setIconView(adView.findViewById(R.id.popup_appinstall_app_icon));
        // The layout's close button is kept out of sight but still takes up space.
        adView.findViewById(R.id.close_ad_popup).setVisibility(View.INVISIBLE);

        ((TextView) adView.getHeadlineView()).setText(nativeAd.getHeadline());
        ((TextView) adView.getBodyView()).setText(nativeAd.getBody());
        ((Button) adView.getCallToActionView()).setText(nativeAd.getCallToAction());

        // The icon may be missing, so hide its view in that case.
        if (nativeAd.getIcon() == null) {
            adView.getIconView().setVisibility(View.GONE);
        } else {
            ((ImageView) adView.getIconView()).setImageDrawable(nativeAd.getIcon().getDrawable());
            adView.getIconView().setVisibility(View.VISIBLE);
        }

        // Assign native ad object to the native view.
        adView.setNativeAd(nativeAd);
    }

    /**
     * Cancels the previous toast so that repeated messages replace each other instead of queueing.
     */
    private void showToast(String msg) {
        if (toast != null) {
            toast.cancel();
        }
        toast = Toast.makeText(getApplicationContext(), msg, Toast.LENGTH_SHORT);
        toast.show();
    }

    /**
     * Set through the AdListener callback. onResume reloads the native ad once and clears the
     * flag.
     */
    private boolean adClicked = false;

    public void onAdClicked() {
        adClicked = true;
    }

    @Override
    public void onImagesChosen(List<ChosenImage> list) {
        dismissDialog();
        // Only the first chosen image is used.
        Uri uri = Uri.parse(list.get(0).getQueryUri());
        // From API 29 the query URI is copied into app storage on a background task and the copy
        // is checked. Below 29, and for a GIF (the copy's temp.png name would hide it), the
        // picker's original file path is checked directly.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && !dontaccept(String.valueOf(list.get(0).getOriginalPath()))) {
            // String.valueOf turns a null original path into "null", so the GIF check cannot throw
            // and that case takes the copy path.
            new DownloadFilesTask(uri).execute();
        } else {
            try {
                // Any exception thrown during verification ends in a toast instead of reaching the
                // picker.
                selectedImagePath = list.get(0).getOriginalPath();
                verifyImagePath(selectedImagePath);
            } catch (Exception e) {
                e.printStackTrace();
                Toast.makeText(this, "image format not supported..", Toast.LENGTH_LONG).show();
            }
        }
    }

    /**
     * Copies the picked URI into app storage off the main thread. The URL varargs are ignored, and
     * the source comes in through the constructor.
     */
    private class DownloadFilesTask extends AsyncTask<URL, Integer, String> {


        Uri uripath;
        String filePath;

        public DownloadFilesTask(Uri uripath) {
            this.uripath = uripath;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected String doInBackground(URL... urls) {
            // Runs on a background thread and returns null when the copy fails.
            filePath = copyFileToInternalStorage2(uripath, "ImagePicScope");
            return filePath;
        }

        @Override
        protected void onPostExecute(String filePath) {
            super.onPostExecute(filePath);
            // onImagesChosen already dismissed the dialog, so this call only makes sure it is
            // gone.
            dismissDialog();
            if (filePath != null) {
                // onPostExecute runs on the main thread, so verifyImagePath's runOnUiThread posts
                // run right away.
                verifyImagePath(filePath);
            } else {
                Toast.makeText(getApplicationContext(), "Error Unsupported file", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Blocks input with a dialog that cannot be cancelled. Only dismissDialog closes it, called
     * from onImagesChosen, the copy task or onError.
     */
    private void showDialog() {
        dialog = new ProgressDialog(context);
        dialog.setTitle("Downloading file");
        dialog.setMessage("please wait.");
        dialog.setCanceledOnTouchOutside(false);
        dialog.setIndeterminate(false);
        dialog.setCancelable(false);
        dialog.show();
    }

    /**
     * Picker error callback: closes the dialog and shows the library's message.
     */
    public void onError(String s) {
        dismissDialog();
        Toast.makeText(this, s, Toast.LENGTH_LONG).show();
    }


    /**
     * inJustDecodeBounds reads only the image header, so no pixel memory is allocated.
     */
    private boolean verifyImageHeightAndWidth(String imagePath) {
        BitmapFactory.Options bitmapOptions = new BitmapFactory.Options();
        bitmapOptions.inJustDecodeBounds = true;
        try (FileInputStream in = new FileInputStream(imagePath)) {
            BitmapFactory.decodeStream(in, null, bitmapOptions);
        } catch (IOException e) {
            e.printStackTrace();
        }
        // If the file could not be opened, both sizes keep their initial 0; an undecodable file
        // sets them to -1. Either way the method returns false.
        if (bitmapOptions.outWidth <= 0 || bitmapOptions.outHeight <= 0) {
            return false;
        } else {
            return true;
        }
    }

    /**
     * Only a ".gif" or ".GIF" suffix matches. The path "null" passes as not a GIF.
     */
    public boolean dontaccept(String gif) {
        if (gif.endsWith(".GIF") || gif.endsWith(".gif")) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Rejects a null path, a GIF or a file whose size cannot be read, each with the same toast.
     * Only a path that passes all three checks reaches ShowAd.
     */
    private void verifyImagePath(final String selectedImagePath) {
        if (selectedImagePath != null) {
            if (dontaccept(selectedImagePath)) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(context, "Image format not supported..", Toast.LENGTH_SHORT).show();
                    }
                });
            } else {
                boolean verify = verifyImageHeightAndWidth(selectedImagePath);
                if (!verify) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Toast.makeText(context, "Image format not supported..", Toast.LENGTH_SHORT).show();
                        }
                    });
                    return;
                }

                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ShowAd(selectedImagePath);
                    }
                });

            }
        } else {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(context, "Image format not supported..", Toast.LENGTH_SHORT).show();
                }
            });
        }


    }


    /**
     * With a back interstitial loaded, the first press shows the ad and finishes the activity at
     * once, and presses in the next 500 ms do nothing. With no ad loaded, back finishes normally.
     */
    public void onBackPressed() {

        if (interstial_back != null) {

            if (!isBackPressed) {
                isBackPressed = true;
                Handler handler = new Handler();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        isBackPressed = false;
                    }
                }, 500);
                interstial_back.show(this);
                super.onBackPressed();


            }
        } else {
            super.onBackPressed();
        }


    }

    /**
     * Starts the editor with the image path and the source tag, then shows the after-pick
     * interstitial if one is loaded and the flag is "1".
     */
    private void ShowAd(String imagePath) {

        Intent intent = new Intent(this, FaceTuneEditor.class);
        intent.putExtra("imagePath", imagePath);
        intent.putExtra("imagepathfrom", "catagory");
        // Uses AdsResult so the editor's return can reload the native ad in onActivityResult.
        startActivityForResult(intent,AdsResult);
        if (interstitial != null) {
            if (inter_category.equals("1"))

                interstitial.show(this);

        }


    }

    /**
     * Copies the URI's bytes to a fixed temp.png under the files directory. Each call overwrites
     * the previous copy, and the name does not depend on the real format.
     */
    private String copyFileToInternalStorage2(Uri uri, String newDirName) {

        File output = null;
        if (!newDirName.equals("")) {
            File dir = new File(getFilesDir() + "/" + newDirName);
            if (!dir.exists()) {
                // mkdir creates only one level, which is enough because getFilesDir already
                // exists.
                dir.mkdir();
            }
            output = new File(getFilesDir() + "/" + newDirName + "/temp" + ".png");
        } else {
            output = new File(getFilesDir() + "/temp" + ".png");
        }


        // try-with-resources closes both streams on every path. Data moves in 1 KB chunks until
        // read returns -1.
        try (InputStream inputStream = getContentResolver().openInputStream(uri);
             FileOutputStream outputStream = new FileOutputStream(output)) {
            byte[] buffer = new byte[1024];
            int read;
            while ((read = inputStream.read(buffer)) != -1) {
                outputStream.write(buffer, 0, read);
            }
        } catch (Exception e) {
            Log.e("Exception", e.getMessage());
            return null;
        }

        // A failed copy gives null above, so onPostExecute never opens a stale or partial file.
        return output.getPath();

    }

    /**
     * Reloads the native ad once after the user has clicked it.
     */
    @Override
    protected void onResume() {
        if (adClicked) {
            Log.e("adrefresh", "refreshed");
            displayNativeAd();
            adClicked = false;
        }

        super.onResume();
    }

    /**
     * Asks for one permission through Dexter. Callers here ignore the return value; the picker
     * opens from onPermissionGranted instead.
     */
    public boolean permissionGranted(final Activity activity, String permission) {
        final boolean[] granted = {false};
        Dexter.withActivity(activity).withPermission(permission).withListener(new PermissionListener() {
            @Override
            public void onPermissionGranted(PermissionGrantedResponse response) {
                granted[0] = true;
                if (cameraclick) {
                    cameraPicker();
                } else {
                    imagePicker.pickImage();
                }
            }

            @Override
            public void onPermissionDenied(PermissionDeniedResponse response) {
                // A denial that is not permanent does nothing. A permanent one sends the user
                // toward Settings.
                if (response.isPermanentlyDenied()) {
                    showSettingsDialog(activity);
                }
            }

            @Override
            public void onPermissionRationaleShouldBeShown(PermissionRequest permission, PermissionToken token) {
                // The token must be continued or cancelled, or Dexter keeps the request open.
                showPermissionDialog(activity, token);
            }
        }).check();
        return granted[0];
    }

    /**
     * OK continues the request and Cancel cancels it. Any other dismissal, such as back or an
     * outside tap, also cancels.
     */
    private void showPermissionDialog(final Activity activity, final PermissionToken permissionToken) {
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
     * Asks PackageManager about this package, so the result reflects what has been granted to the
     * app.
     */
    private boolean hasPermission(String permission) {
        return getApplicationContext().getPackageManager().checkPermission(permission,
                getApplicationContext().getPackageName()) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Returns true from API 23 (M) up.
     */
    private boolean isAboveLollipop() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
            return true;
        else
            return false;
    }

    /**
     * Handles the runtime requests made below API 29. For both codes, grantResults[1] is the read
     * permission given the array order. A denial shows the settings dialog and a toast.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {

        switch (requestCode) {
            case PERMISSIONS_WRITE_EXTERNAL_STORAGE_Gallery:
                if (grantResults.length > 0
                        && grantResults[1] == PackageManager.PERMISSION_GRANTED) {
                    imagePicker.pickImage();
                } else {
                    showSettingsDialog((Activity) context);
                    Toast.makeText(this, "To move forward please grant permissions. ", Toast.LENGTH_SHORT).show();
                }
                break;
            case PERMISSIONS_CAMARA:
                if (grantResults.length > 0
                        && grantResults[1] == PackageManager.PERMISSION_GRANTED) {
                    cameraPicker();

                } else {

                    showSettingsDialog((Activity) context);
                    Toast.makeText(this, "To move forward please grant permissions.", Toast.LENGTH_SHORT).show();
                }

                break;
        }
    }


}
