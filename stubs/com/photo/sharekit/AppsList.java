// Stand-in for the share kit library's AppsList: one promoted app of the promo list (Gson model).
package com.photo.sharekit;

public class AppsList {
    private String appName;
    private String appPackage;
    private String appIcon;

    public String getAppName() {
        return appName;
    }

    public String getAppPackage() {
        return appPackage;
    }

    public String getAppIcon() {
        return appIcon;
    }
}
