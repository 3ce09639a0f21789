/*
 * Keeps typed references to the views of the dialog_material_handling layout: two buttons, the
 * title and content TextViews, three ConstraintLayout containers and vClose. Both inflate
 * overloads lead to bind, which looks each view up under the root, throws on the first absent one
 * and only then calls the private constructor, so no instance holds a null view.
 */
package com.bratanex.printer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.bratanex.printer.R;

public final class DialogMaterialHandlingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton btn0;

  @NonNull
  public final AppCompatButton btn1;

  @NonNull
  public final ConstraintLayout clBtn;

  @NonNull
  public final ConstraintLayout clTitle;

  @NonNull
  public final TextView content;

  /**
   * Found by the id root_layout through findViewById, which also tests the root's own id, so this
   * may be the same object as getRoot() when the root itself carries that id.
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final TextView title;

  @NonNull
  public final View vClose;

  /**
   * Private, so instances come only from bind once all eight views have been found.
   */
  private DialogMaterialHandlingBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton btn0, @NonNull AppCompatButton btn1, @NonNull ConstraintLayout clBtn,
      @NonNull ConstraintLayout clTitle, @NonNull TextView content,
      @NonNull ConstraintLayout rootLayout, @NonNull TextView title, @NonNull View vClose) {
    this.rootView = rootView;
    this.btn0 = btn0;
    this.btn1 = btn1;
    this.clBtn = clBtn;
    this.clTitle = clTitle;
    this.content = content;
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
  public static DialogMaterialHandlingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogMaterialHandlingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater take layout params from it without adding the
    // view, which is done below only on request.
    View root = inflater.inflate(R.layout.dialog_material_handling, parent, false);
    // parent must be non-null here, as addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogMaterialHandlingBinding bind(@NonNull View rootView) {
    // Looks up every required view; the first one missing is reported by its field name.
    String missingId;
    // missingId is set just before each lookup, so a break leaves it at the failing view; if
    // content is absent, root_layout, title and v_close are not searched and the message ends in
    // content.
    missingId: {
      missingId = "btn0";
      AppCompatButton btn0 = rootView.findViewById(R.id.btn0);
      if (btn0 == null) {
        break missingId;
      }

      missingId = "btn1";
      AppCompatButton btn1 = rootView.findViewById(R.id.btn1);
      if (btn1 == null) {
        break missingId;
      }

      missingId = "clBtn";
      ConstraintLayout clBtn = rootView.findViewById(R.id.cl_btn);
      if (clBtn == null) {
        break missingId;
      }

      missingId = "clTitle";
      ConstraintLayout clTitle = rootView.findViewById(R.id.cl_title);
      if (clTitle == null) {
        break missingId;
      }

      missingId = "content";
      TextView content = rootView.findViewById(R.id.content);
      if (content == null) {
        break missingId;
      }

      missingId = "rootLayout";
      ConstraintLayout rootLayout = rootView.findViewById(R.id.root_layout);
      if (rootLayout == null) {
        break missingId;
      }

      missingId = "title";
      TextView title = rootView.findViewById(R.id.title);
      if (title == null) {
        break missingId;
      }

      missingId = "vClose";
      View vClose = rootView.findViewById(R.id.v_close);
      if (vClose == null) {
        break missingId;
      }

      // The cast fails with ClassCastException if bind was handed a root that is not a
      // ConstraintLayout.
      return new DialogMaterialHandlingBinding((ConstraintLayout) rootView, btn0, btn1, clBtn,
          clTitle, content, rootLayout, title, vClose);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
