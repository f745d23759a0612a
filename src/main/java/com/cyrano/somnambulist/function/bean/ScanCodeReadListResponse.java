/*
 * Wraps a Result that adds a single scan_list of type ScanListInfo to what BaseResult declares.
 * result and scan_list are both null until set, so callers check each level.
 */
package com.cyrano.somnambulist.function.bean;

public class ScanCodeReadListResponse {
    private Result result;

    public Result getResult() {
        return result;
    }

    public void setResult(Result result) {
        this.result = result;
    }

    public static class Result extends BaseResult {
        private ScanListInfo scan_list;

        public ScanListInfo getScan_list() {
            return scan_list;
        }

        public void setScan_list(ScanListInfo scan_list) {
            this.scan_list = scan_list;
        }
    }
}
