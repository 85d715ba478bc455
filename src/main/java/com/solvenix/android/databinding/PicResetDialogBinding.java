/*
 * Inflates pic_reset_dialog and holds its LinearLayout root along with four text views found by
 * id. Both inflate overloads end in bind. bind searches the ids one after another and builds the
 * binding only when all four views exist; otherwise it throws with the name of the first one that
 * is absent.
 */
package com.solvenix.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solvenix.android.R;

public final class PicResetDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView picDialogNo;

  @NonNull
  public final TextView picDialogYes;

  @NonNull
  public final TextView picResetConfirm;

  @NonNull
  public final TextView picResetTxt;

  /**
   * Private, so bind is the only way to get an instance, and it supplies non-null views in this
   * parameter order.
   */
  private PicResetDialogBinding(@NonNull LinearLayout rootView, @NonNull TextView picDialogNo,
      @NonNull TextView picDialogYes, @NonNull TextView picResetConfirm,
      @NonNull TextView picResetTxt) {
    this.rootView = rootView;
    this.picDialogNo = picDialogNo;
    this.picDialogYes = picDialogYes;
    this.picResetConfirm = picResetConfirm;
    this.picResetTxt = picResetTxt;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PicResetDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PicResetDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.pic_reset_dialog, parent, false);
    // The no-parent overload always passes false here. Passing true requires a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PicResetDialogBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // Example: if pic_dialog_no and pic_dialog_yes resolve but pic_reset_confirm does not, id
    // holds pic_reset_confirm at the break and pic_reset_txt is never searched.
    missingId: {
      id = R.id.pic_dialog_no;
      TextView picDialogNo = ViewBindings.findChildViewById(rootView, id);
      if (picDialogNo == null) {
        break missingId;
      }

      id = R.id.pic_dialog_yes;
      TextView picDialogYes = ViewBindings.findChildViewById(rootView, id);
      if (picDialogYes == null) {
        break missingId;
      }

      id = R.id.pic_reset_confirm;
      TextView picResetConfirm = ViewBindings.findChildViewById(rootView, id);
      if (picResetConfirm == null) {
        break missingId;
      }

      id = R.id.pic_reset_txt;
      TextView picResetTxt = ViewBindings.findChildViewById(rootView, id);
      if (picResetTxt == null) {
        break missingId;
      }

      // The root is cast only here, after all lookups, so a missing id is reported before a wrong
      // root type would be.
      return new PicResetDialogBinding((LinearLayout) rootView, picDialogNo, picDialogYes,
          picResetConfirm, picResetTxt);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
