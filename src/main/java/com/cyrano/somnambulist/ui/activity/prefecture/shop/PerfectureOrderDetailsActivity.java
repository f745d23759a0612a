/*
 * Lets the user confirm redeeming one credit-shop item by showing the item, its credit price, the
 * user's usable credits and a delivery address, then submitting the order. initData builds the
 * presenter from a CreditGoodsResult in the launch intent's "data" extra; if that extra is
 * missing, mPresenter stays null and validate rejects every submit. The presenter reports back
 * through three updateView overloads, showMessage and submitSuccess. An address picked in
 * EditAddressActivity returns through onActivityResult, is stored in the presenter, then shown.
 * The submit button's state follows tvTips.
 */
package com.cyrano.somnambulist.ui.activity.prefecture.shop;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.binaryfork.spanny.Spanny;
import com.blankj.utilcode.util.ToastUtils;
import com.cyrano.downloadlibrary.utils.LogUtils;
import com.cyrano.somnambulist.R;
import com.cyrano.somnambulist.base.BaseActivity;
import com.cyrano.somnambulist.function.bean.CreditGoodsResult;
import com.cyrano.somnambulist.function.bean.Goods;
import com.cyrano.somnambulist.function.bean.UserCreditsAccountInfoResult;
import com.cyrano.somnambulist.mvp.contract.prefecture.PerfectureOrderDetailsContract;
import com.cyrano.somnambulist.mvp.presenter.prefecture.PerfectureOrderDetailsPresenter;
import com.cyrano.somnambulist.utils.FakeBoldSpan;
import com.cyrano.somnambulist.utils.ImageLoadUtil;
import com.cyrano.somnambulist.utils.StringUtils;
import com.cyrano.somnambulist.utils.ToastStaticUtils;

/**
 * 订单详情（提交订单）
 */
public class PerfectureOrderDetailsActivity extends BaseActivity implements PerfectureOrderDetailsContract.View {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.image)
    ImageView image;
    @BindView(R.id.tv_goods_name)
    TextView tvGoodsName;
    @BindView(R.id.tv_integral)
    TextView tvIntegral;
    @BindView(R.id.tv_my_integral)
    TextView tvMyIntegral;
    @BindView(R.id.tv_add_address)
    TextView tvAddAddress;
    @BindView(R.id.tv_receiver_info)
    TextView tvReceiverInfo;
    @BindView(R.id.tv_tips)
    TextView tvTips;
    @BindView(R.id.view_add_address)
    View viewAddAddress;
    @BindView(R.id.tv_edit)
    TextView tvEdit;
    @BindView(R.id.tv_submit)
    TextView tvSubmit;

    /**
     * Becomes true once an address has been shown and is never reset here. It decides whether
     * tv_edit passes the stored address on to the editor.
     */
    boolean hasAddress = false;
    /**
     * Request code that onActivityResult matches for results from EditAddressActivity.
     */
    private static final int REQUEST_CODE_EDIT_ADDRESS = 11;
    private PerfectureOrderDetailsContract.Presenter mPresenter = null;

    @Override
    protected int getResId() {
        return R.layout.activity_perfecture_order_details;
    }

    @Override
    public void start() {

    }

    @Override
    protected void onDestroy() {
        if (mPresenter != null) {
            mPresenter.detachView();
        }
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only a RESULT_OK from the address screen counts, and only if its "data" extra is an
        // AddressInfoBean; anything else leaves the current address untouched.
        if (Activity.RESULT_OK == resultCode && REQUEST_CODE_EDIT_ADDRESS == requestCode) {
            if (data != null && data.getParcelableExtra("data") != null && data.getParcelableExtra("data") instanceof CreditGoodsResult.AddressInfoBean) {
                CreditGoodsResult.AddressInfoBean bean = data.getParcelableExtra("data");
                updateView(bean);
            }
        }
    }

    @Override
    protected void initData() {
        // The order can proceed only when the launch intent carries a CreditGoodsResult under
        // "data".
        if (getIntent() != null && getIntent().getParcelableExtra("data") != null
                && getIntent().getParcelableExtra("data") instanceof CreditGoodsResult) {
            CreditGoodsResult bean = getIntent().getParcelableExtra("data");
            mPresenter = new PerfectureOrderDetailsPresenter(bean);
            mPresenter.attachView(this);
        }
    }

    @Override
    protected void initView() {
        tvTitle.setText(R.string.order_details);
    }

    @Override
    protected void initListener() {

    }

    @OnClick({R.id.img_back, R.id.tv_edit, R.id.tv_submit, R.id.view_add_address})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                back();
                break;
            // Tapping the add-address area always opens the editor through goEditAddressActivity,
            // which prefills only when the presenter already holds an address.
            case R.id.view_add_address:
                goEditAddressActivity();
                break;
            case R.id.tv_edit:
                if (hasAddress){
                    goEditAddressActivity();
                }else {
                    goAddressActivity();
                }
                break;
            case R.id.tv_submit:
                save();
                break;
            default:
                break;
        }
    }

    @Override
    public void updateView(UserCreditsAccountInfoResult.UserCreditsAccountInfoBean bean) {
        if (bean == null) {
            return;
        }

        if (StringUtils.securityStr(bean.getUsable_credits()).contains(".00")) {
            tvMyIntegral.setText(bean.getUsable_credits().replace(".00", ""));
        } else {
            tvMyIntegral.setText(StringUtils.securityStr(bean.getUsable_credits()));
        }

        // The credit check runs only while tvTips is INVISIBLE, the state that updateView(Goods)
        // sets for goods in stock. A visible stock tip keeps its text and its grey button. Once
        // this method shows its own tip, later balance updates also stop here.
        if (mPresenter == null || mPresenter.getGoods() == null || View.INVISIBLE != tvTips.getVisibility()) {
            return;
        }

        try {
            // Both values arrive as strings. For example, usable "150" against price "100.00"
            // enables submit, while "80" against "100" shows the not-enough-credits tip and
            // disables it. Numbers that do not parse are only logged, and the button stays as it
            // was.
            if (Double.parseDouble(bean.getUsable_credits())
                    >= Double.parseDouble(mPresenter.getGoods().getGoods_creidts_price())) {
                tvTips.setVisibility(View.INVISIBLE);

                tvSubmit.setTextColor(Color.WHITE);
                tvSubmit.setBackgroundResource(R.drawable.background_button_colarred);
                tvSubmit.setClickable(true);
                tvSubmit.setEnabled(true);
            } else {
                tvTips.setVisibility(View.VISIBLE);
                tvTips.setText(R.string.tips_no_have_integral);

                tvSubmit.setTextColor(ContextCompat.getColor(this, R.color.text_color_333));
                tvSubmit.setBackgroundResource(R.drawable.background_button_grey);
                tvSubmit.setClickable(false);
                tvSubmit.setEnabled(false);
            }
        } catch (NumberFormatException e) {
            LogUtils.e(e.getMessage());
        }
    }

    @Override
    public void updateView(Goods goods) {
        if (goods == null) {
            return;
        }

        ImageLoadUtil.load(goods.getGoods_image(), image);
        tvGoodsName.setText(new Spanny().append(StringUtils.securityStr(goods.getGoods_name()),
                new FakeBoldSpan()));

        // A price such as "300.00" is shown as "300" inside the integral_3 HTML template; other
        // prices go in unchanged.
        if (StringUtils.securityStr(goods.getGoods_creidts_price()).contains(".00")) {
            tvIntegral.setText(StringUtils.formatHtml(getString(R.string.integral_3),
                    goods.getGoods_creidts_price().replace(".00", "")));
        } else {
            tvIntegral.setText(StringUtils.formatHtml(getString(R.string.integral_3),
                    goods.getGoods_creidts_price()));
        }

        try {
            // A stock of "0" or below shows the out-of-stock tip and greys the button. A stock
            // value that does not parse is logged and leaves tvTips as it was.
            if (Integer.parseInt(goods.getGoods_usable_stock()) <= 0) {
                tvTips.setText(R.string.tips_insufficient_stock_of_goods);
                tvTips.setVisibility(View.VISIBLE);

                tvSubmit.setTextColor(ContextCompat.getColor(this, R.color.text_color_333));
                tvSubmit.setBackgroundResource(R.drawable.background_button_grey);
                tvSubmit.setClickable(false);
            } else {
                // Setting INVISIBLE here is what later allows updateView for the account to run
                // its credit check.
                tvTips.setVisibility(View.INVISIBLE);
            }
        } catch (NumberFormatException e) {
            LogUtils.e(e.getMessage());
        }
    }

    @Override
    public void updateView(CreditGoodsResult.AddressInfoBean bean) {
        if (bean == null) {
            return;
        }
        if (mPresenter != null) {
            // validate and goEditAddressActivity later read the address stored in the presenter
            // here.
            mPresenter.saveAddress(bean);
        }

        hasAddress=true;
        tvEdit.setText("编辑");
        viewAddAddress.setVisibility(View.GONE);
        tvAddAddress.setVisibility(View.GONE);
        tvReceiverInfo.setVisibility(View.VISIBLE);
        // receiver_info_content is filled with four values in order: user name, recipient name,
        // phone and full address.
        tvReceiverInfo.setText(String.format(getString(R.string.receiver_info_content), bean.getUser_name(),
                bean.getPeople_name(), bean.getPhone(), bean.getAll_address()));
    }

    @Override
    public void showMessage(String message) {
        ToastStaticUtils.showShortMessage(message);

        // Undoes the disabling done in save(), so a failed submit can be retried. This runs only
        // while tvSubmit is still bound and no stock or credit tip is showing.
        if (tvSubmit != null && tvTips.getVisibility() != View.VISIBLE) {
            tvSubmit.setEnabled(true);
            tvSubmit.setClickable(true);
        }
    }

    @Override
    public void submitSuccess(String message) {
        // On success the screen closes without setting a result.
        ToastUtils.showShort(message);
        finish();
    }

    private void back() {
        // Returns RESULT_OK with no data when the user leaves by the back image.
        setResult(Activity.RESULT_OK);
        finish();
    }

    private void goEditAddressActivity() {
        Intent intent = new Intent(PerfectureOrderDetailsActivity.this, EditAddressActivity.class);
        //data    Parcelable    地址信息
        if (mPresenter != null && mPresenter.getAddress() != null) {
            // Passed as a Parcelable so the editor can start from the current address.
            intent.putExtra("data", mPresenter.getAddress());
        }
        startActivityForResult(intent, REQUEST_CODE_EDIT_ADDRESS);
    }

    private void goAddressActivity() {
        Intent intent = new Intent(PerfectureOrderDetailsActivity.this, EditAddressActivity.class);
        startActivityForResult(intent, REQUEST_CODE_EDIT_ADDRESS);
    }

    private void save() {
        if (!validate()) {
            return;
        }
        // Submit is disabled before the request so repeated taps cannot send the order twice.
        // showMessage turns it back on when the presenter reports a message.
        tvSubmit.setEnabled(false);
        tvSubmit.setClickable(false);
        if (mPresenter != null) {
            mPresenter.submit();
        }
    }

    /**
     * Runs its checks in order and stops at the first failure with a toast: presenter, goods,
     * address, account info, then balance against price. For example, usable "99.5" against price
     * "100" fails with the not-enough-credits warning, and a balance that does not parse shows the
     * same warning.
     */
    private boolean validate() {
        if (mPresenter == null) {
            ToastUtils.showShort(R.string.warn_get_content_fail);
            return false;
        }

        if (mPresenter.getGoods() == null) {
            ToastUtils.showShort("没有兑换商品，请返回选择商品");
            return false;
        }

        if (mPresenter.getAddress() == null) {
            ToastUtils.showShort("没有收货地址，请编辑收货地址");
            return false;
        }

        if (mPresenter.getAccountInfo() == null) {
            ToastUtils.showShort("没有获取到您的积分信息数据，请稍后重试");
            return false;
        }

        try {
            if (Double.parseDouble(mPresenter.getAccountInfo().getUsable_credits())
                    < Double.parseDouble(mPresenter.getGoods().getGoods_creidts_price())) {
                ToastUtils.showShort(R.string.warn_integral_number);
                return false;
            }
        } catch (NumberFormatException e) {
            ToastUtils.showShort(R.string.warn_integral_number);
            return false;
        }

        return true;
    }
}
