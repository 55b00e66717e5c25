/*
 * Holds an index and id pair, both set by its only constructor.
 */
package com.android.caidkj.hangjs.event.ui

class CommunityVH {

    var currentIndex: Int = 0
    var id: String

    constructor(currentIndex: Int, id: String) {
        this.currentIndex = currentIndex
        this.id = id
    }

}
