/*
 * Holds one process-wide list of report reasons behind a lazily created singleton. The setter
 * ignores null or empty lists, so once filled, the list is replaced only by another non-empty one.
 * The getter returns null until the first such set.
 */
package com.android.caidkj.hangjs.utils;

import com.android.caidkj.hangjs.net.response.ReportReasonResponse;

import java.util.List;

public class ReportUtil {

    static ReportUtil reportUtil;

    public static ReportUtil getInstance() {
        if (reportUtil == null) {
            reportUtil = new ReportUtil();
        }
        return reportUtil;
    }


    private List<ReportReasonResponse.ReportReasonBean> reportReasonList;

    public void setReportReasonList(List<ReportReasonResponse.ReportReasonBean> reportReasonList) {
        if (reportReasonList == null || reportReasonList.size() <= 0) {
            return;
        }
        // The caller's list reference is stored as given, so later changes to that list show up
        // here.
        this.reportReasonList = reportReasonList;
    }

    public List<ReportReasonResponse.ReportReasonBean> getReportReasonList() {
        return reportReasonList;
    }

}
