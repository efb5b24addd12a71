/*
 * One shared Observable for the process; latestUpdate is volatile, so a value written on one
 * thread is seen by readers on another.
 */
package com.cytaria;

import com.cytaria.table.TableConfig;
import java.util.Observable;

/** Pushes the latest change of an open table to the lobby (PokerLobbyActivity.update). */
public class SessionObservable extends Observable {
    private static final SessionObservable instance = new SessionObservable();
    public static volatile TableConfig latestUpdate;

    public static SessionObservable getInstance() {
        return instance;
    }
}
