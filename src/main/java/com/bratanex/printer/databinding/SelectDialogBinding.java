/*
 * Gives typed access to the three text views of the select_dialog layout under a LinearLayout
 * root. inflate creates the layout and passes its root to bind. bind finds cancle, sure and
 * textView by ID in that order, throws on the first one missing, and otherwise builds the binding.
 */
package com.bratanex.printer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.bratanex.printer.R;

public final class SelectDialogBinding implements ViewBinding {
  /**
   * Returned by getRoot with the narrower LinearLayout type.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView cancle;

  @NonNull
  public final TextView sure;

  @NonNull
  public final TextView textView;

  private SelectDialogBinding(@NonNull LinearLayout rootView, @NonNull TextView cancle,
      @NonNull TextView sure, @NonNull TextView textView) {
    this.rootView = rootView;
    this.cancle = cancle;
    this.sure = sure;
    this.textView = textView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SelectDialogBinding inflate(@NonNull LayoutInflater layoutInflater) {
    return inflate(layoutInflater, null, false);
  }

  @NonNull
  public static SelectDialogBinding inflate(@NonNull LayoutInflater layoutInflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so bind searches this layout's root; the manual addView needs a non-null
    // parent whenever attachToParent is true.
    View root = layoutInflater.inflate(R.layout.select_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SelectDialogBinding bind(@NonNull View rootView) {
    // Each lookup first records the field name reported if that view is missing.
    String missingId;
    // A break from a failed lookup skips the return and reaches the throw after this block.
    missingId: {
      missingId = "cancle";
      TextView cancle = rootView.findViewById(R.id.cancle);
      if (cancle == null) {
        break missingId;
      }

      missingId = "sure";
      TextView sure = rootView.findViewById(R.id.sure);
      if (sure == null) {
        break missingId;
      }

      missingId = "textView";
      TextView textView = rootView.findViewById(R.id.textView);
      if (textView == null) {
        break missingId;
      }

      // The root must be a LinearLayout; any other type fails here with ClassCastException.
      return new SelectDialogBinding((LinearLayout) rootView, cancle, sure, textView);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
