/*
 * Drives the lobby screen for one multi-table tournament: a four-tab pager of details with a
 * sliding indicator, plus a single action button whose label and click behaviour follow the
 * tournament stage and the user's entry status. The tournament entity and the current user's table
 * are read from a view model scoped to the hosting activity, and the user's status per tournament
 * is read from the statusMap of the BagPack singleton. Live data updates (player list,
 * registration mode, auto-register flag, a navigation result) all funnel into
 * updateTextTournamentAction, which rebuilds the button's label and click listener. Registration
 * is two-step: the button first requests registration info and opens the register dialog, and a
 * fragment result under "clickRegister" then performs the actual registration. onViewCreated must
 * assign viewModel and tournamentGameEntity before the pager and observers are set up, because
 * both lateinit fields are read throughout.
 */
package com.cytaria.poker.ui.lobby.tournament.fragment

import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.Toast
import androidx.activity.OnBackPressedCallback
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.fragment.app.setFragmentResultListener
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayoutMediator
import com.cytaria.AndroidLauncher
import com.cytaria.poker.R
import com.cytaria.poker.analytics.event.PokerEvents
import com.cytaria.poker.cache.BagPack
import com.cytaria.poker.databinding.PkrFragmentMttLobbyScreenBinding
import com.cytaria.poker.datalayer.entity.lobby.TableEntity
import com.cytaria.poker.datalayer.entity.lobby.TournamentGameEntity
import com.cytaria.poker.datalayer.entity.lobby.TournamentLobbyStatePlayerEntity
import com.cytaria.poker.datalayer.entity.profile.RegistrationInfoEntitiy
import com.cytaria.poker.datalayer.network.ApiEndPoint
import com.cytaria.poker.datalayer.network.TournamentApi
import com.cytaria.poker.ui.extensions.applyButtonTheme
import com.cytaria.poker.ui.extensions.hideLoader
import com.cytaria.poker.ui.extensions.lobbyImages
import com.cytaria.poker.ui.extensions.session
import com.cytaria.poker.ui.extensions.showLoader
import com.cytaria.poker.ui.extensions.tournamentLobbyTheme
import com.cytaria.poker.ui.lobby.tournament.LobbyTournamentActivity
import com.cytaria.poker.ui.lobby.tournament.controller.TournamentDetailsPagerAdapter
import com.cytaria.poker.ui.lobby.tournament.viewmodel.TournamentViewModel
import com.cytaria.poker.utils.log.P52Log
import kotlinx.android.synthetic.main.pkr_fragment_mtt_lobby_screen.*
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.json.JSONObject

/**
 * Each button state is built by replacing the click listener on textTournamentAction, so calls
 * that click the button programmatically always run whichever state was built last.
 */
class MttLobbyScreen : Fragment() {

    /**
     * Width in pixels of one tab's indicator, stored after the tab layout is measured; until then
     * it is 0 and page scrolls move the indicator by 0. Example: a 1080 px tab layout with 4 tabs
     * gives 270.
     */
    internal var indicatorWidth = 0

    /**
     * Same reference as viewModel.tournamentGameEntity, taken in onViewCreated; reading it earlier
     * throws UninitializedPropertyAccessException.
     */
    lateinit var tournamentGameEntity: TournamentGameEntity

    /**
     * Obtained from the activity's ViewModelProvider, so every fragment in the same activity
     * shares this instance and its table id, rank and flags.
     */
    internal lateinit var viewModel: TournamentViewModel

    /**
     * Every observer is bound to viewLifecycleOwner, so it is dropped when the view is destroyed
     * and registered again when a new view is created.
     */
    private fun initObserver() {
        //Set Default button state
        viewModel.playerList.observe(viewLifecycleOwner, Observer<List<TournamentLobbyStatePlayerEntity>> { tournamentLobbyPlayerList ->
            // update currentUser metrics
            val currentUserId = session(this).userId
            // Only the first player whose id matches the current user updates the metrics; if none
            // matches, the previously stored table id and rank stay as they were.
            for (player in tournamentLobbyPlayerList) {
                // Compares string contents, so a null-free id match is required before the
                // non-null assertions below.
                if (player.player_id != null && player.player_id!!.contentEquals(currentUserId)) {
                    updateCurrentUserMetrics(player.player_id!!, player.table, player.rank)
                    break
                }
            }

            // disable the tournament action for mfp while it offers register or unregister
            if (tournamentGameEntity.type == "mfp" && (
                            textTournamentAction.text == "Unregister" || textTournamentAction.text == "REGISTER") ) {
                // Only the exact labels "Unregister" and "REGISTER" match here; the label read is
                // the one left by the previous button build, before the refresh that follows.
                textTournamentAction.isEnabled = false
                textTournamentAction?.apply {
                    applyButtonTheme(
                            this,
                            tournamentLobbyTheme()?.disabledButtonTheme,
                            this@MttLobbyScreen.resources.getDimension(R.dimen.dimen_4)
                    )
                }
            }
            // Rebuilds the button on every player list update, so stage changes delivered with the
            // list are reflected.
            updateTextTournamentAction()
        })
        // An empty mode is ignored; any other value rebuilds the button, and exceptions from the
        // rebuild are swallowed here.
        viewModel.mttRegistrationMode.observe(viewLifecycleOwner, Observer<String> { registrationMode ->
            try {
                if (registrationMode.isNotEmpty()) {
                    activity?.runOnUiThread { updateTextTournamentAction() }
                }
            } catch (e: Exception) {
            }
        })

        // Goes through the activity, so the back callback registered in onCreate handles it first.
        back_btn.setOnClickListener { (activity as? LobbyTournamentActivity)?.onBackPressed() }

        // Observe the result set on the current back stack entry; it is cleared once acted on, so
        // a recreated view does not act on it again
        val reserveResult = findNavController().currentBackStackEntry?.savedStateHandle?.
                getLiveData<String>("room_insuff_tmnt_buyin")
        // Only the value "return_and_reserve" acts; it clicks whatever listener the button
        // currently has, for example the registration request when the label is "REGISTER".
        reserveResult?.observe(viewLifecycleOwner, Observer<String> { result ->
                    if (result.equals("return_and_reserve")) {
                        reserveResult.value = ""
                        textTournamentAction.performClick()
                    }
                })

        // Observed on the shared view model, so a flag set by another screen of the same activity
        // fires here once this view exists.
        viewModel.autoRegister.observe(viewLifecycleOwner, Observer {
            if (it) {
                // A true value triggers the action button's current listener, whatever stage it
                // was last built for, once: it is cleared so a recreated view does not click again.
                viewModel.autoRegister.value = false
                // Dispatchers.Main posts the click instead of running it inside the observer
                // callback, and lifecycleScope cancels it if the fragment is destroyed first.
                lifecycleScope.launch(Dispatchers.Main){
                    textTournamentAction.performClick()
                }
            }
        })
    }

    /**
     * Opens the current user's table by building a minimal TableEntity from the tournament and the
     * stored table id.
     */
    internal fun openTabel() {
        // A user never matched in the player list has no table id; it becomes "", so the block
        // below always runs and the socket id ends with "_".
        if (viewModel.mCurrentUserTableId == null) {
            viewModel.mCurrentUserTableId = ""
        }
        viewModel.mCurrentUserTableId?.let {
            val seats = tournamentGameEntity.seats
            val gameType = tournamentGameEntity.gameType
            // Seats, game type, satellite flag and final buy-in come from the tournament itself,
            // not from table data.
            val tEntity = TableEntity()
            tEntity.seats = seats
            tEntity.id = it
            tEntity.gameType = gameType
            tEntity.isSatellite = tournamentGameEntity.isSatellite
            tEntity.finalBuyInAmount = tournamentGameEntity.finalBuyInAmount
            registerSocket(tEntity)
        }
    }

    /**
     * Registers a socket for the table with the activity's service, then starts AndroidLauncher
     * with the tournament details as extras. The launch happens even if the activity is not a
     * LobbyTournamentActivity or its service is null. Nothing happens for a null entity.
     */
    private fun registerSocket(entity: TableEntity?) {
        entity?.let {
            // Socket id joins tournament id and table id with "_", e.g. tournament "t1" and table
            // "42" give "t1_42".
            val socketId = "${tournamentGameEntity.id}_${entity.id}"
            (activity as? LobbyTournamentActivity)?.service?.addSocketWithConfig(
                socketId,
                tournamentGameEntity.id,
                entity.id,
                ApiEndPoint.SOCKET,
                "",
                "play"
            )
            val intent = Intent(activity, AndroidLauncher::class.java)
            intent.putExtra("openTableMode", "openTableModeSingle")
            intent.putExtra("event", "onSocketRegistered")
            intent.putExtra("socketId", socketId)
            intent.putExtra("isTournament", true)
            intent.putExtra("isSatellite", entity.isSatellite)
            intent.putExtra("name", tournamentGameEntity.nm)
            intent.putExtra("tournamentTableId", entity.id)
            intent.putExtra("entry", tournamentGameEntity.en)
            intent.putExtra("id", tournamentGameEntity.id)
            intent.putExtra("iid", tournamentGameEntity.iid)
            intent.putExtra("startTime", tournamentGameEntity.startTime)
            // Passed as a Double regardless of the entity's own numeric type.
            intent.putExtra("VALUE_BUY_IN_AMOUNT", tournamentGameEntity.finalBuyInAmount.toDouble())
            intent.putExtra("type", tournamentGameEntity.type)
            intent.putExtra("lateRegDuration", tournamentGameEntity.lateRegDuration)


            // Normalises alias names, e.g. "nl-holdem" becomes "texas_holdem" and "plo" becomes
            // "pot_limit_omaha"; any other game type adds no "gameType" extra.
            when (entity.gameType) {
                "nl-holdem", "texas_holdem" -> intent.putExtra("gameType", "texas_holdem")
                "plo", "pot_limit_omaha" -> intent.putExtra("gameType", "pot_limit_omaha")
                "pot_limit_omaha_5" -> intent.putExtra("gameType", "pot_limit_omaha_5")

            }
            intent.putExtra("maxSeats", entity.seats)
            // Brings an existing AndroidLauncher instance in the task to the front instead of
            // creating a second one.
            intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT)
            startActivity(intent)
        }
    }

    /**
     * Second step of registration, run when a "clickRegister" fragment result arrives; the
     * bundle's "mode" is sent with the request and the whole bundle is reused for the analytics
     * event.
     */
    private fun registerTournament(bundle: Bundle) {
        TournamentApi.register(
                viewModel.tournamentGameEntity.id,
                bundle.getString("mode"),
                object : TournamentApi.TournamentApiCallback {
                    // Success sends the event with the stored table id, or "" when there is none,
                    // then rebuilds the button, which also hides the loader.
                    override fun onSuccess(response: JSONObject) {
                        try {
                            activity?.runOnUiThread {
                                sendRegistrationSuccessCtEvent(viewModel.mCurrentUserTableId ?: "", bundle)
                                updateTextTournamentAction()
                            }
                        } catch (e: Exception) {
                        }
                    }

                    // Errors hide the loader and show the server's message; the button is left
                    // unchanged.
                    override fun onError(error: String) {
                        try {
                            activity?.runOnUiThread {
                                hideLoader(this@MttLobbyScreen)
                                Toast.makeText(context, error, Toast.LENGTH_SHORT).show()
                            }
                        } catch (e: Exception) {
                        }
                    }
                },
                null
        )
    }

    /**
     * Assembles and sends the registration-success analytics event from the tournament entity, the
     * lobby state and the result bundle.
     */
    internal fun sendRegistrationSuccessCtEvent(tableId: String, bundle: Bundle) {
        // Tournament register success CT event
        var reEntryCount = 0
        // With lobby state the count sent is one more than the stored re-entry count, e.g. 2
        // becomes "3"; without state it stays 0.
        viewModel.mTournamentLobbyEntity?.state?.let {
            reEntryCount = it.reEntryCount + 1
        }
        // Bundle.getInt returns 0 for absent keys, so buyInAmount is prizePool plus regFee with
        // missing parts as 0, e.g. 100 and 10 give 110. When lobby state is missing, the blind
        // text reads "null/null" and registrationLimit reads "null". lateRegisterDuration is
        // integer division by 60000, e.g. 900000 gives "15".
        PokerEvents.sendTournamentRegisterSuccess(
            tournamentId = viewModel.tournamentGameEntity.id,
            tournamentName = viewModel.tournamentGameEntity.nm,
            gameType = viewModel.tournamentGameEntity.gameType,
            entryType = viewModel.tournamentGameEntity.en,
            ticktEntryType = viewModel.tournamentGameEntity.en,
            tournamentTime = viewModel.tournamentGameEntity.startTime,
            numberOfPrize = viewModel.mTournamentLobbyEntity?.state?.prizes?.size,
            prizeAmount = bundle.getInt("prizePool"),
            registrationFee =bundle.getInt("regFee"),
            buyInAmount = bundle.getInt("prizePool") + bundle.getInt("regFee"),
            isTicktActive = bundle.getBoolean("isTicktActive"),
            bonusCashBalance = bundle.getString("bonusCash"),
            realCashBalance = bundle.getString("realCash"),
            tournamentStage = viewModel.tournamentGameEntity.sa,
            lateRegisterDuration = (viewModel.tournamentGameEntity.lateRegDuration / 60000).toString(),
            totalRegistered = viewModel.mTournamentLobbyEntity?.state?.registeredCount,
            registrationLimit = viewModel.mTournamentLobbyEntity?.state?.entry?.config?.entryLimit.toString(),
            rebuyIndicator = if (viewModel.tournamentGameEntity.en.equals("re_buy") || viewModel.tournamentGameEntity.en.equals("re_buy_add_on")) "rebuy_allowed" else "rebuy_notallowed",
            reEntryCount = reEntryCount.toString(),
            avgStack = viewModel.mTournamentLobbyEntity?.state?.buyInAmount,
            blindLevelRoundNum = "${viewModel.mTournamentLobbyEntity?.state?.blind?.smallBlind}" + "/" + "${viewModel.mTournamentLobbyEntity?.state?.blind?.bigBlind}",
            maxPlayer = viewModel.tournamentGameEntity.maxPlayers.toString(),
            addOnIndicator = if (viewModel.tournamentGameEntity.en.equals("re_buy_add_on")) "addons_allowed" else "addons_not_allowed",
            satelliteIndicator = if (viewModel.tournamentGameEntity.isSatellite || viewModel.tournamentGameEntity.type.equals("msp")) "satellites_supported" else "satellites_not_supported",
            walletType = if (bundle.getString("mode") == "poker_money") "Wallet" else "Ticket",
            currentBuyInAmount = bundle.getInt("buyInAmount"),
            ticketType = if(viewModel.mttRegistrationMode.value == "poker_money")
                "Ticket Not Used"
            else
                bundle.getString("ticketName"),
            tournamentStageStatus = if (viewModel.tournamentGameEntity.sa.equals("late_registration"))
                                true
                            else
                                false,
            currentBlindLevel = 0,
            mftStatus = if (viewModel.tournamentGameEntity.type.equals("msp")) {
                            "Starting flight"
                        }else if (viewModel.tournamentGameEntity.type.equals("mfp")) {
                            "Final Phase"
                        } else {
                            ""
                        },
            qualifyingLevel = viewModel.multiFlightDetails.value?.qualifyingLevel,
            mttType = if(viewModel.tournamentGameEntity.sa == "late_registration") {
                // "Re-entry" needs both the late_registration stage and a stored re-entry count
                // above 0, e.g. count 1; a count of 0 or no state gives "Normal".
                if ((viewModel.mTournamentLobbyEntity?.state?.reEntryCount ?: 0) > 0) "Re-entry" else "Normal"
            }else{
                "Normal"
            },
            sctNavigationfromScreen = "MTT Lobby",
            pageNameScreenName = tableId
        )
    }

    /**
     * Wires the pager, tab titles, tab indicator, dividers and scroll tracking; it reads the
     * synthetic views, so it only runs after the view exists.
     */
    private fun setUpViewPager() {
        activity?.let {

            //ViewPager2 & TabLayout Hookup
            detailsViewPager.adapter = TournamentDetailsPagerAdapter(it, tabItem.size)
        }

        //Tab Layout + ViewPager2
        var tabLayoutMediator: TabLayoutMediator? = null
        // The mediator copies titles from tabItem by position, so tab order and pager page order
        // are the same list.
        tabLayout?.let {
            tabLayoutMediator = TabLayoutMediator(it, detailsViewPager) { tab, position ->
                tab.text = tabItem[position]
            }
            tabLayoutMediator?.attach()

            // Size the indicator to a single tab once the tab layout is measured
            it.post {
                // Runs after layout, when the tab layout has a real width; integer division, e.g.
                // 1080 / 4 = 270.
                indicatorWidth = it.width / tabItem.size
                indicator?.layoutParams?.let { params ->
                    params.width = indicatorWidth
                    indicator.layoutParams = params
                }
            }

            //ApplyTheme
            tournamentLobbyTheme()?.headerTheme?.tabBarTheme?.let { tabBarTheme ->
                it.setTabTextColors(
                        Color.parseColor(tabBarTheme.inactiveTabTextStyle.color),
                        Color.parseColor(tabBarTheme.activeTabTextStyle.color)
                )
            }
        }

        //Divider
        val root = tabLayout.getChildAt(0) as LinearLayout
        // Draws a divider between adjacent tabs only, not at the ends.
        root.showDividers = LinearLayout.SHOW_DIVIDER_MIDDLE
        // Without a theme divider colour, the drawable keeps no colour set.
        val drawable = GradientDrawable()
        tournamentLobbyTheme()?.dividerColor?.let {
            drawable.setColor(Color.parseColor(it))
        }
        // Intrinsic size in pixels, which sets the divider's thickness and length.
        drawable.setSize(2, 5)
        root.dividerDrawable = drawable

        // Slides the indicator with the pager: its left margin is (position + offset) ×
        // indicatorWidth, e.g. halfway from page 1 to page 2 with 270 px tabs gives 405.
        val viewPager2PageCallback = object : ViewPager2.OnPageChangeCallback() {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
                super.onPageScrolled(position, positionOffset, positionOffsetPixels)
                val leftPadding = ((position + positionOffset) * indicatorWidth).toInt()
                // The cast requires the indicator's layout params to be FrameLayout.LayoutParams;
                // any other parent layout throws ClassCastException here.
                requireView().findViewById<View>(R.id.indicator)?.let {
                    (it.layoutParams as FrameLayout.LayoutParams).apply {
                        leftMargin = leftPadding
                        it.layoutParams = this
                    }
                }
            }
        }
        // Registered on each call and never unregistered in this class.
        requireView().findViewById<ViewPager2>(R.id.detailsViewPager).registerOnPageChangeCallback(viewPager2PageCallback)

    }

    /**
     * Switches the pager only for indices 1 to 3, so INFO at 0 and out-of-range values are
     * ignored, and it does nothing if that tab is already selected.
     */
    private fun togglePager(num: Int) {
        val currentview = detailsViewPager
        if (currentview != null) {
            if (num > 0 && num < tabItem.size) {
                if (tabLayout?.selectedTabPosition != num) {
                    detailsViewPager.currentItem = num
                }
            }
        }
    }

    /**
     * Clearing the listener makes later programmatic clicks, such as auto-register or the reserve
     * result, do nothing.
     */
    private fun toggleTournamentActionToDisabledState(state: String) {
        textTournamentAction.text = state
        textTournamentAction.isEnabled = false
        textTournamentAction.setOnClickListener(null)
    }

    /**
     * The click opens the user's table from the table id currently stored in the view model.
     */
    private fun toggleTournamentActionToJoinMyTable(entity: TournamentGameEntity) {
        P52Log.d(TAG, "toggleTournamentActionToJoinMyTable")
        textTournamentAction.text = "Join My Table"
        textTournamentAction.isEnabled = true
        textTournamentAction.setOnClickListener {
            openTabel()
        }
    }

    /**
     * The click moves to the PRIZE tab (index 1 of tabItem) and sends an observe event.
     */
    private fun toggleTournamentActionToPrize() {
        textTournamentAction.text = "Observe Prize Pool"
        textTournamentAction.isEnabled = true
        textTournamentAction.setOnClickListener {
            togglePager(1)

            // blindLevel reads as level then blinds, e.g. level 3 with 50/100 gives "3 (50/100)".
            // The satellite test is the negated form of the one in the registration event, so both
            // report "satellites_supported" for a satellite or an "msp" tournament.
            PokerEvents.sendTournamentObserveSuccess(
                    tournamentId = tournamentGameEntity.id,
                    tournamentName = tournamentGameEntity.nm,
                    currencyType = tournamentGameEntity.currency,
                    typeOfTournament = tournamentGameEntity.en,
                    tournamentStage = tournamentGameEntity.sa,
                    blindLevel = (viewModel.mTournamentLobbyEntity?.state?.blind?.level)
                    .toString() + " (" + "${viewModel.mTournamentLobbyEntity?.state?.blind?.smallBlind}" + "/" + "${viewModel.mTournamentLobbyEntity?.state?.blind?.bigBlind}" + ")",
                    tournamentTime = viewModel.tournamentGameEntity.startTime,
                    numberOfPrize = viewModel.mTournamentLobbyEntity?.state?.prizes?.size,
                    prizeAmount = tournamentGameEntity.finalBuyInAmount,
                    registrationFee = tournamentGameEntity.regFee,
                    ticktEntry = (viewModel.mttRegistrationMode.value == "ticket"),
                    lateRegisterDuration = (tournamentGameEntity.lateRegDuration / 60000).toString(),
                    totalRegistered = viewModel.mTournamentLobbyEntity?.state?.registeredCount,
                    registrationLimit = viewModel.mTournamentLobbyEntity?.state?.entry?.config?.entryLimit.toString(),
                    rebuyIndicator = if (viewModel.tournamentGameEntity.en.equals("re_buy") || viewModel.tournamentGameEntity.en.equals("re_buy_add_on")) "rebuy_allowed" else "rebuy_notallowed",
                    avgStack = viewModel.mTournamentLobbyEntity?.state?.buyInAmount,
                    blindLevelRoundNum = "${viewModel.mTournamentLobbyEntity?.state?.blind?.smallBlind}" + "/" + "${viewModel.mTournamentLobbyEntity?.state?.blind?.bigBlind}",
                    maxPlayer = tournamentGameEntity.maxPlayers.toString(),
                    addOnIndicator = if (viewModel.tournamentGameEntity.en.equals("re_buy_add_on")) "addons_allowed" else "addons_not_allowed",
                    satelliteIndicator = if (!tournamentGameEntity.isSatellite && !tournamentGameEntity.type.equals("msp")) {
                                            "satellites_not_supported"
                                        } else {
                                            "satellites_supported"
                                        },
                    mftStatus = if (tournamentGameEntity.type.equals("msp")) {
                        "Starting flight"
                    }else if (tournamentGameEntity.type.equals("mfp")) {
                        "Final Phase"
                    } else {
                        ""
                    },
                    qualifyingLevel = viewModel.multiFlightDetails.value?.qualifyingLevel
            )
        }
    }

    /**
     * First step of registration: the label depends on the stage, and the button stays disabled
     * for "mfp" tournaments.
     */
    internal fun toggleTournamentActionToRegister(tournamentId: String) {
        textTournamentAction.text = if (tournamentGameEntity.sa == "late_registration") "LATE REGISTER" else "REGISTER"
        textTournamentAction.isEnabled = tournamentGameEntity.type != "mfp"
        textTournamentAction.setOnClickListener {

            showLoader(this)

            // Fetches registration info; the actual registration waits for the dialog's
            // "clickRegister" result handled by registerTournament.
            TournamentApi.requestRegistration(
                tournamentId,
                tournamentGameEntity.type,
                tournamentGameEntity.iid,
                object : TournamentApi.TournamentApiCallback {
                    // On success the loader is hidden and the register dialog opens; the button is
                    // not rebuilt in this callback.
                    override fun onSuccess(response: JSONObject) {
                        // The response is converted to RegistrationInfoEntitiy and passed to the
                        // dialog with false as its second argument.
                        activity?.runOnUiThread { hideLoader(this@MttLobbyScreen)
                            findNavController().navigate(MttLobbyScreenDirections.actionMttLobbyScreenToMttRegisterDialog(RegistrationInfoEntitiy.from(response), false)) }
                    }

                    // Failure hides the loader and shows the error; the button keeps its register
                    // listener for a retry.
                    override fun onError(error: String) {
                        activity?.runOnUiThread {
                            hideLoader(this@MttLobbyScreen)
                            Toast.makeText(context, error, Toast.LENGTH_SHORT).show()
                        }
                    }
                }
            )
        }
    }

    /**
     * For spectators or busted players: the click moves to the TABLES tab (index 3) and sends an
     * observe event.
     */
    private fun toggleTournamentActionToTables(gameEntity: TournamentGameEntity) {
        // The try covers only building the label and listener; the listener body runs later on
        // click, outside it.
        try {
            P52Log.d(TAG, "toggleTournamentActionToTables")
            textTournamentAction.text = "Observe"
            textTournamentAction.isEnabled = true
            textTournamentAction.setOnClickListener {
                togglePager(3)

                PokerEvents.sendTournamentObserveSuccess(
                        tournamentId = gameEntity.id,
                        tournamentName = gameEntity.nm,
                        currencyType = gameEntity.currency,
                        typeOfTournament = gameEntity.en,
                        tournamentStage = gameEntity.sa,
                        blindLevel = (viewModel.mTournamentLobbyEntity?.state?.blind?.level)
                        .toString() + " (" + "${viewModel.mTournamentLobbyEntity?.state?.blind?.smallBlind}" + "/" + "${viewModel.mTournamentLobbyEntity?.state?.blind?.bigBlind}" + ")",
                        tournamentTime = viewModel.tournamentGameEntity.startTime,
                        numberOfPrize = viewModel.mTournamentLobbyEntity?.state?.prizes?.size,
                        prizeAmount = gameEntity.finalBuyInAmount,
                        registrationFee = gameEntity.regFee,
                        ticktEntry = (viewModel.mttRegistrationMode.value == "ticket"),
                        lateRegisterDuration = (gameEntity.lateRegDuration / 60000).toString(),
                        totalRegistered = viewModel.mTournamentLobbyEntity?.state?.registeredCount,
                        registrationLimit = viewModel.mTournamentLobbyEntity?.state?.entry?.config?.entryLimit.toString(),
                        rebuyIndicator = if (viewModel.tournamentGameEntity.en.equals("re_buy") || viewModel.tournamentGameEntity.en.equals("re_buy_add_on")) "rebuy_allowed" else "rebuy_notallowed",
                        avgStack = viewModel.mTournamentLobbyEntity?.state?.buyInAmount,
                        blindLevelRoundNum = "${viewModel.mTournamentLobbyEntity?.state?.blind?.smallBlind}" + "/" + "${viewModel.mTournamentLobbyEntity?.state?.blind?.bigBlind}",
                        maxPlayer = gameEntity.maxPlayers.toString(),
                        addOnIndicator = if (viewModel.tournamentGameEntity.en.equals("re_buy_add_on")) "addons_allowed" else "addons_not_allowed",
                        satelliteIndicator = if (!gameEntity.isSatellite && !gameEntity.type.equals("msp")) {
                                                "satellites_not_supported"
                                            } else {
                                                "satellites_supported"
                                            },
                        mftStatus = if (gameEntity.type.equals("msp")) {
                            "Starting flight"
                        }else if (gameEntity.type.equals("mfp")) {
                            "Final Phase"
                        } else {
                            ""
                        },
                        qualifyingLevel = viewModel.multiFlightDetails.value?.qualifyingLevel
                )
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Disabled for "mfp" tournaments, as for registration.
     */
    internal fun toggleTournamentActionToUnRegister(tournamentId: String) {
        textTournamentAction.text = "Unregister"
        textTournamentAction.isEnabled = tournamentGameEntity.type != "mfp"
        textTournamentAction.setOnClickListener {
            showLoader(this)
            TournamentApi.unregister(
                tournamentId,
                object : TournamentApi.TournamentApiCallback {
                    // The rebuilt state comes from statusMap, and the rebuild also hides the
                    // loader shown on click.
                    override fun onSuccess(response: JSONObject) {
                        activity?.runOnUiThread { updateTextTournamentAction() }
                    }

                    // Failure hides the loader and shows the error; the unregister listener stays
                    // in place.
                    override fun onError(error: String) {
                        activity?.runOnUiThread {
                            hideLoader(this@MttLobbyScreen)
                            Toast.makeText(context, error, Toast.LENGTH_SHORT).show()
                        }
                    }
                },
                null
            )
        }
    }

    /**
     * Registers the back callback and the fragment result listener, both bound to this fragment's
     * lifecycle rather than its view.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The first back press sends an analytics event, then disables this callback so the
        // activity's onBackPressed reaches the next handler instead of looping; the callback stays
        // disabled afterwards.
        requireActivity().onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                PokerEvents.sendDeviceButtonActionEvent("back", TAG)
                if (isEnabled) {
                    isEnabled = false
                    requireActivity().onBackPressed()
                }
            }
        })
        // Fragment results are delivered only while this fragment is at least STARTED, by which
        // time onViewCreated has set viewModel.
        setFragmentResultListener("clickRegister") { _, bundle ->
            registerTournament(bundle)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Uses data binding so the layout's theme and header close image come from the bound
        // variables below.
        val binding =
            DataBindingUtil.inflate<PkrFragmentMttLobbyScreenBinding>(
                inflater,
                R.layout.pkr_fragment_mtt_lobby_screen,
                container,
                false
            )

        binding.theme = tournamentLobbyTheme()
        binding.headerClose = lobbyImages()?.poker_header_close

        return binding.root
    }

    /**
     * Order matters: viewModel and tournamentGameEntity are set first because the pager setup and
     * the observers read them.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        viewModel = ViewModelProvider(requireActivity()).get(TournamentViewModel::class.java)
        tournamentGameEntity = viewModel.tournamentGameEntity

        setUpViewPager()
        initObserver()
    }

    /**
     * The single place that maps state to the action button. Each branch replaces the click
     * listener, so the last call wins. A stage or entry type not listed leaves the button as it
     * was. The loader is hidden at the end, and also when an exception is swallowed.
     */
    fun updateTextTournamentAction() {
        try {
            when (tournamentGameEntity.sa) {
                "registering" -> {
                    // While registering, an entry for this tournament in statusMap means the user
                    // is registered, so Unregister is offered; otherwise Register.
                    val statusMap = BagPack.getInstance().statusMap
                    if (statusMap.size > 0 && statusMap.containsKey(tournamentGameEntity.id))
                        toggleTournamentActionToUnRegister(tournamentGameEntity.id)
                    else
                        toggleTournamentActionToRegister(tournamentGameEntity.id)
                }
                "late_registration" -> {
                    val statusMap = BagPack.getInstance().statusMap
                    // During late registration a known user who is not "busted" can join their
                    // table; a busted user may register again only for "re_entry", re-buy and
                    // freeze-out show a disabled "Registered", and any other entry type leaves the
                    // button unchanged.
                    if (statusMap.size > 0 && statusMap.containsKey(tournamentGameEntity.id)) {
                        if (!statusMap[tournamentGameEntity.id]!!.contentEquals("busted")) {
                            toggleTournamentActionToJoinMyTable(tournamentGameEntity)
                        } else {
                            when (tournamentGameEntity.en) {
                                "re_entry" -> toggleTournamentActionToRegister(tournamentGameEntity.id)
                                "re_buy", "re_buy_add_on",
                                "freeze_out" -> toggleTournamentActionToDisabledState("Registered")
                            }
                        }
                    } else {
                        // Users with no status entry can still late-register.
                        toggleTournamentActionToRegister(tournamentGameEntity.id)
                    }
                }
                "completed" -> toggleTournamentActionToPrize()
                "aborted" -> toggleTournamentActionToDisabledState("Aborted")
                "canceled" -> toggleTournamentActionToDisabledState("Cancelled")
                "announced" -> toggleTournamentActionToDisabledState("Announced")
                "running" -> {
                    // While running, a busted user or one with no status entry can only observe
                    // tables; any other status joins the user's table.
                    val statusMap = BagPack.getInstance().statusMap
                    if (statusMap.size > 0 && statusMap.containsKey(tournamentGameEntity.id)) {
                        if (statusMap[tournamentGameEntity.id]!!.contentEquals("busted"))
                            toggleTournamentActionToTables(tournamentGameEntity)
                        else
                            toggleTournamentActionToJoinMyTable(tournamentGameEntity)
                    } else {
                        toggleTournamentActionToTables(tournamentGameEntity)
                    }
                }
            }
            // Runs on both paths so a loader shown by an earlier click is always hidden after a
            // rebuild.
            hideLoader(this)
        } catch (e: Exception) {
            hideLoader(this)
        }
    }

    /**
     * Stores the user's rank and table id both in the shared view model, which openTabel reads,
     * and in the BagPack singleton.
     */
    private fun updateCurrentUserMetrics(
        playerId: String,
        tableId: String,
        rank: Int
    ) {
        P52Log.d(TAG, "updateCurrentUserMetrics, playerId: $playerId, tableId: $tableId, rank: $rank")
        viewModel.mCurrentUserRank = rank
        viewModel.mCurrentUserTableId = tableId
        BagPack.getInstance().rank = rank
        BagPack.getInstance().tableId = tableId
    }

    /**
     * The order of tabItem defines the pager indices used by togglePager: 1 is PRIZE and 3 is
     * TABLES; its size, 4, sets the page count and the indicator width.
     */
    companion object {
        internal val TAG = MttLobbyScreen::class.java.canonicalName
        internal val tabItem = listOf("INFO", "PRIZE", "RANKING", "TABLES")
    }
}
