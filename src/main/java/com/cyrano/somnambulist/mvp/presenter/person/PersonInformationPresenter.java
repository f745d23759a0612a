/*
 * Sends profile edits to the server and, when the server answers with status 100, writes the same
 * change into the member info held by AppInfoManager before telling the view. The avatar goes up
 * as a multipart upload with its own callback. Each of the four text fields builds a request, maps
 * it down to its status result and passes it to change. With it go a MemberInfo update and a
 * number that picks the success callback. save reads the stored member info, applies one update
 * and writes it back. The job and age-group lists are fetched and passed to the view, or an error
 * is reported.
 */
package com.cyrano.somnambulist.mvp.presenter.person;

import com.cyrano.somnambulist.api.ApiManager;
import com.cyrano.somnambulist.api.param.ParamFactory;
import com.cyrano.somnambulist.api.scheduler.AdoreSubscriber;
import com.cyrano.somnambulist.api.scheduler.IoMainScheduler;
import com.cyrano.somnambulist.base.BasePresenter;
import com.cyrano.somnambulist.function.AppInfoManager;
import com.cyrano.somnambulist.function.bean.BaseResponse;
import com.cyrano.somnambulist.function.bean.BaseStatusResultBean;
import com.cyrano.somnambulist.function.bean.ChangeHeadImgResultBean;
import com.cyrano.somnambulist.function.bean.PersonAgeGroupListBean;
import com.cyrano.somnambulist.function.bean.PersonJobListBean;
import com.cyrano.somnambulist.function.login.model.MemberInfo;
import com.cyrano.somnambulist.mvp.contract.person.PersonInformationContract;

import java.io.File;

import io.reactivex.Flowable;
import io.reactivex.functions.Consumer;
import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * 个人信息: changes the avatar, nickname, sex, job and age group; a change that succeeds is kept in
 * the saved member info.
 */
public class PersonInformationPresenter extends BasePresenter<PersonInformationContract.View>
        implements PersonInformationContract.Presenter {

    /**
     * Media type for the plain-text multipart fields of the avatar upload; the image part is sent
     * as image/jpeg instead.
     */
    private static final MediaType TEXT = MediaType.parse("multipart/form-data");

    @Override
    public void changeAvatar(File headImgFile) {
        // Progress is switched on before the upload and switched off in both onNext and onError,
        // so either outcome ends it while the view is attached.
        mRootView.showProgress(true);
        // Four parts in this order: two fixed key strings, the current user id, then the image
        // file.
        ApiManager.getPersonService().changeAvatar(RequestBody.create(TEXT, "YOUR_APP_KEY"),
                RequestBody.create(TEXT, "YOUR_IDENTIFY_KEY"), RequestBody.create(TEXT, AppInfoManager.getUserId()),
                RequestBody.create(MediaType.parse("image/jpeg"), headImgFile))
                .compose(new IoMainScheduler<ChangeHeadImgResultBean>())
                .subscribe(new AdoreSubscriber<ChangeHeadImgResultBean>() {
                    @Override
                    public void onNext(ChangeHeadImgResultBean bean) {
                        if (mRootView == null) {
                            return;
                        }
                        mRootView.showProgress(false);
                        // Only code 100 counts as success. The returned avatar is saved before the
                        // view is told, so anything reading member info in changeAvatarSuccess
                        // already sees the new value.
                        if (bean.getResult().getStatus_info().getStatus_code() == 100) {
                            save(info -> info.setAvatar(bean.getResult().getAvatar()));
                            mRootView.changeAvatarSuccess(bean.getResult().getStatus_info().getStatus_message());
                        } else {
                            // false flags a status the server rejected; onError passes true for a
                            // request that failed outright.
                            mRootView.networkError(false, bean.getResult().getStatus_info().getStatus_message());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (mRootView != null) {
                            mRootView.showProgress(false);
                            mRootView.networkError(true, e.getMessage());
                        }
                    }
                });
    }

    @Override
    public void changNickName(String userId, String newNickName) {
        // The map drops the outer wrapper so change works on the bare status result. The update
        // lambda captures the value that was sent, and that value is what gets saved, not one read
        // back from the server.
        change(ApiManager.getPersonService().changeNickName(ParamFactory.changeNickNameParams(userId, newNickName))
                .map(bean -> bean.getResult()), info -> info.setNick_name(newNickName), 1);
    }

    @Override
    public void changeSex(String userId, String newSex) {
        change(ApiManager.getPersonService().changeSex(ParamFactory.changeSexParams(userId, newSex))
                .map(bean -> bean.getResult()), info -> info.setSex(newSex), 2);
    }

    @Override
    public void changeJob(String userId, String selectJobName, String selectJobId) {
        // Only the job name is stored locally; the job id goes only to the server.
        change(ApiManager.getPersonService().changeJob(ParamFactory.changeJobParams(userId, selectJobName, selectJobId))
                .map(bean -> bean.getResult()), info -> info.setJob(selectJobName), 3);
    }

    @Override
    public void changeGroup(String userId, String ageId, String ageName) {
        // The age-group name is stored in the member info's birthdate field; ageId goes only to
        // the server.
        change(ApiManager.getPersonService().changeAgeGroup(ParamFactory.changeAgeGroupParams(userId, ageId, ageName))
                .map(bean -> bean.getResult()), info -> info.setBirthdate(ageName), 4);
    }

    /** One change: on success the member info is updated and the view told by which (1 to 4). */
    private void change(Flowable<BaseStatusResultBean.ResultBean> request, Consumer<MemberInfo> update, int which) {
        // Progress is turned on before subscribing, and each path through onNext and onError turns
        // it off again while the view is attached.
        mRootView.showProgress(true);
        request.compose(new IoMainScheduler<BaseStatusResultBean.ResultBean>())
                .subscribe(new AdoreSubscriber<BaseStatusResultBean.ResultBean>() {
                    @Override
                    public void onNext(BaseStatusResultBean.ResultBean result) {
                        if (mRootView == null) {
                            return;
                        }
                        mRootView.showProgress(false);
                        // Read once, because the same server message goes to either the error
                        // callback or the success callback.
                        String msg = result.getStatus_info().getStatus_message();
                        if (result.getStatus_info().getStatus_code() != 100) {
                            mRootView.networkError(false, msg);
                            return;
                        }
                        // Saved before the switch so the local member info already holds the new
                        // value when the view's success callback runs.
                        save(update);
                        // which is fixed by the caller: 1 nickname, 2 sex, 3 job, and anything
                        // else the age group. For example, changeGroup passes 4 and lands in
                        // default.
                        switch (which) {
                            case 1:
                                mRootView.changeNickNameSuccess(msg);
                                break;
                            case 2:
                                mRootView.changeSexSuccess(msg);
                                break;
                            case 3:
                                mRootView.changeJobSuccess(msg);
                                break;
                            default:
                                mRootView.changGroupSuccess(msg);
                                break;
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (mRootView != null) {
                            mRootView.showProgress(false);
                            mRootView.networkError(true, e.getMessage());
                        }
                    }
                });
    }

    /**
     * Reads the stored member info, applies one field change and writes the whole object back. The
     * reactivex Consumer may throw a checked Exception, so accept sits in a try. If it throws, the
     * method returns before saveMemberInfo and the stored info stays as it was.
     */
    private static void save(Consumer<MemberInfo> update) {
        MemberInfo info = AppInfoManager.getMemberInfo();
        try {
            update.accept(info);
        } catch (Exception e) {
            return;
        }
        AppInfoManager.saveMemberInfo(info);
    }

    @Override
    public void getJobList() {
        // Uses the same tag-list parameters as getAgeGroup; only the service method differs, and
        // neither list shows progress.
        ApiManager.getPersonService().getJobList(ParamFactory.getPersonTagListParams(AppInfoManager.getUserId()))
                .compose(new IoMainScheduler<BaseResponse<PersonJobListBean>>())
                .subscribe(new AdoreSubscriber<BaseResponse<PersonJobListBean>>() {
                    @Override
                    public void onNext(BaseResponse<PersonJobListBean> response) {
                        if (mRootView == null) {
                            return;
                        }
                        if (response.getResult().getStatus_info().getStatus_code() == 100) {
                            // The job list is read from getJob_list, while the age groups below
                            // come from getTag_list.
                            mRootView.updateJobList(response.getResult().getJob_list());
                        } else {
                            mRootView.networkError(false, response.getResult().getStatus_info().getStatus_message());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (mRootView != null) {
                            // A failed request reaches the view with true and the exception
                            // message.
                            mRootView.networkError(true, e.getMessage());
                        }
                    }
                });
    }

    @Override
    public void getAgeGroup() {
        ApiManager.getPersonService().getAgeGroupList(ParamFactory.getPersonTagListParams(AppInfoManager.getUserId()))
                .compose(new IoMainScheduler<BaseResponse<PersonAgeGroupListBean>>())
                .subscribe(new AdoreSubscriber<BaseResponse<PersonAgeGroupListBean>>() {
                    @Override
                    public void onNext(BaseResponse<PersonAgeGroupListBean> response) {
                        if (mRootView == null) {
                            return;
                        }
                        if (response.getResult().getStatus_info().getStatus_code() == 100) {
                            mRootView.updateAgeGroupList(response.getResult().getTag_list());
                        } else {
                            mRootView.networkError(false, response.getResult().getStatus_info().getStatus_message());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (mRootView != null) {
                            mRootView.networkError(true, e.getMessage());
                        }
                    }
                });
    }
}
