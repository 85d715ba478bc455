/*
 * Turns the blur_activity layout into typed view references. inflate builds the tree and passes
 * its root to bind. bind finds seventeen required child views by ID, takes one more field straight
 * from the root, and hands all of them to the private constructor. A missing ID throws a
 * NullPointerException naming the resource. A root that is not a RelativeLayout throws a
 * ClassCastException.
 */
package com.solvenix.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solvenix.android.R;
import com.glowlabels.android.ImageViewTouchAndDraw;

public final class BlurActivityBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout Blurtitle;

  @NonNull
  public final LinearLayout blurApplyBlur;

  @NonNull
  public final LinearLayout blurDoneBtn;

  @NonNull
  public final LinearLayout blurEraser;

  /**
   * blurImage and blurImage1 come from the distinct IDs blur_image and blur_image1, so they are
   * two separate views of the same custom type.
   */
  @NonNull
  public final ImageViewTouchAndDraw blurImage;

  @NonNull
  public final ImageViewTouchAndDraw blurImage1;

  @NonNull
  public final LinearLayout blurLinearlayout;

  @NonNull
  public final SeekBar blurSeekbar;

  @NonNull
  public final LinearLayout blurTablelayout;

  @NonNull
  public final LinearLayout blurZoom;

  @NonNull
  public final ImageView imgBlurApply;

  @NonNull
  public final ImageView imgBlurErase;

  @NonNull
  public final ImageView imgBlurZoom;

  /**
   * Not looked up by ID: bind assigns the root itself, so this field and getRoot() return the same
   * object.
   */
  @NonNull
  public final RelativeLayout relativeParent;

  @NonNull
  public final TextView txtBlurApply;

  @NonNull
  public final TextView txtBlurEdit;

  @NonNull
  public final TextView txtBlurErase;

  @NonNull
  public final TextView txtBlurZoom;

  /**
   * Private, so only bind can build an instance, after its null checks have passed.
   */
  private BlurActivityBinding(@NonNull RelativeLayout rootView, @NonNull RelativeLayout Blurtitle,
      @NonNull LinearLayout blurApplyBlur, @NonNull LinearLayout blurDoneBtn,
      @NonNull LinearLayout blurEraser, @NonNull ImageViewTouchAndDraw blurImage,
      @NonNull ImageViewTouchAndDraw blurImage1, @NonNull LinearLayout blurLinearlayout,
      @NonNull SeekBar blurSeekbar, @NonNull LinearLayout blurTablelayout,
      @NonNull LinearLayout blurZoom, @NonNull ImageView imgBlurApply,
      @NonNull ImageView imgBlurErase, @NonNull ImageView imgBlurZoom,
      @NonNull RelativeLayout relativeParent, @NonNull TextView txtBlurApply,
      @NonNull TextView txtBlurEdit, @NonNull TextView txtBlurErase, @NonNull TextView txtBlurZoom) {
    this.rootView = rootView;
    this.Blurtitle = Blurtitle;
    this.blurApplyBlur = blurApplyBlur;
    this.blurDoneBtn = blurDoneBtn;
    this.blurEraser = blurEraser;
    this.blurImage = blurImage;
    this.blurImage1 = blurImage1;
    this.blurLinearlayout = blurLinearlayout;
    this.blurSeekbar = blurSeekbar;
    this.blurTablelayout = blurTablelayout;
    this.blurZoom = blurZoom;
    this.imgBlurApply = imgBlurApply;
    this.imgBlurErase = imgBlurErase;
    this.imgBlurZoom = imgBlurZoom;
    this.relativeParent = relativeParent;
    this.txtBlurApply = txtBlurApply;
    this.txtBlurEdit = txtBlurEdit;
    this.txtBlurErase = txtBlurErase;
    this.txtBlurZoom = txtBlurZoom;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BlurActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no parent-derived layout params and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BlurActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attaching, so the inflater returns the layout root, not the
    // parent. With attachToParent true and a null parent, the addView call below throws a
    // NullPointerException.
    View root = inflater.inflate(R.layout.blur_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Does not inflate; it also accepts a tree built elsewhere, as long as the root is a
   * RelativeLayout holding all seventeen IDs.
   */
  @NonNull
  public static BlurActivityBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first so that a missing view can be named in the error.
    int id;
    // The first null lookup breaks out to the throw with id set to the ID just tried. Example: if
    // every view through blur_zoom is found but img_blurApply is absent, the error names
    // img_blurApply and the remaining lookups never run.
    missingId: {
      id = R.id.Blurtitle;
      RelativeLayout Blurtitle = ViewBindings.findChildViewById(rootView, id);
      if (Blurtitle == null) {
        break missingId;
      }

      id = R.id.blur_apply_blur;
      LinearLayout blurApplyBlur = ViewBindings.findChildViewById(rootView, id);
      if (blurApplyBlur == null) {
        break missingId;
      }

      id = R.id.blur_done_btn;
      LinearLayout blurDoneBtn = ViewBindings.findChildViewById(rootView, id);
      if (blurDoneBtn == null) {
        break missingId;
      }

      id = R.id.blur_eraser;
      LinearLayout blurEraser = ViewBindings.findChildViewById(rootView, id);
      if (blurEraser == null) {
        break missingId;
      }

      id = R.id.blur_image;
      ImageViewTouchAndDraw blurImage = ViewBindings.findChildViewById(rootView, id);
      if (blurImage == null) {
        break missingId;
      }

      id = R.id.blur_image1;
      ImageViewTouchAndDraw blurImage1 = ViewBindings.findChildViewById(rootView, id);
      if (blurImage1 == null) {
        break missingId;
      }

      id = R.id.blur_linearlayout;
      LinearLayout blurLinearlayout = ViewBindings.findChildViewById(rootView, id);
      if (blurLinearlayout == null) {
        break missingId;
      }

      id = R.id.blur_seekbar;
      SeekBar blurSeekbar = ViewBindings.findChildViewById(rootView, id);
      if (blurSeekbar == null) {
        break missingId;
      }

      id = R.id.blur_tablelayout;
      LinearLayout blurTablelayout = ViewBindings.findChildViewById(rootView, id);
      if (blurTablelayout == null) {
        break missingId;
      }

      id = R.id.blur_zoom;
      LinearLayout blurZoom = ViewBindings.findChildViewById(rootView, id);
      if (blurZoom == null) {
        break missingId;
      }

      id = R.id.img_blurApply;
      ImageView imgBlurApply = ViewBindings.findChildViewById(rootView, id);
      if (imgBlurApply == null) {
        break missingId;
      }

      id = R.id.img_blurErase;
      ImageView imgBlurErase = ViewBindings.findChildViewById(rootView, id);
      if (imgBlurErase == null) {
        break missingId;
      }

      id = R.id.img_blurZoom;
      ImageView imgBlurZoom = ViewBindings.findChildViewById(rootView, id);
      if (imgBlurZoom == null) {
        break missingId;
      }

      // Taken from the root without a lookup, so it can never cause the missing-view error. The
      // cast here throws a ClassCastException for a non-RelativeLayout root before the text views
      // are searched.
      RelativeLayout relativeParent = (RelativeLayout) rootView;

      id = R.id.txt_blurApply;
      TextView txtBlurApply = ViewBindings.findChildViewById(rootView, id);
      if (txtBlurApply == null) {
        break missingId;
      }

      id = R.id.txt_blurEdit;
      TextView txtBlurEdit = ViewBindings.findChildViewById(rootView, id);
      if (txtBlurEdit == null) {
        break missingId;
      }

      id = R.id.txt_blurErase;
      TextView txtBlurErase = ViewBindings.findChildViewById(rootView, id);
      if (txtBlurErase == null) {
        break missingId;
      }

      id = R.id.txt_blurZoom;
      TextView txtBlurZoom = ViewBindings.findChildViewById(rootView, id);
      if (txtBlurZoom == null) {
        break missingId;
      }

      // Casts the root again; the result is the same object already stored as relativeParent.
      return new BlurActivityBinding((RelativeLayout) rootView, Blurtitle, blurApplyBlur,
          blurDoneBtn, blurEraser, blurImage, blurImage1, blurLinearlayout, blurSeekbar,
          blurTablelayout, blurZoom, imgBlurApply, imgBlurErase, imgBlurZoom, relativeParent,
          txtBlurApply, txtBlurEdit, txtBlurErase, txtBlurZoom);
    }
    // Runs only after a break; getResourceName turns the failed ID into its full
    // package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
