/*
 * Adds a user_credits_account_info record to BaseResult: usable_credits, an avatar string and a
 * Goods object, each read and written through plain accessors with no checks.
 */
package com.cyrano.somnambulist.function.bean;

public class UserCreditsAccountInfoResult extends BaseResult {
    private UserCreditsAccountInfoBean user_credits_account_info;

    public UserCreditsAccountInfoBean getUser_credits_account_info() {
        return user_credits_account_info;
    }

    public void setUser_credits_account_info(UserCreditsAccountInfoBean user_credits_account_info) {
        this.user_credits_account_info = user_credits_account_info;
    }

    public static class UserCreditsAccountInfoBean {
        /**
         * usable_credits is text, so comparing it with a cost means parsing first.
         * Integer.parseInt throws NumberFormatException on null or non-numeric text.
         */
        private String usable_credits;
        private String avatar;
        /**
         * goods stays null until set, so check it before calling its methods.
         */
        private Goods goods;

        public String getUsable_credits() {
            return usable_credits;
        }

        public void setUsable_credits(String usable_credits) {
            this.usable_credits = usable_credits;
        }

        public String getAvatar() {
            return avatar;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public Goods getGoods() {
            return goods;
        }

        public void setGoods(Goods goods) {
            this.goods = goods;
        }
    }
}
