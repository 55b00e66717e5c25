/*
 * Carries one jobList of JobList entries through a getter and setter pair.
 */
package com.android.caidkj.hangjs.bean;

import com.android.caidkj.hangjs.home.my.mode.JobList;
import java.util.List;

public class AllJobBean {
    private List<JobList> jobList;

    public List<JobList> getJobList() {
        return jobList;
    }

    public void setJobList(List<JobList> jobList) {
        this.jobList = jobList;
    }
}
