/*
 * Represents one reply under a comment, with the same head picture, nickname, content and time
 * strings as CommentListItem but no ids and no nested reply list, so replies go one level deep.
 */
package com.cyrano.somnambulist.function.newspaper.model;

public class CommentReply {
    private String headpic;
    private String nick_name;
    private String content;
    private String comment_time;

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
}
