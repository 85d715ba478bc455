// Stand-in for the share kit library's AppOpenAdImp2: loads an app-open ad through the ads stand-in (no fill).
package com.photo.sharekit;

import android.app.Application;
import android.util.Log;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.appopen.AppOpenAd;

public class AppOpenAdImp2 {

    public AppOpenAdImp2(Application application, final OpenAdCallBacks callBacks) {
        AppOpenAd.load(application, "ca-app-pub-0000000000000000/0000000000", new AdRequest.Builder().build(),
                AppOpenAd.APP_OPEN_AD_ORIENTATION_PORTRAIT, new AppOpenAd.AppOpenAdLoadCallback() {
                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        Log.e("AppOpenAdImp2", "onAdFailedToLoad: " + loadAdError.getMessage());
                        callBacks.setResult("onOpenAdFailed");
                    }
                });
    }
}
