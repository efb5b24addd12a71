/*
 * table_id maps to tableId. The flags sit under message.kv, and the message, the kv object and
 * each flag can all be null.
 */
package com.cytaria.poker.datalayer.entity.lobby

import com.google.gson.annotations.SerializedName

/** Answer to sit-at-table: the table taken, and flags for the table screen and analytics. */
data class SitAtTableResponse(@SerializedName("table_id") val tableId: String? = null, val message: SitMessage? = null)

data class SitMessage(val kv: SitKv? = null)

data class SitKv(val checkFrg: Boolean? = null, val isFgp: Boolean? = null)
