/*
 * Robolectric tests that drive the old poker SDK through the host app. host.call sends POKER.init
 * and POKER.closePokerRoom commands, and host.settle lets the resulting activity starts finish.
 * The assertions then read the top activity, SessionManager's token and environment, ApiService's
 * URLs, P52Poker's config and the events the host recorded. The last two tests call P52Poker.init
 * directly and watch the listener's onError list to see which invalid configs are reported. Every
 * test begins with newProcess, which wipes the SDK's static state by reflection so that no test
 * inherits another's session.
 */
package com.fenralin.packages.pocket52;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.content.ContextWrapper;
import android.content.Intent;
import android.view.ViewGroup;
import com.cytaria.AndroidLauncher;
import com.cytaria.R;
import com.cytaria.application.Config;
import com.cytaria.application.ERROR;
import com.cytaria.application.IPokerListener;
import com.cytaria.application.MODE;
import com.cytaria.application.P52Poker;
import com.cytaria.helper.ErrorHelper;
import com.cytaria.network.ApiService;
import com.cytaria.network.SocketClient;
import com.cytaria.session.SessionManager;
import com.fenralin.AppHost;
import com.fenralin.MainActivity;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

/** POKER.init, POKER.closePokerRoom and PokerActivity, and the P52Poker rules they rest on. */
@RunWith(RobolectricTestRunner.class)
public class OldSdkTest {
    /**
     * The event the host records when POKER.init gets no usable token; the first test counts it in
     * host.events.
     */
    private static final String TOKEN_ERROR = "P52_EVENT {CRASH_OPEN_POKER_ROOM=INVALID_TOKEN}";
    private final AppHost host = new AppHost(line -> { });
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Every ERROR the SDK passes to onError, in order; the other listener callbacks ignore their
     * calls.
     */
    private final List<ERROR> errors = new ArrayList<>();
    private final IPokerListener listener = new IPokerListener() {
        @Override public void addMoney() { }
        @Override public void addInsufficientBalance(double add) { }
        @Override public void eventTrigger(String eventName) { }
        @Override public void onError(ERROR errorCode) { errors.add(errorCode); }
        @Override public void onBannerClick(int position, String extra) { }
    };

    @Before
    public void setUp() throws Exception {
        // P52Poker.get(), SessionManager and SocketManager are static singletons that stay alive
        // across tests in one JVM, so they are reset before each test.
        newProcess();
    }

    /** The SDK's singletons outlive an application; each test starts as a new process would. */
    public static void newProcess() throws Exception {
        // Clearing context and config makes the next init run as a first init.
        // aSecondInitKeepsTheFirstContext... relies on this: a context kept from an earlier test's
        // application would fail its assertSame.
        for (String name : new String[] {"context", "config"}) {
            Field f = P52Poker.class.getDeclaredField(name);
            f.setAccessible(true);
            f.set(P52Poker.get(), null);
        }
        // Each entry is "class.field" under com.cytaria, split at the last dot. For example,
        // "network.SocketManager.client" gives class com.cytaria.network.SocketManager and field
        // client. The fields are static, so get and set take a null receiver.
        for (String name : new String[] {"session.SessionManager.instance", "network.SocketManager.instance", "network.SocketManager.client"}) {
            Field f = Class.forName("com.cytaria." + name.substring(0, name.lastIndexOf('.'))).getDeclaredField(name.substring(name.lastIndexOf('.') + 1));
            f.setAccessible(true);
            // the old process's lobby socket goes with it
            if (f.get(null) instanceof SocketClient) ((SocketClient) f.get(null)).disconnect();
            f.set(null, null);
        }
        // Reset with the rest of the static state so that a value set in one test is not seen by
        // the next.
        ErrorHelper.errorReported = false;
    }

    private String top() {
        // The top activity's simple class name, so tests can compare it with plain strings.
        return host.top().getClass().getSimpleName();
    }

    private void start(Class<? extends Activity> cls, Intent extras) {
        // new Intent(extras) carries the given extras over, and setClass picks the target.
        // FLAG_ACTIVITY_NEW_TASK is needed because the start comes from the Application context
        // rather than an Activity. settle() runs the start before top() is read.
        app.startActivity(new Intent(extras).setClass(app, cls).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        host.settle();
    }

    @Test
    public void initOpensTheLobbyWithTheSessionSavedAndReportsAMissingTokenToJsOnce() {
        host.start();
        // The arguments are the token, the how-to-play link and the environment; STAGE is stored
        // as "PP".
        host.call("POKER.init tok-1 https://example.org/how STAGE");
        assertEquals("PokerLobbyActivity", top());
        SessionManager session = SessionManager.getInstance();
        assertEquals("tok-1", session.getSessionStore().getString("token", null));
        assertEquals("PP", session.getSessionStore().getString("environment", null));
        assertEquals(app.getString(R.string.poker_api_url), ApiService.BASE_URL);
        assertEquals(app.getString(R.string.poker_socket_url), ApiService.SOCKET_URL);
        assertEquals("https://example.org/how", P52Poker.get().getConfig().getFtueUrl());

        // A "null" token is sent twice, yet TOKEN_ERROR appears only once. The failed inits also
        // leave the saved tok-1 in place.
        host.call("POKER.init null https://example.org/how STAGE");
        host.call("POKER.init null https://example.org/how STAGE");
        assertEquals(1, Collections.frequency(host.events, TOKEN_ERROR));
        assertEquals("tok-1", session.getToken());
    }

    @Test
    public void closePokerRoomDropsTheTokenAndClosesTableAndLobby() {
        host.start();
        host.call("POKER.init tok-1 https://example.org/how PROD");
        assertEquals("PROD", SessionManager.getInstance().getEnvironment());
        // AndroidLauncher is started over the lobby. After closePokerRoom, MainActivity is on top,
        // so both activities have been closed, and the token is now empty.
        start(AndroidLauncher.class, new Intent());
        assertEquals("AndroidLauncher", top());

        host.call("POKER.closePokerRoom");
        assertTrue(host.top() instanceof MainActivity);
        assertEquals("", SessionManager.getInstance().getToken());
    }

    @Test
    public void pokerActivityButtonsStartPokerFromItsExtrasAndCloseIt() {
        host.start();
        start(PokerActivity.class, new Intent());
        // The content view's first child holds the buttons: child 0 starts poker from the
        // activity's extras, and child 1 closes it.
        ViewGroup buttons = (ViewGroup) ((ViewGroup) host.top().findViewById(android.R.id.content)).getChildAt(0);
        buttons.getChildAt(0).performClick();
        host.settle();
        assertEquals("PokerActivity", top());
        // Without extras, the start button leaves PokerActivity on top and logs exactly one
        // POKER_ERROR entry.
        assertEquals(1, ShadowLog.getLogsForTag("POKER_ERROR").size());

        start(PokerActivity.class, new Intent().putExtra("token", "tok-2")
                .putExtra("howToPlayLink", "https://example.org/how").putExtra("environment", "STAGE"));
        buttons = (ViewGroup) ((ViewGroup) host.top().findViewById(android.R.id.content)).getChildAt(0);
        buttons.getChildAt(0).performClick();
        host.settle();
        assertEquals("PokerLobbyActivity", top());
        assertEquals("https://example.org/how", P52Poker.get().getConfig().getFtueUrl());
        assertEquals("tok-2", SessionManager.getInstance().getToken());

        buttons.getChildAt(1).performClick();
        host.settle();
        assertEquals("PokerActivity", top());
        assertEquals("", SessionManager.getInstance().getToken());
    }

    @Test
    public void validateConfigReportsEachMissingPartOncePerSession() {
        P52Poker poker = P52Poker.get();
        // closePokerRooms runs before any successful init, which shows it needs none.
        poker.closePokerRooms();
        // A null listener throws NullPointerException.
        assertThrows(NullPointerException.class, () -> poker.init(new Config(app, "t1", MODE.TEST, "u", null)));
        // before any init there is no listener to report to
        assertThrows(NullPointerException.class, () -> poker.init(new Config(app, "", MODE.TEST, "u", listener)));
        // A valid init reports nothing.
        poker.init(new Config(app, "t1", MODE.TEST, "u", listener));
        assertEquals(Collections.emptyList(), errors);

        // After a successful init, a null context and an empty token both throw with these
        // messages, but only the context failure reaches the listener; the token failure is
        // reported only after closePokerRooms starts a new session.
        assertEquals("Context can not be null", assertThrows(NullPointerException.class,
                () -> poker.init(new Config(null, "t2", MODE.PROD, "u", listener))).getMessage());
        assertEquals("AuthToken can not be empty", assertThrows(NullPointerException.class,
                () -> poker.init(new Config(app, "", MODE.PROD, "u", listener))).getMessage());
        assertEquals(List.of(ERROR.INVALID_APPLICATION_CONTEXT), errors);

        poker.closePokerRooms();
        // A null token throws just as an empty one does, and it is reported now that
        // closePokerRooms has run.
        assertThrows(NullPointerException.class, () -> poker.init(new Config(app, null, MODE.PROD, "u", listener)));
        assertEquals(List.of(ERROR.INVALID_APPLICATION_CONTEXT, ERROR.INVALID_TOKEN), errors);

        // a null mode passes the check, and initMode reports it once the config is kept
        poker.openPokerRooms();
        poker.init(new Config(app, "t3", null, "u", listener));
        assertEquals(ERROR.INVALID_MODE, errors.get(2));
        // A missing mode leaves the environment "PP", the same value STAGE gives in the first
        // test.
        assertEquals("PP", SessionManager.getInstance().getEnvironment());
    }

    @Test
    public void aSecondInitKeepsTheFirstContextAndReappliesTokenAndMode() {
        P52Poker poker = P52Poker.get();
        poker.init(new Config(app, "t1", MODE.TEST, "u", listener));
        // A different Context object is passed on the second init, yet assertSame shows the first
        // one is kept. The token and mode of the second config replace the first's, in memory and
        // in the session store.
        poker.init(new Config(new ContextWrapper(app), "t2", MODE.PROD, "u", listener));
        assertSame(app, poker.getContext());
        assertEquals("t2", SessionManager.getInstance().getToken());
        assertEquals("PROD", SessionManager.getInstance().getEnvironment());
        assertEquals("t2", SessionManager.getInstance().getSessionStore().getString("token", null));
    }
}
