/*
 * Binds the earlyiteminfo layout, whose root is a RelativeLayout holding two image views, a
 * LinearLayout llBg, one more image view and five text views. Construction always goes through
 * bind: both inflate overloads create the layout, optionally attach it, then call bind, which
 * checks nine ids in order and throws before constructing if any is absent. Compared with
 * EarlyitemBinding it adds tvClass, tvNum and tvT2, uses tv_icjg2 instead of tv_icjg, and its
 * root, not a child, is the RelativeLayout.
 */
package com.bratanex.printer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.bratanex.printer.R;

public final class EarlyiteminfoBinding implements ViewBinding {
  /**
   * Returned by getRoot typed as RelativeLayout, so callers need no cast.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imageView13;

  @NonNull
  public final ImageView ivSelect;

  @NonNull
  public final LinearLayout llBg;

  @NonNull
  public final TextView tvClass;

  /**
   * Typed ImageView although its name starts with tv.
   */
  @NonNull
  public final ImageView tvIcjg2;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvNum;

  @NonNull
  public final TextView tvT;

  @NonNull
  public final TextView tvT2;

  private EarlyiteminfoBinding(@NonNull RelativeLayout rootView, @NonNull ImageView imageView13,
      @NonNull ImageView ivSelect, @NonNull LinearLayout llBg, @NonNull TextView tvClass,
      @NonNull ImageView tvIcjg2, @NonNull TextView tvName, @NonNull TextView tvNum,
      @NonNull TextView tvT, @NonNull TextView tvT2) {
    this.rootView = rootView;
    this.imageView13 = imageView13;
    this.ivSelect = ivSelect;
    this.llBg = llBg;
    this.tvClass = tvClass;
    this.tvIcjg2 = tvIcjg2;
    this.tvName = tvName;
    this.tvNum = tvNum;
    this.tvT = tvT;
    this.tvT2 = tvT2;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EarlyiteminfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EarlyiteminfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent, if given, only supplies layout params here; it becomes the real parent solely
    // through the addView call below.
    View root = inflater.inflate(R.layout.earlyiteminfo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EarlyiteminfoBinding bind(@NonNull View rootView) {
    // Leaves the block with the name of the first required view that is not found.
    String missingId;
    missingId: {
      missingId = "imageView13";
      ImageView imageView13 = rootView.findViewById(R.id.imageView13);
      if (imageView13 == null) {
        break missingId;
      }

      missingId = "ivSelect";
      ImageView ivSelect = rootView.findViewById(R.id.iv_select);
      if (ivSelect == null) {
        break missingId;
      }

      missingId = "llBg";
      LinearLayout llBg = rootView.findViewById(R.id.ll_bg);
      if (llBg == null) {
        break missingId;
      }

      missingId = "tvClass";
      TextView tvClass = rootView.findViewById(R.id.tv_class);
      if (tvClass == null) {
        break missingId;
      }

      missingId = "tvIcjg2";
      // findViewById returns a generic type inferred from this declaration, so if tv_icjg2 were
      // some other view class this assignment would throw ClassCastException.
      ImageView tvIcjg2 = rootView.findViewById(R.id.tv_icjg2);
      if (tvIcjg2 == null) {
        break missingId;
      }

      missingId = "tvName";
      TextView tvName = rootView.findViewById(R.id.tv_name);
      if (tvName == null) {
        break missingId;
      }

      missingId = "tvNum";
      TextView tvNum = rootView.findViewById(R.id.tv_num);
      if (tvNum == null) {
        break missingId;
      }

      missingId = "tvT";
      TextView tvT = rootView.findViewById(R.id.tv_t);
      if (tvT == null) {
        break missingId;
      }

      missingId = "tvT2";
      TextView tvT2 = rootView.findViewById(R.id.tv_t2);
      if (tvT2 == null) {
        break missingId;
      }

      // The cast fails with ClassCastException unless rootView is a RelativeLayout.
      return new EarlyiteminfoBinding((RelativeLayout) rootView, imageView13, ivSelect, llBg,
          tvClass, tvIcjg2, tvName, tvNum, tvT, tvT2);
    }
    // missingId holds the field-style name, for example tvIcjg2 for R.id.tv_icjg2.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
