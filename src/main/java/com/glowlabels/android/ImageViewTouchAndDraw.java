package com.glowlabels.android;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

/**
 * Shows a bitmap fitted to the view. As the upper of two stacked views it shows the edit layer, a
 * copy of the original photo: in DRAW mode a finger stroke (mapped through the inverse of the
 * displayed matrix into bitmap pixels) clears the layer under the brush so the effect shown by
 * the view below shows through, or in erase paints the original back. In IMAGE mode pinch zooms
 * and drag pans, and the stacked view below follows.
 */
public class ImageViewTouchAndDraw extends ImageView {

    public enum TouchMode {
        IMAGE, DRAW
    }

    private static final float MAX_ZOOM = 4f;

    private TouchMode mTouchMode = TouchMode.DRAW;
    private final Matrix mBaseMatrix = new Matrix();
    private final Matrix mSuppMatrix = new Matrix();
    private final Matrix mDisplayMatrix = new Matrix();
    private final Matrix mInvertMatrix = new Matrix();
    private final ScaleGestureDetector mScaleDetector;
    private final float mBrushSize;
    private float mLastX, mLastY;
    private Bitmap mEditBmp;
    private Canvas mEditCanvas;
    private Paint mApplyPaint, mErasePaint;
    private boolean mIsErase = false;
    private ImageViewTouchAndDraw mStackedView;

    public ImageViewTouchAndDraw(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.MATRIX);
        mBrushSize = 24 * getResources().getDisplayMetrics().density;
        mScaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                float[] values = new float[9];
                mSuppMatrix.getValues(values);
                float scale = Math.max(1f, Math.min(values[Matrix.MSCALE_X] * detector.getScaleFactor(), MAX_ZOOM));
                float factor = scale / values[Matrix.MSCALE_X];
                mSuppMatrix.postScale(factor, factor, detector.getFocusX(), detector.getFocusY());
                updateMatrix();
                return true;
            }
        });
    }

    public void setTouchMode(TouchMode mode) {
        mTouchMode = mode;
    }

    /*The view below, which follows this one's zoom and pan*/
    public void setStackedView(ImageViewTouchAndDraw view) {
        mStackedView = view;
    }

    /*Shows a copy of the original as the edit layer; erase strokes paint the original back into it*/
    public void setEditBitmap(Bitmap original) {
        mEditBmp = original.copy(Bitmap.Config.ARGB_8888, true);
        mEditCanvas = new Canvas(mEditBmp);
        mApplyPaint = strokePaint();
        mApplyPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        mErasePaint = strokePaint();
        mErasePaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC));
        mErasePaint.setShader(new BitmapShader(original, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        setImageBitmap(mEditBmp);
    }

    public void setErase(boolean erase) {
        mIsErase = erase;
    }

    /*The effect bitmap with the edit layer drawn over it*/
    public Bitmap getMergedBitmap(Bitmap effectBmp) {
        Bitmap merged = effectBmp.copy(Bitmap.Config.ARGB_8888, true);
        new Canvas(merged).drawBitmap(mEditBmp, 0, 0, null);
        return merged;
    }

    private Paint strokePaint() {
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeJoin(Paint.Join.ROUND);
        return paint;
    }

    public void setSuppMatrix(Matrix matrix) {
        mSuppMatrix.set(matrix);
        updateMatrix();
    }

    @Override
    public void setImageBitmap(Bitmap bm) {
        super.setImageBitmap(bm);
        fitImage();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        fitImage();
    }

    private void fitImage() {
        if (getDrawable() == null || getWidth() == 0 || getHeight() == 0) {
            return;
        }
        mBaseMatrix.setRectToRect(new RectF(0, 0, getDrawable().getIntrinsicWidth(), getDrawable().getIntrinsicHeight()),
                new RectF(0, 0, getWidth(), getHeight()), Matrix.ScaleToFit.CENTER);
        updateMatrix();
    }

    private void updateMatrix() {
        mDisplayMatrix.set(mBaseMatrix);
        mDisplayMatrix.postConcat(mSuppMatrix);
        setImageMatrix(mDisplayMatrix);
        if (mStackedView != null) {
            mStackedView.setSuppMatrix(mSuppMatrix);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (getDrawable() == null) {
            return false;
        }
        if (mTouchMode == TouchMode.IMAGE) {
            mScaleDetector.onTouchEvent(event);
            // Pans by the move of the fingers' centre, so a pinch also follows the fingers.
            int skip = event.getActionMasked() == MotionEvent.ACTION_POINTER_UP ? event.getActionIndex() : -1;
            float sumX = 0, sumY = 0;
            int count = 0;
            for (int i = 0; i < event.getPointerCount(); i++) {
                if (i != skip) {
                    sumX += event.getX(i);
                    sumY += event.getY(i);
                    count++;
                }
            }
            float focusX = sumX / count, focusY = sumY / count;
            if (event.getActionMasked() == MotionEvent.ACTION_MOVE) {
                mSuppMatrix.postTranslate(focusX - mLastX, focusY - mLastY);
                updateMatrix();
            }
            mLastX = focusX;
            mLastY = focusY;
            return true;
        }

        float[] point = {event.getX(), event.getY()};
        mDisplayMatrix.invert(mInvertMatrix);
        mInvertMatrix.mapPoints(point);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mLastX = point[0];
                mLastY = point[1];
                break;
            case MotionEvent.ACTION_MOVE:
            case MotionEvent.ACTION_UP:
                Path path = new Path();
                path.moveTo(mLastX, mLastY);
                path.lineTo(point[0], point[1]);
                if (mEditCanvas != null) {
                    Paint paint = mIsErase ? mErasePaint : mApplyPaint;
                    paint.setStrokeWidth(mInvertMatrix.mapRadius(mBrushSize));
                    mEditCanvas.drawPath(path, paint);
                    invalidate();
                }
                mLastX = point[0];
                mLastY = point[1];
                break;
        }
        return true;
    }
}
