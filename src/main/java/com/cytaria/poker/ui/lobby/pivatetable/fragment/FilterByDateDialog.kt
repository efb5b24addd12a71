/*
 * Shows a dialog for choosing one of three date ranges (this month, last 7 days, last 15 days) to
 * filter private-table transactions. The checkbox states live in an activity-scoped
 * PrivateGameViewModel, so they survive the dialog closing and are restored when it opens again.
 * Each checkbox listener writes its flag back to the view model and unchecks the other two, so the
 * boxes behave like a radio group. Apply turns the checked box into the view model's frmDt, toDte
 * and isFilterApplied fields, then pops the dialog off the navigation stack.
 */
package com.cytaria.poker.ui.lobby.pivatetable.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.CheckBox
import android.widget.ImageView
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.NavController
import androidx.navigation.fragment.findNavController
import com.cytaria.poker.R
import com.cytaria.poker.databinding.PkrTransactionFilterByDateLayoutBinding
import com.cytaria.poker.util.CurrentDateProvider
import com.cytaria.poker.ui.base.BaseDialogFragment
import com.cytaria.poker.ui.extensions.DateUtils
import com.cytaria.poker.ui.extensions.getLobbyImages
import com.cytaria.poker.ui.extensions.getLobbyPopUp
import com.cytaria.poker.ui.lobby.pivatetable.viewModel.PrivateGameViewModel
import java.util.Calendar

class FilterByDateDialog : BaseDialogFragment() {
    /**
     * Assigned in onActivityCreated, so the listeners and applyFilter must not run before that
     * call.
     */
    lateinit var viewModel: PrivateGameViewModel
    /**
     * Lazy, so the controller is looked up on first use, when the fragment is already attached.
     */
    private val navController: NavController by lazy { findNavController() }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The generic inflate returns ViewDataBinding, so it is cast to the layout's own binding
        // class to reach its variables.
        val binding =
            DataBindingUtil.inflate<ViewDataBinding>(
                inflater,
                R.layout.pkr_transaction_filter_by_date_layout,
                container,
                false
            ) as PkrTransactionFilterByDateLayoutBinding
        // When no lobby pop-up or image set is available, the matching binding variables are left
        // unset.
        getLobbyPopUp()?.let {
            binding.commonPopUpBg = it.commonPopUpBg
        }
        getLobbyImages()?.let {
            binding.pokerHeaderClose = it.poker_header_close
            binding.mlpvtDateCustom = it.mlpvt_date_custom
        }
        return binding.root
    }


    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        viewModel = ViewModelProvider(requireActivity()).get(PrivateGameViewModel::class.java)
        requireView().findViewById<ImageView>(R.id.close).setOnClickListener {
            navController.popBackStack()
        }
        // The saved states are restored before any listener is attached, so restoring does not
        // trigger uncheckOther or write back to the view model.
        requireView().findViewById<CheckBox>(R.id.cb_this_month)
            .isChecked = viewModel.cbThisMonthIsChecked
        requireView().findViewById<CheckBox>(R.id.cb_last_7_days).isChecked =
            viewModel.cb7IsChecked
        requireView().findViewById<CheckBox>(R.id.cb_last_15_days).isChecked =
            viewModel.cb15IsChecked
        // Unchecking the other boxes fires their own listeners, which clear their flags in the
        // view model, so at most one flag stays true.
        requireView().findViewById<CheckBox>(R.id.cb_this_month)
            .setOnCheckedChangeListener { _, isChecked ->
                viewModel.cbThisMonthIsChecked = isChecked
                if (isChecked) {
                    uncheckOther(
                        requireView().findViewById(R.id.cb_last_7_days),
                        requireView().findViewById(R.id.cb_last_15_days)
                    )
                }
            }
        requireView().findViewById<CheckBox>(R.id.cb_last_7_days)
            .setOnCheckedChangeListener { _, isChecked ->
                viewModel.cb7IsChecked = isChecked
                if (isChecked) {
                    uncheckOther(
                        requireView().findViewById(R.id.cb_this_month),
                        requireView().findViewById(R.id.cb_last_15_days)
                    )
                }
            }
        requireView().findViewById<CheckBox>(R.id.cb_last_15_days)
            .setOnCheckedChangeListener { _, isChecked ->
                viewModel.cb15IsChecked = isChecked
                if (isChecked) {
                    uncheckOther(
                        requireView().findViewById(R.id.cb_last_7_days),
                        requireView().findViewById(R.id.cb_this_month)
                    )
                }
            }
        requireView().findViewById<Button>(R.id.apply).setOnClickListener {
            applyFilter()
        }

    }

    /**
     * The checks run in a fixed order (7 days, then 15 days, then this month), so the first
     * checked box wins.
     */
    private fun applyFilter() {
        val toDate: String
        if (requireView().findViewById<CheckBox>(R.id.cb_last_7_days).isChecked) {
            viewModel.frmDt = DateUtils.dateDaysAgo(7)
            toDate = DateUtils.dateDaysAgo(0)
        } else if (requireView().findViewById<CheckBox>(R.id.cb_last_15_days).isChecked) {
            viewModel.frmDt = DateUtils.dateDaysAgo(15)
            toDate = DateUtils.dateDaysAgo(0)
        } else if (requireView().findViewById<CheckBox>(R.id.cb_this_month).isChecked) {
            // The calendar is moved to day 1 of the current month, so if today is the 20th, the
            // range runs from the 1st to today.
            val c = Calendar.getInstance()
            c.set(Calendar.DAY_OF_MONTH, 1)
            viewModel.frmDt = DateUtils.formatDate(c.time, "yyyy-MM-dd")
            toDate = DateUtils.dateDaysAgo(0)
        } else {
            // No range selected: current date for both from and to date
            viewModel.frmDt = CurrentDateProvider.currentDate()
            toDate = CurrentDateProvider.currentDate()
        }
        viewModel.toDte = toDate
        // This is true only when a box is checked, so the fallback branch above yields false even
        // though it still sets both dates.
        viewModel.isFilterApplied.value =
            requireView().findViewById<CheckBox>(R.id.cb_last_15_days).isChecked
                    || requireView().findViewById<CheckBox>(R.id.cb_last_7_days).isChecked
                    || requireView().findViewById<CheckBox>(R.id.cb_this_month).isChecked

        // The dialog closes only after the view model has been updated, so observers of
        // isFilterApplied see the new dates.
        navController.popBackStack()
    }


    /**
     * Unchecking a box fires its listener only if the box was checked before; boxes that are
     * already clear stay unchanged.
     */
    private fun uncheckOther(cb1: CheckBox, cb2: CheckBox) {
        cb1.isChecked = false
        cb2.isChecked = false
    }

    /**
     * Only calls the superclass, with no extra cleanup.
     */
    override fun onDestroyView() {
        super.onDestroyView()
    }
}
