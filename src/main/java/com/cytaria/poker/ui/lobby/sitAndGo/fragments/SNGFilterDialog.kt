/*
 * Presents a bottom-sheet filter for sit-and-go tournaments and moves its choices between the
 * checkboxes and an activity-scoped SNGViewModel. onViewCreated finds the views, wires the
 * listeners and then seeds every checkbox from the view model, so each new dialog opens with the
 * stored selection. Each group's "all" box and its four boxes (buy-in or speed) keep each other in
 * step through click and checked-change listeners. Buy-in and speed values reach the view model
 * only when Apply is pressed, which also refreshes tournaments, sends an analytics event and
 * dismisses. The two status flags and the two "all" flags are written to the view model as soon as
 * they change.
 */
package com.cytaria.poker.ui.lobby.sitAndGo.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.CheckBox
import android.widget.CompoundButton
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.android.material.checkbox.MaterialCheckBox
import com.cytaria.poker.R
import com.cytaria.poker.analytics.event.PokerEvents
import com.cytaria.poker.databinding.PkrSngFilterLayoutBinding
import com.cytaria.poker.styles.helpers.PopUpStyler
import com.cytaria.poker.ui.extensions.lobbyImages
import com.cytaria.poker.ui.extensions.lobbyPopUp
import com.cytaria.poker.ui.lobby.sitAndGo.viewmodel.SNGViewModel

/**
 * Every view lookup goes through requireView(), so these methods may only run between
 * onViewCreated and onDestroyView.
 */
class SNGFilterDialog : BottomSheetDialogFragment() {
    /**
     * Buy-in and speed panels; after onViewCreated, enableContainers leaves exactly one of them
     * visible.
     */
    private lateinit var containersList: List<View>
    /**
     * Five tab labels; enableKeyTextView styles one as selected and the rest as unselected,
     * although only buyin and speed get click listeners in this class.
     */
    private lateinit var keyTextViewLists: List<TextView>

    /**
     * All twelve checkboxes, walked by the Apply loop, setDefaultCheckboxValue and resetAll.
     */
    private lateinit var chekBoxList: List<CheckBox>
    /**
     * Assigned in onViewCreated from the activity's ViewModelProvider, so its filter state
     * outlives this dialog and is shared with other users of the same activity.
     */
    lateinit var viewModel : SNGViewModel
    /**
     * The four buy-in boxes that the buy-in "all" box checks or unchecks together; speedAllList
     * below does the same for speed.
     */
    private lateinit var buyAllList : List<CheckBox>
    private lateinit var speedAllList: List<CheckBox>


    private fun selectAll(list: List<CheckBox>) {
        list.forEach {
            it.isChecked = true
        }
    }

    private fun deSelectAll(list: List<CheckBox>) {
        list.forEach {
            it.isChecked = false
        }
    }

    /**
     * Supplies the transparent sheet style used for the dialog window.
     */
    override fun getTheme(): Int = R.style.P52AppTransparentSheetTheme

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The binding variables commonPopUpBg and pokerHeaderClose come from lobbyPopUp() and
        // lobbyImages() and are bound as null when those return null.
        val binding = DataBindingUtil.inflate<PkrSngFilterLayoutBinding>(inflater, R.layout.pkr_sng_filter_layout, container, false).apply {
            this.commonPopUpBg = lobbyPopUp()?.commonPopUpBg
            pokerHeaderClose = lobbyImages()?.poker_header_close
        }
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Scoped to the activity rather than the fragment, so the values seeded below are those
        // stored by earlier dialogs.
        viewModel = ViewModelProvider(requireActivity())[SNGViewModel::class.java]
        // Back presses and outside touches no longer cancel the dialog; it closes through the
        // close icon or Apply.
        dialog?.setCancelable(false)
        // Closing here keeps buy-in and speed edits out of the view model, while status and "all"
        // changes made meanwhile are already written.
        requireView().findViewById<ImageView>(R.id.close).setOnClickListener {
            dialog?.dismiss()
        }

        keyTextViewLists = listOf(
            requireView().findViewById(R.id.buyin),
            requireView().findViewById(R.id.speed),
            requireView().findViewById(R.id.variants),
            requireView().findViewById(R.id.status),
            requireView().findViewById(R.id.max_players)
        )

        containersList = listOf(
            requireView().findViewById<ConstraintLayout>(R.id.buyin_container),
            requireView().findViewById<ConstraintLayout>(R.id.speed_containers)
        )

        chekBoxList = listOf(
            requireView().findViewById(R.id.buyin_all_checkbox),
            requireView().findViewById(R.id.speed_all_checkBox),
            requireView().findViewById(R.id.micro_chkbx),
            requireView().findViewById(R.id.mid_chkbx),
            requireView().findViewById(R.id.low_chkbx),
            requireView().findViewById(R.id.high_chckbx),
            requireView().findViewById(R.id.normal_checkbox),
            requireView().findViewById(R.id.turbo_chkbx),
            requireView().findViewById(R.id.hyper_turbo_chbx),
            requireView().findViewById(R.id.slow_chbx),
            requireView().findViewById<MaterialCheckBox>(R.id.running_checkbox),
            requireView().findViewById<MaterialCheckBox>(R.id.completed_checkbox)
        )

        buyAllList = listOf(
            requireView().findViewById(R.id.micro_chkbx),
            requireView().findViewById(R.id.low_chkbx),
            requireView().findViewById(R.id.mid_chkbx),
            requireView().findViewById(R.id.high_chckbx)
        )

        speedAllList = listOf(
            requireView().findViewById(R.id.normal_checkbox),
            requireView().findViewById(R.id.turbo_chkbx),
            requireView().findViewById(R.id.hyper_turbo_chbx),
            requireView().findViewById(R.id.slow_chbx)
        )


        // A click listener rather than a checked-change listener, so it reacts only to the user
        // and not to changeAllBuyInCheckBox setting this box in code. Example with all four
        // unchecked: selectAll checks micro, whose listener sees low still unchecked and clears
        // this box again; only once high is checked do all four pass and the box ends checked.
        requireView().findViewById<CheckBox>(R.id.buyin_all_checkbox).setOnClickListener {
            if (requireView().findViewById<CheckBox>(R.id.buyin_all_checkbox).isChecked) {
                selectAll(buyAllList)
            } else {
                deSelectAll(buyAllList)
            }
        }
        // Same pattern for the speed "all" box and its four boxes.
        requireView().findViewById<CheckBox>(R.id.speed_all_checkBox).setOnClickListener {
            if (requireView().findViewById<CheckBox>(R.id.speed_all_checkBox).isChecked) {
                selectAll(speedAllList)
            } else {
                deSelectAll(speedAllList)
            }
        }

        // The dialog opens on the buy-in panel and tab each time its view is created.
        enableContainers(requireView().findViewById<ConstraintLayout>(R.id.buyin_container) ,requireView().findViewById<TextView>(R.id.buyin))
        requireView().findViewById<TextView>(R.id.buyin).setOnClickListener {
            enableContainers(requireView().findViewById<ConstraintLayout>(R.id.buyin_container) ,requireView().findViewById<TextView>(R.id.buyin))
        }
        requireView().findViewById<TextView>(R.id.speed).setOnClickListener {
            enableContainers(requireView().findViewById<ConstraintLayout>(R.id.speed_containers) ,requireView().findViewById<TextView>(R.id.speed))
        }
        requireView().findViewById<TextView>(R.id.reset_all).setOnClickListener {
            resetAll()
        }
        // Each buy-in box recomputes the "all" box and viewModel.butInAll whenever its checked
        // state changes, whether by the user, selectAll, resetAll or setDefaultCheckboxValue.
        requireView().findViewById<CheckBox>(R.id.micro_chkbx).setOnCheckedChangeListener { _, _ ->
            changeAllBuyInCheckBox()
        }
        requireView().findViewById<CheckBox>(R.id.low_chkbx).setOnCheckedChangeListener { _, _ ->
            changeAllBuyInCheckBox()
        }
        requireView().findViewById<CheckBox>(R.id.mid_chkbx).setOnCheckedChangeListener { _, _ ->
            changeAllBuyInCheckBox()
        }
        requireView().findViewById<CheckBox>(R.id.high_chckbx).setOnCheckedChangeListener { _, _ ->
            changeAllBuyInCheckBox()
        }

        // Speed boxes do the same for the speed "all" box and viewModel.speedAll.
        requireView().findViewById<CheckBox>(R.id.normal_checkbox).setOnCheckedChangeListener { _, _ ->
            changeAllSpeedCheckBox()
        }
        requireView().findViewById<CheckBox>(R.id.turbo_chkbx).setOnCheckedChangeListener { _, _ ->
            changeAllSpeedCheckBox()
        }

        requireView().findViewById<CheckBox>(R.id.hyper_turbo_chbx).setOnCheckedChangeListener { _, _ ->
            changeAllSpeedCheckBox()
        }

        requireView().findViewById<CheckBox>(R.id.slow_chbx).setOnCheckedChangeListener { _, _ ->
            changeAllSpeedCheckBox()
        }

        // Written straight to the view model on every change rather than on Apply.
        requireView().findViewById<MaterialCheckBox>(R.id.completed_checkbox).setOnCheckedChangeListener { v: CompoundButton, isChecked: Boolean ->
            viewModel.hideCompleted = isChecked
        }


        requireView().findViewById<MaterialCheckBox>(R.id.running_checkbox).setOnCheckedChangeListener { v: CompoundButton, isChecked: Boolean ->
            viewModel.hideRunning = isChecked
        }

        requireView().findViewById<Button>(R.id.apply_button).setOnClickListener {
            // Runs before the copy loop but reads only checkbox states, so its result does not
            // depend on the loop.
            checkFilterApplied()
            // Matches each box by id; the two "all" boxes and the two status boxes hit no branch,
            // since their view-model values are kept current by their listeners.
            chekBoxList.forEach {
                when(it.id) {
                    requireView().findViewById<CheckBox>(R.id.micro_chkbx).id -> viewModel.micro = requireView().findViewById<CheckBox>(R.id.micro_chkbx).isChecked
                    requireView().findViewById<CheckBox>(R.id.low_chkbx).id -> viewModel.low = requireView().findViewById<CheckBox>(R.id.low_chkbx).isChecked
                    requireView().findViewById<CheckBox>(R.id.mid_chkbx).id -> viewModel.mid = requireView().findViewById<CheckBox>(R.id.mid_chkbx).isChecked
                    requireView().findViewById<CheckBox>(R.id.high_chckbx).id -> viewModel.high = requireView().findViewById<CheckBox>(R.id.high_chckbx).isChecked

                    requireView().findViewById<CheckBox>(R.id.normal_checkbox).id -> viewModel.normal = requireView().findViewById<CheckBox>(R.id.normal_checkbox).isChecked
                    requireView().findViewById<CheckBox>(R.id.hyper_turbo_chbx).id -> viewModel.hyperTurbo = requireView().findViewById<CheckBox>(R.id.hyper_turbo_chbx).isChecked
                    requireView().findViewById<CheckBox>(R.id.turbo_chkbx).id -> viewModel.turbo = requireView().findViewById<CheckBox>(R.id.turbo_chkbx).isChecked
                    requireView().findViewById<CheckBox>(R.id.slow_chbx).id -> viewModel.slow = requireView().findViewById<CheckBox>(R.id.slow_chbx).isChecked
                }
            }
            // Tournaments are refreshed and the analytics event is built from the view model only
            // after the copy, so both reflect the new selection.
            viewModel.updateTournaments()
            PokerEvents.sendSelectedTournamentFilterApply(viewModel.getFilterSpeed(), viewModel.filterBuyIn, viewModel.getFilterTournamentType(), viewModel.filterStatus)
            dialog?.dismiss()
        }
        setDefaultCheckboxValue()
    }

    /**
     * The "all" box and butInAll become true only when all four buy-in boxes are checked. Setting
     * the "all" box here does not re-run selectAll or deSelectAll, because those hang on its click
     * listener.
     */
    private fun changeAllBuyInCheckBox() {
        if(requireView().findViewById<CheckBox>(R.id.micro_chkbx).isChecked
            && requireView().findViewById<CheckBox>(R.id.low_chkbx).isChecked
            && requireView().findViewById<CheckBox>(R.id.mid_chkbx).isChecked
            && requireView().findViewById<CheckBox>(R.id.high_chckbx).isChecked) {
            requireView().findViewById<CheckBox>(R.id.buyin_all_checkbox).isChecked = true
            viewModel.butInAll = true
        } else {
            viewModel.butInAll = false
            requireView().findViewById<CheckBox>(R.id.buyin_all_checkbox).isChecked = false
        }
    }
    /**
     * Speed counterpart of changeAllBuyInCheckBox, writing speedAll.
     */
    private fun changeAllSpeedCheckBox() {
        if(requireView().findViewById<CheckBox>(R.id.normal_checkbox).isChecked
            && requireView().findViewById<CheckBox>(R.id.turbo_chkbx).isChecked
            && requireView().findViewById<CheckBox>(R.id.hyper_turbo_chbx).isChecked
            && requireView().findViewById<CheckBox>(R.id.slow_chbx).isChecked) {
            requireView().findViewById<CheckBox>(R.id.speed_all_checkBox).isChecked = true
            viewModel.speedAll = true
        } else {
            viewModel.speedAll = false
            requireView().findViewById<CheckBox>(R.id.speed_all_checkBox).isChecked = false
        }
    }

    // A filter counts as applied unless every buy-in and speed is selected and no status is hidden.
    private fun checkFilterApplied() {
        // Relies on each "all" box mirroring its four boxes. Example: unchecking only turbo clears
        // speed_all_checkBox, so isFilterApplied becomes true even with no status hidden.
        viewModel.isFilterApplied.value = !requireView().findViewById<CheckBox>(R.id.buyin_all_checkbox).isChecked
                || !requireView().findViewById<CheckBox>(R.id.speed_all_checkBox).isChecked
                || requireView().findViewById<MaterialCheckBox>(R.id.running_checkbox).isChecked
                || requireView().findViewById<MaterialCheckBox>(R.id.completed_checkbox).isChecked
    }

    /**
     * Called last in onViewCreated, after all listeners exist, so restoring a box fires its
     * listener when its state changes. If any of micro, low, mid or high changes,
     * changeAllBuyInCheckBox overwrites the "all" value restored earlier in this loop, and the
     * "all" box then matches its four boxes rather than the stored butInAll; speed works the same
     * way. Restored status boxes write their own values back unchanged.
     */
    private fun setDefaultCheckboxValue() {
        chekBoxList.forEach {
            when(it.id) {
                requireView().findViewById<CheckBox>(R.id.buyin_all_checkbox).id -> requireView().findViewById<CheckBox>(R.id.buyin_all_checkbox).isChecked = viewModel.butInAll
                requireView().findViewById<CheckBox>(R.id.micro_chkbx).id -> requireView().findViewById<CheckBox>(R.id.micro_chkbx).isChecked = viewModel.micro
                requireView().findViewById<CheckBox>(R.id.low_chkbx).id -> requireView().findViewById<CheckBox>(R.id.low_chkbx).isChecked = viewModel.low
                requireView().findViewById<CheckBox>(R.id.mid_chkbx).id -> requireView().findViewById<CheckBox>(R.id.mid_chkbx).isChecked = viewModel.mid
                requireView().findViewById<CheckBox>(R.id.high_chckbx).id -> requireView().findViewById<CheckBox>(R.id.high_chckbx).isChecked = viewModel.high

                requireView().findViewById<CheckBox>(R.id.speed_all_checkBox).id -> requireView().findViewById<CheckBox>(R.id.speed_all_checkBox).isChecked = viewModel.speedAll
                requireView().findViewById<CheckBox>(R.id.normal_checkbox).id -> requireView().findViewById<CheckBox>(R.id.normal_checkbox).isChecked = viewModel.normal
                requireView().findViewById<CheckBox>(R.id.hyper_turbo_chbx).id -> requireView().findViewById<CheckBox>(R.id.hyper_turbo_chbx).isChecked = viewModel.hyperTurbo
                requireView().findViewById<CheckBox>(R.id.slow_chbx).id -> requireView().findViewById<CheckBox>(R.id.slow_chbx).isChecked = viewModel.slow
                requireView().findViewById<CheckBox>(R.id.turbo_chkbx).id -> requireView().findViewById<CheckBox>(R.id.turbo_chkbx).isChecked = viewModel.turbo

                requireView().findViewById<MaterialCheckBox>(R.id.completed_checkbox).id -> requireView().findViewById<MaterialCheckBox>(R.id.completed_checkbox).isChecked = viewModel.hideCompleted
                requireView().findViewById<MaterialCheckBox>(R.id.running_checkbox).id -> requireView().findViewById<MaterialCheckBox>(R.id.running_checkbox).isChecked = viewModel.hideRunning
            }
        }
    }


    /**
     * Checks every box except those whose label reads exactly "RUNNING" or "COMPLETED", which are
     * unchecked, so a reset means all buy-ins, all speeds and no hidden status. The status
     * listeners write the hide flags at once, while buy-in and speed values still wait for Apply.
     */
    private fun resetAll() {
        chekBoxList.forEach {
            it.isChecked = it.text != "RUNNING" && it.text!= "COMPLETED"
        }
    }

    /**
     * Highlights the tab, then shows the given panel and sets every other listed panel to GONE; a
     * container not in containersList leaves all listed panels hidden.
     */
    private fun enableContainers(container: View, keyTextView: TextView) {
        enableKeyTextView(keyTextView)
        containersList.forEach {
            if(it==container) it.visibility = View.VISIBLE else it.visibility = View.GONE
        }
    }

    /**
     * Compares by reference, so keyView must be one of the views collected in keyTextViewLists to
     * be styled as selected.
     */
    private fun enableKeyTextView(keyView : TextView) {
        keyTextViewLists.forEach {
            if(it == keyView) {
                enableText(it)
            }
            else {
                disableText(it)
            }
        }
    }
    /**
     * Marks the selected tab: isEnabled becomes false, so tapping it again does not fire its click
     * listener, and it gets the filter-list background and value text style. Styling is skipped
     * when lobbyPopUp() or its commonPopUpBg is null.
     */
    private fun enableText(textView: TextView) {
        with(textView) {
            isEnabled = false
            lobbyPopUp()?.commonPopUpBg?.run {
                PopUpStyler.applyBackgroundColor(this@with, filterListBgColor)
                PopUpStyler.applyTextStyle(this@with, valueTextStyle)
            }
        }
    }

    /**
     * Returns an unselected tab to a clickable state with the screen background and label text
     * style, again only when that style source is non-null.
     */
    private fun disableText(textView: TextView) {
        with(textView) {
            isEnabled = true
            lobbyPopUp()?.commonPopUpBg?.run {
                PopUpStyler.applyBackground(this@with, screenBackground)
                PopUpStyler.applyTextStyle(this@with, labelTextStyle)
            }
        }
    }
}
