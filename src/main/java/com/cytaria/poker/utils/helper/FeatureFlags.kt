/*
 * Delegates to AnalyticsHelper, so both always report the same commission switch.
 */
package com.cytaria.poker.utils.helper

/** The vendor's feature switches, as AnalyticsHelper reads them. */
object FeatureFlags {
    fun isCommissionEnabled() = AnalyticsHelper.isCommissionEnabled()
}
