/*
 * Binds the dialog_sop layout: inflate builds the tree, and bind finds llPrint and then viewpager2
 * under the root. The private constructor then stores them, with the root cast to LinearLayout.
 * Both children must exist; otherwise bind throws NullPointerException naming the first one
 * missing, so a returned binding never holds a null field.
 */
package com.bratanex.printer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.bratanex.printer.R;
import com.bratanex.printer.viewpager.banner.BannerViewPager;

public final class DialogSopBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llPrint;

  @NonNull
  public final BannerViewPager viewpager2;

  private DialogSopBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout llPrint,
      @NonNull BannerViewPager viewpager2) {
    this.rootView = rootView;
    this.llPrint = llPrint;
    this.viewpager2 = viewpager2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSopBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching lets the root take LayoutParams from parent while
    // the return value stays the root. Attachment then happens through addView, which needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.dialog_sop, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSopBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its field name.
    int id;
    String missingId;
    missingId: {
      id = R.id.ll_print;
      LinearLayout llPrint = rootView.findViewById(id);
      if (llPrint == null) {
        missingId = "llPrint";
        break missingId;
      }

      id = R.id.viewpager2;
      BannerViewPager viewpager2 = rootView.findViewById(id);
      if (viewpager2 == null) {
        missingId = "viewpager2";
        break missingId;
      }

      // The cast fails with ClassCastException if rootView is not a LinearLayout, even when both
      // children were found.
      return new DialogSopBinding((LinearLayout) rootView, llPrint, viewpager2);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
