/*
 * Result type that holds a list of tags, each with an id and a name stored as Strings.
 */
package com.cyrano.somnambulist.function.bean;

import java.util.List;

public class PersonAgeGroupListBean extends BaseResult {
    private List<TagListBean> tag_list;

    public List<TagListBean> getTag_list() {
        return tag_list;
    }

    public void setTag_list(List<TagListBean> tag_list) {
        this.tag_list = tag_list;
    }

    /**
     * The id is a String, so two tags are compared with equals, not ==.
     */
    public static class TagListBean {
        private String id;
        private String tag_name;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getTag_name() {
            return tag_name;
        }

        public void setTag_name(String tag_name) {
            this.tag_name = tag_name;
        }
    }
}
