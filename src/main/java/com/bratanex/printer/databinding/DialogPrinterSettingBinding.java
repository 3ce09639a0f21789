/*
 * Wraps the dialog_printer_setting layout so callers reach its title container, two radio buttons,
 * two text views and close view through typed final fields. Both inflate overloads build the view
 * tree and pass its root to bind. bind finds every child by id before the constructor runs, so a
 * binding exists only when all six views were found.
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

public final class DialogPrinterSettingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clTitle;

  @NonNull
  public final RadioButton rbtn0;

  @NonNull
  public final RadioButton rbtn180;

  @NonNull
  public final TextView tvHanYin;

  @NonNull
  public final TextView tvJiaBo;

  @NonNull
  public final View vClose;

  private DialogPrinterSettingBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clTitle, @NonNull RadioButton rbtn0,
      @NonNull RadioButton rbtn180, @NonNull TextView tvHanYin, @NonNull TextView tvJiaBo,
      @NonNull View vClose) {
    this.rootView = rootView;
    this.clTitle = clTitle;
    this.rbtn0 = rbtn0;
    this.rbtn180 = rbtn180;
    this.tvHanYin = tvHanYin;
    this.tvJiaBo = tvJiaBo;
    this.vClose = vClose;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPrinterSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the inflated root gets no layout params from a container, and it is
    // returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPrinterSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root. Attaching is
    // left to the addView below, which needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_printer_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPrinterSettingBinding bind(@NonNull View rootView) {
    // Breaks out with the field name of the first view that is missing.
    int id;
    String missingName;
    // Lookups run in field order from clTitle to vClose and stop at the first null. If both rbtn_0
    // and v_close are absent, the message names only "rbtn0".
    missingId: {
      id = R.id.cl_title;
      missingName = "clTitle";
      ConstraintLayout clTitle = rootView.findViewById(id);
      if (clTitle == null) {
        break missingId;
      }

      id = R.id.rbtn_0;
      missingName = "rbtn0";
      RadioButton rbtn0 = rootView.findViewById(id);
      if (rbtn0 == null) {
        break missingId;
      }

      id = R.id.rbtn_180;
      missingName = "rbtn180";
      RadioButton rbtn180 = rootView.findViewById(id);
      if (rbtn180 == null) {
        break missingId;
      }

      id = R.id.tv_han_yin;
      missingName = "tvHanYin";
      TextView tvHanYin = rootView.findViewById(id);
      if (tvHanYin == null) {
        break missingId;
      }

      id = R.id.tv_jia_bo;
      missingName = "tvJiaBo";
      TextView tvJiaBo = rootView.findViewById(id);
      if (tvJiaBo == null) {
        break missingId;
      }

      id = R.id.v_close;
      missingName = "vClose";
      View vClose = rootView.findViewById(id);
      if (vClose == null) {
        break missingId;
      }

      // The cast requires the view given to bind to be a ConstraintLayout itself. Any other root
      // class fails here with ClassCastException, even when all children exist.
      return new DialogPrinterSettingBinding((ConstraintLayout) rootView, clTitle, rbtn0, rbtn180,
          tvHanYin, tvJiaBo, vClose);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingName));
  }
}
