/*
 * Built from an org.json object by from(). It is Serializable, so it can be put in a Bundle.
 */
package com.cytaria.poker.datalayer.entity.profile

import org.json.JSONObject
import java.io.Serializable

/** What the server asks to register: the buy-in parts and the payment modes offered ("poker_money", "ticket"). */
class RegistrationInfoEntitiy(val prizePool: Int, val regFee: Int, val modes: List<String>, val ticketName: String?) : Serializable {
    companion object {
        /**
         * optInt gives 0 for a missing number, a missing modes array gives an empty list, and a
         * missing ticketName falls back to null.
         */
        fun from(json: JSONObject) = RegistrationInfoEntitiy(json.optInt("prizePool"), json.optInt("regFee"),
            json.optJSONArray("modes")?.let { a -> List(a.length()) { a.getString(it) } } ?: emptyList(),
            json.optString("ticketName", null))
    }
}
