/*
 * Binds the item_employee layout, a ConstraintLayout root with eight children: four ShapeTextViews
 * and four plain TextViews. Inflation routes through bind, which fetches each child in declaration
 * order. It either returns a binding exposing them as public final fields or throws, naming the
 * first one it could not find. The ShapeTextView fields keep that type, so their own methods are
 * available without a cast.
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

public final class ItemEmployeeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ShapeTextView tvDisabled;

  @NonNull
  public final ShapeTextView tvEdit;

  @NonNull
  public final TextView tvExpirationTime;

  @NonNull
  public final TextView tvExpirationTimeTitle;

  @NonNull
  public final ShapeTextView tvMoreAction;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final ShapeTextView tvStatus;

  @NonNull
  public final TextView tvWorkNumber;

  /**
   * Private; bind is its only caller and passes only non-null lookups, so no field here is ever
   * null.
   */
  private ItemEmployeeBinding(@NonNull ConstraintLayout rootView,
      @NonNull ShapeTextView tvDisabled, @NonNull ShapeTextView tvEdit,
      @NonNull TextView tvExpirationTime, @NonNull TextView tvExpirationTimeTitle,
      @NonNull ShapeTextView tvMoreAction, @NonNull TextView tvName, @NonNull ShapeTextView tvStatus,
      @NonNull TextView tvWorkNumber) {
    this.rootView = rootView;
    this.tvDisabled = tvDisabled;
    this.tvEdit = tvEdit;
    this.tvExpirationTime = tvExpirationTime;
    this.tvExpirationTimeTitle = tvExpirationTimeTitle;
    this.tvMoreAction = tvMoreAction;
    this.tvName = tvName;
    this.tvStatus = tvStatus;
    this.tvWorkNumber = tvWorkNumber;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemEmployeeBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root is inflated detached and gets no parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemEmployeeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false, so only the attachToParent check below adds the view; passing true
    // with a null parent fails at addView.
    View root = inflater.inflate(R.layout.item_employee, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemEmployeeBinding bind(@NonNull View rootView) {
    // Each lookup records its field name so a missing view can be reported.
    String missingId;
    // The labelled block acts as a single exit: any break skips the return and falls to the throw
    // with missingId already set to the failing field.
    missingId: {
      missingId = "tvDisabled";
      ShapeTextView tvDisabled = rootView.findViewById(R.id.tv_disabled);
      if (tvDisabled == null) {
        break missingId;
      }

      missingId = "tvEdit";
      ShapeTextView tvEdit = rootView.findViewById(R.id.tv_edit);
      if (tvEdit == null) {
        break missingId;
      }

      missingId = "tvExpirationTime";
      TextView tvExpirationTime = rootView.findViewById(R.id.tv_expiration_time);
      if (tvExpirationTime == null) {
        break missingId;
      }

      missingId = "tvExpirationTimeTitle";
      TextView tvExpirationTimeTitle = rootView.findViewById(R.id.tv_expiration_time_title);
      if (tvExpirationTimeTitle == null) {
        break missingId;
      }

      missingId = "tvMoreAction";
      ShapeTextView tvMoreAction = rootView.findViewById(R.id.tv_more_action);
      if (tvMoreAction == null) {
        break missingId;
      }

      // Example: if tv_name is missing, the five earlier views were found and missingId is
      // "tvName". tv_status and tv_work_number are never searched, and the message is "Missing
      // required view with ID: tvName".
      missingId = "tvName";
      TextView tvName = rootView.findViewById(R.id.tv_name);
      if (tvName == null) {
        break missingId;
      }

      missingId = "tvStatus";
      ShapeTextView tvStatus = rootView.findViewById(R.id.tv_status);
      if (tvStatus == null) {
        break missingId;
      }

      missingId = "tvWorkNumber";
      TextView tvWorkNumber = rootView.findViewById(R.id.tv_work_number);
      if (tvWorkNumber == null) {
        break missingId;
      }

      // The cast requires the item_employee root element to be a ConstraintLayout.
      return new ItemEmployeeBinding((ConstraintLayout) rootView, tvDisabled, tvEdit,
          tvExpirationTime, tvExpirationTimeTitle, tvMoreAction, tvName, tvStatus, tvWorkNumber);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
