/*
 * Runs a sit-and-go tournament lobby screen: a four-tab pager of tournament details and one action
 * button whose label, enabled state and click handler are rewritten from the tournament status and
 * the player's recorded state. onViewCreated takes the activity-scoped SNGViewModel and its
 * tournament entity, builds the pager, then attaches observers. The player list observer stores
 * the current user's table and rank in both the view model and the SNGBagPack singleton, then
 * recomputes the button. Button handlers call TournamentApi, and the callbacks move back to the UI
 * thread to recompute the button, show a toast or open the register dialog. The final registration
 * is sent when a "clickSNGRegister" fragment result arrives, and joining a table adds a socket on
 * the host activity and launches AndroidLauncher with the table details.
 */
package com.cytaria.poker.ui.lobby.sitAndGo.fragments

import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.Toast
import androidx.activity.OnBackPressedCallback
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.fragment.app.setFragmentResultListener
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.cytaria.AndroidLauncher
import com.cytaria.poker.R
import com.cytaria.poker.analytics.event.PokerEvents
import com.cytaria.poker.bindings.adapters.setRoundedBackground
import com.cytaria.poker.cache.SNGBagPack
import com.cytaria.poker.databinding.PkrFragmentMttLobbyScreenBinding
import com.cytaria.poker.datalayer.entity.lobby.TableEntity
import com.cytaria.poker.datalayer.entity.lobby.TournamentGameEntity
import com.cytaria.poker.datalayer.entity.profile.RegistrationInfoEntitiy
import com.cytaria.poker.datalayer.network.ApiEndPoint
import com.cytaria.poker.datalayer.network.TournamentApi
import com.cytaria.poker.ui.extensions.getLobbyImages
import com.cytaria.poker.ui.extensions.getTournamentLobbyTheme
import com.cytaria.poker.ui.extensions.hideLoader
import com.cytaria.poker.ui.extensions.setButtonTheme
import com.cytaria.poker.ui.extensions.showLoader
import com.cytaria.poker.ui.extensions.userPreferences
import com.cytaria.poker.ui.lobby.sitAndGo.viewmodel.SNGViewModel
import com.cytaria.poker.ui.lobby.tournament.LobbyTournamentActivity
import com.cytaria.poker.ui.lobby.tournament.controller.TournamentDetailsPagerAdapter
import com.cytaria.poker.utils.log.P52Log
import org.json.JSONObject

/**
 * The view model comes from the host activity's ViewModelStore, so this screen shares its
 * SNGViewModel with the other fragments of that activity; back and socket handling go through the
 * host only when it is a LobbyTournamentActivity.
 */
class SNGLobbyScreen : Fragment() {
    /**
     * Pixel width of one tab, set only after the tab layout has been laid out; until then it is 0,
     * so page scrolls before that leave the indicator's left margin at 0.
     */
    private var indicatorWidth = 0
    /**
     * Both lateinit fields are assigned in onViewCreated before any observer or click handler is
     * attached; the entity is the view model's object as read at that moment.
     */
    private lateinit var viewModel: SNGViewModel
    private lateinit var tournamentGameEntity: TournamentGameEntity

    companion object {
        private val TAG = SNGLobbyScreen::class.java.canonicalName

        /**
         * Tab titles in pager order. togglePager uses these indices, so 1 is PRIZE and 3 is
         * TABLES, and the list size sets both the adapter's page count and the indicator width.
         */
        private val tabItem = listOf(
            "INFO", "PRIZE", "RANKING", "TABLES"
        )
    }

    /**
     * Needs the view, viewModel and tournamentGameEntity to be ready, because every block here
     * calls requireView or reads them; onViewCreated calls it last for that reason.
     */
    private fun initObserver() {
        viewModel.playerList.observe(viewLifecycleOwner) { playerList ->
            val userID = userPreferences().userId
            // Only the first entry whose player id equals the stored user id is used. If none
            // matches, the stored table id and rank keep their previous values.
            for (item in playerList) {
                if (item.getPlayer_id() != null && (item.getPlayer_id()!!.contentEquals(userID))) {
                    updateCurrentUserMetrics(
                        item.getPlayer_id(),
                        item.getTable(),
                        item.getRank()
                    )
                    break
                }
            }

            // For "mfp" registration the button is disabled only while its label is exactly
            // "Unregister" or "REGISTER"; the comparison is case-sensitive.
            if (tournamentGameEntity.registrationType == "mfp" && (requireView().findViewById<Button>(R.id.textTournamentAction).text == "Unregister" || requireView().findViewById<Button>(
                    R.id.textTournamentAction
                ).text == "REGISTER")
            ) {
                requireView().findViewById<Button>(R.id.textTournamentAction).isEnabled = false
                requireView().findViewById<Button>(R.id.textTournamentAction)?.let {

                    it.setButtonTheme(
                        getTournamentLobbyTheme()?.getDisabledButtonTheme(),
                        resources.getDimension(R.dimen.dimen_4)
                    )
                }
            }
            // Runs after the mfp block, so the button ends in whatever state the status mapping
            // picks; for mfp the register and unregister branches set it disabled again.
            updateTextTournamentAction()
        }
        // Any non-empty registration mode triggers a recompute of the button; an empty string is
        // ignored.
        viewModel.mttRegistrationMode.observe(viewLifecycleOwner) {
            if (it.isNotEmpty()) {
                try {
                    activity?.runOnUiThread { updateTextTournamentAction() }
                } catch (e: Exception) {
                }
            }
        }
        // The header back button does nothing unless the host is a LobbyTournamentActivity.
        requireView().findViewById<ImageView>(R.id.back_btn).setOnClickListener {
            (activity as? LobbyTournamentActivity)?.onBackPressed()
        }
        // Result handed back from another destination under "room_insuff_sng_buyin".
        // "return_and_reserve" replays a tap on the action button, so it runs whatever handler
        // that button currently has. It is cleared once acted on, so a recreated view does not
        // replay it.
        val reserveResult = findNavController().currentBackStackEntry?.savedStateHandle?.getLiveData<String>("room_insuff_sng_buyin")
        reserveResult
            ?.observe(viewLifecycleOwner, Observer {
                if (it == "return_and_reserve") {
                    // The value is reset before performClick so that this observer, which fires
                    // again on the assignment, sees an empty string and does not click a second
                    // time.
                    reserveResult.value = ""
                    requireView().findViewById<Button>(R.id.textTournamentAction).performClick()
                }
            })

    }

    /**
     * Does nothing until the player list observer has stored the user's table id. It builds a
     * TableEntity from that id plus the tournament's seat count, game type and instance id, and
     * hands it to registerSocket.
     */
    fun openSNGTable() {
        val tableId: String? = viewModel.mCurrentUserTableId
        tableId?.let {
            val seats: Int = tournamentGameEntity.maxSeats
            val gameType: String = tournamentGameEntity.gameType
            val iID: String = tournamentGameEntity.iId
            val entity = TableEntity()
            entity.seats = seats
            entity.id = it
            entity.tournamentIId = iID
            entity.gameType = gameType
            registerSocket(entity)
        }
    }

    /**
     * Called with the bundle from the "clickSNGRegister" result; only its "mode" string is sent,
     * with the view model's tournament id and instance id. On success the button is re-derived
     * from SNGBagPack rather than set to Unregister directly.
     */
    private fun registerSNGTournament(data: Bundle) {
        val callback: TournamentApi.TournamentApiCallback = object : TournamentApi.TournamentApiCallback {
            // API callbacks may arrive off the main thread, so UI work is posted with
            // runOnUiThread; if the fragment is detached, activity is null and nothing runs.
            override fun onSuccess(response: JSONObject) {
                try {
                    activity?.runOnUiThread { updateTextTournamentAction() }
                } catch (e: Exception) {
                }
            }

            override fun onError(error: String) {
                try {
                    activity?.runOnUiThread {
                        context?.let { Toast.makeText(it, error, Toast.LENGTH_SHORT).show() }
                    }

                } catch (e: Exception) {
                }
            }
        }

        TournamentApi.registerSNG(
            viewModel.tournamentGameEntity.id,
            data.getString("mode"),
            callback,
            viewModel.tournamentGameEntity.iId
        )
    }

    private fun registerSocket(tableEntity: TableEntity?) {
        tableEntity?.let {
            // The socket id joins the tournament id and the table id with an underscore; for
            // example tournament "T1" and table "7" give "T1_7". The same id goes into the intent
            // under "socketId".
            val socketId = "${tournamentGameEntity.id}_${tableEntity.id}"

            (activity as? LobbyTournamentActivity)?.service?.addSocketWithConfig(
                socketId,
                tournamentGameEntity.id, tableEntity.id, ApiEndPoint.SOCKET,
                "", "play"
            )

            // The intent is started even when the host is not a LobbyTournamentActivity and no
            // socket was added.
            val intent = Intent(activity, AndroidLauncher::class.java)
            intent.putExtra("openTableMode", "openTableModeSingle")
            intent.putExtra("event", "onSocketRegistered")
            intent.putExtra("socketId", socketId)
            intent.putExtra("isSatellite", tableEntity.isSatellite)
            intent.putExtra("isTournament", true)
            intent.putExtra("isSNG", true)
            intent.putExtra("name", tournamentGameEntity.name)
            intent.putExtra("tournamentTableId", tableEntity.id)
            intent.putExtra(
                "VALUE_BUY_IN_AMOUNT",
                tournamentGameEntity.buyInAmount.toDouble()
            )
            intent.putExtra("entry", tournamentGameEntity.entryType)
            intent.putExtra("id", tournamentGameEntity.id)
            intent.putExtra("iid", tournamentGameEntity.iId)
            intent.putExtra("startTime", tournamentGameEntity.startTime)
            intent.putExtra("lateRegDuration", tournamentGameEntity.lateRegDuration)

            // Game type names are normalized: "nl-holdem" and "texas_holdem" both become
            // "texas_holdem", "plo" and "pot_limit_omaha" become "pot_limit_omaha", and
            // "pot_limit_omaha_5" stays. Any other value adds no "gameType" extra.
            when {
                tableEntity.gameType.contentEquals("nl-holdem") -> intent.putExtra(
                    "gameType", "texas_holdem"
                )
                tableEntity.gameType.contentEquals("texas_holdem") -> intent.putExtra(
                    "gameType", "texas_holdem"
                )
                tableEntity.gameType.contentEquals("plo") -> intent.putExtra(
                    "gameType", "pot_limit_omaha"
                )
                tableEntity.gameType.contentEquals("pot_limit_omaha") -> intent.putExtra(
                    "gameType", "pot_limit_omaha"
                )
                tableEntity.gameType.contentEquals("pot_limit_omaha_5") -> intent.putExtra(
                    "gameType", "pot_limit_omaha_5"
                )
            }
            intent.putExtra("maxSeats", tableEntity.seats)

            // If an AndroidLauncher instance is already in the task, this flag brings it to the
            // front instead of stacking a new copy.
            intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT)
            startActivity(intent)
        }
    }

    /**
     * Builds the registration-success analytics event from the register bundle. The fee is
     * "regFee" and the total is "regFee" plus "prizePool" (10 and 90 give 100); missing int keys
     * read as 0. Mode "poker_money" is reported as Wallet and any other mode as Ticket. The late
     * registration duration is divided by 60, so 600 becomes 10.
     */
    fun sendRegistrationSuccessCtEvent(ticketMax: String, bundle: Bundle) {
        // The current user's own registration is counted in on top of the reported players.
        val registrationCount = viewModel.mTournamentLobbyEntity?.state
            ?.let { it.registeredPlayers + 1 }
            ?: 0
        PokerEvents.sendSNGRegisterSuccess(
            viewModel.tournamentGameEntity,
            viewModel.mTournamentLobbyEntity?.state?.prizes?.size,
            bundle.getInt("regFee"),
            bundle.getInt("regFee") + bundle.getInt("prizePool"),
            bundle.getBoolean("isTicktActive"),
            if (bundle.getString("mode") == "poker_money") "Wallet" else "Ticket",
            viewModel.tournamentGameEntity.lateRegDuration / 60,
            registrationCount,
            ticketMax
        )
    }

    private fun setUpViewPager() {
        // The adapter is created only while the fragment is attached to an activity; its page
        // count is the number of tab titles.
        activity?.let {
            requireView().findViewById<ViewPager2>(
                R.id.detailsViewPager
            ).adapter = TournamentDetailsPagerAdapter(
                it, tabItem.size, true
            )
        }
        requireView().findViewById<TabLayout>(
            R.id.tabLayout
        )?.let {
            getTournamentLobbyTheme()?.getTInfoScreenTheme()?.getTabsBgTheme()?.let { tabsBg ->
                it.setRoundedBackground(tabsBg.getBtnBg(), 4f)
            }
            // The mediator keeps tabs and pages in step and titles each tab from tabItem by
            // position.
            TabLayoutMediator(
                it,
                requireView().findViewById<ViewPager2>(R.id.detailsViewPager)
            ) { tab, position -> tab.text = tabItem[position] }.attach()
            // Size the indicator to a single tab once the tab layout has been measured.
            it.post {
                // For example, a 1000-pixel-wide tab layout gives a 250-pixel indicator.
                indicatorWidth = it.width / tabItem.size
                val indicatorParams =
                    requireView().findViewById<View>(R.id.indicator).layoutParams as FrameLayout.LayoutParams
                indicatorParams.width = indicatorWidth
                requireView().findViewById<View>(R.id.indicator).layoutParams = indicatorParams
            }
            // Inactive and active tab text colors come from the theme's tab bar style; without
            // that theme the TabLayout keeps its default colors.
            getTournamentLobbyTheme()?.getHeaderTheme()?.getTabBarTheme()?.let { tabStyle ->
                it.setTabTextColors(
                    Color.parseColor(tabStyle.getInactiveTabTextStyle().getColor()),
                    Color.parseColor(tabStyle.getActiveTabTextStyle().getColor())
                )
            }
        }

        // The tabs' container is taken to be the TabLayout's first child. A 2 by 5 pixel drawable
        // in the theme's divider color is drawn between tabs only, not at either end.
        val myLinearLayout = (requireView().findViewById<TabLayout>(R.id.tabLayout)
            .getChildAt(0) as LinearLayout)

        myLinearLayout.showDividers = LinearLayout.SHOW_DIVIDER_MIDDLE
        val drawable = GradientDrawable()
        if (context != null) drawable.setColor(Color.parseColor(getTournamentLobbyTheme()?.getDividerColor()))
        drawable.setSize(2, 5)
        myLinearLayout.dividerDrawable = drawable

        requireView().findViewById<ViewPager2>(
            R.id.detailsViewPager
        ).registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {

            // Slides the indicator with the swipe: its left margin is the tab width times the
            // position plus the fraction. For example, width 250 at position 1 with offset 0.5
            // gives 375.
            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
                super.onPageScrolled(position, positionOffset, positionOffsetPixels)
                val layoutParams =
                    requireView().findViewById<View>(R.id.indicator).layoutParams as FrameLayout.LayoutParams
                layoutParams.leftMargin =
                    (indicatorWidth * (position + positionOffset)).toInt()
                requireView().findViewById<View>(R.id.indicator).layoutParams =
                    layoutParams
            }
        })
    }

    /**
     * Only indices 1 to 3 are accepted, so this path never selects INFO (0). No switch happens
     * when the tab at that index is already selected. setCurrentItem with one argument scrolls
     * smoothly.
     */
    private fun togglePager(index: Int) {
        if (requireView().findViewById<ViewPager2>(R.id.detailsViewPager) != null && index > 0 && index < tabItem.size) {
            val tabLayout = requireView().findViewById<TabLayout>(
                R.id.tabLayout
            )
            val detailsViewPager =
                requireView().findViewById<ViewPager2>(R.id.detailsViewPager)
            if (tabLayout?.selectedTabPosition != index) {
                detailsViewPager.setCurrentItem(index)
            }
        }
    }

    /**
     * Removing the listener means a later performClick, such as the reserve replay, does nothing
     * while the button is in this state.
     */
    private fun toggleTournamentActionToDisabledState(text: String) {
        requireView().findViewById<Button>(R.id.textTournamentAction).text = text
        requireView().findViewById<Button>(R.id.textTournamentAction).isEnabled = false
        requireView().findViewById<Button>(R.id.textTournamentAction)
            .setOnClickListener(null)
    }

    /**
     * The click opens the stored table through openSNGTable, which does nothing if the user's
     * table id is not known yet.
     */
    private fun toggleTournamentActionToJoinMyTable(playerTournamentState: TournamentGameEntity) {
        P52Log.d(TAG, "toggleTournamentActionToJoinMyTable")

        requireView().findViewById<Button>(R.id.textTournamentAction).text = "Join My Table"
        requireView().findViewById<Button>(R.id.textTournamentAction).isEnabled = true
        requireView().findViewById<Button>(R.id.textTournamentAction)
            .setOnClickListener {
                openSNGTable()
            }
    }

    /**
     * Used for completed tournaments: the click jumps to the PRIZE tab and sends an observe event,
     * with 0 or an empty string for any lobby value that is missing.
     */
    private fun toggleTournamentActionToPrize() {
        requireView().findViewById<Button>(R.id.textTournamentAction).text = "Observe Prize Pool"
        requireView().findViewById<Button>(R.id.textTournamentAction).isEnabled = true
        requireView().findViewById<Button>(R.id.textTournamentAction)
            .setOnClickListener {
                togglePager(1)
                PokerEvents.sendSNGObserveSuccess(
                    tournamentGameEntity,
                    viewModel.mTournamentLobbyEntity?.state?.prizes?.size,
                    viewModel.mTournamentLobbyEntity?.state?.totalEntries ?: 0,
                    viewModel.mttRegistrationMode.value ?: "",
                    viewModel.mTournamentLobbyEntity?.state?.lateRegTime ?: 0L,
                    viewModel.mTournamentLobbyEntity?.state?.registeredPlayers ?: 0
                )
            }
    }

    /**
     * The label is LATE REGISTER during late registration and REGISTER otherwise. The button is
     * enabled for every registration type except "mfp". A click shows the loader and asks the
     * server for the registration info.
     */
    fun toggleTournamentActionToRegister(instanceId: String) {
        if (tournamentGameEntity.status == "late_registration") {
            requireView().findViewById<Button>(R.id.textTournamentAction).text = "LATE REGISTER"
        } else {
            requireView().findViewById<Button>(R.id.textTournamentAction).text = "REGISTER"
        }
        requireView().findViewById<Button>(R.id.textTournamentAction).isEnabled = tournamentGameEntity.registrationType != "mfp"
        requireView().findViewById<Button>(R.id.textTournamentAction)
            .setOnClickListener {
                showLoader()
                // Success opens the register dialog with the registration info the server
                // answers.
                TournamentApi.requestRegistration(
                    tournamentGameEntity.id,
                    tournamentGameEntity.registrationType,
                    tournamentGameEntity.iId,
                    object : TournamentApi.TournamentApiCallback {
                        override fun onSuccess(response: JSONObject) {
                            activity?.runOnUiThread { hideLoader()
                                findNavController().navigate(SNGLobbyScreenDirections.actionMttLobbyScreenToMttRegisterDialog(RegistrationInfoEntitiy.from(response), true)) }
                        }

                        // On failure the loader is hidden and the server's error text is shown as
                        // a short toast, but only while a context is still attached.
                        override fun onError(error: String) {
                            activity?.runOnUiThread {
                                hideLoader()
                                context?.let { Toast.makeText(it, error, Toast.LENGTH_SHORT).show() }
                            }
                        }
                    }
                )
            }
    }

    /**
     * Used when the user is not seated in a running tournament or has busted out: the click jumps
     * to the TABLES tab (3) and sends an observe event. Any exception while setting the button up
     * is only printed.
     */
    private fun toggleTournamentActionToTables(playerTournamentState: TournamentGameEntity) {
        try {
            P52Log.d(TAG, "toggleTournamentActionToTables")

            requireView().findViewById<Button>(R.id.textTournamentAction).text = "Observe"
            requireView().findViewById<Button>(R.id.textTournamentAction).isEnabled = true
            requireView().findViewById<Button>(R.id.textTournamentAction)
                .setOnClickListener {
                    togglePager(3)
                    PokerEvents.sendSNGObserveSuccess(
                        playerTournamentState,
                        viewModel.mTournamentLobbyEntity?.state?.prizes?.size,
                        viewModel.mTournamentLobbyEntity?.state?.totalEntries ?: 0,
                        viewModel.mttRegistrationMode.value ?: "",
                        viewModel.mTournamentLobbyEntity?.state?.lateRegTime ?: 0L,
                        viewModel.mTournamentLobbyEntity?.state?.registeredPlayers ?: 0
                    )
                }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * A click shows the loader and unregisters from the given tournament and instance. On success
     * the button is recomputed, and updateTextTournamentAction hides the loader at its end.
     */
    fun toggleTournamentActionToUnRegister(tournamentId: String, instanceId: String) {
        requireView().findViewById<Button>(R.id.textTournamentAction).text = "Unregister"
        requireView().findViewById<Button>(R.id.textTournamentAction).isEnabled = tournamentGameEntity.registrationType != "mfp"
        requireView().findViewById<Button>(R.id.textTournamentAction)
            .setOnClickListener {
                showLoader()
                TournamentApi.unregister(
                    tournamentId,
                    object : TournamentApi.TournamentApiCallback {
                        override fun onSuccess(response: JSONObject) {
                            activity?.runOnUiThread { updateTextTournamentAction() }
                        }

                        override fun onError(error: String) {
                            activity?.runOnUiThread {
                                hideLoader()
                                context?.let { Toast.makeText(it, error, Toast.LENGTH_SHORT).show() }
                            }
                        }
                    },
                    instanceId
                )
            }
    }

    /**
     * The table id stored in the view model is what openSNGTable reads. The same rank and table id
     * are also kept in the SNGBagPack singleton, which holds them apart from this fragment.
     */
    private fun updateCurrentUserMetrics(playerId: String, tableId: String, rank: Int) {
        P52Log.d(
            TAG, "updateCurrentUserMetrics, " +
                    "playerId: $playerId, tableId: $tableId, rank: $rank"
        )
        viewModel.mCurrentUserRank = rank
        viewModel.mCurrentUserTableId = tableId
        SNGBagPack.getInstance().setCurrentUserRank(rank)
        SNGBagPack.getInstance().setCurrentUserTableId(tableId)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Registered with this fragment as lifecycle owner, so the callback is removed when the
        // fragment is destroyed.
        requireActivity().onBackPressedDispatcher.addCallback(this, object :
            OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                PokerEvents.sendDeviceButtonActionEvent("back", TAG)
                // The callback disables itself before calling the activity's onBackPressed, so the
                // dispatcher passes the press on to the next handler instead of calling this one
                // again.
                if (isEnabled) {
                    isEnabled = false
                    requireActivity().onBackPressed()
                }
            }
        })

        // Registered in onCreate, so a result sent under "clickSNGRegister" is delivered once this
        // fragment is started, even if the view was recreated in between.
        setFragmentResultListener("clickSNGRegister") { requestKey, bundle ->
            registerSNGTournament(bundle)
        }

    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The layout is inflated through data binding, and the lobby theme and header close image
        // are passed in as binding variables before the root is returned.
        val binding: PkrFragmentMttLobbyScreenBinding = DataBindingUtil.inflate<PkrFragmentMttLobbyScreenBinding>(
            inflater,
            R.layout.pkr_fragment_mtt_lobby_screen,
            container,
            false
        )
        binding.setTheme(getTournamentLobbyTheme())
        binding.setHeaderClose(getLobbyImages()?.poker_header_close)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Scoped to the activity, so the same SNGViewModel and tournament entity survive this
        // fragment's view being recreated.
        viewModel = ViewModelProvider(requireActivity())[SNGViewModel::class.java]
        tournamentGameEntity = viewModel.tournamentGameEntity
        setUpViewPager()
        // LiveData hands any current value to a new observer straight away, so the entity and the
        // pager must be set up before this call.
        initObserver()
    }

    /**
     * Maps the tournament status and the player's state to one action. Statuses not listed leave
     * the button as it was but still hide the loader. Any exception is swallowed, and the loader
     * is hidden then too.
     */
    fun updateTextTournamentAction() {
        try {
            when (tournamentGameEntity.status) {
                "registering" -> {
                    val playerStateMap = SNGBagPack.getInstance().getPlayerStates()
                    // An entry for this instance id in SNGBagPack's player states is what marks
                    // the user as registered.
                    if (playerStateMap.size > 0 && playerStateMap.containsKey(tournamentGameEntity.iId)) {
                        toggleTournamentActionToUnRegister(
                            tournamentGameEntity.id,
                            tournamentGameEntity.iId
                        )
                    } else {
                        toggleTournamentActionToRegister(tournamentGameEntity.iId)
                    }
                }
                "late_registration" -> {
                    val playerStateMap = SNGBagPack.getInstance().getPlayerStates()
                    if (playerStateMap.size > 0 && playerStateMap.containsKey(tournamentGameEntity.iId)) {
                        // A registered player who has not busted is sent to their table. A busted
                        // player may register again only for "re_entry"; "re_buy", "re_buy_add_on"
                        // and "freeze_out" show a disabled Registered button, and any other entry
                        // type leaves the button as it was.
                        if (!(playerStateMap[tournamentGameEntity.iId]!!
                                .contentEquals("busted"))
                        ) {
                            toggleTournamentActionToJoinMyTable(tournamentGameEntity)
                        } else {
                            when (tournamentGameEntity.entryType) {
                                "re_entry" -> toggleTournamentActionToRegister(
                                    tournamentGameEntity.iId
                                )
                                "re_buy", "re_buy_add_on", "freeze_out" -> toggleTournamentActionToDisabledState(
                                    "Registered"
                                )
                            }
                        }
                    } else {
                        toggleTournamentActionToRegister(tournamentGameEntity.iId)
                    }
                }
                "completed" -> {
                    toggleTournamentActionToPrize()
                }
                "aborted" -> {
                    toggleTournamentActionToDisabledState("Aborted")
                }
                "canceled" -> {
                    toggleTournamentActionToDisabledState("Cancelled")
                }
                "announced" -> {
                    toggleTournamentActionToDisabledState("Announced")
                }
                "running" -> {
                    val playerStateMap = SNGBagPack.getInstance().getPlayerStates()
                    if (playerStateMap.size > 0 && playerStateMap.containsKey(tournamentGameEntity.iId)) {
                        // In a running tournament a busted player, or one with no recorded state,
                        // can only observe tables; a player still in play gets Join My Table.
                        if (playerStateMap[tournamentGameEntity.iId]!!
                                .contentEquals("busted")
                        ) {
                            toggleTournamentActionToTables(tournamentGameEntity)
                        } else {
                            toggleTournamentActionToJoinMyTable(tournamentGameEntity)
                        }
                    } else {
                        toggleTournamentActionToTables(tournamentGameEntity)
                    }
                }
            }
            // Hiding the loader here ends the spinner that register and unregister clicks started,
            // whichever branch ran.
            hideLoader()
        } catch (e: Exception) {
            hideLoader()
        }
    }
}
