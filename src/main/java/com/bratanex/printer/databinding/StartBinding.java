/*
 * Gives typed access to four views of the start layout, whose root is a RelativeLayout. inflate
 * builds R.layout.start and passes the root to bind. bind looks up btn_pass, strat_layer,
 * textView4 and welcome_img in that order and throws naming the first one absent, so a constructed
 * StartBinding always has all four set.
 */
package com.bratanex.printer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.bratanex.printer.R;

public final class StartBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout btnPass;

  /**
   * stratLayer is a field separate from the private root, though both are RelativeLayouts; if the
   * root itself carries R.id.strat_layer, findViewById returns the root and the two refer to the
   * same view.
   */
  @NonNull
  public final RelativeLayout stratLayer;

  @NonNull
  public final TextView textView4;

  @NonNull
  public final ImageView welcomeImg;

  private StartBinding(@NonNull RelativeLayout rootView, @NonNull LinearLayout btnPass,
      @NonNull RelativeLayout stratLayer, @NonNull TextView textView4,
      @NonNull ImageView welcomeImg) {
    this.rootView = rootView;
    this.btnPass = btnPass;
    this.stratLayer = stratLayer;
    this.textView4 = textView4;
    this.welcomeImg = welcomeImg;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StartBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StartBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot is false, so the returned view is the layout root rather than parent; parent
    // only supplies layout params here, and attaching happens in the next step when requested.
    View root = inflater.inflate(R.layout.start, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StartBinding bind(@NonNull View rootView) {
    // Each lookup records the field name reported when its view is missing.
    String missingId;
    // The first failed lookup breaks out of this block to the throw; for example, a missing
    // welcome_img after three successful lookups gives "Missing required view with ID:
    // welcomeImg".
    missingId: {
      missingId = "btnPass";
      LinearLayout btnPass = rootView.findViewById(R.id.btn_pass);
      if (btnPass == null) {
        break missingId;
      }

      missingId = "stratLayer";
      RelativeLayout stratLayer = rootView.findViewById(R.id.strat_layer);
      if (stratLayer == null) {
        break missingId;
      }

      missingId = "textView4";
      TextView textView4 = rootView.findViewById(R.id.textView4);
      if (textView4 == null) {
        break missingId;
      }

      missingId = "welcomeImg";
      ImageView welcomeImg = rootView.findViewById(R.id.welcome_img);
      if (welcomeImg == null) {
        break missingId;
      }

      return new StartBinding((RelativeLayout) rootView, btnPass, stratLayer, textView4,
          welcomeImg);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
