/*
 * Holds typed references to the twenty-seven child views of the my_custom_action_bar layout, whose
 * root is a LinearLayout. The inflate overloads build the tree and pass its root to bind. bind
 * checks every child in a fixed order and either throws, naming the first one absent, or passes
 * them all to the private constructor. getRoot then returns the LinearLayout that bind was given.
 * The fields are final, so a holder always points at one fixed view tree.
 */
package com.bratanex.printer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.bratanex.printer.R;

public final class MyCustomActionBarBinding implements ViewBinding {
  /**
   * Typed as LinearLayout, unlike the ConstraintLayout roots of the other holders. bind casts to
   * that class, so the layout's root must be a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout clDark;

  @NonNull
  public final ConstraintLayout clLight;

  @NonNull
  public final ConstraintLayout clLight2;

  @NonNull
  public final ConstraintLayout clLight3;

  @NonNull
  public final ConstraintLayout clLightBack;

  @NonNull
  public final ConstraintLayout clLightBack2;

  @NonNull
  public final ConstraintLayout clLightBack3;

  @NonNull
  public final ConstraintLayout clLightScan;

  @NonNull
  public final ConstraintLayout clScan;

  @NonNull
  public final ImageView ivSetting;

  /**
   * findViewById also checks rootView itself, so if the root carries root_layout, this field and
   * getRoot return the same object.
   */
  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final TextView tvClassSettings;

  @NonNull
  public final TextView tvGeneralSettings;

  @NonNull
  public final TextView tvLightTitle;

  @NonNull
  public final TextView tvLightTitleLift;

  @NonNull
  public final TextView tvLightTitleRight;

  @NonNull
  public final TextView tvTitle;

  /**
   * Typed as FrameLayout, so the view under v_back must be that class or a subclass.
   */
  @NonNull
  public final FrameLayout vBack;

  /**
   * This field and the View fields after it accept any view class under their IDs, because no
   * narrower type is asked for.
   */
  @NonNull
  public final View vDropDown;

  @NonNull
  public final View vDropDownRight;

  @NonNull
  public final View vLightScan;

  @NonNull
  public final View vLightSearch;

  @NonNull
  public final View vLogo;

  @NonNull
  public final View vPrint;

  @NonNull
  public final View vScan;

  @NonNull
  public final View vSwitchSort;

  @NonNull
  public final View vWifi;

  /**
   * Private, so a holder is built only from bind once all twenty-seven lookups have returned
   * non-null views.
   */
  private MyCustomActionBarBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout clDark, @NonNull ConstraintLayout clLight,
      @NonNull ConstraintLayout clLight2, @NonNull ConstraintLayout clLight3,
      @NonNull ConstraintLayout clLightBack, @NonNull ConstraintLayout clLightBack2,
      @NonNull ConstraintLayout clLightBack3, @NonNull ConstraintLayout clLightScan,
      @NonNull ConstraintLayout clScan, @NonNull ImageView ivSetting,
      @NonNull LinearLayout rootLayout, @NonNull TextView tvClassSettings,
      @NonNull TextView tvGeneralSettings, @NonNull TextView tvLightTitle,
      @NonNull TextView tvLightTitleLift, @NonNull TextView tvLightTitleRight,
      @NonNull TextView tvTitle, @NonNull FrameLayout vBack, @NonNull View vDropDown,
      @NonNull View vDropDownRight, @NonNull View vLightScan, @NonNull View vLightSearch,
      @NonNull View vLogo, @NonNull View vPrint, @NonNull View vScan, @NonNull View vSwitchSort,
      @NonNull View vWifi) {
    this.rootView = rootView;
    this.clDark = clDark;
    this.clLight = clLight;
    this.clLight2 = clLight2;
    this.clLight3 = clLight3;
    this.clLightBack = clLightBack;
    this.clLightBack2 = clLightBack2;
    this.clLightBack3 = clLightBack3;
    this.clLightScan = clLightScan;
    this.clScan = clScan;
    this.ivSetting = ivSetting;
    this.rootLayout = rootLayout;
    this.tvClassSettings = tvClassSettings;
    this.tvGeneralSettings = tvGeneralSettings;
    this.tvLightTitle = tvLightTitle;
    this.tvLightTitleLift = tvLightTitleLift;
    this.tvLightTitleRight = tvLightTitleRight;
    this.tvTitle = tvTitle;
    this.vBack = vBack;
    this.vDropDown = vDropDown;
    this.vDropDownRight = vDropDownRight;
    this.vLightScan = vLightScan;
    this.vLightSearch = vLightSearch;
    this.vLogo = vLogo;
    this.vPrint = vPrint;
    this.vScan = vScan;
    this.vSwitchSort = vSwitchSort;
    this.vWifi = vWifi;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the LinearLayout that was passed to bind, the same object inflate created.
    return rootView;
  }

  @NonNull
  public static MyCustomActionBarBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent and no attaching, the caller must add getRoot to a container itself before
    // the bar is shown.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MyCustomActionBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater create layout params for the root
    // from the parent without adding it, so the manual addView below cannot add it twice.
    View root = inflater.inflate(R.layout.my_custom_action_bar, parent, false);
    if (attachToParent) {
      // With attachToParent true and a null parent, this throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MyCustomActionBarBinding bind(@NonNull View rootView) {
    // On the first missing view, its field name is reported in the exception.
    int id;
    String missingName;
    // Leaving this block skips the return and falls through to the throw. Later IDs are never
    // looked up, so with cl_light2 and v_wifi both absent only clLight2 is named.
    missingId: {
      id = R.id.cl_dark;
      // A view of another class under cl_dark throws ClassCastException on this assignment instead
      // of taking the missing-view path.
      ConstraintLayout clDark = rootView.findViewById(id);
      if (clDark == null) {
        missingName = "clDark";
        break missingId;
      }

      id = R.id.cl_light;
      ConstraintLayout clLight = rootView.findViewById(id);
      if (clLight == null) {
        missingName = "clLight";
        break missingId;
      }

      id = R.id.cl_light2;
      ConstraintLayout clLight2 = rootView.findViewById(id);
      if (clLight2 == null) {
        missingName = "clLight2";
        break missingId;
      }

      id = R.id.cl_light3;
      ConstraintLayout clLight3 = rootView.findViewById(id);
      if (clLight3 == null) {
        missingName = "clLight3";
        break missingId;
      }

      id = R.id.cl_light_back;
      ConstraintLayout clLightBack = rootView.findViewById(id);
      if (clLightBack == null) {
        missingName = "clLightBack";
        break missingId;
      }

      id = R.id.cl_light_back2;
      ConstraintLayout clLightBack2 = rootView.findViewById(id);
      if (clLightBack2 == null) {
        missingName = "clLightBack2";
        break missingId;
      }

      id = R.id.cl_light_back3;
      ConstraintLayout clLightBack3 = rootView.findViewById(id);
      if (clLightBack3 == null) {
        missingName = "clLightBack3";
        break missingId;
      }

      id = R.id.cl_light_scan;
      ConstraintLayout clLightScan = rootView.findViewById(id);
      if (clLightScan == null) {
        missingName = "clLightScan";
        break missingId;
      }

      id = R.id.cl_scan;
      ConstraintLayout clScan = rootView.findViewById(id);
      if (clScan == null) {
        missingName = "clScan";
        break missingId;
      }

      id = R.id.iv_setting;
      // The ImageView type means a non-image view under iv_setting fails with ClassCastException
      // here.
      ImageView ivSetting = rootView.findViewById(id);
      if (ivSetting == null) {
        missingName = "ivSetting";
        break missingId;
      }

      id = R.id.root_layout;
      // Unlike in the item holders, this rootLayout is typed as LinearLayout, so the view under
      // root_layout in this layout must be one.
      LinearLayout rootLayout = rootView.findViewById(id);
      if (rootLayout == null) {
        missingName = "rootLayout";
        break missingId;
      }

      id = R.id.tv_class_settings;
      TextView tvClassSettings = rootView.findViewById(id);
      if (tvClassSettings == null) {
        missingName = "tvClassSettings";
        break missingId;
      }

      id = R.id.tv_general_settings;
      TextView tvGeneralSettings = rootView.findViewById(id);
      if (tvGeneralSettings == null) {
        missingName = "tvGeneralSettings";
        break missingId;
      }

      id = R.id.tv_light_title;
      TextView tvLightTitle = rootView.findViewById(id);
      if (tvLightTitle == null) {
        missingName = "tvLightTitle";
        break missingId;
      }

      id = R.id.tv_light_title_lift;
      TextView tvLightTitleLift = rootView.findViewById(id);
      if (tvLightTitleLift == null) {
        missingName = "tvLightTitleLift";
        break missingId;
      }

      id = R.id.tv_light_title_right;
      TextView tvLightTitleRight = rootView.findViewById(id);
      if (tvLightTitleRight == null) {
        missingName = "tvLightTitleRight";
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        missingName = "tvTitle";
        break missingId;
      }

      id = R.id.v_back;
      // v_back is the only FrameLayout lookup, and the assignment checks that class.
      FrameLayout vBack = rootView.findViewById(id);
      if (vBack == null) {
        missingName = "vBack";
        break missingId;
      }

      id = R.id.v_drop_down;
      // From here on every lookup is typed as View, so only a missing ID can fail these steps.
      View vDropDown = rootView.findViewById(id);
      if (vDropDown == null) {
        missingName = "vDropDown";
        break missingId;
      }

      id = R.id.v_drop_down_right;
      View vDropDownRight = rootView.findViewById(id);
      if (vDropDownRight == null) {
        missingName = "vDropDownRight";
        break missingId;
      }

      id = R.id.v_light_scan;
      View vLightScan = rootView.findViewById(id);
      if (vLightScan == null) {
        missingName = "vLightScan";
        break missingId;
      }

      id = R.id.v_light_search;
      View vLightSearch = rootView.findViewById(id);
      if (vLightSearch == null) {
        missingName = "vLightSearch";
        break missingId;
      }

      id = R.id.v_logo;
      View vLogo = rootView.findViewById(id);
      if (vLogo == null) {
        missingName = "vLogo";
        break missingId;
      }

      id = R.id.v_print;
      View vPrint = rootView.findViewById(id);
      if (vPrint == null) {
        missingName = "vPrint";
        break missingId;
      }

      id = R.id.v_scan;
      View vScan = rootView.findViewById(id);
      if (vScan == null) {
        missingName = "vScan";
        break missingId;
      }

      id = R.id.v_switch_sort;
      View vSwitchSort = rootView.findViewById(id);
      if (vSwitchSort == null) {
        missingName = "vSwitchSort";
        break missingId;
      }

      id = R.id.v_wifi;
      // As the last check, a missing v_wifi is reported only when the twenty-six earlier views
      // were all found.
      View vWifi = rootView.findViewById(id);
      if (vWifi == null) {
        missingName = "vWifi";
        break missingId;
      }

      // The arguments are positional and many share a type, so their order must match the
      // constructor's parameters. A swap would compile but wire fields to the wrong views. The
      // cast throws ClassCastException if the root is not a LinearLayout.
      return new MyCustomActionBarBinding((LinearLayout) rootView, clDark, clLight, clLight2,
          clLight3, clLightBack, clLightBack2, clLightBack3, clLightScan, clScan, ivSetting,
          rootLayout, tvClassSettings, tvGeneralSettings, tvLightTitle, tvLightTitleLift,
          tvLightTitleRight, tvTitle, vBack, vDropDown, vDropDownRight, vLightScan, vLightSearch,
          vLogo, vPrint, vScan, vSwitchSort, vWifi);
    }
    // The message names the field and not the resource ID, for example "Missing required view with
    // ID: vWifi".
    throw new NullPointerException("Missing required view with ID: ".concat(missingName));
  }
}
