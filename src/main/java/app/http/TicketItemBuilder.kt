/*
 * One class takes several roles, chosen by kind, and all of them share the untyped slots primary,
 * second and counter, whose meaning changes with the role. In the ticket role, addItems walks a
 * ticket payload's items in type order and turns each selection into a TicketItemModel added to
 * the list in primary, recursing into system groups; counter numbers the groups and feeds every
 * item code. The payload must be placed in second before addItems or createItemModel runs, or
 * reading ticket throws. The other roles are a chunked buffer (append2, then forEachItem), an
 * interval list (appendRun, checkIndex, findNode), a key-to-index map over part of that list
 * (getOrNull, indexOfKey), an HTTP status line (toString) and touch forwarding (layoutChildren).
 */
package app.http

import androidx.collection.MutableObjectIntMap
import androidx.collection.ObjectIntMap
import androidx.collection.emptyObjectIntMap
import be.evvaria.meridianbet.core.api.dto.response.ticket.TicketItemPayload
import be.evvaria.meridianbet.core.api.dto.response.ticket.TicketPayload
import be.evvaria.meridianbet.core.api.dto.response.ticket.TicketSelectionPayload
import be.evvaria.meridianbet.core.room.model.BraraTroPricesModel
import be.evvaria.meridianbet.core.room.model.TicketFormattedResultsModel
import be.evvaria.meridianbet.core.room.model.TicketFormattedResultsPeriodModel
import be.evvaria.meridianbet.core.room.model.TicketItemModel
import app.tasks.OrderComparator
import app.analytics.AppDependencies
import app.translation.TextJoiner
import app.auth.AuthToken
import app.callbacks.DispatchCallback
import app.collection.GrowableVector
import app.data.DataSource
import app.input.CancelCallback
import app.input.InteropFilter
import app.input.TouchChange
import app.input.TouchEvent
import app.input.TouchEventDispatch
import app.intervals.IntervalSearch
import app.layout.LayoutPosition
import app.net.HttpProtocol
import app.timing.Throttle
import app.visitors.ItemVisitor
import kotlin.ranges.IntRange

/**
 * Only the members that match kind should be called, because each role casts primary and second to
 * its own type and a wrong role fails with a ClassCastException.
 */
class TicketItemBuilder : KeyIndexMap {
    // Selects the role of this instance: 1 key index map, 2 chunked buffer, 4 status line,
    // 9 throttled source, 10 ticket item builder, 11 touch interop, otherwise an interval list.
    @JvmField
    val kind: Int

    /**
     * Role data: the key map, the first chunk, the protocol, the data source, the TicketItemModel
     * list, the LayoutPosition, the GrowableVector of intervals, or the string read by build.
     */
    @JvmField
    var primary: Any? = null

    /**
     * Role data: the ticket payload, the last chunk, the status message, the throttle, the
     * InteropFilter, the interval cached by findNode, or the key array of the range map.
     */
    @JvmField
    var second: Any? = null

    /**
     * Group number for tickets, fill count of the last chunk, status code, total interval length,
     * first index of the key range, or touch state, depending on kind.
     */
    @JvmField
    var counter = 0

    /**
     * Throws when second is still null and fails the cast if second holds something other than a
     * TicketPayload.
     */
    private val ticket: TicketPayload
        get() = second as TicketPayload?
            ?: throw UninitializedPropertyAccessException("lateinit property ticket has not been initialized")

    /**
     * Absent keys give -1; this only works after the range constructor has put an ObjectIntMap in
     * primary.
     */
    override fun indexOfKey(key: Any?): Int {
        val map = primary as ObjectIntMap<Any?>
        return map.getOrElse(key) { -1 }
    }

    companion object {

        /**
         * Only the first selection with the given id is used. If clone throws, the listed instance
         * itself is returned, so any later change to the result also reaches the caller's list.
         */
        @JvmStatic
        fun findSelectionById(selectionId: String, selections: List<TicketSelectionPayload>): TicketSelectionPayload? {
            val nullableList = selections.filter { it.id == selectionId }
            if (nullableList.isEmpty()) return null

            return try {
                nullableList[0].clone() as TicketSelectionPayload
            } catch (e: Exception) {
                nullableList[0]
            }
        }


        // For BET BOOST and CUSTOM BET
        @JvmStatic
        fun mergeSelections(item: TicketItemPayload, selections: List<TicketSelectionPayload>): TicketSelectionPayload? {
            // A null id list gives the id "", and then the usual outcome is that no selection is
            // found and null is returned.
            val selectionId = item.selectionIds?.get(0) ?: ""
            val selection = findSelectionById(selectionId, selections)
            selection?.name = selection?.name.toString()
            selection?.marketName = selection?.marketName.orEmpty() + selection?.overUnder2.orEmpty()
            // Both status lists start with the base selection's own status, then get one entry per
            // later id, so list positions line up with selectionIds; a missing selection adds "".
            selection?.listStatusesCustomBet = ArrayList()
            selection?.listStatusesBraraTro = ArrayList()
            selection?.listStatusesCustomBet?.add(selection.status ?: "")
            selection?.listStatusesBraraTro?.add(selection.braraTroStatus ?: "")
            // For ids [a, b, c] the name becomes "A\nB\nC" and marketName becomes three lines. The
            // first line is marketName and overUnder2 concatenated directly, while the later lines
            // go through TextJoiner.join.
            item.selectionIds?.forEachIndexed { index, it ->
                if (index > 0) {
                    val selectionNext = findSelectionById(
                        it,
                        selections
                    )
                    val nameNext = selectionNext?.name.toString()
                    val subTitleNext =
                        TextJoiner.join(selectionNext?.marketName.orEmpty(), selectionNext?.overUnder2.orEmpty())
                    selection?.name = selection?.name + "\n" + nameNext
                    selection?.marketName = selection?.marketName + "\n" + subTitleNext
                    selection?.listStatusesCustomBet?.add(selectionNext?.status ?: "")
                    selection?.listStatusesBraraTro?.add(selectionNext?.braraTroStatus ?: "")
                }
            }

            return selection
        }

        @JvmStatic
        fun sortItemsByType(items: List<TicketItemPayload>): List<TicketItemPayload> {
            // The ranks run from SINGLE_SELECTION 0 to SYSTEM 5. sortedWith is stable, so items of
            // equal rank keep payload order, and system groups come after the other types listed
            // here.
            val order = listOf(
                "SINGLE_SELECTION",
                "CUSTOM_BET",
                "BET_BOOST",
                "MULTI_SELECTION",
                "SYSTEM_IN_SYSTEM",
                "SYSTEM"
            ).withIndex().associate { it.value to it.index }
            return items.sortedWith(OrderComparator(order, 4))
        }

    }

    /**
     * The flag is ignored, and all three slots keep their defaults.
     */
    constructor(kind: Int, flag: Boolean) {
        this.kind = kind
    }

    /**
     * Status-line role: toString for kind 4 prints these three values.
     */
    constructor(protocol: Enum<*>, code: Int, message: String, kind: Int) {
        this.kind = kind
        primary = protocol
        counter = code
        second = message
    }

    constructor(value: Any?, kind: Int) {
        this.kind = kind
        primary = value
    }

    /**
     * Touch role: counter is the state that layoutChildren reads; it starts at 1, and that method
     * checks for 2 and writes 3.
     */
    constructor(filter: InteropFilter) {
        kind = 11
        second = filter
        counter = 1
    }

    /**
     * Builds the key map for a slice of the provider's interval list. The end is clamped to the
     * last valid index, and counter keeps the first index so that getOrNull can turn positions
     * into offsets. With range 5..20 over 12 items, end becomes 11, the key array has 7 slots, and
     * counter is 5. An empty slice leaves an empty map and array.
     */
    constructor(nearestRange: IntRange, provider: AppDependencies) {
        kind = 1
        val intervals = provider.intervals()
        val loadIndex = nearestRange.first
        if (loadIndex < 0) error("negative nearestRange.first")
        val end = minOf(nearestRange.last, intervals.counter - 1)
        if (end < loadIndex) {
            primary = emptyObjectIntMap<Any?>()
            second = arrayOf<Any?>()
            counter = 0
        } else {
            val size = end - loadIndex + 1
            second = arrayOfNulls<Any?>(size)
            counter = loadIndex
            val newResult = MutableObjectIntMap<Any?>(size)
            val collector = KeyCollector(loadIndex, end, newResult, this)
            intervals.checkIndex(loadIndex)
            intervals.checkIndex(end)
            require(end >= loadIndex) { "toIndex ($end) should be not smaller than fromIndex ($loadIndex)" }
            // Intervals are contiguous because appendRun starts each one where the previous ended.
            // The search finds the interval containing loadIndex, and each following interval is
            // handed to the collector until one starts past end. With sizes 4, 4, 4 and range
            // 5..11, the intervals starting at 4 and 8 are visited, then start reaches 12 and the
            // loop stops.
            val vector = intervals.primary as GrowableVector
            var index = IntervalSearch.binarySearch(loadIndex, vector)
            var start = (vector.content[index] as Interval).startIndex
            while (start <= end) {
                val node = vector.content[index] as Interval
                collector.invoke(node)
                start += node.size
                index++
            }
            primary = newResult
        }
    }

    /**
     * For kind 2, one five-slot chunk is both head (primary) and tail (second), so append2 writes
     * into the tail while forEachItem starts from the head. Kind 10 starts an empty model list for
     * addItems. Any other kind starts an interval vector with room for 16.
     */
    constructor(kind: Int) {
        this.kind = kind
        when (kind) {
            2 -> {
                val chunk = arrayOfNulls<Any?>(5)
                primary = chunk
                second = chunk
            }
            10 -> primary = ArrayList<TicketItemModel>()
            else -> primary = GrowableVector(arrayOfNulls<Interval>(16))
        }
    }

    /**
     * Throttled-source role: the throttle is kept in second and the source in primary.
     */
    constructor(source: DataSource) {
        kind = 9
        second = Throttle.create(150, com.google.gson.internal.g_2(this, 19))
        primary = source
    }

    // Visits the chunked items; each chunk holds four items and links the next chunk in slot 4.
    fun forEachItem(visitor: ItemVisitor) {
        // The break only leaves the current chunk; the walk still follows slot 4 to the next
        // chunk. Null slots can only occur in the last chunk, because append2 fills every chunk to
        // four before linking another.
        var currentNode = primary as Array<Any?>?
        while (currentNode != null) {
            for (index in 0 until 4) {
                val item = currentNode[index]
                if (item == null || visitor.visit(item)) break
            }
            currentNode = currentNode[4] as Array<Any?>?
        }
    }

    /**
     * Each multi group takes its own group number. Codes are counter * 100 + position, so the
     * third id in group 3 gets 302. Ids with no matching selection are skipped but still use up a
     * position.
     */
    fun buildMultiSelections(parentItem: TicketItemPayload, selections: List<TicketSelectionPayload>): ArrayList<TicketItemModel> {
        counter += 1
        val models: ArrayList<TicketItemModel> = ArrayList()
        parentItem.selectionIds?.forEachIndexed { index, it ->
            val selection = findSelectionById(it, selections)
            val code = counter.times(100) + index
            val groupName = "${parentItem.minimumWins}/${parentItem.maximumWins}"
            selection?.let {
                val itemModel = createItemModel(it, parentItem, code, groupName, false)
                models.add(itemModel)
            }
        }
        return models
    }

    fun buildLuckItem(
        item: TicketItemPayload,
        selections: List<TicketSelectionPayload>,
        selectionIndex: Int,
        minimumWins: Int,
        maximumWins: Int,
        isSingleSystem: Boolean
    ): TicketItemModel? {
        // Only the first selection id is used. The code combines the enclosing addItems group
        // (counter) with the item's position in the sorted list, so position 2 in group 1 gives
        // 102.
        val id = item.selectionIds?.get(0) ?: ""
        val selection = findSelectionById(id, selections)
        val code = counter.times(100) + selectionIndex
        val groupName = "$minimumWins/$maximumWins"

        return selection?.let { createItemModel(it, item, code, groupName, isSingleSystem) }
    }

    fun buildBraraTroItem(
        item: TicketItemPayload,
        selections: List<TicketSelectionPayload>,
        selectionIndex: Int,
        minimumWins: Int,
        maximumWins: Int,
        isSingleSystem: Boolean
    ): TicketItemModel? {
        // Same flow as buildCustomBetItem: the listed selections are merged into one before the
        // model is built.
        val selection = mergeSelections(item, selections)
        val code = counter.times(100) + selectionIndex
        val groupName = "$minimumWins/$maximumWins"

        return selection?.let { createItemModel(it, item, code, groupName, isSingleSystem) }
    }

    fun buildCustomBetItem(
        item: TicketItemPayload,
        selections: List<TicketSelectionPayload>,
        selectionIndex: Int,
        minimumWins: Int,
        maximumWins: Int,
        isSingleSystem: Boolean
    ): TicketItemModel? {
        val selection = mergeSelections(item, selections)
        val code = counter.times(100) + selectionIndex
        val groupName = "$minimumWins/$maximumWins"

        return selection?.let { createItemModel(it, item, code, groupName, isSingleSystem) }
    }

    /**
     * ticket must already be set. The id joins the selection id and the code, for example
     * "abc_102". groupIndex is counter at call time. A dummy selection is priced 1.01; otherwise
     * the custom-bet price is used before the plain price. Grouped selections take the parent's id
     * list before their own selectedValues.
     */
    fun createItemModel(
        selection: TicketSelectionPayload,
        parentItem: TicketItemPayload,
        code: Int,
        groupName: String,
        isSingleSystem: Boolean
    ) = TicketItemModel(
        ticketItemId = "${selection.id}_$code",
        isDummy = selection.dummy == true,
        isMultiSelection = isSingleSystem,
        isCustomBetOrBraraTro = isSingleSystem,
        ticketId = ticket.id,
        type = parentItem.itemType ?: "",
        maximumWins = parentItem.maximumWins ?: 0,
        minimumWins = parentItem.minimumWins ?: 0,
        parentPayin = parentItem.payin ?: 0.0,
        groupIndex = counter,
        selectionIndex = code,
        groupName = groupName,
        id = selection.id,
        away = selection.away,
        drawId = selection.drawId,
        code = selection.code ?: "",
        eventId = selection.eventId ?: 0,
        eventStartTime = selection.eventStartTime ?: 0,
        eventTemplateId = selection.eventTemplateId ?: 0,
        gameTemplateId = selection.gameTemplateId ?: 0,
        handicap = selection.handicap,
        handicapTrend = selection.handicapTrend,
        home = selection.home ?: "",
        leagueId = selection.leagueId ?: 0,
        leagueName = selection.leagueName ?: "",
        regionId = selection.regionId ?: 0,
        regionName = selection.regionName,
        manuallyResulted = selection.manuallyResulted,
        marketId = selection.marketId ?: 0,
        marketName = selection.marketName ?: "",
        multiplier = selection.multiplier,
        name = selection.name ?: "",
        overUnder = selection.overUnder,
        overUnderTrend = selection.overUnderTrend,
        price = if (selection.dummy == true)
            1.01
        else
            selection.customBetPrice ?: selection.price ?: 0.0,
        priceTrend = when (parentItem.itemType) {
            "CUSTOM_BET" -> ""
            else -> selection.braraTroPriceTrend ?: selection.priceTrend
        },
        selectionIds = if (selection.customBetGroup != null || selection.braraTroGroup != null)
            parentItem.selectionIds ?: selection.selectedValues ?: emptyList()
        else
            selection.selectedValues ?: parentItem.selectionIds ?: emptyList(),
        sportId = selection.sportId ?: 0,
        sportName = selection.sportName,
        status = selection.customBetStatus ?: selection.status ?: "",
        submodule = selection.submodule ?: "",
        antepost = selection.antepost ?: false,
        eventType = selection.eventType ?: selection.submodule ?: "",
        result = selection.formattedResult?.run {
            // Built only when formattedResult is present; otherwise result is null, and null
            // periods become an empty list.
            TicketFormattedResultsModel(
                firstPoint = this.firstPoint,
                periods = periods?.map { TicketFormattedResultsPeriodModel(points = it.points) } ?: emptyList(),
                currentPeriod = currentPeriod?.let { TicketFormattedResultsPeriodModel(points = it.points) },
                finalPeriod = finalPeriod?.let { TicketFormattedResultsPeriodModel(points = it.points) },
                redCards = redCards,
                yellowCards = yellowCards,
            )
        },
        matchTime = selection.matchTime,
        screenTime = selection.screenTime,
        periodDescription = selection.periodDescription,
        emptyBet = selection.emptyBet ?: false,
        liveBet = "LIVE_BET" == selection.eventType,
        cashout = selection.resultedByCashout ?: false,
        customBetGroup = selection.customBetGroup,
        listStatusesCustomBet = selection.listStatusesCustomBet,
        braraTro = selection.braraTro ?: false,
        braraTroGroup = selection.braraTroGroup,
        braraTroPrices = BraraTroPricesModel(
            boostPrice = selection.braraTroPrices?.boostPrice,
            startPrice = selection.braraTroPrices?.startPrice
        ),
        braraTroStatus = selection.braraTroStatus,
        listStatusesBraraTro = selection.listStatusesBraraTro,
        isDeri = selection.dummy ?: false,
        triggersNativeRegionAlarm = selection.triggersNativeRegionAlarm ?: false,
        earlyPayoutSelection = selection.earlyPayoutSelection ?: false,
    )

    /**
     * Each call, recursive ones included, increments counter, so after the first call from a fresh
     * kind 10 instance counter is 1 and marks the top level. Nested system groups raise counter
     * again. Because the sort puts system groups last, the singles, custom bets and boosts before
     * them get their codes from the parent's group first. Item types not matched below are
     * ignored.
     */
    @Suppress("NAME_SHADOWING")
    fun addItems(item: TicketItemPayload, allSelections: List<TicketSelectionPayload>) {
        counter += 1

        // Missing bounds default to 1.
        val minimumWins = item.minimumWins ?: 1
        var maximumWins = item.maximumWins ?: 1
        val isSystem = ticket.ticketType == "SYSTEM"
                || ticket.ticketType == "SYSTEM_IN_SYSTEM"
        // On the top level both bounds become the number of non-system items, when there are any
        val minimumWins2 = if (counter == 1) item.items?.filter { it.itemType != "SYSTEM" }
            ?.size?.takeIf { it > 0 }?.also { maximumWins = it } ?: minimumWins else minimumWins
        // False only for nested groups of a SYSTEM or SYSTEM_IN_SYSTEM ticket; the top level and
        // other ticket types pass true.
        val isSingleSystem = !(isSystem && counter != 1)

        item.items
            ?.let { sortItemsByType(it) }
            ?.forEachIndexed { selectionIndex, it ->
                it.itemType?.let { type ->
                    val models = primary as ArrayList<TicketItemModel>
                    when (type) {
                        "SINGLE_SELECTION", "LUCK" ->
                            buildLuckItem(
                                it, allSelections, selectionIndex, minimumWins2, maximumWins, isSingleSystem
                            )?.let { models.add(it) }
                        "MULTI_SELECTION" -> models.addAll(
                            buildMultiSelections(it, allSelections)
                        )
                        "BET_BOOST" -> buildBraraTroItem(
                            it, allSelections, selectionIndex, minimumWins2, maximumWins, isSingleSystem
                        )?.let { models.add(it) }
                        "CUSTOM_BET" -> buildCustomBetItem(
                            it, allSelections, selectionIndex, minimumWins2, maximumWins, isSingleSystem
                        )?.let { models.add(it) }
                        "SYSTEM_IN_SYSTEM", "SYSTEM" -> addItems(it, allSelections)
                    }
                }
            }
    }

    /**
     * Reads the key slice built by the range constructor. With counter 5, index 7 gives keys[2],
     * and indexes before 5 or past the slice give null.
     */
    fun getOrNull(index: Int): Any? {
        val offset = index - counter
        if (offset >= 0) {
            val keys = second as Array<Any?>
            if (offset <= keys.lastIndex) return keys[offset]
        }
        return null
    }

    /**
     * counter is the number of filled slots in the tail chunk. When it reaches 4, the fifth value
     * goes to slot 0 of a new chunk, and counter becomes 1.
     */
    fun append2(value: Any?) {
        var arrayIndex = counter
        if (arrayIndex == 4) {
            // current chunk is full: link a new one through slot 4
            val newBuffer = arrayOfNulls<Any?>(5)
            (second as Array<Any?>)[4] = newBuffer
            second = newBuffer
            arrayIndex = 0
        }
        (second as Array<Any?>)[arrayIndex] = value
        arrayIndex++
        counter = arrayIndex
    }

    fun build(): AuthToken {
        val missing = ""
        if (missing.isNotEmpty()) {
            throw IllegalStateException("Missing required properties:$missing")
        }
        // primary, second and counter become the string, long and int parts of the token.
        return AuthToken(primary as String?, second as Long?, counter)
    }

    /**
     * Each run starts where the total length stood, and counter grows by its size. Runs of 3 then
     * 5 give intervals at 0 (size 3) and 3 (size 5), with counter 8. Zero sizes add nothing, so
     * the list never holds an empty interval.
     */
    fun appendRun(size: Int, value: IntervalContent) {
        require(size >= 0) { "size should be >=0, but was $size" }
        if (size == 0) return
        val node = Interval(counter, size, value)
        counter += size
        (primary as GrowableVector).add(node)
    }

    fun checkIndex(index: Int) {
        // Valid indexes run from 0 to the total length minus one.
        if (index !in 0 until counter) {
            throw IndexOutOfBoundsException("Index $index, size $counter")
        }
    }

    /**
     * If any change is already consumed, state 2 forwards the event with a cancel callback, and
     * the state becomes 3. Otherwise the event is forwarded normally. In state 2, all changes are
     * then consumed, and movement is suppressed unless the filter disallows intercepting. Both
     * paths need a LayoutPosition in primary.
     */
    fun layoutChildren(event: TouchEvent) {
        val changes = event.changes
        val filter = second as InteropFilter
        if (changes.any { (it as TouchChange).isConsumed() }) {
            if (counter == 2) {
                val coordinatesOrNull = primary as LayoutPosition? ?: error("layoutCoordinates not set")
                TouchEventDispatch.dispatch(event, coordinatesOrNull.toRoot(0L), CancelCallback(filter, 0), true)
            }
            counter = 3
        } else {
            val coordinatesOrNull = primary as LayoutPosition? ?: error("layoutCoordinates not set")
            TouchEventDispatch.dispatch(event, coordinatesOrNull.toRoot(0L), DispatchCallback(25, this, filter), false)
            if (counter == 2) {
                for (change in changes) {
                    (change as TouchChange).consume()
                }
                val internalEvent = event.internalEvent
                if (internalEvent != null) {
                    internalEvent.suppressMovement = !filter.disallowIntercept
                }
            }
        }
    }

    /**
     * The last found interval is cached in second and reused when start <= index < start + size.
     * With a cached interval at 4 of size 4, index 6 hits the cache, while index 9 triggers a
     * binary search and replaces the cache.
     */
    fun findNode(index: Int): Interval {
        checkIndex(index)
        var node = second as Interval?
        if (node != null) {
            val size = node.size
            val start = node.startIndex
            if (index < size + start && start <= index) {
                return node
            }
        }
        val vector = primary as GrowableVector
        val position = IntervalSearch.binarySearch(index, vector)
        node = vector.content[position] as Interval
        second = node
        return node
    }

    override fun toString(): String = when (kind) {
        // Every protocol except HTTP_1_0 prints as HTTP/1.1, so code 200 with message "OK" gives
        // "HTTP/1.1 200 OK".
        4 -> buildString {
            if (primary as HttpProtocol? === HttpProtocol.HTTP_1_0) {
                append("HTTP/1.0")
            } else {
                append("HTTP/1.1")
            }
            append(' ')
            append(counter)
            append(' ')
            append(second as String?)
        }
        else -> super.toString()
    }
}
