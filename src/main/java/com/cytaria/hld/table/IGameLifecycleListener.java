package com.cytaria.hld.table;

/**
 * Callbacks for the start and end of games and rounds.
 */
public interface IGameLifecycleListener {
    void onGameStarted();
    void onGameEnded();
    void onRoundStarted();
    void onRoundEnded();
}
