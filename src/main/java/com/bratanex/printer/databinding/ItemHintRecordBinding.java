/*
 * Binds the item_hint_record layout, rooted in a LinearLayout, to fourteen typed fields covering
 * its containers, an edit text, two image buttons, two buttons and several text views. inflate
 * creates the tree and passes it to bind, which looks up each ID under the root in field order.
 * Only when all fourteen are found does bind call the private constructor. The first absent view
 * aborts binding with a NullPointerException naming its field, so callers never get an instance
 * with a missing reference.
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

public final class ItemHintRecordBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout clButton;

  @NonNull
  public final ConstraintLayout clQuantity;

  @NonNull
  public final ConstraintLayout clTitle;

  @NonNull
  public final AppCompatEditText etQuantity;

  @NonNull
  public final AppCompatImageButton ibtnNumberOfCopiesAdd;

  @NonNull
  public final AppCompatImageButton ibtnNumberOfCopiesMinus;

  @NonNull
  public final View select;

  @NonNull
  public final Button smallestUnit;

  @NonNull
  public final Button standardUnit;

  @NonNull
  public final TextView tvExpired;

  @NonNull
  public final TextView tvGoodsName;

  @NonNull
  public final TextView tvNumber;

  @NonNull
  public final TextView tvPrintTime;

  @NonNull
  public final TextView tvQuantity;

  private ItemHintRecordBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout clButton, @NonNull ConstraintLayout clQuantity,
      @NonNull ConstraintLayout clTitle, @NonNull AppCompatEditText etQuantity,
      @NonNull AppCompatImageButton ibtnNumberOfCopiesAdd,
      @NonNull AppCompatImageButton ibtnNumberOfCopiesMinus, @NonNull View select,
      @NonNull Button smallestUnit, @NonNull Button standardUnit, @NonNull TextView tvExpired,
      @NonNull TextView tvGoodsName, @NonNull TextView tvNumber, @NonNull TextView tvPrintTime,
      @NonNull TextView tvQuantity) {
    this.rootView = rootView;
    this.clButton = clButton;
    this.clQuantity = clQuantity;
    this.clTitle = clTitle;
    this.etQuantity = etQuantity;
    this.ibtnNumberOfCopiesAdd = ibtnNumberOfCopiesAdd;
    this.ibtnNumberOfCopiesMinus = ibtnNumberOfCopiesMinus;
    this.select = select;
    this.smallestUnit = smallestUnit;
    this.standardUnit = standardUnit;
    this.tvExpired = tvExpired;
    this.tvGoodsName = tvGoodsName;
    this.tvNumber = tvNumber;
    this.tvPrintTime = tvPrintTime;
    this.tvQuantity = tvQuantity;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Unlike the ConstraintLayout-rooted bindings beside it, this root is a LinearLayout, and
    // callers get it typed that way.
    return rootView;
  }

  @NonNull
  public static ItemHintRecordBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflating with no parent and no attach. The result is detached, and its root
    // layout params from the layout file are not resolved against a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHintRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflater returns the item root instead of the parent, which
    // is what bind must receive.
    View root = inflater.inflate(R.layout.item_hint_record, parent, false);
    // addView on a null parent throws, so a true flag requires a parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHintRecordBinding bind(@NonNull View rootView) {
    int id;
    // Field name of the first required view that is missing, reported in the exception
    String missingName;
    // Each step sets id and missingName before looking up, so a null result breaks out with
    // missingName naming the view that was not found, and later lookups are skipped.
    missingId: {
      id = R.id.cl_button;
      missingName = "clButton";
      ConstraintLayout clButton = rootView.findViewById(id);
      if (clButton == null) {
        break missingId;
      }

      id = R.id.cl_quantity;
      missingName = "clQuantity";
      ConstraintLayout clQuantity = rootView.findViewById(id);
      if (clQuantity == null) {
        break missingId;
      }

      id = R.id.cl_title;
      missingName = "clTitle";
      ConstraintLayout clTitle = rootView.findViewById(id);
      if (clTitle == null) {
        break missingId;
      }

      id = R.id.et_quantity;
      missingName = "etQuantity";
      // The result is cast to AppCompatEditText at assignment, so a plain EditText under
      // et_quantity would throw ClassCastException.
      AppCompatEditText etQuantity = rootView.findViewById(id);
      if (etQuantity == null) {
        break missingId;
      }

      id = R.id.ibtn_number_of_copies_add;
      missingName = "ibtnNumberOfCopiesAdd";
      AppCompatImageButton ibtnNumberOfCopiesAdd = rootView.findViewById(id);
      if (ibtnNumberOfCopiesAdd == null) {
        break missingId;
      }

      id = R.id.ibtn_number_of_copies_minus;
      missingName = "ibtnNumberOfCopiesMinus";
      AppCompatImageButton ibtnNumberOfCopiesMinus = rootView.findViewById(id);
      if (ibtnNumberOfCopiesMinus == null) {
        break missingId;
      }

      id = R.id.select;
      missingName = "select";
      // select is kept as a plain View, so any view type under that ID is accepted, and callers
      // must cast if they need more.
      View select = rootView.findViewById(id);
      if (select == null) {
        break missingId;
      }

      id = R.id.smallest_unit;
      missingName = "smallestUnit";
      Button smallestUnit = rootView.findViewById(id);
      if (smallestUnit == null) {
        break missingId;
      }

      id = R.id.standard_unit;
      missingName = "standardUnit";
      Button standardUnit = rootView.findViewById(id);
      if (standardUnit == null) {
        break missingId;
      }

      id = R.id.tv_expired;
      missingName = "tvExpired";
      TextView tvExpired = rootView.findViewById(id);
      if (tvExpired == null) {
        break missingId;
      }

      id = R.id.tv_goods_name;
      missingName = "tvGoodsName";
      TextView tvGoodsName = rootView.findViewById(id);
      if (tvGoodsName == null) {
        break missingId;
      }

      id = R.id.tv_number;
      missingName = "tvNumber";
      TextView tvNumber = rootView.findViewById(id);
      if (tvNumber == null) {
        break missingId;
      }

      id = R.id.tv_print_time;
      missingName = "tvPrintTime";
      TextView tvPrintTime = rootView.findViewById(id);
      if (tvPrintTime == null) {
        break missingId;
      }

      id = R.id.tv_quantity;
      missingName = "tvQuantity";
      TextView tvQuantity = rootView.findViewById(id);
      if (tvQuantity == null) {
        break missingId;
      }

      // The root must itself be a LinearLayout; any other root type makes this cast throw
      // ClassCastException.
      return new ItemHintRecordBinding((LinearLayout) rootView, clButton, clQuantity, clTitle,
          etQuantity, ibtnNumberOfCopiesAdd, ibtnNumberOfCopiesMinus, select, smallestUnit,
          standardUnit, tvExpired, tvGoodsName, tvNumber, tvPrintTime, tvQuantity);
    }
    // Example: if cl_button through ibtn_number_of_copies_minus are found but select is missing,
    // the message ends in select and no binding is built.
    throw new NullPointerException("Missing required view with ID: ".concat(missingName));
  }
}
