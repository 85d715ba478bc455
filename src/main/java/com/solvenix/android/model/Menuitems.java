package com.solvenix.android.model;

public class Menuitems {
    private final String title;
    private final int icon;

    public Menuitems(String title, int icon) {
        this.title = title;
        this.icon = icon;
    }

    public String getTitle() {
        return title;
    }

    public int getIcon() {
        return icon;
    }
}
