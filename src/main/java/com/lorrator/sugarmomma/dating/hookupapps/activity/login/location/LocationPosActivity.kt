/*
 * Collects a location either through country, state and city pickers or through a zip-code lookup,
 * and publishes it as a string map on the LiveDataBus "location" channel before closing. The
 * country comes back through onActivityResult into setCountry, which resets state and city and
 * picks the zip or picker panel. The zip path sends a GET request in setZipCode, and its result
 * comes back on the "zip" channel to an observer set up in initView. State and city picks arrive
 * as an Intent on the "city" channel. The flags isnext and ishot, set by these paths, decide what
 * the continue button does.
 */
package com.lorrator.sugarmomma.dating.hookupapps.activity.login.location

import android.content.Intent
import android.os.Handler
import android.text.Editable
import android.text.TextUtils
import android.view.View
import android.widget.PopupWindow

import androidx.lifecycle.Observer

import com.lorrator.sugarmomma.dating.hookupapps.MyApplication
import com.lorrator.sugarmomma.dating.hookupapps.R
import com.lorrator.sugarmomma.dating.hookupapps.base.NewBaseActivity
import com.lorrator.sugarmomma.dating.hookupapps.base.SimpleTextWatcher
import com.lorrator.sugarmomma.dating.hookupapps.bean.login.location.Zipcode1
import com.lorrator.sugarmomma.dating.hookupapps.utils.LiveDataBus
import com.lorrator.sugarmomma.dating.hookupapps.utils.SharedPreferencesUtil
import com.lorrator.sugarmomma.dating.hookupapps.utils.UiUtils
import com.gyf.barlibrary.ImmersionBar
import com.google.gson.Gson
import com.tencent.qcloud.tim.uikit.Constant

import java.io.IOException

import kotlinx.android.synthetic.main.activity_location_pos.*

import okhttp3.Call
import okhttp3.Callback
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response

class LocationPosActivity : NewBaseActivity(), View.OnClickListener {


    /**
     * Read from the launching intent; it only changes the continue button's label.
     */
    private var isSign = false
    override fun initLayout(): Int = R.layout.activity_location_pos

    override fun initView() {
        tv_title.text = ("Location")
        tv_right.visibility = View.INVISIBLE
        isSign = intent.getBooleanExtra("isSign", false)

        if (isSign) {
            btn_continue.text = ("Continue")

        }

        ImmersionBar.with(this)
            .statusBarView(R.id.top_view)
            .fullScreen(true)
            .statusBarDarkFont(true)
            .init()

        // A null value means setZipCode got a status outside 200–299; code 0 with data fills the
        // fields, and any other code shows the server's msg.
        LiveDataBus.get().with("zip", Zipcode1::class.java).observe(this, Observer {
            if (it == null) {

                UiUtils.PopWindowsPop(this, tv_title, "Net error")
                isnext = false
                btn_continue.setBackgroundResource(R.drawable.upload_back_nor)
            } else if (it.code == 0) {
                if (it.data != null) {

                    tv_country.text = it.data.country
                    Country = it.data.country
                    // Prefixing with "" turns the numeric codes into the strings the map and the
                    // Countryid checks expect.
                    Countryid = "" + it.data.countryCode
                    State = it.data.state
                    Stateid = "" + it.data.stateCode
                    City = it.data.city
                    Cityid = "" + it.data.cityCode
                    tempStr5th = it.data.stateAbbreviation
                    tempStr6th = it.data.countryAbbreviation

                    // This map carries eight keys, including tempStr5th and tempStr6th, while the
                    // picker path in onClick sends only six.
                    val map = HashMap<String, String>()
                    map["Country"] = Country
                    map["Countryid"] = Countryid
                    map["State"] = State
                    map["Stateid"] = Stateid
                    map["City"] = City
                    map["Cityid"] = Cityid
                    map["tempStr5th"] = tempStr5th
                    map["tempStr6th"] = tempStr6th
                    LiveDataBus.get().with("location").postValue(map)
                    finish()
                } else {

                    UiUtils.PopWindowsPop(this, iv_back, "The area is not open")
                }
            } else {
                UiUtils.PopWindowsPop(this, iv_back, it.msg)

            }
        })


        // Each extra is force-unwrapped, so an Intent missing any of the eight keys throws here
        // instead of being ignored.
        LiveDataBus.get().with("city", Intent::class.java).observe(this, Observer {

            if (it != null) {
                Country = it.getStringExtra("Country")!!
                Countryid = it.getStringExtra("Countryid")!!
                State = it.getStringExtra("State")!!
                Stateid = it.getStringExtra("Stateid")!!
                City = it.getStringExtra("City")!!
                Cityid = it.getStringExtra("Cityid")!!
                tempStr5th = it.getStringExtra("tempStr5th")!!
                tempStr6th = it.getStringExtra("tempStr6th")!!

                ll_zip.visibility = View.GONE
                ll_one.visibility = View.VISIBLE

                tv_state.text = State
                tv_country.text = Country
                tv_city.text = City
                // A state or city pick always enables continue, even when City is empty and its
                // row is hidden.
                isnext = true
                btn_continue.setBackgroundResource(R.drawable.btn_sign_back)
                if (City.equals("")) {
                    ll_city.visibility = View.GONE
                } else {
                    ll_city.visibility = View.VISIBLE
                }
            }
        })

        et_zip_code.addTextChangedListener(object : SimpleTextWatcher() {
            // Continue stays enabled only while the field has text, so clearing it disables the
            // button again; zipcode holds the latest text for the zip request.
            override fun afterTextChanged(s: Editable) {
                handler.removeCallbacks(delayRun)
                zipcode = s.toString()
                if (zipcode.length > 0) {
                    isnext = true
                    btn_continue.setBackgroundResource(R.drawable.btn_sign_back)
                } else {
                    isnext = false
                    btn_continue.setBackgroundResource(R.drawable.upload_back_nor)
                }
            }

        })
        tv_country.setOnClickListener(this)
        tv_state.setOnClickListener(this)
        tv_city.setOnClickListener(this)
        btn_continue.setOnClickListener(this)
    }

    /**
     * The zipcode is appended straight onto the URL path. The token header comes from
     * SharedPreferences, with an empty fallback. The result is not returned; it is posted to "zip"
     * for the observer in initView.
     */
    private fun setZipCode(zipcode: String) {
        val httpClient = OkHttpClient()
        val request = Request.Builder()
            .url(Constant.BaseUrl + "fate/api/base/zipCode/" + zipcode)
            .addHeader("Content-Type", " application/json; charset=utf-8")
            .addHeader("token", SharedPreferencesUtil.getData("token", "") as String)
            .get()
            .build()
        object : Thread() {
            override fun run() {
                super.run()

                httpClient.newCall(request)!!.enqueue(object : Callback {
                    // On a transport failure nothing is posted to "zip", so the button state is
                    // left as it is and only the popup appears.
                    override fun onFailure(call: Call, e: IOException) {
                        UiUtils.PopWindowsPop(this@LocationPosActivity, iv_back, "Net error")

                    }

                    override fun onResponse(call: Call, response: Response) {
                        val responseCode = response.code
                        // Any status outside 200–299 posts null. For example, 404 fails the 299 <
                        // 404 test and reaches the "Net error" branch of the observer.
                        if (200 > responseCode || 299 < responseCode) {

                            LiveDataBus.get().with("zip").postValue(null)
                        } else {
                            val responseBody = response.body!!
                            val result = responseBody.string()
                            // The whole body is read as a string and parsed with Gson; a body that
                            // does not match Zipcode1 would throw inside this callback.
                            val zipcode = Gson().fromJson(result, Zipcode1::class.java)
                            LiveDataBus.get().with("zip").postValue(zipcode)
                        }
                    }
                })
            }
        }.start()
    }

    /**
     * Gate for the continue button, kept in step with its background drawable (btn_sign_back when
     * true, upload_back_nor when false).
     */
    private var isnext = false
    /**
     * True when the chosen country uses the zip panel; continue then starts a lookup instead of
     * finishing at once.
     */
    private var ishot = false

    override fun onClick(v: View) {


        when (v.getId()) {
            R.id.btn_continue -> {

                // While isnext is false a tap on continue does nothing, so the user gets no
                // message.
                if (isnext) {

                    if (ishot) {
                        setZipCode(zipcode)
                    } else {
                        val map = HashMap<String, String>()
                        map["Country"] = Country
                        map["Countryid"] = Countryid
                        map["State"] = State
                        map["Stateid"] = Stateid
                        map["City"] = City
                        map["Cityid"] = Cityid
                        LiveDataBus.get().with("location").postValue(map)


                        finish()
                    }
                }
            }
            R.id.tv_country -> {

                // Request code 0 is the only one onActivityResult acts on.
                startActivityForResult(Intent(this, CountryActivity::class.java), 0)
                overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
            }
            R.id.tv_state -> {
                // State and city both require a country first; city also requires a state, so the
                // checks run from country down.
                if (TextUtils.isEmpty(Countryid)) {
                    UiUtils.PopWindowsPop(this, v, "please select Country")

                } else {
                    // This replaces the activity's own intent property instead of creating a
                    // local.
                    intent = Intent(this, StateActivity::class.java)
                    intent.putExtra("Country", Country)
                    intent.putExtra("Countryid", Countryid)
                    startActivityForResult(intent, 1)
                    overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);

                }

            }
            R.id.tv_city -> {
                if (TextUtils.isEmpty(Countryid)) {
                    UiUtils.PopWindowsPop(this, v, "please select Country")

                } else if (TextUtils.isEmpty(Stateid)) {
                    UiUtils.PopWindowsPop(this, v, "please select State")

                } else {

                    intent = Intent(this, CityActivity::class.java)
                    intent.putExtra("Country", Country)
                    intent.putExtra("Countryid", Countryid)
                    intent.putExtra("State", State)
                    intent.putExtra("Stateid", Stateid)

                    startActivityForResult(intent, 2)
                    overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
                }

            }


        }
    }

    private var Country: String = "";
    private var Countryid: String = "";
    private var State: String = "";
    private var Stateid: String = "";
    private var City: String = "";
    private var Cityid: String = "";
    private var pop: PopupWindow? = null
    private var tempStr5th: String = "";
    private var tempStr6th: String = "";


    override fun onBackPressed() {
        super.onBackPressed()
        overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out)

    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only a country result with resultCode 1000 is used; both extras are force-unwrapped, so
        // a result without "str" or "strid" throws.
        if (resultCode == 1000 && requestCode == 0) {
            setCountry(data!!.getStringExtra("str")!!, data!!.getStringExtra("strid")!!)

        }
    }

    /**
     * Changing the country clears all state and city values, so an earlier pick can never be
     * paired with the new country.
     */
    private fun setCountry(str: String, id: String) {
        tv_country.text = str
        tv_state.text = ""
        tv_city.text = ""
        Country = str
        Countryid = id
        State = ""
        Stateid = ""
        City = ""
        Cityid = ""
        // Countries "0" and "31" are located by zip code instead of state/city pickers
        if (id.equals("0") || id.equals("31")) {
            ishot = true
            ll_one.visibility = View.GONE
            ll_zip.visibility = View.VISIBLE
        } else {
            ishot = false
            ll_one.visibility = View.VISIBLE
            ll_zip.visibility = View.GONE

        }


        val statemap = MyApplication.statemap
        // This check runs after the zip/picker choice and overrides it. A country with no entry or
        // an empty list in MyApplication.statemap hides both panels and enables continue at once.
        // For example, with id "5" and an empty list, continue posts the map with empty State and
        // City.
        if (statemap[Countryid] == null || statemap[Countryid]!!.size == 0) {
            ll_one.visibility = View.GONE
            ll_zip.visibility = View.GONE
            isnext = true
            btn_continue.setBackgroundResource(R.drawable.btn_sign_back)
        } else {
            isnext = false
            btn_continue.setBackgroundResource(R.drawable.upload_back_nor)


        }


    }


    override fun onPause() {
        super.onPause()
        if (pop != null && !this.isFinishing()) {
            pop!!.dismiss()
        }
    }

    private var zipcode: String = ""
    private val handler = Handler()
    /**
     * Runs the zip lookup with whatever zipcode holds when it fires.
     */
    private val delayRun: Runnable = object : Runnable {
        override fun run() {
            setZipCode(zipcode)
        }

    }

    override fun onDestroy() {
        super.onDestroy()
        // Removes a pending delayRun so that no lookup runs after the activity is destroyed.
        handler.removeCallbacks(delayRun)
    }

}
