/*
 * Keeps typed references to the views of the dialog_ip_print layout: two buttons, two EditText
 * fields, two LinearLayout rows, the clTitle area and vClose. Both inflate overloads end in bind,
 * and callers that already hold an inflated root can call bind directly. bind checks each view
 * before the private constructor runs, so an instance never exists with a missing view, and all
 * fields are final after construction.
 */
package com.bratanex.printer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.bratanex.printer.R;

public final class DialogIpPrintBinding implements ViewBinding {
  /**
   * The same view that was handed to bind; getRoot returns it, and the cast in bind means it is
   * always a ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton btnCancel;

  @NonNull
  public final AppCompatButton btnConfirm;

  @NonNull
  public final ConstraintLayout clTitle;

  @NonNull
  public final EditText etAdd;

  @NonNull
  public final EditText etName;

  @NonNull
  public final LinearLayout llAdd;

  @NonNull
  public final LinearLayout llName;

  @NonNull
  public final View vClose;

  /**
   * Private, so the only way to get an instance is through bind after all eight lookups have
   * succeeded.
   */
  private DialogIpPrintBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton btnCancel, @NonNull AppCompatButton btnConfirm,
      @NonNull ConstraintLayout clTitle, @NonNull EditText etAdd, @NonNull EditText etName,
      @NonNull LinearLayout llAdd, @NonNull LinearLayout llName, @NonNull View vClose) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnConfirm = btnConfirm;
    this.clTitle = clTitle;
    this.etAdd = etAdd;
    this.etName = etName;
    this.llAdd = llAdd;
    this.llName = llName;
    this.vClose = vClose;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogIpPrintBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogIpPrintBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attachToParent false so the inflater can build layout params from
    // it without adding the view; adding is left to the step below.
    View root = inflater.inflate(R.layout.dialog_ip_print, parent, false);
    // A true flag with a null parent fails here with a NullPointerException, since addView is
    // called on parent directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogIpPrintBinding bind(@NonNull View rootView) {
    // Looks up every required view; the first one missing is reported by its field name.
    String missingId;
    // missingId is set before each lookup, so breaking out of this labelled block leaves it naming
    // the view that failed; for example, if et_add is absent, et_name and the later ids are never
    // searched and the message ends in etAdd.
    missingId: {
      missingId = "btnCancel";
      AppCompatButton btnCancel = rootView.findViewById(R.id.btn_cancel);
      if (btnCancel == null) {
        break missingId;
      }

      missingId = "btnConfirm";
      AppCompatButton btnConfirm = rootView.findViewById(R.id.btn_confirm);
      if (btnConfirm == null) {
        break missingId;
      }

      missingId = "clTitle";
      ConstraintLayout clTitle = rootView.findViewById(R.id.cl_title);
      if (clTitle == null) {
        break missingId;
      }

      missingId = "etAdd";
      EditText etAdd = rootView.findViewById(R.id.et_add);
      if (etAdd == null) {
        break missingId;
      }

      missingId = "etName";
      EditText etName = rootView.findViewById(R.id.et_name);
      if (etName == null) {
        break missingId;
      }

      missingId = "llAdd";
      LinearLayout llAdd = rootView.findViewById(R.id.ll_add);
      if (llAdd == null) {
        break missingId;
      }

      missingId = "llName";
      LinearLayout llName = rootView.findViewById(R.id.ll_name);
      if (llName == null) {
        break missingId;
      }

      missingId = "vClose";
      View vClose = rootView.findViewById(R.id.v_close);
      if (vClose == null) {
        break missingId;
      }

      return new DialogIpPrintBinding((ConstraintLayout) rootView, btnCancel, btnConfirm, clTitle,
          etAdd, etName, llAdd, llName, vClose);
    }
    // Only reached through a break, so missingId always names the first view that was not found.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
