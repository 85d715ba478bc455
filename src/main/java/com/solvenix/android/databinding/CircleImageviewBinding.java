/*
 * Binds the circle_imageview layout. inflate builds the tree and hands its root to bind. bind
 * looks up colorPicker and imageSelection by ID, uses the root itself as filterRoot, and
 * constructs the object. A missing ID throws a NullPointerException naming it, and a root that is
 * not a RelativeLayout throws a ClassCastException.
 */
package com.solvenix.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solvenix.android.R;
import com.solvenix.android.beautylib.CircleView;

public final class CircleImageviewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CircleView colorPicker;

  @NonNull
  public final RelativeLayout filterRoot;

  @NonNull
  public final ImageView imageSelection;

  private CircleImageviewBinding(@NonNull RelativeLayout rootView,
      @NonNull CircleView colorPicker, @NonNull RelativeLayout filterRoot,
      @NonNull ImageView imageSelection) {
    this.rootView = rootView;
    this.colorPicker = colorPicker;
    this.filterRoot = filterRoot;
    this.imageSelection = imageSelection;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CircleImageviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CircleImageviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the layout root. A true attachToParent with a
    // null parent makes addView throw a NullPointerException.
    View root = inflater.inflate(R.layout.circle_imageview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CircleImageviewBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first so that a missing view can be named in the error.
    int id;
    // Example: if color_picker is absent, the block breaks with id still R.id.color_picker, and
    // imageSelection is never searched.
    missingId: {
      id = R.id.color_picker;
      CircleView colorPicker = ViewBindings.findChildViewById(rootView, id);
      if (colorPicker == null) {
        break missingId;
      }

      // Not looked up; filterRoot is the root itself, so it matches getRoot() and cannot trigger
      // the missing-view error.
      RelativeLayout filterRoot = (RelativeLayout) rootView;

      id = R.id.imageSelection;
      ImageView imageSelection = ViewBindings.findChildViewById(rootView, id);
      if (imageSelection == null) {
        break missingId;
      }

      return new CircleImageviewBinding((RelativeLayout) rootView, colorPicker, filterRoot,
          imageSelection);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
