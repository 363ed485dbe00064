// Stand-in for the Mintegral SDK (com.mbridge): the web-check helper that saves its JS through c_2$2 (no anonymous classes here: their names would clash with c_2$2).
package com.mbridge.msdk.b.b;

public class c_2 {
    static final String a = "WebCheckEnv";

    public void b(String js) {
        new c_2$2(this, js).run();
    }
}
