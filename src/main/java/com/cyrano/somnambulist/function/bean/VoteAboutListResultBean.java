/*
 * Adds a vote_list of VoteListBean entries to BaseResult. VoteListBean declares no fields, so each
 * entry holds nothing of its own.
 */
package com.cyrano.somnambulist.function.bean;

import java.util.List;

public class VoteAboutListResultBean extends BaseResult {
    private List<VoteListBean> vote_list;

    public List<VoteListBean> getVote_list() {
        return vote_list;
    }

    public void setVote_list(List<VoteListBean> vote_list) {
        this.vote_list = vote_list;
    }

    public static class VoteListBean {
    }
}
