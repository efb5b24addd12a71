/*
 * Reports whether the host app was built in debug mode by reading the DEBUG field of its generated
 * BuildConfig class through reflection, and caches the answer after the first successful read.
 */
package com.fenvorio.fraudsdk.features

import android.content.Context

class DebugCheck(private val appContext: Context) {
    private var isDebugable: Boolean? = null

    fun checkDebugableStatus(): Boolean? {
        try {
            if (isDebugable != null) return isDebugable
            // A null from getBuildConfigValue fails this cast, and the resulting exception is
            // rethrown wrapped below.
            val isDebuggable = getBuildConfigValue(appContext, "DEBUG") as Boolean
            if (isDebuggable == true) {
                isDebugable = isDebuggable
            } else {
                isDebugable = false
            }
            return isDebugable
        } catch (e: Exception) {
            throw Exception(e)
        }
    }

    fun getBuildConfigValue(context: Context, fieldName: String): Any? {
        return try {
            val aClass = Class.forName(context.packageName + ".BuildConfig")
            val field = aClass.getDeclaredField(fieldName)
            field.isAccessible = true
            field[null]
        } catch (e: java.lang.ClassNotFoundException) {
            // A missing class, a missing field or blocked access all read as not debuggable.
            false;
        } catch (e: NoSuchFieldException) {
            false;
        } catch (e: IllegalAccessException) {
            false;
        } catch (e: Exception) {
            e.printStackTrace()
            println("FSDK debug err4:" + Unit)
            null
        }
    }
}
