/*
 * Maps each listed layout resource id to a function that wraps the layout's root view in its
 * binding class, and answers data binding's lookups from that map. Only single-view lookups by
 * layout id find anything; the multi-view lookup, the tag lookup and every binding resource id
 * except 0 resolve to null or 0.
 */
package androidx.databinding

import android.view.View
import com.cytaria.poker.R
import com.cytaria.poker.databinding.CashGameFragmentBinding
import com.cytaria.poker.databinding.CashTicketHistoryBinding
import com.cytaria.poker.databinding.GameSummaryLayoutBinding
import com.cytaria.poker.databinding.P52WalletPopupBinding
import com.cytaria.poker.databinding.PkrCashLobbyFilterLayoutBinding
import com.cytaria.poker.databinding.PkrCreatePrvtTablLayoutBinding
import com.cytaria.poker.databinding.PkrFragmentLobbyScreenBinding
import com.cytaria.poker.databinding.PkrLeaveTableDialogLayoutBinding
import com.cytaria.poker.databinding.PkrTransactionFilterByDateLayoutBinding
import com.cytaria.poker.databinding.PkrGameSettingsLayoutBinding
import com.cytaria.poker.databinding.PkrFragmentMttLobbyScreenBinding
import com.cytaria.poker.databinding.PkrSngFilterLayoutBinding
import com.cytaria.poker.databinding.PkrSngInfoLayoutBinding
import com.cytaria.poker.databinding.PkrTournamentFilterLayoutBinding
import com.cytaria.poker.databinding.PkrTournamentInfoLayoutBinding

/** Written by hand: DataBindingUtil looks up each layout's binding here (the databinding compiler would generate it). */
class DataBinderMapperImpl : DataBinderMapper() {
    /**
     * Every value but one is a constructor reference taking the root view; the
     * pkr_game_settings_layout entry is a lambda because its constructor also takes a first
     * argument, passed as null.
     */
    private val bindings = mapOf<Int, (View) -> ViewDataBinding>(
        R.layout.pkr_fragment_lobby_screen to ::PkrFragmentLobbyScreenBinding,
        R.layout.p52_wallet_popup to ::P52WalletPopupBinding,
        R.layout.game_summary_layout to ::GameSummaryLayoutBinding,
        R.layout.pkr_fragment_cash_games to ::CashGameFragmentBinding,
        R.layout.pkr_cash_lobby_filter_layout to ::PkrCashLobbyFilterLayoutBinding,
        R.layout.cash_ticket_history to ::CashTicketHistoryBinding,
        R.layout.pkr_leave_table_dialog_layout to ::PkrLeaveTableDialogLayoutBinding,
        R.layout.pkr_transaction_filter_by_date_layout to ::PkrTransactionFilterByDateLayoutBinding,
        R.layout.pkr_create_prvt_tabl_layout to ::PkrCreatePrvtTablLayoutBinding,
        R.layout.pkr_game_settings_layout to { PkrGameSettingsLayoutBinding(null, it) },
        R.layout.pkr_fragment_mtt_lobby_screen to ::PkrFragmentMttLobbyScreenBinding,
        R.layout.pkr_tournament_info_layout to ::PkrTournamentInfoLayoutBinding,
        R.layout.pkr_sng_info_layout to ::PkrSngInfoLayoutBinding,
        R.layout.pkr_tournament_filter_layout to ::PkrTournamentFilterLayoutBinding,
        R.layout.pkr_sng_filter_layout to ::PkrSngFilterLayoutBinding
    )

    /**
     * An id missing from the map gives null rather than throwing; the component is ignored, and
     * each call builds a new binding.
     */
    override fun getDataBinder(component: DataBindingComponent?, view: View, layoutId: Int) = bindings[layoutId]?.invoke(view)

    /**
     * Layouts with several root views always get null.
     */
    override fun getDataBinder(component: DataBindingComponent?, views: Array<View>, layoutId: Int): ViewDataBinding? = null

    /**
     * Any tag gives 0, so no layout is found by tag.
     */
    override fun getLayoutId(tag: String?) = 0

    /**
     * Only id 0 is named, as "_all"; every other id gives null.
     */
    override fun convertBrIdToString(id: Int) = if (id == 0) "_all" else null
}
