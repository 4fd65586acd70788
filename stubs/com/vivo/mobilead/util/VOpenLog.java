// Stand-in for the vivo ad SDK, not the real library: only what this app calls.
package com.vivo.mobilead.util;

import android.util.Log;

public class VOpenLog {
    public static void i(String tag, String msg) {
        Log.i(tag, msg);
    }

    public static void d(String tag, String msg) {
        Log.d(tag, msg);
    }
}
