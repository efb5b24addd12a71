/*
 * Plain data classes. A Bet's type is non-null, while its id and value are optional strings.
 */
package com.cytaria.poker.datalayer.entity.settings

/** One game type's raise buttons as the server keeps them: three pre-flop, three post-flop and the bb/sb slider. */
data class BetSettingsData(val preFlop: List<Bet>, val postFlop: List<Bet>, val slider: Slider)

data class Bet(val id: String?, val type: String, val value: String?)
