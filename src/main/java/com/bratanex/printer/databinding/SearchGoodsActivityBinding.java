/*
 * Gives typed access to the views of the search_goods_activity layout: a back control, search
 * input, image views, layout containers, a RecyclerView and title text. inflate builds the layout
 * and passes its root to bind. bind looks up each child by ID in field order and only then calls
 * the private constructor. Any missing ID makes bind throw a NullPointerException naming that
 * field, so a returned binding never holds a null view.
 */
package com.bratanex.printer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.bratanex.printer.R;

public final class SearchGoodsActivityBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout btnBack;

  @NonNull
  public final EditText etSearch;

  @NonNull
  public final TextView etText;

  /**
   * Only View is guaranteed here, unlike the typed fields around it.
   */
  @NonNull
  public final View iconSearch;

  @NonNull
  public final ImageView imageView2;

  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final LinearLayout llSearch;

  @NonNull
  public final LinearLayout llTitle;

  @NonNull
  public final RecyclerView rvGoods;

  @NonNull
  public final ImageView searchCloseBtn;

  @NonNull
  public final TextView tvTitle;

  /**
   * Reachable only from bind, so every argument has already been null-checked.
   */
  private SearchGoodsActivityBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout btnBack, @NonNull EditText etSearch, @NonNull TextView etText,
      @NonNull View iconSearch, @NonNull ImageView imageView2, @NonNull LinearLayout linearLayout,
      @NonNull LinearLayout llSearch, @NonNull LinearLayout llTitle, @NonNull RecyclerView rvGoods,
      @NonNull ImageView searchCloseBtn, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.etSearch = etSearch;
    this.etText = etText;
    this.iconSearch = iconSearch;
    this.imageView2 = imageView2;
    this.linearLayout = linearLayout;
    this.llSearch = llSearch;
    this.llTitle = llTitle;
    this.rvGoods = rvGoods;
    this.searchCloseBtn = searchCloseBtn;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // The RelativeLayout that bind received, whether it came from inflate or from the caller.
    return rootView;
  }

  @NonNull
  public static SearchGoodsActivityBinding inflate(@NonNull LayoutInflater layoutInflater) {
    // No parent is given, so root layout attributes are not turned into LayoutParams until the
    // view is added somewhere.
    return inflate(layoutInflater, null, false);
  }

  @NonNull
  public static SearchGoodsActivityBinding inflate(@NonNull LayoutInflater layoutInflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflater returns this layout's root and not the parent; a
    // true attachToParent then calls addView on the parent, which must be non-null.
    View root = layoutInflater.inflate(R.layout.search_goods_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchGoodsActivityBinding bind(@NonNull View rootView) {
    // Each lookup first records the field name reported if that view is missing.
    String missingId;
    // Each failed lookup breaks out of this block and falls through to the throw; the return
    // inside the block is the only way past it.
    missingId: {
      missingId = "btnBack";
      // Lookups run in field order, so with both et_text and rv_goods absent only etText is
      // reported.
      LinearLayout btnBack = rootView.findViewById(R.id.btn_back);
      if (btnBack == null) {
        break missingId;
      }

      missingId = "etSearch";
      EditText etSearch = rootView.findViewById(R.id.et_search);
      if (etSearch == null) {
        break missingId;
      }

      missingId = "etText";
      TextView etText = rootView.findViewById(R.id.et_text);
      if (etText == null) {
        break missingId;
      }

      missingId = "iconSearch";
      View iconSearch = rootView.findViewById(R.id.icon_search);
      if (iconSearch == null) {
        break missingId;
      }

      missingId = "imageView2";
      ImageView imageView2 = rootView.findViewById(R.id.imageView2);
      if (imageView2 == null) {
        break missingId;
      }

      missingId = "linearLayout";
      LinearLayout linearLayout = rootView.findViewById(R.id.linearLayout);
      if (linearLayout == null) {
        break missingId;
      }

      missingId = "llSearch";
      LinearLayout llSearch = rootView.findViewById(R.id.ll_search);
      if (llSearch == null) {
        break missingId;
      }

      missingId = "llTitle";
      LinearLayout llTitle = rootView.findViewById(R.id.ll_title);
      if (llTitle == null) {
        break missingId;
      }

      missingId = "rvGoods";
      RecyclerView rvGoods = rootView.findViewById(R.id.rv_goods);
      if (rvGoods == null) {
        break missingId;
      }

      missingId = "searchCloseBtn";
      ImageView searchCloseBtn = rootView.findViewById(R.id.search_close_btn);
      if (searchCloseBtn == null) {
        break missingId;
      }

      missingId = "tvTitle";
      TextView tvTitle = rootView.findViewById(R.id.tv_title);
      if (tvTitle == null) {
        break missingId;
      }

      // The root must be a RelativeLayout; any other type fails here with ClassCastException.
      return new SearchGoodsActivityBinding((RelativeLayout) rootView, btnBack, etSearch, etText,
          iconSearch, imageView2, linearLayout, llSearch, llTitle, rvGoods, searchCloseBtn,
          tvTitle);
    }
    // Reports the field name, such as searchCloseBtn, rather than the resource name
    // search_close_btn.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
