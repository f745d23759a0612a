/*
 * The outer object wraps one Result, which extends BaseResult and holds groups. Each group has a
 * type name and a list of question entries that carry only text. Reaching a question means going
 * through result, list, question_list and text in turn, and any step can be null when it was never
 * set.
 */
package com.cyrano.somnambulist.function.bean;

import java.util.List;

public class QuestListResponse {
    private Result result;

    public Result getResult() {
        return result;
    }

    public void setResult(Result result) {
        this.result = result;
    }

    public static class Result extends BaseResult {
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        public static class ListBean {
            private String type_name;
            private List<QuestionListInfo> question_list;

            public String getType_name() {
                return type_name;
            }

            public void setType_name(String type_name) {
                this.type_name = type_name;
            }

            public List<QuestionListInfo> getQuestion_list() {
                return question_list;
            }

            public void setQuestion_list(List<QuestionListInfo> question_list) {
                this.question_list = question_list;
            }

            /**
             * Each question is a one-field object, so its text is reached through getText rather
             * than stored as a bare string in the list.
             */
            public static class QuestionListInfo {
                private String text;

                public String getText() {
                    return text;
                }

                public void setText(String text) {
                    this.text = text;
                }
            }
        }
    }
}
