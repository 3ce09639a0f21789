/*
 * Binds the dialog_printer_select layout: a ConstraintLayout root with a title container, four
 * radio buttons each paired with a TextView, and a close view. inflate builds the layout and
 * passes the root to bind, which resolves each view by id. bind returns an instance only when all
 * ten lookups succeed, so the public fields are never null. The binding exposes the radio buttons
 * individually; any grouping or exclusive selection between them is left to callers or to the
 * layout.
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

public final class DialogPrinterSelectBinding implements ViewBinding {
  /**
   * Typed as ConstraintLayout because bind casts the root to it; exposed only through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clTitle;

  /**
   * The first of four RadioButton fields; the four TextView fields below follow the same naming,
   * one per button.
   */
  @NonNull
  public final RadioButton rbtnHanYin;

  @NonNull
  public final RadioButton rbtnJiaBo;

  @NonNull
  public final RadioButton rbtnSunmi;

  @NonNull
  public final RadioButton rbtnTianZhiHe;

  @NonNull
  public final TextView tvHanYin;

  @NonNull
  public final TextView tvJiaBo;

  @NonNull
  public final TextView tvSunmi;

  @NonNull
  public final TextView tvTianZhiHe;

  /**
   * Typed only as View, so using subclass methods requires a cast that can fail at runtime.
   */
  @NonNull
  public final View vClose;

  /**
   * Only bind constructs this. The radio button and text view parameters come in four same-typed
   * pairs, so a reordering not mirrored in bind would compile but bind the wrong views.
   */
  private DialogPrinterSelectBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clTitle, @NonNull RadioButton rbtnHanYin,
      @NonNull RadioButton rbtnJiaBo, @NonNull RadioButton rbtnSunmi,
      @NonNull RadioButton rbtnTianZhiHe, @NonNull TextView tvHanYin, @NonNull TextView tvJiaBo,
      @NonNull TextView tvSunmi, @NonNull TextView tvTianZhiHe, @NonNull View vClose) {
    this.rootView = rootView;
    this.clTitle = clTitle;
    this.rbtnHanYin = rbtnHanYin;
    this.rbtnJiaBo = rbtnJiaBo;
    this.rbtnSunmi = rbtnSunmi;
    this.rbtnTianZhiHe = rbtnTianZhiHe;
    this.tvHanYin = tvHanYin;
    this.tvJiaBo = tvJiaBo;
    this.tvSunmi = tvSunmi;
    this.tvTianZhiHe = tvTianZhiHe;
    this.vClose = vClose;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the view that bind received, which contains every bound field.
    return rootView;
  }

  @NonNull
  public static DialogPrinterSelectBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so nothing is attached and the root's layout parameters are not resolved
    // against a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPrinterSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater size layout parameters for parent
    // while still returning the inflated root itself.
    View root = inflater.inflate(R.layout.dialog_printer_select, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null, otherwise this throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPrinterSelectBinding bind(@NonNull View rootView) {
    // Each lookup records the field name so the exception can report the first missing view.
    String missingName;
    // The first lookup that returns null breaks out of this block to the throw, and the views
    // after it are not searched.
    missingId: {
      missingName = "clTitle";
      // findViewById searches rootView and its descendants and gives null if no view has this id.
      ConstraintLayout clTitle = rootView.findViewById(R.id.cl_title);
      if (clTitle == null) {
        break missingId;
      }

      missingName = "rbtnHanYin";
      RadioButton rbtnHanYin = rootView.findViewById(R.id.rbtn_han_yin);
      if (rbtnHanYin == null) {
        break missingId;
      }

      missingName = "rbtnJiaBo";
      RadioButton rbtnJiaBo = rootView.findViewById(R.id.rbtn_jia_bo);
      if (rbtnJiaBo == null) {
        break missingId;
      }

      missingName = "rbtnSunmi";
      RadioButton rbtnSunmi = rootView.findViewById(R.id.rbtn_sunmi);
      if (rbtnSunmi == null) {
        break missingId;
      }

      // Example: if the first three radio buttons exist but rbtn_tian_zhi_he does not, the break
      // fires here with missingName "rbtnTianZhiHe".
      missingName = "rbtnTianZhiHe";
      RadioButton rbtnTianZhiHe = rootView.findViewById(R.id.rbtn_tian_zhi_he);
      if (rbtnTianZhiHe == null) {
        break missingId;
      }

      missingName = "tvHanYin";
      TextView tvHanYin = rootView.findViewById(R.id.tv_han_yin);
      if (tvHanYin == null) {
        break missingId;
      }

      missingName = "tvJiaBo";
      TextView tvJiaBo = rootView.findViewById(R.id.tv_jia_bo);
      if (tvJiaBo == null) {
        break missingId;
      }

      missingName = "tvSunmi";
      TextView tvSunmi = rootView.findViewById(R.id.tv_sunmi);
      if (tvSunmi == null) {
        break missingId;
      }

      missingName = "tvTianZhiHe";
      TextView tvTianZhiHe = rootView.findViewById(R.id.tv_tian_zhi_he);
      if (tvTianZhiHe == null) {
        break missingId;
      }

      missingName = "vClose";
      View vClose = rootView.findViewById(R.id.v_close);
      if (vClose == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout makes this cast throw ClassCastException.
      return new DialogPrinterSelectBinding((ConstraintLayout) rootView, clTitle, rbtnHanYin,
          rbtnJiaBo, rbtnSunmi, rbtnTianZhiHe, tvHanYin, tvJiaBo, tvSunmi, tvTianZhiHe, vClose);
    }
    // missingName names the field of the view that was not found, not its resource id.
    throw new NullPointerException("Missing required view with ID: ".concat(missingName));
  }
}
