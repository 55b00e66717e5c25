package com.android.caidkj.hangjs.bean;

/**
 * IPost Content Bean
 */
public interface IPostContentBean {
    /**
     * Body text of a post; getTitle below supplies its heading.
     */
    String getContent();

    String getTitle();
}
