/*
 * Extends BaseResult with a list of activated resources, each one a ResourceListBean. Every entry
 * holds ids, a name, a cover, a volume and a subscription end time as text. is_subscribe is the
 * only field held as an int.
 */
package com.cyrano.somnambulist.function.bean;

import java.util.List;

/**
 * @Description:我的激活杂志/听书/报刊列表
 **/

public class PersonActivationListResultBean extends BaseResult {

    /**
     * Null until setResource_list runs, and returned by the same reference, so callers must check
     * it for null before looping.
     */
    private List<ResourceListBean> resource_list;

    public List<ResourceListBean> getResource_list() {
        return resource_list;
    }

    public void setResource_list(List<ResourceListBean> resource_list) {
        this.resource_list = resource_list;
    }

    public static class ResourceListBean {
        private String cover_image;
        private String volume;
        /**
         * resource_id, category_id and item_id are three separate identifiers. The class links
         * none of them to the others, so callers choose which one to use for lookups.
         */
        private String resource_id;
        private String category_id;
        private String resource_name;
        private String item_id;
        /**
         * The end time is plain text. Comparing it with the current time requires parsing it
         * first, and a null value must be handled.
         */
        private String subscribe_end_time;
        /**
         * A primitive int, so an entry with no value set reads as 0. The class does not define
         * which numbers mean subscribed.
         */
        private int is_subscribe;

        public String getResource_id() {
            return resource_id;
        }

        public void setResource_id(String resource_id) {
            this.resource_id = resource_id;
        }

        public String getCategory_id() {
            return category_id;
        }

        public void setCategory_id(String category_id) {
            this.category_id = category_id;
        }

        public String getResource_name() {
            return resource_name;
        }

        public void setResource_name(String resource_name) {
            this.resource_name = resource_name;
        }

        public String getItem_id() {
            return item_id;
        }

        public void setItem_id(String item_id) {
            this.item_id = item_id;
        }

        public int getIs_subscribe() {
            return is_subscribe;
        }

        public void setIs_subscribe(int is_subscribe) {
            this.is_subscribe = is_subscribe;
        }

        public String getSubscribe_end_time() {
            return subscribe_end_time;
        }

        public void setSubscribe_end_time(String subscribe_end_time) {
            this.subscribe_end_time = subscribe_end_time;
        }


        public String getCover_image() {
            return cover_image;
        }

        public void setCover_image(String cover_image) {
            this.cover_image = cover_image;
        }

        public String getVolume() {
            return volume;
        }

        public void setVolume(String volume) {
            this.volume = volume;
        }
    }
}
