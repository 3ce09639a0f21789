/*
 * Binds the earlyitem layout: a LinearLayout root holding three image views, a nested LinearLayout
 * llBg, a RelativeLayout and three text views. inflate builds the layout detached, attaches it to
 * parent on request and delegates to bind; bind looks up the eight ids in a fixed order and stops
 * at the first that is absent, so a returned instance has every field non-null. It uses the ids
 * imageView13, iv_select, ll_bg, tv_name and tv_t that EarlyiteminfoBinding also uses, but each
 * class searches only the view it is given.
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

public final class EarlyitemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imageView13;

  @NonNull
  public final ImageView ivSelect;

  @NonNull
  public final LinearLayout llBg;

  @NonNull
  public final RelativeLayout relativeLayout;

  /**
   * Declared as ImageView even though its name starts with tv, so only ImageView methods apply to
   * it.
   */
  @NonNull
  public final ImageView tvIcjg;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvT;

  @NonNull
  public final TextView tvTitle;

  private EarlyitemBinding(@NonNull LinearLayout rootView, @NonNull ImageView imageView13,
      @NonNull ImageView ivSelect, @NonNull LinearLayout llBg,
      @NonNull RelativeLayout relativeLayout, @NonNull ImageView tvIcjg, @NonNull TextView tvName,
      @NonNull TextView tvT, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.imageView13 = imageView13;
    this.ivSelect = ivSelect;
    this.llBg = llBg;
    this.relativeLayout = relativeLayout;
    this.tvIcjg = tvIcjg;
    this.tvName = tvName;
    this.tvT = tvT;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EarlyitemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EarlyitemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false argument keeps the returned view as the layout's own root; when attachToParent is
    // true parent must not be null, because addView is then called on it.
    View root = inflater.inflate(R.layout.earlyitem, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EarlyitemBinding bind(@NonNull View rootView) {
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

      missingId = "relativeLayout";
      RelativeLayout relativeLayout = rootView.findViewById(R.id.relativeLayout);
      if (relativeLayout == null) {
        break missingId;
      }

      missingId = "tvIcjg";
      ImageView tvIcjg = rootView.findViewById(R.id.tv_icjg);
      if (tvIcjg == null) {
        break missingId;
      }

      missingId = "tvName";
      TextView tvName = rootView.findViewById(R.id.tv_name);
      if (tvName == null) {
        break missingId;
      }

      missingId = "tvT";
      TextView tvT = rootView.findViewById(R.id.tv_t);
      if (tvT == null) {
        break missingId;
      }

      missingId = "tvTitle";
      TextView tvTitle = rootView.findViewById(R.id.tv_title);
      if (tvTitle == null) {
        break missingId;
      }

      // The root is cast to LinearLayout; a root of another type throws ClassCastException here.
      return new EarlyitemBinding((LinearLayout) rootView, imageView13, ivSelect, llBg, relativeLayout, tvIcjg, tvName, tvT, tvTitle);
    }
    // For example, if iv_select and ll_bg are both absent, the message names only ivSelect,
    // because ivSelect is looked up first.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
