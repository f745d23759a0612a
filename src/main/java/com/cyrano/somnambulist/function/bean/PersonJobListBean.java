/*
 * Result type that holds a list of jobs, each with an id and a job name stored as Strings.
 */
package com.cyrano.somnambulist.function.bean;

import java.util.List;

public class PersonJobListBean extends BaseResult {
    private List<JobListBean> job_list;

    public List<JobListBean> getJob_list() {
        return job_list;
    }

    public void setJob_list(List<JobListBean> job_list) {
        this.job_list = job_list;
    }

    /**
     * Same shape as the age-group tag entries, an id plus a name, but here the name field is
     * job_name.
     */
    public static class JobListBean {
        private String id;
        private String job_name;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getJob_name() {
            return job_name;
        }

        public void setJob_name(String job_name) {
            this.job_name = job_name;
        }
    }
}
