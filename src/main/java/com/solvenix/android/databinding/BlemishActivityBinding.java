/*
 * Turns the blemish_activity layout into typed view references. inflate builds the view tree and
 * hands its root to bind. bind finds twenty-three required child views by ID and passes them, with
 * the root, to the private constructor. Every field is final, so each reference stays fixed to the
 * view found at construction. A view missing from the tree stops construction with a
 * NullPointerException that names the resource. A root that is not a RelativeLayout fails on the
 * cast with a ClassCastException.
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
import com.solvenix.android.beautylib.CircleView;
import com.solvenix.android.beautylib.ImageViewSpotSingleTap;

public final class BlemishActivityBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot; it is typed RelativeLayout because bind casts
   * the supplied root to that type.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout beforeAfterLayout;

  @NonNull
  public final ImageView beforeAfterView;

  @NonNull
  public final LinearLayout blemishDone;

  @NonNull
  public final LinearLayout bottmLayout;

  /**
   * Typed as the custom ImageViewSpotSingleTap; the generic lookup in bind assigns the result to
   * this type, so a view with this ID of another class fails with a ClassCastException rather than
   * the missing-view error.
   */
  @NonNull
  public final ImageViewSpotSingleTap faceDetection;

  @NonNull
  public final RelativeLayout layout;

  @NonNull
  public final LinearLayout sizeLayou1;

  @NonNull
  public final LinearLayout sizeLayou2;

  @NonNull
  public final LinearLayout sizeLayou3;

  @NonNull
  public final LinearLayout sizeLayou4;

  @NonNull
  public final LinearLayout sizeLayout;

  @NonNull
  public final CircleView sizeView1;

  @NonNull
  public final CircleView sizeView2;

  @NonNull
  public final CircleView sizeView3;

  @NonNull
  public final CircleView sizeView4;

  @NonNull
  public final RelativeLayout topBar;

  @NonNull
  public final TextView txtAuto;

  @NonNull
  public final TextView txtBlemishEdit;

  @NonNull
  public final TextView txtManual;

  @NonNull
  public final LinearLayout undoLayout;

  @NonNull
  public final ImageView undoView;

  @NonNull
  public final RelativeLayout zoomLayout;

  @NonNull
  public final ImageView zoomView;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null
   * before calling here.
   */
  private BlemishActivityBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout beforeAfterLayout, @NonNull ImageView beforeAfterView,
      @NonNull LinearLayout blemishDone, @NonNull LinearLayout bottmLayout,
      @NonNull ImageViewSpotSingleTap faceDetection, @NonNull RelativeLayout layout,
      @NonNull LinearLayout sizeLayou1, @NonNull LinearLayout sizeLayou2,
      @NonNull LinearLayout sizeLayou3, @NonNull LinearLayout sizeLayou4,
      @NonNull LinearLayout sizeLayout, @NonNull CircleView sizeView1, @NonNull CircleView sizeView2,
      @NonNull CircleView sizeView3, @NonNull CircleView sizeView4, @NonNull RelativeLayout topBar,
      @NonNull TextView txtAuto, @NonNull TextView txtBlemishEdit, @NonNull TextView txtManual,
      @NonNull LinearLayout undoLayout, @NonNull ImageView undoView,
      @NonNull RelativeLayout zoomLayout, @NonNull ImageView zoomView) {
    this.rootView = rootView;
    this.beforeAfterLayout = beforeAfterLayout;
    this.beforeAfterView = beforeAfterView;
    this.blemishDone = blemishDone;
    this.bottmLayout = bottmLayout;
    this.faceDetection = faceDetection;
    this.layout = layout;
    this.sizeLayou1 = sizeLayou1;
    this.sizeLayou2 = sizeLayou2;
    this.sizeLayou3 = sizeLayou3;
    this.sizeLayou4 = sizeLayou4;
    this.sizeLayout = sizeLayout;
    this.sizeView1 = sizeView1;
    this.sizeView2 = sizeView2;
    this.sizeView3 = sizeView3;
    this.sizeView4 = sizeView4;
    this.topBar = topBar;
    this.txtAuto = txtAuto;
    this.txtBlemishEdit = txtBlemishEdit;
    this.txtManual = txtManual;
    this.undoLayout = undoLayout;
    this.undoView = undoView;
    this.zoomLayout = zoomLayout;
    this.zoomView = zoomView;
  }

  /**
   * Returns the same root object that bind searched, so the fields and this root always belong to
   * one view tree.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment, so the root gets no layout params derived from a
   * parent.
   */
  @NonNull
  public static BlemishActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false; with true and a null parent, the addView
   * call below throws a NullPointerException.
   */
  @NonNull
  public static BlemishActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attachToRoot false lets the inflater build layout params suited to
    // the parent's type, while the return value stays the layout's own root rather than the
    // parent.
    View root = inflater.inflate(R.layout.blemish_activity, parent, false);
    // Attachment is done by hand so that both paths hand the same root to bind.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attachment, so the lookups search the same tree either way.
    return bind(root);
  }

  /**
   * Does no inflating; it also works on a tree inflated elsewhere, provided the root is a
   * RelativeLayout holding every required ID.
   */
  @NonNull
  public static BlemishActivityBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first so that a missing view can be named in the error.
    int id;
    // Any failed lookup breaks out of this labelled block, which skips the return and falls
    // through to the throw with id still holding the failed ID. Example: if beforeAfterLayout and
    // beforeAfterView are found but blemishDone is not, id is R.id.blemishDone at the break, the
    // error names that resource, and the later IDs are never searched.
    missingId: {
      id = R.id.beforeAfterLayout;
      LinearLayout beforeAfterLayout = ViewBindings.findChildViewById(rootView, id);
      if (beforeAfterLayout == null) {
        break missingId;
      }

      id = R.id.beforeAfterView;
      ImageView beforeAfterView = ViewBindings.findChildViewById(rootView, id);
      if (beforeAfterView == null) {
        break missingId;
      }

      id = R.id.blemishDone;
      LinearLayout blemishDone = ViewBindings.findChildViewById(rootView, id);
      if (blemishDone == null) {
        break missingId;
      }

      id = R.id.bottmLayout;
      LinearLayout bottmLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottmLayout == null) {
        break missingId;
      }

      id = R.id.faceDetection;
      ImageViewSpotSingleTap faceDetection = ViewBindings.findChildViewById(rootView, id);
      if (faceDetection == null) {
        break missingId;
      }

      id = R.id.layout;
      RelativeLayout layout = ViewBindings.findChildViewById(rootView, id);
      if (layout == null) {
        break missingId;
      }

      id = R.id.sizeLayou1;
      LinearLayout sizeLayou1 = ViewBindings.findChildViewById(rootView, id);
      if (sizeLayou1 == null) {
        break missingId;
      }

      id = R.id.sizeLayou2;
      LinearLayout sizeLayou2 = ViewBindings.findChildViewById(rootView, id);
      if (sizeLayou2 == null) {
        break missingId;
      }

      id = R.id.sizeLayou3;
      LinearLayout sizeLayou3 = ViewBindings.findChildViewById(rootView, id);
      if (sizeLayou3 == null) {
        break missingId;
      }

      id = R.id.sizeLayou4;
      LinearLayout sizeLayou4 = ViewBindings.findChildViewById(rootView, id);
      if (sizeLayou4 == null) {
        break missingId;
      }

      id = R.id.sizeLayout;
      LinearLayout sizeLayout = ViewBindings.findChildViewById(rootView, id);
      if (sizeLayout == null) {
        break missingId;
      }

      id = R.id.sizeView1;
      CircleView sizeView1 = ViewBindings.findChildViewById(rootView, id);
      if (sizeView1 == null) {
        break missingId;
      }

      id = R.id.sizeView2;
      CircleView sizeView2 = ViewBindings.findChildViewById(rootView, id);
      if (sizeView2 == null) {
        break missingId;
      }

      id = R.id.sizeView3;
      CircleView sizeView3 = ViewBindings.findChildViewById(rootView, id);
      if (sizeView3 == null) {
        break missingId;
      }

      id = R.id.sizeView4;
      CircleView sizeView4 = ViewBindings.findChildViewById(rootView, id);
      if (sizeView4 == null) {
        break missingId;
      }

      id = R.id.topBar;
      RelativeLayout topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }

      id = R.id.txtAuto;
      TextView txtAuto = ViewBindings.findChildViewById(rootView, id);
      if (txtAuto == null) {
        break missingId;
      }

      // The resource ID is txt_blemishEdit while the field is txtBlemishEdit, so search by the ID
      // constant, not the field name, when editing the layout.
      id = R.id.txt_blemishEdit;
      TextView txtBlemishEdit = ViewBindings.findChildViewById(rootView, id);
      if (txtBlemishEdit == null) {
        break missingId;
      }

      id = R.id.txtManual;
      TextView txtManual = ViewBindings.findChildViewById(rootView, id);
      if (txtManual == null) {
        break missingId;
      }

      id = R.id.undoLayout;
      LinearLayout undoLayout = ViewBindings.findChildViewById(rootView, id);
      if (undoLayout == null) {
        break missingId;
      }

      id = R.id.undoView;
      ImageView undoView = ViewBindings.findChildViewById(rootView, id);
      if (undoView == null) {
        break missingId;
      }

      id = R.id.zoomLayout;
      RelativeLayout zoomLayout = ViewBindings.findChildViewById(rootView, id);
      if (zoomLayout == null) {
        break missingId;
      }

      id = R.id.zoomView;
      ImageView zoomView = ViewBindings.findChildViewById(rootView, id);
      if (zoomView == null) {
        break missingId;
      }

      // Reached only after all twenty-three lookups succeed; the root cast runs last, so a wrong
      // root type surfaces only after every child was found.
      return new BlemishActivityBinding((RelativeLayout) rootView, beforeAfterLayout,
          beforeAfterView, blemishDone, bottmLayout, faceDetection, layout, sizeLayou1, sizeLayou2,
          sizeLayou3, sizeLayou4, sizeLayout, sizeView1, sizeView2, sizeView3, sizeView4, topBar,
          txtAuto, txtBlemishEdit, txtManual, undoLayout, undoView, zoomLayout, zoomView);
    }
    // This local variable and the block label share a name without conflict, because Java keeps
    // labels and variables in separate namespaces; getResourceName returns the full
    // package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    // Missing views are reported as a NullPointerException whose message is the fixed prefix
    // followed by the resource name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
