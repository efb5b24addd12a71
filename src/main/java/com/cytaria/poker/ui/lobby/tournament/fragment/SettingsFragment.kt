/*
 * Drives the poker settings screen: six on/off game switches and a bet-settings panel with
 * cash-game and tournament tabs. Each tab holds a slider choice ("bb" or "sb") and six raise
 * buttons, three preflop and three postflop. Saved settings arrive as LiveData from the
 * activity-scoped SettingsViewModel and LobbyViewModel and fill the type spinners, slider radios
 * and value fields. Picking a type stores it in buttonBetTypeMap and then either fills a value
 * spinner, whose selection writes into the matching EditText, or writes a fixed fraction. Apply
 * collects the visible tab's fields into betSettingsResponseList, and viewModel.applyBetSettings
 * sends them. Flags on the view model (tab, isDefault, isSettingsAppliedClicked, the open-section
 * flags and the pending-values flags) carry state between clicks and observer emissions.
 */
package com.cytaria.poker.ui.lobby.tournament.fragment

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.CompoundButton
import android.widget.EditText
import android.widget.ImageView
import android.widget.Spinner
import android.widget.TextView
import android.widget.Toast
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.widget.SwitchCompat
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.navArgs
import com.google.android.material.switchmaterial.SwitchMaterial
import com.cytaria.poker.R
import com.cytaria.poker.analytics.event.PokerEvents
import com.cytaria.poker.databinding.PkrGameSettingsLayoutBinding
import com.cytaria.poker.resource.Resource
import com.cytaria.poker.datalayer.entity.settings.BetSettingsData
import com.cytaria.poker.datalayer.entity.settings.Slider
import com.cytaria.poker.prefs.Pocket52Prefs
import com.cytaria.poker.ui.extensions.hideProgress
import com.cytaria.poker.ui.extensions.lobbyImages
import com.cytaria.poker.ui.extensions.pokerLobbyTheme
import com.cytaria.poker.ui.extensions.setBackground
import com.cytaria.poker.ui.extensions.setImage
import com.cytaria.poker.ui.extensions.setTextStyle
import com.cytaria.poker.ui.extensions.showProgress
import com.cytaria.poker.ui.lobby.BetSettingsMiddleSpinnerAdapter
import com.cytaria.poker.ui.lobby.BetSettingsRightSpinnerAdapter
import com.cytaria.poker.ui.lobby.LobbyViewModel
import com.cytaria.poker.ui.lobby.SettingsViewModel
import com.cytaria.poker.utils.helper.AnalyticsHelper
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Needs a host activity that also owns SettingsViewModel and LobbyViewModel, because both are
 * fetched from requireActivity(). Every method that touches binding or requireView() must run
 * between onCreateView and the destruction of the view.
 */
class SettingsFragment : Fragment() {

	/**
	 * Only openBetSettings is read, in showBetSettings, to decide whether the screen opens on the
	 * bet-settings section instead of the game settings.
	 */
	private val args: SettingsFragmentArgs by navArgs()
	/**
	 * Both view models are activity-scoped (see initViewModels), so their fields and LiveData
	 * outlive this fragment's view and survive its recreation.
	 */
	private lateinit var viewModel: SettingsViewModel
	private lateinit var lobbyViewModel: LobbyViewModel
	/**
	 * Read for the initial switch states in setDefaultSettings and again for every analytics event
	 * in sendSettingEvent.
	 */
	val myPrefs: Pocket52Prefs = Pocket52Prefs.getInstance()
	/**
	 * Assigned in onCreateView. Any access before that throws
	 * UninitializedPropertyAccessException, so no method here may run earlier.
	 */
	private lateinit var binding: PkrGameSettingsLayoutBinding

	/**
	 * These six fields are set by initSwitchListeners only when the theme supplies settingsTheme.
	 * Otherwise they stay null, and applySwitchListeners then attaches no listener to the
	 * switches.
	 */
	var autoMuckListener: CompoundButton.OnCheckedChangeListener? = null
	var bigBlindListener: CompoundButton.OnCheckedChangeListener? = null
	var fourColorDeckListener: CompoundButton.OnCheckedChangeListener? = null
	var playerMessageListener: CompoundButton.OnCheckedChangeListener? = null
	var gameSoundListener: CompoundButton.OnCheckedChangeListener? = null
	var handStrengthListener: CompoundButton.OnCheckedChangeListener? = null

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)

		// Registered with this fragment as lifecycle owner, so the dispatcher only consults it
		// while the fragment is at least started and drops it when the fragment is destroyed.
		requireActivity().onBackPressedDispatcher.addCallback(
			this,
			object : OnBackPressedCallback(true) {
				override fun handleOnBackPressed() {
					PokerEvents.sendDeviceButtonActionEvent(
						"back",
						"SettingsFragment"
					)
					// Handle the back button event
					if (isEnabled) {
						// Disabling the callback before calling onBackPressed makes the dispatcher
						// skip it and fall through to the next handler; left enabled, the call
						// would land back in this method. Nothing here enables it again, so later
						// back presses bypass this callback and send no event.
						isEnabled = false
						requireActivity().onBackPressed()
					}
				}
			})
	}

	override fun onCreateView(
		inflater: LayoutInflater,
		container: ViewGroup?,
		savedInstanceState: Bundle?
	): View {
		// Must run before binding.viewModel is assigned below, since viewModel is lateinit.
		initViewModels()
		// attachToParent is false because the fragment manager adds the returned root to the
		// container itself.
		binding = DataBindingUtil.inflate(
			inflater,
			R.layout.pkr_game_settings_layout,
			container,
			false
		)
		// Each of these lookups yields null when pokerLobbyTheme() or lobbyImages() returns null,
		// and the binding variable then holds null.
		binding.settingsTheme = pokerLobbyTheme()?.settingsTheme
		binding.headerBack = lobbyImages()?.poker_header_back
		binding.arrowDown = lobbyImages()?.poker_arrow_down
		binding.radioChecked = lobbyImages()?.poker_setting_radio_icon_checked
		binding.radioUnchecked = lobbyImages()?.poker_setting_radio_icon_unchecked
		binding.viewModel = viewModel
		// Only builds the listener objects. They are attached later by applySwitchListeners, after
		// setDefaultSettings has set the initial checked states, so those first sets send no
		// analytics event.
		initSwitchListeners()
		// The view model outlives the view, so the tab is cleared on every view creation. With an
		// empty tab the Apply button uploads the cash-game fields, because only "mtt" selects the
		// tournament path.
		viewModel.tab = ""
		return binding.root
	}

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)
		// Switch states are set before any listener is attached. The type spinners get their
		// adapters before initObservables registers the observers that call setSelection on them.
		setDefaultSettings()
		// Setting isChecked from LiveData fires the attached listener only when the value changes;
		// CompoundButton skips a set to the same state.
		initSwitchObservers()
		// Second call after the one in onCreateView. It replaces the six listener fields with
		// fresh objects, and applySwitchListeners attaches these.
		initSwitchListeners()
		initClickListeners()
		applySwitchListeners()
		// Value-spinner listeners stay attached to their spinners, so they keep working after
		// setValuesAdapter swaps the adapters.
		initCbBetValuesAdapters()
		initMttBetValuesAdapters()
		initCbBetTypesAdapters()
		initMttBetTypesAdapters()
		initObservables()

		// Consumes clicks so they don't reach the views below
		requireView().findViewById<View>(R.id.cg_bet_settings).setOnClickListener { }
		// When the bet-settings block is hidden, showBetSettings still runs below and sets the
		// section flags and header images as usual.
		if (AnalyticsHelper.helper.isBetSettingsVisible()) {
			binding.betSettingsLayout.visibility = View.VISIBLE
		} else {
			binding.betSettingsLayout.visibility = View.GONE
		}
		// Called after initObservables, so the observers are already registered for whatever these
		// requests publish through the view model's LiveData.
		viewModel.getSettings()
		viewModel.getGameSettings()

		binding.apply {
			cgSettingsHeader.setOnClickListener {
				// Game and bet sections are kept mutually exclusive. Opening game settings closes
				// an open bet section here, and opening bet settings in handleBetSettingsClick
				// closes game settings.
				if (viewModel.gameSettingOpened) {
					closeGameSettings()
				} else {
					openGameSettings()
					if (viewModel.isBetSettingsOpened) {
						closeBetSettings()
						viewModel.isBetSettingsOpened = false
					}
				}
				// The flag flips after the UI change, so the branch above reads the state from
				// before the tap. Example: open (true), tap, closeGameSettings runs, and the flag
				// becomes false.
				viewModel.gameSettingOpened = !viewModel.gameSettingOpened
			}
			betSettingsHeader.setOnClickListener {
				handleBetSettingsClick()
			}
			applyButton.setOnClickListener {
				// Marks the click so the updateBetSettings observer handles the coming result
				// instead of ignoring it.
				viewModel.isSettingsAppliedClicked = true
				// Tab "mtt" uploads the tournament fields. Both "cash" and the empty tab set in
				// onCreateView upload the cash-game fields.
				if (viewModel.tab == "mtt") {
					uploadMttChanges()
				} else {
					uploadCgChanges()
				}
				// Runs after seven entries have been appended to betSettingsResponseList by one of
				// the upload methods.
				viewModel.applyBetSettings()
			}
			resetButton.setOnClickListener {
				// The next successful cgSettingsData or mttSettingsData emission for the selected
				// tab writes its values into the fields and clears this flag. An emission for the
				// other tab does neither.
				viewModel.isDefault = true
				viewModel.getSettings()
			}
			cashgameTab.setOnClickListener {
				// Only acts when switching from another tab; tapping the active tab does nothing.
				if (viewModel.tab != "cash") {
					viewModel.tab = "cash"
					updateTabUi(
						binding.cashgameTab,
						binding.mttTab,
						binding.cashgameLayout,
						binding.mttLayout
					)
					// Writes the saved cash values the cgSettingsData observer marked as pending,
					// once, then clears the mark.
					if (viewModel.updateCgBetTypesValue) {
						updateCgBetTypesValue(viewModel.cgSettings)
						viewModel.updateCgBetTypesValue = false
					}
				}
			}
			mttTab.setOnClickListener {
				if (viewModel.tab != "mtt") {
					viewModel.tab = "mtt"
					updateTabUi(binding.mttTab, binding.cashgameTab, binding.mttLayout, binding.cashgameLayout)
				}
				// Unlike the cash tab, this pending-values check runs on every tap, even when mtt
				// was already selected.
				if (viewModel.updateMttBetTypesValue) {
					updateMttBetTypesValue(viewModel.mttSettings)
					viewModel.updateMttBetTypesValue = false
				}
			}
			backButton.setOnClickListener {
				// Goes through the activity's back handling, which reaches the callback registered
				// in onCreate while it is still enabled.
				requireActivity().onBackPressed()
			}
			// Color.parseColor throws IllegalArgumentException for a string it can't parse, so
			// switchThumb must be a valid color string such as "#RRGGBB".
			pokerLobbyTheme()?.settingsTheme?.let { settingsTheme ->
				handStrengthSwitch.thumbDrawable.setTint(Color.parseColor(settingsTheme.switchThumb))
				gameSoundsSwitch.thumbDrawable.setTint(Color.parseColor(settingsTheme.switchThumb))
				playerSwitch.thumbDrawable.setTint(Color.parseColor(settingsTheme.switchThumb))
				colorDockSwitch.thumbDrawable.setTint(Color.parseColor(settingsTheme.switchThumb))
				autoMockSwitch.thumbDrawable.setTint(Color.parseColor(settingsTheme.switchThumb))
				bigBlindsSwitch.thumbDrawable.setTint(Color.parseColor(settingsTheme.switchThumb))
			}
		}
		// Runs last so its section flags and header states replace anything set during the clicks'
		// setup, based on args.openBetSettings.
		showBetSettings()
	}

	/**
	 * Each listener sets its ON/OFF label from isChecked, re-applies the theme's thumb tint and
	 * calls sendSettingEvent. That event reports values read from myPrefs, not the isChecked
	 * argument received here.
	 */
	private fun initSwitchListeners() {
		pokerLobbyTheme()?.settingsTheme?.let { settingsTheme ->
			handStrengthListener = CompoundButton.OnCheckedChangeListener { _, isChecked ->
				binding.handStrengthValue.text = if (isChecked) "ON" else "OFF"
				binding.handStrengthSwitch.thumbDrawable.setTint(Color.parseColor(settingsTheme.switchThumb))
				sendSettingEvent()
			}
			gameSoundListener = CompoundButton.OnCheckedChangeListener { _, isChecked ->
				binding.gameSoundsValue.text = if (isChecked) "ON" else "OFF"
				binding.gameSoundsSwitch.thumbDrawable.setTint(Color.parseColor(settingsTheme.switchThumb))
				sendSettingEvent()
			}
			playerMessageListener = CompoundButton.OnCheckedChangeListener { _, isChecked ->
				binding.playerValue.text = if (isChecked) "ON" else "OFF"
				binding.playerSwitch.thumbDrawable.setTint(Color.parseColor(settingsTheme.switchThumb))
				sendSettingEvent()
			}
			fourColorDeckListener = CompoundButton.OnCheckedChangeListener { _, isChecked ->
				binding.colorDockValue.text = if (isChecked) "ON" else "OFF"
				binding.colorDockSwitch.thumbDrawable.setTint(Color.parseColor(settingsTheme.switchThumb))
				sendSettingEvent()
			}
			autoMuckListener = CompoundButton.OnCheckedChangeListener { _, isChecked ->
				binding.autoMockValue.text = if (isChecked) "ON" else "OFF"
				binding.autoMockSwitch.thumbDrawable.setTint(Color.parseColor(settingsTheme.switchThumb))
				sendSettingEvent()
			}
			bigBlindListener = CompoundButton.OnCheckedChangeListener { _, isChecked ->
				binding.bigBlindsValue.text = if (isChecked) "ON" else "OFF"
				binding.bigBlindsSwitch.thumbDrawable.setTint(Color.parseColor(settingsTheme.switchThumb))
				sendSettingEvent()
			}
		}
	}

	/**
	 * Each tournament value spinner copies its selected item's toString() into the matching
	 * EditText, e.g. mtt_button3_value_spinner into mtt_button3_value. These listeners run on user
	 * picks and can also run after setValuesAdapter installs a new adapter, which is why saved
	 * values are written with a delay.
	 */
	private fun initMttBetValuesAdapters() {
		requireView().findViewById<Spinner>(R.id.mtt_button2_value_spinner).onItemSelectedListener =
			object : AdapterView.OnItemSelectedListener {
				override fun onNothingSelected(parent: AdapterView<*>?) {}

				override fun onItemSelected(
					parent: AdapterView<*>?,
					view: View,
					position: Int,
					id: Long
				) {
					// setValuesAdapter fills these adapters from a List<Float>. For a Float item,
					// toString gives text such as "3.0" for 3f or "2.5" for 2.5f.
					val value = requireView().findViewById<Spinner>(R.id.mtt_button2_value_spinner).adapter.getItem(position)
					requireView().findViewById<EditText>(R.id.mtt_button2_value)
						.setText(value.toString(), TextView.BufferType.EDITABLE)
				}
			}
		requireView().findViewById<Spinner>(R.id.mtt_button3_value_spinner).onItemSelectedListener =
			object : AdapterView.OnItemSelectedListener {
				override fun onNothingSelected(parent: AdapterView<*>?) {}

				override fun onItemSelected(
					parent: AdapterView<*>?,
					view: View,
					position: Int,
					id: Long
				) {
					val value = requireView().findViewById<Spinner>(R.id.mtt_button3_value_spinner).adapter.getItem(position)
					requireView().findViewById<EditText>(R.id.mtt_button3_value)
						.setText(value.toString(), TextView.BufferType.EDITABLE)
				}
			}
		requireView().findViewById<Spinner>(R.id.mtt_button4_value_spinner).onItemSelectedListener =
			object : AdapterView.OnItemSelectedListener {
				override fun onNothingSelected(parent: AdapterView<*>?) {}

				override fun onItemSelected(
					parent: AdapterView<*>?,
					view: View,
					position: Int,
					id: Long
				) {
					val value = requireView().findViewById<Spinner>(R.id.mtt_button4_value_spinner).adapter.getItem(position)
					requireView().findViewById<EditText>(R.id.mtt_button4_value)
						.setText(value.toString(), TextView.BufferType.EDITABLE)
				}
			}
		requireView().findViewById<Spinner>(R.id.mtt_pof_button2_value_spinner).onItemSelectedListener =
			object : AdapterView.OnItemSelectedListener {
				override fun onNothingSelected(parent: AdapterView<*>?) {}

				override fun onItemSelected(
					parent: AdapterView<*>?,
					view: View,
					position: Int,
					id: Long
				) {
					val value = requireView().findViewById<Spinner>(R.id.mtt_pof_button2_value_spinner).adapter.getItem(position)
					requireView().findViewById<EditText>(R.id.mtt_pof_button2_value)
						.setText(value.toString(), TextView.BufferType.EDITABLE)
				}
			}
		requireView().findViewById<Spinner>(R.id.mtt_pof_button3_value_spinner).onItemSelectedListener =
			object : AdapterView.OnItemSelectedListener {
				override fun onNothingSelected(parent: AdapterView<*>?) {}

				override fun onItemSelected(
					parent: AdapterView<*>?,
					view: View,
					position: Int,
					id: Long
				) {
					val value = requireView().findViewById<Spinner>(R.id.mtt_pof_button3_value_spinner).adapter.getItem(position)
					requireView().findViewById<EditText>(R.id.mtt_pof_button3_value)
						.setText(value.toString(), TextView.BufferType.EDITABLE)
				}
			}
		requireView().findViewById<Spinner>(R.id.mtt_pof_button4_value_spinner).onItemSelectedListener =
			object : AdapterView.OnItemSelectedListener {
				override fun onNothingSelected(parent: AdapterView<*>?) {}

				override fun onItemSelected(
					parent: AdapterView<*>?,
					view: View,
					position: Int,
					id: Long
				) {
					val value = requireView().findViewById<Spinner>(R.id.mtt_pof_button4_value_spinner).adapter.getItem(position)
					requireView().findViewById<EditText>(R.id.mtt_pof_button4_value)
						.setText(value.toString(), TextView.BufferType.EDITABLE)
				}
			}
	}

	/**
	 * The cash-game counterpart of initMttBetValuesAdapters, writing through
	 * binding.cgBetSettings: button2 into b2Value, button3 into b3Value, button4 into b4Value, and
	 * the pof spinners into pofb2Value to pofb4Value.
	 */
	private fun initCbBetValuesAdapters() {
		requireView().findViewById<Spinner>(R.id.cashgame_button2_value_spinner).onItemSelectedListener =
			object : AdapterView.OnItemSelectedListener {
				override fun onNothingSelected(parent: AdapterView<*>?) {}

				override fun onItemSelected(
					parent: AdapterView<*>?,
					view: View,
					position: Int,
					id: Long
				) {
					val value = requireView().findViewById<Spinner>(R.id.cashgame_button2_value_spinner).adapter.getItem(position)
					binding.cgBetSettings.b2Value.setText(value.toString(), TextView.BufferType.EDITABLE)
				}
			}
		requireView().findViewById<Spinner>(R.id.cashgame_button3_value_spinner).onItemSelectedListener =
			object : AdapterView.OnItemSelectedListener {
				override fun onNothingSelected(parent: AdapterView<*>?) {}

				override fun onItemSelected(
					parent: AdapterView<*>?,
					view: View,
					position: Int,
					id: Long
				) {
					val value = requireView().findViewById<Spinner>(R.id.cashgame_button3_value_spinner).adapter.getItem(position)
					binding.cgBetSettings.b3Value.setText(value.toString(), TextView.BufferType.EDITABLE)
				}
			}
		requireView().findViewById<Spinner>(R.id.cashgame_button4_value_spinner).onItemSelectedListener =
			object : AdapterView.OnItemSelectedListener {
				override fun onNothingSelected(parent: AdapterView<*>?) {}

				override fun onItemSelected(
					parent: AdapterView<*>?,
					view: View,
					position: Int,
					id: Long
				) {
					val value = requireView().findViewById<Spinner>(R.id.cashgame_button4_value_spinner).adapter.getItem(position)
					binding.cgBetSettings.b4Value.setText(value.toString(), TextView.BufferType.EDITABLE)
				}
			}
		requireView().findViewById<Spinner>(R.id.cashgame_pof_button2_value_spinner).onItemSelectedListener =
			object : AdapterView.OnItemSelectedListener {
				override fun onNothingSelected(parent: AdapterView<*>?) {}

				override fun onItemSelected(
					parent: AdapterView<*>?,
					view: View,
					position: Int,
					id: Long
				) {
					val value = requireView().findViewById<Spinner>(R.id.cashgame_pof_button2_value_spinner).adapter.getItem(position)
					binding.cgBetSettings.pofb2Value.setText(value.toString(), TextView.BufferType.EDITABLE)
				}
			}
		requireView().findViewById<Spinner>(R.id.cashgame_pof_button3_value_spinner).onItemSelectedListener =
			object : AdapterView.OnItemSelectedListener {
				override fun onNothingSelected(parent: AdapterView<*>?) {}

				override fun onItemSelected(
					parent: AdapterView<*>?,
					view: View,
					position: Int,
					id: Long
				) {
					val value = requireView().findViewById<Spinner>(R.id.cashgame_pof_button3_value_spinner).adapter.getItem(position)
					binding.cgBetSettings.pofb3Value.setText(value.toString(), TextView.BufferType.EDITABLE)
				}
			}
		requireView().findViewById<Spinner>(R.id.cashgame_pof_button4_value_spinner).onItemSelectedListener =
			object : AdapterView.OnItemSelectedListener {
				override fun onNothingSelected(parent: AdapterView<*>?) {}

				override fun onItemSelected(
					parent: AdapterView<*>?,
					view: View,
					position: Int,
					id: Long
				) {
					val value = requireView().findViewById<Spinner>(R.id.cashgame_pof_button4_value_spinner).adapter.getItem(position)
					binding.cgBetSettings.pofb4Value.setText(value.toString(), TextView.BufferType.EDITABLE)
				}
			}
	}

	private fun initClickListeners() {
		// Each pair of radio rows sets its tab's slider value to "bb" or "sb" and swaps the two
		// radio images. The stored value is what the upload methods send under the "slider" key.
		requireView().findViewById<ConstraintLayout>(R.id.cashgame_radio_bet_bb_layout).setOnClickListener {
			viewModel.cgSliderValue = "bb"
			updateSliderUi(
				requireView().findViewById<ImageView>(R.id.cashgame_img_radio_bet_bb),
				requireView().findViewById<ImageView>(R.id.cashgame_img_radio_bet_sb)
			)
		}
		requireView().findViewById<ConstraintLayout>(R.id.cashgame_radio_bet_sb_layout).setOnClickListener {
			viewModel.cgSliderValue = "sb"
			updateSliderUi(
				requireView().findViewById<ImageView>(R.id.cashgame_img_radio_bet_sb),
				requireView().findViewById<ImageView>(R.id.cashgame_img_radio_bet_bb)
			)
		}
		requireView().findViewById<ConstraintLayout>(R.id.mtt_radio_bet_bb_layout).setOnClickListener {
			viewModel.mttSliderValue = "bb"
			updateSliderUi(
				requireView().findViewById<ImageView>(R.id.mtt_img_radio_bet_bb),
				requireView().findViewById<ImageView>(R.id.mtt_img_radio_bet_sb)
			)
		}
		requireView().findViewById<ConstraintLayout>(R.id.mtt_radio_bet_sb_layout).setOnClickListener {
			viewModel.mttSliderValue = "sb"
			updateSliderUi(
				requireView().findViewById<ImageView>(R.id.mtt_img_radio_bet_sb),
				requireView().findViewById<ImageView>(R.id.mtt_img_radio_bet_bb)
			)
		}
	}

	/**
	 * Attaches whatever listeners initSwitchListeners left in the fields. A null field removes any
	 * listener from that switch.
	 */
	private fun applySwitchListeners() {
		requireView().findViewById<SwitchCompat>(R.id.handStrengthSwitch).setOnCheckedChangeListener(handStrengthListener)
		requireView().findViewById<SwitchMaterial>(R.id.gameSoundsSwitch).setOnCheckedChangeListener(gameSoundListener)
		requireView().findViewById<SwitchMaterial>(R.id.playerSwitch).setOnCheckedChangeListener(playerMessageListener)
		requireView().findViewById<SwitchMaterial>(R.id.colorDockSwitch).setOnCheckedChangeListener(fourColorDeckListener)
		requireView().findViewById<SwitchMaterial>(R.id.autoMockSwitch).setOnCheckedChangeListener(autoMuckListener)
		requireView().findViewById<SwitchMaterial>(R.id.bigBlindsSwitch).setOnCheckedChangeListener(bigBlindListener)
	}

	private fun showBetSettings() {
		// Both flags are reset because the activity-scoped view model may still hold values from
		// an earlier view.
		viewModel.gameSettingOpened = true
		viewModel.isBetSettingsOpened = false
		// Example with openBetSettings true: handleBetSettingsClick(true) sees isBetSettingsOpened
		// false, takes its opening branch, closes game settings, sets gameSettingOpened false and
		// ends with isBetSettingsOpened true.
		if (this.args.openBetSettings) {
			PokerEvents.sendBetSettingsOpen("Table")
			handleBetSettingsClick(true)
			// Posted so the scroll runs after layout, when betSettingsHeader.top holds its
			// laid-out position.
			binding.scrollView.post {
				binding.scrollView.scrollTo(0, binding.betSettingsHeader.top)
			}
		} else {
			// The default state matches the flags set above: game section open, bet section
			// closed.
			openGameSettings()
			closeBetSettings()
		}
	}

	/**
	 * Callers pass the chosen radio first.
	 */
	private fun updateSliderUi(checkedView: ImageView?, uncheckedView: ImageView?) {
		checkedView?.setImage(lobbyImages()?.poker_setting_radio_icon_checked)
		uncheckedView?.setImage(lobbyImages()?.poker_setting_radio_icon_unchecked)
	}

	/**
	 * Keeps mttSliderValue in step with the radios, so Apply sends what is shown. Any value other
	 * than "bb" selects "sb".
	 */
	private fun updateMttSlider(slider: Slider) {
		if ("bb" == slider.value) {
			viewModel.mttSliderValue = "bb"
			updateSliderUi(
				requireView().findViewById<ImageView>(R.id.mtt_img_radio_bet_bb),
				requireView().findViewById<ImageView>(R.id.mtt_img_radio_bet_sb)
			)
		} else {
			viewModel.mttSliderValue = "sb"
			updateSliderUi(
				requireView().findViewById<ImageView>(R.id.mtt_img_radio_bet_sb),
				requireView().findViewById<ImageView>(R.id.mtt_img_radio_bet_bb)
			)
		}
	}

	/**
	 * A null argument leaves the fields unchanged. preFlop and postFlop each need at least three
	 * entries, because indexes 0, 1 and 2 feed the button 2, 3 and 4 fields of each row.
	 */
	fun updateMttBetTypesValue(mttSettings: BetSettingsData?) {
		if (mttSettings != null) {
			// The delay lets these writes land after the selection callbacks started by
			// updateMttBetTypesDropDown. Those callbacks can write into the same EditTexts through
			// the type and value spinner listeners. The block is cancelled if the view is
			// destroyed first.
			viewLifecycleOwner.lifecycleScope.launch(Dispatchers.Main) {
				delay(500)
				requireView().findViewById<EditText>(R.id.mtt_button2_value)
					.setText(mttSettings.preFlop[0].value.toString(), TextView.BufferType.EDITABLE)
				requireView().findViewById<EditText>(R.id.mtt_button3_value)
					.setText(mttSettings.preFlop[1].value.toString(), TextView.BufferType.EDITABLE)
				requireView().findViewById<EditText>(R.id.mtt_button4_value)
					.setText(mttSettings.preFlop[2].value.toString(), TextView.BufferType.EDITABLE)
				requireView().findViewById<EditText>(R.id.mtt_pof_button2_value)
					.setText(mttSettings.postFlop[0].value.toString(), TextView.BufferType.EDITABLE)
				requireView().findViewById<EditText>(R.id.mtt_pof_button3_value)
					.setText(mttSettings.postFlop[1].value.toString(), TextView.BufferType.EDITABLE)
				requireView().findViewById<EditText>(R.id.mtt_pof_button4_value)
					.setText(mttSettings.postFlop[2].value.toString(), TextView.BufferType.EDITABLE)
			}
		}
	}

	/**
	 * When a spinner's position changes, its listener from initMttBetTypesAdapters records the
	 * type in buttonBetTypeMap and may replace the value spinner's adapter or write a fraction
	 * into the field. Both lists need at least three entries.
	 */
	private fun updateMttBetTypesDropDown(mttSettings: BetSettingsData) {
		requireView().findViewById<Spinner>(R.id.mtt_button2_spinner).setSelection(
			viewModel.getBetTypePosition(
				mttSettings.preFlop[0].type
			)
		)
		requireView().findViewById<Spinner>(R.id.mtt_button3_spinner).setSelection(
			viewModel.getBetTypePosition(
				mttSettings.preFlop[1].type
			)
		)
		requireView().findViewById<Spinner>(R.id.mtt_button4_spinner).setSelection(
			viewModel.getBetTypePosition(
				mttSettings.preFlop[2].type
			)
		)
		requireView().findViewById<Spinner>(R.id.mtt_pof_button2_spinner).setSelection(
			viewModel.getBetTypePosition(
				mttSettings.postFlop[0].type
			)
		)
		requireView().findViewById<Spinner>(R.id.mtt_pof_button3_spinner).setSelection(
			viewModel.getBetTypePosition(
				mttSettings.postFlop[1].type
			)
		)
		requireView().findViewById<Spinner>(R.id.mtt_pof_button4_spinner).setSelection(
			viewModel.getBetTypePosition(
				mttSettings.postFlop[2].type
			)
		)
	}

	/**
	 * Cash-game counterpart of updateMttSlider. Any value other than "bb" selects "sb".
	 */
	private fun updateCgSlider(slider: Slider) {
		if ("bb" == slider.value) {
			viewModel.cgSliderValue = "bb"
			updateSliderUi(
				requireView().findViewById<ImageView>(R.id.cashgame_img_radio_bet_bb),
				requireView().findViewById<ImageView>(R.id.cashgame_img_radio_bet_sb)
			)
		} else {
			viewModel.cgSliderValue = "sb"
			updateSliderUi(
				requireView().findViewById<ImageView>(R.id.cashgame_img_radio_bet_sb),
				requireView().findViewById<ImageView>(R.id.cashgame_img_radio_bet_bb)
			)
		}
	}

	/**
	 * A null argument does nothing. Both lists need at least three entries.
	 */
	private fun updateCgBetTypesValue(cgSettings: BetSettingsData?) {
		cgSettings?.let {
			// The delay lets these writes land after the selection callbacks of the type and value
			// spinners, as in updateMttBetTypesValue. The block is cancelled if the fragment's
			// lifecycle is destroyed first.
			lifecycleScope.launch(Dispatchers.Main) {
				delay(500)
				binding.cgBetSettings.b2Value.setText(it.preFlop[0].value.toString(), TextView.BufferType.EDITABLE)
				binding.cgBetSettings.b3Value.setText(it.preFlop[1].value.toString(), TextView.BufferType.EDITABLE)
				binding.cgBetSettings.b4Value.setText(it.preFlop[2].value.toString(), TextView.BufferType.EDITABLE)
				binding.cgBetSettings.pofb2Value.setText(it.postFlop[0].value.toString(), TextView.BufferType.EDITABLE)
				binding.cgBetSettings.pofb3Value.setText(it.postFlop[1].value.toString(), TextView.BufferType.EDITABLE)
				binding.cgBetSettings.pofb4Value.setText(it.postFlop[2].value.toString(), TextView.BufferType.EDITABLE)
			}
		}
	}

	/**
	 * Same as updateMttBetTypesDropDown for the cash spinners, whose listeners come from
	 * initCbBetTypesAdapters.
	 */
	private fun updateCgBetTypesDropDown(cashBetSettings: BetSettingsData) {
		requireView().findViewById<Spinner>(R.id.cashgame_button2_spinner).setSelection(viewModel.getBetTypePosition(cashBetSettings.preFlop[0].type))
		requireView().findViewById<Spinner>(R.id.cashgame_button3_spinner).setSelection(viewModel.getBetTypePosition(cashBetSettings.preFlop[1].type))
		requireView().findViewById<Spinner>(R.id.cashgame_button4_spinner).setSelection(viewModel.getBetTypePosition(cashBetSettings.preFlop[2].type))
		requireView().findViewById<Spinner>(R.id.cashgame_pof_button2_spinner).setSelection(viewModel.getBetTypePosition(cashBetSettings.postFlop[0].type))
		requireView().findViewById<Spinner>(R.id.cashgame_pof_button3_spinner).setSelection(viewModel.getBetTypePosition(cashBetSettings.postFlop[1].type))
		requireView().findViewById<Spinner>(R.id.cashgame_pof_button4_spinner).setSelection(viewModel.getBetTypePosition(cashBetSettings.postFlop[2].type))
	}

	/**
	 * Handles only the visual part of opening; callers keep isBetSettingsOpened in step. Icons
	 * change only when lobbyImages() is non-null, while the header background and the container
	 * visibility change in every case.
	 */
	private fun openBetSettings() {
		lobbyImages()?.let {
			binding.cgSettingDropDown.setImage(it.poker_arrow_up)
			binding.cgSettingIcon.setImage(
				it.poker_bet_settings_opened,
				resources.getDimension(R.dimen.dimen_16).toInt(),
				resources.getDimension(R.dimen.dimen_16).toInt()
			)
		}
		binding.betSettingsHeader.setBackground(
			binding.settingsTheme?.subHeaderTheme?.btnBg,
			resources.getDimension(R.dimen.dimen_6)
		)
		binding.cashgameContainer.visibility = View.VISIBLE
	}

	/**
	 * Appends seven entries in the order slider, preflop buttons 2 to 4, postflop buttons 2 to 4,
	 * reading the EditText text as currently shown. Ids are null when cgSettings is null. When it
	 * is non-null, each list needs three entries, because get throws on a shorter list. The keys
	 * match those the type listeners store in buttonBetTypeMap.
	 */
	fun uploadCgChanges() {
		viewModel.apply {
			betSettingsResponseList.add(
				getBetSettingsResponse(
					"slider",
					cgSliderValue,
					cgSettings?.slider?.id
				)
			)
			betSettingsResponseList.add(
				getBetSettingsResponse(
					"cgButton2",
					binding.cgBetSettings.b2Value.text.toString(),
					cgSettings?.preFlop?.get(0)?.id
				)
			)
			betSettingsResponseList.add(
				getBetSettingsResponse(
					"cgButton3",
					binding.cgBetSettings.b3Value.text.toString(),
					cgSettings?.preFlop?.get(1)?.id
				)
			)
			betSettingsResponseList.add(
				getBetSettingsResponse(
					"cgButton4",
					binding.cgBetSettings.b4Value.text.toString(),
					cgSettings?.preFlop?.get(2)?.id
				)
			)
			betSettingsResponseList.add(
				getBetSettingsResponse(
					"cgPofButton2",
					binding.cgBetSettings.pofb2Value.text.toString(),
					cgSettings?.postFlop?.get(0)?.id
				)
			)
			betSettingsResponseList.add(
				getBetSettingsResponse(
					"cgPofButton3",
					binding.cgBetSettings.pofb3Value.text.toString(),
					cgSettings?.postFlop?.get(1)?.id
				)
			)
			betSettingsResponseList.add(
				getBetSettingsResponse(
					"cgPofButton4",
					binding.cgBetSettings.pofb4Value.text.toString(),
					cgSettings?.postFlop?.get(2)?.id
				)
			)
		}
	}

	/**
	 * Mirror of openBetSettings, using the closed icon and the inactive sub-header background.
	 * Flags are left to callers.
	 */
	fun closeBetSettings() {
		lobbyImages()?.let {
			binding.cgSettingDropDown.setImage(it.poker_arrow_down)
			binding.cgSettingIcon.setImage(
				it.poker_bet_settings_closed,
				resources.getDimension(R.dimen.dimen_16).toInt(),
				resources.getDimension(R.dimen.dimen_16).toInt()
			)
		}
		binding.betSettingsHeader.setBackground(
			binding.settingsTheme?.subHeaderThemeInactive?.btnBg,
			resources.getDimension(R.dimen.dimen_6)
		)
		binding.cashgameContainer.visibility = View.GONE
	}

	/**
	 * Same layout as uploadCgChanges, with the mtt keys, mttSliderValue and mttSettings ids.
	 * Fields are found through requireView(), so the view must exist.
	 */
	fun uploadMttChanges() {
		viewModel.apply {
			betSettingsResponseList.add(
				getBetSettingsResponse(
					"slider",
					mttSliderValue,
					mttSettings?.slider?.id
				)
			)
			betSettingsResponseList.add(
				getBetSettingsResponse(
					"mttButton2",
					requireView().findViewById<EditText>(R.id.mtt_button2_value).text.toString(),
					mttSettings?.preFlop?.get(0)?.id
				)
			)
			betSettingsResponseList.add(
				getBetSettingsResponse(
					"mttButton3",
					requireView().findViewById<EditText>(R.id.mtt_button3_value).text.toString(),
					mttSettings?.preFlop?.get(1)?.id
				)
			)
			betSettingsResponseList.add(
				getBetSettingsResponse(
					"mttButton4",
					requireView().findViewById<EditText>(R.id.mtt_button4_value).text.toString(),
					mttSettings?.preFlop?.get(2)?.id
				)
			)
			betSettingsResponseList.add(
				getBetSettingsResponse(
					"mttPofButton2",
					requireView().findViewById<EditText>(R.id.mtt_pof_button2_value).text.toString(),
					mttSettings?.postFlop?.get(0)?.id
				)
			)
			betSettingsResponseList.add(
				getBetSettingsResponse(
					"mttPofButton3",
					requireView().findViewById<EditText>(R.id.mtt_pof_button3_value).text.toString(),
					mttSettings?.postFlop?.get(1)?.id
				)
			)
			betSettingsResponseList.add(
				getBetSettingsResponse(
					"mttPofButton4",
					requireView().findViewById<EditText>(R.id.mtt_pof_button4_value).text.toString(),
					mttSettings?.postFlop?.get(2)?.id
				)
			)
		}
	}

	/**
	 * Callers pass the tab to activate first. Styling and the visibility swap both sit inside the
	 * let, so with no tabs theme neither layout changes visibility.
	 */
	fun updateTabUi(
		makeActiveTab: TextView,
		makeInActiveTab: TextView,
		activeSetting: View,
		inActiveSetting: View
	) {
		pokerLobbyTheme()?.settingsTheme?.betSettings?.tabs?.let {
			makeActiveTab.setBackground(it.tabActive.btnBg)
			makeInActiveTab.setBackground(it.tabInActive.btnBg)
			makeActiveTab.setTextStyle(it.tabActive.btnTextStyle)
			makeInActiveTab.setTextStyle(it.tabInActive.btnTextStyle)
			activeSetting.visibility = View.VISIBLE
			inActiveSetting.visibility = View.GONE
		}

	}

	/**
	 * The label and checked state come from the same pref read, so they agree. No listener is
	 * attached yet when onViewCreated calls this, so these sets send no event.
	 */
	private fun setDefaultSettings() {
		val isHandStrengthOn = myPrefs.isHandStrengthOn()
		binding.handStrengthValue.text = if (isHandStrengthOn) "ON" else "OFF"
		binding.handStrengthSwitch.isChecked = isHandStrengthOn
		val isGameSoundOn = myPrefs.isGameSoundOn()
		binding.gameSoundsValue.text = if (isGameSoundOn) "ON" else "OFF"
		binding.gameSoundsSwitch.isChecked = isGameSoundOn
		val isPlayerMessageOn = myPrefs.isPlayerMessageOn()
		binding.playerValue.text = if (isPlayerMessageOn) "ON" else "OFF"
		binding.playerSwitch.isChecked = isPlayerMessageOn
		// The four-colour switch (colorDockSwitch) is driven by isClockDockOn.
		val isClockDockOn = myPrefs.isClockDockOn()
		binding.colorDockValue.text = if (isClockDockOn) "ON" else "OFF"
		binding.colorDockSwitch.isChecked = isClockDockOn
		val isAutoMuckOn = myPrefs.isAutoMuckOn()
		binding.autoMockValue.text = if (isAutoMuckOn) "ON" else "OFF"
		binding.autoMockSwitch.isChecked = isAutoMuckOn
		val isBigBlindOn = myPrefs.isBigBlindOn()
		binding.bigBlindsValue.text = if (isBigBlindOn) "ON" else "OFF"
		binding.bigBlindsSwitch.isChecked = isBigBlindOn
	}

	/**
	 * Reports all six values from myPrefs at the moment of the call; the other arguments are
	 * fixed.
	 */
	fun sendSettingEvent() {
		PokerEvents.sendCashgameGameSettings(
			true,
			"lobby",
			myPrefs.isHandStrengthOn(),
			myPrefs.isClockDockOn(),
			myPrefs.isGameSoundOn(),
			myPrefs.isAutoMuckOn(),
			myPrefs.isBigBlindOn(),
			myPrefs.isPlayerMessageOn(),
			"",
			"Poker"
		)
	}


	/**
	 * Sends the open event each time it runs, including the calls from showBetSettings and the
	 * header click. Flags are left to callers.
	 */
	fun openGameSettings() {
		PokerEvents.sendGameSettingsOpen()
		lobbyImages()?.let {
			binding.cgSettingsDropDown.setImage(it.poker_arrow_up)
			binding.settingIcon.setImage(
				it.poker_setting_icon,
				resources.getDimension(R.dimen.dimen_16).toInt(), resources.getDimension(
					R.dimen.dimen_16
				).toInt()
			)
		}
		binding.cgSettingsHeader.setBackground(
			binding.settingsTheme?.subHeaderTheme?.btnBg,
			resources.getDimension(R.dimen.dimen_6)
		)
		binding.cgSettingsDetails.visibility = View.VISIBLE
	}

	/**
	 * Mirror of openGameSettings without an event, using the closed icon and the inactive
	 * sub-header background.
	 */
	fun closeGameSettings() {
		lobbyImages()?.let {
			binding.cgSettingsDropDown.setImage(it.poker_arrow_down)
			binding.settingIcon.setImage(
				it.poker_game_settings_closed,
				resources.getDimension(R.dimen.dimen_16).toInt(), resources.getDimension(
					R.dimen.dimen_16
				).toInt()
			)
		}
		binding.cgSettingsHeader.setBackground(
			binding.settingsTheme?.subHeaderThemeInactive?.btnBg,
			resources.getDimension(R.dimen.dimen_6)
		)
		binding.cgSettingsDetails.visibility = View.GONE
	}

	/**
	 * isDeepLinked matters only when the section is already open: the close is then skipped, yet
	 * the flag still flips to false. Opening closes game settings and writes pending cash values
	 * if flagged; pending tournament values wait for an mtt tab tap.
	 */
	private fun handleBetSettingsClick(isDeepLinked: Boolean = false) {
		if (viewModel.isBetSettingsOpened) {
			if (!isDeepLinked)
				closeBetSettings()
		} else {
			openBetSettings()
			closeGameSettings()
			viewModel.gameSettingOpened = false
			if (viewModel.updateCgBetTypesValue) {
				updateCgBetTypesValue(viewModel.cgSettings)
				viewModel.updateCgBetTypesValue = false
			}
		}
		// Example: closed (false), opening branch, then true; open (true), closing branch, then
		// false.
		viewModel.isBetSettingsOpened = !viewModel.isBetSettingsOpened
	}

	/**
	 * These observers set the checked state only. The labels and the analytics event follow
	 * through the attached listeners when the state actually changes.
	 */
	private fun initSwitchObservers() {
		viewModel.apply {
			isHandStrengthChecked.observe(viewLifecycleOwner) { checked ->
				binding.handStrengthSwitch.isChecked = checked
			}
			isGameSoundChecked.observe(viewLifecycleOwner) { checked ->
				binding.gameSoundsSwitch.isChecked = checked
			}
			isPlayerMessageChecked.observe(viewLifecycleOwner) { checked ->
				binding.playerSwitch.isChecked = checked
			}
			isFourColorChecked.observe(viewLifecycleOwner) { checked ->
				binding.colorDockSwitch.isChecked = checked
			}
			isAutoMuckChecked.observe(viewLifecycleOwner) { checked ->
				binding.autoMockSwitch.isChecked = checked
			}
			isAutoPostBBChecked.observe(viewLifecycleOwner) { checked ->
				binding.bigBlindsSwitch.isChecked = checked
			}
		}
	}

	/**
	 * All observers use viewLifecycleOwner, so they are removed with the view and re-registered on
	 * the next onViewCreated.
	 */
	private fun initObservables() {
		viewModel.apply {
			updateBetSettings.observe(viewLifecycleOwner) {
				when (it) {
					is Resource.ResourceSuccess -> {
						// Results that don't follow an Apply click are ignored, such as the last
						// value LiveData delivers to the observer when it registers again after
						// the view is recreated.
						if (viewModel.isSettingsAppliedClicked) {
							hideProgress()
							settingsEventData?.let(PokerEvents::sendClickCustomBetApply)
						} else {
							return@observe
						}
						// The list is cleared after the apply's result, success here or error
						// below, so the next apply sends only its own seven entries.
						betSettingsResponseList.clear()
						lobbyViewModel.getSettings()
						Toast.makeText(requireContext(), "Raise Settings Updated", Toast.LENGTH_SHORT)
							.show()
					}
					is Resource.Loading -> {
						// Returns before the flag reset below, so the Success or Error that
						// follows still sees isSettingsAppliedClicked true.
						showProgress()
						return@observe
					}
					is Resource.Error -> {
						if (viewModel.isSettingsAppliedClicked) {
							hideProgress()
						} else {
							return@observe
						}
						betSettingsResponseList.clear()
						Toast.makeText(requireContext(), it.message, Toast.LENGTH_SHORT).show()
					}
					else -> return@observe
				}
				// Reached only after a handled Success or Error, because every other branch
				// returns earlier.
				viewModel.isSettingsAppliedClicked = false
			}

			// Shows progress and errors for the settings fetch. It does not read the data, which
			// comes through cgSettingsData and mttSettingsData.
			betSettingsFetchStatus.observe(viewLifecycleOwner) {
				when (it) {
					is Resource.ResourceSuccess -> {
						hideProgress()
					}

					is Resource.Loading -> {
						showProgress()
					}

					is Resource.Error -> {
						hideProgress()
						Toast.makeText(requireContext(), it.message, Toast.LENGTH_SHORT).show()
					}
				}

			}

			// Dropdowns and the slider are refreshed on every success. Values are written now only
			// for a reset made while the cash tab is selected; a reset on another tab leaves
			// isDefault true. Without a reset they are marked pending until the next cash tab
			// switch or bet-section opening.
			cgSettingsData.observe(viewLifecycleOwner) {
				if (it is Resource.ResourceSuccess) {
					// A success without data is skipped entirely, leaving flags and fields
					// unchanged.
					val cashBetSettings = it.data ?: return@observe

					updateCgBetTypesDropDown(cashBetSettings)
					updateCgSlider(cashBetSettings.slider)
					if (viewModel.isDefault) {
						if (viewModel.tab == "cash") {
							PokerEvents.sendClickResetToDefault()
							lobbyViewModel.getSettings()
							updateCgBetTypesValue(cashBetSettings)
							viewModel.isDefault = false
						}
					} else {
						viewModel.updateCgBetTypesValue = true
					}
				}
			}

			// Tournament counterpart of the cgSettingsData observer. Pending values are written on
			// the next mtt tab tap, and a reset counts only while tab is "mtt".
			mttSettingsData.observe(viewLifecycleOwner) {
				if (it is Resource.ResourceSuccess) {
					val mttBetSettings = it.data ?: return@observe

					updateMttBetTypesDropDown(mttBetSettings)
					updateMttSlider(mttBetSettings.slider)
					if (viewModel.isDefault) {
						if (viewModel.tab == "mtt") {
							PokerEvents.sendClickResetToDefault("tournament")
							lobbyViewModel.getSettings()
							updateMttBetTypesValue(mttBetSettings)
							viewModel.isDefault = false
						}
					} else {
						viewModel.updateMttBetTypesValue = true
					}
				}
			}

			// The cash observers are shifted by one: cgButton1Value fills b2Value, cgButton2Value
			// fills b3Value and cgButton3Value fills b4Value. The Pof ones likewise fill
			// pofb2Value to pofb4Value. The write hops from the IO dispatcher back to Main, so it
			// runs after this callback returns.
			cgButton1Value.observe(viewLifecycleOwner) { value ->
				CoroutineScope(Dispatchers.IO).launch {
					withContext(Dispatchers.Main) {
						binding.cgBetSettings.b2Value.setText(value, TextView.BufferType.EDITABLE)
					}
				}
			}

			cgButton2Value.observe(viewLifecycleOwner) { value ->
				CoroutineScope(Dispatchers.IO).launch {
					withContext(Dispatchers.Main) {
						binding.cgBetSettings.b3Value.setText(value, TextView.BufferType.EDITABLE)
					}
				}
			}

			cgButton3Value.observe(viewLifecycleOwner) { value ->
				CoroutineScope(Dispatchers.IO).launch {
					withContext(Dispatchers.Main) {
						binding.cgBetSettings.b4Value.setText(value, TextView.BufferType.EDITABLE)
					}
				}
			}
			cgPofButton1Value.observe(viewLifecycleOwner) { value ->
				CoroutineScope(Dispatchers.IO).launch {
					withContext(Dispatchers.Main) {
						binding.cgBetSettings.pofb2Value.setText(value, TextView.BufferType.EDITABLE)
					}
				}
			}
			cgPofButton2Value.observe(viewLifecycleOwner) { value ->
				CoroutineScope(Dispatchers.IO).launch {
					withContext(Dispatchers.Main) {
						binding.cgBetSettings.pofb3Value.setText(value, TextView.BufferType.EDITABLE)
					}
				}
			}
			cgPofButton3Value.observe(viewLifecycleOwner) { value ->
				CoroutineScope(Dispatchers.IO).launch {
					withContext(Dispatchers.Main) {
						binding.cgBetSettings.pofb4Value.setText(value, TextView.BufferType.EDITABLE)
					}
				}
			}
			// The same shift applies here: mttButton1Value fills mtt_button2_value, and so on.
			// These coroutines live in the view's lifecycleScope, so they are cancelled when the
			// view is destroyed.
			mttButton1Value.observe(viewLifecycleOwner) { value ->
				viewLifecycleOwner.lifecycleScope.launch {
					withContext(Dispatchers.Main) {
						requireView().findViewById<EditText>(R.id.mtt_button2_value)
							.setText(value, TextView.BufferType.EDITABLE)
					}
				}
			}
			mttButton2Value.observe(viewLifecycleOwner) { value ->
				viewLifecycleOwner.lifecycleScope.launch {
					withContext(Dispatchers.Main) {
						requireView().findViewById<EditText>(R.id.mtt_button3_value)
							.setText(value, TextView.BufferType.EDITABLE)
					}
				}
			}
			mttButton3Value.observe(viewLifecycleOwner) { value ->
				viewLifecycleOwner.lifecycleScope.launch {
					withContext(Dispatchers.Main) {
						requireView().findViewById<EditText>(R.id.mtt_button4_value)
							.setText(value, TextView.BufferType.EDITABLE)
					}
				}
			}
			mttPofButton1Value.observe(viewLifecycleOwner) { value ->
				viewLifecycleOwner.lifecycleScope.launch {
					withContext(Dispatchers.Main) {
						requireView().findViewById<EditText>(R.id.mtt_pof_button2_value)
							.setText(value, TextView.BufferType.EDITABLE)
					}
				}
			}
			mttPofButton2Value.observe(viewLifecycleOwner) { value ->
				viewLifecycleOwner.lifecycleScope.launch {
					withContext(Dispatchers.Main) {
						requireView().findViewById<EditText>(R.id.mtt_pof_button3_value)
							.setText(value, TextView.BufferType.EDITABLE)
					}
				}
			}
			mttPofButton3Value.observe(viewLifecycleOwner) { value ->
				viewLifecycleOwner.lifecycleScope.launch {
					withContext(Dispatchers.Main) {
						requireView().findViewById<EditText>(R.id.mtt_pof_button4_value)
							.setText(value, TextView.BufferType.EDITABLE)
					}
				}
			}
		}

		// Shows progress while the lobby's settings are reloaded after an apply or a reset, and a
		// toast with the message on error.
		lobbyViewModel.betSettingsCacheUpdateStatus.observe(viewLifecycleOwner) {
			when (it) {
				is Resource.ResourceSuccess -> {
					hideProgress()
				}

				is Resource.Loading -> {
					showProgress()
				}

				is Resource.Error -> {
					hideProgress()
					Toast.makeText(requireContext(), it.message, Toast.LENGTH_SHORT).show()
				}
			}
		}
	}

	private fun initViewModels() {
		// Activity scope returns the same instances across view recreations, which is why tab and
		// the section flags are reset in onCreateView and showBetSettings.
		viewModel = ViewModelProvider(requireActivity()).get(SettingsViewModel::class.java)
		lobbyViewModel = ViewModelProvider(requireActivity()).get(LobbyViewModel::class.java)
	}

	/**
	 * Each spinner gets its own adapter over the same customBetTypes list, so a spinner position
	 * equals the customBetTypes index used by the listeners below.
	 */
	private fun initCbBetTypesAdapters() {
		val adapter = BetSettingsMiddleSpinnerAdapter(
			requireContext(),
			objects = viewModel.customBetTypes,
			settingsTheme = pokerLobbyTheme()?.settingsTheme
		)
		val adapter2 = BetSettingsMiddleSpinnerAdapter(
			requireContext(),
			objects = viewModel.customBetTypes,
			settingsTheme = pokerLobbyTheme()?.settingsTheme
		)
		val adapter3 = BetSettingsMiddleSpinnerAdapter(
			requireContext(),
			objects = viewModel.customBetTypes,
			settingsTheme = pokerLobbyTheme()?.settingsTheme
		)
		val adapter4 = BetSettingsMiddleSpinnerAdapter(
			requireContext(),
			objects = viewModel.customBetTypes,
			settingsTheme = pokerLobbyTheme()?.settingsTheme
		)
		val adapter5 = BetSettingsMiddleSpinnerAdapter(
			requireContext(),
			objects = viewModel.customBetTypes,
			settingsTheme = pokerLobbyTheme()?.settingsTheme
		)
		val adapter6 = BetSettingsMiddleSpinnerAdapter(
			requireContext(),
			objects = viewModel.customBetTypes,
			settingsTheme = pokerLobbyTheme()?.settingsTheme
		)
		requireView().findViewById<Spinner>(R.id.cashgame_button2_spinner).adapter = adapter
		requireView().findViewById<Spinner>(R.id.cashgame_button3_spinner).adapter = adapter2
		requireView().findViewById<Spinner>(R.id.cashgame_button4_spinner).adapter = adapter3
		requireView().findViewById<Spinner>(R.id.cashgame_pof_button2_spinner).adapter = adapter4
		requireView().findViewById<Spinner>(R.id.cashgame_pof_button3_spinner).adapter = adapter5
		requireView().findViewById<Spinner>(R.id.cashgame_pof_button4_spinner).adapter = adapter6

		requireView().findViewById<Spinner>(R.id.cashgame_button2_spinner).onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
			override fun onNothingSelected(parent: AdapterView<*>?) {

			}

			override fun onItemSelected(parent: AdapterView<*>?, view: View, position: Int, id: Long) {
				// Indexing customBetTypes by position relies on the adapter having been built from
				// that same list.
				val selectedItem = viewModel.customBetTypes[position]
				viewModel.buttonBetTypeMap["cgButton2"] = selectedItem
				// A non-null values list shows the right-hand value spinner and gives it a new
				// adapter. With null, "1/2 Pot" and "3/4 Pot" write their fraction into b2Value,
				// any other type leaves the text unchanged, and the value spinner is hidden.
				// Example: picking "3/4 Pot" with no list sets b2Value to "3/4".
				viewModel.getBetValuesList(selectedItem)?.let {
					updateRightSpinnerVisibility(requireView().findViewById<ConstraintLayout>(R.id.cashgame_right_spinner_layout1), View.VISIBLE)
					setValuesAdapter(it, requireView().findViewById(R.id.cashgame_button2_value_spinner))
				} ?: kotlin.run {
					when (selectedItem) {
						"1/2 Pot" -> binding.cgBetSettings.b2Value.setText("1/2", TextView.BufferType.EDITABLE)
						"3/4 Pot" -> binding.cgBetSettings.b2Value.setText("3/4", TextView.BufferType.EDITABLE)
					}
					updateRightSpinnerVisibility(requireView().findViewById<ConstraintLayout>(R.id.cashgame_right_spinner_layout1), View.GONE)
				}
			}
		}


		// Same handling for button 3, storing under "cgButton3" and writing b3Value or
		// cashgame_button3_value_spinner.
		requireView().findViewById<Spinner>(R.id.cashgame_button3_spinner).onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
			override fun onNothingSelected(parent: AdapterView<*>?) {
			}

			override fun onItemSelected(parent: AdapterView<*>?, view: View, position: Int, id: Long) {
				val selectedItem = viewModel.customBetTypes[position]
				viewModel.buttonBetTypeMap["cgButton3"] = selectedItem
				viewModel.getBetValuesList(selectedItem)?.let {
					updateRightSpinnerVisibility(requireView().findViewById<ConstraintLayout>(R.id.cashgame_right_spinner_layout2), View.VISIBLE)
					setValuesAdapter(it, requireView().findViewById(R.id.cashgame_button3_value_spinner))
				} ?: kotlin.run {
					when (selectedItem) {
						"1/2 Pot" -> binding.cgBetSettings.b3Value.setText("1/2", TextView.BufferType.EDITABLE)
						"3/4 Pot" -> binding.cgBetSettings.b3Value.setText("3/4", TextView.BufferType.EDITABLE)
					}
					updateRightSpinnerVisibility(requireView().findViewById<ConstraintLayout>(R.id.cashgame_right_spinner_layout2), View.GONE)
				}
			}
		}

		// Same handling for button 4, storing under "cgButton4" and writing b4Value or
		// cashgame_button4_value_spinner.
		requireView().findViewById<Spinner>(R.id.cashgame_button4_spinner).onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
			override fun onNothingSelected(parent: AdapterView<*>?) {
			}

			override fun onItemSelected(parent: AdapterView<*>?, view: View, position: Int, id: Long) {
				val selectedItem = viewModel.customBetTypes[position]
				viewModel.buttonBetTypeMap["cgButton4"] = selectedItem
				viewModel.getBetValuesList(selectedItem)?.let {
					updateRightSpinnerVisibility(requireView().findViewById<ConstraintLayout>(R.id.cashgame_right_spinner_layout3), View.VISIBLE)
					setValuesAdapter(it, requireView().findViewById(R.id.cashgame_button4_value_spinner))
				} ?: kotlin.run {
					when (selectedItem) {
						"1/2 Pot" -> binding.cgBetSettings.b4Value.setText("1/2", TextView.BufferType.EDITABLE)
						"3/4 Pot" -> binding.cgBetSettings.b4Value.setText("3/4", TextView.BufferType.EDITABLE)
					}
					updateRightSpinnerVisibility(requireView().findViewById<ConstraintLayout>(R.id.cashgame_right_spinner_layout3), View.GONE)
				}
			}
		}
		// Postflop rows follow the same pattern under the "cgPofButton" keys, using the
		// cashgame_pof right-spinner layouts 1 to 3.
		requireView().findViewById<Spinner>(R.id.cashgame_pof_button2_spinner).onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
			override fun onNothingSelected(parent: AdapterView<*>?) {
			}

			override fun onItemSelected(parent: AdapterView<*>?, view: View, position: Int, id: Long) {
				val selectedItem = viewModel.customBetTypes[position]
				viewModel.buttonBetTypeMap["cgPofButton2"] = selectedItem
				viewModel.getBetValuesList(selectedItem)?.let {
					updateRightSpinnerVisibility(
						requireView().findViewById<ConstraintLayout>(R.id.cashgame_pof_right_spinner_layout1),
						View.VISIBLE
					)
					setValuesAdapter(it, requireView().findViewById(R.id.cashgame_pof_button2_value_spinner))
				} ?: kotlin.run {
					when (selectedItem) {
						"1/2 Pot" -> binding.cgBetSettings.pofb2Value.setText("1/2", TextView.BufferType.EDITABLE)
						"3/4 Pot" -> binding.cgBetSettings.pofb2Value.setText("3/4", TextView.BufferType.EDITABLE)
					}
					updateRightSpinnerVisibility(requireView().findViewById<ConstraintLayout>(R.id.cashgame_pof_right_spinner_layout1), View.GONE)
				}
			}

		}
		requireView().findViewById<Spinner>(R.id.cashgame_pof_button3_spinner).onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
			override fun onNothingSelected(parent: AdapterView<*>?) {
			}

			override fun onItemSelected(parent: AdapterView<*>?, view: View, position: Int, id: Long) {
				val selectedItem = viewModel.customBetTypes[position]
				viewModel.buttonBetTypeMap["cgPofButton3"] = selectedItem
				viewModel.getBetValuesList(selectedItem)?.let {
					updateRightSpinnerVisibility(
						requireView().findViewById<ConstraintLayout>(R.id.cashgame_pof_right_spinner_layout2),
						View.VISIBLE
					)
					setValuesAdapter(it, requireView().findViewById(R.id.cashgame_pof_button3_value_spinner))
				} ?: kotlin.run {
					when (selectedItem) {
						"1/2 Pot" -> binding.cgBetSettings.pofb3Value.setText("1/2", TextView.BufferType.EDITABLE)
						"3/4 Pot" -> binding.cgBetSettings.pofb3Value.setText("3/4", TextView.BufferType.EDITABLE)
					}
					updateRightSpinnerVisibility(requireView().findViewById<ConstraintLayout>(R.id.cashgame_pof_right_spinner_layout2), View.GONE)
				}
			}
		}
		requireView().findViewById<Spinner>(R.id.cashgame_pof_button4_spinner).onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
			override fun onNothingSelected(parent: AdapterView<*>?) {

			}

			override fun onItemSelected(parent: AdapterView<*>?, view: View, position: Int, id: Long) {
				val selectedItem = viewModel.customBetTypes[position]
				viewModel.buttonBetTypeMap["cgPofButton4"] = selectedItem
				viewModel.getBetValuesList(selectedItem)?.let {
					updateRightSpinnerVisibility(
						requireView().findViewById<ConstraintLayout>(R.id.cashgame_pof_right_spinner_layout3),
						View.VISIBLE
					)
					setValuesAdapter(it, requireView().findViewById(R.id.cashgame_pof_button4_value_spinner))
				} ?: kotlin.run {
					when (selectedItem) {
						"1/2 Pot" -> binding.cgBetSettings.pofb4Value.setText("1/2", TextView.BufferType.EDITABLE)
						"3/4 Pot" -> binding.cgBetSettings.pofb4Value.setText("3/4", TextView.BufferType.EDITABLE)
					}
					updateRightSpinnerVisibility(requireView().findViewById<ConstraintLayout>(R.id.cashgame_pof_right_spinner_layout3), View.GONE)
				}
			}

		}
	}

	/**
	 * Tournament counterpart of initCbBetTypesAdapters. The listeners store under the "mttButton"
	 * and "mttPofButton" keys and write the mtt EditTexts through requireView().
	 */
	private fun initMttBetTypesAdapters() {
		val adapter = BetSettingsMiddleSpinnerAdapter(
			requireContext(),
			objects = viewModel.customBetTypes,
			settingsTheme = pokerLobbyTheme()?.settingsTheme
		)
		val adapter2 = BetSettingsMiddleSpinnerAdapter(
			requireContext(),
			objects = viewModel.customBetTypes,
			settingsTheme = pokerLobbyTheme()?.settingsTheme
		)
		val adapter3 = BetSettingsMiddleSpinnerAdapter(
			requireContext(),
			objects = viewModel.customBetTypes,
			settingsTheme = pokerLobbyTheme()?.settingsTheme
		)
		val adapter4 = BetSettingsMiddleSpinnerAdapter(
			requireContext(),
			objects = viewModel.customBetTypes,
			settingsTheme = pokerLobbyTheme()?.settingsTheme
		)
		val adapter5 = BetSettingsMiddleSpinnerAdapter(
			requireContext(),
			objects = viewModel.customBetTypes,
			settingsTheme = pokerLobbyTheme()?.settingsTheme
		)
		val adapter6 = BetSettingsMiddleSpinnerAdapter(
			requireContext(),
			objects = viewModel.customBetTypes,
			settingsTheme = pokerLobbyTheme()?.settingsTheme
		)
		requireView().findViewById<Spinner>(R.id.mtt_button2_spinner).adapter = adapter
		requireView().findViewById<Spinner>(R.id.mtt_button3_spinner).adapter = adapter2
		requireView().findViewById<Spinner>(R.id.mtt_button4_spinner).adapter = adapter3
		requireView().findViewById<Spinner>(R.id.mtt_pof_button2_spinner).adapter = adapter4
		requireView().findViewById<Spinner>(R.id.mtt_pof_button3_spinner).adapter = adapter5
		requireView().findViewById<Spinner>(R.id.mtt_pof_button4_spinner).adapter = adapter6

		requireView().findViewById<Spinner>(R.id.mtt_button2_spinner).onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
			override fun onNothingSelected(parent: AdapterView<*>?) {

			}

			override fun onItemSelected(parent: AdapterView<*>?, view: View, position: Int, id: Long) {
				val selectedItem = viewModel.customBetTypes[position]
				viewModel.buttonBetTypeMap["mttButton2"] = selectedItem
				// As in the cash listener, null means no value list: only "1/2 Pot" and "3/4 Pot"
				// write a fraction, and the right-hand spinner layout is hidden.
				viewModel.getBetValuesList(selectedItem)?.let {
					updateRightSpinnerVisibility(requireView().findViewById<ConstraintLayout>(R.id.mtt_right_spinner_layout1), View.VISIBLE)
					setValuesAdapter(it, requireView().findViewById(R.id.mtt_button2_value_spinner))
				} ?: kotlin.run {
					when (selectedItem) {
						"1/2 Pot" -> requireView().findViewById<EditText>(R.id.mtt_button2_value).setText("1/2", TextView.BufferType.EDITABLE)
						"3/4 Pot" -> requireView().findViewById<EditText>(R.id.mtt_button2_value).setText("3/4", TextView.BufferType.EDITABLE)
					}
					updateRightSpinnerVisibility(requireView().findViewById<ConstraintLayout>(R.id.mtt_right_spinner_layout1), View.GONE)
				}
			}
		}


		requireView().findViewById<Spinner>(R.id.mtt_button3_spinner).onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
			override fun onNothingSelected(parent: AdapterView<*>?) {
			}

			override fun onItemSelected(parent: AdapterView<*>?, view: View, position: Int, id: Long) {
				val selectedItem = viewModel.customBetTypes[position]
				viewModel.buttonBetTypeMap["mttButton3"] = selectedItem
				viewModel.getBetValuesList(selectedItem)?.let {
					updateRightSpinnerVisibility(requireView().findViewById<ConstraintLayout>(R.id.mtt_right_spinner_layout2), View.VISIBLE)
					setValuesAdapter(it, requireView().findViewById(R.id.mtt_button3_value_spinner))
				} ?: kotlin.run {
					when (selectedItem) {
						"1/2 Pot" -> requireView().findViewById<EditText>(R.id.mtt_button3_value).setText("1/2", TextView.BufferType.EDITABLE)
						"3/4 Pot" -> requireView().findViewById<EditText>(R.id.mtt_button3_value).setText("3/4", TextView.BufferType.EDITABLE)
					}
					updateRightSpinnerVisibility(requireView().findViewById<ConstraintLayout>(R.id.mtt_right_spinner_layout2), View.GONE)
				}
			}
		}

		requireView().findViewById<Spinner>(R.id.mtt_button4_spinner).onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
			override fun onNothingSelected(parent: AdapterView<*>?) {
			}

			override fun onItemSelected(parent: AdapterView<*>?, view: View, position: Int, id: Long) {
				val selectedItem = viewModel.customBetTypes[position]
				viewModel.buttonBetTypeMap["mttButton4"] = selectedItem
				viewModel.getBetValuesList(selectedItem)?.let {
					updateRightSpinnerVisibility(requireView().findViewById<ConstraintLayout>(R.id.mtt_right_spinner_layout3), View.VISIBLE)
					setValuesAdapter(it, requireView().findViewById(R.id.mtt_button4_value_spinner))
				} ?: kotlin.run {
					when (selectedItem) {
						"1/2 Pot" -> requireView().findViewById<EditText>(R.id.mtt_button4_value).setText("1/2", TextView.BufferType.EDITABLE)
						"3/4 Pot" -> requireView().findViewById<EditText>(R.id.mtt_button4_value).setText("3/4", TextView.BufferType.EDITABLE)
					}
					updateRightSpinnerVisibility(requireView().findViewById<ConstraintLayout>(R.id.mtt_right_spinner_layout3), View.GONE)
				}
			}
		}
		requireView().findViewById<Spinner>(R.id.mtt_pof_button2_spinner).onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
			override fun onNothingSelected(parent: AdapterView<*>?) {
			}

			override fun onItemSelected(parent: AdapterView<*>?, view: View, position: Int, id: Long) {
				val selectedItem = viewModel.customBetTypes[position]
				viewModel.buttonBetTypeMap["mttPofButton2"] = selectedItem
				viewModel.getBetValuesList(selectedItem)?.let {
					updateRightSpinnerVisibility(
						requireView().findViewById<ConstraintLayout>(R.id.mtt_pof_right_spinner_layout1),
						View.VISIBLE
					)
					setValuesAdapter(it, requireView().findViewById(R.id.mtt_pof_button2_value_spinner))
				} ?: kotlin.run {
					when (selectedItem) {
						"1/2 Pot" -> requireView().findViewById<EditText>(R.id.mtt_pof_button2_value).setText("1/2", TextView.BufferType.EDITABLE)
						"3/4 Pot" -> requireView().findViewById<EditText>(R.id.mtt_pof_button2_value).setText("3/4", TextView.BufferType.EDITABLE)
					}
					updateRightSpinnerVisibility(requireView().findViewById<ConstraintLayout>(R.id.mtt_pof_right_spinner_layout1), View.GONE)
				}
			}

		}
		requireView().findViewById<Spinner>(R.id.mtt_pof_button3_spinner).onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
			override fun onNothingSelected(parent: AdapterView<*>?) {
			}

			override fun onItemSelected(parent: AdapterView<*>?, view: View, position: Int, id: Long) {
				val selectedItem = viewModel.customBetTypes[position]
				viewModel.buttonBetTypeMap["mttPofButton3"] = selectedItem
				viewModel.getBetValuesList(selectedItem)?.let {
					updateRightSpinnerVisibility(
						requireView().findViewById<ConstraintLayout>(R.id.mtt_pof_right_spinner_layout2),
						View.VISIBLE
					)
					setValuesAdapter(it, requireView().findViewById(R.id.mtt_pof_button3_value_spinner))
				} ?: kotlin.run {
					when (selectedItem) {
						"1/2 Pot" -> requireView().findViewById<EditText>(R.id.mtt_pof_button3_value).setText("1/2", TextView.BufferType.EDITABLE)
						"3/4 Pot" -> requireView().findViewById<EditText>(R.id.mtt_pof_button3_value).setText("3/4", TextView.BufferType.EDITABLE)
					}
					updateRightSpinnerVisibility(requireView().findViewById<ConstraintLayout>(R.id.mtt_pof_right_spinner_layout2), View.GONE)
				}
			}
		}
		requireView().findViewById<Spinner>(R.id.mtt_pof_button4_spinner).onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
			override fun onNothingSelected(parent: AdapterView<*>?) {

			}

			override fun onItemSelected(parent: AdapterView<*>?, view: View, position: Int, id: Long) {
				val selectedItem = viewModel.customBetTypes[position]
				viewModel.buttonBetTypeMap["mttPofButton4"] = selectedItem
				viewModel.getBetValuesList(selectedItem)?.let {
					updateRightSpinnerVisibility(
						requireView().findViewById<ConstraintLayout>(R.id.mtt_pof_right_spinner_layout3),
						View.VISIBLE
					)
					setValuesAdapter(it, requireView().findViewById(R.id.mtt_pof_button4_value_spinner))
				} ?: kotlin.run {
					when (selectedItem) {
						"1/2 Pot" -> requireView().findViewById<EditText>(R.id.mtt_pof_button4_value).setText("1/2", TextView.BufferType.EDITABLE)
						"3/4 Pot" -> requireView().findViewById<EditText>(R.id.mtt_pof_button4_value).setText("3/4", TextView.BufferType.EDITABLE)
					}
					updateRightSpinnerVisibility(requireView().findViewById<ConstraintLayout>(R.id.mtt_pof_right_spinner_layout3), View.GONE)
				}
			}

		}
	}

	/**
	 * Builds a fresh adapter on every type selection, dropping the old selection. The spinner's
	 * item-selected listener from the values initialisers stays attached.
	 */
	private fun setValuesAdapter(
		valuesList: List<Float>,
		spinner: Spinner
	) {
		val adapter = BetSettingsRightSpinnerAdapter(
			requireContext(),
			objects = valuesList,
			settingsTheme = pokerLobbyTheme()?.settingsTheme
		)
		spinner.adapter = adapter
	}

	private fun updateRightSpinnerVisibility(
		layout: View,
		visibility: Int
	) {
		// Takes View.VISIBLE or View.GONE from the callers; GONE also removes the layout's space.
		layout.visibility = visibility
	}
}
