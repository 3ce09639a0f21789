/*
 * Wraps the fragment_is_show_class layout so callers get typed references instead of calling
 * findViewById themselves. The inflate overloads build the view tree from the layout resource and
 * hand the root to bind. bind looks up the RecyclerView, the inner ConstraintLayout and the Button
 * by id and stores them in final fields. If the layout lacks any of these ids, bind throws a
 * NullPointerException naming the field, so no binding ever holds a null view.
 */
package com.bratanex.printer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.bratanex.printer.R;

public final class FragmentIsShowClassBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView rec;

  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final Button saveShow;

  private FragmentIsShowClassBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView rec, @NonNull ConstraintLayout rootLayout, @NonNull Button saveShow) {
    this.rootView = rootView;
    this.rec = rec;
    this.rootLayout = rootLayout;
    this.saveShow = saveShow;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentIsShowClassBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentIsShowClassBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated with attachToParent false, and the root is added by hand
    // below, so parent only supplies layout params here. Passing true with a null parent fails at
    // addView with a NullPointerException.
    View root = inflater.inflate(R.layout.fragment_is_show_class, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentIsShowClassBinding bind(@NonNull View rootView) {
    // Each missing view breaks out of the block with its field name.
    int id;
    String missingId;
    missingId: {
      id = R.id.rec;
      missingId = "rec";
      RecyclerView rec = rootView.findViewById(id);
      if (rec == null) {
        break missingId;
      }

      id = R.id.root_layout;
      missingId = "rootLayout";
      ConstraintLayout rootLayout = rootView.findViewById(id);
      if (rootLayout == null) {
        break missingId;
      }

      id = R.id.saveShow;
      missingId = "saveShow";
      Button saveShow = rootView.findViewById(id);
      if (saveShow == null) {
        break missingId;
      }

      // The root passed to bind is cast directly, so a root view that is not a ConstraintLayout
      // ends in a ClassCastException.
      return new FragmentIsShowClassBinding((ConstraintLayout) rootView, rec, rootLayout,
          saveShow);
    }
    // This is reached only through a break, and missingId names the first lookup that failed. For
    // example, if R.id.root_layout is absent, the message ends in "rootLayout" and saveShow is
    // never searched for.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
