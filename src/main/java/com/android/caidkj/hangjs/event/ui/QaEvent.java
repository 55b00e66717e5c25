/*
 * Base for the question-and-answer events here, holding one mutable id string.
 */
package com.android.caidkj.hangjs.event.ui;

/**
 * 问答事件
 */
public class QaEvent {
    private String id;


    public QaEvent(String id) {
        this.id = id;
    }

    /**
     * Package-private, so only classes in this package can build an event without an id; id stays
     * null until setId is called, as QaDeleteEvent does.
     */
    QaEvent() {

    }
    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
}
