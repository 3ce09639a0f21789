/*
 * Gives typed access to the views of the dialog_schedule_detail layout, so callers read fields
 * instead of repeating findViewById lookups. Both inflate overloads build the view tree and pass
 * its root to bind. bind resolves all eleven child views by ID and only then calls the private
 * constructor, so each instance has every field set. A root that lacks any of these IDs makes bind
 * throw rather than return a partial object. getRoot hands back the root that bind was given.
 */
package com.bratanex.printer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.bratanex.printer.R;

public final class DialogScheduleDetailBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clContent;

  @NonNull
  public final RecyclerView rlUseDetailList;

  @NonNull
  public final SwipeRefreshLayout swRefresh;

  @NonNull
  public final TextView tvGoodName;

  @NonNull
  public final TextView tvNumber;

  @NonNull
  public final TextView tvNumberTitle;

  @NonNull
  public final TextView tvProducerName;

  @NonNull
  public final TextView tvProducerNameTitle;

  @NonNull
  public final TextView tvTip;

  @NonNull
  public final TextView tvType;

  @NonNull
  public final TextView tvTypeTitle;

  /**
   * Private, so instances come only from bind after every argument has been found; no checks are
   * repeated here.
   */
  private DialogScheduleDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clContent, @NonNull RecyclerView rlUseDetailList,
      @NonNull SwipeRefreshLayout swRefresh, @NonNull TextView tvGoodName,
      @NonNull TextView tvNumber, @NonNull TextView tvNumberTitle, @NonNull TextView tvProducerName,
      @NonNull TextView tvProducerNameTitle, @NonNull TextView tvTip, @NonNull TextView tvType,
      @NonNull TextView tvTypeTitle) {
    this.rootView = rootView;
    this.clContent = clContent;
    this.rlUseDetailList = rlUseDetailList;
    this.swRefresh = swRefresh;
    this.tvGoodName = tvGoodName;
    this.tvNumber = tvNumber;
    this.tvNumberTitle = tvNumberTitle;
    this.tvProducerName = tvProducerName;
    this.tvProducerNameTitle = tvProducerNameTitle;
    this.tvTip = tvTip;
    this.tvType = tvType;
    this.tvTypeTitle = tvTypeTitle;
  }

  /**
   * Returns the same root object that bind received, typed as ConstraintLayout through a covariant
   * override of ViewBinding.getRoot.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, nothing is attached, and the root's layout_ attributes produce no LayoutParams
   * until the caller adds the root somewhere.
   */
  @NonNull
  public static DialogScheduleDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogScheduleDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so that inflate returns the layout's own root rather than parent, which
    // bind requires; parent still supplies LayoutParams for that root.
    View root = inflater.inflate(R.layout.dialog_schedule_detail, parent, false);
    // Requires a non-null parent; passing true with a null parent throws NullPointerException at
    // addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogScheduleDetailBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its field name.
    int id;
    String missingId;
    missingId: {
      id = R.id.cl_content;
      ConstraintLayout clContent = rootView.findViewById(id);
      if (clContent == null) {
        missingId = "clContent";
        break missingId;
      }

      id = R.id.rl_use_detail_list;
      RecyclerView rlUseDetailList = rootView.findViewById(id);
      if (rlUseDetailList == null) {
        missingId = "rlUseDetailList";
        break missingId;
      }

      id = R.id.sw_refresh;
      SwipeRefreshLayout swRefresh = rootView.findViewById(id);
      if (swRefresh == null) {
        missingId = "swRefresh";
        break missingId;
      }

      id = R.id.tv_good_name;
      TextView tvGoodName = rootView.findViewById(id);
      if (tvGoodName == null) {
        missingId = "tvGoodName";
        break missingId;
      }

      // If tv_number were absent, the four lookups above it succeed and missingId becomes
      // "tvNumber". The last six views are never searched, and the throw reads "Missing required
      // view with ID: tvNumber".
      id = R.id.tv_number;
      TextView tvNumber = rootView.findViewById(id);
      if (tvNumber == null) {
        missingId = "tvNumber";
        break missingId;
      }

      id = R.id.tv_number_title;
      TextView tvNumberTitle = rootView.findViewById(id);
      if (tvNumberTitle == null) {
        missingId = "tvNumberTitle";
        break missingId;
      }

      id = R.id.tv_producer_name;
      TextView tvProducerName = rootView.findViewById(id);
      if (tvProducerName == null) {
        missingId = "tvProducerName";
        break missingId;
      }

      id = R.id.tv_producer_name_title;
      TextView tvProducerNameTitle = rootView.findViewById(id);
      if (tvProducerNameTitle == null) {
        missingId = "tvProducerNameTitle";
        break missingId;
      }

      id = R.id.tv_tip;
      TextView tvTip = rootView.findViewById(id);
      if (tvTip == null) {
        missingId = "tvTip";
        break missingId;
      }

      id = R.id.tv_type;
      TextView tvType = rootView.findViewById(id);
      if (tvType == null) {
        missingId = "tvType";
        break missingId;
      }

      id = R.id.tv_type_title;
      TextView tvTypeTitle = rootView.findViewById(id);
      if (tvTypeTitle == null) {
        missingId = "tvTypeTitle";
        break missingId;
      }

      // Reached only when all eleven views were found; the root cast throws ClassCastException if
      // bind was given a root that is not a ConstraintLayout.
      return new DialogScheduleDetailBinding((ConstraintLayout) rootView, clContent,
          rlUseDetailList, swRefresh, tvGoodName, tvNumber, tvNumberTitle, tvProducerName,
          tvProducerNameTitle, tvTip, tvType, tvTypeTitle);
    }
    // Only a break reaches this line, so missingId is always assigned; the message names the Java
    // field, not the XML ID.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
