/*
 * Binds the item_print_dialog layout to its ConstraintLayout root plus two children found under
 * the IDs cl_root and tv_name. inflate passes the inflated root to bind, which requires both IDs
 * in that tree. bind throws a NullPointerException naming the first one it cannot find.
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

public final class ItemPrintDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clRoot;

  @NonNull
  public final TextView tvName;

  private ItemPrintDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clRoot, @NonNull TextView tvName) {
    this.rootView = rootView;
    this.clRoot = clRoot;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPrintDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPrintDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_print_dialog, parent, false);
    // A true flag needs a non-null parent. The root is inflated detached and added here so that
    // the view passed to bind is the item root.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPrintDialogBinding bind(@NonNull View rootView) {
    int id;
    // Field name of the first required view that is missing, reported in the exception
    String missingName;
    missingId: {
      id = R.id.cl_root;
      missingName = "clRoot";
      ConstraintLayout clRoot = rootView.findViewById(id);
      if (clRoot == null) {
        break missingId;
      }

      id = R.id.tv_name;
      missingName = "tvName";
      TextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      // The root itself must be a ConstraintLayout for this cast to succeed.
      return new ItemPrintDialogBinding((ConstraintLayout) rootView, clRoot, tvName);
    }
    // Example: if cl_root is found but tv_name is not, the message reads Missing required view
    // with ID: tvName.
    throw new NullPointerException("Missing required view with ID: ".concat(missingName));
  }
}
