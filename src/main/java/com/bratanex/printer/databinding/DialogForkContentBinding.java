/*
 * Binds the dialog_fork_content layout to six views: a Button, an EditText, a RecyclerView, a
 * nested ConstraintLayout and two TextViews. inflate inflates the layout without attaching,
 * optionally adds the root to a given parent, and delegates to bind. bind finds each view by id in
 * field order and builds the binding only when none is missing. The root returned by getRoot is
 * the view passed to bind, kept apart from rootLayout, which comes from its own lookup of id
 * root_layout.
 */
package com.bratanex.printer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.bratanex.printer.R;

public final class DialogForkContentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btAdd;

  @NonNull
  public final EditText edAddTo;

  /**
   * bind only locates this RecyclerView and sets no adapter or layout manager on it.
   */
  @NonNull
  public final RecyclerView rcvContent;

  /**
   * Whatever view carries id root_layout, found by findViewById, which also checks the root view
   * itself. It is not necessarily a child, and it is distinct from rootView unless the root
   * carries that id.
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView vClose;

  private DialogForkContentBinding(@NonNull ConstraintLayout rootView, @NonNull Button btAdd,
      @NonNull EditText edAddTo, @NonNull RecyclerView rcvContent,
      @NonNull ConstraintLayout rootLayout, @NonNull TextView title, @NonNull TextView vClose) {
    this.rootView = rootView;
    this.btAdd = btAdd;
    this.edAddTo = edAddTo;
    this.rcvContent = rcvContent;
    this.rootLayout = rootLayout;
    this.title = title;
    this.vClose = vClose;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogForkContentBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience overload with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogForkContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the result the layout's own root for bind; a given parent only supplies layout
    // params.
    View root = inflater.inflate(R.layout.dialog_fork_content, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogForkContentBinding bind(@NonNull View rootView) {
    // Names the lookup under way. A layout lacking v_close fails after five successful lookups,
    // with a message ending in vClose.
    String missingName;
    missingId: {
      missingName = "btAdd";
      Button btAdd = rootView.findViewById(R.id.bt_add);
      if (btAdd == null) {
        break missingId;
      }

      missingName = "edAddTo";
      EditText edAddTo = rootView.findViewById(R.id.ed_add_to);
      if (edAddTo == null) {
        break missingId;
      }

      missingName = "rcvContent";
      RecyclerView rcvContent = rootView.findViewById(R.id.rcv_content);
      if (rcvContent == null) {
        break missingId;
      }

      missingName = "rootLayout";
      ConstraintLayout rootLayout = rootView.findViewById(R.id.root_layout);
      if (rootLayout == null) {
        break missingId;
      }

      missingName = "title";
      TextView title = rootView.findViewById(R.id.title);
      if (title == null) {
        break missingId;
      }

      missingName = "vClose";
      TextView vClose = rootView.findViewById(R.id.v_close);
      if (vClose == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded; throws ClassCastException if the root is not a
      // ConstraintLayout.
      return new DialogForkContentBinding((ConstraintLayout) rootView, btAdd, edAddTo, rcvContent,
          rootLayout, title, vClose);
    }
    // Reached only through a break, and reports the field name rather than the id, for example
    // edAddTo for ed_add_to.
    throw new NullPointerException("Missing required view with ID: ".concat(missingName));
  }
}
