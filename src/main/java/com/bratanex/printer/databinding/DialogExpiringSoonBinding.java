/*
 * Binds the dialog_expiring_soon layout, rooted at a LinearLayout, to twenty-eight typed child
 * views so dialog code can reach its buttons, text fields, checkbox and nested layouts without
 * lookups of its own. inflate inflates the layout unattached, optionally adds it to a parent, and
 * passes the root to bind. bind walks the ids in the same order as the fields and constructor
 * parameters and stops at the first absent id with an exception that names the field. Only when
 * all twenty-eight are found does it build the binding. Every field is final and set once in the
 * private constructor.
 */
package com.bratanex.printer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.bratanex.printer.R;

public final class DialogExpiringSoonBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatButton btnRunOut;

  @NonNull
  public final AppCompatButton btnScrap;

  @NonNull
  public final CheckBox checked;

  @NonNull
  public final ConstraintLayout clButton;

  @NonNull
  public final ConstraintLayout clQuantity;

  @NonNull
  public final ConstraintLayout clTitle;

  /**
   * Typed AppCompatEditText rather than EditText, so the view with id et_quantity must be that
   * class or a subclass, or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final AppCompatEditText etQuantity;

  @NonNull
  public final AppCompatImageButton ibtnNumberOfCopiesAdd;

  @NonNull
  public final AppCompatImageButton ibtnNumberOfCopiesMinus;

  @NonNull
  public final TextView jump;

  /**
   * Typed ConstraintLayout; bind expects the view with id linear to be one.
   */
  @NonNull
  public final ConstraintLayout linear;

  @NonNull
  public final TextView logPr;

  @NonNull
  public final TextView prompt;

  /**
   * Typed as plain View, so any view class carrying id select satisfies bind and only its absence
   * can fail.
   */
  @NonNull
  public final View select;

  @NonNull
  public final Button selectAll;

  @NonNull
  public final LinearLayout show;

  @NonNull
  public final Button smallestUnit;

  @NonNull
  public final Button standardUnit;

  @NonNull
  public final TextView tvBatchNumber;

  @NonNull
  public final TextView tvExpired;

  @NonNull
  public final TextView tvGoodsCustomName;

  @NonNull
  public final TextView tvGoodsName;

  @NonNull
  public final TextView tvNumber;

  @NonNull
  public final TextView tvPrintTime;

  @NonNull
  public final TextView tvQuantity;

  @NonNull
  public final TextView tvTitle;

  /**
   * view2 and view3 are plain View as well, so bind checks only that they exist.
   */
  @NonNull
  public final View view2;

  @NonNull
  public final View view3;

  /**
   * Argument order in bind must match this parameter order. Many parameters share a type, such as
   * the twelve TextViews, so a swap would still compile but put the wrong view in a field.
   */
  private DialogExpiringSoonBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatButton btnRunOut, @NonNull AppCompatButton btnScrap,
      @NonNull CheckBox checked, @NonNull ConstraintLayout clButton,
      @NonNull ConstraintLayout clQuantity, @NonNull ConstraintLayout clTitle,
      @NonNull AppCompatEditText etQuantity, @NonNull AppCompatImageButton ibtnNumberOfCopiesAdd,
      @NonNull AppCompatImageButton ibtnNumberOfCopiesMinus, @NonNull TextView jump,
      @NonNull ConstraintLayout linear, @NonNull TextView logPr, @NonNull TextView prompt,
      @NonNull View select, @NonNull Button selectAll, @NonNull LinearLayout show,
      @NonNull Button smallestUnit, @NonNull Button standardUnit, @NonNull TextView tvBatchNumber,
      @NonNull TextView tvExpired, @NonNull TextView tvGoodsCustomName,
      @NonNull TextView tvGoodsName, @NonNull TextView tvNumber, @NonNull TextView tvPrintTime,
      @NonNull TextView tvQuantity, @NonNull TextView tvTitle, @NonNull View view2,
      @NonNull View view3) {
    this.rootView = rootView;
    this.btnRunOut = btnRunOut;
    this.btnScrap = btnScrap;
    this.checked = checked;
    this.clButton = clButton;
    this.clQuantity = clQuantity;
    this.clTitle = clTitle;
    this.etQuantity = etQuantity;
    this.ibtnNumberOfCopiesAdd = ibtnNumberOfCopiesAdd;
    this.ibtnNumberOfCopiesMinus = ibtnNumberOfCopiesMinus;
    this.jump = jump;
    this.linear = linear;
    this.logPr = logPr;
    this.prompt = prompt;
    this.select = select;
    this.selectAll = selectAll;
    this.show = show;
    this.smallestUnit = smallestUnit;
    this.standardUnit = standardUnit;
    this.tvBatchNumber = tvBatchNumber;
    this.tvExpired = tvExpired;
    this.tvGoodsCustomName = tvGoodsCustomName;
    this.tvGoodsName = tvGoodsName;
    this.tvNumber = tvNumber;
    this.tvPrintTime = tvPrintTime;
    this.tvQuantity = tvQuantity;
    this.tvTitle = tvTitle;
    this.view2 = view2;
    this.view3 = view3;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogExpiringSoonBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and without attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogExpiringSoonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps root as the layout's own top view, which bind needs; a parent only lends layout
    // params here.
    View root = inflater.inflate(R.layout.dialog_expiring_soon, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when attachToParent is true, otherwise addView throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogExpiringSoonBinding bind(@NonNull View rootView) {
    // Set just before each lookup so the throw names the failed one. With only tv_expired absent,
    // nineteen lookups succeed and the message ends in tvExpired; later ids are not checked.
    String missingName;
    missingId: {
      missingName = "btnRunOut";
      AppCompatButton btnRunOut = rootView.findViewById(R.id.btn_run_out);
      if (btnRunOut == null) {
        break missingId;
      }

      missingName = "btnScrap";
      AppCompatButton btnScrap = rootView.findViewById(R.id.btn_scrap);
      if (btnScrap == null) {
        break missingId;
      }

      missingName = "checked";
      CheckBox checked = rootView.findViewById(R.id.checked);
      if (checked == null) {
        break missingId;
      }

      missingName = "clButton";
      ConstraintLayout clButton = rootView.findViewById(R.id.cl_button);
      if (clButton == null) {
        break missingId;
      }

      missingName = "clQuantity";
      ConstraintLayout clQuantity = rootView.findViewById(R.id.cl_quantity);
      if (clQuantity == null) {
        break missingId;
      }

      missingName = "clTitle";
      ConstraintLayout clTitle = rootView.findViewById(R.id.cl_title);
      if (clTitle == null) {
        break missingId;
      }

      missingName = "etQuantity";
      AppCompatEditText etQuantity = rootView.findViewById(R.id.et_quantity);
      if (etQuantity == null) {
        break missingId;
      }

      missingName = "ibtnNumberOfCopiesAdd";
      // The message uses the camel-case field name, so a missing ibtn_number_of_copies_add is
      // reported as ibtnNumberOfCopiesAdd.
      AppCompatImageButton ibtnNumberOfCopiesAdd = rootView.findViewById(R.id.ibtn_number_of_copies_add);
      if (ibtnNumberOfCopiesAdd == null) {
        break missingId;
      }

      missingName = "ibtnNumberOfCopiesMinus";
      AppCompatImageButton ibtnNumberOfCopiesMinus = rootView.findViewById(R.id.ibtn_number_of_copies_minus);
      if (ibtnNumberOfCopiesMinus == null) {
        break missingId;
      }

      missingName = "jump";
      TextView jump = rootView.findViewById(R.id.jump);
      if (jump == null) {
        break missingId;
      }

      missingName = "linear";
      ConstraintLayout linear = rootView.findViewById(R.id.linear);
      if (linear == null) {
        break missingId;
      }

      missingName = "logPr";
      TextView logPr = rootView.findViewById(R.id.log_pr);
      if (logPr == null) {
        break missingId;
      }

      missingName = "prompt";
      TextView prompt = rootView.findViewById(R.id.prompt);
      if (prompt == null) {
        break missingId;
      }

      missingName = "select";
      // Assigned as View, so no narrowing applies here and only a missing id can fail.
      View select = rootView.findViewById(R.id.select);
      if (select == null) {
        break missingId;
      }

      missingName = "selectAll";
      // Any Button subclass, such as AppCompatButton, passes; a view of another class with id
      // select_all throws ClassCastException on assignment.
      Button selectAll = rootView.findViewById(R.id.select_all);
      if (selectAll == null) {
        break missingId;
      }

      missingName = "show";
      LinearLayout show = rootView.findViewById(R.id.show);
      if (show == null) {
        break missingId;
      }

      missingName = "smallestUnit";
      Button smallestUnit = rootView.findViewById(R.id.smallest_unit);
      if (smallestUnit == null) {
        break missingId;
      }

      missingName = "standardUnit";
      Button standardUnit = rootView.findViewById(R.id.standard_unit);
      if (standardUnit == null) {
        break missingId;
      }

      missingName = "tvBatchNumber";
      TextView tvBatchNumber = rootView.findViewById(R.id.tv_batch_number);
      if (tvBatchNumber == null) {
        break missingId;
      }

      missingName = "tvExpired";
      TextView tvExpired = rootView.findViewById(R.id.tv_expired);
      if (tvExpired == null) {
        break missingId;
      }

      missingName = "tvGoodsCustomName";
      TextView tvGoodsCustomName = rootView.findViewById(R.id.tv_goods_custom_name);
      if (tvGoodsCustomName == null) {
        break missingId;
      }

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

      missingName = "tvPrintTime";
      TextView tvPrintTime = rootView.findViewById(R.id.tv_print_time);
      if (tvPrintTime == null) {
        break missingId;
      }

      missingName = "tvQuantity";
      TextView tvQuantity = rootView.findViewById(R.id.tv_quantity);
      if (tvQuantity == null) {
        break missingId;
      }

      missingName = "tvTitle";
      TextView tvTitle = rootView.findViewById(R.id.tv_title);
      if (tvTitle == null) {
        break missingId;
      }

      missingName = "view2";
      View view2 = rootView.findViewById(R.id.view2);
      if (view2 == null) {
        break missingId;
      }

      missingName = "view3";
      View view3 = rootView.findViewById(R.id.view3);
      if (view3 == null) {
        break missingId;
      }

      // Reached only when all twenty-eight lookups succeeded; the cast throws ClassCastException
      // if the root is not a LinearLayout.
      return new DialogExpiringSoonBinding((LinearLayout) rootView, btnRunOut, btnScrap, checked,
          clButton, clQuantity, clTitle, etQuantity, ibtnNumberOfCopiesAdd,
          ibtnNumberOfCopiesMinus, jump, linear, logPr, prompt, select, selectAll, show,
          smallestUnit, standardUnit, tvBatchNumber, tvExpired, tvGoodsCustomName, tvGoodsName,
          tvNumber, tvPrintTime, tvQuantity, tvTitle, view2, view3);
    }
    // Reachable only by a break, so missingName holds the field of the lookup that failed.
    throw new NullPointerException("Missing required view with ID: ".concat(missingName));
  }
}
