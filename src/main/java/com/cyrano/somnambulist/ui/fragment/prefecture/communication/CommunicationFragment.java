/*
 * Lists the user's groups in the shared prefect list layout without paging: lazyLoadData and each
 * pull-to-refresh ask CommunicationPresenter for the whole list, and loadGroupList replaces the
 * rows. A tapped row opens CommunicationChatActivity with that group's id and name.
 */
package com.cyrano.somnambulist.ui.fragment.prefecture.communication;

import android.content.Intent;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.classic.common.MultipleStatusView;
import com.cyrano.somnambulist.R;
import com.cyrano.somnambulist.base.BaseFragment;
import com.cyrano.somnambulist.function.bean.GroupListInfo;
import com.cyrano.somnambulist.mvp.contract.prefecture.CommunicationContract;
import com.cyrano.somnambulist.mvp.presenter.prefecture.CommunicationPresenter;
import com.cyrano.somnambulist.ui.activity.prefecture.CommunicationChatActivity;
import com.cyrano.somnambulist.utils.ImageLoadUtil;
import com.cyrano.somnambulist.utils.ToastStaticUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.List;

/**
 * 交流圈: the user's groups with their newest message; one opens its chat.
 */
public class CommunicationFragment extends BaseFragment implements CommunicationContract.View {

    /**
     * Views are looked up in initView and stay null before it.
     */
    private SmartRefreshLayout refreshLayout;
    private MultipleStatusView mStatusView;
    private RecyclerView rcvList;

    private GroupAdapter adapter;
    private CommunicationPresenter presenter;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_prefect_list;
    }

    @Override
    protected void initData() {
        presenter = new CommunicationPresenter(this);
    }

    @Override
    protected void initView() {
        refreshLayout = getView().findViewById(R.id.refreshLayout);
        mStatusView = getView().findViewById(R.id.status_view);
        rcvList = getView().findViewById(R.id.rcv_list);
        rcvList.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new GroupAdapter(null);
        rcvList.setAdapter(adapter);
        refreshLayout.setEnableLoadMore(false);
        // The empty view shows until the first list arrives.
        mStatusView.showEmpty();
    }

    @Override
    protected void initListener() {
        refreshLayout.setOnRefreshListener(layout -> {
            // A pull asks for the whole list again.
            presenter.getGroupList();
            // The spinner is closed at once, not when the answer arrives, so it never waits on the
            // network.
            layout.finishRefresh();
        });
        // The id and name are read from the adapter's current data at the tapped position, so they
        // match the row as drawn.
        adapter.setOnItemClickListener((a, view, position) -> startActivity(new Intent(getContext(), CommunicationChatActivity.class)
                .putExtra(CommunicationChatActivity.EXTRA_GROUP_ID, adapter.getData().get(position).getGroup_id())
                .putExtra(CommunicationChatActivity.EXTRA_GROUP_NAME, adapter.getData().get(position).getGroup_name())));
    }

    @Override
    protected void lazyLoadData() {
        presenter.getGroupList();
    }

    @Override
    public void loadGroupList(List<GroupListInfo> infoList) {
        // An answer that arrives before initView has built the adapter is dropped.
        if (adapter == null) {
            return;
        }
        // The whole list is replaced; with no paging, load-more stays disabled as initView set it.
        adapter.setNewData(infoList);
        // The content view is shown even when the list is empty.
        mStatusView.showContent();
    }

    @Override
    public void showMessage(String message) {
        // Presenter messages appear only as a toast; the rows stay as they were.
        ToastStaticUtils.showShortMessage(message);
    }

    @Override
    public void onDestroyView() {
        presenter.detachView();
        super.onDestroyView();
    }

    /**
     * Each row shows the group name, the newest message text and the group cover cropped round.
     */
    private static class GroupAdapter extends BaseQuickAdapter<GroupListInfo, BaseViewHolder> {
        GroupAdapter(List<GroupListInfo> data) {
            super(R.layout.item_prefect_list, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, GroupListInfo item) {
            helper.setText(R.id.tv_title, item.getGroup_name());
            helper.setText(R.id.tv_info, item.getMessage_content());
            ImageLoadUtil.loadCircle(item.getGroup_cover(), helper.getView(R.id.img_cover));
        }
    }
}
