/*
 * Fills a shipping-address form and sends it to a presenter for saving. The form starts empty for
 * a new address, or is filled from an address passed in the host activity's intent under "data".
 * Region names come from that address or from the city picker dialog through choseInformation, and
 * save copies them into the bean. save runs validate first and only then builds or updates the
 * bean. The presenter answers through saveSuccess, which hands the saved address back to the
 * calling activity and closes it, or through saveError, which shows a toast.
 */
package com.cyrano.somnambulist.ui.fragment.prefecture.shop;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.cyrano.somnambulist.R;
import com.cyrano.somnambulist.base.BaseFragment;
import com.cyrano.somnambulist.function.AppInfoManager;
import com.cyrano.somnambulist.function.bean.CreditGoodsResult;
import com.cyrano.somnambulist.function.bean.Region;
import com.cyrano.somnambulist.function.login.model.MemberInfo;
import com.cyrano.somnambulist.mvp.contract.prefecture.EditAddressContract;
import com.cyrano.somnambulist.mvp.presenter.prefecture.EditAddressPresenter;
import com.cyrano.somnambulist.ui.fragment.person.ErrorMessageDialogFragment;
import com.cyrano.somnambulist.ui.fragment.prefecture.ChoseFinishListener;
import com.cyrano.somnambulist.ui.fragment.prefecture.CityChoseDialogFragment;
import com.cyrano.somnambulist.utils.FhfxUtil;
import com.cyrano.somnambulist.utils.StringUtils;
import com.cyrano.somnambulist.utils.ToastStaticUtils;

/**
 * 新增地址
 *
 */
public class EditAddressFragment extends BaseFragment implements EditAddressContract.View, ChoseFinishListener {

    @BindView(R.id.tv_account)
    TextView tvAccount;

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
     * Address being edited; stays null for a new address until save creates one. Whether it is
     * null also decides which account label initView shows.
     */
    private CreditGoodsResult.AddressInfoBean address = null;

    /**
     * True only when the intent carried an AddressInfoBean under "data"; save sends "0" for such
     * an edit and "1" otherwise.
     */
    private boolean hasExtra = false;

    private EditAddressContract.Presenter mPresenter = null;

    /**
     * Region names are kept apart from tvRegion's text: save stores these in the bean, while
     * tvRegion only shows them joined by two spaces.
     */
    private String mProvince = null;

    private String mCity = null;

    private String mArea = null;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_edit_address;
    }

    @Override
    protected void initListener() {

    }

    /**
     * The extra is taken only when it exists and is an AddressInfoBean; any other extra leaves the
     * form empty and hasExtra false. The presenter is created at most once, but it is attached to
     * this view on every call.
     */
    @Override
    protected void initData() {
        if (null != getActivity() && null != getActivity().getIntent().getParcelableExtra("data") && getActivity().getIntent().getParcelableExtra("data") instanceof CreditGoodsResult.AddressInfoBean) {
            hasExtra = getActivity().getIntent().hasExtra("data");
            address = getActivity().getIntent().getParcelableExtra("data");
            tvRegion.setText(StringUtils.securityStr(address.getProvince() + "  " + address.getCity() + "  " + address.getArea()));
            etName.setText(StringUtils.securityStr(address.getPeople_name()));
            etNumber.setText(StringUtils.securityStr(address.getPhone()));
            etAddress.setText(StringUtils.securityStr(address.getAddress()));
            etPostalCode.setText(StringUtils.securityStr(address.getCode()));
            mProvince = address.getProvince();
            mCity = address.getCity();
            mArea = address.getArea();
        }
        if (null == mPresenter) {
            mPresenter = new EditAddressPresenter();
        }
        mPresenter.attachView(this);
    }

    @Override
    protected void initView() {
        // The address's own user name wins. Otherwise the logged-in member's mobile is shown,
        // falling back to the user name and then the nickname when those are empty. With neither
        // an address user name nor member info, the label is left as it was.
        if (null != address && !TextUtils.isEmpty(address.getUser_name())) {
            tvAccount.setText(String.format(getString(R.string.account_address), StringUtils.securityStr(address.getUser_name())));
        } else if (null != AppInfoManager.getMemberInfo()) {
            MemberInfo memberInfo = AppInfoManager.getMemberInfo();
            String phone = memberInfo.getMobile();
            if (TextUtils.isEmpty(phone)) {
                phone = TextUtils.isEmpty(memberInfo.getUser_name()) ? StringUtils.securityStr(memberInfo.getNick_name()) : memberInfo.getUser_name();
            }
            tvAccount.setText(String.format(getString(R.string.account_address), phone));
        }
    }

    @OnClick({R.id.view_region, R.id.tv_save})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.view_region:
                chooseRegion();
                break;
            case R.id.tv_save:
                save();
                break;
            default:
                break;
        }
    }

    /**
     * Selections come back through choseInformation, because this fragment registers itself as the
     * dialog's listener.
     */
    private void chooseRegion() {
        CityChoseDialogFragment regionDialog = CityChoseDialogFragment.newInstance();
        regionDialog.show(getChildFragmentManager(), CityChoseDialogFragment.class.getSimpleName());
        regionDialog.setChoseFinishListener(this);
    }

    /**
     * A new bean takes its user name from the account label with the fixed label prefix removed.
     * An existing bean keeps its user name and any other fields it arrived with; only the form
     * fields are overwritten.
     */
    private void save() {
        if (!validate()) {
            return;
        }
        if (null == address) {
            address = new CreditGoodsResult.AddressInfoBean();
            address.setUser_name(tvAccount.getText().toString().trim().replace("账号：",""));
        }
        address.setPeople_name(etName.getText().toString().trim());
        address.setPhone(etNumber.getText().toString().trim());
        address.setProvince(mProvince);
        address.setCity(mCity);
        address.setArea(mArea);
        address.setAddress(etAddress.getText().toString().trim());
        address.setCode(etPostalCode.getText().toString().trim());
        mPresenter.saveAddress(address, hasExtra ? "0" : "1");
    }

    /**
     * Checks run in order and stop at the first failure, which is shown in an error dialog, so
     * only one error appears per tap.
     */
    private boolean validate() {
        if (TextUtils.isEmpty(etName.getText().toString().trim())) {
            ErrorMessageDialogFragment.newInstance(getString(R.string.hint_consignee_name)).show(getChildFragmentManager(), ErrorMessageDialogFragment.class.getName());
            return false;
        }
        if (TextUtils.isEmpty(etNumber.getText().toString().trim())) {
            ErrorMessageDialogFragment.newInstance(getString(R.string.hint_consignee_phone_number)).show(getChildFragmentManager(), ErrorMessageDialogFragment.class.getName());
            return false;
        }
        // A non-empty phone must be exactly 11 characters after trimming; for example, a 10-digit
        // number is rejected here.
        if (!TextUtils.isEmpty(etNumber.getText().toString().trim()) && etNumber.getText().toString().trim().length() != 11) {
            ErrorMessageDialogFragment.newInstance(getString(R.string.error_phone_number)).show(getChildFragmentManager(), ErrorMessageDialogFragment.class.getName());
            return false;
        }
        // The region is judged by the displayed text, not by mProvince, mCity and mArea.
        if (TextUtils.isEmpty(tvRegion.getText().toString().trim())) {
            ErrorMessageDialogFragment.newInstance(getString(R.string.hint_select_region)).show(getChildFragmentManager(), ErrorMessageDialogFragment.class.getName());
            return false;
        }
        if (TextUtils.isEmpty(etAddress.getText().toString().trim())) {
            ErrorMessageDialogFragment.newInstance(getString(R.string.hint_address)).show(getChildFragmentManager(), ErrorMessageDialogFragment.class.getName());
            return false;
        }
        // The postal code is optional and passes when empty. Otherwise it is matched against a
        // pattern of six digits starting with 1 to 9 and not followed by a further digit, so
        // 100000 fits and 012345 does not.
        boolean b = TextUtils.isEmpty(etPostalCode.getText().toString().trim()) || FhfxUtil.validateByReg(etPostalCode.getText().toString().trim(), "[1-9]\\d{5}(?!\\d)");
        if (!b) {
            ErrorMessageDialogFragment.newInstance("邮政编码格式错误").show(getChildFragmentManager(), ErrorMessageDialogFragment.class.getName());
            return false;
        }
        return true;
    }

    @Override
    protected void lazyLoadData() {

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (mPresenter != null) {
            // Detaching stops a late save reply from reaching a fragment that has left its activity.
            mPresenter.detachView();
        }
    }

    /**
     * Returns the bean given by the presenter, not the local one, to the calling activity under
     * "data" with RESULT_OK, then closes that activity.
     */
    @Override
    public void saveSuccess(CreditGoodsResult.AddressInfoBean listBean) {
        Intent intent = new Intent();
        intent.putExtra("data", listBean);
        getActivity().setResult(Activity.RESULT_OK, intent);
        getActivity().finish();
    }

    /**
     * Network failures get a fixed toast; other failures show the message passed in.
     */
    @Override
    public void saveError(boolean isNetworkError, String message) {
        if (isNetworkError) {
            ToastStaticUtils.showShortMessage("网络异常，请稍后再试~");
        } else {
            ToastStaticUtils.showShortMessage(message);
        }
    }

    /**
     * Only a complete province, city and area selection is taken. If any of them is null, the
     * earlier region stays in both the fields and the label.
     */
    @Override
    public void choseInformation(Region province, Region city, Region area) {
        if (null != province && null != city && null != area) {
            mProvince = province.getName();
            mCity = city.getName();
            mArea = area.getName();
            tvRegion.setText(province.getName() + "  " + city.getName() + "  " + area.getName());
        }
    }
}
