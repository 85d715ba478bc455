/*
 * Blurs the photo with blurBitmap, which runs boxBlur once along the rows and once down the
 * columns of a pixel array. The result goes to the lower view and the unblurred photo to the upper
 * one as its edit layer. The seek bar rebuilds the blurred bitmap from the original each time it
 * moves. The three tool buttons switch the upper view's erase flag and touch mode, then recolour
 * the buttons through activeApply, activeErase or activeZoom. Done merges the current blurred
 * bitmap with the edit layer.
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
import android.widget.SeekBar;
import android.widget.Toast;

import com.glowlabels.android.ImageViewTouchAndDraw;
import com.solvenix.android.R;
import com.solvenix.android.beautylib.AppUtils;
import com.solvenix.android.beautylib.ResizeImage;
import com.solvenix.android.databinding.BlurActivityBinding;

/**
 * The lower view shows the whole photo blurred with the seek bar's strength, the upper one the
 * photo being edited: a stroke clears the upper photo under the brush so the blurred one shows
 * through, erase paints the original back. Done saves both layers as one image.
 */
public class BlurActivity extends Activity {
    private BlurActivityBinding binding;
    private Context context;
    private String imagePath;
    private Bitmap originalBmp, blurBmp;
    private int deactiveColor, activeColor;
    /**
     * Returned as the result code on done in place of RESULT_OK.
     */
    private int BLUR_RESULT_CODE = 400;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = BlurActivityBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        context = BlurActivity.this;

        imagePath = getIntent().getStringExtra("imagePath");
        originalBmp = new ResizeImage().getBitmap(context, imagePath);
        if (originalBmp == null) {
            Toast.makeText(getApplicationContext(), "problem while loading image.", Toast.LENGTH_SHORT).show();
            finish();
            return;
        }
        // The seek bar's starting progress is used as the blur radius. Progress 0 gives a window
        // of one pixel, so the copy matches the original.
        blurBmp = blurBitmap(originalBmp, binding.blurSeekbar.getProgress());

        binding.blurImage.setImageBitmap(blurBmp);
        binding.blurImage1.setEditBitmap(originalBmp);
        // init must run before activeApply, because init loads the two colours that activeApply
        // paints the buttons with.
        init();
        activeApply();

        // From here on, zooming or panning the upper view hands its matrix to the blurred view, so
        // the two layers stay aligned.
        binding.blurImage1.setStackedView(binding.blurImage);

        binding.blurSeekbar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Each change reblurs the whole photo from the original. The cost is about width ×
                // height × (2 × radius + 1) per pass, and there are two passes.
                blurBmp = blurBitmap(originalBmp, progress);
                binding.blurImage.setImageBitmap(blurBmp);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });

        binding.blurApplyBlur.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Apply strokes clear the upper layer, uncovering the blur beneath.
                binding.blurImage1.setErase(false);
                binding.blurImage1.setTouchMode(ImageViewTouchAndDraw.TouchMode.DRAW);
                activeApply();
            }
        });
        binding.blurEraser.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Erase strokes paint the original back over cleared parts.
                binding.blurImage1.setErase(true);
                binding.blurImage1.setTouchMode(ImageViewTouchAndDraw.TouchMode.DRAW);
                activeErase();
            }
        });
        binding.blurZoom.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Switches the upper view to pinch and drag; strokes stop until apply or erase is
                // chosen again.
                binding.blurImage1.setTouchMode(ImageViewTouchAndDraw.TouchMode.IMAGE);
                activeZoom();
            }
        });
        binding.blurDoneBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uses the blurred bitmap of the current seek bar position; wherever the edit
                // layer was cleared, the blur shows in the saved image.
                Uri uri = new ResizeImage().saveResult(context, binding.blurImage1.getMergedBitmap(blurBmp));
                setResult(BLUR_RESULT_CODE, new Intent().setData(uri));
                finish();
            }
        });
    }

    /*Box blur: each pixel becomes the mean of its (2 * radius + 1) square, rows first, then columns*/
    private Bitmap blurBitmap(Bitmap src, int radius) {
        int width = src.getWidth();
        int height = src.getHeight();
        int[] pixels = new int[width * height];
        src.getPixels(pixels, 0, width, 0, 0, width, height);
        // Row pass: a line is one row, pixels are 1 apart and rows are width apart. The column
        // pass swaps these, so a line is one column with pixels width apart. For a 4 × 3 image,
        // column 2 reads indices 2, 6 and 10.
        boxBlur(pixels, width, height, 1, width, radius);
        boxBlur(pixels, height, width, width, 1, radius);
        return Bitmap.createBitmap(pixels, width, height, Bitmap.Config.ARGB_8888);
    }

    /*Blurs lines of length pixels each, step apart inside a line, lineStep apart from line to line*/
    private void boxBlur(int[] pixels, int length, int lines, int step, int lineStep, int radius) {
        // Each line is copied out before it is written back in place. Without the copy, later
        // windows would sum pixels this pass had already blurred.
        int[] line = new int[length];
        for (int l = 0; l < lines; l++) {
            int base = l * lineStep;
            for (int i = 0; i < length; i++) {
                line[i] = pixels[base + i * step];
            }
            for (int i = 0; i < length; i++) {
                int a = 0, r = 0, g = 0, b = 0;
                for (int k = i - radius; k <= i + radius; k++) {
                    // Reads past an end repeat the end pixel. With radius 2 at i = 0 the window
                    // reads 0, 0, 0, 1, 2, so the edge pixel counts three times.
                    int c = line[Math.max(0, Math.min(k, length - 1))];
                    a += Color.alpha(c);
                    r += Color.red(c);
                    g += Color.green(c);
                    b += Color.blue(c);
                }
                // The clamped reads always fill the window, so the divisor is always 2 × radius +
                // 1. Integer division truncates: with radius 1, the values 10, 20 and 40 give 70 /
                // 3 = 23.
                int n = 2 * radius + 1;
                pixels[base + i * step] = Color.argb(a / n, r / n, g / n, b / n);
            }
        }
    }

    /*Function to specify the initial state of views*/
    private void init() {
        // Loads the shared font from assets and the active and inactive colours that the active*
        // methods use.
        Typeface font = Typeface.createFromAsset(getAssets(), AppUtils.FONT_STYLE);
        activeColor = getResources().getColor(R.color.drawable_active);
        deactiveColor = getResources().getColor(R.color.drawable_deactive);
        binding.txtBlurEdit.setTypeface(font);
        binding.txtBlurApply.setTypeface(font);
        binding.txtBlurErase.setTypeface(font);
        binding.txtBlurZoom.setTypeface(font);
    }

    /*Functions to set the active drawable and texts of the buttons*/
    private void activeApply() {
        // Marks apply as the current tool; the other two methods below do the same for erase and
        // zoom.
        binding.imgBlurApply.setColorFilter(activeColor);
        binding.imgBlurErase.setColorFilter(deactiveColor);
        binding.imgBlurZoom.setColorFilter(deactiveColor);
        binding.txtBlurApply.setTextColor(activeColor);
        binding.txtBlurErase.setTextColor(deactiveColor);
        binding.txtBlurZoom.setTextColor(deactiveColor);
    }

    private void activeErase() {
        binding.imgBlurApply.setColorFilter(deactiveColor);
        binding.imgBlurErase.setColorFilter(activeColor);
        binding.imgBlurZoom.setColorFilter(deactiveColor);
        binding.txtBlurApply.setTextColor(deactiveColor);
        binding.txtBlurErase.setTextColor(activeColor);
        binding.txtBlurZoom.setTextColor(deactiveColor);
    }

    private void activeZoom() {
        binding.imgBlurApply.setColorFilter(deactiveColor);
        binding.imgBlurErase.setColorFilter(deactiveColor);
        binding.imgBlurZoom.setColorFilter(activeColor);
        binding.txtBlurApply.setTextColor(deactiveColor);
        binding.txtBlurErase.setTextColor(deactiveColor);
        binding.txtBlurZoom.setTextColor(activeColor);
    }
}
