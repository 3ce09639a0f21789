/*
 * Binds the item_customize layout: a ConstraintLayout root with a nested ConstraintLayout, a
 * TextView and two plain Views found by v_delete and v_select. inflate produces the root and
 * defers to bind, which fetches the four children in order. The binding is built only when every
 * one exists; otherwise bind throws with the name of the first missing field.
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

public final class ItemCustomizeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout itemLayout;

  @NonNull
  public final TextView txContent;

  /**
   * Held as plain View; any subtype-specific call needs a cast by the caller.
   */
  @NonNull
  public final View vDelete;

  @NonNull
  public final View vSelect;

  private ItemCustomizeBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout itemLayout, @NonNull TextView txContent, @NonNull View vDelete,
      @NonNull View vSelect) {
    this.rootView = rootView;
    this.itemLayout = itemLayout;
    this.txContent = txContent;
    this.vDelete = vDelete;
    this.vSelect = vSelect;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCustomizeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCustomizeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params only. attachToRoot false keeps the inflater from adding the
    // view, so the attachToParent check below decides, and a true flag with a null parent fails on
    // addView.
    View root = inflater.inflate(R.layout.item_customize, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCustomizeBinding bind(@NonNull View rootView) {
    // Each lookup records its field name so a missing view can be reported.
    String missingId;
    missingId: {
      missingId = "itemLayout";
      ConstraintLayout itemLayout = rootView.findViewById(R.id.item_layout);
      if (itemLayout == null) {
        break missingId;
      }

      missingId = "txContent";
      TextView txContent = rootView.findViewById(R.id.tx_content);
      if (txContent == null) {
        break missingId;
      }

      // If v_delete is missing, the label is already "vDelete" when the block exits, so v_select
      // is skipped and the message names vDelete.
      missingId = "vDelete";
      View vDelete = rootView.findViewById(R.id.v_delete);
      if (vDelete == null) {
        break missingId;
      }

      missingId = "vSelect";
      View vSelect = rootView.findViewById(R.id.v_select);
      if (vSelect == null) {
        break missingId;
      }

      return new ItemCustomizeBinding((ConstraintLayout) rootView, itemLayout, txContent, vDelete,
          vSelect);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
