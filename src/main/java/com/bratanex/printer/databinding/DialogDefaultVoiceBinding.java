/*
 * Binds the dialog_default_voice layout to a title area, the radio buttons rbBrand and rbDefault,
 * the text views tvBrand and tvDefault, and the close view vClose. Instances come from inflate,
 * which creates the ConstraintLayout root, or from bind on an already inflated view. bind looks up
 * eight child views by ID and builds the instance only if all are present.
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

public final class DialogDefaultVoiceBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clTitle;

  @NonNull
  public final ConstraintLayout constraintLayout6;

  @NonNull
  public final RadioButton rbBrand;

  @NonNull
  public final RadioButton rbDefault;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView tvBrand;

  @NonNull
  public final TextView tvDefault;

  /**
   * Typed as plain View, so only View methods such as setOnClickListener are available without a
   * cast.
   */
  @NonNull
  public final View vClose;

  /**
   * Private, so every instance passes through the null checks in bind.
   */
  private DialogDefaultVoiceBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clTitle, @NonNull ConstraintLayout constraintLayout6,
      @NonNull RadioButton rbBrand, @NonNull RadioButton rbDefault, @NonNull TextView title,
      @NonNull TextView tvBrand, @NonNull TextView tvDefault, @NonNull View vClose) {
    this.rootView = rootView;
    this.clTitle = clTitle;
    this.constraintLayout6 = constraintLayout6;
    this.rbBrand = rbBrand;
    this.rbDefault = rbDefault;
    this.title = title;
    this.tvBrand = tvBrand;
    this.tvDefault = tvDefault;
    this.vClose = vClose;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogDefaultVoiceBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogDefaultVoiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_default_voice, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogDefaultVoiceBinding bind(@NonNull View rootView) {
    String missingId;
    missingId: {
      missingId = "clTitle";
      // IDs are searched only within rootView, so the same ID names used by other dialog layouts
      // do not interfere.
      ConstraintLayout clTitle = rootView.findViewById(R.id.cl_title);
      if (clTitle == null) {
        break missingId;
      }

      missingId = "constraintLayout6";
      ConstraintLayout constraintLayout6 = rootView.findViewById(R.id.constraintLayout6);
      if (constraintLayout6 == null) {
        break missingId;
      }

      missingId = "rbBrand";
      RadioButton rbBrand = rootView.findViewById(R.id.rb_brand);
      if (rbBrand == null) {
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

      missingId = "tvBrand";
      TextView tvBrand = rootView.findViewById(R.id.tv_brand);
      if (tvBrand == null) {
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

      // All eight lookups succeeded; the cast requires the layout root to be a ConstraintLayout.
      return new DialogDefaultVoiceBinding((ConstraintLayout) rootView, clTitle, constraintLayout6,
          rbBrand, rbDefault, title, tvBrand, tvDefault, vClose);
    }
    // The message carries the name set just before the failed lookup; for example, it ends in
    // rbBrand when rb_brand is absent but the two layouts checked before it were found.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
