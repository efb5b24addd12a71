/*
 * Holds the lobby screen's state and requests. Each network call goes through ApiClient, its
 * returned handle is added to the inherited disposables, and its callback hands the ApiResponse to
 * a publish method that sets the matching LiveData for the screen to observe. Room data comes in
 * through setRooms, which also raises roomsLoaded. applyFilters then orders it with the SortedList
 * built by setSortMode, checks it against the game-type set and the public filter flags, and sets
 * roomsList. setGameTypeFilter and setSortMode must run before applyFilters: with an empty
 * game-type set no room passes, and with no SortedList an empty list is set.
 */
package com.cytaria.lobby.presentation.presenter;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.SortedList;

import com.cytaria.base.BaseViewModel;
import com.cytaria.helper.Logger;
import com.cytaria.lobby.sort.RoomSortMode;
import com.cytaria.lobby.entity.LobbyBannersEntity;
import com.cytaria.lobby.entity.PokerRoomBuyInEntity;
import com.cytaria.lobby.entity.PokerRoomsEntity;
import com.cytaria.lobby.entity.TournamentGameEntity;
import com.cytaria.network.ApiClient;
import com.cytaria.network.response.ActionResult;
import com.cytaria.network.response.ApiResponse;
import com.cytaria.network.entity.cashier.TransferPokerMoneyEntity;
import com.cytaria.network.entity.profile.InsufficientBalanceInfo;
import com.cytaria.network.entity.profile.UserBalances;
import com.cytaria.session.SessionManager;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import org.json.JSONObject;

public class MainLobbyViewModel extends BaseViewModel {
    private static final String TAG = MainLobbyViewModel.class.getCanonicalName();
    /**
     * Only stored and returned through setTournaments and getTournaments; nothing here reads its
     * contents.
     */
    private List<TournamentGameEntity> tournaments;
    public MutableLiveData<PokerRoomsEntity> selectedRoom = new MutableLiveData<>();
    /**
     * Lower-case game-type keys filled by setGameTypeFilter, matched against each room's
     * lower-cased game type by both filter methods; "rit" is a special key that filterPokerRooms
     * checks with isRit instead.
     */
    private HashSet<String> selectedGameTypes = new HashSet<>();

    /**
     * Refilled in place by setRooms rather than replaced, so the list returned by getPokerRooms is
     * this same object and shows later updates.
     */
    private List<PokerRoomsEntity> pokerRooms = new ArrayList<>();

    private MutableLiveData<ApiResponse<UserBalances>> balancesResult = new MutableLiveData<>();
    private MutableLiveData<ApiResponse<Object>> genericResult = new MutableLiveData<>();
    private MutableLiveData<ActionResult<PokerRoomsEntity, PokerRoomBuyInEntity>> buyInResult = new MutableLiveData<>();
    /**
     * Same object as buyInResult, exposed under the read-only LiveData type; only requestBuyIn's
     * callback writes it.
     */
    public LiveData<ActionResult<PokerRoomsEntity, PokerRoomBuyInEntity>> buyInLiveData = buyInResult;
    private MutableLiveData<ApiResponse<List<PokerRoomsEntity>>> roomsResult = new MutableLiveData<>();
    private MutableLiveData<ApiResponse<List<LobbyBannersEntity>>> bannersResult = new MutableLiveData<>();
    private MutableLiveData<ApiResponse<TransferPokerMoneyEntity>> balanceTransferResult = new MutableLiveData<>();
    private MutableLiveData<ApiResponse<TransferPokerMoneyEntity>> transferResult = new MutableLiveData<>();
    private MutableLiveData<ActionResult<PokerRoomsEntity, InsufficientBalanceInfo>> insufficientBalanceResult = new MutableLiveData<>();
    /**
     * Read with getValue by both filter methods. Practice rooms go to the front only while
     * hasFilter is true and this value is false.
     */
    public MutableLiveData<Boolean> filterFlag = new MutableLiveData<>();
    public boolean hasFilter = false;
    private MutableLiveData<ActionResult<PokerRoomsEntity, String>> allocateResult = new MutableLiveData<>();
    /**
     * Null until setSortMode runs; sortRooms then returns null and applyFilters sets an empty
     * list.
     */
    private SortedList<PokerRoomsEntity> sortedRooms;
    /**
     * Overwritten by the comparator on each comparison with the mode passed to the latest
     * setSortMode, so it matches that mode only after at least one comparison.
     */
    private RoomSortMode sortMode = RoomSortMode.USERS_ONLINE;

    /**
     * Each any* flag set to true skips its whole group of range flags in applyFilters; all start
     * true, so by default no room is dropped for blinds, seats or the rit check.
     */
    public Boolean anyBlindFilter = true;
    public Boolean blindsUnderOne = true;
    public Boolean blindsOneToTwo = true;
    public Boolean blindsThreeToTwenty = true;
    public Boolean blindsTwentyOneToHundred = true;
    public Boolean blindsAboveHundred = true;
    public Boolean anySeatFilter = true;
    public Boolean seatsSevenToNine = true;
    public Boolean seatsThreeToSix = true;
    public Boolean seatsTwo = true;
    public Boolean anyRitFilter = true;
    public Boolean ritFilter = true;
    /**
     * When true, applyFilters drops rooms with zero players.
     */
    public Boolean hasPlayersFilter = false;

    private MutableLiveData<List<PokerRoomsEntity>> roomsResultList = new MutableLiveData<>();
    /**
     * Same object as roomsResultList; only applyFilters writes it.
     */
    public LiveData<List<PokerRoomsEntity>> roomsList = roomsResultList;

    /**
     * Set to false by resumeSession with setValue and to true by setRooms with postValue, which
     * queues the update for the main thread so the true value arrives after setRooms returns.
     */
    public MutableLiveData<Boolean> roomsLoaded = new MutableLiveData<>();

    /**
     * Keeps the room with the data on success and with the error on error; a response that is
     * neither is treated as still loading and carries no room.
     */
    private void publishBuyIn(PokerRoomsEntity pokerRoom, ApiResponse<PokerRoomBuyInEntity> apiResponse) {
        if (apiResponse.isSuccess()) {
            buyInResult.setValue(ActionResult.success(pokerRoom, apiResponse.getData()));
        } else if (apiResponse.isError()) {
            buyInResult.setValue(ActionResult.error(pokerRoom, apiResponse.getError()));
        } else {
            buyInResult.setValue(ActionResult.loading());
        }
    }

    private void publishTransfer(ApiResponse<TransferPokerMoneyEntity> apiResponse) {
        transferResult.setValue(apiResponse);
    }

    /**
     * Unlike publishBuyIn, the error case goes through ActionResult.failure with only the error,
     * so observers of getAllocateResult get the room back only on success.
     */
    private void publishAllocateResult(PokerRoomsEntity pokerRoom, ApiResponse<String> apiResponse) {
        if (apiResponse.isSuccess()) {
            allocateResult.setValue(ActionResult.success(pokerRoom, apiResponse.getData()));
        } else if (apiResponse.isError()) {
            allocateResult.setValue(ActionResult.failure(apiResponse.getError()));
        } else {
            allocateResult.setValue(ActionResult.loading());

        }
    }

    public LiveData<ActionResult<PokerRoomsEntity, String>> getAllocateResult() {
        return allocateResult;
    }

    /**
     * Clears and then fills the set, so each call replaces the previous choice. For example, tab 2
     * gives {"pot_limit_omaha", "plo"}. Any tab outside 0–4 leaves the set empty and no room
     * passes either filter. Tab 4 adds only "rit": filterPokerRooms then checks isRit, while
     * applyFilters compares "rit" with the game type like any other key.
     */
    public void setGameTypeFilter(int currentTab) {
        selectedGameTypes.clear();
        switch (currentTab) {
            case 0://All tab
                selectedGameTypes.add("texas_holdem");
                selectedGameTypes.add("pot_limit_omaha");
                selectedGameTypes.add("pot_limit_omaha_5");
                selectedGameTypes.add("plo");
                selectedGameTypes.add("nl-holdem");
                break;
            case 1:
                selectedGameTypes.add("texas_holdem");
                selectedGameTypes.add("nl-holdem");
                break;
            case 2:
                selectedGameTypes.add("pot_limit_omaha");
                selectedGameTypes.add("plo");
                break;
            case 3:
                selectedGameTypes.add("pot_limit_omaha_5");
                break;
            case 4:
                selectedGameTypes.add("rit");
                break;
            default:
        }
    }

    /**
     * Builds a new SortedList on each call, so earlier contents are dropped and applyFilters
     * refills it. The callback keeps the sortMode argument. Its list-change methods are empty, so
     * no view is notified and the list is only read by index in applyFilters.
     */
    public void setSortMode(final RoomSortMode sortMode) {
        sortedRooms = new SortedList<>(PokerRoomsEntity.class, new SortedList.Callback() {
            @Override
            public int compare(Object o1, Object o2) {
                return compareRooms((PokerRoomsEntity) o1, (PokerRoomsEntity) o2);
            }

            public int compareRooms(PokerRoomsEntity a, PokerRoomsEntity b) {
                MainLobbyViewModel.this.sortMode = sortMode;
                // A null on either side counts as equal, so null entries stay where SortedList's
                // binary search inserts them.
                if (a == null || b == null) {
                    return 0;
                }
                switch (MainLobbyViewModel.this.sortMode) {
                    // Fewer players first, then lower big blind, then game type; for example, 3
                    // players against 5 returns -1, so the 3-player room comes first.
                    case USERS_ONLINE_LOW_TO_HIGH:
                        if (a.getRoomPlayers() > b.getRoomPlayers()) {
                            return 1;
                        }
                        if (a.getRoomPlayers() < b.getRoomPlayers()) {
                            return -1;
                        }
                        if (a.getBigBlind() > b.getBigBlind()) {
                            return 1;
                        }
                        if (a.getBigBlind() < b.getBigBlind()) {
                            return -1;
                        }
                        return compareGameType(a, b);

                    // More players first, but ties on players still fall back to the lower big
                    // blind first, the same as the low-to-high mode.
                    case USERS_ONLINE:
                        if (a.getRoomPlayers() > b.getRoomPlayers()) {
                            return -1;
                        }
                        if (a.getRoomPlayers() < b.getRoomPlayers()) {
                            return 1;
                        }
                        if (a.getBigBlind() > b.getBigBlind()) {
                            return 1;
                        }
                        if (a.getBigBlind() < b.getBigBlind()) {
                            return -1;
                        }
                        return compareGameType(a, b);

                    // Higher big blind first; equal blinds go to the game-type tie-break without
                    // looking at players.
                    case BLINDS_HIGH_TO_LOW:
                        if (a.getBigBlind() > b.getBigBlind()) {
                            return -1;
                        }
                        if (a.getBigBlind() < b.getBigBlind()) {
                            return 1;
                        }
                        return compareGameType(a, b);

                    // Lower big blind first, then game type.
                    case BLINDS_LOW_TO_HIGH:
                        if (a.getBigBlind() > b.getBigBlind()) {
                            return 1;
                        }
                        if (a.getBigBlind() < b.getBigBlind()) {
                            return -1;
                        }
                        return compareGameType(a, b);

                    // Orders by getMaxBuyIn, larger first; equal buy-ins go to the game-type
                    // tie-break.
                    case BUYIN_HIGH_TO_LOW:
                        if (a.getMaxBuyIn() > b.getMaxBuyIn()) {
                            return -1;
                        }
                        if (a.getMaxBuyIn() < b.getMaxBuyIn()) {
                            return 1;
                        }
                        return compareGameType(a, b);

                    // Smaller max buy-in first, then game type.
                    case BUYIN_LOW_TO_HIGH:
                        if (a.getMaxBuyIn() > b.getMaxBuyIn()) {
                            return 1;
                        }
                        if (a.getMaxBuyIn() < b.getMaxBuyIn()) {
                            return -1;
                        }
                        return compareGameType(a, b);
                    // Any other mode treats all rooms as equal, so no key orders them.
                    default:
                        return 0;
                }
            }

            // Tie-break: Texas Hold'em first, 5-card PLO last
            private int compareGameType(PokerRoomsEntity a, PokerRoomsEntity b) {
                // The Hold'em test uses contains while the 5-card test uses equals. Both
                // "texas_holdem" and any type containing it rank first, but "nl-holdem" does not
                // contain it and ranks in the middle group. Example: "texas_holdem" against "plo"
                // returns -1, and "plo" against "pot_limit_omaha_5" returns -1.
                if (a.getGameType().toLowerCase().contains("texas_holdem") != b.getGameType().toLowerCase().contains("texas_holdem")) {
                    return a.getGameType().toLowerCase().contains("texas_holdem") ? -1 : 1;
                }
                if (a.getGameType().toLowerCase().equals("pot_limit_omaha_5") != b.getGameType().toLowerCase().equals("pot_limit_omaha_5")) {
                    return a.getGameType().toLowerCase().equals("pot_limit_omaha_5") ? 1 : -1;
                } else {
                    return 0;
                }
            }

            @Override
            public boolean areItemsTheSame(Object item1, Object item2) {
                // Always false here, so SortedList never takes a new room as replacing an existing
                // one: each add inserts a new entry, even when compare returns 0.
                return hasSameItem((PokerRoomsEntity) item1, (PokerRoomsEntity) item2);
            }

            private boolean hasSameItem(PokerRoomsEntity item1, PokerRoomsEntity item2) {
                return false;
            }

            @Override
            public boolean areContentsTheSame(Object item1, Object item2) {
                return hasSameContents((PokerRoomsEntity) item1, (PokerRoomsEntity) item2);
            }

            private boolean hasSameContents(PokerRoomsEntity item1, PokerRoomsEntity item2) {
                return false;
            }

            @Override
            public void onInserted(int position, int count) {

            }

            @Override
            public void onRemoved(int position, int count) {

            }

            @Override
            public void onMoved(int fromPosition, int toPosition) {

            }

            @Override
            public void onChanged(int position, int count) {

            }
        });
    }

    /**
     * The result is set on insufficientBalanceResult together with the room, which the screen
     * reads through getInsufficientBalanceResult.
     */
    public void checkBalance(final PokerRoomsEntity card) {
        disposables.add(ApiClient.checkInsufficientBalance(card,
                new ApiClient.RequestCallback() {
                    @Override
                    public void onResult(ApiResponse apiResponse) {
                        publishInsufficientBalance(card, apiResponse);
                    }
                }));
    }

    /**
     * The raw response is set unchanged on transferResult; fetchBalanceTransfer feeds a separate
     * LiveData.
     */
    public void transferMoney(TransferPokerMoneyEntity entity) {
        disposables.add(ApiClient.transferPokerMoney(entity, new ApiClient.RequestCallback() {
            @Override
            public void onResult(ApiResponse apiResponse) {
                publishTransfer(apiResponse);
            }
        }));
    }

    /**
     * The answer goes to allocateResult, read through getAllocateResult, not to buyInLiveData,
     * which only requestBuyIn feeds.
     */
    public void buyIn(String tableId, float amount, final PokerRoomsEntity pokerRoom) {
        disposables.add(ApiClient.buyIn(tableId, amount, new ApiClient.RequestCallback() {
            @Override
            public void onResult(ApiResponse apiResponse) {
                publishAllocateResult(pokerRoom, apiResponse);
            }
        }));
    }

    /** Asks for the seat the player already holds in the room (no new chips): the answer opens that table. */
    public void rejoinRoom(PokerRoomsEntity pokerRoom) {
        buyIn(pokerRoom.getRoomId(), 0, pokerRoom);
    }

    /** Back in the lobby: the room list counts as not loaded until the fetch that follows answers. */
    public void resumeSession() {
        roomsLoaded.setValue(false);
    }

    /**
     * Whatever the endpoint returns is set on genericResult unchanged.
     */
    public void requestGeneric(String endpoint, PokerRoomsEntity card) {
        disposables.add(ApiClient.sendRequest(endpoint, new ApiClient.RequestCallback() {
            @Override
            public void onResult(ApiResponse apiResponse) {
                publishGeneric(apiResponse);
            }
        }));
    }

    public void setTournaments(List<TournamentGameEntity> tournamentEntities) {
        tournaments = tournamentEntities;
    }

    public LiveData<ApiResponse<TransferPokerMoneyEntity>> getTransferResult() {
        return transferResult;
    }

    /**
     * Uses setValue, so it must be called on the main thread.
     */
    public void selectRoom(PokerRoomsEntity card) {
        selectedRoom.setValue(card);
    }

    /**
     * Publishes through publishBuyIn into buyInLiveData, paired with the room so the observer
     * knows which table the buy-in data belongs to.
     */
    public void requestBuyIn(String tableId, final PokerRoomsEntity pokerRoom) {
        disposables.add(ApiClient.fetchBuyIn(tableId,
                new ApiClient.RequestCallback() {
                    @Override
                    public void onResult(ApiResponse apiResponse) {
                        publishBuyIn(pokerRoom, apiResponse);
                    }
                }));
    }

    /**
     * Only stores the rooms and raises roomsLoaded; nothing is filtered or sorted until
     * applyFilters or filterPokerRooms is called.
     */
    public void setRooms(List<PokerRoomsEntity> rooms) {
        pokerRooms.clear();
        pokerRooms.addAll(rooms);
        roomsLoaded.postValue(true);
    }

    public LiveData<ApiResponse<UserBalances>> getBalancesResult() {
        return balancesResult;
    }

    public LiveData<ActionResult<PokerRoomsEntity, InsufficientBalanceInfo>> getInsufficientBalanceResult() {
        return insufficientBalanceResult;
    }

    public LiveData<ApiResponse<Object>> getGenericResult() {
        return genericResult;
    }

    public LiveData<ApiResponse<List<PokerRoomsEntity>>> getRoomsResult() {
        return roomsResult;
    }

    public LiveData<ApiResponse<TransferPokerMoneyEntity>> getBalanceTransferResult() {
        return balanceTransferResult;
    }

    public List<PokerRoomsEntity> getPokerRooms() {
        return pokerRooms;
    }

    public LiveData<ApiResponse<List<LobbyBannersEntity>>> getBannersResult() {
        return bannersResult;
    }

    public List<TournamentGameEntity> getTournaments() {
        return tournaments;
    }

    /**
     * The raw response is set on balancesResult, read through getBalancesResult.
     */
    public void fetchBalances() {
        disposables.add(ApiClient.fetchBalances(new ApiClient.RequestCallback() {
            @Override
            public void onResult(ApiResponse apiResponse) {
                publishBalances(apiResponse);
            }
        }));
    }

    /**
     * The result goes into SessionManager through storePlayerSession, not into any LiveData.
     */
    public void fetchSession() {
        disposables.add(ApiClient.fetchPlayerSession(new ApiClient.RequestCallback() {
            @Override
            public void onResult(ApiResponse apiResponse) {
                storePlayerSession(apiResponse);
            }
        }));
    }

    /**
     * Only sets the raw response on roomsResult; the rooms reach pokerRooms only when something
     * passes them to setRooms.
     */
    public void fetchRooms() {
        disposables.add(ApiClient.fetchPokerRooms(new ApiClient.RequestCallback() {
            @Override
            public void onResult(ApiResponse apiResponse) {
                publishRooms(apiResponse);
            }
        }));
    }

    public void fetchBanners() {
        disposables.add(ApiClient.fetchBanners(new ApiClient.RequestCallback() {
            @Override
            public void onResult(ApiResponse apiResponse) {
                publishBanners(apiResponse);
            }
        }));
    }

    /**
     * Only calls ApiClient; the handles in disposables are not touched here.
     */
    public void cancelRequests() {
        ApiClient.cancelRequests();
    }

    public void releaseRequests() {
        // Any exception from ApiClient is printed and swallowed, so callers always return
        // normally.
        try {
            ApiClient.releaseRequests();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void fetchBalanceTransfer() {
        disposables.add(ApiClient.fetchBalanceTransfer(new ApiClient.RequestCallback() {
            @Override
            public void onResult(ApiResponse apiResponse) {
                publishBalanceTransfer(apiResponse);
            }
        }));
    }

    private void publishBalanceTransfer(ApiResponse<TransferPokerMoneyEntity> apiResponse) {
        balanceTransferResult.setValue(apiResponse);
    }

    /**
     * Returns a new list and sets no LiveData. It keeps pokerRooms' order and uses only the
     * game-type set and the practice-room rule, ignoring the sort mode and the blind, seat, rit
     * and player flags.
     */
    public ArrayList<PokerRoomsEntity> filterPokerRooms() {
        if (pokerRooms == null && pokerRooms.size() > 0) {
            Logger.debug(TAG, "filterPokerRooms, pokerRoomsEntities null!!");
            return null;
        }
        Logger.debug(TAG, "filterPokerRooms, pokerRoomsEntities size: " + pokerRooms.size());

        ArrayList<PokerRoomsEntity> listOfFilteredRooms = new ArrayList<>();
        for (int i = 0; i < pokerRooms.size(); i++) {
            PokerRoomsEntity pokerRoomsEntity = pokerRooms.get(i);

            Logger.debug(TAG, "filterPokerRooms filtering list, " + i
                    + ": mSelectedFilterGameType: " + selectedGameTypes
                    + " gametype: " + pokerRoomsEntity.getGameType().toLowerCase());

            boolean shouldCheckForThisRoom;
            // Once "rit" is in the set, the room's game type no longer matters; only isRit
            // decides.
            if (selectedGameTypes.contains("rit")) { // Special check for RIT
                shouldCheckForThisRoom = pokerRoomsEntity.isRit();
            } else {
                shouldCheckForThisRoom = selectedGameTypes.contains(pokerRoomsEntity.getGameType().toLowerCase());
            }
            if (shouldCheckForThisRoom) {
                // Each matching practice room is inserted at index 0, so practice rooms end up
                // first in reverse of their list order: P1 then P2 become [P2, P1, ...].
                if (pokerRoomsEntity.getKvBucket() != null
                        && pokerRoomsEntity.getKvBucket().getPracticeRoom()
                        && hasFilter
                        && !filterFlag.getValue()) {
                    listOfFilteredRooms.add(0, pokerRoomsEntity);
                } else {
                    listOfFilteredRooms.add(pokerRoomsEntity);
                }
            }
        }
        Logger.debug(TAG, "filterPokerRooms, filteredList size: " + listOfFilteredRooms.size());
        return listOfFilteredRooms;
    }

    /**
     * Steps in order: sort, game type, blind band, seat count, rit, player count, then practice
     * rooms to the front. The result is set with setValue, so this must run on the main thread.
     */
    public void applyFilters() {
        ArrayList<PokerRoomsEntity> listOfFilteredRooms = new ArrayList<>();
        SortedList<PokerRoomsEntity> rooms = sortRooms(pokerRooms);

        if (rooms != null) {
            for (int i = 0; i < rooms.size(); i++) {
                PokerRoomsEntity pokerRoomsEntity = rooms.get(i);
                boolean isValid = selectedGameTypes.contains(pokerRoomsEntity.getGameType().toLowerCase());

                if (isValid) {
                    // Each band maps the big blind to one flag; for example, a big blind of 0.5
                    // passes only if blindsUnderOne is true, and 50 only if
                    // blindsTwentyOneToHundred is true.
                    if (!anyBlindFilter) {
                        if (pokerRoomsEntity.getBigBlind() < 1.0f) {
                            isValid = blindsUnderOne;
                        } else if (pokerRoomsEntity.getBigBlind() >= 1.0 && pokerRoomsEntity.getBigBlind() <= 2.0) {
                            isValid = blindsOneToTwo;
                        } else if (pokerRoomsEntity.getBigBlind() >= 3.0 && pokerRoomsEntity.getBigBlind() <= 20.0) {
                            isValid = blindsThreeToTwenty;
                        } else if (pokerRoomsEntity.getBigBlind() >= 21.0 && pokerRoomsEntity.getBigBlind() <= 100.0) {
                            isValid = blindsTwentyOneToHundred;
                        } else if (pokerRoomsEntity.getBigBlind() > 100) {
                            isValid = blindsAboveHundred;
                        }
                    }
                }

                if (isValid) {
                    if (anySeatFilter) {
                        isValid = true;
                    } else {
                        // With anySeatFilter off, only tables of 2 to 9 seats can pass; for
                        // example, a 10-seat table is always dropped.
                        if (pokerRoomsEntity.getSeats() == 2) {
                            isValid = seatsTwo;
                        } else if (pokerRoomsEntity.getSeats() >= 3 && pokerRoomsEntity.getSeats() <= 6) {
                            isValid = seatsThreeToSix;
                        } else if (pokerRoomsEntity.getSeats() >= 7 && pokerRoomsEntity.getSeats() <= 9) {
                            isValid = seatsSevenToNine;
                        } else {
                            isValid = false;
                        }
                    }
                }

                if (isValid) {
                    // Rooms that are not rit always pass this step; rit rooms pass if anyRitFilter
                    // is true, otherwise only if ritFilter is true.
                    if (anyRitFilter || !pokerRoomsEntity.isRit()) {
                        isValid = true;
                    } else {
                        isValid = ritFilter;
                    }
                }

                // Requires at least one player: a room with getRoomPlayers() of 0 is dropped.
                if (isValid && hasPlayersFilter) {
                    isValid = pokerRoomsEntity.getRoomPlayers() > 0;
                }

                if (isValid) {
                    // Same practice-room rule as filterPokerRooms: inserting at 0 puts practice
                    // rooms ahead of the sorted rest, in reverse of their sorted order.
                    if (pokerRoomsEntity.getKvBucket() != null
                            && pokerRoomsEntity.getKvBucket().getPracticeRoom()
                            && hasFilter
                            && !filterFlag.getValue()) {
                        listOfFilteredRooms.add(0, pokerRoomsEntity);
                    } else {
                        listOfFilteredRooms.add(pokerRoomsEntity);
                    }
                }
            }
        }
        roomsResultList.setValue(listOfFilteredRooms);
    }

    /**
     * Refills the SortedList from the given list and returns it, or returns null when setSortMode
     * has not run yet.
     */
    private SortedList<PokerRoomsEntity> sortRooms(List<PokerRoomsEntity> pokerRoomsEntities) {

        if (sortedRooms != null) {

            // Cleared before the batch so rooms from an earlier call do not stay mixed in with the
            // new ones.
            sortedRooms.clear();
            sortedRooms.beginBatchedUpdates();
            for (PokerRoomsEntity pokerRoomsEntity : pokerRoomsEntities) {
                sortedRooms.add(pokerRoomsEntity);
            }
            sortedRooms.endBatchedUpdates();

        }
        return sortedRooms;
    }

    /**
     * Same mapping as publishBuyIn: success and error carry the room, and anything else is
     * published as loading without it.
     */
    private void publishInsufficientBalance(PokerRoomsEntity card,
                                            ApiResponse<InsufficientBalanceInfo> apiResponse) {
        if (apiResponse.isSuccess()) {
            insufficientBalanceResult.setValue(ActionResult.success(card, apiResponse.getData()));
        } else if (apiResponse.isError()) {
            insufficientBalanceResult.setValue(ActionResult.error(card, apiResponse.getError()));
        } else {
            insufficientBalanceResult.setValue(ActionResult.loading());
        }
    }


    private void publishBanners(ApiResponse<List<LobbyBannersEntity>> apiResponse) {
        bannersResult.setValue(apiResponse);
    }

    private void publishRooms(ApiResponse<List<PokerRoomsEntity>> apiResponse) {
        roomsResult.setValue(apiResponse);
    }

    /**
     * Three outcomes: success stores the player id and name and saves; an error, or a success
     * whose JSON lacks a field, clears both; a response that is neither leaves the stored values
     * as they are.
     */
    private static void storePlayerSession(ApiResponse<JSONObject> apiResponse) {
        if (apiResponse.isSuccess()) {
            try {
                JSONObject session = apiResponse.getData();
                SessionManager.getInstance().setPlayerId(session.getString("player_id"));
                SessionManager.getInstance().setPlayerName(session.getString("player_name"));
                SessionManager.getInstance().save();
                // Returns early so the clearing below runs only after a failed read or an error
                // response.
                return;
            } catch (Exception e) {
                Logger.error(TAG, e.getMessage());
            }
        } else if (!apiResponse.isError()) {
            return;
        }
        // Clear the stored player on error or unreadable session data
        SessionManager.getInstance().setPlayerId("");
        SessionManager.getInstance().setPlayerName("");
        SessionManager.getInstance().save();
    }

    /**
     * The raw response is set on genericResult unchanged.
     */
    private void publishGeneric(ApiResponse apiResponse) {
        genericResult.setValue(apiResponse);
    }

    private void publishBalances(ApiResponse<UserBalances> apiResponse) {
        balancesResult.setValue(apiResponse);
    }
}
