/*
 * Edits the logged-in user's profile fields from one screen, reading current values from
 * AppInfoManager and sending every change through PersonInformationPresenter. Nickname and sex use
 * inline dialogs. The avatar is picked with a content chooser and copied to a cache file before
 * upload. Age group and job first fetch their lists, then show them in a bottom wheel dialog whose
 * dismissal calls back here. Each success callback funnels into changed, which marks the result
 * and redraws the rows from AppInfoManager.
 */
package com.cyrano.somnambulist.ui.activity.person;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.cyrano.somnambulist.R;
import com.cyrano.somnambulist.base.BaseActivity;
import com.cyrano.somnambulist.function.AppInfoManager;
import com.cyrano.somnambulist.function.bean.PersonAgeGroupListBean;
import com.cyrano.somnambulist.function.bean.PersonJobListBean;
import com.cyrano.somnambulist.function.login.model.MemberInfo;
import com.cyrano.somnambulist.mvp.contract.person.PersonInformationContract;
import com.cyrano.somnambulist.mvp.presenter.person.PersonInformationPresenter;
import com.cyrano.somnambulist.ui.activity.person_reserve.PersonAccountActivity;
import com.cyrano.somnambulist.ui.fragment.person.BottomSheetWheelViewDialogFragment;
import com.cyrano.somnambulist.utils.ImageLoadUtil;
import com.cyrano.somnambulist.utils.ToastStaticUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.List;

/**
 * 个人信息: avatar, nickname, sex, age group and job of the logged-in user, each changed in place;
 * the shipping address and the password open their screens. The caller (PersonFragment) is told
 * with RESULT_OK when anything changed.
 */
public class PersonInformationActivity extends BaseActivity implements PersonInformationContract.View,
        BottomSheetWheelViewDialogFragment.ViewItemChoseListener {

    private static final int REQUEST_AVATAR = 1;

    /**
     * Rows that showMemberInfo fills; they must already refer to the layout's views when initView
     * calls it.
     */
    ImageView mAvatar;
    TextView mHeaderTitle;
    TextView mNickname;
    TextView tvJob;
    TextView tvGroup;
    TextView tvSex;

    private PersonInformationPresenter mPresenter;

    @Override
    protected int getResId() {
        return R.layout.activity_person_information;
    }

    @Override
    protected void initData() {
        mPresenter = new PersonInformationPresenter();
        mPresenter.attachView(this);
    }

    @Override
    protected void initView() {
        showMemberInfo();
    }

    private void showMemberInfo() {
        MemberInfo info = AppInfoManager.getMemberInfo();
        // An empty nickname falls back to the user name, so the row is never blank while a user
        // name exists.
        mNickname.setText(TextUtils.isEmpty(info.getNick_name()) ? info.getUser_name() : info.getNick_name());
        tvSex.setText(info.getSex());
        tvJob.setText(info.getJob());
        tvGroup.setText(info.getBirthdate());
        // With no avatar URL, the image view is left as the layout draws it.
        if (!TextUtils.isEmpty(info.getAvatar())) {
            ImageLoadUtil.loadCircle(info.getAvatar(), mAvatar);
        }
    }

    @Override
    public void start() {
    }

    @Override
    protected void initListener() {
    }

    /** Bound by the _ViewBinding to the back icon and the rows. */
    public void onViewClicked(View view) {
        // Read once per click and captured by the dialog callbacks below, so those callbacks use
        // the id current at the tap.
        String userId = AppInfoManager.getUserId();
        switch (view.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.layout_avatar:
                // Any app that returns an image can answer; the picked URI comes back to
                // onActivityResult.
                startActivityForResult(new Intent(Intent.ACTION_GET_CONTENT).setType("image/*"), REQUEST_AVATAR);
                break;
            case R.id.layout_nickname: {
                EditText input = new EditText(this);
                input.setText(mNickname.getText());
                new AlertDialog.Builder(this).setTitle(R.string.nickname_screens).setView(input)
                        .setNegativeButton(R.string.cancel_screens, null)
                        .setPositiveButton(R.string.ok_screens, (d, w) -> {
                            String name = input.getText().toString().trim();
                            // A blank or space-only name is dropped without a message.
                            if (!name.isEmpty()) {
                                mPresenter.changNickName(userId, name);
                            }
                        }).show();
                break;
            }
            case R.id.layout_gender: {
                String[] sexes = getResources().getStringArray(R.array.sex_screens);
                // The presenter receives the chosen text from the sex_screens array, not its
                // index.
                new AlertDialog.Builder(this).setItems(sexes, (d, which) -> mPresenter.changeSex(userId, sexes[which])).show();
                break;
            }
            case R.id.layout_group:
                // Age group and job do not open a picker directly: they fetch a list, and the
                // update callbacks below show it.
                mPresenter.getAgeGroup();
                break;
            case R.id.layout_job:
                mPresenter.getJobList();
                break;
            case R.id.layout_address:
                startActivity(new Intent(this, PersonAddressActivity.class));
                break;
            case R.id.layout_password:
                startActivity(new Intent(this, PersonAccountActivity.class));
                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Returns early for other requests, a cancelled chooser, or a result without a URI.
        if (requestCode != REQUEST_AVATAR || resultCode != RESULT_OK || data == null || data.getData() == null) {
            return;
        }
        // Always the same cache file, so each pick overwrites the previous copy.
        File file = new File(getCacheDir(), "avatar.jpeg");
        try (InputStream in = getContentResolver().openInputStream(data.getData()); OutputStream out = new FileOutputStream(file)) {
            byte[] buffer = new byte[8192];
            int n;
            // Copies in 8 KB chunks until read returns -1 at the end of the stream. The presenter
            // gets this local File, not the picked URI.
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
        } catch (Exception e) {
            // Any failure, including a null stream from the resolver, lands here and skips the
            // upload.
            ToastStaticUtils.showShortMessage("图片读取失败");
            return;
        }
        mPresenter.changeAvatar(file);
    }

    private void showWheel(BottomSheetWheelViewDialogFragment dialog) {
        dialog.setViewItemChoseListener(this);
        // Registers this activity for the dismiss callback before showing; the dialog's type is
        // used as its fragment tag.
        dialog.show(getSupportFragmentManager(), dialog.getType());
    }

    @Override
    public void updateJobList(List<PersonJobListBean.JobListBean> jobBeans) {
        // A null list shows nothing; the current row text is passed as the wheel's starting
        // selection.
        if (jobBeans != null) {
            showWheel(BottomSheetWheelViewDialogFragment.newInstance().setType(BottomSheetWheelViewDialogFragment.TYPE_JOB)
                    .setJobs(jobBeans).setSelectedContent(tvJob.getText().toString()));
        }
    }

    @Override
    public void updateAgeGroupList(List<PersonAgeGroupListBean.TagListBean> ageGroupBeans) {
        if (ageGroupBeans != null) {
            showWheel(BottomSheetWheelViewDialogFragment.newInstance().setType(BottomSheetWheelViewDialogFragment.TYPE_AGE)
                    .setAgeGroup(ageGroupBeans).setSelectedContent(tvGroup.getText().toString()));
        }
    }

    @Override
    public void onStopItemChose(String type, String id, String chose) {
    }

    @Override
    public void onViewDismissItemChose(boolean isCancel, String type, String id, String chose) {
        // Cancelled dialogs, and picks without an id, change nothing.
        if (isCancel || id == null) {
            return;
        }
        // The argument order differs between the two calls: group takes the id then the text, job
        // takes the text then the id.
        if (BottomSheetWheelViewDialogFragment.TYPE_AGE.equals(type)) {
            mPresenter.changeGroup(AppInfoManager.getUserId(), id, chose);
        } else {
            // Any type other than TYPE_AGE is treated as a job.
            mPresenter.changeJob(AppInfoManager.getUserId(), chose, id);
        }
    }

    @Override
    public void networkError(boolean b, String msg) {
        ToastStaticUtils.showShortMessage(b ? "网络异常，请稍后再试~" : msg);
    }

    @Override
    public void showProgress(Boolean show) {
    }

    private void changed(String msg) {
        // The result is marked on each change so the caller learns of it even if the user then
        // leaves with back.
        setResult(RESULT_OK);
        // Rows are redrawn from AppInfoManager, not from the value just sent.
        showMemberInfo();
        if (!TextUtils.isEmpty(msg)) {
            ToastStaticUtils.showShortMessage(msg);
        }
    }

    @Override
    public void changeAvatarSuccess(String msg) {
        changed(msg);
    }

    @Override
    public void changeNickNameSuccess(String msg) {
        changed(msg);
    }

    @Override
    public void changeSexSuccess(String msg) {
        changed(msg);
    }

    @Override
    public void changeJobSuccess(String msg) {
        changed(msg);
    }

    @Override
    public void changGroupSuccess(String msg) {
        changed(msg);
    }

    @Override
    protected void onDestroy() {
        mPresenter.detachView();
        super.onDestroy();
    }
}
