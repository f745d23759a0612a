/*
 * Edits or creates an address. The fields are prefilled from an AddressBean extra on the host
 * activity's intent, a region picker supplies province, city and county ids, and Save validates
 * the form and passes it to the presenter. The picker is built on the first tap: a bundled JSON
 * asset is read and parsed into provinces on an IO thread, then the picker is configured and shown
 * on the main thread, and later taps reuse it. cProvinceId, cCityId and cCountyId are shared by
 * the prefill, the picker callback and save. The presenter reports back through saveSuccess, which
 * returns RESULT_OK and closes the activity, or through saveError, which shows a toast.
 */
package com.cyrano.somnambulist.ui.fragment.person;

import android.app.Activity;
import android.app.ProgressDialog;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.qqtheme.framework.entity.City;
import cn.qqtheme.framework.entity.County;
import cn.qqtheme.framework.entity.Province;
import cn.qqtheme.framework.picker.AddressPicker;

import com.blankj.utilcode.util.LogUtils;
import com.cyrano.somnambulist.R;
import com.cyrano.somnambulist.api.scheduler.AdoreSubscriber;
import com.cyrano.somnambulist.base.BaseFragment;
import com.cyrano.somnambulist.function.bean.AddressBean;
import com.cyrano.somnambulist.mvp.contract.person.PersonEditAddressContract;
import com.cyrano.somnambulist.mvp.presenter.person.PersonEditAddressPresenter;
import com.cyrano.somnambulist.utils.FhfxUtil;
import com.cyrano.somnambulist.utils.StringUtils;
import com.cyrano.somnambulist.utils.ToastStaticUtils;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;

import org.reactivestreams.Subscription;

/**
 * Serves as both the presenter's view and the picker's listener, so onAddressPicked updates the
 * same region ids that save later sends.
 */
public class PersonEditAddressFragment extends BaseFragment implements PersonEditAddressContract.View, AddressPicker.OnAddressPickListener {

    private AddressPicker addressPicker;
    @BindView(R.id.et_name)
    EditText etName;
    @BindView(R.id.et_number)
    EditText etNumber;
    @BindView(R.id.tv_region)
    TextView tvRegion;
    @BindView(R.id.et_address)
    EditText etAddress;
    @BindView(R.id.et_postal_code)
    EditText etPostalCode;
    /**
     * True only when the intent carried an AddressBean. It decides whether save sends the existing
     * addr_id or "0", and whether the picker preselects the saved region.
     */
    private boolean hasExtra;
    private AddressBean address;
    /**
     * Region ids sent by save. They are seeded from the incoming address, overwritten by each
     * pick, and null for a new address until a region is picked.
     */
    private String cProvinceId;
    private String cCityId;
    private String cCountyId;
    private PersonEditAddressPresenter presenter;
    private ProgressDialog progressDialog;
    /**
     * Kept so that onDestroyView can cancel the asset load if the view goes away before the picker
     * is ready.
     */
    private Subscription regionSubscription;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_person_edit_address;
    }

    @Override
    protected void initData() {
        if (getActivity() != null) {
            // The extra must be non-null and an AddressBean; otherwise the form stays empty and
            // hasExtra stays false.
            if (getActivity().getIntent().getSerializableExtra("address") != null && getActivity().getIntent().getSerializableExtra("address") instanceof AddressBean) {
                hasExtra = getActivity().getIntent().hasExtra("address");
                address = (AddressBean) getActivity().getIntent().getSerializableExtra("address");
                cProvinceId = address.getProvince();
                cCityId = address.getCity();
                cCountyId = address.getArea();

                tvRegion.setText(StringUtils.securityStr(address.getProvince_name() + "  " + address.getCity_name() + "  " + address.getArea_name()));
                etName.setText(StringUtils.securityStr(address.getUser_name()));
                etNumber.setText(StringUtils.securityStr(address.getPhone()));
                etAddress.setText(StringUtils.securityStr(address.getAddress()));
                etPostalCode.setText(StringUtils.securityStr(address.getCode()));
            }
        }

        // The presenter is created once and attached again each time initData runs; onDestroyView
        // detaches it.
        if (presenter == null) {
            presenter = new PersonEditAddressPresenter();
        }
        presenter.attachView(this);
    }


    @Override
    protected void initView() {

    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void lazyLoadData() {

    }

    @OnClick({R.id.tv_save, R.id.view_region})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_save:
                save();
                break;
            case R.id.view_region:
                chooseRegion();
                break;
        }
    }

    private void chooseRegion() {
        // The first tap builds the picker; later taps only show the cached one again.
        if (addressPicker == null) {
            showProgress(true);
            // The asset is read and parsed on an IO thread. The switch to the main thread comes
            // before the picker, an activity-bound dialog, is built and configured.
            Flowable.just("city20181030.json")
                    .subscribeOn(Schedulers.io())
                    .observeOn(Schedulers.io())
                    .map(new Function<String, ArrayList<Province>>() {
                        @Override
                        public ArrayList<Province> apply(String s) throws Exception {
                            String jsonStr = StringUtils.toString(getActivity().getAssets().open("city20181030.json"), "UTF-8");
                            return FhfxUtil.parseArray(jsonStr, Province.class);
                        }
                    })
                    .observeOn(AndroidSchedulers.mainThread())
                    .map(new Function<ArrayList<Province>, AddressPicker>() {
                        @Override
                        public AddressPicker apply(ArrayList<Province> data) throws Exception {
                            addressPicker = new AddressPicker(getActivity(), data);
                            addressPicker.setCanceledOnTouchOutside(true);
                            addressPicker.setDividerRatio(0);
                            addressPicker.setCycleDisable(true);
                            addressPicker.setDividerColor(Color.parseColor("#F4695B"));
                            addressPicker.setTextColor(Color.parseColor("#333333"));
                            addressPicker.setCancelTextColor(Color.parseColor("#333333"));
                            addressPicker.setPressedTextColor(Color.parseColor("#333333"));
                            addressPicker.setSubmitTextColor(Color.parseColor("#F4695B"));
                            addressPicker.setTopLineColor(Color.parseColor("#F4695B"));
                            addressPicker.setTextSize(14);

                            // When editing an existing address, the saved region is preselected by
                            // name.
                            if (hasExtra) {
                                addressPicker.setSelectedItem(address.getProvince_name(), address.getCity_name(), address.getArea_name());
                            }
                            return addressPicker;
                        }
                    })
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnSubscribe(new Consumer<Subscription>() {
                        @Override
                        public void accept(Subscription subscription) throws Exception {
                            regionSubscription = subscription;
                        }
                    })
                    .subscribe(new AdoreSubscriber<AddressPicker>() {
                        @Override
                        public void onNext(AddressPicker addressPicker) {
                            // The progress dialog is dismissed before the picker is shown. The
                            // listener set here stays on the cached picker for later taps.
                            showProgress(false);
                            addressPicker.show();
                            addressPicker.setOnAddressPickListener(PersonEditAddressFragment.this);
                        }

                        @Override
                        public void onError(Throwable t) {
                            LogUtils.e(t.getMessage());
                            showProgress(false);
                        }
                    });
        } else {
            addressPicker.show();
        }
    }

    @Override
    public void onAddressPicked(Province province, City city, County county) {
        cProvinceId = province.getAreaId();
        cCityId = city.getAreaId();
        cCountyId = county.getAreaId();

        // When the province and city share a name, the city is left out: for A, A, B the text is
        // "A  B" rather than "A  A  B".
        if (TextUtils.equals(province.getAreaName(), city.getAreaName())) {
            tvRegion.setText(province.getAreaName() + "  " + county.getAreaName());
        } else {
            tvRegion.setText(province.getAreaName() + "  " + city.getAreaName() + "  " + county.getAreaName());
        }
    }

    /**
     * 显示或隐藏加载进度框
     */
    private void showProgress(Boolean show) {
        // The dialog is created once and reused. Showing or hiding it does nothing when it is
        // already in that state.
        if (show) {
            if (progressDialog == null) {
                progressDialog = new ProgressDialog(getContext());
            }
            if (!progressDialog.isShowing()) {
                progressDialog.show();
            }
        } else {
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
        }
    }

    private void save() {
        if (validate()) {
            // Every text value is trimmed. The last argument is the existing addr_id when editing,
            // or "0" for a new address.
            presenter.saveAddress(
                    etName.getText().toString().trim(),
                    etNumber.getText().toString().trim(),
                    cProvinceId,
                    cCityId,
                    cCountyId,
                    etAddress.getText().toString().trim(),
                    etPostalCode.getText().toString().trim(),
                    hasExtra ? address.getAddr_id() : "0"
            );
        }
    }

    private boolean validate() {
        // Checks run in form order and stop at the first failure, which is shown in an error
        // dialog so that save sends nothing.
        if (TextUtils.isEmpty(etName.getText().toString().trim())) {
            ErrorMessageDialogFragment.newInstance(getString(R.string.hint_consignee_name))
                    .show(getChildFragmentManager(), ErrorMessageDialogFragment.class.getName());
            return false;
        } else {
            if (TextUtils.isEmpty(etNumber.getText().toString().trim())) {
                ErrorMessageDialogFragment.newInstance(getString(R.string.hint_consignee_phone_number))
                        .show(getChildFragmentManager(), ErrorMessageDialogFragment.class.getName());
                return false;
            } else if (TextUtils.isEmpty(etNumber.getText().toString().trim()) || etNumber.getText().toString().trim().length() != 11) {
                ErrorMessageDialogFragment.newInstance(getString(R.string.error_phone_number))
                        .show(getChildFragmentManager(), ErrorMessageDialogFragment.class.getName());
                return false;
            } else if (TextUtils.isEmpty(tvRegion.getText().toString().trim())) {
                ErrorMessageDialogFragment.newInstance(getString(R.string.hint_select_region))
                        .show(getChildFragmentManager(), ErrorMessageDialogFragment.class.getName());
                return false;
            } else if (TextUtils.isEmpty(etAddress.getText().toString().trim())) {
                ErrorMessageDialogFragment.newInstance(getString(R.string.hint_address))
                        .show(getChildFragmentManager(), ErrorMessageDialogFragment.class.getName());
                return false;
            } else if (TextUtils.isEmpty(etPostalCode.getText().toString().trim())) {
                ErrorMessageDialogFragment.newInstance(getString(R.string.hint_postal_code))
                        .show(getChildFragmentManager(), ErrorMessageDialogFragment.class.getName());
                return false;
            } else if (!FhfxUtil.validateByReg(etPostalCode.getText().toString().trim(), "[1-9]\\d{5}(?!\\d)")) {
                ErrorMessageDialogFragment.newInstance("邮政编码格式错误")
                        .show(getChildFragmentManager(), ErrorMessageDialogFragment.class.getName());
                return false;
            }
            return true;
        }
    }

    @Override
    public void saveSuccess() {
        // Reports RESULT_OK to the activity that started this screen, then closes it.
        getActivity().setResult(Activity.RESULT_OK);
        getActivity().finish();
    }

    @Override
    public void saveError(boolean networkError, String message) {
        // Network failures show a fixed toast; any other failure shows the message passed in.
        if (networkError) {
            ToastStaticUtils.showShortMessage("网络异常，请稍后再试~");
            return;
        }

        ToastStaticUtils.showShortMessage(message);
    }

    @Override
    public void onDestroyView() {
        // Detaches the presenter, cancels a pending asset load and closes the dialog so none of
        // them outlive the view. super is called last.
        presenter.detachView();
        if (regionSubscription != null) {
            regionSubscription.cancel();
            regionSubscription = null;
        }
        showProgress(false);
        super.onDestroyView();
    }
}
