/*
 * Result type that holds a list of classes, each with a special type id, a cover and a name.
 */
package com.cyrano.somnambulist.function.bean;

import java.util.List;

public class PrefectModuleResultBean extends BaseResult {
    private List<ClassBean> class_list;

    public List<ClassBean> getClass_list() {
        return class_list;
    }

    public void setClass_list(List<ClassBean> class_list) {
        this.class_list = class_list;
    }

    public static class ClassBean {
        /**
         * This field has a getter but no setter, so it cannot be changed through this class after
         * the object is filled. The cover and name can still be changed.
         */
        private String special_type_id;
        private String cover;
        private String special_type_name;

        public String getSpecial_type_id() {
            return special_type_id;
        }

        public String getCover() {
            return cover;
        }

        public void setCover(String cover) {
            this.cover = cover;
        }

        public String getSpecial_type_name() {
            return special_type_name;
        }

        public void setSpecial_type_name(String special_type_name) {
            this.special_type_name = special_type_name;
        }
    }
}
