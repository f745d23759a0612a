/*
 * Loads the user's addresses through PersonAddressPresenter in start and hands them to a
 * BaseQuickAdapter. Every later change, whether the form returning or a successful presenter call,
 * is answered by fetching the whole list again. Row taps and the add button both go through edit,
 * which differs only in whether an address extra is attached.
 */
package com.cyrano.somnambulist.ui.activity.person;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cyrano.somnambulist.R;
import com.cyrano.somnambulist.base.BaseActivity;
import com.cyrano.somnambulist.function.bean.AddressBean;
import com.cyrano.somnambulist.mvp.contract.person.PersonAddressContract;
import com.cyrano.somnambulist.mvp.presenter.person.PersonAddressPresenter;
import com.cyrano.somnambulist.ui.activity.prefecture.shop.EditAddressActivity;
import com.cyrano.somnambulist.utils.StringUtils;
import com.cyrano.somnambulist.utils.ToastStaticUtils;

import java.util.List;

/**
 * 收货地址: the reader's addresses. A row opens PersonEditAddressFragment with it as "address", 新增地址 opens the
 * form empty, and the list is loaded again when the form closes; 设为默认 and 删除 go through the presenter.
 */
public class PersonAddressActivity extends BaseActivity implements PersonAddressContract.View {

    /**
     * Request code matched in onActivityResult to tell the edit form's return from other results.
     */
    private static final int REQUEST_EDIT = 1;

    private PersonAddressPresenter presenter;
    /**
     * Created in initView and first read in initListener, so initView must run before
     * initListener. It holds no data until the first load arrives.
     */
    private BaseQuickAdapter<AddressBean, BaseViewHolder> adapter;

    @Override
    protected int getResId() {
        return R.layout.activity_person_address;
    }

    @Override
    protected void initData() {
        presenter = new PersonAddressPresenter();
        presenter.attachView(this);
    }

    @Override
    protected void initView() {
        ((TextView) findViewById(R.id.tv_title)).setText(R.string.edit_address_screens);
        RecyclerView list = findViewById(R.id.rcv_address);
        list.setLayoutManager(new LinearLayoutManager(this));
        adapter = new BaseQuickAdapter<AddressBean, BaseViewHolder>(R.layout.item_person_address, null) {
            @Override
            protected void convert(BaseViewHolder helper, AddressBean item) {
                // Name and phone are joined by two spaces. The address line is province, city,
                // area and street concatenated with no separator.
                helper.setText(R.id.tv_name, StringUtils.securityStr(item.getUser_name()) + "  " + StringUtils.securityStr(item.getPhone()));
                helper.setText(R.id.tv_address, StringUtils.securityStr(item.getProvince_name()) + StringUtils.securityStr(item.getCity_name())
                        + StringUtils.securityStr(item.getArea_name()) + StringUtils.securityStr(item.getAddress()));
                // Only a status of exactly the string "1" marks the default address; any other
                // value, including null, offers the set-default action.
                helper.setText(R.id.tv_default, "1".equals(item.getStatus()) ? "默认地址" : "设为默认");
                // Registering both buttons sends their taps to the item-child listener instead of
                // the row's item listener.
                helper.addOnClickListener(R.id.tv_default, R.id.tv_delete);
            }
        };
        list.setAdapter(adapter);
    }

    @Override
    public void start() {
        presenter.getUserAddressList();
    }

    @Override
    protected void initListener() {
        findViewById(R.id.img_back).setOnClickListener(v -> finish());
        findViewById(R.id.tv_add_address).setOnClickListener(v -> edit(null));
        adapter.setOnItemClickListener((a, v, position) -> edit(adapter.getData().get(position)));
        adapter.setOnItemChildClickListener((a, v, position) -> {
            String id = adapter.getData().get(position).getAddr_id();
            // Only tv_default and tv_delete are registered as child views, so any tap that is not
            // delete means set-default.
            if (v.getId() == R.id.tv_delete) {
                presenter.deleteAddress(v, id);
            } else {
                presenter.setDefaultAddress(v, id);
            }
        });
    }

    /** PersonEditAddressFragment in EditAddressActivity, with the address to change or none. */
    private void edit(AddressBean address) {
        Intent intent = new Intent(this, EditAddressActivity.class).putExtra(EditAddressActivity.PERSON, true);
        // Putting the bean in an intent extra requires AddressBean to be Serializable or
        // Parcelable.
        startActivityForResult(address == null ? intent : intent.putExtra("address", address), REQUEST_EDIT);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The result code and data are ignored, so the list is fetched again even when the form
        // was cancelled.
        if (requestCode == REQUEST_EDIT) {
            presenter.getUserAddressList();
        }
    }

    @Override
    public void updateAddressList(List<AddressBean> addressBeanList) {
        adapter.setNewData(addressBeanList);
    }

    @Override
    public void updateViewEnabledStatus(View view, boolean clickable) {
        // Enables or disables whatever view the presenter hands back; initListener passes the
        // tapped row button to the presenter.
        view.setEnabled(clickable);
    }

    @Override
    public void updateAddressInfoError(boolean networkError, String msg) {
        // A network failure shows a fixed retry message; otherwise the server's message is shown
        // as is.
        ToastStaticUtils.showShortMessage(networkError ? "网络异常，请稍后再试~" : msg);
    }

    @Override
    public void updateAddressInfoSuccess() {
        // After a successful change the whole list is fetched again rather than patched locally.
        presenter.getUserAddressList();
    }

    @Override
    protected void onDestroy() {
        // Detaching releases the view attached in initData; the two calls must stay paired.
        presenter.detachView();
        super.onDestroy();
    }
}
