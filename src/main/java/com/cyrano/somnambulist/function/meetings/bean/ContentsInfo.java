/*
 * One entry of a vote's contents_list: its text, a type string, the user's typed answer and the
 * options to choose from. The class only stores values; nothing here reads type or picks between
 * text input and options.
 */
package com.cyrano.somnambulist.function.meetings.bean;

import java.util.List;

public class ContentsInfo {
    private String contents;
    private String type;
    /**
     * Null until something calls the setter; this class never fills it.
     */
    private String edit_content;
    /**
     * Each OptionsInfo keeps its own checked flag, so selection lives in these items.
     */
    private List<OptionsInfo> options;

    public String getContents() {
        return contents;
    }

    public void setContents(String contents) {
        this.contents = contents;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getEdit_content() {
        return edit_content;
    }

    public void setEdit_content(String edit_content) {
        this.edit_content = edit_content;
    }

    public List<OptionsInfo> getOptions() {
        return options;
    }

    public void setOptions(List<OptionsInfo> options) {
        this.options = options;
    }
}
