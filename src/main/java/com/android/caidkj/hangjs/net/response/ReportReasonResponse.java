/*
 * Holds a list of report reasons, each an id and a text in the nested bean.
 */
package com.android.caidkj.hangjs.net.response;

import java.util.List;

/**
 * 举报理由的返回结果
 */
public class ReportReasonResponse {
    private List<ReportReasonBean> reportReasonList;

    /**
     * Static, so it can be created on its own without a ReportReasonResponse instance; both id and
     * reasonContent are kept as strings.
     */
    public static class ReportReasonBean {
        private String id;
        private String reasonContent;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getReasonContent() {
            return reasonContent;
        }

        public void setReasonContent(String reasonContent) {
            this.reasonContent = reasonContent;
        }
    }

    public List<ReportReasonBean> getReportReasonList() {
        return reportReasonList;
    }

    public void setReportReasonList(List<ReportReasonBean> reportReasonList) {
        this.reportReasonList = reportReasonList;
    }
}
