/*
 * Holds the full detail of one newspaper article as a plain mutable record. Gson fills it from
 * JSON using the keys pinned by @SerializedName, or the field name where no annotation is given,
 * and the rest of the program reads and changes it through matching getter and setter pairs. It
 * implements Serializable, so an instance can be passed on or stored in Java's serialized form. It
 * has no validation, defaults beyond Java's own, or derived values, so each field holds exactly
 * what the JSON or a caller put there.
 */
package com.cyrano.somnambulist.function.newspaper.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * 功能：报纸内容实体类
 *
 */

public class NewspaperArticleInfo implements Serializable {

    /**
     * Fixed at 1 so serialized copies still load after compatible edits such as adding a field;
     * changing a field's type or removing one can make older serialized copies fail to read back.
     */
    private static final long serialVersionUID = 1L;

    /**
     * This is a boxed Long with no JSON key annotation, so it stays null unless a caller sets it
     * or the JSON has a key literally named id; any code that unboxes it must handle null first.
     */
    private Long id;

    //文章id
    @SerializedName("article_id")
    private String article_id;
    //标题
    @SerializedName("title")
    private String title;
    //副标题
    @SerializedName("vicetitle")
    private String vicetitle;
    //编辑前导
    @SerializedName("introtitle")
    private String introtitle;
    //作者
    @SerializedName("author")
    private String author;
    //文章内容
    @SerializedName("content")
    private String content;

    /**
     * Kept as text rather than a boolean, so any check on it has to compare against the exact
     * string value received.
     */
    @SerializedName("has_image")
    private String has_image;

    /**
     * Stored as raw text; nothing here parses it, so sorting or formatting by time needs parsing
     * where it is used.
     */
    @SerializedName("create_time")
    private String create_time;
    //期id
    @SerializedName("item_id")
    private String item_id;

    /**
     * Counts such as this one are strings, so arithmetic needs parsing first, and Integer.parseInt
     * throws NumberFormatException on empty or non-numeric text.
     */
    @SerializedName("view_count")
    private String view_count;
    @SerializedName("art_support_count")
    private String art_support_count;

    @SerializedName("comment_count")
    private String comment_count;
    //文章类型
    @SerializedName("articleclass_type")
    private int articleclass_type;

    /**
     * The share_* values are stored independently; nothing here fills one from another, so each
     * one a caller needs must be present in the JSON or set explicitly.
     */
    @SerializedName("share_image")
    private String share_image;
    @SerializedName("share_content")
    private String share_content;
    @SerializedName("share_title")
    private String share_title;
    @SerializedName("share_url")
    private String share_url;

    //1已点赞
    @SerializedName("is_support")
    private int is_support;
    //是否收藏 0未收藏 1已收藏
    @SerializedName("is_collect")
    private int is_collect;
    //编辑
    private String editor;
    //资源id
    private String resource_id;
    //是否包含语音
    private String has_audio;

    private String subitem_id;

    private String pdf_page_id;

    private String page_name;

    private String page_number;

    private String qr_img_url;

    /**
     * Stays null when the JSON lacks this key, so callers must check it before using it.
     */
    private String mp3_http_file;

    private String rand_view_count;

    private String category_id;

    private String item_volume;

    /**
     * is_read and is_comment are strings, while is_support and is_collect are ints, so a text
     * comparison is needed for these two and a numeric one for those two.
     */
    private String is_read;

    private String is_comment;

    /**
     * Assigns every instance field straight from its parameter, with no checks, so nulls pass
     * through unchanged. Because many String parameters sit next to each other, swapping two
     * arguments still compiles, so call sites must follow the declared order exactly. The int
     * fields articleclass_type, is_support and is_collect take whatever number is passed,
     * including values other than 0 and 1.
     */
    public NewspaperArticleInfo(Long id, String article_id, String title, String vicetitle, String introtitle, String author, String content, String has_image, String create_time, String item_id, String view_count, String art_support_count, String comment_count, int articleclass_type, String share_image, String share_content, String share_title, String share_url, int is_support, int is_collect, String editor, String resource_id, String has_audio, String subitem_id, String pdf_page_id, String page_name, String page_number, String qr_img_url, String mp3_http_file, String rand_view_count, String category_id,String item_volume,String is_read,String is_comment) {
        this.id = id;
        this.article_id = article_id;
        this.title = title;
        this.vicetitle = vicetitle;
        this.introtitle = introtitle;
        this.author = author;
        this.content = content;
        this.has_image = has_image;
        this.create_time = create_time;
        this.item_id = item_id;
        this.view_count = view_count;
        this.art_support_count = art_support_count;
        this.comment_count = comment_count;
        this.articleclass_type = articleclass_type;
        this.share_image = share_image;
        this.share_content = share_content;
        this.share_title = share_title;
        this.share_url = share_url;
        this.is_support = is_support;
        this.is_collect = is_collect;
        this.editor = editor;
        this.resource_id = resource_id;
        this.has_audio = has_audio;
        this.subitem_id = subitem_id;
        this.pdf_page_id = pdf_page_id;
        this.page_name = page_name;
        this.page_number = page_number;
        this.qr_img_url = qr_img_url;
        this.mp3_http_file = mp3_http_file;
        this.rand_view_count = rand_view_count;
        this.category_id = category_id;
        this.item_volume = item_volume;
        this.is_read = is_read;
        this.is_comment = is_comment;
    }

    /**
     * Leaves every reference null and every int at 0. Gson uses a no-arg constructor when one
     * exists and then assigns fields from JSON, so any key missing from the JSON keeps these
     * defaults.
     */
    public NewspaperArticleInfo() {
    }

    public Long getId() {
        // Returns the stored boxed value, which may be null.
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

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

    public String getVicetitle() {
        return vicetitle;
    }

    public void setVicetitle(String vicetitle) {
        this.vicetitle = vicetitle;
    }

    public String getIntrotitle() {
        return introtitle;
    }

    public void setIntrotitle(String introtitle) {
        this.introtitle = introtitle;
    }

    public String getAuthor() {
        return author;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getHas_image() {
        return has_image;
    }

    public void setHas_image(String has_image) {
        this.has_image = has_image;
    }

    public String getCreate_time() {
        return create_time;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public String getItem_id() {
        return item_id;
    }

    public void setItem_id(String item_id) {
        this.item_id = item_id;
    }

    public String getView_count() {
        return view_count;
    }

    public void setView_count(String view_count) {
        this.view_count = view_count;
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

    /**
     * Returns the raw type number; it is 0 when the JSON omits articleclass_type, and a caller
     * cannot tell that apart from a real 0.
     */
    public int getArticleclass_type() {
        return articleclass_type;
    }

    public void setArticleclass_type(int articleclass_type) {
        this.articleclass_type = articleclass_type;
    }

    public String getShare_image() {
        return share_image;
    }

    public void setShare_image(String share_image) {
        this.share_image = share_image;
    }

    public String getShare_content() {
        return share_content;
    }

    public void setShare_content(String share_content) {
        this.share_content = share_content;
    }

    public String getShare_title() {
        return share_title;
    }

    public void setShare_title(String share_title) {
        this.share_title = share_title;
    }

    public String getShare_url() {
        return share_url;
    }

    public void setShare_url(String share_url) {
        this.share_url = share_url;
    }

    /**
     * Returns the stored int as is; nothing in this class limits it to 0 or 1.
     */
    public int getIs_support() {
        return is_support;
    }

    public void setIs_support(int is_support) {
        this.is_support = is_support;
    }

    public int getIs_collect() {
        return is_collect;
    }

    /**
     * Stores any int given; no range check is done here.
     */
    public void setIs_collect(int is_collect) {
        this.is_collect = is_collect;
    }

    public String getEditor() {
        return editor;
    }

    public void setEditor(String editor) {
        this.editor = editor;
    }

    public String getResource_id() {
        return resource_id;
    }

    public void setResource_id(String resource_id) {
        this.resource_id = resource_id;
    }

    public String getHas_audio() {
        return has_audio;
    }

    public void setHas_audio(String has_audio) {
        this.has_audio = has_audio;
    }

    public String getSubitem_id() {
        return subitem_id;
    }

    public void setSubitem_id(String subitem_id) {
        this.subitem_id = subitem_id;
    }

    public String getPdf_page_id() {
        return pdf_page_id;
    }

    public void setPdf_page_id(String pdf_page_id) {
        this.pdf_page_id = pdf_page_id;
    }

    public String getPage_name() {
        return page_name;
    }

    public void setPage_name(String page_name) {
        this.page_name = page_name;
    }

    public String getQr_img_url() {
        return qr_img_url;
    }

    public void setQr_img_url(String qr_img_url) {
        this.qr_img_url = qr_img_url;
    }

    public String getMp3_http_file() {
        return mp3_http_file;
    }

    public void setMp3_http_file(String mp3_http_file) {
        this.mp3_http_file = mp3_http_file;
    }

    public String getRand_view_count() {
        return rand_view_count;
    }

    public void setRand_view_count(String rand_view_count) {
        this.rand_view_count = rand_view_count;
    }

    public String getPage_number() {
        return page_number;
    }

    public void setPage_number(String page_number) {
        this.page_number = page_number;
    }

    public String getCategory_id() {
        return category_id;
    }

    public void setCategory_id(String category_id) {
        this.category_id = category_id;
    }

    public String getItem_volume() {
        return item_volume;
    }

    public void setItem_volume(String item_volume) {
        this.item_volume = item_volume;
    }

    public String getIs_read() {
        return is_read;
    }

    public void setIs_read(String is_read) {
        this.is_read = is_read;
    }

    public String getIs_comment() {
        return is_comment;
    }

    /**
     * Stores the text as given, as every setter here does; no other field is updated along with
     * it.
     */
    public void setIs_comment(String is_comment) {
        this.is_comment = is_comment;
    }
}
