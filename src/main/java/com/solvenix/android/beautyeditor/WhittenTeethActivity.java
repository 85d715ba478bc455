/*
 * Loads the photo named by the imagePath extra, or closes with a toast if it cannot be read.
 * Before any touch, it builds one whitened copy of the entire photo. The whitened copy goes into
 * whittenimg and the untouched photo into whittenimg1. Three mode buttons set whittenimg1's erase
 * flag and touch mode and recolour their own icons and labels to mark the active one. Done passes
 * the whitened copy to whittenimg1.getMergedBitmap, saves the result, and returns its Uri with
 * result code 500.
 */
package com.solvenix.android.beautyeditor;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import com.glowlabels.android.ImageViewTouchAndDraw;
import com.solvenix.android.R;
import com.solvenix.android.beautylib.AppUtils;
import com.solvenix.android.beautylib.ResizeImage;
import com.solvenix.android.databinding.ActivityWhittenTeethBinding;

/**
 * The lower view shows the whole photo whitened, the upper one the photo being edited: a stroke
 * clears the upper photo under the brush so the whitened one shows through, erase paints the
 * original back. Done saves both layers as one image.
 */
public class WhittenTeethActivity extends Activity {
    private ActivityWhittenTeethBinding binding;
    private Context context;
    private String imagePath;
    /**
     * whittenBmp is computed once in onCreate and never changed afterwards. It is passed in again
     * when Done builds the saved image.
     */
    private Bitmap originalBmp, whittenBmp;
    /**
     * Filled in by init, so activeApply, activeErase and activeZoom only show the right colours
     * after init has run.
     */
    private int deactiveColor, activeColor;
    private int WHITTEN_RESULT_CODE = 500;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityWhittenTeethBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        context = WhittenTeethActivity.this;

        imagePath = getIntent().getStringExtra("imagePath");
        originalBmp = new ResizeImage().getBitmap(context, imagePath);
        if (originalBmp == null) {
            Toast.makeText(getApplicationContext(), "problem while loading image.", Toast.LENGTH_SHORT).show();
            finish();
            return;
        }
        // The whitening runs once here over every pixel, before either view receives a bitmap.
        whittenBmp = whittenBitmap(originalBmp);

        binding.whittenimg.setImageBitmap(whittenBmp);
        binding.whittenimg1.setEditBitmap(originalBmp);
        // init must come before activeApply, because activeApply uses the colours init loads. The
        // buttons start with apply marked as active.
        init();
        activeApply();

        binding.whittenimg1.setStackedView(binding.whittenimg);

        binding.whittenButtonApplyWhitten.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Apply and erase both set the erase flag and the DRAW touch mode. Zoom, below,
                // changes only the touch mode and leaves the erase flag as it was.
                binding.whittenimg1.setErase(false);
                binding.whittenimg1.setTouchMode(ImageViewTouchAndDraw.TouchMode.DRAW);
                activeApply();
            }
        });
        binding.whittenButtonErasorImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                binding.whittenimg1.setErase(true);
                binding.whittenimg1.setTouchMode(ImageViewTouchAndDraw.TouchMode.DRAW);
                activeErase();
            }
        });
        binding.whittenButtonZoomImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                binding.whittenimg1.setTouchMode(ImageViewTouchAndDraw.TouchMode.IMAGE);
                activeZoom();
            }
        });
        binding.whittenteethDoneBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The merge is built when Done is tapped, so it reflects every stroke made up to
                // then.
                Uri uri = new ResizeImage().saveResult(context, binding.whittenimg1.getMergedBitmap(whittenBmp));
                setResult(WHITTEN_RESULT_CODE, new Intent().setData(uri));
                finish();
            }
        });
    }

    /*Removes the yellow (blue raised to the lower of red and green) and lightens every pixel*/
    private Bitmap whittenBitmap(Bitmap src) {
        int width = src.getWidth();
        int height = src.getHeight();
        int[] pixels = new int[width * height];
        src.getPixels(pixels, 0, width, 0, 0, width, height);
        for (int i = 0; i < pixels.length; i++) {
            int r = Color.red(pixels[i]);
            int g = Color.green(pixels[i]);
            // Raising blue to the smaller of red and green removes a yellow cast. Example:
            // (240,220,150) becomes (240,220,220).
            int b = Math.max(Color.blue(pixels[i]), Math.min(r, g));
            // Each channel then moves a quarter of the way to 255 using integer division. For
            // example, 240 becomes 243 (15/4=3) and 220 becomes 228 (35/4=8). White stays 255,
            // black becomes 63, and no value can exceed 255.
            pixels[i] = Color.argb(Color.alpha(pixels[i]), r + (255 - r) / 4, g + (255 - g) / 4, b + (255 - b) / 4);
        }
        // Builds a new immutable bitmap from the array; src is left untouched.
        return Bitmap.createBitmap(pixels, width, height, Bitmap.Config.ARGB_8888);
    }

    /*Function to specify the initial state of views*/
    private void init() {
        // createFromAsset throws if the font asset is missing, so FONT_STYLE must name a file that
        // exists in assets.
        Typeface font = Typeface.createFromAsset(getAssets(), AppUtils.FONT_STYLE);
        activeColor = getResources().getColor(R.color.drawable_active);
        deactiveColor = getResources().getColor(R.color.drawable_deactive);
        binding.txtWhittenEdit.setTypeface(font);
        binding.txtWhittenApply.setTypeface(font);
        binding.txtWhittenErase.setTypeface(font);
        binding.txtWhittenZoom.setTypeface(font);
    }

    /*Functions to set the active drawable and texts of the buttons*/
    private void activeApply() {
        binding.imgWhittenApply.setColorFilter(activeColor);
        binding.imgWhittenErase.setColorFilter(deactiveColor);
        binding.imgWhittenZoom.setColorFilter(deactiveColor);
        binding.txtWhittenApply.setTextColor(activeColor);
        binding.txtWhittenErase.setTextColor(deactiveColor);
        binding.txtWhittenZoom.setTextColor(deactiveColor);
    }

    /**
     * Sets the same six views as activeApply, with only erase in activeColor.
     */
    private void activeErase() {
        binding.imgWhittenApply.setColorFilter(deactiveColor);
        binding.imgWhittenErase.setColorFilter(activeColor);
        binding.imgWhittenZoom.setColorFilter(deactiveColor);
        binding.txtWhittenApply.setTextColor(deactiveColor);
        binding.txtWhittenErase.setTextColor(activeColor);
        binding.txtWhittenZoom.setTextColor(deactiveColor);
    }

    /**
     * Sets the same six views again, with only zoom in activeColor.
     */
    private void activeZoom() {
        binding.imgWhittenApply.setColorFilter(deactiveColor);
        binding.imgWhittenErase.setColorFilter(deactiveColor);
        binding.imgWhittenZoom.setColorFilter(activeColor);
        binding.txtWhittenApply.setTextColor(deactiveColor);
        binding.txtWhittenErase.setTextColor(deactiveColor);
        binding.txtWhittenZoom.setTextColor(activeColor);
    }
}
