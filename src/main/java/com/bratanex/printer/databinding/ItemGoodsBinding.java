/*
 * Turns the item_goods layout into an object whose typed final fields point at six of its child
 * views, so callers reach them without repeated lookups. Both inflate methods build the view tree
 * and pass its root to bind. bind finds each required child by ID and calls the private
 * constructor only once all six exist. If any is absent, bind throws a NullPointerException naming
 * that field, and no partial binding is returned.
 */
package com.bratanex.printer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.bratanex.printer.R;

public final class ItemGoodsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout bgGoods;

  @NonNull
  public final ConstraintLayout clSelect;

  @NonNull
  public final ImageView ivCollect;

  @NonNull
  public final TextView tvGoodsName;

  @NonNull
  public final TextView tvGoodsName2;

  @NonNull
  public final ImageView vIcon;

  private ItemGoodsBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout bgGoods,
      @NonNull ConstraintLayout clSelect, @NonNull ImageView ivCollect,
      @NonNull TextView tvGoodsName, @NonNull TextView tvGoodsName2, @NonNull ImageView vIcon) {
    this.rootView = rootView;
    this.bgGoods = bgGoods;
    this.clSelect = clSelect;
    this.ivCollect = ivCollect;
    this.tvGoodsName = tvGoodsName;
    this.tvGoodsName2 = tvGoodsName2;
    this.vIcon = vIcon;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemGoodsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGoodsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the inflater returns the inflated root rather than the
    // parent. The parent, when given, still lets the root's layout params be built against it.
    View root = inflater.inflate(R.layout.item_goods, parent, false);
    // A true attachToParent needs a non-null parent, or addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGoodsBinding bind(@NonNull View rootView) {
    int id;
    // Field name of the first required view that is missing, reported in the exception
    String missingName;
    // Lookups run in field order, and the first null result breaks out of this block with
    // missingName set for that view.
    missingId: {
      id = R.id.bg_goods;
      missingName = "bgGoods";
      ConstraintLayout bgGoods = rootView.findViewById(id);
      if (bgGoods == null) {
        break missingId;
      }

      id = R.id.cl_select;
      missingName = "clSelect";
      ConstraintLayout clSelect = rootView.findViewById(id);
      if (clSelect == null) {
        break missingId;
      }

      id = R.id.iv_collect;
      missingName = "ivCollect";
      ImageView ivCollect = rootView.findViewById(id);
      if (ivCollect == null) {
        break missingId;
      }

      id = R.id.tv_goods_name;
      missingName = "tvGoodsName";
      TextView tvGoodsName = rootView.findViewById(id);
      if (tvGoodsName == null) {
        break missingId;
      }

      id = R.id.tv_goods_name2;
      missingName = "tvGoodsName2";
      TextView tvGoodsName2 = rootView.findViewById(id);
      if (tvGoodsName2 == null) {
        break missingId;
      }

      id = R.id.v_icon;
      missingName = "vIcon";
      ImageView vIcon = rootView.findViewById(id);
      if (vIcon == null) {
        break missingId;
      }

      return new ItemGoodsBinding((ConstraintLayout) rootView, bgGoods, clSelect, ivCollect,
          tvGoodsName, tvGoodsName2, vIcon);
    }
    // Only a break reaches here. For example, if bg_goods and cl_select are found but iv_collect
    // is not, the message ends in ivCollect.
    throw new NullPointerException("Missing required view with ID: ".concat(missingName));
  }
}
