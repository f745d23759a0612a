/*
 * Holds a tree of dates as strings: a result with a status and a list of years, each year with its
 * months, each month with its days. DatePicker walks this tree to fill its wheels and matches the
 * year and month the user picked against item_year and item_month with String.equals, so the
 * stored text is exactly what the wheels show and compare.
 */
package com.cyrano.somnambulist.function.datepicker.entity;

import com.cyrano.somnambulist.function.bean.StatusInfo;
import java.util.List;

public class YearMonthDay {
    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    public static class ResultBean {
        private StatusInfo status_info;
        /**
         * DatePicker treats a null list as no history and falls back to its numeric range; an
         * empty list instead leaves only 全部 on every wheel.
         */
        private List<HistoryItemListBean> history_item_list;

        public StatusInfo getStatus_info() {
            return status_info;
        }

        public void setStatus_info(StatusInfo status_info) {
            this.status_info = status_info;
        }

        public List<HistoryItemListBean> getHistory_item_list() {
            return history_item_list;
        }

        public void setHistory_item_list(List<HistoryItemListBean> history_item_list) {
            this.history_item_list = history_item_list;
        }

        public static class HistoryItemListBean {
            private String item_year;
            private List<MonthListBean> month_list;

            public String getItem_year() {
                return item_year;
            }

            public void setItem_year(String item_year) {
                this.item_year = item_year;
            }

            public List<MonthListBean> getMonth_list() {
                return month_list;
            }

            public void setMonth_list(List<MonthListBean> month_list) {
                this.month_list = month_list;
            }

            public static class MonthListBean {
                /**
                 * Matched as text, so a stored "03" and setSelectedItem(…, 3, …) never meet: the
                 * picker looks for String.valueOf(3), which is "3".
                 */
                private String item_month;
                /**
                 * A null list leaves the day wheel with only 全部.
                 */
                private List<DateResultBean> date_result;

                public String getItem_month() {
                    return item_month;
                }

                public void setItem_month(String item_month) {
                    this.item_month = item_month;
                }

                public List<DateResultBean> getDate_result() {
                    return date_result;
                }

                public void setDate_result(List<DateResultBean> date_result) {
                    this.date_result = date_result;
                }

                public static class DateResultBean {
                    private String days;

                    public String getDays() {
                        return days;
                    }

                    public void setDays(String days) {
                        this.days = days;
                    }
                }
            }
        }
    }
}
