/*
 * Holds the single tvTitleName view of the item_warning_center_title layout. The inflate overloads
 * build the layout and pass its root to bind, which finds tv_title_name and wraps it together with
 * the root.
 */
package com.bratanex.printer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.bratanex.printer.R;

public final class ItemWarningCenterTitleBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvTitleName;

  private ItemWarningCenterTitleBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView tvTitleName) {
    this.rootView = rootView;
    this.tvTitleName = tvTitleName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemWarningCenterTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemWarningCenterTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_warning_center_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemWarningCenterTitleBinding bind(@NonNull View rootView) {
    // On the first missing view, its field name is reported in the exception.
    int id;
    String missingName;
    missingId: {
      id = R.id.tv_title_name;
      // findViewById searches the root and its descendants. A non-TextView under tv_title_name
      // throws ClassCastException on this assignment.
      TextView tvTitleName = rootView.findViewById(id);
      if (tvTitleName == null) {
        missingName = "tvTitleName";
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException even though
      // the lookup succeeded.
      return new ItemWarningCenterTitleBinding((ConstraintLayout) rootView, tvTitleName);
    }
    // With tv_title_name absent the message reads "Missing required view with ID: tvTitleName".
    throw new NullPointerException("Missing required view with ID: ".concat(missingName));
  }
}
