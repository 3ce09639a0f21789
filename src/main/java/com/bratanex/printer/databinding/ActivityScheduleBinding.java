/*
 * Holds typed references to the views of the activity_schedule layout, so callers can reach them
 * without doing their own ID lookups. A caller can inflate the layout through either inflate
 * method, both of which end in bind, or pass an already inflated view straight to bind. bind looks
 * up each required view by its R.id in a fixed order. The first absent view makes it throw instead
 * of returning a half-filled object. Once built, every public field is final and non-null, and
 * getRoot hands back the ConstraintLayout the lookups were made under.
 */
package com.bratanex.printer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.bratanex.printer.R;

public final class ActivityScheduleBinding implements ViewBinding {
  /**
   * Top-level view of the layout, kept private and exposed only through getRoot. bind fills it by
   * casting the view it was given, so it is the same object the child lookups were run against.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Each public field below is assigned once in the constructor from a lookup in bind that was
   * already checked against null. Callers may therefore use them without null checks for the life
   * of this object.
   */
  @NonNull
  public final ConstraintLayout bgGoodsBar;

  @NonNull
  public final ConstraintLayout clBgFinished;

  @NonNull
  public final ConstraintLayout clBgScraped;

  @NonNull
  public final ConstraintLayout clBgUnUse;

  @NonNull
  public final ConstraintLayout clMaterialName;

  @NonNull
  public final ConstraintLayout clStateChoose;

  @NonNull
  public final ConstraintLayout clSummary;

  @NonNull
  public final ConstraintLayout clTimeChoose;

  @NonNull
  public final ConstraintLayout clTitle;

  /**
   * Held as EditText, so the view under et_material_name must be an EditText or a subclass.
   * Otherwise the typed assignment in bind fails with a ClassCastException rather than the
   * missing-view error.
   */
  @NonNull
  public final EditText etMaterialName;

  @NonNull
  public final ImageView iclTimeChoose;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivFinished;

  /**
   * Unlike the other image views, this one and ivUnUse are typed as AppCompatImageView, so a plain
   * ImageView under their IDs would fail the typed assignment in bind.
   */
  @NonNull
  public final AppCompatImageView ivScraped;

  @NonNull
  public final AppCompatImageView ivUnUse;

  /**
   * Typed as RecyclerView, so the view found under rl_good_list must be that class or a subclass
   * of it.
   */
  @NonNull
  public final RecyclerView rlGoodList;

  @NonNull
  public final Spinner spinnerStateChoose;

  @NonNull
  public final SwipeRefreshLayout swRefresh;

  @NonNull
  public final TextView tvFinished;

  @NonNull
  public final TextView tvFinishedMark;

  @NonNull
  public final TextView tvFinishedRatio;

  @NonNull
  public final TextView tvGoodsName;

  @NonNull
  public final TextView tvNumber;

  @NonNull
  public final TextView tvPrintTime;

  @NonNull
  public final TextView tvScraped;

  @NonNull
  public final TextView tvScrapedMark;

  @NonNull
  public final TextView tvScrapedRatio;

  @NonNull
  public final TextView tvState;

  @NonNull
  public final TextView tvSummaryNum;

  @NonNull
  public final TextView tvSummaryNumTitle;

  @NonNull
  public final TextView tvTimeChoose;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvType;

  @NonNull
  public final TextView tvUnUse;

  @NonNull
  public final TextView tvUnUseMark;

  @NonNull
  public final TextView tvUnUseRatio;

  /**
   * Typed as plain View, so any kind of view under v_line satisfies bind; only its presence is
   * checked.
   */
  @NonNull
  public final View vLine;

  /**
   * Private, so bind is the only path that creates an instance. It stores the references as given
   * and does no checks of its own, relying on bind to have rejected nulls first.
   */
  private ActivityScheduleBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout bgGoodsBar, @NonNull ConstraintLayout clBgFinished,
      @NonNull ConstraintLayout clBgScraped, @NonNull ConstraintLayout clBgUnUse,
      @NonNull ConstraintLayout clMaterialName, @NonNull ConstraintLayout clStateChoose,
      @NonNull ConstraintLayout clSummary, @NonNull ConstraintLayout clTimeChoose,
      @NonNull ConstraintLayout clTitle, @NonNull EditText etMaterialName,
      @NonNull ImageView iclTimeChoose, @NonNull ImageView ivBack, @NonNull ImageView ivFinished,
      @NonNull AppCompatImageView ivScraped, @NonNull AppCompatImageView ivUnUse,
      @NonNull RecyclerView rlGoodList, @NonNull Spinner spinnerStateChoose,
      @NonNull SwipeRefreshLayout swRefresh, @NonNull TextView tvFinished,
      @NonNull TextView tvFinishedMark, @NonNull TextView tvFinishedRatio,
      @NonNull TextView tvGoodsName, @NonNull TextView tvNumber, @NonNull TextView tvPrintTime,
      @NonNull TextView tvScraped, @NonNull TextView tvScrapedMark, @NonNull TextView tvScrapedRatio,
      @NonNull TextView tvState, @NonNull TextView tvSummaryNum, @NonNull TextView tvSummaryNumTitle,
      @NonNull TextView tvTimeChoose, @NonNull TextView tvTitle, @NonNull TextView tvType,
      @NonNull TextView tvUnUse, @NonNull TextView tvUnUseMark, @NonNull TextView tvUnUseRatio,
      @NonNull View vLine) {
    this.rootView = rootView;
    this.bgGoodsBar = bgGoodsBar;
    this.clBgFinished = clBgFinished;
    this.clBgScraped = clBgScraped;
    this.clBgUnUse = clBgUnUse;
    this.clMaterialName = clMaterialName;
    this.clStateChoose = clStateChoose;
    this.clSummary = clSummary;
    this.clTimeChoose = clTimeChoose;
    this.clTitle = clTitle;
    this.etMaterialName = etMaterialName;
    this.iclTimeChoose = iclTimeChoose;
    this.ivBack = ivBack;
    this.ivFinished = ivFinished;
    this.ivScraped = ivScraped;
    this.ivUnUse = ivUnUse;
    this.rlGoodList = rlGoodList;
    this.spinnerStateChoose = spinnerStateChoose;
    this.swRefresh = swRefresh;
    this.tvFinished = tvFinished;
    this.tvFinishedMark = tvFinishedMark;
    this.tvFinishedRatio = tvFinishedRatio;
    this.tvGoodsName = tvGoodsName;
    this.tvNumber = tvNumber;
    this.tvPrintTime = tvPrintTime;
    this.tvScraped = tvScraped;
    this.tvScrapedMark = tvScrapedMark;
    this.tvScrapedRatio = tvScrapedRatio;
    this.tvState = tvState;
    this.tvSummaryNum = tvSummaryNum;
    this.tvSummaryNumTitle = tvSummaryNumTitle;
    this.tvTimeChoose = tvTimeChoose;
    this.tvTitle = tvTitle;
    this.tvType = tvType;
    this.tvUnUse = tvUnUse;
    this.tvUnUseMark = tvUnUseMark;
    this.tvUnUseRatio = tvUnUseRatio;
    this.vLine = vLine;
  }

  /**
   * Returns the root that bind cast to ConstraintLayout, which is the same view passed to bind or
   * produced by inflate.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment, so layout_ attributes on the root of
   * activity_schedule have no parent to resolve against. Use the three-argument form when a parent
   * is at hand.
   */
  @NonNull
  public static ActivityScheduleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates activity_schedule and binds it. When attachToParent is true, parent must be non-null,
   * since the root is added to it with addView.
   */
  @NonNull
  public static ActivityScheduleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attachToRoot false so it can supply LayoutParams for the root
    // while attachment stays under this method's control. inflate then returns the layout's own
    // root rather than the parent, which is what bind needs.
    View root = inflater.inflate(R.layout.activity_schedule, parent, false);
    // addView appends the root as the last child of parent, after it already carries the parent's
    // LayoutParams from inflation.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts a view inflated elsewhere. rootView must be a ConstraintLayout holding every ID
   * checked below, or the call throws.
   */
  @NonNull
  public static ActivityScheduleBinding bind(@NonNull View rootView) {
    int id;
    // Set only on a failed lookup, and to the field name rather than the resource name, so the
    // exception names the Java field.
    String missingName;
    // A labeled block used in place of nested ifs. Any failed lookup breaks out of it to the throw
    // below, while full success returns from inside it, so control reaches the throw only when
    // some view is missing.
    missingId: {
      // Lookups run in this fixed order and stop at the first absent view. If both bg_goods_bar
      // and v_line were missing, only bgGoodsBar would be reported.
      id = R.id.bg_goods_bar;
      // findViewById searches rootView and its descendants, and the result is cast to the declared
      // type on assignment.
      ConstraintLayout bgGoodsBar = rootView.findViewById(id);
      if (bgGoodsBar == null) {
        missingName = "bgGoodsBar";
        break missingId;
      }

      id = R.id.cl_bg_finished;
      ConstraintLayout clBgFinished = rootView.findViewById(id);
      if (clBgFinished == null) {
        missingName = "clBgFinished";
        break missingId;
      }

      id = R.id.cl_bg_scraped;
      ConstraintLayout clBgScraped = rootView.findViewById(id);
      if (clBgScraped == null) {
        missingName = "clBgScraped";
        break missingId;
      }

      id = R.id.cl_bg_un_use;
      ConstraintLayout clBgUnUse = rootView.findViewById(id);
      if (clBgUnUse == null) {
        missingName = "clBgUnUse";
        break missingId;
      }

      id = R.id.cl_material_name;
      ConstraintLayout clMaterialName = rootView.findViewById(id);
      if (clMaterialName == null) {
        missingName = "clMaterialName";
        break missingId;
      }

      id = R.id.cl_state_choose;
      ConstraintLayout clStateChoose = rootView.findViewById(id);
      if (clStateChoose == null) {
        missingName = "clStateChoose";
        break missingId;
      }

      id = R.id.cl_summary;
      ConstraintLayout clSummary = rootView.findViewById(id);
      if (clSummary == null) {
        missingName = "clSummary";
        break missingId;
      }

      id = R.id.cl_time_choose;
      ConstraintLayout clTimeChoose = rootView.findViewById(id);
      if (clTimeChoose == null) {
        missingName = "clTimeChoose";
        break missingId;
      }

      id = R.id.cl_title;
      ConstraintLayout clTitle = rootView.findViewById(id);
      if (clTitle == null) {
        missingName = "clTitle";
        break missingId;
      }

      id = R.id.et_material_name;
      EditText etMaterialName = rootView.findViewById(id);
      if (etMaterialName == null) {
        missingName = "etMaterialName";
        break missingId;
      }

      id = R.id.icl_time_choose;
      ImageView iclTimeChoose = rootView.findViewById(id);
      if (iclTimeChoose == null) {
        missingName = "iclTimeChoose";
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = rootView.findViewById(id);
      if (ivBack == null) {
        missingName = "ivBack";
        break missingId;
      }

      id = R.id.iv_finished;
      ImageView ivFinished = rootView.findViewById(id);
      if (ivFinished == null) {
        missingName = "ivFinished";
        break missingId;
      }

      id = R.id.iv_scraped;
      AppCompatImageView ivScraped = rootView.findViewById(id);
      if (ivScraped == null) {
        missingName = "ivScraped";
        break missingId;
      }

      id = R.id.iv_un_use;
      AppCompatImageView ivUnUse = rootView.findViewById(id);
      if (ivUnUse == null) {
        missingName = "ivUnUse";
        break missingId;
      }

      id = R.id.rl_good_list;
      RecyclerView rlGoodList = rootView.findViewById(id);
      if (rlGoodList == null) {
        missingName = "rlGoodList";
        break missingId;
      }

      id = R.id.spinner_state_choose;
      Spinner spinnerStateChoose = rootView.findViewById(id);
      if (spinnerStateChoose == null) {
        missingName = "spinnerStateChoose";
        break missingId;
      }

      id = R.id.sw_refresh;
      SwipeRefreshLayout swRefresh = rootView.findViewById(id);
      if (swRefresh == null) {
        missingName = "swRefresh";
        break missingId;
      }

      id = R.id.tv_finished;
      TextView tvFinished = rootView.findViewById(id);
      if (tvFinished == null) {
        missingName = "tvFinished";
        break missingId;
      }

      id = R.id.tv_finished_mark;
      TextView tvFinishedMark = rootView.findViewById(id);
      if (tvFinishedMark == null) {
        missingName = "tvFinishedMark";
        break missingId;
      }

      id = R.id.tv_finished_ratio;
      TextView tvFinishedRatio = rootView.findViewById(id);
      if (tvFinishedRatio == null) {
        missingName = "tvFinishedRatio";
        break missingId;
      }

      id = R.id.tv_goods_name;
      TextView tvGoodsName = rootView.findViewById(id);
      if (tvGoodsName == null) {
        missingName = "tvGoodsName";
        break missingId;
      }

      id = R.id.tv_number;
      TextView tvNumber = rootView.findViewById(id);
      if (tvNumber == null) {
        missingName = "tvNumber";
        break missingId;
      }

      id = R.id.tv_print_time;
      TextView tvPrintTime = rootView.findViewById(id);
      if (tvPrintTime == null) {
        missingName = "tvPrintTime";
        break missingId;
      }

      id = R.id.tv_scraped;
      TextView tvScraped = rootView.findViewById(id);
      if (tvScraped == null) {
        missingName = "tvScraped";
        break missingId;
      }

      id = R.id.tv_scraped_mark;
      TextView tvScrapedMark = rootView.findViewById(id);
      if (tvScrapedMark == null) {
        missingName = "tvScrapedMark";
        break missingId;
      }

      id = R.id.tv_scraped_ratio;
      TextView tvScrapedRatio = rootView.findViewById(id);
      if (tvScrapedRatio == null) {
        missingName = "tvScrapedRatio";
        break missingId;
      }

      id = R.id.tv_state;
      TextView tvState = rootView.findViewById(id);
      if (tvState == null) {
        missingName = "tvState";
        break missingId;
      }

      id = R.id.tv_summary_num;
      TextView tvSummaryNum = rootView.findViewById(id);
      if (tvSummaryNum == null) {
        missingName = "tvSummaryNum";
        break missingId;
      }

      id = R.id.tv_summary_num_title;
      TextView tvSummaryNumTitle = rootView.findViewById(id);
      if (tvSummaryNumTitle == null) {
        missingName = "tvSummaryNumTitle";
        break missingId;
      }

      id = R.id.tv_time_choose;
      TextView tvTimeChoose = rootView.findViewById(id);
      if (tvTimeChoose == null) {
        missingName = "tvTimeChoose";
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        missingName = "tvTitle";
        break missingId;
      }

      id = R.id.tv_type;
      TextView tvType = rootView.findViewById(id);
      if (tvType == null) {
        missingName = "tvType";
        break missingId;
      }

      id = R.id.tv_un_use;
      TextView tvUnUse = rootView.findViewById(id);
      if (tvUnUse == null) {
        missingName = "tvUnUse";
        break missingId;
      }

      id = R.id.tv_un_use_mark;
      TextView tvUnUseMark = rootView.findViewById(id);
      if (tvUnUseMark == null) {
        missingName = "tvUnUseMark";
        break missingId;
      }

      id = R.id.tv_un_use_ratio;
      TextView tvUnUseRatio = rootView.findViewById(id);
      if (tvUnUseRatio == null) {
        missingName = "tvUnUseRatio";
        break missingId;
      }

      id = R.id.v_line;
      View vLine = rootView.findViewById(id);
      if (vLine == null) {
        missingName = "vLine";
        break missingId;
      }

      // The cast needs rootView to be a ConstraintLayout. Any other root type passes the ID checks
      // above and then fails here with a ClassCastException.
      return new ActivityScheduleBinding((ConstraintLayout) rootView, bgGoodsBar, clBgFinished,
          clBgScraped, clBgUnUse, clMaterialName, clStateChoose, clSummary, clTimeChoose, clTitle,
          etMaterialName, iclTimeChoose, ivBack, ivFinished, ivScraped, ivUnUse, rlGoodList,
          spinnerStateChoose, swRefresh, tvFinished, tvFinishedMark, tvFinishedRatio, tvGoodsName,
          tvNumber, tvPrintTime, tvScraped, tvScrapedMark, tvScrapedRatio, tvState, tvSummaryNum,
          tvSummaryNumTitle, tvTimeChoose, tvTitle, tvType, tvUnUse, tvUnUseMark, tvUnUseRatio,
          vLine);
    }
    // Reached only after a break. With missingName set to tvTitle, for example, the message reads
    // Missing required view with ID: tvTitle.
    throw new NullPointerException("Missing required view with ID: ".concat(missingName));
  }
}
