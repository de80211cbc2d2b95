// Stand-in for Tencent MSDK, a sign-in service that is not rebuilt here.
package com.tencent.msdk.api;

public class TokenRet {
    public int type;
    public String value;
}
