// Stand-in for the share kit library's Constants (ad overlap flags).
package com.photo.sharekit;

public class Constants {
    public static boolean inter_adOverlap = false;
    public static boolean adOverlap = false;
}
