/*
 * A fixed colour set for the tournament lobbies, built in code. Every getter creates new objects
 * on each call, so no state is shared except CURRENT. The nested types mirror the path callers
 * take, for example getTInfoScreenTheme().getStartInTimeTheme().getLateRegBg(). Button themes come
 * from btn, which uses the theme package's Kotlin TextStyle rather than this class's nested one.
 */
package com.cytaria.poker.ui.theme;

/** Colours of the tournament and sit-and-go lobbies; CURRENT is the theme in use. */
public class TournamentLobbyTheme {
    /**
     * Public and not final, so another instance, such as a subclass with other colours, can be
     * assigned; by default it returns the colours below.
     */
    public static TournamentLobbyTheme CURRENT = new TournamentLobbyTheme();

    /** A button's theme (ButtonBackground): its fill and its text colour. */
    static BtnTheme btn(String bgColor, String textColor) {
        // TextStyle is fully qualified because the nested class has the same name. List.of gives
        // an immutable one-colour gradient and throws on a null bgColor.
        return new BtnTheme(new com.cytaria.poker.ui.theme.TextStyle(textColor), new Background(java.util.List.of(bgColor)));
    }

    /** A text colour. */
    public static class TextStyle {
        private final String color;
        public TextStyle(String color) { this.color = color; }
        public String getColor() { return color; }
    }

    public static class TabBarTheme {
        public TextStyle getInactiveTabTextStyle() { return new TextStyle("#8A93A6"); }
        public TextStyle getActiveTabTextStyle() { return new TextStyle("#FFFFFF"); }
    }

    public static class HeaderTheme {
        public TabBarTheme getTabBarTheme() { return new TabBarTheme(); }
    }

    public static class TabsBgTheme {
        public BtnTheme getBtnBg() { return btn("#1E2430", "#FFFFFF"); }
    }

    public static class TournamentTypeTheme {
        public TextStyle getMftTextStyle() { return new TextStyle("#FFB300"); }
    }

    public static class StartInTimeTheme {
        /**
         * The start-time badge has three looks: normal, late registration and starts-in, each with
         * white text.
         */
        public BtnTheme getNormalBg() { return btn("#263238", "#FFFFFF"); }
        public BtnTheme getLateRegBg() { return btn("#8D6E00", "#FFFFFF"); }
        public BtnTheme getStartsInBg() { return btn("#1B5E20", "#FFFFFF"); }
    }

    public static class TInfoScreenTheme {
        public TabsBgTheme getTabsBgTheme() { return new TabsBgTheme(); }
        public TournamentTypeTheme getTournamentTypeTheme() { return new TournamentTypeTheme(); }
        public StartInTimeTheme getStartInTimeTheme() { return new StartInTimeTheme(); }
    }

    public HeaderTheme getHeaderTheme() { return new HeaderTheme(); }
    public TInfoScreenTheme getTInfoScreenTheme() { return new TInfoScreenTheme(); }
    public String getDividerColor() { return "#3A4150"; }
    /**
     * Each button theme pairs a fill with a text colour. The disabled theme uses a grey text
     * instead of white.
     */
    public BtnTheme getDisabledButtonTheme() { return btn("#616161", "#BDBDBD"); }
    public BtnTheme getRegisterButtonTheme() { return btn("#2E7D32", "#FFFFFF"); }
    public BtnTheme getLateRegButtonTheme() { return btn("#F9A825", "#000000"); }
    public BtnTheme getObserveButtonTheme() { return btn("#1565C0", "#FFFFFF"); }
}
