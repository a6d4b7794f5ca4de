/*
 * Wraps each backend call as a static method that builds a Retrofit observable from
 * RetrofitFactory, RetrofitFactory1 or RetrofitFactory2, then hands it to one of two private POST
 * helpers, or subscribes directly for the upload-token and user-info calls. Both helpers run the
 * request on the IO scheduler and deliver a BaseJson or an error string to a RequestBack on the
 * main thread. The helper taking an RxAppCompatActivity also ties the stream to that activity's
 * lifecycle. Many wrappers close the DialogUtils loading dialog on both outcomes, and some open it
 * first. getRequestBody builds JSON bodies carrying the common appType, clientNum and token
 * fields.
 */
package com.lorrator.sugarmomma.dating.hookupapps.retrifit;

import android.app.Activity;
import android.util.Pair;

import com.lorrator.sugarmomma.dating.hookupapps.activity.userinfo.QiniuBean;
import com.lorrator.sugarmomma.dating.hookupapps.base.BaseLog;
import com.lorrator.sugarmomma.dating.hookupapps.bean.user.UserDataBean;
import com.lorrator.sugarmomma.dating.hookupapps.utils.DialogUtils;
import com.lorrator.sugarmomma.dating.hookupapps.utils.SPUtils;
import com.lorrator.sugarmomma.dating.hookupapps.utils.SharedPreferencesUtil;
import com.tencent.qcloud.tim.uikit.Constant;
import com.trello.rxlifecycle3.components.support.RxAppCompatActivity;
import com.trello.rxlifecycle3.components.support.RxFragment;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONObject;

/**
 * 包含所有数据请求
 */
public class HttpUtils {
    private ResultCallBack resultCallBack;


    /**
     * Requests the upload token for keyValues, bound to the fragment's lifecycle. Unlike the
     * activity overload it opens no loading dialog. Errors reach callBack as the raw Throwable,
     * without the message mapping that POST applies.
     */
    public static void getQiNiuToken(RxFragment rxfragment, String keyValues, ResultCallBack<QiniuBean> callBack) {
        // The request runs on the IO scheduler, and after observeOn both onNext and onError run on
        // the main thread, so callBack may touch views directly.
        RetrofitFactory
                .getInstance()
                .API()
                .getQiNiu(keyValues)
                .subscribeOn(Schedulers.io())
                .compose(rxfragment.<QiniuBean>bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<QiniuBean>() {
                    // The Disposable is not kept, so only the fragment lifecycle binding can end
                    // this stream before the reply arrives.
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(QiniuBean qiniuBean) {
                        // Each emitted QiniuBean is handed on unchanged; no field is checked here,
                        // so callBack must judge whether the server accepted the request.
                        callBack.resultCallBack(qiniuBean);
                    }

                    @Override
                    public void onError(Throwable e) {
                        callBack.resultThrowableCallBack(e);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Same request bound to the activity's lifecycle, with a loading dialog that both outcomes
     * close before callBack runs. If the activity ends before the reply, the stream completes and
     * neither callBack method runs.
     */
    public static void getQiNiuToken(RxAppCompatActivity activity, String keyValues, ResultCallBack<QiniuBean> callBack) {
        Observable<QiniuBean> qiNiu = RetrofitFactory
                .getInstance()
                .API()
                .getQiNiu(keyValues);

        // The dialog opens before subscribing, so it is on screen for the whole time the request
        // runs on the IO thread.
        DialogUtils.showLoadingDialog(activity);
        qiNiu.subscribeOn(Schedulers.io())
                .compose(activity.<QiniuBean>bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<QiniuBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(QiniuBean qiniuBean) {
                        // The dialog is closed before callBack runs, so the callback never sees
                        // the loading dialog from this call.
                        DialogUtils.dismissLoadingDialog();
                        callBack.resultCallBack(qiniuBean);

                    }

                    @Override
                    public void onError(Throwable e) {
                        DialogUtils.dismissLoadingDialog();
                        callBack.resultThrowableCallBack(e);
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    /**
     * Fetches user data for token, sending keyValues as its decimal string (42 becomes "42"). It
     * takes a plain Activity, so the request is not bound to a lifecycle and both callbacks still
     * run after the activity has finished.
     */
    public static void getUserInfoData(final Activity activity, String token, int keyValues, final ResultCallBack<UserDataBean> callBack) {
        DialogUtils.showLoadingDialog(activity);
        RetrofitFactory
                .getInstance()
                .API()
                .getUserInfo(token, keyValues + "")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<UserDataBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(UserDataBean userDataBean) {
                        // Both outcomes close the dialog opened above before forwarding, so it
                        // cannot stay on screen after the reply.
                        DialogUtils.dismissLoadingDialog();
                        callBack.resultCallBack(userDataBean);
                    }

                    @Override
                    public void onError(Throwable e) {
                        DialogUtils.dismissLoadingDialog();
                        callBack.resultThrowableCallBack(e);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Uploads body to the album endpoint for keyVal through the unbound POST. It opens no dialog
     * itself but closes the loading dialog on both outcomes before requestBack runs.
     */
    public static void upPhoto(Activity activity, String keyVal, RequestBody body, final RequestBack requestBack) {
        Observable<BaseJson> upAlbum = RetrofitFactory.getInstance().API().upAlbum(keyVal, body);

        POST(upAlbum, new RequestBack() {
            @Override
            public void success(BaseJson json) {
                DialogUtils.dismissLoadingDialog();
                requestBack.success(json);
            }

            @Override
            public void error(String msg) {
                DialogUtils.dismissLoadingDialog();

                requestBack.error(msg);
            }
        });
    }


    /**
     * Sends user data with the given token through the unbound POST. It only closes the loading
     * dialog; the overload taking an Activity is the one that also opens it.
     */
    public static void update(String token, RequestBody body, RequestBack callback) {
        Observable<BaseJson> userData = RetrofitFactory.getInstance().API().upUserData(token, body);
        POST(userData, new RequestBack<BaseJson>() {
            @Override
            public void success(BaseJson json) {
                DialogUtils.dismissLoadingDialog();
                callback.success(json);
            }

            @Override
            public void error(String msg) {
                DialogUtils.dismissLoadingDialog();

                callback.error(msg);
            }
        });
    }

    /**
     * Same endpoint and flow as update(token, body, callback): it does not open a loading dialog,
     * but it still closes one on either outcome.
     */
    public static void updateNoDialog(Activity activity, String token, RequestBody body, RequestBack requestBack) {
        Observable<BaseJson> userData = RetrofitFactory.getInstance().API().upUserData(token, body);
        POST(userData, new RequestBack() {
            @Override
            public void success(BaseJson json) {
                DialogUtils.dismissLoadingDialog();
                requestBack.success(json);
            }

            @Override
            public void error(String msg) {
                DialogUtils.dismissLoadingDialog();

                requestBack.error(msg);
            }
        });
    }

    /**
     * Opens the loading dialog, then posts through the unbound helper. The Activity is used only
     * for the dialog, so the reply is still delivered after the activity is gone.
     */
    public static void update(Activity activity, String token, RequestBody body, RequestBack callback) {
        Observable<BaseJson> userData = RetrofitFactory.getInstance().API().upUserData(token, body);
        DialogUtils.showLoadingDialog(activity);
        POST(userData, new RequestBack<BaseJson>() {
            @Override
            public void success(BaseJson json) {
                DialogUtils.dismissLoadingDialog();
                callback.success(json);
            }

            @Override
            public void error(String msg) {
                DialogUtils.dismissLoadingDialog();

                callback.error(msg);
            }
        });
    }

    public static void updateSign(RequestBody body, RequestBack callback) {
        // The token is read from SPUtils under Constant.TOKEN on every call, so a token saved
        // after login is picked up by the next call.
        String token = SPUtils.getString(Constant.TOKEN);
        POST(RetrofitFactory.getInstance().API().updateSign(token, body), new RequestBack<BaseJson>() {
            @Override
            public void success(BaseJson json) {
                DialogUtils.dismissLoadingDialog();
                callback.success(json);
            }

            @Override
            public void error(String msg) {
                DialogUtils.dismissLoadingDialog();

                callback.error(msg);
            }
        });
    }

    /**
     * Shows the dialog and posts through the lifecycle-bound helper. If the activity ends first,
     * the stream completes without success or error, so neither dismiss call below runs.
     */
    public static void deleteAlbum(RxAppCompatActivity activity, String token, RequestBody body, RequestBack requestBack) {
        Observable<BaseJson> baseJsonObservable = RetrofitFactory.getInstance().API().deleteAlbum(token, body);

        DialogUtils.showLoadingDialog(activity);
        POST(activity, baseJsonObservable, new RequestBack() {
            @Override
            public void success(BaseJson json) {
                DialogUtils.dismissLoadingDialog();
                requestBack.success(json);
            }

            @Override
            public void error(String msg) {
                DialogUtils.dismissLoadingDialog();

                requestBack.error(msg);
            }
        });
    }

    /**
     * Same flow as deleteAlbum, sent to the user-data endpoint with a token supplied by the
     * caller.
     */
    public static void upData(RxAppCompatActivity activity, String token, RequestBody body, RequestBack requestBack) {
        Observable<BaseJson> baseJsonObservable = RetrofitFactory.getInstance().API().upUserData(token, body);

        DialogUtils.showLoadingDialog(activity);
        POST(activity, baseJsonObservable, new RequestBack() {
            @Override
            public void success(BaseJson json) {
                DialogUtils.dismissLoadingDialog();
                requestBack.success(json);
            }

            @Override
            public void error(String msg) {
                DialogUtils.dismissLoadingDialog();

                requestBack.error(msg);
            }
        });
    }

    public static void newUpdate(RxAppCompatActivity activity, RequestBody body, RequestBack requestBack) {
        // Like upData, but the token comes from SPUtils instead of a parameter, so the caller does
        // not need to hold it.
        String token = SPUtils.getString(Constant.TOKEN);
        Observable<BaseJson> baseJsonObservable = RetrofitFactory.getInstance().API().upUserData(token, body);

        DialogUtils.showLoadingDialog(activity);
        POST(activity, baseJsonObservable, new RequestBack() {
            @Override
            public void success(BaseJson json) {
                DialogUtils.dismissLoadingDialog();
                requestBack.success(json);
            }

            @Override
            public void error(String msg) {
                DialogUtils.dismissLoadingDialog();

                requestBack.error(msg);
            }
        });
    }

    /**
     * Opens the dialog, then sends the password change with the SPUtils token through the
     * lifecycle-bound helper; both outcomes close the dialog before forwarding.
     */
    public static void changePassword(RxAppCompatActivity activity, RequestBody body, RequestBack requestBack) {
        String token = SPUtils.getString(Constant.TOKEN);
        Observable<BaseJson> baseJsonObservable = RetrofitFactory.getInstance().API().changePassword(token, body);

        DialogUtils.showLoadingDialog(activity);
        POST(activity, baseJsonObservable, new RequestBack() {
            @Override
            public void success(BaseJson json) {
                DialogUtils.dismissLoadingDialog();
                requestBack.success(json);
            }

            @Override
            public void error(String msg) {
                DialogUtils.dismissLoadingDialog();

                requestBack.error(msg);
            }
        });
    }

    /**
     * Lifecycle-bound like the calls above, but it neither opens nor closes a loading dialog, so
     * this call leaves any dialog on screen as it is.
     */
    public static void changeUserData(RxAppCompatActivity activity, RequestBody body, RequestBack requestBack) {
        String token = SPUtils.getString(Constant.TOKEN);
        Observable<BaseJson> baseJsonObservable = RetrofitFactory.getInstance().API().changeUserData(token, body);

        POST(activity, baseJsonObservable, new RequestBack() {
            @Override
            public void success(BaseJson json) {
                requestBack.success(json);
            }

            @Override
            public void error(String msg) {
                requestBack.error(msg);
            }
        });
    }

    /**
     * Follows the same dialog-free, lifecycle-bound pattern as changeUserData for the likeOrUnLike
     * endpoint, with the SPUtils token.
     */
    public static void likeOrUnLike(RxAppCompatActivity activity, RequestBody body, RequestBack requestBack) {
        String token = SPUtils.getString(Constant.TOKEN);
        Observable<BaseJson> baseJsonObservable = RetrofitFactory.getInstance().API().likeOrUnLike(token, body);

        POST(activity, baseJsonObservable, new RequestBack() {
            @Override
            public void success(BaseJson json) {
                requestBack.success(json);
            }

            @Override
            public void error(String msg) {
                requestBack.error(msg);
            }
        });
    }

    /**
     * Passes targetId with the SPUtils token. Results are delivered only while the activity has
     * not reached the event that ends its binding.
     */
    public static void getOtherUserInfo(RxAppCompatActivity activity, String targetId, RequestBack requestBack) {
        String token = SPUtils.getString(Constant.TOKEN);
        Observable<BaseJson> baseJsonObservable = RetrofitFactory.getInstance().API().getOtherUserInfo(token, targetId);

        POST(activity, baseJsonObservable, new RequestBack() {
            @Override
            public void success(BaseJson json) {
                requestBack.success(json);
            }

            @Override
            public void error(String msg) {
                requestBack.error(msg);
            }
        });
    }

    /**
     * 公共网络请求，绑定Activity生命周期
     *
     * @param activity           绑定生命周期的Activity
     * @param baseJsonObservable 被观察者类型，可观察指定数据
     * @param requestBack        网络请求成功返回之后的接口回调
     */

    private static void POST(final RxAppCompatActivity activity, final Observable<BaseJson> baseJsonObservable, final RequestBack requestBack) {

        // The order is IO subscription, lifecycle binding, then main-thread delivery. Once the
        // activity reaches its ending event the stream completes, so requestBack gets neither
        // success nor error, and onComplete only logs.
        baseJsonObservable.subscribeOn(Schedulers.io())
                .compose(activity.<BaseJson>bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseJson>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(@NonNull BaseJson baseJson) {
                        // Each emitted BaseJson goes straight to success; its content is not
                        // inspected here, so the callback must read any status the server puts in
                        // it.
                        requestBack.success(baseJson);
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        // A message containing "www" is replaced by a fixed no-connection text.
                        // Any other message is passed on as it is, so a null message reaches error
                        // as null, and "timeout" arrives as "timeout".
                        if (e.getMessage() != null && e.getMessage().contains("www"))
                            requestBack.error("No Internet connection, please try again later");
                        else
                            requestBack.error(e.getMessage());

                    }

                    @Override
                    public void onComplete() {
                        BaseLog.LogD("onComplete", "onComplete");
                    }

                });

    }

    /**
     * Unbound variant: the subscription lives until the request finishes, whatever screen is
     * showing, and both callbacks still run on the main thread.
     */
    private static void POST(final Observable<BaseJson> baseJsonObservable, final RequestBack requestBack) {

        baseJsonObservable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseJson>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        // Only logs whether the new Disposable is already disposed. It is not
                        // stored, so nothing here can cancel the request.
                        BaseLog.LogD("onSubscribe", "onSubscribe" + d.isDisposed());
                    }

                    @Override
                    public void onNext(@NonNull BaseJson baseJson) {
                        requestBack.success(baseJson);
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        // Same error mapping as the lifecycle-bound helper; the two copies must be
                        // changed together to keep messages consistent.
                        if (e.getMessage() != null && e.getMessage().contains("www"))
                            requestBack.error("No Internet connection, please try again later");
                        else
                            requestBack.error(e.getMessage());
                    }

                    @Override
                    public void onComplete() {
                        BaseLog.LogD("onComplete", "onComplete");
                    }
                });

    }


    /**
     * 登陆
     *
     * @param body
     * @param requestBack
     */
    public static void getLoginData(RequestBody body, final RequestBack requestBack) {
        // Login and several calls below use RetrofitFactory1.getInstence() instead of
        // RetrofitFactory; the factory chosen decides which API instance serves the request.
        POST(RetrofitFactory1.getInstence().API().getLogin(body), new RequestBack() {
            @Override
            public void success(BaseJson json) {
                requestBack.success(json);
            }

            @Override
            public void error(String msg) {
                requestBack.error(msg);
            }
        });
    }

    /**
     * 注册
     *
     * @param body
     * @param requestBack
     */
    public static void getemailRegisterData(RequestBody body, final RequestBack requestBack) {
        // Email registration goes through RetrofitFactory1, with the body forwarded as built by
        // the caller and no token added.
        POST(RetrofitFactory1.getInstence().API().getemailRegister(body), new RequestBack() {
            @Override
            public void success(BaseJson json) {
                requestBack.success(json);
            }

            @Override
            public void error(String msg) {
                requestBack.error(msg);
            }
        });
    }

    /**
     * 注册
     *
     * @param body
     * @param requestBack
     */
    public static void getregisterUsersData(RequestBody body, final RequestBack requestBack) {
        // Unlike the email registration above, this registration request goes through
        // RetrofitFactory.
        POST(RetrofitFactory.getInstance().API().getregisterUsers(body), new RequestBack() {
            @Override
            public void success(BaseJson json) {
                requestBack.success(json);
            }

            @Override
            public void error(String msg) {
                requestBack.error(msg);
            }
        });
    }

    /**
     * 获取客户端信息
     *
     * @param requestBack
     */
    public static void getClientInfoData(final RequestBack requestBack) {
        // Takes no body or token; the request is defined entirely by the RetrofitFactory1 API
        // method.
        POST(RetrofitFactory1.getInstence().API().getClientInfo(), new RequestBack() {
            @Override
            public void success(BaseJson json) {
                requestBack.success(json);
            }

            @Override
            public void error(String msg) {
                requestBack.error(msg);
            }
        });
    }

    /**
     * 获取上传token值
     *
     * @param requestBack
     */
    public static void getupTokenData(final RequestBack requestBack) {
        // Fetches an upload token through RetrofitFactory1 with no arguments; this is separate
        // from the getQiNiuToken requests above.
        POST(RetrofitFactory1.getInstence().API().getupToken(), new RequestBack() {
            @Override
            public void success(BaseJson json) {
                requestBack.success(json);
            }

            @Override
            public void error(String msg) {
                requestBack.error(msg);
            }
        });
    }

    /**
     * 添加订单记录
     *
     * @param body
     * @param requestBack
     */
    public static void addOrderRecord(RequestBody body, final RequestBack requestBack) {
        // When no token is stored, SharedPreferencesUtil returns the literal "token_null", and
        // that string is sent as the token.
        String token = (String) SharedPreferencesUtil.getData("token", "token_null");
        POST(RetrofitFactory.getInstance().API().addOrderRecord(token, body), new RequestBack() {
            @Override
            public void success(BaseJson json) {
                requestBack.success(json);
            }

            @Override
            public void error(String msg) {
                requestBack.error(msg);
            }
        });
    }

    /**
     * 从Gm服务器中删除图片
     *
     * @param body
     * @param requestBack
     */
    public static void deleteImgFromGm(RequestBody body, final RequestBack requestBack) {
        String token = (String) SharedPreferencesUtil.getData("token", "token_null");
        // Closes the loading dialog on both outcomes, although this method never opens one.
        POST(RetrofitFactory.getInstance().API().deleteImgFromGm(token, body), new RequestBack() {
            @Override
            public void success(BaseJson json) {
                DialogUtils.dismissLoadingDialog();
                requestBack.success(json);
            }

            @Override
            public void error(String msg) {
                DialogUtils.dismissLoadingDialog();

                requestBack.error(msg);
            }
        });
    }

    /*--------------------------------公共接口-------------------------------------------------*/

    /**
     * 更新信息
     *
     * @param activity
     * @param body
     * @param requestBack
     */

    public static void getupdateinfoData(RxAppCompatActivity activity, RequestBody body, final RequestBack requestBack) {
        // The lifecycle-bound overload; the endpoint takes only body, with no token argument.
        Observable<BaseJson> getupdateinfo = RetrofitFactory.getInstance().API().getupdateinfo(body);
        POST(activity, getupdateinfo, new RequestBack() {
            @Override
            public void success(BaseJson json) {
                requestBack.success(json);
            }

            @Override
            public void error(String msg) {
                requestBack.error(msg);
            }
        });
    }

    /**
     * Unbound overload of the same request, for callers without an RxAppCompatActivity; the reply
     * arrives even if the caller's screen has closed.
     */
    public static void getupdateinfoData(RequestBody body, final RequestBack requestBack) {
        Observable<BaseJson> getupdateinfo = RetrofitFactory.getInstance().API().getupdateinfo(body);
        POST(getupdateinfo, new RequestBack() {
            @Override
            public void success(BaseJson json) {
                requestBack.success(json);
            }

            @Override
            public void error(String msg) {
                requestBack.error(msg);
            }
        });
    }

    /*--------------------------------公共接口-------------------------------------------------*/

    /*--------------------------------最新消息页接口-------------------------------------------------*/
    /**
     * 最新未读消息数量
     *
     * @param body
     * @param requestBack
     */

    public static void getnewMessageCountData(RequestBody body, final RequestBack requestBack) {
        // The message endpoints in this section go through RetrofitFactory2.getInstence().
        POST(RetrofitFactory2.getInstence().API().getnewMessageCount(body), new RequestBack() {
            @Override
            public void success(BaseJson json) {
                requestBack.success(json);
            }

            @Override
            public void error(String msg) {
                requestBack.error(msg);
            }
        });
    }

    /**
     * 以管理员身份发送单条文本消息
     *
     * @param message
     * @param targetId
     * @param text
     * @param requestBack
     */
    public static void getsendSingleTextByAdminData(String message, String targetId, String text, final RequestBack requestBack) {
        // message, targetId and text are passed to the API call in the order they are received.
        POST(RetrofitFactory2.getInstence().API().getsendSingleTextByAdmin(message, targetId, text), new RequestBack() {
            @Override
            public void success(BaseJson json) {
                requestBack.success(json);
            }

            @Override
            public void error(String msg) {
                requestBack.error(msg);
            }
        });
    }

    /**
     * 给单个用户发送消息
     *
     * @param message
     * @param phtoUrl
     * @param text
     * @param requestBack
     */
    public static void sendMessageToSingleUserData(String message, String phtoUrl, String text, final RequestBack requestBack) {
        // phtoUrl is passed as the second argument to the API call, between message and text.
        POST(RetrofitFactory2.getInstence().API().sendMessageToSingleUser(message, phtoUrl, text), new RequestBack() {
            @Override
            public void success(BaseJson json) {
                requestBack.success(json);
            }

            @Override
            public void error(String msg) {
                requestBack.error(msg);
            }
        });
    }

    /*--------------------------------最新消息页接口-------------------------------------------------*/

    /*--------------------------------意见反馈页接口-------------------------------------------------*/

    /**
     * 意见反馈
     *
     * @param requestBody
     * @param requestBack
     */
    public static void getfeedbackData(RequestBody requestBody, final RequestBack requestBack) {
        // Feedback goes through RetrofitFactory1 with the caller's body as is; no token is added
        // here.
        POST(RetrofitFactory1.getInstence().API().getfeedback(requestBody), new RequestBack() {
            @Override
            public void success(BaseJson json) {
                requestBack.success(json);
            }

            @Override
            public void error(String msg) {
                requestBack.error(msg);
            }
        });
    }


    /*--------------------------------意见反馈页接口-------------------------------------------------*/

    public interface ResultCallBack<T> {
        /**
         * Receives the parsed response object. getQiNiuToken and getUserInfoData use this
         * interface instead of RequestBack.
         */
        void resultCallBack(T t);

        /**
         * Gets the raw Throwable, without the "www" message mapping that POST applies.
         */
        void resultThrowableCallBack(Throwable e);
    }

    public void setResultCallBack(ResultCallBack resultCallBack) {
        this.resultCallBack = resultCallBack;
    }

    public static void getVisitorList(RxAppCompatActivity activity, int pageNum, RequestBack requestBack) {
        // With no pairs, the body holds only appType, clientNum and token, the last being
        // "token_null" when none is stored; pageNum travels as a separate API argument.
        RequestBody requestBody = getRequestBody();
        Observable<BaseJson> visitorList = RetrofitFactory.getInstance().API().getVisitorList(pageNum, requestBody);

        POST(activity, visitorList, new RequestBack() {
            @Override
            public void success(BaseJson json) {
                requestBack.success(json);
            }

            @Override
            public void error(String msg) {
                requestBack.error(msg);
            }
        });
    }

    /**
     * Builds a JSON request body from the given pairs plus three fixed fields. Pairs are put in
     * the order given, so a repeated key keeps its last value.
     */
    public static RequestBody getRequestBody(Pair<String, Object>... pairs) {
        HashMap<String, Object> map = new HashMap<>();

        for (Pair<String, Object> pair : pairs) {
            map.put(pair.first, pair.second);
        }
        // The fixed fields are put after the caller's pairs and overwrite them: getRequestBody(new
        // Pair<>("token", "x")) sends the stored token, not "x".
        map.put("appType", Constant.appType);
        map.put("clientNum", Constant.clientNum);
        // The token comes from SharedPreferencesUtil with "token_null" as the default, not from
        // SPUtils.
        map.put("token", SharedPreferencesUtil.getData("token", "token_null"));

        JSONObject json = new JSONObject(map);
        // The body is sent as application/json. The map is a HashMap, so the key order in the JSON
        // text is not fixed.
        return RequestBody.create(MediaType.parse("application/json"), json.toString());
    }

    /**
     * Lifecycle-bound. It closes the dialog on both outcomes without opening it, and the token
     * defaults to "token_null".
     */
    public static void getLikeMeCount(RxAppCompatActivity activity, RequestBack requestBack) {
        String token = (String) SharedPreferencesUtil.getData("token", "token_null");
        Observable<BaseJson> likeMeCount = RetrofitFactory.getInstance().API().getLikeMeCount(token);
        POST(activity, likeMeCount, new RequestBack() {
            @Override
            public void success(BaseJson json) {
                DialogUtils.dismissLoadingDialog();
                requestBack.success(json);
            }

            @Override
            public void error(String msg) {
                DialogUtils.dismissLoadingDialog();

                requestBack.error(msg);
            }
        });
    }

    public static void getLikeMeList(RxAppCompatActivity activity, int pageNum, int pageSize, RequestBack requestBack) {

        // The page values become JSON fields: page 2 with a size of 20 gives "pageNum":2 and
        // "pageSize":20, next to the fixed fields.
        RequestBody body = getRequestBody(new Pair<>("pageNum", pageNum), new Pair<>("pageSize", pageSize));
        POST(activity, RetrofitFactory.getInstance().API().getLikeMeList(body), new RequestBack() {
            @Override
            public void success(BaseJson json) {


                // Here the callback runs before the dialog is closed, the reverse of the order
                // used by the other wrappers.
                requestBack.success(json);
                DialogUtils.dismissLoadingDialog();
            }

            @Override
            public void error(String msg) {
                requestBack.error(msg);
                DialogUtils.dismissLoadingDialog();
            }
        });
    }

    public static void getDynamicList(RxAppCompatActivity activity, int page_no, RequestBack requestBack) {
        // userId is read under the key "userId" and targetUserId under "userid", each defaulting
        // to -1 when absent. page_no goes to the API call outside the body.
        RequestBody body = getRequestBody(new Pair<>("userId", SharedPreferencesUtil.getData("userId", -1)),
                new Pair<>("appTypeId", Constant.appType),
                new Pair<>("targetUserId", SharedPreferencesUtil.getData("userid", -1)));
        POST(activity, RetrofitFactory.getInstance().API().getDynamicList(page_no, body), new RequestBack() {
            @Override
            public void success(BaseJson json) {

                requestBack.success(json);
            }

            @Override
            public void error(String msg) {
                requestBack.error(msg);
            }
        });
    }

    public static void getMainFmTwoData(RequestBody body, final RequestBack requestBack) {
        // Unbound call with a body built by the caller; no dialog handling and no token is added
        // here.
        POST(RetrofitFactory.getInstance().API().getMainFmTwoData(body), new RequestBack() {
            @Override
            public void success(BaseJson json) {
                requestBack.success(json);
            }

            @Override
            public void error(String msg) {
                requestBack.error(msg);
            }
        });
    }

    public static void publishDynamic(String imgId, String text, RequestBack callBack) {
        // images carries imgId unchanged as one string. userId is read under "userid" and defaults
        // to -1 when nothing is stored.
        RequestBody body = getRequestBody(
                new Pair<>("userId", SharedPreferencesUtil.getData("userid", -1)),
                new Pair<>("appTypeId", Constant.appType),
                new Pair<>("images", imgId),
                new Pair<>("text", text));

        POST(RetrofitFactory.getInstance().API().publishDynamic(body), new RequestBack() {
            @Override
            public void success(BaseJson json) {
                callBack.success(json);
            }

            @Override
            public void error(String msg) {
                callBack.error(msg);
            }
        });


    }


    public static void getQuestionsToMe(int pageNum, RequestBack requestBack) {
        String token = (String) SharedPreferencesUtil.getData("token", "token_null");
        // pageNum and the stored token are passed as separate API arguments, and no JSON body is
        // sent.
        POST(RetrofitFactory.getInstance().API().getQuestions(pageNum, token), new RequestBack() {
            @Override
            public void success(BaseJson json) {
                requestBack.success(json);
            }

            @Override
            public void error(String msg) {
                requestBack.error(msg);
            }
        });
    }

    public static void answer(String answerContent, int questionRecordId, int targetId, RequestBack requestBack) {
        // The body holds the stored userid (default -1), the answer text and both ids, plus the
        // fixed fields added by getRequestBody.
        RequestBody body = getRequestBody(new Pair<>("userId", SharedPreferencesUtil.getData("userid", -1)),
                new Pair<>("answerContent", answerContent),
                new Pair<>("questionRecordId", questionRecordId),
                new Pair<>("targetId", targetId));
        POST(RetrofitFactory.getInstance().API().answer(body), new RequestBack() {
            @Override
            public void success(BaseJson json) {
                requestBack.success(json);
            }

            @Override
            public void error(String msg) {
                requestBack.error(msg);
            }
        });
    }

    public static void getMyQuestion(int pageNum, RequestBack requestBack) {
        String token = (String) SharedPreferencesUtil.getData("token", "token_null");
        // Same shape as getQuestionsToMe: page number and stored token as separate arguments, no
        // body.
        POST(RetrofitFactory.getInstance().API().getMyQuestion(pageNum, token), new RequestBack() {
            @Override
            public void success(BaseJson json) {
                requestBack.success(json);
            }

            @Override
            public void error(String msg) {
                requestBack.error(msg);
            }
        });
    }

    /**
     * 获取别人回答我的的所有问题
     *
     * @param pageNum
     * @param requestBack
     */
    public static void getAnswerToMe(int pageNum, RequestBack requestBack) {
        String token = (String) SharedPreferencesUtil.getData("token", "token_null");
        // Uses the token from SharedPreferencesUtil, falling back to "token_null", passed with
        // pageNum as a separate argument.
        POST(RetrofitFactory.getInstance().API().getAnswerToMe(pageNum, token), new RequestBack() {
            @Override
            public void success(BaseJson json) {
                requestBack.success(json);
            }

            @Override
            public void error(String msg) {
                requestBack.error(msg);
            }
        });
    }

    public static void getAnswerToOther(int pageNum, RequestBack requestBack) {

        // Mirrors getAnswerToMe for the answer-to-other endpoint, using the same token lookup and
        // fallback.
        String token = (String) SharedPreferencesUtil.getData("token", "token_null");
        POST(RetrofitFactory.getInstance().API().getAnswerToOther(pageNum, token), new RequestBack() {
            @Override
            public void success(BaseJson json) {
                requestBack.success(json);
            }

            @Override
            public void error(String msg) {
                requestBack.error(msg);
            }
        });
    }
}
