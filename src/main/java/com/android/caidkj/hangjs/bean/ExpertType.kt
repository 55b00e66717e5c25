/*
 * Serializable pair of a title and an id, both nullable and null by default.
 */
package com.android.caidkj.hangjs.bean

import java.io.Serializable

class ExpertType(var title: String? = null, var id: String? = null) : Serializable
