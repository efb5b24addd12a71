/*
 * Mutable settings bundle for the poker module: the Android context, auth token, environment mode,
 * listener, FTUE URL, assets directory name and optional private table info. P52Poker.init
 * validates one and keeps its own copy, so setters called later on the caller's instance do not
 * reach the stored one. Shorter constructors chain to the six-argument one and leave omitted
 * strings null.
 */
package com.cytaria.application;

import android.content.Context;

public class Config {
    private Context context;
    private String authToken;
    /**
     * Every constructor overwrites this TEST default with its mode argument, so passing null
     * leaves mode null.
     */
    private MODE mode = MODE.TEST;
    private IPokerListener pokerListener;
    private String ftueUrl;
    private PrivateTableInfo privateTableInfo;
    private String assetsDirectoryName;

    /**
     * Leaves privateTableInfo null; the four- and five-argument constructors end up here.
     */
    public Config(Context context, String authToken, MODE mode, String ftueUrl, String assetsDirectoryName, IPokerListener pokerListener) {
        this.context = context;
        this.authToken = authToken;
        this.mode = mode;
        this.ftueUrl = ftueUrl;
        this.pokerListener = pokerListener;
        this.assetsDirectoryName = assetsDirectoryName;
    }

    public Config(Context context, String authToken, MODE mode, String ftueUrl, String assetsDirectoryName, IPokerListener pokerListener, PrivateTableInfo privateTableInfo) {
        this.context = context;
        this.authToken = authToken;
        this.mode = mode;
        this.ftueUrl = ftueUrl;
        this.pokerListener = pokerListener;
        this.assetsDirectoryName = assetsDirectoryName;
        this.privateTableInfo = privateTableInfo;
    }

    /**
     * Copies field references only, so the copy shares the same context, listener and
     * PrivateTableInfo objects as the source; a null source throws NullPointerException.
     */
    public Config(Config config) {
        this.context = config.context;
        this.authToken = config.authToken;
        this.mode = config.mode;
        this.pokerListener = config.pokerListener;
        this.ftueUrl = config.ftueUrl;
        this.assetsDirectoryName = config.assetsDirectoryName;
        this.privateTableInfo = config.privateTableInfo;
    }

    /**
     * Both ftueUrl and assetsDirectoryName stay null.
     */
    public Config(Context context, String authToken, MODE mode, IPokerListener pokerListener) {
        this(context, authToken, mode, null, null, pokerListener);
    }

    /**
     * assetsDirectoryName stays null.
     */
    public Config(Context context, String authToken, MODE mode, String ftueUrl, IPokerListener pokerListener) {
        this(context, authToken, mode, ftueUrl, null, pokerListener);
    }

    public String getAssetsDirectoryName() {
        return assetsDirectoryName;
    }

    public void setAssetsDirectoryName(String assetsDirectoryName) {
        this.assetsDirectoryName = assetsDirectoryName;
    }

    public String getAuthToken() {
        return authToken;
    }

    public void setAuthToken(String authToken) {
        this.authToken = authToken;
    }

    public Context getContext() {
        return context;
    }

    public void setContext(Context context) {
        this.context = context;
    }

    public String getFtueUrl() {
        return ftueUrl;
    }

    public void setFtueUrl(String ftueUrl) {
        this.ftueUrl = ftueUrl;
    }

    public MODE getMode() {
        return mode;
    }

    public void setMode(MODE mode) {
        this.mode = mode;
    }

    public IPokerListener getPokerListener() {
        return pokerListener;
    }

    public void setPokerListener(IPokerListener pokerListener) {
        this.pokerListener = pokerListener;
    }

    public PrivateTableInfo getPrivateTableInfo() {
        return privateTableInfo;
    }

    /**
     * Passing null removes any private table; closePokerRooms does this on the stored config.
     */
    public void setPrivateTableInfo(PrivateTableInfo privateTableInfo) {
        this.privateTableInfo = privateTableInfo;
    }
}
