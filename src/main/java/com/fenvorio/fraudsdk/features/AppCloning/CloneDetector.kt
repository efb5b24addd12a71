/*
 * Checks whether the running app shows signs of having been cloned and returns the findings as a
 * CloneDetectReport. detect first probes for two class names built through StringDecoder, then
 * looks in the app's own manifest meta-data for a decoded key with a non-empty value, and adds
 * each hit to the report as a reason. The failFirst flag, set at construction, is shared by all
 * the checks. When it is true, each check returns at its first hit, and detect skips the meta-data
 * check once a class is found.
 */
package com.fenvorio.fraudsdk.features.AppCloning

import android.content.Context
import android.content.pm.PackageManager
import android.util.Log

import java.util.ArrayList

class CloneDetector(private var failFirst: Boolean) {
    private val TAG = CloneDetector::class.java.name

    fun detect(ctx: Context): CloneDetectReport {
        val classNames: MutableList<String> = ArrayList()
        val cloneDetectReport = CloneDetectReport();

        if (isAppClonerPresent(classNames, ctx)) {
            cloneDetectReport.addReason("RougeClasses :" + classNames.toString())
            cloneDetectReport.isDetected = true
            if (failFirst) {
                return cloneDetectReport
            }
        }
        val metaDataKeys = ArrayList<String>()
        if (checkIfAppclonerSpoofedSignature(ctx, metaDataKeys)) {
            cloneDetectReport.isDetected = true
            cloneDetectReport.addReason("RougeElements :" + metaDataKeys.toString())
        }
        // Any value other than true becomes false, so the returned report holds an explicit false
        // when neither check matched.
        if (cloneDetectReport.isDetected != true) {
            cloneDetectReport.isDetected = false
        }
        return cloneDetectReport
    }

    private fun isAppClonerPresent(classNames: MutableList<String>,context: Context): Boolean {
        var found = false
        for (className in arrayOf(
            StringDecoder.decodePassword(
                StringDecoder.BuildString1(context),
                "1234"
            ) as String,
            StringDecoder.decodePassword(
                StringDecoder.BuildString2(context),
                "1234"
            ) as String
        ))
        {
            // A class counts as present only if Class.forName can load that name in this process.
            if (isClassPresent(className)) {
                classNames.add(className)
                if (failFirst) {
                    return true
                }
                found = true
            }
        }
        return found
    }

    private fun checkIfAppclonerSpoofedSignature(context: Context, metaDataKeys: MutableList<String>): Boolean {
        var packageManager = context.packageManager
        var packageName = context.packageName
        var found = false

        try {
            // GET_META_DATA is needed for metaData to be filled. If the bundle is still null, the
            // getString call below throws, and the catch leaves found false.
            var packageInfo = packageManager.getApplicationInfo(packageName, PackageManager.GET_META_DATA)
            var bundle = packageInfo.metaData
            // Record decoded meta-data keys that carry a non-empty value
            for (key in arrayOf(
                StringDecoder.decodePassword(StringDecoder.BuildString3(context),"1235")
            )) {
                if (key == null) {
                    return true
                }
                val value = bundle.getString(key)
                // Keys that map to null or to an empty string are not counted.
                if (value == null || "" == value) {
                    continue
                }
                metaDataKeys.add(key)
                if (failFirst) {
                    return true
                }
                found = true
            }
        } catch (e: Exception) {
            Log.e(TAG, "Error in getting metadata")
        }
        return found
    }

    private fun isClassPresent(className: String): Boolean {
        return try {
            Class.forName(className)
            true
        } catch (e: Exception) {

            false
        }
    }
}
