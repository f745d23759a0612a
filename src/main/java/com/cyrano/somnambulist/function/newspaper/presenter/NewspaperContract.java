/*
 * Contract for the newspaper entry screen: the view receives the searchable dates, or an error
 * message.
 */
package com.cyrano.somnambulist.function.newspaper.presenter;

import com.cyrano.somnambulist.base.IBaseView;
import com.cyrano.somnambulist.function.datepicker.entity.YearMonthDay;

public interface NewspaperContract {


    interface View extends IBaseView{
        void updateSearchTime(YearMonthDay data);
        void getDateError(String message);
    }

}
