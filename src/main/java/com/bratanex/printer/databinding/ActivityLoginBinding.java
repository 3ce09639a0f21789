/*
 * Binds the login screen layout to typed fields. inflate expands activity_login into a view tree,
 * and bind looks up each of the nine required children by ID and passes them with the root to the
 * private constructor. Callers reach the views through the public final fields and the root
 * through getRoot. If any child is absent, bind throws a NullPointerException that names the
 * field, so it never returns a half-filled instance.
 */
package com.bratanex.printer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.bratanex.printer.R;

public final class ActivityLoginBinding implements ViewBinding {

  /**
   * Root of the bound tree. bind casts the view it receives to LinearLayout, so a layout with
   * another root type fails with a ClassCastException, and only after every child lookup has
   * succeeded.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnLogin;

  @NonNull
  public final ConstraintLayout clBody;

  @NonNull
  public final AppCompatEditText etAccount;

  @NonNull
  public final AppCompatEditText etBrandCode;

  @NonNull
  public final AppCompatEditText etPassword;

  @NonNull
  public final LinearLayout keyboardParent;

  @NonNull
  public final TextView tvImei;

  @NonNull
  public final View vBg;

  @NonNull
  public final View vLogoIcon;

  /**
   * Private, so bind is the only way to build an instance; each field is final and set once here.
   */
  private ActivityLoginBinding(@NonNull LinearLayout rootView, @NonNull Button btnLogin,
      @NonNull ConstraintLayout clBody, @NonNull AppCompatEditText etAccount,
      @NonNull AppCompatEditText etBrandCode, @NonNull AppCompatEditText etPassword,
      @NonNull LinearLayout keyboardParent, @NonNull TextView tvImei, @NonNull View vBg,
      @NonNull View vLogoIcon) {
    this.rootView = rootView;
    this.btnLogin = btnLogin;
    this.clBody = clBody;
    this.etAccount = etAccount;
    this.etBrandCode = etBrandCode;
    this.etPassword = etPassword;
    this.keyboardParent = keyboardParent;
    this.tvImei = tvImei;
    this.vBg = vBg;
    this.vLogoIcon = vLogoIcon;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for a detached tree: with a null parent and false, the addView branch below is
    // never taken.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the inflater uses parent only for layout parameters
    // and returns the layout's own root rather than parent; attaching is done by hand below.
    View root = inflater.inflate(R.layout.activity_login, parent, false);
    if (attachToParent) {
      // Runs only when attachToParent is true; a null parent with true throws a
      // NullPointerException here, before bind is reached.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLoginBinding bind(@NonNull View rootView) {
    // missingId holds the field name of the first view that could not be found
    String missingId;
    // Each lookup first stores its field name in missingId, so a break leaves the name of the
    // first absent view. Example: if et_password is absent, the four earlier lookups succeed,
    // missingId is "etPassword" at the break, and the exception reads "Missing required view with
    // ID: etPassword".
    missingId: {
      missingId = "btnLogin";
      Button btnLogin = rootView.findViewById(R.id.btn_login);
      if (btnLogin == null) {
        break missingId;
      }

      missingId = "clBody";
      ConstraintLayout clBody = rootView.findViewById(R.id.cl_body);
      if (clBody == null) {
        break missingId;
      }

      missingId = "etAccount";
      AppCompatEditText etAccount = rootView.findViewById(R.id.et_account);
      if (etAccount == null) {
        break missingId;
      }

      missingId = "etBrandCode";
      AppCompatEditText etBrandCode = rootView.findViewById(R.id.et_brand_code);
      if (etBrandCode == null) {
        break missingId;
      }

      missingId = "etPassword";
      AppCompatEditText etPassword = rootView.findViewById(R.id.et_password);
      if (etPassword == null) {
        break missingId;
      }

      missingId = "keyboardParent";
      LinearLayout keyboardParent = rootView.findViewById(R.id.keyboardParent);
      if (keyboardParent == null) {
        break missingId;
      }

      missingId = "tvImei";
      TextView tvImei = rootView.findViewById(R.id.tv_imei);
      if (tvImei == null) {
        break missingId;
      }

      missingId = "vBg";
      View vBg = rootView.findViewById(R.id.v_bg);
      if (vBg == null) {
        break missingId;
      }

      missingId = "vLogoIcon";
      View vLogoIcon = rootView.findViewById(R.id.v_logo_icon);
      if (vLogoIcon == null) {
        break missingId;
      }

      // Reached only when all nine lookups returned non-null views.
      return new ActivityLoginBinding((LinearLayout) rootView, btnLogin, clBody, etAccount,
          etBrandCode, etPassword, keyboardParent, tvImei, vBg, vLogoIcon);
    }
    // Reached only through a break, so missingId holds a field name such as "tvImei", not the
    // resource name tv_imei.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
