/*
 * Models nested comment replies inside a result type that declares no fields of its own beyond
 * what it inherits from BaseResult. NewspaperNewsTitleBean declares no fields either and only
 * encloses CommentListBean. A CommentListBean holds an avatar and a list of replies. Each
 * ResponseListBean holds two avatars and again a list of ResponseListBean, so a single type
 * describes replies at any depth. Lists are stored and returned exactly as given, and a list that
 * was never set stays null.
 */
package com.cyrano.somnambulist.function.bean;

import java.util.List;

public class NewspaperListResult extends BaseResult {

    public static class NewspaperNewsTitleBean {

        public static class CommentListBean {
            private String add_user_avatar;
            /**
             * Top level of the reply tree; it is null until setResponse_list is called.
             */
            private List<ResponseListBean> response_list;

            public String getAdd_user_avatar() {
                return add_user_avatar;
            }

            public void setAdd_user_avatar(String add_user_avatar) {
                this.add_user_avatar = add_user_avatar;
            }

            public List<ResponseListBean> getResponse_list() {
                return response_list;
            }

            public void setResponse_list(List<ResponseListBean> response_list) {
                this.response_list = response_list;
            }

            public static class ResponseListBean {
                private String add_user_avatar;
                private String parent_user_avatar;
                /**
                 * This list is typed by its own class, so a reply's replies have the same shape.
                 * Code that walks the tree must recurse until it reaches a null or empty list.
                 */
                private List<ResponseListBean> response_list;

                public String getAdd_user_avatar() {
                    return add_user_avatar;
                }

                public void setAdd_user_avatar(String add_user_avatar) {
                    this.add_user_avatar = add_user_avatar;
                }

                public String getParent_user_avatar() {
                    return parent_user_avatar;
                }

                public void setParent_user_avatar(String parent_user_avatar) {
                    this.parent_user_avatar = parent_user_avatar;
                }

                public List<ResponseListBean> getResponse_list() {
                    return response_list;
                }

                public void setResponse_list(List<ResponseListBean> response_list) {
                    this.response_list = response_list;
                }
            }
        }
    }
}
