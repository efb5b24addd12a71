/*
 * Shows the cash-game lobby filter dialog, which keeps its check boxes in step with a
 * `CashGameViewModel` shared across the activity. When the view is created, it loads each box from
 * the view model's stored flags and wires three groups (stakes, max players, table type), each
 * with an "all" box. Clicking an "all" box toggles every box in its group, and toggling any box in
 * the group recomputes that "all" box. Three label views act as tabs that switch which group's
 * container is visible. Apply writes every box back to the view model, refreshes the room list,
 * logs an analytics event and dismisses the dialog.
 */
package com.cytaria.poker.ui.lobby.cashgame.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider

import com.google.android.material.checkbox.MaterialCheckBox
import com.cytaria.poker.R
import com.cytaria.poker.analytics.event.PokerEvents
import com.cytaria.poker.databinding.PkrCashLobbyFilterLayoutBinding
import com.cytaria.poker.styling.views.PopUpStyler
import com.cytaria.poker.ui.base.BaseDialogFragment
import com.cytaria.poker.ui.extensions.lobbyImages
import com.cytaria.poker.ui.extensions.lobbyPopUp
import com.cytaria.poker.ui.lobby.cashgame.viewmodel.CashGameViewModel

/**
 * The dialog cannot be cancelled, so it closes only through the close icon or the apply button;
 * only apply writes the individual filter flags back.
 */
class CashLobbyFilterDialog : BaseDialogFragment() {

    /**
     * Filled from the activity's `ViewModelProvider` in `onViewCreated`, so every filter screen in
     * the same activity reads and writes the same state; touching it before then throws
     * `UninitializedPropertyAccessException`.
     */
    lateinit var viewModel: CashGameViewModel

    /**
     * All fourteen filter boxes, the "all" boxes included, in the order that
     * `setDefaultCheckboxValue`, apply and `resetAll` walk through them.
     */
    private lateinit var chekBoxList: List<CheckBox>

    /**
     * The five individual stakes boxes that the stakes "all" box selects or clears.
     */
    private lateinit var stakesAllList: List<CheckBox>

    /**
     * The three max-player boxes (9, 6 and 2) driven by the max-players "all" box.
     */
    private lateinit var maxAllList: List<CheckBox>

    /**
     * The two table-type boxes driven by the table-type "all" box.
     */
    private lateinit var tableTypeAllList: List<CheckBox>

    /**
     * The three tab labels that `selectKeyText` styles as selected or unselected; it matches them
     * by identity, so their order does not have to follow `allcontainers`.
     */
    private lateinit var allKeyList: List<TextView>


    /**
     * The group containers that `selectKeyText` shows one at a time.
     */
    private lateinit var allcontainers: List<View>


    /**
     * Runs from the change listener of each stakes box, so the "all" box always reflects the five
     * boxes' current states; for example, clearing only `checkbox_mid` gives false.
     */
    private fun changeAllStackCheckBox() {
        val all = requireView().findViewById<CheckBox>(R.id.checkbox_nano).isChecked  &&
                requireView().findViewById<CheckBox>(R.id.checkbox_micro).isChecked &&
                requireView().findViewById<CheckBox>(R.id.checkbox_low).isChecked &&
                requireView().findViewById<CheckBox>(R.id.checkbox_mid).isChecked &&
                requireView().findViewById<CheckBox>(R.id.checkbox_high).isChecked
        // Unlike the individual flags, which reach the view model only on apply, the "all" flag is
        // written here as soon as any box in the group changes, even if the dialog is then closed
        // without applying.
        viewModel.setStackFilterAll(all)
        // Setting the box in code does not fire its click listener, so this cannot loop back into
        // `selectAllStakes` or `deselectAllStakes`.
        requireView().findViewById<CheckBox>(R.id.stakes_all_checkbox).isChecked = all
    }

    /**
     * Same rule as the stakes group: the "all" state is true only when the 9, 6 and 2 player boxes
     * are all checked.
     */
    private fun changeAllMaxPlayerCheckBox() {
        val all = requireView().findViewById<CheckBox>(R.id.checkbox_9_Player).isChecked &&
                requireView().findViewById<CheckBox>(R.id.checkbox_6_Player).isChecked &&
                requireView().findViewById<CheckBox>(R.id.checkbox_2_Player).isChecked
        viewModel.setPlayerFilterAll(all)
        requireView().findViewById<CheckBox>(R.id.max_all_checkBox).isChecked = all
    }

    /**
     * Same rule for table type: the "all" state needs both the `rit_chckbx` and `evc_chckbx` boxes
     * checked.
     */
    private fun changeAllTableTypeCheckBox() {
        val all = requireView().findViewById<CheckBox>(R.id.rit_chckbx).isChecked &&
                requireView().findViewById<CheckBox>(R.id.evc_chckbx).isChecked
        viewModel.setTableTypeFilterAll(all)
        requireView().findViewById<CheckBox>(R.id.tableType_all_checkBox).isChecked = all
    }

    /**
     * Runs after the listeners are attached, so each individual box whose state changes here also
     * fires its group's `changeAll…` method, and that rewrites the group's "all" box and flag from
     * the boxes loaded so far.
     */
    private fun setDefaultCheckboxValue() {
        // The list's order puts the max-players and stakes "all" boxes before their individual
        // boxes, so those individual boxes load after their "all" box and can overwrite the stored
        // "all" value through their listeners.
        chekBoxList.forEach {
            when (it.id) {
                // Each branch compares the looped box's id with the id of the view found for one
                // resource id, so only the branch for that box runs; an id with no branch is
                // skipped.
                requireView().findViewById<CheckBox>(R.id.stakes_all_checkbox).id -> {
                    requireView().findViewById<CheckBox>(R.id.stakes_all_checkbox).isChecked =
                        viewModel.getStackFilterAll()
                }
                requireView().findViewById<CheckBox>(R.id.checkbox_nano).id -> {
                    requireView().findViewById<CheckBox>(R.id.checkbox_nano).isChecked =
                        viewModel.getStackFilterNano()
                }
                requireView().findViewById<CheckBox>(R.id.checkbox_micro).id -> {
                    requireView().findViewById<CheckBox>(R.id.checkbox_micro).isChecked =
                        viewModel.getStackFilterMicro()
                }
                requireView().findViewById<CheckBox>(R.id.checkbox_low).id -> {
                    requireView().findViewById<CheckBox>(R.id.checkbox_low).isChecked =
                        viewModel.getStackFilterLow()
                }
                requireView().findViewById<CheckBox>(R.id.checkbox_mid).id -> {
                    requireView().findViewById<CheckBox>(R.id.checkbox_mid).isChecked =
                        viewModel.getStackFilterMid()
                }
                requireView().findViewById<CheckBox>(R.id.checkbox_high).id -> {
                    requireView().findViewById<CheckBox>(R.id.checkbox_high).isChecked =
                        viewModel.getStackFilterHigh()
                }

                requireView().findViewById<CheckBox>(R.id.max_all_checkBox).id -> {
                    requireView().findViewById<CheckBox>(R.id.max_all_checkBox).isChecked =
                        viewModel.getPlayerFilterAll()
                }
                requireView().findViewById<CheckBox>(R.id.checkbox_9_Player).id -> {
                    requireView().findViewById<CheckBox>(R.id.checkbox_9_Player).isChecked =
                        viewModel.getPlayer9Filter()
                }
                requireView().findViewById<CheckBox>(R.id.checkbox_6_Player).id -> {
                    requireView().findViewById<CheckBox>(R.id.checkbox_6_Player).isChecked =
                        viewModel.getPlayer6Filter()
                }
                requireView().findViewById<CheckBox>(R.id.checkbox_2_Player).id -> {
                    requireView().findViewById<CheckBox>(R.id.checkbox_2_Player).isChecked =
                        viewModel.getPlayer2Filter()
                }

                requireView().findViewById<CheckBox>(R.id.tableType_all_checkBox).id -> {
                    requireView().findViewById<CheckBox>(R.id.tableType_all_checkBox).isChecked =
                        viewModel.getTableTypeFilterAll()
                }
                requireView().findViewById<CheckBox>(R.id.rit_chckbx).id -> {
                    requireView().findViewById<CheckBox>(R.id.rit_chckbx).isChecked =
                        viewModel.getRitFilter()
                }

                requireView().findViewById<CheckBox>(R.id.evc_chckbx).id -> {
                    requireView().findViewById<CheckBox>(R.id.evc_chckbx).isChecked =
                        viewModel.getEvcFilter()
                }

                // The empty-table box belongs to no group, so it has no "all" box and no change
                // listener.
                requireView().findViewById<MaterialCheckBox>(R.id.empty_table_checkbox).id -> {
                    requireView().findViewById<MaterialCheckBox>(R.id.empty_table_checkbox).isChecked =
                        viewModel.getEmptyTableFilter()
                }

            }
        }
    }

    /**
     * Only builds the layout; all lookups and listeners are set up in `onViewCreated`, once
     * `requireView()` can return this view.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // `attachToRoot` is false because the dialog fragment attaches the returned root itself.
        val bindData = DataBindingUtil.inflate<PkrCashLobbyFilterLayoutBinding>(
            inflater,
            R.layout.pkr_cash_lobby_filter_layout,
            container,
            false
        )
        // Either binding variable may be null if `lobbyPopUp()` or `lobbyImages()` returns null;
        // the layout then binds null.
        bindData.apply {
            commonPopUpBg = lobbyPopUp()?.commonPopUpBg
            pokerHeaderClose = lobbyImages()?.poker_header_close
        }
        return bindData.root
    }

    /**
     * Only calls the superclass; the listeners set in `onViewCreated` belong to views that are
     * dropped along with this view.
     */
    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Order matters: the view model and lists must exist before the listeners can run, and the
     * defaults are loaded last so that the listeners already react to them.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Scoped to the activity, so the stored filters outlive this dialog and reach whatever
        // else in the activity reads the same view model.
        viewModel = ViewModelProvider(
            requireActivity()
        ).get(CashGameViewModel::class.java)

        chekBoxList = listOf(
            requireView().findViewById(R.id.max_all_checkBox),
            requireView().findViewById(R.id.stakes_all_checkbox),
            requireView().findViewById(R.id.checkbox_nano),
            requireView().findViewById(R.id.checkbox_micro),
            requireView().findViewById(R.id.checkbox_mid),
            requireView().findViewById(R.id.checkbox_low),
            requireView().findViewById(R.id.checkbox_high),
            requireView().findViewById(R.id.checkbox_9_Player),
            requireView().findViewById(R.id.checkbox_6_Player),
            requireView().findViewById(R.id.checkbox_2_Player),
            requireView().findViewById(R.id.empty_table_checkbox),
            requireView().findViewById(R.id.tableType_all_checkBox),
            requireView().findViewById(R.id.rit_chckbx),
            requireView().findViewById(R.id.evc_chckbx)
        )

        stakesAllList = listOf(
            requireView().findViewById(R.id.checkbox_nano),
            requireView().findViewById(R.id.checkbox_micro),
            requireView().findViewById(R.id.checkbox_low),
            requireView().findViewById(R.id.checkbox_mid),
            requireView().findViewById(R.id.checkbox_high)
        )

        maxAllList = listOf(
            requireView().findViewById(R.id.checkbox_9_Player),
            requireView().findViewById(R.id.checkbox_6_Player),
            requireView().findViewById(R.id.checkbox_2_Player)
        )


        tableTypeAllList = listOf(
            requireView().findViewById(R.id.rit_chckbx),
            requireView().findViewById(R.id.evc_chckbx)
        )

        allKeyList = listOf(
            requireView().findViewById(R.id.stakes),
            requireView().findViewById(R.id.maxPlayersTextView),
            requireView().findViewById(R.id.tableType)
            )


        allcontainers = listOf(
            requireView().findViewById(R.id.max_containers),
            requireView().findViewById(R.id.tableType_containers),
            requireView().findViewById(R.id.stakes_container)
        )


        // A click toggles the box before this runs, so the branch follows the view model's stored
        // "all" flag rather than the box. For example, with all five stakes checked and the flag
        // true, clearing the nano box makes `changeAllStackCheckBox` set the flag and the box to
        // false, and it stays false as the rest clear.
        requireView().findViewById<CheckBox>(R.id.stakes_all_checkbox).setOnClickListener {
            if (viewModel.getStackFilterAll()) {
                deselectAllStakes()
            } else {
                selectAllStakes()
            }
        }

        // Fires only when the checked state really changes, so selecting a group that is already
        // fully checked adds no calls.
        requireView().findViewById<CheckBox>(R.id.checkbox_nano).setOnCheckedChangeListener { _, _ ->
            changeAllStackCheckBox()
        }

        requireView().findViewById<CheckBox>(R.id.checkbox_micro).setOnCheckedChangeListener { _, _ ->
            changeAllStackCheckBox()
        }

        requireView().findViewById<CheckBox>(R.id.checkbox_low).setOnCheckedChangeListener { _, _ ->
            changeAllStackCheckBox()
            }


        requireView().findViewById<CheckBox>(R.id.checkbox_mid).setOnCheckedChangeListener { _, _ ->
            changeAllStackCheckBox()
        }

            requireView().findViewById<CheckBox>(R.id.checkbox_high).setOnCheckedChangeListener { _, _ ->
                changeAllStackCheckBox()
            }


        // Works like the stakes "all" box, using the max-players flag and the three player boxes.
        requireView().findViewById<CheckBox>(R.id.max_all_checkBox).setOnClickListener {
            if (viewModel.getPlayerFilterAll()) {
                deSelectAllMax()
            } else {
                selectAllMax()
            }
        }

        requireView().findViewById<CheckBox>(R.id.checkbox_9_Player).setOnCheckedChangeListener { _, _ ->
            changeAllMaxPlayerCheckBox()
        }

        requireView().findViewById<CheckBox>(R.id.checkbox_6_Player).setOnCheckedChangeListener { _, _ ->
            changeAllMaxPlayerCheckBox()
        }

        requireView().findViewById<CheckBox>(R.id.checkbox_2_Player).setOnCheckedChangeListener { _, _ ->
            changeAllMaxPlayerCheckBox()
        }

        // Works like the stakes "all" box, using the table-type flag and its two boxes.
        requireView().findViewById<CheckBox>(R.id.tableType_all_checkBox).setOnClickListener {
            if (viewModel.getTableTypeFilterAll()) {
                deSelectAllTableType()
            } else {
                selectAllTableType()
            }
        }

        requireView().findViewById<CheckBox>(R.id.rit_chckbx).setOnCheckedChangeListener { _, _ ->
            changeAllTableTypeCheckBox()
        }


        requireView().findViewById<CheckBox>(R.id.evc_chckbx).setOnCheckedChangeListener { _, _ ->
            changeAllTableTypeCheckBox()
        }


        // Turns off the back button and outside touches, so this dialog's own controls are the
        // only way out.
        dialog?.setCancelable(false)

        // Closes without copying the boxes to the view model, although any "all" flags already
        // written by the change listeners stay written.
        requireView().findViewById<ImageView>(R.id.close).setOnClickListener {
            this.dialog?.dismiss()
        }


        // Only styles the stakes label as selected at start; it stays clickable, and which
        // containers show at start depends on the layout.
        requireView().findViewById<TextView>(R.id.stakes).also {
            enableText(it)
        }
        // Each tab label passes its own group container to `selectKeyText`.
        requireView().findViewById<TextView>(R.id.stakes).setOnClickListener {

            selectKeyText(
                requireView().findViewById<TextView>(R.id.stakes),
                requireView().findViewById<ConstraintLayout>(R.id.stakes_container)
            )
        }


        requireView().findViewById<TextView>(R.id.maxPlayersTextView).setOnClickListener {

            selectKeyText(
                requireView().findViewById<TextView>(R.id.maxPlayersTextView),
                requireView().findViewById<ConstraintLayout>(R.id.max_containers)
            )
        }


        requireView().findViewById<TextView>(R.id.tableType).setOnClickListener {


            selectKeyText(
                requireView().findViewById<TextView>(R.id.tableType),
                requireView().findViewById<ConstraintLayout>(R.id.tableType_containers)
            )
        }


        // Changes only the boxes; nothing is stored until apply.
        requireView().findViewById<TextView>(R.id.reset_all).setOnClickListener {
            resetAll()
        }


        // Checks the view before it writes the view model, then copies all fourteen boxes, and
        // only after that reads the view model back for the refresh and the event.
        requireView().findViewById<Button>(R.id.apply_button).setOnClickListener {
            // Reads only the box states, so it does not depend on the setters below.
            checkFilterApplied()
            chekBoxList.forEach {
                // Uses the same id matching as `setDefaultCheckboxValue`, this time copying each
                // box's state into its setter.
                when (it.id) {
                    requireView().findViewById<CheckBox>(R.id.stakes_all_checkbox).id -> {

                        viewModel.setStackFilterAll(
                            requireView().findViewById<CheckBox>(R.id.stakes_all_checkbox).isChecked
                        )
                    }

                    requireView().findViewById<CheckBox>(R.id.checkbox_nano).id -> {

                        viewModel.setStackFilterNano(
                            requireView().findViewById<CheckBox>(R.id.checkbox_nano).isChecked
                        )
                    }

                    requireView().findViewById<CheckBox>(R.id.checkbox_micro).id -> {
                        viewModel.setStackFilterMicro(
                            requireView().findViewById<CheckBox>(R.id.checkbox_micro).isChecked
                        )
                    }

                    requireView().findViewById<CheckBox>(R.id.checkbox_low).id -> {
                        viewModel.setStackFilterLow(
                            requireView().findViewById<CheckBox>(R.id.checkbox_low).isChecked

                        )
                    }

                    requireView().findViewById<CheckBox>(R.id.checkbox_mid).id -> {
                        viewModel.setStackFilterMid(
                            requireView().findViewById<CheckBox>(R.id.checkbox_mid).isChecked
                        )
                    }

                     requireView().findViewById<CheckBox>(R.id.checkbox_high).id -> {
                        viewModel.setStackFilterHigh(
                            requireView().findViewById<CheckBox>(R.id.checkbox_high).isChecked
                        )
                    }

                     requireView().findViewById<CheckBox>(R.id.max_all_checkBox).id -> {
                        viewModel.setPlayerFilterAll(
                            requireView().findViewById<CheckBox>(R.id.max_all_checkBox).isChecked

                        )
                    }

                     requireView().findViewById<CheckBox>(R.id.checkbox_9_Player).id -> {
                        viewModel.setPlayer9Filter(
                            requireView().findViewById<CheckBox>(R.id.checkbox_9_Player).isChecked
                        )
                    }

                     requireView().findViewById<CheckBox>(R.id.checkbox_6_Player).id -> {
                        viewModel.setPlayer6Filter(
                            requireView().findViewById<CheckBox>(R.id.checkbox_6_Player).isChecked
                        )
                    }

                    requireView().findViewById<CheckBox>(R.id.checkbox_2_Player).id -> {
                        viewModel.setPlayer2Filter(
                            requireView().findViewById<CheckBox>(R.id.checkbox_2_Player).isChecked
                        )
                    }


                    requireView().findViewById<CheckBox>(R.id.tableType_all_checkBox).id -> {
                        viewModel.setTableTypeFilterAll(
                            requireView().findViewById<CheckBox>(R.id.tableType_all_checkBox).isChecked
                        )
                    }

                    requireView().findViewById<CheckBox>(R.id.rit_chckbx).id -> {
                        viewModel.setRitFilter(
                            requireView().findViewById<CheckBox>(R.id.rit_chckbx).isChecked
                        )
                    }

                    requireView().findViewById<CheckBox>(R.id.evc_chckbx).id -> {
                        viewModel.setEvcFilter(
                            requireView().findViewById<CheckBox>(R.id.evc_chckbx).isChecked
                        )
                    }

                    // The empty-table flag is stored like the others, and `checkFilterApplied`
                    // also counts it when it decides whether a filter is applied.
                    requireView().findViewById<MaterialCheckBox>(R.id.empty_table_checkbox).id -> {
                        viewModel.setEmptyTableFilter(
                            requireView().findViewById<MaterialCheckBox>(R.id.empty_table_checkbox).isChecked
                        )
                    }

                }
            }
            // Runs after the loop so that the room list is rebuilt from the values just written.
            viewModel.updatedRoomList()
            // The getters are read after the setters, so the event reports the filters being
            // applied now.
            PokerEvents.sendSelectedCashGameFilterApply(
                viewModel.getFilterMaxPlayers(),
                viewModel.getFilterStakes(),
                viewModel.getTableType(),
                viewModel.getEmptyTableFilter()
            )
            // Dismisses only after the view model has been updated and the event has been sent.
            this.dialog?.dismiss()
        }

        // Loads the stored values last, after the listeners, so the "all" boxes are recomputed as
        // each individual box is set.
        setDefaultCheckboxValue()
    }

    // A filter is applied unless every "all" box is checked and empty tables are not filtered
    private fun checkFilterApplied() {
        // For example, with all three "all" boxes checked and the empty-table box clear, this
        // gives false; checking the empty-table box, or clearing any "all" box, gives true.
        viewModel.isFilterApplied.value = !requireView().findViewById<CheckBox>(R.id.stakes_all_checkbox).isChecked ||
                !requireView().findViewById<CheckBox>(R.id.max_all_checkBox).isChecked ||
                !requireView().findViewById<CheckBox>(R.id.tableType_all_checkBox).isChecked ||
                requireView().findViewById<MaterialCheckBox>(R.id.empty_table_checkbox).isChecked
    }

    // Checks every filter box except the empty-table one, which gets cleared
    private fun resetAll() {
        // Each individual box that goes from unchecked to checked fires its group listener, so the
        // groups' "all" flags in the view model are set to true here as well.
        chekBoxList.forEach {
            when (it.id) {
                // The `isChecked` guard only skips setting the box when it is already clear.
                requireView().findViewById<MaterialCheckBox>(R.id.empty_table_checkbox).id -> {
                    if (it.isChecked) {
                        it.isChecked = false
                    }
                }
                else -> {
                    // This also sets the "all" boxes directly; that fires no click listener, so
                    // only the individual boxes' change listeners run.
                    it.isChecked = true
                }
            }

        }

    }

    /**
     * Boxes that are already checked do not fire their listener; the last box that does change
     * makes `changeAllStackCheckBox` see all five checked.
     */
    private fun selectAllStakes() {
        stakesAllList.forEach {
            it.isChecked = true
        }
    }

    private fun selectAllMax() {
        maxAllList.forEach {
            it.isChecked = true
        }
    }

    private fun selectAllTableType() {
        tableTypeAllList.forEach {
            it.isChecked = true
        }
    }

    /**
     * Works like tabs: the chosen label and container are marked active and every other one is
     * marked inactive.
     */
    private fun selectKeyText(view: TextView, layout: View) {
        allKeyList.forEach {
            // Views do not override `equals`, so this compares references and needs the same view
            // instances found in `onViewCreated`.
            if (it == view) {
                enableText(it)
                // Disabling the selected label stops clicks on the active tab, while the other
                // labels are enabled again so they can be chosen.
                it.isEnabled = false
            } else {
                disableText(it)
                it.isEnabled = true
            }
        }

        // `GONE` also removes the hidden containers from the layout, so only the chosen group
        // takes up space.
        allcontainers.forEach {
            if(it == layout){
                it.visibility = View.VISIBLE
            } else {
                it.visibility = View.GONE
            }
        }
    }


    /**
     * Each box cleared here fires its change listener, so the stakes "all" box and flag turn false
     * after the first change.
     */
    private fun deselectAllStakes() {
        stakesAllList.forEach {
            it.isChecked = false
        }
    }

    private fun deSelectAllMax() {
        maxAllList.forEach {
            it.isChecked = false
        }
    }

    private fun deSelectAllTableType() {
        tableTypeAllList.forEach {
            it.isChecked = false
        }
    }

    /**
     * Styles a tab as unselected with the pop-up's screen background and label text style.
     */
    private fun disableText(view: TextView) {
        // If `lobbyPopUp()` or its `commonPopUpBg` is null, the view keeps its current style.
        lobbyPopUp()?.let { it.commonPopUpBg?.let { pokerPopUpBg ->
            PopUpStyler.applyBackground(view,pokerPopUpBg.screenBackground)
            PopUpStyler.applyTextStyle(view,pokerPopUpBg.labelTextStyle)
          }
        }

    }

    /**
     * Styles a tab as selected with the filter-list background and the value text style; it
     * changes only the look, since `selectKeyText` sets `isEnabled` itself.
     */
    private fun enableText(view: TextView) {

        lobbyPopUp()?.let { it.commonPopUpBg?.let { pokerPopUpBg ->
            PopUpStyler.applyBackground(view,pokerPopUpBg.filterListBgColor)
            PopUpStyler.applyTextStyle(view,pokerPopUpBg.valueTextStyle)
        }
        }

    }



}
