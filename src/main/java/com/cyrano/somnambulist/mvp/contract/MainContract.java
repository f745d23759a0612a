/*
 * Declares a View, with no Presenter, that extends IBaseView with one callback taking a
 * VersionResponse and one taking an AlertInfoBean.
 */
package com.cyrano.somnambulist.mvp.contract;

import com.cyrano.somnambulist.base.IBaseView;
import com.cyrano.somnambulist.function.bean.AlertInfoBean;
import com.cyrano.somnambulist.function.bean.VersionResponse;

public class MainContract {

	public interface View extends IBaseView {

		void getUpdateDialog(VersionResponse bean);

		void AlertInfo(AlertInfoBean bean);

	}

}
