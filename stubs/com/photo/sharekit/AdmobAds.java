// Stand-in for the share kit library's AdmobAds (native ads): requests go to the ads stand-in, which has no fill.
package com.photo.sharekit;

import android.content.Context;
import android.util.Log;
import android.view.ViewGroup;

import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;

public class AdmobAds {
    private final Context context;
    private final String adUnitId;

    public AdmobAds(Context context, ViewGroup nativeAdContainer, String adUnitId, AdListener adListener) {
        this(context, adUnitId);
    }

    public AdmobAds(Context context, String adUnitId) {
        this.context = context;
        this.adUnitId = adUnitId;
    }

    public void refreshAd(String adUnitId) {
        load(adUnitId);
    }

    public void refreshAd_Lang(String tag) {
        load(adUnitId);
    }

    public void refreshAd_dialog() {
        load(adUnitId);
    }

    private void load(String id) {
        new AdLoader.Builder(context, id).withAdListener(new com.google.android.gms.ads.AdListener() {
            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                Log.e("AdmobAds", "native ad failed: " + loadAdError.getMessage());
            }
        }).build().loadAd(new AdRequest.Builder().build());
    }
}
