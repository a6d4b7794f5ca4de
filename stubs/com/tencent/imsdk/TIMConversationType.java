// Stand-in for the Tencent IM SDK (old TIM API) TIMConversationType; only C2C (one-to-one) is served.
package com.tencent.imsdk;

public enum TIMConversationType {
    Invalid, C2C, Group, System
}
