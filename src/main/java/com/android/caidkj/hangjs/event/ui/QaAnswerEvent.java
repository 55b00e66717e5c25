/*
 * QaEvent subtype that only forwards its id to the parent constructor.
 */
package com.android.caidkj.hangjs.event.ui;

public class QaAnswerEvent extends QaEvent {
    public QaAnswerEvent(String id) {
        super(id);
    }
}
