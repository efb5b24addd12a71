/*
 * Every function here ignores its arguments and returns null. Code that reads these names must
 * therefore handle a missing value, because none of them ever gives a string.
 */
package com.fenvorio.fraudsdk.features.AppCloning

import android.content.Context

/**
 * The clone detector's hidden names (the cloners' classes and their meta-data key) are kept encoded, and this build
 * carries neither the encoded values nor their decoder: each read gives null, so the clone check reports that it
 * could not run rather than a finding.
 */
object StringDecoder {
    fun BuildString1(context: Context): String? = null

    fun BuildString2(context: Context): String? = null

    fun BuildString3(context: Context): String? = null

    fun decodePassword(encoded: String?, key: String): String? = null
}
