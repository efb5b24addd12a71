/*
 * Mutable holder for one lobby tab. tabName and the selected and unselected icons have only
 * getters, so they keep whatever the settings file supplied. icon, the two backgrounds, the text
 * style and the selected flag have setters, so the lobby can restyle a tab when the selection
 * moves. AnalyticsHelper reads the name and both icons into lists.
 */
package com.cytaria.poker.ui.theme;

/** One game tab of the lobby: its name and icons from the settings file, its look set by the lobby. */
public class TabItem {
    private String tabName;
    private String selectedIcon;
    private String unSelectedIcon;
    private String icon;
    private Background background;
    private Background textBackground;
    private TextStyle textStyle;
    /**
     * Starts false; a tab counts as selected only after setSelected(true).
     */
    private boolean selected;

    public String getTabName() { return tabName; }
    public String getSelectedIcon() { return selectedIcon; }
    public String getUnSelectedIcon() { return unSelectedIcon; }
    public String getIcon() { return icon; }
    public void setIcon(String icon) { this.icon = icon; }
    public Background getBackground() { return background; }
    public void setBackground(Background background) { this.background = background; }
    public Background getTextBackground() { return textBackground; }
    public void setTextBackground(Background textBackground) { this.textBackground = textBackground; }
    public TextStyle getTextStyle() { return textStyle; }
    public void setTextStyle(TextStyle textStyle) { this.textStyle = textStyle; }
    public boolean isSelected() { return selected; }
    public void setSelected(boolean selected) { this.selected = selected; }
}
