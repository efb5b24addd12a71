/*
 * Runs the poker lobby screen. It binds a socket service and reacts to the lobby view model's
 * LiveData results with dialogs, toasts, loading indicators and intents that start AndroidLauncher
 * to show cash or tournament tables. onCreate creates the view model and calls initScreen. When a
 * poker context exists, initScreen loads lobby data, registers with SessionObservable, and starts
 * and binds SocketManager; onServiceConnected then opens the lobby socket with this activity as
 * its listener. Socket callbacks reopen running cash tables (onLobbySocketSync) and tournament
 * tables (onPlayerState), or log the user out (terminate and killed), using openedTableIds,
 * autoOpenCashTables and playerStateReady so the same tables are not launched twice. shutdownLobby
 * tears down the socket, the binding, the table activity and the observer, both on a user exit and
 * from onDestroy.
 */
package com.cytaria.lobby.presentation.view;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.cytaria.AndroidLauncher;
import com.cytaria.R;
import com.cytaria.SessionObservable;
import com.cytaria.application.ERROR;
import com.cytaria.application.P52Poker;
import com.cytaria.base.BaseActivity;
import com.cytaria.courier.CourierBus;
import com.cytaria.courier.CourierItem;
import com.cytaria.courier.CourierProvider;
import com.cytaria.helper.ErrorHelper;
import com.cytaria.helper.Logger;
import com.cytaria.helper.StringUtils;
import com.cytaria.lobby.cache.LobbyCache;
import com.cytaria.lobby.entity.LobbyBannersEntity;
import com.cytaria.lobby.entity.PokerRoomBuyInEntity;
import com.cytaria.lobby.entity.PokerRoomsEntity;
import com.cytaria.lobby.entity.TableEntity;
import com.cytaria.lobby.entity.TournamentGameEntity;
import com.cytaria.lobby.presentation.presenter.MainLobbyViewModel;
import com.cytaria.lobby.presentation.presenter.TournamentViewModel;
import com.cytaria.lobby.presentation.view.adapter.BannerAdapter;
import com.cytaria.lobby.presentation.view.adapter.LobbyPagerAdapter;
import com.cytaria.lobby.presentation.view.adapter.OpenTablesAdapter;
import com.cytaria.lobby.presentation.view.dialog.BuyInDialog;
import com.cytaria.lobby.presentation.view.dialog.CalculateEarningsDialog;
import com.cytaria.lobby.presentation.view.dialog.CashierDialog;
import com.cytaria.lobby.presentation.view.dialog.ConfirmExitDialog;
import com.cytaria.lobby.presentation.view.dialog.EarningsDialog;
import com.cytaria.lobby.presentation.view.dialog.ErrorDialog;
import com.cytaria.lobby.presentation.view.dialog.LobbyDialog;
import com.cytaria.lobby.presentation.view.dialog.MorePopup;
import com.cytaria.lobby.presentation.view.dialog.WalletPopup;
import com.cytaria.lobby.presentation.view.fragment.MoreFragment;
import com.cytaria.lobby.presentation.view.fragment.WalletFragment;
import com.cytaria.message.MessageParser;
import com.cytaria.network.ApiService;
import com.cytaria.network.LobbySocketListener;
import com.cytaria.network.SocketManager;
import com.cytaria.network.entity.cashier.TransferPokerMoneyEntity;
import com.cytaria.network.entity.profile.InsufficientBalanceInfo;
import com.cytaria.network.entity.profile.UserBalances;
import com.cytaria.network.response.ActionResult;
import com.cytaria.network.response.ApiResponse;
import com.cytaria.session.SessionManager;
import com.cytaria.table.TableConfig;

import io.reactivex.functions.Consumer;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Observable;
import java.util.Observer;

/**
 * Acts as the LobbySocketListener passed to SocketManager.initClient, and as an Observer
 * registered with SessionObservable in initScreen and removed again in shutdownLobby.
 */
public class PokerLobbyActivity extends BaseActivity implements LobbySocketListener, Observer
{
    static final String TAG = PokerLobbyActivity.class.getSimpleName();
    /**
     * Static, and set in onCreate. The weak reference lets the static field be read from elsewhere
     * without keeping a destroyed activity in memory; it may be null before the first onCreate.
     */
    private static WeakReference<PokerLobbyActivity> activityRef;

    private MainLobbyViewModel lobbyViewModel;
    private TournamentViewModel tournamentViewModel;
    /**
     * Set and read only through setSessionListener and getSessionListener; nothing in this class
     * calls it.
     */
    private LobbyCallback sessionListener;

    private TabLayout tabLayout, bannerTabs;


    private ViewPager viewPager, bannersPager;
    private View fragmentContainer;


    private TextView walletText, moreText;
    private ImageView walletIcon, moreIcon;

    private UserBalances userBalances;
    /**
     * autoOpenCashTables lets the first socket sync reopen running cash tables; openRunningTables
     * and shutdownLobby clear it, and resetState sets it again. playerStateReady makes the first
     * onPlayerState after start or reset clear openedTableIds once.
     */
    private boolean autoOpenCashTables = true, playerStateReady = false;
    /**
     * Tournament ids whose tables were already launched; openTournamentTables skips these, so
     * repeated player-state pushes do not start the same tournament again.
     */
    private HashSet<String> openedTableIds = new HashSet<>();

    private SocketManager socketManager;
    /**
     * Holds the result of bindService, and shutdownLobby unbinds only while it is true.
     */
    private boolean serviceBound;

    private SwipeRefreshLayout refreshLayout;
    private ConstraintLayout mainLayout, openTablesLayout;
    /**
     * Created in setupOpenTablesList during initScreen; confirmExit reads its item count without a
     * null check, so it relies on that setup having run.
     */
    OpenTablesAdapter openTablesAdapter;
    private RecyclerView openTablesList;
    private View headerCloseView;

    /**
     * Only the most recently shown dialog is kept; each show replaces it, and onStop dismisses
     * just this one.
     */
    private LobbyDialog currentDialog;
    private WalletPopup walletPopup;
    private MessageParser messageParser;

    /**
     * ErrorDialog reports its reason here, and handleError then shuts the lobby down.
     */
    private ErrorDialog.Callback errorListener = (error) -> {
        handleError(error);
    };

    /**
     * Used by ConfirmExitDialog once the user confirms leaving with tables still open.
     */
    private ConfirmExitDialog.Callback exitListener = () -> {
        exitLobby();
    };

    /**
     * Bridges the bound SocketManager to this activity; socketManager stays null until
     * onServiceConnected runs, and the methods that use it check for null first.
     */
    ServiceConnection serviceConnection = new ServiceConnection() {

        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {

            try {
                Logger.d(TAG, "mService bounded");
                // The cast only succeeds when the binder is the service's own SocketBinder. Any
                // exception here is only printed, so the lobby socket can remain uninitialised.
                SocketManager.SocketBinder socketBinder = (SocketManager.SocketBinder) service;
                socketManager = socketBinder.getService();
                // The refresh timer starts before the socket client is created; initLobbySocket
                // needs the socketManager assigned on the line above.
                socketManager.startRefreshTimer();
                initLobbySocket();
            }catch (Exception ex) {
                ex.printStackTrace();
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            Logger.d(TAG, "mService unbounded");
            // serviceBound is left unchanged, so shutdownLobby still unbinds. onResume sees the
            // null manager and binds again.
            socketManager = null;
        }
    };

    /**
     * Banner taps are handed to ErrorHelper together with the banner id and redirect target.
     */
    BannerAdapter.BannerClickListener bannerClickListener = new BannerAdapter.BannerClickListener() {
        @Override
        public void onBannerClick(int bannerId, String redirectTo) {
            ErrorHelper.handleBannerClick(bannerId, redirectTo);
        }
    };

    /**
     * Passes the session token and this activity as listener, so sync, player-state and terminate
     * events come back to the LobbySocketListener methods below. Failures, for example a null
     * socketManager, are only printed.
     */
    private void initLobbySocket()
    {
        try {
            Logger.d(TAG, "initLobbySocket");
            socketManager.initClient(ApiService.SOCKET_URL, SessionManager.getInstance(this).getToken(),this);
        }catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * With no open tables the lobby exits at once. Otherwise a confirmation dialog is shown, and
     * exitListener exits only if the user confirms.
     */
    private void confirmExit(){
        if (openTablesAdapter.getItemCount() == 0) {
            exitLobby();
            return;
        }

        currentDialog = new ConfirmExitDialog(this, exitListener);
        currentDialog.show();
    }

    /**
     * The strip is horizontal and starts empty; courier events from subscribeCourier add, update
     * and remove TableConfig items. A tap brings that table back through showSingleTable, and the
     * strip starts hidden because its count is 0.
     */
    private void setupOpenTablesList() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        openTablesList.setLayoutManager(linearLayoutManager);
        openTablesAdapter = new OpenTablesAdapter(new ArrayList<>(), this, 0);
        openTablesAdapter.setOnTableClickListener((view, position, tableId) -> {
            showSingleTable(tableId);
        });
        openTablesList.setAdapter(openTablesAdapter);
        refreshOpenTablesVisibility();
    }

    /**
     * The strip is hidden when the adapter is missing or empty and shown otherwise; this runs
     * after every courier change.
     */
    void refreshOpenTablesVisibility() {
        if (openTablesAdapter == null || openTablesAdapter.getItemCount() == 0) {
            hideOpenTables();
        } else {
            showOpenTables();
        }
    }

    private void showOpenTables()
    {
        if(openTablesLayout !=null)
        {
            openTablesLayout.setVisibility(View.VISIBLE);
            // Showing the strip also reapplies immersive mode, since layout changes can bring the
            // system bars back.
            hideSystemUi();
        }
    }

    private void hideOpenTables()
    {
        if(openTablesLayout !=null)
        {
            openTablesLayout.setVisibility(View.GONE);
        }
    }
    /**
     * Runs on socket terminate or killed events, which may arrive off the UI thread, so the dialog
     * is posted with runOnUiThread. The session is saved as logged out, so a later onResume shows
     * the logged-out dialog again instead of reloading data.
     */
    private void killEverything() {
        try {
            Logger.d(TAG, "lobby killEverything");
            if (socketManager != null) {
                socketManager.shutdown();
            }

            P52Poker.get().disposeToken();
            SessionManager.getInstance(this).setToken("");
            SessionManager.getInstance(this).setLoggedOut(true);
            SessionManager.getInstance(this).save();
            // Clears the reopen flags and the lobby cache so that a later login starts with fresh
            // auto-open behaviour.
            resetState();

            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // The dialog's callback goes to handleError, which finishes the lobby and
                    // reports LOGGED_OUT.
                    showErrorDialog("You have been logged out!", ERROR.LOGGED_OUT);

                    try {
                        // The launcher reference is weak, and both the holder and its target are
                        // checked before the hand replayer is closed.
                        if (AndroidLauncher.getInstance() != null && AndroidLauncher.getInstance().get() != null) {
                            AndroidLauncher launcherActivity = AndroidLauncher.getInstance().get();
                            launcherActivity.closeHandReplayer();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Puts the shared reopen state back to its starting values: cash tables auto-open on the next
     * sync, and the next onPlayerState clears openedTableIds again.
     */
    private void resetState() {
        if (openedTableIds != null) {
            openedTableIds.clear();
        }

        autoOpenCashTables = true;
        playerStateReady = false;

        LobbyCache.getInstance().clear();
    }

    private void hideSystemUi()
    {
        // Sticky immersive mode hides the status and navigation bars; a swipe shows them only
        // briefly. Several actions call this again after dialogs or layout changes.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
    }

    /**
     * isLoggedIn later tests P52Poker's context, so this runs in onCreate before initScreen and
     * again on state restore.
     */
    private void initPokerContext() {
        if(getApplicationContext()!=null) {
            P52Poker.get().setContext(getApplicationContext());
        }
        else {
            Logger.d(TAG, "getApplicationContext became null");
        }
    }

    /**
     * Passing false makes shutdownLobby also finish this activity; onDestroy passes true instead.
     */
    private void finishLobby() {
        shutdownLobby(false);
    }

    /**
     * Runs when the wallet popup is dismissed and puts the toolbar entry back to its unselected
     * look.
     */
    private void resetWalletTab()
    {
        walletIcon.setImageResource(R.drawable.ic_wallet_unselected);
        walletText.setTextColor(getResources().getColor(R.color.toolbar_text_unselected));
    }

    /**
     * Runs when the more popup is dismissed and puts the toolbar entry back to its unselected
     * look.
     */
    private void resetMoreTab()
    {
        moreIcon.setImageResource(R.drawable.ic_more_unselected);
        moreText.setTextColor(getResources().getColor(R.color.toolbar_text_unselected));
    }

    /**
     * Entry point for pull-to-refresh.
     */
    private void refreshAll() {
        refreshLobbyData();
    }


    /**
     * Reports EXIT_LOBBY before tearing down, and the teardown finishes this activity.
     */
    private void exitLobby() {
        ErrorHelper.report(ERROR.EXIT_LOBBY);
        finishLobby();
    }

    /**
     * Copies a room's stakes, blinds, buy-in limits, rake and currency into a new table. For an
     * anonymous room the name is the room name alone; otherwise the last character of the socket
     * id is appended, so room "Turbo" with socket "abc_3" becomes "Turbo 3". An exception, such as
     * substring(-1) on an empty socket id, is printed, and the partly filled entity is still
     * returned.
     */
    private TableEntity buildTableEntity(String socketId, PokerRoomsEntity pokerRoomsEntity, boolean anon) {
        TableEntity tableEntity = new TableEntity();
        try {
            tableEntity.setSocketId(socketId);
            tableEntity.setTableName(anon ? pokerRoomsEntity.getRoomName() : pokerRoomsEntity.getRoomName() + " " + socketId.substring(socketId.length() - 1));
            tableEntity.setSmallBlind(pokerRoomsEntity.getSmallBlind());
            tableEntity.setGameType(pokerRoomsEntity.getGameType());
            tableEntity.setBigBlind(pokerRoomsEntity.getBigBlind());
            tableEntity.setMinPlayers(pokerRoomsEntity.getMinPlayers());
            tableEntity.setMinBuyIn(pokerRoomsEntity.getMinBuyIn());
            tableEntity.setMaxBuyIn(pokerRoomsEntity.getMaxBuyIn());
            tableEntity.setRake(pokerRoomsEntity.getRake());
            tableEntity.setStakes(pokerRoomsEntity.getStakes());
            tableEntity.setCurrency(pokerRoomsEntity.getCurrency());
            // The practice flag is copied only when the room has a kv bucket; otherwise the entity
            // keeps its default.
            if(pokerRoomsEntity.getKvBucket() != null) {
                tableEntity.setPracticeRoom(pokerRoomsEntity.getKvBucket().getPracticeRoom());
            }
        }catch (Exception ex) {
            ex.printStackTrace();
        }

        return tableEntity;
    }

    /**
     * Keeps only the tournaments whose game id is in the player-state set, keyed by their index in
     * the list. For tournaments [A,B,C] and states {B,C}, the result is {1:B, 2:C}, and each entry
     * is anonymous with socket id "temp".
     */
    private HashMap<Integer, TableEntity> buildTournamentTables(List<TournamentGameEntity> tournamentGameEntities, HashSet<String> playerStatesEntities) {
        HashMap<Integer, TableEntity> tableEntityHashMap = new HashMap<>();
        for (int i = 0; i < tournamentGameEntities.size(); i++) {
            TournamentGameEntity tournamentGameEntity = tournamentGameEntities.get(i);
            if (playerStatesEntities.contains(tournamentGameEntity.getGameId())) {
                TableEntity tableEntity = new TableEntity();
                tableEntity.setAnon(true);
                tableEntity.setTournamentId(tournamentGameEntity.getGameId());
                tableEntity.setGameType(tournamentGameEntity.getGameType());
                tableEntity.setMinPlayers(tournamentGameEntity.getMinPlayers());
                tableEntity.setPracticeRoom(tournamentGameEntity.isPractice());
                tableEntity.setMaxSeats(tournamentGameEntity.getSeatsPerTable());
                tableEntity.setLevel((long) tournamentGameEntity.getSkillLevel());
                // openTournamentTables joins the tournament id and this socket id, such as
                // "T9_temp", as the key for its socket config.
                tableEntity.setSocketId("temp");
                tableEntityHashMap.put(i, tableEntity);
            }
        }
        return tableEntityHashMap;
    }

    private void onMoreClicked(View view)
    {
        showMoreMenu();
    }

    private void onMoreIconClicked(View view)
    {
        showMoreMenu();
    }

    /**
     * Inflates custom_tab_item but installs only its TextView as the tab's custom view. The title
     * gets the drawable on its left and is yellow when selected, white otherwise; a null tab is
     * ignored.
     */
    private void setTabContent(TabLayout.Tab tab, int drawable, String title, boolean isSelected){
        if(tab!=null){
            View tabLayout = LayoutInflater.from(this).inflate(R.layout.custom_tab_item,null);
            TextView tabTextView = tabLayout.findViewById(R.id.tab_text);
            tabTextView.setText(title);
            tabTextView.setTextColor(getResources().getColor(isSelected ? R.color.yellow : R.color.white ));
            tabTextView.setCompoundDrawablesWithIntrinsicBounds( drawable,0,0,0);
            tab.setCustomView(null);
            tab.setCustomView(tabTextView);
        }
    }

    /**
     * Reached from ErrorDialog. It shuts the lobby down first, then reports IDLE_LOBBY for that
     * reason and LOGGED_OUT for every other reason; failures are only printed.
     */
    private void handleError(ERROR reason) {

        try {
            finishLobby();
            P52Poker.get().disposeToken();

            if(reason == ERROR.IDLE_LOBBY) {
                ErrorHelper.report(ERROR.IDLE_LOBBY);
            }
            else {
                ErrorHelper.report(ERROR.LOGGED_OUT);
            }
        }catch (Exception ex) {
            ex.printStackTrace();
        }

    }

    /**
     * Triggered through the view model's selectedRoom LiveData. The buy-in request's result comes
     * back through buyInLiveData into handleReserveResult.
     */
    private void onRoomSelected(PokerRoomsEntity pokerRoomsEntity)
    {
        lobbyViewModel.requestBuyIn(pokerRoomsEntity.getRoomId(), pokerRoomsEntity);
    }

    /**
     * Does nothing until balances have loaded, because the dialog is built from userBalances.
     */
    private void showCashierDialog(PokerRoomsEntity room, double chipAmount) {
        if (userBalances == null) {
            return;
        }

        currentDialog = new CashierDialog(this, userBalances, room, chipAmount);
        currentDialog.show();
    }

    /**
     * Also a no-op without balances. The dialog's callbacks forward a chosen buy-in or a generic
     * request straight to the view model.
     */
    private void showBuyInDialog(PokerRoomsEntity pokerRoomsEntity, final PokerRoomBuyInEntity buyInEntity) {
        Logger.d(TAG, "pokerBuyInFetchedByRoom()");

        if (userBalances == null) {
            return;
        }

        currentDialog = new BuyInDialog(this, buyInEntity, pokerRoomsEntity, userBalances, new BuyInDialog.Callback() {
            @Override
            public void onBuyIn(String roomId, float buyIn, PokerRoomsEntity pokerRoomsEntity) {
                lobbyViewModel.buyIn(roomId, buyIn, pokerRoomsEntity);
            }

            @Override
            public void onRequest(String roomId, PokerRoomsEntity pokerRoomsEntity) {
                lobbyViewModel.requestGeneric(roomId, pokerRoomsEntity);
            }
        });
        currentDialog.show();
        hideSystemUi();
    }

    /**
     * Registers the table's socket, when the service is connected, before launching
     * AndroidLauncher in single-table mode. A game type containing "texas_holdem" maps to
     * texas_holdem; "plo" or "pot_limit_omaha" map to pot_limit_omaha; "pot_limit_omaha_5" maps to
     * itself; any other type adds no gameType extra. A null game type throws, and
     * onAllocateTableSuccess turns that into a toast.
     */
    private void openAllocatedTable(TableEntity tableEntity) {
        if (tableEntity != null) {
            if (socketManager != null) {
                socketManager.addSocket(tableEntity.getSocketId());
            }

            Intent openSingleTableIntent = new Intent(this, AndroidLauncher.class);
            openSingleTableIntent.putExtra("openTableMode", "openTableModeSingle");
            openSingleTableIntent.putExtra("event", "onSocketRegistered");
            openSingleTableIntent.putExtra("socketId", tableEntity.getSocketId());
            openSingleTableIntent.putExtra("anon", tableEntity.isAnon());

            if (tableEntity.getGameType().contains("texas_holdem")) {
                openSingleTableIntent.putExtra("gameType", "texas_holdem");
            } else if (tableEntity.getGameType().contentEquals("plo") || tableEntity.getGameType().contentEquals("pot_limit_omaha")) {
                openSingleTableIntent.putExtra("gameType", "pot_limit_omaha");
            } else if (tableEntity.getGameType().contentEquals("pot_limit_omaha_5")) {
                openSingleTableIntent.putExtra("gameType", "pot_limit_omaha_5");
            }
            openSingleTableIntent.putExtra("maxSeats", tableEntity.getMaxSeats());
            openSingleTableIntent.putExtra("tableName", tableEntity.getTableName());
            openSingleTableIntent.putExtra("KEY_INTENT_IS_PRACTICE_ROOM", tableEntity.isPracticeRoom());


            Logger.d(TAG, "registerSocket, opening room_table: " + tableEntity.getTableName() + "\nentity: " + tableEntity.toString());
            startActivity(openSingleTableIntent);
        }
    }

    /**
     * Success carries InsufficientBalanceInfo as data and the room as extra; its amount opens the
     * cashier dialog. An error shows a toast, and any other state counts as in progress.
     */
    private void handleBalanceVerify(ActionResult result) {
        if (result.isSuccess()) {
            hideLoading();
            InsufficientBalanceInfo info = (InsufficientBalanceInfo) result.getData();
            PokerRoomsEntity entity = (PokerRoomsEntity) result.getExtra();
            onRoomReservedAsync(info.getAmount(), entity);
        } else if (result.isError()) {
            hideLoading();
            String errorMessage = result.getErrorMessage();
            showToastError(errorMessage);
        } else {
            showLoading("Verifying Balance...");
        }
    }

    /**
     * A transfer has three states: loading shows a spinner, success shows the earnings dialog, and
     * anything else is treated as an error toast.
     */
    private void handleTransferResult(ApiResponse result) {
        if (result.isLoading()) {
            showLoading("Transferring money to Acme Wallet...");
        } else if (result.isSuccess()) {
            hideLoading();
            onTransferSuccess((TransferPokerMoneyEntity) result.getData());
        } else {
            hideLoading();
            String errorMessage = result.getErrorMessage();
            showToastError(errorMessage);
        }
    }

    /**
     * Generic requests never show their own spinner; this only hides one once the request is no
     * longer loading.
     */
    private void handleRequestResult(ApiResponse result) {
        if (!result.isLoading()) {
            hideLoading();
        }
    }

    /**
     * The message may be null, as onResume passes for IDLE_LOBBY. Dismissal reaches handleError
     * through errorListener.
     */
    private void showErrorDialog(String message, ERROR reason) {
        currentDialog = new ErrorDialog(this, message, reason, errorListener);
        currentDialog.show();
    }


    /**
     * Runs on the UI thread because the caller may be a delayed retry. Tournaments already in
     * openedTableIds are skipped, and the rest are marked, registered with a socket config and
     * launched together in multi-table mode with the list cleared. For a map holding T1 and T2
     * where T1 was opened before, only T2 is sent, under socket key "T2_temp". HashMap order, not
     * list index order, decides the order of the list.
     */
    private void openTournamentTables(final HashMap<Integer, TableEntity> tableEntityHashMap) {
        runOnUiThread(new Runnable() {
                          @Override
                          public void run() {
                              Logger.d(TAG, "openMultipleTournamentTables, tableEntityHashMap: " + tableEntityHashMap.toString());
                              ArrayList<TableEntity> tables = new ArrayList<>();
                              Iterator iterator = tableEntityHashMap.entrySet().iterator();

                              while (iterator.hasNext()) {
                                  Map.Entry<Integer, TableEntity> entry = (Map.Entry<Integer, TableEntity>) iterator.next();
                                  TableEntity tableEntity = entry.getValue();

                                  if (openedTableIds.contains(tableEntity.getTournamentId())) {
                                      continue;
                                  }

                                  openedTableIds.add(tableEntity.getTournamentId());

                                  if (socketManager != null) {
                                      socketManager.addSocketWithConfig(tableEntity.getTournamentId() + "_" + tableEntity.getSocketId(), tableEntity.getTournamentId(), tableEntity.getSocketId(), ApiService.SOCKET_URL, "", "play");
                                  }


                                  tables.add(tableEntity);
                              }


                              if (tables.size() > 0) {
                                  Intent openMultipleTablesIntent = new Intent(PokerLobbyActivity.this, AndroidLauncher.class);
                                  openMultipleTablesIntent.putExtra("openTableMode", "openTableModeMulti");
                                  openMultipleTablesIntent.putExtra("VALUE_INTENT_IS_LIST_CLEAR", true);
                                  openMultipleTablesIntent.putExtra("isTournament", true);
                                  openMultipleTablesIntent.putParcelableArrayListExtra("tableList", tables);
                                  startActivity(openMultipleTablesIntent);
                              }
                          }
                      }
        );
    }
    /**
     * Null-safe, because page scroll events can arrive before the refresh layout is bound.
     */
    private void setRefreshEnabled(boolean enabled)
    {
        if(refreshLayout!=null) {
            refreshLayout.setEnabled(enabled);
        }
    }

    /**
     * Posted to the UI thread because the cashier dialog touches views.
     */
    private void onRoomReserved(double balance, PokerRoomsEntity entity) {
        runOnUiThread(() -> showCashierDialog(entity, balance));
    }

    /**
     * Tapping either the wallet text or the wallet icon opens the same menu.
     */
    private void onWalletTextClicked(View view)
    {
        showWalletMenu();
    }

    /**
     * On success the data is the allocated table's socket id and the extra is its room, which are
     * used together to open the table.
     */
    private void handleAllocateResult(ActionResult result) {
        if (result.isSuccess()) {
            hideLoading();
            String tableId = (String) result.getData();
            PokerRoomsEntity entity = (PokerRoomsEntity) result.getExtra();
            onAllocateTableSuccess(tableId, entity);
        } else if (result.isError()) {
            hideLoading();
            String errorMessage = result.getErrorMessage();
            showToastError(errorMessage);
        } else {
            showLoading("Allocating Table...");
        }
    }

    /**
     * Observes the balance-transfer LiveData. Success opens CalculateEarningsDialog, whose
     * confirmation leads to transferMoney and then handleTransferResult.
     */
    private void handleVerifyResult(ApiResponse result) {
        if (result.isLoading()) {
            showLoading("Verifying Balance...");
        } else if (result.isSuccess()) {
            hideLoading();
            onCalculateEarningsSuccess((TransferPokerMoneyEntity) result.getData());
        } else {
            hideLoading();
            String errorMessage = result.getErrorMessage();
            showToastError(errorMessage);
        }
    }

    /**
     * userBalances gates the buy-in and cashier dialogs. The refresh spinner stops even when no
     * balances arrived.
     */
    private void onUserBalanceLoaded(UserBalances data) {
        Logger.d(TAG, "User Balance : " + data.toString());
        if (data != null) {
            Logger.d(TAG, "onUserBalanceSuccess, data " + data.toString());
            userBalances = data;
        }
        stopRefreshing();
    }

    /**
     * The socket and service binding are released first, then the table activity is finished, then
     * the token and observer, and finally this activity unless onDestroy is already running. Each
     * stage has its own try, so a failure in one stage does not skip the others.
     */
    private void shutdownLobby(boolean isOnDestroyCall) {
        int sdkInt = Build.VERSION.SDK_INT;

        try {
            if (socketManager != null) {
                socketManager.shutdown();
                socketManager = null;
            }
            // unbindService throws if the service was never bound, so it runs only while a bind
            // is held, also after onServiceDisconnected has cleared socketManager.
            if (serviceBound) {
                serviceBound = false;
                unbindService(serviceConnection);
            }
        } catch (Exception ex) {
            Logger.e(TAG, "Service unbound Error : " + ex.getMessage());
        }

        try {
            // The launcher is reached through a weak reference and may already be gone. On
            // Lollipop and later it is removed from recents and the activities below it with the
            // same affinity are finished too.
            if(AndroidLauncher.getInstance()!=null && AndroidLauncher.getInstance().get()!=null) {
                Activity activity = AndroidLauncher.getInstance().get();
                if(activity!=null) {
                    if (sdkInt >= Build.VERSION_CODES.LOLLIPOP) {
                        activity.finishAndRemoveTask();
                        activity.finishAffinity();
                    }
                    else {
                        activity.finish();
                    }
                }
            }
        } catch (Exception ex) {
            Logger.e(TAG, "AndroidLauncher not cleaned : " + ex.getMessage());
        }

        try {
            P52Poker.get().disposeToken();
            // Removing the observer stops SessionObservable from calling update on a closing
            // activity. Clearing autoOpenCashTables keeps a late socket sync from reopening
            // tables.
            SessionObservable.getInstance().deleteObserver(this);
            autoOpenCashTables = false;

        } catch (Exception ex) {
            Logger.e(TAG, "disposeToken / blink Error : " + ex.getMessage());
        }

        // Skipped when called from onDestroy, because the activity is already being destroyed.
        if (!isOnDestroyCall) {
            try {
                if (sdkInt >= Build.VERSION_CODES.LOLLIPOP) {
                    finishAndRemoveTask();
                }
                else {
                    finish();
                }
            } catch (Exception ex) {
                Logger.e(TAG, "AndroidLauncher not cleaned : " + ex.getMessage());
            }
        }


    }

    private void onWalletIconClicked(View view)
    {
        showWalletMenu();
    }

   /**
    * Practice rooms skip the dialog and buy in immediately at the room's minimum buy-in. Other
    * rooms show BuyInDialog with the fetched buy-in data. Errors go to handleJoinError along with
    * the room, so a rejoin is possible.
    */
   private void handleReserveResult(ActionResult result) {
        if (result.isSuccess()) {
            hideLoading();
            PokerRoomsEntity entity = (PokerRoomsEntity) result.getExtra();
            PokerRoomBuyInEntity buyInEntity = (PokerRoomBuyInEntity) result.getData();

            if (entity.getKvBucket() != null && entity.getKvBucket().getPracticeRoom()) {
                lobbyViewModel.buyIn(entity.getRoomId(), entity.getMinBuyIn(), entity);
            } else {
                showBuyInDialog(entity, buyInEntity);
            }
        } else if (result.isError()) {
            hideLoading();
            handleJoinError(result.getErrorMessage(), (PokerRoomsEntity) result.getExtra());
        } else {
            showLoading("Reserving Poker Room...");
        }
    }

    /**
     * While loading it returns without touching the spinner. Success hands the list to the view
     * model, which openRunningTables later searches, and an error shows a toast; both stop the
     * pull-to-refresh spinner.
     */
    private void handleRoomsResult(ApiResponse result) {
        if (result.isSuccess()) {
            lobbyViewModel.setRooms((List) result.getData());
        } else if (result.isError()) {
            String errorMessage = result.getErrorMessage();
            showToastError(errorMessage);
        } else {
            return;
        }
        stopRefreshing();
    }


    /**
     * The room's own anon flag decides whether the socket-id suffix is added to the table name.
     */
    private void openAllocatedTable(String socketId, PokerRoomsEntity entity) {
        openAllocatedTable(buildTableEntity(socketId, entity, entity.isAnon()));
    }

    /**
     * Matches each synced table id against every loaded room by substring, so "room7_2" matches
     * room id "room7" and opens as "<room name> 2" for a non-anonymous room. Each match registers
     * its socket. The flag is cleared even when nothing matched, so auto-open runs at most once
     * until resetState.
     */
    private void openRunningTables(final List<String> tables) {
        if (!autoOpenCashTables) {
            return;
        }
        runOnUiThread(new Runnable() {
            private void openCashTables(ArrayList<TableEntity> tableEntities) {
                hideLoading();
                Intent openMultipleTablesIntent = new Intent(PokerLobbyActivity.this, AndroidLauncher.class);
                openMultipleTablesIntent.putExtra("openTableMode", "openTableModeMulti");
                // The launcher is asked to clear its list only when the lobby shows no open
                // tables, so tables already open are kept.
                openMultipleTablesIntent.putExtra("VALUE_INTENT_IS_LIST_CLEAR",
                        openTablesAdapter == null || openTablesAdapter.getItemCount() == 0);
                openMultipleTablesIntent.putParcelableArrayListExtra("tableList", tableEntities);
                startActivity(openMultipleTablesIntent);
            }

            @Override
            public void run() {
                ArrayList<TableEntity> tableEntities = new ArrayList<>();
                if (lobbyViewModel.getPokerRooms().size() > 0) {
                    for (int i = 0; i < tables.size(); i++) {
                        String tableId = tables.get(i);

                        for (int j = 0; j < lobbyViewModel.getPokerRooms().size(); j++) {
                            PokerRoomsEntity pokerRoomsEntity = lobbyViewModel.getPokerRooms().get(j);
                            Logger.d(TAG, "openMultipleCashTables: tableId: " + tableId + ", [i,j]: [" + i + "," + j + "]"
                                    + " , pokerRoomsEntity.getId(): " + pokerRoomsEntity.getRoomId());

                            if (tableId.contains(pokerRoomsEntity.getRoomId())) {
                                Logger.d(TAG, "openMultipleCashTables: HIT TRUE tableId: " + tableId + ", [i,j]: [" + i + "," + j + "]"
                                        + " , pokerRoomsEntity.getId(): " + pokerRoomsEntity.getRoomId());

                                TableEntity tableEntity = buildTableEntity(tableId, pokerRoomsEntity, pokerRoomsEntity.isAnon());
                                if (socketManager != null) {
                                    socketManager.addSocket(tableEntity.getSocketId());
                                }
                                tableEntities.add(tableEntity);
                            }
                        }
                    }

                }

                autoOpenCashTables = false;
                if (tableEntities.size() > 0) {
                    showLoading("Loading running table..");
                    // This Handler runs on the main looper because the code is inside
                    // runOnUiThread. The launch waits 3000 ms while the loading message is shown,
                    // and openCashTables hides it.
                    new Handler().postDelayed(() -> openCashTables(tableEntities), 3000L);
                }
            }
        });
    }

    /**
     * Public so it can be called from outside as well as from handleBalanceResult; it also stops
     * the refresh spinner.
     */
    public void onUserBalanceError(String message) {
        Logger.d(TAG, "onUserBalanceError, error " + message);
        showToastError(message);
        stopRefreshing();

    }

    /**
     * Posts to the UI thread so that socket and LiveData callbacks on any thread can show a toast.
     */
    private void showToastError(String message) {
        try {
            runOnUiThread(() -> showToast(message));
        } catch (Exception e) {
            Logger.e(TAG, e.getMessage());
        }
    }

    /**
     * Tapping the main layout only restores immersive mode.
     */
    private void onOpenTablesClicked(View view)
    {
        hideSystemUi();
    }

    /**
     * Banners are shown with 40/24/40/36 px padding and a 24 px page margin without clipping, so
     * neighbouring banners peek in at the sides; the dot tabs follow the pager.
     */
    private void onBannersReceived(List<LobbyBannersEntity> banners) {
        Logger.d(TAG, "Banners  : " + banners.toString() );
        if( banners != null) {
            BannerAdapter bannerAdapter = new BannerAdapter(this,banners, bannerClickListener);
            bannersPager.setAdapter(bannerAdapter);
            bannerTabs.setupWithViewPager(bannersPager,true);
            bannersPager.setClipToPadding(false);
            bannersPager.setPadding(40,24,40,36);
            bannersPager.setPageMargin(24);
        }
    }

    /**
     * "openTableModeSingleShow" asks AndroidLauncher to bring back a table that is already open.
     * Unlike openAllocatedTable, no socket is registered.
     */
    private void showSingleTable(String socketId) {
        Intent openSingleTableIntent = new Intent(this, AndroidLauncher.class);
        openSingleTableIntent.putExtra("openTableMode", "openTableModeSingleShow");
        openSingleTableIntent.putExtra("socketId", socketId);
        startActivity(openSingleTableIntent);
    }

    /**
     * Returns null until onCreate has run, and the referenced activity may already have been
     * collected.
     */
    public static WeakReference<PokerLobbyActivity> getActivityRef() {
        return activityRef;
    }

    /**
     * Only a successful result with a non-null list reaches the UI; loading and error states are
     * ignored.
     */
    private void handleBannersResult(ApiResponse result) {
        if (result.isSuccess() && result.getData() != null) {
            onBannersReceivedAsync((List<LobbyBannersEntity>) result.getData());
        }
    }

    private void onHeaderCloseClicked(View view)
    {
        confirmExit();
    }
    /**
     * Loading states are ignored, and success without data is dropped silently.
     */
    private void handleBalanceResult(ApiResponse result) {
        if (result.isSuccess() && result.getData() != null) {
            onUserBalances((UserBalances) result.getData());
        } else if (result.isError()) {
            String errorMessage = result.getErrorMessage();
            onUserBalanceError(errorMessage);
        }
    }
    /**
     * The raw server message goes through ErrorHelper.parseMessage before it is shown.
     */
    private void showToast(String message)
    {
        ErrorHelper.showMessage(this,ErrorHelper.parseMessage(message));
    }

    /**
     * Binds only while no manager is held, so onResume can call this safely. BIND_AUTO_CREATE
     * creates the service if needed, and serviceBound records whether the bind succeeded.
     */
    private void bindSocketService()
    {
        if (socketManager == null) {
            serviceBound = bindService(new Intent(this, SocketManager.class), serviceConnection, Context.BIND_AUTO_CREATE);
        }
    }

    /**
     * Views are bound before LiveData is observed, because the handlers touch them. The
     * open-tables adapter exists before courier events can arrive. The logged-in steps create the
     * parser that handleJoinError needs, and the service is started before binding so its lifetime
     * does not depend only on the binding.
     */
    private void initScreen()
    {
        bindViews();
        observeLiveData();
        setupOpenTablesList();
        setupViewPager();
        // roomsLoaded is reset with postValue, which lands later on the main thread, while
        // filterFlag is set synchronously.
        lobbyViewModel.roomsLoaded.postValue(false);
        lobbyViewModel.filterFlag.setValue(false);
        if (isLoggedIn()) {
            createMessageParser();
            subscribeCourier();
            loadLobbyData();
            SessionObservable.getInstance().addObserver(this);
            startService(new Intent(PokerLobbyActivity.this, SocketManager.class));
            bindSocketService();
            hideSystemUi();

        }
    }

    /**
     * The custom tab styling runs only when more than two tabs exist. The first page starts
     * highlighted, and the other tabs are dimmed to alpha 0.6.
     */
    private void setupViewPager()
    {
        LobbyPagerAdapter adapter = new LobbyPagerAdapter(getSupportFragmentManager());
        viewPager.setAdapter(adapter);
        tabLayout.setupWithViewPager(viewPager);
        if(tabLayout.getTabCount()>2) {
            setTabContent(tabLayout.getTabAt(0),R.drawable.ic_cashtable_tab_selected,getResources().getString(R.string.games),true);
            setTabContent(tabLayout.getTabAt(1),R.drawable.ic_tournament_tab_unselected,getResources().getString(R.string.tournament),false);
            setTabContent(tabLayout.getTabAt(2),R.drawable.ic_private_table_unselected,getResources().getString(R.string.private_table),false);
            tabLayout.getTabAt(1).getCustomView().setAlpha(0.6f);
            tabLayout.getTabAt(2).getCustomView().setAlpha(0.6f);
        }

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Each page highlights its own tab and dims the rest; pages 0 and 1 fall through
                // to the shared reset of tab 2 after the switch, while page 2 and unknown pages
                // return early.
                switch (position){
                    case 0:
                        setTabContent(tabLayout.getTabAt(0),R.drawable.ic_cashtable_tab_selected,getResources().getString(R.string.games),true);
                        tabLayout.getTabAt(0).getCustomView().setAlpha(1);
                        setTabContent(tabLayout.getTabAt(1),R.drawable.ic_tournament_tab_unselected,getResources().getString(R.string.tournament),false);
                        tabLayout.getTabAt(1).getCustomView().setAlpha(0.6f);
                        break;
                    case 1:
                        setTabContent(tabLayout.getTabAt(0),R.drawable.ic_cashtable_tab_unselected,getResources().getString(R.string.games),false);
                        tabLayout.getTabAt(0).getCustomView().setAlpha(0.6f);
                        setTabContent(tabLayout.getTabAt(1),R.drawable.ic_tournament_tab_selected,getResources().getString(R.string.tournament),true);
                        tabLayout.getTabAt(1).getCustomView().setAlpha(1);
                        break;
                    case 2:
                        setTabContent(tabLayout.getTabAt(0),R.drawable.ic_cashtable_tab_unselected,getResources().getString(R.string.games),false);
                        tabLayout.getTabAt(0).getCustomView().setAlpha(0.6f);
                        setTabContent(tabLayout.getTabAt(1),R.drawable.ic_tournament_tab_unselected,getResources().getString(R.string.tournament),false);
                        tabLayout.getTabAt(1).getCustomView().setAlpha(0.6f);
                        setTabContent(tabLayout.getTabAt(2),R.drawable.ic_private_table_selected,getResources().getString(R.string.private_table),true);
                        tabLayout.getTabAt(2).getCustomView().setAlpha(1);
                        return;
                    default:
                        return;
                }
                // the private table tab is only highlighted while its own page is shown
                setTabContent(tabLayout.getTabAt(2),R.drawable.ic_private_table_unselected,getResources().getString(R.string.private_table),false);
                tabLayout.getTabAt(2).getCustomView().setAlpha(0.6f);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                // Pull-to-refresh is enabled only while the pager is idle, so a horizontal swipe
                // does not also start a vertical refresh.
                setRefreshEnabled(state==ViewPager.SCROLL_STATE_IDLE);
            }
        });
    }

    /**
     * Also wires every click handler. Both the wallet and more entries have an icon and a text
     * view that lead to the same action.
     */
    private void bindViews()
    {
        refreshLayout = findViewById(R.id.layoutRefresh);
        mainLayout = findViewById(R.id.layoutMain);
        openTablesList = findViewById(R.id.multipleGameTablesList);
        headerCloseView = findViewById(R.id.imageHeaderClose);
        fragmentContainer = findViewById(R.id.fragmentContainer);
        openTablesLayout = findViewById(R.id.layoutOpenTables);
        tabLayout = findViewById(R.id.tab_layout);
        viewPager = findViewById(R.id.viewpager);
        bannersPager = findViewById(R.id.bannersViewPager);
        bannerTabs = findViewById(R.id.tabs);
        walletIcon = findViewById(R.id.walletMenuIcon);
        walletText = findViewById(R.id.walletMenuText);
        moreIcon = findViewById(R.id.more_icon);
        moreText = findViewById(R.id.more_text);

        refreshLayout.setOnRefreshListener(() -> {
            refreshAll();
        });
        headerCloseView.setOnClickListener((view) -> onHeaderCloseClicked(view));

        mainLayout.setOnClickListener((view) -> onOpenTablesClicked(view));
        walletIcon.setOnClickListener((view)-> onWalletIconClicked(view));
        walletText.setOnClickListener((view)-> onWalletTextClicked(view));
        moreIcon.setOnClickListener((view)-> onMoreIconClicked(view));
        moreText.setOnClickListener((view)-> onMoreClicked(view));
    }

    /**
     * Each observer is tied to this activity's lifecycle, so results arrive only while it is
     * started and stop after onDestroy; every result type has its own handler.
     */
    private void observeLiveData()
    {
        lobbyViewModel.selectedRoom.observe(this, (entity) -> onRoomSelected(entity));
        lobbyViewModel.getBalancesResult().observe(this, (result) -> handleBalanceResult(result));
        lobbyViewModel.getBannersResult().observe(this, (result) -> handleBannersResult(result));
        lobbyViewModel.buyInLiveData.observe(this, (result) -> handleReserveResult(result));
        lobbyViewModel.getAllocateResult().observe(this, (result) -> handleAllocateResult(result));
        lobbyViewModel.getInsufficientBalanceResult().observe(this, (result) -> handleBalanceVerify(result));
        lobbyViewModel.getGenericResult().observe(this, (result) -> handleRequestResult(result));
        lobbyViewModel.getRoomsResult().observe(this, (result) -> handleRoomsResult(result));
        lobbyViewModel.getBalanceTransferResult().observe(this, (result) -> handleVerifyResult(result));
        lobbyViewModel.getTransferResult().observe(this, (result) -> handleTransferResult(result));
    }
    /**
     * Assumes bindViews has already run; there is no null check here.
     */
    private void stopRefreshing()
    {
        refreshLayout.setRefreshing(false);
    }
    private void startRefreshing()
    {
        refreshLayout.setRefreshing(true);
    }


    private void createMessageParser()
    {
        messageParser = new MessageParser();
    }

    /**
     * Being "logged in" here means only that P52Poker has a context; an exception while checking
     * counts as logged out.
     */
    private boolean isLoggedIn() {
        boolean loggedIn = false;
        try {
            loggedIn = P52Poker.get().getContext() != null ? true : false;
        }
        catch (Exception ex) {
            loggedIn = false;
        }
        return loggedIn;
    }

    /**
     * On the first load socketManager is still null, because binding starts afterwards, so the
     * sync request is skipped; it runs on later refreshes.
     */
    private void loadLobbyData() {
        lobbyViewModel.fetchSession();
        lobbyViewModel.fetchRooms();
        lobbyViewModel.fetchBalances();
        lobbyViewModel.fetchBanners();
        updateSocketStatus();
    }

    /**
     * Outstanding requests are released before new fetches start. Tournaments reload only if a
     * TournamentViewModel was handed in through setTournamentViewModel.
     */
    private void refreshLobbyData() {
        lobbyViewModel.releaseRequests();
        lobbyViewModel.fetchSession();
        lobbyViewModel.fetchRooms();
        if(tournamentViewModel!=null){
            tournamentViewModel.loadTournaments();
            tournamentViewModel.observeTickets();
        }

        lobbyViewModel.fetchBalances();
        lobbyViewModel.fetchBanners();
        updateSocketStatus();
    }

    private void updateSocketStatus()
    {
        try {
            if(socketManager!=null) {
                // Skipped until the service connects; failures are only printed.
                socketManager.getClient().requestSync();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Bus events are moved to the UI thread before the adapter changes. Unknown keys, or data that
     * is not a TableConfig, return early, so visibility is refreshed only after a real add, update
     * or remove.
     */
    private void subscribeCourier() {
        CourierBus.subscribe(CourierProvider.getInstance().get(CourierItem.class), new Consumer<CourierItem>() {
            @Override
            public void accept(CourierItem courierItem) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            Logger.d(TAG, "courierItem received key: " + courierItem.getKey());
                            switch (courierItem.getKey()) {
                                case "onTableCreated":
                                    if (openTablesAdapter != null && courierItem.getData() instanceof TableConfig) {
                                        openTablesAdapter.addTable((TableConfig) courierItem.getData());
                                    } else {
                                        return;
                                    }
                                    break;
                                case "onTableUpdated":
                                    if (openTablesAdapter != null && courierItem.getData() instanceof TableConfig) {
                                        openTablesAdapter.updateTable((TableConfig) courierItem.getData());
                                    } else {
                                        return;
                                    }
                                    break;
                                case "onTableDestroyed":
                                    if (openTablesAdapter != null && courierItem.getData() instanceof TableConfig) {
                                        openTablesAdapter.removeTable((TableConfig) courierItem.getData());
                                    } else {
                                        return;
                                    }
                                    break;
                                default:
                                    return;
                            }

                            refreshOpenTablesVisibility();
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                    }
                });
            }
        });
    }
    /**
     * Public asynchronous entry; onRoomReserved handles posting to the UI thread.
     */
    public void onRoomReservedAsync(double amountReserved, PokerRoomsEntity entity) {
        onRoomReserved(amountReserved, entity);
    }

    /**
     * Optional; refreshLobbyData checks for null before using it.
     */
    public void setTournamentViewModel(TournamentViewModel tournamentViewModel) {
        this.tournamentViewModel = tournamentViewModel;
    }

    public void setSessionListener(LobbyCallback listener) {
        this.sessionListener = listener;
    }

    /**
     * Balances are fetched again so the wallet reflects the transfer, and then the earnings dialog
     * replaces currentDialog.
     */
    public void onTransferSuccess(final TransferPokerMoneyEntity data) {
        Logger.d(TAG, "onTransferPokerEarningsSuccess");
        runOnUiThread(new Runnable() {
                          @Override
                          public void run() {
                              if (lobbyViewModel != null) {
                                  lobbyViewModel.fetchBalances();
                              }

                              currentDialog = new EarningsDialog(PokerLobbyActivity.this, data);
                              currentDialog.show();
                              hideSystemUi();
                          }
                      }
        );
    }

    /**
     * May be called off the UI thread; the work is posted.
     */
    public void onUserBalances(final UserBalances data) {
        runOnUiThread(() -> onUserBalanceLoaded(data));
    }

    /**
     * Any exception while opening, such as a missing game type, ends in a generic retry toast
     * rather than a crash.
     */
    public void onAllocateTableSuccess(final String tableId, final PokerRoomsEntity pokerRoomsEntity) {
        Logger.d(TAG, "onAllocateTableSuccess, tableId: " + tableId + ", pokerRoomsEntity: " + pokerRoomsEntity.toString());

        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    openAllocatedTable(tableId, pokerRoomsEntity);
                    hideSystemUi();
                } catch (Exception ex) {
                    showToastError("Something went wrong, please try again");
                }
            }
        });

    }

    /**
     * The first call after start or reset clears openedTableIds, so tables from an earlier run can
     * be launched again. An empty state set or a null tournament list stops here.
     */
    @Override
    public void onPlayerState(final HashSet<String> playerStateList) {
        runOnUiThread(new Runnable() {
                          private void buildAndShow(final HashSet<String> playerStateList) {
                              openTournamentTables(buildTournamentTables(lobbyViewModel.getTournaments(), playerStateList));
                          }

                          @Override
                          public void run() {
                              try {
                                  Logger.d(TAG, "onPlayerState: " + playerStateList.toString());
                                  if (!playerStateReady) {
                                      if (openedTableIds != null) {
                                          openedTableIds.clear();
                                      }

                                      playerStateReady = true;
                                  }

                                  if (playerStateList.size() <= 0 || lobbyViewModel.getTournaments() == null) {
                                      return;
                                  }

                                  if (lobbyViewModel.getTournaments().size() > 0) {
                                      openTournamentTables(buildTournamentTables(lobbyViewModel.getTournaments(), playerStateList));
                                  } else {
                                      // tournament list not loaded yet, retry shortly
                                      new Handler().postDelayed(() -> buildAndShow(playerStateList), 2000L);
                                  }
                              } catch (Exception e) {
                                  e.printStackTrace();
                              }
                          }
                      }
        );
    }

    public void onBannersReceivedAsync(List<LobbyBannersEntity> banners) {
        runOnUiThread(() -> onBannersReceived(banners));
    }
    /**
     * A new popup is built on every tap and shown 60 px below the icon. Dismissing it restores the
     * toolbar look, and its two choices open the wallet or more fragment.
     */
    public void showMoreMenu(){

        moreIcon.setImageResource(R.drawable.ic_more_selected);
        moreText.setTextColor(getResources().getColor(R.color.white));
        View morePopupLayout = View.inflate(getBaseContext(),R.layout.more_layout,null);
        MorePopup morePopup = new MorePopup(morePopupLayout,new MorePopup.Callback(){

            @Override
            public void onWalletSelected() {
                showWalletFragment();
            }

            @Override
            public void onMoreSelected() {
                showMoreFragment();
            }
        });

        morePopup.showAsDropDown(moreIcon, 0, 60);
        morePopup.setOnDismissListener(this::resetMoreTab);
        morePopup.setup();

    }

    /**
     * The dialog's confirmation passes the entity to transferMoney; the outcome comes back through
     * handleTransferResult and ends in onTransferSuccess.
     */
    public void onCalculateEarningsSuccess(final TransferPokerMoneyEntity data) {
        Logger.d(TAG, "onCalculatePokerEarningsSuccess, data " + data.toString());
        runOnUiThread(new Runnable() {
                          private void applyEarnings(TransferPokerMoneyEntity result) {
                              lobbyViewModel.transferMoney(result);
                          }

                          @Override
                          public void run() {
                              currentDialog = new CalculateEarningsDialog(PokerLobbyActivity.this, data, entity -> applyEarnings(entity));
                              currentDialog.show();
                          }
                      }
        );
    }

    /**
     * Empty messages are ignored. Error code CT013 makes the view model rejoin the room, CT006
     * gets a fixed wait-for-hand message, and any other code shows the parsed server message.
     */
    public void handleJoinError(String message, PokerRoomsEntity entity) {
        if (StringUtils.isNotEmpty(message)) {
            if (messageParser.getErrorCode(message).contains("CT013")) {
                lobbyViewModel.rejoinRoom(entity);
            } else {
                showToastError(ErrorHelper.parseCode(message).contains("CT006") ? "You can join the table after the current hand is completed" : ErrorHelper.parseMessage(message));
            }
        }
    }

    /**
     * Always posted to the UI thread. autoOpenCashTables is checked both here and in
     * openRunningTables, so only the first sync after start or reset reopens tables.
     */
    @Override
    public void onLobbySocketSync(final List<String> tables) {

        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    Logger.d(TAG, "lobby socket sync, tables.size : " + tables.size() + " autoOpenCashTables : " + autoOpenCashTables);
                    for ( String tableId : tables) {
                        Logger.d(TAG, "lobby socket sync, tables.size : " + tableId);
                    }

                    if (autoOpenCashTables) {
                        openRunningTables(tables);
                    }

                }catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        });
    }

    /**
     * The popup is built once and reused, but its balances are refreshed on every show; dismissing
     * it restores the toolbar look.
     */
    public void showWalletMenu()
    {

        walletIcon.setImageResource(R.drawable.ic_wallet_selected);
        walletText.setTextColor(getResources().getColor(R.color.white));
        if(walletPopup == null) {
            View walletPopupLayout = View.inflate(getBaseContext(),R.layout.wallet_popup,null);
            walletPopup = new WalletPopup(walletPopupLayout,this);
            walletPopup.setOnDismissListener(this::resetWalletTab);
            walletPopup.setup();
        }
        walletPopup.refreshBalances();
        walletPopup.showAsDropDown(findViewById(R.id.walletMenuIcon), 0, (int)getResources().getDimension(R.dimen.dimen_25_dp));
    }

    /**
     * Only a non-empty shutdown payload produces an alert, and it is parsed with a fresh
     * MessageParser, so it does not depend on initScreen having created one.
     */
    @Override
    public void onSocketShutdown(final String data) {
        try {
            Logger.d(TAG, "lobby socket shutdown, data : " + data);
            if(StringUtils.isNotEmpty(data)) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        MessageParser messageParser = new MessageParser();
                        ErrorHelper.showAlert(PokerLobbyActivity.this,messageParser.parse(data));
                    }
                });

            }
        }catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Pull-to-refresh is disabled while the fragment is shown. The back-stack entry lets
     * onBackPressed pop it, hide the container and re-enable refresh.
     */
    public void showWalletFragment()
    {
        refreshLayout.setEnabled(false);
        fragmentContainer.setVisibility(View.VISIBLE);
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        WalletFragment walletFragment = new WalletFragment();
        fragmentTransaction.replace(R.id.fragmentContainer,walletFragment);
        fragmentTransaction.addToBackStack(null);
        fragmentTransaction.commit();
    }

    /**
     * Follows the same steps as showWalletFragment, with the more fragment in the container.
     */
    public void showMoreFragment()
    {
        refreshLayout.setEnabled(false);
        fragmentContainer.setVisibility(View.VISIBLE);
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        MoreFragment moreFragment = new MoreFragment();
        fragmentTransaction.replace(R.id.fragmentContainer,moreFragment);
        fragmentTransaction.addToBackStack(null);
        fragmentTransaction.commit();
    }

    /**
     * Connection state changes are only logged; reconnects need no UI work.
     */
    @Override
    public void onLobbySocketConnected() {
        Logger.d(TAG, "lobby socket connected");
    }

    @Override
    public void onLobbySocketDisconnected() {
        Logger.d(TAG, "lobby socket disconnected");
    }

    @Override
    public void onLobbySocketReconnecting() {
        Logger.d(TAG, "lobby socket reconnecting");
    }

    /**
     * Terminate and killed both end the session through killEverything.
     */
    @Override
    public void onLobbySocketTerminate() {
        Logger.d(TAG, "lobby socket terminate");
        killEverything();
    }

    @Override
    public void onLobbySocketKilled() {
        Logger.d(TAG, "lobby socket killed");
        killEverything();
    }
    public LobbyCallback getSessionListener()
    {
        return sessionListener;
    }

    /**
     * When the last fragment is popped, the container is hidden as well. With no fragments shown,
     * back goes through confirmExit, as the header close button does.
     */
    @Override
    public void onBackPressed() {
        if(getSupportFragmentManager().getBackStackEntryCount() >0){
            if (getSupportFragmentManager().getBackStackEntryCount() == 1) fragmentContainer.setVisibility(View.GONE);
            getSupportFragmentManager().popBackStack();
            refreshLayout.setEnabled(true);
        }
        else {
            confirmExit();
        }
    }
    /**
     * initPokerContext runs before initScreen so that isLoggedIn can see the context. The view
     * model is created before initScreen, whose setup observes it.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        Logger.d(TAG, "onCreate");
        setContentView(R.layout.activity_poker_rooms);
        initPokerContext();

        activityRef = new WeakReference<>(this);
        lobbyViewModel = ViewModelProviders.of(this).get(MainLobbyViewModel.class);
        initScreen();
    }

    /**
     * Passing true keeps shutdownLobby from calling finish on an activity that is already being
     * destroyed.
     */
    @Override
    protected void onDestroy() {
        Logger.d(TAG, "onDestroy");
        shutdownLobby(true);
        super.onDestroy();
    }

    /**
     * Android calls this after onCreate, so initScreen has already run. The token saved by
     * onSaveInstanceState is written back to the session only when it is non-empty.
     */
    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState)
    {
        super.onRestoreInstanceState(savedInstanceState);
        Logger.d(TAG, "onRestoreInstanceState()");

        initPokerContext();

        if (savedInstanceState != null) {
            try {
                if (getApplicationContext() != null) {
                    String token = savedInstanceState.getString("user_token");
                    if(StringUtils.isNotEmpty(token)) {
                        SessionManager.getInstance(this).setToken(token);
                        SessionManager.getInstance(this).save();
                    }
                }
            } catch (Exception e) {
                Logger.e(TAG, e.getMessage());
            }
        }
    }

    /**
     * killEverything's logged-out flag stops the resume with a dialog before any fetch. Otherwise
     * the session resumes, rooms and balances reload, and the socket client is unpaused or the
     * service is bound again. Without a poker context, the IDLE_LOBBY dialog leads to handleError.
     */
    @Override
    protected void onResume() {

        super.onResume();
        if (isLoggedIn()) {
            startRefreshing();

            Logger.d(TAG, "onResume, mService: " + socketManager);
            if(SessionManager.getInstance(this).isLoggedOut()) {
                showErrorDialog("You have been logged out!", ERROR.LOGGED_OUT);
                return;
            }

            hideSystemUi();
            if (lobbyViewModel != null) {
                lobbyViewModel.resumeSession();
                lobbyViewModel.fetchSession();
                lobbyViewModel.fetchRooms();

                try {
                    if (socketManager != null) {
                        if(socketManager.getClient() != null) {
                            socketManager.getClient().setPaused(false);
                        }
                    }
                    else {
                        bindSocketService();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            if (lobbyViewModel != null) {
                lobbyViewModel.fetchBalances();
            }
        } else {
            try {
                showErrorDialog(null, ERROR.IDLE_LOBBY);
            } catch (Exception ex) {
                Logger.e(TAG, ex.getMessage());
            }
        }
    }

    /**
     * The token is saved only when a poker context and session exist, and it is read back in
     * onRestoreInstanceState.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        Logger.d(TAG, "onSaveInstanceState()");

        if (P52Poker.get() != null
                && P52Poker.get().getContext() != null
                && SessionManager.getInstance(this) != null) {
            outState.putString("user_token", SessionManager.getInstance(this).getToken());
        }
    }

    /**
     * Dismissing the current dialog here keeps a dialog from outliving the visible activity.
     */
    @Override
    protected void onStop() {
        if(currentDialog!=null) {
            currentDialog.dismiss();
        }
        super.onStop();
    }

    /**
     * SessionObservable notifications apply its static latestUpdate to the open-tables adapter
     * taken from the list; the arg parameter is not used, and failures are only printed.
     */
    @Override
    public void update(Observable o, Object arg)
    {
        try
        {
            OpenTablesAdapter openTablesAdapter = (OpenTablesAdapter) openTablesList.getAdapter();
            if(openTablesAdapter !=null) {
                openTablesAdapter.applyUpdate(SessionObservable.latestUpdate);
            }
        } catch (Exception ex)
        {
            ex.printStackTrace();
        }

    }


}
