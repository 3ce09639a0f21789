/*
 * Binds the item_banner_samll layout, whose root is a LinearLayout holding one PhotoView found by
 * iv_banner. Both inflate overloads end in bind, which looks up the PhotoView and either builds
 * the binding or throws when it is absent.
 */
package com.bratanex.printer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.bratanex.printer.R;
import com.github.chrisbanes.photoview.PhotoView;

public final class ItemBannerSamllBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final PhotoView ivBanner;

  /**
   * Private, so an instance comes only from bind, after the PhotoView lookup has succeeded.
   */
  private ItemBannerSamllBinding(@NonNull LinearLayout rootView, @NonNull PhotoView ivBanner) {
    this.rootView = rootView;
    this.ivBanner = ivBanner;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBannerSamllBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBannerSamllBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets parent so it can build layout params for it, but with attachToRoot false
    // it does not add the view. Attaching happens on the next step, only when asked, and then
    // parent must be non-null.
    View root = inflater.inflate(R.layout.item_banner_samll, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBannerSamllBinding bind(@NonNull View rootView) {
    // Each lookup records its field name so a missing view can be reported.
    String missingId;
    missingId: {
      missingId = "ivBanner";
      PhotoView ivBanner = rootView.findViewById(R.id.iv_banner);
      if (ivBanner == null) {
        break missingId;
      }

      // The root is cast rather than looked up, so the layout's root element must be a
      // LinearLayout.
      return new ItemBannerSamllBinding((LinearLayout) rootView, ivBanner);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
