package model

/**
 * How far the virtual games' events and results have been loaded: the offset, count and loaded
 * rows of each, and the results page. Cleared once a bet on them is sent.
 */
class VirtualGameSync {
    var eventOffset: Int = 0
    var eventCount: Int = 0
    val eventList: MutableList<Any?> = ArrayList()
    var resultOffset: Int = 0
    var resultCount: Int = 0
    var resultPage: Int = 0
    val resultList: MutableList<Any?> = ArrayList()
}
