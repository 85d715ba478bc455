package com.solvenix.android.beautyeditor;

import android.app.Activity;

public class BlurActivity extends Activity {
}
