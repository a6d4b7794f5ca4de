/*
 * Shows a fixed about screen: initLayout hands activity_about to the base activity, and initView
 * then blanks the shared title text and hides the right-hand header view.
 */
package com.lorrator.sugarmomma.dating.hookupapps.activity.setting

import android.view.View
import android.widget.TextView

import com.lorrator.sugarmomma.dating.hookupapps.R
import com.lorrator.sugarmomma.dating.hookupapps.base.NewBaseActivity

class AboutUsActivity : NewBaseActivity() {

    override fun initLayout(): Int {
        return R.layout.activity_about
    }

    override fun initView() {
        super.initView()
        findViewById<TextView>(R.id.tv_title).text=""
        findViewById<TextView>(R.id.tv_right).visibility= View.GONE

    }
}
