/*
 * Forwards poker library callbacks to JavaScript: each callback builds a map with one entry, or
 * two for banner clicks, and emits it under the same P52_EVENT name, so the JS side tells events
 * apart by which key is present.
 */
package com.fenralin.packages.pocket52;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.modules.core.DeviceEventManagerModule;
import com.cytaria.application.ERROR;
import com.cytaria.application.IPokerListener;

class PokerListener implements IPokerListener {
    private ReactApplicationContext context;

    PokerListener(ReactApplicationContext context) {
        this.context = context;
    }

    @Override
    public void onError(ERROR error) {
        WritableMap params = Arguments.createMap();
        // The error's toString text is sent, so JS receives a plain string rather than a
        // structured error.
        String key = "CRASH_OPEN_POKER_ROOM";

        params.putString(key, error.toString());
        // Emits through React Native's device event emitter, which needs the React context to be
        // live.
        context.getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class)
                .emit("P52_EVENT", params);
    }

    @Override
    public void addMoney() {
        WritableMap params = Arguments.createMap();
        String key = "ADD_MONEY";
        // The value is null; only the presence of the ADD_MONEY key signals the event.
        params.putString(key, null);
        context.getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class)
                .emit("P52_EVENT", params);
    }

    @Override
    public void eventTrigger(String eventName) {
        WritableMap params = Arguments.createMap();
        String key = "EVENT";
        params.putString(key, eventName);
        context.getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class)
                .emit("P52_EVENT", params);
    }

    @Override
    public void addInsufficientBalance(double amount) {
        WritableMap params = Arguments.createMap();
        String key = "INSUFFICIENT_BALANCE";
        // Sent as a JS number, so an amount of 150.5 arrives as 150.5.
        params.putDouble(key, amount);
        context.getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class)
                .emit("P52_EVENT", params);
    }

    @Override
    public void onBannerClick(int position, String response) {
        WritableMap params = Arguments.createMap();
        String keyIndex = "BANNER_INDEX", keyResponse = "BANNER_RESPONSE";
        // Index and response go in one event so the listener gets both together.
        params.putInt(keyIndex, position);
        params.putString(keyResponse, response);
        context.getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class)
                .emit("P52_EVENT", params);
    }
}
