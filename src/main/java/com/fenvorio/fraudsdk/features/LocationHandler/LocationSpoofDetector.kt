/*
 * Two independent probes that share only the Context and can be called in any order. One reads the
 * secure ALLOW_MOCK_LOCATION setting. The other scans every installed package's requested
 * permissions for ACCESS_MOCK_LOCATION and skips this app itself.
 */
package com.fenvorio.fraudsdk.features.LocationHandler

import android.content.Context
import android.content.pm.PackageManager
import android.provider.Settings

/** Signs that the device's location may be faked: the mock-location setting and apps that may mock it. */
class LocationSpoofDetector(private val context: Context) {
    /**
     * The two lists run in parallel, one entry per matching app. The flag is true exactly when the
     * lists are non-empty.
     */
    class MockApps(
        val areThereMockPermissionAppsInstalled: Boolean,
        val allMockLocationAppPackages: List<String>,
        val allMockLocationApps: List<String>
    )

    /**
     * A missing setting counts as off, and any value other than "0" counts as on. For example, "1"
     * gives true and null gives false.
     */
    @Suppress("DEPRECATION")
    fun isMockSettingsON(): Boolean =
        Settings.Secure.getString(context.contentResolver, Settings.Secure.ALLOW_MOCK_LOCATION).let { it != null && it != "0" }

    /** Other installed apps that ask for the mock-location permission. */
    fun areThereMockPermissionApps(): MockApps {
        val pm = context.packageManager
        val apps = pm.getInstalledPackages(PackageManager.GET_PERMISSIONS).filter {
            // Skipping this package keeps the app from finding itself, even if it requests the
            // permission too.
            it.packageName != context.packageName &&
                it.requestedPermissions.orEmpty().contains("android.permission.ACCESS_MOCK_LOCATION")
        }
        // The label falls back to the package name when application info or its label is missing,
        // so the two lists always have the same length.
        return MockApps(apps.isNotEmpty(), apps.map { it.packageName },
            apps.map { it.applicationInfo?.loadLabel(pm)?.toString() ?: it.packageName })
    }
}
