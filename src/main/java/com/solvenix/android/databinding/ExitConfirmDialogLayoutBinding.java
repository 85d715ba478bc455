/*
 * Binds the exit_confirm_dialog_layout. inflate builds the tree and hands its root to bind. bind
 * finds four required views by ID in order and builds the object around a LinearLayout root. The
 * first missing ID stops the search and throws a NullPointerException naming that resource; a root
 * of another type throws a ClassCastException at the final cast.
 */
package com.solvenix.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solvenix.android.R;

public final class ExitConfirmDialogLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnNo;

  @NonNull
  public final Button btnYes;

  @NonNull
  public final LinearLayout layoutContainerDialog;

  @NonNull
  public final TextView progressDialogHeadingText;

  private ExitConfirmDialogLayoutBinding(@NonNull LinearLayout rootView, @NonNull Button btnNo,
      @NonNull Button btnYes, @NonNull LinearLayout layoutContainerDialog,
      @NonNull TextView progressDialogHeadingText) {
    this.rootView = rootView;
    this.btnNo = btnNo;
    this.btnYes = btnYes;
    this.layoutContainerDialog = layoutContainerDialog;
    this.progressDialogHeadingText = progressDialogHeadingText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ExitConfirmDialogLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ExitConfirmDialogLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the layout's own root is returned. Attaching with a null parent
    // makes addView throw a NullPointerException.
    View root = inflater.inflate(R.layout.exit_confirm_dialog_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ExitConfirmDialogLayoutBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first so that a missing view can be named in the error.
    int id;
    // Lookups run btnNo, btnYes, layoutContainer_dialog, progressDialogHeadingText. Example: if
    // btnYes is missing, id is R.id.btnYes at the break and the last two views are never searched.
    missingId: {
      id = R.id.btnNo;
      Button btnNo = ViewBindings.findChildViewById(rootView, id);
      if (btnNo == null) {
        break missingId;
      }

      id = R.id.btnYes;
      Button btnYes = ViewBindings.findChildViewById(rootView, id);
      if (btnYes == null) {
        break missingId;
      }

      // The resource ID is layoutContainer_dialog while the field is layoutContainerDialog, so
      // match on the ID constant when editing the layout.
      id = R.id.layoutContainer_dialog;
      LinearLayout layoutContainerDialog = ViewBindings.findChildViewById(rootView, id);
      if (layoutContainerDialog == null) {
        break missingId;
      }

      id = R.id.progressDialogHeadingText;
      TextView progressDialogHeadingText = ViewBindings.findChildViewById(rootView, id);
      if (progressDialogHeadingText == null) {
        break missingId;
      }

      // Reached only when all four lookups succeed; the LinearLayout cast is the last check.
      return new ExitConfirmDialogLayoutBinding((LinearLayout) rootView, btnNo, btnYes,
          layoutContainerDialog, progressDialogHeadingText);
    }
    // getResourceName converts the failed ID into its package:type/entry name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
