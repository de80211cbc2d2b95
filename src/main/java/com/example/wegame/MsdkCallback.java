/*
 * Receives the platform SDK's callbacks for login, wakeup, crash reports and relations. On a
 * successful login it copies the credentials onto the shared static activity. It then forwards
 * them to the native game layer as "code-value" strings through CocosJavaTest.Java2CallC. The
 * constructor must run before any callback, because it sets both the activity and the broadcast
 * manager that the other members read.
 */
package com.example.wegame;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;
import android.widget.Toast;

import com.tencent.msdk.api.LoginRet;
import com.tencent.msdk.api.TokenRet;
import com.tencent.msdk.api.WGPlatform;
import com.tencent.msdk.api.WGPlatformObserver;
import com.tencent.msdk.api.WakeupRet;
import com.tencent.msdk.remote.api.RelationRet;
import com.tencent.msdk.tools.Logger;
import com.tencent.tmgp.sanguoolslots.Sanxiao;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.cocos2dx.lib.CocosJavaTest;

public class MsdkCallback implements WGPlatformObserver{
    public static final String LOCAL_ACTION = "com.example.wegame";
    /**
     * Stays null until the constructor runs, so sendResult silently drops anything sent earlier.
     */
    private static LocalBroadcastManager lbm;

    /**
     * Shared by every callback for reading and writing session fields; the constructor's cast
     * throws ClassCastException if the given Activity is not a Sanxiao.
     */
    static public Sanxiao mainActivity;

    public MsdkCallback(Activity act){
        mainActivity = (Sanxiao)act;
        lbm = LocalBroadcastManager.getInstance(mainActivity.getApplicationContext());
    }

    /**
     * Receivers must register for LOCAL_ACTION on the same application-wide LocalBroadcastManager
     * and read the string extra "Result".
     */
    public static void sendResult(final String result) {
        if (lbm != null) {
            Intent intent = new Intent(LOCAL_ACTION);
            intent.putExtra("Result", result);
            Logger.d("send: " + result);
            lbm.sendBroadcast(intent);
        }
    }

    @Override
    public void OnLoginNotify(LoginRet loginRet)
    {
        Logger.d("called");

        // Stays 0 unless the activity's platform is 1 or 2; in that case a successful login is
        // neither forwarded nor stored.
        int msdkPlatform = 0;
        Logger.d("ret.flag"+loginRet.flag);
        // flag 0 means the login succeeded
        if (loginRet.flag != 0 || loginRet == null)
        {
            CocosJavaTest.Java2CallC("213");
            Toast.makeText(mainActivity, "登陆失败 ", Toast.LENGTH_LONG).show();
            WGPlatform.WGLogout();
        } else
        {
            String platformToken = "";

            // platform 2: WeChat, platform 1: QQ
            if (mainActivity.platform == 2)
            {
                platformToken = loginRet.getAccessToken();
                mainActivity.sessionType = "wc_actoken";

                mainActivity.sessionId = "hy_gameid";
                msdkPlatform = 2;
            } else if (mainActivity.platform == 1)
            {
                platformToken = loginRet.getAccessToken();
                mainActivity.sessionType = "kp_actoken";
                mainActivity.sessionId = "openid";
                msdkPlatform = 1;
            }

            if(msdkPlatform != 0) {
                // Sends message 0 to the activity's handler before any credentials are copied.
                mainActivity.closeHandle.sendEmptyMessage(0);                        //发送关闭登录界面消息
                String openId = loginRet.open_id;
                String pf = loginRet.pf;
                String pf_key = loginRet.pf_key;
                // Reset first, so a login whose token list has no type-2 entry leaves an empty pay
                // token rather than one from an earlier session; if several type-2 entries exist,
                // the last one wins.
                mainActivity.payToken = "";
                for (TokenRet token : loginRet.token) {
                    switch (token.type) {
                        // token type 2 is the pay token
                        case 2:
                            mainActivity.payToken = token.value;
                            break;
                        default:
                            break;
                    }
                }

                mainActivity.pf = pf;
                mainActivity.pfKey = pf_key;
                mainActivity.userId = openId;

                // Each value goes to native code prefixed by a numeric code and a dash; for
                // example, a QQ login (platform 1) sends "103-1".
                CocosJavaTest.Java2CallC("202-" + platformToken);
                CocosJavaTest.Java2CallC("201-" + openId);
                CocosJavaTest.Java2CallC("103-" + msdkPlatform);
                mainActivity.token = platformToken;

                // Sent after pf, pfKey and payToken were stored on the activity above, so these
                // read back the values just set.
                CocosJavaTest.Java2CallC("211-" + mainActivity.pf);
                CocosJavaTest.Java2CallC("212-" + mainActivity.pfKey);
                CocosJavaTest.Java2CallC("210-" + mainActivity.payToken);

            }
        }
    }
    @Override
    public String OnCrashExtMessageNotify(){
        Toast.makeText(mainActivity, "guale", Toast.LENGTH_LONG).show();
        Logger.d("OnCrashExtMessageNotify called");
        // Built on each call with the default locale and time zone, giving a 24-hour
        // year-month-day hour:minute:second stamp.
        final SimpleDateFormat dateFmt = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        return "new Upload extra crashing message for bugly on "
                + dateFmt.format(new Date());
    }

    @Override
    public void OnRelationNotify(RelationRet relationRet)
    {
    }
    @Override
    public void OnWakeupNotify(WakeupRet wakeupRet)
    {
        Toast.makeText(mainActivity, "wake up " + wakeupRet.flag, Toast.LENGTH_LONG).show();
        // Flags 0 and 3004 are only logged, 3002 does nothing, and 3003 is logged; 3001 shows a
        // toast and logs out, as does any other flag.
        if (0 == wakeupRet.flag
                || 3004 == wakeupRet.flag) {
            Logger.d("login success flag:" + wakeupRet.flag);

        } else if (3002 == wakeupRet.flag)
        {
            // nothing to do for this flag
        } else if (3003 == wakeupRet.flag)
        {
            Logger.d("diff account");
        }else if (3001 == wakeupRet.flag)
        {
            Toast.makeText(mainActivity, "need login", Toast.LENGTH_LONG).show();
            WGPlatform.WGLogout();
        }else
        {
            Logger.d("logout");
            WGPlatform.WGLogout();
        }
    }
}
