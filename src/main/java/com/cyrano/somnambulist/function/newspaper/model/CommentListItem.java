/*
 * Represents one comment on an article: an id, the article id, the author's head picture and
 * nickname, the text, a time and a list of replies, plus an expanded flag. Every field is mutable
 * through plain getters and setters.
 */
package com.cyrano.somnambulist.function.newspaper.model;

import java.util.List;

public class CommentListItem {
    private String comment_id;
    private String article_id;
    private String headpic;
    private String nick_name;
    private String content;
    private String comment_time;
    /**
     * Null until set, and nothing here swaps in an empty list, so readers must check for null
     * before looping.
     */
    private List<CommentReply> reply;
    /**
     * The only non-string field, a boolean that starts false, so a new item reads as not expanded
     * until setExpanded(true) is called.
     */
    private boolean expanded;

    public String getComment_id() {
        return comment_id;
    }

    public void setComment_id(String comment_id) {
        this.comment_id = comment_id;
    }

    public String getArticle_id() {
        return article_id;
    }

    public void setArticle_id(String article_id) {
        this.article_id = article_id;
    }

    public String getHeadpic() {
        return headpic;
    }

    public void setHeadpic(String headpic) {
        this.headpic = headpic;
    }

    public String getNick_name() {
        return nick_name;
    }

    public void setNick_name(String nick_name) {
        this.nick_name = nick_name;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getComment_time() {
        return comment_time;
    }

    public void setComment_time(String comment_time) {
        this.comment_time = comment_time;
    }

    public List<CommentReply> getReply() {
        return reply;
    }

    public void setReply(List<CommentReply> reply) {
        this.reply = reply;
    }

    public boolean isExpanded() {
        return expanded;
    }

    public void setExpanded(boolean expanded) {
        this.expanded = expanded;
    }
}
