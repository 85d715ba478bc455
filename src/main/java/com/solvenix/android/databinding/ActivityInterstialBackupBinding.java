/*
 * Binds the title text, level text and next-level button of the activity_interstial_backup layout
 * under a RelativeLayout root. Both inflate overloads end in bind, which looks up the three ids in
 * a fixed order and then either returns a binding holding all three views or throws, naming the
 * first id it did not find.
 */
package com.solvenix.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solvenix.android.R;

public final class ActivityInterstialBackupBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView appTitle;

  @NonNull
  public final TextView level;

  @NonNull
  public final Button nextLevelButton;

  private ActivityInterstialBackupBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView appTitle, @NonNull TextView level, @NonNull Button nextLevelButton) {
    this.rootView = rootView;
    this.appTitle = appTitle;
    this.level = level;
    this.nextLevelButton = nextLevelButton;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityInterstialBackupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityInterstialBackupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater derive layout params from it, while false keeps the root
    // detached until the explicit addView below; attachToParent true therefore needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.activity_interstial_backup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityInterstialBackupBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    // A null lookup breaks out of this labeled block at once, so later ids are never checked; if
    // level is missing, id still holds R.id.level when control reaches the throw.
    missingId: {
      id = R.id.app_title;
      TextView appTitle = ViewBindings.findChildViewById(rootView, id);
      if (appTitle == null) {
        break missingId;
      }

      id = R.id.level;
      TextView level = ViewBindings.findChildViewById(rootView, id);
      if (level == null) {
        break missingId;
      }

      id = R.id.next_level_button;
      Button nextLevelButton = ViewBindings.findChildViewById(rootView, id);
      if (nextLevelButton == null) {
        break missingId;
      }

      // The cast needs the inflated root to be a RelativeLayout; any other root type fails here
      // with ClassCastException.
      return new ActivityInterstialBackupBinding((RelativeLayout) rootView, appTitle, level,
          nextLevelButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
