/*
 * Shows one goods item of the credits shop and lets the user exchange credits for it. The Goods
 * from extra "data" goes to the presenter. Once attached, the presenter reports the user's credits
 * and the goods through updateView, which decides whether the exchange button is enabled and what
 * it says. Submitting leads to goOrderDetailsActivity. When the order screen returns RESULT_OK,
 * that result is passed up and this screen closes.
 */
package com.cyrano.somnambulist.ui.activity.prefecture.shop;

import android.content.Intent;
import android.widget.ImageView;
import android.widget.TextView;

import com.cyrano.somnambulist.R;
import com.cyrano.somnambulist.base.BaseActivity;
import com.cyrano.somnambulist.function.bean.CreditGoodsResult;
import com.cyrano.somnambulist.function.bean.Goods;
import com.cyrano.somnambulist.mvp.contract.prefecture.PrefectureCommodityDetailsContract;
import com.cyrano.somnambulist.mvp.presenter.prefecture.PrefectureCommodityDetailsPresenter;
import com.cyrano.somnambulist.utils.ImageLoadUtil;
import com.cyrano.somnambulist.utils.ToastStaticUtils;

/**
 * 商品详情 (extra "data", a Goods): price, stock and the user's credits; exchanging it orders the
 * goods and opens the order to confirm (PerfectureOrderDetailsActivity). An exchanged order is
 * reported to the caller with RESULT_OK.
 */
public class PrefectureCommodityDetailsActivity extends BaseActivity implements PrefectureCommodityDetailsContract.View {

    /**
     * Request code for the order screen; onActivityResult acts only on this code.
     */
    private static final int REQUEST_ORDER = 1;

    private PrefectureCommodityDetailsPresenter mPresenter;
    private TextView tvExchange;

    @Override
    protected int getResId() {
        return R.layout.activity_prefecture_commodity_details;
    }

    @Override
    protected void initData() {
        mPresenter = new PrefectureCommodityDetailsPresenter(getIntent().getParcelableExtra("data"));
    }

    @Override
    protected void initView() {
        ((TextView) findViewById(R.id.tv_title)).setText(R.string.goods_details_screens);
        tvExchange = findViewById(R.id.tv_exchange);
        // Kept disabled until updateView has both the price and the balance, so it cannot be
        // tapped before they are known.
        tvExchange.setEnabled(false);
    }

    @Override
    public void start() {
        mPresenter.attachView(this);
    }

    @Override
    protected void initListener() {
        findViewById(R.id.img_back).setOnClickListener(v -> finish());
        tvExchange.setOnClickListener(v -> mPresenter.submit());
    }

    /**
     * The balance is shown truncated to a whole number: 99.9 shows as 99.
     */
    @Override
    public void updateView(double accountPoint, Goods goods) {
        ((TextView) findViewById(R.id.tv_goods_name)).setText(goods.getGoods_name());
        ((TextView) findViewById(R.id.tv_goods_price)).setText(getString(R.string.goods_price_screens, goods.getGoods_creidts_price()));
        ((TextView) findViewById(R.id.tv_goods_stock)).setText(getString(R.string.goods_stock_screens, goods.getGoods_usable_stock()));
        ((TextView) findViewById(R.id.tv_account_point)).setText(getString(R.string.account_point_screens, String.valueOf((long) accountPoint)));
        ImageLoadUtil.load(goods.getGoods_image(), (ImageView) findViewById(R.id.img_goods));
        double price;
        // A null or non-numeric price makes the parse throw; MAX_VALUE then means no finite
        // balance can afford the item, so the button stays off.
        try {
            price = Double.parseDouble(goods.getGoods_creidts_price());
        } catch (RuntimeException e) {
            price = Double.MAX_VALUE;
        }
        // Only the exact string "0" counts as sold out; any other stock value, null included,
        // counts as in stock.
        boolean inStock = !"0".equals(goods.getGoods_usable_stock());
        tvExchange.setEnabled(inStock && accountPoint >= price);
        // The label is chosen in this order. For example, stock "0" gives sold out. Stock "5" with
        // price "100" and a balance of 80 gives the not-enough-points text, with the button
        // disabled. A balance of 120 gives exchange, with the button enabled.
        tvExchange.setText(!inStock ? R.string.goods_sold_out_screens
                : accountPoint >= price ? R.string.goods_exchange_screens : R.string.goods_no_points_screens);
    }

    @Override
    public void goOrderDetailsActivity(CreditGoodsResult results) {
        startActivityForResult(new Intent(this, PerfectureOrderDetailsActivity.class).putExtra("data", results), REQUEST_ORDER);
    }

    @Override
    public void showMessage(String message) {
        ToastStaticUtils.showShortMessage(message);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any other result, such as backing out of the order screen, leaves this screen open.
        if (requestCode == REQUEST_ORDER && resultCode == RESULT_OK) {
            setResult(RESULT_OK);
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        mPresenter.detachView();
        super.onDestroy();
    }
}
