package com.cytaria.poker.ui.theme;

/** Colours of the tournament and sit-and-go lobbies; CURRENT is the theme in use. */
public class TournamentLobbyTheme {
    public static TournamentLobbyTheme CURRENT = new TournamentLobbyTheme();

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
        public ButtonBackground getBtnBg() { return new ButtonBackground("#1E2430", "#FFFFFF"); }
    }

    public static class TournamentTypeTheme {
        public TextStyle getMftTextStyle() { return new TextStyle("#FFB300"); }
    }

    public static class StartInTimeTheme {
        public ButtonBackground getNormalBg() { return new ButtonBackground("#263238", "#FFFFFF"); }
        public ButtonBackground getLateRegBg() { return new ButtonBackground("#8D6E00", "#FFFFFF"); }
        public ButtonBackground getStartsInBg() { return new ButtonBackground("#1B5E20", "#FFFFFF"); }
    }

    public static class TInfoScreenTheme {
        public TabsBgTheme getTabsBgTheme() { return new TabsBgTheme(); }
        public TournamentTypeTheme getTournamentTypeTheme() { return new TournamentTypeTheme(); }
        public StartInTimeTheme getStartInTimeTheme() { return new StartInTimeTheme(); }
    }

    public HeaderTheme getHeaderTheme() { return new HeaderTheme(); }
    public TInfoScreenTheme getTInfoScreenTheme() { return new TInfoScreenTheme(); }
    public String getDividerColor() { return "#3A4150"; }
    public ButtonBackground getDisabledButtonTheme() { return new ButtonBackground("#616161", "#BDBDBD"); }
    public ButtonBackground getRegisterButtonTheme() { return new ButtonBackground("#2E7D32", "#FFFFFF"); }
    public ButtonBackground getLateRegButtonTheme() { return new ButtonBackground("#F9A825", "#000000"); }
    public ButtonBackground getObserveButtonTheme() { return new ButtonBackground("#1565C0", "#FFFFFF"); }
}
