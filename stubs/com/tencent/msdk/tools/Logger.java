// Stand-in for Tencent MSDK, a sign-in service that is not rebuilt here.
package com.tencent.msdk.tools;

public class Logger {
    public static void d(String msg) {
        android.util.Log.d("MSDK", msg);
    }
}
