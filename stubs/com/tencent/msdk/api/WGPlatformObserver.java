// Stand-in for Tencent MSDK, a sign-in service that is not rebuilt here.
package com.tencent.msdk.api;

import com.tencent.msdk.remote.api.RelationRet;

public interface WGPlatformObserver {
    void OnLoginNotify(LoginRet loginRet);
    void OnWakeupNotify(WakeupRet wakeupRet);
    void OnRelationNotify(RelationRet relationRet);
    String OnCrashExtMessageNotify();
}
