/*
 * Shows a non-cancelable bottom sheet of tournament filter checkboxes in five tabbed groups
 * (buy-in, max players, speed, variants, status), plus two toggles that hide running and completed
 * tournaments. The chosen state is copied into a view model shared at activity scope. On view
 * creation it looks up every box, wires each group's "all" box to check or clear its members, and
 * wires each member to recompute its "all" box; it then restores every box from the view model,
 * after the listeners exist. Member choices reach the view model only when apply is pressed, which
 * also refreshes the tournament list, logs an analytics event and closes the sheet. The group
 * "all" flags and the two hide toggles are written to the view model as soon as they change, so
 * they persist even when the sheet is closed with the close icon.
 */
package com.cytaria.poker.ui.lobby.tournament.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.android.material.checkbox.MaterialCheckBox
import com.cytaria.poker.R
import com.cytaria.poker.analytics.event.PokerEvents
import com.cytaria.poker.databinding.PkrTournamentFilterLayoutBinding
import com.cytaria.poker.styling.views.PopUpStyler
import com.cytaria.poker.ui.extensions.lobbyImages
import com.cytaria.poker.ui.extensions.lobbyPopUp
import com.cytaria.poker.ui.lobby.tournament.viewmodel.TournamentViewModel

/**
 * Holds no filter state of its own apart from view references. The lists below are filled in
 * onViewCreated and, being lateinit, must not be read before it runs.
 */
class TournamentFilterDialog : BottomSheetDialogFragment() {

    /**
     * Every filter box on the sheet, twenty-nine in all: the five group "all" boxes, the members
     * of each group and the two hide toggles. resetAll, the apply handler and
     * setDefaultCheckboxValue iterate it, and its order puts the five "all" boxes before any
     * member.
     */
    private lateinit var chekBoxList: List<CheckBox>
    /**
     * The five section headers; enableKeyTextView styles exactly one as selected and the others as
     * unselected.
     */
    private lateinit var keyTextViewLists: List<TextView>
    /**
     * The five section containers; enableContainers makes one VISIBLE and sets the other four
     * GONE, so only one group shows at a time.
     */
    private lateinit var containersList: List<View>
    /**
     * Members cascaded by the buy-in "all" box. None of the five member lists contains an "all"
     * box itself.
     */
    private lateinit var buyAllList: List<CheckBox>
    private lateinit var maxAllList: List<CheckBox>
    /**
     * Holds only the five status members, not running_checkbox or completed_checkbox, so the
     * status "all" box never flips the hide toggles.
     */
    private lateinit var statusAllList: List<CheckBox>
    private lateinit var speedAllList: List<CheckBox>
    private lateinit var variantsAllList: List<CheckBox>
    /**
     * Taken from the activity's ViewModelProvider, so it outlives this dialog and carries the
     * filter between openings. It is public and lateinit, so reading it before onViewCreated
     * throws.
     */
    lateinit var viewModel: TournamentViewModel

    override fun getTheme(): Int {
        return R.style.P52AppTransparentSheetTheme
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        // Data binding is used here only to hand over the skinning objects; every view is looked
        // up later by id rather than through binding fields.
        val binding = DataBindingUtil.inflate<PkrTournamentFilterLayoutBinding>(
            inflater, R.layout.pkr_tournament_filter_layout, container, false
        )
        // lobbyPopUp() and lobbyImages() are reached through safe calls, so null is passed to the
        // binding when either of them, or the property read from it, is null.
        binding.setCommonPopUpBg(lobbyPopUp()?.commonPopUpBg)
        binding.setPokerHeaderClose(lobbyImages()?.poker_header_close)

        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Scoped to the activity, not the fragment, so the same instance and its filter fields are
        // shared with anything else in that activity that requests TournamentViewModel.
        viewModel = ViewModelProvider(requireActivity()).get(TournamentViewModel::class.java)

        // With cancel turned off, the back key and taps outside do not close the sheet, which
        // leaves the close icon and the apply button as the ways out.
        dialog?.setCancelable(false)

        // Dismisses without copying member boxes into the view model. Anything already written
        // live, such as the group "all" flags and the hide toggles, stays changed.
        requireView().findViewById<ImageView>(R.id.close).setOnClickListener { dialog?.dismiss() }

        // The order here need not match containersList: headers and containers are paired only by
        // the explicit arguments passed to enableContainers.
        keyTextViewLists = listOf(
            requireView().findViewById(R.id.buyin),
            requireView().findViewById(R.id.speed),
            requireView().findViewById(R.id.variants),
            requireView().findViewById(R.id.status),
            requireView().findViewById(R.id.max_players)
        )

        containersList = listOf(
            requireView().findViewById(R.id.max_containers),
            requireView().findViewById(R.id.buyin_container),
            requireView().findViewById(R.id.speed_containers),
            requireView().findViewById(R.id.variants_container),
            requireView().findViewById(R.id.status_container)
        )

        chekBoxList = listOf(
            requireView().findViewById(R.id.max_all_checkBox),
            requireView().findViewById(R.id.buyin_all_checkbox),
            requireView().findViewById(R.id.speed_all_checkBox),
            requireView().findViewById(R.id.variants_all_checkBox),
            requireView().findViewById(R.id.status_all_checkBox),
            requireView().findViewById(R.id.micro_chkbx),
            requireView().findViewById(R.id.mid_chkbx),
            requireView().findViewById(R.id.low_chkbx),
            requireView().findViewById(R.id.high_chckbx),
            requireView().findViewById(R.id.players9_chkbx),
            requireView().findViewById(R.id.players6_chkbx),
            requireView().findViewById(R.id.players2_chbx),
            requireView().findViewById(R.id.normal_checkbox),
            requireView().findViewById(R.id.turbo_chkbx),
            requireView().findViewById(R.id.hyper_turbo_chbx),
            requireView().findViewById(R.id.slow_chbx),
            requireView().findViewById(R.id.re_entry_chkbx),
            requireView().findViewById(R.id.re_buy_addon_chlbox),
            requireView().findViewById(R.id.freeroll_chkbx),
            requireView().findViewById(R.id.variant_satelite_chkbx),
            requireView().findViewById(R.id.regular_chkbx),
            requireView().findViewById(R.id.re_buy_checkbox),
            requireView().findViewById(R.id.registerd_chkbx),
            requireView().findViewById(R.id.registering_chlbox),
            requireView().findViewById(R.id.running_checkbox),
            requireView().findViewById(R.id.completed_checkbox),
            requireView().findViewById(R.id.late_registration_chkbx),
            requireView().findViewById(R.id.upcomming_chkbx),
            requireView().findViewById(R.id.running_chkbx)
        )

        // Buy-in members, in the order selectAll and deSelectAll visit them.
        buyAllList = listOf(
            requireView().findViewById(R.id.micro_chkbx),
            requireView().findViewById(R.id.low_chkbx),
            requireView().findViewById(R.id.mid_chkbx),
            requireView().findViewById(R.id.high_chckbx)
        )

        maxAllList = listOf(
            requireView().findViewById(R.id.players9_chkbx),
            requireView().findViewById(R.id.players6_chkbx),
            requireView().findViewById(R.id.players2_chbx)
        )

        speedAllList = listOf(
            requireView().findViewById(R.id.normal_checkbox),
            requireView().findViewById(R.id.turbo_chkbx),
            requireView().findViewById(R.id.hyper_turbo_chbx),
            requireView().findViewById(R.id.slow_chbx)
        )

        variantsAllList = listOf(
            requireView().findViewById(R.id.re_entry_chkbx),
            requireView().findViewById(R.id.re_buy_addon_chlbox),
            requireView().findViewById(R.id.freeroll_chkbx),
            requireView().findViewById(R.id.re_buy_checkbox),
            requireView().findViewById(R.id.variant_satelite_chkbx),
            requireView().findViewById(R.id.regular_chkbx)
        )


        // The hide toggles are left out here, so hiding running tournaments is independent of the
        // status selection.
        statusAllList = listOf(
            requireView().findViewById(R.id.registerd_chkbx),
            requireView().findViewById(R.id.registering_chlbox),
            requireView().findViewById(R.id.running_chkbx),
            requireView().findViewById(R.id.late_registration_chkbx),
            requireView().findViewById(R.id.upcomming_chkbx)
        )

        // This is a click listener, not a checked-change listener, so it fires only on a user tap.
        // changeAllBuyInCheckBox sets this box from code. With a checked-change listener instead,
        // unchecking micro would clear this box, and that would then deselect low, mid and high as
        // well.
        requireView().findViewById<CheckBox>(R.id.buyin_all_checkbox).setOnClickListener {
            // isChecked already holds the state after the tap. When checked, every member is
            // checked, and each member's own listener calls changeAllBuyInCheckBox, which ends
            // with this box and buyInAll both true.
            if (requireView().findViewById<CheckBox>(R.id.buyin_all_checkbox).isChecked) {
                selectAll(buyAllList)
            } else {
                deSelectAll(buyAllList)
            }
        }

        // Same pattern as buy-in, for the three max-player members.
        requireView().findViewById<CheckBox>(R.id.max_all_checkBox).setOnClickListener {
            if (requireView().findViewById<CheckBox>(R.id.max_all_checkBox).isChecked) {
                selectAll(maxAllList)
            } else {
                deSelectAll(maxAllList)
            }
        }

        requireView().findViewById<CheckBox>(R.id.speed_all_checkBox).setOnClickListener {
            if (requireView().findViewById<CheckBox>(R.id.speed_all_checkBox).isChecked) {
                selectAll(speedAllList)
            } else {
                deSelectAll(speedAllList)
            }
        }


        requireView().findViewById<CheckBox>(R.id.status_all_checkBox).setOnClickListener {
            if (requireView().findViewById<CheckBox>(R.id.status_all_checkBox).isChecked) {
                selectAll(statusAllList)
            } else {
                deSelectAll(statusAllList)
            }
        }

        requireView().findViewById<CheckBox>(R.id.variants_all_checkBox).setOnClickListener {
            if (requireView().findViewById<CheckBox>(R.id.variants_all_checkBox).isChecked) {
                selectAll(variantsAllList)
            } else {
                deSelectAll(variantsAllList)
            }
        }


        // Shows the buy-in group each time the view is created, with its header styled as
        // selected.
        enableContainers(
            container = requireView().findViewById(R.id.buyin_container),
            textView = requireView().findViewById(R.id.buyin)
        )

        // Each header opens its own container. Tapping the header that is already selected does
        // nothing, because enableText left it disabled and a disabled view does not deliver
        // clicks.
        requireView().findViewById<TextView>(R.id.buyin).setOnClickListener {
            enableContainers(
                container = requireView().findViewById(R.id.buyin_container),
                textView = requireView().findViewById(R.id.buyin)
            )
        }

        requireView().findViewById<TextView>(R.id.speed).setOnClickListener {
            enableContainers(
                container = requireView().findViewById(R.id.speed_containers),
                textView = requireView().findViewById(R.id.speed)
            )
        }

        requireView().findViewById<TextView>(R.id.variants).setOnClickListener {
            enableContainers(
                container = requireView().findViewById(R.id.variants_container),
                textView = requireView().findViewById(R.id.variants)
            )
        }

        requireView().findViewById<TextView>(R.id.status).setOnClickListener {
            enableContainers(
                container = requireView().findViewById(R.id.status_container),
                textView = requireView().findViewById(R.id.status)
            )
        }

        requireView().findViewById<TextView>(R.id.max_players).setOnClickListener {
            enableContainers(
                container = requireView().findViewById(R.id.max_containers),
                textView = requireView().findViewById(R.id.max_players)
            )
        }

        // Reset only changes the boxes; the member fields of the view model change on apply. The
        // checked-change listeners that the reset fires do update the group flags and the hide
        // toggles at once.
        requireView().findViewById<TextView>(R.id.reset_all).setOnClickListener {
            resetAll()
        }

        // Any change to a buy-in member, from the user or from code, recomputes the buy-in "all"
        // box. That keeps it in sync after selectAll, resetAll and setDefaultCheckboxValue, each
        // of which fires this listener when a box's state actually changes.
        requireView().findViewById<CheckBox>(R.id.micro_chkbx)
            .setOnCheckedChangeListener { _, _ -> changeAllBuyInCheckBox() }
        requireView().findViewById<CheckBox>(R.id.low_chkbx)
            .setOnCheckedChangeListener { _, _ -> changeAllBuyInCheckBox() }
        requireView().findViewById<CheckBox>(R.id.mid_chkbx)
            .setOnCheckedChangeListener { _, _ -> changeAllBuyInCheckBox() }
        requireView().findViewById<CheckBox>(R.id.high_chckbx)
            .setOnCheckedChangeListener { _, _ -> changeAllBuyInCheckBox() }

        requireView().findViewById<CheckBox>(R.id.normal_checkbox)
            .setOnCheckedChangeListener { _, _ -> changeAllSpeedCheckBox() }
        requireView().findViewById<CheckBox>(R.id.turbo_chkbx)
            .setOnCheckedChangeListener { _, _ -> changeAllSpeedCheckBox() }
        requireView().findViewById<CheckBox>(R.id.hyper_turbo_chbx)
            .setOnCheckedChangeListener { _, _ -> changeAllSpeedCheckBox() }
        requireView().findViewById<CheckBox>(R.id.slow_chbx)
            .setOnCheckedChangeListener { _, _ -> changeAllSpeedCheckBox() }

        requireView().findViewById<CheckBox>(R.id.re_entry_chkbx)
            .setOnCheckedChangeListener { _, _ -> changeAllVarientsCheckBox() }
        requireView().findViewById<CheckBox>(R.id.re_buy_addon_chlbox)
            .setOnCheckedChangeListener { _, _ -> changeAllVarientsCheckBox() }
        requireView().findViewById<CheckBox>(R.id.freeroll_chkbx)
            .setOnCheckedChangeListener { _, _ -> changeAllVarientsCheckBox() }
        requireView().findViewById<CheckBox>(R.id.variant_satelite_chkbx)
            .setOnCheckedChangeListener { _, _ -> changeAllVarientsCheckBox() }
        requireView().findViewById<CheckBox>(R.id.regular_chkbx)
            .setOnCheckedChangeListener { _, _ -> changeAllVarientsCheckBox() }
        requireView().findViewById<CheckBox>(R.id.re_buy_checkbox)
            .setOnCheckedChangeListener { _, _ -> changeAllVarientsCheckBox() }

        requireView().findViewById<CheckBox>(R.id.registerd_chkbx)
            .setOnCheckedChangeListener { _, _ -> changeAllStatusCheckBox() }
        requireView().findViewById<CheckBox>(R.id.registering_chlbox)
            .setOnCheckedChangeListener { _, _ -> changeAllStatusCheckBox() }
        requireView().findViewById<CheckBox>(R.id.running_chkbx)
            .setOnCheckedChangeListener { _, _ -> changeAllStatusCheckBox() }
        requireView().findViewById<CheckBox>(R.id.late_registration_chkbx)
            .setOnCheckedChangeListener { _, _ -> changeAllStatusCheckBox() }
        requireView().findViewById<CheckBox>(R.id.upcomming_chkbx)
            .setOnCheckedChangeListener { _, _ -> changeAllStatusCheckBox() }

        requireView().findViewById<CheckBox>(R.id.players9_chkbx)
            .setOnCheckedChangeListener { _, _ -> changeAllMaxPlayersCheckBox() }
        requireView().findViewById<CheckBox>(R.id.players6_chkbx)
            .setOnCheckedChangeListener { _, _ -> changeAllMaxPlayersCheckBox() }
        requireView().findViewById<CheckBox>(R.id.players2_chbx)
            .setOnCheckedChangeListener { _, _ -> changeAllMaxPlayersCheckBox() }

        // The two hide toggles skip the apply step. Their state is written to the view model on
        // every change, including changes made by resetAll and setDefaultCheckboxValue.
        requireView().findViewById<MaterialCheckBox>(R.id.completed_checkbox)
            .setOnCheckedChangeListener { _, isChecked -> viewModel.hideCompleted = isChecked }
        requireView().findViewById<MaterialCheckBox>(R.id.running_checkbox)
            .setOnCheckedChangeListener { _, isChecked -> viewModel.hideRunning = isChecked }

        requireView().findViewById<Button>(R.id.apply_button).setOnClickListener {
            // Runs before the copy loop and reads the "all" boxes and hide toggles straight from
            // the views, so it does not depend on anything the loop writes.
            checkFilterApplied()
            // Copies each member box into its view model field by id. The five "all" boxes and the
            // two hide toggles match no branch, because their flags are already kept current by
            // listeners.
            chekBoxList.forEach {
                when (it.id) {
                    R.id.running_chkbx -> viewModel.running = requireView().findViewById<CheckBox>(R.id.running_chkbx).isChecked
                    R.id.registerd_chkbx -> viewModel.registered = requireView().findViewById<CheckBox>(R.id.registerd_chkbx).isChecked
                    R.id.registering_chlbox -> viewModel.registering =
                        requireView().findViewById<CheckBox>(R.id.registering_chlbox).isChecked
                    R.id.late_registration_chkbx -> viewModel.lateRegistration =
                        requireView().findViewById<CheckBox>(R.id.late_registration_chkbx).isChecked
                    R.id.upcomming_chkbx -> viewModel.upcomming =
                        requireView().findViewById<CheckBox>(R.id.upcomming_chkbx).isChecked
                    R.id.micro_chkbx -> viewModel.micro = requireView().findViewById<CheckBox>(R.id.micro_chkbx).isChecked
                    R.id.low_chkbx -> viewModel.low = requireView().findViewById<CheckBox>(R.id.low_chkbx).isChecked
                    R.id.mid_chkbx -> viewModel.mid = requireView().findViewById<CheckBox>(R.id.mid_chkbx).isChecked
                    R.id.high_chckbx -> viewModel.high = requireView().findViewById<CheckBox>(R.id.high_chckbx).isChecked
                    R.id.normal_checkbox -> viewModel.normal = requireView().findViewById<CheckBox>(R.id.normal_checkbox).isChecked
                    R.id.hyper_turbo_chbx -> viewModel.hyperTurbo =
                        requireView().findViewById<CheckBox>(R.id.hyper_turbo_chbx).isChecked
                    R.id.turbo_chkbx -> viewModel.turbo = requireView().findViewById<CheckBox>(R.id.turbo_chkbx).isChecked
                    R.id.slow_chbx -> viewModel.slow = requireView().findViewById<CheckBox>(R.id.slow_chbx).isChecked
                    R.id.re_entry_chkbx -> viewModel.reEntry = requireView().findViewById<CheckBox>(R.id.re_entry_chkbx).isChecked
                    R.id.re_buy_addon_chlbox -> viewModel.rebuyAddOn =
                        requireView().findViewById<CheckBox>(R.id.re_buy_addon_chlbox).isChecked
                    R.id.freeroll_chkbx -> viewModel.freeRoll = requireView().findViewById<CheckBox>(R.id.freeroll_chkbx).isChecked
                    R.id.variant_satelite_chkbx -> viewModel.satelite =
                        requireView().findViewById<CheckBox>(R.id.variant_satelite_chkbx).isChecked
                    R.id.re_buy_checkbox -> viewModel.reBuy = requireView().findViewById<CheckBox>(R.id.re_buy_checkbox).isChecked
                    R.id.regular_chkbx -> viewModel.regular = requireView().findViewById<CheckBox>(R.id.regular_chkbx).isChecked
                    R.id.players9_chkbx -> viewModel.players9 =
                        requireView().findViewById<CheckBox>(R.id.players9_chkbx).isChecked
                    R.id.players6_chkbx -> viewModel.players6 =
                        requireView().findViewById<CheckBox>(R.id.players6_chkbx).isChecked
                    R.id.players2_chbx -> viewModel.players2 =
                        requireView().findViewById<CheckBox>(R.id.players2_chbx).isChecked
                }
            }
            // Called only after every member field has been copied, so whatever it reads from them
            // is the applied selection.
            viewModel.updateTournaments()
            // Logs the view model's filterSpeed, filterBuyIn, filterTournamentType and
            // filterStatus values as they stand after updateTournaments returns.
            PokerEvents.sendSelectedTournamentFilterApply(
                viewModel.filterSpeed,
                viewModel.filterBuyIn,
                viewModel.filterTournamentType,
                viewModel.filterStatus
            )
            dialog?.dismiss()
        }

        // Must stay after the listeners above. Restoring a member that differs from the state it
        // was inflated with fires its checked-change listener, which recomputes that group's "all"
        // box and view model flag.
        setDefaultCheckboxValue()
    }

    // A filter counts as applied unless every group is fully selected and nothing is hidden.
    private fun checkFilterApplied() {
        // Example: with all five "all" boxes checked and both hide toggles clear, the expression
        // is !(true && !false), which is false. Checking only hide running gives !(true && !true),
        // which is true.
        viewModel.isFilterApplied.value =
            !(requireView().findViewById<CheckBox>(R.id.buyin_all_checkbox).isChecked
                    && requireView().findViewById<CheckBox>(R.id.speed_all_checkBox).isChecked
                    && requireView().findViewById<CheckBox>(R.id.status_all_checkBox).isChecked
                    && requireView().findViewById<CheckBox>(R.id.variants_all_checkBox).isChecked
                    && requireView().findViewById<CheckBox>(R.id.max_all_checkBox).isChecked
                    && !(requireView().findViewById<CheckBox>(R.id.running_checkbox).isChecked
                    || requireView().findViewById<CheckBox>(R.id.completed_checkbox).isChecked))
    }

    /**
     * The "all" box is checked only when all six variant members are checked, and cleared
     * otherwise, with varientsAll set to match in both branches. Setting the box from code does
     * not fire its click listener, so members are left alone. For example, unchecking freeroll
     * clears the "all" box and varientsAll, while the other five stay checked.
     */
    private fun changeAllVarientsCheckBox() {
        if (requireView().findViewById<CheckBox>(R.id.re_entry_chkbx).isChecked &&
            requireView().findViewById<CheckBox>(R.id.re_buy_addon_chlbox).isChecked &&
            requireView().findViewById<CheckBox>(R.id.freeroll_chkbx).isChecked &&
            requireView().findViewById<CheckBox>(R.id.variant_satelite_chkbx).isChecked &&
            requireView().findViewById<CheckBox>(R.id.re_buy_checkbox).isChecked &&
            requireView().findViewById<CheckBox>(R.id.regular_chkbx).isChecked
        ) {
            requireView().findViewById<CheckBox>(R.id.variants_all_checkBox).isChecked = true
            viewModel.varientsAll = true
        } else {
            viewModel.varientsAll = false
            requireView().findViewById<CheckBox>(R.id.variants_all_checkBox).isChecked = false
        }

    }

    /**
     * Same rule for the four speed members: normal, turbo, hyper turbo and slow. speedAll changes
     * at once, not on apply.
     */
    private fun changeAllSpeedCheckBox() {
        if (requireView().findViewById<CheckBox>(R.id.normal_checkbox).isChecked &&
            requireView().findViewById<CheckBox>(R.id.turbo_chkbx).isChecked &&
            requireView().findViewById<CheckBox>(R.id.hyper_turbo_chbx).isChecked &&
            requireView().findViewById<CheckBox>(R.id.slow_chbx).isChecked
        ) {
            requireView().findViewById<CheckBox>(R.id.speed_all_checkBox).isChecked = true
            viewModel.speedAll = true
        } else {
            viewModel.speedAll = false
            requireView().findViewById<CheckBox>(R.id.speed_all_checkBox).isChecked = false
        }

    }

    /**
     * Same rule for the five status members. Hiding running or completed tournaments has no effect
     * on the status "all" box.
     */
    private fun changeAllStatusCheckBox() {
        if (requireView().findViewById<CheckBox>(R.id.registerd_chkbx).isChecked &&
            requireView().findViewById<CheckBox>(R.id.registering_chlbox).isChecked &&
            requireView().findViewById<CheckBox>(R.id.running_chkbx).isChecked &&
            requireView().findViewById<CheckBox>(R.id.late_registration_chkbx).isChecked &&
            requireView().findViewById<CheckBox>(R.id.upcomming_chkbx).isChecked
        ) {
            requireView().findViewById<CheckBox>(R.id.status_all_checkBox).isChecked = true
            viewModel.statusAll = true
        } else {
            viewModel.statusAll = false
            requireView().findViewById<CheckBox>(R.id.status_all_checkBox).isChecked = false
        }


    }

    /**
     * Same rule for the three max-player members, kept in maxAll.
     */
    private fun changeAllMaxPlayersCheckBox() {
        if (requireView().findViewById<CheckBox>(R.id.players9_chkbx).isChecked &&
            requireView().findViewById<CheckBox>(R.id.players6_chkbx).isChecked &&
            requireView().findViewById<CheckBox>(R.id.players2_chbx).isChecked
        ) {
            requireView().findViewById<CheckBox>(R.id.max_all_checkBox).isChecked = true
            viewModel.maxAll = true
        } else {
            viewModel.maxAll = false
            requireView().findViewById<CheckBox>(R.id.max_all_checkBox).isChecked = false
        }


    }

    /**
     * Same rule for the four buy-in members, kept in buyInAll.
     */
    private fun changeAllBuyInCheckBox() {
        if (requireView().findViewById<CheckBox>(R.id.micro_chkbx).isChecked &&
            requireView().findViewById<CheckBox>(R.id.low_chkbx).isChecked &&
            requireView().findViewById<CheckBox>(R.id.mid_chkbx).isChecked &&
            requireView().findViewById<CheckBox>(R.id.high_chckbx).isChecked
        ) {
            requireView().findViewById<CheckBox>(R.id.buyin_all_checkbox).isChecked = true
            viewModel.buyInAll = true
        } else {
            viewModel.buyInAll = false
            requireView().findViewById<CheckBox>(R.id.buyin_all_checkbox).isChecked = false
        }


    }

    /**
     * Compares by reference, so the argument must be one of the five views in keyTextViewLists.
     * Any other TextView would leave every header styled as unselected.
     */
    private fun enableKeyTextView(keyTextView: TextView) {
        keyTextViewLists.forEach {
            if (it == keyTextView) {
                enableText(it)
            } else {
                disableText(it)
            }
        }
    }

    /**
     * Marks the selected header. Setting isEnabled to false stops it taking taps, and it gets the
     * filter-list background color and the value text style.
     */
    private fun enableText(textView: TextView) {
        textView.isEnabled = false
        // If lobbyPopUp() or its commonPopUpBg is null, styling is skipped, but the enabled state
        // set above still changes.
        lobbyPopUp()?.commonPopUpBg?.also { popUpBg ->
            PopUpStyler.styleBackgroundColor(textView, popUpBg.filterListBgColor)
            PopUpStyler.styleText(textView, popUpBg.valueTextStyle)
        }
    }


    /**
     * Restores an unselected header: it is enabled again so it can be tapped, with the screen
     * background and the label text style.
     */
    private fun disableText(textView: TextView) {
        textView.isEnabled = true
        lobbyPopUp()?.commonPopUpBg?.also { popUpBg ->
            PopUpStyler.styleBackground(textView, popUpBg.screenBackground)
            PopUpStyler.styleText(textView, popUpBg.labelTextStyle)
        }
    }

    /**
     * Header styling runs first, then the containers are switched. Both rely on reference equality
     * with entries of keyTextViewLists and containersList.
     */
    private fun enableContainers(container: View, textView: TextView) {
        enableKeyTextView(textView)
        // GONE rather than INVISIBLE, so the hidden groups take no space in the sheet.
        containersList.forEach {
            if (it == container)
                it.visibility = View.VISIBLE
            else
                it.visibility = View.GONE
        }
    }

    // The hide toggles for running and completed tournaments are reset to off.
    private fun resetAll() {
        // Matches on each box's label text, not its id. Every box whose text equals "RUNNING" or
        // "COMPLETED" is unchecked, and all others, the five "all" boxes included, are checked.
        // The member listeners then leave each "all" box checked.
        chekBoxList.forEach {
            it.isChecked = it.text != "RUNNING" && it.text != "COMPLETED"
        }
    }

    /**
     * Each member whose state changes fires its checked-change listener, so the group's changeAll
     * method runs once per changed member and ends consistent with the list.
     */
    private fun selectAll(list: List<CheckBox>) {
        list.forEach { it.isChecked = true }
    }

    /**
     * Clearing the first checked member already drives the group's "all" box and flag to false;
     * the remaining members only repeat that.
     */
    private fun deSelectAll(list: List<CheckBox>) {
        list.forEach { it.isChecked = false }
    }

    /**
     * Pushes the view model's stored values into the views. The five "all" boxes come first in
     * chekBoxList, so each is restored from its flag and then recomputed from its members whenever
     * a restored member changes state.
     */
    private fun setDefaultCheckboxValue() {
        // Each branch looks its box up again by id, which yields the same view as box.
        for (box in chekBoxList) {
            when (box.id) {
                R.id.max_all_checkBox -> {
                    requireView().findViewById<CheckBox>(R.id.max_all_checkBox).isChecked =
                        viewModel.maxAll
                }
                R.id.players9_chkbx -> {
                    requireView().findViewById<CheckBox>(R.id.players9_chkbx).isChecked =
                        viewModel.players9
                }
                R.id.players6_chkbx -> {
                    requireView().findViewById<CheckBox>(R.id.players6_chkbx).isChecked =
                        viewModel.players6
                }
                R.id.players2_chbx -> {
                    requireView().findViewById<CheckBox>(R.id.players2_chbx).isChecked =
                        viewModel.players2
                }
                R.id.buyin_all_checkbox -> {
                    requireView().findViewById<CheckBox>(R.id.buyin_all_checkbox).isChecked =
                        viewModel.buyInAll
                }
                R.id.micro_chkbx -> {
                    requireView().findViewById<CheckBox>(R.id.micro_chkbx).isChecked =
                        viewModel.micro
                }
                R.id.low_chkbx -> {
                    requireView().findViewById<CheckBox>(R.id.low_chkbx).isChecked =
                        viewModel.low
                }
                R.id.mid_chkbx -> {
                    requireView().findViewById<CheckBox>(R.id.mid_chkbx).isChecked =
                        viewModel.mid
                }
                R.id.high_chckbx -> {
                    requireView().findViewById<CheckBox>(R.id.high_chckbx).isChecked =
                        viewModel.high
                }
                R.id.speed_all_checkBox -> {
                    requireView().findViewById<CheckBox>(R.id.speed_all_checkBox).isChecked =
                        viewModel.speedAll
                }
                R.id.normal_checkbox -> {
                    requireView().findViewById<CheckBox>(R.id.normal_checkbox).isChecked =
                        viewModel.normal
                }
                R.id.hyper_turbo_chbx -> {
                    requireView().findViewById<CheckBox>(R.id.hyper_turbo_chbx).isChecked =
                        viewModel.hyperTurbo
                }
                R.id.slow_chbx -> {
                    requireView().findViewById<CheckBox>(R.id.slow_chbx).isChecked =
                        viewModel.slow
                }
                R.id.turbo_chkbx -> {
                    requireView().findViewById<CheckBox>(R.id.turbo_chkbx).isChecked =
                        viewModel.turbo
                }
                R.id.variants_all_checkBox -> {
                    requireView().findViewById<CheckBox>(R.id.variants_all_checkBox).isChecked =
                        viewModel.varientsAll
                }
                R.id.re_entry_chkbx -> {
                    requireView().findViewById<CheckBox>(R.id.re_entry_chkbx).isChecked =
                        viewModel.reEntry
                }
                R.id.re_buy_addon_chlbox -> {
                    requireView().findViewById<CheckBox>(R.id.re_buy_addon_chlbox).isChecked =
                        viewModel.rebuyAddOn
                }
                R.id.freeroll_chkbx -> {
                    requireView().findViewById<CheckBox>(R.id.freeroll_chkbx).isChecked =
                        viewModel.freeRoll
                }
                R.id.variant_satelite_chkbx -> {
                    requireView().findViewById<CheckBox>(R.id.variant_satelite_chkbx).isChecked =
                        viewModel.satelite
                }
                R.id.regular_chkbx -> {
                    requireView().findViewById<CheckBox>(R.id.regular_chkbx).isChecked =
                        viewModel.regular
                }
                R.id.re_buy_checkbox -> {
                    requireView().findViewById<CheckBox>(R.id.re_buy_checkbox).isChecked =
                        viewModel.reBuy
                }
                R.id.status_all_checkBox -> {
                    requireView().findViewById<CheckBox>(R.id.status_all_checkBox).isChecked =
                        viewModel.statusAll
                }
                R.id.registerd_chkbx -> {
                    requireView().findViewById<CheckBox>(R.id.registerd_chkbx).isChecked =
                        viewModel.registered
                }
                R.id.registering_chlbox -> {
                    requireView().findViewById<CheckBox>(R.id.registering_chlbox).isChecked =
                        viewModel.registering
                }
                R.id.running_chkbx -> {
                    requireView().findViewById<CheckBox>(R.id.running_chkbx).isChecked =
                        viewModel.running
                }
                R.id.late_registration_chkbx -> {
                    requireView().findViewById<CheckBox>(R.id.late_registration_chkbx).isChecked =
                        viewModel.lateRegistration
                }
                R.id.upcomming_chkbx -> {
                    requireView().findViewById<CheckBox>(R.id.upcomming_chkbx).isChecked =
                        viewModel.upcomming
                }
                // When the stored value differs from the inflated state, the hide listener fires
                // and writes that same value back to hideCompleted, and likewise to hideRunning
                // below.
                R.id.completed_checkbox -> {
                    requireView().findViewById<MaterialCheckBox>(R.id.completed_checkbox).isChecked =
                        viewModel.hideCompleted
                }
                R.id.running_checkbox -> {
                    requireView().findViewById<MaterialCheckBox>(R.id.running_checkbox).isChecked =
                        viewModel.hideRunning
                }
            }
        }
    }
}
