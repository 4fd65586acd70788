// Replacement for the float-window helper library: nothing in this app shows a float window, so
// there is nothing to hide.
package com.leyo.floatutil;

import android.app.Activity;

public class FloatUtil {
    public static void hideFloatWindow(Activity activity) {
    }
}
