/*
 * Shows a newspaper picture gallery. initData builds a NewsPictureDetailsPresenter from the
 * article parcelled under "data", and initView hands an empty image list to a paging adapter. The
 * presenter is attached on each onResume and detached in onDestroy. It answers through updateView,
 * collectSuccess and supportFailure, which fill in the pages, the title, the like count and the
 * like and collect states. Like and collect flip their icons at once, before the presenter call,
 * and the presenter's later answer corrects or reverts them. Tapping a photo toggles the caption
 * and the action bar, and sharing goes through a platform dialog whose choice comes back to
 * platformClick.
 */
package com.cyrano.somnambulist.ui.activity.news;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.github.chrisbanes.photoview.OnPhotoTapListener;
import com.jaeger.library.StatusBarUtil;
import com.cyrano.somnambulist.R;
import com.cyrano.somnambulist.base.BaseActivity;
import com.cyrano.somnambulist.function.AppInfoManager;
import com.cyrano.somnambulist.function.bean.NewsArticleDetailInfoResultBean;
import com.cyrano.somnambulist.function.bean.NewsArticleListResultBean;
import com.cyrano.somnambulist.function.image.HackyViewPager;
import com.cyrano.somnambulist.mvp.contract.news.NewsPictureDetailsContract;
import com.cyrano.somnambulist.mvp.presenter.news.NewsPictureDetailsPresenter;
import com.cyrano.somnambulist.ui.adapter.news.NewsPaperPictureReadAdapter;
import com.cyrano.somnambulist.ui.dialog.SharePlatformChoseDialogFragment;
import com.cyrano.somnambulist.utils.AppPictureUtil;
import com.cyrano.somnambulist.utils.StringUtils;
import com.cyrano.somnambulist.utils.UmShareUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 报纸图集详情页面
 */

public class NewsPictureDetailsActivity extends BaseActivity implements NewsPictureDetailsContract.View,SharePlatformChoseDialogFragment.PlatformChoseListener {
    @BindView(R.id.img_back)
    ImageView imgBack;
    //图集
    @BindView(R.id.hackViewPager)
    HackyViewPager mHackViewPager;
    //收藏
    @BindView(R.id.collection)
    ImageView mCollectionImg;
    //点赞
    @BindView(R.id.supportImg)
    ImageView mSupportImg;
    //点赞个数
    @BindView(R.id.tv_support_number)
    TextView mSupportNumber;
    //分享
    @BindView(R.id.shareImage)
    ImageView mShareImg;
    //底部交互栏目
    @BindView(R.id.interaction)
    LinearLayout mInteractionLayout;

    //顶部文本
    @BindView(R.id.titleText)
    TextView mPicTitle;
    //文字介绍
    @BindView(R.id.scrollview)
    ScrollView mScrollview;
    //底部 顶部控制层
    @BindView(R.id.content)
    RelativeLayout mPicContent;
    private NewsPictureDetailsContract.Presenter mPresenter;
    /**
     * Tracks whether the caption scroller and the action bar are shown. It starts false, so the
     * first photo tap makes both visible.
     */
    private boolean mVisible;
    /**
     * Created on the first share click and reused afterwards.
     */
    private SharePlatformChoseDialogFragment choseDialogFragment;
    private NewsPaperPictureReadAdapter mAdapter;
    //客户端点赞次数
    private int supportNumber = 10;

    /**
     * Passed to the adapter in initView, then only cleared and refilled in place by updateView and
     * never replaced.
     */
    private List<NewsArticleDetailInfoResultBean.ResultBean.Image> mList = null;

    @Override
    protected int getResId() {
        return R.layout.activity_news_picture;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Attaches on every resume, not just once, and is skipped while initData has not yet made
        // a presenter.
        if (mPresenter != null)
            mPresenter.attachView(this);
    }

    @Override
    protected void onDestroy() {
        // Detaches before the base class tears the screen down.
        if (mPresenter != null)
            mPresenter.detachView();
        super.onDestroy();
    }

    @Override
    protected void initData() {
        // Is null when the intent carries no "data" extra, and the presenter is then built with
        // null.
        NewsArticleListResultBean.NewspaperNewsTitleBean mBundleArticle = getIntent().getParcelableExtra("data");
        mPresenter = new NewsPictureDetailsPresenter(mBundleArticle);
    }

    @Override
    protected void initView() {
        StatusBarUtil.setColor(this, 0);
        mList = new ArrayList<>();
        mAdapter =new NewsPaperPictureReadAdapter(this,mList);
        mHackViewPager.setAdapter(mAdapter);
        // The placeholder count of 10 shows until updateView writes the article's own count.
        mSupportNumber.setText(String.valueOf(supportNumber));
    }

    @Override
    protected void initListener() {
        // Only page selection is handled, and each newly selected page gets its title and tap
        // listener.
        mHackViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @SuppressLint("SetTextI18n")
            @Override
            public void onPageSelected(int position) {
                setViewPageSelected(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * 图集内容显示
     *
     * @param position
     */
    @SuppressLint("SetTextI18n")
    private void setViewPageSelected(int position) {
        setPageTitle(position);
        // The tap listener is set again for every selected page, so tapping each newly shown photo
        // toggles the caption and action bar.
        AppPictureUtil.setViewPagerTapListener(this, mHackViewPager, new OnPhotoTapListener() {
            @Override
            public void onPhotoTap(ImageView view, float x, float y) {
                changeInteractionVisible();
            }
        });
    }

    /**
     * 图片 信息栏显示
     */
    private void changeInteractionVisible() {
        // Both layers follow the same flag, so they always show or hide together.
        mVisible = !mVisible;
        mScrollview.setVisibility(mVisible ? View.VISIBLE : View.INVISIBLE);
        mInteractionLayout.setVisibility(mVisible ? View.VISIBLE : View.INVISIBLE);
    }

    @OnClick({R.id.img_back, R.id.supportImg, R.id.collection, R.id.commentImg, R.id.shareImage})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.supportImg:
                // Liking needs a signed-in user, while collecting checks sign-in inside collect
                // itself.
                if (AppInfoManager.judgeLogin(getSupportFragmentManager(), this))
                    support();
                break;
            case R.id.shareImage:
                showShareDialog();
                break;
            case R.id.collection:
                collect();
                break;
            case R.id.commentImg:
                // The comment screen receives the presenter's article under the same "data" key
                // this screen reads. Nothing opens while no article is loaded.
                if (mPresenter != null && mPresenter.getArticle() != null) {
                    Intent intent = new Intent(this, PictureCommentActivity.class);
                    intent.putExtra("data", mPresenter.getArticle());
                    startActivity(intent);
                }
                break;
        }
    }

    @Override
    public void showMessage(String msg) {
        // A null or empty message shows no toast.
        if (TextUtils.isEmpty(msg))
            return;
        ToastUtils.showShort(msg);
    }

    @Override
    public void updateView(NewsArticleDetailInfoResultBean.ResultBean.NewspaperNewsArticleInfoBean mBundleArticle) {
        if (mBundleArticle == null)
            return;
        //图集不为空,但是却没有图片,为空
        if (mBundleArticle.getImage_list() != null) {
            // The list is replaced only when the article carries one; a null list leaves the pages
            // already shown.
            mList.clear();
            mList.addAll(mBundleArticle.getImage_list());
            mAdapter.notifyDataSetChanged();
        }

        // The first title and tap listener are set here and do not wait for a page change. They
        // are set once the pager has laid out its pages, as the listener goes on those pages.
        mHackViewPager.post(new Runnable() {
            @Override
            public void run() {
                // The views are unbound when the screen was closed before this ran.
                if (mHackViewPager != null) {
                    setViewPageSelected(mHackViewPager.getCurrentItem());
                }
            }
        });
        //客户端点赞数
        mSupportNumber.setText(TextUtils.isEmpty(mBundleArticle.getSupport_count()) ? "0" : mBundleArticle.getSupport_count());
        //是否已经点赞过了
        if (1 == mBundleArticle.getIs_support()) {
            // An earlier like leaves the icon selected and disabled so it cannot be clicked again.
            // The else branch changes only the selection and leaves the enabled state as it was.
            mSupportImg.setSelected(true);
            mSupportImg.setEnabled(false);
        }else {
            mSupportImg.setSelected(false);
        }
        //bean的收藏状态只进行第一次的设置,如果进行过其他操作则由当前ui状态进行控制
        mCollectionImg.setSelected(1 == mBundleArticle.getIs_collect());
        //添加用户看过的历史记录
        saveHistoryRecord();
    }

    @Override
    public void collect() {
        // The icon flips before the request so the tap shows at once. collectSuccess later sets it
        // from the article's collect flag.
        if (AppInfoManager.judgeLogin(getSupportFragmentManager(), this)) {
            if (mPresenter == null)
                return;
            mCollectionImg.setSelected(!mCollectionImg.isSelected());
            mPresenter.collect();
        }
    }

    @Override
    public void collectSuccess() {
        if (mPresenter == null || mPresenter.getArticle()== null){

            return;
        }

        // Resets the icon from the article's is_collect, so an optimistic flip that the stored
        // flag does not match is undone.
        mCollectionImg.setSelected(1 == mPresenter.getArticle().getIs_collect());
    }

    @Override
    public void support() {
        // The button flips its selection and stays disabled unless supportFailure re-enables it.
        mSupportImg.setSelected(!mSupportImg.isSelected());
        mSupportImg.setEnabled(false);
        if (mPresenter != null)
            mPresenter.support();
        try {
            // The count follows the new selection: "12" becomes 13 when selected, and when
            // deselected "5" becomes 4 while "0" stays 0. Text that is not a number is logged and
            // left as it is.
            int number = Integer.parseInt(mSupportNumber.getText().toString().trim());
            mSupportNumber.setText((mSupportImg.isSelected() ? number + 1 :  number > 0 ? number - 1 : 0) + "");
        } catch (NumberFormatException e) {
            LogUtils.e(e.getMessage());
        }
    }

    @Override
    public void supportFailure(String msg) {
        showMessage(msg);
        // Undoes support: the selection flips back and the button becomes clickable again.
        mSupportImg.setSelected(!mSupportImg.isSelected());
        mSupportImg.setEnabled(true);
        try {
            // Applies the same rule as support after the flip back, so a like that raised 12 to 13
            // returns the count to 12.
            int number = Integer.parseInt(mSupportNumber.getText().toString().trim());
            mSupportNumber.setText((mSupportImg.isSelected() ? number + 1 : number > 0 ? number - 1 : 0) + "");
        } catch (NumberFormatException e) {
            LogUtils.e(e.getMessage());
        }
    }


    @Override
    public void start() {

    }

    /**
     * 展示分享界面
     */
    private void showShareDialog() {
        // The dialog is made once, with this screen as its listener, and reused for later clicks.
        if (choseDialogFragment == null)
            choseDialogFragment = SharePlatformChoseDialogFragment.newInstance().setPlatformChoseListener(this);
        // setShowSet(false) is applied on every show, and the dialog's class name serves as the
        // fragment tag.
        choseDialogFragment
                .setShowSet(false)
                .show(getSupportFragmentManager(), choseDialogFragment.getClass().getName());
    }


    private void setPageTitle(int position) {
        // Guards against an index past the list, such as page 0 while the list is still empty.
        if (mAdapter == null || mList == null || position >= mList.size())
            return;
        //设置title
        mPicTitle.setText((position + 1) + "/" + mAdapter.getCount() + "    " + StringUtils.securityStr(mList.get(position).getNote()));
    }



    @Override
    public void platformClick(String platform) {
        // Nothing happens until the presenter holds an article.
        if (mPresenter == null || mPresenter.getArticle() == null) {
            return;
        }
        String shareUrl = mPresenter.getArticle().getShare_url();
        // Without a share link a failure toast shows and no share starts.
        if (TextUtils.isEmpty(shareUrl)) {
            ToastUtils.showShort(getString(R.string.warn_get_content_fail));
            return;
        }
        // The title and content go through Html.fromHtml, so any markup in them reaches the share
        // as plain text. The image and link pass unchanged.
        UmShareUtil.share(this, platform,
                String.valueOf(Html.fromHtml(mPresenter.getArticle().getShare_title().trim())),
                String.valueOf(Html.fromHtml(mPresenter.getArticle().getShare_content().trim())),
                mPresenter.getArticle().getShare_image(),
                mPresenter.getArticle().getShare_url());
    }


    private void saveHistoryRecord() {
        if (mPresenter == null)
            return;
        mPresenter.saveHistoryArticle();
    }
}
