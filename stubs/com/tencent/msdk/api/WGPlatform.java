// Stand-in for Tencent MSDK, a sign-in service that is not rebuilt here.
// The host (a test) hands the kept observer the notifications.
package com.tencent.msdk.api;

public class WGPlatform {
    public static WGPlatformObserver observer;
    /** The platform asked to log in (1 QQ, 2 WeChat); 0 after a logout. */
    public static int loginPlatform;

    public static void WGSetObserver(WGPlatformObserver o) {
        observer = o;
    }

    public static void WGLogin(int platform) {
        loginPlatform = platform;
    }

    public static void WGLogout() {
        loginPlatform = 0;
    }
}
