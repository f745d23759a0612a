/*
 * Holds the same region, catalogue, article and comment field groups as ArticleBean, but without
 * the Drawable, suspend, schedule and ImageTextItem fields, and imports only java.util. Children
 * nest through a list of ArticleBean2, so its trees cannot contain ArticleBean nodes. Getters
 * return exactly what setters stored, and no value is checked or derived. Object fields start
 * null, ints start at 0 and booleans start false.
 */
package com.cyrano.somnambulist.function.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * Not related to ArticleBean by inheritance, so an instance of one cannot be passed where the
 * other is expected.
 */
public class ArticleBean2 {
    /**
     * Capitalised fields such as ItemType, Name and Grade are assigned in setters without this.,
     * which works because the lower-case parameter names do not shadow them.
     */
    private int ItemType;
    private String IsMunicipality;
    private String Name;
    private String id;
    private String Grade;
    private boolean isShow;
    private String titleTextStr;
    private String termTextStr;
    private String shareText;
    /**
     * Begins as an empty ArrayList, so getBeanList is non-null until setBeanList(null) is called.
     */
    private List<ArticleBean2> mBeanList = new ArrayList<>();

    //理论武装
    //书架图片
    private String bookRackImg;
    //是否推荐
    private int bookRackRecommend;
    //目录标题
    private String catalogueTitle;
    //目录来源
    private String catalogueSource;
    //目录内容
    private String catalogueText;
    //目录类型
    private String catalogueType;
    //目录时间
    private String catalogueTime;
    //点赞数量
    private Integer catalogueLikeNum;
    //评论数量
    private Integer catalogueCommentNum;
    //阅读数量
    private Integer catalogueBrowseNum;
    //文章标题
    private String articleTitle;
    //文章时间
    private String articleTime;
    //文章作者
    private String articleAuthor;
    //阅读数量
    private Integer articleBrowse;
    //期数
    private String articlePublish;
    //评论的用户名
    private String commentByUserName;
    //评论点赞状态
    private boolean commentLikeState;
    //评论用户头像
    private String commentHeadImg;
    //内容
    private String commentText;
    //点赞数量
    private Integer commentLikeNum;
    //评论用户
    private String commentUserName;
    //评论时间
    private String commentTime;
    //回复数量
    private Integer commentReplyNum;
    //回复内容
    private String commentReplyText;
    /**
     * previousTime and previousPeriods are Strings stored as given; nothing here parses them as
     * times or numbers.
     */
    private String previousTime;
    private String previousPeriods;

    //文章图文混排
    private int catalogueImgRoTextState;


    /**
     * catalogueImgRoTextState defaults to 0. The int is stored and returned unchanged, with no
     * named constants to check it against.
     */
    public int getCatalogueImgRoTextState() {
        return catalogueImgRoTextState;
    }

    public void setCatalogueImgRoTextState(int catalogueImgRoTextState) {
        this.catalogueImgRoTextState = catalogueImgRoTextState;
    }

    public String getShareText() {
        return shareText;
    }

    public void setShareText(String shareText) {
        this.shareText = shareText;
    }

    /**
     * Returns the live child list, so adding or removing through it changes this bean directly.
     */
    public List<ArticleBean2> getBeanList() {
        return mBeanList;
    }

    /**
     * Swaps in the caller's list reference and drops the initial empty list, so later outside
     * changes to that list are visible here.
     */
    public void setBeanList(List<ArticleBean2> beanList) {
        this.mBeanList = beanList;
    }

    /**
     * IsMunicipality is kept as a String, not a boolean, and is returned without conversion.
     */
    public String getIsMunicipality() {
        return IsMunicipality;
    }

    public void setIsMunicipality(String isMunicipality) {
        IsMunicipality = isMunicipality;
    }

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        Name = name;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getGrade() {
        return Grade;
    }

    public void setGrade(String grade) {
        Grade = grade;
    }

    public int getItemType() {
        return ItemType;
    }

    public void setItemType(int itemType) {
        ItemType = itemType;
    }

    /**
     * The field and its getter share the name isShow, which Java permits; the property pair is
     * isShow()/setShow(boolean), and it defaults to false.
     */
    public boolean isShow() {
        return isShow;
    }

    public void setShow(boolean show) {
        isShow = show;
    }

    public String getTermTextStr() {
        return termTextStr;
    }

    public void setTermTextStr(String termTextStr) {
        this.termTextStr = termTextStr;
    }

    public String getTitleTextStr() {
        return titleTextStr;
    }

    public void setTitleTextStr(String titleTextStr) {
        this.titleTextStr = titleTextStr;
    }

    public String getBookRackImg() {
        return bookRackImg;
    }

    public void setBookRackImg(String bookRackImg) {
        this.bookRackImg = bookRackImg;
    }

    /**
     * bookRackRecommend is a primitive int with default 0, unlike the catalogue and comment
     * counts, which are Integer and may be null.
     */
    public int getBookRackRecommend() {
        return bookRackRecommend;
    }

    public void setBookRackRecommend(int bookRackRecommend) {
        this.bookRackRecommend = bookRackRecommend;
    }

    public String getPreviousTime() {
        return previousTime;
    }

    public void setPreviousTime(String previousTime) {
        this.previousTime = previousTime;
    }

    public String getPreviousPeriods() {
        return previousPeriods;
    }

    public void setPreviousPeriods(String previousPeriods) {
        this.previousPeriods = previousPeriods;
    }

    public String getCatalogueTitle() {
        return catalogueTitle;
    }

    public void setCatalogueTitle(String catalogueTitle) {
        this.catalogueTitle = catalogueTitle;
    }

    public String getCatalogueSource() {
        return catalogueSource;
    }

    public void setCatalogueSource(String catalogueSource) {
        this.catalogueSource = catalogueSource;
    }

    public String getCatalogueText() {
        return catalogueText;
    }

    public void setCatalogueText(String catalogueText) {
        this.catalogueText = catalogueText;
    }

    public String getCatalogueType() {
        return catalogueType;
    }

    public void setCatalogueType(String catalogueType) {
        this.catalogueType = catalogueType;
    }

    /**
     * Unboxing this Integer before it has been set throws NullPointerException; every Integer
     * getter in this class behaves the same way.
     */
    public Integer getCatalogueLikeNum() {
        return catalogueLikeNum;
    }

    public void setCatalogueLikeNum(Integer catalogueLikeNum) {
        this.catalogueLikeNum = catalogueLikeNum;
    }

    public Integer getCatalogueCommentNum() {
        return catalogueCommentNum;
    }

    public void setCatalogueCommentNum(Integer catalogueCommentNum) {
        this.catalogueCommentNum = catalogueCommentNum;
    }

    public Integer getCatalogueBrowseNum() {
        return catalogueBrowseNum;
    }

    public void setCatalogueBrowseNum(Integer catalogueBrowseNum) {
        this.catalogueBrowseNum = catalogueBrowseNum;
    }

    public String getCatalogueTime() {
        return catalogueTime;
    }

    public void setCatalogueTime(String catalogueTime) {
        this.catalogueTime = catalogueTime;
    }

    public String getArticleTitle() {
        return articleTitle;
    }

    public void setArticleTitle(String articleTitle) {
        this.articleTitle = articleTitle;
    }

    public String getArticleTime() {
        return articleTime;
    }

    public void setArticleTime(String articleTime) {
        this.articleTime = articleTime;
    }

    public String getArticleAuthor() {
        return articleAuthor;
    }

    public void setArticleAuthor(String articleAuthor) {
        this.articleAuthor = articleAuthor;
    }

    /**
     * articleBrowse and catalogueBrowseNum are separate fields, and nothing here copies one into
     * the other.
     */
    public Integer getArticleBrowse() {
        return articleBrowse;
    }

    public void setArticleBrowse(Integer articleBrowse) {
        this.articleBrowse = articleBrowse;
    }

    public String getArticlePublish() {
        return articlePublish;
    }

    public void setArticlePublish(String articlePublish) {
        this.articlePublish = articlePublish;
    }

    public String getCommentByUserName() {
        return commentByUserName;
    }

    public void setCommentByUserName(String commentByUserName) {
        this.commentByUserName = commentByUserName;
    }

    /**
     * A primitive boolean, so an unset like state reads as false rather than unknown.
     */
    public boolean isCommentLikeState() {
        return commentLikeState;
    }

    public void setCommentLikeState(boolean commentLikeState) {
        this.commentLikeState = commentLikeState;
    }

    public String getCommentHeadImg() {
        return commentHeadImg;
    }

    public void setCommentHeadImg(String commentHeadImg) {
        this.commentHeadImg = commentHeadImg;
    }

    public String getCommentText() {
        return commentText;
    }

    public void setCommentText(String commentText) {
        this.commentText = commentText;
    }

    public Integer getCommentLikeNum() {
        return commentLikeNum;
    }

    public void setCommentLikeNum(Integer commentLikeNum) {
        this.commentLikeNum = commentLikeNum;
    }

    public String getCommentUserName() {
        return commentUserName;
    }

    public void setCommentUserName(String commentUserName) {
        this.commentUserName = commentUserName;
    }

    public String getCommentTime() {
        return commentTime;
    }

    public void setCommentTime(String commentTime) {
        this.commentTime = commentTime;
    }

    /**
     * commentReplyNum is not computed from commentReplyText or from the child list size; it holds
     * whatever was set.
     */
    public Integer getCommentReplyNum() {
        return commentReplyNum;
    }

    public void setCommentReplyNum(Integer commentReplyNum) {
        this.commentReplyNum = commentReplyNum;
    }

    /**
     * Returns the stored reply text or null; nothing here joins it with commentText.
     */
    public String getCommentReplyText() {
        return commentReplyText;
    }

    public void setCommentReplyText(String commentReplyText) {
        this.commentReplyText = commentReplyText;
    }
}
