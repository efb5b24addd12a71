package com.cytaria.poker.datalayer.entity.home;

/** Image references of the lobby config (URLs or names); CURRENT is the set in use, unset until a config gives them. */
public class Images {
    public static Images CURRENT = new Images();
    private String poker_header_close, poker_rupee_coin, poker_prizepool, sl_player_small, sl_player_large;

    public String getPoker_header_close() { return poker_header_close; }
    public String getPoker_rupee_coin() { return poker_rupee_coin; }
    public String getPoker_prizepool() { return poker_prizepool; }
    public String getSl_player_small() { return sl_player_small; }
    public String getSl_player_large() { return sl_player_large; }
}
