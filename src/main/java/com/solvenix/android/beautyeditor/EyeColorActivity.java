package com.solvenix.android.beautyeditor;

import android.app.Activity;

public class EyeColorActivity extends Activity {
}
