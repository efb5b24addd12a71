/*
 * Dialog for creating a private poker table: it loads the table configuration through
 * PrivateGameViewModel, turns it into game-type buttons, seat-count buttons and a blinds spinner,
 * and then asks the view model to create the table. Button taps and spinner picks do not build a
 * request straight away. They store indexes and ids on the view model (currentGameType,
 * currentTableSize, configId, buyInId, blinds, stakes), and the Create button reads those values
 * back out of the loaded model. Two observers close the loop. configData fills the controls once
 * the config arrives, and createTableResponse opens the share dialog and sends an analytics event
 * when the table is created.
 */
package com.cytaria.poker.ui.lobby.pivatetable.fragment

import android.annotation.SuppressLint
import android.graphics.Color
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.Button
import android.widget.ImageView
import android.widget.Spinner
import android.widget.TextView

import androidx.appcompat.widget.SwitchCompat
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs

import com.cytaria.poker.R
import com.cytaria.poker.analytics.event.PokerEvents
import com.cytaria.poker.databinding.PkrCreatePrvtTablLayoutBinding
import com.cytaria.poker.resource.Resource.Error as ResourceError
import com.cytaria.poker.resource.Resource.Loading as ResourceLoading
import com.cytaria.poker.resource.Resource.ResourceSuccess
import com.cytaria.network.entity.privateTable.PokerPTableConfig
import com.cytaria.network.entity.privateTable.PokerType
import com.cytaria.poker.datalayer.entity.lobby.PrivateTableConfigDataEntity
import com.cytaria.poker.datalayer.entity.lobby.ShareModelForCT
import com.cytaria.poker.ui.base.BaseDialogFragment
import com.cytaria.poker.ui.extensions.DateUtils
import com.cytaria.poker.ui.extensions.PreferenceHelper
import com.cytaria.poker.ui.extensions.ToastUtils
import com.cytaria.poker.ui.extensions.applyBackground
import com.cytaria.poker.ui.extensions.applyTextStyle
import com.cytaria.poker.ui.extensions.getLobbyImages
import com.cytaria.poker.ui.extensions.getLobbyPopUp
import com.cytaria.poker.ui.lobby.pivatetable.viewModel.PrivateGameViewModel
import com.cytaria.poker.utils.helper.FeatureFlags

class CreatePrivateTableDialog : BaseDialogFragment() {
    /**
     * Set only by the configData success branch; every method that indexes model.d must run after
     * that point.
     */
    lateinit var model: PrivateTableConfigDataEntity
    /**
     * Navigation arguments; commission is the only one read here, and it feeds the optional
     * commission banner.
     */
    val args: CreatePrivateTableDialogArgs by navArgs()
    private val navController by lazy {
        findNavController()
    }
    val viewModel: PrivateGameViewModel by viewModels()
    /**
     * Holds the three game-type buttons in the same order as the server's pokerTypes list, so
     * index i of one matches index i of the other.
     */
    private lateinit var gameTypeList: List<TextView>
    /**
     * Holds the seat-count buttons in order 2, 4, 6, 9, which setTableSize fills by the position
     * in seatIds.
     */
    private lateinit var tableSize: List<TextView>

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The popUp and arrowDown values come from the lobby theme. When getLobbyImages() returns
        // null, the binding receives null for those images.
        val itemBinding = DataBindingUtil.inflate<PkrCreatePrvtTablLayoutBinding>(
            inflater, R.layout.pkr_create_prvt_tabl_layout, container, false
        )
        itemBinding.popUp = getLobbyPopUp()
        itemBinding.headerClose = getLobbyImages()?.poker_header_close
        itemBinding.arrowDown = getLobbyImages()?.poker_arrow_down

        return itemBinding.root
    }


    override fun onDestroyView() {
        super.onDestroyView()
    }

    @SuppressLint("SetTextI18n")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The loader appears before the config request; the configData observer hides it on
        // success or on error.
        DateUtils.showLoader(this)
        // The banner appears only when the feature flag is on and a non-empty commission was
        // passed, e.g. commission "5" shows "EARN 5% COMMISSION".
        if (FeatureFlags.isCommissionEnabled() && !args.commission.isNullOrEmpty()) {
            view.findViewById<TextView>(R.id.commission).apply {
                text = "EARN ${args.commission}% COMMISSION"
                DateUtils.showView(this)
            }
        }


        // Button order matches the indexes passed to enableGameType and the positions in
        // model.d.pokerTypes. These lists must be set before configData is observed, because setGameTypes
        // and setTableSize index them.
        gameTypeList = listOf(
            view.findViewById(R.id.nlh),
            view.findViewById(R.id.plo),
            view.findViewById(R.id.plo5)
        )

        tableSize = listOf(
            view.findViewById(R.id.size2),
            view.findViewById(R.id.size4),
            view.findViewById(R.id.size6),
            view.findViewById(R.id.size9)
        )

        // Starts the config load, whose result comes back through the configData observer set up
        // below.
        viewModel.getPrivateTableConfig()

        // Closing pops this dialog off the back stack without creating anything.
        view.findViewById<ImageView>(R.id.close).setOnClickListener {
            navController.popBackStack()
        }


        // Selection state lives in viewModel.currentGameType and currentTableSize, which index
        // model.d.pokerTypes and model.d.seatIds when the table is created. The selected button is disabled so
        // tapping it again does nothing.
        enableGameType(view.findViewById(R.id.nlh), 0)
        enableTableSize(view.findViewById(R.id.size9), 3)

        // NLH shows the 9-seat button again but keeps the current seat selection. PLO and PLO5
        // hide it and reset the seats to 2, so a 9-seat index is never kept for those types.
        view.findViewById<TextView>(R.id.nlh).setOnClickListener {
            viewModel.gameType = "NLH"
            DateUtils.showView(view.findViewById(R.id.size9))
            enableGameType(view.findViewById(R.id.nlh), 0)
        }
        view.findViewById<TextView>(R.id.plo).setOnClickListener {
            viewModel.gameType = "PLO"
            DateUtils.hideView(view.findViewById(R.id.size9))
            enableTableSize(view.findViewById(R.id.size2), 0)
            enableGameType(view.findViewById(R.id.plo), 1)
        }
        view.findViewById<TextView>(R.id.plo5).setOnClickListener {
            viewModel.gameType = "PLO5"
            enableTableSize(view.findViewById(R.id.size2), 0)
            DateUtils.hideView(view.findViewById(R.id.size9))
            enableGameType(view.findViewById(R.id.plo5), 2)
        }

        view.findViewById<TextView>(R.id.size2).setOnClickListener {
            enableTableSize(view.findViewById(R.id.size2), 0)
        }
        view.findViewById<TextView>(R.id.size4).setOnClickListener {
            enableTableSize(view.findViewById(R.id.size4), 1)
        }
        view.findViewById<TextView>(R.id.size6).setOnClickListener {
            enableTableSize(view.findViewById(R.id.size6), 2)
        }
        view.findViewById<TextView>(R.id.size9).setOnClickListener {
            enableTableSize(view.findViewById(R.id.size9), 3)
        }
        // Runs after the size9 call above, so the dialog opens with the 2-seat button selected.
        enableTableSize(view.findViewById(R.id.size2), 0)

        // The switch colours are set only inside the change listener and only when the popup theme
        // exists. Until the first toggle, the switch keeps its layout styling.
        getLobbyPopUp()?.createPvtTablePopUp?.let {
            view.findViewById<SwitchCompat>(R.id.rit).setOnCheckedChangeListener { _, isChecked ->
                view.findViewById<SwitchCompat>(R.id.rit).apply {
                    trackDrawable.setTint(Color.parseColor(if (isChecked) it.switchTrackSelected else it.switchTrackUnselected))
                    thumbDrawable.setTint(Color.parseColor(it.switchThumb))
                }

            }
        }

        view.findViewById<Button>(R.id.createTable).setOnClickListener {
            // model is assigned only when the config load succeeds; until then the selection is
            // incorrect. The stored indexes pick the game type id and the seat count from it.
            if (!::model.isInitialized || model.d.pokerTypes.isNullOrEmpty() || model.d.seatIds.isNullOrEmpty()) {
                context?.let { ToastUtils.showToast(it, "Selection is incorrect") }
            } else {
                viewModel.createPvtTable(
                    model.d.pokerTypes[viewModel.currentGameType].id,
                    viewModel.configId.toString(),
                    viewModel.buyInId,
                    model.d.seatIds[viewModel.currentTableSize].toInt(),
                    view.findViewById<SwitchCompat>(R.id.rit).isChecked
                )
            }
        }


        // Each spinner pick calls setTableConfig with the position, which updates configId, the
        // blinds, the buy-in and the note text. The spinner gets its entries only in
        // setBlindsData, after model is set.
        view.findViewById<Spinner>(R.id.spinner)?.apply {
            this.onItemSelectedListener = (object : AdapterView.OnItemSelectedListener {
                override fun onItemSelected(
                    parent: AdapterView<*>?,
                    view: View?,
                    position: Int,
                    id: Long
                ) {
                    setTableConfig(position)
                }

                override fun onNothingSelected(parent: AdapterView<*>?) {

                }
            })
        }




        viewModel.configData.observe(viewLifecycleOwner) {
            when (it) {
                is ResourceLoading -> {
                    DateUtils.showLoader(this)
                }

                is ResourceSuccess -> {
                    DateUtils.hideLoader(this)
                    // model is assigned before the setters run because setTableConfig, which is
                    // reached through the spinner, reads model.d.tableConfigs. A null pokerTypes
                    // leaves the game-type buttons as they are.
                    it.data?.let { config ->
                        model = config
                        config.d.pokerTypes?.let { pt -> setGameTypes(pt) }
                        setTableSize(config.d.seatIds)
                        setBlindsData(config.d.tableConfigs)
                    }
                }

                is ResourceError -> {
                    it.message?.let { message -> context?.let { ctx -> ToastUtils.showToast(ctx, message) } }
                    DateUtils.hideLoader(this)
                }
            }
        }


        // Unlike configData, this source is nullable; if it is null, no creation result is ever
        // handled.
        viewModel.createTableResponse?.observe(viewLifecycleOwner) {
            when (it) {
                is ResourceLoading -> {
                    DateUtils.showLoader(this)
                }

                is ResourceSuccess -> {
                    DateUtils.hideLoader(this)
                    // The share model takes the game label, the seat count from seatIds at the
                    // selected index, the stored user name, stakes and blinds, and the switch
                    // state, all read when the response arrives.
                    it.data?.data?.let { data ->
                        val ct = ShareModelForCT(
                            data.table_id, data.name,
                            viewModel.gameType,
                            model.d.seatIds[viewModel.currentTableSize].toInt().toString(),
                            PreferenceHelper.preference(this).userName,
                            viewModel.stakesAmount, viewModel.smallBlind, viewModel.bigBlind,
                            view.findViewById<SwitchCompat>(R.id.rit).isChecked,
                            "Table created pop up",
                            true
                        )

                        // The pin from the response goes with the share model to the share-table
                        // dialog.
                        navController.navigate(
                            CreatePrivateTableDialogDirections.actionCreatePrivateTableDialogToShareTableIdDialog(
                                data.pin!!, ct
                            )
                        )


                        // The analytics event uses the same selection values as the share model,
                        // so both report the same table.
                        PokerEvents.sendCreateTableSuccess(
                            data,
                            viewModel.smallBlind,
                            viewModel.bigBlind,
                            model.d.seatIds[viewModel.currentTableSize].toInt(),
                            view.findViewById<SwitchCompat>(R.id.rit).isChecked,
                            viewModel.gameType, viewModel.stakesAmount
                        )

                    }
                }

                is ResourceError -> {
                    it.message?.let { message -> context?.let { ctx -> ToastUtils.showToast(ctx, message) } }
                    DateUtils.hideLoader(this)
                }
            }

        }
    }


    /**
     * Labels the seat buttons with the server's seat counts by position and makes them visible.
     * Extra entries beyond four are ignored. With seatIds [2, 4, 6], size2 to size6 show "2", "4"
     * and "6", and size9 is left untouched.
     */
    internal fun setTableSize(seList: List<Int>) {
        seList.withIndex().forEach { (i, v) ->
            if (tableSize.size > i) {
                tableSize[i].apply {
                    text = v.toString()
                    DateUtils.showView(this)
                }
            }
        }
    }

    /**
     * position is a spinner index into model.d.tableConfigs. It assumes model is loaded and the
     * lists line up, which holds because the spinner's entries come from that same list.
     */
    internal fun setTableConfig(position: Int) {
        setMinMaxBuyin(position)
        val cf = model.d.tableConfigs[position]
        viewModel.configId = cf.id.toString()
        viewModel.bigBlind = cf.bigBlind.toFloat()
        viewModel.smallBlind = cf.smallBlind.toFloat()

        // The number of days in the note comes from initialAmountDefault of the chosen config.
        val s = SpannableString(
            "Attention: Tables expire after ${model.d.tableConfigs[position].initialAmountDefault} days of inactivity. Keep playing in order to keep your table active"
        )
        val color =
            getLobbyPopUp()?.commonPopUpBg?.noteTextStyle?.color


        // Colours the leading "Attention:" prefix
        s.setSpan(
            ForegroundColorSpan(Color.parseColor(color)),
            0,
            10,
            Spannable.SPAN_INCLUSIVE_EXCLUSIVE
        )

        requireView().findViewById<TextView>(R.id.discrptn).text = s
    }

    /**
     * Only the first buy-in of the config is used. It sets buyInId, the "₹ xb-yb" label and
     * stakesAmount. With an empty buyIns list, all three keep their earlier values.
     */
    private fun setMinMaxBuyin(position: Int) {
        model.d.tableConfigs[position].buyIns.let {
            if (it.isNotEmpty()) {
                it[0].let {
                    viewModel.buyInId = it.id.toString()
                    requireView().findViewById<TextView>(R.id.buIn).text = "₹ ${it.xb}-${it.yb}"
                    viewModel.stakesAmount = "${it.xb}-${it.yb}"
                }
            }
        }
    }

    /**
     * Builds one "small / big" spinner entry per config, in list order, so a spinner position
     * equals a tableConfigs index.
     */
    internal fun setBlindsData(cfList: List<PokerPTableConfig>) {
        val list = ArrayList<String>()

        // The 10/20 blinds entry is selected by default
        var indexNlh = 0
        // If several configs have 10/20 blinds, the last one wins. If none do, indexNlh stays 0
        // and the first entry is selected.
        cfList.withIndex().forEach { (i, v) ->
            list.add("${v.smallBlind} /  ${v.bigBlind}")
            if (v.smallBlind == 10.0 && v.bigBlind == 20.0) {
                indexNlh = i
            }
        }

        ArrayAdapter(requireContext(), R.layout.pkr_dropwon_layout, list).also { adapter ->
            requireView().findViewById<Spinner>(R.id.spinner).adapter = adapter
        }

        // Choosing the default entry lets the item-selected listener fill the buy-in, blinds and
        // configId without any tap.
        requireView().findViewById<Spinner>(R.id.spinner).setSelection(indexNlh)
    }

    /**
     * Fills up to three game-type buttons by position and makes each one visible. An unrecognised
     * gameType is shown with empty text.
     */
    internal fun setGameTypes(ptList: List<PokerType>) {
        ptList.withIndex().forEach { (i, v) ->
            if (gameTypeList.size > i) {
                gameTypeList[i].apply {
                    // Server names are matched exactly. For example, "PL Omaha 5" becomes "PLO5",
                    // and "PL Omaha" (without the 5) becomes "PLO".
                    text = when (v.gameType) {
                        "NL Holdem" -> "NLHE"
                        "PL Omaha 5" -> "PLO5"
                        "PL Omaha" -> "PLO"
                        else -> {
                            ""
                        }
                    }
                    DateUtils.showView(this)
                }

            }
        }
    }

    /**
     * Looks up the button for the index stored in currentGameType and restores its unselected
     * style and tap handling. An index outside 0..2 changes nothing.
     */
    private fun disableGameType() {
        when (viewModel.currentGameType) {
            0 -> {
                enableText(requireView().findViewById(R.id.nlh))
            }

            1 -> {
                enableText(requireView().findViewById(R.id.plo))
            }

            2 -> {
                enableText(requireView().findViewById(R.id.plo5))
            }
        }
    }

    /**
     * Same as disableGameType for the seat buttons, using currentTableSize with indexes 0..3 for
     * 2, 4, 6 and 9 seats.
     */
    private fun disableTableSize() {
        when (viewModel.currentTableSize) {
            0 -> {
                enableText(requireView().findViewById(R.id.size2))
            }

            1 -> {
                enableText(requireView().findViewById(R.id.size4))
            }


            2 -> {
                enableText(requireView().findViewById(R.id.size6))
            }

            3 -> {
                enableText(requireView().findViewById(R.id.size9))
            }
        }
    }

    private fun enableGameType(view: TextView, index: Int) {
        // The old button has to be reset before currentGameType is overwritten. In the other
        // order, the index would already point at the new button and the old one would stay styled
        // and disabled.
        disableGameType()
        viewModel.currentGameType = index
        view.applyTextStyle(getLobbyPopUp()?.createPvtTablePopUp?.selectedBtnTheme?.btnTextStyle
        )
        view.isEnabled = false
        view.applyBackground(getLobbyPopUp()?.createPvtTablePopUp?.selectedBtnTheme?.btnBg, resources.getDimension(
                R.dimen.dimen_4
            )
        )
    }

    /**
     * Follows the same order as enableGameType: reset the previous seat button, then record the
     * new index and style the new button as selected.
     */
    private fun enableTableSize(view: TextView, index: Int) {
        disableTableSize()
        viewModel.currentTableSize = index
        view.applyTextStyle(getLobbyPopUp()?.createPvtTablePopUp?.selectedBtnTheme?.btnTextStyle
        )
        view.isEnabled = false

        view.applyBackground(getLobbyPopUp()?.createPvtTablePopUp?.selectedBtnTheme?.btnBg, resources.getDimension(
                R.dimen.dimen_4
            )
        )
    }

    /**
     * Applies the unselected theme and sets isEnabled back to true, so the button responds to taps
     * again after losing the selection.
     */
    private fun enableText(view: TextView) {
        view.applyTextStyle(getLobbyPopUp()?.createPvtTablePopUp?.unSelectedBtnTheme?.btnTextStyle
        )

        view.isEnabled = true
        view.applyBackground(getLobbyPopUp()?.createPvtTablePopUp?.unSelectedBtnTheme?.btnBg, resources.getDimension(
                R.dimen.dimen_4
            )
        )

    }
}
