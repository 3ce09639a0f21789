/*
 * Binds the edialog layout: a ConstraintLayout root containing a Button btn0, two nested
 * ConstraintLayouts clBtn and clTitle, and two text views. inflate creates the view tree, adds it
 * to parent only when attachToParent is true, and passes the root to bind, which verifies the five
 * children in declaration order before building the instance.
 */
package com.bratanex.printer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.bratanex.printer.R;

public final class EdialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btn0;

  @NonNull
  public final ConstraintLayout clBtn;

  @NonNull
  public final ConstraintLayout clTitle;

  @NonNull
  public final TextView textView;

  @NonNull
  public final TextView tvTitle;

  private EdialogBinding(@NonNull ConstraintLayout rootView, @NonNull Button btn0,
      @NonNull ConstraintLayout clBtn, @NonNull ConstraintLayout clTitle,
      @NonNull TextView textView, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btn0 = btn0;
    this.clBtn = clBtn;
    this.clTitle = clTitle;
    this.textView = textView;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EdialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EdialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.edialog, parent, false);
    // Requires a non-null parent in this branch; the one-argument inflate never enters it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Can be used on a view inflated elsewhere, as long as its subtree contains all five ids.
   */
  @NonNull
  public static EdialogBinding bind(@NonNull View rootView) {
    // Leaves the block with the name of the first required view that is not found.
    String missingId;
    missingId: {
      missingId = "btn0";
      // findViewById searches the whole subtree, so btn0 is found whether it is a direct child or
      // sits inside clBtn or clTitle.
      Button btn0 = rootView.findViewById(R.id.btn0);
      if (btn0 == null) {
        break missingId;
      }

      missingId = "clBtn";
      ConstraintLayout clBtn = rootView.findViewById(R.id.cl_btn);
      if (clBtn == null) {
        break missingId;
      }

      missingId = "clTitle";
      ConstraintLayout clTitle = rootView.findViewById(R.id.cl_title);
      if (clTitle == null) {
        break missingId;
      }

      missingId = "textView";
      TextView textView = rootView.findViewById(R.id.textView);
      if (textView == null) {
        break missingId;
      }

      missingId = "tvTitle";
      TextView tvTitle = rootView.findViewById(R.id.tv_title);
      if (tvTitle == null) {
        break missingId;
      }

      // Cast to ConstraintLayout; any other root type throws ClassCastException.
      return new EdialogBinding((ConstraintLayout) rootView, btn0, clBtn, clTitle, textView, tvTitle);
    }
    // For example, a root lacking only textView yields the message Missing required view with ID:
    // textView.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
