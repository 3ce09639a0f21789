/*
 * Binds the item layout, a RelativeLayout root holding a RelativeLayout found by ll_bg and a
 * TextView found by tv_name. Callers either inflate, which routes through bind, or pass an already
 * inflated root to bind directly.
 */
package com.bratanex.printer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.bratanex.printer.R;

public final class ItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout llBg;

  @NonNull
  public final TextView tvName;

  private ItemBinding(@NonNull RelativeLayout rootView, @NonNull RelativeLayout llBg,
      @NonNull TextView tvName) {
    this.rootView = rootView;
    this.llBg = llBg;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The inflater gets parent for layout params but never attaches the view; the explicit addView
    // below does that. So attachToParent true with a null parent fails there.
    View root = inflater.inflate(R.layout.item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBinding bind(@NonNull View rootView) {
    // Each lookup records its field name so a missing view can be reported.
    String missingId;
    missingId: {
      missingId = "llBg";
      // Lookups run in order: a missing ll_bg stops bind before tv_name is searched, and the
      // message names llBg.
      RelativeLayout llBg = rootView.findViewById(R.id.ll_bg);
      if (llBg == null) {
        break missingId;
      }

      missingId = "tvName";
      TextView tvName = rootView.findViewById(R.id.tv_name);
      if (tvName == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a RelativeLayout; any other root type throws
      // ClassCastException here.
      return new ItemBinding((RelativeLayout) rootView, llBg, tvName);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
