// Stand-in for the Mintegral SDK (com.mbridge): the kinds of files it keeps.
package com.mbridge.msdk.foundation.same.b;

public enum c_2 {
    MBRIDGE_OTHER
}
