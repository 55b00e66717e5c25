/*
 * Holds one jobName string with a getter and setter.
 */
package com.android.caidkj.hangjs.bean;

public class Children {
    private String jobName;

    public String getJobName() {
        return jobName;
    }

    public void setJobName(String jobName) {
        this.jobName = jobName;
    }
}
