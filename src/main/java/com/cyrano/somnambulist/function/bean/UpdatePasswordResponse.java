/*
 * Wraps a Result holding the package-level StatusInfo and a ChangePasswordStatus whose only field
 * is the int change_status. Callers reach it through getResult().getChange_password_status(),
 * checking each level for null.
 */
package com.cyrano.somnambulist.function.bean;

public class UpdatePasswordResponse {
    private Result result;

    public Result getResult() {
        return result;
    }

    public void setResult(Result result) {
        this.result = result;
    }

    public static class Result {
        private StatusInfo status_info;
        private ChangePasswordStatus change_password_status;

        public StatusInfo getStatus_info() {
            return status_info;
        }

        public void setStatus_info(StatusInfo status_info) {
            this.status_info = status_info;
        }

        public ChangePasswordStatus getChange_password_status() {
            return change_password_status;
        }

        public void setChange_password_status(ChangePasswordStatus change_password_status) {
            this.change_password_status = change_password_status;
        }

        public static class ChangePasswordStatus {
            /**
             * An int that defaults to 0 when never set, which can't be told apart from a real 0.
             * The class gives no value a meaning.
             */
            private int change_status;

            public int getChange_status() {
                return change_status;
            }

            public void setChange_status(int change_status) {
                this.change_status = change_status;
            }
        }
    }
}
