// Stand-in for ByteDance's AppLog analytics SDK (not served): records each event with its
// parameters to the log, under the tag "AppLog", as "name {json}".
package com.bytedance.applog;

import android.util.Log;

import org.json.JSONObject;

public class AppLog {
    public static void onEventV3(String event) {
        onEventV3(event, null);
    }

    public static void onEventV3(String event, JSONObject params) {
        Log.i("AppLog", event + " " + (params == null ? "{}" : params.toString()));
    }
}
