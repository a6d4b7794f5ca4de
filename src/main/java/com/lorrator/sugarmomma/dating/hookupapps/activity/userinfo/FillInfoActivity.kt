/*
 * Walks the user through a profile questionnaire one question at a time, driven by the shared step
 * number ScoreUtil.Fill_Step. setView hides every input, empties the pending field map mPostMap
 * and shows only the widget for the current step: gender radio buttons, a location row, a
 * free-text box, a grid of option chips built by setData, an age range slider or photo slots.
 * Answers are written both into the shared SearchFragment.mUserDataBean and into mPostMap. Then
 * update or handleSingle recomputes the score, calls ScoreUtil.goFillInfo, posts mPostMap as JSON
 * through uploadInfo and rerenders with setView. Photo steps instead pick gallery images and hand
 * them to QnUploadHelper with a token fetched by getToken, and step -1 closes the screen.
 */
package com.lorrator.sugarmomma.dating.hookupapps.activity.userinfo

import android.Manifest
import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.BitmapFactory
import android.provider.MediaStore
import android.text.TextUtils
import android.util.Log
import android.util.TypedValue
import android.view.View
import android.view.animation.Animation
import android.view.animation.TranslateAnimation
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RadioGroup
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer

import com.bumptech.glide.Glide
import com.lorrator.sugarmomma.dating.hookupapps.R
import com.lorrator.sugarmomma.dating.hookupapps.activity.login.location.LocationActivity
import com.lorrator.sugarmomma.dating.hookupapps.base.NewBaseActivity
import com.lorrator.sugarmomma.dating.hookupapps.bottomstyle.SearchFragment
import com.lorrator.sugarmomma.dating.hookupapps.retrifit.BaseJson
import com.lorrator.sugarmomma.dating.hookupapps.retrifit.HttpUtils
import com.lorrator.sugarmomma.dating.hookupapps.retrifit.RequestBack
import com.lorrator.sugarmomma.dating.hookupapps.utils.DialogUtils
import com.lorrator.sugarmomma.dating.hookupapps.utils.GlideUtil
import com.lorrator.sugarmomma.dating.hookupapps.utils.LiveDataBus
import com.lorrator.sugarmomma.dating.hookupapps.utils.LoginUtils
import com.lorrator.sugarmomma.dating.hookupapps.utils.PhotoUtils
import com.lorrator.sugarmomma.dating.hookupapps.utils.QnUploadHelper
import com.lorrator.sugarmomma.dating.hookupapps.utils.SPUtils
import com.lorrator.sugarmomma.dating.hookupapps.utils.ScoreUtil
import com.lorrator.sugarmomma.dating.hookupapps.utils.StringUtils
import com.lorrator.sugarmomma.dating.hookupapps.utils.UiUtils
import com.lorrator.sugarmomma.dating.hookupapps.view.DoubleSlideSeekBar
import com.lorrator.sugarmomma.dating.hookupapps.view.FlowLayout
import com.lorrator.sugarmomma.dating.hookupapps.widget.BezierProgressView
import com.makeramen.roundedimageview.RoundedImageView
import com.tencent.qcloud.tim.uikit.Constant

import de.hdodenhof.circleimageview.CircleImageView

import okhttp3.MediaType
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody

import org.json.JSONObject

/**
 * Holds no step number of its own: the current step is read from ScoreUtil.Fill_Step and answers
 * are mirrored into SearchFragment.mUserDataBean, both kept outside this class, while one onClick
 * serves every photo slot, the location row and the submit button.
 */
class FillInfoActivity : NewBaseActivity(), View.OnClickListener {
    private val CAMERA_REQUEST_CODE = 100
    /**
     * Request code passed to startActivityForResult by clickPhoto; onActivityResult matches it to
     * read a gallery pick.
     */
    private val IMAGE_REQUEST_CODE = 101
    private val RESULT_ABOUT_ME = 1020

    private val RESULT_BASIC = 103
    private val RESULT_DETAIL = 104
    private val RESULT_LOOKING = 105
    /**
     * Request code of the permission request in initPermission; onRequestPermissionsResult acts
     * only on results carrying it.
     */
    private val REQUEST_PERMISSIONS = 106

    /**
     * Option labels of the chip grid now shown; setData replaces it and getContent turns the
     * indices in mSelectors back into these labels, so both must come from the same setData call.
     */
    private lateinit var mArgs: Array<String>
    /**
     * Indices into mArgs of the chips toggled on in multi-choice steps, in the order they were
     * tapped; setData empties it for every new step.
     */
    private val mSelectors = ArrayList<Int>()

    /**
     * Upload token stored by getToken; it stays null when no login token or user id is saved or
     * the request fails, and is passed as is to QnUploadHelper.uploadPic.
     */
    private var qiNiuToken: String? = null

    private var mFillStep = 1
    /**
     * Slot the last image pick was for: 0 is the main photo iv_photo, 1 to 6 are photo1 to photo6;
     * getImg and mUrls both index by it.
     */
    var mPhotoView = 0
    /**
     * Slot of the additional photo being uploaded at step 5, set just before upPhotoToQiNiu is
     * called.
     */
    var mCurIndex = 0

    /**
     * Cache of the last location event, copied out of mPostMap in setLiveBus; mPj and mCj below
     * hold that event's tempStr5th and tempStr6th values.
     */
    private var Country: String? = ""
    private var Countryid: String? = ""
    private var State: String? = ""
    private var Stateid: String? = ""
    private var City: String? = ""
    private var Cityid: String? = ""
    private var mPj: String? = null
    private var mCj: String? = null

    /**
     * Login token read by getToken from SPUtils under Constant.TOKEN.
     */
    var mToken: String? = null
    /**
     * Fields of the single pending update request. setView clears it at every step, so each upload
     * carries only the current step's answer; uploadInfo serialises it to JSON.
     */
    private var mPostMap: MutableMap<String, String> = HashMap()
    /**
     * Age range sent at step 23; the defaults equal the slider's initial 18 to 50, so submitting
     * without moving the thumbs sends 18-50.
     */
    private var smallAge = "18"
    private var bigAge = "50"


    override fun initLayout(): Int {
        return R.layout.activity_fill_info
    }

    override fun initView() {
        super.initView()
        findViewById<TextView>(R.id.tv_title).text = ""
        findViewById<TextView>(R.id.tv_right).text = "Submit"
        // The top-right Submit forwards to tv_submit, so both buttons run the same branch of
        // onClick for the current step.
        findViewById<TextView>(R.id.tv_right).setOnClickListener {
            findViewById<TextView>(R.id.tv_submit).performClick()
        }
        // Background is the splash image decoded from resources and passed through
        // GlideUtil.doBlur each time the view is set up.
        findViewById<ImageView>(R.id.iv_bg)
            .setImageBitmap(
                GlideUtil.doBlur(
                    BitmapFactory.decodeResource(this.resources, R.mipmap.bg_splash),
                    60,
                    false
                )
            )
        // setView renders the current step; initListener attaches the click and gender listeners
        // once, whereas setView reruns after every answer.
        setView()
        initListener()
    }

    /**
     * Fetches the upload token that upPhotoToQiNiu needs. With no saved login token, or with
     * userid 0, it returns without a request and qiNiuToken stays null. Response code 0 stores the
     * data; any other code, or a network failure, shows a popup anchored on the title instead.
     */
    private fun getToken() {
        mToken = SPUtils.getString(Constant.TOKEN)
        val userid = SPUtils.getInt("userid")
        if (TextUtils.isEmpty(mToken) || userid == 0) {
            return
        }
        HttpUtils.getQiNiuToken(
            this, mToken,
            object : HttpUtils.ResultCallBack<QiniuBean> {
                override fun resultCallBack(t: QiniuBean) {
                    DialogUtils.dismissLoadingDialog()
                    if (t.code == 0) {
                        qiNiuToken = t.data
                    } else {
                        UiUtils.PopWindowsPop(this@FillInfoActivity, findViewById(R.id.tv_title), t.msg)
                    }
                }

                override fun resultThrowableCallBack(throwable: Throwable) {
                    DialogUtils.dismissLoadingDialog()
                    UiUtils.PopWindowsPop(this@FillInfoActivity, findViewById(R.id.tv_title), "Network Connection Failure")
                }
            })
    }

    /**
     * Hides the soft keyboard for whichever view has focus; with no focused view it does nothing,
     * and any exception raised on the way is swallowed so the submit that calls it goes on.
     */
    fun hideSoftKeyboard() {
        try {
            if (currentFocus != null) {
                val inputMethodManager =
                    getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                inputMethodManager.hideSoftInputFromWindow(
                    currentFocus!!
                        .windowToken, InputMethodManager.HIDE_NOT_ALWAYS
                )
            }
        } catch (e: Exception) {
        }
    }


    /**
     * Renders the screen for ScoreUtil.Fill_Step. Every call starts from a blank state: all inputs
     * are hidden and mPostMap is emptied, so an answer from the previous step cannot leak into the
     * next upload. tv_submit is made visible only on the text, photo, range and some chip steps;
     * the others save on a single tap. A step value outside -1 to 25 leaves every input hidden.
     */
    @SuppressLint("SetTextI18n")
    fun setView() {
        findViewById<TextView>(R.id.tv_right).visibility = View.GONE
        // Progress in percent computed in double: USER_INFO_SCORE 30 with MAX_SCORE 60 gives 50f,
        // and 1 of 3 gives about 33.3f.
        findViewById<BezierProgressView>(R.id.xc_progress).progress =
            (Constant.USER_INFO_SCORE * 100.0 / Constant.MAX_SCORE).toFloat()
        val userDataBean =
            SearchFragment.mUserDataBean
        findViewById<RoundedImageView>(R.id.iv_photo).visibility = View.GONE
        findViewById<RadioGroup>(R.id.rg_gender).visibility = View.GONE
        findViewById<LinearLayout>(R.id.ll_location).visibility = View.GONE
        findViewById<RelativeLayout>(R.id.ll_about).visibility = View.GONE
        findViewById<LinearLayout>(R.id.ll_photos).visibility = View.GONE
        findViewById<DoubleSlideSeekBar>(R.id.age_rank).visibility = View.GONE
        findViewById<FlowLayout>(R.id.fl_select).visibility = View.GONE
        findViewById<TextView>(R.id.tv_submit).visibility = View.GONE
        // Safe to clear here because update and handleSingle call uploadInfo before setView, so
        // the map has already been turned into the request body.
        mPostMap.clear()
        // Each fill step shows its own input; -1 means every step is done
        when (ScoreUtil.Fill_Step) {
            1 -> {
                findViewById<TextView>(R.id.tv_type).text = "Choose your gender"
                findViewById<RadioGroup>(R.id.rg_gender).visibility = View.VISIBLE
            }
            2 -> {
                findViewById<TextView>(R.id.tv_type).text = "Where do you live?"
                findViewById<LinearLayout>(R.id.ll_location).visibility = View.VISIBLE
                // The location arrives through the LiveDataBus "location" channel, not as an
                // activity result; tapping ll_location only opens LocationActivity.
                setLiveBus()
            }
            3 -> {
                findViewById<TextView>(R.id.tv_type).text = "About me"
                // Steps 3 and 4 share one text box, so it is reset and its hint replaced on entry
                // to each.
                findViewById<EditText>(R.id.et_about).setText("")
                findViewById<TextView>(R.id.tv_right).visibility = View.VISIBLE
                findViewById<RelativeLayout>(R.id.ll_about).visibility = View.VISIBLE
                findViewById<TextView>(R.id.tv_submit).visibility = View.VISIBLE
                findViewById<EditText>(R.id.et_about).hint = "Write a self introduction to attract more attention..."
                // Slide-in from one own width to the right back to its place, lasting 500 ms,
                // attached to the text box.
                val animation = TranslateAnimation(
                    Animation.RELATIVE_TO_SELF,
                    1f,
                    Animation.RELATIVE_TO_SELF,
                    0.0f,
                    Animation.RELATIVE_TO_SELF,
                    0.0f,
                    Animation.RELATIVE_TO_SELF,
                    0.0f
                )
                animation.duration = 500
                findViewById<RelativeLayout>(R.id.ll_about).animation = animation
            }
            4 -> {
                findViewById<TextView>(R.id.tv_type).text = "About match"
                findViewById<EditText>(R.id.et_about).setText("")
                findViewById<TextView>(R.id.tv_right).visibility = View.VISIBLE
                findViewById<RelativeLayout>(R.id.ll_about).visibility = View.VISIBLE
                findViewById<TextView>(R.id.tv_submit).visibility = View.VISIBLE
                findViewById<EditText>(R.id.et_about).hint = "Write down your dating ideas"
                val animation = TranslateAnimation(
                    Animation.RELATIVE_TO_SELF,
                    1f,
                    Animation.RELATIVE_TO_SELF,
                    0.0f,
                    Animation.RELATIVE_TO_SELF,
                    0.0f,
                    Animation.RELATIVE_TO_SELF,
                    0.0f
                )
                animation.duration = 500
                findViewById<RelativeLayout>(R.id.ll_about).animation = animation
            }
            0 -> {
                findViewById<RoundedImageView>(R.id.iv_photo).visibility = View.VISIBLE
                findViewById<TextView>(R.id.tv_submit).visibility = View.VISIBLE
                // The heading asks for a new upload when imgUrl or tempStr7th holds something
                // other than empty or the literal text null; && binds tighter than ||, so each
                // pair tests its own field.
                if (!TextUtils.isEmpty(userDataBean.imgUrl) && "null" != userDataBean.imgUrl
                    || !TextUtils.isEmpty(userDataBean.tempStr7th) && "null" != userDataBean.tempStr7th
                ) {
                    findViewById<TextView>(R.id.tv_type).text = "Please upload photo again"
                } else {
                    findViewById<TextView>(R.id.tv_type).text = "Upload photo"
                }
                // Permissions are asked for on entering the photo step so a later slot tap can
                // open the gallery at once, and getToken prepares the token the upload needs.
                initPermission()
                getToken()
            }
            5 -> {
                findViewById<TextView>(R.id.tv_type).text = "Upload more photos"
                findViewById<LinearLayout>(R.id.ll_photos).visibility = View.VISIBLE
                findViewById<TextView>(R.id.tv_submit).visibility = View.VISIBLE
                // Same preparation as step 0, for the six extra photo slots.
                initPermission()
                getToken()
            }
            6 -> {
                findViewById<TextView>(R.id.tv_type).text =
                    "Choose your height"
                setData(ScoreUtil.heightData)
            }
            7 -> {
                findViewById<TextView>(R.id.tv_type).text =
                    "Choose your body type"
                setData(ScoreUtil.bodyTypeData)
            }
            8 -> {
                findViewById<TextView>(R.id.tv_type).text = "Choose your eye color"
                setData(ScoreUtil.eyeColorData)
            }
            9 -> {
                findViewById<TextView>(R.id.tv_type).text = "Choose your hair color"
                setData(ScoreUtil.hairColorData)
            }
            10 -> {
                findViewById<TextView>(R.id.tv_type).text = "Choose your sign"
                setData(ScoreUtil.signData)
            }
            11 -> {
                findViewById<TextView>(R.id.tv_type).text =
                    "Choose your personality"
                findViewById<TextView>(R.id.tv_submit).visibility = View.VISIBLE
                setData(ScoreUtil.personalityData)
            }
            12 -> {
                findViewById<TextView>(R.id.tv_type).text =
                    "Choose your language"
                findViewById<TextView>(R.id.tv_submit).visibility = View.VISIBLE
                setData(ScoreUtil.languageData)
            }
            13 -> {
                findViewById<TextView>(R.id.tv_type).text =
                    "Choose your occupation"
                findViewById<TextView>(R.id.tv_submit).visibility = View.VISIBLE
                setData(ScoreUtil.occupationData)
            }
            14 -> {
                findViewById<TextView>(R.id.tv_type).text =
                    "Choose your education"
                setData(ScoreUtil.educationData)
            }
            15 -> {
                findViewById<TextView>(R.id.tv_type).text =
                    "Choose your music prefer"
                findViewById<TextView>(R.id.tv_submit).visibility = View.VISIBLE
                setData(ScoreUtil.favoriteMusicData)
            }
            16 -> {
                findViewById<TextView>(R.id.tv_type).text =
                    "Choose your income"
                setData(ScoreUtil.incomeData)
            }
            17 -> {
                findViewById<TextView>(R.id.tv_type).text = "Choose your time for kinky"
                setData(ScoreUtil.yearData)
            }
            18 -> {
                findViewById<TextView>(R.id.tv_type).text = "Choose your role"
                findViewById<TextView>(R.id.tv_submit).visibility = View.VISIBLE
                setData(ScoreUtil.roleData)
            }
            19 -> {
                findViewById<TextView>(R.id.tv_type).text =
                    "Do you drink?"
                setData(ScoreUtil.drinkData)
            }
            20 -> {
                findViewById<TextView>(R.id.tv_type).text =
                    "Do you smoke"
                setData(ScoreUtil.smokeData)
            }
            21 -> {
                findViewById<TextView>(R.id.tv_type).text =
                    "Choose your sexual"
                setData(ScoreUtil.sexualData)
            }
            22 -> {
                findViewById<TextView>(R.id.tv_type).text = "Choose the gender you are looking for"
                findViewById<TextView>(R.id.tv_submit).visibility = View.VISIBLE
                setData(ScoreUtil.seekData)
            }
            23 -> {
                findViewById<TextView>(R.id.tv_type).text = "Choose the age range your are looking for"
                findViewById<DoubleSlideSeekBar>(R.id.age_rank).visibility = View.VISIBLE
                findViewById<TextView>(R.id.tv_submit).visibility = View.VISIBLE
                // Posted to the slider's message queue so the 18 to 50 range is applied on a later
                // pass, after the slider has just been made visible.
                findViewById<DoubleSlideSeekBar>(R.id.age_rank).post {
                    findViewById<DoubleSlideSeekBar>(R.id.age_rank).setStartEnd(18, 50)
                }
                findViewById<DoubleSlideSeekBar>(R.id.age_rank)
                    .setOnRangeListener(object : DoubleSlideSeekBar.onRangeListener {
                        override fun onRange(start: Float, end: Float) {
                            // Float ends are rounded to whole years by %.0f, so 24.6 becomes 25;
                            // the pair is only sent when submit is pressed.
                            smallAge = String.format("%.0f", start)
                            bigAge = String.format("%.0f", end)
                        }
                    })
            }
            24 -> {
                findViewById<TextView>(R.id.tv_type).text = "Choose the relation ship your are looking for"
                findViewById<TextView>(R.id.tv_submit).visibility = View.VISIBLE
                setData(ScoreUtil.relationshipData)
            }
            25 -> {
                findViewById<TextView>(R.id.tv_type).text =
                    "Choose the distance your are looking for"
                setData(ScoreUtil.distanceData)
            }
            -1 -> {
                // -1 fills the ring and closes the screen right away; the Success heading is set
                // just before finish.
                findViewById<BezierProgressView>(R.id.xc_progress).progress = 100f
                findViewById<TextView>(R.id.tv_type).text = "Success"
                finish()
            }
            else -> {
            }
        }
    }

    /**
     * Observes the "location" bus channel for this activity's lifecycle. Each event replaces
     * mPostMap with the location keys it carries, renamed for the request (State becomes province,
     * Stateid provinceId, and so on), caches them in the fields above, shows the place and calls
     * update, which uploads them and moves on. A null event map throws on the !! dereference, and
     * keys not listed are ignored.
     */
    @SuppressLint("SetTextI18n")
    private fun setLiveBus() {
        LiveDataBus.get()
            .with("location", Map::class.java).observe(this, object : Observer<Map<*, *>> {
                override fun onChanged(map: Map<*, *>?) {
                    mPostMap.clear()
                    for (key in map!!.keys) {
                        val cKey = key as String
                        val values = map[key] as String
                        if ("Country" == cKey) {
                            mPostMap["country"] = values
                        } else if ("Countryid" == cKey) {
                            mPostMap["countryId"] = values
                        } else if ("State" == cKey) {
                            mPostMap["province"] = values
                        } else if ("Stateid" == cKey) {
                            mPostMap["provinceId"] = values
                        } else if ("City" == cKey) {
                            mPostMap["city"] = values
                        } else if ("Cityid" == cKey) {
                            mPostMap["cityId"] = values
                        } else if ("tempStr5th" == cKey) {
                            mPostMap["tempStr5th"] = values
                        } else if ("tempStr6th" == cKey) {
                            mPostMap["tempStr6th"] = values
                        }
                    }


                    Country = mPostMap["country"]
                    Countryid = mPostMap["countryId"]
                    State = mPostMap["province"]
                    Stateid = mPostMap["provinceId"]
                    City = mPostMap["city"]
                    Cityid = mPostMap["cityId"]
                    mPj = mPostMap["tempStr5th"]
                    mCj = mPostMap["tempStr6th"]
                    // Only an event that supplied Country, State and City is shown and uploaded; a
                    // partial one still overwrites mPostMap and the cached fields but sends
                    // nothing.
                    if (Country != null && State != null && City != null) {
                        // Shows the most specific filled level: empty State and City show Country,
                        // empty City shows State, otherwise City,State, so city A in state B reads
                        // A,B.
                        if (State == "" && City == "") {
                            findViewById<TextView>(R.id.tv_location).text = Country
                        } else if (City == "") {
                            findViewById<TextView>(R.id.tv_location).text = State
                        } else {
                            findViewById<TextView>(R.id.tv_location).text = "$City,$State"
                        }
                        if (!TextUtils.isEmpty(Country)) {
                            mPostMap["country"] = Country!!
                            mPostMap["countryId"] = Countryid!!
                            if (!TextUtils.isEmpty(mCj)) mPostMap["tempStr6th"] = mCj!!
                        }
                        if (!TextUtils.isEmpty(State)) {
                            mPostMap["province"] = State!!
                            mPostMap["provinceId"] = Stateid!!
                            if (!TextUtils.isEmpty(mPj)) mPostMap["tempStr5th"] = mPj!!
                        }
                        if (!TextUtils.isEmpty(City)) {
                            mPostMap["city"] = City!!
                            mPostMap["cityId"] = Cityid!!
                        }
                        val userDataBean =
                            SearchFragment.mUserDataBean
                        // Only the country is copied to the shared user bean; the other location
                        // parts go only into the request.
                        userDataBean.country = Country
                        update()
                    }
                }
            })
    }

    /**
     * Fills the FlowLayout with one chip per entry of array and keeps array as mArgs for
     * getContent. A chip tap either toggles it in mSelectors or, on single-answer steps, saves the
     * tapped label at once through handleSingle. Chips use selector drawables, so isSelected
     * drives their look. Margins and paddings are raw pixel values, not dp.
     */
    private fun setData(array: Array<String>) {
        findViewById<FlowLayout>(R.id.fl_select).visibility = View.VISIBLE
        mSelectors.clear()
        mArgs = array
        val params = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.WRAP_CONTENT,
            LinearLayout.LayoutParams.WRAP_CONTENT
        )
        params.setMargins(10, 16, 10, 5)
        // Old chips are removed first because the grid is reused by every chip step setView
        // renders.
        findViewById<FlowLayout>(R.id.fl_select).removeAllViews()
        for (index in array.indices) {
            val tv = TextView(this)
            tv.setPadding(28, 10, 28, 10)
            tv.text = array[index]
            tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15f)
            tv.setTextColor(ContextCompat.getColorStateList(this, R.color.selector_role_tv))
            tv.setBackgroundResource(R.drawable.selector_role_bg)
            tv.setOnClickListener { theView ->
                val typeStr = (theView as TextView).text.toString()
                // Steps answered with a single choice are saved at once, the others collect several choices
                if (ScoreUtil.Fill_Step !in 6..10 && ScoreUtil.Fill_Step != 13
                    && ScoreUtil.Fill_Step != 14 && ScoreUtil.Fill_Step != 16 && ScoreUtil.Fill_Step != 17 && ScoreUtil.Fill_Step !in 19..21
                    && ScoreUtil.Fill_Step != 25
                ) {
                    // The index is looked up from the label, so with duplicate labels every such
                    // chip maps to the first one's index.
                    val optionIndex: Int = listOf(*array).indexOf(typeStr)
                    if (!theView.isSelected) {
                        theView.isSelected = true
                        mSelectors.add(optionIndex)
                    } else {
                        theView.isSelected = false
                        // Integer.valueOf forces removal by value; a plain Int would remove by
                        // position, so deselecting option 3 from [3, 0] would target position 3
                        // instead.
                        mSelectors.remove(Integer.valueOf(optionIndex))
                    }
                } else {
                    // A single answer skips the submit button and moves to the next step
                    // immediately.
                    handleSingle(typeStr)
                }
            }
            tv.setSingleLine()
            tv.layoutParams = params
            findViewById<FlowLayout>(R.id.fl_select).addView(tv, params)
        }
        val animation = TranslateAnimation(
            Animation.RELATIVE_TO_SELF,
            1f,
            Animation.RELATIVE_TO_SELF,
            0.0f,
            Animation.RELATIVE_TO_SELF,
            0.0f,
            Animation.RELATIVE_TO_SELF,
            0.0f
        )
        animation.duration = 500
        findViewById<FlowLayout>(R.id.fl_select).animation = animation
    }

    /**
     * Every photo slot, the location row and tv_submit share this activity's onClick; the gender
     * group has its own listener, which saves and uploads on every change.
     */
    private fun initListener() {
        findViewById<RoundedImageView>(R.id.iv_photo).setOnClickListener(this)
        findViewById<CircleImageView>(R.id.photo1).setOnClickListener(this)
        findViewById<CircleImageView>(R.id.photo2).setOnClickListener(this)
        findViewById<CircleImageView>(R.id.photo3).setOnClickListener(this)
        findViewById<CircleImageView>(R.id.photo4).setOnClickListener(this)
        findViewById<CircleImageView>(R.id.photo5).setOnClickListener(this)
        findViewById<CircleImageView>(R.id.photo6).setOnClickListener(this)
        findViewById<RadioGroup>(R.id.rg_gender).setOnCheckedChangeListener(object : RadioGroup.OnCheckedChangeListener {
            override fun onCheckedChanged(group: RadioGroup?, checkedId: Int) {
                val userDataBean =
                    SearchFragment.mUserDataBean
                // rb_fe sends 2 and every other id sends 1, including -1, which RadioGroup reports
                // when its check is cleared.
                if (R.id.rb_fe == checkedId) {
                    mPostMap["gender"] = "2"
                    userDataBean.gender = 2
                } else {
                    mPostMap["gender"] = "1"
                    userDataBean.gender = 1
                }
                update()
            }
        })
        findViewById<LinearLayout>(R.id.ll_location).setOnClickListener(this)
        findViewById<TextView>(R.id.tv_submit).setOnClickListener(this)
    }

    /**
     * Dispatches taps: photo views pick an image into their slot, ll_location opens
     * LocationActivity and tv_submit validates and sends the answer of the current step. Submit on
     * a step without a branch below does nothing.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.iv_photo -> {
                clickPhoto(0)
            }
            R.id.photo1 -> {
                clickPhoto(1)
            }
            R.id.photo2 -> {
                clickPhoto(2)
            }
            R.id.photo3 -> {
                clickPhoto(3)
            }
            R.id.photo4 -> {
                clickPhoto(4)
            }
            R.id.photo5 -> {
                clickPhoto(5)
            }
            R.id.photo6 -> {
                clickPhoto(6)
            }
            R.id.ll_location -> {
                startActivity(Intent(this, LocationActivity::class.java))
            }
            R.id.tv_submit -> {
                when (ScoreUtil.Fill_Step) {
                    3, 4 -> {
                        var content = findViewById<EditText>(R.id.et_about).text.toString()
                        // Trims every character up to the space code from both ends, so leading
                        // and trailing spaces, tabs and line breaks do not count toward the
                        // minimum.
                        content = content.trim { it <= ' ' }
                        // Empty text, or text LoginUtils.isOk rejects, stops here with no message
                        // from this branch.
                        if (TextUtils.isEmpty(content) || !LoginUtils.isOk(this, content)) return
                        // Length counts UTF-16 chars after trimming, so 19 letters wrapped in
                        // spaces are still refused.
                        if (content.length < 20) {
                            UiUtils.showToast(this, "20 characters minimum")
                            return
                        }

                        var sNumberBit = 0 // number of digits in the text
                        for (byte in content.toByteArray(Charsets.UTF_8)) {  // count the digit bytes
                            // Only the ASCII bytes for 0 to 9 match; every byte of a multi-byte
                            // UTF-8 character is negative as a Kotlin Byte, so digits of other
                            // scripts are not counted. Example: "call me at 12345" has 5 and is
                            // refused with a popup on tv_right.
                            if (byte in 48..57) sNumberBit++
                        }

                        if (sNumberBit > 4) {
                            UiUtils.PopWindowsPop(this, findViewById(R.id.tv_right), "Cannot enter more than 4 numbers.")
                            return
                        }
                        hideSoftKeyboard()
                        if (ScoreUtil.Fill_Step == 3) {
                            mPostMap["tempStr2nd"] = content
                            mPostMap["spareNum1st"] = "2"
                            val userDataBean =
                                SearchFragment.mUserDataBean
                            userDataBean.tempStr1st = content
                            userDataBean.tempStr2nd = content
                        } else {
                            mPostMap["tempStr8th"] = content
                            mPostMap["spareNum3rd"] = "2"
                            val userDataBean =
                                SearchFragment.mUserDataBean
                            userDataBean.tempStr8th = content
                            userDataBean.tempStr9th = content
                        }
                        update()
                    }
                    0 -> {
                        // Step 0 uploads only the main slot; with nothing picked the tap does
                        // nothing.
                        if (!TextUtils.isEmpty(mUrls[0])) {
                            upPhotoToQiNiu(mUrls[0])
                        }
                    }
                    5 -> {
                        // Step 5 sends one photo per tap: the first filled slot from 1 to 6, whose
                        // index is kept in mCurIndex.
                        for (index in 1 until mUrls.size) {
                            if (!TextUtils.isEmpty(mUrls[index])) {
                                mCurIndex = index
                                upPhotoToQiNiu(mUrls[mCurIndex])
                                break
                            }
                        }

                    }
                    11 -> {
                        // Multi-choice steps need at least one chip on; with none getContent
                        // returns an empty string and nothing is saved or sent.
                        val content = getContent()
                        if (!TextUtils.isEmpty(content)) {
                            val userDataBean =
                                SearchFragment.mUserDataBean
                            userDataBean.spareStr6th = content
                            mPostMap["spareStr6th"] = content
                            update()
                        }
                    }
                    12 -> {
                        val content = getContent()
                        if (!TextUtils.isEmpty(content)) {
                            val userDataBean =
                                SearchFragment.mUserDataBean
                            userDataBean.spareStr7th = content
                            mPostMap["spareStr7th"] = content
                            update()
                        }
                    }
                    15 -> {
                        val content = getContent()
                        if (!TextUtils.isEmpty(content)) {
                            val userDataBean =
                                SearchFragment.mUserDataBean
                            userDataBean.spareStr10th = content
                            mPostMap["spareStr10th"] = content
                            update()
                        }
                    }
                    18 -> {
                        val content = getContent()
                        if (!TextUtils.isEmpty(content)) {
                            val userDataBean =
                                SearchFragment.mUserDataBean
                            userDataBean.tempStr10th = content
                            mPostMap["tempStr10th"] = content
                            update()
                        }
                    }
                    22 -> {
                        val content = getContent()
                        if (!TextUtils.isEmpty(content)) {
                            val userDataBean =
                                SearchFragment.mUserDataBean
                            userDataBean.spareStr17th = content
                            mPostMap["spareStr17th"] = content
                            update()
                        }
                    }
                    23 -> {
                        // Always sends a range, 18-50 by default or, for example, 25-40 after
                        // moving the thumbs.
                        val content = "$smallAge-$bigAge"
                        val userDataBean = SearchFragment.mUserDataBean
                        userDataBean.spareStr18th = content
                        mPostMap["spareStr18th"] = content
                        update()
                    }
                    24 -> {
                        val content = getContent()
                        if (!TextUtils.isEmpty(content)) {
                            val userDataBean =
                                SearchFragment.mUserDataBean
                            userDataBean.spareStr19th = content
                            mPostMap["spareStr19th"] = content
                            update()
                        }
                    }
                }
            }
        }
    }


    /**
     * Saves a one-tap answer for steps 6 to 10, 13, 14, 16, 17, 19 to 21 and 25 into that step's
     * spareStr field on the shared bean and in mPostMap, then runs the score, upload and render
     * sequence.
     */
    private fun handleSingle(content: String) {
        when (ScoreUtil.Fill_Step) {
            6 -> {
                val userDataBean =
                    SearchFragment.mUserDataBean
                userDataBean.spareStr1st = content
                mPostMap["spareStr1st"] = content
            }
            7 -> {
                val userDataBean =
                    SearchFragment.mUserDataBean
                userDataBean.spareStr2nd = content
                mPostMap["spareStr2nd"] = content
            }
            8 -> {
                val userDataBean =
                    SearchFragment.mUserDataBean
                userDataBean.spareStr3rd = content
                mPostMap["spareStr3rd"] = content
            }
            9 -> {
                val userDataBean =
                    SearchFragment.mUserDataBean
                userDataBean.spareStr4th = content
                mPostMap["spareStr4th"] = content
            }
            10 -> {
                val userDataBean =
                    SearchFragment.mUserDataBean
                userDataBean.spareStr5th = content
                mPostMap["spareStr5th"] = content
            }
            13 -> {
                val userDataBean =
                    SearchFragment.mUserDataBean
                userDataBean.spareStr8th = content
                mPostMap["spareStr8th"] = content
            }
            14 -> {
                val userDataBean =
                    SearchFragment.mUserDataBean
                userDataBean.spareStr9th = content
                mPostMap["spareStr9th"] = content
            }
            16 -> {
                val userDataBean =
                    SearchFragment.mUserDataBean
                userDataBean.spareStr11th = content
                mPostMap["spareStr11th"] = content
            }
            17 -> {
                val userDataBean =
                    SearchFragment.mUserDataBean
                userDataBean.spareStr12th = content
                mPostMap["spareStr12th"] = content
            }
            19 -> {
                val userDataBean =
                    SearchFragment.mUserDataBean
                userDataBean.spareStr14th = content
                mPostMap["spareStr14th"] = content
            }
            20 -> {
                val userDataBean =
                    SearchFragment.mUserDataBean
                userDataBean.spareStr15th = content
                mPostMap["spareStr15th"] = content
            }
            21 -> {
                val userDataBean =
                    SearchFragment.mUserDataBean
                userDataBean.spareStr16th = content
                mPostMap["spareStr16th"] = content
            }
            25 -> {
                val userDataBean =
                    SearchFragment.mUserDataBean
                userDataBean.spareStr20th = content
                mPostMap["spareStr20th"] = content
            }
        }
        // Same four calls, in the same order, as update.
        ScoreUtil.getScore()
        ScoreUtil.goFillInfo(this, false)
        uploadInfo()
        setView()
    }

    /**
     * Joins the labels of the selected chips with a comma and space in tap order: with mArgs A, B,
     * C and mSelectors 2 then 0 it returns "C, A"; with nothing selected it returns an empty
     * string.
     */
    private fun getContent(): String {
        var content = ""
        for (index in 0 until mSelectors.size) {
            if (index == 0) {
                content = mArgs[mSelectors[index]]
            } else {
                content += ", " + mArgs[mSelectors[index]]
            }
        }
        return content
    }

    /**
     * Shared finish of every saved answer: recompute the score, call goFillInfo, send mPostMap,
     * then rerender whatever step setView finds in Fill_Step. uploadInfo must come before setView,
     * which empties mPostMap.
     */
    private fun update() {
        ScoreUtil.getScore()
        ScoreUtil.goFillInfo(this, false)
        uploadInfo()
        setView()
    }


    /**
     * Opens the system image picker for a slot and remembers the slot in mPhotoView for
     * onActivityResult. The gate is the camera permission alone; without it the tap only asks for
     * permissions and must be repeated afterwards.
     */
    private fun clickPhoto(position: Int) {
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
            mPhotoView = position
            val intent = Intent(Intent.ACTION_PICK)
            intent.type = "image/*"
            startActivityForResult(intent, IMAGE_REQUEST_CODE)
        } else {
            initPermission()
        }
    }

    /**
     * Asks for camera and both storage permissions together, but only when camera is not yet
     * granted; the answer arrives in onRequestPermissionsResult.
     */
    private fun initPermission() {
        val permissions = arrayOf(
            Manifest.permission.CAMERA,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE
        )
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, permissions, REQUEST_PERMISSIONS)
        }
    }


    /**
     * Acts only on RESULT_OK, so a cancelled pick changes nothing. A gallery pick is resolved to a
     * file path for the slot in mPhotoView and previewed; results with request codes 0 to 6 are
     * handed to changeResultImg.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == RESULT_OK) {
            if (requestCode == IMAGE_REQUEST_CODE) {
                if (data != null) {
                    val proj = arrayOf(MediaStore.Images.Media.DATA)
                    // Resolves the picked URI to a file path through the DATA column. A missing
                    // URI throws; a null cursor, no row or no such column picks nothing.
                    val cursor = contentResolver.query(data.data!!, proj, null, null, null) ?: return
                    val column = if (cursor.moveToFirst()) cursor.getColumnIndex(proj[0]) else -1
                    // The slot is filled and previewed only when a DATA value was found; the
                    // cursor is closed either way.
                    if (column >= 0) mUrls[mPhotoView] = cursor.getString(column)
                    cursor.close()
                    if (column >= 0) showPhotos()
                }
            } else if (requestCode == 0 || requestCode == 1 || requestCode == 2 || requestCode == 3
                || requestCode == 4 || requestCode == 5 || requestCode == 6
            ) {
                changeResultImg(data)
            }
        }
    }

    /**
     * Applies a returned remote image to the slot in mPhotoView. No data clears the slot and shows
     * a placeholder, circle_img for the main photo and add_picture for the others; otherwise the
     * url extra is stored and, if non-empty, loaded from Constant.imgbaseurl joined with it.
     */
    private fun changeResultImg(data: Intent?) {
        if (data == null) {
            mUrls[mPhotoView] = ""
            getImg().setImageResource(
                if (mPhotoView == 0) {
                    R.mipmap.circle_img
                } else {
                    R.mipmap.add_picture
                }
            )
        } else {
            mUrls[mPhotoView] = data.getStringExtra("url")
            if (!TextUtils.isEmpty(mUrls[mPhotoView])) {
                Glide.with(this)
                    .load(Constant.imgbaseurl + mUrls[mPhotoView])
                    .apply(GlideUtil.options())
                    .into(getImg())
            }
        }
    }


    /**
     * Local paths or returned urls per slot, index 0 for the main photo and 1 to 6 for the extra
     * photos; entries start null, which TextUtils.isEmpty treats as empty.
     */
    val mUrls = arrayOfNulls<String>(7)

    /**
     * Previews the local file of the current slot with Glide before anything is uploaded.
     */
    private fun showPhotos() {
        Glide.with(this)
            .load(mUrls[mPhotoView])
            .into(getImg())
    }

    /**
     * 七牛上传头像
     */
    fun upPhotoToQiNiu(path: String?) {
        // b ends up a six-digit number from 100000 to 999999: a six-digit draw starting with 9 is
        // kept, any other draw gets 100000 added, so 912345 stays, 345678 becomes 445678, 4567
        // becomes 104567 and 0 becomes 100000.
        var b = 0
        val n = (Math.random() * 1000000).toInt()
        val r = n.toString()
        if (r.length == 6) {
            val s = r.substring(0, 1)
            b = if ("9" == s) {
                n
            } else {
                n + 100000
            }
        } else {
            b = n + 100000
        }
        // inJustDecodeBounds reads only the image size without allocating pixels; if decoding
        // fails, outWidth and outHeight are -1 and enter the name that way.
        val options = BitmapFactory.Options()
        options.inJustDecodeBounds = true
        DialogUtils.showLoadingDialog(this)
        BitmapFactory.decodeFile(path, options)
        // The object name is the current millis plus b, an underscore, six chars from
        // StringUtils.getRandomChar, then the size; a 1080 by 1920 picture ends in
        // s=1080.000000-1920.000000.jpg. PhotoUploadCallBack receives the result.
        QnUploadHelper.uploadPic(
            this,
            path,
            "${System.currentTimeMillis() + b}_" + StringUtils.getRandomChar(6) + "s=" + "${options.outWidth}" + ".000000-" + "${options.outHeight}" + ".000000.jpg"
            , qiNiuToken,
            PhotoUploadCallBack(this)
        )
    }

    /**
     * Maps mPhotoView to its image view; any value outside 0 to 6 falls back to the main photo.
     */
    private fun getImg(): ImageView {
        return when (mPhotoView) {
            0 -> findViewById(R.id.iv_photo)
            1 -> findViewById(R.id.photo1)
            2 -> findViewById(R.id.photo2)
            3 -> findViewById(R.id.photo3)
            4 -> findViewById(R.id.photo4)
            5 -> findViewById(R.id.photo5)
            6 -> findViewById(R.id.photo6)
            else -> findViewById(R.id.iv_photo)
        }
    }

    /**
     * Posts mPostMap as a JSON object through updateNoDialog with the token stored under
     * Constant.TOKEN. The body string is built before the call, so clearing mPostMap afterwards
     * does not change what is sent. Code 0 closes the screen with a Success toast only once
     * USER_INFO_SCORE has reached MAX_SCORE; another code shows the server message, and a
     * transport error closes the screen.
     */
    private fun uploadInfo() {
        val mediaType = "application/json".toMediaTypeOrNull()
        val jsonObject = JSONObject(mPostMap as Map<*, *>)
        val body = RequestBody.create(mediaType, jsonObject.toString())
        HttpUtils.updateNoDialog(this, SPUtils.getString(Constant.TOKEN), body, object : RequestBack<Any> {
            override fun success(msg: BaseJson<Any>) {
                Log.d("queen", msg.msg)
                if (msg.code == 0) {
                    if (Constant.USER_INFO_SCORE == Constant.MAX_SCORE) {
                        finish()
                        UiUtils.showToast(this@FillInfoActivity, "Success")
                    }
                } else {
                    UiUtils.PopWindowsPop(this@FillInfoActivity, findViewById(R.id.tv_title), msg.msg)
                }
            }

            override fun error(errormsg: String) {
                Log.d("queen", errormsg)
                finish()
            }
        })
    }

    /**
     * Only the REQUEST_PERMISSIONS answer is checked, and only its first entry, the camera; an
     * empty result, as when the request is interrupted, or a denied camera starts the intent from
     * PhotoUtils.getAppDetailSettingIntent.
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        if (requestCode == REQUEST_PERMISSIONS && (grantResults.isEmpty() || grantResults[0] != PackageManager.PERMISSION_GRANTED)) {
            startActivity(PhotoUtils.getAppDetailSettingIntent(this))
        }
    }
}
