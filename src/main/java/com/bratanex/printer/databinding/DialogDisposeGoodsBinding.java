/*
 * Binds the dialog_dispose_goods layout, whose root is a LinearLayout, to fourteen typed child
 * views. These are the btnRunOut and btnScrap buttons, the clDue and clExp areas with their text
 * views, goodsName, a RecyclerView, a SmartRefreshLayout, a select-all button and a spinner.
 * inflate creates the root, and bind looks up each view by ID in declaration order, throwing on
 * the first one absent. The resulting fields are final and non-null, so callers can set adapters
 * and listeners on them without checks.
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
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.bratanex.printer.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class DialogDisposeGoodsBinding implements ViewBinding {
  /**
   * A LinearLayout, unlike most dialog roots here; getRoot returns this type and bind casts to it.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatButton btnRunOut;

  @NonNull
  public final AppCompatButton btnScrap;

  @NonNull
  public final ConstraintLayout clDue;

  @NonNull
  public final ConstraintLayout clExp;

  @NonNull
  public final TextView dueButton;

  @NonNull
  public final TextView expButton;

  @NonNull
  public final TextView goodsName;

  @NonNull
  public final ConstraintLayout linear;

  /**
   * No adapter or layout manager is set here; the RecyclerView shows no items until whoever uses
   * the binding supplies both.
   */
  @NonNull
  public final RecyclerView rcvGoods;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final Button selectAll;

  @NonNull
  public final AppCompatSpinner stateList;

  @NonNull
  public final TextView tvDueNum;

  @NonNull
  public final TextView tvExpNum;

  private DialogDisposeGoodsBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatButton btnRunOut, @NonNull AppCompatButton btnScrap,
      @NonNull ConstraintLayout clDue, @NonNull ConstraintLayout clExp, @NonNull TextView dueButton,
      @NonNull TextView expButton, @NonNull TextView goodsName, @NonNull ConstraintLayout linear,
      @NonNull RecyclerView rcvGoods, @NonNull SmartRefreshLayout refreshLayout,
      @NonNull Button selectAll, @NonNull AppCompatSpinner stateList, @NonNull TextView tvDueNum,
      @NonNull TextView tvExpNum) {
    this.rootView = rootView;
    this.btnRunOut = btnRunOut;
    this.btnScrap = btnScrap;
    this.clDue = clDue;
    this.clExp = clExp;
    this.dueButton = dueButton;
    this.expButton = expButton;
    this.goodsName = goodsName;
    this.linear = linear;
    this.rcvGoods = rcvGoods;
    this.refreshLayout = refreshLayout;
    this.selectAll = selectAll;
    this.stateList = stateList;
    this.tvDueNum = tvDueNum;
    this.tvExpNum = tvExpNum;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogDisposeGoodsBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflate: with no parent, the LinearLayout root gets no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogDisposeGoodsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_dispose_goods, parent, false);
    // The root is added by hand after a detached inflate, so parent must be non-null when
    // attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogDisposeGoodsBinding bind(@NonNull View rootView) {
    String missingId;
    // A labeled block: every failed lookup breaks to the throw after it, and only a complete run
    // reaches the return.
    missingId: {
      missingId = "btnRunOut";
      AppCompatButton btnRunOut = rootView.findViewById(R.id.btn_run_out);
      if (btnRunOut == null) {
        break missingId;
      }

      missingId = "btnScrap";
      AppCompatButton btnScrap = rootView.findViewById(R.id.btn_scrap);
      if (btnScrap == null) {
        break missingId;
      }

      missingId = "clDue";
      ConstraintLayout clDue = rootView.findViewById(R.id.cl_due);
      if (clDue == null) {
        break missingId;
      }

      missingId = "clExp";
      ConstraintLayout clExp = rootView.findViewById(R.id.cl_exp);
      if (clExp == null) {
        break missingId;
      }

      missingId = "dueButton";
      TextView dueButton = rootView.findViewById(R.id.due_button);
      if (dueButton == null) {
        break missingId;
      }

      missingId = "expButton";
      TextView expButton = rootView.findViewById(R.id.exp_button);
      if (expButton == null) {
        break missingId;
      }

      missingId = "goodsName";
      TextView goodsName = rootView.findViewById(R.id.goods_name);
      if (goodsName == null) {
        break missingId;
      }

      missingId = "linear";
      ConstraintLayout linear = rootView.findViewById(R.id.linear);
      if (linear == null) {
        break missingId;
      }

      missingId = "rcvGoods";
      RecyclerView rcvGoods = rootView.findViewById(R.id.rcv_goods);
      if (rcvGoods == null) {
        break missingId;
      }

      missingId = "refreshLayout";
      // findViewById returns whatever type the caller expects without checking it, so a view of
      // another class under this ID fails with a ClassCastException rather than a break.
      SmartRefreshLayout refreshLayout = rootView.findViewById(R.id.refreshLayout);
      if (refreshLayout == null) {
        break missingId;
      }

      missingId = "selectAll";
      Button selectAll = rootView.findViewById(R.id.select_all);
      if (selectAll == null) {
        break missingId;
      }

      missingId = "stateList";
      // Looked up as AppCompatSpinner, so a view under this ID that is not one fails the
      // assignment as described above.
      AppCompatSpinner stateList = rootView.findViewById(R.id.state_list);
      if (stateList == null) {
        break missingId;
      }

      missingId = "tvDueNum";
      TextView tvDueNum = rootView.findViewById(R.id.tv_due_num);
      if (tvDueNum == null) {
        break missingId;
      }

      missingId = "tvExpNum";
      TextView tvExpNum = rootView.findViewById(R.id.tv_exp_num);
      if (tvExpNum == null) {
        break missingId;
      }

      // The cast needs the layout root to be a LinearLayout; a ConstraintLayout root here would
      // throw ClassCastException.
      return new DialogDisposeGoodsBinding((LinearLayout) rootView, btnRunOut, btnScrap, clDue,
          clExp, dueButton, expButton, goodsName, linear, rcvGoods, refreshLayout, selectAll,
          stateList, tvDueNum, tvExpNum);
    }
    // Names only the first missing view: if both selectAll and tvExpNum are absent, the message
    // ends in selectAll.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
