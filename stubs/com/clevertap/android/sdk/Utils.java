// Stand-in for the CleverTap Android SDK's Utils (the served SDK versions lack the Xiaomi call the app makes): turns a
// push payload's JSON into notification extras.
package com.clevertap.android.sdk;

import android.os.Bundle;
import java.util.Iterator;
import org.json.JSONException;
import org.json.JSONObject;

public class Utils {
    public static Bundle stringToBundle(String content) throws JSONException {
        JSONObject json = new JSONObject(content);
        Bundle bundle = new Bundle();
        for (Iterator<String> keys = json.keys(); keys.hasNext(); ) {
            String key = keys.next();
            bundle.putString(key, json.getString(key));
        }
        return bundle;
    }
}
