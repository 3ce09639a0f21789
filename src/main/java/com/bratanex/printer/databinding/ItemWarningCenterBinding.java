/*
 * Holds typed references to the views of the item_warning_center layout, so callers can reach them
 * without repeated lookups. Both inflate overloads build the view tree and pass its root to bind.
 * bind finds each child by ID, stops at the first one that is absent, and otherwise builds the
 * holder. getRoot returns that same root.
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

public final class ItemWarningCenterBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clItemRoot;

  @NonNull
  public final ConstraintLayout clSelect;

  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvGoodsName;

  @NonNull
  public final TextView tvTime;

  /**
   * Private, so instances come only from bind after every lookup has succeeded, which is what lets
   * each field carry NonNull.
   */
  private ItemWarningCenterBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clItemRoot, @NonNull ConstraintLayout clSelect,
      @NonNull ConstraintLayout rootLayout, @NonNull TextView title, @NonNull TextView tvDate,
      @NonNull TextView tvGoodsName, @NonNull TextView tvTime) {
    this.rootView = rootView;
    this.clItemRoot = clItemRoot;
    this.clSelect = clSelect;
    this.rootLayout = rootLayout;
    this.title = title;
    this.tvDate = tvDate;
    this.tvGoodsName = tvGoodsName;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemWarningCenterBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed, so the inflater has no parent to build the root's layout params from,
    // and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemWarningCenterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only so the root's layout params resolve against it. Attaching stays
    // false here and is done by hand below, so the view is added at most once.
    View root = inflater.inflate(R.layout.item_warning_center, parent, false);
    if (attachToParent) {
      // If attachToParent is true while parent is null, this throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemWarningCenterBinding bind(@NonNull View rootView) {
    // On the first missing view, its field name is reported in the exception.
    int id;
    String missingName;
    missingId: {
      id = R.id.cl_item_root;
      // findViewById searches rootView and its descendants. If the view under this ID is not a
      // ConstraintLayout, the assignment throws ClassCastException instead of reporting the view
      // as missing.
      ConstraintLayout clItemRoot = rootView.findViewById(id);
      if (clItemRoot == null) {
        missingName = "clItemRoot";
        // Leaving the labeled block skips the constructor and falls through to the throw. Later
        // lookups are never tried, so with tv_date and tv_time both absent only tvDate is named.
        break missingId;
      }

      id = R.id.cl_select;
      ConstraintLayout clSelect = rootView.findViewById(id);
      if (clSelect == null) {
        missingName = "clSelect";
        break missingId;
      }

      id = R.id.root_layout;
      ConstraintLayout rootLayout = rootView.findViewById(id);
      if (rootLayout == null) {
        missingName = "rootLayout";
        break missingId;
      }

      id = R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        missingName = "title";
        break missingId;
      }

      id = R.id.tv_date;
      TextView tvDate = rootView.findViewById(id);
      if (tvDate == null) {
        missingName = "tvDate";
        break missingId;
      }

      id = R.id.tv_goods_name;
      TextView tvGoodsName = rootView.findViewById(id);
      if (tvGoodsName == null) {
        missingName = "tvGoodsName";
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = rootView.findViewById(id);
      if (tvTime == null) {
        missingName = "tvTime";
        break missingId;
      }

      // Reached only when all seven lookups succeed. The cast throws ClassCastException if the
      // root is not a ConstraintLayout.
      return new ItemWarningCenterBinding((ConstraintLayout) rootView, clItemRoot, clSelect,
          rootLayout, title, tvDate, tvGoodsName, tvTime);
    }
    // With tv_time absent the message reads "Missing required view with ID: tvTime", which names
    // the field and not the numeric ID.
    throw new NullPointerException("Missing required view with ID: ".concat(missingName));
  }
}
