/*
 * Pairs one JobFunctionId with a list of Children entries through plain accessors; both are null
 * until set, so readers must check before using the function or iterating the list.
 */
package com.android.caidkj.hangjs.home.my.mode;

import com.android.caidkj.hangjs.bean.Children;

import java.util.List;

/**
 * 一个职能及其下的职位
 */
public class JobList {
    private JobFunctionId jobFunction;
    private List<Children> children;

    public JobFunctionId getJobFunction() {
        return jobFunction;
    }

    public void setJobFunction(JobFunctionId jobFunction) {
        this.jobFunction = jobFunction;
    }

    public List<Children> getChildren() {
        return children;
    }

    public void setChildren(List<Children> children) {
        this.children = children;
    }
}
