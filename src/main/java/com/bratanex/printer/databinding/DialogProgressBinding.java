/*
 * Binds the dialog_progress layout and exposes its progress bar and text view as typed fields.
 * inflate creates the tree, and bind checks that both children exist before it builds the object.
 */
package com.bratanex.printer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.bratanex.printer.R;

public final class DialogProgressBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ProgressBar pbContent;

  @NonNull
  public final TextView tvContent;

  private DialogProgressBinding(@NonNull ConstraintLayout rootView,
      @NonNull ProgressBar pbContent, @NonNull TextView tvContent) {
    this.rootView = rootView;
    this.pbContent = pbContent;
    this.tvContent = tvContent;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogProgressBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogProgressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only and the root is not attached here. parent must not be
    // null when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_progress, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogProgressBinding bind(@NonNull View rootView) {
    // Breaks out with the field name of the first view that is missing.
    int id;
    String missingName;
    // Example: a layout that has pb_content but no tv_content passes the first check, then breaks
    // out with missingName set to "tvContent". The result is "Missing required view with ID:
    // tvContent".
    missingId: {
      id = R.id.pb_content;
      missingName = "pbContent";
      ProgressBar pbContent = rootView.findViewById(id);
      if (pbContent == null) {
        break missingId;
      }

      id = R.id.tv_content;
      missingName = "tvContent";
      TextView tvContent = rootView.findViewById(id);
      if (tvContent == null) {
        break missingId;
      }

      // The view passed to bind must itself be a ConstraintLayout, since getRoot returns it under
      // that type.
      return new DialogProgressBinding((ConstraintLayout) rootView, pbContent, tvContent);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingName));
  }
}
