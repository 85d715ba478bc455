/*
 * Binds the content_main_cross_promo layout. inflate builds the tree and passes its root to bind.
 * bind requires a single RecyclerView with ID recycler_view_crosspromtion and a LinearLayout root.
 * If the lookup fails, the labelled block breaks and a NullPointerException names the missing
 * resource.
 */
package com.solvenix.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solvenix.android.R;

public final class ContentMainCrossPromoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView recyclerViewCrosspromtion;

  private ContentMainCrossPromoBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView recyclerViewCrosspromtion) {
    this.rootView = rootView;
    this.recyclerViewCrosspromtion = recyclerViewCrosspromtion;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentMainCrossPromoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentMainCrossPromoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the inflater returns the layout root. Attachment happens only
    // through the explicit addView, which throws if parent is null.
    View root = inflater.inflate(R.layout.content_main_cross_promo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentMainCrossPromoBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first so that a missing view can be named in the error.
    int id;
    missingId: {
      id = R.id.recycler_view_crosspromtion;
      RecyclerView recyclerViewCrosspromtion = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewCrosspromtion == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after the lookup succeeds, so a root of another type
      // throws a ClassCastException.
      return new ContentMainCrossPromoBinding((LinearLayout) rootView, recyclerViewCrosspromtion);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
