/*
 * A mutable result that a detector fills in: a verdict that stays null until it is set, and
 * reasons that are appended in order.
 */
package com.fenvorio.fraudsdk.features.AppCloning

/** What the clone detector found: whether a cloner was seen, and why. */
class CloneDetectReport {
    var isDetected: Boolean? = null
    val reasons = ArrayList<String>()

    fun addReason(reason: String) {
        reasons.add(reason)
    }
}
