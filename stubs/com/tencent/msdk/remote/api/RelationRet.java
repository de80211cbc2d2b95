// Stand-in for Tencent MSDK, a sign-in service that is not rebuilt here.
package com.tencent.msdk.remote.api;

public class RelationRet {
}
