/*
 * Binds a Button cta and a FrameLayout rowTwo from the banner_template_shimmer layout, whose
 * contents are inflated straight into a caller-supplied parent. That parent then becomes the
 * binding's root, so getRoot returns the caller's own view rather than a newly created one.
 */
package com.solvenix.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solvenix.android.R;

public final class BannerTemplateShimmerBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final Button cta;

  @NonNull
  public final FrameLayout rowTwo;

  private BannerTemplateShimmerBinding(@NonNull View rootView, @NonNull Button cta,
      @NonNull FrameLayout rowTwo) {
    this.rootView = rootView;
    this.cta = cta;
    this.rowTwo = rowTwo;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static BannerTemplateShimmerBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // parent is required because the layout's views are added into it and it becomes the root; the
    // explicit check fails with the message "parent" before anything is inflated.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the inflated views to parent, and bind then searches
    // beneath parent, so the lookups cover the new views along with any children parent already
    // held.
    inflater.inflate(R.layout.banner_template_shimmer, parent);
    return bind(parent);
  }

  @NonNull
  public static BannerTemplateShimmerBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.cta;
      // If cta is absent, the break leaves id at R.id.cta and row_two is never searched.
      Button cta = ViewBindings.findChildViewById(rootView, id);
      if (cta == null) {
        break missingId;
      }

      id = R.id.row_two;
      FrameLayout rowTwo = ViewBindings.findChildViewById(rootView, id);
      if (rowTwo == null) {
        break missingId;
      }

      // No cast is made here: the root is kept as a plain View, matching the field type, so any
      // parent type is accepted.
      return new BannerTemplateShimmerBinding(rootView, cta, rowTwo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
