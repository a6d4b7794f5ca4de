/*
 * Global switches; BaseLog checks isLog before writing.
 */
package com.lorrator.sugarmomma.dating.hookupapps.base;

public class BaseConfig {

    //是否打印日志
    public static boolean isLog = true;
    //是否显示Toast
    public static boolean isToast = true;
}
