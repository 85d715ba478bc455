/*
 * Inflates the main_activity layout, whose root is a CoordinatorLayout, and exposes the root plus
 * eight descendant views as final fields. Callers either go through inflate, which calls bind, or
 * call bind on a view that is already inflated. bind checks every required id in a fixed order and
 * builds the binding only after all of them pass, so every field is non-null for the binding's
 * lifetime.
 */
package com.solvenix.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solvenix.android.R;

public final class MainActivityBinding implements ViewBinding {
  /**
   * The inflated root. getRoot returns it typed as CoordinatorLayout, which narrows the View
   * return type of ViewBinding.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final LinearLayout layoutContainer;

  @NonNull
  public final LinearLayout layoutContainer1;

  @NonNull
  public final ImageView logo;

  /**
   * Same object as rootView, filled by a cast in bind rather than by an id lookup.
   */
  @NonNull
  public final CoordinatorLayout mainLayoutActivity;

  @NonNull
  public final ImageView menubutton;

  @NonNull
  public final ImageView popUpImageView;

  @NonNull
  public final LinearLayout popupButton;

  /**
   * Typed only as View, so callers must cast it before using any subclass methods.
   */
  @NonNull
  public final View toolbarView;

  @NonNull
  public final TextView txtStart;

  /**
   * Private: bind is the only caller, and it passes each argument only after checking that it is
   * non-null.
   */
  private MainActivityBinding(@NonNull CoordinatorLayout rootView,
      @NonNull LinearLayout layoutContainer, @NonNull LinearLayout layoutContainer1,
      @NonNull ImageView logo, @NonNull CoordinatorLayout mainLayoutActivity,
      @NonNull ImageView menubutton, @NonNull ImageView popUpImageView,
      @NonNull LinearLayout popupButton, @NonNull View toolbarView, @NonNull TextView txtStart) {
    this.rootView = rootView;
    this.layoutContainer = layoutContainer;
    this.layoutContainer1 = layoutContainer1;
    this.logo = logo;
    this.mainLayoutActivity = mainLayoutActivity;
    this.menubutton = menubutton;
    this.popUpImageView = popUpImageView;
    this.popupButton = popupButton;
    this.toolbarView = toolbarView;
    this.txtStart = txtStart;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no parent-derived layout params and is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching lets the root take layout params for parent, and
    // the separate addView keeps root as the inflated view. attachToParent true with a null parent
    // makes addView throw.
    View root = inflater.inflate(R.layout.main_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainActivityBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // Lookups run in declaration order and stop at the first missing id. For example, if logo is
    // absent, menubutton and the lookups after it never run, and the message names logo.
    missingId: {
      id = R.id.layoutContainer;
      LinearLayout layoutContainer = ViewBindings.findChildViewById(rootView, id);
      if (layoutContainer == null) {
        break missingId;
      }

      id = R.id.layoutContainer1;
      LinearLayout layoutContainer1 = ViewBindings.findChildViewById(rootView, id);
      if (layoutContainer1 == null) {
        break missingId;
      }

      id = R.id.logo;
      ImageView logo = ViewBindings.findChildViewById(rootView, id);
      if (logo == null) {
        break missingId;
      }

      // No lookup here: the root itself fills this field. The cast throws ClassCastException, not
      // the missing-id error, if the root is not a CoordinatorLayout.
      CoordinatorLayout mainLayoutActivity = (CoordinatorLayout) rootView;

      id = R.id.menubutton;
      ImageView menubutton = ViewBindings.findChildViewById(rootView, id);
      if (menubutton == null) {
        break missingId;
      }

      id = R.id.popUpImageView;
      ImageView popUpImageView = ViewBindings.findChildViewById(rootView, id);
      if (popUpImageView == null) {
        break missingId;
      }

      id = R.id.popupButton;
      LinearLayout popupButton = ViewBindings.findChildViewById(rootView, id);
      if (popupButton == null) {
        break missingId;
      }

      id = R.id.toolbarView;
      View toolbarView = ViewBindings.findChildViewById(rootView, id);
      if (toolbarView == null) {
        break missingId;
      }

      id = R.id.txt_start;
      TextView txtStart = ViewBindings.findChildViewById(rootView, id);
      if (txtStart == null) {
        break missingId;
      }

      return new MainActivityBinding((CoordinatorLayout) rootView, layoutContainer,
          layoutContainer1, logo, mainLayoutActivity, menubutton, popUpImageView, popupButton,
          toolbarView, txtStart);
    }
    // Reached only through a break, so id is the id whose lookup failed. getResourceName turns
    // that number into its package:type/entry form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
