/*
 * Takes the result of a Qiniu upload started from FillInfoActivity and registers the returned url
 * with the backend. When the activity's mPhotoView is 0, the url is saved as the profile image
 * through a profile update. Otherwise it is posted as an album photo. After each album success the
 * next non-empty entry of mUrls is uploaded, so the uploads run one after another until the list
 * is done. The callback reads and writes the activity's mUrls, mCurIndex and mPhotoView directly,
 * and at the end refreshes the score and redraws the activity.
 */
package com.lorrator.sugarmomma.dating.hookupapps.activity.userinfo

import android.text.TextUtils
import android.widget.TextView

import com.lorrator.sugarmomma.dating.hookupapps.R
import com.lorrator.sugarmomma.dating.hookupapps.bean.user.UserDataBean
import com.lorrator.sugarmomma.dating.hookupapps.bottomstyle.SearchFragment
import com.lorrator.sugarmomma.dating.hookupapps.retrifit.BaseJson
import com.lorrator.sugarmomma.dating.hookupapps.retrifit.HttpUtils
import com.lorrator.sugarmomma.dating.hookupapps.retrifit.RequestBack
import com.lorrator.sugarmomma.dating.hookupapps.retrifit.RequestParams
import com.lorrator.sugarmomma.dating.hookupapps.utils.DialogUtils
import com.lorrator.sugarmomma.dating.hookupapps.utils.QnUploadHelper
import com.lorrator.sugarmomma.dating.hookupapps.utils.SPUtils
import com.lorrator.sugarmomma.dating.hookupapps.utils.ScoreUtil
import com.lorrator.sugarmomma.dating.hookupapps.utils.UiUtils
import com.google.gson.Gson
import com.qiniu.android.http.ResponseInfo
import com.tencent.qcloud.tim.uikit.Constant

import okhttp3.MediaType
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody

import org.json.JSONObject

class PhotoUploadCallBack constructor(private val activity: FillInfoActivity) :
    QnUploadHelper.UploadCallBack {
    override fun success(url: String) {
        // An mPhotoView of 0 takes the profile-image path; any other value takes the album path
        // below.
        if (activity.mPhotoView == 0) {
            activity.mUrls[0] = url
            val map = HashMap<String, String>()
            map["tempStr7th"] = activity.mUrls[0]!!
            map["imgStatus"] = "2"
            val json = JSONObject(map)
            val body: RequestBody = RequestBody.create(
                "application/json".toMediaTypeOrNull(),
                json.toString()
            )
            HttpUtils.updateNoDialog(activity, SPUtils.getString(Constant.TOKEN), body,
                object : RequestBack<Any> {
                    override fun success(msg: BaseJson<*>?) {
                        // The image url is read back from mUrls at mPhotoView, so it matches the
                        // value stored above only while mPhotoView is still 0.
                        SearchFragment.mUserDataBean.setImgUrl(activity.mUrls[activity.mPhotoView])
                        ScoreUtil.getScore()
                        ScoreUtil.goFillInfo(activity, false)
                        activity.setView()
                    }
                    // A failed profile update is dropped here, with no message and no retry.
                    override fun error(errorMsg: String?) {}
                })
        } else{
            val params = RequestParams()
            // imgCode is one-based: an mCurIndex of 2 sends "3".
            params.imgCode = "" + (activity.mCurIndex + 1)
            params.imgUrl = url
            params.isCover = "1"
            val s = Gson().toJson(params)
            HttpUtils.upPhoto(activity, activity.mToken,
                RequestBody.create("application/json".toMediaTypeOrNull(), s),
                object :
                    RequestBack<Any> {
                    override fun success(msg: BaseJson<*>) {
                        // A non-zero code leaves mCurIndex unchanged and stops the chain without
                        // any message.
                        if (msg.code == 0) {
                            // Store the uploaded url at the current index
                            activity.mUrls[activity.mCurIndex] = url
                            // Detect the position of the next image
                            activity.mCurIndex += 1
                            // The search starts after the slot just filled, so a finished entry is
                            // not sent again. With mUrls of size 4, slot 1 just done, slot 2 empty
                            // and slot 3 set, mCurIndex becomes 3, that entry is uploaded, and
                            // this callback runs again when it finishes.
                            for (j in activity.mCurIndex until activity.mUrls.size) {
                                if (!TextUtils.isEmpty(activity.mUrls[j])) {
                                    activity.mCurIndex = j
                                    activity.upPhotoToQiNiu(activity.mUrls[activity.mCurIndex])
                                    return
                                }
                            }
                            // This is reached only when no non-empty entry remains. A blank
                            // PhotosBean is then appended to the shared photo list before the
                            // score and the view are refreshed.
                            SearchFragment.mUserPhotos.add(UserDataBean.DataBean.PhotosBean())
                            ScoreUtil.getScore()
                            ScoreUtil.goFillInfo(activity, false)
                            activity.setView()
                        }
                    }

                    override fun error(errorMsg: String) {
                        // The failure popup is anchored to the activity's tv_title view.
                        UiUtils.PopWindowsPop(activity, activity.findViewById<TextView>(R.id.tv_title),"Network Connection Failure")
                    }
                })
        }
    }

    override fun fail(key: String?, info: ResponseInfo) {
        // A failed upload only closes the loading dialog; mUrls and mCurIndex stay as they were,
        // so nothing is retried.
        DialogUtils.dismissLoadingDialog()
    }
}
