/*
 * Links each @BindView field of PersonActivationActivity to its view in the layout, and clears the
 * links again. The two-argument constructor looks up each id under the given root and assigns it
 * to the matching field. The one-argument constructor uses the window's decor view as that root.
 * unbind sets the same fields to null and can succeed only once per instance.
 */
package com.cyrano.somnambulist.ui.activity.person;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyrano.somnambulist.R;

public class PersonActivationActivity_ViewBinding implements Unbinder {

    private PersonActivationActivity target;

    @UiThread
    public PersonActivationActivity_ViewBinding(PersonActivationActivity target) {
        // The decor view is the window's top-level view, so any id from activity_person_activation
        // can be found under it.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public PersonActivationActivity_ViewBinding(PersonActivationActivity target, View source) {
        this.target = target;

        // Each lookup names the field and the expected class, so a missing id or a wrong view type
        // makes binding fail here instead of leaving a null field.
        target.imgBack = Utils.findRequiredViewAsType(source, R.id.img_back, "field 'imgBack'", ImageView.class);
        target.layActivationByCode = Utils.findRequiredViewAsType(source, R.id.lay_activation_by_code, "field 'layActivationByCode'", ConstraintLayout.class);
        target.etInputCodeOnly = Utils.findRequiredViewAsType(source, R.id.et_input_code, "field 'etInputCodeOnly'", EditText.class);
        target.activationByCode = Utils.findRequiredViewAsType(source, R.id.tv_activation_by_code, "field 'activationByCode'", TextView.class);
        target.layActivationByInfo = Utils.findRequiredViewAsType(source, R.id.lay_activation_by_info, "field 'layActivationByInfo'", ConstraintLayout.class);
        target.layCode = Utils.findRequiredViewAsType(source, R.id.lay_code, "field 'layCode'", LinearLayout.class);
        target.layFromCity = Utils.findRequiredViewAsType(source, R.id.lay_city, "field 'layFromCity'", RelativeLayout.class);
        target.tvFrom = Utils.findRequiredViewAsType(source, R.id.tv_from, "field 'tvFrom'", TextView.class);
        target.etInputInfoCode = Utils.findRequiredViewAsType(source, R.id.et_input_info_code, "field 'etInputInfoCode'", EditText.class);
        target.etInputInfoName = Utils.findRequiredViewAsType(source, R.id.et_input_info_name, "field 'etInputInfoName'", EditText.class);
        target.etInputInfoPhone = Utils.findRequiredViewAsType(source, R.id.et_input_info_phone, "field 'etInputInfoPhone'", EditText.class);
        target.etInputInfoOffice = Utils.findRequiredViewAsType(source, R.id.et_input_info_office, "field 'etInputInfoOffice'", EditText.class);
        target.etInputInfoAddress = Utils.findRequiredViewAsType(source, R.id.et_input_info_address, "field 'etInputInfoAddress'", EditText.class);
        target.activationByInfo = Utils.findRequiredViewAsType(source, R.id.tv_activation_by_info, "field 'activationByInfo'", TextView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        // The target is cleared before the fields so that a second unbind call hits the exception
        // below.
        PersonActivationActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // Only the view fields are nulled; presenter, activationType and the dialog keep their
        // values.
        target.imgBack = null;
        target.layActivationByCode = null;
        target.etInputCodeOnly = null;
        target.activationByCode = null;
        target.layActivationByInfo = null;
        target.layCode = null;
        target.layFromCity = null;
        target.tvFrom = null;
        target.etInputInfoCode = null;
        target.etInputInfoName = null;
        target.etInputInfoPhone = null;
        target.etInputInfoOffice = null;
        target.etInputInfoAddress = null;
        target.activationByInfo = null;
    }
}
