/*
 * Binds the dialog_fragment_print_sop layout to its two child views, a FragmentContainerView and a
 * TabLayout, under a ConstraintLayout root. inflate inflates the layout without attaching, adds
 * the root to the parent only on request, and passes it to bind. bind looks up fragment_container
 * and then tbl_tabs, and either returns a complete binding or throws, naming the first absent
 * field.
 */
package com.bratanex.printer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;

import com.bratanex.printer.R;
import com.google.android.material.tabs.TabLayout;

public final class DialogFragmentPrintSopBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * bind only locates this container and places no fragment in it.
   */
  @NonNull
  public final FragmentContainerView fragmentContainer;

  /**
   * bind adds no tabs or listeners; it only locates the TabLayout.
   */
  @NonNull
  public final TabLayout tblTabs;

  private DialogFragmentPrintSopBinding(@NonNull ConstraintLayout rootView,
      @NonNull FragmentContainerView fragmentContainer, @NonNull TabLayout tblTabs) {
    this.rootView = rootView;
    this.fragmentContainer = fragmentContainer;
    this.tblTabs = tblTabs;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFragmentPrintSopBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFragmentPrintSopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the returned view the layout's own root, which bind casts to ConstraintLayout.
    View root = inflater.inflate(R.layout.dialog_fragment_print_sop, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFragmentPrintSopBinding bind(@NonNull View rootView) {
    // If fragment_container is absent, the message ends in fragmentContainer and tbl_tabs is never
    // looked up.
    String missingName;
    missingId: {
      missingName = "fragmentContainer";
      FragmentContainerView fragmentContainer = rootView.findViewById(R.id.fragment_container);
      if (fragmentContainer == null) {
        break missingId;
      }

      missingName = "tblTabs";
      TabLayout tblTabs = rootView.findViewById(R.id.tbl_tabs);
      if (tblTabs == null) {
        break missingId;
      }

      // The cast throws ClassCastException when the root is not a ConstraintLayout.
      return new DialogFragmentPrintSopBinding((ConstraintLayout) rootView, fragmentContainer,
          tblTabs);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingName));
  }
}
