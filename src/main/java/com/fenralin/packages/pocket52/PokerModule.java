/*
 * Exposes poker controls to JavaScript under the name POKER: init moves to the UI thread to
 * configure and open poker rooms, and closePokerRoom closes them. PokerActivity also calls
 * startPoker directly. Each start builds a new Config carrying a PokerListener bound to the same
 * React context, so library callbacks come back as JS events.
 */
package com.fenralin.packages.pocket52;

import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.UiThreadUtil;
import com.cytaria.application.Config;
import com.cytaria.application.MODE;
import com.cytaria.application.P52Poker;

class PokerModule extends ReactContextBaseJavaModule {

    private volatile ReactApplicationContext context;

    private final String MODULE_NAME = "POKER";


    PokerModule(ReactApplicationContext reactContext) {
        super(reactContext);
        context = reactContext;
    }

    @ReactMethod
    void init( final String p52_token, final String howToPlayLink, final String environment) {
        // With no current activity the call returns quietly and nothing is reported to JS.
        if (context.getCurrentActivity() == null) {
            return;
        }

        UiThreadUtil.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    startPoker(p52_token, howToPlayLink, environment);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

    }

    void startPoker(String p52_token, String howToPlayLink, String environment) {
        Config config = new Config(context,
                p52_token,
                getMode(environment),
                howToPlayLink,
                new PokerListener(context));

        // init runs before openPokerRooms so that the rooms open with this token, mode and
        // listener.
        P52Poker.get().init(config);
        P52Poker.get().openPokerRooms();
    }

    @ReactMethod
    void closePokerRoom() {
        P52Poker.get().closePokerRooms();
    }

    MODE getMode(String mode) {
        // Only the exact string STAGE selects test mode; anything else, lowercase stage included,
        // selects production, and a null environment throws here.
        return mode.equals("STAGE") ? MODE.TEST : MODE.PROD;
    }

    @Override
    public String getName() {
        return MODULE_NAME;
    }
}
