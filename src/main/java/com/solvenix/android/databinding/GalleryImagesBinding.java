/*
 * Wraps one gallery item whose root LinearLayout holds a single ImageView. bind casts the root
 * first, then looks for the image child, and throws with the id's resource name if it is absent.
 */
package com.solvenix.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solvenix.android.R;

public final class GalleryImagesBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Refers to the same object as rootView: the root itself, exposed as a public field.
   */
  @NonNull
  public final LinearLayout LinearLayoutss;

  @NonNull
  public final ImageView galleryImg;

  private GalleryImagesBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout LinearLayoutss, @NonNull ImageView galleryImg) {
    this.rootView = rootView;
    this.LinearLayoutss = LinearLayoutss;
    this.galleryImg = galleryImg;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GalleryImagesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GalleryImagesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.gallery_images, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GalleryImagesBinding bind(@NonNull View rootView) {
    // The root is taken by cast because findChildViewById searches only below rootView; the cast
    // runs before any lookup, so a root of the wrong type throws ClassCastException before
    // gallery_img is searched.
    LinearLayout LinearLayoutss = (LinearLayout) rootView;

    // Holds the id being looked up so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.gallery_img;
      // Null when no descendant carries gallery_img, which leads to the exception after the block.
      ImageView galleryImg = ViewBindings.findChildViewById(rootView, id);
      if (galleryImg == null) {
        break missingId;
      }

      return new GalleryImagesBinding((LinearLayout) rootView, LinearLayoutss, galleryImg);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
