/*
 * Serializable wrapper that lets a list of ExpertType travel as one object.
 */
package com.android.caidkj.hangjs.bean

import java.io.Serializable
import java.util.ArrayList

class SerializableListBean(var list: ArrayList<ExpertType>) : Serializable
