/*
 * Binds the activity_loading layout, whose RelativeLayout root is itself exposed as
 * adLoadingLayout, together with a FrameLayout adView and a ShimmerFrameLayout from the Facebook
 * shimmer library. inflate produces the root and bind fills the fields, throwing a
 * NullPointerException that names the id if either child is absent.
 */
package com.solvenix.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.solvenix.android.R;

public final class ActivityLoadingBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Holds the same object as rootView, so this field and getRoot() return one view.
   */
  @NonNull
  public final RelativeLayout adLoadingLayout;

  @NonNull
  public final FrameLayout adView;

  @NonNull
  public final ShimmerFrameLayout bannerShimmer;

  private ActivityLoadingBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout adLoadingLayout, @NonNull FrameLayout adView,
      @NonNull ShimmerFrameLayout bannerShimmer) {
    this.rootView = rootView;
    this.adLoadingLayout = adLoadingLayout;
    this.adView = adView;
    this.bannerShimmer = bannerShimmer;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLoadingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false yields layout params from it without attaching; attachToParent
    // true then requires parent to be non-null for the addView.
    View root = inflater.inflate(R.layout.activity_loading, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLoadingBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    missingId: {
      // The root is used directly rather than looked up, since findChildViewById searches only
      // views beneath rootView; a root that is not a RelativeLayout throws ClassCastException
      // here, before any id is checked.
      RelativeLayout adLoadingLayout = (RelativeLayout) rootView;

      // Only the two children go through the id check, so the message can name just adView or
      // banner_shimmer.
      id = R.id.adView;
      FrameLayout adView = ViewBindings.findChildViewById(rootView, id);
      if (adView == null) {
        break missingId;
      }

      id = R.id.banner_shimmer;
      ShimmerFrameLayout bannerShimmer = ViewBindings.findChildViewById(rootView, id);
      if (bannerShimmer == null) {
        break missingId;
      }

      return new ActivityLoadingBinding((RelativeLayout) rootView, adLoadingLayout, adView,
          bannerShimmer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
