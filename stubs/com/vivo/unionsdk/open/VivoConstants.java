// Stand-in for the vivo union SDK (sign-in service), not the real library: only what this app calls.
package com.vivo.unionsdk.open;

public class VivoConstants {
    public enum JumpType {
        FORUM
    }
}
