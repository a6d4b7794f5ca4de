/*
 * Drives the settings screen. initView makes this activity the click listener for every row,
 * starts a client-info request and shows the current cache size. onClick dispatches on view id to
 * two local on/off image toggles, navigation to other screens, a cache-clearing dialog and a
 * logout dialog. getInfo fills agreeUrl and serviceUrl asynchronously, and the two web rows read
 * those fields at click time, so a tap before the response arrives passes their initial values.
 * clear and logOut each build a non-cancelable confirm dialog from their own layout with the same
 * button ids.
 */
package com.lorrator.sugarmomma.dating.hookupapps.activity.setting

import android.app.AlertDialog
import android.content.Intent
import android.graphics.drawable.BitmapDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.Window
import android.widget.TextView

import com.lorrator.sugarmomma.dating.hookupapps.R
import com.lorrator.sugarmomma.dating.hookupapps.activity.Disable.ChangeAbleActivity
import com.lorrator.sugarmomma.dating.hookupapps.activity.Disable.DisableActivity
import com.lorrator.sugarmomma.dating.hookupapps.activity.Disable.WebActivity
import com.lorrator.sugarmomma.dating.hookupapps.activity.MyWebViewActivity
import com.lorrator.sugarmomma.dating.hookupapps.activity.password.ChangePasswordActivity
import com.lorrator.sugarmomma.dating.hookupapps.activity.start.SplashActivity
import com.lorrator.sugarmomma.dating.hookupapps.base.CommonAction
import com.lorrator.sugarmomma.dating.hookupapps.base.NewBaseActivity
import com.lorrator.sugarmomma.dating.hookupapps.bean.InfoBean
import com.lorrator.sugarmomma.dating.hookupapps.retrifit.BaseJson
import com.lorrator.sugarmomma.dating.hookupapps.retrifit.HttpUtils
import com.lorrator.sugarmomma.dating.hookupapps.retrifit.RequestBack
import com.lorrator.sugarmomma.dating.hookupapps.utils.DataCleanManager
import com.google.gson.Gson
import kotlinx.android.synthetic.main.activity_setting.*

/**
 * 设置
 * */
class SettingActivity : NewBaseActivity(), View.OnClickListener {

    override fun initLayout(): Int {
        return R.layout.activity_setting
    }
    // Each flag flips on a tap of its image. This class only uses them to swap the open/close
    // image and never saves or sends them.
    private var layout1boo:Boolean=true
    private var layout2boo:Boolean=true
    override fun initView() {
        super.initView()
        findViewById<TextView>(R.id.tv_title).text=""
        findViewById<TextView>(R.id.tv_right).visibility= View.GONE

        layoutimg1.setOnClickListener(this)
        layoutimg2.setOnClickListener(this)
        setting_change.setOnClickListener(this)
        change_email.setOnClickListener(this)
        blacklistBtn.setOnClickListener(this)
        feedbackBtn.setOnClickListener(this)
        setting_about.setOnClickListener(this)
        about_Agreement.setOnClickListener(this)
        about_Policy.setOnClickListener(this)
        about_us.setOnClickListener(this)
        setting_disable.setOnClickListener(this)
        stting_clearcache.setOnClickListener(this)
        signoutBtn.setOnClickListener(this)
        // getInfo returns before the response arrives, and the URL fields are filled in later by
        // its callback.
        getInfo()

        // If the size lookup throws, the label keeps its layout text and initView still finishes.
        try {
            seting_cache_tv.text= DataCleanManager.getTotalCacheSize(baseContext);
        }catch (e:Exception){
            e.printStackTrace();
        }


    }


    // Each branch handles one row id, and any other id does nothing.
    override fun onClick(view: View) {
        when(view.id){
            R.id.layoutimg1 ->{
                // Starting from true, the first tap makes it false and shows btn_close, and the
                // second tap shows btn_open again.
                layout1boo=!layout1boo
                if (layout1boo==true){
                    layoutimg1.setImageResource(R.mipmap.btn_open)
                }else{
                    layoutimg1.setImageResource(R.mipmap.btn_close)
                }

            }
            R.id.layoutimg2 ->{
                layout2boo=!layout2boo
                if (layout2boo==true){
                    layoutimg2.setImageResource(R.mipmap.btn_open)
                }else{
                    layoutimg2.setImageResource(R.mipmap.btn_close)
                }
            }
            R.id.setting_change ->{
                startActivity(Intent(baseContext,ChangePasswordActivity::class.java))
            }
            R.id.change_email -> {
                startActivity(Intent(baseContext, ChangeAbleActivity::class.java))
            }
            R.id.blacklistBtn ->{
                startActivity(Intent(this,BlacklistActivity::class.java))
            }
            R.id.feedbackBtn ->{
                var inten = Intent(this,FeedBackActivity::class.java)
                // The type is sent as the String "2", so the receiver has to read it as a String
                // extra.
                inten.putExtra("type","2")
                startActivity(inten)
            }
            R.id.setting_about ->{
                // This row opens the AboutUsActivity in the Disable package, while about_us opens
                // the one in this package, so the full name picks the right class.
                startActivity(Intent(baseContext, com.lorrator.sugarmomma.dating.hookupapps.activity.Disable.AboutUsActivity::class.java))
            }
            R.id.about_Agreement ->{
                // This row sends the agreeUrl page to WebActivity under the key "name", while the
                // next row uses the key "title" for MyWebViewActivity, because each target reads
                // its own key.
                var  intent= Intent(baseContext,WebActivity::class.java)
                intent.putExtra("name","Privacy Policy")
                intent.putExtra("url",agreeUrl)
                startActivity(intent)
            }
            R.id.about_Policy ->{
                var  intent= Intent(baseContext,MyWebViewActivity::class.java)
                intent.putExtra("title","Service Agreement")
                intent.putExtra("url",serviceUrl)
                startActivity(intent)
            }
            R.id.about_us ->{
                startActivity(Intent(baseContext, AboutUsActivity::class.java))
            }
            R.id.setting_disable ->{
                startActivity(Intent(baseContext, DisableActivity::class.java))
            }
            R.id.stting_clearcache ->{
                clear()
            }
            R.id.signoutBtn ->{
                logOut()
            }
        }
    }
    // Both URLs are set only by a successful getInfo response, from spare11th and spare12th.
    private  var agreeUrl:String=""
    private var serviceUrl:String=""
    private fun getInfo(){
        HttpUtils.getClientInfoData(object : RequestBack<InfoBean>{
            override fun success(msg: BaseJson<*>?) {
                // Only code 0 counts. Any other code, a null message or a null data field leaves
                // both URLs as they were.
                if (msg!=null&&msg.code==0){
                    val gson = Gson();
                    // The generic BaseJson is serialized and parsed again as InfoBean, which turns
                    // its untyped data into the typed bean.
                    var bean=gson.fromJson(gson.toJson(msg),InfoBean::class.java)
                    if (bean.data!=null){
                       agreeUrl=bean.data.spare11th
                       serviceUrl=bean.data.spare12th
                    }

                }
            }

            // Errors are ignored, so the URLs keep their current values.
            override fun error(errorMsg: String?) {

            }

        })
    }

    /**
     * 清理缓存
     * */
    private fun clear() {
        // findViewById is called after show() because AlertDialog installs its content only when
        // it is shown. Before that, the lookups would return null.
        var alertDialog = AlertDialog.Builder(this).create()
        var view = LayoutInflater.from(this).inflate(R.layout.wind_cache, null)
        alertDialog.setView(view)
        alertDialog.show()
        // Back presses and outside taps do not close the dialog, so only the two buttons can.
        alertDialog.setCancelable(false);

        var clear_yes = alertDialog.findViewById<TextView>(R.id.clear_yes)
        var clear_no = alertDialog.findViewById<TextView>(R.id.clear_no)
        var window :Window? = alertDialog.getWindow()

        if (window != null){
            // An empty BitmapDrawable draws nothing, so only the inflated layout's own background
            // is visible.
            window.setBackgroundDrawable(BitmapDrawable())
        }
        clear_yes.setOnClickListener(object : View.OnClickListener {
            override fun onClick(p0: View?) {
                // The size is recomputed after clearing so the label shows what is left, with the
                // same exception handling as in initView.
                DataCleanManager.clearAllCache(baseContext)
                try {
                    seting_cache_tv.text= DataCleanManager.getTotalCacheSize(baseContext);
                }catch (e:java.lang.Exception){
                    e.printStackTrace();
                }
                alertDialog.dismiss()
            }
        })

        clear_no.setOnClickListener(object : View.OnClickListener {
            override fun onClick(p0: View?) {
                alertDialog.dismiss()
            }
        })
    }

    /**
     * 登出/退出账号
     * */
    private fun logOut() {
        var alertDialog = AlertDialog.Builder(this).create()
        var view = LayoutInflater.from(this).inflate(R.layout.layout_logout, null)
        alertDialog.setView(view)
        alertDialog.show()
        alertDialog.setCancelable(false);

        // layout_logout must define clear_yes and clear_no, or these lookups return null and the
        // listener calls below throw.
        var clear_yes = alertDialog.findViewById<TextView>(R.id.clear_yes)
        var clear_no = alertDialog.findViewById<TextView>(R.id.clear_no)
        var window :Window? = alertDialog.getWindow()

        if (window != null){
            window.setBackgroundDrawable(BitmapDrawable())
        }
        clear_yes.setOnClickListener(object : View.OnClickListener {
            override fun onClick(p0: View?) {
                // The steps run in order: sign out, open the splash screen, finish, then dismiss.
                // finish() only schedules destruction, so dismiss still runs on a live window.
                CommonAction.getInstance().OutSign1(this@SettingActivity)
                startActivity(Intent(this@SettingActivity, SplashActivity::class.java))
                finish()
                alertDialog.dismiss()
            }
        })

        clear_no.setOnClickListener(object : View.OnClickListener {
            override fun onClick(p0: View?) {
                alertDialog.dismiss()
            }
        })
    }
}
