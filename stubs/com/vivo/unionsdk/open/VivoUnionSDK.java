// Stand-in for the vivo union SDK (sign-in service), not the real library: only what this app calls.
// No account service is reached: login answers for the player that a run has set with setPlayer.
package com.vivo.unionsdk.open;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.util.UUID;

public class VivoUnionSDK {
    private static final String TAG = "VivoUnionSDK";

    private static String appId;
    private static VivoAccountCallback accountCallback;
    private static String playerUid;
    private static Integer playerAge;

    /** Sets the player that login answers for; a null uid means none, a null age no real-name info. */
    public static void setPlayer(String uid, Integer age) {
        playerUid = uid;
        playerAge = age;
    }

    public static void initSdk(Context context, String id, boolean debug) {
        appId = id;
        Log.i(TAG, "initSdk " + appId);
    }

    public static void registerAccountCallback(Activity activity, VivoAccountCallback callback) {
        accountCallback = callback;
    }

    public static void login(Activity activity) {
        final VivoAccountCallback callback = accountCallback;
        final String uid = playerUid;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (uid != null) {
                    callback.onVivoAccountLogin(uid, UUID.randomUUID().toString(), UUID.randomUUID().toString());
                } else {
                    callback.onVivoAccountLoginCancel();
                }
            }
        });
    }

    /**
     * Real-name info comes from the age fixed by setPlayer, not from the account service. An age
     * of 18 or over is reported as adult, and a null age as failure.
     */
    public static void getRealNameInfo(Activity activity, final VivoRealNameInfoCallback callback) {
        final Integer age = playerAge;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (age != null) {
                    callback.onGetRealNameInfoSucc(age >= 18, age);
                } else {
                    callback.onGetRealNameInfoFailed();
                }
            }
        });
    }

    public static void jumpTo(VivoConstants.JumpType type) {
        Log.i(TAG, "jumpTo " + type);
    }

    public static void exit(Activity activity, final VivoExitCallback callback) {
        new AlertDialog.Builder(activity)
                .setTitle("确定退出游戏吗？")
                .setPositiveButton("退出", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        callback.onExitConfirm();
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        callback.onExitCancel();
                    }
                }).show();
    }
}
