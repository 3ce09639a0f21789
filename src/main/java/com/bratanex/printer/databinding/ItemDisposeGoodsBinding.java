/*
 * Binds the item_dispose_goods layout, a ConstraintLayout root with sixteen child views: three
 * ConstraintLayouts, an AppCompatEditText, two AppCompatImageButtons, a plain View, a
 * LinearLayout, two Buttons and six TextViews. inflate creates the root and passes it to bind,
 * which checks each child by id in declaration order. A binding is built only when all sixteen are
 * present. The first absent one ends the search, and its field name goes into the thrown
 * NullPointerException. Callers then reach every child through the public final fields.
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
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.bratanex.printer.R;

public final class ItemDisposeGoodsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clButton;

  @NonNull
  public final ConstraintLayout clQuantity;

  @NonNull
  public final ConstraintLayout clSelect;

  /**
   * Typed as AppCompatEditText rather than a plain TextView, so callers reach its editable text
   * directly.
   */
  @NonNull
  public final AppCompatEditText etQuantity;

  @NonNull
  public final AppCompatImageButton ibtnNumberOfCopiesAdd;

  @NonNull
  public final AppCompatImageButton ibtnNumberOfCopiesMinus;

  /**
   * Plain View, the only child here not given a widget type.
   */
  @NonNull
  public final View select;

  @NonNull
  public final LinearLayout show;

  @NonNull
  public final Button smallestUnit;

  @NonNull
  public final Button standardUnit;

  @NonNull
  public final TextView tvCustomName;

  @NonNull
  public final TextView tvExpired;

  @NonNull
  public final TextView tvMaterial;

  @NonNull
  public final TextView tvNumber;

  @NonNull
  public final TextView tvPrintTime;

  @NonNull
  public final TextView tvQuantity;

  /**
   * Private and reached only from bind, so every field set here was checked non-null before the
   * call.
   */
  private ItemDisposeGoodsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clButton, @NonNull ConstraintLayout clQuantity,
      @NonNull ConstraintLayout clSelect, @NonNull AppCompatEditText etQuantity,
      @NonNull AppCompatImageButton ibtnNumberOfCopiesAdd,
      @NonNull AppCompatImageButton ibtnNumberOfCopiesMinus, @NonNull View select,
      @NonNull LinearLayout show, @NonNull Button smallestUnit, @NonNull Button standardUnit,
      @NonNull TextView tvCustomName, @NonNull TextView tvExpired, @NonNull TextView tvMaterial,
      @NonNull TextView tvNumber, @NonNull TextView tvPrintTime, @NonNull TextView tvQuantity) {
    this.rootView = rootView;
    this.clButton = clButton;
    this.clQuantity = clQuantity;
    this.clSelect = clSelect;
    this.etQuantity = etQuantity;
    this.ibtnNumberOfCopiesAdd = ibtnNumberOfCopiesAdd;
    this.ibtnNumberOfCopiesMinus = ibtnNumberOfCopiesMinus;
    this.select = select;
    this.show = show;
    this.smallestUnit = smallestUnit;
    this.standardUnit = standardUnit;
    this.tvCustomName = tvCustomName;
    this.tvExpired = tvExpired;
    this.tvMaterial = tvMaterial;
    this.tvNumber = tvNumber;
    this.tvPrintTime = tvPrintTime;
    this.tvQuantity = tvQuantity;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDisposeGoodsBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form with no parent: the view is neither attached nor given parent-based layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDisposeGoodsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is given so the inflater can create layout params suited to it, but attachToRoot is
    // false. The view is added on the next line only if attachToParent is true, and then parent
    // must be non-null.
    View root = inflater.inflate(R.layout.item_dispose_goods, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDisposeGoodsBinding bind(@NonNull View rootView) {
    // Each lookup records its field name so a missing view can be reported.
    String missingId;
    // Checks run in field order, sixteen in all. Each step sets missingId before its lookup, so a
    // break always carries the name of the view that just came back null.
    missingId: {
      missingId = "clButton";
      ConstraintLayout clButton = rootView.findViewById(R.id.cl_button);
      if (clButton == null) {
        break missingId;
      }

      missingId = "clQuantity";
      ConstraintLayout clQuantity = rootView.findViewById(R.id.cl_quantity);
      if (clQuantity == null) {
        break missingId;
      }

      missingId = "clSelect";
      ConstraintLayout clSelect = rootView.findViewById(R.id.cl_select);
      if (clSelect == null) {
        break missingId;
      }

      missingId = "etQuantity";
      AppCompatEditText etQuantity = rootView.findViewById(R.id.et_quantity);
      if (etQuantity == null) {
        break missingId;
      }

      // Example: with the first four views present and ibtn_number_of_copies_add absent, missingId
      // is "ibtnNumberOfCopiesAdd" at the break. The remaining eleven lookups never run, and the
      // exception text is "Missing required view with ID: ibtnNumberOfCopiesAdd".
      missingId = "ibtnNumberOfCopiesAdd";
      AppCompatImageButton ibtnNumberOfCopiesAdd = rootView.findViewById(R.id.ibtn_number_of_copies_add);
      if (ibtnNumberOfCopiesAdd == null) {
        break missingId;
      }

      missingId = "ibtnNumberOfCopiesMinus";
      AppCompatImageButton ibtnNumberOfCopiesMinus = rootView.findViewById(R.id.ibtn_number_of_copies_minus);
      if (ibtnNumberOfCopiesMinus == null) {
        break missingId;
      }

      // findViewById searches the root and its descendants, so a match on select anywhere under
      // the root satisfies this check.
      missingId = "select";
      View select = rootView.findViewById(R.id.select);
      if (select == null) {
        break missingId;
      }

      missingId = "show";
      LinearLayout show = rootView.findViewById(R.id.show);
      if (show == null) {
        break missingId;
      }

      missingId = "smallestUnit";
      Button smallestUnit = rootView.findViewById(R.id.smallest_unit);
      if (smallestUnit == null) {
        break missingId;
      }

      missingId = "standardUnit";
      Button standardUnit = rootView.findViewById(R.id.standard_unit);
      if (standardUnit == null) {
        break missingId;
      }

      missingId = "tvCustomName";
      TextView tvCustomName = rootView.findViewById(R.id.tv_custom_name);
      if (tvCustomName == null) {
        break missingId;
      }

      missingId = "tvExpired";
      TextView tvExpired = rootView.findViewById(R.id.tv_expired);
      if (tvExpired == null) {
        break missingId;
      }

      missingId = "tvMaterial";
      TextView tvMaterial = rootView.findViewById(R.id.tv_material);
      if (tvMaterial == null) {
        break missingId;
      }

      missingId = "tvNumber";
      TextView tvNumber = rootView.findViewById(R.id.tv_number);
      if (tvNumber == null) {
        break missingId;
      }

      missingId = "tvPrintTime";
      TextView tvPrintTime = rootView.findViewById(R.id.tv_print_time);
      if (tvPrintTime == null) {
        break missingId;
      }

      missingId = "tvQuantity";
      TextView tvQuantity = rootView.findViewById(R.id.tv_quantity);
      if (tvQuantity == null) {
        break missingId;
      }

      // The root itself is cast rather than looked up, so the layout's top element must be a
      // ConstraintLayout or this line throws ClassCastException.
      return new ItemDisposeGoodsBinding((ConstraintLayout) rootView, clButton, clQuantity,
          clSelect, etQuantity, ibtnNumberOfCopiesAdd, ibtnNumberOfCopiesMinus, select, show,
          smallestUnit, standardUnit, tvCustomName, tvExpired, tvMaterial, tvNumber, tvPrintTime,
          tvQuantity);
    }
    // Reached only through a break, since every successful path returns above.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
