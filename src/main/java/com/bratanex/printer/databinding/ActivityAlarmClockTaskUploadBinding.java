/*
 * Binds the views of the activity_alarm_clock_task_upload layout to final fields: an EditText, a
 * BGASortableNinePhotoLayout, a RecyclerView and a run of TextViews. inflate builds the tree and
 * passes its root to bind, which looks up every view by id in declaration order and throws on the
 * first one missing, so no field of a built instance is null. Several ids, such as photo_layout
 * and tv_content_title, share names with the detail layout's binding, but each lookup searches
 * only within this root.
 */
package com.bratanex.printer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import cn.bingoogolapple.photopicker.widget.BGASortableNinePhotoLayout;

import com.bratanex.printer.R;

public final class ActivityAlarmClockTaskUploadBinding implements ViewBinding {
  /**
   * Returned by getRoot; it is the same object passed to bind, cast to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * An EditText, so unlike the TextViews below its text can be changed by the user and read back
   * with getText.
   */
  @NonNull
  public final EditText etContent;

  @NonNull
  public final BGASortableNinePhotoLayout photoLayout;

  /**
   * A RecyclerView shows nothing until a caller sets a layout manager and an adapter; bind only
   * finds it.
   */
  @NonNull
  public final RecyclerView rvProducer;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvCertain;

  @NonNull
  public final TextView tvContentTitle;

  @NonNull
  public final TextView tvEmployeeTitle;

  @NonNull
  public final TextView tvImageTitle;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvPrompt;

  @NonNull
  public final TextView tvPromptTitle;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvTimeTitle;

  @NonNull
  public final TextView tvTimeout;

  @NonNull
  public final TextView tvTimeoutTitle;

  /**
   * Parameters are positional and many are TextViews, so the call in bind must list them in
   * exactly this order, or views land in the wrong fields without a compile error.
   */
  private ActivityAlarmClockTaskUploadBinding(@NonNull ConstraintLayout rootView,
      @NonNull EditText etContent, @NonNull BGASortableNinePhotoLayout photoLayout,
      @NonNull RecyclerView rvProducer, @NonNull TextView tvCancel, @NonNull TextView tvCertain,
      @NonNull TextView tvContentTitle, @NonNull TextView tvEmployeeTitle,
      @NonNull TextView tvImageTitle, @NonNull TextView tvName, @NonNull TextView tvPrompt,
      @NonNull TextView tvPromptTitle, @NonNull TextView tvTime, @NonNull TextView tvTimeTitle,
      @NonNull TextView tvTimeout, @NonNull TextView tvTimeoutTitle) {
    this.rootView = rootView;
    this.etContent = etContent;
    this.photoLayout = photoLayout;
    this.rvProducer = rvProducer;
    this.tvCancel = tvCancel;
    this.tvCertain = tvCertain;
    this.tvContentTitle = tvContentTitle;
    this.tvEmployeeTitle = tvEmployeeTitle;
    this.tvImageTitle = tvImageTitle;
    this.tvName = tvName;
    this.tvPrompt = tvPrompt;
    this.tvPromptTitle = tvPromptTitle;
    this.tvTime = tvTime;
    this.tvTimeTitle = tvTimeTitle;
    this.tvTimeout = tvTimeout;
    this.tvTimeoutTitle = tvTimeoutTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAlarmClockTaskUploadBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attach, leaving the root detached for setContentView or for
    // adding later.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAlarmClockTaskUploadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is handled after inflation; passing true with a null parent makes addView
    // throw a NullPointerException.
    View root = inflater.inflate(R.layout.activity_alarm_clock_task_upload, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAlarmClockTaskUploadBinding bind(@NonNull View rootView) {
    // Breaks out with the field name of the first view that is missing.
    int id;
    // Updated before each lookup, so that a break leaves it naming the view just tried.
    String missingId;
    missingId: {
      id = R.id.et_content;
      missingId = "etContent";
      EditText etContent = rootView.findViewById(id);
      if (etContent == null) {
        break missingId;
      }

      id = R.id.photo_layout;
      missingId = "photoLayout";
      // The generic findViewById casts on assignment, so a view with id photo_layout that is not a
      // BGASortableNinePhotoLayout throws ClassCastException here instead of reaching the
      // missing-view message.
      BGASortableNinePhotoLayout photoLayout = rootView.findViewById(id);
      if (photoLayout == null) {
        break missingId;
      }

      id = R.id.rv_producer;
      missingId = "rvProducer";
      RecyclerView rvProducer = rootView.findViewById(id);
      if (rvProducer == null) {
        break missingId;
      }

      // tv_cancel is checked before tv_certain, so a layout lacking both reports tvCancel.
      id = R.id.tv_cancel;
      missingId = "tvCancel";
      TextView tvCancel = rootView.findViewById(id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_certain;
      missingId = "tvCertain";
      TextView tvCertain = rootView.findViewById(id);
      if (tvCertain == null) {
        break missingId;
      }

      id = R.id.tv_content_title;
      missingId = "tvContentTitle";
      TextView tvContentTitle = rootView.findViewById(id);
      if (tvContentTitle == null) {
        break missingId;
      }

      id = R.id.tv_employee_title;
      missingId = "tvEmployeeTitle";
      TextView tvEmployeeTitle = rootView.findViewById(id);
      if (tvEmployeeTitle == null) {
        break missingId;
      }

      id = R.id.tv_image_title;
      missingId = "tvImageTitle";
      TextView tvImageTitle = rootView.findViewById(id);
      if (tvImageTitle == null) {
        break missingId;
      }

      id = R.id.tv_name;
      missingId = "tvName";
      TextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_prompt;
      missingId = "tvPrompt";
      TextView tvPrompt = rootView.findViewById(id);
      if (tvPrompt == null) {
        break missingId;
      }

      id = R.id.tv_prompt_title;
      missingId = "tvPromptTitle";
      TextView tvPromptTitle = rootView.findViewById(id);
      if (tvPromptTitle == null) {
        break missingId;
      }

      id = R.id.tv_time;
      missingId = "tvTime";
      TextView tvTime = rootView.findViewById(id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tv_time_title;
      missingId = "tvTimeTitle";
      TextView tvTimeTitle = rootView.findViewById(id);
      if (tvTimeTitle == null) {
        break missingId;
      }

      id = R.id.tv_timeout;
      missingId = "tvTimeout";
      TextView tvTimeout = rootView.findViewById(id);
      if (tvTimeout == null) {
        break missingId;
      }

      id = R.id.tv_timeout_title;
      missingId = "tvTimeoutTitle";
      TextView tvTimeoutTitle = rootView.findViewById(id);
      if (tvTimeoutTitle == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, matching getRoot, or this cast throws
      // ClassCastException.
      return new ActivityAlarmClockTaskUploadBinding((ConstraintLayout) rootView, etContent,
          photoLayout, rvProducer, tvCancel, tvCertain, tvContentTitle, tvEmployeeTitle,
          tvImageTitle, tvName, tvPrompt, tvPromptTitle, tvTime, tvTimeTitle, tvTimeout,
          tvTimeoutTitle);
    }
    // missingId names the field, for example etContent if the first lookup failed, so the message
    // points at the binding field rather than the resource id.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
