/*
 * Reply wrapper whose only content is a BaseResult under result, read by callers for its status.
 */
package com.cyrano.somnambulist.function.meetings.bean;

import com.cyrano.somnambulist.function.bean.BaseResult;

public class CommCommentResponse {
    private BaseResult result;

    public BaseResult getResult() {
        return result;
    }

    public void setResult(BaseResult result) {
        this.result = result;
    }
}
