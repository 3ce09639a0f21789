/*
 * Binds the dialog_theme_setting layout, whose ConstraintLayout root holds a title container,
 * three RadioButtons, three TextViews and a view named vClose. Inflating routes through bind,
 * which resolves these eight children in a fixed order. It constructs the binding only when all of
 * them are present, so callers can use each field without null checks. Any absent ID stops the
 * lookups and raises NullPointerException carrying the field name.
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

public final class DialogThemeSettingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clTitle;

  @NonNull
  public final RadioButton rbDark;

  @NonNull
  public final RadioButton rbLight;

  @NonNull
  public final RadioButton rbSystem;

  @NonNull
  public final TextView tvDark;

  @NonNull
  public final TextView tvLight;

  @NonNull
  public final TextView tvSystem;

  @NonNull
  public final View vClose;

  /**
   * Reached only from bind; the arguments arrive already non-null and are stored as given.
   */
  private DialogThemeSettingBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clTitle, @NonNull RadioButton rbDark,
      @NonNull RadioButton rbLight, @NonNull RadioButton rbSystem, @NonNull TextView tvDark,
      @NonNull TextView tvLight, @NonNull TextView tvSystem, @NonNull View vClose) {
    this.rootView = rootView;
    this.clTitle = clTitle;
    this.rbDark = rbDark;
    this.rbLight = rbLight;
    this.rbSystem = rbSystem;
    this.tvDark = tvDark;
    this.tvLight = tvLight;
    this.tvSystem = tvSystem;
    this.vClose = vClose;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Equivalent to inflating with no parent and no attachment; the caller must add getRoot() to a
   * container itself.
   */
  @NonNull
  public static DialogThemeSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogThemeSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_theme_setting, parent, false);
    // When attachToParent is true, parent must be non-null or addView throws NullPointerException;
    // when it is false, parent only shapes the root's LayoutParams.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogThemeSettingBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its field name.
    int id;
    String missingId;
    missingId: {
      id = R.id.cl_title;
      ConstraintLayout clTitle = rootView.findViewById(id);
      if (clTitle == null) {
        missingId = "clTitle";
        break missingId;
      }

      // If the layout had no rb_dark, clTitle would be found and the break would set missingId to
      // "rbDark". rbLight through vClose would then never be searched.
      id = R.id.rb_dark;
      RadioButton rbDark = rootView.findViewById(id);
      if (rbDark == null) {
        missingId = "rbDark";
        break missingId;
      }

      id = R.id.rb_light;
      RadioButton rbLight = rootView.findViewById(id);
      if (rbLight == null) {
        missingId = "rbLight";
        break missingId;
      }

      id = R.id.rb_system;
      RadioButton rbSystem = rootView.findViewById(id);
      if (rbSystem == null) {
        missingId = "rbSystem";
        break missingId;
      }

      id = R.id.tv_dark;
      TextView tvDark = rootView.findViewById(id);
      if (tvDark == null) {
        missingId = "tvDark";
        break missingId;
      }

      id = R.id.tv_light;
      TextView tvLight = rootView.findViewById(id);
      if (tvLight == null) {
        missingId = "tvLight";
        break missingId;
      }

      id = R.id.tv_system;
      TextView tvSystem = rootView.findViewById(id);
      if (tvSystem == null) {
        missingId = "tvSystem";
        break missingId;
      }

      id = R.id.v_close;
      View vClose = rootView.findViewById(id);
      if (vClose == null) {
        missingId = "vClose";
        break missingId;
      }

      return new DialogThemeSettingBinding((ConstraintLayout) rootView, clTitle, rbDark, rbLight,
          rbSystem, tvDark, tvLight, tvSystem, vClose);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
