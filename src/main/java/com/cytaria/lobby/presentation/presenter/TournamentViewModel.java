/*
 * Keeps a tournament lobby's games and tickets and turns them into flat display lists of
 * section-title strings followed by their items, published through LiveData. Games stored by
 * setGames flow through applyFilters, filterGames and buildSections. buildSections buckets them by
 * category, orders them, adds headers through addSection and groupGames, and posts the result.
 * Tickets fetched by observeTickets are linked to games through the shared gamesById map, then
 * sorted and posted as their own list. Linking works only after buildSections has filled
 * gamesById, so tickets that arrive earlier are relinked later from ticketEntities.
 */
package com.cytaria.lobby.presentation.presenter;

import android.os.Handler;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.cytaria.base.BaseViewModel;
import com.cytaria.helper.Logger;
import com.cytaria.helper.TournamentHelper;
import com.cytaria.lobby.sort.RoomSortMode;
import com.cytaria.lobby.entity.MftEntity;
import com.cytaria.lobby.entity.TournamentGameEntity;
import com.cytaria.lobby.entity.TournamentTicketEntity;
import com.cytaria.network.ApiClient;
import com.cytaria.network.ApiService;
import com.cytaria.network.response.ApiResponse;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class TournamentViewModel extends BaseViewModel {

    /**
     * Unfiltered games, replaced by setGames. It must stay an ArrayList because applyFilters casts
     * it when filterMode is 0.
     */
    private List<TournamentGameEntity> allGames = new ArrayList<>();
    /**
     * Working list of String headers and game entities, cleared and refilled on each buildSections
     * pass.
     */
    private List<Object> displayItems = new ArrayList<>();

    /**
     * 0 uses every game; 1 keeps status running or late_registration; 2 keeps zero buy-in; 3 keeps
     * satellites. Any other value preselects nothing and yields an empty display.
     */
    public int filterMode = 0;

    // Filter
    public boolean runningFilterActive = false;
    /**
     * The state check in filterGames runs only when showAll is false or either active flag is set;
     * otherwise every state passes.
     */
    public boolean completedFilterActive = false;
    public boolean showAll = true;
    public boolean showAnnounced;
    public boolean showCompleted;
    public boolean showCancelled;
    /**
     * Read inverted while runningFilterActive is true, so RUNNING games then pass only when this
     * is false.
     */
    public boolean showRunning = true;
    public boolean showRegistered = true;
    public boolean showRegister = true;
    public boolean showLateRegistration = true;
    public boolean showInProgress = true;

    // Buy-in
    public boolean allBuyInsEnabled = true;
    /**
     * Consulted only when allBuyInsEnabled is false; a game passes if its buy-in range's flag is
     * set, e.g. a buy-in of 500 uses buyIn101To1000Enabled.
     */
    public boolean buyIn0To100Enabled = true;
    public boolean buyIn101To1000Enabled = true;
    public boolean buyIn1001To2500Enabled = true;
    public boolean buyIn2501PlusEnabled = true;

    // Size
    public boolean allSizesEnabled = true;
    /**
     * With allSizesEnabled false, a seat count outside 2 and 3 to 9, such as 10, matches no flag
     * and the game is dropped.
     */
    public boolean size7To9Enabled = true;
    public boolean size3To6Enabled = true;
    public boolean size2Enabled = true;

    // Speed
    public boolean allSpeedsEnabled = true;
    /**
     * With allSpeedsEnabled false, a speed type other than the four named strings is dropped.
     */
    public boolean regularSpeedEnabled = true;
    public boolean hyperTurboEnabled = true;
    public boolean turboEnabled = true;
    public boolean slowEnabled = true;

    //Type
    public boolean allTypesEnabled = true;

    //Category
    public boolean allCategoriesEnabled = true;
    /**
     * The only flag the type check reads when allTypesEnabled is false.
     */
    public boolean zeroBuyInEnabled = true;

    //Formats
    public boolean allFormatsEnabled = true;

    //States
    public boolean allStatesEnabled = true;

    public boolean allLatesEnabled = true;
    public boolean allRegistrationEnabled = true;

    /**
     * Ascending start time, applied in place to the filtered list before it is split into
     * sections.
     */
    Comparator<TournamentGameEntity> gameOrderComparator = (o1, o2) -> compareGamesByStartTime(o1, o2);


    public MutableLiveData<Boolean> isLoading = new MutableLiveData<>();

    /**
     * Ascending state code; Collections.sort is stable, so games with equal codes keep the
     * start-time order set earlier.
     */
    Comparator<TournamentGameEntity> gameRankComparator = (o1, o2) -> compareGamesByRank(o1, o2);
    /**
     * Ticket orders by count, chosen in sortTickets.
     */
    Comparator<TournamentTicketEntity> ticketLowToHighComparator = (o1, o2) -> compareTicketsAscending(o1, o2);
    Comparator<TournamentTicketEntity> ticketHighToLowComparator = (o1, o2) -> compareTicketsDescending(o1, o2);

    //sections flags
    public boolean featuredUnlimited = true;
    /**
     * When a flag is false, buildSections caps its section: featured at 4, in-progress at 5,
     * freeroll at 1.
     */
    public boolean inProgressUnlimited = true;
    public boolean freerollUnlimited = true;

    /**
     * Section title or formatted start date mapped to its games, in insertion order, posted by
     * buildSections.
     */
    private MutableLiveData<Map<String, List<TournamentGameEntity>>> groupedGames =
        new MutableLiveData<>();

    private MutableLiveData<ApiResponse<List<TournamentGameEntity>>> tournamentsSource =
        new MutableLiveData<>();

    /**
     * Read-only view of the raw tournaments response; games still reach the lists only through
     * setGames.
     */
    public LiveData<ApiResponse<List<TournamentGameEntity>>> tournaments = tournamentsSource;

    private MutableLiveData<List<Object>> displayListData = new MutableLiveData<>();
    public LiveData<List<Object>> displayList = displayListData;

    private MutableLiveData<List<Object>> ticketListData = new MutableLiveData<>();
    public LiveData<List<Object>> ticketList = ticketListData;

    private List<TournamentTicketEntity> ticketEntities = new ArrayList<>();
    /**
     * Game id to entity, filled by applyGameDetails for every game built into sections. A later
     * pass overwrites entries with the same id but does not remove others.
     */
    private Map<String, TournamentGameEntity> gamesById = new HashMap<>();

    private MutableLiveData<MftEntity> mftData = new MutableLiveData<>();
    public LiveData<MftEntity> mftInfo = mftData;


    /**
     * Larger count first: for counts 3 and 7 it returns 1, so 7 sorts ahead of 3.
     */
    private static int compareTicketsDescending(TournamentTicketEntity o1, TournamentTicketEntity o2) {
        if (o1.getCnt() < o2.getCnt()) {
            return 1;
        } else if (o1.getCnt() > o2.getCnt()) {
            return -1;
        }
        return 0;
    }

    /**
     * Registers the game for ticket linking, then stores fields derived by TournamentHelper on the
     * entity. featured is true for the five named categories. prepareGame runs after all those
     * setters.
     */
    private void applyGameDetails(TournamentGameEntity tournamentGameEntity, boolean featured) {
        gamesById.put(tournamentGameEntity.getGameId(), tournamentGameEntity);
        tournamentGameEntity.setGameType(TournamentHelper.getGameType(tournamentGameEntity));
        tournamentGameEntity.setGameSpeed(TournamentHelper.getGameSpeed(tournamentGameEntity));
        tournamentGameEntity.setGameEntry(TournamentHelper.getGameEntry(tournamentGameEntity));
        tournamentGameEntity.setGameStartStatus(TournamentHelper.getGameStartStatus(tournamentGameEntity));
        tournamentGameEntity.setShowGameTime(TournamentHelper.shouldShowGameTime(tournamentGameEntity));
        tournamentGameEntity.setGameFormattedTime(TournamentHelper.getFormattedTime(tournamentGameEntity, featured));
        TournamentHelper.prepareGame(tournamentGameEntity);
    }

    /**
     * Lower state code first, e.g. codes 2 and 5 give -1.
     */
    private static int compareGamesByRank(TournamentGameEntity o1, TournamentGameEntity o2) {
        if (o1.getStateCode() > o2.getStateCode()) {
            return 1;
        } else if (o1.getStateCode() < o2.getStateCode()) {
            return -1;
        }
        return 0;
    }

    /**
     * Builds a new formatter per call, using the default locale and time zone. timestamp is
     * milliseconds since the epoch and must not be null, since unboxing would throw.
     */
    public String formatDate(Long timestamp) {
        SimpleDateFormat sdf = new SimpleDateFormat("dd MMMM yyyy, HH:mm");
        return sdf.format(new Date(timestamp));
    }

    /**
     * Only stores the games; nothing is filtered or posted until applyFilters is called.
     */
    public void setGames(final List<TournamentGameEntity> tournamentGameEntities) {
        allGames.clear();
        allGames.addAll(tournamentGameEntities);
    }

    /**
     * LiveData.setValue must run on the main thread, so ApiClient has to deliver this callback
     * there.
     */
    private void postTournaments(final ApiResponse response) {
        tournamentsSource.setValue(response);
    }

    /**
     * Empty lists add neither header nor items, so a section with no games leaves no bare title.
     */
    private void addSection(String title, List<TournamentGameEntity> games) {
        if (games.size() > 0) {
            displayItems.add(title);
            displayItems.addAll(games);
        }
    }

    /**
     * A null list returns early and displayList keeps its previous value. Each game passes state,
     * buy-in, size, speed and type checks in order; the first failure skips the rest.
     */
    private void filterGames(ArrayList<TournamentGameEntity> tournamentGameEntities) {
        if (tournamentGameEntities == null) {
            return;
        }
        ArrayList<TournamentGameEntity> tournamentGameEntityList = new ArrayList<>();
        for (TournamentGameEntity game: tournamentGameEntities) {
            boolean stateTrue = false;
            // Example: with showAll true and both active flags false, this branch is skipped and
            // every game's state passes.
            if (!this.showAll || runningFilterActive || completedFilterActive) {
                switch (game.getState()) {
                    case REGISTERED:
                        stateTrue = this.showRegistered;
                        break;
                    case REGISTER:
                        stateTrue = this.showRegister;
                        break;
                    case LATE_REG:
                        stateTrue = this.showLateRegistration;
                        break;
                    case RUNNING:
                        if (runningFilterActive) {
                            // Inverted meaning: with runningFilterActive set, running games show
                            // only while showRunning is false.
                            stateTrue = !this.showRunning;
                        } else {
                            stateTrue = this.showRunning;
                        }
                        break;
                    case COMPLETED:
                        // Completed games are dropped in mode 1 or when showAll is false.
                        // Otherwise, e.g. with showAll true and completedFilterActive true, they
                        // are also dropped.
                        if (this.filterMode == 1 || !this.showAll) {
                            stateTrue = false;
                        } else {
                            stateTrue = !this.completedFilterActive;
                        }
                        break;
                    case ANNOUNCED:
                    case CANCELED:
                        // States not listed in this switch leave stateTrue false and are dropped.
                        stateTrue = this.showAll;
                        break;
                }
            } else {
                stateTrue = true;
            }
            if (stateTrue) {
                boolean buyInTrue = false;
                if (allBuyInsEnabled) {
                    buyInTrue = true;
                } else {
                    // Example: buy-in 2000 falls in the third range, so buyIn1001To2500Enabled
                    // decides.
                    if (game.getBuyIn() >= 0 && game.getBuyIn() <= 100) {
                        buyInTrue = buyIn0To100Enabled;
                    } else if (game.getBuyIn() >= 101 && game.getBuyIn() <= 1000) {
                        buyInTrue = buyIn101To1000Enabled;
                    } else if (game.getBuyIn() >= 1001 && game.getBuyIn() <= 2500) {
                        buyInTrue = buyIn1001To2500Enabled;
                    } else if (game.getBuyIn() >= 2501 && game.getBuyIn() <= Integer.MAX_VALUE) {
                        buyInTrue = buyIn2501PlusEnabled;
                    }
                }
                if (buyInTrue) {
                    boolean sizeTrue = false;
                    if (allSizesEnabled) {
                        sizeTrue = true;
                    } else {
                        // Example: 6 seats per table uses size3To6Enabled; 2 uses size2Enabled.
                        if (game.getSeatsPerTable() >= 7 && game.getSeatsPerTable() <= 9) {
                            sizeTrue = size7To9Enabled;
                        } else if (game.getSeatsPerTable() >= 3 && game.getSeatsPerTable() <= 6) {
                            sizeTrue = size3To6Enabled;
                        } else if (game.getSeatsPerTable() == 2) {
                            sizeTrue = size2Enabled;
                        }
                    }
                    if (sizeTrue) {
                        boolean speedTrue = false;
                        if (allSpeedsEnabled) {
                            speedTrue = true;
                        } else {
                            // String switch with exact, case-sensitive matches, so "Turbo" matches
                            // no case and the game is dropped.
                            switch (game.getSpeedType()) {
                                case "regular":
                                    speedTrue = regularSpeedEnabled;
                                    break;
                                case "hyper_turbo":
                                    speedTrue = hyperTurboEnabled;
                                    break;
                                case "turbo":
                                    speedTrue = turboEnabled;
                                    break;
                                case "slow":
                                    speedTrue = slowEnabled;
                                    break;
                            }
                        }
                        if (speedTrue) {
                            boolean typeTrue = false;
                            // With allTypesEnabled false, only zero-buy-in games can pass, and
                            // only if zeroBuyInEnabled is set.
                            if (allTypesEnabled) {
                                typeTrue = true;
                            } else {
                                // every entry type is filtered by the same zero buy-in check
                                switch (game.getEntryStatus()) {
                                    case "re_buy":
                                    case "re_entry":
                                    case "freeze_out":
                                    case "re_buy_add_on":
                                    case "regular":
                                    default:
                                        // Any non-zero buy-in, such as 0.5, leaves the flag
                                        // false and is dropped.
                                        if (game.getBuyIn() == 0) {
                                            typeTrue = zeroBuyInEnabled;
                                        }
                                        break;
                                }
                            }
                            if (typeTrue) {
                                // Collected in input order; buildSections reorders them.
                                tournamentGameEntityList.add(game);
                            }
                        }
                    }
                }
            }
        }
        // Always rebuilds sections, even from an empty list, which posts an empty display.
        buildSections(tournamentGameEntityList);
    }


    //region Filter Methods
    public void applyFilters() {
        // Preselected games for modes 1 to 3; still run through filterGames, so the mode and the
        // flags both apply.
        ArrayList<TournamentGameEntity> tournamentList = new ArrayList<>();
        if (filterMode != 0) {
            for (TournamentGameEntity game : allGames) {
                switch (filterMode) {
                    case 1:
                        // equalsIgnoreCase lets "RUNNING" and "running" both match.
                        if (game.getStatus().equalsIgnoreCase("running") ||
                                game.getStatus().equalsIgnoreCase("late_registration")) {
                            tournamentList.add(game);
                        }
                        break;
                    case 2:
                        // Exact float comparison with zero, so only a buy-in of exactly 0 counts.
                        if (game.getBuyIn() == 0.0F) {
                            tournamentList.add(game);
                        }
                        break;
                    case 3:
                        if (game.getSatellite()) {
                            tournamentList.add(game);
                        }
                        break;
                }
            }
            filterGames(tournamentList);
        } else {
            try {
                // allGames is passed itself, so buildSections sorts allGames in place by start
                // time. Any exception during filtering is printed and the display is left
                // unchanged; modes 1 to 3 have no such catch.
                filterGames((ArrayList<TournamentGameEntity>) allGames);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public void loadTournaments() {
        // The subscription is kept in disposables from BaseViewModel; the response reaches
        // postTournaments.
        disposables.add(
            ApiClient.getTournaments(
                this::postTournaments
            )
        );
    }
    //endregion

    //region Tournament Games
    private void groupGames(ArrayList<TournamentGameEntity> tournamentGameEntities, Map<String, List<TournamentGameEntity>> gameMap) {
        // Others are bucketed by formatted start date. LinkedHashMap keeps first-seen order, which
        // follows the rank-then-start-time sort. The same list object goes into both maps, so
        // later additions show in gameMap too.
        Map<String, List<TournamentGameEntity>> categoryMap = new LinkedHashMap<>();
        for (TournamentGameEntity game : tournamentGameEntities) {
            if (categoryMap.containsKey(game.getFormattedStartDate())) {
                List<TournamentGameEntity> games = categoryMap.get(game.getFormattedStartDate());
                games.add(game);
            } else {
                ArrayList<TournamentGameEntity> games = new ArrayList<>();
                games.add(game);
                gameMap.put(game.getFormattedStartDate(), games);
                categoryMap.put(game.getFormattedStartDate(), games);
            }
        }
        // Each date becomes its own section, after all the fixed category sections.
        for(String key : categoryMap.keySet()) {
            addSection(key, categoryMap.get(key));
        }
    }

    /**
     * Earlier start time first; equal times return 0, so the stable sort keeps their input order.
     */
    private static int compareGamesByStartTime(TournamentGameEntity x, TournamentGameEntity y) {
        if (x.getStartTime() > y.getStartTime()) {
            return 1;
        } else if (x.getStartTime() < y.getStartTime()) {
            return -1;
        }
        return 0;
    }
    //endregion

    //region Tournament Tickets
    public void observeTickets() {
        // Ticket responses go to handleTicketsResponse; the subscription is tracked in
        // disposables.
        disposables.add(
            ApiClient.getTournamentTickets(
                this::handleTicketsResponse
            )
        );
    }

    private void handleTicketsResponse(final ApiResponse response) {
        // Successful data that is not a List is ignored without logging. Only responses flagged as
        // errors are logged.
        if (response.isSuccess() && response.getData() instanceof List) {
            // The response list itself is stored, so later sorts reorder it in place.
            ticketEntities = (List<TournamentTicketEntity>) response.getData();
            // When no games have been mapped yet, linking is retried once, 500 ms later, with the
            // stored list, and again when buildSections maps the games. new Handler() binds to the
            // calling thread's Looper, so this thread needs one.
            if (gamesById.isEmpty()) {
                new Handler().postDelayed(this::relinkTickets, 500);
            } else {
                // The list passed is the same one just stored, so the sort after linking reorders
                // ticketEntities.
                linkTicketsToGames((List<TournamentTicketEntity>) response.getData());
            }
        } else if (response.isError()) {
            Logger.logError("getTournamentsTickets", response.getErrorMessage());
        }
    }

    /**
     * Smaller count first: for counts 3 and 7 it returns -1.
     */
    private static int compareTicketsAscending(TournamentTicketEntity o1, TournamentTicketEntity o2) {
        if (o1.getCnt() > o2.getCnt()) {
            return 1;
        } else if (o1.getCnt() < o2.getCnt()) {
            return -1;
        }
        return 0;
    }

    /**
     * Links each ticket to a mapped game by t_id, or else by the first mapped id in t_list. For
     * example, t_id A unmapped and t_list [B, C] with only C mapped links C. Tickets with no match
     * are skipped and keep any earlier link.
     */
    private void linkTicketsToGames(final List<TournamentTicketEntity> tournamentTicketEntities) {
        for (TournamentTicketEntity ticket : tournamentTicketEntities) {
            final String id;
            if (gamesById.containsKey(ticket.getT_id())) {
                id = ticket.getT_id();
            } else if (ticket.getT_list() != null && !ticket.getT_list().isEmpty()) {
                String foundId = null;
                for (String tid : ticket.getT_list()) {
                    if (gamesById.containsKey(tid)) {
                        foundId = tid;
                        break;
                    }
                }
                if (foundId == null) {
                    continue;
                } else {
                    id = foundId;
                }
            } else {
                continue;
            }

            ticket.setTournamentGameEntity(gamesById.get(id));
        }
        // Every link pass ends by sorting high to low and posting the ticket list.
        sortTicketsHighToLow();
    }

    private void relinkTickets() {
        // Reads the field at run time, so the delayed call from handleTicketsResponse uses the
        // newest stored list.
        linkTicketsToGames(ticketEntities);
    }

    /**
     * Sorts the passed list in place by start time, buckets games by category and details each
     * game. It then ranks buckets and appends capped or full sections in fixed order, with
     * date-grouped others last.
     */
    private void buildSections(ArrayList<TournamentGameEntity> tournamentGameEntities) {
        displayItems.clear();
        Collections.sort(tournamentGameEntities, gameOrderComparator);
        ArrayList<TournamentGameEntity> registered = new ArrayList<>();
        ArrayList<TournamentGameEntity> featured = new ArrayList<>();
        ArrayList<TournamentGameEntity> inProgress = new ArrayList<>();
        ArrayList<TournamentGameEntity> upComing = new ArrayList<>();
        ArrayList<TournamentGameEntity> freeRoll = new ArrayList<>();
        ArrayList<TournamentGameEntity> others = new ArrayList<>();
        // LinkedHashMap keeps sections in the order they are added below.
        Map<String, List<TournamentGameEntity>> gameMap = new LinkedHashMap<>();

        for (TournamentGameEntity tournamentGameEntity : tournamentGameEntities) {
            boolean showGame;
            switch (tournamentGameEntity.getCategory()) {
                case FEATURED:
                    featured.add(tournamentGameEntity);
                    showGame = true;
                    break;
                case REGISTERED:
                    registered.add(tournamentGameEntity);
                    showGame = true;
                    break;
                case IN_PROGRESS:
                    inProgress.add(tournamentGameEntity);
                    showGame = true;
                    break;
                case UPCOMING:
                    upComing.add(tournamentGameEntity);
                    showGame = true;
                    break;
                case FREE_ROLL:
                    freeRoll.add(tournamentGameEntity);
                    showGame = true;
                    break;
                default:
                    showGame = false;
                    others.add(tournamentGameEntity);
            }

            // Runs for every game, others included, with featured false for others, so all
            // filtered games enter gamesById.
            applyGameDetails(tournamentGameEntity, showGame);
        }

        int featuredSize = featured.size();
        int inProgressSize = inProgress.size();
        // Stable sorts by state code over start-time order; registered is not re-sorted and stays
        // in start-time order.
        Collections.sort(featured, gameRankComparator);
        Collections.sort(inProgress, gameRankComparator);
        Collections.sort(upComing, gameRankComparator);
        Collections.sort(upComing, gameRankComparator);
        Collections.sort(freeRoll, gameRankComparator);
        Collections.sort(others, gameRankComparator);

        if (featuredUnlimited) {
            gameMap.put("FEATURED TOURNAMENTS", featured);
            addSection("FEATURED TOURNAMENTS", featured);
        } else {
            // Example: 6 featured games show the first 4, 2 show both. The subList is a view of
            // featured.
            int endIndex = Math.min(4, featuredSize);
            gameMap.put("FEATURED TOURNAMENTS", featured.subList(0, endIndex));
            addSection("FEATURED TOURNAMENTS", featured.subList(0, endIndex));
        }

        gameMap.put("REGISTERED TOURNAMENTS", registered);
        addSection("REGISTERED TOURNAMENTS", registered);

        if (inProgressUnlimited) {
            gameMap.put("TOURNAMENTS IN PROGRESS", inProgress);
            addSection("TOURNAMENTS IN PROGRESS", inProgress);
        } else {
            // Example: 8 in-progress games show the first 5.
            int endIndex = Math.min(5, inProgressSize);
            gameMap.put("TOURNAMENTS IN PROGRESS", inProgress.subList(0, endIndex));
            addSection("TOURNAMENTS IN PROGRESS", inProgress.subList(0, endIndex));
        }

        gameMap.put("UPCOMING TOURNAMENTS", upComing);
        addSection("UPCOMING TOURNAMENTS", upComing);

        if (freerollUnlimited) {
            gameMap.put("FREEROLL TOURNAMENTS", freeRoll);
            addSection("FREEROLL TOURNAMENTS", freeRoll);
        } else {
            // Guard against an empty list, where subList(0, 1) would throw.
            if(freeRoll.size() > 0) {
                gameMap.put("FREEROLL TOURNAMENTS", freeRoll.subList(0, 1));
                addSection("FREEROLL TOURNAMENTS", freeRoll.subList(0, 1));
            }
        }

        // Adds the date sections to displayItems and gameMap after the fixed ones.
        groupGames(others, gameMap);

        // postValue, unlike setValue, may be called off the main thread.
        groupedGames.postValue(gameMap);
        // A copy is posted, so the next buildSections can clear and refill displayItems without
        // changing the list already handed to the view.
        displayListData.postValue(new ArrayList<>(displayItems));
        // Tickets that arrived before these games were mapped are linked to them now.
        if (!ticketEntities.isEmpty()) {
            // Relinks the stored tickets against the games just mapped.
            relinkTickets();
        }
    }
    //endregion


    //region Tickets Sorting
    public void sortTickets(RoomSortMode sortMode) {
        // Header first, then tickets; a sort mode other than the two handled keeps the current
        // order.
        List<Object> list = new ArrayList<>();
        list.add("TOURNAMENT TICKETS");
        switch (sortMode) {
            case TICKET_LOW_TO_HIGH:
                // Sorts ticketEntities in place, so the chosen order persists until the next sort
                // or response.
                Collections.sort(ticketEntities, ticketLowToHighComparator);
                break;
            case TICKET_HIGH_TO_LOW:
                Collections.sort(ticketEntities, ticketHighToLowComparator);
                break;
        }
        list.addAll(ticketEntities);

        // Posts a new list, so later sorts do not reorder the one already published.
        ticketListData.postValue(list);
    }

    public void sortTicketsHighToLow() {
        // Order used after every link pass.
        sortTickets(RoomSortMode.TICKET_HIGH_TO_LOW);
    }

    //endregion

    //region MFT Info
    public void loadMftInfo(final String id) {
        // Passes id with the get_msp_info lobby request. Only successful data is posted, cast to
        // MftEntity; failures leave mftInfo at its last value.
        ApiClient.request(
            ApiService.RequestType.LOBBY,
            "get_msp_info",
            "",
            id,
            null,
            new ApiClient.RequestCallback() {
                @Override
                public void onResult(final ApiResponse response) {
                    if (response.isSuccess()) {
                        mftData.postValue((MftEntity) response.getData());
                    }
                }
            }
        );
    }
    //endregion


}
