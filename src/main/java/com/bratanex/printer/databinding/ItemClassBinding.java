/*
 * Binds the item_class layout, a ConstraintLayout root with five child views: an ImageView, a
 * LinearLayout, a nested ConstraintLayout found by root_layout, a TextView and a plain View.
 * Inflation goes through bind, which checks them in a fixed order. It either builds the binding or
 * throws, naming the first absent view.
 */
package com.bratanex.printer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.bratanex.printer.R;

public final class ItemClassBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivSideTriangle;

  @NonNull
  public final LinearLayout linearLayout6;

  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final TextView tvName;

  /**
   * Typed as plain View, so callers get only View methods unless they cast.
   */
  @NonNull
  public final View vSelected;

  /**
   * Private, so a binding exists only when bind found all five views.
   */
  private ItemClassBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivSideTriangle, @NonNull LinearLayout linearLayout6,
      @NonNull ConstraintLayout rootLayout, @NonNull TextView tvName, @NonNull View vSelected) {
    this.rootView = rootView;
    this.ivSideTriangle = ivSideTriangle;
    this.linearLayout6 = linearLayout6;
    this.rootLayout = rootLayout;
    this.tvName = tvName;
    this.vSelected = vSelected;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemClassBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemClassBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the inflater only derives layout params from parent.
    // Adding to parent is done below, and only when attachToParent is true.
    View root = inflater.inflate(R.layout.item_class, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemClassBinding bind(@NonNull View rootView) {
    // Each lookup records its field name so a missing view can be reported.
    String missingId;
    // Checks run in the order ivSideTriangle, linearLayout6, rootLayout, tvName, vSelected. If
    // both tv_name and v_selected are absent, only "tvName" is reported, because the block exits
    // at the first null.
    missingId: {
      missingId = "ivSideTriangle";
      ImageView ivSideTriangle = rootView.findViewById(R.id.iv_side_triangle);
      if (ivSideTriangle == null) {
        break missingId;
      }

      missingId = "linearLayout6";
      LinearLayout linearLayout6 = rootView.findViewById(R.id.linearLayout6);
      if (linearLayout6 == null) {
        break missingId;
      }

      missingId = "rootLayout";
      ConstraintLayout rootLayout = rootView.findViewById(R.id.root_layout);
      if (rootLayout == null) {
        break missingId;
      }

      missingId = "tvName";
      TextView tvName = rootView.findViewById(R.id.tv_name);
      if (tvName == null) {
        break missingId;
      }

      missingId = "vSelected";
      View vSelected = rootView.findViewById(R.id.v_selected);
      if (vSelected == null) {
        break missingId;
      }

      // The root is cast, not looked up, so the inflated layout's root must be a ConstraintLayout.
      return new ItemClassBinding((ConstraintLayout) rootView, ivSideTriangle, linearLayout6,
          rootLayout, tvName, vSelected);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
