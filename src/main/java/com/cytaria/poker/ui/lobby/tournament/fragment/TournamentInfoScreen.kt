/*
 * Shows the information panel of a tournament lobby in one of two layouts, sit-and-go or
 * multi-table, chosen by a boolean argument read in onCreateView. Once the view exists,
 * onViewCreated fetches both activity-scoped view models, wires the blind-structure and rules
 * buttons to navigation, sends a lobby-open analytics event for single-flight MTTs, and then
 * starts observing lobby data. Each emitted TournamentLobbyData goes through update, which fills
 * the shared text fields and then hands off to a timer routine for the current mode. The MTT timer
 * routine keeps the last applied state string in mPreviousTournamentTimerState and skips redrawing
 * while that string is unchanged, so the field must be reset whenever a fresh view is built.
 */
package com.cytaria.poker.ui.lobby.tournament.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.observe
import androidx.navigation.fragment.findNavController
import com.cytaria.poker.R
import com.cytaria.poker.analytics.event.PokerEvents
import com.cytaria.poker.databinding.PkrSngInfoLayoutBinding
import com.cytaria.poker.databinding.PkrTournamentInfoLayoutBinding
import com.cytaria.poker.datalayer.entity.lobby.TournamentLobbyData
import com.cytaria.poker.formatter.CurrencyFormatter
import com.cytaria.poker.table.helper.NumberFormatter
import com.cytaria.poker.ui.customview.timertextview.TimerTextView
import com.cytaria.poker.ui.extensions.applyButtonBackground
import com.cytaria.poker.ui.extensions.applyGradientBackground
import com.cytaria.poker.ui.extensions.applyTextStyle
import com.cytaria.poker.ui.extensions.getGameTheme
import com.cytaria.poker.ui.extensions.getImages
import com.cytaria.poker.ui.extensions.getTournamentLobbyTheme
import com.cytaria.poker.ui.lobby.sitAndGo.fragments.SNGLobbyScreenDirections
import com.cytaria.poker.ui.lobby.sitAndGo.viewmodel.SNGViewModel
import com.cytaria.poker.ui.lobby.tournament.viewmodel.TournamentViewModel
import com.cytaria.poker.ui.theme.ButtonBackground
import com.cytaria.poker.utils.helper.GameTypeFormatter
import com.cytaria.poker.utils.log.P52Log
import java.text.SimpleDateFormat
import java.util.Date
import java.util.TimeZone

/**
 * A Fragment whose isSNG flag decides the layout, which view model is read and which timer view is
 * used. The flag must be set from the arguments before getRootView runs.
 */
class TournamentInfoScreen : Fragment() {

    /**
     * Set in onViewCreated from the host activity's ViewModelProvider, so it is shared with other
     * fragments of that activity. Reading it earlier throws because it is lateinit.
     */
    internal lateinit var mttViewModel : TournamentViewModel
    /**
     * Fetched in onViewCreated in both modes, but only the SNG paths read it.
     */
    private lateinit var sngViewModel : SNGViewModel

    private val TAG = TournamentInfoScreen::class.java.canonicalName
    /**
     * Defaults to false, so a fragment created without arguments shows the MTT layout.
     */
    private var isSNG = false
    /**
     * Resolved lazily on the first button click, when the fragment sits inside a navigation host.
     * findNavController throws if no host is found.
     */
    private val navController by lazy { findNavController() }

    /**
     * Last MTT state string for which the timer, action button and date texts were drawn. The
     * empty string means nothing has been drawn for this view yet.
     */
    private var mPreviousTournamentTimerState = ""
    /**
     * Last max-players text shown: "No Limit" for flight type mfp, otherwise the lobby's
     * maxPlayers as text. It stays null until update reaches its last lines.
     */
    private var mMaxPlayers : String? = null

    internal var mEventSend = false


    companion object {
        /**
         * Use this factory method to create a new instance of
         * this fragment using the provided parameters.
         *
         * @return A new instance of fragment TournamentInfoScreen.
         */
        @JvmStatic
        fun newInstance(isSng: Boolean): Fragment {
            val fragment =
                TournamentInfoScreen()

            // This key must match the one read in onCreateView. A different key leaves isSNG false
            // there.
            val args = Bundle()
            args.putBoolean("key_is_sng", isSng)
            fragment.arguments = args

            return fragment
        }
    }

    /**
     * Returns the two-digit day of the month at a fixed offset of five and a half hours ahead of
     * GMT, whatever the device's zone is. For example, a date at 20:00 GMT on the 3rd prints 04.
     * Each call builds a new SimpleDateFormat, so no formatter is shared between calls.
     */
    private fun getDateDuration(date: Date) : String {
        val formatter = SimpleDateFormat("dd")
        formatter.timeZone = TimeZone.getTimeZone("GMT+5:30")
        val value = formatter.format(date)
        P52Log.d(TAG, value)
        return value
    }

    /**
     * Uses the same fixed offset as getDateDuration but returns the short month name in the
     * default locale. A time late on the last day of a month in GMT can therefore already show the
     * next month.
     */
    private fun getMonthDuration(date: Date) : String {
        val formatter = SimpleDateFormat("MMM")
        formatter.timeZone = TimeZone.getTimeZone("GMT+5:30")
        val value = formatter.format(date)
        P52Log.d(TAG, value)
        return value
    }

    /**
     * Returns a 12-hour time with minutes and an AM/PM marker at the same fixed offset. For
     * example, 09:00 GMT becomes 02:30 PM.
     */
    private fun getTimeDuration(date: Date) : String {
        val formatter = SimpleDateFormat("hh:mm a")
        formatter.timeZone = TimeZone.getTimeZone("GMT+5:30")
        val value = formatter.format(date)
        P52Log.d(TAG, value)
        return value
    }

    /**
     * Must run after onViewCreated has assigned the view models and while viewLifecycleOwner
     * exists. The observers are bound to the view lifecycle, so they stop when the view is
     * destroyed. In SNG mode only the SNG entity is observed; in MTT mode two sources feed update.
     */
    fun initObserver() {
        if (isSNG) {
            sngViewModel.getTournamentEntity().observe(viewLifecycleOwner) {
                update(it)
            }
        } else {
            mttViewModel.getTournamentEntity().observe(viewLifecycleOwner) {
                update(it)
            }
            // A change in multi-flight details carries no lobby data of its own, so the latest
            // tournament entity is rendered again to pick up the multi-flight labels. If no entity
            // has been posted yet, nothing happens.
            mttViewModel.getMultiFlightDetails().observe(viewLifecycleOwner) {
                mttViewModel.getTournamentEntity().value?.let { lobbyData -> update(lobbyData) }
            }
        }
    }

    /**
     * Inflates the layout that matches isSNG through data binding and sets its theme and image
     * variables before returning the root. The MTT layout takes the tournament lobby theme; the
     * SNG layout takes the game theme plus two player images. Any image lookup that yields null is
     * passed on as null.
     */
    private fun getRootView(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): View {
        val view : View
        if (!isSNG) {
            val binding = DataBindingUtil.inflate<PkrTournamentInfoLayoutBinding>(
                inflater,
                R.layout.pkr_tournament_info_layout,
                container,
                false
            ).apply {
                theme = getTournamentLobbyTheme()
                assets = getImages()?.poker_rupee_coin
                assetsPrize = getImages()?.poker_prizepool
            }
            view = binding.root
        } else {
            val binding = DataBindingUtil.inflate<PkrSngInfoLayoutBinding>(
                inflater,
                R.layout.pkr_sng_info_layout,
                container,
                false
            ).apply {
                theme = getGameTheme()
                assets = getImages()?.poker_rupee_coin
                assetsPrize = getImages()?.poker_prizepool
                assetsPlayerSmall = getImages()?.sl_player_small
                assetsPlayerLarge = getImages()?.sl_player_large
            }
            view = binding.root
        }
        return view
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // isSNG must be read here, before inflation, because getRootView and every later method
        // branch on it. With no arguments the earlier value, false, stays.
        arguments?.let { isSNG = it.getBoolean("key_is_sng") }
        return getRootView(inflater, container)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Both view models come from the activity scope, so this screen sees the same instances as
        // the screens that filled them. They must exist before the button listeners and
        // initObserver run.
        sngViewModel = ViewModelProvider(requireActivity()).get(SNGViewModel::class.java)
        mttViewModel = ViewModelProvider(requireActivity()).get(TournamentViewModel::class.java)
        // A new view shows none of the MTT timer texts yet, so they are redrawn whatever the state.
        mPreviousTournamentTimerState = ""
        if (isSNG) {

            // Both modes wire the same two view ids but navigate through different generated
            // direction classes. The last argument of the rules action is true for SNG and false
            // for MTT.
            requireView().findViewById<Button>(R.id.btn_blind).setOnClickListener {
                navController.navigate(
                    SNGLobbyScreenDirections.actionMttLobbyScreenToBlindStructurePopupScreen()
                )
            }

            requireView().findViewById<Button>(R.id.btnRules).setOnClickListener {
                // The re-entries text is read when the button is clicked, not when the listener is
                // set. The dialog therefore receives whatever update last wrote there.
                navController.navigate(
                    SNGLobbyScreenDirections.actionMttLobbyScreenToTournamentRulesDialog(
                        requireView().findViewById<TextView>(R.id.textTournamentReEntriesValue).text.toString(),
                        true
                    )
                )
            }
        }else{
            // The MTT listeners use the MTT lobby's generated directions, with the same action
            // names as the SNG branch.
            requireView().findViewById<Button>(R.id.btn_blind).setOnClickListener {
                navController.navigate(
                    MttLobbyScreenDirections.actionMttLobbyScreenToBlindStructurePopupScreen()
                )
            }

            requireView().findViewById<Button>(R.id.btnRules).setOnClickListener {
                navController.navigate(
                    MttLobbyScreenDirections.actionMttLobbyScreenToTournamentRulesDialog(
                        requireView().findViewById<TextView>(R.id.textTournamentReEntriesValue).text.toString(),
                        false
                    )
                )
            }
        }


        // The lobby-open analytics event is sent once per view creation, and only for MTT lobbies
        // that are not multi-flight. The flight type maps "msp" to "Starting flight", "mfp" to
        // "Final Phase" and anything else to an empty label. The qualifying level is null when no
        // multi-flight details are loaded.
        if (!isSNG && !mttViewModel.isMultiFlight()) {
                PokerEvents.sendClickMttLobbyOpen("",
            mttViewModel.tournamentGameEntity.id,
            mttViewModel.tournamentGameEntity.nm,
            mttViewModel.tournamentGameEntity.category,
            mttViewModel.tournamentGameEntity.gt,
            mttViewModel.tournamentGameEntity.startTime,
            mttViewModel.tournamentGameEntity.buyIn,
            mttViewModel.tournamentGameEntity.guaranteedPrize,
            if (mttViewModel.tournamentGameEntity.flightType.equals("msp")) "Starting flight"
            else if (mttViewModel.tournamentGameEntity.flightType.equals("mfp")) "Final Phase" else "",
            mttViewModel.multiFlightDetails.value?.getQualifyingLevel())
        }

        // Observers are attached last, so the first emitted value finds the listeners already set
        // and the timer state already reset.
        initObserver()
    }

    /**
     * Renders one lobby snapshot into the views. Everything runs inside one try block. The first
     * exception, for example from an empty blinds list or a view id missing from the current
     * layout, stops the rest of the method and is only printed. Fields before that point keep
     * their new values and later ones keep their old values. Starting stack, seats and buy-in are
     * read from the view model's game entity; the other fields come from lobbyData.
     */
    internal fun update(lobbyData: TournamentLobbyData) {
        try {
            val tournamentDetails = lobbyData.tournamentGameEntity
            val tournamentData = lobbyData.tournamentLobbyStateEntity
            val tournamentBlinds = lobbyData.tournamentGameStateBlindsEntity
            // Copies the lobby state id onto this snapshot's game entity before any other field is
            // read.
            tournamentDetails.setId(tournamentData.id)

            // A flight type of "mfp" shows "--" instead of a starting stack. Otherwise the stack
            // comes from the game entity of the active mode's view model.
            requireView().findViewById<TextView>(R.id.textTournamentStartingStackValue).text = if (tournamentDetails.flightType == "mfp") "--"
                else NumberFormatter.format(if (isSNG) sngViewModel.getTournamentGameEntity().startingStack else mttViewModel.tournamentGameEntity.startingStack).toString()

            requireView().findViewById<TextView>(R.id.seatsText).text = if (isSNG) sngViewModel.getTournamentGameEntity().maxSeats.toString() else mttViewModel.tournamentGameEntity.maxSeats.toString()
            // The buy-in is the CurrencyFormatter output, prefixed with a fixed currency sign and
            // a space.
            requireView().findViewById<TextView>(R.id.textTournamentBuyInValue).text = if (isSNG) "\u20B9 ${CurrencyFormatter.format(sngViewModel.getTournamentGameEntity().buyIn)}"
                else "\u20B9 ${CurrencyFormatter.format(mttViewModel.tournamentGameEntity.buyIn)}"

            // Only the first blind level is shown, as small/big through NumberFormatter, so small
            // 10 and big 20 appear as their formatted values joined by a slash. A null blinds list
            // skips this block, while an empty one throws and ends update early.
            if (tournamentBlinds?.blinds != null) {
                requireView().findViewById<TextView>(R.id.textTournamentStartingLevelValue).text =
                    "${NumberFormatter.format(tournamentBlinds.blinds.get(0)!!.smallBlind.toFloat())}/${NumberFormatter.format(
                        tournamentBlinds.blinds.get(0)!!.bigBlind.toFloat())}"

                // In SNG mode the same starting-level text is also stored on the SNG game entity
                // through setStartingLevel.
                if (isSNG) {
                    sngViewModel.getTournamentGameEntity().setStartingLevel(
                        "${NumberFormatter.format(tournamentBlinds.blinds.get(0)!!.smallBlind.toFloat())}/${NumberFormatter.format(
                            tournamentBlinds.blinds.get(0)!!.bigBlind.toFloat())}"
                    )

                }
            }

            val tournamentName = "${tournamentData.blind.level} (${tournamentData.blind.smallBlind}/${tournamentData.blind.bigBlind})"

            // The prize pool goes through NumberFormatter, unlike the buy-in, which goes through
            // CurrencyFormatter.
            requireView().findViewById<TextView>(R.id.textTournamentPrizePoolValue).text =
                "\u20B9 ${NumberFormatter.format(tournamentData.prizePool)}"
            // Shown as active over registered, for example 87/120 when 87 of 120 registered
            // entrants are still active.
            requireView().findViewById<TextView>(R.id.textTournamentEntriesValue).text = "${tournamentData.activePlayers}/${tournamentData.registeredPlayers}"

            // Nothing in this block runs when entry or its type is null, or when the type matches
            // none of the four cases. The entry views then keep whatever an earlier update set.
            tournamentData.entry?.let { entry ->
                entry.type?.let {
                    when (it) {
                        "re_buy_add_on" -> {
                            requireView().findViewById<TextView>(R.id.entryText).text = "R+A"
                            requireView().findViewById<TextView>(R.id.entryFullText).text = "Re-Buy+Add-On"
                            requireView().findViewById<TextView>(R.id.textTournamentReEntriesValue).text = "Not Allowed"
                            requireView().findViewById<TextView>(R.id.textTournamentReBuysValue).text = "${entry.config.reBuyTimes} times, threshold ${entry.config.reBuyThreshold} chips"
                            requireView().findViewById<TextView>(R.id.textTournamentAddOnsValue).text = "${entry.config.addOnChips} chips for ${entry.config.addOnCost}"
                            requireView().findViewById<TextView>(R.id.textTournamentTotalReBuys).text = "Total Re-Buys"
                            requireView().findViewById<TextView>(R.id.textTournamentTotalAddOns).text = "Total Add-Ons"
                            requireView().findViewById<TextView>(R.id.textTournamentTotalReBuysValue).text = "${tournamentData.totalReBuys}"
                            requireView().findViewById<TextView>(R.id.textTournamentTotalAddOnsValue).text = "${tournamentData.totalAddOns}"

                        }
                        "freeze_out" -> {
                            requireView().findViewById<TextView>(R.id.entryText).text = "FO"
                            requireView().findViewById<TextView>(R.id.entryFullText).text = "Freeze-Out"
                            requireView().findViewById<TextView>(R.id.textTournamentReEntriesValue).text = "Not Allowed"
                            requireView().findViewById<TextView>(R.id.textTournamentReBuysValue).text = "Not Allowed"
                            requireView().findViewById<TextView>(R.id.textTournamentAddOnsValue).text = "Not Allowed"
                            requireView().findViewById<TextView>(R.id.textTournamentTotalAddOns).visibility = View.GONE
                            requireView().findViewById<TextView>(R.id.textTournamentTotalReBuys).visibility = View.GONE
                            requireView().findViewById<TextView>(R.id.textTournamentTotalReBuysValue).visibility = View.GONE
                            requireView().findViewById<TextView>(R.id.textTournamentTotalAddOnsValue).visibility = View.GONE
                        }
                        "re_buy" -> {
                            requireView().findViewById<TextView>(R.id.entryText).text = "RB"
                            requireView().findViewById<TextView>(R.id.entryFullText).text = "Re-Buy"
                            requireView().findViewById<TextView>(R.id.textTournamentReEntriesValue).text = "Not Allowed"
                            requireView().findViewById<TextView>(R.id.textTournamentReBuysValue).text = "${entry.config.allowedTimes} times, threshold ${entry.config.threshold} chips"
                            requireView().findViewById<TextView>(R.id.textTournamentAddOnsValue).text = "Not Allowed"
                            requireView().findViewById<TextView>(R.id.textTournamentTotalReBuys).text = "Total Re-Buys"
                            requireView().findViewById<TextView>(R.id.textTournamentTotalReBuysValue).text = "${tournamentData.totalReBuys}"
                            requireView().findViewById<TextView>(R.id.textTournamentTotalAddOns).text = "Late Reg."
                            // SNG durations are in seconds, MTT durations in milliseconds
                            val remainingTimeLateRegistration = tournamentDetails.lateRegDuration  / (if (isSNG) 60 else 60000)
                            // For example, an MTT lateRegDuration of 1,800,000 divided by 60000,
                            // or an SNG value of 1800 divided by 60, both show "For 30 mins".
                            requireView().findViewById<TextView>(R.id.textTournamentTotalAddOnsValue).text = "For $remainingTimeLateRegistration mins"

                        }
                        "re_entry" -> {
                            requireView().findViewById<TextView>(R.id.entryText).text = "RE"
                            requireView().findViewById<TextView>(R.id.entryFullText).text = "Re-Entry"

                            // An allowedTimes of -1 shows "Unlimited"; any other value is shown as
                            // a count, so 3 gives "3 times".
                            if (entry.config.allowedTimes == -1) {
                                requireView().findViewById<TextView>(R.id.textTournamentReEntriesValue).text = "Unlimited"
                            } else {
                                requireView().findViewById<TextView>(R.id.textTournamentReEntriesValue).text = "${ entry.config.allowedTimes} times"
                            }
                            requireView().findViewById<TextView>(R.id.textTournamentReBuysValue).text = "Not Allowed"
                            requireView().findViewById<TextView>(R.id.textTournamentAddOnsValue).text = "Not Allowed"
                            requireView().findViewById<TextView>(R.id.textTournamentTotalReBuys).text = "Total Re-Entries"
                            requireView().findViewById<TextView>(R.id.textTournamentTotalAddOns).text = "Late Reg."
                            requireView().findViewById<TextView>(R.id.textTournamentTotalReBuysValue).text = "${tournamentData.totalReEntries}"

                            // This uses the same conversion as the re-buy case: the divisor
                            // depends on the mode because the two durations are in different
                            // units.
                            val remainingTimeLateRegistration = tournamentDetails.lateRegDuration  / (if (isSNG) 60 else 60000)
                            requireView().findViewById<TextView>(R.id.textTournamentTotalAddOnsValue).text = "For $remainingTimeLateRegistration mins"
                        }
                    }
                }

            }

            // This runs after the entry switch, so for a multi-flight MTT the MF label and its
            // text style replace whatever the entry type wrote. The rule rows filled above stay as
            // they are.
            if (!isSNG && mttViewModel.isMultiFlight()) {
                requireView().findViewById<TextView>(R.id.entryText).text = "MF"
                requireView().findViewById<TextView>(R.id.entryText).applyTextStyle(
                    getTournamentLobbyTheme()?.tInfoScreenTheme?.tournamentTypeTheme?.mftTextStyle
                )
                requireView().findViewById<TextView>(R.id.entryFullText).text = "Multi-Flight"
            }
            // Maps the speed code to a short label and a full label. A null or unknown code leaves
            // both views unchanged.
            tournamentDetails.speed?.let {
                when (it) {
                    "turbo" -> {
                        requireView().findViewById<TextView>(R.id.speedText).text = "T"
                        requireView().findViewById<TextView>(R.id.speedFullText).text = "Turbo"
                    }
                    "regular" -> {
                        requireView().findViewById<TextView>(R.id.speedText).text = "R"
                        requireView().findViewById<TextView>(R.id.speedFullText).text = "Regular"
                    }
                    "hyper" -> {
                        requireView().findViewById<TextView>(R.id.speedText).text = "H"
                        requireView().findViewById<TextView>(R.id.speedFullText).text = "Hyper"
                    }
                    "hyper_turbo" -> {
                        requireView().findViewById<TextView>(R.id.speedText).text = "HT"
                        requireView().findViewById<TextView>(R.id.speedFullText).text = "Hyper-Turbo"
                    }
                    "slow" -> {
                        requireView().findViewById<TextView>(R.id.speedText).text = "S"
                        requireView().findViewById<TextView>(R.id.speedFullText).text = "Slow"
                    }
                    "normal" -> {
                        requireView().findViewById<TextView>(R.id.speedText).text = "N"
                        requireView().findViewById<TextView>(R.id.speedFullText).text = "Normal"
                    }
                }
            }
            // The seats text is written again here in the "N-MAX" form from this snapshot's game
            // entity. An 8-seat table therefore ends as 8-MAX, replacing the plain count written
            // near the top.
            requireView().findViewById<TextView>(R.id.seatsText).text = "${tournamentDetails.maxSeats}-MAX"
            requireView().findViewById<TextView>(R.id.seatsFullText).text = "${tournamentDetails.maxSeats} Seats Table"
            // GameTypeFormatter supplies the full and short names for the game type code gt.
            requireView().findViewById<TextView>(R.id.gameTypeFullText).text = GameTypeFormatter.getFullName(tournamentDetails.gt)
            requireView().findViewById<TextView>(R.id.gameTypeText).text = GameTypeFormatter.getShortName(tournamentDetails.gt)

            // The timer section differs by mode: SNG redraws on every update, while MTT redraws
            // only when the state string changes.
            if (isSNG) {
                updateSNGTextTournamentTime(lobbyData)

            } else {
                updateTextTournamentTime(lobbyData)
            }

            requireView().findViewById<TextView>(R.id.uniqueValue).text = "${tournamentData.uniquePlayers}"
            // minMaxEntries shows the minimum, two spaces, a dash, two spaces, then the maximum.
            // For example, "2  -  500", or "2  -  No Limit" for flight type mfp.
            mMaxPlayers = if (tournamentDetails.flightType == "mfp") "No Limit" else "${tournamentData.maxPlayers}"
            requireView().findViewById<TextView>(R.id.minMaxEntriesValue).text = "${tournamentData.minPlayers}  -  " + mMaxPlayers
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Redraws the SNG timer area, the action button theme and the registered count on every call,
     * with no state caching. Each state picks a description, a timer mode and end time, a gradient
     * for the timer container and a button theme. The action button is looked up in the activity's
     * view hierarchy, not in this fragment's view. A null state only hides the players-needed
     * image and updates the count.
     */
    private fun updateSNGTextTournamentTime(lobbyData: TournamentLobbyData) {
        val tournamentDetails = lobbyData.tournamentGameEntity
        val tournamentData = lobbyData.tournamentLobbyStateEntity
        val currentTournamentState = tournamentDetails.state
        P52Log.d(TAG, "updateTextTournamentTime, state: $currentTournamentState Previous State: $mPreviousTournamentTimerState")

        // Hidden first so that every state except registering leaves it hidden; the registering
        // branch shows it again.
        requireView().findViewById<ImageView>(R.id.playersNeededImg).visibility = View.GONE
        if (currentTournamentState != null) {
            val buttonTheme : ButtonBackground?
            val button: Button?
            when (currentTournamentState) {
                "completed" -> {
                    requireView().findViewById<TextView>(R.id.tournamentStateDescription).setText("Tournament Completed : ")
                    // The completed, canceled and aborted states put the timer in START mode with
                    // the current clock as its end time.
                    requireView().findViewById<TimerTextView>(R.id.sngTournamentTime).setMode(TimerTextView.MODE.START)
                    requireView().findViewById<TimerTextView>(R.id.sngTournamentTime).setEndTime(System.currentTimeMillis())
                    requireView().findViewById<ConstraintLayout>(R.id.timerView).applyGradientBackground(
                        getTournamentLobbyTheme()?.tInfoScreenTheme?.startInTimeTheme?.normalBg, resources.getDimension(
                            R.dimen.dimen_4
                        )
                    )

                    button = activity?.findViewById<Button>(R.id.textTournamentAction)
                    buttonTheme = getTournamentLobbyTheme()?.observeButtonTheme
                }

                "late_registration" -> {
                    requireView().findViewById<TimerTextView>(R.id.sngTournamentTime).visibility = View.VISIBLE
                    requireView().findViewById<TimerTextView>(R.id.sngTournamentTime).setMode(TimerTextView.MODE.START)
                    requireView().findViewById<TextView>(R.id.sngStartText).visibility = View.GONE
                    requireView().findViewById<ImageView>(R.id.playersNeededImg).visibility = View.GONE
                    // The SNG late-registration end time is divided by one million and truncated
                    // to a Long before it reaches the timer. For example, 5,000,000,000 becomes
                    // 5000.
                    val difference = tournamentData.lateRegEndTime / 1e6
                    requireView().findViewById<TimerTextView>(R.id.sngTournamentTime).setEndTime(difference.toLong())
                    requireView().findViewById<TextView>(R.id.tournamentStateDescription)
                        .setText("Late Registration Ends In : ")
                    // Late registration gets its own gradient and button theme. Completed,
                    // running, canceled and aborted use the normal gradient and the observe theme.
                    requireView().findViewById<ConstraintLayout>(R.id.timerView).applyGradientBackground(
                        getTournamentLobbyTheme()?.tInfoScreenTheme?.startInTimeTheme?.lateRegBg, resources.getDimension(
                            R.dimen.dimen_4
                        )
                    )
                    button = activity?.findViewById<Button>(R.id.textTournamentAction)
                    buttonTheme = getTournamentLobbyTheme()?.lateRegButtonTheme
                }

                "running" -> {
                    requireView().findViewById<TextView>(R.id.tournamentStateDescription)
                        .setText("Tournament Running For : ")
                    requireView().findViewById<TimerTextView>(R.id.sngTournamentTime).visibility = View.VISIBLE
                    requireView().findViewById<TextView>(R.id.sngStartText).visibility = View.GONE
                    requireView().findViewById<TimerTextView>(R.id.sngTournamentTime).setMode(TimerTextView.MODE.RUNNING)
                    // RUNNING mode takes the start time as its reference, scaled down by one
                    // million in the same way.
                    val difference = tournamentData.startTime / 1e6
                    requireView().findViewById<TimerTextView>(R.id.sngTournamentTime).setEndTime(difference.toLong())
                    requireView().findViewById<ConstraintLayout>(R.id.timerView).applyGradientBackground(
                        getTournamentLobbyTheme()?.tInfoScreenTheme?.startInTimeTheme?.normalBg, resources.getDimension(
                            R.dimen.dimen_4
                        )
                    )

                    button = activity?.findViewById<Button>(R.id.textTournamentAction)
                    buttonTheme = getTournamentLobbyTheme()?.observeButtonTheme
                }

                "canceled" -> {
                    requireView().findViewById<TextView>(R.id.tournamentStateDescription)
                        .setText("Tournament Cancelled :")
                    requireView().findViewById<TimerTextView>(R.id.sngTournamentTime).setMode(TimerTextView.MODE.START)
                    requireView().findViewById<TimerTextView>(R.id.sngTournamentTime).setEndTime(System.currentTimeMillis())
                    requireView().findViewById<ConstraintLayout>(R.id.timerView).applyGradientBackground(
                        getTournamentLobbyTheme()?.tInfoScreenTheme?.startInTimeTheme?.normalBg, resources.getDimension(
                            R.dimen.dimen_4
                        )
                    )
                    button = activity?.findViewById<Button>(R.id.textTournamentAction)
                    buttonTheme = getTournamentLobbyTheme()?.observeButtonTheme
                }

                "aborted" -> {

                    requireView().findViewById<TextView>(R.id.tournamentStateDescription)
                        .setText("Tournament Aborted :")
                    requireView().findViewById<TimerTextView>(R.id.sngTournamentTime).setMode(TimerTextView.MODE.START)
                    requireView().findViewById<TimerTextView>(R.id.sngTournamentTime).setEndTime(System.currentTimeMillis())
                    requireView().findViewById<ConstraintLayout>(R.id.timerView).applyGradientBackground(
                        getTournamentLobbyTheme()?.tInfoScreenTheme?.startInTimeTheme?.normalBg, resources.getDimension(
                            R.dimen.dimen_4
                        )
                    )
                    button = activity?.findViewById<Button>(R.id.textTournamentAction)
                    buttonTheme = getTournamentLobbyTheme()?.observeButtonTheme
                }

                "announced", "registering" -> {
                    // The registering view replaces the timer with a count of entries still
                    // needed, shown next to the players-needed image.
                    requireView().findViewById<TextView>(R.id.tournamentStateDescription).text =  "STARTS WHEN " + tournamentData.minPlayers + " ENTRANTS REGISTERED"
                    // For example, a minimum of 6 with 4 registered gives 2 and "2 ENTRIES
                    // NEEDED". A result of 1 gives the singular form, and 0 or a negative result
                    // also takes the singular branch.
                    val playersToStart = tournamentData.minPlayers - tournamentData.registeredPlayers

                    if (playersToStart > 1) {
                        requireView().findViewById<TextView>(R.id.sngStartText).text = "$playersToStart ENTRIES NEEDED"
                    } else {
                        requireView().findViewById<TextView>(R.id.sngStartText).text = "$playersToStart ENTRY NEEDED"
                    }
                    // The count is also stored on the SNG game entity.
                    sngViewModel.getTournamentGameEntity().setEntriesNeeded(playersToStart)

                    requireView().findViewById<TimerTextView>(R.id.sngTournamentTime).visibility = View.GONE
                    requireView().findViewById<TextView>(R.id.sngStartText).visibility = View.VISIBLE
                    requireView().findViewById<ImageView>(R.id.playersNeededImg).visibility = View.VISIBLE
                    button = activity?.findViewById<Button>(R.id.textTournamentAction)
                    buttonTheme = getTournamentLobbyTheme()?.registerButtonTheme
                }
                else -> {
                    // An unrecognised state changes no texts and leaves the action button's
                    // background as it was.
                    button = null
                    buttonTheme = null
                }
            }
            button?.applyButtonBackground(
                buttonTheme, resources.getDimension(R.dimen.dimen_4)
            )
        }

        // Runs whatever the state is, including null.
        requireView().findViewById<TextView>(R.id.playersCount).text = "${tournamentData.registeredPlayers}"
    }

    /**
     * MTT timer, action button and date texts are redrawn only when the state string differs from
     * the last one applied to this view. Repeated updates in the same state leave the running timer
     * alone, but they also leave an earlier start time on screen until the state changes.
     */
    private fun updateTextTournamentTime(lobbyData: TournamentLobbyData) {
        val tournamentDetails = lobbyData.tournamentGameEntity
        val currentTournamentState = tournamentDetails.state
        P52Log.d(TAG, "updateTextTournamentTime, state: $currentTournamentState Previous State: $mPreviousTournamentTimerState")

        // contentEquals compares the characters of the two strings, and an equal state returns
        // before any view is touched. The new state is stored before drawing, so even if drawing
        // throws, the same state is not drawn again.
        if (mPreviousTournamentTimerState.contentEquals(currentTournamentState))
            return
        else
            mPreviousTournamentTimerState = currentTournamentState

        val buttonTheme : ButtonBackground?
        val button: Button?
        when (currentTournamentState) {
            "registering", "announced" -> {
                if (tournamentDetails.startTime > System.currentTimeMillis()) {
                    requireView().findViewById<TimerTextView>(R.id.textTournamentTime).setMode(TimerTextView.MODE.START)
                    requireView().findViewById<TimerTextView>(R.id.textTournamentTime).setEndTime(tournamentDetails.startTime)
                    requireView().findViewById<TextView>(R.id.tournamentStateDescription)
                        .text = "Tournament Starting In :"
                    requireView().findViewById<ConstraintLayout>(R.id.timerView).applyGradientBackground(
                        getTournamentLobbyTheme()?.tInfoScreenTheme?.startInTimeTheme?.startsInBg, resources.getDimension(
                            R.dimen.dimen_4
                        )
                    )
                }
                button = activity?.findViewById<Button>(R.id.textTournamentAction)
                buttonTheme = getTournamentLobbyTheme()?.registerButtonTheme
            }

            "completed" -> {
                requireView().findViewById<TextView>(R.id.tournamentStateDescription)
                    .text = "Tournament Completed : "
                requireView().findViewById<TimerTextView>(R.id.textTournamentTime).setMode(TimerTextView.MODE.START)
                requireView().findViewById<TimerTextView>(R.id.textTournamentTime).setEndTime(System.currentTimeMillis())
                requireView().findViewById<ConstraintLayout>(R.id.timerView).applyGradientBackground(
                    getTournamentLobbyTheme()?.tInfoScreenTheme?.startInTimeTheme?.normalBg, resources.getDimension(
                        R.dimen.dimen_4
                    )
                )

                button = activity?.findViewById<Button>(R.id.textTournamentAction)
                buttonTheme = getTournamentLobbyTheme()?.observeButtonTheme
            }

            "late_registration" -> {
                requireView().findViewById<TimerTextView>(R.id.textTournamentTime).setMode(TimerTextView.MODE.START)
                // Late registration ends at startTime plus lateRegDuration, both in milliseconds
                // here. For example, a start at T with 1,800,000 gives a countdown to T plus
                // thirty minutes.
                requireView().findViewById<TimerTextView>(R.id.textTournamentTime).setEndTime(tournamentDetails.startTime+tournamentDetails.lateRegDuration)
                requireView().findViewById<TextView>(R.id.tournamentStateDescription)
                    .text = "Late Registration Ends In : "
                requireView().findViewById<ConstraintLayout>(R.id.timerView).applyGradientBackground(
                    getTournamentLobbyTheme()?.tInfoScreenTheme?.startInTimeTheme?.lateRegBg, resources.getDimension(
                        R.dimen.dimen_4
                    )
                )
                button = activity?.findViewById<Button>(R.id.textTournamentAction)
                buttonTheme = getTournamentLobbyTheme()?.lateRegButtonTheme
            }

            "running" -> {
                requireView().findViewById<TextView>(R.id.tournamentStateDescription)
                    .text = "Tournament Running For : "
                // RUNNING mode receives the start time as its reference rather than an end time.
                requireView().findViewById<TimerTextView>(R.id.textTournamentTime).setMode(TimerTextView.MODE.RUNNING)
                requireView().findViewById<TimerTextView>(R.id.textTournamentTime).setEndTime(tournamentDetails.startTime)
                requireView().findViewById<ConstraintLayout>(R.id.timerView).applyGradientBackground(
                    getTournamentLobbyTheme()?.tInfoScreenTheme?.startInTimeTheme?.normalBg, resources.getDimension(
                        R.dimen.dimen_4
                    )
                )

                button = activity?.findViewById<Button>(R.id.textTournamentAction)
                buttonTheme = getTournamentLobbyTheme()?.observeButtonTheme
            }

            "canceled" -> {
                requireView().findViewById<TextView>(R.id.tournamentStateDescription)
                    .text = "Tournament Cancelled :"
                requireView().findViewById<TimerTextView>(R.id.textTournamentTime).setMode(TimerTextView.MODE.START)
                requireView().findViewById<TimerTextView>(R.id.textTournamentTime).setEndTime(System.currentTimeMillis())
                requireView().findViewById<ConstraintLayout>(R.id.timerView).applyGradientBackground(
                    getTournamentLobbyTheme()?.tInfoScreenTheme?.startInTimeTheme?.normalBg, resources.getDimension(
                        R.dimen.dimen_4
                    )
                )

                button = activity?.findViewById<Button>(R.id.textTournamentAction)
                buttonTheme = getTournamentLobbyTheme()?.observeButtonTheme
            }

            "aborted" -> {
                requireView().findViewById<TextView>(R.id.tournamentStateDescription)
                    .text = "Tournament Aborted :"
                requireView().findViewById<TimerTextView>(R.id.textTournamentTime).setMode(TimerTextView.MODE.START)
                requireView().findViewById<TimerTextView>(R.id.textTournamentTime).setEndTime(System.currentTimeMillis())
                requireView().findViewById<ConstraintLayout>(R.id.timerView).applyGradientBackground(
                    getTournamentLobbyTheme()?.tInfoScreenTheme?.startInTimeTheme?.normalBg, resources.getDimension(
                        R.dimen.dimen_4
                    )
                )
                button = activity?.findViewById<Button>(R.id.textTournamentAction)
                buttonTheme = getTournamentLobbyTheme()?.observeButtonTheme
            }
            else -> {
                // Unknown states skip the button, but the date texts below are still drawn.
                button = null
                buttonTheme = null
            }
        }
        button?.applyButtonBackground(
            buttonTheme, resources.getDimension(R.dimen.dimen_4)
        )

        // The date row is built from startTime as epoch milliseconds and formatted at the fixed
        // offset that the three helpers use.
        val date = Date(tournamentDetails.startTime)
        requireView().findViewById<TextView>(R.id.timeText).text = getTimeDuration(date)
        requireView().findViewById<TextView>(R.id.monthText).text = getMonthDuration(date)
        requireView().findViewById<TextView>(R.id.dateText).text = getDateDuration(date)
    }


}
