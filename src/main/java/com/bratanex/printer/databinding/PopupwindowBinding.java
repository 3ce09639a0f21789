/*
 * Gives typed access to the two views of the popupwindow layout. The inflate overloads create the
 * layout and hand its root to bind. bind finds both children by ID, throws naming the first one
 * absent, and otherwise builds the binding with a ConstraintLayout root.
 */
package com.bratanex.printer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.bratanex.printer.R;

public final class PopupwindowBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clPopupWindow;

  @NonNull
  public final RecyclerView rcyPopupWindow;

  private PopupwindowBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clPopupWindow, @NonNull RecyclerView rcyPopupWindow) {
    this.rootView = rootView;
    this.clPopupWindow = clPopupWindow;
    this.rcyPopupWindow = rcyPopupWindow;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupwindowBinding inflate(@NonNull LayoutInflater layoutInflater) {
    return inflate(layoutInflater, null, false);
  }

  @NonNull
  public static PopupwindowBinding inflate(@NonNull LayoutInflater layoutInflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets the parent for LayoutParams but never attaches, so bind receives the
    // inflated root itself; a true attachToParent needs a non-null parent.
    View root = layoutInflater.inflate(R.layout.popupwindow, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupwindowBinding bind(@NonNull View rootView) {
    // Each lookup first records the field name reported if that view is missing.
    String missingId;
    // Breaking out of this block is the only way to reach the throw; success returns from inside
    // it.
    missingId: {
      missingId = "clPopupWindow";
      ConstraintLayout clPopupWindow = rootView.findViewById(R.id.cl_popup_window);
      if (clPopupWindow == null) {
        break missingId;
      }

      missingId = "rcyPopupWindow";
      RecyclerView rcyPopupWindow = rootView.findViewById(R.id.rcy_popup_window);
      if (rcyPopupWindow == null) {
        break missingId;
      }

      // Fails with ClassCastException if the bound root is not a ConstraintLayout.
      return new PopupwindowBinding((ConstraintLayout) rootView, clPopupWindow, rcyPopupWindow);
    }
    // Names the first missing field; for example, with cl_popup_window present but
    // rcy_popup_window absent, the message ends in rcyPopupWindow.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
