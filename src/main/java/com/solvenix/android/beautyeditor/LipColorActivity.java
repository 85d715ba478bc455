/*
 * Tints one face region of the photo named by the imagePath extra. The Options extra chooses lips,
 * blush or foundation, and that choice fixes both the palette and the region. makeMask runs once
 * and turns FaceTuneEditor.faceLandmarks into a coverage value for every pixel. After that, each
 * swatch tap or seek bar change calls applyColor, which rebuilds editedBmp from the untouched
 * originalPixels, so repeated changes never pile up. Holding the before/after layout shows
 * originalBmp. Done saves editedBmp and returns its Uri with result code 200.
 */
package com.solvenix.android.beautyeditor;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RadialGradient;
import android.graphics.Shader;
import android.net.Uri;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.solvenix.android.R;
import com.solvenix.android.beautylib.Landmark;
import com.solvenix.android.beautylib.ResizeImage;
import com.solvenix.android.databinding.ActivityLipColorBinding;

public class LipColorActivity extends Activity {
    private ActivityLipColorBinding binding;
    private Context context;
    private String imagePath;
    /**
     * originalBmp is only read and shown. editedBmp is the mutable copy that every applyColor
     * overwrites and that Done saves.
     */
    private Bitmap originalBmp, editedBmp;
    private ImageView beautyImageView;
    private FaceTuneEditor.Options option;
    private int[] colors;
    /**
     * Stays -1 until a swatch is tapped. applyColor returns early while it is negative, so moving
     * the seek bar first changes nothing.
     */
    private int selectedPosition = -1;
    /**
     * Both arrays hold width*height entries in row order. maskAlpha holds coverage from 0 to 255
     * and stays all zero when no face is available.
     */
    private int[] originalPixels, maskAlpha;
    private int LIPS_RESULT_CODE = 200;

    private final int[] lipColors = {0xFFC2185B, 0xFFD32F2F, 0xFFB71C1C, 0xFFE91E63, 0xFFF06292, 0xFFAD1457,
            0xFF880E4F, 0xFFFF5252, 0xFFE57373, 0xFF8E3A59, 0xFFA0522D, 0xFF6A1B9A};
    private final int[] blushColors = {0xFFF48FB1, 0xFFF8BBD0, 0xFFFF8A80, 0xFFFFAB91, 0xFFEF9A9A, 0xFFE57373,
            0xFFFF80AB, 0xFFD81B60};
    private final int[] foundationColors = {0xFFFFE0BD, 0xFFFFDBAC, 0xFFF1C27D, 0xFFE0AC69, 0xFFC68642, 0xFFAD8A64,
            0xFF8D5524, 0xFF5C3836};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityLipColorBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        context = LipColorActivity.this;

        // Any value other than BLUSH or FOUNDATION, including null when the extra is absent, falls
        // through to the lips branch below.
        option = (FaceTuneEditor.Options) getIntent().getSerializableExtra("isBlushChecked");
        imagePath = getIntent().getStringExtra("imagePath");
        Bitmap bmp = new ResizeImage().getBitmap(context, imagePath);
        if (bmp == null) {
            Toast.makeText(getApplicationContext(), "problem while loading image.", Toast.LENGTH_SHORT).show();
            finish();
            return;
        }
        // Both copies are ARGB_8888. The edited copy must be mutable because Bitmap.setPixels
        // throws on an immutable bitmap.
        originalBmp = bmp.copy(Bitmap.Config.ARGB_8888, false);
        editedBmp = originalBmp.copy(Bitmap.Config.ARGB_8888, true);

        if (option == FaceTuneEditor.Options.BLUSH) {
            binding.txtTitle.setText(R.string.blush);
            colors = blushColors;
        } else if (option == FaceTuneEditor.Options.FOUNDATION) {
            binding.txtTitle.setText(R.string.foundation);
            colors = foundationColors;
        } else {
            binding.txtTitle.setText(R.string.lips);
            colors = lipColors;
        }

        beautyImageView = new ImageView(context);
        beautyImageView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        beautyImageView.setImageBitmap(editedBmp);
        binding.beautyView.addView(beautyImageView);

        // Must run after originalBmp exists and before any applyColor, because applyColor reads
        // originalPixels and maskAlpha.
        makeMask();

        binding.recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        binding.recyclerView.setAdapter(new ColorAdapter(colors, new ColorAdapter.OnColorSelectedListener() {
            @Override
            public void onColorSelected(int color, int position) {
                // Only the position is kept. applyColor looks the colour up again in colors, so
                // the color argument goes unused.
                selectedPosition = position;
                applyColor();
            }
        }));

        binding.lipSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Also fires when the progress is changed from code. Each call redoes the whole
                // blend from the original, so a drag costs one full pass over the pixels per step.
                applyColor();
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });

        binding.beforeAfteLipLayout.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        beautyImageView.setImageBitmap(originalBmp);
                        break;
                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_CANCEL:
                        beautyImageView.setImageBitmap(editedBmp);
                        break;
                }
                // Returning true keeps this view receiving the rest of the gesture, so ACTION_UP
                // arrives and restores the edited bitmap.
                return true;
            }
        });

        binding.lipColorDone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // If no colour was ever chosen, editedBmp is still an exact copy of the original
                // and is saved as it is.
                Uri uri = new ResizeImage().saveResult(context, editedBmp);
                setResult(LIPS_RESULT_CODE, new Intent().setData(uri));
                finish();
            }
        });
    }

    /*Marks how much of each pixel the mode's region covers (0-255), from the editor's landmarks*/
    private void makeMask() {
        int width = originalBmp.getWidth();
        int height = originalBmp.getHeight();
        originalPixels = new int[width * height];
        originalBmp.getPixels(originalPixels, 0, width, 0, 0, width, height);
        maskAlpha = new int[width * height];
        // Without a detected face there is no region, and the photo stays as it is.
        if (FaceTuneEditor.faceLandmarks == null || FaceTuneEditor.faceLandmarks.size() < 68) {
            return;
        }
        // Each landmark is stored in the slot given by its own index, which must lie between 0 and
        // 67.
        PointF[] points = new PointF[68];
        for (Landmark landmark : FaceTuneEditor.faceLandmarks) {
            points[landmark.getIndex()] = landmark.getPoint();
        }

        // The shapes are drawn into an offscreen bitmap whose alpha channel becomes the coverage.
        // Anti-aliasing gives partial values along the edges.
        Bitmap mask = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(mask);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.WHITE);
        Paint clearPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // CLEAR sets alpha to zero under a shape and cuts holes in whatever was painted earlier.
        // Order therefore matters: fill first, then clear.
        clearPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        if (option == FaceTuneEditor.Options.BLUSH) {
            // Each cheek lies between a jaw point and the matching point beside the nose: 1 with
            // 31, and 15 with 35.
            drawCheek(canvas, points[1], points[31]);
            drawCheek(canvas, points[15], points[35]);
        } else if (option == FaceTuneEditor.Options.FOUNDATION) {
            // Face outline: the jaw from ear to ear, back along the brows.
            canvas.drawPath(polygon(points, 0, 1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13, 14, 15, 16,
                    26, 25, 24, 23, 22, 21, 20, 19, 18, 17), paint);
            // The two eye outlines and the outer lip outline are cut out of the face so foundation
            // does not tint them.
            canvas.drawPath(polygon(points, 36, 37, 38, 39, 40, 41), clearPaint);
            canvas.drawPath(polygon(points, 42, 43, 44, 45, 46, 47), clearPaint);
            canvas.drawPath(polygon(points, 48, 49, 50, 51, 52, 53, 54, 55, 56, 57, 58, 59), clearPaint);
        } else {
            // The outer lip outline is filled, then the inner mouth is cleared, so the colour
            // lands on the lips and not on the gap between them.
            canvas.drawPath(polygon(points, 48, 49, 50, 51, 52, 53, 54, 55, 56, 57, 58, 59), paint);
            canvas.drawPath(polygon(points, 60, 61, 62, 63, 64, 65, 66, 67), clearPaint);
        }
        int[] maskPixels = new int[width * height];
        mask.getPixels(maskPixels, 0, width, 0, 0, width, height);
        for (int i = 0; i < maskPixels.length; i++) {
            // The paint is white, so alpha alone carries the coverage. For example, a pixel half
            // covered along an edge gives about 128.
            maskAlpha[i] = Color.alpha(maskPixels[i]);
        }
        // Only the int array is needed after this, so the mask bitmap is released at once.
        mask.recycle();
    }

    /**
     * Builds a closed, straight-edged path through the points in the order given. At least one
     * index is required, and every index used must have a point set.
     */
    private Path polygon(PointF[] points, int... indices) {
        Path path = new Path();
        path.moveTo(points[indices[0]].x, points[indices[0]].y);
        for (int i = 1; i < indices.length; i++) {
            path.lineTo(points[indices[i]].x, points[indices[i]].y);
        }
        path.close();
        return path;
    }

    /*A round patch midway between the jaw point and the nose, full in its middle, fading to nothing at its edge*/
    private void drawCheek(Canvas canvas, PointF jaw, PointF nose) {
        // Example: jaw (100,300) and nose (220,300) give the centre (160,300) and a radius of 40,
        // one third of their 120-pixel distance.
        float cx = (jaw.x + nose.x) / 2f;
        float cy = (jaw.y + nose.y) / 2f;
        float radius = (float) Math.hypot(nose.x - jaw.x, nose.y - jaw.y) / 3f;
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // The gradient runs from white at the centre to transparent at the radius. The circle ends
        // at that same radius, so the fade reaches zero exactly at its edge.
        paint.setShader(new RadialGradient(cx, cy, radius, Color.WHITE, Color.TRANSPARENT, Shader.TileMode.CLAMP));
        canvas.drawCircle(cx, cy, radius, paint);
    }

    /*Blends the chosen colour into the region of the original by the seek bar's strength*/
    private void applyColor() {
        if (selectedPosition < 0) {
            return;
        }
        int color = colors[selectedPosition];
        // Progress is divided by 100, so progress 100 gives full strength and 0 leaves the photo
        // unchanged.
        float strength = binding.lipSeekBar.getProgress() / 100f;
        int[] pixels = new int[originalPixels.length];
        for (int i = 0; i < pixels.length; i++) {
            int pixel = originalPixels[i];
            // amount is coverage times strength. For example, maskAlpha 128 at progress 50 gives
            // about 0.25, which moves each channel a quarter of the way toward the colour.
            float amount = maskAlpha[i] / 255f * strength;
            // Pixels outside the region are copied exactly, with no rounding.
            if (amount == 0) {
                pixels[i] = pixel;
            } else {
                // Linear mix between the pixel and the colour. Example: red 200 toward 0xC2 (194)
                // at 0.25 gives 198.5, which rounds to 199. Because amount stays between 0 and 1,
                // every result stays within 0-255.
                int red = Math.round(Color.red(pixel) + (Color.red(color) - Color.red(pixel)) * amount);
                int green = Math.round(Color.green(pixel) + (Color.green(color) - Color.green(pixel)) * amount);
                int blue = Math.round(Color.blue(pixel) + (Color.blue(color) - Color.blue(pixel)) * amount);
                // The photo's own alpha is kept; only the colour channels change.
                pixels[i] = Color.argb(Color.alpha(pixel), red, green, blue);
            }
        }
        // The whole image is rewritten from originalPixels each time, so earlier colours and
        // strengths leave no trace.
        editedBmp.setPixels(pixels, 0, editedBmp.getWidth(), 0, 0, editedBmp.getWidth(), editedBmp.getHeight());
        beautyImageView.setImageBitmap(editedBmp);
        beautyImageView.invalidate();
    }
}
