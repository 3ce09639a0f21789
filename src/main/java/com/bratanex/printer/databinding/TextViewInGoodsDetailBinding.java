/*
 * Wraps a layout that is a single TextView with no child fields: inflate builds
 * R.layout.text_view_in_goods_detail, and bind only checks the root for null and casts it.
 */
package com.bratanex.printer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.bratanex.printer.R;

public final class TextViewInGoodsDetailBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  private TextViewInGoodsDetailBinding(@NonNull TextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static TextViewInGoodsDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TextViewInGoodsDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.text_view_in_goods_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TextViewInGoodsDetailBinding bind(@NonNull View rootView) {
    // With no child lookups, a null root would otherwise pass through the cast as null and be
    // stored; this check turns it into a NullPointerException naming rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new TextViewInGoodsDetailBinding((TextView) rootView);
  }
}
