/*
 * Adds one company_info record to BaseResult, holding manage_name, manage_image and description
 * strings.
 */
package com.cyrano.somnambulist.function.bean;

public class VoteCompanyInfoResultBean extends BaseResult {
    /**
     * Only getters exist for this field and its nested ones, so no code in this class ever assigns
     * them.
     */
    private CompanyInfoBean company_info;

    public CompanyInfoBean getCompany_info() {
        return company_info;
    }

    public static class CompanyInfoBean {
        private String manage_name;
        private String manage_image;
        private String description;

        public String getManage_name() {
            return manage_name;
        }

        public String getManage_image() {
            return manage_image;
        }

        public String getDescription() {
            return description;
        }
    }
}
