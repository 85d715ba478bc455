/*
 * Binds the category layout's views to typed fields. inflate builds the view tree and hands its
 * root to bind, which looks up each of the seven required child views by ID and throws on the
 * first one that is absent. The root must be a LinearLayout, because bind casts it, and getRoot
 * returns that same root. All fields are final and set once, so a binding always refers to the
 * single tree it was built from.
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

public final class ActivityCategoryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView bannerImage;

  @NonNull
  public final ImageView bannerLogo;

  @NonNull
  public final ImageView camera;

  @NonNull
  public final ImageView freeImageView;

  @NonNull
  public final ImageView gallery;

  @NonNull
  public final ImageView moreImageView;

  @NonNull
  public final LinearLayout nativeAdContainer1;

  private ActivityCategoryBinding(@NonNull LinearLayout rootView, @NonNull ImageView bannerImage,
      @NonNull ImageView bannerLogo, @NonNull ImageView camera, @NonNull ImageView freeImageView,
      @NonNull ImageView gallery, @NonNull ImageView moreImageView,
      @NonNull LinearLayout nativeAdContainer1) {
    this.rootView = rootView;
    this.bannerImage = bannerImage;
    this.bannerLogo = bannerLogo;
    this.camera = camera;
    this.freeImageView = freeImageView;
    this.gallery = gallery;
    this.moreImageView = moreImageView;
    this.nativeAdContainer1 = nativeAdContainer1;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCategoryBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the XML root's layout parameters are not resolved against any
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToParent false and then adds the view by hand. This lets parent
    // still supply layout parameters when it is given. When attachToParent is true, parent must be
    // non-null, or addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.activity_category, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCategoryBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step writes its ID into id before searching. A break therefore leaves id holding the
    // first missing view's ID, and the code after the block reports that one. Later lookups are
    // skipped.
    missingId: {
      id = R.id.bannerImage;
      // findChildViewById is generic, so if this ID belongs to a view that is not an ImageView,
      // the assignment throws a ClassCastException instead of returning null.
      ImageView bannerImage = ViewBindings.findChildViewById(rootView, id);
      if (bannerImage == null) {
        break missingId;
      }

      id = R.id.bannerLogo;
      ImageView bannerLogo = ViewBindings.findChildViewById(rootView, id);
      if (bannerLogo == null) {
        break missingId;
      }

      id = R.id.camera;
      ImageView camera = ViewBindings.findChildViewById(rootView, id);
      if (camera == null) {
        break missingId;
      }

      id = R.id.freeImageView;
      ImageView freeImageView = ViewBindings.findChildViewById(rootView, id);
      if (freeImageView == null) {
        break missingId;
      }

      id = R.id.gallery;
      ImageView gallery = ViewBindings.findChildViewById(rootView, id);
      if (gallery == null) {
        break missingId;
      }

      id = R.id.moreImageView;
      ImageView moreImageView = ViewBindings.findChildViewById(rootView, id);
      if (moreImageView == null) {
        break missingId;
      }

      id = R.id.nativeAdContainer1;
      LinearLayout nativeAdContainer1 = ViewBindings.findChildViewById(rootView, id);
      if (nativeAdContainer1 == null) {
        break missingId;
      }

      // Throws a ClassCastException if the inflated root is not a LinearLayout.
      return new ActivityCategoryBinding((LinearLayout) rootView, bannerImage, bannerLogo, camera,
          freeImageView, gallery, moreImageView, nativeAdContainer1);
    }
    // Converts the numeric ID into its full resource name so the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
