/*
 * Builds the lobby's analytics events and hands each one to the host listener held in the client's
 * configuration. Every public method turns its arguments into named property pairs, mostly
 * snake_case and some camelCase. It then calls the private send, which wraps the pairs in a map
 * and forwards them with the event name to onEventTrigger. Nothing is queued or stored, so an
 * event is dropped while no config is held. That is the case before initPoker, or after a blank
 * token cleared the config. Values keep their own types (Boolean, Float, Int, Double, String) and
 * may be null.
 */
package com.cytaria.poker.analytics.event

import com.cytaria.poker.application.Pocket52PokerClient
import com.cytaria.poker.datalayer.entity.lobby.CreatedTable
import com.cytaria.poker.datalayer.entity.lobby.RoomEntity
import com.cytaria.poker.ui.lobby.BetSettingsResponse

/** The lobby's analytics events, handed to the host as IPokerListener.onEventTrigger. */
object PokerEvents {
    /**
     * Spreads the pairs into mapOf, so a later pair with the same key replaces an earlier one;
     * with no pairs the host receives an empty map.
     */
    private fun send(event: String, vararg properties: Pair<String, Any?>) {
        // The ?. calls make this do nothing while config is null, for example before initPoker or
        // after it was called with a blank token.
        Pocket52PokerClient.config?.listener?.onEventTrigger(event, mapOf<String?, Any?>(*properties))
    }

    fun sendClickLobbyNameSelected(lobbyName: String) = send("Lobby Name Selected", "lobby_name" to lobbyName)

    fun sendClickIconWallet(source: String) = send("Icon Wallet Clicked", "source" to source)

    fun sendSettingsOpen() = send("Settings Opened")

    /**
     * screen may be null; it is then sent as a null value under "screen", not left out of the map.
     */
    fun sendDeviceButtonActionEvent(action: String, screen: String?) = send("Device Button Action", "action" to action, "screen" to screen)

    fun sendGameSettingsOpen() = send("Game Settings Opened")

    fun sendBetSettingsOpen(source: String) = send("Bet Settings Opened", "source" to source)

    /**
     * Sends every toggle as a Boolean alongside is_lobby, table_id and product, so each event
     * carries the full set of game settings at once.
     */
    fun sendCashgameGameSettings(
        isLobby: Boolean, source: String, handStrength: Boolean, fourColorDeck: Boolean, gameSounds: Boolean,
        autoMuck: Boolean, autoPostBB: Boolean, playerMessages: Boolean, tableId: String, product: String
    ) = send("Game Settings Changed", "is_lobby" to isLobby, "source" to source, "hand_strength" to handStrength,
        "four_color_deck" to fourColorDeck, "game_sounds" to gameSounds, "auto_muck" to autoMuck,
        "auto_post_bb" to autoPostBB, "player_messages" to playerMessages, "table_id" to tableId, "product" to product)

    /**
     * Each applied setting becomes its own property keyed by its name, so a response named "b2" is
     * sent as "b2" to its value. An empty list sends the event with no properties, and two
     * responses with the same name keep only the last.
     */
    fun sendClickCustomBetApply(applied: List<BetSettingsResponse>) =
        send("Custom Bet Applied", *applied.map { it.name to it.value }.toTypedArray())

    /**
     * Callers that pass no type report a reset with "type" set to "cash".
     */
    fun sendClickResetToDefault(type: String = "cash") = send("Bet Settings Reset", "type" to type)

    /**
     * All four figures are sent as the strings the caller formatted, not as numbers.
     */
    fun sendViewGameSummary(sessionCoins: String, bonusCash: String, currentLevel: String, totalCoins: String) =
        send("Game Summary Viewed", "session_coins" to sessionCoins, "bonus_cash" to bonusCash,
            "current_level" to currentLevel, "total_coins" to totalCoins)

    /**
     * Buy-in limits and ante go out as Float and player counts as Int; the nullable strings are
     * sent as null values when absent.
     */
    fun sendGameStatusEvent(
        tableId: String, gameName: String?, gameCurrency: String?, buyInMin: Float, buyInMax: Float,
        ante: Float, blindLevel: String?, gameType: String, tablePlayers: Int, blindStructure: String?,
        isRealMoney: Boolean, maxPlayer: Int, reBuyEnabled: Boolean, isAutoStart: Boolean
    ) = send("Game Status", "table_id" to tableId, "game_name" to gameName, "game_currency" to gameCurrency,
        "buyin_min" to buyInMin, "buyin_max" to buyInMax, "ante" to ante, "blind_level" to blindLevel,
        "game_type" to gameType, "table_players" to tablePlayers, "blind_structure" to blindStructure,
        "is_real_money" to isRealMoney, "max_player" to maxPlayer, "rebuy_enabled" to reBuyEnabled,
        "is_auto_start" to isAutoStart)

    fun sendViewCashgameListing(gameType: String, product: String) =
        send("Cashgame Listing Viewed", "game_type" to gameType, "product" to product)

    fun sendViewMyTicket(source: String, product: String) = send("My Ticket Viewed", "source" to source, "product" to product)

    fun sendClickCgtDetail(
        id: String, name: String, variants: String, status: String, totalAmount: Float, valueLeft: Float,
        validTill: String, daysLeft: Int, product: String, stakes: String
    ) = send("Cash Ticket Detail Clicked", "id" to id, "name" to name, "variants" to variants, "status" to status,
        "total_amount" to totalAmount, "value_left" to valueLeft, "valid_till" to validTill, "days_left" to daysLeft,
        "product" to product, "stakes" to stakes)

    /**
     * Ids and room fields may be null, and totalReal and bonus are Double? that pass through as
     * null when not given; blinds and buy-in limits go out as Float.
     */
    fun sendCickCashgameDetails(
        id: String?, roomName: String?, gameType: String?, bigBlind: Float, product: String, joinStatus: String,
        isFull: Boolean, seats: Int, tablePlayers: Int, smallBlind: Float, blinds: Float, minBuyIn: Float,
        maxBuyIn: Float, playerCount: Int, totalReal: Double?, bonus: Double?, is_evc: Boolean,
        is_practice_room: Boolean?, bonus_cap: Float, anonymous: Boolean, quickJoin: Boolean
    ) = send("Cashgame Details Clicked", "id" to id, "room_name" to roomName, "game_type" to gameType,
        "big_blind" to bigBlind, "product" to product, "join_status" to joinStatus, "is_full" to isFull, "seats" to seats,
        "table_players" to tablePlayers, "small_blind" to smallBlind, "blinds" to blinds, "min_buyin" to minBuyIn,
        "max_buyin" to maxBuyIn, "player_count" to playerCount, "total_real" to totalReal, "bonus" to bonus,
        "is_evc" to is_evc, "is_practice_room" to is_practice_room, "bonus_cap" to bonus_cap,
        "anonymous" to anonymous, "quick_join" to quickJoin)

    /**
     * Carries the buy-in together with the table's limits and wallet split, so buyin_amount can be
     * compared with min_buyin and max_buyin; run_it_twice_active, is_evc and is_auto_buyin are
     * Booleans.
     */
    fun sendClickBuyInSuccess(
        id: String?, roomName: String?, tableName: String, gameType: String?, bigBlind: Float, buyInAmount: Float,
        product: String, seats: Int, playerCount: Int, smallBlind: Float, blinds: Float, runItTwice_active: Boolean,
        totalReal: Double?, bonus: Double?, min_buyin: Float, max_buyin: Float, max_players: Int,
        no_of_player_available: Int, first_game_played: Boolean, original_buyin_amount: Float, is_evc: Boolean,
        is_auto_buyin: Boolean, flow: String
    ) = send("Buy In Success Clicked", "id" to id, "room_name" to roomName, "table_name" to tableName,
        "game_type" to gameType, "big_blind" to bigBlind, "buyin_amount" to buyInAmount, "product" to product,
        "seats" to seats, "player_count" to playerCount, "small_blind" to smallBlind, "blinds" to blinds,
        "run_it_twice_active" to runItTwice_active, "total_real" to totalReal, "bonus" to bonus, "min_buyin" to min_buyin,
        "max_buyin" to max_buyin, "max_players" to max_players, "no_of_player_available" to no_of_player_available,
        "first_game_played" to first_game_played, "original_buyin_amount" to original_buyin_amount,
        "is_evc" to is_evc, "is_auto_buyin" to is_auto_buyin, "flow" to flow)

    /**
     * room may be null; room_id and room_name are then both sent as null while the other
     * properties still go out.
     */
    fun cashGameBuyInStatusLobby(
        room: RoomEntity?, tableId: String?, tableName: String?, buyInAmount: Double, totalReal: Double?, bonus: Double?,
        status: String
    ) = send("Cashgame Buy In Status", "room_id" to room?.id, "room_name" to room?.roomName, "table_id" to tableId,
        "table_name" to tableName, "buyin_amount" to buyInAmount, "total_real" to totalReal, "bonus" to bonus,
        "status" to status)

    fun sendFirstGamePlayed() = send("First Game Played")

    /**
     * max_players, stakes and table_type are sent as the caller's strings; empty_table is a
     * Boolean.
     */
    fun sendSelectedCashGameFilterApply(maxPlayers: String, stakes: String, tableType: String, emptyTable: Boolean) =
        send("Cashgame Filter Applied", "max_players" to maxPlayers, "stakes" to stakes, "table_type" to tableType,
            "empty_table" to emptyTable)

    /**
     * Reads table_id and name from the created table; the blinds, seats, run-it-twice flag and
     * stakes come from the caller.
     */
    fun sendCreateTableSuccess(
        table: CreatedTable, smallBlind: Float, bigBlind: Float, seats: Int, rit: Boolean, gameType: String, stakes: String
    ) = send("Private Table Created", "table_id" to table.table_id, "table_name" to table.name, "small_blind" to smallBlind,
        "big_blind" to bigBlind, "seats" to seats, "rit" to rit, "game_type" to gameType, "stakes" to stakes)

    /**
     * Of the arguments, only tournamentId, buyInAmount, walletType, satelliteIndicator, mftStatus
     * and mttType are put into the event, under camelCase keys.
     */
    fun sendTournamentRegisterSuccess(
        tournamentId: Any?, tournamentName: Any?, gameType: Any?, entryType: Any?, ticktEntryType: Any?, tournamentTime: Any?,
        numberOfPrize: Any?, prizeAmount: Any?, registrationFee: Any?, buyInAmount: Any?, isTicktActive: Any?,
        bonusCashBalance: Any?, realCashBalance: Any?, tournamentStage: Any?, lateRegisterDuration: Any?, totalRegistered: Any?,
        registrationLimit: Any?, rebuyIndicator: Any?, reEntryCount: Any?, avgStack: Any?, blindLevelRoundNum: Any?,
        maxPlayer: Any?, addOnIndicator: Any?, satelliteIndicator: Any?, walletType: Any?, currentBuyInAmount: Any?,
        ticketType: Any?, tournamentStageStatus: Any?, currentBlindLevel: Any?, mftStatus: Any?, qualifyingLevel: Any?,
        mttType: Any?, sctNavigationfromScreen: Any?, pageNameScreenName: Any?
    ) = send("Tournament Register Success", "tournamentId" to tournamentId, "buyInAmount" to buyInAmount,
        "walletType" to walletType, "satelliteIndicator" to satelliteIndicator, "mftStatus" to mftStatus, "mttType" to mttType)

    /**
     * Sends only tournamentId, tournamentStage and satelliteIndicator from the arguments.
     */
    fun sendTournamentObserveSuccess(
        tournamentId: Any?, tournamentName: Any?, currencyType: Any?, typeOfTournament: Any?, tournamentStage: Any?,
        blindLevel: Any?, tournamentTime: Any?, numberOfPrize: Any?, prizeAmount: Any?, registrationFee: Any?, ticktEntry: Any?,
        lateRegisterDuration: Any?, totalRegistered: Any?, registrationLimit: Any?, rebuyIndicator: Any?, avgStack: Any?,
        blindLevelRoundNum: Any?, maxPlayer: Any?, addOnIndicator: Any?, satelliteIndicator: Any?, mftStatus: Any?, qualifyingLevel: Any?
    ) = send("Tournament Observe Success", "tournamentId" to tournamentId, "tournamentStage" to tournamentStage,
        "satelliteIndicator" to satelliteIndicator)

    /**
     * Takes the id from the second argument, so callers must pass at least two values; fewer throw
     * ArrayIndexOutOfBoundsException.
     */
    fun sendClickMttLobbyOpen(vararg values: Any?) = send("MTT Lobby Open", "tournamentId" to values[1])

    /**
     * Reads the sixth argument (index 5) as walletType; fewer than six values throw
     * ArrayIndexOutOfBoundsException.
     */
    fun sendSNGRegisterSuccess(vararg values: Any?) = send("SNG Register Success", "walletType" to values[5])

    /**
     * Sends the sixth argument as "registered", so it needs at least six values in the same way.
     */
    fun sendSNGObserveSuccess(vararg values: Any?) = send("SNG Observe Success", "registered" to values[5])

    /**
     * Every filter may be null and is then sent as a null value.
     */
    fun sendSelectedTournamentFilterApply(speed: String?, buyIn: String?, tournamentType: String?, status: String?) =
        send("Tournament Filter Applied", "speed" to speed, "buy_in" to buyIn, "tournament_type" to tournamentType, "status" to status)
}
