/*
 * Pairs a position index with an id, both set by the only constructor.
 */
package com.android.caidkj.hangjs.event.ui

class CommunityDetailEvent {
    var currentIndex: Int = 0
    var id: String

    constructor(currentIndex: Int, id: String) {
        this.currentIndex = currentIndex
        this.id = id
    }
}
