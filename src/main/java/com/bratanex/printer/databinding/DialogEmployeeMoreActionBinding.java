/*
 * Binds the dialog_employee_more_action layout, whose root is a ShapeConstraintLayout, to three
 * TextView fields. inflate inflates the layout without attaching, optionally adds the root to a
 * parent, then calls bind. bind resolves tv_delete, tv_disable and tv_space in that order. It
 * either returns a complete binding or throws, naming the first field it could not find.
 */
package com.bratanex.printer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.bratanex.printer.R;
import com.hjq.shape.layout.ShapeConstraintLayout;

public final class DialogEmployeeMoreActionBinding implements ViewBinding {
  @NonNull
  private final ShapeConstraintLayout rootView;

  @NonNull
  public final TextView tvDelete;

  @NonNull
  public final TextView tvDisable;

  @NonNull
  public final TextView tvSpace;

  private DialogEmployeeMoreActionBinding(@NonNull ShapeConstraintLayout rootView,
      @NonNull TextView tvDelete, @NonNull TextView tvDisable, @NonNull TextView tvSpace) {
    this.rootView = rootView;
    this.tvDelete = tvDelete;
    this.tvDisable = tvDisable;
    this.tvSpace = tvSpace;
  }

  @Override
  @NonNull
  public ShapeConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogEmployeeMoreActionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogEmployeeMoreActionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view the layout root itself; the parent, if any, only
    // supplies layout params.
    View root = inflater.inflate(R.layout.dialog_employee_more_action, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true, otherwise this throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogEmployeeMoreActionBinding bind(@NonNull View rootView) {
    String missingName;
    // The labeled block lets any failed lookup jump straight to the throw below with missingName
    // already set. With tv_disable absent, the message ends in tvDisable and tv_space is never
    // looked up.
    missingId: {
      missingName = "tvDelete";
      TextView tvDelete = rootView.findViewById(R.id.tv_delete);
      if (tvDelete == null) {
        break missingId;
      }

      missingName = "tvDisable";
      TextView tvDisable = rootView.findViewById(R.id.tv_disable);
      if (tvDisable == null) {
        break missingId;
      }

      missingName = "tvSpace";
      TextView tvSpace = rootView.findViewById(R.id.tv_space);
      if (tvSpace == null) {
        break missingId;
      }

      // The cast throws ClassCastException if bind is handed a root whose class is not
      // ShapeConstraintLayout.
      return new DialogEmployeeMoreActionBinding((ShapeConstraintLayout) rootView, tvDelete,
          tvDisable, tvSpace);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingName));
  }
}
