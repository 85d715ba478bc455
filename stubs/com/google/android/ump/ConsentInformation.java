// Stand-in for the consent SDK's ConsentInformation: consent not required, ads may be requested;
// the update needs the network and fails without it.
package com.google.android.ump;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;

public class ConsentInformation {

    /**
     * Only connectivity decides the outcome here, and the parameters are ignored.
     */
    public void requestConsentInfoUpdate(Activity activity, ConsentRequestParameters params,
                                         OnConsentInfoUpdateSuccessListener onSuccess,
                                         OnConsentInfoUpdateFailureListener onFailure) {
        NetworkInfo network = ((ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        if (network == null || !network.isConnected()) {
            // 2 = FormError.ErrorCode.INTERNET_ERROR
            new Handler(Looper.getMainLooper()).post(() -> onFailure.onConsentInfoUpdateFailure(new FormError(2, "No network")));
            return;
        }
        new Handler(Looper.getMainLooper()).post(onSuccess::onConsentInfoUpdateSuccess);
    }

    /** 1 = ConsentStatus.NOT_REQUIRED */
    public int getConsentStatus() {
        return 1;
    }

    /**
     * Fixed true here, while the SDK answers from the stored consent state.
     */
    public boolean canRequestAds() {
        return true;
    }

    public interface OnConsentInfoUpdateSuccessListener {
        void onConsentInfoUpdateSuccess();
    }

    public interface OnConsentInfoUpdateFailureListener {
        void onConsentInfoUpdateFailure(FormError formError);
    }
}
