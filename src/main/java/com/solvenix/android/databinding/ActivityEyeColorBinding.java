/*
 * Binds the eye-editing screen's layout to typed fields. inflate builds the tree from the eye
 * color layout, and bind then resolves twenty-six required views under a RelativeLayout root,
 * throwing on the first one absent. The views include four icon-and-label pairs with matching
 * layouts for brighten, bag, color and enlarge, close and done controls, a seek bar and a recycler
 * view each with a container, and a before/after image. Every field is final and set once in the
 * private constructor, so a binding never mixes views from two inflations.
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

/**
 * Construction goes only through inflate or bind, since the constructor is private. Both paths
 * check every view, so an instance never holds a null field.
 */
public final class ActivityEyeColorBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot with the narrower RelativeLayout return type.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout beautyLayout;

  /**
   * Although its name ends in Layout, this is an ImageView, and bind looks it up as one.
   */
  @NonNull
  public final ImageView beforeAfterEyeLayout;

  @NonNull
  public final LinearLayout bottmLayout;

  /**
   * A RelativeLayout, unlike closebtn and doneBtn, which are LinearLayouts. Changing its type in
   * the layout means changing this field and its lookup together.
   */
  @NonNull
  public final RelativeLayout closeDone;

  @NonNull
  public final LinearLayout closebtn;

  @NonNull
  public final LinearLayout doneBtn;

  @NonNull
  public final LinearLayout doneFinal;

  @NonNull
  public final LinearLayout eyeBagLayout;

  @NonNull
  public final LinearLayout eyeBrightLayout;

  @NonNull
  public final LinearLayout eyeColorLayout;

  @NonNull
  public final LinearLayout eyeEnlargeLayout;

  @NonNull
  public final LinearLayout eyeModes;

  @NonNull
  public final RelativeLayout eyeTitle;

  @NonNull
  public final ImageView imgEyBrighten;

  @NonNull
  public final ImageView imgEyeBag;

  @NonNull
  public final ImageView imgEyeColor;

  @NonNull
  public final ImageView imgEyeEnlarge;

  @NonNull
  public final RecyclerView myRecyclerView;

  @NonNull
  public final LinearLayout recycleViewLayout;

  @NonNull
  public final SeekBar seekBar;

  @NonNull
  public final LinearLayout seekBarLayout;

  @NonNull
  public final TextView txtEyBrighten;

  @NonNull
  public final TextView txtEyeBag;

  @NonNull
  public final TextView txtEyeColor;

  @NonNull
  public final TextView txtEyeEdit;

  @NonNull
  public final TextView txtEyeEnlarge;

  /**
   * Parameters follow the same order as the lookups in bind and the arguments at its return.
   * Adding a view means keeping all three in step.
   */
  private ActivityEyeColorBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout beautyLayout, @NonNull ImageView beforeAfterEyeLayout,
      @NonNull LinearLayout bottmLayout, @NonNull RelativeLayout closeDone,
      @NonNull LinearLayout closebtn, @NonNull LinearLayout doneBtn,
      @NonNull LinearLayout doneFinal, @NonNull LinearLayout eyeBagLayout,
      @NonNull LinearLayout eyeBrightLayout, @NonNull LinearLayout eyeColorLayout,
      @NonNull LinearLayout eyeEnlargeLayout, @NonNull LinearLayout eyeModes,
      @NonNull RelativeLayout eyeTitle, @NonNull ImageView imgEyBrighten,
      @NonNull ImageView imgEyeBag, @NonNull ImageView imgEyeColor,
      @NonNull ImageView imgEyeEnlarge, @NonNull RecyclerView myRecyclerView,
      @NonNull LinearLayout recycleViewLayout, @NonNull SeekBar seekBar,
      @NonNull LinearLayout seekBarLayout, @NonNull TextView txtEyBrighten,
      @NonNull TextView txtEyeBag, @NonNull TextView txtEyeColor, @NonNull TextView txtEyeEdit,
      @NonNull TextView txtEyeEnlarge) {
    this.rootView = rootView;
    this.beautyLayout = beautyLayout;
    this.beforeAfterEyeLayout = beforeAfterEyeLayout;
    this.bottmLayout = bottmLayout;
    this.closeDone = closeDone;
    this.closebtn = closebtn;
    this.doneBtn = doneBtn;
    this.doneFinal = doneFinal;
    this.eyeBagLayout = eyeBagLayout;
    this.eyeBrightLayout = eyeBrightLayout;
    this.eyeColorLayout = eyeColorLayout;
    this.eyeEnlargeLayout = eyeEnlargeLayout;
    this.eyeModes = eyeModes;
    this.eyeTitle = eyeTitle;
    this.imgEyBrighten = imgEyBrighten;
    this.imgEyeBag = imgEyeBag;
    this.imgEyeColor = imgEyeColor;
    this.imgEyeEnlarge = imgEyeEnlarge;
    this.myRecyclerView = myRecyclerView;
    this.recycleViewLayout = recycleViewLayout;
    this.seekBar = seekBar;
    this.seekBarLayout = seekBarLayout;
    this.txtEyBrighten = txtEyBrighten;
    this.txtEyeBag = txtEyeBag;
    this.txtEyeColor = txtEyeColor;
    this.txtEyeEdit = txtEyeEdit;
    this.txtEyeEnlarge = txtEyeEnlarge;
  }

  /**
   * Overrides ViewBinding's View return type with RelativeLayout, so callers need no cast.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEyeColorBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the XML root's layout parameters are not resolved against a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEyeColorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached and adds the view afterwards, so parent's layout parameters still apply.
    // When attachToParent is true, a null parent causes a NullPointerException at addView.
    View root = inflater.inflate(R.layout.activity_eye_color, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEyeColorBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup first stores its ID in id. A break leaves id naming the first missing view, and
    // the lookups after it do not run.
    missingId: {
      id = R.id.beautyLayout;
      // findChildViewById is generic, so an ID that resolves to a view of another type throws a
      // ClassCastException at this assignment rather than yielding null.
      LinearLayout beautyLayout = ViewBindings.findChildViewById(rootView, id);
      if (beautyLayout == null) {
        break missingId;
      }

      id = R.id.beforeAfterEyeLayout;
      ImageView beforeAfterEyeLayout = ViewBindings.findChildViewById(rootView, id);
      if (beforeAfterEyeLayout == null) {
        break missingId;
      }

      id = R.id.bottmLayout;
      LinearLayout bottmLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottmLayout == null) {
        break missingId;
      }

      // Field names are the camel-cased form of the resource IDs, so close_done becomes closeDone.
      // Renaming an ID renames the field.
      id = R.id.close_done;
      RelativeLayout closeDone = ViewBindings.findChildViewById(rootView, id);
      if (closeDone == null) {
        break missingId;
      }

      id = R.id.closebtn;
      LinearLayout closebtn = ViewBindings.findChildViewById(rootView, id);
      if (closebtn == null) {
        break missingId;
      }

      id = R.id.doneBtn;
      LinearLayout doneBtn = ViewBindings.findChildViewById(rootView, id);
      if (doneBtn == null) {
        break missingId;
      }

      id = R.id.doneFinal;
      LinearLayout doneFinal = ViewBindings.findChildViewById(rootView, id);
      if (doneFinal == null) {
        break missingId;
      }

      id = R.id.eyeBagLayout;
      LinearLayout eyeBagLayout = ViewBindings.findChildViewById(rootView, id);
      if (eyeBagLayout == null) {
        break missingId;
      }

      id = R.id.eyeBrightLayout;
      LinearLayout eyeBrightLayout = ViewBindings.findChildViewById(rootView, id);
      if (eyeBrightLayout == null) {
        break missingId;
      }

      id = R.id.eyeColorLayout;
      LinearLayout eyeColorLayout = ViewBindings.findChildViewById(rootView, id);
      if (eyeColorLayout == null) {
        break missingId;
      }

      id = R.id.eyeEnlargeLayout;
      LinearLayout eyeEnlargeLayout = ViewBindings.findChildViewById(rootView, id);
      if (eyeEnlargeLayout == null) {
        break missingId;
      }

      id = R.id.eyeModes;
      LinearLayout eyeModes = ViewBindings.findChildViewById(rootView, id);
      if (eyeModes == null) {
        break missingId;
      }

      id = R.id.eyeTitle;
      RelativeLayout eyeTitle = ViewBindings.findChildViewById(rootView, id);
      if (eyeTitle == null) {
        break missingId;
      }

      // The ID keeps its spelling, img_eyBrighten, and so does the field derived from it.
      id = R.id.img_eyBrighten;
      ImageView imgEyBrighten = ViewBindings.findChildViewById(rootView, id);
      if (imgEyBrighten == null) {
        break missingId;
      }

      id = R.id.img_eyeBag;
      ImageView imgEyeBag = ViewBindings.findChildViewById(rootView, id);
      if (imgEyeBag == null) {
        break missingId;
      }

      id = R.id.img_eyeColor;
      ImageView imgEyeColor = ViewBindings.findChildViewById(rootView, id);
      if (imgEyeColor == null) {
        break missingId;
      }

      id = R.id.img_eyeEnlarge;
      ImageView imgEyeEnlarge = ViewBindings.findChildViewById(rootView, id);
      if (imgEyeEnlarge == null) {
        break missingId;
      }

      // my_recycler_view maps to myRecyclerView under the same naming rule.
      id = R.id.my_recycler_view;
      RecyclerView myRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (myRecyclerView == null) {
        break missingId;
      }

      id = R.id.recycleViewLayout;
      LinearLayout recycleViewLayout = ViewBindings.findChildViewById(rootView, id);
      if (recycleViewLayout == null) {
        break missingId;
      }

      // The only SeekBar in the layout.
      id = R.id.seek_bar;
      SeekBar seekBar = ViewBindings.findChildViewById(rootView, id);
      if (seekBar == null) {
        break missingId;
      }

      id = R.id.seekBarLayout;
      LinearLayout seekBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (seekBarLayout == null) {
        break missingId;
      }

      id = R.id.txt_eyBrighten;
      TextView txtEyBrighten = ViewBindings.findChildViewById(rootView, id);
      if (txtEyBrighten == null) {
        break missingId;
      }

      id = R.id.txt_eyeBag;
      TextView txtEyeBag = ViewBindings.findChildViewById(rootView, id);
      if (txtEyeBag == null) {
        break missingId;
      }

      id = R.id.txt_eyeColor;
      TextView txtEyeColor = ViewBindings.findChildViewById(rootView, id);
      if (txtEyeColor == null) {
        break missingId;
      }

      id = R.id.txt_eyeEdit;
      TextView txtEyeEdit = ViewBindings.findChildViewById(rootView, id);
      if (txtEyeEdit == null) {
        break missingId;
      }

      id = R.id.txt_eyeEnlarge;
      TextView txtEyeEnlarge = ViewBindings.findChildViewById(rootView, id);
      if (txtEyeEnlarge == null) {
        break missingId;
      }

      // Throws a ClassCastException if the inflated root is not a RelativeLayout. This happens
      // after all twenty-six lookups have succeeded.
      return new ActivityEyeColorBinding((RelativeLayout) rootView, beautyLayout,
          beforeAfterEyeLayout, bottmLayout, closeDone, closebtn, doneBtn, doneFinal, eyeBagLayout,
          eyeBrightLayout, eyeColorLayout, eyeEnlargeLayout, eyeModes, eyeTitle, imgEyBrighten,
          imgEyeBag, imgEyeColor, imgEyeEnlarge, myRecyclerView, recycleViewLayout, seekBar,
          seekBarLayout, txtEyBrighten, txtEyeBag, txtEyeColor, txtEyeEdit, txtEyeEnlarge);
    }
    // Reached only by a break, so id holds the missing view's ID. getResourceName turns it into
    // its full name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Signals a missing view with a NullPointerException, so callers that catch it should expect
    // that exception type rather than a checked one.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
