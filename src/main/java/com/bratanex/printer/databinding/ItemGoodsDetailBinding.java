/*
 * Maps the item_goods_detail layout to an object holding typed references to fifteen of its child
 * views under a ConstraintLayout root. inflate builds the tree from the layout and always ends in
 * bind. bind searches the root and its descendants for each required ID in a fixed order and
 * builds the instance only when every lookup succeeds. The private constructor just stores the
 * references, so every public field is non-null once an instance exists, and getRoot returns the
 * root for the caller to place in a container.
 */
package com.bratanex.printer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.bratanex.printer.R;

public final class ItemGoodsDetailBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clGood;

  @NonNull
  public final LinearLayout llNumber;

  @NonNull
  public final LinearLayout llState;

  @NonNull
  public final LinearLayout llStateScrap;

  @NonNull
  public final LinearLayout llStateUesed;

  @NonNull
  public final LinearLayout llStateUnHandle;

  @NonNull
  public final TextView tvGoodsName;

  @NonNull
  public final TextView tvNumberScrap;

  @NonNull
  public final TextView tvNumberUesed;

  @NonNull
  public final TextView tvNumberUnHandle;

  @NonNull
  public final TextView tvPrintTime;

  @NonNull
  public final TextView tvStateUesed;

  @NonNull
  public final TextView tvStateUnHandle;

  @NonNull
  public final TextView tvStaterScrap;

  @NonNull
  public final TextView tvType;

  private ItemGoodsDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clGood, @NonNull LinearLayout llNumber,
      @NonNull LinearLayout llState, @NonNull LinearLayout llStateScrap,
      @NonNull LinearLayout llStateUesed, @NonNull LinearLayout llStateUnHandle,
      @NonNull TextView tvGoodsName, @NonNull TextView tvNumberScrap,
      @NonNull TextView tvNumberUesed, @NonNull TextView tvNumberUnHandle,
      @NonNull TextView tvPrintTime, @NonNull TextView tvStateUesed,
      @NonNull TextView tvStateUnHandle, @NonNull TextView tvStaterScrap,
      @NonNull TextView tvType) {
    this.rootView = rootView;
    this.clGood = clGood;
    this.llNumber = llNumber;
    this.llState = llState;
    this.llStateScrap = llStateScrap;
    this.llStateUesed = llStateUesed;
    this.llStateUnHandle = llStateUnHandle;
    this.tvGoodsName = tvGoodsName;
    this.tvNumberScrap = tvNumberScrap;
    this.tvNumberUesed = tvNumberUesed;
    this.tvNumberUnHandle = tvNumberUnHandle;
    this.tvPrintTime = tvPrintTime;
    this.tvStateUesed = tvStateUesed;
    this.tvStateUnHandle = tvStateUnHandle;
    this.tvStaterScrap = tvStaterScrap;
    this.tvType = tvType;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemGoodsDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root's layout params from the layout file are not resolved against
    // any container, and nothing is attached; the caller adds getRoot to a parent later.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGoodsDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false makes the call return the item's own root, which is what
    // bind needs; attaching is done separately below.
    View root = inflater.inflate(R.layout.item_goods_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Both inflate paths bind the same root, so the attached and detached cases fail in the same
    // way when a view is missing.
    return bind(root);
  }

  @NonNull
  public static ItemGoodsDetailBinding bind(@NonNull View rootView) {
    int id;
    // Field name of the first required view that is missing, reported in the exception
    String missingName;
    // Each step records the ID and field name before its lookup, so when a lookup returns null the
    // break leaves missingName naming exactly that view.
    missingId: {
      id = R.id.cl_good;
      missingName = "clGood";
      ConstraintLayout clGood = rootView.findViewById(id);
      if (clGood == null) {
        break missingId;
      }

      id = R.id.ll_number;
      missingName = "llNumber";
      // findViewById's result is cast to the declared local type, so a view under ll_number that
      // is not a LinearLayout throws ClassCastException rather than being skipped.
      LinearLayout llNumber = rootView.findViewById(id);
      if (llNumber == null) {
        break missingId;
      }

      id = R.id.ll_state;
      missingName = "llState";
      LinearLayout llState = rootView.findViewById(id);
      if (llState == null) {
        break missingId;
      }

      id = R.id.ll_state_scrap;
      missingName = "llStateScrap";
      LinearLayout llStateScrap = rootView.findViewById(id);
      if (llStateScrap == null) {
        break missingId;
      }

      id = R.id.ll_state_uesed;
      missingName = "llStateUesed";
      LinearLayout llStateUesed = rootView.findViewById(id);
      if (llStateUesed == null) {
        break missingId;
      }

      id = R.id.ll_state_un_handle;
      missingName = "llStateUnHandle";
      LinearLayout llStateUnHandle = rootView.findViewById(id);
      if (llStateUnHandle == null) {
        break missingId;
      }

      id = R.id.tv_goods_name;
      missingName = "tvGoodsName";
      // findViewById searches only this rootView and its descendants, so the tv_goods_name ID also
      // used by the other item layouts here resolves within this item's own tree.
      TextView tvGoodsName = rootView.findViewById(id);
      if (tvGoodsName == null) {
        break missingId;
      }

      id = R.id.tv_number_scrap;
      missingName = "tvNumberScrap";
      TextView tvNumberScrap = rootView.findViewById(id);
      if (tvNumberScrap == null) {
        break missingId;
      }

      id = R.id.tv_number_uesed;
      missingName = "tvNumberUesed";
      TextView tvNumberUesed = rootView.findViewById(id);
      if (tvNumberUesed == null) {
        break missingId;
      }

      id = R.id.tv_number_un_handle;
      missingName = "tvNumberUnHandle";
      TextView tvNumberUnHandle = rootView.findViewById(id);
      if (tvNumberUnHandle == null) {
        break missingId;
      }

      id = R.id.tv_print_time;
      missingName = "tvPrintTime";
      TextView tvPrintTime = rootView.findViewById(id);
      if (tvPrintTime == null) {
        break missingId;
      }

      id = R.id.tv_state_uesed;
      missingName = "tvStateUesed";
      TextView tvStateUesed = rootView.findViewById(id);
      if (tvStateUesed == null) {
        break missingId;
      }

      id = R.id.tv_state_un_handle;
      missingName = "tvStateUnHandle";
      TextView tvStateUnHandle = rootView.findViewById(id);
      if (tvStateUnHandle == null) {
        break missingId;
      }

      id = R.id.tv_stater_scrap;
      missingName = "tvStaterScrap";
      TextView tvStaterScrap = rootView.findViewById(id);
      if (tvStaterScrap == null) {
        break missingId;
      }

      id = R.id.tv_type;
      missingName = "tvType";
      TextView tvType = rootView.findViewById(id);
      if (tvType == null) {
        break missingId;
      }

      // The cast requires the bound view itself to be a ConstraintLayout; a root of another type
      // throws ClassCastException.
      return new ItemGoodsDetailBinding((ConstraintLayout) rootView, clGood, llNumber, llState,
          llStateScrap, llStateUesed, llStateUnHandle, tvGoodsName, tvNumberScrap, tvNumberUesed,
          tvNumberUnHandle, tvPrintTime, tvStateUesed, tvStateUnHandle, tvStaterScrap, tvType);
    }
    // Example: if cl_good, ll_number and ll_state resolve but ll_state_scrap does not, the lookups
    // stop there and the message reads Missing required view with ID: llStateScrap.
    throw new NullPointerException("Missing required view with ID: ".concat(missingName));
  }
}
