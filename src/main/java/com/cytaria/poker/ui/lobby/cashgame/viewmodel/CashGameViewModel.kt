/*
 * Keeps the cash-game lobby state shared by the page and its dialogs; PokerApi calls write their
 * results into LiveData. Rooms from getRooms land in the private rooms LiveData, which the view
 * model observes itself: a success stores fullRoomList and calls updatedRoomList, which filters by
 * game variant and filter flags, sorts, and publishes filteredRoomLiveList. The sort and filter
 * setters only store state, so updatedRoomList must run afterwards for the shown list to change.
 * Tickets in allCashTickets are sorted by updateTickets into sortedCashTicketList. Joining runs
 * reserveRoom first, then sitAtTable or the deficit request.
 */
package com.cytaria.poker.ui.lobby.cashgame.viewmodel

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import com.bluelinelabs.logansquare.LoganSquare
import com.cytaria.poker.data.PokerApi
import com.cytaria.poker.resource.Resource
import com.cytaria.poker.datalayer.entity.lobby.CashGameTicketDetailEntity
import com.cytaria.poker.datalayer.entity.lobby.CashGameTicketEntity
import com.cytaria.poker.datalayer.entity.lobby.PokerRoomBuyInEntity
import com.cytaria.poker.datalayer.entity.lobby.RoomEntity
import com.cytaria.poker.datalayer.entity.lobby.SitAtTableResponse
import com.cytaria.poker.datalayer.entity.profile.DeficitBal
import com.cytaria.poker.utils.helper.SortMode
import com.cytaria.poker.utils.helper.TicketSortMode
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.google.gson.reflect.TypeToken

/** Cash-game lobby state shared by the cash-game page and its dialogs: rooms, filters, sorting, tickets, joining. */
class CashGameViewModel(app: Application) : AndroidViewModel(app) {
    /**
     * The Application context, which lives as long as the view model.
     */
    private val context get() = getApplication<Application>()

    /**
     * The last successful room list, unfiltered; it is null until the first success.
     */
    var fullRoomList: List<RoomEntity>? = null
    private val _filteredRoomLiveList = MutableLiveData<List<RoomEntity>>()
    val filteredRoomLiveList: LiveData<List<RoomEntity>> = _filteredRoomLiveList
    private val rooms = MutableLiveData<Resource<List<RoomEntity>>>()
    /**
     * On an error, the last full list is shown unfiltered, or an empty list if none has arrived
     * yet; any other resource state changes nothing.
     */
    private val roomsObserver = Observer<Resource<List<RoomEntity>>> { r ->
        if (r is Resource.ResourceSuccess) { fullRoomList = r.data; updatedRoomList() }
        else if (r is Resource.Error) _filteredRoomLiveList.value = fullRoomList.orEmpty()
    }
    /**
     * By default the rooms with the most players come first.
     */
    private var sortMode = SortMode.USERS_ONLINE
    var shouldDisplayPrTop = false
    var mGameVariantPosition = 0
    val isFilterApplied = MutableLiveData(false)

    /**
     * Index 0 is the group's all flag: while it is true, every room passes that group, whatever
     * the other flags say.
     */
    private var stakes = BooleanArray(6) { true }          // all, nano, micro, low, mid, high
    private var players = BooleanArray(4) { true }         // all, 9, 6, 2
    private var tableTypes = BooleanArray(3) { true }      // all, rit, evc
    /**
     * When true, only rooms with more than zero players pass.
     */
    private var emptyTable = false

    val buyInEntity = MutableLiveData<Resource<PokerRoomBuyInEntity>>()
    val sitAtTable = MutableLiveData<Resource<SitAtTableResponse>>()
    val deficitBalance = MutableLiveData<Resource<DeficitBal>>()
    var isJoinTableClicked = false
    var reserveRoomData: RoomEntity? = null
    var finalBuyInAmount = 0.0
    val deepLinkRoomId = MutableLiveData<String?>()
    val selectedSectionFromDeeplink = MutableLiveData<String?>()

    /**
     * Filled by getCashGameTickets. updateTickets does not read it; it sorts allCashTickets, which
     * a caller must set first.
     */
    val unSortedCashTicketList = MutableLiveData<Resource<List<CashGameTicketEntity>>>()
    val sortedCashTicketList = MutableLiveData<List<CashGameTicketEntity>>()
    var allCashTickets: List<CashGameTicketEntity> = emptyList()
    /**
     * By default tickets are ordered by validTill, ascending.
     */
    private var ticketSortMode = TicketSortMode.TICKET_DATE_LOW_TO_HIGH
    val selectedCashGameTicket = MutableLiveData<Resource<CashGameTicketDetailEntity>>()
    var cashGameTicketDetailEntity: CashGameTicketDetailEntity? = null

    /**
     * observeForever needs no lifecycle owner, so room responses are handled even while no screen
     * observes; onCleared removes the observer.
     */
    init { rooms.observeForever(roomsObserver) }

    override fun onCleared() = rooms.removeObserver(roomsObserver)

    /**
     * The response is a JSON object whose rooms array becomes the list.
     */
    fun getRooms() = PokerApi.call(context, "poker/v1/cash/rooms", null, rooms) { list(it, "rooms") }

    fun getCashGameTickets() = PokerApi.call(context, "poker/v1/cash/tickets", null, unSortedCashTicketList) { list(it, "tickets") }

    fun getCashGameTicketDetail(ticket: CashGameTicketEntity) =
        PokerApi.call(context, "poker/v1/cash/ticket?id=${ticket.id}", null, selectedCashGameTicket) {
            PokerApi.gson.fromJson(it, CashGameTicketDetailEntity::class.java)
        }

    /**
     * The room is stored first; the buy-in and deficit dialogs read its name from reserveRoomData,
     * and the buy-in range arrives in buyInEntity.
     */
    fun reserveRoom(room: RoomEntity) {
        reserveRoomData = room
        PokerApi.call(context, "poker/v1/cash/reserve", mapOf("room_id" to room.id), buyInEntity) {
            LoganSquare.parse(it, PokerRoomBuyInEntity::class.java)
        }
    }

    /**
     * Posts table_id, amount and topUp; the response goes to the sitAtTable LiveData.
     */
    fun sitAtTable(tableId: String, buyInAmount: Float, topUp: Boolean) =
        PokerApi.call(context, "poker/v1/cash/sit", mapOf("table_id" to tableId, "amount" to buyInAmount, "topUp" to topUp), sitAtTable) {
            PokerApi.gson.fromJson(it, SitAtTableResponse::class.java)
        }

    /**
     * A null room sends a null room_id.
     */
    fun getRoomDeficitBalance(room: RoomEntity?) =
        PokerApi.call(context, "poker/v1/cash/deficit", mapOf("room_id" to room?.id), deficitBalance) {
            LoganSquare.parse(it, DeficitBal::class.java)
        }

    fun openTableFromDeeplink(roomId: String?) { deepLinkRoomId.value = roomId }

    /** A deep link's filters, each one value or a list: {"stakes": ["low", "mid"], "players": "6", "tableType": "rit", "emptyTable": true}. */
    fun applyDeeplinkFilters(filterParam: JsonObject?) {
        // A null object changes nothing.
        filterParam ?: return
        // If a key is missing from the object, its group stays as it was. A present key sets each
        // label's flag to whether that label was named, ignoring case, and then sets the all flag
        // only if every other flag is on. Example: stakes ["Low", "MID"] gives the names low and
        // mid, so the flags become all false, nano false, micro false, low true, mid true, high
        // false.
        fun pick(flags: BooleanArray, key: String, vararg labels: String) = filterParam.get(key)?.let { chosen ->
            val names = (if (chosen.isJsonArray) chosen.asJsonArray.map { it.asString } else listOf(chosen.asString)).map { it.lowercase() }
            // Labels start at index 1 because index 0 is the all flag. A key that names none of
            // the labels clears every flag, and matchesFilters then lets no room through that
            // group.
            labels.forEachIndexed { i, label -> flags[i + 1] = label in names }
            flags[0] = flags.drop(1).all { it }
        }
        pick(stakes, "stakes", "nano", "micro", "low", "mid", "high")
        pick(players, "players", "9", "6", "2")
        pick(tableTypes, "tableType", "rit", "evc")
        // Left unchanged when the key is absent.
        emptyTable = filterParam.get("emptyTable")?.asBoolean ?: emptyTable
        // The filter counts as applied when any group's all flag is off or the empty-table filter
        // is on.
        isFilterApplied.value = !(stakes[0] && players[0] && tableTypes[0]) || emptyTable
        updatedRoomList()
    }

    fun cashGameMode(): String = sortMode.toString()

    /**
     * Stores the mode only; the list is reordered on the next updatedRoomList call.
     */
    fun getSortedRoomList(mode: SortMode) { sortMode = mode }

    fun updateRoomGameVariant(position: Int) {
        mGameVariantPosition = position
        updatedRoomList()
    }

    /** Rebuilds the shown list from the full list: variant, filters, then the sort (practice rooms first if asked). */
    fun updatedRoomList() {
        // Position 0, or any position outside this list, means every variant. For example,
        // position 2 keeps rooms whose gameType is PLO, ignoring case.
        val variant = listOf(null, "NLH", "PLO", "PLO5").getOrNull(mGameVariantPosition)
        val shown = fullRoomList.orEmpty().filter { room ->
            (variant == null || room.gameType.equals(variant, true)) && matchesFilters(room)
        }
        // Kotlin's sortedBy is stable, so rooms with equal keys keep the server's order.
        val sorted = when (sortMode) {
            SortMode.USERS_ONLINE -> shown.sortedByDescending { it.playerCount }
            SortMode.USERS_ONLINE_LOW_TO_HIGH -> shown.sortedBy { it.playerCount }
            SortMode.BLINDS_LOW_TO_HIGH -> shown.sortedBy { it.bigBlind }
            SortMode.BLINDS_HIGH_TO_LOW -> shown.sortedByDescending { it.bigBlind }
            SortMode.BUYIN_LOW_TO_HIGH -> shown.sortedBy { it.minBuyIn }
            SortMode.BUYIN_HIGH_TO_LOW -> shown.sortedByDescending { it.minBuyIn }
        }
        // Sorting a Boolean in descending order puts practice rooms first, and because the sort is
        // stable, each half keeps the order chosen above; a room without kvBuccket counts as not a
        // practice room.
        _filteredRoomLiveList.value =
            if (shouldDisplayPrTop) sorted.sortedByDescending { it.kvBuccket?.isPracticeRoom == true } else sorted
    }

    private fun matchesFilters(room: RoomEntity): Boolean {
        // Stake bands by big blind: up to 2 is nano (1), up to 10 micro (2), up to 50 low (3), up
        // to 200 mid (4), and anything higher is high (5). For example, a big blind of 20 gives 3,
        // which is checked against stakes[3].
        val stake = when {
            room.bigBlind <= 2 -> 1
            room.bigBlind <= 10 -> 2
            room.bigBlind <= 50 -> 3
            room.bigBlind <= 200 -> 4
            else -> 5
        }
        // Rooms with 9, 6 and 2 seats map to 1, 2 and 3; any other seat count gives 0 and passes
        // only when players[0] is on.
        val seats = listOf(9, 6, 2).indexOf(room.seats) + 1
        // A room with neither runItTwiceActive nor isEvc passes the table-type group only through
        // its all flag.
        return (stakes[0] || stakes[stake]) &&
            (players[0] || (seats > 0 && players[seats])) &&
            (tableTypes[0] || (tableTypes[1] && room.runItTwiceActive) || (tableTypes[2] && room.isEvc)) &&
            (!emptyTable || room.playerCount > 0)
    }

    /**
     * Each of these accessors reads or writes one flag. Neither the all flag nor the shown list is
     * recomputed, so callers must call updatedRoomList afterwards.
     */
    fun getStackFilterAll() = stakes[0]
    fun setStackFilterAll(v: Boolean) { stakes[0] = v }
    fun getStackFilterNano() = stakes[1]
    fun setStackFilterNano(v: Boolean) { stakes[1] = v }
    fun getStackFilterMicro() = stakes[2]
    fun setStackFilterMicro(v: Boolean) { stakes[2] = v }
    fun getStackFilterLow() = stakes[3]
    fun setStackFilterLow(v: Boolean) { stakes[3] = v }
    fun getStackFilterMid() = stakes[4]
    fun setStackFilterMid(v: Boolean) { stakes[4] = v }
    fun getStackFilterHigh() = stakes[5]
    fun setStackFilterHigh(v: Boolean) { stakes[5] = v }
    fun getPlayerFilterAll() = players[0]
    fun setPlayerFilterAll(v: Boolean) { players[0] = v }
    fun getPlayer9Filter() = players[1]
    fun setPlayer9Filter(v: Boolean) { players[1] = v }
    fun getPlayer6Filter() = players[2]
    fun setPlayer6Filter(v: Boolean) { players[2] = v }
    fun getPlayer2Filter() = players[3]
    fun setPlayer2Filter(v: Boolean) { players[3] = v }
    fun getTableTypeFilterAll() = tableTypes[0]
    fun setTableTypeFilterAll(v: Boolean) { tableTypes[0] = v }
    fun getRitFilter() = tableTypes[1]
    fun setRitFilter(v: Boolean) { tableTypes[1] = v }
    fun getEvcFilter() = tableTypes[2]
    fun setEvcFilter(v: Boolean) { tableTypes[2] = v }
    fun getEmptyTableFilter() = emptyTable
    fun setEmptyTableFilter(v: Boolean) { emptyTable = v }

    /**
     * The labels line up with the flag indexes, with All first.
     */
    fun getFilterStakes() = names(stakes, "All", "Nano", "Micro", "Low", "Mid", "High")
    fun getFilterMaxPlayers() = names(players, "All", "9", "6", "2")
    fun getTableType() = names(tableTypes, "All", "RIT", "EVC")

    /**
     * With the all flag on, the result is only the first label; otherwise it is the labels of the
     * set flags, joined by commas. For example, stakes off, off, off, on, on, off gives Low,Mid,
     * and no set flags gives an empty string.
     */
    private fun names(flags: BooleanArray, vararg labels: String) =
        if (flags[0]) labels[0] else labels.filterIndexed { i, _ -> i > 0 && flags[i] }.joinToString(",")

    fun sortTickets(mode: TicketSortMode) {
        ticketSortMode = mode
        updateTickets()
    }

    /**
     * Sorts allCashTickets into sortedCashTicketList. The name sorts compare lowercased names, so
     * letter case does not affect the order.
     */
    fun updateTickets() {
        sortedCashTicketList.value = when (ticketSortMode) {
            TicketSortMode.TICKET_NAME_LOW_TO_HIGH -> allCashTickets.sortedBy { it.name.lowercase() }
            TicketSortMode.TICKET_NAME_HIGH_TO_LOW -> allCashTickets.sortedByDescending { it.name.lowercase() }
            TicketSortMode.TICKET_AMOUNT_LOW_TO_HIGH -> allCashTickets.sortedBy { it.total_amount }
            TicketSortMode.TICKET_AMOUNT_HIGH_TO_LOW -> allCashTickets.sortedByDescending { it.total_amount }
            TicketSortMode.TICKET_DATE_LOW_TO_HIGH -> allCashTickets.sortedBy { it.validTill }
            TicketSortMode.TICKET_DATE_HIGH_TO_LOW -> allCashTickets.sortedByDescending { it.validTill }
        }
    }

    /**
     * Parses the array under key in a JSON object; the inline reified type parameter lets the
     * anonymous TypeToken carry the real element type to Gson.
     */
    private inline fun <reified T> list(json: String, key: String): List<T> =
        PokerApi.gson.fromJson(JsonParser.parseString(json).asJsonObject[key], object : TypeToken<List<T>>() {}.type)
}
