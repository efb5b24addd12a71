/*
 * Shows the cash-game lobby as two lists that take turns on screen: poker rooms, filtered by game
 * variant, and the user's cash-game tickets. Fetching, sorting and filtering are handed to the
 * activity-scoped CashGameViewModel. Balance data comes from LobbyViewModel. Joining a room runs
 * openTables, then reserveRoom, then the buyInEntity observer. That observer either opens the
 * buy-in dialog or, when isPr is set, calls joinTable. joinTable starts sitAtTable, whose observer
 * registers the table socket through PokerLobbyActivity. The view model's isJoinTableClicked flag
 * gates these observers, so a value that LiveData delivers again to a new view does not restart
 * the flow.
 */
package com.cytaria.poker.ui.lobby.cashgame.fragments

import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.OnBackPressedCallback
import androidx.core.view.isVisible
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.observe
import androidx.navigation.fragment.findNavController
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.airbnb.epoxy.EpoxyRecyclerView
import com.cytaria.poker.R
import com.cytaria.poker.analytics.event.PokerEvents
import com.cytaria.poker.databinding.CashGameFragmentBinding
import com.cytaria.poker.resource.Resource
import com.cytaria.poker.data.error.ErrorCodesMapper
import com.cytaria.poker.datalayer.entity.lobby.CashGameTicketDetailEntity
import com.cytaria.poker.datalayer.entity.lobby.CashGameTicketEntity
import com.cytaria.poker.datalayer.entity.lobby.PokerRoomBuyInEntity
import com.cytaria.poker.datalayer.entity.lobby.RoomEntity
import com.cytaria.poker.datalayer.entity.lobby.SitAtTableResponse
import com.cytaria.poker.datalayer.entity.profile.DeficitBal
import com.cytaria.poker.common.ErrorMessageUtils
import com.cytaria.poker.prefs.Pocket52Prefs
import com.cytaria.poker.ui.extensions.hideLoader
import com.cytaria.poker.ui.extensions.loadImage
import com.cytaria.poker.ui.extensions.lobbyImages
import com.cytaria.poker.ui.extensions.lobbyTheme
import com.cytaria.poker.ui.extensions.parseDate
import com.cytaria.poker.ui.extensions.setButtonBackground
import com.cytaria.poker.ui.extensions.setGradientBackground
import com.cytaria.poker.ui.extensions.setSortDrawable
import com.cytaria.poker.ui.extensions.showLoader
import com.cytaria.poker.ui.extensions.showToast
import com.cytaria.poker.ui.lobby.LobbyScreenDirections
import com.cytaria.poker.ui.lobby.LobbyViewModel
import com.cytaria.poker.ui.lobby.PokerLobbyActivity
import com.cytaria.poker.ui.lobby.cashgame.controller.CashGameTicketsController
import com.cytaria.poker.ui.lobby.cashgame.controller.RoomViewController
import com.cytaria.poker.ui.lobby.cashgame.viewmodel.CashGameViewModel
import com.cytaria.poker.utils.helper.AnalyticsHelper
import com.cytaria.poker.utils.helper.SortMode
import com.cytaria.poker.utils.helper.TicketSortMode
import com.cytaria.poker.utils.log.P52Log
import java.util.Calendar

/**
 * The four variant buttons and the ticket button share one position index. Positions 0 to 3 are
 * All, NLH, PLO and PLO5, and position 4 is the ticket list. Each tap goes through updateGames,
 * including the simulated taps made for deep links.
 */
class CashGameScreen : Fragment() {

    companion object {
        /**
         * Serves as the log tag and as the screen name sent with the device back-button event.
         */
        private val TAG = CashGameScreen::class.java.canonicalName
    }

    /**
     * Taken from the activity, so reserveRoomData, finalBuyInAmount, the join flag and the cached
     * lists outlive this fragment's view. A new view sees the values left by the last one.
     */
    private lateinit var viewModel: CashGameViewModel
    /**
     * Set only by showTicketDetail. The ticket-detail observer checks isInitialized before it
     * reads this field.
     */
    private lateinit var selectedTicket: CashGameTicketEntity
    private lateinit var lobbyViewModel: LobbyViewModel
    /**
     * Lazy, so the lookup happens on first use, after the fragment is attached to its navigation
     * host.
     */
    private val navController by lazy { findNavController() }
    private lateinit var binding: CashGameFragmentBinding
    /**
     * Each room sort flag says which direction the next tap on its header picks: true gives
     * low-to-high, then the flag flips. The three flags are independent. Two taps on the blinds
     * header give BLINDS_LOW_TO_HIGH and then BLINDS_HIGH_TO_LOW, whatever the other headers show.
     */
    private var isBBHeighToLow: Boolean = true
    private var isBuyInHeighToLow: Boolean = true
    private var isPlayerHeighToLow: Boolean = true
    private lateinit var cashTicketController: CashGameTicketsController
    /**
     * Copied from the isPR argument of the last openTables call. It is read when the buy-in
     * arrives, to choose between joinTable and the buy-in dialog.
     */
    private var isPr = false
    /**
     * The current tab index, 0 to 4. prevPosition holds the variant to go back to when the ticket
     * button is tapped again.
     */
    private var position: Int = 0
    private var prevPosition: Int = 0
    private val mErrorCodesMapper by lazy { ErrorCodesMapper() }
    /**
     * Posts only the deep-link room retries. onDestroy clears every pending message on it.
     */
    private val deeplinkHandler = Handler()

    private val controller by lazy {
        // Rows in the room list call openTables with their room when tapped.
        RoomViewController(this::openTables)
    }
    /**
     * Starts as date low-to-high. Its name is passed to the ticket controller as the sort label
     * each time that controller gets data.
     */
    private var mTicketSortMode = TicketSortMode.TICKET_DATE_LOW_TO_HIGH

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The fragment is the lifecycle owner, so the callback is removed when the fragment is
        // destroyed.
        requireActivity().onBackPressedDispatcher.addCallback(
                this,
                object : OnBackPressedCallback(true) {
                    override fun handleOnBackPressed() {
                        PokerEvents.sendDeviceButtonActionEvent("back", TAG)
                        if (isEnabled) {
                            // The callback disables itself before calling the activity's
                            // onBackPressed. Otherwise the dispatcher would send the press
                            // straight back to this callback instead of the next handler or the
                            // default action.
                            isEnabled = false
                            requireActivity().onBackPressed()
                        }
                    }
                }
        )
    }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.pkr_fragment_cash_games, container, false)
        // The four theme variables are bound only when a lobby theme is present. With no theme
        // they stay unset in the binding.
        lobbyTheme()?.let {
            binding.screenBackground = it.screenBackground
            binding.gameVariantTheme = it.gameVariantTheme
            binding.cashGameSortingTheme = it.gamesTypeTheme.cashGameTheme.cashGameSortingTheme
            binding.noTicketTheme = it.noTicketTheme
        }
        // Images are bound on their own. A missing image set leaves each of them null, whether or
        // not a theme was found.
        binding.pokerFilterUnselected = lobbyImages()?.poker_filter_unselected
        binding.cgTicketUnselected = lobbyImages()?.cg_ticket_unselected
        binding.cgTicketLearnMore = lobbyImages()?.cg_ticket_learn_more
        return binding.root
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        // Everything below needs both the activity and this fragment's view, and both exist by
        // this point.
        super.onActivityCreated(savedInstanceState)
        // Sent each time this callback runs, so a recreated view reports the lobby selection
        // again.
        PokerEvents.sendClickLobbyNameSelected("Cash Games")
        viewModel = ViewModelProvider(requireActivity()).get(CashGameViewModel::class.java)
        lobbyViewModel = ViewModelProvider(requireActivity()).get(LobbyViewModel::class.java)
        val pokerRoomRecyclerView =
                requireView().findViewById<EpoxyRecyclerView>(R.id.cash_game_recycler)
        pokerRoomRecyclerView.setController(controller)
        // Starts empty under USERS_ONLINE, which matches updateSortDrawableUI below. The player
        // header therefore shows high-to-low, and the first tap on it switches to low-to-high.
        controller.setData(emptyList(), SortMode.USERS_ONLINE.toString())
        // Ticket rows open the ticket detail, and the list's bottom button opens the ticket info
        // screen.
        cashTicketController = CashGameTicketsController(
                onItemClickListener = ::showTicketDetail,
                onBottomButtonClick = ::showMore
        )
        binding.cashTicketRecycler.setController(cashTicketController)
        cashTicketController.setData(emptyList(), mTicketSortMode.name)

        // Must run after the room controller is attached, because LiveData hands its current value
        // to a new observer straight away.
        roomListObserve()

        requireView().findViewById<Button>(R.id.all_button).setOnClickListener {
            updateGames(0)
        }

        requireView().findViewById<Button>(R.id.nlhe_button).setOnClickListener {
            updateGames(1)
        }

        requireView().findViewById<Button>(R.id.plo_button).setOnClickListener {
            updateGames(2)
        }

        requireView().findViewById<Button>(R.id.plo5_button).setOnClickListener {
            updateGames(3)
        }

        // Taps toggle the ticket list. On PLO (2) a tap moves to 4 and saves 2 as prevPosition; a
        // second tap calls updateGames(2).
        binding.ticketBtn.setOnClickListener {
            updateGames(if (position == 4) prevPosition else 4)
        }

        updateSortDrawableUI(SortMode.USERS_ONLINE)

        // Pull-to-refresh fetches rooms and balance, and tickets only when the ticket feature is
        // on. The spinner is turned off by the room-list and sorted-ticket observers when their
        // data arrives.
        requireView().findViewById<SwipeRefreshLayout>(R.id.swipeToRefresh).setOnRefreshListener {
            viewModel.getRooms()
            if (AnalyticsHelper.isTicketFeatureEnabled()) {
                viewModel.getCashGameTickets()
            }
            lobbyViewModel.getUserBalance()
        }
        requireView().findViewById<TextView>(R.id.blindSort).setOnClickListener {
            sortByBlind()
        }
        requireView().findViewById<TextView>(R.id.buyInSortTextView).setOnClickListener {
            sortByBuyIn()
        }
        requireView().findViewById<TextView>(R.id.playerSort).setOnClickListener {
            sortByPlayerCount()
        }

        requireView().findViewById<TextView>(R.id.sort_ticket_name).setOnClickListener {
            sortByTicketName()
        }
        requireView().findViewById<TextView>(R.id.sort_amount).setOnClickListener {
            sortByTicketAmount()
        }
        requireView().findViewById<TextView>(R.id.sort_validity).setOnClickListener {
            sortByTicketDate()
        }

        requireView().findViewById<ImageView>(R.id.filter_button).setOnClickListener {
            navController.navigate(
                    LobbyScreenDirections.actionGlobalCashLobbyFiltersDialgo()
            )
        }

        // Reopens the tab index kept in the view model. A value of 4 shows the ticket list, and
        // any value outside 1 to 4 falls back to All.
        updateGames(viewModel.mGameVariantPosition)

        // When the ticket feature is off, the ticket button is hidden, but the ticket list can
        // still be reached through updateGames(4).
        binding.ticketBtn.isVisible = AnalyticsHelper.isTicketFeatureEnabled()

        // Registered last because several observers push data into the two controllers and change
        // button themes. LiveData delivers the current values at once, so those views must be
        // ready.
        initObservers()
    }

    /**
     * Every observer is bound to viewLifecycleOwner, so it stops when the view is destroyed. A new
     * view receives the latest values again, which is why the join-related branches check
     * isJoinTableClicked.
     */
    private fun initObservers() {
        viewModel.isFilterApplied.observe(viewLifecycleOwner) { changeFilterStatus(it) }
        viewModel.buyInEntity.observe(viewLifecycleOwner, {
            when (it) {
                is Resource.Loading -> {
                    showLoader()
                }
                is Resource.ResourceSuccess<PokerRoomBuyInEntity> -> {
                    // Only a buy-in that follows a user-started join acts here. When isPr is set,
                    // the table is joined at once through joinTable; otherwise the buy-in dialog
                    // opens. With the flag clear, the value is only acknowledged and the loader
                    // hidden.
                    it.data?.let { buyInEntity ->
                        if (viewModel.isJoinTableClicked) {
                            if (isPr) {
                                joinTable()
                            } else {
                                navController.navigate(
                                        CashGameScreenDirections.actionGlobalBuyInDialog()
                                )
                            }
                        }
                    }
                    hideLoader()
                }
                is Resource.Error -> {
                    hideLoader()
                    // Buy-in errors go to onPokerRoomsBuyInError, where CT013 starts the
                    // deficit-balance fetch.
                    it.message?.let { message -> onPokerRoomsBuyInError(message) }
                }
            }
        })

        viewModel.deficitBalance.observe(viewLifecycleOwner, {
            when (it) {
                is Resource.Loading -> {
                    showLoader()
                }
                is Resource.ResourceSuccess<DeficitBal>, is Resource.Error -> {
                    hideLoader()
                    navController.navigate(
                            LobbyScreenDirections.actionGlobalLobbyScreenToInSufficientBalanceDialog()
                    )
                }
            }
        })

        viewModel.sitAtTable.observe(viewLifecycleOwner, {
            when (it) {
                is Resource.Loading -> {
                    showLoader()
                }
                is Resource.ResourceSuccess<SitAtTableResponse> -> {
                    hideLoader()
                    // Needs a tableId and a set join flag. Without either, only the loader is
                    // hidden.
                    it.data?.let { sitAtTable ->
                        sitAtTable.tableId?.let { tableId ->
                            if (viewModel.isJoinTableClicked) {
                                // Cleared at once so a later redelivery of the same success does
                                // not register the table socket a second time.
                                viewModel.isJoinTableClicked = false
                                // A table entity is built only when reserveRoomData exists and the
                                // host is a PokerLobbyActivity. If either is missing, no socket is
                                // registered and no status event is sent, but the flag is still
                                // cleared.
                                val tableEntity = viewModel.reserveRoomData?.let { reserveRoom ->
                                    (activity as? PokerLobbyActivity)?.mapTableEntity(
                                            tableId,
                                            reserveRoom
                                    )
                                }
                                tableEntity?.let { pokerCashTable ->
                                    pokerCashTable.finalBuyInAmount = viewModel.finalBuyInAmount
                                    // A missing checkFrg value is stored as false.
                                    Pocket52Prefs.getInstance().setCheckFrg(sitAtTable.message?.kv?.checkFrg ?: false)
                                    (activity as? PokerLobbyActivity)?.registerTableSocket(pokerCashTable)

                                    PokerEvents.cashGameBuyInStatusLobby(
                                            viewModel.reserveRoomData, tableId, pokerCashTable.tableName, viewModel.finalBuyInAmount,
                                            lobbyViewModel.userBalance?.vendor?.totalReal,
                                            lobbyViewModel.userBalance?.vendor?.bonus,
                                            "success"
                                    )
                                }
                                // The first-game event depends only on isFgp in the response, not
                                // on whether a table entity could be built.
                                if (sitAtTable.message?.kv?.isFgp == true) {
                                    PokerEvents.sendFirstGamePlayed()
                                }
                            }
                        }
                    }
                }
                is Resource.Error -> {
                    // This branch does not check or clear isJoinTableClicked. The failure event is
                    // sent with null table id and name, and only when the error has a message.
                    hideLoader()
                    it.message?.let { message ->
                        onPokerRoomsBuyInError(message)

                        PokerEvents.cashGameBuyInStatusLobby(
                                viewModel.reserveRoomData, null, null, viewModel.finalBuyInAmount,
                                lobbyViewModel.userBalance?.vendor?.totalReal,
                                lobbyViewModel.userBalance?.vendor?.bonus,
                                "failure"
                        )
                    }
                }
            }
        })
        viewModel.deepLinkRoomId.observe(viewLifecycleOwner, {
            // Hands each room id to executeDeeplinkRoom, which waits for the room list before it
            // looks the id up.
            executeDeeplinkRoom(it)
        })
        viewModel.sortedCashTicketList.observe(viewLifecycleOwner, {
            // Fires for every re-sort as well as for fresh data. It stops the refresh spinner,
            // hides the loader and redraws the tickets under the current sort label.
            requireView().findViewById<SwipeRefreshLayout>(R.id.swipeToRefresh).isRefreshing = false
            hideLoader()
            cashTicketController.setData(it, mTicketSortMode.name)
        })
        viewModel.unSortedCashTicketList.observe(viewLifecycleOwner, {
            // Loading and error states are ignored. A successful list replaces allCashTickets, and
            // the sorted list is rebuilt only while the ticket list is on screen; otherwise
            // showTicketsTab rebuilds it later.
            if (it is Resource.ResourceSuccess) {
                it.data?.let { tickets ->
                    viewModel.allCashTickets = tickets
                    loadTicketIfVisible()
                }
            }
        })

        viewModel.selectedCashGameTicket.observe(viewLifecycleOwner, {
            when (it) {
                is Resource.Loading -> {
                    showLoader()
                }
                is Resource.ResourceSuccess<CashGameTicketDetailEntity> -> {
                    hideLoader()
                    // A detail that arrives while selectedTicket is unset is dropped, because
                    // openTicketDetailScreen reads that ticket.
                    it.data?.takeIf { ::selectedTicket.isInitialized }?.let { pokerTicketDetail ->
                        openTicketDetailScreen(pokerTicketDetail)
                    }
                }
                is Resource.Error -> {
                    hideLoader()
                    it.message?.let { message ->
                        showToast(message)
                    }
                }
            }
        })
        viewModel.selectedSectionFromDeeplink.observe(viewLifecycleOwner, {
            // Null and empty values are skipped. switchToSelectedSection clears the value for
            // known sections.
            if (!it.isNullOrEmpty()) {
                switchToSelectedSection(it)
            }
        })
        // Result left by a dialog on this entry's saved state. "return_and_reserve" retries the
        // stored room as a non-practice room, which fetches the buy-in again. The result is taken
        // once, so a new view of this screen does not retry the room. Other values are ignored.
        val entry = navController.currentBackStackEntry
        entry?.savedStateHandle?.getLiveData<String>("room_insuff_buyin")
                ?.observe(viewLifecycleOwner, Observer { result ->
                    when (result) {
                        "return_and_reserve" -> {
                            entry.savedStateHandle.set<String>("room_insuff_buyin", null)
                            // Nothing happens when no room is stored in reserveRoomData.
                            viewModel.reserveRoomData?.let { openTables(it, false) }
                        }
                    }
                })


    }

    /**
     * First resets all three ticket headers to the default icon, then marks the one header that
     * matches the mode. With TICKET_AMOUNT_HIGH_TO_LOW, the amount header gets the high-to-low
     * icon and the name and validity headers keep the default.
     */
    private fun updateTicketSortDrawableUI(mode: TicketSortMode) {
        setSortDrawable(
            requireView().findViewById(R.id.sort_ticket_name),
            lobbyImages()?.mlCg_sorting_default,
            resources.getDimension(R.dimen.dimen_6).toInt(),
            resources.getDimension(R.dimen.dimen_6).toInt()
        )
        setSortDrawable(
            requireView().findViewById(R.id.sort_amount),
            lobbyImages()?.mlCg_sorting_default,
            resources.getDimension(R.dimen.dimen_6).toInt(),
            resources.getDimension(R.dimen.dimen_6).toInt()
        )
        setSortDrawable(
            requireView().findViewById(R.id.sort_validity),
            lobbyImages()?.mlCg_sorting_default,
            resources.getDimension(R.dimen.dimen_6).toInt(),
            resources.getDimension(R.dimen.dimen_6).toInt()
        )

        when (mode) {
            TicketSortMode.TICKET_NAME_HIGH_TO_LOW -> {
                setSortDrawable(
                    requireView().findViewById(R.id.sort_ticket_name),
                    lobbyImages()?.mlCg_sorting_HL,
                    resources.getDimension(R.dimen.dimen_6).toInt(),
                    resources.getDimension(R.dimen.dimen_6).toInt()
                )
            }
            TicketSortMode.TICKET_NAME_LOW_TO_HIGH -> {
                setSortDrawable(
                    requireView().findViewById(R.id.sort_ticket_name),
                    lobbyImages()?.mlCg_sorting_LH,
                    resources.getDimension(R.dimen.dimen_6).toInt(),
                    resources.getDimension(R.dimen.dimen_6).toInt()
                )
            }
            TicketSortMode.TICKET_AMOUNT_HIGH_TO_LOW -> {
                setSortDrawable(
                    requireView().findViewById(R.id.sort_amount),
                    lobbyImages()?.mlCg_sorting_HL,
                    resources.getDimension(R.dimen.dimen_6).toInt(),
                    resources.getDimension(R.dimen.dimen_6).toInt()
                )
            }
            TicketSortMode.TICKET_AMOUNT_LOW_TO_HIGH -> {
                setSortDrawable(
                    requireView().findViewById(R.id.sort_amount),
                    lobbyImages()?.mlCg_sorting_LH,
                    resources.getDimension(R.dimen.dimen_6).toInt(),
                    resources.getDimension(R.dimen.dimen_6).toInt()
                )
            }
            TicketSortMode.TICKET_DATE_HIGH_TO_LOW -> {
                setSortDrawable(
                    requireView().findViewById(R.id.sort_validity),
                    lobbyImages()?.mlCg_sorting_HL,
                    resources.getDimension(R.dimen.dimen_6).toInt(),
                    resources.getDimension(R.dimen.dimen_6).toInt()
                )
            }
            TicketSortMode.TICKET_DATE_LOW_TO_HIGH -> {
                setSortDrawable(
                    requireView().findViewById(R.id.sort_validity),
                    lobbyImages()?.mlCg_sorting_LH,
                    resources.getDimension(R.dimen.dimen_6).toInt(),
                    resources.getDimension(R.dimen.dimen_6).toInt()
                )
            }
        }
    }

    /**
     * Uses performClick so a deep link follows the same path as a tap. "ticket" therefore toggles
     * back to the previous variant when tickets are already showing. Unknown sections are ignored;
     * a known one is used up, so a new view of this screen does not switch again.
     */
    private fun switchToSelectedSection(section: String) {
        when (section) {
            "plo" -> {
                binding.ploButton.performClick()
            }
            "plo5" -> {
                binding.plo5Button.performClick()

            }
            "nlhe" -> {
                binding.nlheButton.performClick()
            }
            "all" -> {
                binding.allButton.performClick()
            }
            "ticket" -> {
                binding.ticketBtn.performClick()
            }
            else -> return
        }
        viewModel.selectedSectionFromDeeplink.value = null
    }

    private fun openTicketDetailScreen(cgtDetail: CashGameTicketDetailEntity) {
        // The event reuses fields of the list row in selectedTicket, plus the remaining value from
        // the fetched detail.
        PokerEvents.sendClickCgtDetail(
                selectedTicket.id.toString(),
                selectedTicket.name,
                variants = selectedTicket.variants.toString(),
                status = selectedTicket.status,
                totalAmount = selectedTicket.total_amount,
                valueLeft = cgtDetail.valLeft,
                validTill = selectedTicket.validTill,
                daysLeft = if (getDaysLeftToExpire(selectedTicket.validTill) == 0 && selectedTicket.status == "expired"
                ) {
                    -1
                } else {
                    getDaysLeftToExpire(selectedTicket.validTill)
                },
                product = "Cashgame",
                stakes = selectedTicket.stakes
        )
        // The detail is stored on the activity-scoped view model before navigating, so it is
        // already in place when the history screen is opened.
        viewModel.cashGameTicketDetailEntity = cgtDetail
        navController.navigate(CashGameScreenDirections.actionGlobalCashTicketHistory())
    }

    /**
     * Adds one day to the parsed date, so the whole validTill day counts as valid. It then divides
     * the remaining milliseconds by one day, truncating toward zero. With the end 36 h away the
     * result is 1, with 10 h it is 0, and with 36 h past it is -1. A parse failure or any other
     * exception gives 0.
     */
    private fun getDaysLeftToExpire(validTill: String): Int {
        return try {
            val date = validTill.parseDate("yyyy-MM-dd")
            val givenCalendar = Calendar.getInstance()
            givenCalendar.time = date
            givenCalendar.add(Calendar.DATE, 1)

            val timeDifference = givenCalendar.time.time - System.currentTimeMillis()
            // Equals 86,400,000 ms. The L suffix makes it a Long, matching the Long time
            // difference it divides.
            val millisInDay = 24 * 60 * 60 * 1000L

            // Handle the edge case where timeDifference is negative
            if (timeDifference < 0 || timeDifference >= millisInDay) {
                (timeDifference / millisInDay).toInt()
            } else 0
        } catch (e: Exception) {
            e.printStackTrace()
            0
        }
    }

    private fun loadTicketIfVisible() {
        // Visibility of the ticket group stands for whether the ticket tab is open. updateTickets
        // is called only then.
        if (binding.ticketListGroup.visibility == View.VISIBLE) {
            viewModel.updateTickets()
        }
    }

    /**
     * selectedTicket must be set before the detail request, because openTicketDetailScreen reads
     * it when the detail arrives. A detail that arrives while it is unset, at a screen that asked
     * for none, opens nothing.
     */
    private fun showTicketDetail(cgt: CashGameTicketEntity) {
        selectedTicket = cgt
        // The detail comes back through the selectedCashGameTicket observer, not as a return
        // value.
        viewModel.getCashGameTicketDetail(cgt)
    }

    private fun onPokerRoomsBuyInError(errorCode: String) {
        // Messages that fail ErrorMessageUtils.isValidErrorMessage are dropped without any toast.
        if (ErrorMessageUtils.isValidErrorMessage(errorCode)) {
            // Codes are matched with contains, so a code inside a longer message also matches.
            // CT013 starts a deficit-balance fetch for the reserved room, and that observer then
            // opens the insufficient-balance dialog.
            if (errorCode.contains("CT013")) {
                viewModel.getRoomDeficitBalance(viewModel.reserveRoomData)
            } else
                if (errorCode.contains("CT006")) {
                    showToast("You can join the table after the current hand is completed")
                } else {
                    showToast(mErrorCodesMapper.map(errorCode))
                }
        }
    }

    /**
     * Runs only for the isPr path. It sits at the table straight away with the buy-in's max value
     * and skips the buy-in dialog. If no buy-in is cached, only the loader is shown.
     */
    private fun joinTable() {
        showLoader()
        viewModel.buyInEntity.value?.data?.let { buyInEntity ->
            val buyInAmount = buyInEntity.max
            P52Log.d(
                    TAG,
                    "onPokerRoomsBuyInFetched, buyInAmountFinal : " + buyInAmount + ", table_id: "
                            + buyInEntity.tableId
            )
            // Set to zero before sitAtTable, so the sit observer copies 0 onto the table entity
            // and into the status event. The click event below also reports 0 for both buy-in
            // amounts.
            viewModel.finalBuyInAmount = 0.00
            viewModel.sitAtTable(buyInEntity.tableId, buyInAmount, false)

            // The table name is the room name plus the last part of the table id after splitting
            // on underscores. For "a_b_7" that part is "7", and an id with no underscore is used
            // whole.
            val tableIdParts = buyInEntity.tableId.split("_")
            val tableName =
                    "${viewModel.reserveRoomData?.roomName} ${tableIdParts[tableIdParts.size - 1]}"
            P52Log.d(
                    " click_Buyin_success ",
                    "click_Buyin_success" + viewModel.reserveRoomData
            )

            viewModel.reserveRoomData?.let {
                PokerEvents.sendClickBuyInSuccess(
                        id = it.id,
                        roomName = it.roomName,
                        tableName = tableName,
                        gameType = it.gameType,
                        bigBlind = it.bigBlind,
                        buyInAmount = 0.0f,
                        product = "poker",
                        seats = it.seats,
                        playerCount = 0,
                        smallBlind = it.smallBlind,
                        blinds = it.bigBlind,
                        runItTwice_active = it.runItTwiceActive,
                        totalReal =
                        lobbyViewModel.userBalance?.vendor?.totalReal,
                        bonus = lobbyViewModel.userBalance?.vendor?.bonus,

                        min_buyin = it.minBuyIn,
                        max_buyin = it.maxBuyIn,
                        max_players = it.seats,
                        no_of_player_available = it.playerCount,
                        first_game_played = false,
                        original_buyin_amount = 0.0f,
                        is_evc = it.isEvc,
                        is_auto_buyin = true,
                        flow = "lobby"
                )
            }
        }
    }

    /**
     * Resets every variant button and the ticket icon, then either opens the ticket list or
     * highlights one variant and tells the view model. Index 0 and any value other than 1 to 4
     * mean All.
     */
    private fun updateGames(position: Int) {
        deselectAllFilters()
        if (position == 4) {
            showTicketsTab()
        } else {
            showHideLists(true)
            val variantSelectedTheme = lobbyTheme()?.gameVariantTheme?.activeGameTheme
            val gameTypeName = when (position) {
                1 -> {
                    val nlheButton = requireView().findViewById<Button>(R.id.nlhe_button)
                    nlheButton.setButtonBackground(variantSelectedTheme)
                    "NLH"
                }
                2 -> {
                    val ploButton = requireView().findViewById<Button>(R.id.plo_button)
                    ploButton.setButtonBackground(variantSelectedTheme)
                    "PLO"
                }
                3 -> {
                    val plo5Button = requireView().findViewById<Button>(R.id.plo5_button)
                    plo5Button.setButtonBackground(variantSelectedTheme)
                    "PLO5"
                }
                else -> {
                    val allButton = requireView().findViewById<Button>(R.id.all_button)
                    allButton.setButtonBackground(variantSelectedTheme)
                    "All"
                }
            }
            PokerEvents.sendViewCashgameListing(gameTypeName, "Poker")
            viewModel.updateRoomGameVariant(position)
        }

        // Stored last on purpose: showTicketsTab reads the old position to fill prevPosition and
        // to label its analytics event with the variant being left.
        this.position = position
    }

    /**
     * true shows the room list and hides the tickets; false does the opposite. The two groups are
     * never visible together.
     */
    private fun showHideLists(showPoker: Boolean = false, flag: Boolean = false) {
        if (showPoker) {
            binding.pokerRoomListGroup.visibility = View.VISIBLE
            binding.ticketListGroup.visibility = View.GONE

        } else {
            binding.pokerRoomListGroup.visibility = View.GONE
            binding.ticketListGroup.visibility = View.VISIBLE
        }
    }

    private fun showTicketsTab() {
        // Must run before updateGames overwrites position, or the ticket button could not return
        // to the variant that was open.
        prevPosition = position
        showHideLists(false)
        // Always asks for the sorted ticket list to be rebuilt on entry, whatever the
        // unsorted-list observer did while the tab was hidden.
        viewModel.updateTickets()
        selectTicketIcon(true)
        PokerEvents.sendViewMyTicket("CashGame - " + getGameTypeByPosition(), product = "Cashgame")
    }

    /**
     * Swaps both the gradient background and the icon, so the two always agree on the selected
     * state.
     */
    private fun selectTicketIcon(active: Boolean) {
        val ticketIconTheme = if (active) {
            lobbyTheme()?.gameVariantTheme?.filterSelectedTheme
        } else {
            lobbyTheme()?.gameVariantTheme?.filterUnSelectedTheme
        }
        binding.ticketBtn.setGradientBackground(
                ticketIconTheme,
                resources.getDimension(R.dimen.dimen_4)
        )
        binding.ticketBtn.loadImage(
                if (active) {
                    lobbyImages()?.cg_ticket_selected
                } else {
                    lobbyImages()?.cg_ticket_unselected
                }
        )
    }

    /**
     * Uses the same labels as updateGames. Positions 0 and 4 both map to "All".
     */
    private fun getGameTypeByPosition() = when (position) {
        1 -> "NLH"
        2 -> "PLO"
        3 -> "PLO5"
        else -> "All"
    }

    private fun deselectAllFilters() {
        // With no theme, nothing is reset here, the ticket icon included.
        lobbyTheme()?.gameVariantTheme?.let { variantTheme ->
            requireView().findViewById<Button>(R.id.all_button)
                    .setButtonBackground(variantTheme.inActiveGameTheme)
            requireView().findViewById<Button>(R.id.nlhe_button)
                    .setButtonBackground(variantTheme.inActiveGameTheme)
            requireView().findViewById<Button>(R.id.plo_button)
                    .setButtonBackground(variantTheme.inActiveGameTheme)
            requireView().findViewById<Button>(R.id.plo5_button)
                    .setButtonBackground(variantTheme.inActiveGameTheme)
            selectTicketIcon(false)
        }
    }

    private fun sortByBlind() {
        // Every room sort sets shouldDisplayPrTop, and only buy-in low-to-high sets it to true.
        // Each tap updates the header icon, then calls getSortedRoomList and updatedRoomList in
        // that order.
        viewModel.shouldDisplayPrTop = false
        if (isBBHeighToLow) {
            updateSortDrawableUI(SortMode.BLINDS_LOW_TO_HIGH)
            viewModel.getSortedRoomList(SortMode.BLINDS_LOW_TO_HIGH)
            viewModel.updatedRoomList()
        } else {
            updateSortDrawableUI(SortMode.BLINDS_HIGH_TO_LOW)
            viewModel.getSortedRoomList(SortMode.BLINDS_HIGH_TO_LOW)
            viewModel.updatedRoomList()
        }
        isBBHeighToLow = !isBBHeighToLow
    }

    private fun sortByBuyIn() {
        if (isBuyInHeighToLow) {
            // This is the only sort that sets shouldDisplayPrTop to true. The high-to-low branch
            // below sets it back to false.
            viewModel.shouldDisplayPrTop = true
            updateSortDrawableUI(SortMode.BUYIN_LOW_TO_HIGH)
            viewModel.getSortedRoomList(SortMode.BUYIN_LOW_TO_HIGH)
            viewModel.updatedRoomList()
        } else {
            viewModel.shouldDisplayPrTop = false
            updateSortDrawableUI(SortMode.BUYIN_HIGH_TO_LOW)
            viewModel.getSortedRoomList(SortMode.BUYIN_HIGH_TO_LOW)
            viewModel.updatedRoomList()
        }
        isBuyInHeighToLow = !isBuyInHeighToLow
    }

    private fun sortByPlayerCount() {
        viewModel.shouldDisplayPrTop = false
        // The first tap goes to low-to-high, because the screen starts under USERS_ONLINE, which
        // shows the high-to-low icon.
        if (isPlayerHeighToLow) {
            updateSortDrawableUI(SortMode.USERS_ONLINE_LOW_TO_HIGH)
            viewModel.getSortedRoomList(SortMode.USERS_ONLINE_LOW_TO_HIGH)
            viewModel.updatedRoomList()
        } else {
            updateSortDrawableUI(SortMode.USERS_ONLINE)
            viewModel.getSortedRoomList(SortMode.USERS_ONLINE)
            viewModel.updatedRoomList()
        }
        isPlayerHeighToLow = !isPlayerHeighToLow
    }

    private fun sortByTicketName() {
        // Tapping name again reverses the order. Coming from any other column, including the date
        // default, always starts low-to-high.
        mTicketSortMode =
                if (mTicketSortMode == TicketSortMode.TICKET_NAME_LOW_TO_HIGH) {
                    TicketSortMode.TICKET_NAME_HIGH_TO_LOW
                } else {
                    TicketSortMode.TICKET_NAME_LOW_TO_HIGH
                }
        viewModel.sortTickets(mTicketSortMode)
        updateTicketSortDrawableUI(mTicketSortMode)
    }

    private fun sortByTicketAmount() {
        // Only a current amount high-to-low flips to low-to-high. From any other mode the amount
        // column starts high-to-low.
        mTicketSortMode =
                if (mTicketSortMode == TicketSortMode.TICKET_AMOUNT_HIGH_TO_LOW) {
                    TicketSortMode.TICKET_AMOUNT_LOW_TO_HIGH
                } else {
                    TicketSortMode.TICKET_AMOUNT_HIGH_TO_LOW
                }
        viewModel.sortTickets(mTicketSortMode)
        updateTicketSortDrawableUI(mTicketSortMode)
    }

    private fun sortByTicketDate() {
        // Starting from the default date low-to-high, the first tap on validity gives high-to-low,
        // and the next gives low-to-high again.
        mTicketSortMode =
                if (mTicketSortMode == TicketSortMode.TICKET_DATE_HIGH_TO_LOW) {
                    TicketSortMode.TICKET_DATE_LOW_TO_HIGH
                } else {
                    TicketSortMode.TICKET_DATE_HIGH_TO_LOW
                }
        viewModel.sortTickets(mTicketSortMode)
        updateTicketSortDrawableUI(mTicketSortMode)
    }

    /**
     * Same reset-then-mark pattern as the ticket headers. USERS_ONLINE is shown as high-to-low on
     * the player header, and USERS_ONLINE_LOW_TO_HIGH as low-to-high.
     */
    private fun updateSortDrawableUI(sortMode: SortMode) {
        setSortDrawable(
                requireView().findViewById(R.id.blindSort),
                lobbyImages()?.mlCg_sorting_default,
                resources.getDimension(R.dimen.dimen_6).toInt(),
                resources.getDimension(R.dimen.dimen_6).toInt()
        )
        setSortDrawable(
                requireView().findViewById(R.id.playerSort),
                lobbyImages()?.mlCg_sorting_default,
                resources.getDimension(R.dimen.dimen_6).toInt(),
                resources.getDimension(R.dimen.dimen_6).toInt()
        )
        setSortDrawable(
                requireView().findViewById(R.id.buyInSortTextView),
                lobbyImages()?.mlCg_sorting_default,
                resources.getDimension(R.dimen.dimen_6).toInt(),
                resources.getDimension(R.dimen.dimen_6).toInt()
        )

        when (sortMode) {
            SortMode.USERS_ONLINE -> {
                setSortDrawable(
                        requireView().findViewById(R.id.playerSort),
                        lobbyImages()?.mlCg_sorting_HL,
                        resources.getDimension(R.dimen.dimen_6).toInt(),
                        resources.getDimension(R.dimen.dimen_6).toInt()
                )
            }
            SortMode.BLINDS_LOW_TO_HIGH -> {
                setSortDrawable(
                        requireView().findViewById(R.id.blindSort),
                        lobbyImages()?.mlCg_sorting_LH,
                        resources.getDimension(R.dimen.dimen_6).toInt(),
                        resources.getDimension(R.dimen.dimen_6).toInt()
                )
            }
            SortMode.BLINDS_HIGH_TO_LOW -> {
                setSortDrawable(
                        requireView().findViewById(R.id.blindSort),
                        lobbyImages()?.mlCg_sorting_HL,
                        resources.getDimension(R.dimen.dimen_6).toInt(),
                        resources.getDimension(R.dimen.dimen_6).toInt()
                )
            }
            SortMode.BUYIN_LOW_TO_HIGH -> {
                setSortDrawable(
                        requireView().findViewById(R.id.buyInSortTextView),
                        lobbyImages()?.mlCg_sorting_LH,
                        resources.getDimension(R.dimen.dimen_6).toInt(),
                        resources.getDimension(R.dimen.dimen_6).toInt()
                )
            }
            SortMode.BUYIN_HIGH_TO_LOW -> {
                setSortDrawable(
                        requireView().findViewById(R.id.buyInSortTextView),
                        lobbyImages()?.mlCg_sorting_HL,
                        resources.getDimension(R.dimen.dimen_6).toInt(),
                        resources.getDimension(R.dimen.dimen_6).toInt()
                )
            }
            SortMode.USERS_ONLINE_LOW_TO_HIGH -> {
                setSortDrawable(
                        requireView().findViewById(R.id.playerSort),
                        lobbyImages()?.mlCg_sorting_LH,
                        resources.getDimension(R.dimen.dimen_6).toInt(),
                        resources.getDimension(R.dimen.dimen_6).toInt()
                )
            }
        }
    }

    private fun executeDeeplinkRoom(roomId: String?) {
        // Until the room list has loaded, this retries every 1000 ms with no limit while the screen
        // lives; onDestroy cancels the retries. A null roomId stops the retries.
        if (viewModel.fullRoomList.isNullOrEmpty()) {
            // Rooms are not loaded yet, retry after a second
            deeplinkHandler.postDelayed({
                // Each retry reuses the id captured when it was posted, not the current value of
                // deepLinkRoomId.
                roomId?.let { executeDeeplinkRoom(it) }
            }, 1000)
        } else {
            roomId?.let {
                var isPRRoom = false
                // isPRRoom is reused. It first carries the practice flag into openTables, then
                // becomes true to mark that the room was found. If no id matches, it stays false
                // and the loader is hidden. A link whose room opens is used up.
                viewModel.fullRoomList?.forEach { pokerRoom ->
                    if (it == pokerRoom.id) {
                        viewModel.deepLinkRoomId.value = null
                        isPRRoom = pokerRoom.kvBuccket?.isPracticeRoom ?: false
                        openTables(pokerRoom, isPRRoom)
                        isPRRoom = true
                    }
                }
                if (!isPRRoom) {
                    hideLoader()
                }
            }
        }
    }

    /**
     * Called by room rows, deep links and the insufficient-balance result. It starts the join by
     * setting the flag and reserving the room. The reply arrives through the buyInEntity observer.
     */
    internal fun openTables(data: RoomEntity, isPR: Boolean, quickPlay: Boolean = false) {
        // Marks the flow as user-started. The buy-in and sit-at-table observers act only while
        // this is true.
        viewModel.isJoinTableClicked = true
        // clearRemainingGS is called only when mRunningTableList is empty.
        if (lobbyViewModel.mRunningTableList.size == 0) {
            lobbyViewModel.clearRemainingGS()
        }
        // Stored before reserveRoom, so that isPr already holds the right value when the buy-in
        // observer runs.
        isPr = isPR
        viewModel.reserveRoom(data)
        // A room reports "full" and true when seats equals playerCount; otherwise it reports
        // "join" and false.
        PokerEvents.sendCickCashgameDetails(
                id = data.id, roomName = data.roomName, gameType = data.gameType,
                bigBlind = data.bigBlind, "Poker",
                if (data.seats == data.playerCount) "full"
                else "join", data.seats == data.playerCount,
                data.seats, 0, data.smallBlind, data.bigBlind,
                data.minBuyIn, data.maxBuyIn, data.playerCount, lobbyViewModel.userBalance?.vendor?.totalReal,
                lobbyViewModel.userBalance?.vendor?.bonus,
                is_evc = data.isEvc, is_practice_room = data.kvBuccket?.isPracticeRoom,
                bonus_cap = data.bonusCap, anonymous = data.anonymous,
                quickJoin = quickPlay,
        )
    }

    /**
     * Kept as one field instance so the repeated observe call in onResume passes the same observer
     * with the same owner. LiveData ignores that call instead of adding a second subscription.
     */
    private val roomListObserver = Observer<List<RoomEntity>> { roomList ->
        requireView().findViewById<SwipeRefreshLayout>(R.id.swipeToRefresh).isRefreshing = false
        // Turns off the pull-to-refresh spinner and redraws the rooms under the view model's
        // current mode.
        controller.setData(roomList, viewModel.cashGameMode())
    }

    private fun roomListObserve() {
        viewModel.filteredRoomLiveList.observe(viewLifecycleOwner, roomListObserver)
    }

    /**
     * Called from the ticket list's bottom button.
     */
    private fun showMore() {
        navController.navigate(
                LobbyScreenDirections.actionGlobalCashTicketInfo()
        )
    }

    override fun onDestroy() {
        // Removes every pending deep-link retry, so none runs after the fragment is gone.
        deeplinkHandler.removeCallbacksAndMessages(null)
        super.onDestroy()
    }

    override fun onResume() {
        // On every resume this fetches rooms, balance, and tickets when the ticket feature is on,
        // plus vault details when the vault is enabled. The results come back through the
        // observers registered in initObservers.
        super.onResume()
        roomListObserve()
        viewModel.getRooms()
        if (AnalyticsHelper.isTicketFeatureEnabled()) {
            viewModel.getCashGameTickets()
        }
        lobbyViewModel.getUserBalance()
        if (AnalyticsHelper.isVaultEnabled()) {
            lobbyViewModel.getVaultDetails()
        }
    }

    /**
     * Driven by the isFilterApplied observer. The filter button's background and icon are switched
     * together between their selected and unselected looks.
     */
    internal fun changeFilterStatus(status: Boolean) {
        val filterImage = requireView().findViewById<ImageView>(R.id.filter_button)
        if (status) {
            filterImage.setGradientBackground(
                    lobbyTheme()?.gameVariantTheme?.filterSelectedTheme,
                    resources.getDimension(R.dimen.dimen_4)
            )
            filterImage.loadImage(lobbyImages()?.poker_filter_selected)
        } else {
            filterImage.setGradientBackground(
                    lobbyTheme()?.gameVariantTheme?.filterUnSelectedTheme,
                    resources.getDimension(R.dimen.dimen_4)
            )
            filterImage.loadImage(lobbyImages()?.poker_filter_unselected)
        }
    }

}
