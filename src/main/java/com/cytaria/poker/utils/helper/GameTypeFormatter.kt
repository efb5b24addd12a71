/*
 * Two codes map to each of NLH and PLO. Unknown codes pass through unchanged and null becomes an
 * empty string. For example, getShortName("plo") gives "PLO" and getFullName("stud") gives "stud".
 */
package com.cytaria.poker.utils.helper

/** Names of a game type code for the lobby. */
object GameTypeFormatter {
    private val names = mapOf(
        "nl-holdem" to ("NLH" to "No Limit Hold'em"), "texas_holdem" to ("NLH" to "No Limit Hold'em"),
        "plo" to ("PLO" to "Pot Limit Omaha"), "pot_limit_omaha" to ("PLO" to "Pot Limit Omaha"),
        "pot_limit_omaha_5" to ("PLO5" to "Pot Limit Omaha 5")
    )

    fun getShortName(gt: String?) = names[gt]?.first ?: gt.orEmpty()
    fun getFullName(gt: String?) = names[gt]?.second ?: gt.orEmpty()
}
