// Stand-in for the share kit library's AdListener (told when the user taps one of its native ads).
package com.photo.sharekit;

public interface AdListener {
    void onAdClicked();
}
