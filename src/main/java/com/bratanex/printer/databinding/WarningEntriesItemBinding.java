/*
 * Binds the warning entries item layout, a LinearLayout holding an image, a text view and an inner
 * LinearLayout. inflate builds R.layout.warning_entries_item and passes the root to bind. bind
 * finds class_img, class_name and ll_select in that order and throws on the first one absent, so
 * the constructor only runs when all three exist.
 */
package com.bratanex.printer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.bratanex.printer.R;

public final class WarningEntriesItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView classImg;

  @NonNull
  public final TextView className;

  @NonNull
  public final LinearLayout llSelect;

  private WarningEntriesItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView classImg,
      @NonNull TextView className, @NonNull LinearLayout llSelect) {
    this.rootView = rootView;
    this.classImg = classImg;
    this.className = className;
    this.llSelect = llSelect;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WarningEntriesItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing a container with attachToParent false gives the item layout params from that container
   * without adding it, which leaves the adding to the caller.
   */
  @NonNull
  public static WarningEntriesItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.warning_entries_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WarningEntriesItemBinding bind(@NonNull View rootView) {
    // Each lookup records the field name reported when its view is missing.
    String missingId;
    // missingId carries the field name, so a missing R.id.ll_select is reported as "llSelect", and
    // the classImg and className already found are discarded.
    missingId: {
      missingId = "classImg";
      ImageView classImg = rootView.findViewById(R.id.class_img);
      if (classImg == null) {
        break missingId;
      }

      missingId = "className";
      TextView className = rootView.findViewById(R.id.class_name);
      if (className == null) {
        break missingId;
      }

      missingId = "llSelect";
      LinearLayout llSelect = rootView.findViewById(R.id.ll_select);
      if (llSelect == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast to succeed.
      return new WarningEntriesItemBinding((LinearLayout) rootView, classImg, className, llSelect);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
