/*
 * Gives typed access to the views of the fragment_employee_modifications layout through forty-six
 * public final fields, each set once by the constructor. The inflate overloads build the tree from
 * the layout resource and pass its root to bind. bind walks a fixed list of ids, casts each found
 * view to its field type, and then calls the private constructor with the root and every view. The
 * first id that findViewById cannot resolve ends the walk with a NullPointerException naming that
 * field, so no partly filled binding is returned. getRoot returns the root handed to bind.
 */
package com.bratanex.printer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.bratanex.printer.R;

/**
 * Fragment Employee Modifications
 */
public final class FragmentEmployeeModificationsBinding implements ViewBinding {
    /**
     * The view passed to bind, cast to ConstraintLayout. It is held apart from rootLayout, which
     * bind finds by the id root_layout among the root and its descendants.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final Button btnSave;

    @NonNull
    public final ConstraintLayout constraintLayout5;

    /**
     * etExpiredTime, etOnboardingTime and etResignationTime are declared as TextView, while
     * etName, etRemark, etSetIdNumber and etWorkNumber are EditText. The cast in bind therefore
     * needs the three time views to be only a TextView or a subclass.
     */
    @NonNull
    public final TextView etExpiredTime;

    @NonNull
    public final EditText etName;

    @NonNull
    public final TextView etOnboardingTime;

    @NonNull
    public final EditText etRemark;

    @NonNull
    public final TextView etResignationTime;

    @NonNull
    public final EditText etSetIdNumber;

    @NonNull
    public final EditText etWorkNumber;

    /**
     * imgUp, imgUpBack and imgUpFront are cast to ImageView, while the like-named upImg, upImgBack
     * and upImgFront are ConstraintLayout; the binding links none of them to one another.
     */
    @NonNull
    public final ImageView imgUp;

    @NonNull
    public final ImageView imgUpBack;

    @NonNull
    public final ImageView imgUpFront;

    @NonNull
    public final LinearLayout linearLayout10;

    @NonNull
    public final LinearLayout linearLayout11;

    @NonNull
    public final LinearLayout linearLayout12;

    @NonNull
    public final LinearLayout linearLayout4;

    @NonNull
    public final LinearLayout linearLayout7;

    @NonNull
    public final LinearLayout linearLayout8;

    @NonNull
    public final LinearLayout linearLayout9;

    /**
     * llIdNumber, llResignationTime and llWorkingHours are LinearLayouts found by id; the binding
     * only holds them, so any showing or hiding is left to callers.
     */
    @NonNull
    public final LinearLayout llIdNumber;

    @NonNull
    public final LinearLayout llResignationTime;

    @NonNull
    public final LinearLayout llWorkingHours;

    /**
     * The three radio buttons are separate fields; bind does nothing to them beyond the lookup and
     * cast.
     */
    @NonNull
    public final RadioButton rbtnMan;

    @NonNull
    public final RadioButton rbtnUnknown;

    @NonNull
    public final RadioButton rbtnWomen;

    /**
     * Found by id, unlike rootView. If the root itself carries the id root_layout, findViewById
     * returns the root, and both fields point to the same view.
     */
    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final TextView textView19;

    /**
     * tvEnable is a TextView like the upload and working-hours labels; the binding neither sets
     * nor reads their text.
     */
    @NonNull
    public final TextView tvEnable;

    @NonNull
    public final TextView tvUploadIdCardBack;

    @NonNull
    public final TextView tvUploadIdCardFront;

    @NonNull
    public final TextView tvWorkingHours;

    @NonNull
    public final ConstraintLayout upImg;

    @NonNull
    public final ConstraintLayout upImgBack;

    @NonNull
    public final ConstraintLayout upImgFront;

    /**
     * The twelve view fields are typed as plain View, so bind stores what findViewById returns
     * without a cast, and only a missing id can make them fail.
     */
    @NonNull
    public final View view10;

    @NonNull
    public final View view11;

    @NonNull
    public final View view12;

    @NonNull
    public final View view13;

    @NonNull
    public final View view14;

    @NonNull
    public final View view15;

    @NonNull
    public final View view4;

    @NonNull
    public final View view5;

    @NonNull
    public final View view6;

    @NonNull
    public final View view7;

    @NonNull
    public final View view8;

    @NonNull
    public final View view9;

    /**
     * Called only from bind. All forty-seven arguments are positional and many share a type, so
     * reordering parameters here without matching the call in bind still compiles but puts views
     * in the wrong fields.
     */
    private FragmentEmployeeModificationsBinding(@NonNull ConstraintLayout rootView,
            @NonNull Button btnSave, @NonNull ConstraintLayout constraintLayout5,
            @NonNull TextView etExpiredTime, @NonNull EditText etName,
            @NonNull TextView etOnboardingTime, @NonNull EditText etRemark,
            @NonNull TextView etResignationTime, @NonNull EditText etSetIdNumber,
            @NonNull EditText etWorkNumber, @NonNull ImageView imgUp, @NonNull ImageView imgUpBack,
            @NonNull ImageView imgUpFront, @NonNull LinearLayout linearLayout10,
            @NonNull LinearLayout linearLayout11, @NonNull LinearLayout linearLayout12,
            @NonNull LinearLayout linearLayout4, @NonNull LinearLayout linearLayout7,
            @NonNull LinearLayout linearLayout8, @NonNull LinearLayout linearLayout9,
            @NonNull LinearLayout llIdNumber, @NonNull LinearLayout llResignationTime,
            @NonNull LinearLayout llWorkingHours, @NonNull RadioButton rbtnMan,
            @NonNull RadioButton rbtnUnknown, @NonNull RadioButton rbtnWomen,
            @NonNull ConstraintLayout rootLayout, @NonNull TextView textView19,
            @NonNull TextView tvEnable, @NonNull TextView tvUploadIdCardBack,
            @NonNull TextView tvUploadIdCardFront, @NonNull TextView tvWorkingHours,
            @NonNull ConstraintLayout upImg, @NonNull ConstraintLayout upImgBack,
            @NonNull ConstraintLayout upImgFront, @NonNull View view10, @NonNull View view11,
            @NonNull View view12, @NonNull View view13, @NonNull View view14, @NonNull View view15,
            @NonNull View view4, @NonNull View view5, @NonNull View view6, @NonNull View view7,
            @NonNull View view8, @NonNull View view9) {
        // Plain field copies; because every field is final, a binding's views cannot be swapped
        // after construction.
        this.rootView = rootView;
        this.btnSave = btnSave;
        this.constraintLayout5 = constraintLayout5;
        this.etExpiredTime = etExpiredTime;
        this.etName = etName;
        this.etOnboardingTime = etOnboardingTime;
        this.etRemark = etRemark;
        this.etResignationTime = etResignationTime;
        this.etSetIdNumber = etSetIdNumber;
        this.etWorkNumber = etWorkNumber;
        this.imgUp = imgUp;
        this.imgUpBack = imgUpBack;
        this.imgUpFront = imgUpFront;
        this.linearLayout10 = linearLayout10;
        this.linearLayout11 = linearLayout11;
        this.linearLayout12 = linearLayout12;
        this.linearLayout4 = linearLayout4;
        this.linearLayout7 = linearLayout7;
        this.linearLayout8 = linearLayout8;
        this.linearLayout9 = linearLayout9;
        this.llIdNumber = llIdNumber;
        this.llResignationTime = llResignationTime;
        this.llWorkingHours = llWorkingHours;
        this.rbtnMan = rbtnMan;
        this.rbtnUnknown = rbtnUnknown;
        this.rbtnWomen = rbtnWomen;
        this.rootLayout = rootLayout;
        this.textView19 = textView19;
        this.tvEnable = tvEnable;
        this.tvUploadIdCardBack = tvUploadIdCardBack;
        this.tvUploadIdCardFront = tvUploadIdCardFront;
        this.tvWorkingHours = tvWorkingHours;
        this.upImg = upImg;
        this.upImgBack = upImgBack;
        this.upImgFront = upImgFront;
        this.view10 = view10;
        this.view11 = view11;
        this.view12 = view12;
        this.view13 = view13;
        this.view14 = view14;
        this.view15 = view15;
        this.view4 = view4;
        this.view5 = view5;
        this.view6 = view6;
        this.view7 = view7;
        this.view8 = view8;
        this.view9 = view9;
    }

    /**
     * Returns the view that bind received, not the rootLayout field.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentEmployeeModificationsBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and without attaching; the root carries no container layout
        // params until a caller adds it somewhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentEmployeeModificationsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToRoot) {
        // false is passed even when attaching, because LayoutInflater returns the parent, not the
        // layout root, when told to attach. bind must receive the layout root so that its id
        // lookups and its cast to ConstraintLayout work on the right view.
        View root = inflater.inflate(R.layout.fragment_employee_modifications, parent, false);
        if (attachToRoot) {
            // When attachToRoot is true, parent must be non-null, as addView is called on it
            // without a check.
            parent.addView(root);
        }
        // bind runs on the inflated root whether or not it was attached, so a missing view throws
        // after the root may already sit inside parent.
        return bind(root);
    }

    /**
     * Resolves every child id from rootView downward in the fixed order below and fails on the
     * first one that is absent. A view that exists under its id but has another class fails the
     * cast with ClassCastException instead of the named NullPointerException.
     */
    @NonNull
    public static FragmentEmployeeModificationsBinding bind(@NonNull View rootView) {
        // Holds the field name of the lookup in progress; it is read only after a break.
        String missingId;
        // Normal completion leaves through the return at the end of the block; every break skips
        // that return and falls through to the throw.
        missingId: {
            missingId = "btnSave";
            // Each step records the name, then searches, then breaks on null, so missingId always
            // matches the view just sought.
            Button btnSave = (Button) rootView.findViewById(R.id.btn_save);
            if (btnSave == null) {
                break missingId;
            }

            missingId = "constraintLayout5";
            // Some ids match their field names exactly, such as constraintLayout5, while others
            // map snake_case ids to camelCase fields, as btn_save maps to btnSave.
            ConstraintLayout constraintLayout5 = (ConstraintLayout) rootView.findViewById(R.id.constraintLayout5);
            if (constraintLayout5 == null) {
                break missingId;
            }

            missingId = "etExpiredTime";
            TextView etExpiredTime = (TextView) rootView.findViewById(R.id.et_expired_time);
            if (etExpiredTime == null) {
                break missingId;
            }

            missingId = "etName";
            EditText etName = (EditText) rootView.findViewById(R.id.et_name);
            if (etName == null) {
                break missingId;
            }

            missingId = "etOnboardingTime";
            TextView etOnboardingTime = (TextView) rootView.findViewById(R.id.et_onboarding_time);
            if (etOnboardingTime == null) {
                break missingId;
            }

            missingId = "etRemark";
            EditText etRemark = (EditText) rootView.findViewById(R.id.et_remark);
            if (etRemark == null) {
                break missingId;
            }

            missingId = "etResignationTime";
            TextView etResignationTime = (TextView) rootView.findViewById(R.id.et_resignation_time);
            if (etResignationTime == null) {
                break missingId;
            }

            missingId = "etSetIdNumber";
            EditText etSetIdNumber = (EditText) rootView.findViewById(R.id.et_set_id_number);
            if (etSetIdNumber == null) {
                break missingId;
            }

            missingId = "etWorkNumber";
            EditText etWorkNumber = (EditText) rootView.findViewById(R.id.et_work_number);
            if (etWorkNumber == null) {
                break missingId;
            }

            missingId = "imgUp";
            ImageView imgUp = (ImageView) rootView.findViewById(R.id.img_up);
            if (imgUp == null) {
                break missingId;
            }

            missingId = "imgUpBack";
            ImageView imgUpBack = (ImageView) rootView.findViewById(R.id.img_up_back);
            if (imgUpBack == null) {
                break missingId;
            }

            missingId = "imgUpFront";
            ImageView imgUpFront = (ImageView) rootView.findViewById(R.id.img_up_front);
            if (imgUpFront == null) {
                break missingId;
            }

            missingId = "linearLayout10";
            // Lookups follow the field order, not the numeric suffix: linearLayout10 to
            // linearLayout12 are checked before linearLayout4. If linearLayout4 and linearLayout10
            // are both missing, the message names linearLayout10.
            LinearLayout linearLayout10 = (LinearLayout) rootView.findViewById(R.id.linearLayout10);
            if (linearLayout10 == null) {
                break missingId;
            }

            missingId = "linearLayout11";
            LinearLayout linearLayout11 = (LinearLayout) rootView.findViewById(R.id.linearLayout11);
            if (linearLayout11 == null) {
                break missingId;
            }

            missingId = "linearLayout12";
            LinearLayout linearLayout12 = (LinearLayout) rootView.findViewById(R.id.linearLayout12);
            if (linearLayout12 == null) {
                break missingId;
            }

            missingId = "linearLayout4";
            LinearLayout linearLayout4 = (LinearLayout) rootView.findViewById(R.id.linearLayout4);
            if (linearLayout4 == null) {
                break missingId;
            }

            missingId = "linearLayout7";
            LinearLayout linearLayout7 = (LinearLayout) rootView.findViewById(R.id.linearLayout7);
            if (linearLayout7 == null) {
                break missingId;
            }

            missingId = "linearLayout8";
            LinearLayout linearLayout8 = (LinearLayout) rootView.findViewById(R.id.linearLayout8);
            if (linearLayout8 == null) {
                break missingId;
            }

            missingId = "linearLayout9";
            LinearLayout linearLayout9 = (LinearLayout) rootView.findViewById(R.id.linearLayout9);
            if (linearLayout9 == null) {
                break missingId;
            }

            missingId = "llIdNumber";
            LinearLayout llIdNumber = (LinearLayout) rootView.findViewById(R.id.ll_id_number);
            if (llIdNumber == null) {
                break missingId;
            }

            missingId = "llResignationTime";
            LinearLayout llResignationTime = (LinearLayout) rootView.findViewById(R.id.ll_resignation_time);
            if (llResignationTime == null) {
                break missingId;
            }

            missingId = "llWorkingHours";
            LinearLayout llWorkingHours = (LinearLayout) rootView.findViewById(R.id.ll_working_hours);
            if (llWorkingHours == null) {
                break missingId;
            }

            missingId = "rbtnMan";
            RadioButton rbtnMan = (RadioButton) rootView.findViewById(R.id.rbtn_man);
            if (rbtnMan == null) {
                break missingId;
            }

            missingId = "rbtnUnknown";
            RadioButton rbtnUnknown = (RadioButton) rootView.findViewById(R.id.rbtn_unknown);
            if (rbtnUnknown == null) {
                break missingId;
            }

            missingId = "rbtnWomen";
            RadioButton rbtnWomen = (RadioButton) rootView.findViewById(R.id.rbtn_women);
            if (rbtnWomen == null) {
                break missingId;
            }

            missingId = "rootLayout";
            ConstraintLayout rootLayout = (ConstraintLayout) rootView.findViewById(R.id.root_layout);
            if (rootLayout == null) {
                break missingId;
            }

            missingId = "textView19";
            TextView textView19 = (TextView) rootView.findViewById(R.id.textView19);
            if (textView19 == null) {
                break missingId;
            }

            missingId = "tvEnable";
            TextView tvEnable = (TextView) rootView.findViewById(R.id.tv_enable);
            if (tvEnable == null) {
                break missingId;
            }

            missingId = "tvUploadIdCardBack";
            TextView tvUploadIdCardBack = (TextView) rootView.findViewById(R.id.tv_upload_id_card_back);
            if (tvUploadIdCardBack == null) {
                break missingId;
            }

            missingId = "tvUploadIdCardFront";
            TextView tvUploadIdCardFront = (TextView) rootView.findViewById(R.id.tv_upload_id_card_front);
            if (tvUploadIdCardFront == null) {
                break missingId;
            }

            missingId = "tvWorkingHours";
            TextView tvWorkingHours = (TextView) rootView.findViewById(R.id.tv_working_hours);
            if (tvWorkingHours == null) {
                break missingId;
            }

            missingId = "upImg";
            ConstraintLayout upImg = (ConstraintLayout) rootView.findViewById(R.id.up_img);
            if (upImg == null) {
                break missingId;
            }

            missingId = "upImgBack";
            ConstraintLayout upImgBack = (ConstraintLayout) rootView.findViewById(R.id.up_img_back);
            if (upImgBack == null) {
                break missingId;
            }

            missingId = "upImgFront";
            ConstraintLayout upImgFront = (ConstraintLayout) rootView.findViewById(R.id.up_img_front);
            if (upImgFront == null) {
                break missingId;
            }

            missingId = "view10";
            // No cast is needed for the View fields; from here on a lookup can fail only by
            // returning null.
            View view10 = rootView.findViewById(R.id.view10);
            if (view10 == null) {
                break missingId;
            }

            missingId = "view11";
            View view11 = rootView.findViewById(R.id.view11);
            if (view11 == null) {
                break missingId;
            }

            missingId = "view12";
            View view12 = rootView.findViewById(R.id.view12);
            if (view12 == null) {
                break missingId;
            }

            missingId = "view13";
            View view13 = rootView.findViewById(R.id.view13);
            if (view13 == null) {
                break missingId;
            }

            missingId = "view14";
            View view14 = rootView.findViewById(R.id.view14);
            if (view14 == null) {
                break missingId;
            }

            missingId = "view15";
            // view15 is sought before view4, so with both absent the message names view15.
            View view15 = rootView.findViewById(R.id.view15);
            if (view15 == null) {
                break missingId;
            }

            missingId = "view4";
            View view4 = rootView.findViewById(R.id.view4);
            if (view4 == null) {
                break missingId;
            }

            missingId = "view5";
            View view5 = rootView.findViewById(R.id.view5);
            if (view5 == null) {
                break missingId;
            }

            missingId = "view6";
            View view6 = rootView.findViewById(R.id.view6);
            if (view6 == null) {
                break missingId;
            }

            missingId = "view7";
            View view7 = rootView.findViewById(R.id.view7);
            if (view7 == null) {
                break missingId;
            }

            missingId = "view8";
            View view8 = rootView.findViewById(R.id.view8);
            if (view8 == null) {
                break missingId;
            }

            // Last lookup; passing it means every field from btnSave to view9 is non-null.
            missingId = "view9";
            View view9 = rootView.findViewById(R.id.view9);
            if (view9 == null) {
                break missingId;
            }

            // Reached only when all forty-six lookups succeed. The root is cast to
            // ConstraintLayout here, after the children, so a root of another type fails with
            // ClassCastException only once every child is found.
            return new FragmentEmployeeModificationsBinding((ConstraintLayout) rootView, btnSave,
                    constraintLayout5, etExpiredTime, etName, etOnboardingTime, etRemark,
                    etResignationTime, etSetIdNumber, etWorkNumber, imgUp, imgUpBack, imgUpFront,
                    linearLayout10, linearLayout11, linearLayout12, linearLayout4, linearLayout7,
                    linearLayout8, linearLayout9, llIdNumber, llResignationTime, llWorkingHours,
                    rbtnMan, rbtnUnknown, rbtnWomen, rootLayout, textView19, tvEnable,
                    tvUploadIdCardBack, tvUploadIdCardFront, tvWorkingHours, upImg, upImgBack,
                    upImgFront, view10, view11, view12, view13, view14, view15, view4, view5, view6,
                    view7, view8, view9);
        }
        // The message carries the field name, not the resource id: if R.id.et_set_id_number is
        // absent, the text is "Missing required view with ID: etSetIdNumber".
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
