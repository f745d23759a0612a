/*
 * Fills the paged column of PrefectListFragment with vote activities. loadPage asks VotePresenter
 * for a page, and its answers arrive through showContent and getDataError and go on to showPage
 * and showError. A tapped row opens VoteDetailActivity with its activity_id.
 */
package com.cyrano.somnambulist.ui.fragment.prefecture;

import android.content.Intent;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cyrano.somnambulist.R;
import com.cyrano.somnambulist.function.bean.PageInfo;
import com.cyrano.somnambulist.function.bean.VoteActionListResultBean;
import com.cyrano.somnambulist.mvp.contract.prefecture.VoteContract;
import com.cyrano.somnambulist.mvp.presenter.prefecture.VotePresenter;
import com.cyrano.somnambulist.ui.activity.prefecture.VoteDetailActivity;
import com.cyrano.somnambulist.utils.ImageLoadUtil;

import java.util.List;

/**
 * 投票活动: the vote activities; an item opens the vote.
 */
public class VoteFragment extends PrefectListFragment<VoteActionListResultBean.ActivityListBean>
        implements VoteContract.View {

    private VotePresenter presenter;

    public static VoteFragment newInstance() {
        return new VoteFragment();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_prefect_list;
    }

    @Override
    protected void initData() {
        presenter = new VotePresenter(this);
    }

    @Override
    protected BaseQuickAdapter<VoteActionListResultBean.ActivityListBean, ?> createAdapter() {
        // Null data starts the rows empty; showPage fills them.
        return new VoteAdapter(null);
    }

    @Override
    protected void loadPage(int page) {
        presenter.getVoteActionList(page);
    }

    /**
     * VoteContract passes the page number first; here it is put back into showPage's order.
     */
    @Override
    public void showContent(int pager, List<VoteActionListResultBean.ActivityListBean> list, PageInfo pageInfo) {
        showPage(list, pager, pageInfo);
    }

    /**
     * The same reordering applies: pager comes in first, and result true logs msg while false
     * shows it.
     */
    @Override
    public void getDataError(int pager, boolean result, String msg) {
        showError(result, pager, msg);
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The typed base adapter gives the bean without a cast.
        VoteActionListResultBean.ActivityListBean bean = this.adapter.getData().get(position);
        startActivity(new Intent(getContext(), VoteDetailActivity.class)
                .putExtra(VoteDetailActivity.VOTE_DETAIL_ID, bean.getActivity_id()));
    }

    @Override
    public void onDestroyView() {
        presenter.detachView();
        super.onDestroyView();
    }

    /**
     * Static, so rows hold no reference to the fragment; it uses item_prefect_list, the same row
     * layout as the suggestion and group lists.
     */
    private static class VoteAdapter extends BaseQuickAdapter<VoteActionListResultBean.ActivityListBean, BaseViewHolder> {
        VoteAdapter(List<VoteActionListResultBean.ActivityListBean> data) {
            super(R.layout.item_prefect_list, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, VoteActionListResultBean.ActivityListBean item) {
            helper.setText(R.id.tv_title, item.getActivity_name());
            // The info line joins the begin and end times with " - ", each as the bean returns it.
            helper.setText(R.id.tv_info, item.getBegin_time() + " - " + item.getEnd_time());
            ImageLoadUtil.load(item.getCover(), helper.getView(R.id.img_cover));
        }
    }
}
