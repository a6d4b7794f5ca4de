package com.lorrator.sugarmomma.dating.hookupapps.retrifit;

/**
 * Factory used for the message calls. Same server and service as RetrofitFactory.
 */
public class RetrofitFactory2 {
    private static final RetrofitFactory2 INSTANCE = new RetrofitFactory2();

    public static RetrofitFactory2 getInstence() {
        return INSTANCE;
    }

    public ApiService API() {
        return RetrofitFactory.service();
    }
}
