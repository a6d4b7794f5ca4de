// Stand-in for the Tencent chat kit's base.IMEventListener: IM events an app may override (no-ops here).
// The in-process stand-in has no other device or expiring signature, so it never raises them itself.
package com.tencent.qcloud.tim.uikit.base;

public abstract class IMEventListener {

    public void onForceOffline() {
    }

    public void onUserSigExpired() {
    }
}
