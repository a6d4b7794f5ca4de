/*
 * Edits the user's free-text "About Me" entry and saves it through HttpUtils.newUpdate. initView
 * wires the save button, sets the titles, reads the intent extras and fills in the text, while
 * mWatcher switches the button between a dimmed and a full white colour. A save trims the text,
 * rejects more than 200 characters, checks it with LoginUtils.isOk and posts it as JSON. A zero
 * response code sets RESULT_OK and, when opened from the fill-info flow, writes the text into
 * SearchFragment.mUserDataBean and may start the next profile screen; the activity then finishes.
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

class AboutMeActivity : NewBaseActivity() {
    private var mAboutMe: String? = null
    private var pending = 0
    var mIsFromFill = false
    override fun initView() {
        super.initView()
        tv_right.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // Trimming strips spaces and control characters at both ends, so an entry of only
                // blanks is treated as empty and the tap is ignored silently.
                var str = about_me_text.text.toString().trim { it <= ' ' }
                if(!TextUtils.isEmpty(str)){
                    // The length test runs on the trimmed string: 200 characters is allowed, while
                    // 201 shows the popup next to tv_right and sends no request.
                    if(str.length > 200){
                        UiUtils.PopWindowsPop(this@AboutMeActivity,tv_right,"Cannot exceed 200 characters")
                        return
                    }

                    if (LoginUtils.isOk(this@AboutMeActivity, str)) {
                        var map = HashMap<String, String>()
                        map["tempStr2nd"] = str
                        map["spareNum1st"] = "2"
                        // The body looks like {"tempStr2nd":"hello","spareNum1st":"2"}, with
                        // spareNum1st sent as the string "2".
                        val strEntity = JSONObject(map).toString()
                        val body = RequestBody.create("application/json".toMediaTypeOrNull(), strEntity)


                        HttpUtils.newUpdate(this@AboutMeActivity,body,object : RequestBack<Any>{
                            override fun success(msg: BaseJson<*>) {
                                // A non-zero code skips setResult, leaving the caller with the
                                // default cancelled result, although the editor still finishes.
                                if(msg.code == 0){
                                    setResult(Activity.RESULT_OK)

                                    // In the fill-info flow, update the cached user info and go on to the next step
                                    if(mIsFromFill){
                                        // Both cached fields get the same trimmed text. The !!
                                        // assertions throw if the cached bean has not been loaded.
                                        SearchFragment.mUserDataBean!!.tempStr1st=str
                                        SearchFragment.mUserDataBean!!.tempStr2nd=str
                                        // Only one follow-up can start: the detail editor first if
                                        // sIsOkDetailInfo is false, else the looking-for screen if
                                        // sIsOkLookingFor is false, else none.
                                        if (!CommonUtil.sIsOkDetailInfo) {
                                            CommonUtil.goEditDetail(this@AboutMeActivity)
                                        } else if (!CommonUtil.sIsOkLookingFor) {
                                            CommonUtil.goLookingFor(this@AboutMeActivity)
                                        }
                                    }
                                }

                                // The editor closes after any reply, after starting any next
                                // screen first.
                                finish()
                            }

                            override fun error(errormsg: String) {
                                // On a failed request the editor just closes, with no result set
                                // and no message shown here.
                                finish()
                            }

                        })
                    }
                }
            }

        })

        about_me_text.addTextChangedListener(mWatcher)
        tv_title.text = ""
        tv_title_0.text = "About Me"

        // Without the is_fill_info extra the flag stays false, so only the server update happens.
        mIsFromFill = intent.getBooleanExtra("is_fill_info",false)
        pending = intent.getIntExtra("pending_status", -1)
        mAboutMe = intent.getStringExtra("about_me")
        if (!TextUtils.isEmpty(mAboutMe)) {
            // setText triggers mWatcher and whitens the button, but the setTextColor call below
            // dims it again, so a prefilled entry starts with a dimmed button. setSelection places
            // the cursor after the last character.
            about_me_text.setText(mAboutMe)
            about_me_text.setSelection(mAboutMe!!.length)
        }
        tv_right.setTextColor(Color.parseColor("#30FFFFFF"))
    }

    /**
     * The untrimmed text decides the colour, so blanks alone light the button even though saving
     * them does nothing. #30FFFFFF is white at alpha 0x30 (48 of 255).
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
