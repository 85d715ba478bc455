// Stand-in for the share kit library's CrossPromotionList: the promo list (Gson model).
package com.photo.sharekit;

import java.util.List;

public class CrossPromotionList {
    private int photoVersion;
    private List<AppsList> itemArray;

    public int getPhotoVersion() {
        return photoVersion;
    }

    public List<AppsList> getItemArray() {
        return itemArray;
    }
}
