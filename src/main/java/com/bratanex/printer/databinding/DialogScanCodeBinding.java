/*
 * Binds the dialog_scan_code layout, whose root is a ShapeConstraintLayout, and exposes its 26
 * child views as typed final fields. They are four buttons, three ConstraintLayouts, an
 * AppCompatEditText, two image buttons, a MaxHeightRecyclerView, a ShapeTextView, thirteen
 * TextViews and a plain View. Both inflate overloads pass the new root to bind, which finds the
 * children by id in field order and builds the binding only after all 26 are found. A missing view
 * stops binding with a NullPointerException naming its field, and a view of the wrong class fails
 * with ClassCastException.
 */
package com.bratanex.printer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.bratanex.printer.R;
import com.bratanex.printer.widget.MaxHeightRecyclerView;
import com.hjq.shape.layout.ShapeConstraintLayout;
import com.hjq.shape.view.ShapeTextView;

public final class DialogScanCodeBinding implements ViewBinding {
  /**
   * Typed as ShapeConstraintLayout rather than ConstraintLayout, so getRoot returns that class and
   * bind casts the root to it. A layout whose root is any other class fails at that cast.
   */
  @NonNull
  private final ShapeConstraintLayout rootView;

  /**
   * btnRunOut and btnScrap are AppCompatButton. smallestUnit and standardUnit below are declared
   * as plain Button, so those two ids accept any Button subclass in the layout.
   */
  @NonNull
  public final AppCompatButton btnRunOut;

  @NonNull
  public final AppCompatButton btnScrap;

  @NonNull
  public final ConstraintLayout clAction;

  @NonNull
  public final ConstraintLayout clButton;

  @NonNull
  public final ConstraintLayout clQuantity;

  /**
   * Declared as AppCompatEditText, a narrower type than the TextView fields, so the view under
   * et_quantity must be that class or a subclass. tvQuantity further down is a separate view under
   * its own id.
   */
  @NonNull
  public final AppCompatEditText etQuantity;

  @NonNull
  public final AppCompatImageButton ibtnNumberOfCopiesAdd;

  @NonNull
  public final AppCompatImageButton ibtnNumberOfCopiesMinus;

  /**
   * Declared with the MaxHeightRecyclerView class, so the layout must place that class or a
   * subclass under rv_record. Any other view class there fails the assignment in bind with
   * ClassCastException.
   */
  @NonNull
  public final MaxHeightRecyclerView rvRecord;

  @NonNull
  public final Button smallestUnit;

  @NonNull
  public final Button standardUnit;

  @NonNull
  public final TextView tvBatchNumber;

  @NonNull
  public final TextView tvBatchNumberTitle;

  /**
   * Unlike the other tv fields this is a ShapeTextView, so callers can use that class's members
   * directly. The layout must match, or binding fails.
   */
  @NonNull
  public final ShapeTextView tvExpirationStatus;

  @NonNull
  public final TextView tvExpirationTime;

  @NonNull
  public final TextView tvExpirationTimeTitle;

  @NonNull
  public final TextView tvGoodsCustomName;

  @NonNull
  public final TextView tvGoodsName;

  @NonNull
  public final TextView tvPrintTime;

  @NonNull
  public final TextView tvPrintTimeTitle;

  @NonNull
  public final TextView tvProducer;

  @NonNull
  public final TextView tvProducerTitle;

  @NonNull
  public final TextView tvQuantity;

  @NonNull
  public final TextView tvStatus;

  @NonNull
  public final TextView tvStatusTitle;

  /**
   * Typed as plain View, so any widget class under v_divider satisfies the lookup.
   */
  @NonNull
  public final View vDivider;

  /**
   * Private, so instances come only from bind, which passes non-null views in this parameter
   * order. Adding a view means changing the field, this parameter list and the bind lookups
   * together.
   */
  private DialogScanCodeBinding(@NonNull ShapeConstraintLayout rootView,
      @NonNull AppCompatButton btnRunOut, @NonNull AppCompatButton btnScrap,
      @NonNull ConstraintLayout clAction, @NonNull ConstraintLayout clButton,
      @NonNull ConstraintLayout clQuantity, @NonNull AppCompatEditText etQuantity,
      @NonNull AppCompatImageButton ibtnNumberOfCopiesAdd,
      @NonNull AppCompatImageButton ibtnNumberOfCopiesMinus,
      @NonNull MaxHeightRecyclerView rvRecord, @NonNull Button smallestUnit,
      @NonNull Button standardUnit, @NonNull TextView tvBatchNumber,
      @NonNull TextView tvBatchNumberTitle, @NonNull ShapeTextView tvExpirationStatus,
      @NonNull TextView tvExpirationTime, @NonNull TextView tvExpirationTimeTitle,
      @NonNull TextView tvGoodsCustomName, @NonNull TextView tvGoodsName,
      @NonNull TextView tvPrintTime, @NonNull TextView tvPrintTimeTitle,
      @NonNull TextView tvProducer, @NonNull TextView tvProducerTitle,
      @NonNull TextView tvQuantity, @NonNull TextView tvStatus, @NonNull TextView tvStatusTitle,
      @NonNull View vDivider) {
    this.rootView = rootView;
    this.btnRunOut = btnRunOut;
    this.btnScrap = btnScrap;
    this.clAction = clAction;
    this.clButton = clButton;
    this.clQuantity = clQuantity;
    this.etQuantity = etQuantity;
    this.ibtnNumberOfCopiesAdd = ibtnNumberOfCopiesAdd;
    this.ibtnNumberOfCopiesMinus = ibtnNumberOfCopiesMinus;
    this.rvRecord = rvRecord;
    this.smallestUnit = smallestUnit;
    this.standardUnit = standardUnit;
    this.tvBatchNumber = tvBatchNumber;
    this.tvBatchNumberTitle = tvBatchNumberTitle;
    this.tvExpirationStatus = tvExpirationStatus;
    this.tvExpirationTime = tvExpirationTime;
    this.tvExpirationTimeTitle = tvExpirationTimeTitle;
    this.tvGoodsCustomName = tvGoodsCustomName;
    this.tvGoodsName = tvGoodsName;
    this.tvPrintTime = tvPrintTime;
    this.tvPrintTimeTitle = tvPrintTimeTitle;
    this.tvProducer = tvProducer;
    this.tvProducerTitle = tvProducerTitle;
    this.tvQuantity = tvQuantity;
    this.tvStatus = tvStatus;
    this.tvStatusTitle = tvStatusTitle;
    this.vDivider = vDivider;
  }

  @Override
  @NonNull
  public ShapeConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogScanCodeBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent with no attaching returns the root detached and without container layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogScanCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater create layout params for the root
    // from that container without adding it. The addView below does the attaching and needs parent
    // to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_scan_code, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogScanCodeBinding bind(@NonNull View rootView) {
    // Breaks out with the field name of the first view that is missing.
    int id;
    String missingName;
    // Lookups follow field order, from btnRunOut first to vDivider last, and stop at the first
    // null. Example: if et_quantity and tv_status are both absent, the five checks before
    // etQuantity pass, the sixth breaks out, and the message reads "Missing required view with ID:
    // etQuantity". tv_status is never checked.
    missingId: {
      id = R.id.btn_run_out;
      missingName = "btnRunOut";
      AppCompatButton btnRunOut = rootView.findViewById(id);
      if (btnRunOut == null) {
        break missingId;
      }

      id = R.id.btn_scrap;
      missingName = "btnScrap";
      AppCompatButton btnScrap = rootView.findViewById(id);
      if (btnScrap == null) {
        break missingId;
      }

      id = R.id.cl_action;
      missingName = "clAction";
      ConstraintLayout clAction = rootView.findViewById(id);
      if (clAction == null) {
        break missingId;
      }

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

      id = R.id.et_quantity;
      missingName = "etQuantity";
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

      id = R.id.rv_record;
      missingName = "rvRecord";
      MaxHeightRecyclerView rvRecord = rootView.findViewById(id);
      if (rvRecord == null) {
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

      id = R.id.tv_batch_number;
      missingName = "tvBatchNumber";
      TextView tvBatchNumber = rootView.findViewById(id);
      if (tvBatchNumber == null) {
        break missingId;
      }

      id = R.id.tv_batch_number_title;
      missingName = "tvBatchNumberTitle";
      TextView tvBatchNumberTitle = rootView.findViewById(id);
      if (tvBatchNumberTitle == null) {
        break missingId;
      }

      // findViewById returns a generic type, so the class check happens on this assignment. A
      // plain TextView under tv_expiration_status throws ClassCastException here rather than
      // yielding null.
      id = R.id.tv_expiration_status;
      missingName = "tvExpirationStatus";
      ShapeTextView tvExpirationStatus = rootView.findViewById(id);
      if (tvExpirationStatus == null) {
        break missingId;
      }

      id = R.id.tv_expiration_time;
      missingName = "tvExpirationTime";
      TextView tvExpirationTime = rootView.findViewById(id);
      if (tvExpirationTime == null) {
        break missingId;
      }

      id = R.id.tv_expiration_time_title;
      missingName = "tvExpirationTimeTitle";
      TextView tvExpirationTimeTitle = rootView.findViewById(id);
      if (tvExpirationTimeTitle == null) {
        break missingId;
      }

      id = R.id.tv_goods_custom_name;
      missingName = "tvGoodsCustomName";
      TextView tvGoodsCustomName = rootView.findViewById(id);
      if (tvGoodsCustomName == null) {
        break missingId;
      }

      id = R.id.tv_goods_name;
      missingName = "tvGoodsName";
      TextView tvGoodsName = rootView.findViewById(id);
      if (tvGoodsName == null) {
        break missingId;
      }

      id = R.id.tv_print_time;
      missingName = "tvPrintTime";
      TextView tvPrintTime = rootView.findViewById(id);
      if (tvPrintTime == null) {
        break missingId;
      }

      id = R.id.tv_print_time_title;
      missingName = "tvPrintTimeTitle";
      TextView tvPrintTimeTitle = rootView.findViewById(id);
      if (tvPrintTimeTitle == null) {
        break missingId;
      }

      id = R.id.tv_producer;
      missingName = "tvProducer";
      TextView tvProducer = rootView.findViewById(id);
      if (tvProducer == null) {
        break missingId;
      }

      id = R.id.tv_producer_title;
      missingName = "tvProducerTitle";
      TextView tvProducerTitle = rootView.findViewById(id);
      if (tvProducerTitle == null) {
        break missingId;
      }

      id = R.id.tv_quantity;
      missingName = "tvQuantity";
      TextView tvQuantity = rootView.findViewById(id);
      if (tvQuantity == null) {
        break missingId;
      }

      id = R.id.tv_status;
      missingName = "tvStatus";
      TextView tvStatus = rootView.findViewById(id);
      if (tvStatus == null) {
        break missingId;
      }

      id = R.id.tv_status_title;
      missingName = "tvStatusTitle";
      TextView tvStatusTitle = rootView.findViewById(id);
      if (tvStatusTitle == null) {
        break missingId;
      }

      // This is the last check. Once vDivider resolves, all 26 locals are non-null, so the
      // construction below never gets a null view.
      id = R.id.v_divider;
      missingName = "vDivider";
      View vDivider = rootView.findViewById(id);
      if (vDivider == null) {
        break missingId;
      }

      // The cast applies to the view passed to bind, not to a child. bind therefore accepts only
      // this layout's own root, or another ShapeConstraintLayout holding the same ids.
      return new DialogScanCodeBinding((ShapeConstraintLayout) rootView, btnRunOut, btnScrap,
          clAction, clButton, clQuantity, etQuantity, ibtnNumberOfCopiesAdd,
          ibtnNumberOfCopiesMinus, rvRecord, smallestUnit, standardUnit, tvBatchNumber,
          tvBatchNumberTitle, tvExpirationStatus, tvExpirationTime, tvExpirationTimeTitle,
          tvGoodsCustomName, tvGoodsName, tvPrintTime, tvPrintTimeTitle, tvProducer, tvProducerTitle,
          tvQuantity, tvStatus, tvStatusTitle, vDivider);
    }
    // missingName was set just before the failing lookup, so the message gives the Java field
    // name, such as "tvProducerTitle", not the resource name tv_producer_title.
    throw new NullPointerException("Missing required view with ID: ".concat(missingName));
  }
}
