package com.solvenix.android.beautyeditor;

import android.app.Activity;

public class WhittenTeethActivity extends Activity {
}
