// Stand-in for the Tencent IM SDK (old TIM API) TIMElemType.
package com.tencent.imsdk;

public enum TIMElemType {
    Invalid, Text, Image
}
