/*
 * Binds the sixteen views of the activity_whitten_teeth layout: apply, erase and zoom buttons with
 * their icons and labels, title and container layouts, a done button, and two
 * ImageViewTouchAndDraw views from com.glowlabels.android. The RelativeLayout root is also exposed
 * as relativeParent. Both inflate overloads end in bind, which searches fifteen ids below the root
 * in a fixed order and builds the binding only when every one is found. Otherwise it throws,
 * naming the first missing id.
 */
package com.solvenix.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solvenix.android.R;
import com.glowlabels.android.ImageViewTouchAndDraw;

public final class ActivityWhittenTeethBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imgWhittenApply;

  @NonNull
  public final ImageView imgWhittenErase;

  @NonNull
  public final ImageView imgWhittenZoom;

  @NonNull
  public final LinearLayout linearlayout;

  /**
   * Holds the same object as rootView rather than a separate child, so this field and getRoot()
   * return one view.
   */
  @NonNull
  public final RelativeLayout relativeParent;

  @NonNull
  public final TextView txtWhittenApply;

  @NonNull
  public final TextView txtWhittenEdit;

  @NonNull
  public final TextView txtWhittenErase;

  @NonNull
  public final TextView txtWhittenZoom;

  @NonNull
  public final RelativeLayout whitentitle;

  @NonNull
  public final LinearLayout whittenButtonApplyWhitten;

  @NonNull
  public final LinearLayout whittenButtonErasorImg;

  @NonNull
  public final LinearLayout whittenButtonZoomImg;

  /**
   * whittenimg and whittenimg1 share a type and are told apart only by their ids, R.id.whittenimg
   * and R.id.whittenimg1.
   */
  @NonNull
  public final ImageViewTouchAndDraw whittenimg;

  @NonNull
  public final ImageViewTouchAndDraw whittenimg1;

  @NonNull
  public final LinearLayout whittenteethDoneBtn;

  /**
   * All arguments are matched by position, and several neighbours share a type (four TextViews,
   * five LinearLayouts, two ImageViewTouchAndDraw views), so a swapped pair in the call from bind
   * would still compile but bind the wrong views.
   */
  private ActivityWhittenTeethBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView imgWhittenApply, @NonNull ImageView imgWhittenErase,
      @NonNull ImageView imgWhittenZoom, @NonNull LinearLayout linearlayout,
      @NonNull RelativeLayout relativeParent, @NonNull TextView txtWhittenApply,
      @NonNull TextView txtWhittenEdit, @NonNull TextView txtWhittenErase,
      @NonNull TextView txtWhittenZoom, @NonNull RelativeLayout whitentitle,
      @NonNull LinearLayout whittenButtonApplyWhitten, @NonNull LinearLayout whittenButtonErasorImg,
      @NonNull LinearLayout whittenButtonZoomImg, @NonNull ImageViewTouchAndDraw whittenimg,
      @NonNull ImageViewTouchAndDraw whittenimg1, @NonNull LinearLayout whittenteethDoneBtn) {
    this.rootView = rootView;
    this.imgWhittenApply = imgWhittenApply;
    this.imgWhittenErase = imgWhittenErase;
    this.imgWhittenZoom = imgWhittenZoom;
    this.linearlayout = linearlayout;
    this.relativeParent = relativeParent;
    this.txtWhittenApply = txtWhittenApply;
    this.txtWhittenEdit = txtWhittenEdit;
    this.txtWhittenErase = txtWhittenErase;
    this.txtWhittenZoom = txtWhittenZoom;
    this.whitentitle = whitentitle;
    this.whittenButtonApplyWhitten = whittenButtonApplyWhitten;
    this.whittenButtonErasorImg = whittenButtonErasorImg;
    this.whittenButtonZoomImg = whittenButtonZoomImg;
    this.whittenimg = whittenimg;
    this.whittenimg1 = whittenimg1;
    this.whittenteethDoneBtn = whittenteethDoneBtn;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWhittenTeethBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent and no attachment, the root gets no parent layout params and is returned
    // detached for the caller to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWhittenTeethBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater derive layout params from it without attaching;
    // the addView below does that only on request, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_whitten_teeth, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWhittenTeethBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    // The first null lookup ends the block. For example, if the first thirteen ids resolve but
    // whittenimg1 does not, id holds R.id.whittenimg1 at the break, the message names it, and
    // whittenteeth_done_btn is never searched.
    missingId: {
      id = R.id.img_whittenApply;
      ImageView imgWhittenApply = ViewBindings.findChildViewById(rootView, id);
      if (imgWhittenApply == null) {
        break missingId;
      }

      id = R.id.img_whittenErase;
      ImageView imgWhittenErase = ViewBindings.findChildViewById(rootView, id);
      if (imgWhittenErase == null) {
        break missingId;
      }

      id = R.id.img_whittenZoom;
      ImageView imgWhittenZoom = ViewBindings.findChildViewById(rootView, id);
      if (imgWhittenZoom == null) {
        break missingId;
      }

      id = R.id.linearlayout;
      LinearLayout linearlayout = ViewBindings.findChildViewById(rootView, id);
      if (linearlayout == null) {
        break missingId;
      }

      // Taken from the root without a lookup and without changing id, so a failure after this
      // point still reports the next searched id; a root that is not a RelativeLayout throws
      // ClassCastException here.
      RelativeLayout relativeParent = (RelativeLayout) rootView;

      id = R.id.txt_whittenApply;
      TextView txtWhittenApply = ViewBindings.findChildViewById(rootView, id);
      if (txtWhittenApply == null) {
        break missingId;
      }

      id = R.id.txt_whittenEdit;
      TextView txtWhittenEdit = ViewBindings.findChildViewById(rootView, id);
      if (txtWhittenEdit == null) {
        break missingId;
      }

      id = R.id.txt_whittenErase;
      TextView txtWhittenErase = ViewBindings.findChildViewById(rootView, id);
      if (txtWhittenErase == null) {
        break missingId;
      }

      id = R.id.txt_whittenZoom;
      TextView txtWhittenZoom = ViewBindings.findChildViewById(rootView, id);
      if (txtWhittenZoom == null) {
        break missingId;
      }

      id = R.id.whitentitle;
      RelativeLayout whitentitle = ViewBindings.findChildViewById(rootView, id);
      if (whitentitle == null) {
        break missingId;
      }

      id = R.id.whitten_button_apply_whitten;
      LinearLayout whittenButtonApplyWhitten = ViewBindings.findChildViewById(rootView, id);
      if (whittenButtonApplyWhitten == null) {
        break missingId;
      }

      id = R.id.whitten_button_erasor_img;
      LinearLayout whittenButtonErasorImg = ViewBindings.findChildViewById(rootView, id);
      if (whittenButtonErasorImg == null) {
        break missingId;
      }

      id = R.id.whitten_button_zoom_img;
      LinearLayout whittenButtonZoomImg = ViewBindings.findChildViewById(rootView, id);
      if (whittenButtonZoomImg == null) {
        break missingId;
      }

      // The two ImageViewTouchAndDraw lookups come last but one, so any missing earlier view is
      // reported before either of them.
      id = R.id.whittenimg;
      ImageViewTouchAndDraw whittenimg = ViewBindings.findChildViewById(rootView, id);
      if (whittenimg == null) {
        break missingId;
      }

      id = R.id.whittenimg1;
      ImageViewTouchAndDraw whittenimg1 = ViewBindings.findChildViewById(rootView, id);
      if (whittenimg1 == null) {
        break missingId;
      }

      id = R.id.whittenteeth_done_btn;
      LinearLayout whittenteethDoneBtn = ViewBindings.findChildViewById(rootView, id);
      if (whittenteethDoneBtn == null) {
        break missingId;
      }

      // rootView and relativeParent are the same object, passed twice so that getRoot() and the
      // public field return the same view.
      return new ActivityWhittenTeethBinding((RelativeLayout) rootView, imgWhittenApply,
          imgWhittenErase, imgWhittenZoom, linearlayout, relativeParent, txtWhittenApply,
          txtWhittenEdit, txtWhittenErase, txtWhittenZoom, whitentitle, whittenButtonApplyWhitten,
          whittenButtonErasorImg, whittenButtonZoomImg, whittenimg, whittenimg1,
          whittenteethDoneBtn);
    }
    // Resolves the id to a name like "com.solvenix.android:id/whittenimg" so the message names
    // the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
