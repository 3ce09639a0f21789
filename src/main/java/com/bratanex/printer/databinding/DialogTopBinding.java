/*
 * Wraps the dialog_top layout in an object whose fields point at its named child views. bind
 * resolves clBubble, llList, rcvList, rootLayout and vTop in order, and the binding exists only
 * after all five are found. The first missing view aborts binding with NullPointerException naming
 * it. getRoot returns the ConstraintLayout root that bind was given.
 */
package com.bratanex.printer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.bratanex.printer.R;

public final class DialogTopBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clBubble;

  @NonNull
  public final LinearLayout llList;

  @NonNull
  public final RecyclerView rcvList;

  /**
   * Held separately from rootView; it is whatever view carries R.id.root_layout, searched from the
   * root downward with the root included.
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final View vTop;

  private DialogTopBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clBubble, @NonNull LinearLayout llList,
      @NonNull RecyclerView rcvList, @NonNull ConstraintLayout rootLayout, @NonNull View vTop) {
    this.rootView = rootView;
    this.clBubble = clBubble;
    this.llList = llList;
    this.rcvList = rcvList;
    this.rootLayout = rootLayout;
    this.vTop = vTop;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent, so nothing is attached and the root's layout_ attributes produce no
   * LayoutParams until it is added somewhere.
   */
  @NonNull
  public static DialogTopBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogTopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_top, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogTopBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its field name.
    int id;
    String missingId;
    missingId: {
      id = R.id.cl_bubble;
      ConstraintLayout clBubble = rootView.findViewById(id);
      if (clBubble == null) {
        missingId = "clBubble";
        break missingId;
      }

      id = R.id.ll_list;
      LinearLayout llList = rootView.findViewById(id);
      if (llList == null) {
        missingId = "llList";
        break missingId;
      }

      id = R.id.rcv_list;
      RecyclerView rcvList = rootView.findViewById(id);
      if (rcvList == null) {
        missingId = "rcvList";
        break missingId;
      }

      id = R.id.root_layout;
      ConstraintLayout rootLayout = rootView.findViewById(id);
      if (rootLayout == null) {
        missingId = "rootLayout";
        break missingId;
      }

      // vTop is typed as plain View, so a view of any widget class with this ID satisfies the
      // lookup.
      id = R.id.v_top;
      View vTop = rootView.findViewById(id);
      if (vTop == null) {
        missingId = "vTop";
        break missingId;
      }

      // The root cast is the last check: a root that is not a ConstraintLayout throws
      // ClassCastException even after all five lookups succeed.
      return new DialogTopBinding((ConstraintLayout) rootView, clBubble, llList, rcvList,
          rootLayout, vTop);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
