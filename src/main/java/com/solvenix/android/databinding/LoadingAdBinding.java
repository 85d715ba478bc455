/*
 * Inflates the loading_ad layout and keeps typed references to its root and two descendant views.
 * Both inflate overloads end in bind. bind looks up each child by id and calls the private
 * constructor only when all of them are found, so a binding never holds a null field. The
 * references are taken once, so views added or replaced later are not reflected in them.
 */
package com.solvenix.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solvenix.android.R;
import com.github.ybq.android.spinkit.SpinKitView;

public final class LoadingAdBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Same object as rootView: bind fills it by casting the root rather than by searching the root's
   * children.
   */
  @NonNull
  public final RelativeLayout adLoadingLayout;

  @NonNull
  public final SpinKitView spinKit;

  @NonNull
  public final TextView textloading;

  private LoadingAdBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout adLoadingLayout, @NonNull SpinKitView spinKit,
      @NonNull TextView textloading) {
    this.rootView = rootView;
    this.adLoadingLayout = adLoadingLayout;
    this.spinKit = spinKit;
    this.textloading = textloading;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoadingAdBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoadingAdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while attach is false lets the inflater give the root layout params suited to
    // parent, and attaching is left to the step below. If attachToParent is true and parent is
    // null, addView throws.
    View root = inflater.inflate(R.layout.loading_ad, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoadingAdBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    RelativeLayout loadingLayout = (RelativeLayout) rootView;

    int id;
    // A failed lookup breaks out with id still set to the id it searched, so the first missing
    // view is the one named. For example, if spin_kit is found but textloading is not, the message
    // names textloading.
    missingId: {
      id = R.id.spin_kit;
      SpinKitView spinKit = ViewBindings.findChildViewById(rootView, id);
      if (spinKit == null) {
        break missingId;
      }

      id = R.id.textloading;
      TextView textloading = ViewBindings.findChildViewById(rootView, id);
      if (textloading == null) {
        break missingId;
      }

      return new LoadingAdBinding((RelativeLayout) rootView, loadingLayout, spinKit, textloading);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
