/*
 * Binds the dialog_operating_material layout: three action buttons, a quantity field with plus and
 * minus image buttons, several constraint containers, and text views for goods, batch, date,
 * number, quantity and unit details. An instance comes from inflate, which builds the layout and
 * passes its root to bind, or from bind directly on an existing view. bind finds each view by id
 * in a fixed order and throws on the first one that is absent, so every public field of a
 * constructed instance is non-null. No state is held beyond these final references.
 */
package com.bratanex.printer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.bratanex.printer.R;

public final class DialogOperatingMaterialBinding implements ViewBinding {
  /**
   * Typed as LinearLayout because bind casts the root to that type; reachable only through
   * getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnConfirm;

  @NonNull
  public final Button btnRunOut;

  @NonNull
  public final Button btnScrap;

  /**
   * The three ConstraintLayout fields are containers; they are bound like any other view and must
   * exist in the layout.
   */
  @NonNull
  public final ConstraintLayout clOperating;

  @NonNull
  public final ConstraintLayout clQuantity;

  @NonNull
  public final ConstraintLayout clUnit;

  /**
   * An AppCompatEditText rather than a plain EditText, so callers can use the AppCompat methods on
   * it without a cast.
   */
  @NonNull
  public final AppCompatEditText etQuantity;

  /**
   * The add and minus controls are ImageButtons, unlike the three text Buttons above.
   */
  @NonNull
  public final ImageButton ibtnQuantityAdd;

  @NonNull
  public final ImageButton ibtnQuantityMinus;

  /**
   * Typed only as View, so callers must cast it before using any subclass methods; a wrong cast
   * fails at runtime.
   */
  @NonNull
  public final View icDown;

  @NonNull
  public final TextView tvBatchNumber;

  @NonNull
  public final TextView tvBatchNumberTitle;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvDateName;

  @NonNull
  public final TextView tvGoodsCustomName;

  @NonNull
  public final TextView tvGoodsName;

  @NonNull
  public final TextView tvNumber;

  @NonNull
  public final TextView tvNumberName;

  @NonNull
  public final TextView tvQuantity;

  @NonNull
  public final TextView tvStandardUnit;

  @NonNull
  public final TextView tvUnit;

  /**
   * Also typed as a plain View, with the same casting rule as icDown.
   */
  @NonNull
  public final View vLine;

  /**
   * Only bind calls this, once every argument has been confirmed non-null. Most parameters are
   * TextViews, so a reordering here that is not mirrored in bind would compile silently and bind
   * the wrong labels.
   */
  private DialogOperatingMaterialBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnConfirm, @NonNull Button btnRunOut, @NonNull Button btnScrap,
      @NonNull ConstraintLayout clOperating, @NonNull ConstraintLayout clQuantity,
      @NonNull ConstraintLayout clUnit, @NonNull AppCompatEditText etQuantity,
      @NonNull ImageButton ibtnQuantityAdd, @NonNull ImageButton ibtnQuantityMinus,
      @NonNull View icDown, @NonNull TextView tvBatchNumber, @NonNull TextView tvBatchNumberTitle,
      @NonNull TextView tvDate, @NonNull TextView tvDateName, @NonNull TextView tvGoodsCustomName,
      @NonNull TextView tvGoodsName, @NonNull TextView tvNumber, @NonNull TextView tvNumberName,
      @NonNull TextView tvQuantity, @NonNull TextView tvStandardUnit, @NonNull TextView tvUnit,
      @NonNull View vLine) {
    this.rootView = rootView;
    this.btnConfirm = btnConfirm;
    this.btnRunOut = btnRunOut;
    this.btnScrap = btnScrap;
    this.clOperating = clOperating;
    this.clQuantity = clQuantity;
    this.clUnit = clUnit;
    this.etQuantity = etQuantity;
    this.ibtnQuantityAdd = ibtnQuantityAdd;
    this.ibtnQuantityMinus = ibtnQuantityMinus;
    this.icDown = icDown;
    this.tvBatchNumber = tvBatchNumber;
    this.tvBatchNumberTitle = tvBatchNumberTitle;
    this.tvDate = tvDate;
    this.tvDateName = tvDateName;
    this.tvGoodsCustomName = tvGoodsCustomName;
    this.tvGoodsName = tvGoodsName;
    this.tvNumber = tvNumber;
    this.tvNumberName = tvNumberName;
    this.tvQuantity = tvQuantity;
    this.tvStandardUnit = tvStandardUnit;
    this.tvUnit = tvUnit;
    this.vLine = vLine;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the exact view bind was given, already cast, which is the ancestor of every bound
    // field.
    return rootView;
  }

  @NonNull
  public static DialogOperatingMaterialBinding inflate(@NonNull LayoutInflater inflater) {
    // Builds the layout with no parent: nothing is attached, and the root's layout parameters are
    // not resolved against a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogOperatingMaterialBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is forced to false even when a parent is given: the parent still guides the
    // layout parameters, but root stays the inflated view rather than becoming parent, which bind
    // needs for its cast and lookups.
    View root = inflater.inflate(R.layout.dialog_operating_material, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true, otherwise this throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogOperatingMaterialBinding bind(@NonNull View rootView) {
    // Each lookup records the field name so the exception can report the first missing view.
    String missingName;
    // A failed lookup breaks to the throw after this block; reaching the end of the block proves
    // that all twenty-two views were found.
    missingId: {
      missingName = "btnConfirm";
      // findViewById searches rootView and its descendants, returning null if no view has this id.
      Button btnConfirm = rootView.findViewById(R.id.btn_confirm);
      if (btnConfirm == null) {
        break missingId;
      }

      missingName = "btnRunOut";
      Button btnRunOut = rootView.findViewById(R.id.btn_run_out);
      if (btnRunOut == null) {
        break missingId;
      }

      missingName = "btnScrap";
      Button btnScrap = rootView.findViewById(R.id.btn_scrap);
      if (btnScrap == null) {
        break missingId;
      }

      missingName = "clOperating";
      ConstraintLayout clOperating = rootView.findViewById(R.id.cl_operating);
      if (clOperating == null) {
        break missingId;
      }

      missingName = "clQuantity";
      ConstraintLayout clQuantity = rootView.findViewById(R.id.cl_quantity);
      if (clQuantity == null) {
        break missingId;
      }

      missingName = "clUnit";
      ConstraintLayout clUnit = rootView.findViewById(R.id.cl_unit);
      if (clUnit == null) {
        break missingId;
      }

      missingName = "etQuantity";
      AppCompatEditText etQuantity = rootView.findViewById(R.id.et_quantity);
      if (etQuantity == null) {
        break missingId;
      }

      missingName = "ibtnQuantityAdd";
      ImageButton ibtnQuantityAdd = rootView.findViewById(R.id.ibtn_quantity_add);
      if (ibtnQuantityAdd == null) {
        break missingId;
      }

      missingName = "ibtnQuantityMinus";
      ImageButton ibtnQuantityMinus = rootView.findViewById(R.id.ibtn_quantity_minus);
      if (ibtnQuantityMinus == null) {
        break missingId;
      }

      missingName = "icDown";
      // Found as a plain View; no type is checked here beyond the id match.
      View icDown = rootView.findViewById(R.id.ic_down);
      if (icDown == null) {
        break missingId;
      }

      missingName = "tvBatchNumber";
      TextView tvBatchNumber = rootView.findViewById(R.id.tv_batch_number);
      if (tvBatchNumber == null) {
        break missingId;
      }

      missingName = "tvBatchNumberTitle";
      TextView tvBatchNumberTitle = rootView.findViewById(R.id.tv_batch_number_title);
      if (tvBatchNumberTitle == null) {
        break missingId;
      }

      missingName = "tvDate";
      TextView tvDate = rootView.findViewById(R.id.tv_date);
      if (tvDate == null) {
        break missingId;
      }

      missingName = "tvDateName";
      TextView tvDateName = rootView.findViewById(R.id.tv_date_name);
      if (tvDateName == null) {
        break missingId;
      }

      missingName = "tvGoodsCustomName";
      TextView tvGoodsCustomName = rootView.findViewById(R.id.tv_goods_custom_name);
      if (tvGoodsCustomName == null) {
        break missingId;
      }

      // Example: if tv_goods_name is missing, missingName is "tvGoodsName" when the break fires,
      // and tvNumber and the later views are never looked up.
      missingName = "tvGoodsName";
      TextView tvGoodsName = rootView.findViewById(R.id.tv_goods_name);
      if (tvGoodsName == null) {
        break missingId;
      }

      missingName = "tvNumber";
      TextView tvNumber = rootView.findViewById(R.id.tv_number);
      if (tvNumber == null) {
        break missingId;
      }

      missingName = "tvNumberName";
      TextView tvNumberName = rootView.findViewById(R.id.tv_number_name);
      if (tvNumberName == null) {
        break missingId;
      }

      missingName = "tvQuantity";
      TextView tvQuantity = rootView.findViewById(R.id.tv_quantity);
      if (tvQuantity == null) {
        break missingId;
      }

      missingName = "tvStandardUnit";
      TextView tvStandardUnit = rootView.findViewById(R.id.tv_standard_unit);
      if (tvStandardUnit == null) {
        break missingId;
      }

      missingName = "tvUnit";
      TextView tvUnit = rootView.findViewById(R.id.tv_unit);
      if (tvUnit == null) {
        break missingId;
      }

      missingName = "vLine";
      View vLine = rootView.findViewById(R.id.v_line);
      if (vLine == null) {
        break missingId;
      }

      // If the root is not a LinearLayout, this cast throws ClassCastException after the lookups
      // have passed.
      return new DialogOperatingMaterialBinding((LinearLayout) rootView, btnConfirm, btnRunOut,
          btnScrap, clOperating, clQuantity, clUnit, etQuantity, ibtnQuantityAdd, ibtnQuantityMinus,
          icDown, tvBatchNumber, tvBatchNumberTitle, tvDate, tvDateName, tvGoodsCustomName,
          tvGoodsName, tvNumber, tvNumberName, tvQuantity, tvStandardUnit, tvUnit, vLine);
    }
    // Reached only through a break; the message carries the field name of the first missing view
    // in lookup order, such as "Missing required view with ID: tvGoodsName".
    throw new NullPointerException("Missing required view with ID: ".concat(missingName));
  }
}
