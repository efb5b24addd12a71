package com.cytaria.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.cytaria.server.LobbySocketRoutes;
import com.cytaria.session.SessionManager;
import com.fenralin.AppHost;
import com.fenralin.packages.pocket52.OldSdkTest;
import java.util.function.BooleanSupplier;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Job O9: the lobby's socket service and client against the server stand-in's lobby socket. */
@RunWith(RobolectricTestRunner.class)
public class LobbySocketTest {
    private final AppHost host = new AppHost(line -> { });

    @Before
    public void setUp() throws Exception {
        OldSdkTest.newProcess();
    }

    private void await(BooleanSupplier condition) {
        for (int i = 0; i < 100 && !condition.getAsBoolean(); i++) host.settle();
        assertTrue(condition.getAsBoolean());
    }

    @Test
    public void theLobbySocketConnectsWithTheTokenAndFollowsTheServersNotices() {
        host.start();
        host.call("POKER.init tok-1 https://example.org/how STAGE");
        assertTrue(SocketManager.isRunning());
        await(() -> LobbySocketRoutes.open() == 1);

        LobbySocketRoutes.notice("shutdown", "Servers restart at 22:00");
        await(() -> host.screen().contains("Servers restart at 22:00"));

        LobbySocketRoutes.notice("kill", null);
        await(() -> host.screen().contains("You have been logged out!"));
        assertTrue(SessionManager.getInstance().isLoggedOut());
        assertEquals("", SessionManager.getInstance().getToken());
        await(() -> LobbySocketRoutes.open() == 0);
    }
}
