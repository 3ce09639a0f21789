/*
 * Binds the float_view layout: a FrameLayout root holding an ImageView ivIcon, a ConstraintLayout
 * llContainer and a TextView tvNum. inflate creates the tree without attaching it, adds it to
 * parent when attachToParent is true, then calls bind, which requires all three ids and throws a
 * NullPointerException naming the first absent one.
 */
package com.bratanex.printer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.bratanex.printer.R;

public final class FloatViewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivIcon;

  /**
   * Typed ConstraintLayout although its name starts with ll; bind assigns it through
   * findViewById's inferred type, so the layout must declare that class for this id.
   */
  @NonNull
  public final ConstraintLayout llContainer;

  @NonNull
  public final TextView tvNum;

  private FloatViewBinding(@NonNull FrameLayout rootView, @NonNull ImageView ivIcon,
      @NonNull ConstraintLayout llContainer, @NonNull TextView tvNum) {
    this.rootView = rootView;
    this.ivIcon = ivIcon;
    this.llContainer = llContainer;
    this.tvNum = tvNum;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FloatViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FloatViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.float_view, parent, false);
    // parent must be non-null on this path.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FloatViewBinding bind(@NonNull View rootView) {
    // Leaves the block with the name of the first required view that is not found.
    String missingId;
    missingId: {
      missingId = "ivIcon";
      ImageView ivIcon = rootView.findViewById(R.id.ivIcon);
      if (ivIcon == null) {
        break missingId;
      }

      missingId = "llContainer";
      ConstraintLayout llContainer = rootView.findViewById(R.id.llContainer);
      if (llContainer == null) {
        break missingId;
      }

      missingId = "tvNum";
      // The same id name tv_num appears in EarlyiteminfoBinding; this lookup is confined to this
      // rootView's subtree.
      TextView tvNum = rootView.findViewById(R.id.tv_num);
      if (tvNum == null) {
        break missingId;
      }

      // Casting to FrameLayout throws ClassCastException for any other root type.
      return new FloatViewBinding((FrameLayout) rootView, ivIcon, llContainer, tvNum);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
