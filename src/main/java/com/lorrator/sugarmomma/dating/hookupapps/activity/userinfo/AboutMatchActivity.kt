/*
 * Lets the user edit a free-text dating-ideas entry and save it to the server through
 * HttpUtils.newUpdate. initView reads the intent extras, fills in the EditText and wires the save
 * button, while mWatcher changes that button's colour as the text empties or fills. On save, the
 * trimmed text is checked for length and by LoginUtils.isOk, then sent as a JSON body. A response
 * code of 0 sets RESULT_OK and, in the fill-info flow, updates SearchFragment.mUserDataBean and
 * may open the next profile step before the screen closes.
 */
package com.lorrator.sugarmomma.dating.hookupapps.activity.userinfo

import android.app.Activity
import android.graphics.Color
import android.text.Editable
import android.text.TextUtils
import android.view.View

import com.lorrator.sugarmomma.dating.hookupapps.R
import com.lorrator.sugarmomma.dating.hookupapps.base.NewBaseActivity
import com.lorrator.sugarmomma.dating.hookupapps.base.SimpleTextWatcher
import com.lorrator.sugarmomma.dating.hookupapps.bottomstyle.SearchFragment
import com.lorrator.sugarmomma.dating.hookupapps.retrifit.BaseJson
import com.lorrator.sugarmomma.dating.hookupapps.retrifit.HttpUtils
import com.lorrator.sugarmomma.dating.hookupapps.retrifit.RequestBack
import com.lorrator.sugarmomma.dating.hookupapps.utils.CommonUtil
import com.lorrator.sugarmomma.dating.hookupapps.utils.LoginUtils
import com.lorrator.sugarmomma.dating.hookupapps.utils.UiUtils

import kotlinx.android.synthetic.main.activity_about_me.*

import okhttp3.MediaType
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody

import org.json.JSONObject

import java.util.HashMap

class AboutMatchActivity : NewBaseActivity() {
    private var mAboutMatch: String? = null
    private var pending = 0
    var mIsFromFill = false
    override fun initView() {
        super.initView()
        tv_right.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // Trimming removes leading and trailing spaces and control characters, so text
                // made only of whitespace becomes empty and the click does nothing, with no
                // message.
                var str = about_me_text.text.toString().trim { it <= ' ' }
                if(!TextUtils.isEmpty(str)){
                    // The limit counts the trimmed text: 200 characters passes, while 201 shows
                    // the popup anchored to tv_right and sends nothing.
                    if(str.length > 200){
                        UiUtils.PopWindowsPop(this@AboutMatchActivity,tv_right,"Cannot exceed 200 characters")
                        return
                    }

                    if (LoginUtils.isOk(this@AboutMatchActivity, str)) {
                        var map = HashMap<String, String>()
                        map["tempStr8th"] = str
                        map["spareNum3rd"] = "2"
                        // JSONObject over the map gives a body such as {"tempStr8th":"my
                        // ideas","spareNum3rd":"2"}, where spareNum3rd goes out as the string "2",
                        // not a number.
                        val strEntity = JSONObject(map).toString()
                        val body = RequestBody.create("application/json".toMediaTypeOrNull(), strEntity)


                        HttpUtils.newUpdate(this@AboutMatchActivity,body,object : RequestBack<Any>{
                            override fun success(msg: BaseJson<*>) {
                                // Only code 0 counts as saved. Any other code skips setResult, so
                                // the caller gets the default cancelled result, but the screen
                                // still closes below.
                                if(msg.code == 0){
                                    setResult(Activity.RESULT_OK)

                                    // In the fill-info flow, update the cached user info and go on to the next step
                                    if(mIsFromFill){
                                        // The !! assertions throw if the cached bean is null, so
                                        // this branch needs SearchFragment.mUserDataBean to be
                                        // loaded before the fill-info flow reaches here.
                                        SearchFragment.mUserDataBean!!.tempStr8th=str
                                        SearchFragment.mUserDataBean!!.tempStr9th=str

                                        // At most one next step opens: the detail editor when
                                        // sIsOkDetailInfo is false, otherwise the looking-for
                                        // screen when sIsOkLookingFor is false, and nothing when
                                        // both are true.
                                        if (!CommonUtil.sIsOkDetailInfo) {
                                            CommonUtil.goEditDetail(this@AboutMatchActivity)
                                        } else if (!CommonUtil.sIsOkLookingFor) {
                                            CommonUtil.goLookingFor(this@AboutMatchActivity)
                                        }
                                    }
                                }

                                // Once the request answers, this editor closes whether or not the
                                // code was 0, after any next screen has already been started.
                                finish()
                            }

                            override fun error(errormsg: String) {
                                // A failed request closes the editor without setting a result and
                                // without showing a message here.
                                finish()
                            }

                        })
                    }
                }
            }

        })

        about_me_text.addTextChangedListener(mWatcher)

        // is_fill_info defaults to false, so the cache update and next-step navigation happen only
        // when the caller passes true.
        mIsFromFill = intent.getBooleanExtra("is_fill_info",false)
        pending = intent.getIntExtra("pending_status", -1)
        mAboutMatch = intent.getStringExtra("about_match")
        tv_title.text = ""
        about_me_text.setHint("Write down your dating ideas")
        if (!TextUtils.isEmpty(mAboutMatch)) {
            // setText fires mWatcher, which turns the button white, but the later setTextColor
            // call dims it again. Prefilled text therefore still shows a dimmed button until the
            // next edit, and setSelection puts the cursor at the end.
            about_me_text.setText(mAboutMatch)
            about_me_text.setSelection(mAboutMatch!!.length)
        }
        tv_right.setTextColor(Color.parseColor("#30FFFFFF"))
    }

    /**
     * Only the button colour reacts to typing. The untrimmed text is tested, so whitespace alone
     * turns the button white even though a click would send nothing. #30FFFFFF is white at alpha
     * 0x30, which is 48 of 255.
     */
    private val mWatcher = object : SimpleTextWatcher() {
        override fun afterTextChanged(s: Editable) {
            val str = about_me_text.text.toString()
            if (!TextUtils.isEmpty(str)) {
                tv_right.setTextColor(Color.parseColor("#FFFFFFFF"))
            } else {
                tv_right.setTextColor(Color.parseColor("#30FFFFFF"))
            }
        }

        override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
        }
    }

    override fun initLayout(): Int {
        return R.layout.activity_about_me
    }
}
