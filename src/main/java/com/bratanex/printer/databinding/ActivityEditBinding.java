/*
 * Binds the activity_edit layout. inflate builds the tree, and bind finds the seven required child
 * views by ID in a fixed order. It then either wraps them with the RelativeLayout root or throws
 * for the first one that is absent. Callers use the public final fields directly.
 */
package com.bratanex.printer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.bratanex.printer.R;

public final class ActivityEditBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout btnBack;

  @NonNull
  public final LinearLayout btnSave;

  @NonNull
  public final GridView gvClasses;

  @NonNull
  public final ImageView imageView4;

  /**
   * Here ll_title is bound as a RelativeLayout, so the view at that ID in activity_edit must be a
   * RelativeLayout, otherwise bind fails with ClassCastException.
   */
  @NonNull
  public final RelativeLayout llTitle;

  @NonNull
  public final TextView tvSave;

  @NonNull
  public final TextView tvTitle;

  private ActivityEditBinding(@NonNull RelativeLayout rootView, @NonNull LinearLayout btnBack,
      @NonNull LinearLayout btnSave, @NonNull GridView gvClasses, @NonNull ImageView imageView4,
      @NonNull RelativeLayout llTitle, @NonNull TextView tvSave, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnSave = btnSave;
    this.gvClasses = gvClasses;
    this.imageView4 = imageView4;
    this.llTitle = llTitle;
    this.tvSave = tvSave;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEditBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the layout root is returned; parent, when given, only supplies
    // layout parameters until the explicit addView below.
    View root = inflater.inflate(R.layout.activity_edit, parent, false);
    // A non-null parent is required when attachToParent is true, since addView on null throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEditBinding bind(@NonNull View rootView) {
    // Each lookup records the binding field name so a missing view can be reported by name.
    int id;
    String name;
    // A failed lookup breaks out of this block with name set to that field, skipping construction
    // and landing on the throw. For example, a layout lacking gv_classes fails after btnBack and
    // btnSave are found, with a message ending in gvClasses.
    missingId: {
      id = R.id.btn_back;
      name = "btnBack";
      LinearLayout btnBack = rootView.findViewById(id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btn_save;
      name = "btnSave";
      LinearLayout btnSave = rootView.findViewById(id);
      if (btnSave == null) {
        break missingId;
      }

      id = R.id.gv_classes;
      name = "gvClasses";
      GridView gvClasses = rootView.findViewById(id);
      if (gvClasses == null) {
        break missingId;
      }

      id = R.id.imageView4;
      name = "imageView4";
      ImageView imageView4 = rootView.findViewById(id);
      if (imageView4 == null) {
        break missingId;
      }

      id = R.id.ll_title;
      name = "llTitle";
      RelativeLayout llTitle = rootView.findViewById(id);
      if (llTitle == null) {
        break missingId;
      }

      id = R.id.tv_save;
      name = "tvSave";
      TextView tvSave = rootView.findViewById(id);
      if (tvSave == null) {
        break missingId;
      }

      id = R.id.tv_title;
      name = "tvTitle";
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root cast happens only after all seven lookups succeed, so a root that is not a
      // RelativeLayout fails here with ClassCastException.
      return new ActivityEditBinding((RelativeLayout) rootView, btnBack, btnSave, gvClasses,
          imageView4, llTitle, tvSave, tvTitle);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(name));
  }
}
