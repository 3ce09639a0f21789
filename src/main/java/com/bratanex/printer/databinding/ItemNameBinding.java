/*
 * Binds the item_name layout to five typed child views under a ConstraintLayout root: a check box,
 * an image view, a text view and two plain views. inflate builds the tree and hands the root to
 * bind. bind finds each ID in order and creates the instance only when all are present; otherwise
 * it throws a NullPointerException that names the first missing field.
 */
package com.bratanex.printer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.bratanex.printer.R;

public final class ItemNameBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CheckBox cbCheckName;

  @NonNull
  public final ImageView ivDelete;

  @NonNull
  public final TextView tvCheckName;

  @NonNull
  public final View vBottom;

  @NonNull
  public final View vTop;

  private ItemNameBinding(@NonNull ConstraintLayout rootView, @NonNull CheckBox cbCheckName,
      @NonNull ImageView ivDelete, @NonNull TextView tvCheckName, @NonNull View vBottom,
      @NonNull View vTop) {
    this.rootView = rootView;
    this.cbCheckName = cbCheckName;
    this.ivDelete = ivDelete;
    this.tvCheckName = tvCheckName;
    this.vBottom = vBottom;
    this.vTop = vTop;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemNameBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemNameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the call returns the item root, which bind needs. The parent, when
    // given, still shapes the root's layout params.
    View root = inflater.inflate(R.layout.item_name, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemNameBinding bind(@NonNull View rootView) {
    int id;
    // Field name of the first required view that is missing, reported in the exception
    String missingName;
    missingId: {
      id = R.id.cb_check_name;
      missingName = "cbCheckName";
      // The generic result is cast to CheckBox at assignment, so a different view type under
      // cb_check_name throws ClassCastException.
      CheckBox cbCheckName = rootView.findViewById(id);
      if (cbCheckName == null) {
        break missingId;
      }

      id = R.id.iv_delete;
      missingName = "ivDelete";
      ImageView ivDelete = rootView.findViewById(id);
      if (ivDelete == null) {
        break missingId;
      }

      id = R.id.tv_check_name;
      missingName = "tvCheckName";
      TextView tvCheckName = rootView.findViewById(id);
      if (tvCheckName == null) {
        break missingId;
      }

      id = R.id.v_bottom;
      missingName = "vBottom";
      // vBottom and vTop are typed as plain View, so any view class under these IDs satisfies the
      // lookup.
      View vBottom = rootView.findViewById(id);
      if (vBottom == null) {
        break missingId;
      }

      id = R.id.v_top;
      missingName = "vTop";
      View vTop = rootView.findViewById(id);
      if (vTop == null) {
        break missingId;
      }

      return new ItemNameBinding((ConstraintLayout) rootView, cbCheckName, ivDelete, tvCheckName,
          vBottom, vTop);
    }
    // If only v_top is absent, the four earlier lookups succeed and the message ends in vTop.
    throw new NullPointerException("Missing required view with ID: ".concat(missingName));
  }
}
