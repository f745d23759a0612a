/*
 * Extends BaseResult with a list of news categories, each a NewspaperNewsClassBean. The id, name,
 * class type and has-cover flag are text. The color value, cover image and zone image URL are
 * typed as Object, so their runtime type depends on whatever value was stored.
 */
package com.cyrano.somnambulist.function.bean;

import java.util.List;

public class NewspaperCategoryResult extends BaseResult{

    private List<NewspaperNewsClassBean> newspaper_news_class;

    public List<NewspaperNewsClassBean> getNewspaper_news_class() {
        return newspaper_news_class;
    }

    public void setNewspaper_news_class(List<NewspaperNewsClassBean> newspaper_news_class) {
        this.newspaper_news_class = newspaper_news_class;
    }

    /**
     * Shares category_id, category_name and class_type with NewsClassInfo but is a separate type,
     * and it is not Serializable.
     */
    public static class NewspaperNewsClassBean {
        private String category_id;
        private String category_name;
        private String class_type;
        /**
         * Because these three fields are Object, callers must check the runtime type before
         * casting. A direct cast to String throws ClassCastException if some other type was
         * stored.
         */
        private Object color_value;
        private Object cover_image;
        /**
         * The flag is a String rather than a boolean, so code must compare its text and treat null
         * as a separate case.
         */
        private String has_cover_image;
        private Object zone_image_url;

        public String getCategory_id() {
            return category_id;
        }

        public void setCategory_id(String category_id) {
            this.category_id = category_id;
        }

        public String getCategory_name() {
            return category_name;
        }

        public void setCategory_name(String category_name) {
            this.category_name = category_name;
        }

        public String getHas_cover_image() {
            return has_cover_image;
        }

        public void setHas_cover_image(String has_cover_image) {
            this.has_cover_image = has_cover_image;
        }

        public Object getCover_image() {
            return cover_image;
        }

        public void setCover_image(Object cover_image) {
            this.cover_image = cover_image;
        }

        public Object getColor_value() {
            return color_value;
        }

        public void setColor_value(Object color_value) {
            this.color_value = color_value;
        }

        public Object getZone_image_url() {
            return zone_image_url;
        }

        public void setZone_image_url(Object zone_image_url) {
            this.zone_image_url = zone_image_url;
        }

        public String getClass_type() {
            return class_type;
        }

        public void setClass_type(String class_type) {
            this.class_type = class_type;
        }
    }
}
