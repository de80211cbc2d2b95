// Stand-in for the native Cocos2d-x game, which is not rebuilt here: it logs what it is sent.
package org.cocos2dx.lib;

public class CocosJavaTest {
    public static void Java2CallC(String msg) {
        android.util.Log.d("Java2CallC", msg);
    }
}
