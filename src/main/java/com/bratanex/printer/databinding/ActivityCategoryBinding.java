/*
 * Binds the views of the activity_category layout to final fields: a RelativeLayout root with
 * LinearLayouts, ImageViews, a GridView and a TextView. inflate builds the tree and passes it to
 * bind, which finds each view by id in declaration order and throws on the first missing one.
 */
package com.bratanex.printer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.bratanex.printer.R;

public final class ActivityCategoryBinding implements ViewBinding {
  /**
   * Typed as RelativeLayout, so getRoot returns that type and bind casts the given root to it,
   * throwing ClassCastException for any other layout.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * btnBack is a LinearLayout rather than a Button, so click handling attaches to the container as
   * a whole.
   */
  @NonNull
  public final LinearLayout btnBack;

  /**
   * A GridView stays empty until the caller sets a ListAdapter on it.
   */
  @NonNull
  public final GridView gvCategory;

  @NonNull
  public final ImageView imageView4;

  @NonNull
  public final ImageView imageView5;

  @NonNull
  public final LinearLayout linearLayout2;

  @NonNull
  public final LinearLayout llTitle;

  @NonNull
  public final TextView tvTitle;

  private ActivityCategoryBinding(@NonNull RelativeLayout rootView, @NonNull LinearLayout btnBack,
      @NonNull GridView gvCategory, @NonNull ImageView imageView4, @NonNull ImageView imageView5,
      @NonNull LinearLayout linearLayout2, @NonNull LinearLayout llTitle,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.gvCategory = gvCategory;
    this.imageView4 = imageView4;
    this.imageView5 = imageView5;
    this.linearLayout2 = linearLayout2;
    this.llTitle = llTitle;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCategoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent, when given, only supplies layout params; the root is attached below only when
    // attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_category, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCategoryBinding bind(@NonNull View rootView) {
    // Breaks out with the field name of the first view that is missing.
    int id;
    String missingId;
    missingId: {
      id = R.id.btn_back;
      missingId = "btnBack";
      LinearLayout btnBack = rootView.findViewById(id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.gv_category;
      missingId = "gvCategory";
      GridView gvCategory = rootView.findViewById(id);
      if (gvCategory == null) {
        break missingId;
      }

      // The ids imageView4, imageView5 and linearLayout2 keep their layout names as field names,
      // so the reported name matches the id exactly.
      id = R.id.imageView4;
      missingId = "imageView4";
      ImageView imageView4 = rootView.findViewById(id);
      if (imageView4 == null) {
        break missingId;
      }

      id = R.id.imageView5;
      missingId = "imageView5";
      ImageView imageView5 = rootView.findViewById(id);
      if (imageView5 == null) {
        break missingId;
      }

      id = R.id.linearLayout2;
      missingId = "linearLayout2";
      LinearLayout linearLayout2 = rootView.findViewById(id);
      if (linearLayout2 == null) {
        break missingId;
      }

      id = R.id.ll_title;
      missingId = "llTitle";
      LinearLayout llTitle = rootView.findViewById(id);
      if (llTitle == null) {
        break missingId;
      }

      id = R.id.tv_title;
      missingId = "tvTitle";
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      return new ActivityCategoryBinding((RelativeLayout) rootView, btnBack, gvCategory, imageView4,
          imageView5, linearLayout2, llTitle, tvTitle);
    }
    // For example, if btn_back is present but gv_category is not, the message ends with gvCategory
    // and the later lookups never run.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
