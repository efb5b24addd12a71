/*
 * Reads the signing certificates that PackageManager reports for this app's own package on every
 * property read, and returns each one as its character string.
 */
package com.fenvorio.HashHelper

import android.content.Context
import android.content.pm.PackageManager

/**
 * The app's signing certificates as PackageManager reports them, each as its hex characters.
 */
class AppSignatureHelper(private val context: Context) {
    /**
     * orEmpty turns a missing signatures array into an empty list rather than a
     * NullPointerException.
     */
    @Suppress("DEPRECATION")
    val appSignatures: ArrayList<String>
        get() = context.packageManager.getPackageInfo(context.packageName, PackageManager.GET_SIGNATURES)
            .signatures.orEmpty().mapTo(ArrayList()) { it.toCharsString() }
}
