/*
 * Hosts a React screen that reads a token, help link and environment from its launch intent, then
 * opens or closes poker rooms from view click handlers through the poker library.
 */
package com.fenralin.packages.pocket52;

import android.os.Bundle;
import android.util.Log;
import android.view.View;

import com.facebook.react.ReactActivity;
import com.facebook.react.bridge.ReactApplicationContext;
import com.fenralin.R;
import com.cytaria.application.P52Poker;

public class  PokerActivity extends ReactActivity {

    private String p52Token = null;

    private String environment = null;

    private String howToPlayLink = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_poker);
        // When the intent has no extras all three fields stay null, which makes startPoker log an
        // error and return.
        getDataFromIntent();
    }

    void getDataFromIntent() {
        Bundle bundle = getIntent().getExtras();
        if (bundle == null) {
            return;
        }

        p52Token = bundle.getString("token");
        howToPlayLink = bundle.getString("howToPlayLink");
        environment = bundle.getString("environment");
    }


    void startPoker() {
        // howToPlayLink may be null; only the token, environment and application context are
        // required.
        if (p52Token == null || environment == null || getApplicationContext() == null) {
            Log.e("POKER_ERROR","poker config unavailable. cannot start. Please Reload");
            return;
        }

        // Builds a new PokerModule on the current React context for each click instead of reusing
        // the registered one.
        new PokerModule((ReactApplicationContext) getReactInstanceManager().getCurrentReactContext())
                .startPoker(p52Token, howToPlayLink, environment);
    }

    /**
     * Takes a View so it fits Android's XML onClick handler signature.
     */
    public void openPoker(View view) {
        startPoker();
    }

    public void forceClosePoker(View view){
        P52Poker.get().closePokerRooms();
    }

}
