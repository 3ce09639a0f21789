/*
 * Gives typed access to the views of the activity_goods layout. inflate creates the tree and calls
 * bind, which looks up thirteen child views by ID in field order. If one is absent, bind throws a
 * NullPointerException naming the first such view. Otherwise it builds an instance that keeps the
 * views with the RelativeLayout root in final fields. getRoot returns that root.
 */
package com.bratanex.printer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.bratanex.printer.R;

/**
 * All fields are final and assigned only by the private constructor, so an instance always carries
 * the full set of views that bind found.
 */
public final class ActivityGoodsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout btnBack;

  @NonNull
  public final LinearLayout btnHome;

  @NonNull
  public final LinearLayout btnSearch;

  @NonNull
  public final EditText etSearch;

  @NonNull
  public final GridView gvGoods;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final ImageView imageView14;

  @NonNull
  public final ImageView imageView2;

  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final LinearLayout llSearch;

  @NonNull
  public final LinearLayout llTitle;

  @NonNull
  public final ImageView searchCloseBtn;

  @NonNull
  public final TextView tvTitle;

  /**
   * Stores the arguments as given; the non-null guarantee comes from bind, its only caller.
   */
  private ActivityGoodsBinding(@NonNull RelativeLayout rootView, @NonNull LinearLayout btnBack,
      @NonNull LinearLayout btnHome, @NonNull LinearLayout btnSearch, @NonNull EditText etSearch,
      @NonNull GridView gvGoods, @NonNull ImageView imageView, @NonNull ImageView imageView14,
      @NonNull ImageView imageView2, @NonNull LinearLayout linearLayout,
      @NonNull LinearLayout llSearch, @NonNull LinearLayout llTitle,
      @NonNull ImageView searchCloseBtn, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnHome = btnHome;
    this.btnSearch = btnSearch;
    this.etSearch = etSearch;
    this.gvGoods = gvGoods;
    this.imageView = imageView;
    this.imageView14 = imageView14;
    this.imageView2 = imageView2;
    this.linearLayout = linearLayout;
    this.llSearch = llSearch;
    this.llTitle = llTitle;
    this.searchCloseBtn = searchCloseBtn;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGoodsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGoodsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the inflater returns the layout root; parent, when given, is used
    // only for the root's layout parameters until it is added below.
    View root = inflater.inflate(R.layout.activity_goods, parent, false);
    // Requires a non-null parent when attachToParent is true; otherwise addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // If bind throws, a root already added to parent stays attached.
    return bind(root);
  }

  @NonNull
  public static ActivityGoodsBinding bind(@NonNull View rootView) {
    // Each lookup records the binding field name so a missing view can be reported by name.
    int id;
    // Keeps the field name of the current lookup, so after a break it names the view that was
    // missing.
    String name;
    // Any break jumps past the constructor to the throw. For example, if imageView14 is absent,
    // btnBack through imageView are found, name becomes imageView14, and the message ends with it.
    missingId: {
      id = R.id.btn_back;
      name = "btnBack";
      LinearLayout btnBack = rootView.findViewById(id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btn_home;
      name = "btnHome";
      LinearLayout btnHome = rootView.findViewById(id);
      if (btnHome == null) {
        break missingId;
      }

      id = R.id.btn_search;
      name = "btnSearch";
      LinearLayout btnSearch = rootView.findViewById(id);
      if (btnSearch == null) {
        break missingId;
      }

      id = R.id.et_search;
      name = "etSearch";
      EditText etSearch = rootView.findViewById(id);
      if (etSearch == null) {
        break missingId;
      }

      id = R.id.gv_goods;
      name = "gvGoods";
      // The result of findViewById is cast to GridView, so a different view type at gv_goods
      // throws ClassCastException instead of reaching the null check.
      GridView gvGoods = rootView.findViewById(id);
      if (gvGoods == null) {
        break missingId;
      }

      id = R.id.imageView;
      name = "imageView";
      ImageView imageView = rootView.findViewById(id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.imageView14;
      name = "imageView14";
      ImageView imageView14 = rootView.findViewById(id);
      if (imageView14 == null) {
        break missingId;
      }

      id = R.id.imageView2;
      name = "imageView2";
      ImageView imageView2 = rootView.findViewById(id);
      if (imageView2 == null) {
        break missingId;
      }

      id = R.id.linearLayout;
      name = "linearLayout";
      LinearLayout linearLayout = rootView.findViewById(id);
      if (linearLayout == null) {
        break missingId;
      }

      id = R.id.ll_search;
      name = "llSearch";
      LinearLayout llSearch = rootView.findViewById(id);
      if (llSearch == null) {
        break missingId;
      }

      id = R.id.ll_title;
      name = "llTitle";
      LinearLayout llTitle = rootView.findViewById(id);
      if (llTitle == null) {
        break missingId;
      }

      id = R.id.search_close_btn;
      name = "searchCloseBtn";
      ImageView searchCloseBtn = rootView.findViewById(id);
      if (searchCloseBtn == null) {
        break missingId;
      }

      id = R.id.tv_title;
      name = "tvTitle";
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only after all thirteen lookups succeed; the RelativeLayout cast of rootView
      // happens last.
      return new ActivityGoodsBinding((RelativeLayout) rootView, btnBack, btnHome, btnSearch,
          etSearch, gvGoods, imageView, imageView14, imageView2, linearLayout, llSearch, llTitle,
          searchCloseBtn, tvTitle);
    }
    // Only the first missing view is reported, by field name rather than numeric ID.
    throw new NullPointerException("Missing required view with ID: ".concat(name));
  }
}
