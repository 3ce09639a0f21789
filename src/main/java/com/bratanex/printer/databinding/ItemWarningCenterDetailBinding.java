/*
 * Holds typed references to the views of the item_warning_center_detail layout. The holder covers
 * twenty child views, some typed as the shape library's ShapeTextView and one typed as a plain
 * View. Both inflate overloads build the view tree and hand its root to bind. bind looks up each
 * child in a fixed order and either throws on the first absent one or passes all of them to the
 * private constructor. getRoot hands back the root that bind received.
 */
package com.bratanex.printer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.bratanex.printer.R;
import com.hjq.shape.view.ShapeTextView;

public final class ItemWarningCenterDetailBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clItemRoot;

  @NonNull
  public final ConstraintLayout clSelect;

  @NonNull
  public final TextView tvBatchNumber;

  @NonNull
  public final TextView tvBatchNumberTitle;

  @NonNull
  public final TextView tvCustomNameDt;

  @NonNull
  public final TextView tvCustomNameTitleDt;

  /**
   * Typed as ShapeTextView, so the view under tv_expiration_status must be that class or a
   * subclass. A plain TextView there fails with ClassCastException during bind.
   */
  @NonNull
  public final ShapeTextView tvExpirationStatus;

  @NonNull
  public final TextView tvExpirationTime;

  @NonNull
  public final TextView tvExpirationTimeTitle;

  @NonNull
  public final TextView tvGoodsName;

  @NonNull
  public final TextView tvMakeTime;

  @NonNull
  public final TextView tvMakeTimeTitle;

  @NonNull
  public final TextView tvProducer;

  @NonNull
  public final TextView tvProducerTitle;

  /**
   * This field, tvScrap and tvUseUp are also ShapeTextView and carry the same class requirement as
   * tvExpirationStatus.
   */
  @NonNull
  public final ShapeTextView tvReprint;

  @NonNull
  public final ShapeTextView tvScrap;

  @NonNull
  public final TextView tvStatus;

  @NonNull
  public final TextView tvStatusTitle;

  @NonNull
  public final ShapeTextView tvUseUp;

  /**
   * Typed only as View, so any view class under v_divider passes the lookup.
   */
  @NonNull
  public final View vDivider;

  /**
   * Private, so a holder exists only after bind has found all twenty children. Every field is
   * final and is set once here.
   */
  private ItemWarningCenterDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clItemRoot, @NonNull ConstraintLayout clSelect,
      @NonNull TextView tvBatchNumber, @NonNull TextView tvBatchNumberTitle,
      @NonNull TextView tvCustomNameDt, @NonNull TextView tvCustomNameTitleDt,
      @NonNull ShapeTextView tvExpirationStatus, @NonNull TextView tvExpirationTime,
      @NonNull TextView tvExpirationTimeTitle, @NonNull TextView tvGoodsName,
      @NonNull TextView tvMakeTime, @NonNull TextView tvMakeTimeTitle,
      @NonNull TextView tvProducer, @NonNull TextView tvProducerTitle,
      @NonNull ShapeTextView tvReprint, @NonNull ShapeTextView tvScrap, @NonNull TextView tvStatus,
      @NonNull TextView tvStatusTitle, @NonNull ShapeTextView tvUseUp, @NonNull View vDivider) {
    this.rootView = rootView;
    this.clItemRoot = clItemRoot;
    this.clSelect = clSelect;
    this.tvBatchNumber = tvBatchNumber;
    this.tvBatchNumberTitle = tvBatchNumberTitle;
    this.tvCustomNameDt = tvCustomNameDt;
    this.tvCustomNameTitleDt = tvCustomNameTitleDt;
    this.tvExpirationStatus = tvExpirationStatus;
    this.tvExpirationTime = tvExpirationTime;
    this.tvExpirationTimeTitle = tvExpirationTimeTitle;
    this.tvGoodsName = tvGoodsName;
    this.tvMakeTime = tvMakeTime;
    this.tvMakeTimeTitle = tvMakeTimeTitle;
    this.tvProducer = tvProducer;
    this.tvProducerTitle = tvProducerTitle;
    this.tvReprint = tvReprint;
    this.tvScrap = tvScrap;
    this.tvStatus = tvStatus;
    this.tvStatusTitle = tvStatusTitle;
    this.tvUseUp = tvUseUp;
    this.vDivider = vDivider;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the exact object bind received, cast to ConstraintLayout.
    return rootView;
  }

  @NonNull
  public static ItemWarningCenterDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and without attaching, so the root's own layout params from the
    // layout file are not applied against any parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemWarningCenterDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is held at false for the inflater so that the addView below is the only place
    // attaching happens.
    View root = inflater.inflate(R.layout.item_warning_center_detail, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true; otherwise this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemWarningCenterDetailBinding bind(@NonNull View rootView) {
    // On the first missing view, its field name is reported in the exception.
    int id;
    String missingName;
    // Each step sets id, looks up the view and breaks out with missingName on null. The first
    // absent view in this order decides the message.
    missingId: {
      id = R.id.cl_item_root;
      // The lookup also checks rootView itself, not only its descendants.
      ConstraintLayout clItemRoot = rootView.findViewById(id);
      if (clItemRoot == null) {
        missingName = "clItemRoot";
        break missingId;
      }

      id = R.id.cl_select;
      ConstraintLayout clSelect = rootView.findViewById(id);
      if (clSelect == null) {
        missingName = "clSelect";
        break missingId;
      }

      id = R.id.tv_batch_number;
      TextView tvBatchNumber = rootView.findViewById(id);
      if (tvBatchNumber == null) {
        missingName = "tvBatchNumber";
        break missingId;
      }

      id = R.id.tv_batch_number_title;
      TextView tvBatchNumberTitle = rootView.findViewById(id);
      if (tvBatchNumberTitle == null) {
        missingName = "tvBatchNumberTitle";
        break missingId;
      }

      id = R.id.tv_custom_name_dt;
      TextView tvCustomNameDt = rootView.findViewById(id);
      if (tvCustomNameDt == null) {
        missingName = "tvCustomNameDt";
        break missingId;
      }

      id = R.id.tv_custom_name_title_dt;
      TextView tvCustomNameTitleDt = rootView.findViewById(id);
      if (tvCustomNameTitleDt == null) {
        missingName = "tvCustomNameTitleDt";
        break missingId;
      }

      id = R.id.tv_expiration_status;
      // Assigning the lookup result to ShapeTextView casts it, so a view of another class throws
      // ClassCastException here rather than reaching the missing-view path.
      ShapeTextView tvExpirationStatus = rootView.findViewById(id);
      if (tvExpirationStatus == null) {
        missingName = "tvExpirationStatus";
        break missingId;
      }

      id = R.id.tv_expiration_time;
      TextView tvExpirationTime = rootView.findViewById(id);
      if (tvExpirationTime == null) {
        missingName = "tvExpirationTime";
        break missingId;
      }

      id = R.id.tv_expiration_time_title;
      TextView tvExpirationTimeTitle = rootView.findViewById(id);
      if (tvExpirationTimeTitle == null) {
        missingName = "tvExpirationTimeTitle";
        break missingId;
      }

      // If tv_goods_name and tv_use_up were both absent, the exception would name tvGoodsName,
      // because it is checked first.
      id = R.id.tv_goods_name;
      TextView tvGoodsName = rootView.findViewById(id);
      if (tvGoodsName == null) {
        missingName = "tvGoodsName";
        break missingId;
      }

      id = R.id.tv_make_time;
      TextView tvMakeTime = rootView.findViewById(id);
      if (tvMakeTime == null) {
        missingName = "tvMakeTime";
        break missingId;
      }

      id = R.id.tv_make_time_title;
      TextView tvMakeTimeTitle = rootView.findViewById(id);
      if (tvMakeTimeTitle == null) {
        missingName = "tvMakeTimeTitle";
        break missingId;
      }

      id = R.id.tv_producer;
      TextView tvProducer = rootView.findViewById(id);
      if (tvProducer == null) {
        missingName = "tvProducer";
        break missingId;
      }

      id = R.id.tv_producer_title;
      TextView tvProducerTitle = rootView.findViewById(id);
      if (tvProducerTitle == null) {
        missingName = "tvProducerTitle";
        break missingId;
      }

      id = R.id.tv_reprint;
      ShapeTextView tvReprint = rootView.findViewById(id);
      if (tvReprint == null) {
        missingName = "tvReprint";
        break missingId;
      }

      id = R.id.tv_scrap;
      ShapeTextView tvScrap = rootView.findViewById(id);
      if (tvScrap == null) {
        missingName = "tvScrap";
        break missingId;
      }

      id = R.id.tv_status;
      TextView tvStatus = rootView.findViewById(id);
      if (tvStatus == null) {
        missingName = "tvStatus";
        break missingId;
      }

      id = R.id.tv_status_title;
      TextView tvStatusTitle = rootView.findViewById(id);
      if (tvStatusTitle == null) {
        missingName = "tvStatusTitle";
        break missingId;
      }

      id = R.id.tv_use_up;
      ShapeTextView tvUseUp = rootView.findViewById(id);
      if (tvUseUp == null) {
        missingName = "tvUseUp";
        break missingId;
      }

      id = R.id.v_divider;
      // As the last lookup, a missing v_divider is reported only when the nineteen earlier views
      // were all found.
      View vDivider = rootView.findViewById(id);
      if (vDivider == null) {
        missingName = "vDivider";
        break missingId;
      }

      // The arguments are positional and most share the TextView type, so their order must follow
      // the constructor's parameter list. A swap would still compile but would wire fields to the
      // wrong views. The cast to ConstraintLayout throws ClassCastException if the root is another
      // class.
      return new ItemWarningCenterDetailBinding((ConstraintLayout) rootView, clItemRoot, clSelect,
          tvBatchNumber, tvBatchNumberTitle, tvCustomNameDt, tvCustomNameTitleDt, tvExpirationStatus,
          tvExpirationTime, tvExpirationTimeTitle, tvGoodsName, tvMakeTime, tvMakeTimeTitle,
          tvProducer, tvProducerTitle, tvReprint, tvScrap, tvStatus, tvStatusTitle, tvUseUp,
          vDivider);
    }
    // The message carries only the field name, for example "Missing required view with ID:
    // vDivider", not the resource ID.
    throw new NullPointerException("Missing required view with ID: ".concat(missingName));
  }
}
