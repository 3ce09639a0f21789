/*
 * Gives typed access to the views of the dialog_title layout, which is rooted at a LinearLayout.
 * The inflate overloads funnel into bind, which looks up btn0, clBtn, clTitle, content, rootLayout
 * and title in that order. It builds the binding only if all six exist, and otherwise throws
 * NullPointerException naming the first missing field.
 */
package com.bratanex.printer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.bratanex.printer.R;

public final class DialogTitleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatButton btn0;

  @NonNull
  public final ConstraintLayout clBtn;

  @NonNull
  public final ConstraintLayout clTitle;

  @NonNull
  public final TextView content;

  /**
   * Looked up by R.id.root_layout. Because findViewById matches the view it is called on as well
   * as that view's descendants, this is the same object as rootView if the root itself carries
   * that ID.
   */
  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final TextView title;

  private DialogTitleBinding(@NonNull LinearLayout rootView, @NonNull AppCompatButton btn0,
      @NonNull ConstraintLayout clBtn, @NonNull ConstraintLayout clTitle,
      @NonNull TextView content, @NonNull LinearLayout rootLayout, @NonNull TextView title) {
    this.rootView = rootView;
    this.btn0 = btn0;
    this.clBtn = clBtn;
    this.clTitle = clTitle;
    this.content = content;
    this.rootLayout = rootLayout;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is left false here so that the return value is the inflated root, not parent; the
    // root still gets LayoutParams from parent when one is given.
    View root = inflater.inflate(R.layout.dialog_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogTitleBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its field name.
    int id;
    String missingId;
    missingId: {
      id = R.id.btn0;
      AppCompatButton btn0 = rootView.findViewById(id);
      if (btn0 == null) {
        missingId = "btn0";
        break missingId;
      }

      id = R.id.cl_btn;
      ConstraintLayout clBtn = rootView.findViewById(id);
      if (clBtn == null) {
        missingId = "clBtn";
        break missingId;
      }

      id = R.id.cl_title;
      ConstraintLayout clTitle = rootView.findViewById(id);
      if (clTitle == null) {
        missingId = "clTitle";
        break missingId;
      }

      id = R.id.content;
      TextView content = rootView.findViewById(id);
      if (content == null) {
        missingId = "content";
        break missingId;
      }

      id = R.id.root_layout;
      LinearLayout rootLayout = rootView.findViewById(id);
      if (rootLayout == null) {
        missingId = "rootLayout";
        break missingId;
      }

      id = R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        missingId = "title";
        break missingId;
      }

      // Only at this point are all six lookups known to be non-null; casting the root to
      // LinearLayout throws ClassCastException for any other root type.
      return new DialogTitleBinding((LinearLayout) rootView, btn0, clBtn, clTitle, content,
          rootLayout, title);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
