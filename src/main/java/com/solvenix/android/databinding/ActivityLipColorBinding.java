/*
 * Binds eight views of the activity_lip_color layout to final fields under a RelativeLayout root:
 * containers, an image, a seek bar, a RecyclerView and a title text. The one-argument inflate
 * forwards to the three-argument one with no parent, which inflates the layout and hands its root
 * to bind. bind resolves each id below the root in the order of the fields and builds the binding
 * only when all eight are found, so a returned binding never holds a null view. On the first
 * missing id it throws instead.
 */
package com.solvenix.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solvenix.android.R;

public final class ActivityLipColorBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout beautyView;

  @NonNull
  public final ImageView beforeAfteLipLayout;

  @NonNull
  public final RelativeLayout colorsView;

  @NonNull
  public final LinearLayout lipColorDone;

  @NonNull
  public final SeekBar lipSeekBar;

  @NonNull
  public final RelativeLayout lipTitle;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView txtTitle;

  private ActivityLipColorBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout beautyView, @NonNull ImageView beforeAfteLipLayout,
      @NonNull RelativeLayout colorsView, @NonNull LinearLayout lipColorDone,
      @NonNull SeekBar lipSeekBar, @NonNull RelativeLayout lipTitle,
      @NonNull RecyclerView recyclerView, @NonNull TextView txtTitle) {
    this.rootView = rootView;
    this.beautyView = beautyView;
    this.beforeAfteLipLayout = beforeAfteLipLayout;
    this.colorsView = colorsView;
    this.lipColorDone = lipColorDone;
    this.lipSeekBar = lipSeekBar;
    this.lipTitle = lipTitle;
    this.recyclerView = recyclerView;
    this.txtTitle = txtTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLipColorBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the inflater has none to derive layout params from, and the root comes back
    // detached for the caller to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLipColorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent with false applies the parent's layout params without adding the
    // root; the addView below attaches it only on request, which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_lip_color, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLipColorBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    // Lookups stop at the first null. For example, if beautyView and beforeAfteLipLayout are found
    // but colorsView is not, id holds R.id.colorsView at the break, the message names colorsView,
    // and the remaining five ids are never searched.
    missingId: {
      id = R.id.beautyView;
      LinearLayout beautyView = ViewBindings.findChildViewById(rootView, id);
      if (beautyView == null) {
        break missingId;
      }

      id = R.id.beforeAfteLipLayout;
      ImageView beforeAfteLipLayout = ViewBindings.findChildViewById(rootView, id);
      if (beforeAfteLipLayout == null) {
        break missingId;
      }

      id = R.id.colorsView;
      RelativeLayout colorsView = ViewBindings.findChildViewById(rootView, id);
      if (colorsView == null) {
        break missingId;
      }

      id = R.id.lipColorDone;
      LinearLayout lipColorDone = ViewBindings.findChildViewById(rootView, id);
      if (lipColorDone == null) {
        break missingId;
      }

      id = R.id.lipSeekBar;
      SeekBar lipSeekBar = ViewBindings.findChildViewById(rootView, id);
      if (lipSeekBar == null) {
        break missingId;
      }

      id = R.id.lipTitle;
      RelativeLayout lipTitle = ViewBindings.findChildViewById(rootView, id);
      if (lipTitle == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.txtTitle;
      TextView txtTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      // The cast needs the layout root to be a RelativeLayout, otherwise ClassCastException is
      // thrown here even though every child was found.
      return new ActivityLipColorBinding((RelativeLayout) rootView, beautyView, beforeAfteLipLayout,
          colorsView, lipColorDone, lipSeekBar, lipTitle, recyclerView, txtTitle);
    }
    // Turns the numeric id into a readable name such as "com.solvenix.android:id/lipSeekBar"
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means callers never receive a partly filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
