/*
 * Binds the dialog_edit_password layout to thirteen views: the clPassword container, four
 * ShapeEditText inputs, the groups groupPassword and groupEditPassword, and six text views.
 * inflate creates the ConstraintLayout root, and bind finds each view by ID in declaration order,
 * throwing on the first absent one. Only a complete set produces an instance. Callers then read
 * input from the edit texts, and the two groups can change the visibility of several views at
 * once.
 */
package com.bratanex.printer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;

import com.bratanex.printer.R;
import com.hjq.shape.view.ShapeEditText;

public final class DialogEditPasswordBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clPassword;

  @NonNull
  public final ShapeEditText etConfirmPw;

  @NonNull
  public final ShapeEditText etNewPw;

  @NonNull
  public final ShapeEditText etOriginPw;

  @NonNull
  public final ShapeEditText etPassword;

  /**
   * A ConstraintLayout Group applies its visibility to every view it references, so one
   * setVisibility call on it shows or hides all of them together.
   */
  @NonNull
  public final Group groupEditPassword;

  /**
   * Which views this group covers is set by constraint_referenced_ids in the layout, not by this
   * class.
   */
  @NonNull
  public final Group groupPassword;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvConfirm;

  @NonNull
  public final TextView tvConfirmPw;

  @NonNull
  public final TextView tvNewPw;

  @NonNull
  public final TextView tvOriginPw;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private; instances exist only after bind has found all thirteen views.
   */
  private DialogEditPasswordBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clPassword, @NonNull ShapeEditText etConfirmPw,
      @NonNull ShapeEditText etNewPw, @NonNull ShapeEditText etOriginPw,
      @NonNull ShapeEditText etPassword, @NonNull Group groupEditPassword,
      @NonNull Group groupPassword, @NonNull TextView tvCancel, @NonNull TextView tvConfirm,
      @NonNull TextView tvConfirmPw, @NonNull TextView tvNewPw, @NonNull TextView tvOriginPw,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.clPassword = clPassword;
    this.etConfirmPw = etConfirmPw;
    this.etNewPw = etNewPw;
    this.etOriginPw = etOriginPw;
    this.etPassword = etPassword;
    this.groupEditPassword = groupEditPassword;
    this.groupPassword = groupPassword;
    this.tvCancel = tvCancel;
    this.tvConfirm = tvConfirm;
    this.tvConfirmPw = tvConfirmPw;
    this.tvNewPw = tvNewPw;
    this.tvOriginPw = tvOriginPw;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogEditPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching; the caller must place the returned root itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogEditPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is the layout root that bind expects, not the
    // parent.
    View root = inflater.inflate(R.layout.dialog_edit_password, parent, false);
    if (attachToParent) {
      // parent must be non-null here; the nullable annotation covers only calls with
      // attachToParent false.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogEditPasswordBinding bind(@NonNull View rootView) {
    String missingId;
    // Tracks the field being looked up, so the throw below can name it.
    missingId: {
      missingId = "clPassword";
      ConstraintLayout clPassword = rootView.findViewById(R.id.cl_password);
      if (clPassword == null) {
        break missingId;
      }

      missingId = "etConfirmPw";
      ShapeEditText etConfirmPw = rootView.findViewById(R.id.et_confirm_pw);
      if (etConfirmPw == null) {
        break missingId;
      }

      missingId = "etNewPw";
      ShapeEditText etNewPw = rootView.findViewById(R.id.et_new_pw);
      if (etNewPw == null) {
        break missingId;
      }

      missingId = "etOriginPw";
      ShapeEditText etOriginPw = rootView.findViewById(R.id.et_origin_pw);
      if (etOriginPw == null) {
        break missingId;
      }

      missingId = "etPassword";
      // The four edit texts are looked up one by one; a layout lacking etPassword fails here even
      // if the other three inputs exist.
      ShapeEditText etPassword = rootView.findViewById(R.id.et_password);
      if (etPassword == null) {
        break missingId;
      }

      missingId = "groupEditPassword";
      // A Group is found by ID like any other view, since it is a View subclass placed in the
      // layout.
      Group groupEditPassword = rootView.findViewById(R.id.group_edit_password);
      if (groupEditPassword == null) {
        break missingId;
      }

      missingId = "groupPassword";
      Group groupPassword = rootView.findViewById(R.id.group_password);
      if (groupPassword == null) {
        break missingId;
      }

      missingId = "tvCancel";
      TextView tvCancel = rootView.findViewById(R.id.tv_cancel);
      if (tvCancel == null) {
        break missingId;
      }

      missingId = "tvConfirm";
      TextView tvConfirm = rootView.findViewById(R.id.tv_confirm);
      if (tvConfirm == null) {
        break missingId;
      }

      missingId = "tvConfirmPw";
      TextView tvConfirmPw = rootView.findViewById(R.id.tv_confirm_pw);
      if (tvConfirmPw == null) {
        break missingId;
      }

      missingId = "tvNewPw";
      TextView tvNewPw = rootView.findViewById(R.id.tv_new_pw);
      if (tvNewPw == null) {
        break missingId;
      }

      missingId = "tvOriginPw";
      TextView tvOriginPw = rootView.findViewById(R.id.tv_origin_pw);
      if (tvOriginPw == null) {
        break missingId;
      }

      missingId = "tvTitle";
      TextView tvTitle = rootView.findViewById(R.id.tv_title);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when all thirteen lookups succeeded; the cast requires a ConstraintLayout
      // root.
      return new DialogEditPasswordBinding((ConstraintLayout) rootView, clPassword, etConfirmPw,
          etNewPw, etOriginPw, etPassword, groupEditPassword, groupPassword, tvCancel, tvConfirm,
          tvConfirmPw, tvNewPw, tvOriginPw, tvTitle);
    }
    // Reports one name only: with tvConfirm and tvTitle both missing, the message names tvConfirm,
    // which is checked first.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
