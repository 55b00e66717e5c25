/*
 * QaEvent subtype that adds a flag telling whether a whole question is being deleted.
 */
package com.android.caidkj.hangjs.event.ui;

/**
 * 问答删除事件
 */
public class QaDeleteEvent extends QaEvent {

    private boolean isDeleteQuestion;

    /**
     * Calls the package-private no-arg QaEvent constructor implicitly and then setId, which ends
     * with the same id as super(id) would give.
     */
    public QaDeleteEvent(String id, boolean isDeleteQuestion) {
        setId(id);
        this.isDeleteQuestion = isDeleteQuestion;
    }

    /**
     * Lets the flag change after construction, so a receiver reads whatever value was set last.
     */
    public void setDeleteQuestion(boolean deleteQuestion) {
        isDeleteQuestion = deleteQuestion;
    }

    public boolean isDeleteQuestion() {
        return isDeleteQuestion;
    }
}
