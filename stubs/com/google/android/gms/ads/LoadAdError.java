// Stand-in for the Google Mobile Ads SDK's LoadAdError.
package com.google.android.gms.ads;

public class LoadAdError extends AdError {
    /** The only answer here: there is no ad server, so every load ends in "no fill" (code 3). */
    public static final LoadAdError NO_FILL = new LoadAdError(3, "No fill.", "com.google.android.gms.ads");

    public LoadAdError(int code, String message, String domain) {
        super(code, message, domain);
    }
}
