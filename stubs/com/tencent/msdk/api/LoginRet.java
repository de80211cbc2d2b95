// Stand-in for Tencent MSDK, a sign-in service that is not rebuilt here.
package com.tencent.msdk.api;

import java.util.ArrayList;
import java.util.List;

public class LoginRet {
    public int flag;
    public String open_id, pf, pf_key;
    public List<TokenRet> token = new ArrayList<TokenRet>();

    /** The access token, of type 1 (QQ) or 3 (WeChat); "" when there is none. */
    public String getAccessToken() {
        for (TokenRet t : token) {
            if (t.type == 1 || t.type == 3) return t.value;
        }
        return "";
    }
}
