package com.solvenix.android.beautyeditor;

import android.app.Activity;

public class LipColorActivity extends Activity {
}
