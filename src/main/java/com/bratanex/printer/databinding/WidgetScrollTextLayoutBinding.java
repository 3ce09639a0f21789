/*
 * Binds the widget scroll text layout: a ConstraintLayout root holding another ConstraintLayout,
 * two plain Views and two TextViews. inflate builds R.layout.widget_scroll_text_layout and passes
 * the root to bind. bind looks up root_layout, round, round2, tv_banner1 and tv_banner2 in that
 * order and throws on the first one absent. It builds the binding only when all five are found.
 */
package com.bratanex.printer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.bratanex.printer.R;

public final class WidgetScrollTextLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * rootLayout comes from a lookup of R.id.root_layout, and findViewById also matches the root
   * itself, so this may be the same object as the private root view or a nested ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  /**
   * round and round2 are typed as plain View, so callers get only View methods unless they cast.
   */
  @NonNull
  public final View round;

  @NonNull
  public final View round2;

  @NonNull
  public final TextView tvBanner1;

  @NonNull
  public final TextView tvBanner2;

  private WidgetScrollTextLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout rootLayout, @NonNull View round, @NonNull View round2,
      @NonNull TextView tvBanner1, @NonNull TextView tvBanner2) {
    this.rootView = rootView;
    this.rootLayout = rootLayout;
    this.round = round;
    this.round2 = round2;
    this.tvBanner1 = tvBanner1;
    this.tvBanner2 = tvBanner2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WidgetScrollTextLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WidgetScrollTextLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view returned here is the layout root, since attachToRoot is false; with attachToParent
    // true it is then added to parent, which must not be null.
    View root = inflater.inflate(R.layout.widget_scroll_text_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WidgetScrollTextLayoutBinding bind(@NonNull View rootView) {
    // Each lookup records the field name reported when its view is missing.
    String missingId;
    missingId: {
      missingId = "rootLayout";
      ConstraintLayout rootLayout = rootView.findViewById(R.id.root_layout);
      if (rootLayout == null) {
        break missingId;
      }

      missingId = "round";
      View round = rootView.findViewById(R.id.round);
      if (round == null) {
        break missingId;
      }

      missingId = "round2";
      View round2 = rootView.findViewById(R.id.round2);
      if (round2 == null) {
        break missingId;
      }

      missingId = "tvBanner1";
      TextView tvBanner1 = rootView.findViewById(R.id.tv_banner1);
      if (tvBanner1 == null) {
        break missingId;
      }

      missingId = "tvBanner2";
      TextView tvBanner2 = rootView.findViewById(R.id.tv_banner2);
      if (tvBanner2 == null) {
        break missingId;
      }

      return new WidgetScrollTextLayoutBinding((ConstraintLayout) rootView, rootLayout, round,
          round2, tvBanner1, tvBanner2);
    }
    // The message uses the field name, so a missing R.id.tv_banner2 reads "Missing required view
    // with ID: tvBanner2".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
