/*
 * Binds the dialog_refresh_goods layout: an AppCompatButton, four ConstraintLayouts (one of them
 * looked up as root_layout), a progress bar and three text views. inflate builds the tree, and
 * bind finds all nine children by id in field order. If one is absent, bind throws a
 * NullPointerException naming the first missing one, so a constructed binding holds no null view.
 */
package com.bratanex.printer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.bratanex.printer.R;

public final class DialogRefreshGoodsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Declared as AppCompatButton, so the view under btn_background_refresh must be that class or a
   * subclass. Otherwise bind throws ClassCastException at the assignment.
   */
  @NonNull
  public final AppCompatButton btnBackgroundRefresh;

  @NonNull
  public final ConstraintLayout clBtn;

  @NonNull
  public final ConstraintLayout clContent;

  @NonNull
  public final ConstraintLayout clTitle;

  @NonNull
  public final TextView content;

  @NonNull
  public final ProgressBar progress;

  /**
   * Looked up by R.id.root_layout separately from rootView. If the root itself carries that id,
   * findViewById returns the root, and both fields refer to the same view.
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView txJd;

  private DialogRefreshGoodsBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton btnBackgroundRefresh, @NonNull ConstraintLayout clBtn,
      @NonNull ConstraintLayout clContent, @NonNull ConstraintLayout clTitle,
      @NonNull TextView content, @NonNull ProgressBar progress,
      @NonNull ConstraintLayout rootLayout, @NonNull TextView title, @NonNull TextView txJd) {
    this.rootView = rootView;
    this.btnBackgroundRefresh = btnBackgroundRefresh;
    this.clBtn = clBtn;
    this.clContent = clContent;
    this.clTitle = clTitle;
    this.content = content;
    this.progress = progress;
    this.rootLayout = rootLayout;
    this.title = title;
    this.txJd = txJd;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogRefreshGoodsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogRefreshGoodsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching lets the root get layout params from that
    // container. The addView below attaches it only when asked and needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_refresh_goods, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogRefreshGoodsBinding bind(@NonNull View rootView) {
    // Breaks out with the field name of the first view that is missing.
    int id;
    String missingName;
    // There are nine lookups, from btnBackgroundRefresh to txJd. If content and title are both
    // missing, content is reached first and the message ends in "content".
    missingId: {
      id = R.id.btn_background_refresh;
      missingName = "btnBackgroundRefresh";
      AppCompatButton btnBackgroundRefresh = rootView.findViewById(id);
      if (btnBackgroundRefresh == null) {
        break missingId;
      }

      id = R.id.cl_btn;
      missingName = "clBtn";
      ConstraintLayout clBtn = rootView.findViewById(id);
      if (clBtn == null) {
        break missingId;
      }

      id = R.id.cl_content;
      missingName = "clContent";
      ConstraintLayout clContent = rootView.findViewById(id);
      if (clContent == null) {
        break missingId;
      }

      id = R.id.cl_title;
      missingName = "clTitle";
      ConstraintLayout clTitle = rootView.findViewById(id);
      if (clTitle == null) {
        break missingId;
      }

      id = R.id.content;
      missingName = "content";
      TextView content = rootView.findViewById(id);
      if (content == null) {
        break missingId;
      }

      id = R.id.progress;
      missingName = "progress";
      ProgressBar progress = rootView.findViewById(id);
      if (progress == null) {
        break missingId;
      }

      // findViewById also tests the view it is called on, so this lookup can succeed on the root
      // alone even when no child has the id.
      id = R.id.root_layout;
      missingName = "rootLayout";
      ConstraintLayout rootLayout = rootView.findViewById(id);
      if (rootLayout == null) {
        break missingId;
      }

      id = R.id.title;
      missingName = "title";
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      id = R.id.tx_jd;
      missingName = "txJd";
      TextView txJd = rootView.findViewById(id);
      if (txJd == null) {
        break missingId;
      }

      // The cast means the view given to bind must be a ConstraintLayout, which is the type
      // getRoot returns.
      return new DialogRefreshGoodsBinding((ConstraintLayout) rootView, btnBackgroundRefresh, clBtn,
          clContent, clTitle, content, progress, rootLayout, title, txJd);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingName));
  }
}
