/*
 * Looks up every view of the game-settings screen in the constructor and redraws its images
 * whenever a value is set. Each setter stores its value and calls invalidateAll, which marks the
 * binding dirty and asks ViewDataBinding to rebind. executeBindings then clears the mark and
 * applies the header-back, arrow and radio images. The nested bet-settings include is wrapped by
 * CashgameBetSettingsLayoutBinding. Generic setVariable and observable fields are not used, so
 * callers go through the typed setters.
 */
package com.cytaria.poker.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.cytaria.poker.ui.extensions.ViewExtensionsKt;
import com.cytaria.poker.ui.lobby.SettingsViewModel;
import com.cytaria.poker.ui.theme.SettingsTheme;
import com.fenralin.R;
import com.google.android.material.switchmaterial.SwitchMaterial;

/** Hand-written in the shape the databinding compiler would produce for pkr_game_settings_layout.xml. */
public class PkrGameSettingsLayoutBinding extends ViewDataBinding {
    @NonNull public final ScrollView scrollView;
    @NonNull public final View betSettingsLayout, cgSettingsHeader, betSettingsHeader, cashgameLayout, mttLayout,
            cashgameContainer, cgSettingsDetails;
    @NonNull public final Button applyButton, resetButton;
    @NonNull public final TextView cashgameTab, mttTab, handStrengthValue, gameSoundsValue, playerValue, colorDockValue,
            autoMockValue, bigBlindsValue;
    @NonNull public final ImageView backButton, cgSettingDropDown, cgSettingIcon, cgSettingsDropDown, settingIcon;
    @NonNull public final SwitchCompat handStrengthSwitch;
    @NonNull public final SwitchMaterial gameSoundsSwitch, playerSwitch, colorDockSwitch, autoMockSwitch, bigBlindsSwitch;
    @NonNull public final CashgameBetSettingsLayoutBinding cgBetSettings;
    @Nullable private SettingsTheme settingsTheme;
    @Nullable private String headerBack, arrowDown, radioChecked, radioUnchecked;
    @Nullable private SettingsViewModel viewModel;
    /**
     * True from invalidateAll until executeBindings starts; read and written only while holding
     * this object's monitor.
     */
    private boolean dirty;

    public PkrGameSettingsLayoutBinding(@Nullable DataBindingComponent component, @NonNull View root) {
        // Registers no observable fields (count 0), which matches onFieldChange always returning
        // false.
        super(component, root, 0);
        // The root view must be the layout's ScrollView; any other root throws ClassCastException
        // here.
        scrollView = (ScrollView) root;
        betSettingsLayout = root.findViewById(R.id.bet_settings_layout);
        cgSettingsHeader = root.findViewById(R.id.cgSettingsHeader);
        betSettingsHeader = root.findViewById(R.id.betSettingsHeader);
        cashgameLayout = root.findViewById(R.id.cashgameLayout);
        mttLayout = root.findViewById(R.id.mttLayout);
        cashgameContainer = root.findViewById(R.id.cashgameContainer);
        cgSettingsDetails = root.findViewById(R.id.cgSettingsDetails);
        applyButton = root.findViewById(R.id.apply_button);
        resetButton = root.findViewById(R.id.resetButton);
        cashgameTab = root.findViewById(R.id.cashgameTab);
        mttTab = root.findViewById(R.id.mttTab);
        handStrengthValue = root.findViewById(R.id.handStrengthValue);
        gameSoundsValue = root.findViewById(R.id.gameSoundsValue);
        playerValue = root.findViewById(R.id.playerValue);
        colorDockValue = root.findViewById(R.id.colorDockValue);
        autoMockValue = root.findViewById(R.id.autoMockValue);
        bigBlindsValue = root.findViewById(R.id.bigBlindsValue);
        backButton = root.findViewById(R.id.backButton);
        cgSettingDropDown = root.findViewById(R.id.cgSettingDropDown);
        cgSettingIcon = root.findViewById(R.id.cgSettingIcon);
        cgSettingsDropDown = root.findViewById(R.id.cgSettingsDropDown);
        settingIcon = root.findViewById(R.id.settingIcon);
        handStrengthSwitch = root.findViewById(R.id.handStrengthSwitch);
        gameSoundsSwitch = root.findViewById(R.id.gameSoundsSwitch);
        playerSwitch = root.findViewById(R.id.playerSwitch);
        colorDockSwitch = root.findViewById(R.id.colorDockSwitch);
        autoMockSwitch = root.findViewById(R.id.autoMockSwitch);
        bigBlindsSwitch = root.findViewById(R.id.bigBlindsSwitch);
        // cg_bet_settings is the include's root, so the six bet fields resolve inside it.
        cgBetSettings = CashgameBetSettingsLayoutBinding.bind(root.findViewById(R.id.cg_bet_settings));
        // setRootTag ties this binding to its root view so it can be found again from the view;
        // invalidateAll then queues the first binding pass.
        setRootTag(root);
        invalidateAll();
    }

    @Nullable public SettingsTheme getSettingsTheme() { return settingsTheme; }
    public SettingsViewModel getViewModel() { return viewModel; }
    @Nullable public String getHeaderBack() { return headerBack; }
    @Nullable public String getArrowDown() { return arrowDown; }
    @Nullable public String getRadioChecked() { return radioChecked; }
    @Nullable public String getRadioUnchecked() { return radioUnchecked; }
    /**
     * Every setter, even one given the same value again, marks the binding dirty and schedules a
     * rebind.
     */
    public void setSettingsTheme(@Nullable SettingsTheme theme) { settingsTheme = theme; invalidateAll(); }
    public void setHeaderBack(@Nullable String image) { headerBack = image; invalidateAll(); }
    public void setArrowDown(@Nullable String image) { arrowDown = image; invalidateAll(); }
    public void setRadioChecked(@Nullable String image) { radioChecked = image; invalidateAll(); }
    public void setRadioUnchecked(@Nullable String image) { radioUnchecked = image; invalidateAll(); }
    public void setViewModel(@Nullable SettingsViewModel model) { viewModel = model; invalidateAll(); }

    @Override protected void executeBindings() {
        // The flag is cleared first, so a setter called during this pass marks it dirty again and
        // gets its own rebind.
        synchronized (this) { dirty = false; }
        ViewExtensionsKt.setImage(backButton, headerBack);
        // Both drop-down arrows show the same arrowDown image.
        ViewExtensionsKt.setImage(cgSettingsDropDown, arrowDown);
        ViewExtensionsKt.setImage(cgSettingDropDown, arrowDown);
        // The big-blind radio images in both the cash-game and MTT sections always get
        // radioChecked and the small-blind ones radioUnchecked, independent of any stored setting.
        for (int id : new int[] {R.id.cashgame_img_radio_bet_bb, R.id.mtt_img_radio_bet_bb}) ViewExtensionsKt.setImage(getRoot().findViewById(id), radioChecked);
        for (int id : new int[] {R.id.cashgame_img_radio_bet_sb, R.id.mtt_img_radio_bet_sb}) ViewExtensionsKt.setImage(getRoot().findViewById(id), radioUnchecked);
    }

    @Override public void invalidateAll() {
        synchronized (this) { dirty = true; }
        requestRebind();
    }

    /**
     * Synchronised on the same monitor as the flag updates, so callers see the latest value.
     */
    @Override public synchronized boolean hasPendingBindings() { return dirty; }
    /**
     * Returns false for every id, so no variable is set through this path, only through the typed
     * setters.
     */
    @Override public boolean setVariable(int variableId, @Nullable Object value) { return false; }
    @Override protected boolean onFieldChange(int localFieldId, Object object, int fieldId) { return false; }
}
