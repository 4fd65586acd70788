// Stand-in for the vivo union SDK (sign-in service), not the real library: only what this app calls.
package com.vivo.unionsdk.open;

public interface VivoAccountCallback {
    void onVivoAccountLogin(String uid, String token, String authtoken);

    void onVivoAccountLogout(int resultCode);

    void onVivoAccountLoginCancel();
}
