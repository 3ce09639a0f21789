/*
 * Exposes the thirteen named child views of the dialog_update_app layout as final public fields.
 * These are the buttons btn0, btn1, download and later, a ProgressBar, four ConstraintLayout
 * containers, three TextViews and a View. Callers obtain an instance only through inflate or bind;
 * inflate builds the tree and delegates to bind, which resolves every ID before the private
 * constructor runs. Lookups follow field declaration order, and the first absent ID ends binding
 * with NullPointerException naming that field. Either all thirteen references are set or no object
 * is returned.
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

public final class DialogUpdateAppBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton btn0;

  @NonNull
  public final AppCompatButton btn1;

  @NonNull
  public final ConstraintLayout clBtn;

  @NonNull
  public final ConstraintLayout clContent;

  @NonNull
  public final ConstraintLayout clTitle;

  @NonNull
  public final TextView content;

  @NonNull
  public final AppCompatButton download;

  @NonNull
  public final AppCompatButton later;

  @NonNull
  public final ProgressBar progress;

  /**
   * A child found by R.id.root_layout, distinct as a field from the private rootView; findViewById
   * also matches the root itself, so both fields can refer to one view.
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView txJd;

  /**
   * Declared as plain View, so whatever widget type the layout uses for this ID binds without a
   * cast.
   */
  @NonNull
  public final View vClose;

  private DialogUpdateAppBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton btn0, @NonNull AppCompatButton btn1,
      @NonNull ConstraintLayout clBtn, @NonNull ConstraintLayout clContent,
      @NonNull ConstraintLayout clTitle, @NonNull TextView content,
      @NonNull AppCompatButton download, @NonNull AppCompatButton later,
      @NonNull ProgressBar progress, @NonNull ConstraintLayout rootLayout,
      @NonNull TextView title, @NonNull TextView txJd, @NonNull View vClose) {
    this.rootView = rootView;
    this.btn0 = btn0;
    this.btn1 = btn1;
    this.clBtn = clBtn;
    this.clContent = clContent;
    this.clTitle = clTitle;
    this.content = content;
    this.download = download;
    this.later = later;
    this.progress = progress;
    this.rootLayout = rootLayout;
    this.title = title;
    this.txJd = txJd;
    this.vClose = vClose;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Produces a detached tree; the caller is responsible for adding getRoot() to a window or
   * container.
   */
  @NonNull
  public static DialogUpdateAppBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogUpdateAppBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false gives the root LayoutParams from parent yet returns the
    // root itself, which bind needs. If inflate returned parent instead, bind would search and
    // cast the wrong view.
    View root = inflater.inflate(R.layout.dialog_update_app, parent, false);
    // parent may be null only when attachToParent is false.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogUpdateAppBinding bind(@NonNull View rootView) {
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

      id = R.id.btn1;
      AppCompatButton btn1 = rootView.findViewById(id);
      if (btn1 == null) {
        missingId = "btn1";
        break missingId;
      }

      id = R.id.cl_btn;
      ConstraintLayout clBtn = rootView.findViewById(id);
      if (clBtn == null) {
        missingId = "clBtn";
        break missingId;
      }

      id = R.id.cl_content;
      ConstraintLayout clContent = rootView.findViewById(id);
      if (clContent == null) {
        missingId = "clContent";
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

      // If download were absent, the six lookups above it would succeed and the break would set
      // missingId to "download". later through vClose would be skipped, and the throw would report
      // "Missing required view with ID: download".
      id = R.id.download;
      AppCompatButton download = rootView.findViewById(id);
      if (download == null) {
        missingId = "download";
        break missingId;
      }

      id = R.id.later;
      AppCompatButton later = rootView.findViewById(id);
      if (later == null) {
        missingId = "later";
        break missingId;
      }

      id = R.id.progress;
      ProgressBar progress = rootView.findViewById(id);
      if (progress == null) {
        missingId = "progress";
        break missingId;
      }

      id = R.id.root_layout;
      ConstraintLayout rootLayout = rootView.findViewById(id);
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

      id = R.id.tx_jd;
      TextView txJd = rootView.findViewById(id);
      if (txJd == null) {
        missingId = "txJd";
        break missingId;
      }

      id = R.id.v_close;
      View vClose = rootView.findViewById(id);
      if (vClose == null) {
        missingId = "vClose";
        break missingId;
      }

      // All thirteen lookups have succeeded by this point; the only remaining failure is the root
      // cast to ConstraintLayout, which throws ClassCastException.
      return new DialogUpdateAppBinding((ConstraintLayout) rootView, btn0, btn1, clBtn, clContent,
          clTitle, content, download, later, progress, rootLayout, title, txJd, vClose);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
