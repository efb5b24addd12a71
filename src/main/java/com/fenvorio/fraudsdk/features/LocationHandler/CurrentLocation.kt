/*
 * Reads the device's last known position from the network and GPS providers, records whether that
 * fix reports being mocked, and packages it with spoofing checks into a USER_LOCATION_TYPE.
 * getLocationDetails calls getLocation, which stores coordinates and the mock flag in instance
 * fields through checkLocationMocked, and then reads those fields back, so getLocation must run
 * first on the same instance. The LocationManager comes from the passed-in mContext, not from this
 * Service's own context.
 */
package com.fenvorio.fraudsdk.features.LocationHandler

import android.Manifest
import android.annotation.SuppressLint
import android.app.Service
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.location.Location
import android.location.LocationListener
import android.location.LocationManager
import android.os.Build
import android.os.Bundle
import android.os.IBinder

import androidx.core.content.ContextCompat

import com.fenvorio.fraudsdk.USER_LOCATION_TYPE

class CurrentLocation(private val mContext: Context): Service(), LocationListener {
    // flag for GPS status
    private var isGPSEnabled = false

    // flag for network status
    private var isNetworkEnabled = false

    // flag for whether a location provider is available
    private var canGetLocation = false
    /**
     * Start at 0.0, so a caller sees 0.0 and 0.0 when no fix was read or permission was missing.
     */
    private var latitude: Double? = 0.0
    private var longitude: Double? = 0.0
    /**
     * Overwritten by each checkLocationMocked call, so it reflects the last fix read, and it stays
     * false when no fix is found.
     */
    private var isLocationMightBeMocked = false

    // Declaring a Location Manager
    private var locationManager: LocationManager? = null

    private var location: Location? = null



    /**
     * Looks the flag up by reflection under the name for the running API level: isFromMockProvider
     * up to API 30 (R) and isMock from API 31 (S). Any exception, such as a missing method or a
     * non-Boolean result, is printed and leaves the flag false.
     */
    fun checkLocationMocked(location: Location){
        val methodName = when {
            Build.VERSION.SDK_INT <= Build.VERSION_CODES.R -> "isFromMockProvider"
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.S -> "isMock"
            else -> ""
        }
        var isLocationMocked = false
        try {
            val method = location.javaClass.getDeclaredMethod(methodName)
            val result = method.invoke(location)
            isLocationMocked = result as Boolean
        }
        catch (e:Exception){
            println("FSDK location mock check error: $e")
        }
        this.isLocationMightBeMocked = isLocationMocked
    }

    /**
     * Permission is checked by hand below, hence the lint suppression. Network is read first and
     * GPS second, so when both give a fix the GPS values win: network (1.0, 2.0) then GPS (1.1,
     * 2.1) leaves latitude 1.1 and longitude 2.1.
     */
    @SuppressLint("MissingPermission")
    fun getLocation(isRequiredContinuousLocation: Boolean? = false) {
        try {
            locationManager = mContext
                .getSystemService(LOCATION_SERVICE) as LocationManager?

            // getting GPS status
            isGPSEnabled = locationManager!!.isProviderEnabled(LocationManager.GPS_PROVIDER)

            // getting network status
            isNetworkEnabled = locationManager!!.isProviderEnabled(LocationManager.NETWORK_PROVIDER)
            // Caught below and rewrapped, so the caller gets an Exception whose cause carries this
            // message.
            if (!isGPSEnabled && !isNetworkEnabled) {
                throw Exception("No network provider available")
            } else {
                // Set before any permission check or fix, so it is true whenever a provider is on,
                // even if the coordinates stay 0.0.
                canGetLocation = true
                // First get location from Network Provider
                if (isNetworkEnabled) {
                    // Fine or coarse permission is enough; with neither, the method returns here
                    // and the GPS block is skipped too.
                    if (ContextCompat.checkSelfPermission(mContext, Manifest.permission.ACCESS_FINE_LOCATION)
                        == PackageManager.PERMISSION_GRANTED  || ContextCompat.checkSelfPermission(mContext, Manifest.permission.ACCESS_COARSE_LOCATION)
                        == PackageManager.PERMISSION_GRANTED){
                        if(isRequiredContinuousLocation==true){
                            println("FSDK location update started")
                            // Minimum interval 60000 ms and minimum distance 10 m, delivered to
                            // onLocationChanged.
                            locationManager!!.requestLocationUpdates(
                                LocationManager.NETWORK_PROVIDER,
                                60000,
                                10f,
                                this

                            )
                        }
                        if (locationManager != null) {
                            locationManager!!
                                .getLastKnownLocation(LocationManager.NETWORK_PROVIDER)
                                ?.let { location ->
                                    latitude = location.latitude
                                    longitude = location.longitude
                                    checkLocationMocked(location)
                                }
                        }
                    } else {
                        // no location permission granted
                        return
                    }
                }

                // if GPS Enabled get lat/long using GPS Services
                if (isGPSEnabled) {
                    if (location == null) {
                        if(isRequiredContinuousLocation==true){
                            println("FSDK location update started")
                            locationManager!!.requestLocationUpdates(
                                LocationManager.GPS_PROVIDER,
                                // MILLISECONDS : 60seconds
                                60000,
                                // : 10meters
                                10f,
                                this
                            )
                        }
                        if (locationManager != null) {
                            locationManager!!
                                .getLastKnownLocation(LocationManager.GPS_PROVIDER)
                                ?.let {location ->
                                    latitude = location.latitude
                                    longitude = location.longitude
                                    checkLocationMocked(location)
                                }
                        }

                    }
                }
            }
        } catch (e: Exception) {
            throw Exception(e)
        }
    }

    /**
     * Uses the default false, so only last known fixes are read and no listener is registered.
     */
    fun getLocationDetails(): USER_LOCATION_TYPE {
        try {
            getLocation();
            var isMockSettingsON = LocationSpoofDetector(mContext).isMockSettingsON()
            var mock_apps = LocationSpoofDetector(mContext).areThereMockPermissionApps()
            return USER_LOCATION_TYPE(
                this.latitude,
                this.longitude,
                this.canGetLocation,
                isMockSettingsON,
                mock_apps.areThereMockPermissionAppsInstalled,
                mock_apps.allMockLocationAppPackages,
                mock_apps.allMockLocationApps,
                this.isLocationMightBeMocked
            )
        }
        catch (e: Exception) {
            throw Exception(e)
        }
    }

    /**
     * Empty, so updates requested in getLocation do not change latitude or longitude.
     */
    override fun onLocationChanged(location: Location) {
    }

    override fun onProviderDisabled(provider: String) {

    }

    override fun onProviderEnabled(provider: String) {

    }

    override fun onStatusChanged(provider: String, status: Int, extras: Bundle) {

    }

    /**
     * Returns null, so clients cannot bind to this service.
     */
    override fun onBind(intent: Intent): IBinder? {
        return null
    }
}
