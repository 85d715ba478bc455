/*
 * Inflates shapes_activity, whose root is a RelativeLayout, and gathers twenty-six views into
 * final fields: twenty-five found by id beneath the root and one that is the root itself. inflate
 * creates the view tree and calls bind, and bind checks each id in a fixed order. The private
 * constructor receives the references only after every check passes. If a layout edit removes or
 * renames any of these ids, bind throws at runtime and names the first missing one.
 */
package com.solvenix.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solvenix.android.R;

public final class ShapesActivityBinding implements ViewBinding {
  /**
   * The inflated root. getRoot returns it typed as RelativeLayout, and facetuneshapeparentLayout
   * refers to the same object.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout bottomEditLayout;

  @NonNull
  public final LinearLayout facetuneEdit;

  @NonNull
  public final LinearLayout facetuneShapeDone;

  /**
   * Found by id among the root's descendants, so it is a different RelativeLayout from the root
   * even though the two share a type.
   */
  @NonNull
  public final RelativeLayout facetuneShapeScreen;

  @NonNull
  public final LinearLayout facetuneShare;

  @NonNull
  public final FrameLayout facetuneimgFrame;

  /**
   * Not looked up: bind fills it by casting the root, so it is the same object as rootView.
   */
  @NonNull
  public final RelativeLayout facetuneshapeparentLayout;

  @NonNull
  public final FrameLayout facetuneshapesBackground;

  @NonNull
  public final ImageView factuneShapesColor;

  @NonNull
  public final LinearLayout factuneshapeslayout;

  @NonNull
  public final ImageView imgEdit;

  @NonNull
  public final ImageView imgShapesEdit;

  @NonNull
  public final ImageView imgShare;

  @NonNull
  public final LinearLayout layoutContainer;

  @NonNull
  public final ImageView popUpImageView;

  @NonNull
  public final LinearLayout popupButton;

  @NonNull
  public final ImageView previewImage;

  @NonNull
  public final LinearLayout scrollLayout;

  /**
   * Declared as plain View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View shapeGallerySeperator;

  @NonNull
  public final LinearLayout shapesEdit;

  @NonNull
  public final RelativeLayout shapetitle;

  @NonNull
  public final TextView txtEdit;

  @NonNull
  public final TextView txtEditShare;

  @NonNull
  public final TextView txtShapesEdit;

  @NonNull
  public final TextView txtShare;

  @NonNull
  public final LinearLayout vintageGallery;

  /**
   * Parameters are positional and many neighbouring ones share a type, so the argument order in
   * bind must match this list exactly. A swapped pair would still compile but would bind the wrong
   * views.
   */
  private ShapesActivityBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout bottomEditLayout, @NonNull LinearLayout facetuneEdit,
      @NonNull LinearLayout facetuneShapeDone, @NonNull RelativeLayout facetuneShapeScreen,
      @NonNull LinearLayout facetuneShare, @NonNull FrameLayout facetuneimgFrame,
      @NonNull RelativeLayout facetuneshapeparentLayout,
      @NonNull FrameLayout facetuneshapesBackground, @NonNull ImageView factuneShapesColor,
      @NonNull LinearLayout factuneshapeslayout, @NonNull ImageView imgEdit,
      @NonNull ImageView imgShapesEdit, @NonNull ImageView imgShare,
      @NonNull LinearLayout layoutContainer, @NonNull ImageView popUpImageView,
      @NonNull LinearLayout popupButton, @NonNull ImageView previewImage,
      @NonNull LinearLayout scrollLayout, @NonNull View shapeGallerySeperator,
      @NonNull LinearLayout shapesEdit, @NonNull RelativeLayout shapetitle,
      @NonNull TextView txtEdit, @NonNull TextView txtEditShare, @NonNull TextView txtShapesEdit,
      @NonNull TextView txtShare, @NonNull LinearLayout vintageGallery) {
    this.rootView = rootView;
    this.bottomEditLayout = bottomEditLayout;
    this.facetuneEdit = facetuneEdit;
    this.facetuneShapeDone = facetuneShapeDone;
    this.facetuneShapeScreen = facetuneShapeScreen;
    this.facetuneShare = facetuneShare;
    this.facetuneimgFrame = facetuneimgFrame;
    this.facetuneshapeparentLayout = facetuneshapeparentLayout;
    this.facetuneshapesBackground = facetuneshapesBackground;
    this.factuneShapesColor = factuneShapesColor;
    this.factuneshapeslayout = factuneshapeslayout;
    this.imgEdit = imgEdit;
    this.imgShapesEdit = imgShapesEdit;
    this.imgShare = imgShare;
    this.layoutContainer = layoutContainer;
    this.popUpImageView = popUpImageView;
    this.popupButton = popupButton;
    this.previewImage = previewImage;
    this.scrollLayout = scrollLayout;
    this.shapeGallerySeperator = shapeGallerySeperator;
    this.shapesEdit = shapesEdit;
    this.shapetitle = shapetitle;
    this.txtEdit = txtEdit;
    this.txtEditShare = txtEditShare;
    this.txtShapesEdit = txtShapesEdit;
    this.txtShare = txtShare;
    this.vintageGallery = vintageGallery;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShapesActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and without attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShapesActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while attach is false lets the inflater size the root for that parent, and
    // the separate addView keeps root as the inflated view either way. A null parent with
    // attachToParent true throws in addView.
    View root = inflater.inflate(R.layout.shapes_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShapesActivityBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // Lookups run top to bottom and stop at the first null. For example, if bottomEditLayout and
    // facetune_edit resolve but facetune_shape_done does not, id holds facetune_shape_done at the
    // break, and the twenty-two lookups after it never run.
    missingId: {
      id = R.id.bottomEditLayout;
      // The generic result is cast to the declared type on assignment. A view of another class
      // under this id therefore throws ClassCastException, not the missing-id error; the same
      // holds for each typed lookup below.
      LinearLayout bottomEditLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomEditLayout == null) {
        break missingId;
      }

      id = R.id.facetune_edit;
      LinearLayout facetuneEdit = ViewBindings.findChildViewById(rootView, id);
      if (facetuneEdit == null) {
        break missingId;
      }

      id = R.id.facetune_shape_done;
      LinearLayout facetuneShapeDone = ViewBindings.findChildViewById(rootView, id);
      if (facetuneShapeDone == null) {
        break missingId;
      }

      id = R.id.facetune_shape_screen;
      RelativeLayout facetuneShapeScreen = ViewBindings.findChildViewById(rootView, id);
      if (facetuneShapeScreen == null) {
        break missingId;
      }

      id = R.id.facetune_share;
      LinearLayout facetuneShare = ViewBindings.findChildViewById(rootView, id);
      if (facetuneShare == null) {
        break missingId;
      }

      id = R.id.facetuneimg_frame;
      FrameLayout facetuneimgFrame = ViewBindings.findChildViewById(rootView, id);
      if (facetuneimgFrame == null) {
        break missingId;
      }

      // This cast sits between the lookups. If the root is not a RelativeLayout, the first six
      // lookups still run and this cast throws before the rest.
      RelativeLayout facetuneshapeparentLayout = (RelativeLayout) rootView;

      id = R.id.facetuneshapes_background;
      FrameLayout facetuneshapesBackground = ViewBindings.findChildViewById(rootView, id);
      if (facetuneshapesBackground == null) {
        break missingId;
      }

      id = R.id.factune_shapes_color;
      ImageView factuneShapesColor = ViewBindings.findChildViewById(rootView, id);
      if (factuneShapesColor == null) {
        break missingId;
      }

      id = R.id.factuneshapeslayout;
      LinearLayout factuneshapeslayout = ViewBindings.findChildViewById(rootView, id);
      if (factuneshapeslayout == null) {
        break missingId;
      }

      id = R.id.img_edit;
      ImageView imgEdit = ViewBindings.findChildViewById(rootView, id);
      if (imgEdit == null) {
        break missingId;
      }

      id = R.id.img_shapesEdit;
      ImageView imgShapesEdit = ViewBindings.findChildViewById(rootView, id);
      if (imgShapesEdit == null) {
        break missingId;
      }

      id = R.id.img_share;
      ImageView imgShare = ViewBindings.findChildViewById(rootView, id);
      if (imgShare == null) {
        break missingId;
      }

      id = R.id.layoutContainer;
      LinearLayout layoutContainer = ViewBindings.findChildViewById(rootView, id);
      if (layoutContainer == null) {
        break missingId;
      }

      id = R.id.popUpImageView;
      ImageView popUpImageView = ViewBindings.findChildViewById(rootView, id);
      if (popUpImageView == null) {
        break missingId;
      }

      id = R.id.popupButton;
      LinearLayout popupButton = ViewBindings.findChildViewById(rootView, id);
      if (popupButton == null) {
        break missingId;
      }

      id = R.id.previewImage;
      ImageView previewImage = ViewBindings.findChildViewById(rootView, id);
      if (previewImage == null) {
        break missingId;
      }

      id = R.id.scrollLayout;
      LinearLayout scrollLayout = ViewBindings.findChildViewById(rootView, id);
      if (scrollLayout == null) {
        break missingId;
      }

      id = R.id.shapeGallerySeperator;
      // Assigned to View, so no class check applies to the view found under this id.
      View shapeGallerySeperator = ViewBindings.findChildViewById(rootView, id);
      if (shapeGallerySeperator == null) {
        break missingId;
      }

      id = R.id.shapesEdit;
      LinearLayout shapesEdit = ViewBindings.findChildViewById(rootView, id);
      if (shapesEdit == null) {
        break missingId;
      }

      id = R.id.shapetitle;
      RelativeLayout shapetitle = ViewBindings.findChildViewById(rootView, id);
      if (shapetitle == null) {
        break missingId;
      }

      id = R.id.txt_edit;
      TextView txtEdit = ViewBindings.findChildViewById(rootView, id);
      if (txtEdit == null) {
        break missingId;
      }

      id = R.id.txt_editShare;
      TextView txtEditShare = ViewBindings.findChildViewById(rootView, id);
      if (txtEditShare == null) {
        break missingId;
      }

      id = R.id.txt_shapesEdit;
      TextView txtShapesEdit = ViewBindings.findChildViewById(rootView, id);
      if (txtShapesEdit == null) {
        break missingId;
      }

      id = R.id.txt_share;
      TextView txtShare = ViewBindings.findChildViewById(rootView, id);
      if (txtShare == null) {
        break missingId;
      }

      id = R.id.vintage_gallery;
      LinearLayout vintageGallery = ViewBindings.findChildViewById(rootView, id);
      if (vintageGallery == null) {
        break missingId;
      }

      // Arguments must follow the constructor's parameter order exactly; only the leading rootView
      // argument is cast again here.
      return new ShapesActivityBinding((RelativeLayout) rootView, bottomEditLayout, facetuneEdit,
          facetuneShapeDone, facetuneShapeScreen, facetuneShare, facetuneimgFrame,
          facetuneshapeparentLayout, facetuneshapesBackground, factuneShapesColor,
          factuneshapeslayout, imgEdit, imgShapesEdit, imgShare, layoutContainer, popUpImageView,
          popupButton, previewImage, scrollLayout, shapeGallerySeperator, shapesEdit, shapetitle,
          txtEdit, txtEditShare, txtShapesEdit, txtShare, vintageGallery);
    }
    // Reachable only through a break, so id holds the id whose lookup failed. getResourceName
    // gives it in package:type/entry form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
