/*
 * Binds one row of the language list: a flag image, a second image, the language name, a
 * LinearLayout and a RadioButton, with the root RelativeLayout also exposed as flagLayout. inflate
 * creates the row, and bind resolves its five children in order; an absent one makes bind throw
 * with that id's resource name. Each call to inflate or bind yields a separate object, and nothing
 * here caches lookups across rows.
 */
package com.solvenix.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solvenix.android.R;

public final class LanguageRowBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * The root itself under a second name, the same object getRoot returns.
   */
  @NonNull
  public final RelativeLayout flagLayout;

  @NonNull
  public final ImageView imageView4;

  @NonNull
  public final ImageView imgFlag;

  @NonNull
  public final TextView languageName;

  @NonNull
  public final LinearLayout linearLayout;

  /**
   * This class only holds the button; any single-choice behaviour across rows has to come from the
   * caller.
   */
  @NonNull
  public final RadioButton radioButton;

  private LanguageRowBinding(@NonNull RelativeLayout rootView, @NonNull RelativeLayout flagLayout,
      @NonNull ImageView imageView4, @NonNull ImageView imgFlag, @NonNull TextView languageName,
      @NonNull LinearLayout linearLayout, @NonNull RadioButton radioButton) {
    this.rootView = rootView;
    this.flagLayout = flagLayout;
    this.imageView4 = imageView4;
    this.imgFlag = imgFlag;
    this.languageName = languageName;
    this.linearLayout = linearLayout;
    this.radioButton = radioButton;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LanguageRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LanguageRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params only; pass attachToParent false when the container adds the
    // row itself, since adding a view that already has a parent throws IllegalStateException.
    View root = inflater.inflate(R.layout.language_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LanguageRowBinding bind(@NonNull View rootView) {
    // Holds the id being looked up so that a missing view can be reported by name.
    int id;
    missingId: {
      // A root that is not a RelativeLayout throws ClassCastException here, before any lookup; no
      // break can occur before id is set by the first lookup, so id is always assigned when the
      // message is built.
      RelativeLayout flagLayout = (RelativeLayout) rootView;

      id = R.id.imageView4;
      ImageView imageView4 = ViewBindings.findChildViewById(rootView, id);
      if (imageView4 == null) {
        break missingId;
      }

      id = R.id.img_flag;
      ImageView imgFlag = ViewBindings.findChildViewById(rootView, id);
      if (imgFlag == null) {
        break missingId;
      }

      id = R.id.language_name;
      TextView languageName = ViewBindings.findChildViewById(rootView, id);
      if (languageName == null) {
        break missingId;
      }

      id = R.id.linearLayout;
      LinearLayout linearLayout = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout == null) {
        break missingId;
      }

      id = R.id.radio_button;
      RadioButton radioButton = ViewBindings.findChildViewById(rootView, id);
      if (radioButton == null) {
        break missingId;
      }

      return new LanguageRowBinding((RelativeLayout) rootView, flagLayout, imageView4, imgFlag,
          languageName, linearLayout, radioButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
