/*
 * Adds a small and a large player asset string to the tournament info binding, as plain fields.
 * The theme, the assets and the empty bind() all come from the parent.
 */
package com.cytaria.poker.databinding;

import android.view.View;

/** Binding of pkr_sng_info_layout (hand-written). */
public class PkrSngInfoLayoutBinding extends PkrTournamentInfoLayoutBinding {
    private String assetsPlayerSmall, assetsPlayerLarge;

    public PkrSngInfoLayoutBinding(View root) { super(root); }

    public String getAssetsPlayerSmall() { return assetsPlayerSmall; }
    public void setAssetsPlayerSmall(String value) { assetsPlayerSmall = value; }
    public String getAssetsPlayerLarge() { return assetsPlayerLarge; }
    public void setAssetsPlayerLarge(String value) { assetsPlayerLarge = value; }
}
