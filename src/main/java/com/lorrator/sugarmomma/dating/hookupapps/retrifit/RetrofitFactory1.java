package com.lorrator.sugarmomma.dating.hookupapps.retrifit;

/**
 * Factory used for login, register, client info, upload token and feedback. Same server and
 * service as RetrofitFactory.
 */
public class RetrofitFactory1 {
    private static final RetrofitFactory1 INSTANCE = new RetrofitFactory1();

    public static RetrofitFactory1 getInstence() {
        return INSTANCE;
    }

    public ApiService API() {
        return RetrofitFactory.service();
    }
}
