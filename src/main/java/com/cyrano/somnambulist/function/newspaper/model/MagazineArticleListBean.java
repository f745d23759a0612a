/*
 * Data for one article in a listing. It holds ids, headline texts, author, PDF page references,
 * counters, per-user flags, an audio file URL and a style type. It can be built empty for a JSON
 * mapper and filled by setters, or built in one call with the 20-argument constructor. No
 * annotations rename anything, so with Gson's defaults each JSON key must equal its snake_case
 * field name. The type is not Serializable, so it cannot go into a Bundle as-is.
 */
package com.cyrano.somnambulist.function.newspaper.model;

public class MagazineArticleListBean {

    private String magazine_article_id;
    private String title;
    private String vicetitle;
    private String introtitle;
    private String item_id;
    private String resource_id;
    private String author;
    /**
     * Both PDF page fields are Strings, so a page number of "3" must be parsed before it is used
     * as an index.
     */
    private String pdf_page_num;
    private String pdf_page_id;
    /**
     * An int rather than a boolean, so callers compare it against a value. It is 0 when the key is
     * missing.
     */
    private int has_audio;
    private String subitem_id;
    /**
     * The counters are Strings. To raise one, parse it, add, and format it again: "12" becomes 13
     * and is stored back as "13". Text that is not a number throws during parsing.
     */
    private String view_count;
    private String art_support_count;
    private String comment_count;
    private String introduction;
    /**
     * Like has_audio, these three flags are ints and default to 0 when absent from the reply.
     */
    private int is_collect;
    private int is_support;
    private int is_comment;
    /**
     * Null when the reply carries no audio URL, whatever has_audio says, so check both before
     * playing.
     */
    private String mp3_http_file;
    /**
     * A primitive int, so it defaults to 0 when the key is missing.
     */
    private int style_type_id;

    /**
     * The empty constructor leaves Strings null and ints 0. A parser can create the object first
     * and fill the fields afterwards.
     */
    public MagazineArticleListBean() {
    }

    /**
     * Strictly positional. The ints fall at arguments 10 (has_audio), 16 to 18 (the three flags)
     * and 20 (style_type_id), and every other argument is a String. Two adjacent Strings swapped
     * by mistake, such as view_count and art_support_count, still compile.
     */
    public MagazineArticleListBean(String magazine_article_id, String title, String vicetitle, String introtitle, String item_id, String resource_id, String author, String pdf_page_num, String pdf_page_id, int has_audio, String subitem_id, String view_count, String art_support_count, String comment_count, String introduction, int is_collect, int is_support, int is_comment, String mp3_http_file, int style_type_id) {
        this.magazine_article_id = magazine_article_id;
        this.title = title;
        this.vicetitle = vicetitle;
        this.introtitle = introtitle;
        this.item_id = item_id;
        this.resource_id = resource_id;
        this.author = author;
        this.pdf_page_num = pdf_page_num;
        this.pdf_page_id = pdf_page_id;
        this.has_audio = has_audio;
        this.subitem_id = subitem_id;
        this.view_count = view_count;
        this.art_support_count = art_support_count;
        this.comment_count = comment_count;
        this.introduction = introduction;
        this.is_collect = is_collect;
        this.is_support = is_support;
        this.is_comment = is_comment;
        this.mp3_http_file = mp3_http_file;
        this.style_type_id = style_type_id;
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

    public String getItem_id() {
        return item_id;
    }

    public void setItem_id(String item_id) {
        this.item_id = item_id;
    }

    public String getResource_id() {
        return resource_id;
    }

    public void setResource_id(String resource_id) {
        this.resource_id = resource_id;
    }

    public String getAuthor() {
        return author;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public String getPdf_page_num() {
        return pdf_page_num;
    }

    public void setPdf_page_num(String pdf_page_num) {
        this.pdf_page_num = pdf_page_num;
    }

    public String getPdf_page_id() {
        return pdf_page_id;
    }

    public void setPdf_page_id(String pdf_page_id) {
        this.pdf_page_id = pdf_page_id;
    }

    /**
     * Returns the raw int. Nothing here turns it into true or false.
     */
    public int getHas_audio() {
        return has_audio;
    }

    public void setHas_audio(int has_audio) {
        this.has_audio = has_audio;
    }

    public String getSubitem_id() {
        return subitem_id;
    }

    public void setSubitem_id(String subitem_id) {
        this.subitem_id = subitem_id;
    }

    public String getView_count() {
        return view_count;
    }

    public void setView_count(String view_count) {
        this.view_count = view_count;
    }

    /**
     * Returns the support count as text, which may be null when the key was absent.
     */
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

    public String getIntroduction() {
        return introduction;
    }

    public void setIntroduction(String introduction) {
        this.introduction = introduction;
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

    public int getIs_comment() {
        return is_comment;
    }

    public void setIs_comment(int is_comment) {
        this.is_comment = is_comment;
    }

    /**
     * Returns 0 when no style type was supplied, the same as an explicit 0.
     */
    public int getStyle_type_id() {
        return style_type_id;
    }

    public void setStyle_type_id(int style_type_id) {
        this.style_type_id = style_type_id;
    }

    /**
     * Returns the stored URL string unchanged. Playback code must handle null.
     */
    public String getMp3_http_file() {
        return mp3_http_file;
    }

    public void setMp3_http_file(String mp3_http_file) {
        this.mp3_http_file = mp3_http_file;
    }
}
