package obtabex.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's settings (ad ids and timings) in SharedPreferences, behind one shared instance that
 * MainActivity readies before the SDK's init.
 */
public class SettingSp {
    private static SettingSp ins;

    private SharedPreferences sp;

    public static SettingSp getInstance() {
        if (ins == null) {
            ins = new SettingSp();
        }
        return ins;
    }

    public void init(Context context) {
        sp = context.getApplicationContext().getSharedPreferences("setting", Context.MODE_PRIVATE);
    }

    public void setStringValue(String key, String value) {
        sp.edit().putString(key, value).apply();
    }

    public void setIntValue(String key, int value) {
        sp.edit().putInt(key, value).apply();
    }

    public String getString(String key, String defValue) {
        return sp.getString(key, defValue);
    }

    public int getInt(String key, int defValue) {
        return sp.getInt(key, defValue);
    }
}
