package com.cytaria.poker.ui.theme;

/** A button's colours: fill and text, as "#RRGGBB". */
public class ButtonBackground {
    private final String bgColor, textColor;

    public ButtonBackground(String bgColor, String textColor) { this.bgColor = bgColor; this.textColor = textColor; }
    public String getBgColor() { return bgColor; }
    public String getTextColor() { return textColor; }
}
