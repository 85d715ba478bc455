/*
 * Loads the photo named by the "imagePath" extra and hands it to the faceDetection view, which
 * does the healing; the activity only forwards settings and commands to that view. The colours are
 * read before selectSize(0) runs, and sizeViews is filled before it, because selectSize uses both.
 * Manual and auto, undo, before/after and done each make a single call on the view. The done
 * button reads back the view's bitmap, saves it and finishes.
 */
package com.solvenix.android.beautyeditor;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Toast;

import com.solvenix.android.R;
import com.solvenix.android.beautylib.CircleView;
import com.solvenix.android.beautylib.ResizeImage;
import com.solvenix.android.databinding.BlemishActivityBinding;

/**
 * Blemish tool: tap spots to heal them at the chosen brush size, or heal the dark spots of the
 * face box at once (auto). Done saves the photo and returns its Uri with BLEMISH_RESULT_CODE.
 */
public class BlemishActivity extends Activity {
    /**
     * Sent as the result code in place of RESULT_OK, so the caller has to check for 300 to see
     * this screen's result.
     */
    private static final int BLEMISH_RESULT_CODE = 300;
    private BlemishActivityBinding binding;
    private Context context;
    private CircleView[] sizeViews;
    private int activeColor, deactiveColor;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = BlemishActivityBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        context = BlemishActivity.this;
        activeColor = getResources().getColor(R.color.drawable_active);
        deactiveColor = getResources().getColor(R.color.drawable_deactive);

        // If the path can't be loaded, the early return keeps the rest of onCreate from running
        // with a null bitmap.
        String imagePath = getIntent().getStringExtra("imagePath");
        Bitmap originalBmp = new ResizeImage().getBitmap(context, imagePath);
        if (originalBmp == null) {
            Toast.makeText(context, "Image not supported", Toast.LENGTH_SHORT).show();
            finish();
            return;
        }
        binding.faceDetection.setBitmap(originalBmp);
        binding.faceDetection.setZoomView(binding.zoomLayout, binding.zoomView);

        // The two arrays are parallel: clicking sizeLayouts[i] selects sizeViews[i], so both must
        // list the sizes in the same order and have the same length.
        sizeViews = new CircleView[]{binding.sizeView1, binding.sizeView2, binding.sizeView3, binding.sizeView4};
        View[] sizeLayouts = {binding.sizeLayou1, binding.sizeLayou2, binding.sizeLayou3, binding.sizeLayou4};
        for (int i = 0; i < sizeLayouts.length; i++) {
            // An effectively final copy of the loop index, because the anonymous listener can't
            // capture i itself.
            final int size = i;
            sizeLayouts[i].setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    selectSize(size);
                }
            });
        }
        // Picks the first size at start so the brush already has a radius before the first tap.
        selectSize(0);

        binding.txtManual.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                binding.txtManual.setTextColor(activeColor);
                binding.txtAuto.setTextColor(deactiveColor);
                binding.faceDetection.setManual(true);
            }
        });
        binding.txtAuto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                binding.txtAuto.setTextColor(activeColor);
                binding.txtManual.setTextColor(deactiveColor);
                binding.faceDetection.setManual(false);
                // Reads the static face box from FaceTuneEditor at click time, so the auto heal
                // uses whatever box that field holds then.
                binding.faceDetection.autoHeal(FaceTuneEditor.rect);
            }
        });
        binding.undoLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                binding.faceDetection.undo();
            }
        });
        binding.beforeAfterView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Holding the view shows the original, and releasing or cancelling shows the edit
                // again. Returning true claims the gesture; without it the later UP and CANCEL
                // events would not arrive.
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    binding.faceDetection.showOriginal(true);
                } else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
                    binding.faceDetection.showOriginal(false);
                }
                return true;
            }
        });
        binding.blemishDone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Uri uri = new ResizeImage().saveResult(context, binding.faceDetection.getBitmap());
                setResult(BLEMISH_RESULT_CODE, new Intent().setData(uri));
                finish();
            }
        });
    }

    /*Marks the chosen brush size and gives the brush the radius of its circle*/
    private void selectSize(int size) {
        // Only the chosen circle gets the active colour and the selected state; every other circle
        // is reset.
        for (int i = 0; i < sizeViews.length; i++) {
            sizeViews[i].setColor(i == size ? activeColor : deactiveColor);
            sizeViews[i].setSelected(i == size);
        }
        // Layout params width is in pixels, so a circle laid out 40 px wide gives the brush a
        // radius of 20.
        binding.faceDetection.setRadius(sizeViews[size].getLayoutParams().width / 2f);
    }
}
