/*
 * A single-method callback that passes one string value to its implementer.
 */
package com.solvenix.android.beautyeditor;

public interface InterstitalAdCallBack {
    void setResultInterAd(String interAd);
}
