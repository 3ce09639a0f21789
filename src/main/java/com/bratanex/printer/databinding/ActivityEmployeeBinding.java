/*
 * Binds the activity_employee layout, whose only required child is a FragmentContainerView looked
 * up at fragment_home. The ConstraintLayout root and that container are kept in final fields.
 * inflate builds the tree and delegates to bind, which throws if the container is absent.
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

public final class ActivityEmployeeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Only holds a reference to the container view; no fragment transaction happens in this class.
   */
  @NonNull
  public final FragmentContainerView fragmentHome;

  private ActivityEmployeeBinding(@NonNull ConstraintLayout rootView,
      @NonNull FragmentContainerView fragmentHome) {
    this.rootView = rootView;
    this.fragmentHome = fragmentHome;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEmployeeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEmployeeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false. If attachToParent is true, parent must not be null,
    // because addView is called on it.
    View root = inflater.inflate(R.layout.activity_employee, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEmployeeBinding bind(@NonNull View rootView) {
    // Each lookup records the binding field name so a missing view can be reported by name.
    int id;
    String name;
    missingId: {
      id = R.id.fragment_home;
      name = "fragmentHome";
      FragmentContainerView fragmentHome = rootView.findViewById(id);
      if (fragmentHome == null) {
        break missingId;
      }

      // Casting rootView fails with ClassCastException unless the layout root is a
      // ConstraintLayout.
      return new ActivityEmployeeBinding((ConstraintLayout) rootView, fragmentHome);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(name));
  }
}
