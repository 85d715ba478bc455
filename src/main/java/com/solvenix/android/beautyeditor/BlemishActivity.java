package com.solvenix.android.beautyeditor;

import android.app.Activity;

public class BlemishActivity extends Activity {
}
