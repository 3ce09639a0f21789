/*
 * Gives typed access to every view in the dialog_print layout so callers do not look views up
 * themselves. Either inflate overload builds the view tree and passes its root to bind. bind
 * resolves each view by its resource ID and stops at the first one it cannot find, throwing with
 * that view's field name. When all are found, bind passes them to the private constructor, which
 * only stores them in final fields. After that, getRoot and the public fields return the same view
 * objects for as long as the binding instance lives.
 */
package com.bratanex.printer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.bratanex.printer.R;
import com.hjq.shape.layout.ShapeLinearLayout;
import com.hjq.shape.view.ShapeEditText;

/**
 * Instances can only come from bind, directly or through inflate, so every instance has all of its
 * fields set to non-null views. All fields are final, so a binding never points at a different
 * view after construction.
 */
public final class DialogPrintBinding implements ViewBinding {
  /**
   * This field is private and read through getRoot. It is typed LinearLayout because bind casts
   * the root view to that type before calling the constructor.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Bound from R.id.btn_cancel. Like every public field here, it is resolved once in bind and then
   * read directly, with no further lookups.
   */
  @NonNull
  public final AppCompatButton btnCancel;

  @NonNull
  public final AppCompatButton btnConfirm;

  /**
   * btnKey0 to btnKey9 come from the IDs btn_key_0 to btn_key_9. Their declaration order here is
   * not numeric: btnKey1 and btnKey2 come before the btnKey2x group, and btnKey3 to btnKey9 come
   * after it.
   */
  @NonNull
  public final AppCompatButton btnKey0;

  /**
   * This is the only key typed as plain Button rather than AppCompatButton. Code that uses it can
   * rely only on the Button API, and the view found for btn_key_1 must be a Button or a subclass
   * of it.
   */
  @NonNull
  public final Button btnKey1;

  @NonNull
  public final AppCompatButton btnKey2;

  /**
   * btnKey20 to btnKey29 map to btn_key2_0 to btn_key2_9, the second keypad group. They are not
   * keys twenty to twenty-nine. For example, btnKey23 is R.id.btn_key2_3: the field name is
   * "btnKey2" followed by the digit 3.
   */
  @NonNull
  public final AppCompatButton btnKey20;

  @NonNull
  public final AppCompatButton btnKey21;

  @NonNull
  public final AppCompatButton btnKey22;

  @NonNull
  public final AppCompatButton btnKey23;

  @NonNull
  public final AppCompatButton btnKey24;

  @NonNull
  public final AppCompatButton btnKey25;

  @NonNull
  public final AppCompatButton btnKey26;

  @NonNull
  public final AppCompatButton btnKey27;

  @NonNull
  public final AppCompatButton btnKey28;

  @NonNull
  public final AppCompatButton btnKey29;

  @NonNull
  public final AppCompatButton btnKey3;

  @NonNull
  public final AppCompatButton btnKey4;

  @NonNull
  public final AppCompatButton btnKey5;

  @NonNull
  public final AppCompatButton btnKey6;

  @NonNull
  public final AppCompatButton btnKey7;

  @NonNull
  public final AppCompatButton btnKey8;

  @NonNull
  public final AppCompatButton btnKey9;

  /**
   * Bound from R.id.btn_use_up_and_print.
   */
  @NonNull
  public final AppCompatButton btnUseUpAndPrint;

  /**
   * The cl-prefixed fields are ConstraintLayout, except clKeyboard and clKeyboard2, which are
   * declared as LinearLayout.
   */
  @NonNull
  public final ConstraintLayout clCopies;

  @NonNull
  public final ConstraintLayout clDateTime;

  @NonNull
  public final ConstraintLayout clFork;

  /**
   * Typed LinearLayout despite its prefix. If the view with ID cl_keyboard is not a LinearLayout
   * or a subclass, the assignment in bind fails with a ClassCastException instead of a
   * missing-view error.
   */
  @NonNull
  public final LinearLayout clKeyboard;

  /**
   * Bound from R.id.cl_keyboard_2, the container paired with clKeyboard. Like clKeyboard, it is
   * typed LinearLayout.
   */
  @NonNull
  public final LinearLayout clKeyboard2;

  @NonNull
  public final ConstraintLayout clNumberOfCopies;

  @NonNull
  public final ConstraintLayout clProducer;

  @NonNull
  public final ConstraintLayout clQuantity;

  @NonNull
  public final ConstraintLayout clQuantityTitle;

  @NonNull
  public final ConstraintLayout clRemark;

  @NonNull
  public final ConstraintLayout clRemarkContent;

  @NonNull
  public final ConstraintLayout clTitle;

  @NonNull
  public final ConstraintLayout clUnit;

  /**
   * Declared as Button. Only the Button and TextView API is available through this field, and the
   * view with ID ed_content must be a Button or a subclass.
   */
  @NonNull
  public final Button edContent;

  /**
   * A ShapeEditText from the shape view library, bound from R.id.et_custom_name.
   */
  @NonNull
  public final ShapeEditText etCustomName;

  /**
   * etNumberOfCopies and etQuantity are AppCompatEditText fields bound from et_number_of_copies
   * and et_quantity.
   */
  @NonNull
  public final AppCompatEditText etNumberOfCopies;

  @NonNull
  public final AppCompatEditText etQuantity;

  /**
   * The four image buttons are bound in pairs, an add and a minus for number of copies and an add
   * and a minus for quantity. No click behaviour is attached here.
   */
  @NonNull
  public final AppCompatImageButton ibtnNumberOfCopiesAdd;

  @NonNull
  public final AppCompatImageButton ibtnNumberOfCopiesMinus;

  @NonNull
  public final AppCompatImageButton ibtnQuantityAdd;

  @NonNull
  public final AppCompatImageButton ibtnQuantityMinus;

  /**
   * Typed as plain View, so any view class with ID ic_down satisfies bind. Only the View API is
   * available through it.
   */
  @NonNull
  public final View icDown;

  @NonNull
  public final ImageView ivCustomContent;

  @NonNull
  public final LinearLayout llBatch;

  /**
   * Typed ConstraintLayout, although its prefix matches the LinearLayout fields llBatch and
   * llPrint.
   */
  @NonNull
  public final ConstraintLayout llCustomName;

  /**
   * A ShapeLinearLayout from the shape layout library, bound from R.id.ll_custom_name_search_list.
   */
  @NonNull
  public final ShapeLinearLayout llCustomNameSearchList;

  @NonNull
  public final LinearLayout llPrint;

  /**
   * The RecyclerView fields are only located here. No adapter or layout manager is set on them in
   * this class.
   */
  @NonNull
  public final RecyclerView rcvBatch;

  @NonNull
  public final RecyclerView rcvProducer;

  @NonNull
  public final RecyclerView rcvShelfLifeStatus;

  @NonNull
  public final RecyclerView rcvUnit;

  /**
   * Uses the rv prefix, unlike the other RecyclerView fields. It is bound from
   * R.id.rv_custom_name_search.
   */
  @NonNull
  public final RecyclerView rvCustomNameSearch;

  /**
   * Bound from R.id.space. It is typed android.widget.Space, so a view of another class under that
   * ID fails the cast in bind.
   */
  @NonNull
  public final Space space;

  @NonNull
  public final TextView tvCustomNameTitle;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvEstimate;

  @NonNull
  public final TextView tvEstimate2;

  @NonNull
  public final TextView tvGoodsName;

  @NonNull
  public final TextView tvHelpInfo;

  @NonNull
  public final TextView tvInfo;

  @NonNull
  public final TextView tvNumberOfCopies;

  @NonNull
  public final TextView tvProducer;

  @NonNull
  public final TextView tvQuantity;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvTitleInfo;

  @NonNull
  public final TextView tvTitles;

  @NonNull
  public final TextView tvUnit;

  @NonNull
  public final TextView tvUnitName;

  /**
   * Uses the tx prefix rather than tv. It is bound from R.id.tx_remark.
   */
  @NonNull
  public final TextView txRemark;

  /**
   * vClearIcon, vClearIcon2, vFork and vProducer are all typed as plain View, so bind accepts a
   * view of any class under their IDs.
   */
  @NonNull
  public final View vClearIcon;

  @NonNull
  public final View vClearIcon2;

  @NonNull
  public final View vFork;

  @NonNull
  public final View vProducer;

  /**
   * Private and called only at the end of bind. Many parameters share a type, so swapping two
   * arguments of the same type in that call would still compile and silently put views in the
   * wrong fields. The argument order there must keep matching this parameter list.
   */
  private DialogPrintBinding(@NonNull LinearLayout rootView, @NonNull AppCompatButton btnCancel,
      @NonNull AppCompatButton btnConfirm, @NonNull AppCompatButton btnKey0,
      @NonNull Button btnKey1, @NonNull AppCompatButton btnKey2, @NonNull AppCompatButton btnKey20,
      @NonNull AppCompatButton btnKey21, @NonNull AppCompatButton btnKey22,
      @NonNull AppCompatButton btnKey23, @NonNull AppCompatButton btnKey24,
      @NonNull AppCompatButton btnKey25, @NonNull AppCompatButton btnKey26,
      @NonNull AppCompatButton btnKey27, @NonNull AppCompatButton btnKey28,
      @NonNull AppCompatButton btnKey29, @NonNull AppCompatButton btnKey3,
      @NonNull AppCompatButton btnKey4, @NonNull AppCompatButton btnKey5,
      @NonNull AppCompatButton btnKey6, @NonNull AppCompatButton btnKey7,
      @NonNull AppCompatButton btnKey8, @NonNull AppCompatButton btnKey9,
      @NonNull AppCompatButton btnUseUpAndPrint, @NonNull ConstraintLayout clCopies,
      @NonNull ConstraintLayout clDateTime, @NonNull ConstraintLayout clFork,
      @NonNull LinearLayout clKeyboard, @NonNull LinearLayout clKeyboard2,
      @NonNull ConstraintLayout clNumberOfCopies, @NonNull ConstraintLayout clProducer,
      @NonNull ConstraintLayout clQuantity, @NonNull ConstraintLayout clQuantityTitle,
      @NonNull ConstraintLayout clRemark, @NonNull ConstraintLayout clRemarkContent,
      @NonNull ConstraintLayout clTitle, @NonNull ConstraintLayout clUnit, @NonNull Button edContent,
      @NonNull ShapeEditText etCustomName, @NonNull AppCompatEditText etNumberOfCopies,
      @NonNull AppCompatEditText etQuantity, @NonNull AppCompatImageButton ibtnNumberOfCopiesAdd,
      @NonNull AppCompatImageButton ibtnNumberOfCopiesMinus,
      @NonNull AppCompatImageButton ibtnQuantityAdd,
      @NonNull AppCompatImageButton ibtnQuantityMinus, @NonNull View icDown,
      @NonNull ImageView ivCustomContent, @NonNull LinearLayout llBatch,
      @NonNull ConstraintLayout llCustomName,
      @NonNull ShapeLinearLayout llCustomNameSearchList, @NonNull LinearLayout llPrint,
      @NonNull RecyclerView rcvBatch, @NonNull RecyclerView rcvProducer,
      @NonNull RecyclerView rcvShelfLifeStatus, @NonNull RecyclerView rcvUnit,
      @NonNull RecyclerView rvCustomNameSearch, @NonNull Space space,
      @NonNull TextView tvCustomNameTitle, @NonNull TextView tvDate, @NonNull TextView tvEstimate,
      @NonNull TextView tvEstimate2, @NonNull TextView tvGoodsName, @NonNull TextView tvHelpInfo,
      @NonNull TextView tvInfo, @NonNull TextView tvNumberOfCopies, @NonNull TextView tvProducer,
      @NonNull TextView tvQuantity, @NonNull TextView tvTime, @NonNull TextView tvTitleInfo,
      @NonNull TextView tvTitles, @NonNull TextView tvUnit, @NonNull TextView tvUnitName,
      @NonNull TextView txRemark, @NonNull View vClearIcon, @NonNull View vClearIcon2,
      @NonNull View vFork, @NonNull View vProducer) {
    // The constructor only assigns. It performs no lookups, checks or listener setup, so the
    // non-null guarantee comes entirely from bind.
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnConfirm = btnConfirm;
    this.btnKey0 = btnKey0;
    this.btnKey1 = btnKey1;
    this.btnKey2 = btnKey2;
    this.btnKey20 = btnKey20;
    this.btnKey21 = btnKey21;
    this.btnKey22 = btnKey22;
    this.btnKey23 = btnKey23;
    this.btnKey24 = btnKey24;
    this.btnKey25 = btnKey25;
    this.btnKey26 = btnKey26;
    this.btnKey27 = btnKey27;
    this.btnKey28 = btnKey28;
    this.btnKey29 = btnKey29;
    this.btnKey3 = btnKey3;
    this.btnKey4 = btnKey4;
    this.btnKey5 = btnKey5;
    this.btnKey6 = btnKey6;
    this.btnKey7 = btnKey7;
    this.btnKey8 = btnKey8;
    this.btnKey9 = btnKey9;
    this.btnUseUpAndPrint = btnUseUpAndPrint;
    this.clCopies = clCopies;
    this.clDateTime = clDateTime;
    this.clFork = clFork;
    this.clKeyboard = clKeyboard;
    this.clKeyboard2 = clKeyboard2;
    this.clNumberOfCopies = clNumberOfCopies;
    this.clProducer = clProducer;
    this.clQuantity = clQuantity;
    this.clQuantityTitle = clQuantityTitle;
    this.clRemark = clRemark;
    this.clRemarkContent = clRemarkContent;
    this.clTitle = clTitle;
    this.clUnit = clUnit;
    this.edContent = edContent;
    this.etCustomName = etCustomName;
    this.etNumberOfCopies = etNumberOfCopies;
    this.etQuantity = etQuantity;
    this.ibtnNumberOfCopiesAdd = ibtnNumberOfCopiesAdd;
    this.ibtnNumberOfCopiesMinus = ibtnNumberOfCopiesMinus;
    this.ibtnQuantityAdd = ibtnQuantityAdd;
    this.ibtnQuantityMinus = ibtnQuantityMinus;
    this.icDown = icDown;
    this.ivCustomContent = ivCustomContent;
    this.llBatch = llBatch;
    this.llCustomName = llCustomName;
    this.llCustomNameSearchList = llCustomNameSearchList;
    this.llPrint = llPrint;
    this.rcvBatch = rcvBatch;
    this.rcvProducer = rcvProducer;
    this.rcvShelfLifeStatus = rcvShelfLifeStatus;
    this.rcvUnit = rcvUnit;
    this.rvCustomNameSearch = rvCustomNameSearch;
    this.space = space;
    this.tvCustomNameTitle = tvCustomNameTitle;
    this.tvDate = tvDate;
    this.tvEstimate = tvEstimate;
    this.tvEstimate2 = tvEstimate2;
    this.tvGoodsName = tvGoodsName;
    this.tvHelpInfo = tvHelpInfo;
    this.tvInfo = tvInfo;
    this.tvNumberOfCopies = tvNumberOfCopies;
    this.tvProducer = tvProducer;
    this.tvQuantity = tvQuantity;
    this.tvTime = tvTime;
    this.tvTitleInfo = tvTitleInfo;
    this.tvTitles = tvTitles;
    this.tvUnit = tvUnit;
    this.tvUnitName = tvUnitName;
    this.txRemark = txRemark;
    this.vClearIcon = vClearIcon;
    this.vClearIcon2 = vClearIcon2;
    this.vFork = vFork;
    this.vProducer = vProducer;
  }

  /**
   * Returns the exact view passed to bind, narrowed to LinearLayout. Callers use it, for example,
   * as the content view of the dialog.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Convenience overload that passes a null parent with no attach. Without a parent,
   * LayoutInflater does not create layout params for the root from its XML layout attributes.
   */
  @NonNull
  public static DialogPrintBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A non-null parent lets LayoutInflater build layout params for the root even when it is not
   * attached. If attachToParent is true, parent must be non-null, or addView throws a
   * NullPointerException.
   */
  @NonNull
  public static DialogPrintBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The attach flag passed to inflate is always false. With true, LayoutInflater would return
    // the parent instead of the inflated root, and bind would then search and cast the wrong view.
    View root = inflater.inflate(R.layout.dialog_print, parent, false);
    // Attaching is done by hand after inflating, so root stays the layout's own top view while the
    // caller's attach request is still honoured.
    if (attachToParent) {
      parent.addView(root);
    }
    // The layout was just inflated, so bind only throws here if dialog_print lacks one of the
    // expected IDs or uses an incompatible view class for one of them.
    return bind(root);
  }

  /**
   * Works on any view tree, not only one from inflate, as long as rootView is a LinearLayout and
   * its subtree contains every required ID. findViewById checks the view itself and its
   * descendants, and returns the first match for each ID.
   */
  @NonNull
  public static DialogPrintBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported by field name.
    String missingId;
    // The labeled block turns each failed lookup into a jump past the return statement straight to
    // the throw. This avoids nested ifs across all the lookups.
    missingId: {
      // missingId is set before each lookup, so when a break happens it already holds the name of
      // the view that was not found. The names are Java field names, not resource names.
      missingId = "btnCancel";
      // findViewById is generic, so the result is cast to the local variable's type. A view with
      // this ID but a different class throws a ClassCastException here instead of being reported
      // as missing.
      AppCompatButton btnCancel = rootView.findViewById(R.id.btn_cancel);
      if (btnCancel == null) {
        break missingId;
      }

      missingId = "btnConfirm";
      AppCompatButton btnConfirm = rootView.findViewById(R.id.btn_confirm);
      if (btnConfirm == null) {
        break missingId;
      }

      missingId = "btnKey0";
      AppCompatButton btnKey0 = rootView.findViewById(R.id.btn_key_0);
      if (btnKey0 == null) {
        break missingId;
      }

      missingId = "btnKey1";
      // The local variable here is a Button, matching the btnKey1 field, so any Button subclass
      // under btn_key_1 is accepted.
      Button btnKey1 = rootView.findViewById(R.id.btn_key_1);
      if (btnKey1 == null) {
        break missingId;
      }

      missingId = "btnKey2";
      AppCompatButton btnKey2 = rootView.findViewById(R.id.btn_key_2);
      if (btnKey2 == null) {
        break missingId;
      }

      missingId = "btnKey20";
      // Lookups run in field-declaration order, not key order, so btn_key2_0 is checked right
      // after btn_key_2. When several views are missing, only the first one in this sequence is
      // reported.
      AppCompatButton btnKey20 = rootView.findViewById(R.id.btn_key2_0);
      if (btnKey20 == null) {
        break missingId;
      }

      missingId = "btnKey21";
      AppCompatButton btnKey21 = rootView.findViewById(R.id.btn_key2_1);
      if (btnKey21 == null) {
        break missingId;
      }

      missingId = "btnKey22";
      AppCompatButton btnKey22 = rootView.findViewById(R.id.btn_key2_2);
      if (btnKey22 == null) {
        break missingId;
      }

      missingId = "btnKey23";
      AppCompatButton btnKey23 = rootView.findViewById(R.id.btn_key2_3);
      if (btnKey23 == null) {
        break missingId;
      }

      missingId = "btnKey24";
      AppCompatButton btnKey24 = rootView.findViewById(R.id.btn_key2_4);
      if (btnKey24 == null) {
        break missingId;
      }

      missingId = "btnKey25";
      AppCompatButton btnKey25 = rootView.findViewById(R.id.btn_key2_5);
      if (btnKey25 == null) {
        break missingId;
      }

      missingId = "btnKey26";
      AppCompatButton btnKey26 = rootView.findViewById(R.id.btn_key2_6);
      if (btnKey26 == null) {
        break missingId;
      }

      missingId = "btnKey27";
      AppCompatButton btnKey27 = rootView.findViewById(R.id.btn_key2_7);
      if (btnKey27 == null) {
        break missingId;
      }

      missingId = "btnKey28";
      AppCompatButton btnKey28 = rootView.findViewById(R.id.btn_key2_8);
      if (btnKey28 == null) {
        break missingId;
      }

      missingId = "btnKey29";
      AppCompatButton btnKey29 = rootView.findViewById(R.id.btn_key2_9);
      if (btnKey29 == null) {
        break missingId;
      }

      missingId = "btnKey3";
      AppCompatButton btnKey3 = rootView.findViewById(R.id.btn_key_3);
      if (btnKey3 == null) {
        break missingId;
      }

      missingId = "btnKey4";
      AppCompatButton btnKey4 = rootView.findViewById(R.id.btn_key_4);
      if (btnKey4 == null) {
        break missingId;
      }

      missingId = "btnKey5";
      AppCompatButton btnKey5 = rootView.findViewById(R.id.btn_key_5);
      if (btnKey5 == null) {
        break missingId;
      }

      missingId = "btnKey6";
      AppCompatButton btnKey6 = rootView.findViewById(R.id.btn_key_6);
      if (btnKey6 == null) {
        break missingId;
      }

      missingId = "btnKey7";
      AppCompatButton btnKey7 = rootView.findViewById(R.id.btn_key_7);
      if (btnKey7 == null) {
        break missingId;
      }

      missingId = "btnKey8";
      AppCompatButton btnKey8 = rootView.findViewById(R.id.btn_key_8);
      if (btnKey8 == null) {
        break missingId;
      }

      missingId = "btnKey9";
      AppCompatButton btnKey9 = rootView.findViewById(R.id.btn_key_9);
      if (btnKey9 == null) {
        break missingId;
      }

      missingId = "btnUseUpAndPrint";
      AppCompatButton btnUseUpAndPrint = rootView.findViewById(R.id.btn_use_up_and_print);
      if (btnUseUpAndPrint == null) {
        break missingId;
      }

      missingId = "clCopies";
      ConstraintLayout clCopies = rootView.findViewById(R.id.cl_copies);
      if (clCopies == null) {
        break missingId;
      }

      missingId = "clDateTime";
      ConstraintLayout clDateTime = rootView.findViewById(R.id.cl_date_time);
      if (clDateTime == null) {
        break missingId;
      }

      missingId = "clFork";
      ConstraintLayout clFork = rootView.findViewById(R.id.cl_fork);
      if (clFork == null) {
        break missingId;
      }

      missingId = "clKeyboard";
      // For cl_keyboard, a view that is present but is not a LinearLayout fails at this assignment
      // with a ClassCastException, not through missingId.
      LinearLayout clKeyboard = rootView.findViewById(R.id.cl_keyboard);
      if (clKeyboard == null) {
        break missingId;
      }

      missingId = "clKeyboard2";
      LinearLayout clKeyboard2 = rootView.findViewById(R.id.cl_keyboard_2);
      if (clKeyboard2 == null) {
        break missingId;
      }

      missingId = "clNumberOfCopies";
      ConstraintLayout clNumberOfCopies = rootView.findViewById(R.id.cl_number_of_copies);
      if (clNumberOfCopies == null) {
        break missingId;
      }

      missingId = "clProducer";
      ConstraintLayout clProducer = rootView.findViewById(R.id.cl_producer);
      if (clProducer == null) {
        break missingId;
      }

      missingId = "clQuantity";
      ConstraintLayout clQuantity = rootView.findViewById(R.id.cl_quantity);
      if (clQuantity == null) {
        break missingId;
      }

      missingId = "clQuantityTitle";
      ConstraintLayout clQuantityTitle = rootView.findViewById(R.id.cl_quantity_title);
      if (clQuantityTitle == null) {
        break missingId;
      }

      missingId = "clRemark";
      ConstraintLayout clRemark = rootView.findViewById(R.id.cl_remark);
      if (clRemark == null) {
        break missingId;
      }

      missingId = "clRemarkContent";
      ConstraintLayout clRemarkContent = rootView.findViewById(R.id.cl_remark_content);
      if (clRemarkContent == null) {
        break missingId;
      }

      missingId = "clTitle";
      ConstraintLayout clTitle = rootView.findViewById(R.id.cl_title);
      if (clTitle == null) {
        break missingId;
      }

      missingId = "clUnit";
      ConstraintLayout clUnit = rootView.findViewById(R.id.cl_unit);
      if (clUnit == null) {
        break missingId;
      }

      missingId = "edContent";
      // The local variable is typed Button to match the edContent field. Changing one without the
      // other would break either the cast here or the constructor call.
      Button edContent = rootView.findViewById(R.id.ed_content);
      if (edContent == null) {
        break missingId;
      }

      missingId = "etCustomName";
      ShapeEditText etCustomName = rootView.findViewById(R.id.et_custom_name);
      if (etCustomName == null) {
        break missingId;
      }

      missingId = "etNumberOfCopies";
      AppCompatEditText etNumberOfCopies = rootView.findViewById(R.id.et_number_of_copies);
      if (etNumberOfCopies == null) {
        break missingId;
      }

      missingId = "etQuantity";
      AppCompatEditText etQuantity = rootView.findViewById(R.id.et_quantity);
      if (etQuantity == null) {
        break missingId;
      }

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

      missingId = "ibtnQuantityAdd";
      AppCompatImageButton ibtnQuantityAdd = rootView.findViewById(R.id.ibtn_quantity_add);
      if (ibtnQuantityAdd == null) {
        break missingId;
      }

      missingId = "ibtnQuantityMinus";
      AppCompatImageButton ibtnQuantityMinus = rootView.findViewById(R.id.ibtn_quantity_minus);
      if (ibtnQuantityMinus == null) {
        break missingId;
      }

      missingId = "icDown";
      // Declared as View, so this lookup fails only when the ID is absent, never because of the
      // view's class.
      View icDown = rootView.findViewById(R.id.ic_down);
      if (icDown == null) {
        break missingId;
      }

      missingId = "ivCustomContent";
      ImageView ivCustomContent = rootView.findViewById(R.id.iv_custom_content);
      if (ivCustomContent == null) {
        break missingId;
      }

      missingId = "llBatch";
      LinearLayout llBatch = rootView.findViewById(R.id.ll_batch);
      if (llBatch == null) {
        break missingId;
      }

      missingId = "llCustomName";
      ConstraintLayout llCustomName = rootView.findViewById(R.id.ll_custom_name);
      if (llCustomName == null) {
        break missingId;
      }

      missingId = "llCustomNameSearchList";
      ShapeLinearLayout llCustomNameSearchList = rootView.findViewById(R.id.ll_custom_name_search_list);
      if (llCustomNameSearchList == null) {
        break missingId;
      }

      missingId = "llPrint";
      LinearLayout llPrint = rootView.findViewById(R.id.ll_print);
      if (llPrint == null) {
        break missingId;
      }

      missingId = "rcvBatch";
      RecyclerView rcvBatch = rootView.findViewById(R.id.rcv_batch);
      if (rcvBatch == null) {
        break missingId;
      }

      missingId = "rcvProducer";
      RecyclerView rcvProducer = rootView.findViewById(R.id.rcv_producer);
      if (rcvProducer == null) {
        break missingId;
      }

      missingId = "rcvShelfLifeStatus";
      RecyclerView rcvShelfLifeStatus = rootView.findViewById(R.id.rcv_shelf_life_status);
      if (rcvShelfLifeStatus == null) {
        break missingId;
      }

      missingId = "rcvUnit";
      RecyclerView rcvUnit = rootView.findViewById(R.id.rcv_unit);
      if (rcvUnit == null) {
        break missingId;
      }

      missingId = "rvCustomNameSearch";
      RecyclerView rvCustomNameSearch = rootView.findViewById(R.id.rv_custom_name_search);
      if (rvCustomNameSearch == null) {
        break missingId;
      }

      missingId = "space";
      // If R.id.space resolves to a view that is not a Space, the cast fails here.
      Space space = rootView.findViewById(R.id.space);
      if (space == null) {
        break missingId;
      }

      missingId = "tvCustomNameTitle";
      TextView tvCustomNameTitle = rootView.findViewById(R.id.tv_custom_name_title);
      if (tvCustomNameTitle == null) {
        break missingId;
      }

      missingId = "tvDate";
      TextView tvDate = rootView.findViewById(R.id.tv_date);
      if (tvDate == null) {
        break missingId;
      }

      missingId = "tvEstimate";
      TextView tvEstimate = rootView.findViewById(R.id.tv_estimate);
      if (tvEstimate == null) {
        break missingId;
      }

      missingId = "tvEstimate2";
      TextView tvEstimate2 = rootView.findViewById(R.id.tv_estimate2);
      if (tvEstimate2 == null) {
        break missingId;
      }

      missingId = "tvGoodsName";
      TextView tvGoodsName = rootView.findViewById(R.id.tv_goods_name);
      if (tvGoodsName == null) {
        break missingId;
      }

      missingId = "tvHelpInfo";
      TextView tvHelpInfo = rootView.findViewById(R.id.tv_help_info);
      if (tvHelpInfo == null) {
        break missingId;
      }

      missingId = "tvInfo";
      TextView tvInfo = rootView.findViewById(R.id.tv_info);
      if (tvInfo == null) {
        break missingId;
      }

      missingId = "tvNumberOfCopies";
      TextView tvNumberOfCopies = rootView.findViewById(R.id.tv_number_of_copies);
      if (tvNumberOfCopies == null) {
        break missingId;
      }

      missingId = "tvProducer";
      TextView tvProducer = rootView.findViewById(R.id.tv_producer);
      if (tvProducer == null) {
        break missingId;
      }

      missingId = "tvQuantity";
      TextView tvQuantity = rootView.findViewById(R.id.tv_quantity);
      if (tvQuantity == null) {
        break missingId;
      }

      missingId = "tvTime";
      TextView tvTime = rootView.findViewById(R.id.tv_time);
      if (tvTime == null) {
        break missingId;
      }

      missingId = "tvTitleInfo";
      TextView tvTitleInfo = rootView.findViewById(R.id.tv_title_info);
      if (tvTitleInfo == null) {
        break missingId;
      }

      missingId = "tvTitles";
      TextView tvTitles = rootView.findViewById(R.id.tv_titles);
      if (tvTitles == null) {
        break missingId;
      }

      missingId = "tvUnit";
      TextView tvUnit = rootView.findViewById(R.id.tv_unit);
      if (tvUnit == null) {
        break missingId;
      }

      missingId = "tvUnitName";
      TextView tvUnitName = rootView.findViewById(R.id.tv_unit_name);
      if (tvUnitName == null) {
        break missingId;
      }

      missingId = "txRemark";
      TextView txRemark = rootView.findViewById(R.id.tx_remark);
      if (txRemark == null) {
        break missingId;
      }

      missingId = "vClearIcon";
      View vClearIcon = rootView.findViewById(R.id.v_clear_icon);
      if (vClearIcon == null) {
        break missingId;
      }

      missingId = "vClearIcon2";
      View vClearIcon2 = rootView.findViewById(R.id.v_clear_icon_2);
      if (vClearIcon2 == null) {
        break missingId;
      }

      missingId = "vFork";
      View vFork = rootView.findViewById(R.id.v_fork);
      if (vFork == null) {
        break missingId;
      }

      missingId = "vProducer";
      // This is the last lookup. Reaching the statement after it means all of the required views
      // were found.
      View vProducer = rootView.findViewById(R.id.v_producer);
      if (vProducer == null) {
        break missingId;
      }

      // rootView is cast to LinearLayout only at this point, after all lookups succeed. A root of
      // another class makes bind throw a ClassCastException even when every child ID is present.
      return new DialogPrintBinding((LinearLayout) rootView, btnCancel, btnConfirm, btnKey0,
          btnKey1, btnKey2, btnKey20, btnKey21, btnKey22, btnKey23, btnKey24, btnKey25, btnKey26,
          btnKey27, btnKey28, btnKey29, btnKey3, btnKey4, btnKey5, btnKey6, btnKey7, btnKey8,
          btnKey9, btnUseUpAndPrint, clCopies, clDateTime, clFork, clKeyboard, clKeyboard2,
          clNumberOfCopies, clProducer, clQuantity, clQuantityTitle, clRemark, clRemarkContent,
          clTitle, clUnit, edContent, etCustomName, etNumberOfCopies, etQuantity,
          ibtnNumberOfCopiesAdd, ibtnNumberOfCopiesMinus, ibtnQuantityAdd, ibtnQuantityMinus, icDown,
          ivCustomContent, llBatch, llCustomName, llCustomNameSearchList, llPrint, rcvBatch,
          rcvProducer, rcvShelfLifeStatus, rcvUnit, rvCustomNameSearch, space, tvCustomNameTitle,
          tvDate, tvEstimate, tvEstimate2, tvGoodsName, tvHelpInfo, tvInfo, tvNumberOfCopies,
          tvProducer, tvQuantity, tvTime, tvTitleInfo, tvTitles, tvUnit, tvUnitName, txRemark,
          vClearIcon, vClearIcon2, vFork, vProducer);
    }
    // Reached only through a break. For example, if btn_key2_3 is absent, every earlier lookup
    // succeeds, missingId holds "btnKey23", and the message is "Missing required view with ID:
    // btnKey23".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
