/*
 * Hosts a photo-retouch screen: it loads the image path passed in the launching Intent, scales the
 * image to the display, saves a working copy and shows it. A background AsyncTask runs the dlib
 * face detector on that bitmap and publishes the face box and landmark points in public static
 * fields. Each tool tab starts a retouch activity with the current imagePath. onActivityResult
 * then reloads the returned image and replaces imagePath, so the next tool starts from the edited
 * result. Interstitial and native ads are loaded only when their SharedPreferences string flags
 * equal "1". Leaving with back deletes the temporary copies.
 */
package com.solvenix.android.beautyeditor;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Point;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.provider.MediaStore;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.CreateSDKApplication;
import com.solvenix.android.R;
import com.solvenix.android.Utils.Library;
import com.solvenix.android.beautylib.AppUtils;
import com.solvenix.android.beautylib.Landmark;
import com.solvenix.android.beautylib.ResizeImage;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdValue;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.OnPaidEventListener;
import com.google.android.gms.ads.VideoController;
import com.google.android.gms.ads.VideoOptions;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdOptions;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.tzutalin.dlib.FaceDet;
import com.tzutalin.dlib.VisionDetRet;

import dmax.dialog.SpotsDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/**
 * Implementing View.OnClickListener lets one onClick switch handle all seven tool tabs and the ad
 * popup button.
 */
public class FaceTuneEditor extends Activity implements View.OnClickListener {
    /**
     * Holds left, top, right, bottom of a detected face. FaceDetectTask overwrites it for each
     * result, so when several faces are found the last one in the result list wins. With no face
     * found it stays all zeros.
     */
    public static int[] faceRects;
    /**
     * Same box as faceRects, kept as a Rect. Like faceRects it is reallocated on each onCreate.
     */
    public static Rect rect;
    /**
     * Landmark points of every detected face, appended in detection order. The index given to each
     * Landmark restarts at 0 for each face. It is cleared when the user backs out of the editor.
     */
    public static List<Landmark> faceLandmarks;
    private Context context;
    SharedPreferences sharedPreferences;
    private ImageView editorImageview;
    private LinearLayout layoutBlemish, layoutLips, layoutEyes, layoutBlush, layoutWhitten, layoutBlur, layoutFoundation;
    private ImageView imgBlemish, imgLips, imgEye, imgFoundation, imgBlush, imgBlur, imgWhitten;
    private TextView txtBlemish, txtLips, txtEye, txtBlush, txtBlur, txtFoundation, txtWhitten, txtEditor;
    /**
     * Tint colours for the selected and unselected tab, loaded from resources in init().
     */
    private int deactiveColor, activeColor;
    /**
     * Either a file path or a content Uri string, depending on API level and on which step
     * produced it. It is passed to every tool and to ShapesActivity, and it is replaced whenever a
     * tool returns an image.
     */
    private String imagePath;
    /**
     * The bitmap shown in the editor and given to the face detector. onActivityResult recycles it
     * before loading a replacement.
     */
    private Bitmap originalBmp;
    private Context mContext;
    private NativeAd adviewNative;
    private Animation animation;
    private ImageView popUpImageView;
    private LinearLayout requestPopup, layoutContainer;
    private InterstitialAd interstitial;
    /**
     * Location of the landmark model in private storage. It is set inside FaceDetectTask before
     * copyDatToFilesDir reads it.
     */
    private String datFilePath;
    /**
     * Becomes true once any native ad has loaded. Until then, clicking the popup opens an empty
     * container.
     */
    private boolean isNativeInstall;
    private Uri getimage_uri;
    private LinearLayout editor_done;
    /**
     * API level that deleteFromGallery passes on to ScanFile when refreshing the gallery.
     */
    public int currentapiVersion;
    private Library library;
    /**
     * Preference strings, where "1" enables the Done-button interstitial and the back-press
     * interstitial respectively.
     */
    String inter_facetune, inter_facetune_backpress;
    private InterstitialAd interstial_backpress;
    /**
     * onActivityResult compares these values with the result code a tool returns, not with the
     * request code. A tool must therefore finish with one of these codes for its edited image to
     * be picked up.
     */
    private int BLEMISH_RESULT_CODE = 300;
    private int LIPS_RESULT_CODE = 200, EYE_RESULT_CODE = 100, BLUR_RESULT_CODE = 400, WHITTEN_RESULT_CODE = 500;

    /**
     * Last Uri read from a tool's result Intent.
     */
    public Uri imageuri = null;

    /**
     * While true, onClick returns at once, so tabs cannot be used while the native ad container is
     * open.
     */
    private boolean IsNativeAdVisible = false;

    /**
     * Set to true for 500 ms around showing the back-press interstitial.
     */
    private boolean isBackPressed = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.facetune_editor);
        // Both context and mContext refer to this activity and serve as the Context for views,
        // dialogs and ads.
        context = FaceTuneEditor.this;

        library = new Library(context);
        // Resets the shared interstitial-shown flag that the ad callbacks below also write.
        CreateSDKApplication.INTER_SHOWN = false;
        // Static containers are recreated on every launch so that face data and Uris from a
        // previous image do not carry over.
        faceLandmarks = new ArrayList<>();
        AppUtils.alluripaths = new ArrayList<>();
        faceRects = new int[4];
        rect = new Rect();
        mContext = FaceTuneEditor.this;
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        currentapiVersion = Build.VERSION.SDK_INT;
        // Target width is the screen width divided by 1.2. For example, a 1080 px wide screen
        // gives (int)(1080 / 1.2f) = 900 px.
        ResizeImage objResizeImage = new ResizeImage();
        /*getting image path as argument */
        imagePath = getIntent().getStringExtra("imagePath");
        if (imagePath != null) {
            try {
                originalBmp = objResizeImage.getScaledBitamp(imagePath, (int) (displayMetrics.widthPixels / 1.2f));
            } catch (OutOfMemoryError ex) {
                Toast.makeText(getApplicationContext(), "Insufficient memory, please free some memory space", Toast.LENGTH_SHORT).show();
                finish();
                return;
            } catch (NullPointerException e) {
                Toast.makeText(getApplicationContext(), "unsupported image file.", Toast.LENGTH_SHORT).show();
                finish();
                return;
            } catch (Exception ex) {
                Toast.makeText(getApplicationContext(), "unsupported image file", Toast.LENGTH_SHORT).show();
                finish();
                return;
            }
        } else {
            Toast.makeText(getApplicationContext(), "unsupported image file", Toast.LENGTH_SHORT).show();
            finish();
            return;
        }
        // On Android Q and later the scaled bitmap is inserted into MediaStore under a random UUID
        // name, so imagePath becomes a Uri string. That Uri is recorded so onBackPressed can
        // delete it. Older versions write a file into the temp folder instead, and that folder is
        // deleted on exit.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            String filename = UUID.randomUUID().toString();
            imagePath = String.valueOf(objResizeImage.saveImagetoGallery2(context, AppUtils.FolderNameQ, originalBmp, filename));
            AppUtils.alluripaths.add(Uri.parse(imagePath));
        } else {
            imagePath = objResizeImage.saveBitmap(context, AppUtils.TEMP_FOLDER_NAME, originalBmp);
        }
        editorImageview = (ImageView) findViewById(R.id.editor_image_view);
        editor_done = findViewById(R.id.facetuneditor_done_btn);
        // A null bitmap returned without an exception also ends the activity here, before any
        // listeners or detection are set up.
        if (originalBmp != null) {
            editorImageview.setImageBitmap(originalBmp);
        } else {
            Toast.makeText(getApplicationContext(), "problem while loading image.", Toast.LENGTH_SHORT).show();
            finish();
            return;
        }
        // init() must run before any active* tab method, because those methods use the views and
        // colours it fetches.
        init();


        /*Ads*/
        sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);
        // The "native_icon" flag gates all native-popup setup. If it is not "1", requestPopup and
        // layoutContainer stay null, which is why onBackPressed null-checks layoutContainer.
        String Show_native_at_free_facetuneEditor = sharedPreferences.getString("native_icon", "1");
        if (Show_native_at_free_facetuneEditor.equalsIgnoreCase("1")) {
            admobNativeAdinit();
        }

        layoutBlemish = (LinearLayout) findViewById(R.id.layoutBlemish);
        layoutLips = (LinearLayout) findViewById(R.id.layoutLips);
        layoutEyes = (LinearLayout) findViewById(R.id.layoutEyes);
        layoutBlush = (LinearLayout) findViewById(R.id.layoutBlush);
        layoutWhitten = (LinearLayout) findViewById(R.id.layoutWhitten);
        layoutBlur = (LinearLayout) findViewById(R.id.layoutBlur);
        layoutFoundation = (LinearLayout) findViewById(R.id.layoutFoundation);

        /*Click Listeners of the Tabs*/
        layoutBlemish.setOnClickListener(this);
        layoutLips.setOnClickListener(this);
        layoutEyes.setOnClickListener(this);
        layoutBlush.setOnClickListener(this);
        layoutWhitten.setOnClickListener(this);
        layoutBlur.setOnClickListener(this);
        layoutFoundation.setOnClickListener(this);

        // Detection starts only after originalBmp is known to be non-null, because the task reads
        // that field on a worker thread.
        new FaceDetectTask().execute();

        inter_facetune = sharedPreferences.getString("inter_facetune", "1");
        inter_facetune_backpress = sharedPreferences.getString("interstial_facetune_backpress", "1");
        // Each interstitial is loaded once, up front, so that it is ready by the time Done or back
        // is pressed.
        if (inter_facetune.equals("1")) {
            setAdmodAds();
        }
        if (inter_facetune_backpress.equals("1")) {
            setAdmodAds_backpress();
        }

        // Done forwards the current working image to ShapesActivity. The main interstitial is
        // shown afterwards, only if one has loaded and its flag is still "1".
        editor_done.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent shapesActivity = new Intent(FaceTuneEditor.this, ShapesActivity.class);
                shapesActivity.putExtra("imagePath", imagePath);
                startActivity(shapesActivity);
                // interstitial is null before loading finishes, after a failed load, and after the
                // ad has been dismissed or failed to show. In each of those cases no ad appears.
                if (interstitial != null) {
                    if (inter_facetune.equals("1")) {
                        interstitial.show(FaceTuneEditor.this);
                    }
                }

            }
        });


    }


    private void setAdmodAds_backpress() {
        // Loads one interstitial for the back-press path. No new load is started after dismissal,
        // so at most one ad per activity instance is shown from here.
        AdRequest adRequest = new AdRequest.Builder().build();
        InterstitialAd.load(getApplicationContext(), AppUtils.Inter_faceTune_Backpress, adRequest,
                new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(InterstitialAd interstitialAd) {
                        super.onAdLoaded(interstitialAd);
                        interstial_backpress = interstitialAd;
                        interstial_backpress.setOnPaidEventListener(new OnPaidEventListener() {
                            @Override
                            public void onPaidEvent(AdValue adValue) {
                                // Revenue of each paid impression is reported through Library
                                // together with the ad unit id that earned it.
                                library.Paid_Ad_Impression(adValue, AppUtils.Inter_faceTune_Backpress);
                                library.Daily_Ads_Revenue(adValue);

                            }
                        });
                        interstial_backpress.setFullScreenContentCallback(new FullScreenContentCallback() {
                            @Override
                            public void onAdDismissedFullScreenContent() {
                                // Clearing the field after dismissal means onBackPressed will not
                                // try to show the same ad again.
                                interstial_backpress = null;
                                CreateSDKApplication.INTER_SHOWN = false;
                                Log.d("TAG", "The ad was dismissed.");
                            }

                            @Override
                            public void onAdFailedToShowFullScreenContent(AdError adError) {
                                // A failed show is handled like a dismissal: the ad is dropped and
                                // the shared flag is reset.
                                interstial_backpress = null;
                                // Called when fullscreen content failed to show.
                                CreateSDKApplication.INTER_SHOWN = false;
                            }

                            @Override
                            public void onAdShowedFullScreenContent() {
                                // Called when fullscreen content is shown.
                                CreateSDKApplication.INTER_SHOWN = true;
                            }
                        });
                    }

                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        super.onAdFailedToLoad(loadAdError);
                        Log.e("TAG", loadAdError.getMessage());
                        // On a load failure the field stays null, so a back press exits without an
                        // ad.
                        interstial_backpress = null;
                        CreateSDKApplication.INTER_SHOWN = false;
                        Log.e("failedad_load backup", "backup");
                    }
                });
    }

    private void setAdmodAds() {
        // Same flow as setAdmodAds_backpress, but with the INTERSTITIAL_AD_ID2 unit that the Done
        // button shows.
        AdRequest adRequest = new AdRequest.Builder().build();
        InterstitialAd.load(getApplicationContext(), AppUtils.INTERSTITIAL_AD_ID2, adRequest,
                new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(InterstitialAd interstitialAd) {
                        super.onAdLoaded(interstitialAd);
                        interstitial = interstitialAd;
                        interstitial.setOnPaidEventListener(new OnPaidEventListener() {
                            @Override
                            public void onPaidEvent(AdValue adValue) {
                                library.Paid_Ad_Impression(adValue, AppUtils.INTERSTITIAL_AD_ID2);
                                library.Daily_Ads_Revenue(adValue);

                            }
                        });
                        interstitial.setFullScreenContentCallback(new FullScreenContentCallback() {
                            @Override
                            public void onAdDismissedFullScreenContent() {
                                // Dropping the reference after dismissal keeps a second Done press
                                // from showing an ad that has already been used.
                                interstitial = null;
                                CreateSDKApplication.INTER_SHOWN = false;
                                Log.d("TAG", "The ad was dismissed.");
                            }

                            @Override
                            public void onAdFailedToShowFullScreenContent(AdError adError) {
                                interstitial = null;
                                // Called when fullscreen content failed to show.
                                CreateSDKApplication.INTER_SHOWN = false;
                            }

                            @Override
                            public void onAdShowedFullScreenContent() {
                                // Called when fullscreen content is shown.
                                CreateSDKApplication.INTER_SHOWN = true;
                            }
                        });
                    }

                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        super.onAdFailedToLoad(loadAdError);
                        Log.e("TAG", loadAdError.getMessage());
                        // Without a loaded ad, the Done button simply starts ShapesActivity.
                        interstitial = null;
                        CreateSDKApplication.INTER_SHOWN = false;
                        Log.e("failedad_load backup", "backup");
                    }
                });
    }

    private void admobNativeAdinit() {
        // The initialization callback is empty. The native ad request further down does not wait
        // for it.
        MobileAds.initialize(mContext, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {

            }
        });
        requestPopup = (LinearLayout) findViewById(R.id.popupButton);
        layoutContainer = (LinearLayout) findViewById(R.id.layoutContainer);
        animation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.scale);
        popUpImageView = (ImageView) findViewById(R.id.popUpImageView);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // The popup icon is made square, with both sides equal to 1.2 times the width of the done
        // drawable. For example, a 60 px drawable gives a 72 x 72 px icon.
        Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.done);
        layoutParams.width = (int) (bitmap.getWidth() * (1.2f));
        layoutParams.height = (int) (bitmap.getWidth() * (1.2f));
        popUpImageView.setLayoutParams(layoutParams);
        // The ad container starts hidden and is shown only from the popup button's click.
        layoutContainer.setVisibility(View.INVISIBLE);
        requestPopup.setOnClickListener(this);
        // The scale animation repeats until the popup is clicked, which is where onClick cancels
        // it.
        animation.setRepeatCount(Animation.INFINITE);
        // A second flag, "native_facetune_editor", must also be "1" before an ad is actually
        // requested. This flag is read again on each back press that closes the popup.
        String Show_native_at_free_panels = sharedPreferences.getString("native_facetune_editor", "1");
        if (Show_native_at_free_panels.equalsIgnoreCase("1")) {
            refreshAdPopUp();
        }
    }

    public boolean isConnectedToInternet() {
        // Returns true as soon as any network reports CONNECTED. No networks, a null service or
        // any exception all give false.
        try {
            ConnectivityManager connectivity = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
            if (connectivity != null) {
                NetworkInfo[] info = connectivity.getAllNetworkInfo();
                if (info != null) {
                    for (int i = 0; i < info.length; i++) {
                        if (info[i].getState() == NetworkInfo.State.CONNECTED) {
                            return true;
                        }
                    }
                }
            }
        } catch (Exception ex) {
        }
        return false;
    }

    /*Function to specify the initial state of views*/
    private void init() {
        // Loads the app font from assets and applies it to every tab label and the editor title.
        Typeface font = Typeface.createFromAsset(getAssets(), AppUtils.FONT_STYLE);
        activeColor = getResources().getColor(R.color.drawable_active);
        deactiveColor = getResources().getColor(R.color.drawable_deactive);
        imgBlemish = (ImageView) findViewById(R.id.img_blemish);
        imgEye = (ImageView) findViewById(R.id.img_eyes);
        imgLips = (ImageView) findViewById(R.id.img_lips);
        imgBlush = (ImageView) findViewById(R.id.img_blush);
        imgBlur = (ImageView) findViewById(R.id.img_blur);
        imgWhitten = (ImageView) findViewById(R.id.img_whitten);
        imgFoundation = (ImageView) findViewById(R.id.img_foundation);

        txtBlemish = (TextView) findViewById(R.id.txt_blemish);
        txtBlemish.setTypeface(font);
        txtEye = (TextView) findViewById(R.id.txt_eyes);
        txtEye.setTypeface(font);
        txtLips = (TextView) findViewById(R.id.txt_lips);
        txtLips.setTypeface(font);
        txtBlush = (TextView) findViewById(R.id.txt_blush);
        txtBlush.setTypeface(font);
        txtBlur = (TextView) findViewById(R.id.txt_blur);
        txtBlur.setTypeface(font);
        txtWhitten = (TextView) findViewById(R.id.txt_whitten);
        txtWhitten.setTypeface(font);
        txtEditor = (TextView) findViewById(R.id.txt_editor);
        txtEditor.setTypeface(font);
        txtFoundation = (TextView) findViewById(R.id.txt_foundation);
        txtFoundation.setTypeface(font);
    }

    @Override
    protected void onStart() {
        super.onStart();

    }

    @Override
    protected void onDestroy() {
        // Releases the native ad currently held, if any, when the activity goes away.
        if (adviewNative != null) {
            adviewNative.destroy();
        }
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        // Only the five tool codes trigger a reload. Blush and Foundation also return through
        // LIPS_RESULT_CODE. Other values, such as RESULT_OK (-1), fall through and change nothing.
        if (resultCode == BLEMISH_RESULT_CODE || resultCode == BLUR_RESULT_CODE || resultCode == LIPS_RESULT_CODE || resultCode == EYE_RESULT_CODE
                || resultCode == WHITTEN_RESULT_CODE) {
            // The old bitmap is recycled before the new image is decoded so that two full bitmaps
            // are not held at once. If decoding then fails, the activity finishes and the recycled
            // bitmap is never drawn.
            if (originalBmp != null && !originalBmp.isRecycled()) {
                originalBmp.recycle();
                originalBmp = null;
                System.gc();
            }

            // GetImageImageRemaker2 also replaces imagePath with the returned Uri, so later tools
            // and Done work on the edited image.
            originalBmp = GetImageImageRemaker2(data);
            if (originalBmp == null) {
                Toast.makeText(getApplicationContext(), "problem while loading image..", Toast.LENGTH_SHORT).show();
                finish();
                return;
            }
            editorImageview.setImageBitmap(originalBmp);
        }

        // A cancelled tool leaves the image unchanged, and it is simply re-shown here.
        if (resultCode == Activity.RESULT_CANCELED) {
            if (originalBmp != null) {
                editorImageview.setImageBitmap(originalBmp);
            } else {
                Toast.makeText(getApplicationContext(), "problem while loading image...", Toast.LENGTH_SHORT).show();
                finish();
                return;
            }
        }
    }

    @Override
    public void onBackPressed() {
        // When the native ad is open, back only closes it and requests a fresh ad, so the next
        // popup shows a new one.
        if (layoutContainer != null && layoutContainer.getVisibility() == View.VISIBLE) {
            String Show_native_at_free_panels = sharedPreferences.getString("native_facetune_editor", "1");
            if (Show_native_at_free_panels.equalsIgnoreCase("1")) {
                refreshAdPopUp();
            }

            layoutContainer.removeAllViews();
            layoutContainer.setVisibility(View.GONE);
            IsNativeAdVisible = false;
            // The editor stays open, so its working copies must stay too.
            return;
        } else {
            try {

                // Clears the shared landmark list so that later screens do not see points from
                // this image.
                if (faceLandmarks != null) {
                    faceLandmarks.clear();
                }
                // When a back-press interstitial is loaded it is shown, and the activity is
                // finished straight after. Otherwise back behaves normally.
                if (interstial_backpress != null) {
                    isBackPressed = true;
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            isBackPressed = false;
                        }
                    }, 500);
                    interstial_backpress.show(FaceTuneEditor.this);
                    super.onBackPressed();

                } else {
                    super.onBackPressed();
                }
                if (originalBmp != null) {
                    originalBmp = null;
                }
                // Recursively removes the pre-Q temp folder, together with the gallery entries of
                // its files.
                File dir = new File(AppUtils.TEMP_FOLDER_NAME);

                if (dir.exists()) {
                    DeleteRecursive(dir);
                }
            } catch (Exception ex) {
            }

        }

        // On Q and later, every MediaStore Uri that this editor added is deleted. That includes
        // the first working copy inserted in onCreate.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            try {
                if (AppUtils.alluripaths != null) {
                    for (Uri uri : AppUtils.alluripaths) {
                        getApplicationContext().getContentResolver().delete(uri, null, null);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /*Handles the visibility of the popup and ad requests*/
    private void refreshAdPopUp() {
        // Nothing is requested while offline. In that case the popup keeps whatever state it had.
        if (isConnectedToInternet()) {

            AdLoader.Builder builder = new AdLoader.Builder(context, AppUtils.native_facetune_editor);
            builder.forNativeAd(
                    new NativeAd.OnNativeAdLoadedListener() {
                        @Override
                        public void onNativeAdLoaded(NativeAd nativeAd) {
                            isNativeInstall = true;
                            Bitmap bmp;
                            try {
                                // Popup icon choice: if the ad has an icon with a drawable, that
                                // drawable's bitmap is used. If it has an icon without a drawable,
                                // the image is cleared. If there is no icon, or reading it throws
                                // (for example on a non-BitmapDrawable), the bundled ic_action_ads
                                // drawable is used.
                                if (nativeAd.getIcon() != null) {
                                    if (nativeAd.getIcon().getDrawable() != null) {
                                        bmp = ((BitmapDrawable) nativeAd.getIcon().getDrawable()).getBitmap();
                                    } else {
                                        bmp = null;
                                    }
                                } else {
                                    bmp = BitmapFactory.decodeResource(getResources(), R.drawable.ic_action_ads);
                                }
                            } catch (Exception ex) {
                                bmp = BitmapFactory.decodeResource(getResources(), R.drawable.ic_action_ads);
                            }
                            popUpImageView.setImageBitmap(bmp);
                            // The previous native ad is destroyed before being replaced, so only
                            // one ad is held at a time.
                            if (adviewNative != null) {
                                adviewNative.destroy();
                            }
                            adviewNative = nativeAd;
                            // Only a successful load reveals the pulsing popup button.
                            requestPopup.setVisibility(View.VISIBLE);
                            requestPopup.setEnabled(true);
                            requestPopup.startAnimation(animation);
                        }
                    });
            // Video creatives in the native ad start muted.
            VideoOptions videoOptions = new VideoOptions.Builder()
                    .setStartMuted(true)
                    .build();

            NativeAdOptions adOptions = new NativeAdOptions.Builder()
                    .setVideoOptions(videoOptions)
                    .build();

            builder.withNativeAdOptions(adOptions);

            AdLoader adLoader = builder.withAdListener(
                    new AdListener() {
                        // Load failures are ignored, and the popup button stays hidden or keeps
                        // the previous ad.
                        @Override
                        public void onAdFailedToLoad(LoadAdError loadAdError) {
                        }
                    })
                    .build();

            adLoader.loadAd(new AdRequest.Builder().build());
        }
    }

    void DeleteRecursive(File fileOrDirectory) {
        // Deletes depth-first: each child is removed, and its gallery entry is removed by path,
        // before the directory itself is deleted.
        currentapiVersion = Build.VERSION.SDK_INT;
        if (fileOrDirectory.isDirectory()) {
            for (File child : fileOrDirectory.listFiles()) {
                DeleteRecursive(child);
                deleteFromGallery(child.getPath());

            }
        }

        fileOrDirectory.delete();
    }

    private void deleteFromGallery(String path) {
        // Finds the MediaStore row whose DATA column equals the given path. If one exists, it is
        // deleted by its ID Uri.
        String[] projection = {MediaStore.Images.Media._ID};
        String[] selectionArgs = {path};
        Uri contentUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
        ContentResolver contentResolver = getContentResolver();
        Cursor cursor = contentResolver.query(contentUri, projection, MediaStore.Images.Media.DATA + " = ?", selectionArgs, null);

        try {
            if (cursor.moveToFirst()) {
                long id = cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.Images.Media._ID));
                Uri deleteUri = ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, id);
                contentResolver.delete(deleteUri, null, null);
            } else {
                File file = new File(path);
                file.delete();
                ScanFile obj = new ScanFile();
                obj.refreshGallery(this, path, currentapiVersion);
            }
        } finally {
            // The cursor is closed whether or not a row was found.
            cursor.close();
        }
    }

    private Bitmap GetImageImageRemaker(Intent data, int requestCode, int resultCode) {
        // Reads the bitmap behind the Intent's data Uri. On Q and later the full Uri string
        // becomes imagePath; on older versions only the Uri's path part does. Any failure returns
        // null and leaves imagePath unchanged.
        Bitmap bmp = null;
        try {
            if (data != null) {
                Uri contentURI = data.getData();
                if (contentURI != null) {
                    bmp = MediaStore.Images.Media.getBitmap(getContentResolver(), contentURI);
                    imageuri = contentURI;
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                        imagePath = imageuri.toString();
                    } else {
                        imagePath = imageuri.getPath();
                    }
                }
            }
        } catch (Exception ex) {
        }
        return bmp;
    }

    @Override
    public void onClick(View view) {
        // Blocks all tab and popup clicks while the native ad container is open.
        if (IsNativeAdVisible) {
            return;
        }
        switch (view.getId()) {
            case R.id.layoutBlemish:
                // Each tab first highlights itself and then opens its tool on the current working
                // image, using the tool's code as the request code.
                activeBlemish();
                Intent blemishActivity = new Intent(FaceTuneEditor.this, BlemishActivity.class);
                blemishActivity.putExtra("imagePath", imagePath);
                startActivityForResult(blemishActivity, BLEMISH_RESULT_CODE);
                break;
            case R.id.layoutLips:
                activeLips();
                Intent colorActivity = new Intent(FaceTuneEditor.this, LipColorActivity.class);
                colorActivity.putExtra("imagePath", imagePath);
                // Lips, blush and foundation all open LipColorActivity. The Options value in the
                // "isBlushChecked" extra selects the mode.
                colorActivity.putExtra("isBlushChecked", Options.LIPCOLOR);
                startActivityForResult(colorActivity, LIPS_RESULT_CODE);
                break;
            case R.id.layoutEyes:
                activeEyes();
                Intent eyeActivity = new Intent(FaceTuneEditor.this, EyeColorActivity.class);
                eyeActivity.putExtra("imagePath", imagePath);
                startActivityForResult(eyeActivity, EYE_RESULT_CODE);
                break;
            case R.id.layoutBlush:
                activeBlush();
                Intent blushActivity = new Intent(FaceTuneEditor.this, LipColorActivity.class);
                blushActivity.putExtra("imagePath", imagePath);
                blushActivity.putExtra("isBlushChecked", Options.BLUSH);
                startActivityForResult(blushActivity, LIPS_RESULT_CODE);
                break;
            case R.id.layoutWhitten:
                activeWhitten();
                Intent whittenActivity = new Intent(FaceTuneEditor.this, WhittenTeethActivity.class);
                whittenActivity.putExtra("imagePath", imagePath);
                startActivityForResult(whittenActivity, WHITTEN_RESULT_CODE);
                break;
            case R.id.layoutBlur:
                activeBlur();
                Intent blurActivity = new Intent(FaceTuneEditor.this, BlurActivity.class);
                blurActivity.putExtra("imagePath", imagePath);
                startActivityForResult(blurActivity, BLUR_RESULT_CODE);
                break;
            case R.id.layoutFoundation:
                activeFoundation();
                Intent foundationActivity = new Intent(FaceTuneEditor.this, LipColorActivity.class);
                foundationActivity.putExtra("imagePath", imagePath);
                foundationActivity.putExtra("isBlushChecked", Options.FOUNDATION);
                startActivityForResult(foundationActivity, LIPS_RESULT_CODE);
                break;

            case R.id.popupButton:
                // Stops the pulse and hides and disables the button before showing the container,
                // so the popup cannot be opened twice.
                requestPopup.clearAnimation();
                animation.cancel();
                animation.reset();
                requestPopup.setVisibility(View.INVISIBLE);
                requestPopup.setEnabled(false);
                layoutContainer.setVisibility(View.VISIBLE);
                // Clicks stay blocked until the close button or back hides the container. If no ad
                // has loaded, that container is empty.
                IsNativeAdVisible = true;
                if (layoutContainer.getVisibility() == View.VISIBLE) {
                    if (isNativeInstall) {
                        // A new NativeAdView is inflated on each open, and any previous one is
                        // removed before it is added.
                        NativeAdView adView = (NativeAdView) getLayoutInflater().inflate(R.layout.ad_unified, null);
                        populateUnifiedNativeAdView(adviewNative, adView);
                        layoutContainer.removeAllViews();
                        layoutContainer.setVisibility(View.VISIBLE);
                        layoutContainer.setBackgroundResource(R.drawable.shape_roundedwhite);
                        layoutContainer.addView(adView);
                    }
                }
                break;
            default:
                break;
        }
    }

    public void populateUnifiedNativeAdView(NativeAd nativeAd, NativeAdView adView) {

        // The video lifecycle callback only calls the default handler.
        VideoController vc = nativeAd.getMediaContent().getVideoController();

        // The VideoController calls this object when events occur in the video lifecycle.
        vc.setVideoLifecycleCallbacks(new VideoController.VideoLifecycleCallbacks() {
            @Override
            public void onVideoEnd() {
                super.onVideoEnd();
            }
        });

        // The media view is made one third of the screen height. For example, a 1920 px tall
        // screen gives 640 px.
        int height = mContext.getResources().getDisplayMetrics().heightPixels;
        MediaView mediaView = (MediaView) adView.findViewById(R.id.popup_appinstall_image);
        ViewGroup.LayoutParams layoutParams = mediaView.getLayoutParams();
        layoutParams.height = (int) (height / 3f);
        mediaView.setLayoutParams(layoutParams);
        adView.setMediaView(mediaView);
        adView.setHeadlineView(adView.findViewById(R.id.popup_appinstall_headline));
        adView.setBodyView(adView.findViewById(R.id.popup_appinstall_body));
        adView.setCallToActionView(adView.findViewById(R.id.popup_appinstall_call_to_action));
        adView.setIconView(adView.findViewById(R.id.popup_appinstall_app_icon));
        // Close hides the ad and re-enables clicks. Unlike closing with back, it does not request
        // a new ad.
        adView.findViewById(R.id.close_ad_popup).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                layoutContainer.removeAllViews();
                layoutContainer.setVisibility(View.GONE);
                IsNativeAdVisible = false;
            }
        });

        ((TextView) adView.getHeadlineView()).setText(nativeAd.getHeadline());
        ((TextView) adView.getBodyView()).setText(nativeAd.getBody());
        ((Button) adView.getCallToActionView()).setText(nativeAd.getCallToAction());

        // A missing icon hides the icon view rather than leaving stale content in it.
        if (nativeAd.getIcon() == null) {
            adView.getIconView().setVisibility(View.GONE);
        } else {
            ((ImageView) adView.getIconView()).setImageDrawable(nativeAd.getIcon().getDrawable());
            adView.getIconView().setVisibility(View.VISIBLE);
        }

        // Assign native ad object to the native view.
        adView.setNativeAd(nativeAd);
    }


    /*Functions to set the active drawable and texts of the Tabs*/
    private void activeWhitten() {
        // Each active* method tints exactly one tab icon and label with activeColor and all the
        // others with deactiveColor. Adding a tab means updating all seven methods.
        imgBlemish.setColorFilter(deactiveColor);
        imgLips.setColorFilter(deactiveColor);
        imgBlush.setColorFilter(deactiveColor);
        imgBlur.setColorFilter(deactiveColor);
        imgFoundation.setColorFilter(deactiveColor);
        imgWhitten.setColorFilter(activeColor);
        imgEye.setColorFilter(deactiveColor);

        txtBlemish.setTextColor(deactiveColor);
        txtLips.setTextColor(deactiveColor);
        txtEye.setTextColor(deactiveColor);
        txtBlush.setTextColor(deactiveColor);
        txtBlur.setTextColor(deactiveColor);
        txtFoundation.setTextColor(deactiveColor);
        txtWhitten.setTextColor(activeColor);
    }

    private void activeBlur() {
        // Highlights only the blur tab.
        imgBlemish.setColorFilter(deactiveColor);
        imgLips.setColorFilter(deactiveColor);
        imgBlush.setColorFilter(deactiveColor);
        imgBlur.setColorFilter(activeColor);
        imgFoundation.setColorFilter(deactiveColor);
        imgWhitten.setColorFilter(deactiveColor);
        imgEye.setColorFilter(deactiveColor);

        txtBlemish.setTextColor(deactiveColor);
        txtLips.setTextColor(deactiveColor);
        txtEye.setTextColor(deactiveColor);
        txtBlush.setTextColor(deactiveColor);
        txtBlur.setTextColor(activeColor);
        txtFoundation.setTextColor(deactiveColor);
        txtWhitten.setTextColor(deactiveColor);
    }

    private void activeEyes() {
        // Highlights only the eyes tab.
        imgBlemish.setColorFilter(deactiveColor);
        imgLips.setColorFilter(deactiveColor);
        imgBlush.setColorFilter(deactiveColor);
        imgBlur.setColorFilter(deactiveColor);
        imgFoundation.setColorFilter(deactiveColor);
        imgWhitten.setColorFilter(deactiveColor);
        imgEye.setColorFilter(activeColor);

        txtBlemish.setTextColor(deactiveColor);
        txtLips.setTextColor(deactiveColor);
        txtEye.setTextColor(activeColor);
        txtBlush.setTextColor(deactiveColor);
        txtBlur.setTextColor(deactiveColor);
        txtFoundation.setTextColor(deactiveColor);
        txtWhitten.setTextColor(deactiveColor);
    }

    private void activeBlush() {
        // Highlights only the blush tab.
        imgBlemish.setColorFilter(deactiveColor);
        imgLips.setColorFilter(deactiveColor);
        imgBlush.setColorFilter(activeColor);
        imgBlur.setColorFilter(deactiveColor);
        imgFoundation.setColorFilter(deactiveColor);
        imgWhitten.setColorFilter(deactiveColor);
        imgEye.setColorFilter(deactiveColor);

        txtBlemish.setTextColor(deactiveColor);
        txtLips.setTextColor(deactiveColor);
        txtEye.setTextColor(deactiveColor);
        txtBlush.setTextColor(activeColor);
        txtBlur.setTextColor(deactiveColor);
        txtFoundation.setTextColor(deactiveColor);
        txtWhitten.setTextColor(deactiveColor);
    }

    private void activeLips() {
        // Highlights only the lips tab.
        imgBlemish.setColorFilter(deactiveColor);
        imgLips.setColorFilter(activeColor);
        imgBlush.setColorFilter(deactiveColor);
        imgBlur.setColorFilter(deactiveColor);
        imgFoundation.setColorFilter(deactiveColor);
        imgWhitten.setColorFilter(deactiveColor);
        imgEye.setColorFilter(deactiveColor);

        txtBlemish.setTextColor(deactiveColor);
        txtLips.setTextColor(activeColor);
        txtEye.setTextColor(deactiveColor);
        txtBlush.setTextColor(deactiveColor);
        txtBlur.setTextColor(deactiveColor);
        txtFoundation.setTextColor(deactiveColor);
        txtWhitten.setTextColor(deactiveColor);
    }

    private void activeBlemish() {
        // Highlights only the blemish tab.
        imgBlemish.setColorFilter(activeColor);
        imgLips.setColorFilter(deactiveColor);
        imgBlush.setColorFilter(deactiveColor);
        imgBlur.setColorFilter(deactiveColor);
        imgFoundation.setColorFilter(deactiveColor);
        imgWhitten.setColorFilter(deactiveColor);
        imgEye.setColorFilter(deactiveColor);

        txtBlemish.setTextColor(activeColor);
        txtLips.setTextColor(deactiveColor);
        txtEye.setTextColor(deactiveColor);
        txtBlush.setTextColor(deactiveColor);
        txtBlur.setTextColor(deactiveColor);
        txtFoundation.setTextColor(deactiveColor);
        txtWhitten.setTextColor(deactiveColor);
    }

    private void activeFoundation() {
        // Highlights only the foundation tab.
        imgBlemish.setColorFilter(deactiveColor);
        imgLips.setColorFilter(deactiveColor);
        imgBlush.setColorFilter(deactiveColor);
        imgBlur.setColorFilter(deactiveColor);
        imgFoundation.setColorFilter(activeColor);
        imgWhitten.setColorFilter(deactiveColor);
        imgEye.setColorFilter(deactiveColor);

        txtBlemish.setTextColor(deactiveColor);
        txtLips.setTextColor(deactiveColor);
        txtEye.setTextColor(deactiveColor);
        txtBlush.setTextColor(deactiveColor);
        txtBlur.setTextColor(deactiveColor);
        txtFoundation.setTextColor(activeColor);
        txtWhitten.setTextColor(deactiveColor);
    }

    private Bitmap GetImageImageRemaker2(Intent data) {

        // Used by onActivityResult. It reads the returned Uri and stores it in getimage_uri and
        // imageuri, then sets imagePath as GetImageImageRemaker does. It returns null when data,
        // its Uri or the decode is missing or fails.
        Bitmap bmp = null;
        try {
            if (data != null) {
                getimage_uri = data.getData();
                if (getimage_uri != null) {
                    bmp = MediaStore.Images.Media.getBitmap(getContentResolver(), getimage_uri);

                    imageuri = getimage_uri;
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                        imagePath = imageuri.toString();
                    } else {
                        imagePath = imageuri.getPath();
                    }
                }
            }
        } catch (Exception ex) {
        }
        return bmp;
    }

    private void showToast(String msg) {
        // Short toast on the application context.
        Toast.makeText(getApplicationContext(), msg, Toast.LENGTH_SHORT).show();
    }

    /*Copies the landmark model from raw resources to the private files dir*/
    private void copyDatToFilesDir() {


        // Streams the raw landmark model into datFilePath in 4096-byte chunks. The loop stops when
        // read returns 0 or -1. datFilePath must already be set, as FaceDetectTask does before
        // calling.
        InputStream datInputStream = getResources().openRawResource(R.raw.shape_predictor_68_face_landmarks);
        FileOutputStream datFOS = null;
        try {
            datFOS = new FileOutputStream(datFilePath);
            byte[] buffer = new byte[4096];
            int len;
            while (true) {
                len = datInputStream.read(buffer);
                if (len > 0) {
                    datFOS.write(buffer, 0, len);
                } else break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Both streams are closed in finally, each in its own try, so a failure closing one
            // does not skip the other.
            if (null != datInputStream) {
                try {
                    datInputStream.close();
                } catch (IOException ioe) {
                    ioe.printStackTrace();
                }
            }
            if (null != datFOS) {
                try {
                    datFOS.close();
                } catch (IOException ioe) {
                    ioe.printStackTrace();
                }
            }
        }

    }

    private class FaceDetectTask extends AsyncTask<Void, Void, Void> {
        /**
         * The progress dialog is built when the task is constructed in onCreate, on the UI thread.
         */
        android.app.AlertDialog dialog = new SpotsDialog(context, R.style.DetectFace);

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

            // The non-cancelable dialog blocks the screen until detection ends, so no tool can
            // start before faceRects and faceLandmarks are filled.
            dialog.setCanceledOnTouchOutside(false);
            dialog.setCancelable(false);
            dialog.show();
        }

        @Override
        protected Void doInBackground(Void... voids) {
            try {
                // The model is copied into private storage only when the file is absent. Later
                // launches reuse the same copy.
                datFilePath = new File(getFilesDir().getAbsolutePath() + "/shape_detector.dat").toString();
                if (!new File(datFilePath).exists()) {
                    copyDatToFilesDir();
                }


                FaceDet myFaceDet = new FaceDet(datFilePath);

                // Detection runs on the scaled originalBmp, so all coordinates are in that
                // bitmap's pixel space.
                final List<VisionDetRet> results = myFaceDet.detect(originalBmp);
                // With zero faces this loop does not run: no error is shown, faceRects stay zero
                // and faceLandmarks stays empty.
                for (final VisionDetRet ret : results) {

                    // Get FaceRects
                    faceRects[0] = ret.getLeft();
                    faceRects[1] = ret.getTop();
                    faceRects[2] = ret.getRight();
                    faceRects[3] = ret.getBottom();
                    rect.left = faceRects[0];
                    rect.top = faceRects[1];
                    rect.right = faceRects[2];
                    rect.bottom = faceRects[3];
                    // Get landmark points

                    ArrayList<Point> landmarks = ret.getFaceLandmarks();
                    // Each landmark becomes a Landmark carrying its position within that face's
                    // list. For example, the third point of a face is stored with index 2.
                    for (int i = 0; i != landmarks.size(); ++i) {

                        /*Fetching face landmarks*/
                        PointF pointF = new PointF();
                        pointF.set(landmarks.get(i).x, landmarks.get(i).y);
                        faceLandmarks.add(new Landmark(pointF, i));
                    }

                }

            } catch (Exception ex) {
                ex.printStackTrace();
                runOnUiThread(new Runnable() {
                    public void run() {
                        Toast.makeText(context, "Could not find face...", Toast.LENGTH_SHORT).show();
                        if (dialog != null) {
                            dialog.dismiss();
                        }
                    }
                });
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            // Dismisses the dialog on the UI thread once detection finishes, whether or not it
            // succeeded.
            if (dialog != null) {
                dialog.dismiss();
            }

        }
    }

    /**
     * Sent as the "isBlushChecked" extra to LipColorActivity to choose lip colour, blush or
     * foundation.
     */
    public enum Options {
        LIPCOLOR, BLUSH, FOUNDATION
    }

}
