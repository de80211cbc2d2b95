package com.tencent.tmgp.sanguoolslots;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.os.Handler;
import android.widget.Button;
import android.widget.LinearLayout;

import com.example.wegame.MsdkCallback;
import com.tencent.msdk.api.WGPlatform;

/** The main activity: the login screen, and the login data that MsdkCallback sets. */
public class Sanxiao extends Activity {
    public int platform;    // 1: QQ, 2: WeChat
    public String sessionType, sessionId, payToken, pf, pfKey, userId, token;
    private Dialog loginDialog;

    public Handler closeHandle = new Handler(msg -> {
        loginDialog.dismiss();
        return true;
    });

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WGPlatform.WGSetObserver(new MsdkCallback(this));
        // The login screen: the button of platform p has the id p.
        LinearLayout choices = new LinearLayout(this);
        for (int p = 1; p <= 2; p++) {
            final int chosen = p;
            Button button = new Button(this);
            button.setId(chosen);
            button.setText(chosen == 1 ? "QQ" : "微信");
            button.setOnClickListener(v -> WGPlatform.WGLogin(platform = chosen));
            choices.addView(button);
        }
        loginDialog = new Dialog(this);
        loginDialog.setContentView(choices);
        loginDialog.setCancelable(false);
        loginDialog.show();
    }
}
