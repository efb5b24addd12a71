/*
 * Holds two kinds of state: the lobby's tournament list and one tournament's lobby.
 * loadTournaments stores the server's whole list in allTournaments and calls updateTournaments.
 * updateTournaments runs every entry through the public filter booleans and posts what passes to
 * tournaments. After changing the booleans, callers must call updateTournaments again; that
 * refilters the stored list without a new request. load remembers the game entity and fills the
 * lobby LiveData and mTournamentLobbyEntity from the response. Network results go out with
 * postValue, while the deep-link setters use setValue and so must run on the main thread.
 */
package com.cytaria.poker.ui.lobby.tournament.viewmodel;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;
import com.cytaria.poker.datalayer.entity.lobby.MultiFlightDetails;
import com.cytaria.poker.datalayer.entity.lobby.TournamentGameEntity;
import com.cytaria.poker.datalayer.entity.lobby.TournamentGameStateBlindsEntity;
import com.cytaria.poker.datalayer.entity.lobby.TournamentLobbyData;
import com.cytaria.poker.datalayer.entity.lobby.TournamentLobbyEntity;
import com.cytaria.poker.datalayer.entity.lobby.TournamentLobbyStateEntity;
import com.cytaria.poker.datalayer.entity.lobby.TournamentLobbyStatePlayerEntity;
import com.cytaria.poker.datalayer.network.TournamentApi;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.util.List;
import org.json.JSONObject;

/**
 * The tournaments: in the lobby, the tournament page's state (what the lobby's deep links hand it);
 * in a tournament's lobby, the game it was opened on and its state, loaded from the poker server.
 */
public class TournamentViewModel extends ViewModel {
    /**
     * Each of these three is set by the matching deep-link method below; observers react to every
     * new value.
     */
    public final MutableLiveData<JsonObject> deepLinkFilters = new MutableLiveData<>();
    public final MutableLiveData<String> deepLinkTournamentName = new MutableLiveData<>();
    public final MutableLiveData<String> deepLinkTournamentId = new MutableLiveData<>();
    public final MutableLiveData<String> selectedSectionFromDeeplink = new MutableLiveData<>();
    /**
     * The filtered list that the lobby page observes. Its unfiltered source is allTournaments.
     */
    public final MutableLiveData<List<JsonObject>> tournaments = new MutableLiveData<>();
    /**
     * The last successful list response, replaced whole each time. It starts empty, so filtering
     * before any load posts an empty list.
     */
    private List<JsonObject> allTournaments = new java.util.ArrayList<>();
    /** The filter dialogs' boxes: everything shown until a box is cleared; the two hide toggles off. */
    public final MutableLiveData<Boolean> isFilterApplied = new MutableLiveData<>(false);
    /**
     * Both start false, so completed and running tournaments are kept until a toggle is set.
     */
    public boolean hideCompleted, hideRunning;
    public boolean micro = true, low = true, mid = true, high = true, buyInAll = true, butInAll = true;
    public boolean normal = true, turbo = true, hyperTurbo = true, slow = true, speedAll = true;
    public boolean reEntry = true, rebuyAddOn = true, freeRoll = true, satelite = true, reBuy = true, regular = true, varientsAll = true;
    public boolean registered = true, registering = true, running = true, lateRegistration = true, upcomming = true, statusAll = true;
    /**
     * Only counts of 9, 6 and 2 seats are tested, so tournaments with any other seat count pass
     * whatever these boxes hold.
     */
    public boolean players9 = true, players6 = true, players2 = true, maxAll = true;
    public final MutableLiveData<List<TournamentLobbyStatePlayerEntity>> playerList = new MutableLiveData<>();
    public final MutableLiveData<String> mttRegistrationMode = new MutableLiveData<>();
    public final MutableLiveData<Boolean> autoRegister = new MutableLiveData<>();
    public String mCurrentUserTableId;
    public int mCurrentUserRank;
    /**
     * Set straight from load's success callback, not through LiveData. Until the first response it
     * is null, and the blind-structure dialog then shows no levels.
     */
    public TournamentLobbyEntity mTournamentLobbyEntity;
    private final MutableLiveData<TournamentLobbyData> tournamentEntity = new MutableLiveData<>();
    private final MutableLiveData<MultiFlightDetails> multiFlightDetails = new MutableLiveData<>();
    private TournamentGameEntity tournamentGameEntity;

    public void applyDeeplinkFilters(JsonObject filterParam) { deepLinkFilters.setValue(filterParam); }
    public void openTournamentFromDeeplink(String name) { deepLinkTournamentName.setValue(name); }
    public void openTournamentDetailsFromDeeplink(String tid) { deepLinkTournamentId.setValue(tid); }

    public TournamentGameEntity getTournamentGameEntity() { return tournamentGameEntity; }
    public LiveData<TournamentLobbyData> getTournamentEntity() { return tournamentEntity; }
    public LiveData<MultiFlightDetails> getMultiFlightDetails() { return multiFlightDetails; }
    /**
     * True only once a response carrying "multiFlight" has been posted and delivered. Nothing here
     * clears the value afterwards.
     */
    public boolean isMultiFlight() { return multiFlightDetails.getValue() != null; }

    /** Loads the lobby page's tournaments (sit and go ones or MTTs). */
    public void loadTournaments(boolean sng) {
        // The boolean is appended as text, giving "sng=true" or "sng=false".
        TournamentApi.INSTANCE.get("tournaments/list?sng=" + sng, new TournamentApi.TournamentApiCallback() {
            @Override public void onSuccess(JSONObject response) {
                List<JsonObject> list = new java.util.ArrayList<>();
                // The "tournaments" value is re-parsed from its string form. Each element must be
                // a JSON object, or getAsJsonObject throws.
                JsonParser.parseString(response.optString("tournaments")).getAsJsonArray().forEach(t -> list.add(t.getAsJsonObject()));
                // The new list is stored before filtering, so later filter changes work on this
                // response without another request.
                allTournaments = list;
                updateTournaments();
            }

            // Errors are ignored; allTournaments and tournaments keep their previous values.
            @Override public void onError(String error) { }
        });
    }

    /**
     * Each getter joins the names of the ticked boxes with commas, in the fixed order given. For
     * example, turbo and slow ticked gives "turbo,slow". The status getter maps the upcomming box
     * to "announced".
     */
    public String getFilterSpeed() { return names(new boolean[]{normal, turbo, hyperTurbo, slow}, "normal", "turbo", "hyper_turbo", "slow"); }
    public String getFilterBuyIn() { return names(new boolean[]{micro, low, mid, high}, "micro", "low", "mid", "high"); }
    public String getFilterTournamentType() { return names(new boolean[]{reEntry, rebuyAddOn, freeRoll, satelite, reBuy, regular}, "re_entry", "re_buy_add_on", "freeroll", "satellite", "re_buy", "regular"); }
    public String getFilterStatus() { return names(new boolean[]{registered, registering, running, lateRegistration, upcomming}, "registered", "registering", "running", "late_registration", "announced"); }

    /**
     * checked must be at least as long as names. Example: {true, false, true} with "a", "b", "c"
     * gives "a,c", and all boxes false gives an empty string.
     */
    private static String names(boolean[] checked, String... names) {
        StringBuilder out = new StringBuilder();
        for (int i = 0; i < names.length; i++) if (checked[i]) out.append(out.length() > 0 ? "," : "").append(names[i]);
        return out.toString();
    }

    /** Shows the tournaments the filter boxes let through: buy-in up to 10 micro, 100 low, 1000 mid, above high. */
    public void updateTournaments() {
        List<JsonObject> shown = new java.util.ArrayList<>();
        for (JsonObject t : allTournaments) {
            // Every entry must carry sa, en, speed, buyIn, seats, status and isSatellite. A
            // missing key makes get return null, and the resulting exception stops the whole pass.
            String sa = t.get("sa").getAsString(), en = t.get("en").getAsString(), speed = t.get("speed").getAsString();
            float buyIn = t.get("buyIn").getAsFloat();
            int seats = t.get("seats").getAsInt();
            // Counts as the user's tournament when its status object has a key equal to the
            // current user id.
            boolean mine = t.getAsJsonObject("status").has(com.cytaria.poker.ui.extensions.UserSession.INSTANCE.getUserId());
            if ((hideCompleted && sa.equals("completed")) || (hideRunning && sa.equals("running"))) continue;
            // Buy-in bands, with the limits included. A buyIn of 100 falls in low, and 100.5 falls
            // in mid.
            if (!(buyIn <= 10 ? micro : buyIn <= 100 ? low : buyIn <= 1000 ? mid : high)) continue;
            // Matching is a substring test on the comma-joined names, and the speed "regular" is
            // looked up as "normal".
            if (!getFilterSpeed().contains(speed.equals("regular") ? "normal" : speed)) continue;
            // && binds tighter than ||. The entry passes if it is free and freeRoll is on, or a
            // satellite and satelite is on, or its en is among the ticked type names, or it is
            // "freeze_out" and regular is on.
            if (!(buyIn == 0 && freeRoll || t.get("isSatellite").getAsBoolean() && satelite || getFilterTournamentType().contains(en) || regular && en.equals("freeze_out"))) continue;
            // The user's own tournaments pass through the registered box whatever their state.
            // Completed ones always pass this check and are removed only by hideCompleted.
            if (!(mine && registered || getFilterStatus().contains(sa) || sa.equals("completed"))) continue;
            if (!(seats == 9 ? players9 : seats == 6 ? players6 : seats != 2 || players2)) continue;
            shown.add(t);
        }
        // postValue lets this run on the network callback's thread as well as from the filter
        // dialogs.
        tournaments.postValue(shown);
    }

    /** Opens the lobby on a tournament and loads its state. */
    public void load(TournamentGameEntity entity) {
        // The entity is stored before the request so the success callback can pair the returned
        // state with it.
        tournamentGameEntity = entity;
        TournamentApi.INSTANCE.get("tournaments/lobby?id=" + entity.getId() + "&userId=" + com.cytaria.poker.ui.extensions.UserSession.INSTANCE.getUserId(), new TournamentApi.TournamentApiCallback() {
            @Override public void onSuccess(JSONObject response) {
                Gson gson = new Gson();
                TournamentLobbyStateEntity state = gson.fromJson(response.optString("state"), TournamentLobbyStateEntity.class);
                mTournamentLobbyEntity = new TournamentLobbyEntity(state);
                // Multi-flight details are posted only when the response has them.
                if (response.has("multiFlight")) multiFlightDetails.postValue(gson.fromJson(response.optString("multiFlight"), MultiFlightDetails.class));
                tournamentEntity.postValue(new TournamentLobbyData(tournamentGameEntity, state,
                        gson.fromJson(response.optString("blinds", null), TournamentGameStateBlindsEntity.class)));
                mttRegistrationMode.postValue(response.optString("registrationMode"));
                playerList.postValue(state.getPlayers());
                // A missing "autoRegister" reads as false.
                autoRegister.postValue(response.optBoolean("autoRegister"));
            }

            // Errors are ignored; every LiveData keeps its last value.
            @Override public void onError(String error) { }
        });
    }
}
