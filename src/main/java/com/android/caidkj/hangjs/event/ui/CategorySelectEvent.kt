/*
 * Holds the category id list posted when the selection dialog closes changed.
 */
package com.android.caidkj.hangjs.event.ui

class CategorySelectEvent{
    var ids:ArrayList<String>
    constructor(ids: ArrayList<String>){
        this.ids=ids
    }
}
