/*
 * Inflates pic_lookup_layout and wraps its LinearLayout root and one image view found beneath it.
 * inflate delegates to bind, which casts the root, looks up the image by id and throws with that
 * id's name if it is absent. The private constructor runs only when the lookup succeeds.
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

public final class PicLookupLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Refers to the root itself, assigned by a cast in bind, so this field and getRoot return the
   * same LinearLayout.
   */
  @NonNull
  public final LinearLayout LinearLayout01;

  @NonNull
  public final ImageView lookupImg;

  private PicLookupLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout LinearLayout01, @NonNull ImageView lookupImg) {
    this.rootView = rootView;
    this.LinearLayout01 = LinearLayout01;
    this.lookupImg = lookupImg;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PicLookupLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PicLookupLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // If attachToParent is true, parent must be non-null or addView throws. Passing parent here
    // only shapes the root's layout params.
    View root = inflater.inflate(R.layout.pic_lookup_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PicLookupLayoutBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    missingId: {
      // The cast sits inside the labeled block but never breaks out of it. A root of another type
      // fails with ClassCastException instead of the missing-id message.
      LinearLayout linearLayout01 = (LinearLayout) rootView;

      id = R.id.lookup_img;
      ImageView lookupImg = ViewBindings.findChildViewById(rootView, id);
      if (lookupImg == null) {
        break missingId;
      }

      return new PicLookupLayoutBinding((LinearLayout) rootView, linearLayout01, lookupImg);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
