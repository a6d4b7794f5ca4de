/*
 * Fills an about screen with the app name, icon and version text, and wires two rows that each
 * start WebActivity with a "url" extra taken from Constant and a fixed "name" extra.
 */
package com.lorrator.sugarmomma.dating.hookupapps.activity.Disable

import android.annotation.SuppressLint
import android.content.Intent
import android.view.View
import com.lorrator.sugarmomma.dating.hookupapps.R
import com.lorrator.sugarmomma.dating.hookupapps.base.NewBaseActivity
import com.lorrator.sugarmomma.dating.hookupapps.utils.CommonUtil
import com.tencent.qcloud.tim.uikit.Constant
import kotlinx.android.synthetic.main.activity_about.*

class AboutUsActivity : NewBaseActivity(){

    override fun initLayout(): Int {
        return R.layout.activity_about
    }

    @SuppressLint("SetTextI18n")
    override fun initView() {
        super.initView()
        // Clears the title text and hides the right-side view, leaving about_title as the screen's
        // visible heading.
        tv_title.text = ""
        tv_right.visibility = View.GONE
        about_title.setText(R.string.app_name)
        about_icon.setImageResource(R.mipmap.icon)
        // Built by string concatenation, so a version name of 1.2.0 displays as "Version 1.2.0";
        // that is why SetTextI18n is suppressed.
        about_version.text = "Version " + CommonUtil.getVersionName(this)

        about_Agreement.setOnClickListener {//Privacy Policy
            // The intent is built from baseContext rather than the activity itself.
            var intent = Intent(this@AboutUsActivity.baseContext, WebActivity::class.java)
            intent.putExtra("url", Constant.APPCLIENT_SPARE11TH)
            intent.putExtra("name", "Privacy Policy")
            startActivity(intent)
        }
        about_Policy.setOnClickListener {//Service Agreement
            var intent = Intent(this@AboutUsActivity.baseContext, WebActivity::class.java)
            intent.putExtra("url", Constant.APPCLIENT_SPARE10TH)
            intent.putExtra("name", "Service Agreement")
            startActivity(intent)
        }
    }

}
