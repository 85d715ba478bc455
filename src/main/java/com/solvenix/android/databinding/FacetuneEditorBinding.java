/*
 * Holds typed references to every view in the editor screen layout, so callers reach those views
 * without their own lookups. The two inflate overloads build the layout's view tree and hand its
 * root to bind. bind resolves the twenty-nine named children one by one and calls the private
 * constructor only once all of them are found, so a returned object has every field filled. A
 * missing child stops bind with an exception naming that id. The fields are final and keep the
 * views found at bind time.
 */
package com.solvenix.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solvenix.android.R;

public final class FacetuneEditorBinding implements ViewBinding {
  /**
   * Top view of the inflated tree, returned by getRoot; it is private, so callers reach it only
   * through that method with its RelativeLayout type.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView editorImageView;

  @NonNull
  public final RelativeLayout editortitle;

  @NonNull
  public final LinearLayout facetuneditorDoneBtn;

  @NonNull
  public final HorizontalScrollView horizontalScrollView;

  /**
   * The names blemish, blur, blush, eyes, foundation, lips and whitten each recur across an img
   * ImageView, a layout LinearLayout and a txt TextView field; layoutContainer and txtEditor stand
   * outside those sets.
   */
  @NonNull
  public final ImageView imgBlemish;

  @NonNull
  public final ImageView imgBlur;

  @NonNull
  public final ImageView imgBlush;

  @NonNull
  public final ImageView imgEyes;

  @NonNull
  public final ImageView imgFoundation;

  @NonNull
  public final ImageView imgLips;

  @NonNull
  public final ImageView imgWhitten;

  @NonNull
  public final LinearLayout layoutBlemish;

  @NonNull
  public final LinearLayout layoutBlur;

  @NonNull
  public final LinearLayout layoutBlush;

  @NonNull
  public final LinearLayout layoutContainer;

  @NonNull
  public final LinearLayout layoutEyes;

  @NonNull
  public final LinearLayout layoutFoundation;

  @NonNull
  public final LinearLayout layoutLips;

  @NonNull
  public final LinearLayout layoutWhitten;

  @NonNull
  public final ImageView popUpImageView;

  @NonNull
  public final LinearLayout popupButton;

  @NonNull
  public final TextView txtBlemish;

  @NonNull
  public final TextView txtBlur;

  @NonNull
  public final TextView txtBlush;

  @NonNull
  public final TextView txtEditor;

  @NonNull
  public final TextView txtEyes;

  @NonNull
  public final TextView txtFoundation;

  @NonNull
  public final TextView txtLips;

  @NonNull
  public final TextView txtWhitten;

  /**
   * Only bind calls this, after every lookup has succeeded, so no argument is null here; the
   * argument order must match the list bind passes at its end.
   */
  private FacetuneEditorBinding(@NonNull RelativeLayout rootView, @NonNull ImageView editorImageView,
      @NonNull RelativeLayout editortitle, @NonNull LinearLayout facetuneditorDoneBtn,
      @NonNull HorizontalScrollView horizontalScrollView, @NonNull ImageView imgBlemish,
      @NonNull ImageView imgBlur, @NonNull ImageView imgBlush, @NonNull ImageView imgEyes,
      @NonNull ImageView imgFoundation, @NonNull ImageView imgLips, @NonNull ImageView imgWhitten,
      @NonNull LinearLayout layoutBlemish, @NonNull LinearLayout layoutBlur,
      @NonNull LinearLayout layoutBlush, @NonNull LinearLayout layoutContainer,
      @NonNull LinearLayout layoutEyes, @NonNull LinearLayout layoutFoundation,
      @NonNull LinearLayout layoutLips, @NonNull LinearLayout layoutWhitten,
      @NonNull ImageView popUpImageView, @NonNull LinearLayout popupButton,
      @NonNull TextView txtBlemish, @NonNull TextView txtBlur, @NonNull TextView txtBlush,
      @NonNull TextView txtEditor, @NonNull TextView txtEyes, @NonNull TextView txtFoundation,
      @NonNull TextView txtLips, @NonNull TextView txtWhitten) {
    this.rootView = rootView;
    this.editorImageView = editorImageView;
    this.editortitle = editortitle;
    this.facetuneditorDoneBtn = facetuneditorDoneBtn;
    this.horizontalScrollView = horizontalScrollView;
    this.imgBlemish = imgBlemish;
    this.imgBlur = imgBlur;
    this.imgBlush = imgBlush;
    this.imgEyes = imgEyes;
    this.imgFoundation = imgFoundation;
    this.imgLips = imgLips;
    this.imgWhitten = imgWhitten;
    this.layoutBlemish = layoutBlemish;
    this.layoutBlur = layoutBlur;
    this.layoutBlush = layoutBlush;
    this.layoutContainer = layoutContainer;
    this.layoutEyes = layoutEyes;
    this.layoutFoundation = layoutFoundation;
    this.layoutLips = layoutLips;
    this.layoutWhitten = layoutWhitten;
    this.popUpImageView = popUpImageView;
    this.popupButton = popupButton;
    this.txtBlemish = txtBlemish;
    this.txtBlur = txtBlur;
    this.txtBlush = txtBlush;
    this.txtEditor = txtEditor;
    this.txtEyes = txtEyes;
    this.txtFoundation = txtFoundation;
    this.txtLips = txtLips;
    this.txtWhitten = txtWhitten;
  }

  /**
   * Narrows the interface's View return type to RelativeLayout, so callers can use layout-specific
   * methods without a cast.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Passes no parent, so the root gets no layout params from a container and is attached nowhere.
   */
  @NonNull
  public static FacetuneEditorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FacetuneEditorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only so the inflater can build layout params for the root; attachToRoot
    // stays false so inflate returns the layout's own root rather than parent, which is the view
    // bind needs.
    View root = inflater.inflate(R.layout.facetune_editor, parent, false);
    // With true, parent must be non-null, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // Lookups run after attaching, so the view is already inside parent if bind throws.
    return bind(root);
  }

  /**
   * Accepts any view, not only one made by inflate; the view must be a RelativeLayout and contain
   * every id looked up below.
   */
  @NonNull
  public static FacetuneEditorBinding bind(@NonNull View rootView) {
    // Holds the id being looked up so that a missing view can be reported by name.
    int id;
    // Each lookup sets id first and breaks out of this labeled block on null, so after the block
    // id names the first missing view in this order; if img_blur and txt_lips are both absent,
    // only img_blur is reported.
    missingId: {
      id = R.id.editor_image_view;
      // findChildViewById searches the descendants of rootView and returns null when no view has
      // the id; its result is cast to the declared type, so a view of another type with that id
      // throws ClassCastException instead of returning null.
      ImageView editorImageView = ViewBindings.findChildViewById(rootView, id);
      if (editorImageView == null) {
        break missingId;
      }

      id = R.id.editortitle;
      RelativeLayout editortitle = ViewBindings.findChildViewById(rootView, id);
      if (editortitle == null) {
        break missingId;
      }

      id = R.id.facetuneditor_done_btn;
      LinearLayout facetuneditorDoneBtn = ViewBindings.findChildViewById(rootView, id);
      if (facetuneditorDoneBtn == null) {
        break missingId;
      }

      id = R.id.horizontalScrollView;
      HorizontalScrollView horizontalScrollView = ViewBindings.findChildViewById(rootView, id);
      if (horizontalScrollView == null) {
        break missingId;
      }

      id = R.id.img_blemish;
      ImageView imgBlemish = ViewBindings.findChildViewById(rootView, id);
      if (imgBlemish == null) {
        break missingId;
      }

      id = R.id.img_blur;
      ImageView imgBlur = ViewBindings.findChildViewById(rootView, id);
      if (imgBlur == null) {
        break missingId;
      }

      id = R.id.img_blush;
      ImageView imgBlush = ViewBindings.findChildViewById(rootView, id);
      if (imgBlush == null) {
        break missingId;
      }

      id = R.id.img_eyes;
      ImageView imgEyes = ViewBindings.findChildViewById(rootView, id);
      if (imgEyes == null) {
        break missingId;
      }

      id = R.id.img_foundation;
      ImageView imgFoundation = ViewBindings.findChildViewById(rootView, id);
      if (imgFoundation == null) {
        break missingId;
      }

      id = R.id.img_lips;
      ImageView imgLips = ViewBindings.findChildViewById(rootView, id);
      if (imgLips == null) {
        break missingId;
      }

      id = R.id.img_whitten;
      ImageView imgWhitten = ViewBindings.findChildViewById(rootView, id);
      if (imgWhitten == null) {
        break missingId;
      }

      id = R.id.layoutBlemish;
      LinearLayout layoutBlemish = ViewBindings.findChildViewById(rootView, id);
      if (layoutBlemish == null) {
        break missingId;
      }

      id = R.id.layoutBlur;
      LinearLayout layoutBlur = ViewBindings.findChildViewById(rootView, id);
      if (layoutBlur == null) {
        break missingId;
      }

      id = R.id.layoutBlush;
      LinearLayout layoutBlush = ViewBindings.findChildViewById(rootView, id);
      if (layoutBlush == null) {
        break missingId;
      }

      id = R.id.layoutContainer;
      LinearLayout layoutContainer = ViewBindings.findChildViewById(rootView, id);
      if (layoutContainer == null) {
        break missingId;
      }

      id = R.id.layoutEyes;
      LinearLayout layoutEyes = ViewBindings.findChildViewById(rootView, id);
      if (layoutEyes == null) {
        break missingId;
      }

      id = R.id.layoutFoundation;
      LinearLayout layoutFoundation = ViewBindings.findChildViewById(rootView, id);
      if (layoutFoundation == null) {
        break missingId;
      }

      id = R.id.layoutLips;
      LinearLayout layoutLips = ViewBindings.findChildViewById(rootView, id);
      if (layoutLips == null) {
        break missingId;
      }

      id = R.id.layoutWhitten;
      LinearLayout layoutWhitten = ViewBindings.findChildViewById(rootView, id);
      if (layoutWhitten == null) {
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

      id = R.id.txt_blemish;
      TextView txtBlemish = ViewBindings.findChildViewById(rootView, id);
      if (txtBlemish == null) {
        break missingId;
      }

      id = R.id.txt_blur;
      TextView txtBlur = ViewBindings.findChildViewById(rootView, id);
      if (txtBlur == null) {
        break missingId;
      }

      id = R.id.txt_blush;
      TextView txtBlush = ViewBindings.findChildViewById(rootView, id);
      if (txtBlush == null) {
        break missingId;
      }

      id = R.id.txt_editor;
      TextView txtEditor = ViewBindings.findChildViewById(rootView, id);
      if (txtEditor == null) {
        break missingId;
      }

      id = R.id.txt_eyes;
      TextView txtEyes = ViewBindings.findChildViewById(rootView, id);
      if (txtEyes == null) {
        break missingId;
      }

      id = R.id.txt_foundation;
      TextView txtFoundation = ViewBindings.findChildViewById(rootView, id);
      if (txtFoundation == null) {
        break missingId;
      }

      id = R.id.txt_lips;
      TextView txtLips = ViewBindings.findChildViewById(rootView, id);
      if (txtLips == null) {
        break missingId;
      }

      id = R.id.txt_whitten;
      TextView txtWhitten = ViewBindings.findChildViewById(rootView, id);
      if (txtWhitten == null) {
        break missingId;
      }

      // Reached only when all twenty-nine lookups succeeded; the root cast comes last, so a root
      // that is not a RelativeLayout throws ClassCastException only after every child was found.
      return new FacetuneEditorBinding((RelativeLayout) rootView, editorImageView, editortitle,
          facetuneditorDoneBtn, horizontalScrollView, imgBlemish, imgBlur, imgBlush, imgEyes,
          imgFoundation, imgLips, imgWhitten, layoutBlemish, layoutBlur, layoutBlush,
          layoutContainer, layoutEyes, layoutFoundation, layoutLips, layoutWhitten, popUpImageView,
          popupButton, txtBlemish, txtBlur, txtBlush, txtEditor, txtEyes, txtFoundation, txtLips,
          txtWhitten);
    }
    // getResourceName turns the integer id into its full name of the form package:id/entry, so the
    // message points at the layout entry rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    // The missing view surfaces as a NullPointerException even though nothing was dereferenced, so
    // callers catching that type also catch this case.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
