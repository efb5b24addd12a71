package com.cytaria.network;

import com.bluelinelabs.logansquare.LoganSquare;
import com.cytaria.lobby.entity.LobbyBannersEntity;
import com.cytaria.lobby.entity.PokerRoomBuyInEntity;
import com.cytaria.lobby.entity.PokerRoomsEntity;
import com.cytaria.lobby.entity.TournamentGameEntity;
import com.cytaria.lobby.entity.TournamentTicketEntity;
import com.cytaria.network.entity.cashier.TransferPokerMoneyEntity;
import com.cytaria.network.entity.profile.InsufficientBalanceInfo;
import com.cytaria.network.entity.profile.UserBalances;
import com.cytaria.network.response.ApiResponse;
import com.cytaria.session.SessionManager;

import java.io.IOException;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONObject;

/**
 * The lobby's REST calls to the poker server (ApiService's address), with the session token. Each
 * call reports loading at once, then its parsed result or the server's error on the main thread.
 * Calls run one after another on one worker thread.
 */
public class ApiClient {
    public interface RequestCallback {
        void onResult(ApiResponse apiResponse);
    }

    private interface Parser {
        Object parse(String body) throws Exception;
    }

    private static final OkHttpClient http = new OkHttpClient();
    private static final CompositeDisposable pending = new CompositeDisposable();
    private static final MediaType JSON = MediaType.get("application/json");

    private static Disposable call(String path, String body, Parser parser, RequestCallback callback, String... query) {
        callback.onResult(ApiResponse.loading());
        Disposable disposable = Single.fromCallable(() -> {
            HttpUrl.Builder url = HttpUrl.get(ApiService.BASE_URL).newBuilder().addPathSegments(path);
            for (int i = 0; i + 1 < query.length; i += 2) url.addQueryParameter(query[i], query[i + 1]);
            Request.Builder request = new Request.Builder().url(url.build())
                    .header("Authorization", "Bearer " + SessionManager.getInstance().getToken());
            if (body != null) request.post(RequestBody.create(body, JSON));
            try (Response response = http.newCall(request.build()).execute()) {
                String text = response.body().string();
                if (!response.isSuccessful()) throw new IOException(text);
                return parser.parse(text);
            }
        }).subscribeOn(Schedulers.single()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(data -> callback.onResult(ApiResponse.success(data)), e -> callback.onResult(ApiResponse.error(e)));
        pending.add(disposable);
        return disposable;
    }

    private static Disposable get(String path, Class<?> type, RequestCallback callback, String... query) {
        return call(path, null, body -> LoganSquare.parse(body, type), callback, query);
    }

    private static Disposable getList(String path, Class<?> type, RequestCallback callback) {
        return call(path, null, body -> LoganSquare.parseList(body, type), callback);
    }

    public static Disposable fetchPlayerSession(RequestCallback callback) {
        return call("lobby/session", null, JSONObject::new, callback);
    }

    public static Disposable fetchPokerRooms(RequestCallback callback) {
        return getList("lobby/rooms", PokerRoomsEntity.class, callback);
    }

    public static Disposable fetchBalances(RequestCallback callback) {
        return get("lobby/balances", UserBalances.class, callback);
    }

    public static Disposable fetchBanners(RequestCallback callback) {
        return getList("lobby/banners", LobbyBannersEntity.class, callback);
    }

    public static Disposable fetchBuyIn(String tableId, RequestCallback callback) {
        return get("lobby/buyin", PokerRoomBuyInEntity.class, callback, "room", tableId);
    }

    /** The answer is the id of the table the player is seated at. */
    public static Disposable buyIn(String tableId, float amount, RequestCallback callback) {
        String body = "{\"room\":" + JSONObject.quote(tableId) + ",\"amount\":" + amount + "}";
        return call("lobby/buyin", body, text -> new JSONObject(text).getString("table_id"), callback);
    }

    public static Disposable checkInsufficientBalance(PokerRoomsEntity room, RequestCallback callback) {
        return get("lobby/insufficient", InsufficientBalanceInfo.class, callback, "room", room.getRoomId());
    }

    public static Disposable sendRequest(String endpoint, RequestCallback callback) {
        return call("lobby/" + endpoint, null, text -> text, callback);
    }

    public static Disposable fetchBalanceTransfer(RequestCallback callback) {
        return get("lobby/earnings", TransferPokerMoneyEntity.class, callback);
    }

    public static Disposable transferPokerMoney(TransferPokerMoneyEntity entity, RequestCallback callback) {
        return call("lobby/transfer", "{\"amount\":" + entity.getAmount() + "}", body -> LoganSquare.parse(body, TransferPokerMoneyEntity.class), callback);
    }

    public static Disposable getTournaments(RequestCallback callback) {
        return getList("lobby/tournaments", TournamentGameEntity.class, callback);
    }

    public static Disposable getTournamentTickets(RequestCallback callback) {
        return getList("lobby/tickets", TournamentTicketEntity.class, callback);
    }

    /** A named action of one of the server's request types, for one id; the answer as JSON. */
    public static Disposable request(ApiService.RequestType type, String action, String data, String id, Object body, RequestCallback callback) {
        return call(type.name().toLowerCase() + "/" + action, body == null ? null : String.valueOf(body), JSONObject::new, callback, "id", id, "data", data);
    }

    /** Stops the calls on the wire; their callers get an error. */
    public static void cancelRequests() {
        http.dispatcher().cancelAll();
    }

    /** Drops the results of the calls still pending. */
    public static void releaseRequests() {
        pending.clear();
    }
}
