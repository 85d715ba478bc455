/*
 * Holds typed references for the language_homescreen layout: a done image, an ad container, the
 * language list and its label, plus the root exposed again as langLay. The inflate methods create
 * the tree and pass the root to bind. bind checks the four children in a fixed order and builds
 * the object only if all exist; otherwise it throws with the name of the first missing id.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solvenix.android.R;

public final class LanguageHomescreenBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView donelang;

  /**
   * Same object as rootView, reachable as a public field without calling getRoot.
   */
  @NonNull
  public final LinearLayout langLay;

  /**
   * bind only checks that this container exists and adds nothing to it; filling it is left to
   * callers.
   */
  @NonNull
  public final LinearLayout nativeAdContainerlang;

  @NonNull
  public final RecyclerView recyclerLanguage;

  @NonNull
  public final TextView textLanguage;

  private LanguageHomescreenBinding(@NonNull LinearLayout rootView, @NonNull ImageView donelang,
      @NonNull LinearLayout langLay, @NonNull LinearLayout nativeAdContainerlang,
      @NonNull RecyclerView recyclerLanguage, @NonNull TextView textLanguage) {
    this.rootView = rootView;
    this.donelang = donelang;
    this.langLay = langLay;
    this.nativeAdContainerlang = nativeAdContainerlang;
    this.recyclerLanguage = recyclerLanguage;
    this.textLanguage = textLanguage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LanguageHomescreenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LanguageHomescreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so inflate returns this layout's root instead of parent, while
    // parent still supplies the root's layout params.
    View root = inflater.inflate(R.layout.language_homescreen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LanguageHomescreenBinding bind(@NonNull View rootView) {
    // Holds the id being looked up so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.donelang;
      ImageView donelang = ViewBindings.findChildViewById(rootView, id);
      if (donelang == null) {
        break missingId;
      }

      // Taken by cast, not lookup, because findChildViewById searches only children of rootView;
      // the cast sits after the donelang lookup, so a missing donelang is reported before a wrong
      // root type can fail here.
      LinearLayout langLay = (LinearLayout) rootView;

      id = R.id.nativeAdContainerlang;
      LinearLayout nativeAdContainerlang = ViewBindings.findChildViewById(rootView, id);
      if (nativeAdContainerlang == null) {
        break missingId;
      }

      id = R.id.recycler_language;
      RecyclerView recyclerLanguage = ViewBindings.findChildViewById(rootView, id);
      if (recyclerLanguage == null) {
        break missingId;
      }

      id = R.id.text_language;
      TextView textLanguage = ViewBindings.findChildViewById(rootView, id);
      if (textLanguage == null) {
        break missingId;
      }

      // rootView and langLay are the same LinearLayout, passed once for each field.
      return new LanguageHomescreenBinding((LinearLayout) rootView, donelang, langLay,
          nativeAdContainerlang, recyclerLanguage, textLanguage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
