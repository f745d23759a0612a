/*
 * The presenter edits profile fields, avatar, nickname, sex, job and age group, and fetches the
 * job and age-group choice lists, with one success callback per edit and a shared error and
 * progress path.
 */
package com.cyrano.somnambulist.mvp.contract.person;

import com.cyrano.somnambulist.base.IBaseView;
import com.cyrano.somnambulist.base.IPresenter;
import com.cyrano.somnambulist.function.bean.PersonAgeGroupListBean;
import com.cyrano.somnambulist.function.bean.PersonJobListBean;

import java.io.File;
import java.util.List;

public interface PersonInformationContract {
    interface View extends IBaseView{
        /**
         * The boolean comes before the message text.
         */
        void networkError(boolean b, String msg);

        /**
         * Takes a boxed Boolean, so the type itself admits null.
         */
        void showProgress(Boolean show);

        void changeAvatarSuccess(String msg);

        void changeNickNameSuccess(String msg);

        void changeSexSuccess(String msg);

        void updateJobList(List<PersonJobListBean.JobListBean> jobBeans);

        void updateAgeGroupList(List<PersonAgeGroupListBean.TagListBean> ageGroupBeans);

        void changeJobSuccess(String msg);

        void changGroupSuccess(String msg);
    }

    interface Presenter extends IPresenter<View>{
        /**
         * 修改头像
         * @param headImgFile 图片为File类型
         */
        void changeAvatar(File headImgFile);

        /**
         * 修改昵称
         * @param userId 用户id
         * @param newNickName 输入的昵称
         */
        void changNickName(String userId, String newNickName);

        /**
         * 修改性别
         * @param newSex 新性别
         */
        void changeSex(String userId, String newSex);


        /**
         * Passes the chosen job's name before its id.
         */
        void changeJob(String userId, String selectJobName, String selectJobId);

        /**
         * Results come back through updateJobList.
         */
        void getJobList();

        /**
         * Results come back through updateAgeGroupList.
         */
        void getAgeGroup();

        /**
         * ageId precedes ageName, the reverse of changeJob's name-then-id order, so mixing them up
         * passes the values swapped.
         */
        void changeGroup(String userId, String ageId, String ageName);
    }
}
