/*
 * Edits the eyes of the photo named by the "imagePath" extra, using the eye landmarks from
 * FaceTuneEditor.faceLandmarks, grouped into six points per eye. openMode picks colour, enlarge,
 * brighten or bag and drops any preview. Choosing a colour or moving the seek bar runs applyMode
 * on the kept image currentBmp and shows the result as previewBmp. Done inside a mode keeps the
 * preview as the new currentBmp and close throws it away, so effects stack one mode at a time.
 * Holding before/after shows the untouched original, and the final done saves currentBmp with
 * result code 100.
 */
package com.solvenix.android.beautyeditor;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.PointF;
import android.net.Uri;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.solvenix.android.R;
import com.solvenix.android.beautylib.Landmark;
import com.solvenix.android.beautylib.ResizeImage;
import com.solvenix.android.databinding.ActivityEyeColorBinding;

import java.util.ArrayList;
import java.util.List;

public class EyeColorActivity extends Activity {
    /**
     * Returned as the result code in place of RESULT_OK.
     */
    private static final int EYE_RESULT_CODE = 100;
    /**
     * Each mode's value equals its index in modeLayouts, images and texts, so openMode depends on
     * all three arrays keeping this order.
     */
    private static final int MODE_COLOR = 0, MODE_ENLARGE = 1, MODE_BRIGHT = 2, MODE_BAG = 3;
    private static final int[] EYE_COLORS = {
            Color.parseColor("#1E88E5"), Color.parseColor("#43A047"), Color.parseColor("#8D6E63"),
            Color.parseColor("#5D4037"), Color.parseColor("#90A4AE"), Color.parseColor("#8E24AA"),
            Color.parseColor("#00ACC1"), Color.parseColor("#FDD835")};

    private ActivityEyeColorBinding binding;
    private Context context;
    private ImageView imageView;
    private ColorAdapter colorAdapter;
    /**
     * originalBmp is never changed after loading. currentBmp holds the result kept by done, and
     * previewBmp is the unconfirmed result of the open mode, null when there is none.
     */
    private Bitmap originalBmp, currentBmp, previewBmp;
    /**
     * Each array holds one eye: positions 0-5 come from landmarks 36-41 or 42-47.
     */
    private List<PointF[]> eyes = new ArrayList<>();
    private int mode = -1;
    /**
     * -1 until a circle is chosen; openMode resets it.
     */
    private int selectedColor = -1;
    private int activeColor, deactiveColor;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityEyeColorBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        context = EyeColorActivity.this;
        activeColor = getResources().getColor(R.color.drawable_active);
        deactiveColor = getResources().getColor(R.color.drawable_deactive);

        String imagePath = getIntent().getStringExtra("imagePath");
        Bitmap bmp = new ResizeImage().getBitmap(context, imagePath);
        if (bmp == null) {
            Toast.makeText(getApplicationContext(), "problem while loading image.", Toast.LENGTH_SHORT).show();
            finish();
            return;
        }
        // Each effect builds a new bitmap through createBitmap, so the bitmap in originalBmp is
        // never drawn into and before/after can always show it.
        originalBmp = bmp.copy(Bitmap.Config.ARGB_8888, false);
        currentBmp = originalBmp;

        // Groups the eye landmarks of each face: 36-41 one eye, 42-47 the other.
        PointF[] eye = null;
        // With no landmarks the list stays empty, and applyMode then returns an unchanged copy.
        if (FaceTuneEditor.faceLandmarks != null) {
            for (Landmark landmark : FaceTuneEditor.faceLandmarks) {
                int index = landmark.getIndex();
                // Index 36 or 42 starts a new eye array. (index - 36) % 6 maps 36 and 42 to 0 and
                // 47 to 5, so landmark 44 fills position 2. Filling assumes the landmarks arrive
                // in index order.
                if (index == 36 || index == 42) {
                    eye = new PointF[6];
                    eyes.add(eye);
                }
                if (index >= 36 && index <= 47 && eye != null) {
                    eye[(index - 36) % 6] = landmark.getPoint();
                }
            }
        }

        imageView = new ImageView(context);
        imageView.setAdjustViewBounds(true);
        imageView.setImageBitmap(currentBmp);
        binding.beautyLayout.addView(imageView, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        binding.myRecyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        colorAdapter = new ColorAdapter(EYE_COLORS, new ColorAdapter.OnColorSelectedListener() {
            @Override
            public void onColorSelected(int color, int position) {
                selectedColor = color;
                // The colour branch of applyMode doesn't use the amount, so 1 only keeps the call
                // shape of the seek bar path.
                showPreview(applyMode(1));
            }
        });
        binding.myRecyclerView.setAdapter(colorAdapter);

        View[] modeLayouts = {binding.eyeColorLayout, binding.eyeEnlargeLayout, binding.eyeBrightLayout, binding.eyeBagLayout};
        for (int i = 0; i < modeLayouts.length; i++) {
            final int newMode = i;
            modeLayouts[i].setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    openMode(newMode);
                }
            });
        }

        binding.seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Progress 50 gives an amount of 0.5. Each change recomputes the effect from
                // currentBmp, not from the last preview.
                showPreview(applyMode(progress / 100f));
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });

        binding.doneBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (previewBmp != null) {
                    // A null preview means nothing was applied in this mode, so currentBmp stays
                    // as it was.
                    currentBmp = previewBmp;
                }
                closeMode();
            }
        });
        binding.closebtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                closeMode();
            }
        });

        binding.beforeAfterEyeLayout.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    imageView.setImageBitmap(originalBmp);
                } else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
                    // On release, the preview comes back if there is one; otherwise the kept image
                    // does.
                    imageView.setImageBitmap(previewBmp != null ? previewBmp : currentBmp);
                }
                return true;
            }
        });

        binding.doneFinal.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Saves only currentBmp, so a preview not confirmed with done is left out.
                Uri uri = new ResizeImage().saveResult(context, currentBmp);
                setResult(EYE_RESULT_CODE, new Intent().setData(uri));
                finish();
            }
        });
    }

    private void openMode(int newMode) {
        // This runs while the old mode is still set. If the progress was not 0, the listener can
        // build a preview under that mode, but the reset of previewBmp further down discards it.
        binding.seekBar.setProgress(0);
        mode = newMode;
        ImageView[] images = {binding.imgEyeColor, binding.imgEyeEnlarge, binding.imgEyBrighten, binding.imgEyeBag};
        TextView[] texts = {binding.txtEyeColor, binding.txtEyeEnlarge, binding.txtEyBrighten, binding.txtEyeBag};
        for (int i = 0; i < images.length; i++) {
            images[i].setColorFilter(i == mode ? activeColor : deactiveColor);
            texts[i].setTextColor(i == mode ? activeColor : deactiveColor);
        }
        selectedColor = -1;
        // Clears the marked circle so no colour shows as chosen in a freshly opened mode.
        colorAdapter.setSelectedPosition(-1);
        previewBmp = null;
        imageView.setImageBitmap(currentBmp);
        binding.eyeModes.setVisibility(View.GONE);
        binding.closeDone.setVisibility(View.VISIBLE);
        // The colour mode shows the colour row; the other three show the seek bar.
        binding.recycleViewLayout.setVisibility(mode == MODE_COLOR ? View.VISIBLE : View.GONE);
        binding.seekBarLayout.setVisibility(mode == MODE_COLOR ? View.GONE : View.VISIBLE);
    }

    private void closeMode() {
        previewBmp = null;
        imageView.setImageBitmap(currentBmp);
        binding.closeDone.setVisibility(View.GONE);
        binding.recycleViewLayout.setVisibility(View.GONE);
        binding.seekBarLayout.setVisibility(View.GONE);
        binding.eyeModes.setVisibility(View.VISIBLE);
    }

    private void showPreview(Bitmap bmp) {
        previewBmp = bmp;
        imageView.setImageBitmap(bmp);
    }

    /* Applies the open mode to the kept image; amount runs from 0 to 1 */
    private Bitmap applyMode(float amount) {
        // Effects read the unchanged src array and write into out. Enlarge, for example, must
        // sample pixels not already moved, and pixels outside every eye keep their value through
        // the clone.
        int w = currentBmp.getWidth(), h = currentBmp.getHeight();
        int[] src = new int[w * h];
        currentBmp.getPixels(src, 0, w, 0, 0, w, h);
        int[] out = src.clone();
        for (PointF[] eye : eyes) {
            // The eye's centre is the mean of its six points.
            float cx = 0, cy = 0;
            for (PointF p : eye) {
                cx += p.x / 6;
                cy += p.y / 6;
            }
            // Width is the distance from point 0 to point 3 and sets the size of every effect.
            float eyeWidth = (float) Math.hypot(eye[3].x - eye[0].x, eye[3].y - eye[0].y);
            // Height is the mean y of points 4 and 5 minus the mean y of points 1 and 2. With
            // upper y values of 100 and 100 and lower ones of 110 and 112, it is (222 - 200) / 2 =
            // 11.
            float eyeHeight = (eye[4].y + eye[5].y - eye[1].y - eye[2].y) / 2;
            if (mode == MODE_COLOR) {
                // An eye 50 px wide gets an iris disc of radius 11.
                tintIris(src, out, w, h, cx, cy, eyeWidth * 0.22f, selectedColor);
            } else if (mode == MODE_ENLARGE) {
                // The largest amount, 0.4, magnifies the centre by 1 / (1 - 0.4), about 1.67,
                // within a radius of 0.8 × width.
                enlarge(src, out, w, h, cx, cy, eyeWidth * 0.8f, amount * 0.4f);
            } else if (mode == MODE_BRIGHT) {
                // The ellipse is never flatter than 0.2 × width, even when the measured height is
                // smaller.
                lighten(src, out, w, h, cx, cy, eyeWidth * 0.6f, Math.max(eyeHeight, eyeWidth * 0.2f), amount * 0.6f, 0);
            } else if (mode == MODE_BAG) {
                float bagRy = eyeWidth * 0.3f;
                // The ellipse is centred one vertical radius below the lower lid line, so its top
                // touches that line. The smoothing radius is width / 12, but at least 2, so an eye
                // 50 px wide smooths over 4 px.
                lighten(src, out, w, h, cx, cy + eyeHeight / 2 + bagRy, eyeWidth * 0.6f, bagRy, amount, Math.max(2, (int) (eyeWidth / 12)));
            }
        }
        return Bitmap.createBitmap(out, w, h, Bitmap.Config.ARGB_8888);
    }

    /* Gives the disc the colour, keeping each pixel's lightness relative to the colour's own */
    private void tintIris(int[] src, int[] out, int w, int h, float cx, float cy, float r, int color) {
        // The floor of 1 avoids dividing by zero for black. k scales the colour by the pixel's
        // lightness: a pixel of luma 50 under a colour of luma 100 gets half the colour's
        // channels.
        float colorLum = Math.max(1, lum(color));
        for (int y = Math.max(0, (int) (cy - r)); y <= Math.min(h - 1, (int) (cy + r)); y++) {
            for (int x = Math.max(0, (int) (cx - r)); x <= Math.min(w - 1, (int) (cx + r)); x++) {
                float d = (float) Math.hypot(x - cx, y - cy);
                if (d >= r) {
                    continue;
                }
                int c = src[y * w + x];
                float k = lum(c) / colorLum;
                // The blend is 0.75 over the inner 70% of the radius and falls to 0 across the
                // outer 30%. With r = 10 and d = 8 it is 0.75 × 2 / 3 = 0.5.
                float a = 0.75f * Math.min(1, (r - d) / (r * 0.3f));
                out[y * w + x] = Color.rgb(mix(Color.red(c), Color.red(color) * k, a),
                        mix(Color.green(c), Color.green(color) * k, a), mix(Color.blue(c), Color.blue(color) * k, a));
            }
        }
    }

    /* Magnifies about the centre by 1/(1-k), easing back to no change at the radius */
    private void enlarge(int[] src, int[] out, int w, int h, float cx, float cy, float r, float k) {
        for (int y = Math.max(0, (int) (cy - r)); y <= Math.min(h - 1, (int) (cy + r)); y++) {
            for (int x = Math.max(0, (int) (cx - r)); x <= Math.min(w - 1, (int) (cx + r)); x++) {
                float t = (float) Math.hypot(x - cx, y - cy) / r;
                if (t >= 1) {
                    continue;
                }
                // s goes from 1 - k at the centre to 1 at the edge, so the centre samples nearer
                // pixels and is enlarged. With k = 0.4 and t = 0.5, s = 0.7, and a pixel 10 px out
                // samples the one 7 px out.
                float s = 1 - k * (1 - t * t);
                int sx = Math.round(cx + (x - cx) * s), sy = Math.round(cy + (y - cy) * s);
                // Sample coordinates are clamped into the bitmap, since a rounded position can
                // fall outside it near the border.
                out[y * w + x] = src[Math.min(h - 1, Math.max(0, sy)) * w + Math.min(w - 1, Math.max(0, sx))];
            }
        }
    }

    /* Lightens an ellipse, fading to its edge; with a blur radius the pixels are smoothed first */
    private void lighten(int[] src, int[] out, int w, int h, float cx, float cy, float rx, float ry, float amount, int blur) {
        for (int y = Math.max(0, (int) (cy - ry)); y <= Math.min(h - 1, (int) (cy + ry)); y++) {
            for (int x = Math.max(0, (int) (cx - rx)); x <= Math.min(w - 1, (int) (cx + rx)); x++) {
                float dx = (x - cx) / rx, dy = (y - cy) / ry;
                // e is the squared normalised distance: 0 at the centre and 1 on the ellipse's
                // edge.
                float e = dx * dx + dy * dy;
                if (e >= 1) {
                    continue;
                }
                int c = src[y * w + x];
                float r = Color.red(c), g = Color.green(c), b = Color.blue(c);
                if (blur > 0) {
                    r = g = b = 0;
                    int n = 0;
                    // The box is clamped to the bitmap and n counts only the pixels inside it. An
                    // interior pixel with blur 2 averages 25 pixels; one on the border averages
                    // fewer.
                    for (int j = Math.max(0, y - blur); j <= Math.min(h - 1, y + blur); j++) {
                        for (int i = Math.max(0, x - blur); i <= Math.min(w - 1, x + blur); i++) {
                            int s = src[j * w + i];
                            r += Color.red(s);
                            g += Color.green(s);
                            b += Color.blue(s);
                            n++;
                        }
                    }
                    r /= n;
                    g /= n;
                    b /= n;
                }
                // With smoothing, the target is the smoothed colour moved a quarter of the way to
                // white; without it, the target is plain white. The weight goes from amount at the
                // centre to 0 at the edge: amount 0.6 at the centre moves a channel of 100 to 193.
                float light = blur > 0 ? 0.25f : 1;
                float a = amount * (1 - e);
                out[y * w + x] = Color.rgb(mix(Color.red(c), r + (255 - r) * light, a),
                        mix(Color.green(c), g + (255 - g) * light, a), mix(Color.blue(c), b + (255 - b) * light, a));
            }
        }
    }

    private static float lum(int c) {
        // Weighted sum of the channels, giving perceived lightness from 0 to 255.
        return 0.299f * Color.red(c) + 0.587f * Color.green(c) + 0.114f * Color.blue(c);
    }

    private static int mix(int from, float to, float a) {
        // Linear blend from `from` toward `to`, clamped to 0-255 and rounded. mix(100, 200, 0.25)
        // gives 125.
        return Math.round(Math.min(255, Math.max(0, from + (to - from) * a)));
    }
}
