/*
 * Holds one entry of a list that mixes several kinds of articles. It stores the article's
 * identifiers, titles, author, counts, audio link and images, and reports its kind through
 * getItemType from the MultiItemEntity interface. A multi-type adapter from that library calls
 * getItemType to choose the layout for each row, so article_type decides how the entry is shown.
 */
package com.cyrano.somnambulist.function.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

public class MainListInfo implements MultiItemEntity {

    private String add_time;

    public String getAdd_time() {
        return add_time;
    }

    public void setAdd_time(String add_time) {
        this.add_time = add_time;
    }

    private String articleclass_type;

    public String getArticleclass_type() {
        return articleclass_type;
    }

    public void setArticleclass_type(String articleclass_type) {
        this.articleclass_type = articleclass_type;
    }

    private List<ArticleImage> article_image_list;

    public List<ArticleImage> getArticle_image_list() {
        return article_image_list;
    }

    public void setArticle_image_list(List<ArticleImage> article_image_list) {
        this.article_image_list = article_image_list;
    }

    private String article_id;

    public String getArticle_id() {
        return article_id;
    }

    public void setArticle_id(String article_id) {
        this.article_id = article_id;
    }

    private String article_type;

    public String getArticle_type() {
        return article_type;
    }

    public void setArticle_type(String article_type) {
        this.article_type = article_type;
    }

    private String introtitle;

    public String getIntrotitle() {
        return introtitle;
    }

    public void setIntrotitle(String introtitle) {
        this.introtitle = introtitle;
    }

    private String title;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * Declared as Object, so whatever value was set is returned as is, and callers must check its
     * runtime type before casting. summary below works the same way.
     */
    private Object vice_title;

    public Object getVice_title() {
        return vice_title;
    }

    public void setVice_title(Object vice_title) {
        this.vice_title = vice_title;
    }

    private String author;

    public String getAuthor() {
        return author;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    private Object summary;

    public Object getSummary() {
        return summary;
    }

    public void setSummary(Object summary) {
        this.summary = summary;
    }

    private String view_count;

    public String getView_count() {
        return view_count;
    }

    public void setView_count(String view_count) {
        this.view_count = view_count;
    }

    /**
     * Kept as a string here, unlike has_audio in the magazine article list bean, where it is an
     * int.
     */
    private String has_audio;

    public String getHas_audio() {
        return has_audio;
    }

    public void setHas_audio(String has_audio) {
        this.has_audio = has_audio;
    }

    private String disabled;

    public String getDisabled() {
        return disabled;
    }

    public void setDisabled(String disabled) {
        this.disabled = disabled;
    }

    private String magazine_article_id;

    public String getMagazine_article_id() {
        return magazine_article_id;
    }

    public void setMagazine_article_id(String magazine_article_id) {
        this.magazine_article_id = magazine_article_id;
    }

    private String mp3_http_file;

    public String getMp3_http_file() {
        return mp3_http_file;
    }

    public void setMp3_http_file(String mp3_http_file) {
        this.mp3_http_file = mp3_http_file;
    }

    /**
     * An int style identifier, separate from article_type, which is what drives getItemType.
     */
    private int style_type_id;

    public int getStyle_type_id() {
        return style_type_id;
    }

    public void setStyle_type_id(int style_type_id) {
        this.style_type_id = style_type_id;
    }

    /**
     * Wraps one image path for article_image_list.
     */
    public static class ArticleImage {

        private String article_image_path;

        public String getArticle_image_path() {
            return article_image_path;
        }

        public void setArticle_image_path(String article_image_path) {
            this.article_image_path = article_image_path;
        }
    }

    @Override
    public int getItemType() {
        // Parses article_type as a decimal integer; for example, "2" gives 2. article_type must be
        // set and numeric, because Integer.valueOf throws NumberFormatException for null, empty or
        // non-digit text. The boxed result is unboxed into the int return value.
        return Integer.valueOf(getArticle_type());
    }

}
