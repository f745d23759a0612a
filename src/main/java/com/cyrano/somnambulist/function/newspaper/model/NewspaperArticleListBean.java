/*
 * Describes one entry of a newspaper article list as Gson reads it from JSON: annotated fields
 * take the keys named in @SerializedName, and fields without one fall back to their own names.
 * Besides list text it carries layout data, namely four corner point strings, PDF page references,
 * a style type and a list of ArticleImageListBean images. It also has unannotated fields such as
 * readTime, pageId and positionInList. It is a mutable Serializable record with no logic: each
 * getter returns the stored value and each setter replaces it.
 */
package com.cyrano.somnambulist.function.newspaper.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * 功能：文章列表对象
 *
 */

public class NewspaperArticleListBean implements Serializable {

    /**
     * Fixed at 1 so serialized copies still load after compatible edits such as adding a field;
     * changing a field's type can make older copies fail to read back.
     */
    private static final long serialVersionUID = 1L;


    /**
     * Boxed Long with no annotation; it stays null unless set, so unboxing it needs a null check.
     */
    private Long id;
    //文章id
    @SerializedName("magazine_article_id")
    private String magazine_article_id;
    //标题
    @SerializedName("title")
    private String title;
    //副标题
    @SerializedName("vicetitle")
    private String vicetitle;
    //编辑前导
    @SerializedName("introtitle")
    private String introtitle;
    //是否包含语音
    @SerializedName("has_audio")
    private String has_audio;
    //栏目id
    @SerializedName("category_id")
    private String category_id;
    //点赞数
    @SerializedName("art_support_count")
    private String art_support_count;
    //简介
    @SerializedName("introduction")
    private String introduction;
    //期id
    @SerializedName("item_id")
    private String item_id;
    //期数名称
    @SerializedName("item_name")
    private String item_name;
    //卷
    @SerializedName("volume")
    private String volume;
    //资源id
    @SerializedName("resource_id")
    private String resource_id;
    //阅读量
    @SerializedName("view_count")
    private String view_count;
    //评论数
    @SerializedName("comment_count")
    private String comment_count;
    //拐点信息
    @SerializedName("point_left_top")
    private String point_left_top;
    /**
     * The point_* strings are raw text, one per corner; nothing here parses them or checks that
     * all four are present, so code using them must parse each one and handle a null corner.
     */
    @SerializedName("point_right_top")
    private String point_right_top;
    @SerializedName("point_right_bottom")
    private String point_right_bottom;
    @SerializedName("point_left_bottom")
    private String point_left_bottom;

    /**
     * This is text, and it is separate from pdf_page_id further down, which has no annotation and
     * is matched only by its field name.
     */
    @SerializedName("pdf_page_num")
    private String pdf_page_num;

    @SerializedName("page_name")
    private String page_name;
    //读者支持数
    @SerializedName("pdf_support_count")
    private String pdf_support_count;
    //文章样式类型
    @SerializedName("style_type_id")
    private int style_type_id;
    //文章图片
    @SerializedName("article_image_list")
    private List<ArticleImageListBean> article_image_list;

    /**
     * Stored as raw text with no parsing, so date comparisons need conversion where they happen.
     */
    @SerializedName("pub_date")
    private String pub_date;
    //是否包含封面
    @SerializedName("has_cover")
    private int has_cover;
    //封面图地址
    @SerializedName("cover_img_path")
    private String cover_img_path;
    //阅读时间
    private long readTime;

    private String pageId;

    private  String author;

    private String pdf_page_id;

    private String subitem_id;

    /**
     * is_collect, is_support and is_comment are strings here, whereas NewspaperArticleInfo keeps
     * is_support and is_collect as ints. Copying between the two classes therefore needs a
     * conversion, and Integer.parseInt throws NumberFormatException on empty or non-numeric text.
     */
    private String is_collect;

    private String is_support;

    private String is_comment;

    private String mp3_http_file;

    /**
     * Leaves references null, style_type_id, has_cover and readTime at 0, positionInList at 0 and
     * isPicked false; Gson then assigns fields from JSON, so absent keys keep these values.
     */
    public NewspaperArticleListBean() {
    }

    /**
     * Copies each argument into the field of the same name without checks. The article_image_list
     * reference is stored, not copied, so later changes to the caller's list also show through
     * this bean. It does not set positionInList or isPicked, which keep their initial 0 and false.
     * Argument order must match exactly, because swapping neighbouring String parameters still
     * compiles.
     */
    public NewspaperArticleListBean(Long id, String magazine_article_id, String title, String vicetitle, String introtitle, String has_audio, String category_id, String art_support_count, String introduction, String item_id, String item_name, String volume, String resource_id, String view_count, String comment_count, String point_left_top, String point_right_top, String point_right_bottom, String point_left_bottom, String pdf_page_num, String page_name, String pdf_support_count, int style_type_id, List<ArticleImageListBean> article_image_list, String pub_date, int has_cover, String cover_img_path, long readTime, String pageId, String author, String pdf_page_id, String subitem_id, String is_collect,String is_support,String is_comment,String mp3_http_file) {
        this.id = id;
        this.magazine_article_id = magazine_article_id;
        this.title = title;
        this.vicetitle = vicetitle;
        this.introtitle = introtitle;
        this.has_audio = has_audio;
        this.category_id = category_id;
        this.art_support_count = art_support_count;
        this.introduction = introduction;
        this.item_id = item_id;
        this.item_name = item_name;
        this.volume = volume;
        this.resource_id = resource_id;
        this.view_count = view_count;
        this.comment_count = comment_count;
        this.point_left_top = point_left_top;
        this.point_right_top = point_right_top;
        this.point_right_bottom = point_right_bottom;
        this.point_left_bottom = point_left_bottom;
        this.pdf_page_num = pdf_page_num;
        this.page_name = page_name;
        this.pdf_support_count = pdf_support_count;
        this.style_type_id = style_type_id;
        this.article_image_list = article_image_list;
        this.pub_date = pub_date;
        this.has_cover = has_cover;
        this.cover_img_path = cover_img_path;
        this.readTime = readTime;
        this.pageId = pageId;
        this.author = author;
        this.pdf_page_id = pdf_page_id;
        this.subitem_id = subitem_id;
        this.is_collect = is_collect;
        this.is_support = is_support;
        this.is_comment= is_comment;
        this. mp3_http_file=mp3_http_file;
    }

    public int getPositionInList() {
        // Returns the value last passed to setPositionInList, or 0 if it was never set.
        return positionInList;
    }

    public void setPositionInList(int positionInList) {
        this.positionInList = positionInList;
    }

    /**
     * It is declared after its accessors, but its initializer runs before any constructor body, so
     * every new bean starts at 0. Having no annotation, it would also be filled from a JSON key
     * named positionInList.
     */
    private int positionInList=0;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getMagazine_article_id() {
        return magazine_article_id;
    }

    public void setMagazine_article_id(String magazine_article_id) {
        this.magazine_article_id = magazine_article_id;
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

    public String getHas_audio() {
        return has_audio;
    }

    public void setHas_audio(String has_audio) {
        this.has_audio = has_audio;
    }

    public String getCategory_id() {
        return category_id;
    }

    public void setCategory_id(String category_id) {
        this.category_id = category_id;
    }

    public String getArt_support_count() {
        return art_support_count;
    }

    public void setArt_support_count(String art_support_count) {
        this.art_support_count = art_support_count;
    }

    public String getIntroduction() {
        return introduction;
    }

    public void setIntroduction(String introduction) {
        this.introduction = introduction;
    }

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

    public String getResource_id() {
        return resource_id;
    }

    public void setResource_id(String resource_id) {
        this.resource_id = resource_id;
    }

    public String getView_count() {
        return view_count;
    }

    public void setView_count(String view_count) {
        this.view_count = view_count;
    }

    public String getComment_count() {
        return comment_count;
    }

    public void setComment_count(String comment_count) {
        this.comment_count = comment_count;
    }

    public String getPoint_left_top() {
        return point_left_top;
    }

    public void setPoint_left_top(String point_left_top) {
        this.point_left_top = point_left_top;
    }

    public String getPoint_right_top() {
        return point_right_top;
    }

    public void setPoint_right_top(String point_right_top) {
        this.point_right_top = point_right_top;
    }

    public String getPoint_right_bottom() {
        return point_right_bottom;
    }

    public void setPoint_right_bottom(String point_right_bottom) {
        this.point_right_bottom = point_right_bottom;
    }

    public String getPoint_left_bottom() {
        return point_left_bottom;
    }

    public void setPoint_left_bottom(String point_left_bottom) {
        this.point_left_bottom = point_left_bottom;
    }

    public String getPdf_page_num() {
        return pdf_page_num;
    }

    public void setPdf_page_num(String pdf_page_num) {
        this.pdf_page_num = pdf_page_num;
    }

    public String getPage_name() {
        return page_name;
    }

    public void setPage_name(String page_name) {
        this.page_name = page_name;
    }

    public String getPdf_support_count() {
        return pdf_support_count;
    }

    public void setPdf_support_count(String pdf_support_count) {
        this.pdf_support_count = pdf_support_count;
    }

    public int getStyle_type_id() {
        // Returns the raw style number; it is 0 when style_type_id is missing from the JSON, the
        // same as a real 0.
        return style_type_id;
    }

    public void setStyle_type_id(int style_type_id) {
        this.style_type_id = style_type_id;
    }

    public List<ArticleImageListBean> getArticle_image_list() {
        // Returns the stored list itself, not a copy; it is null when the JSON has no
        // article_image_list key, so callers must check before iterating.
        return article_image_list;
    }

    public void setArticle_image_list(List<ArticleImageListBean> article_image_list) {
        this.article_image_list = article_image_list;
    }

    public String getPub_date() {
        return pub_date;
    }

    public void setPub_date(String pub_date) {
        this.pub_date = pub_date;
    }

    public int getHas_cover() {
        // Returns the raw int; it is 0 when has_cover is absent, and nothing limits it to 0 or 1.
        return has_cover;
    }

    public void setHas_cover(int has_cover) {
        this.has_cover = has_cover;
    }

    public String getCover_img_path() {
        return cover_img_path;
    }

    public void setCover_img_path(String cover_img_path) {
        this.cover_img_path = cover_img_path;
    }

    public long getReadTime() {
        // readTime is a primitive long with no annotation, so it reads 0 until a caller or a JSON
        // key named readTime sets it.
        return readTime;
    }

    public void setReadTime(long readTime) {
        this.readTime = readTime;
    }

    public String getPageId() {
        return pageId;
    }

    public void setPageId(String pageId) {
        this.pageId = pageId;
    }

    public String getAuthor() {
        return author;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public String getPdf_page_id() {
        return pdf_page_id;
    }

    public void setPdf_page_id(String pdf_page_id) {
        this.pdf_page_id = pdf_page_id;
    }

    public String getSubitem_id() {
        return subitem_id;
    }

    public void setSubitem_id(String subitem_id) {
        this.subitem_id = subitem_id;
    }

    public String getIs_collect() {
        return is_collect;
    }

    public void setIs_collect(String is_collect) {
        this.is_collect = is_collect;
    }

    public String getIs_support() {
        return is_support;
    }

    public void setIs_support(String is_support) {
        this.is_support = is_support;
    }

    public String getIs_comment() {
        return is_comment;
    }

    public void setIs_comment(String is_comment) {
        this.is_comment = is_comment;
    }

    public String getMp3_http_file() {
        return mp3_http_file;
    }

    public void setMp3_http_file(String mp3_http_file) {
        // Stores the reference as given; null is accepted.
        this.mp3_http_file = mp3_http_file;
    }

    /**
     * Starts false for every instance, since neither constructor assigns it, and the class
     * declares no accessor for it.
     */
    private boolean isPicked = false;
}
