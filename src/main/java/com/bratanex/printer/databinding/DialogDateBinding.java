/*
 * Binds the dialog_date layout to its one DatePicker, dpDate; both inflate overloads end in bind,
 * which throws if the picker is absent and otherwise wraps the ConstraintLayout root.
 */
package com.bratanex.printer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.bratanex.printer.R;

public final class DialogDateBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final DatePicker dpDate;

  /**
   * Private, so the only way in is bind, after the picker has been found.
   */
  private DialogDateBinding(@NonNull ConstraintLayout rootView, @NonNull DatePicker dpDate) {
    this.rootView = rootView;
    this.dpDate = dpDate;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogDateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogDateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root comes back rather than the parent because attachToRoot is false; any attaching
    // happens next and needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_date, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogDateBinding bind(@NonNull View rootView) {
    String missingId;
    missingId: {
      missingId = "dpDate";
      DatePicker dpDate = rootView.findViewById(R.id.dp_date);
      if (dpDate == null) {
        break missingId;
      }

      return new DialogDateBinding((ConstraintLayout) rootView, dpDate);
    }
    // With a single lookup, the message can only name dpDate.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
