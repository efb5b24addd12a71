/*
 * Plain Kotlin classes for the parsed lobby settings file, from the root PokerSettings down to
 * single colours. Colours are "#RRGGBB" strings and images are asset paths, and nothing here
 * checks either. Almost every property is nullable, so an absent section comes through as null and
 * the reader must handle it. Only PokerLobbyTheme.gamesTypeTheme, GamesTypeTheme.cashGameTheme and
 * HeaderItemConfig.path are declared non-null.
 */
package com.cytaria.poker.ui.theme

/** The settings file shipped with the app (assets/<assets path>/poker_settings.json). */
class PokerSettings(
    val lobbyTheme: PokerLobbyTheme?,
    val lobbyPopUp: LobbyPopUp?,
    val lobbyImages: LobbyImages?,
    val tabs: List<TabItem>?,
    val en: PokerConfigEN?,
    val lobbyConfig: LobbyConfig?
)

/** A gradient of one or more colours ("#RRGGBB"). */
class Background(val colors: List<String>?)

/**
 * A text style is only a colour string. It is shared by every theme here, and it is a different
 * type from TournamentLobbyTheme's nested TextStyle.
 */
class TextStyle(val color: String?)

/**
 * The root of the lobby's look. Its settingsTheme comes from SettingsTheme, whose button styles
 * are BtnTheme under the ButtonBackground name.
 */
class PokerLobbyTheme(
    val headerTheme: HeaderTheme?, val activeTableTheme: ActiveTableTheme?, val screenBackground: Background?,
    val gameVariantTheme: GameVariantTheme?, val gamesTypeTheme: GamesTypeTheme, val noTicketTheme: Background?,
    val cashTicketsUsageDialTheme: Background?, val cashTicketsListTheme: Background?,
    val settingsTheme: SettingsTheme?
)

/** The cash-game page's variant buttons (active, inactive) and filter/ticket icon backgrounds. */
class GameVariantTheme(
    val activeGameTheme: BtnTheme?, val inActiveGameTheme: BtnTheme?,
    val filterSelectedTheme: Background?, val filterUnSelectedTheme: Background?
)

/**
 * Only the cash-game page has a theme here, and it is required.
 */
class GamesTypeTheme(val cashGameTheme: CashGameTheme)

/**
 * The text style for the cash-game sorting control.
 */
class CashGameTheme(val cashGameSortingTheme: TextStyle?)

/**
 * The lobby header is made up of its toolbar, the games tabs and the banner indicator.
 */
class HeaderTheme(val toolBarTheme: ToolBarTheme?, val mainLobbyGamesTab: MainLobbyGamesTab?, val bannerIndicator: BannerIndicator?)

/**
 * Toolbar items use one text style when selected and another by default, over a single background.
 */
class ToolBarTheme(val bg: Background?, val itemSelectedTextStyle: TextStyle?, val itemDefaultTextStyle: TextStyle?)

class MainLobbyGamesTab(
    val activeBg: Background?, val activeTextBg: Background?, val activeTabTextStyle: TextStyle?,
    val inactiveBg: Background?, val inactiveTextBg: Background?, val inactiveTabTextStyle: TextStyle?
)

/**
 * One string for the active indicator and one for the inactive indicator.
 */
class BannerIndicator(val active: String?, val inactive: String?)

/**
 * The active-table area takes a single colour string rather than a Background.
 */
class ActiveTableTheme(val bgColor: String?)

/**
 * Pop-up themes: the background and styles shared by pop-ups, plus the private-table pop-up's own
 * colours.
 */
class LobbyPopUp(val commonPopUpBg: CommonPopUpBg?, val createPvtTablePopUp: CreatePvtTablePopUp?)

/** The create-private-table pop-up's run-it-twice switch colours and its option buttons. */
class CreatePvtTablePopUp(
    val switchTrackSelected: String?, val switchTrackUnselected: String?, val switchThumb: String?,
    val selectedBtnTheme: BtnTheme?, val unSelectedBtnTheme: BtnTheme?
)

/**
 * Shared by pop-ups: a screen background, text styles for values, labels, wallet texts and notes,
 * a list and divider colour, and the primary and secondary buttons.
 */
class CommonPopUpBg(
    val screenBackground: Background?, val valueTextStyle: TextStyle?, val labelTextStyle: TextStyle?,
    val closeWalletTextStyle: TextStyle?, val walletAmountTextStyle: TextStyle?, val filterListBgColor: String?,
    val dividerColor: String?, val primaryBtnTheme: BtnTheme?, val secondaryBtnTheme: BtnTheme?,
    val noteTextStyle: TextStyle?
)

/**
 * A button's text style and background. TournamentLobbyTheme.btn builds one whose background holds
 * a single colour.
 */
class BtnTheme(val btnTextStyle: TextStyle?, val btnBg: Background?)

/** Paths of the lobby's images in the assets. */
class LobbyImages(
    val ml_header_wallet_selected: String?, val ml_header_wallet_unselected: String?,
    val ml_header_more_selected: String?, val ml_header_more_unselected: String?,
    val poker_setting_icon_blue: String?, val poker_rupee_coin: String?, val mlCgItem_bonus: String?,
    val poker_pocket_coin: String?, val poker_header_close: String?, val poker_vendor_left: String?,
    val poker_left_wallet: String?, val poker_wallet_button_primary_img: String?,
    val poker_wallet_button_secondary_img: String?, val poker_filter_unselected: String?,
    val poker_filter_selected: String?, val cg_ticket_unselected: String?, val cg_ticket_selected: String?,
    val cg_ticket_learn_more: String?, val cg_ticket_corner: String?, val mlCg_sorting_default: String?,
    val mlCg_sorting_HL: String?, val mlCg_sorting_LH: String?, val poker_leave_table_icon: String?,
    val mlpvt_date_custom: String?, val poker_arrow_down: String?,
    val poker_header_back: String?, val poker_arrow_up: String?,
    val poker_setting_radio_icon_checked: String?, val poker_setting_radio_icon_unchecked: String?,
    val poker_setting_icon: String?, val poker_game_settings_closed: String?,
    val poker_bet_settings_opened: String?, val poker_bet_settings_closed: String?,
    val poker_prizepool: String? = null, val sl_player_small: String? = null, val sl_player_large: String? = null
)

/**
 * Header and menu entries, both described by the same item type.
 */
class PokerConfigEN(val headerItems: List<HeaderItemConfig>?, val menuItems: List<HeaderItemConfig>?)

/**
 * path is the only required field; an item may have no icon or title.
 */
class HeaderItemConfig(val iconPath: String?, val title: String?, val path: String)

/** The wallet popup's labels. */
class LobbyConfig(
    val mn_vendorTitle: String?, val mn_pokerTitle: String?,
    val mn_vendor_winningCashLabel: String?, val mn_vendor_depositCashLabel: String?, val mn_vendor_bonusCashLabel: String?,
    val mn_poker_winningCashLabel: String?, val mn_poker_depositCashLabel: String?, val mn_poker_bonusCashLabel: String?,
    val mn_wallet_primary_button_text: String?, val mn_wallet_secondary_button_text: String?
)
