/*
 * Gives typed access to the language list and its text label in the fragment_language layout.
 * inflate builds the view tree and passes the root to bind, which finds both children in turn and
 * then builds the object, or throws naming the first id it could not find.
 */
package com.solvenix.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solvenix.android.R;

public final class FragmentLanguageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * No adapter or layout manager is set here; callers must attach both before the list shows any
   * items.
   */
  @NonNull
  public final RecyclerView recyclerLanguage;

  @NonNull
  public final TextView textLanguage;

  private FragmentLanguageBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView recyclerLanguage, @NonNull TextView textLanguage) {
    this.rootView = rootView;
    this.recyclerLanguage = recyclerLanguage;
    this.textLanguage = textLanguage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLanguageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLanguageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only shapes the root's layout params; attaching is done below so the returned root is
    // the inflated LinearLayout, not parent.
    View root = inflater.inflate(R.layout.fragment_language, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLanguageBinding bind(@NonNull View rootView) {
    // Holds the id being looked up so that a missing view can be reported by name.
    int id;
    missingId: {
      // recycler_language is looked up before text_language, so if both are absent the message
      // names recycler_language.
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

      // The root cast throws ClassCastException if the layout's top view is not a LinearLayout.
      return new FragmentLanguageBinding((LinearLayout) rootView, recyclerLanguage, textLanguage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
