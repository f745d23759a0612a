package com.cyrano.somnambulist.function.bean;

/**
 * Holds one magazine article's detail on top of BaseResult, nested in MagazineArticleInfoBean:
 * text and issue data, audio fields, collect and support flags, counts, and share data. Flags are
 * ints and counts are strings, so an absent flag reads as 0 while an absent count reads as null.
 */
public class MagazineArticleInfo extends BaseResult {
    /**
     * Null when the reply lacks the key; check before reading any field.
     */
    private MagazineArticleInfoBean magazine_article_info;

    public MagazineArticleInfoBean getMagazine_article_info() {
        return magazine_article_info;
    }

    public void setMagazine_article_info(MagazineArticleInfoBean magazine_article_info) {
        this.magazine_article_info = magazine_article_info;
    }

    public static class MagazineArticleInfoBean {
        private String article_id;
        private String title;
        /**
         * Raw content string as sent; how it is rendered is left to the caller.
         */
        private String content;
        private String item_name;
        private String item_volume;
        private String create_time;
        private String mp3_http_file;
        /**
         * A string, unlike the int flags below, so it must be compared as text; mp3_http_file may
         * be set or not independently of it.
         */
        private String has_audio;
        /**
         * An int, so an absent key gives 0, which can't be told apart from a sent 0; the same
         * holds for is_support.
         */
        private int is_collect;
        private int is_support;
        /**
         * Support, comment and view counts are strings; parse them before arithmetic and expect
         * null when absent.
         */
        private String art_support_count;
        private String comment_count;
        private String view_count;
        /**
         * The four share fields are held apart from title and content, so sharing can use text
         * that differs from the article's own.
         */
        private String share_title;
        private String share_content;
        private String share_image;
        private String share_url;
        /**
         * A short, so a reply number outside -32768 to 32767 doesn't fit; when absent it reads as
         * 0.
         */
        private short source;

        public String getArticle_id() {
            return article_id;
        }

        public void setArticle_id(String article_id) {
            this.article_id = article_id;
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

        public String getItem_name() {
            return item_name;
        }

        public void setItem_name(String item_name) {
            this.item_name = item_name;
        }

        public String getItem_volume() {
            return item_volume;
        }

        public void setItem_volume(String item_volume) {
            this.item_volume = item_volume;
        }

        public String getCreate_time() {
            return create_time;
        }

        public void setCreate_time(String create_time) {
            this.create_time = create_time;
        }

        public String getMp3_http_file() {
            return mp3_http_file;
        }

        public void setMp3_http_file(String mp3_http_file) {
            this.mp3_http_file = mp3_http_file;
        }

        public String getHas_audio() {
            return has_audio;
        }

        public void setHas_audio(String has_audio) {
            this.has_audio = has_audio;
        }

        public int getIs_collect() {
            return is_collect;
        }

        public void setIs_collect(int is_collect) {
            this.is_collect = is_collect;
        }

        public int getIs_support() {
            return is_support;
        }

        public void setIs_support(int is_support) {
            this.is_support = is_support;
        }

        public String getArt_support_count() {
            return art_support_count;
        }

        public void setArt_support_count(String art_support_count) {
            this.art_support_count = art_support_count;
        }

        public String getComment_count() {
            return comment_count;
        }

        public void setComment_count(String comment_count) {
            this.comment_count = comment_count;
        }

        public String getView_count() {
            return view_count;
        }

        public void setView_count(String view_count) {
            this.view_count = view_count;
        }

        public String getShare_title() {
            return share_title;
        }

        public void setShare_title(String share_title) {
            this.share_title = share_title;
        }

        public String getShare_content() {
            return share_content;
        }

        public void setShare_content(String share_content) {
            this.share_content = share_content;
        }

        public String getShare_image() {
            return share_image;
        }

        public void setShare_image(String share_image) {
            this.share_image = share_image;
        }

        public String getShare_url() {
            return share_url;
        }

        public void setShare_url(String share_url) {
            this.share_url = share_url;
        }

        public short getSource() {
            return source;
        }

        public void setSource(short source) {
            this.source = source;
        }
    }
}
