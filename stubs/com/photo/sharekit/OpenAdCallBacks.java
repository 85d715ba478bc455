// Stand-in for the share kit library's OpenAdCallBacks (app-open ad outcome).
package com.photo.sharekit;

public interface OpenAdCallBacks {
    void setResult(String result);

    void dismissDialog();
}
