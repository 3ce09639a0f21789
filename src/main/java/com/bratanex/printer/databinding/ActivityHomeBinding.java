/*
 * Binds the activity_home layout: a ConstraintLayout root containing a ConstraintLayout with ID
 * container, a FragmentContainerView, and a Material BottomNavigationView. bind resolves the three
 * in that order and throws for the first one that is absent. inflate builds the tree and delegates
 * to bind.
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
import com.google.android.material.bottomnavigation.BottomNavigationView;

public final class ActivityHomeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout container;

  /**
   * Fragment container found at nav_host_fragment_activity_home; this class only stores the view
   * and creates no fragment.
   */
  @NonNull
  public final FragmentContainerView navHostFragmentActivityHome;

  /**
   * Typed as the Material BottomNavigationView, so the layout must use that class at nav_view, or
   * bind throws ClassCastException.
   */
  @NonNull
  public final BottomNavigationView navView;

  private ActivityHomeBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout container,
      @NonNull FragmentContainerView navHostFragmentActivityHome,
      @NonNull BottomNavigationView navView) {
    this.rootView = rootView;
    this.container = container;
    this.navHostFragmentActivityHome = navHostFragmentActivityHome;
    this.navView = navView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_home, parent, false);
    // With attachToParent true, parent must not be null, because the root is added to it by hand
    // after inflating with attachToRoot false.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHomeBinding bind(@NonNull View rootView) {
    // Each lookup records the binding field name so a missing view can be reported by name.
    int id;
    String name;
    // A failed lookup breaks here with name set to that field. For example, a layout without
    // nav_view finds container and the fragment host, then throws with a message ending in
    // navView.
    missingId: {
      id = R.id.container;
      name = "container";
      ConstraintLayout container = rootView.findViewById(id);
      if (container == null) {
        break missingId;
      }

      id = R.id.nav_host_fragment_activity_home;
      name = "navHostFragmentActivityHome";
      FragmentContainerView navHostFragmentActivityHome = rootView.findViewById(id);
      if (navHostFragmentActivityHome == null) {
        break missingId;
      }

      id = R.id.nav_view;
      name = "navView";
      BottomNavigationView navView = rootView.findViewById(id);
      if (navView == null) {
        break missingId;
      }

      // rootView is cast only after all three lookups succeed; a root that is not a
      // ConstraintLayout fails here.
      return new ActivityHomeBinding((ConstraintLayout) rootView, container,
          navHostFragmentActivityHome, navView);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(name));
  }
}
