/*
 * Lets the user claim a subscription's goods. start asks the presenter for the goods and for the
 * user's address together; the two answers can arrive in either order in updateInfo and
 * updateAddress, and each is stored in a field. Submitting checks both fields and only then asks
 * the presenter to create the order, passing the goods' price and id, the order type from the
 * intent, and the address joined into one line. A created order sets RESULT_OK and closes the
 * screen.
 */
package com.cyrano.somnambulist.ui.activity.prefecture;

import android.text.TextUtils;
import android.widget.TextView;

import com.cyrano.somnambulist.R;
import com.cyrano.somnambulist.base.BaseActivity;
import com.cyrano.somnambulist.function.AppInfoManager;
import com.cyrano.somnambulist.function.bean.AddressBean;
import com.cyrano.somnambulist.function.bean.SubscribeGoodInfoResponse;
import com.cyrano.somnambulist.mvp.contract.prefecture.OrderDetailContract;
import com.cyrano.somnambulist.mvp.presenter.prefecture.OrderDetailPresenter;
import com.cyrano.somnambulist.utils.ToastStaticUtils;

/**
 * 订单详情 of a free subscription (extra "type"): the free goods and the user's default address;
 * confirming creates the order (free orders stay unpaid).
 */
public class OrderDetailActivity extends BaseActivity implements OrderDetailContract.View {

    private OrderDetailPresenter mPresenter;
    /**
     * Null until updateInfo runs with goods; submit refuses to order while this field or mAddress
     * is null.
     */
    private SubscribeGoodInfoResponse.ResultBean.SubscribeGoodsList mGoods;
    private AddressBean mAddress;

    @Override
    protected int getResId() {
        return R.layout.activity_order_detail;
    }

    @Override
    protected void initData() {
        mPresenter = new OrderDetailPresenter(this);
    }

    @Override
    protected void initView() {
        ((TextView) findViewById(R.id.tv_title)).setText(R.string.order_detail_screens);
    }

    @Override
    public void start() {
        mPresenter.getSubscribeOrderGoodInfo("");
        mPresenter.getUserAddressList();
    }

    @Override
    protected void initListener() {
        findViewById(R.id.img_back).setOnClickListener(v -> finish());
        findViewById(R.id.tv_submit).setOnClickListener(v -> submit());
    }

    private void submit() {
        // The goods are checked first, so when both are missing only the goods message is shown.
        if (mGoods == null) {
            ToastStaticUtils.showShortMessage("获取商品信息失败");
        } else if (mAddress == null) {
            ToastStaticUtils.showShortMessage("请先添加收货地址");
        } else {
            // Province, city, area and street are joined with no separator, in the same order that
            // updateAddress shows them.
            String address = mAddress.getProvince_name() + mAddress.getCity_name() + mAddress.getArea_name() + mAddress.getAddress();
            // The receiver's name and phone come from the address, and the logged-in member's own
            // name is sent as a separate argument.
            mPresenter.getSubscribeOrderCreateInfo("", AppInfoManager.getUserId(), mGoods.getOrderPrice(), mGoods.getGoodsId(),
                    "1", getIntent().getStringExtra("type"), mAddress.getUser_name(), mAddress.getPhone(), address,
                    AppInfoManager.getMemberInfo().getUser_name(), mGoods.getPrice());
        }
    }

    @Override
    public void updateAddress(AddressBean address) {
        // Stored even when null, so a later submit asks for an address instead of using an older
        // one.
        mAddress = address;
        ((TextView) findViewById(R.id.tv_address)).setText(address == null ? getString(R.string.no_address_screens)
                : address.getUser_name() + "  " + address.getPhone() + "\n" + address.getProvince_name()
                + address.getCity_name() + address.getArea_name() + address.getAddress());
    }

    @Override
    public void updateInfo(SubscribeGoodInfoResponse.ResultBean.SubscribeGoodsList goods) {
        mGoods = goods;
        if (goods != null) {
            ((TextView) findViewById(R.id.tv_goods)).setText(goods.getGoodsName() + "\n"
                    + (TextUtils.isEmpty(goods.getDescription()) ? "" : goods.getDescription()));
        }
    }

    @Override
    public void showMessage(String msg) {
        ToastStaticUtils.showShortMessage(msg);
    }

    @Override
    public void getOrderInfoSuccess() {
        ToastStaticUtils.showShortMessage("领取成功");
        // RESULT_OK tells a caller that started this screen for a result that the claim went
        // through.
        setResult(RESULT_OK);
        finish();
    }

    @Override
    protected void onDestroy() {
        mPresenter.detachView();
        super.onDestroy();
    }
}
