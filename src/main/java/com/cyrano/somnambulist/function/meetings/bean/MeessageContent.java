/*
 * One message as an id and its text; it is the element type of both group_message_list and
 * message_list.
 */
package com.cyrano.somnambulist.function.meetings.bean;

public class MeessageContent {
    private String message_id;
    private String content;

    public String getMessage_id() {
        return message_id;
    }

    public void setMessage_id(String message_id) {
        this.message_id = message_id;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
