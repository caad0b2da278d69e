/*
 * Bundles the section headers and side-index entries handed to it as an RxJava BiFunction with the
 * stored leads into one LeadListData, together with the sort key and a map of sort choices. The
 * constructor sets the key. The one-argument form fixes it to "Name", and the others take it from
 * the caller. Only the three-argument form fills the choice map; otherwise it stays an empty hash
 * map.
 */
package com.velnevio.mydefaultpname.architecture.data.repository.velrivik

import com.velnevio.mydefaultpname.architecture.domain.model.velrivik.Lead
import io.reactivex.rxjava3.functions.BiFunction
import model.LeadListData
import app.recycler.LabelOption
import app.recycler.SectionItem

class LeadListCombiner : BiFunction<List<Any?>, List<Any?>, Any> {
    private val key: String
    private val type:Int
    private lateinit var listCopy:MutableList<Lead>

    constructor(list:MutableList<Lead>) {
        key = "Name"
        type = 0
        this.listCopy = list
    }

    constructor(list:MutableList<Lead>, sort:String){
        key = sort
        type = 1
        this.listCopy = list
    }
    // The sort choices go to the screen with the list.
    constructor(list:MutableList<Lead>, sort:String, categories:MutableMap<String, String>) : this(list, sort) {
        // This runs after the delegated constructor and its field initializers, so it replaces the
        // empty map that the initializer set.
        categoryMap = categories
    }
    private var categoryMap: MutableMap<String, String> = hashMapOf()

    // bundle the leads with their section headers and side index
    @Throws(Exception::class)
    override fun apply(headerList: List<Any?>, sideIndexList: List<Any?>): Any {
        // These casts are unchecked, so a list of the wrong element type passes here and only
        // fails when an element is read.
        val sectionOfItems = headerList as List<SectionItem>
        val sideIndex = sideIndexList as List<LabelOption>
        return LeadListData(listCopy, sectionOfItems, sideIndex, key, categoryMap)
    }
}
