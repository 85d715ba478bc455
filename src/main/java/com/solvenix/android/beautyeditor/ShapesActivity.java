/*
 * Lets the user restyle one photo, passed in as the "imagePath" extra. The photo can go through a
 * GPUImage filter with a vintage overlay, or be framed inside a selectable, recolorable shape, and
 * the result is then saved and shared. applyEffects holds the current picture: each filter starts
 * from originalBmp, and its output feeds the preview, a SandboxView inside the shape frame, and
 * sharing. galleryshow decides what is shared: a capture of the shape area made by save(), or
 * applyEffects itself. Sharing opens Photoshare for a result, and its return shows an
 * interstitial.
 */
package com.solvenix.android.beautyeditor;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.LightingColorFilter;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.media.MediaScannerConnection;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.ParcelFileDescriptor;
import android.preference.PreferenceManager;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.CreateSDKApplication;
import com.solvenix.android.R;
import com.solvenix.android.Utils.Library;
import com.solvenix.android.beautylib.AppUtils;
import com.solvenix.android.beautylib.ResizeImage;
import com.solvenix.android.beautylib.SandboxView;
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
import com.photo.sharekit.Photoshare;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.UUID;

import jp.co.cyberagent.android.gpuimage.GPUImage;
import jp.co.cyberagent.android.gpuimage.GPUImageFilter;

import yuku.ambilwarna.AmbilWarnaDialog;

/**
 * Acts as the click listener for the three bottom tabs, the color button and the native ad pop-up
 * button; onClick dispatches on the clicked view's id.
 */
public class ShapesActivity extends Activity implements View.OnClickListener {
    // context
    private Context context;

    // private image view
    private ImageView previewImage;

    // relative layout
    private RelativeLayout facetune_parent, facetune_imagescrn;

    // text view
    private TextView txtEdit, txtShare;
    /**
     * Shown only while the shapes tab is active; the edit tab hides it again.
     */
    private ImageView color_btn;
    /**
     * Last color confirmed in the picker, reapplied to every shape picked afterwards while
     * iscolorfill is set.
     */
    private int fillcolor;

    //text view
    private TextView txt_shape, txt_editShare;

    // frame layout
    private FrameLayout facetuneBackgrndFram;

    // linear layout
    private LinearLayout shapes_gallery, effects_gallery;

    /**
     * Set to true on the first OK in the color picker; nothing in this class sets it back to
     * false, so later shapes stay tinted.
     */
    private boolean iscolorfill = false;
    // scroll layout
    private LinearLayout scrollLayout;
    /**
     * Guards onBackPressed so that a second press within 500 ms of showing the back interstitial
     * does nothing.
     */
    private boolean isBackPressed = false;

    private FrameLayout image_view;

    //LinearLayouts
    private LinearLayout shapesEdit, facetune_edit, facetune_share;

    //TextViews
    private TextView txtShapes;

    /**
     * Starts as the incoming path or URI string, then saveBitmap and saveBitmap2 overwrite it with
     * the path of the PNG they write.
     */
    public String imagePathshape = null;
    // Image Editors
    private ImageView imgEdit, imgShapes;
    private ImageView imgShare;

    // Colors
    private int activeColor;
    private int deactiveColor;

    // The shape area that save() captures
    private View shapeScreenView = null;

    // Bitmap
    private Bitmap originalBmp = null;
    /**
     * Capture of the shape area produced by save(); the previous capture is recycled before each
     * new one and again in onDestroy.
     */
    private Bitmap final_image = null;
    /**
     * Current output picture; it is the same object as originalBmp until a filter has produced a
     * new bitmap.
     */
    private Bitmap applyEffects;

    /**
     * isEffectApplied becomes true once a filtered bitmap is shown in the shape frame and tells
     * the next overlay tap to free the old overlay; isShapesEnabled becomes true on the first
     * shapes tab tap and keeps the frame visible under the edit tab.
     */
    private Boolean isEffectApplied = false, isShapesEnabled = false;

    /**
     * Drawable id of the full-size shape behind the photo, defaulting to the first shape; a tap on
     * the shape already in use is ignored by comparing against it.
     */
    private int aply_dfrntshape_id = 0;
    private int widthPixel;
    /**
     * True means sharing captures the shape area; false means applyEffects is saved as it is.
     */
    private boolean galleryshow = false;
    AdRequest adRequest;

    /**
     * Thumbnails for the shapes gallery; entry i pairs with facetune_shapes_img[i], and both
     * arrays hold 20 entries.
     */
    int[] facetune_shapes_id = new int[]{R.drawable.facetune2, R.drawable.facetune1,
            R.drawable.facetune3, R.drawable.facetune4, R.drawable.facetune5,
            R.drawable.facetune6, R.drawable.facetune7, R.drawable.facetune8,
            R.drawable.faceutne9, R.drawable.facetune10, R.drawable.facetune11,
            R.drawable.facetune12, R.drawable.facetune13, R.drawable.facetune14,
            R.drawable.facetune15, R.drawable.facetune16,
            R.drawable.facetune17, R.drawable.faceutne18,
            R.drawable.facetune19, R.drawable.facetune20};

    /**
     * Full-size shape drawables painted as the frame background, chosen by the thumbnail's index.
     */
    final int[] facetune_shapes_img = new int[]{R.drawable.genda, R.drawable.cloud,
            R.drawable.tree, R.drawable.butterfly, R.drawable.flower,
            R.drawable.rabbit, R.drawable.deer, R.drawable.zebra,
            R.drawable.lion, R.drawable.snale, R.drawable.crushedheart,
            R.drawable.heartcld, R.drawable.complte2hrt, R.drawable.heartbulb,
            R.drawable.bettlehert, R.drawable.bettle, R.drawable.ocatgon,
            R.drawable.shape_circle, R.drawable.star, R.drawable.rhombous};

    /**
     * Thirteen overlay thumbnails; entry i pairs with vintage_large_img[i], the overlay that is
     * actually applied.
     */
    int[] vintage_id = new int[]{R.drawable.vintage_pic_small1,
            R.drawable.vintage_pic_small2, R.drawable.vintage_pic_small3,
            R.drawable.vintage_pic_small4, R.drawable.vintage_pic_small5,
            R.drawable.vintage_pic_small6, R.drawable.vintage_pic_small7,
            R.drawable.vintage_pic_small8, R.drawable.vintage_pic_small9,
            R.drawable.vintage_pic_small10, R.drawable.vintage_pic_small11,
            R.drawable.vintage_pic_small12, R.drawable.vintage_pic_small13};

    int[] vintage_large_img = new int[]{R.drawable.vintage_pic1,
            R.drawable.vintage_pic2, R.drawable.vintage_pic3,
            R.drawable.vintage_pic4, R.drawable.vintage_pic5,
            R.drawable.vintage_pic6, R.drawable.vintage_pic7,
            R.drawable.vintage_pic8, R.drawable.vintage_pic9,
            R.drawable.vintage_pic10, R.drawable.vintage_pic11,
            R.drawable.vintage_pic12, R.drawable.vintage_pic13,
    };

    /**
     * Static, so GPUImageFilterTools can read the chosen overlay; onCreate clears it for each new
     * photo.
     */
    public static int overlayid = -1;

    // image filter
    private GPUImage mGPUImage;
    private GPUImageFilter mFilter;
    private Context mContext;
    /**
     * Screen width capped at 550 px, computed in onCreate.
     */
    private int MaxResolution;

    // native ads
    private NativeAd adviewNative;
    /**
     * Pop-up ad views, looked up only in admobNativeAdinit, so they stay null when the
     * "native_icon" preference is not "1".
     */
    ImageView popUpImageView;
    LinearLayout layoutContainer;
    /**
     * True once a native ad has loaded, which lets a pop-up tap build the ad view from
     * adviewNative.
     */
    boolean isNativeInstall;
    private LinearLayout requestPopup;
    Animation animation;
    // ads key and id details
    private InterstitialAd interstitial, interstial_back;
    SharedPreferences sharedPreferences;
    private Library library;
    String inter_shapeActivity;
    String interstial_shapepage_backpress;

    /**
     * While true, onClick ignores every click; the ad's close button and the back key reset it.
     */
    private boolean IsNativeAdVisible = false;

    /**
     * Request code passed with each Photoshare launch; onActivityResult compares it with both the
     * request and the result code.
     */
    private int INTERSTITIAL_AD_RESULT = 700;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Clears any overlay left from an earlier photo, since the static value outlives this
        // activity.
        overlayid = -1;
        setContentView(R.layout.shapes_activity);
        this.context = this;
        // Admob Ads
        library = new Library(ShapesActivity.this);
        // Set default to first shape image
        aply_dfrntshape_id = R.drawable.genda;
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        widthPixel = displayMetrics.widthPixels;
        // For example, a 1080 px wide screen gives 550 and a 480 px one keeps 480.
        MaxResolution = widthPixel;
        mContext = this;
        if (widthPixel > 550) {
            MaxResolution = 550;
        }
        imagePathshape = getIntent().getStringExtra("imagePath");
        if (imagePathshape != null) {
            // From Android 10 the extra is treated as a content URI and read through a file
            // descriptor; earlier versions decode it as a plain file path.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                try {
                    Uri imageUri = Uri.parse(imagePathshape);
                    ParcelFileDescriptor descriptor = getContentResolver().openFileDescriptor(imageUri, "r");

                    originalBmp = BitmapFactory
                            .decodeFileDescriptor(descriptor.getFileDescriptor(), null,
                                    new BitmapFactory.Options());
                    descriptor.close();


                } catch (Exception e) {
                    // A bad URI, missing file or decoding failure leaves originalBmp null, which
                    // the checks below handle.
                    e.printStackTrace();
                }
            } else
                originalBmp = BitmapFactory.decodeFile(imagePathshape);
        } else {
            Toast.makeText(context, "Image not supported", Toast.LENGTH_SHORT).show();
            finish();
        }
        mGPUImage = new GPUImage(ShapesActivity.this);
        if (originalBmp != null)
            applyEffects = originalBmp;
        else {
            Toast.makeText(context, "Something went wrong please try again", Toast.LENGTH_SHORT).show();
            // finish() takes effect only after onCreate returns, so the setup below still runs;
            // the originalBmp check near the end keeps the SandboxView from being built without a
            // bitmap.
            finish();
        }

        // initiallizing all photoeditor objects
        facetune_parent = findViewById(R.id.facetuneshapeparentLayout);
        facetuneBackgrndFram = findViewById(R.id.facetuneshapes_background);
        color_btn = findViewById(R.id.factune_shapes_color);
        facetune_imagescrn = findViewById(R.id.facetune_shape_screen);

        image_view = findViewById(R.id.facetuneimg_frame);
        shapes_gallery = findViewById(R.id.factuneshapeslayout);
        effects_gallery = findViewById(R.id.vintage_gallery);

        txt_shape = findViewById(R.id.txt_shapesEdit);
        txt_editShare = findViewById(R.id.txt_editShare);

        // This is the same view as facetune_imagescrn; save() captures it as the shared image.
        shapeScreenView = facetune_parent.findViewById(R.id.facetune_shape_screen);
        scrollLayout = findViewById(R.id.scrollLayout);
        // Both galleries stay hidden until a bottom tab is tapped.
        scrollLayout.setVisibility(View.GONE);

        facetune_share = findViewById(R.id.facetune_share);
        facetune_share.setOnClickListener(this);
        facetune_edit = findViewById(R.id.facetune_edit);
        facetune_edit.setOnClickListener(this);
        shapesEdit = findViewById(R.id.shapesEdit);
        shapesEdit.setOnClickListener(this);

        previewImage = findViewById(R.id.previewImage);
        previewImage.setImageBitmap(originalBmp);


        // The shape frame starts hidden, so only the plain preview of the photo shows at first.
        facetune_imagescrn.setVisibility(View.GONE);
        // init must run before any tab click, because activeEdit, activeShapes and activeShare use
        // the views and colors it loads.
        init();


        sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);

        // The "native_icon" preference, defaulting to "1", gates the whole native pop-up setup;
        // when it is off, layoutContainer stays null, which onBackPressed checks for.
        if (sharedPreferences.getString("native_icon", "1").equalsIgnoreCase("1")) {
            admobNativeAdinit();
        }
        // The share-return interstitial is gated by the "inter_sharescreen_backpress" key; the
        // back-press interstitial has its own key.
        inter_shapeActivity = sharedPreferences.getString("inter_sharescreen_backpress", "1");
        interstial_shapepage_backpress = sharedPreferences.getString("interstial_shapepage_backpress", "1");

        if (inter_shapeActivity.equals("1")) {
            setAdmodAds();
        }
        if (interstial_shapepage_backpress.equals("1")) {
            setAdmodAds_backpress();
        }
        Typeface font = Typeface.createFromAsset(getAssets(), AppUtils.FONT_STYLE);
        txt_shape.setTypeface(font);
        txt_editShare.setTypeface(font);

        color_btn.setOnClickListener(this);
        // Both galleries are filled once here, and their listeners then drive all shape and
        // overlay changes.
        setIcon_facetune();
        setIcon_Vintage();

        // Height set to the screen width, e.g. 1080 px wide gives a 1080 px tall shape area.
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) facetune_imagescrn
                .getLayoutParams();
        params.height = widthPixel;
        params.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
        facetune_imagescrn.setLayoutParams(params);

        if (originalBmp != null) {
            // The SandboxView sits inside the shape frame and shows applyEffects; later taps
            // rebuild it whenever the bitmap changes.
            SandboxView sandboxView = new SandboxView(ShapesActivity.this, applyEffects);
            image_view.addView(sandboxView);

        } else {
            Toast.makeText(getApplicationContext(),
                    "unsupported image file", Toast.LENGTH_SHORT).show();
            finish();
        }

    }

    /**
     * Loads the interstitial shown on back press into interstial_back. The reference lives from
     * load until the ad is dismissed or fails to show, so onBackPressed's null check tells whether
     * one is ready. Nothing in this class loads another one afterwards.
     */
    private void setAdmodAds_backpress() {
        AdRequest adRequest = new AdRequest.Builder().build();

        InterstitialAd.load(getApplicationContext(), AppUtils.Inter_shape_page_backpress, adRequest,
                new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(InterstitialAd interstitialAd) {
                        super.onAdLoaded(interstitialAd);
                        interstial_back = interstitialAd;

                        // Each paid impression is reported to Library with this ad unit id and
                        // added to the daily revenue total.
                        interstial_back.setOnPaidEventListener(new OnPaidEventListener() {
                            @Override

                            public void onPaidEvent(AdValue adValue) {
                                library.Paid_Ad_Impression(adValue, AppUtils.Inter_shape_page_backpress);
                                library.Daily_Ads_Revenue(adValue);
                            }
                        });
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
                                // The global INTER_SHOWN flag is true while a full-screen ad is on
                                // screen; dismissal, a show failure or a load failure set it back
                                // to false.
                                CreateSDKApplication.INTER_SHOWN = true;
                            }
                        });

                    }

                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        super.onAdFailedToLoad(loadAdError);
                        CreateSDKApplication.INTER_SHOWN = false;
                        Log.e("TAG", loadAdError.getMessage());
                        Log.e("onAdfailedCallckupAd", "callbackup");
                        interstial_back = null;
                    }

                });
    }

    /**
     * Same pattern as the back-press loader, but it fills interstitial, which onActivityResult
     * shows after returning from Photoshare.
     */
    private void setAdmodAds() {
        AdRequest adRequest = new AdRequest.Builder().build();
        InterstitialAd.load(getApplicationContext(), AppUtils.INTERSTITIAL_AD_ID4, adRequest,
                new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(InterstitialAd interstitialAd) {
                        super.onAdLoaded(interstitialAd);
                        interstitial = interstitialAd;
                        interstitial.setOnPaidEventListener(new OnPaidEventListener() {
                            @Override

                            public void onPaidEvent(AdValue adValue) {
                                library.Paid_Ad_Impression(adValue, AppUtils.INTERSTITIAL_AD_ID4);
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
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        super.onAdFailedToLoad(loadAdError);
                        CreateSDKApplication.INTER_SHOWN = false;
                        Log.e("TAG", loadAdError.getMessage());
                        Log.e("onAdfailedCallckupAd", "callbackup");
                        interstitial = null;
                    }

                });
    }

    /**
     * Initializes the Mobile Ads SDK, looks up the floating pop-up button and the ad container,
     * and wires the button to onClick. An ad is requested only when the "native_shape" preference
     * is "1"; it is called once, from onCreate.
     */
    private void admobNativeAdinit() {

        // Google Native Ads
        MobileAds.initialize(mContext, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {

            }
        });
        requestPopup = findViewById(R.id.popupButton);
        layoutContainer = findViewById(R.id.layoutContainer);
        animation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.scale);
        popUpImageView = findViewById(R.id.popUpImageView);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        Bitmap scaleImage = BitmapFactory.decodeResource(getResources(), R.drawable.done);
        // Square size taken from the done drawable's width times 1.2: for example, 100 px gives a
        // 120×120 icon, since the height also uses the width.
        lp.width = (int) (scaleImage.getWidth() * 1.2f);
        lp.height = (int) (scaleImage.getWidth() * 1.2f);
        popUpImageView.setLayoutParams(lp);
        // INVISIBLE keeps the container's space in the layout; a pop-up tap makes it VISIBLE.
        layoutContainer.setVisibility(View.INVISIBLE);
        requestPopup.setOnClickListener(this);
        // The scale pulse repeats until the pop-up is tapped, which cancels and resets it.
        animation.setRepeatCount(Animation.INFINITE);

        if (sharedPreferences.getString("native_shape", "1").equalsIgnoreCase("1")) {

            refreshAdPopUP();
        }

    }

    /**
     * Requests a native ad only when some network is connected; otherwise nothing changes. On load
     * it stores the ad in adviewNative, puts its icon on the pop-up button, enables the button and
     * starts the pulse. Load failures are ignored. onBackPressed also calls it, to fetch a fresh
     * ad after one is closed.
     */
    private void refreshAdPopUP() {

        if (isConnectedToInternet()) {
            AdLoader.Builder builder = new AdLoader.Builder(mContext, AppUtils.native_shape);
            builder.forNativeAd(new NativeAd.OnNativeAdLoadedListener() {
                @Override
                public void onNativeAdLoaded(NativeAd ad) {

                    isNativeInstall = true;

                    Bitmap nativeicon;

                    // Icon choice: no icon gives the default ads icon; an icon with a null
                    // drawable gives null, which clears the image; a drawable that is not a
                    // BitmapDrawable throws ClassCastException, caught below, which also gives the
                    // default.
                    try {
                        if (ad.getIcon() != null) {
                            if (ad.getIcon().getDrawable() != null)
                                nativeicon = ((BitmapDrawable) ad.getIcon().getDrawable()).getBitmap();
                            else
                                nativeicon = null;
                        } else
                            nativeicon = BitmapFactory.decodeResource(getResources(), R.drawable.ic_action_ads);
                    } catch (Exception e) {
                        nativeicon = BitmapFactory.decodeResource(getResources(), R.drawable.ic_action_ads);
                    }

                    popUpImageView.setImageBitmap(nativeicon);

                    adviewNative = ad;
                    requestPopup.setVisibility(View.VISIBLE);
                    requestPopup.setEnabled(true);
                    requestPopup.startAnimation(animation);

                }
            });

            // Video creatives start muted.
            VideoOptions videoOptions = new VideoOptions.Builder()
                    .setStartMuted(true).build();
            NativeAdOptions adOptions = new NativeAdOptions.Builder()
                    .setVideoOptions(videoOptions).build();
            builder.withNativeAdOptions(adOptions);

            AdLoader adLoader = builder.withAdListener(new AdListener() {
                @Override
                public void onAdFailedToLoad(LoadAdError loadAdError) {
                }
            }).build();
            adLoader.loadAd(new AdRequest.Builder().build());
        }
    }

    /**
     * Returns true as soon as any network reports CONNECTED; a null manager, a null list or any
     * exception gives false.
     */
    public boolean isConnectedToInternet() {
        try {
            ConnectivityManager conMgr = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
            if (conMgr != null) {
                NetworkInfo[] info = conMgr.getAllNetworkInfo();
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

    private void setIcon_Vintage() {
        // Adds one thumbnail per vintage_id entry and sets each view's id to its index, so the
        // listener can map back: the third thumbnail (id 2) selects vintage_pic3.
        for (int i = 0; i < vintage_id.length; i++) {
            LayoutInflater inflator = getLayoutInflater();
            View im = inflator.inflate(R.layout.pic_lookup_layout, null);
            final ImageView imageView = im.findViewById(R.id.lookup_img);
            imageView.setId(i);
            imageView.setImageResource(vintage_id[i]);
            imageView.setLayoutParams(new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
            effects_gallery.addView(im);

            imageView.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // Tapping the overlay already applied does nothing, which avoids a needless
                    // re-render.
                    if (overlayid == vintage_large_img[imageView.getId()])
                        return;
                    overlayid = vintage_large_img[imageView.getId()];

                    // Each overlay is applied to the original photo, so overlays never stack on an
                    // earlier filtered result.
                    applyEffects = originalBmp;
                    if (isEffectApplied) {
                        // Frees the previous overlay bitmap held by GPUImageFilterTools, but only
                        // once a filtered image has been shown in the shape frame.
                        if (GPUImageFilterTools.overlayBmp != null && !GPUImageFilterTools.overlayBmp.isRecycled()) {
                            GPUImageFilterTools.overlayBmp.recycle();
                            GPUImageFilterTools.overlayBmp = null;
                            System.gc();
                        }
                    }
                    // overlayid has to be set before this call, because the filter tools read it
                    // when building the filter for effect code 24.
                    Image_effect(24);

                    try {

                        // Renders applyEffects through the filter installed by Image_effect and
                        // returns a new bitmap.
                        applyEffects = mGPUImage.getBitmapWithFilterApplied(applyEffects);
                        // In shapes mode the SandboxView is rebuilt around the new bitmap;
                        // otherwise only the plain preview is updated.
                        if (isShapesEnabled) {
                            image_view.removeAllViews();
                            SandboxView sandboxView = new SandboxView(ShapesActivity.this, applyEffects);
                            image_view.addView(sandboxView);
                            isEffectApplied = true;
                        } else {
                            previewImage.setImageBitmap(applyEffects);
                        }

                    } catch (NullPointerException e) {
                        // If rendering fails, applyEffects remains the original set above, and
                        // GPUImage is pointed back at it; other exceptions are swallowed and the
                        // display stays unchanged.
                        mGPUImage.setImage(originalBmp);
                    } catch (OutOfMemoryError e) {
                        mGPUImage.setImage(originalBmp);
                        System.gc();
                    } catch (Exception e) {

                    }

                }
            });

        }
    }

    /**
     * Asks GPUImageFilterTools to build the filter for the given effect code; the callback
     * installs it through switchFilterTo and requests a render.
     */
    protected void Image_effect(final int effect) {

        GPUImageFilterTools.Applyeffects(effect, this, new GPUImageFilterTools.OnGpuImageFilterChosenListener() {

            @Override
            public void onGpuImageFilterChosenListener(final GPUImageFilter filter) {
                switchFilterTo(filter);
                mGPUImage.requestRender();
            }
        });
    }

    public void switchFilterTo(final GPUImageFilter filter) {
        // A null filter is ignored once a filter exists; a non-null filter always replaces the
        // current one, and the first call installs whatever it receives.
        if (mFilter == null || filter != null) {
            mFilter = filter;
            mGPUImage.setFilter(mFilter);
            new GPUImageFilterTools.FilterAdjuster(mFilter);
        }
    }


    /**
     * Loads the tab icons and labels, applies the asset font, and caches the active and inactive
     * colors that the tab highlight methods use.
     */
    private void init() {
        Typeface font = Typeface.createFromAsset(getAssets(),
                AppUtils.FONT_STYLE);
        activeColor = getResources().getColor(R.color.drawable_active);
        deactiveColor = getResources().getColor(R.color.drawable_deactive);
        imgEdit = findViewById(R.id.img_edit);
        imgShare = findViewById(R.id.img_share);
        imgShapes = findViewById(R.id.img_shapesEdit);
        txtEdit = findViewById(R.id.txt_edit);
        txtEdit.setTypeface(font);
        txtShare = findViewById(R.id.txt_share);
        txtShare.setTypeface(font);
        txtShapes = findViewById(R.id.txt_shapesEdit);
        txtShapes.setTypeface(font);

    }

    /**
     * Opens the color picker; OK records the color, turns on fill mode and recolors the current
     * shape at once, while cancel leaves everything unchanged.
     */
    private void colorpicker() {
        // initialColor is the initially-selected color to be shown in the
        // rectangle on the left of the arrow.
        // for example, 0xff000000 is black, 0xff0000ff is blue. Please be aware
        // of the initial 0xff which is the alpha.
        AmbilWarnaDialog dialog = new AmbilWarnaDialog(this, 0xff00FF00,
                new AmbilWarnaDialog.OnAmbilWarnaListener() {
                    @Override
                    public void onOk(AmbilWarnaDialog dialog, int color) {
                        iscolorfill = true;
                        // color is the color selected by the user.
                        fillcolor = color;
                        setbackgroundtoshapes(color);
                    }

                    @Override
                    public void onCancel(AmbilWarnaDialog dialog) {
                        // cancel was selected by the user
                    }
                });

        dialog.show();
    }

    @Override
    public void onClick(View view) {
        // While the native ad panel is open, every click handled here, including the tabs, is
        // dropped.
        if (IsNativeAdVisible)
            return;
        switch (view.getId()) {

            case R.id.popupButton:

                // The pulse is stopped before hiding the button, so it does not keep animating
                // while invisible.
                requestPopup.clearAnimation();
                animation.cancel();
                animation.reset();

                requestPopup.setVisibility(View.INVISIBLE);
                requestPopup.setEnabled(false);

                layoutContainer.setVisibility(View.VISIBLE);
                IsNativeAdVisible = true;

                if (layoutContainer.getVisibility() == View.VISIBLE) {

                    // isNativeInstall is only set by a successful load, and the button only
                    // becomes visible after that, so adviewNative is normally ready here.
                    if (isNativeInstall) {

                        NativeAdView adView = (NativeAdView) getLayoutInflater().inflate(R.layout.ad_unified, null);
                        populateUnifiedNativeAdView(adviewNative, adView);

                        layoutContainer.removeAllViews();
                        layoutContainer.setVisibility(View.VISIBLE);
                        layoutContainer.setBackgroundResource(R.drawable.shape_roundedwhite);
                        layoutContainer.addView(adView);

                    }
                }
                break;


            case R.id.facetune_edit:

                // imageEdit is clicked
                activeEdit();
                // Once the shapes tab has been used, the edit tab keeps the shape frame on screen
                // next to the overlay gallery and keeps galleryshow true, so sharing captures the
                // frame; otherwise the plain preview is shown and applyEffects is shared.
                if (isShapesEnabled) {
                    galleryshow = true;
                    color_btn.setVisibility(View.GONE);
                    facetune_imagescrn.setVisibility(View.VISIBLE);
                    shapes_gallery.setVisibility(View.GONE);
                    scrollLayout.setVisibility(View.VISIBLE);
                    effects_gallery.setVisibility(View.VISIBLE);
                    previewImage.setVisibility(View.GONE);
                } else {
                    galleryshow = false;
                    color_btn.setVisibility(View.GONE);
                    facetune_imagescrn.setVisibility(View.GONE);
                    shapes_gallery.setVisibility(View.GONE);
                    scrollLayout.setVisibility(View.VISIBLE);
                    effects_gallery.setVisibility(View.VISIBLE);
                    previewImage.setVisibility(View.VISIBLE);
                }
                break;

            case R.id.factune_shapes_color:
                colorpicker();
                break;

            case R.id.facetune_share:
                activeShare();

                // Share taps within 1000 ms of the last accepted one return early, although the
                // tab highlight above has already switched.
                if (isClicked) {
                    return;
                }
                isClicked = true;

                view.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        isClicked = false;
                    }
                }, 1000);

                // Image save and share button clicked
                if (galleryshow) {
                    // save() must run first, because it fills final_image from the shape area's
                    // drawing cache, which is the bitmap written next.
                    save();
                    ResizeImage resizeImage = new ResizeImage();
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                        // From Android 10 the image goes through ResizeImage under a random UUID
                        // name; the returned value's string form is parsed back into a Uri by
                        // shareImageQ.
                        String name = UUID.randomUUID().toString();
                        imagePathshape3 = String.valueOf(resizeImage.saveImagetoGallery2(context,
                                AppUtils.FolderNameQ, final_image, name));

                        shareImageQ(imagePathshape3);
                    } else {
                        // Before Android 10 a PNG is written to AppUtils.FOLDER_NAME and its file
                        // path is shared.
                        imagePathshape = saveBitmap2(final_image, AppUtils.FOLDER_NAME);
                        shareImage(imagePathshape);
                    }

                } else {
                    ResizeImage resizeImage = new ResizeImage();
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                        String name = UUID.randomUUID().toString();
                        imagePathshape2 = String.valueOf(resizeImage.saveImagetoGallery2(context,
                                AppUtils.FolderNameQ, applyEffects, name));
                        shareImageQ(imagePathshape2);
                    } else {
                        imagePathshape = saveBitmap2(applyEffects, AppUtils.FOLDER_NAME);
                        shareImage(imagePathshape);
                    }
                }

                break;

            case R.id.shapesEdit:

                // Rebuilds the SandboxView from applyEffects, so an overlay chosen in the edit tab
                // appears inside the frame; it also sets isShapesEnabled and galleryshow for later
                // edit and share taps.
                activeShapes();
                if (applyEffects != null) {
                    image_view.removeAllViews();
                    SandboxView sandboxView = new SandboxView(ShapesActivity.this, applyEffects);
                    image_view.addView(sandboxView);
                }
                if (!galleryshow) {
                    galleryshow = true;
                }
                isShapesEnabled = true;
                color_btn.setVisibility(View.VISIBLE);
                facetune_imagescrn.setVisibility(View.VISIBLE);
                scrollLayout.setVisibility(View.VISIBLE);
                shapes_gallery.setVisibility(View.VISIBLE);
                effects_gallery.setVisibility(View.GONE);
                previewImage.setVisibility(View.GONE);

                break;
            default:
                break;
        }
    }

    /**
     * Fills the inflated NativeAdView from the loaded ad and wires its close button, which empties
     * and hides the container and re-enables clicks.
     */
    public void populateUnifiedNativeAdView(NativeAd nativeAd, NativeAdView adView) {

        VideoController vc = nativeAd.getMediaContent().getVideoController();
        vc.setVideoLifecycleCallbacks(new VideoController.VideoLifecycleCallbacks() {
            @Override
            public void onVideoEnd() {
                super.onVideoEnd();
            }
        });
        int height1 = mContext.getResources().getDisplayMetrics().heightPixels;
        // The media area gets a third of the screen height: for example, 2400 px gives 800 px.
        int imageheight = (int) (height1 / 3f);
        MediaView mediaView = adView.findViewById(R.id.popup_appinstall_image);
        ViewGroup.LayoutParams params1 = mediaView.getLayoutParams();
        params1.height = imageheight;
        mediaView.setLayoutParams(params1);
        adView.setMediaView(mediaView);

        // The asset views are registered before setNativeAd, so the SDK can attribute clicks and
        // impressions to them.
        adView.setHeadlineView(adView.findViewById(R.id.popup_appinstall_headline));
        adView.setBodyView(adView.findViewById(R.id.popup_appinstall_body));
        adView.setCallToActionView(adView.findViewById(R.id.popup_appinstall_call_to_action));
        adView.setIconView(adView.findViewById(R.id.popup_appinstall_app_icon));

        View closeButton = adView.findViewById(R.id.close_ad_popup);
        closeButton.setOnClickListener(new View.OnClickListener() {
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

        // Without an icon the icon view is hidden rather than left empty.
        if (nativeAd.getIcon() == null) {
            adView.getIconView().setVisibility(View.GONE);
        } else {
            ((ImageView) adView.getIconView()).setImageDrawable(nativeAd.getIcon().getDrawable());
            adView.getIconView().setVisibility(View.VISIBLE);
        }

        // Called last, after every asset view has its content.
        adView.setNativeAd(nativeAd);

    }

    private boolean isClicked = false;
    // Image that will be shared
    public String imagePathshape2;
    public String imagePathshape3;

    private void shareImageQ(String mPath) {
        // The Uri string from the gallery save goes to Photoshare under request code 700, so its
        // return can trigger the share interstitial.
        Uri uri = Uri.parse(mPath);
        Intent intent = new Intent(this, Photoshare.class);
        intent.setData(uri);
        intent.putExtra("NativeAdId", "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");
        startActivityForResult(intent, INTERSTITIAL_AD_RESULT);
    }

    private void shareImage(String mPath) {
        // A missing file only shows a toast; Photoshare is not started, so no share interstitial
        // follows either.
        File shareFile = new File(mPath);
        if (shareFile.exists()) {

            Uri uri = Uri.fromFile(new File(mPath));
            Intent intent = new Intent(this, Photoshare.class);
            intent.setData(uri);
            intent.putExtra("NativeAdId", "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");
            startActivityForResult(intent, INTERSTITIAL_AD_RESULT);

        } else {
            Toast.makeText(getApplicationContext(), "Please try again.", Toast.LENGTH_SHORT).show();
        }

    }

    private void activeShapes() {
        // Highlights the shapes tab and dims the other two; activeEdit and activeShare do the same
        // for their own tab.
        imgShapes.setColorFilter(activeColor);
        txtShapes.setTextColor(activeColor);
        imgEdit.setColorFilter(deactiveColor);
        txtEdit.setTextColor(deactiveColor);
        imgShare.setColorFilter(deactiveColor);
        txtShare.setTextColor(deactiveColor);

    }

    private void activeEdit() {
        imgShapes.setColorFilter(deactiveColor);
        txtShapes.setTextColor(deactiveColor);
        imgEdit.setColorFilter(activeColor);
        txtEdit.setTextColor(activeColor);
        imgShare.setColorFilter(deactiveColor);
        txtShare.setTextColor(deactiveColor);

    }

    private void activeShare() {
        imgShapes.setColorFilter(deactiveColor);
        txtShapes.setTextColor(deactiveColor);
        imgEdit.setColorFilter(deactiveColor);
        txtEdit.setTextColor(deactiveColor);
        imgShare.setColorFilter(activeColor);
        txtShare.setTextColor(activeColor);
    }

    @Override
    public void onBackPressed() {

        // Back first closes an open native ad panel and requests a fresh ad when allowed, leaving
        // the activity open.
        if (layoutContainer != null && layoutContainer.getVisibility() == View.VISIBLE) {
            if (sharedPreferences.getString("native_shape", "1").equalsIgnoreCase("1")) {

                refreshAdPopUP();
            }
            layoutContainer.removeAllViews();
            layoutContainer.setVisibility(View.GONE);
            IsNativeAdVisible = false;
        } else if (interstial_back != null) {
            // A press within 500 ms of the last interstitial attempt is ignored.
            if (!isBackPressed) {
                isBackPressed = true;
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        isBackPressed = false;
                    }


                }, 500);

                Log.e("shapctivity_interstial", "old interstial");

                // super.onBackPressed runs right after show, so the activity finishes while the
                // interstitial is displayed.
                interstial_back.show(ShapesActivity.this);
                super.onBackPressed();
            }
        } else
            super.onBackPressed();
    }

    // Setting icon to layout
    private void setIcon_facetune() {
        // Adds one thumbnail per shape and sets the view id to its index 0 to 19, which the
        // listener uses to find the full-size shape.
        for (int i = 0; i < facetune_shapes_id.length; i++) {
            LayoutInflater inflator = getLayoutInflater();
            View im = inflator.inflate(R.layout.gallery_images, null);
            final ImageView imageView = im.findViewById(R.id.gallery_img);
            imageView.setId(i);
            imageView.setImageResource(facetune_shapes_id[i]);
            imageView.setLayoutParams(new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
            shapes_gallery.addView(im);

            // Shapes Gallery image ClickListener
            imageView.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // Re-selecting the current shape returns without repainting.
                    if (aply_dfrntshape_id == facetune_shapes_img[imageView.getId()]) {
                        return;
                    } else
                        aply_dfrntshape_id = facetune_shapes_img[imageView.getId()];
                    // In fill mode the new shape is tinted with the stored color; otherwise its
                    // drawable is used as it is.
                    if (iscolorfill) {
                        setbackgroundtoshapes(fillcolor);
                    } else {
                        facetuneBackgrndFram.setBackgroundResource(aply_dfrntshape_id);
                    }
                    facetuneBackgrndFram.invalidate();
                }
            });

        }
    }


    // Setting background color to image view
    private void setbackgroundtoshapes(int color) {
        // LightingColorFilter with multiply 0 and add color sets every pixel's RGB to the chosen
        // color while keeping alpha: with add 0xFF0000, a pixel (r, g, b) becomes (0xFF, 0, 0).
        // The shape's outline is kept but filled solid.
        LightingColorFilter f = new LightingColorFilter(0, color);
        Paint paint = new Paint();
        paint.setColorFilter(f);
        try {
            // A mutable copy is needed, because the filtered drawing is painted back onto the same
            // bitmap.
            Bitmap shapeBitmap = BitmapFactory.decodeResource(getResources(), aply_dfrntshape_id).copy(Bitmap.Config.ARGB_8888, true);
            Canvas canvas = new Canvas(shapeBitmap);
            canvas.drawBitmap(shapeBitmap, 0, 0, paint);
            facetuneBackgrndFram.setBackgroundDrawable(new BitmapDrawable(shapeBitmap));
        } catch (Exception e) {
            // Decode or copy failures are only logged, and the frame keeps its previous
            // background.
            e.printStackTrace();
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.e("requestCode", "" + requestCode);
        Log.e("resultCode", "" + resultCode);

        // Either code matching 700 triggers the share interstitial; it is nulled after dismissal,
        // so each loaded ad shows at most once.
        if (requestCode == INTERSTITIAL_AD_RESULT || resultCode == INTERSTITIAL_AD_RESULT) {
            Log.e("interstitial", "" + interstitial);


            if (interstitial != null) {
                interstitial.show(this);
            }

        }

    }

    /*
     * Saving Image
     */
    public String saveBitmap(Bitmap bitmap) {
        // Builds the name from the folder string followed directly by seconds since the epoch:
        // 12345678 ms gives FOLDER_NAME + "12345.png". Two saves in the same second reuse the
        // name, so the older file is deleted and recreated. It returns imagePathshape, which it
        // also overwrites.
        File path = new File(AppUtils.FOLDER_NAME);
        path.mkdirs();
        try {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inSampleSize = 5;
            String filename = AppUtils.FOLDER_NAME
                    + (System.currentTimeMillis() / 1000) + ".png";

            imagePathshape = filename;

            File file = new File(filename);
            if (!file.exists()) {
                try {
                    file.createNewFile();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            } else {
                file.delete();
                try {
                    file.createNewFile();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

            FileOutputStream outStream = new FileOutputStream(file);
            BufferedOutputStream bos = new BufferedOutputStream(outStream);
            try {
                // PNG is lossless, so the quality value of 100 has no effect.
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, bos);
                bos.flush();
            } catch (NullPointerException e) {

            }
            bos.close();

            // Scanning makes the new file visible to gallery apps; the completion callback does
            // nothing.
            MediaScannerConnection.scanFile(this,
                    new String[]{file.toString()}, null,
                    new MediaScannerConnection.OnScanCompletedListener() {
                        @Override
                        public void onScanCompleted(String path, Uri uri) {
                        }
                    });

        } catch (FileNotFoundException e) {

            e.printStackTrace();
        } catch (IOException e) {

            e.printStackTrace();
        }

        return imagePathshape;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // applyEffects may be the same object as originalBmp, so after this it can refer to a
        // recycled bitmap.
        if (final_image != null && !final_image.isRecycled()) {
            final_image.recycle();
            final_image = null;
            System.gc();
        }
        if (originalBmp != null && !originalBmp.isRecycled()) {
            originalBmp.recycle();
            originalBmp = null;
            System.gc();
        }

    }

    private void save() {
        if (shapeScreenView != null) {
            // Drops the old cache, so the capture reflects the current shape, color and photo
            // position.
            shapeScreenView.destroyDrawingCache();
        }
        // The previous capture is recycled before being replaced, so repeated shares do not keep
        // old bitmaps.
        if (final_image != null && !final_image.isRecycled()) {
            final_image.recycle();
            final_image = null;
            System.gc();
        }
        shapeScreenView = facetune_parent.findViewById(R.id.facetune_shape_screen);

        // The drawing cache must be enabled before getDrawingCache returns a bitmap of the view.
        shapeScreenView.setDrawingCacheEnabled(true);
        final_image = shapeScreenView.getDrawingCache();
    }


    /**
     * Writes the bitmap as a PNG named by seconds inside folder_name, creating the folder if
     * needed: folder "/x" at 12345678 ms gives "/x/12345.png". imagePathshape is set as soon as
     * the name is built, so after a write error the caller still gets the path; shareImage's
     * exists check then decides.
     */
    public String saveBitmap2(Bitmap bitmap, String folder_name) {
        File path = new File(folder_name);
        if (!path.exists())
            path.mkdirs();
        try {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inSampleSize = 5;
            String filename = path + "/" + (System.currentTimeMillis() / 1000)
                    + ".png";

            imagePathshape = filename;

            File file = new File(filename);

            // A file with the same name from a save in the same second is deleted and replaced.
            if (!file.exists()) {
                try {
                    file.createNewFile();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            } else {
                file.delete();
                try {
                    file.createNewFile();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

            FileOutputStream outStream = new FileOutputStream(file);
            BufferedOutputStream bos = new BufferedOutputStream(outStream);
            try {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, bos);
                bos.flush();
            } catch (NullPointerException e) {

            }
            bos.close();

            MediaScannerConnection.scanFile(this, new String[]{file.toString()}, null,
                    new MediaScannerConnection.OnScanCompletedListener() {
                        public void onScanCompleted(String path, Uri uri) {

                        }
                    });

        } catch (Exception e) {
            e.printStackTrace();
        }
        return imagePathshape;
    }
}
