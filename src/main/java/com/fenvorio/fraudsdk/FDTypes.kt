/*
 * Plain data holders for the check results, all with defaults, so Gson can write them and read
 * them back field by field. Each check's value sits in a wrapper that holds a result, an error
 * message and a worker status. FD_DATA_TYPE keeps one wrapper per check, so a freshly built
 * FD_DATA_TYPE is already a complete record in which every check is empty. FD_SUB_DATA_DETAIL_TYPE
 * carries only the result and the error.
 */
package com.fenvorio.fraudsdk

/**
 * Three values, so a status can also be neither YES nor NO.
 */
enum class BOOL_STATUS { YES, NO, UNKNOWN }

enum class WORKER_STATUS { SUCCEEDED, FAILED }

enum class WORKER_MANAGER_STATUS { SUCCESS }

/** One check's outcome in the stored check data. */
class FD_DATA_DETAIL_TYPE<T> {
    /**
     * Null until a result is set, for example in a record just built or one read from JSON without
     * this field.
     */
    var result: T? = null
    var error: String? = null
    var workerStatus: WORKER_STATUS? = null
}

/** A feature's answer, handed on as JSON {result, error}. */
class FD_SUB_DATA_DETAIL_TYPE<T> {
    var result: T? = null
    var error: String? = null
}

class NETWORK_DETAILS_TYPE(val isFast: BOOL_STATUS?, val type: String?, val macAddress: String?)

class EMULATOR_PARAMETERS_TYPE(val isEmulator: BOOL_STATUS?, val reasons: List<String>?)

/**
 * base is the only field that can't be null. Every other field is a nullable string.
 */
class DEVICE_DETAIL_TYPE(
    val isSerialPermission: String?, val model: String?, val buildId: String?, val manufacturer: String?,
    val brand: String?, val type: String?, val user: String?, val base: Int, val incremental: String?,
    val sdkInt: String?, val board: String?, val host: String?, val fingerprint: String?, val codename: String?,
    val androidID: String?, val imeiNumberList: String?
)

/**
 * The coordinates may be null, but every flag and list must be present.
 */
class USER_LOCATION_TYPE(
    val latitude: Double?, val longitude: Double?, val canGetLocation: Boolean, val isMockSettingsON: Boolean,
    val areThereMockPermissionAppsInstalled: Boolean, val allMockLocationAppPackages: List<String>,
    val allMockLocationApps: List<String>, val isLocationMightBeMocked: Boolean
)

class HMAC_DATA_TYPE(val hmac: String?, val raw: String?)

class DEVICE_FINGERPRINT_TYPE(val fingerprint: String?)

class APP_CLONING_DETAILS_TYPE(val isDetected: Boolean?, val reasons: List<String>?)

/** Everything the checks found, as it is stored and sent. */
class FD_DATA_TYPE {
    var networkDetails = FD_DATA_DETAIL_TYPE<NETWORK_DETAILS_TYPE>()
    var emulatorParams = FD_DATA_DETAIL_TYPE<EMULATOR_PARAMETERS_TYPE>()
    var rooted = FD_DATA_DETAIL_TYPE<BOOL_STATUS>()
    var deviceDetails = FD_DATA_DETAIL_TYPE<DEVICE_DETAIL_TYPE>()
    var userLocation = FD_DATA_DETAIL_TYPE<USER_LOCATION_TYPE>()
    var apkSignature = FD_DATA_DETAIL_TYPE<String>()
    /**
     * Kept beside apkSignature as a bare string, outside the result, error and status wrapper.
     */
    var apkSignatureWithoutHM: String? = null
    var deviceFingerprint = FD_DATA_DETAIL_TYPE<DEVICE_FINGERPRINT_TYPE>()
    /**
     * Like apkSignatureWithoutHM, a bare string kept next to its wrapped counterpart,
     * sdkHashString.
     */
    var sdkHashStringWithoutHM: String? = null
    var sdkHashString = FD_DATA_DETAIL_TYPE<String?>()
    var appCloningDetails = FD_DATA_DETAIL_TYPE<APP_CLONING_DETAILS_TYPE?>()
    var workManagerStatus: WORKER_MANAGER_STATUS? = null
    /**
     * A plain field of the record, so Gson writes it and stores it together with the check
     * results.
     */
    var print_logs: Boolean = false
}
