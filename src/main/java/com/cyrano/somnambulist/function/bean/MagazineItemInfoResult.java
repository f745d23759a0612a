/*
 * Holds the detail record for a single magazine issue: a result wrapping one info bean with
 * identifiers, names, description and content text, a cover image, a PDF path and a subscription
 * flag. The beans only store the values set on them and return them unchanged. No method here
 * computes or checks anything.
 */
package com.cyrano.somnambulist.function.bean;

/**
 * 期刊详情页
 *
 */

public class MagazineItemInfoResult extends BaseResult {

    /**
     * The single issue record; it is null until set, so readers must check it before
     * dereferencing.
     */
    private MagazineItemInfoBean magazine_item_info;

    public MagazineItemInfoBean getMagazine_item_info() {
        return magazine_item_info;
    }

    public void setMagazine_item_info(MagazineItemInfoBean magazine_item_info) {
        this.magazine_item_info = magazine_item_info;
    }

    /**
     * Issue detail fields. Every field is a string except is_subcribe, which is an int. Values
     * such as page_num and item_rank (both 0 in the sample) are therefore text and must be parsed
     * before numeric use.
     */
    public static class MagazineItemInfoBean {
        /**
         * item_id : 10710
         * item_name : 资源镜像
         * volume : 第21期
         * item_rank : 0
         * page_num : 0
         * magazine_id : 6
         * last_update_date : 2016-10-27
         * class_id : 0
         * cycle_name : 月刊
         * description : 遥实的照相术，远端描述的信息，以理实的内容反照真实。远离野生的岛屿、离奇里里的幻境等。思维解析自我模型。环保观点。来自一个成员的内容，一个磁带的离奇理，小小回忆录，自由体现与实现，断裂的真实景象～～窗口里临摹的互隐。遥实的照相术，远端描述的信息，以理实的内容反照真实。远离野生的岛屿、离奇里里的幻境等。思维解析自我模型。环保观点。来自一个成员的内容，一个磁带的离奇理，小小回忆录，自由体现与实现，断裂的真实景象～～窗口里临摹的互隐。
         * is_subcribe : 1
         * title : 资源镜像
         * content : 遥实的照相术，远端描述的信息，以理实的内容反照真实。远离野生的岛屿、离奇里里的幻境等。思维解析自我模型。环保观点。来自一个成员的内容，一个磁带的离奇理，小小回忆录，自由体现与实现，断裂的真实景象～～窗口里临摹的互隐。遥实的照相术，远端描述的信息，以理实的内容反照真实。远离野生的岛屿、离奇里里的幻境等。思维解析自我模型。环保观点。来自一个成员的内容，一个磁带的离奇理，小小回忆录，自由体现与实现，断裂的真实景象～～窗口里临摹的互隐。遥实的照相术，远端描述的信息，以理实的内容反照真实。远离野生的岛屿、离奇里里的幻境等。思维解析自我模型。环保观点。来自一个成员的内容，一个磁带的离奇理，小小回忆录，自由体现与实现，断裂的真实景象～～窗口里临摹的互隐。遥实的照相术，远端描述的信息，以理实的内容反照真实。远离野生的岛屿、离奇里里的幻境等。思维解析自我模型。环保观点。来自一个成员的内容，一个磁带的离奇理，小小回忆录，自由体现与实现，断裂的真实景象～～窗口里临摹的互隐。
         */

        private String item_id;
        private String item_name;
        private String volume;
        private String image;
        private String item_rank;
        private String page_num;
        private String magazine_id;
        /**
         * A date kept as plain text; it is not parsed into a date type.
         */
        private String last_update_date;
        private String class_id;
        private String cycle_name;
        /**
         * Free text. The sample shows content several times longer than description, so code that
         * displays either should not assume a short value.
         */
        private String description;
        /**
         * An int flag with sample value 1; the getter returns it as set, with no mapping to a
         * boolean.
         */
        private int is_subcribe;
        private String title;
        private String content;
        /**
         * A path string stored as given, with no check that it is non-null.
         */
        private String pdf_path;

        public String getItem_id() {
            return item_id;
        }

        public void setItem_id(String item_id) {
            this.item_id = item_id;
        }

        public String getItem_name() {
            return item_name;
        }

        public void setItem_name(String item_name) {
            this.item_name = item_name;
        }

        public String getVolume() {
            return volume;
        }

        public void setVolume(String volume) {
            this.volume = volume;
        }

        public String getImage() {
            return image;
        }

        public void setImage(String image) {
            this.image = image;
        }

        public String getItem_rank() {
            return item_rank;
        }

        public void setItem_rank(String item_rank) {
            this.item_rank = item_rank;
        }

        public String getPage_num() {
            return page_num;
        }

        public void setPage_num(String page_num) {
            this.page_num = page_num;
        }

        public String getMagazine_id() {
            return magazine_id;
        }

        public void setMagazine_id(String magazine_id) {
            this.magazine_id = magazine_id;
        }

        public String getLast_update_date() {
            return last_update_date;
        }

        public void setLast_update_date(String last_update_date) {
            this.last_update_date = last_update_date;
        }

        public String getClass_id() {
            return class_id;
        }

        public void setClass_id(String class_id) {
            this.class_id = class_id;
        }

        public String getCycle_name() {
            return cycle_name;
        }

        public void setCycle_name(String cycle_name) {
            this.cycle_name = cycle_name;
        }

        public String getDescription() {
            return description;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public int getIs_subcribe() {
            return is_subcribe;
        }

        public void setIs_subcribe(int is_subcribe) {
            this.is_subcribe = is_subcribe;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getPdf_path() {
            return pdf_path;
        }

        public void setPdf_path(String pdf_path) {
            this.pdf_path = pdf_path;
        }
    }
}
