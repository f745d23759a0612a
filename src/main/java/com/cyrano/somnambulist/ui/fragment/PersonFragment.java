/*
 * Shows the personal-center screen: name and avatar, verification and activation labels, an
 * unread-message dot, and a set of entries that open other screens. Login state, nickname, avatar
 * URL and verification status are read from PersonSharedPreferences, and reSetLoginView turns them
 * into view text and visibility. reSetLoginView runs from initView, whenever the fragment becomes
 * visible once its view is prepared, and after some screens started for a result return.
 * PersonPresenter is attached in initData and detached in onDestroyView; it fetches the unread
 * state and verification info and reports back through showNewMessageIcon and
 * showAuthenticationInfo.
 */
package com.cyrano.somnambulist.ui.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.BarUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.DrawableImageViewTarget;
import com.jaeger.library.StatusBarUtil;
import com.cyrano.somnambulist.App;
import com.cyrano.somnambulist.R;
import com.cyrano.somnambulist.base.BaseFragment;
import com.cyrano.somnambulist.function.AppInfoManager;
import com.cyrano.somnambulist.function.PersonSharedPreferences;
import com.cyrano.somnambulist.function.bean.AuthenticationInfoBean;
import com.cyrano.somnambulist.mvp.contract.person.PersonContract;
import com.cyrano.somnambulist.mvp.presenter.person.PersonPresenter;
import com.cyrano.somnambulist.ui.activity.ReadBookRackActivity;
import com.cyrano.somnambulist.ui.activity.person.PersonActivationActivity;
import com.cyrano.somnambulist.ui.activity.person.PersonActivationListActivity;
import com.cyrano.somnambulist.ui.activity.person.PersonHelpActivity;
import com.cyrano.somnambulist.ui.activity.person.PersonInformationActivity;
import com.cyrano.somnambulist.ui.activity.person.PersonLoginActivity;
import com.cyrano.somnambulist.ui.activity.person.PersonNewsActivity;
import com.cyrano.somnambulist.ui.activity.person.PersonOrderActivity;
import com.cyrano.somnambulist.ui.activity.person.PersonTwoCodeCardActivity;
import com.cyrano.somnambulist.ui.activity.person_reserve.PersonAuthenticationStateActivity;
import com.cyrano.somnambulist.ui.activity.person_reserve.PersonCollectActivity;
import com.cyrano.somnambulist.ui.activity.person_reserve.PersonCommentActivity;
import com.cyrano.somnambulist.ui.activity.person_reserve.PersonHistoryActivity;
import com.cyrano.somnambulist.ui.activity.person_reserve.PersonSystemSettingActivity;
import com.cyrano.somnambulist.ui.activity.person_reserve.PersonUserAuthenticationActivity;
import com.cyrano.somnambulist.utils.ToastStaticUtils;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * 个人中心
 */
public class PersonFragment extends BaseFragment implements PersonContract.View {

    /**
     * Request codes given to startActivityForResult; onActivityResult branches on them to decide
     * what to refresh, so each must differ from the others.
     */
    private static final int REQUEST_CODE_LOGIN = 1;
    private static final int REQUEST_CODE_AUTH = 2;
    private static final int REQUEST_CODE_ACTIVATION = 3;
    private static final int REQUEST_CODE_SYSTEM_SET = 4;
    private static final int REQUEST_CODE_CHANGE_INFO = 5;
    /**
     * The bound fields below are set when the view binding is built and set to null again on
     * unbind, so they are only usable while the view exists.
     */
    @BindView(R.id.name)
    TextView mName;
    @BindView(R.id.notification)
    ImageView mNotificationView;
    //未读消息红点
    @BindView(R.id.view_new_message)
    View newMessageIcon;
    @BindView(R.id.avatar)
    CircleImageView mAvatarView;
    @BindView(R.id.modify_message)
    TextView tvModifyMessage;
    @BindView(R.id.tv_login)
    TextView tvLogin;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_auth_state)
    TextView tvAuthState;
    @BindView(R.id.tv_activation_state)
    TextView tvActivationState;

    /**
     * Created only when null in initData, then attached to this view on each initData call;
     * lazyLoadData and loginSuccess call it without a null check, so they rely on initData having
     * run first.
     */
    private PersonPresenter personPresenter;
    /**
     * Created lazily by whichever of initData or reSetLoginView runs first; onViewClicked and
     * clickValidate assume it already exists.
     */
    private PersonSharedPreferences preferences;

    /**
     * Arguments are an empty Bundle; the screen takes no parameters.
     */
    public static PersonFragment newInstance() {
        PersonFragment fragment = new PersonFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Login success is handled before the switch and only for RESULT_OK; the login code has no
        // case in the switch, so the view is not rebuilt twice.
        super.onActivityResult(requestCode, resultCode, data);
        //登录状态刷新
        if (Activity.RESULT_OK == resultCode && REQUEST_CODE_LOGIN == requestCode) {
            loginSuccess();
        }
        // The cases below ignore resultCode, so they refresh even when the started screen was
        // cancelled.
        switch (requestCode) {
            //认证页面返回后重新获取数据
            case REQUEST_CODE_AUTH:
                // Verification may have changed on that screen, so the info is fetched again and
                // shown through showAuthenticationInfo.
                personPresenter.getAuthenticationInfo();
                break;
            //激活获取数据
            case REQUEST_CODE_ACTIVATION:
                // Activation is re-read from AppInfoManager; the login state only decides whether
                // the label is visible.
                showActivationStatus(preferences.getLoginState());
                break;
            case REQUEST_CODE_CHANGE_INFO:
            case REQUEST_CODE_SYSTEM_SET:
                // Both screens can return here and lead to a full rebuild of the login area from
                // preferences.
                reSetLoginView();
                break;
        }
    }

    /**
     * Maps the stored status code to a label: for example "2" gives the failure label, and any
     * code other than "0", "1" or "2" keeps the default not-verified label. When logged out the
     * label is GONE and frees its space, unlike the activation label, which uses INVISIBLE.
     */
    private void showAuthenticationStatus(boolean isLogin) {
        String status = preferences.getUserValidateStatus();
        //认证状态(0.审核中 1.认证成功 2.认证失败)
        String authStatus = "未认证";
        switch (status) {
            case "0":
                authStatus = "审核中";
                break;
            case "1":
                authStatus = "已认证";
                break;
            case "2":
                authStatus = "认证失败";
                break;
        }
        tvAuthState.setText(authStatus);
        tvAuthState.setVisibility(isLogin ? View.VISIBLE : View.GONE);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_person;
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initData() {
        // Reused if it already exists, but attachView runs every time so the presenter points at
        // the current view.
        if (personPresenter == null) {
            personPresenter = new PersonPresenter();
        }
        personPresenter.attachView(this);
        if (preferences == null) {
            preferences = new PersonSharedPreferences(App.getmContext());
        }
    }

    /**
     * Makes the status bar translucent over the fragment, then moves the notification icon down by
     * the status bar height so the icon is not drawn under the bar.
     */
    @Override
    protected void initView() {
        //改变沉侵状态栏
        StatusBarUtil.setTranslucentForImageViewInFragment(getActivity(), 0, null);
        //顶部留出状态栏高度
        BarUtils.addMarginTopEqualStatusBarHeight(mNotificationView);
        reSetLoginView();
    }

    /**
     * Rebuilds the whole login area from preferences. Logged in: avatar from the stored URL, or
     * the default image when the URL is empty; nickname; the login button hidden; the edit entry
     * shown; activation and verification labels shown. Logged out: prompt text, default avatar,
     * edit entry hidden, both state labels hidden.
     */
    private void reSetLoginView() {
        if (preferences == null) {
            preferences = new PersonSharedPreferences(App.getmContext());
        }
        if (preferences.getLoginState()) {
            //已经登录
            String avatar = preferences.getAvatar();
            if (!TextUtils.isEmpty(avatar)) {
                //加载头像
                loadAvatar(avatar, mAvatarView);
            } else {
                mAvatarView.setImageResource(R.drawable.ic_default_avatar);
            }
            tvName.setText(preferences.getNickName());
            tvLogin.setVisibility(View.GONE);
            tvModifyMessage.setVisibility(View.VISIBLE);
            showActivationStatus(true);
            showAuthenticationStatus(true);
        } else {
            //未登录
            tvLogin.setVisibility(View.VISIBLE);
            tvModifyMessage.setVisibility(View.GONE);
            tvName.setText("快去登录吧");
            mAvatarView.setImageResource(R.drawable.ic_default_avatar);
            tvActivationState.setVisibility(View.INVISIBLE);
            showAuthenticationStatus(false);
        }
    }

    /**
     * 加载头像
     *
     * @param url      头像路径
     * @param imageView 控件
     */
    private void loadAvatar(String url, ImageView imageView) {
        // The default avatar is used as both placeholder and error image, so a slow or failed load
        // still shows it. RGB_565 uses 2 bytes per pixel instead of 4, and the disk cache keeps
        // only the transformed image.
        RequestOptions options = new RequestOptions()
                .centerCrop()
                .placeholder(R.drawable.ic_default_avatar)
                .error(R.drawable.ic_default_avatar)
                .transform(new CenterCrop())
                .format(DecodeFormat.PREFER_RGB_565)
                .priority(Priority.LOW)
                .dontAnimate()
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE);
        Glide.with(imageView.getContext())
                .load(url)
                .apply(options)
                .into(new DrawableImageViewTarget(imageView));
    }

    /**
     * 激活状态
     */
    private void showActivationStatus(boolean isLogin) {
        // Reads the activation state from AppInfoManager, not from preferences; isLogin only
        // controls visibility, and INVISIBLE keeps the label's space in the layout.
        boolean hasPermisssion = AppInfoManager.hasPermisssion();
        tvActivationState.setText(hasPermisssion ? "已激活" : "未激活");
        tvActivationState.setVisibility(isLogin ? View.VISIBLE : View.INVISIBLE);
    }

    /**
     * Fetches the unread state and verification info; the results reach the view later through the
     * presenter callbacks.
     */
    @Override
    protected void lazyLoadData() {
        //获取未读数量
        personPresenter.getMessageInfo();
        //获取认证信息
        personPresenter.getAuthenticationInfo();
    }

    /**
     * 可见时刷新登录视图
     */
    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        // Skips the rebuild until the views are bound, since reSetLoginView writes to them.
        if (isViewPrepare) {
            reSetLoginView();
        }
    }

    @OnClick({R.id.notification, R.id.modify_message, R.id.tv_login,
            R.id.view_order, R.id.view_ercode,
            R.id.tab_comment, R.id.tab_history, R.id.tab_collection, R.id.tab_bookshelf,
            R.id.view_auth, R.id.view_activation, R.id.view_help, R.id.view_settings})
    public void onViewClicked(View view) {
        // The bookshelf, collection, history, comment and activation entries share one guard: when
        // logged out they show a toast, open login for a result and return without opening the
        // target. Verification uses the same guard inside clickValidate; messages, orders, the
        // code card and help open without a check.
        switch (view.getId()) {
            case R.id.notification:
                //查看消息
                ActivityUtils.startActivity(PersonNewsActivity.class);
                break;
            case R.id.modify_message:
                //个人信息
                userInformation();
                break;
            case R.id.tv_login:
                //登录
                login();
                break;
            case R.id.view_order:
                //购买记录
                startActivity(new Intent(getActivity(), PersonOrderActivity.class));
                break;
            case R.id.view_ercode:
                //二维码
                ActivityUtils.startActivity(PersonTwoCodeCardActivity.class);
                break;
            case R.id.tab_bookshelf:
                //书架
                if (!preferences.getLoginState()) {
                    ToastStaticUtils.showShortMessage("请先登录~");
                    login();
                    return;
                }
                ActivityUtils.startActivity(ReadBookRackActivity.class);
                break;
            case R.id.tab_collection:
                //收藏
                if (!preferences.getLoginState()) {
                    ToastStaticUtils.showShortMessage("请先登录~");
                    login();
                    return;
                }
                ActivityUtils.startActivity(PersonCollectActivity.class);
                break;
            case R.id.tab_history:
                //历史
                if (!preferences.getLoginState()) {
                    ToastStaticUtils.showShortMessage("请先登录~");
                    login();
                    return;
                }
                ActivityUtils.startActivity(PersonHistoryActivity.class);
                break;
            case R.id.tab_comment:
                //评论
                if (!preferences.getLoginState()) {
                    ToastStaticUtils.showShortMessage("请先登录~");
                    login();
                    return;
                }
                ActivityUtils.startActivity(PersonCommentActivity.class);
                break;
            case R.id.view_auth:
                //认证
                clickValidate();
                break;
            case R.id.view_activation:
                //激活
                if (!preferences.getLoginState()) {
                    ToastStaticUtils.showShortMessage("请先登录~");
                    login();
                    return;
                }
                // With permission the activation list opens, otherwise the activation form; both
                // return with REQUEST_CODE_ACTIVATION so the label is refreshed.
                if (AppInfoManager.hasPermisssion()) {
                    startActivityForResult(new Intent(getActivity(), PersonActivationListActivity.class), REQUEST_CODE_ACTIVATION);
                } else {
                    startActivityForResult(new Intent(getActivity(), PersonActivationActivity.class), REQUEST_CODE_ACTIVATION);
                }
                break;
            case R.id.view_help:
                //帮助反馈
                ActivityUtils.startActivity(PersonHelpActivity.class);
                break;
            case R.id.view_settings:
                //设置
                systemSetting();
                break;
        }
    }

    /**
     * 点击认证
     */
    private void clickValidate() {
        // Status "0", "1" or "2" means a submission exists, so the status page opens; any other
        // value opens the form. Both return with REQUEST_CODE_AUTH, which triggers a refetch in
        // onActivityResult.
        if (!preferences.getLoginState()) {
            ToastStaticUtils.showShortMessage("请先登录~");
            login();
            return;
        }
        switch (preferences.getUserValidateStatus()) {
            case "0":
            case "1":
            case "2":
                //状态页
                startActivityForResult(new Intent(getActivity(), PersonAuthenticationStateActivity.class), REQUEST_CODE_AUTH);
                break;
            default:
                //填写页面
                startActivityForResult(new Intent(getActivity(), PersonUserAuthenticationActivity.class), REQUEST_CODE_AUTH);
                break;
        }
    }

    /**
     * 个人信息
     */
    private void userInformation() {
        // Returns with REQUEST_CODE_CHANGE_INFO, so the name and avatar are rebuilt from
        // preferences afterwards.
        startActivityForResult(new Intent(getActivity(), PersonInformationActivity.class), REQUEST_CODE_CHANGE_INFO);
    }

    /**
     * 登录
     */
    private void login() {
        // The result comes back as REQUEST_CODE_LOGIN; only RESULT_OK leads to loginSuccess.
        startActivityForResult(new Intent(getActivity(), PersonLoginActivity.class), REQUEST_CODE_LOGIN);
    }

    /**
     * 系统设置
     */
    private void systemSetting() {
        startActivityForResult(new Intent(getActivity(), PersonSystemSettingActivity.class), REQUEST_CODE_SYSTEM_SET);
    }


    /**
     * 刷新登录成功试图
     */
    private void loginSuccess() {
        // Runs only after login returns RESULT_OK. The view is rebuilt right away from
        // preferences, while the dot and verification label are updated when the presenter
        // reports.
        ToastStaticUtils.showShortMessage(R.string.login_success);
        //获取未读消息
        personPresenter.getMessageInfo();
        //获取认证信息
        personPresenter.getAuthenticationInfo();
        reSetLoginView();
    }

    /**
     * 设置新消息图标是否显示
     *
     * @param isShow 显示或隐藏
     */
    @Override
    public void showNewMessageIcon(boolean isShow) {
        // The field is null before binding and after unbind, so the update is skipped then.
        if (null != newMessageIcon) {
            newMessageIcon.setVisibility(isShow ? View.VISIBLE : View.INVISIBLE);
        }
    }

    /**
     * 展示获取到的认证信息
     */
    @Override
    public void showAuthenticationInfo(AuthenticationInfoBean.ResultBean.UserAuthInfoBean infoBean) {
        //0：审核中 1: 认证成功 2：认证失败
        preferences.saveUserValidateStatus(infoBean.getStatus());
        // Status is saved first because showAuthenticationStatus reads it from preferences;
        // passing true shows the label.
        showAuthenticationStatus(true);
    }

    /**
     * 重新获取未读消息和认证信息
     */
    public void refreshMessageIcon() {
        // Public entry for a refresh from outside; the null check covers calls made before
        // initData has created the presenter.
        if (null != personPresenter) {
            //获取未读消息
            personPresenter.getMessageInfo();
            //获取认证信息
            personPresenter.getAuthenticationInfo();
        }
    }

    /**
     * 取消关联
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Detaching stops the presenter from calling into a view whose bound fields have been
        // cleared.
        if (null != personPresenter) {
            personPresenter.detachView();
        }
    }
}
