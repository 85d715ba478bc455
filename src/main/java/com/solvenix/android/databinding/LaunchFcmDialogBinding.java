/*
 * Binds the launch_fcm_dialog layout: a close image, a main image and an inner FrameLayout
 * container under a FrameLayout root. The inflate methods build the tree and hand it to bind,
 * which checks the three children in order and either builds the object or throws naming the first
 * absent id.
 */
package com.solvenix.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solvenix.android.R;

public final class LaunchFcmDialogBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * bind only finds this view and sets no click handling on it; the caller must attach a listener
   * for it to react.
   */
  @NonNull
  public final ImageView adClose;

  @NonNull
  public final ImageView image;

  /**
   * A FrameLayout distinct from the root; it is found by id lookup, so it must sit below rootView
   * rather than be rootView.
   */
  @NonNull
  public final FrameLayout layoutContainerDialog;

  private LaunchFcmDialogBinding(@NonNull FrameLayout rootView, @NonNull ImageView adClose,
      @NonNull ImageView image, @NonNull FrameLayout layoutContainerDialog) {
    this.rootView = rootView;
    this.adClose = adClose;
    this.image = image;
    this.layoutContainerDialog = layoutContainerDialog;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LaunchFcmDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LaunchFcmDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated detached; if attachToParent is true it is added to parent afterwards,
    // which requires parent to be non-null.
    View root = inflater.inflate(R.layout.launch_fcm_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LaunchFcmDialogBinding bind(@NonNull View rootView) {
    // Holds the id being looked up so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.ad_close;
      ImageView adClose = ViewBindings.findChildViewById(rootView, id);
      if (adClose == null) {
        break missingId;
      }

      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.layoutContainer_dialog;
      FrameLayout layoutContainerDialog = ViewBindings.findChildViewById(rootView, id);
      if (layoutContainerDialog == null) {
        break missingId;
      }

      return new LaunchFcmDialogBinding((FrameLayout) rootView, adClose, image,
          layoutContainerDialog);
    }
    // Reached only through a break, with id holding the first missing view; for example it names
    // image when ad_close exists but image does not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
