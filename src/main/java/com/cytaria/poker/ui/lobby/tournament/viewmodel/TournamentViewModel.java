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
    public final MutableLiveData<JsonObject> deepLinkFilters = new MutableLiveData<>();
    public final MutableLiveData<String> deepLinkTournamentName = new MutableLiveData<>();
    public final MutableLiveData<String> deepLinkTournamentId = new MutableLiveData<>();
    public final MutableLiveData<String> selectedSectionFromDeeplink = new MutableLiveData<>();
    public final MutableLiveData<List<JsonObject>> tournaments = new MutableLiveData<>();
    public final MutableLiveData<List<TournamentLobbyStatePlayerEntity>> playerList = new MutableLiveData<>();
    public final MutableLiveData<String> mttRegistrationMode = new MutableLiveData<>();
    public final MutableLiveData<Boolean> autoRegister = new MutableLiveData<>();
    public String mCurrentUserTableId;
    public int mCurrentUserRank;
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
    public boolean isMultiFlight() { return multiFlightDetails.getValue() != null; }

    /** Loads the lobby page's tournaments (sit and go ones or MTTs). */
    public void loadTournaments(boolean sng) {
        TournamentApi.INSTANCE.get("tournaments/list?sng=" + sng, new TournamentApi.TournamentApiCallback() {
            @Override public void onSuccess(JSONObject response) {
                List<JsonObject> list = new java.util.ArrayList<>();
                JsonParser.parseString(response.optString("tournaments")).getAsJsonArray().forEach(t -> list.add(t.getAsJsonObject()));
                tournaments.postValue(list);
            }

            @Override public void onError(String error) { }
        });
    }

    /** Opens the lobby on a tournament and loads its state. */
    public void load(TournamentGameEntity entity) {
        tournamentGameEntity = entity;
        TournamentApi.INSTANCE.get("tournaments/lobby?id=" + entity.getId() + "&userId=" + com.cytaria.poker.ui.extensions.UserSession.INSTANCE.getUserId(), new TournamentApi.TournamentApiCallback() {
            @Override public void onSuccess(JSONObject response) {
                Gson gson = new Gson();
                TournamentLobbyStateEntity state = gson.fromJson(response.optString("state"), TournamentLobbyStateEntity.class);
                mTournamentLobbyEntity = new TournamentLobbyEntity(state);
                if (response.has("multiFlight")) multiFlightDetails.postValue(gson.fromJson(response.optString("multiFlight"), MultiFlightDetails.class));
                tournamentEntity.postValue(new TournamentLobbyData(tournamentGameEntity, state,
                        gson.fromJson(response.optString("blinds", null), TournamentGameStateBlindsEntity.class)));
                mttRegistrationMode.postValue(response.optString("registrationMode"));
                playerList.postValue(state.getPlayers());
                autoRegister.postValue(response.optBoolean("autoRegister"));
            }

            @Override public void onError(String error) { }
        });
    }
}
