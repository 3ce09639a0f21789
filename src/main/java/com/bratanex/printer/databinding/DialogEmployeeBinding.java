/*
 * Wraps the dialog_employee layout so callers get its root and six child views as typed final
 * fields instead of repeated lookups. Callers either call inflate, which inflates the layout and
 * hands the new root to bind, or call bind directly on a view tree they already hold. bind looks
 * up each child by id in a fixed order and calls the constructor only when every lookup succeeds.
 * Otherwise it throws before any instance exists, so a constructed binding never holds a null
 * field.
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

public final class DialogEmployeeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btn0;

  @NonNull
  public final Button btn1;

  @NonNull
  public final ConstraintLayout clBtn;

  @NonNull
  public final ConstraintLayout clTitle;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvTitle;

  private DialogEmployeeBinding(@NonNull ConstraintLayout rootView, @NonNull Button btn0,
      @NonNull Button btn1, @NonNull ConstraintLayout clBtn, @NonNull ConstraintLayout clTitle,
      @NonNull TextView tvContent, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btn0 = btn0;
    this.btn1 = btn1;
    this.clBtn = clBtn;
    this.clTitle = clTitle;
    this.tvContent = tvContent;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogEmployeeBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the inflated root takes no layout params from a parent and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogEmployeeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false even when attaching is requested, because with true LayoutInflater
    // returns the parent instead of the layout's root. The parent here only supplies layout
    // params, and adding is done below so bind always receives the layout's own root.
    View root = inflater.inflate(R.layout.dialog_employee, parent, false);
    if (attachToParent) {
      // With attachToParent true, parent must be non-null or this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogEmployeeBinding bind(@NonNull View rootView) {
    // Holds the field name of the lookup in progress, so a break reports the first view not found.
    // For example, if only cl_title is absent, btn0, btn1 and clBtn are found first and the
    // message ends in clTitle.
    String missingName;
    missingId: {
      missingName = "btn0";
      Button btn0 = rootView.findViewById(R.id.btn0);
      if (btn0 == null) {
        break missingId;
      }

      missingName = "btn1";
      Button btn1 = rootView.findViewById(R.id.btn1);
      if (btn1 == null) {
        break missingId;
      }

      missingName = "clBtn";
      ConstraintLayout clBtn = rootView.findViewById(R.id.cl_btn);
      if (clBtn == null) {
        break missingId;
      }

      missingName = "clTitle";
      ConstraintLayout clTitle = rootView.findViewById(R.id.cl_title);
      if (clTitle == null) {
        break missingId;
      }

      missingName = "tvContent";
      TextView tvContent = rootView.findViewById(R.id.tv_content);
      if (tvContent == null) {
        break missingId;
      }

      missingName = "tvTitle";
      TextView tvTitle = rootView.findViewById(R.id.tv_title);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when all six lookups found a view; throws ClassCastException if the given
      // root is not a ConstraintLayout.
      return new DialogEmployeeBinding((ConstraintLayout) rootView, btn0, btn1, clBtn, clTitle,
          tvContent, tvTitle);
    }
    // Reached only through a break; the message names the field, such as clBtn, not the resource
    // id cl_btn.
    throw new NullPointerException("Missing required view with ID: ".concat(missingName));
  }
}
