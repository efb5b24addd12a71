/*
 * Builds the poker lobby screen: a themed toolbar with wallet, more-menu and vault popups, a
 * banner carousel, a row of game tabs driving a ViewPager2, and an Epoxy list of the user's
 * running tables. Almost all state lives in the activity-scoped LobbyViewModel. The fragment
 * starts requests there and reacts to the LiveData Resource states by showing a loader, a toast, a
 * popup or by navigating to a dialog. One-shot flags on the view model (isWalletClicked,
 * isTransferCalculate, isTransferPoker, isDeepLinkExecuted) make a redelivered LiveData value act
 * only once. onViewCreated sets up the pager and tabs before the observers and deep-link handling
 * that switch tabs, and tapping a running table goes through registerSocket to reopen the game
 * activity and report a game-status event.
 */
package com.cytaria.poker.ui.lobby

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.PorterDuff
import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ImageView
import android.widget.PopupWindow
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.viewpager2.widget.ViewPager2
import com.airbnb.epoxy.EpoxyRecyclerView
import com.google.gson.Gson
import com.cytaria.AndroidLauncher
import com.cytaria.poker.R
import com.cytaria.poker.analytics.event.PokerEvents
import com.cytaria.poker.resource.Resource
import com.cytaria.poker.databinding.P52WalletPopupBinding
import com.cytaria.poker.databinding.PkrFragmentLobbyScreenBinding
import com.cytaria.poker.datalayer.entity.home.AppParams
import com.cytaria.poker.datalayer.entity.home.Images
import com.cytaria.poker.prefs.Pocket52Prefs
import com.cytaria.poker.table.table.Table
import com.cytaria.poker.ui.extensions.getLobbyImages
import com.cytaria.poker.ui.extensions.getLobbyPopUp
import com.cytaria.poker.ui.extensions.getPocket52Prefs
import com.cytaria.poker.ui.extensions.getPokerConfigEN
import com.cytaria.poker.ui.extensions.getPokerLobbyTheme
import com.cytaria.poker.ui.extensions.setIcon
import com.cytaria.poker.ui.extensions.setIconWithSize
import com.cytaria.poker.ui.extensions.setTextStyle
import com.cytaria.poker.ui.extensions.setGradientBackground
import com.cytaria.poker.ui.extensions.setupCarousel
import com.cytaria.poker.ui.extensions.startAutoScroll
import com.cytaria.poker.ui.extensions.showLoader
import com.cytaria.poker.ui.extensions.hideLoader
import com.cytaria.poker.ui.extensions.showView
import com.cytaria.poker.ui.extensions.hideView
import com.cytaria.poker.ui.extensions.showToast
import com.cytaria.poker.ui.lobby.cashgame.controller.BannerPagerAdapter
import com.cytaria.poker.ui.lobby.cashgame.controller.LobbyViewPagerAdapter
import com.cytaria.poker.ui.lobby.cashgame.viewmodel.CashGameViewModel
import com.cytaria.poker.ui.lobby.pivatetable.viewModel.PrivateGameViewModel
import com.cytaria.poker.ui.lobby.tournament.viewmodel.TournamentViewModel
import com.cytaria.poker.ui.theme.HeaderItemConfig
import com.cytaria.poker.utils.helper.AnalyticsHelper
import com.cytaria.poker.utils.log.P52Log
import com.tbuonomo.viewpagerdotsindicator.DotsIndicator
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Lobby fragment; its view-dependent setup happens in onViewCreated, so every helper that calls
 * requireView() may only run once the view exists.
 */
class LobbyScreen : Fragment() {
    /**
     * Resolved lazily on first navigation, so the NavController is looked up only after the
     * fragment is attached to its host.
     */
    private val navController by lazy { findNavController() }

    /**
     * Fetched with the activity as owner, so it outlives this fragment's view and keeps tab
     * positions, flags and cached tables across view recreation.
     */
    private lateinit var viewModel: LobbyViewModel
    private lateinit var binding: PkrFragmentLobbyScreenBinding
    /**
     * Assigned in onViewCreated from the activity-scoped provider, so any other caller asking the
     * same activity's provider for these classes gets these same instances.
     */
    lateinit var cashGameViewModel: CashGameViewModel
    lateinit var tournamentViewModel: TournamentViewModel
    lateinit var pvtViewModel: PrivateGameViewModel

    /**
     * Created in setUpBannerViewPager, which initActivity runs before it subscribes to
     * lobbyBannersList; the banner observer depends on that order.
     */
    private lateinit var bannerAdapter: BannerPagerAdapter

    /**
     * The controller gets registerSocket as its per-table callback; lazy, so it is built the first
     * time initActivity or setUpActiveTablesRecycler touches it.
     */
    private val activeTableController by lazy {
        ActiveTablesController(::registerSocket)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Shared view model is obtained here, before onViewCreated, so onResume and the observers
        // can use it without further setup.
        viewModel = ViewModelProvider(requireActivity()).get(LobbyViewModel::class.java)
        // Inflated with attachToRoot false; the fragment machinery attaches the returned root
        // itself.
        binding = DataBindingUtil.inflate(
            inflater, R.layout.pkr_fragment_lobby_screen, container, false
        )
        // Each theme lookup is null-safe, so a missing lobby theme leaves these binding variables
        // null rather than failing inflation.
        binding.toolBarTheme = getPokerLobbyTheme()?.headerTheme?.toolBarTheme
        binding.activeTableTheme = getPokerLobbyTheme()?.activeTableTheme
        binding.screenBackground = getPokerLobbyTheme()?.screenBackground
        return binding.root
    }


    /**
     * Wires the active-table list, banners, all LiveData observers and the header; called from
     * onViewCreated after the view pager and tabs exist.
     */
    private fun initActivity() {
        requireView().findViewById<EpoxyRecyclerView>(R.id.active_tables_recycler).setController(activeTableController)

        // Seeds the list from the cached running tables with no blinking tables, so tables show
        // before mRunningTable emits.
        activeTableController.setData(viewModel.mRunningTableList, hashSetOf())
        setUpBannerViewPager()

        // The result arrives through lobbyBannersList, observed below.
        viewModel.getLobbyBanners()

        // Only a success can open the rewards dialog. If it.data is null, both released values
        // below are null, so the it.data!! in the navigation is reached only when data is present.
        viewModel.gameSummary.observe(viewLifecycleOwner, {
            if (it !is Resource.Loading) {
                if (it is Resource.ResourceSuccess) {

                    val realCashSessionReleased =
                        it.data?.data?.realCashData?.totalRealCashReleased?.toDouble()
                    val pocketCoinsSessionReleased = it.data?.data?.pocketCoinsData?.sessionCoins

                    // Either field alone is enough: for example a null real-cash total with
                    // sessionCoins set still opens the rewards session dialog.
                    if (realCashSessionReleased != null || pocketCoinsSessionReleased != null) {
                        navController.navigate(LobbyScreenDirections.actionGlobalRewardsSessionDialog(it.data!!))
                    }
                }
            }
        })
        // A success with a null image list keeps whatever banners the adapter already holds.
        viewModel.lobbyBannersList.observe(viewLifecycleOwner, {
            if (it !is Resource.Loading) {
                if (it is Resource.ResourceSuccess) {
                    val data = it.data?.images
                    if (data != null) {
                        bannerAdapter.setImages(data)
                        bannerAdapter.notifyDataSetChanged()
                    }
                }
            }
        })
        // The flag is cleared before navigating, so a value redelivered to a new view lifecycle
        // does not open the confirm-transfer dialog a second time.
        viewModel.transferCalculate.observe(viewLifecycleOwner, {
            when (it) {
                is Resource.Loading -> {
                    showLoader()
                }
                is Resource.ResourceSuccess -> {
                    hideLoader()
                    if (viewModel.isTransferCalculate) {
                        viewModel.isTransferCalculate = false
                        navController.navigate(LobbyScreenDirections.actionLobbyScreenToConfirmTransferDialog())
                    }
                }
                is Resource.Error -> {
                    hideLoader()
                    it.message?.let { message -> showToast(message) }
                }
            }
        })
        // Loading shows no loader here. Both success and error open the mini wallet, but only if
        // the user tapped the wallet, and error additionally shows the message as a toast.
        viewModel.walletUpdate.observe(viewLifecycleOwner, {
            when (it) {
                is Resource.Loading -> {
                }
                is Resource.ResourceSuccess -> {
                    if (viewModel.isWalletClicked) {
                        viewModel.isWalletClicked = false
                        if (activity != null) {
                            // The click flag is already cleared, so returning here drops this tap
                            // instead of replaying it; no popup is anchored to a screen that is
                            // finishing, being removed or detached.
                            if (requireActivity().isFinishing || isRemoving || isDetached) {
                                return@observe
                            }
                            openMiniWallet()
                        }
                    }
                }
                is Resource.Error -> {
                    it.message?.let { message -> showToast(message) }
                    if (viewModel.isWalletClicked) {
                        viewModel.isWalletClicked = false
                        if (activity != null) {
                            if (requireActivity().isFinishing || isRemoving || isDetached) {
                                return@observe
                            }
                            openMiniWallet()
                        }
                    }
                }
            }
        })

        // On success the transferred amount from data is passed to the success dialog as a Long;
        // the isTransferPoker flag keeps this to one navigation per request.
        viewModel.transferPoker.observe(viewLifecycleOwner, {
            when (it) {
                is Resource.Loading -> {
                    showLoader()
                }
                is Resource.ResourceSuccess -> {
                    hideLoader()
                    if (viewModel.isTransferPoker) {
                        viewModel.isTransferPoker = false
                        navController.navigate(
                            LobbyScreenDirections.actionGlobalTransferSuccessDialog(
                                it.data!!.toLong()
                            )
                        )
                    }
                }
                is Resource.Error -> {
                    hideLoader()
                    it.message?.let { message -> showToast(message) }
                }
            }
        })

        // Every new running-table list rebuilds the list and toggles the container's visibility.
        viewModel.mRunningTable.observe(viewLifecycleOwner, Observer { runningTables ->
            setUpActiveTablesRecycler(runningTables)
        })

        // A change in blinking tables re-renders with the current running tables; if none have
        // been emitted yet nothing is redrawn.
        viewModel.mBlinkingTables.observe(viewLifecycleOwner, Observer {
            viewModel.mRunningTable.value?.let { tables -> setUpActiveTablesRecycler(tables) }
        })

        // Header wiring runs last, after the banner pager and observers are in place.
        initHeaderUI()
    }

    /**
     * Only the first two configured header items are used: index 0 fills item1 and reports a click
     * event, index 1 fills item2 and opens the vault popup. Entries beyond index 1 are ignored,
     * and a null config leaves both slots as the layout defines them.
     */
    private fun initHeaderUI() {
        getPokerConfigEN()?.headerItems?.forEachIndexed { index, headerItemConfig ->
            when (index) {
                0 -> {
                    val menuText = requireView().findViewById<ConstraintLayout>(R.id.item1_menuText)
                    showView(menuText)

                    val image_item1 = requireView().findViewById<ImageView>(R.id.item1_image)
                    image_item1.setIcon(headerItemConfig.iconPath)
                    val text_item1 = requireView().findViewById<TextView>(R.id.item1_text)
                    text_item1.text = headerItemConfig.title

                    requireView().findViewById<ConstraintLayout>(R.id.item1_menuText)
                        .setOnClickListener {
                            AnalyticsHelper.trackEvent("POKER_HEADER_ITEM_CLICKED", headerItemConfig.path)
                        }
                }
                1 -> {
                    val menuText = requireView().findViewById<ConstraintLayout>(R.id.item2_menuText)
                    showView(menuText)

                    // When the vault is enabled the image background is set to the vault drawable;
                    // openVault later tints that background drawable.
                    if (AnalyticsHelper.isVaultEnabled())
                        requireView().findViewById<ImageView>(R.id.item2_image).background =
                            requireContext().resources.getDrawable(R.drawable.ic_vault_menu)
                    else {
                        requireView().findViewById<ImageView>(R.id.item2_image)
                            .setIcon(headerItemConfig.iconPath)
                    }

                    requireView().findViewById<TextView>(R.id.item2_text).text =
                        headerItemConfig.title

                    requireView().findViewById<ConstraintLayout>(R.id.item2_menuText)
                        .setOnClickListener {
                            openVault(
                                requireView().findViewById(R.id.item2_image),
                                requireView().findViewById(R.id.item2_text),
                                headerItemConfig.path
                            )
                        }
                }
            }
        }

        // The flag is set before the request so the walletUpdate observer knows this result came
        // from a tap and opens the popup once.
        requireView().findViewById<ConstraintLayout>(R.id.walletMenuLayout).setOnClickListener {
            viewModel.isWalletClicked = true
            viewModel.getMiniWalletDetails()
        }

        requireView().findViewById<ConstraintLayout>(R.id.moreLayout).setOnClickListener {
            openMore()
        }

        // The close button and the poker icon both behave like the system back action of the host
        // activity.
        requireView().findViewById<ImageView>(R.id.closePoker).setOnClickListener {
            this.activity?.onBackPressed()
        }

        requireView().findViewById<ImageView>(R.id.pokerIcon).setOnClickListener {
            this.activity?.onBackPressed()
        }
    }

    /**
     * Runs on every resume: setUpTabs re-applies the stored tab positions, the active-table list
     * is redrawn from the cache, and the balance is refreshed.
     */
    override fun onResume() {
        super.onResume()
        setUpTabs()
        setUpActiveTablesRecycler(viewModel.mRunningTableList)
        viewModel.getUserBalance()

        // The pending game summary is fetched only when no table is running; the pending flag is
        // cleared at once, so a later resume does not fetch it again.
        if (viewModel.mRunningTableList.size <= 0) {
            if (Pocket52Prefs.getInstance().isGameSummaryPending()) {
                viewModel.fetchGameSummary()
                Pocket52Prefs.getInstance().setGameSummaryPending(false)
            }
        }
    }

    /**
     * Order matters here: the pager must have its adapter before setUpTabs sets currentItem, and
     * deep-link handling is subscribed last so a tab switch it triggers finds the pager and tabs
     * ready.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        requireView().findViewById<ConstraintLayout>(R.id.active_tbl_container)
            .setBackgroundColor(Color.parseColor(getPokerLobbyTheme()?.activeTableTheme?.bgColor))
        cashGameViewModel = ViewModelProvider(requireActivity()).get(CashGameViewModel::class.java)
        tournamentViewModel =
            ViewModelProvider(requireActivity()).get(TournamentViewModel::class.java)
        pvtViewModel = ViewModelProvider(requireActivity()).get(PrivateGameViewModel::class.java)
        setUpViewPager()
        setUpTabs()
        initActivity()
        deepLinkObserve()
    }

    /**
     * Handles one deep link per value: isDeepLinkExecuted is set after the whole branch runs, even
     * for pages with no action, and openBannerView clears it to replay a new link. Tabs map as
     * cash games 0, tournaments and MTT details 1, sit and go 2, private tables 3; the current
     * position is passed as previous so the old tab is deselected.
     */
    private fun deepLinkObserve() {
        viewModel.deepLinkExecution.observe(viewLifecycleOwner) {
            viewModel.run {
                if (!isDeepLinkExecuted) {
                    when (it.page) {
                        "poker_lobby" -> {
                            when (it.data?.tab) {
                                "cash_games" -> {
                                    setViewPagerScreen(0, viewModel.tabCurrentPosition)

                                    // A room id takes precedence over an action; the table opens
                                    // after a 2000 ms delay with the loader shown meanwhile.
                                    if (!it.data.room_id.isNullOrEmpty()) {
                                        showLoader()
                                        Handler().postDelayed(
                                            Runnable {
                                                hideLoader()
                                                cashGameViewModel.openTableFromDeeplink(it.data?.room_id)
                                            },
                                            2000L
                                        )
                                    } else if (!it.data.action.isNullOrEmpty()) {
                                        // Only filter and section change state; any other action
                                        // value leaves the cash-game tab as selected.
                                        when (it.data.action) {
                                            "filter" -> cashGameViewModel.applyDeeplinkFilters(
                                                it.data.filterParam
                                            )
                                            "navigate" -> {
                                            }
                                            "section" -> cashGameViewModel.selectedSectionFromDeeplink.value =
                                                it.data.section
                                        }
                                    }
                                }
                                "sng" -> {
                                    setViewPagerScreen(2, viewModel.tabCurrentPosition)
                                }
                                "private_table" -> {
                                    setViewPagerScreen(3, viewModel.tabCurrentPosition)
                                    // The private-table join is delayed 1000 ms behind the loader,
                                    // and only when a non-empty pin is present.
                                    if (!it.data.pin.isNullOrEmpty()) {
                                        showLoader()
                                        Handler().postDelayed(
                                            Runnable {
                                                hideLoader()
                                                pvtViewModel.joinTableFromDeeplink(it.data?.pin)
                                            },
                                            1000L
                                        )
                                    }
                                }
                                "tournament" -> {
                                    setViewPagerScreen(1, viewModel.tabCurrentPosition)

                                    when (it.data.action) {
                                        "filter" -> tournamentViewModel.applyDeeplinkFilters(
                                            it.data.filterParam
                                        )
                                        "navigate" -> {
                                            if (!it.data.t_name.isNullOrEmpty()) {
                                                showLoader()
                                                // Unlike the other branches there is no delay here;
                                                // the launch only posts the work to the main
                                                // dispatcher, so the loader is hidden almost
                                                // immediately.
                                                lifecycleScope.launch(Dispatchers.Main) {
                                                    hideLoader()
                                                    tournamentViewModel.openTournamentFromDeeplink(it.data?.t_name)
                                                }
                                            }
                                        }
                                        "section" -> tournamentViewModel.selectedSectionFromDeeplink.value =
                                            it.data.section
                                    }
                                }
                                "mtt_lobby_details" -> {
                                    setViewPagerScreen(1, viewModel.tabCurrentPosition)

                                    // Details are opened by tid only when the link carries no mtt
                                    // object and the tid is non-empty, after a 2000 ms delay.
                                    if (it.data.mtt == null) {
                                        if (!it.data?.tid.isNullOrEmpty()) {
                                            showLoader()
                                            Handler().postDelayed(
                                                Runnable {
                                                    hideLoader()
                                                    tournamentViewModel.openTournamentDetailsFromDeeplink(it.data?.tid)
                                                },
                                                2000L
                                            )
                                        }
                                    }
                                }
                            }

                        }
                        "add_cash" -> {

                        }
                    }

                    // Marked executed even if no branch matched, so an unknown page is not retried
                    // on redelivery.
                    isDeepLinkExecuted = true
                }
            }
        }
    }

    /**
     * Hides the whole active-table container when the list is empty and passes the current
     * blinking set, which may still be null, to the controller.
     */
    private fun setUpActiveTablesRecycler(tables: List<Table>) {
        val view_recyclerActiveTable =
            requireView().findViewById<ConstraintLayout>(R.id.active_tbl_container)
        if (tables.isNotEmpty()) {
            showView(view_recyclerActiveTable)
        } else {
            hideView(view_recyclerActiveTable)
        }
        activeTableController.setData(tables, viewModel.mBlinkingTables.value)
    }


    /**
     * Banner carousel starts empty and is filled by the lobbyBannersList observer; auto-scroll
     * runs in the view lifecycle scope, which is cancelled when the view is destroyed. The
     * indicator colours come from the theme and the dots indicator is bound to the same pager.
     */
    private fun setUpBannerViewPager() {
        bannerAdapter = BannerPagerAdapter { view, position ->
            openBannerView(view, position)
        }
        bannerAdapter.setImages(emptyList())

        requireView().findViewById<ViewPager2>(R.id.lobby_pager).adapter = bannerAdapter

        requireView().findViewById<ViewPager2>(R.id.lobby_pager)
            .setupCarousel(3, 0.75f)

        requireView().findViewById<ViewPager2>(R.id.lobby_pager)
            .startAutoScroll(viewLifecycleOwner.lifecycleScope, 6000L)

        getPokerLobbyTheme()?.headerTheme?.bannerIndicator?.let {
            requireView().findViewById<DotsIndicator>(R.id.lobby_tab_layout)
                .selectedDotColor = Color.parseColor(it.active)
            requireView().findViewById<DotsIndicator>(R.id.lobby_tab_layout)
                .dotsColor = Color.parseColor(it.inactive)
        }
        requireView().findViewById<DotsIndicator>(R.id.lobby_tab_layout)
            .setViewPager2(requireView().findViewById(R.id.lobby_pager))

        requireView().findViewById<ViewPager2>(R.id.lobby_pager)
            .registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {})

    }

    /**
     * Tab clicks call setViewPagerScreen directly with the tapped and previous positions.
     */
    private val tabsController by lazy {
        TabsController(::setViewPagerScreen)
    }

    /**
     * Re-binds the tab controller and re-applies the positions stored on the view model, so the
     * selected tab survives view recreation.
     */
    private fun setUpTabs() {
        requireView().findViewById<EpoxyRecyclerView>(R.id.tabLayout).setController(tabsController)
        setViewPagerScreen(viewModel.tabCurrentPosition, viewModel.tabPreviousPosition)
    }

    /**
     * Page count comes from the tab items read once in the companion object. Swiping is disabled,
     * so pages change only through setViewPagerScreen.
     */
    private fun setUpViewPager() {
        val adapter = LobbyViewPagerAdapter(
            requireActivity(),
            tabItem.size
        )
        requireView().findViewById<ViewPager2>(R.id.viewPager).adapter = adapter
        requireView().findViewById<ViewPager2>(R.id.viewPager).isUserInputEnabled = false
    }

    /**
     * A banner with openInLobby and a non-empty page other than webview is replayed through
     * deepLinkExecution after clearing the executed flag, and nothing is reported. Every other
     * banner is reported as a JSON AppParams of position, click URL and deep link; a null banner
     * is ignored.
     */
    private fun openBannerView(view: Images?, position: Int) {
        P52Log.d(TAG, "openPokerLobbyBannerView() $view")
        view?.let {
            if (it.openInLobby && it.deepLink != null && !it.deepLink!!.page.isNullOrEmpty() && it.deepLink!!.page != "webview") {
                viewModel.isDeepLinkExecuted = false
                viewModel.deepLinkExecution.value = it.deepLink
                return
            }

            Gson().toJson(
                AppParams(
                    position,
                    it.on_click_url,
                    it.deepLink
                )
            ).let { jsonObject ->
                AnalyticsHelper.trackEvent(
                    "POKER_BANNER_CLICKED",
                    jsonObject
                )
            }
        }
    }

    /**
     * Highlights the wallet header item, shows either the dual or single wallet popup under the
     * wallet menu, and restores the default icon and text colour when the popup is dismissed.
     */
    private fun openMiniWallet() {
        PokerEvents.sendClickIconWallet("pokerlobby")
        binding.toolbarLobby.walletMenuIcon.setIcon(getLobbyImages()?.ml_header_wallet_selected)
        binding.toolbarLobby.walletMenuText.setTextColor(
            Color.parseColor(getPokerLobbyTheme()?.headerTheme?.toolBarTheme?.itemSelectedTextStyle?.color)
        )
        val popUp: MiniWallet
        if (AnalyticsHelper.isDualWalletEnabled()) {
            val walletView =
                layoutInflater.inflate(R.layout.poker_dual_wallet_layout, null)
            popUp = MiniWallet(walletView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true)
            if (!this.isRemoving && !this.isDetached) {
                popUp.showAsDropDown(requireView().findViewById(R.id.walletMenuLayout), 0, 20)
                popUp.openDualWallet(walletView, viewModel)
            }
        } else {
            // This local binding shadows the fragment's binding only inside this branch; the
            // dismiss listener below uses the fragment's toolbar binding again.
            val binding: P52WalletPopupBinding =
                DataBindingUtil.inflate(
                    LayoutInflater.from(requireContext()),
                    R.layout.p52_wallet_popup,
                    null,
                    false
                )

            binding.commonPopUpBg = getLobbyPopUp()?.commonPopUpBg

            getLobbyImages()?.let {
                binding.pokerRupeeCoin = it.poker_rupee_coin
                binding.mlCgItemBonus = it.mlCgItem_bonus
            }
            popUp =
                MiniWallet(binding.root, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true)
            // The popup is shown only while the fragment is not being removed or detached; the
            // dismiss listener is still attached either way.
            if (!this.isRemoving && !this.isDetached) {
                popUp.showAsDropDown(requireView().findViewById(R.id.walletMenuLayout), 0, 20)
                popUp.openSingleWallet(binding.root, viewModel)
            }
        }

        popUp.setOnDismissListener {
            binding.toolbarLobby.walletMenuIcon.setIcon(getLobbyImages()?.ml_header_wallet_unselected)
            binding.toolbarLobby.walletMenuText.setTextColor(
                Color.parseColor(getPokerLobbyTheme()?.headerTheme?.toolBarTheme?.itemDefaultTextStyle?.color)
            )
        }
    }

    /**
     * Opens the more-menu popup, 350 px wide, under the wallet menu; the settings entry navigates
     * to the settings screen and configured menu items fill slots item1 to item10.
     */
    private fun openMore() {
        binding.toolbarLobby.moreIconId.setIcon(getLobbyImages()?.ml_header_more_selected)
        binding.toolbarLobby.moreText.setTextColor(
            Color.parseColor(getPokerLobbyTheme()?.headerTheme?.toolBarTheme?.itemSelectedTextStyle?.color)
        )
        val menuView = layoutInflater.inflate(R.layout.p52_setting, null)
        val width: Int = 350
        val height = ViewGroup.LayoutParams.WRAP_CONTENT
        val menuPopup = PopupWindow(menuView, width, height, true)
        menuPopup.showAsDropDown(requireView().findViewById(R.id.walletMenuLayout), 0, 0)
        menuPopup.setOnDismissListener {
            binding.toolbarLobby.moreIconId.setIcon(getLobbyImages()?.ml_header_more_unselected)
            binding.toolbarLobby.moreText.setTextColor(
                Color.parseColor(getPokerLobbyTheme()?.headerTheme?.toolBarTheme?.itemDefaultTextStyle?.color)
            )
        }
        menuView.findViewById<TextView>(R.id.textSettting).setTextStyle(getLobbyPopUp()?.commonPopUpBg?.valueTextStyle)
        menuView.findViewById<TextView>(R.id.textSettting).setIconWithSize(
            getLobbyImages()?.poker_setting_icon_blue,
            resources.getDimension(R.dimen.dimen_16).toInt(),
            resources.getDimension(R.dimen.dimen_16).toInt()
        )
        menuView.findViewById<TextView>(R.id.textSettting).setOnClickListener {
            menuPopup.dismiss()
            PokerEvents.sendSettingsOpen()
            navController.navigate(
                LobbyScreenDirections.actionGlobalSettingsFragment()
            )
        }

        menuView.findViewById<ConstraintLayout>(R.id.menu_layout).setGradientBackground(
            getLobbyPopUp()?.commonPopUpBg?.screenBackground, 0f
        )

        // Each index fills its own slot; entries past index 9 have no slot and are skipped, and
        // unused slots keep their layout visibility.
        getPokerConfigEN()?.menuItems?.forEachIndexed { index, headerItemConfig ->
            when (index) {
                0 -> menuViewSetup(
                    menuView.findViewById(R.id.item1_text),
                    headerItemConfig,
                    menuPopup
                )
                1 -> menuViewSetup(
                    menuView.findViewById(R.id.item2_text),
                    headerItemConfig,
                    menuPopup
                )
                2 -> menuViewSetup(
                    menuView.findViewById(R.id.item3_text),
                    headerItemConfig,
                    menuPopup
                )
                3 -> menuViewSetup(
                    menuView.findViewById(R.id.item4_text),
                    headerItemConfig,
                    menuPopup
                )
                4 -> menuViewSetup(
                    menuView.findViewById(R.id.item5_text),
                    headerItemConfig,
                    menuPopup
                )
                5 -> menuViewSetup(
                    menuView.findViewById(R.id.item6_text),
                    headerItemConfig,
                    menuPopup
                )
                6 -> menuViewSetup(
                    menuView.findViewById(R.id.item7_text),
                    headerItemConfig,
                    menuPopup
                )
                7 -> menuViewSetup(
                    menuView.findViewById(R.id.item8_text),
                    headerItemConfig,
                    menuPopup
                )
                8 -> menuViewSetup(
                    menuView.findViewById(R.id.item9_text),
                    headerItemConfig,
                    menuPopup
                )
                9 -> menuViewSetup(
                    menuView.findViewById(R.id.item10_text),
                    headerItemConfig,
                    menuPopup
                )
            }
        }

    }

    /**
     * Makes the slot visible, styles it with a 16dp icon and the config title; a tap closes the
     * popup before reporting the item's path.
     */
    private fun menuViewSetup(
        textView: TextView, headerItemConfig: HeaderItemConfig,
        popUp: PopupWindow
    ) {
        showView(textView)
        textView.setTextStyle(getLobbyPopUp()?.commonPopUpBg?.valueTextStyle)
        textView.setIconWithSize(
            headerItemConfig.iconPath,
            resources.getDimension(R.dimen.dimen_16).toInt(),
            resources.getDimension(R.dimen.dimen_16).toInt()
        )
        textView.text = headerItemConfig.title
        textView.setOnClickListener {
            popUp.dismiss()
            AnalyticsHelper.trackEvent("POKER_MENU_ITEM_CLICKED", headerItemConfig.path)
        }
    }

    /**
     * Tints the vault icon, shows the vault popup under the wallet menu, tries to dim the window
     * behind it, and fills amount and level from userLavelInfo. Dismissing restores the icon tint
     * and the default text colour.
     */
    fun openVault(vaultIcon: ImageView?, menuText: TextView, path: String) {
        vaultIcon?.background?.setColorFilter(
            ContextCompat.getColor(
                requireContext(),
                R.color.colorAmount
            ), PorterDuff.Mode.SRC_ATOP
        )
        menuText.setTextColor(
            Color.parseColor(getPokerLobbyTheme()?.headerTheme?.toolBarTheme?.itemSelectedTextStyle?.color)
        )
        val vaultView = layoutInflater.inflate(R.layout.epoxy_pkr_vault_layout, null)
        val popUp = PopupWindow(vaultView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true)
        popUp.showAsDropDown(requireView().findViewById(R.id.walletMenuLayout), 0, 20)

        // The popup's root view carries WindowManager.LayoutParams once shown; adding
        // FLAG_DIM_BEHIND with 0.4 dims the screen behind. If the cast or update throws, the popup
        // stays open without dimming.
        try {
            popUp.isFocusable = true
            val container = popUp.contentView.rootView
            val wm =
                requireContext().getSystemService(Context.WINDOW_SERVICE) as WindowManager
            val p = container.layoutParams as WindowManager.LayoutParams
            p.flags = p.flags or WindowManager.LayoutParams.FLAG_DIM_BEHIND
            p.dimAmount = 0.4f
            wm.updateViewLayout(container, p)
        } catch (e: Exception) {
            e.printStackTrace()
        }

        val closeBtn = vaultView.findViewById<TextView>(R.id.closeBtn)
        val pocketAmount = vaultView.findViewById<TextView>(R.id.pocketAmount)
        val goToVoultBtn = vaultView.findViewById<TextView>(R.id.goToVoultBtn)
        val levelText = vaultView.findViewById<TextView>(R.id.levelText)
        goToVoultBtn.setOnClickListener {
            popUp.dismiss()
            AnalyticsHelper.trackEvent("POKER_VAULT_CLICKED", path)
        }
        pocketAmount.text = viewModel.userLavelInfo?.totalCount.toString()
        // A totalCount of 0 shows the locked label; for example totalCount 5 shows the current
        // level name. With userLavelInfo null the comparison is false, so the level branch is
        // taken.
        levelText.text =
            if (viewModel.userLavelInfo?.totalCount == 0) "|  Locked Vault" else
                "|  LVL : ${viewModel.userLavelInfo?.currentLevelName}"

        closeBtn.setOnClickListener { popUp.dismiss() }

        popUp.setOnDismissListener {
            vaultIcon?.background?.setColorFilter(
                ContextCompat.getColor(
                    requireContext(),
                    R.color.dustyBlue
                ), PorterDuff.Mode.SRC_ATOP
            )
            menuText.setTextColor(
                Color.parseColor(getPokerLobbyTheme()?.headerTheme?.toolBarTheme?.itemDefaultTextStyle?.color)
            )
        }

    }

    /**
     * Maps tab names to analytics labels; names that match no case send nothing.
     */
    private fun onTabSelected(name: String) {
        when (name) {
            "CASH GAMES" -> {
                PokerEvents.sendClickLobbyNameSelected("Cash Games")
            }
            "SIT & GO" -> {
                PokerEvents.sendClickLobbyNameSelected("Sit & Go")
            }
            "TOURNAMENTS" ->
                PokerEvents.sendClickLobbyNameSelected("Tournaments")
            "PRIVATE GAMES" -> {
                PokerEvents.sendClickLobbyNameSelected("Private Tables")
                val pref = getPocket52Prefs()
                val count = pref.getPrivateDialogCount()
                // The commission dialog is offered at most once per view-model lifetime and only
                // while the stored count is 1 to 3. For example a count of 3 is saved as 2 and the
                // dialog may show; 0 or 4 changes nothing. The count drops even when commission is
                // disabled.
                if (!pvtViewModel.isComDialogShowed && count in 1..3) {
                    pref.setPrivateDialogCount(count - 1)
                    pref.save()
                    pvtViewModel.isComDialogShowed = true

                    if (AnalyticsHelper.isCommissionEnabled())
                        showCommissionPopup()
                }
            }
        }
    }

    private fun showCommissionPopup() {
        navController.navigate(LobbyScreenDirections.actionGlobalCommisionDlg())
    }

    fun setViewPagerScreen(position: Int, prevPosition: Int) {
        try {
            // Positions are stored before the tab checks, so they persist even when no tabs are
            // configured. A position the configured tabs don't have is not taken.
            if (AnalyticsHelper.getTabs()?.let { it.isNotEmpty() && (position !in it.indices || prevPosition !in it.indices) } == true)
                return
            // Stored on the shared view model so setUpTabs can restore them on resume or view
            // recreation.
            viewModel.tabCurrentPosition = position
            viewModel.tabPreviousPosition = prevPosition

            val list = AnalyticsHelper.getTabs()
            val tabs = AnalyticsHelper.getTabItems()
            if (list.isNullOrEmpty() || tabs.isNullOrEmpty())
                return
            // Moves the pager to the tab's page; the tab objects are then restyled from the theme.
            requireView().findViewById<ViewPager2>(R.id.viewPager).currentItem = position

            // The previous tab is reset first and the new one styled second, so when position
            // equals prevPosition the tab ends up selected.
            list[prevPosition]?.apply {
                setIcon(tabUnSelectedIcons[prevPosition])
                getPokerLobbyTheme()?.headerTheme?.mainLobbyGamesTab?.let {
                    setBackground(it.inactiveBg)
                    setTextBackground(it.inactiveTextBg)
                    setTextStyle(it.inactiveTabTextStyle)
                }
                setSelected(false)
            }
            // Selecting a tab also calls onTabSelected, so every re-apply from onResume re-sends
            // the tab analytics event.
            list[position]?.apply {
                setIcon(tabSelectedIcon[position])
                getPokerLobbyTheme()?.headerTheme?.mainLobbyGamesTab?.let {
                    setBackground(it.activeBg)
                    setTextBackground(it.activeTextBg)
                    setTextStyle(it.activeTabTextStyle)
                }
                setSelected(true)
                this.tabName?.let {
                    onTabSelected(it)
                }
            }

            // Hands the styled list and selected index to the tab controller, then scrolls the tab
            // strip to show the selected tab.
            tabsController.setData(list, position)
            requireView().findViewById<EpoxyRecyclerView>(R.id.tabLayout)
                .smoothScrollToPosition(position)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }


    /**
     * Opens a running table. If the launcher activity instance is still referenced it is reordered
     * to the front with the table id, otherwise the lobby activity reopens the active tables. The
     * analytics event is sent only when the table has a non-empty id.
     */
    fun registerSocket(table: Table) {
        val instanceReference = AndroidLauncher.getInstance()
        if (instanceReference?.get() != null) {
            P52Log.d(TAG, "registerSocket AndroidLauncher not Killed")
            val intent = Intent(activity, AndroidLauncher::class.java)
            intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT)
            intent.putExtra("openTableMode", "openTableModeSingleShow")
            intent.putExtra("socketId", table.tableId)
            intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT)
            startActivity(intent)
        } else {
            P52Log.d(TAG, "registerSocket AndroidLauncher Killed")
            (activity as? PokerLobbyActivity)?.openActiveTables()
        }

        if (table.tableId.isNullOrEmpty())
            return

        // Practice and tournament tables report zero buy-ins. Game type is checked in order:
        // practice, satellite, then a tournament with playerCount 0 is freeroll, any other
        // tournament is Tournament, the rest cashgame.
        PokerEvents.sendGameStatusEvent(
            tableId = table.tableId,
            gameName = if (table.isTournament) table.tournamentName else table.cashGameName,
            gameCurrency = table.currencyCode,
            buyInMin = if (table.isPractice || table.isTournament) 0.0f else table.minBuyIn,
            buyInMax = if (table.isPractice || table.isTournament) 0.0f else table.maxBuyIn,
            ante = table.ante,
            blindLevel = table.blindLevel,
            gameType = when {
                table.isPractice -> "Practice"
                table.isSatellite -> "satellite"
                table.playerCount == 0 && table.isTournament ->
                    "freeroll"
                table.isTournament -> "Tournament"
                else -> "cashgame"
            },
            tablePlayers = if (table.isPractice) 0 else table.playerCount,
            blindStructure = table.blindLevel,
            isRealMoney = table.isRealMoney,
            maxPlayer = table.seatCount,
            reBuyEnabled = table.isTopUp,
            isAutoStart = table.isAutoStart
        )
    }

    /**
     * Companion values are read once when the class loads and are shared by every instance of the
     * fragment for the life of the process.
     */
    companion object {
        // Reads the lobby images when the class is first loaded.
        init {
            getLobbyImages()
        }

        /**
         * The tab items and icon lists are indexed by the same tab positions used in
         * setViewPagerScreen.
         */
        private val TAG = LobbyScreen::class.java.canonicalName
        private val tabItem = AnalyticsHelper.getTabItems()
        private val tabUnSelectedIcons = AnalyticsHelper.getTabUnSelectedIcons()
        private val tabSelectedIcon = AnalyticsHelper.getTabSelectedIcons()
    }
}
