package com.cytaria.helper;

import com.cytaria.application.Config;
import com.cytaria.application.ERROR;
import com.cytaria.application.IPokerListener;
import com.cytaria.application.P52Poker;

/** Hands the SDK's errors and banner taps to the host's IPokerListener, the one of the config P52Poker keeps. */
public final class ErrorHelper {
    private static final String TAG = "ErrorHelper";

    /** Set once an error has gone to the host; P52Poker clears it when a session opens or closes. */
    public static boolean errorReported;

    private ErrorHelper() {
    }

    /** Reports the error unless one was already reported in this session. */
    public static void reportError(ERROR error) {
        if (!errorReported) errorReported = report(error);
    }

    /** Reports the error every time; false when there is no listener yet (nothing was initialised). */
    public static boolean report(ERROR error) {
        IPokerListener listener = listener();
        Logger.e(TAG, "report " + error + (listener == null ? ": no listener" : ""));
        if (listener == null) return false;
        listener.onError(error);
        return true;
    }

    public static void handleBannerClick(int position, String redirectTo) {
        IPokerListener listener = listener();
        if (listener != null) listener.onBannerClick(position, redirectTo);
    }

    private static IPokerListener listener() {
        Config config = P52Poker.get().getConfig();
        return config == null ? null : config.getPokerListener();
    }
}
