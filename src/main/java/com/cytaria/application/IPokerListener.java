/*
 * Callbacks the host supplies via Config; P52Poker rejects a config whose listener is null.
 */
package com.cytaria.application;

public interface IPokerListener {
    void addMoney();
    void addInsufficientBalance(double add);
    void eventTrigger(String eventName);
    void onError(ERROR errorCode);
    void onBannerClick(int position, String extra);
}
