/*
 * Binds the item_batch_dialog layout: a ConstraintLayout root with a ConstraintLayout found by
 * cl_root and two TextViews. inflate delegates to bind, which resolves the three views in order.
 * It then either returns a binding holding them or throws, naming the first view it could not
 * find.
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

public final class ItemBatchDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clRoot;

  @NonNull
  public final TextView tvText1;

  @NonNull
  public final TextView tvText2;

  /**
   * Private, so every instance comes from bind with all three lookups non-null.
   */
  private ItemBatchDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clRoot, @NonNull TextView tvText1, @NonNull TextView tvText2) {
    this.rootView = rootView;
    this.clRoot = clRoot;
    this.tvText1 = tvText1;
    this.tvText2 = tvText2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBatchDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBatchDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only so the layout params fit it. attachToRoot stays false, and the view is
    // added on the next step when attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.item_batch_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBatchDialogBinding bind(@NonNull View rootView) {
    // Each lookup records its field name so a missing view can be reported.
    String missingId;
    missingId: {
      missingId = "clRoot";
      ConstraintLayout clRoot = rootView.findViewById(R.id.cl_root);
      if (clRoot == null) {
        break missingId;
      }

      // Reached only once clRoot was found. If tv_text1 is absent, the message becomes "Missing
      // required view with ID: tvText1" and tv_text2 is never looked up.
      missingId = "tvText1";
      TextView tvText1 = rootView.findViewById(R.id.tv_text1);
      if (tvText1 == null) {
        break missingId;
      }

      missingId = "tvText2";
      TextView tvText2 = rootView.findViewById(R.id.tv_text2);
      if (tvText2 == null) {
        break missingId;
      }

      return new ItemBatchDialogBinding((ConstraintLayout) rootView, clRoot, tvText1, tvText2);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
