/*
 * Builds SettingsFragment's navigation arguments from a Bundle. The private constructor leaves
 * fromBundle as the only way to create an instance, and a Bundle without "openBetSettings" gives
 * false.
 */
package com.cytaria.poker.ui.lobby.tournament.fragment;

import android.os.Bundle;
import androidx.annotation.NonNull;
import androidx.navigation.NavArgs;

/** Hand-written in the shape Safe Args would generate for SettingsFragment's argument; navArgs() calls fromBundle. */
public final class SettingsFragmentArgs implements NavArgs {
    private final boolean openBetSettings;

    private SettingsFragmentArgs(boolean openBetSettings) { this.openBetSettings = openBetSettings; }

    @NonNull
    public static SettingsFragmentArgs fromBundle(@NonNull Bundle bundle) {
        // getBoolean with a default value does not throw when the key is missing.
        return new SettingsFragmentArgs(bundle.getBoolean("openBetSettings", false));
    }

    public boolean getOpenBetSettings() { return openBetSettings; }
}
