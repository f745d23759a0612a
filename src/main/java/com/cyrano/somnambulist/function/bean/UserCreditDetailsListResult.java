/*
 * Adds credits_detial_list to BaseResult, each CreditsDetialListBean carrying a title, a credits
 * amount and an add_time.
 */
package com.cyrano.somnambulist.function.bean;

import java.util.List;

public class UserCreditDetailsListResult extends BaseResult {
    private List<CreditsDetialListBean> credits_detial_list;

    public List<CreditsDetialListBean> getCredits_detial_list() {
        return credits_detial_list;
    }

    public void setCredits_detial_list(List<CreditsDetialListBean> credits_detial_list) {
        this.credits_detial_list = credits_detial_list;
    }

    public static class CreditsDetialListBean {
        /**
         * Getters only, so this class never assigns these fields. credits is text and needs
         * parsing, for example with Integer.parseInt, before any sum.
         */
        private String title;
        private String credits;
        private String add_time;

        public String getTitle() {
            return title;
        }

        public String getCredits() {
            return credits;
        }

        public String getAdd_time() {
            return add_time;
        }
    }
}
