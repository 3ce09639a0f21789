/*
 * Keeps typed references to the views of the dialog_main_layout layout: seven RadioButton and
 * TextView pairs whose names share a suffix (23, 26, 35, 36, 46, 49 and Default), a title
 * TextView, two ConstraintLayout containers and vClose. Both inflate overloads end in bind, which
 * resolves all eighteen child views under the root, stops at the first one it cannot find and only
 * then builds the instance through the private constructor. Every field is final and non-null once
 * an instance exists.
 */
package com.bratanex.printer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.bratanex.printer.R;

public final class DialogMainLayoutBinding implements ViewBinding {
  /**
   * The root given to bind and returned by getRoot; it is not looked up by id, only cast.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clTitle;

  @NonNull
  public final ConstraintLayout constraintLayout6;

  /**
   * The rb fields and the tv fields line up one to one by suffix; the code here pairs them only by
   * name and sets up no link between them.
   */
  @NonNull
  public final RadioButton rb23;

  @NonNull
  public final RadioButton rb26;

  @NonNull
  public final RadioButton rb35;

  @NonNull
  public final RadioButton rb36;

  @NonNull
  public final RadioButton rb46;

  @NonNull
  public final RadioButton rb49;

  @NonNull
  public final RadioButton rbDefault;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView tv23;

  @NonNull
  public final TextView tv26;

  @NonNull
  public final TextView tv35;

  @NonNull
  public final TextView tv36;

  @NonNull
  public final TextView tv46;

  @NonNull
  public final TextView tv49;

  @NonNull
  public final TextView tvDefault;

  @NonNull
  public final View vClose;

  /**
   * Private, so instances come only from bind after all eighteen lookups have returned non-null
   * views.
   */
  private DialogMainLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clTitle, @NonNull ConstraintLayout constraintLayout6,
      @NonNull RadioButton rb23, @NonNull RadioButton rb26, @NonNull RadioButton rb35,
      @NonNull RadioButton rb36, @NonNull RadioButton rb46, @NonNull RadioButton rb49,
      @NonNull RadioButton rbDefault, @NonNull TextView title, @NonNull TextView tv23,
      @NonNull TextView tv26, @NonNull TextView tv35, @NonNull TextView tv36, @NonNull TextView tv46,
      @NonNull TextView tv49, @NonNull TextView tvDefault, @NonNull View vClose) {
    this.rootView = rootView;
    this.clTitle = clTitle;
    this.constraintLayout6 = constraintLayout6;
    this.rb23 = rb23;
    this.rb26 = rb26;
    this.rb35 = rb35;
    this.rb36 = rb36;
    this.rb46 = rb46;
    this.rb49 = rb49;
    this.rbDefault = rbDefault;
    this.title = title;
    this.tv23 = tv23;
    this.tv26 = tv26;
    this.tv35 = tv35;
    this.tv36 = tv36;
    this.tv46 = tv46;
    this.tv49 = tv49;
    this.tvDefault = tvDefault;
    this.vClose = vClose;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogMainLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so no layout params are built for the root and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogMainLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given with attach set to false so layout params can come from it, while the
    // actual adding is done separately below.
    View root = inflater.inflate(R.layout.dialog_main_layout, parent, false);
    // With attachToParent true, parent must not be null, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogMainLayoutBinding bind(@NonNull View rootView) {
    // Looks up every required view; the first one missing is reported by its field name.
    String missingId;
    // Lookups run in a fixed order from clTitle to vClose, and missingId is updated before each
    // one; a root lacking both rb_35 and tv_49 is reported as missing rb35 only, since the search
    // stops at the first break.
    missingId: {
      missingId = "clTitle";
      ConstraintLayout clTitle = rootView.findViewById(R.id.cl_title);
      if (clTitle == null) {
        break missingId;
      }

      missingId = "constraintLayout6";
      ConstraintLayout constraintLayout6 = rootView.findViewById(R.id.constraintLayout6);
      if (constraintLayout6 == null) {
        break missingId;
      }

      missingId = "rb23";
      RadioButton rb23 = rootView.findViewById(R.id.rb_23);
      if (rb23 == null) {
        break missingId;
      }

      missingId = "rb26";
      RadioButton rb26 = rootView.findViewById(R.id.rb_26);
      if (rb26 == null) {
        break missingId;
      }

      missingId = "rb35";
      RadioButton rb35 = rootView.findViewById(R.id.rb_35);
      if (rb35 == null) {
        break missingId;
      }

      missingId = "rb36";
      RadioButton rb36 = rootView.findViewById(R.id.rb_36);
      if (rb36 == null) {
        break missingId;
      }

      missingId = "rb46";
      RadioButton rb46 = rootView.findViewById(R.id.rb_46);
      if (rb46 == null) {
        break missingId;
      }

      missingId = "rb49";
      RadioButton rb49 = rootView.findViewById(R.id.rb_49);
      if (rb49 == null) {
        break missingId;
      }

      missingId = "rbDefault";
      RadioButton rbDefault = rootView.findViewById(R.id.rb_default);
      if (rbDefault == null) {
        break missingId;
      }

      missingId = "title";
      TextView title = rootView.findViewById(R.id.title);
      if (title == null) {
        break missingId;
      }

      missingId = "tv23";
      TextView tv23 = rootView.findViewById(R.id.tv_23);
      if (tv23 == null) {
        break missingId;
      }

      missingId = "tv26";
      TextView tv26 = rootView.findViewById(R.id.tv_26);
      if (tv26 == null) {
        break missingId;
      }

      missingId = "tv35";
      TextView tv35 = rootView.findViewById(R.id.tv_35);
      if (tv35 == null) {
        break missingId;
      }

      missingId = "tv36";
      TextView tv36 = rootView.findViewById(R.id.tv_36);
      if (tv36 == null) {
        break missingId;
      }

      missingId = "tv46";
      TextView tv46 = rootView.findViewById(R.id.tv_46);
      if (tv46 == null) {
        break missingId;
      }

      missingId = "tv49";
      TextView tv49 = rootView.findViewById(R.id.tv_49);
      if (tv49 == null) {
        break missingId;
      }

      missingId = "tvDefault";
      TextView tvDefault = rootView.findViewById(R.id.tv_default);
      if (tvDefault == null) {
        break missingId;
      }

      missingId = "vClose";
      View vClose = rootView.findViewById(R.id.v_close);
      if (vClose == null) {
        break missingId;
      }

      // Reached only after every lookup succeeded; the cast throws ClassCastException when the
      // root passed to bind is not a ConstraintLayout.
      return new DialogMainLayoutBinding((ConstraintLayout) rootView, clTitle, constraintLayout6,
          rb23, rb26, rb35, rb36, rb46, rb49, rbDefault, title, tv23, tv26, tv35, tv36, tv46, tv49,
          tvDefault, vClose);
    }
    // The message joins a fixed prefix with the field name held in missingId, for example "Missing
    // required view with ID: tv23".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
