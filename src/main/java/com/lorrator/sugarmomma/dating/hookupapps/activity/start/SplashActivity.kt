/*
 * Shows a full-screen start screen over a blurred background image, with one text button that
 * opens SignUp1Activity and one that opens LoginActivity. initView sets up the system bars and the
 * two click handlers, initData decodes and blurs the background, and intiLayout supplies the
 * layout id.
 */
package com.lorrator.sugarmomma.dating.hookupapps.activity.start

import android.content.Intent
import android.graphics.BitmapFactory
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.lorrator.sugarmomma.dating.hookupapps.R
import com.lorrator.sugarmomma.dating.hookupapps.activity.login.LoginActivity
import com.lorrator.sugarmomma.dating.hookupapps.activity.login.SignUp1Activity
import com.lorrator.sugarmomma.dating.hookupapps.base.BaseActivity
import com.lorrator.sugarmomma.dating.hookupapps.utils.AndroidWorkaround
import com.lorrator.sugarmomma.dating.hookupapps.utils.GlideUtil
import com.gyf.barlibrary.ImmersionBar

class SplashActivity : BaseActivity() {
    override fun initView() {
        ImmersionBar.with(this)
            .fullScreen(true)
            .init()
        // AndroidWorkaround adjusts the content root only on devices that report a navigation bar;
        // other devices keep the plain full-screen layout.
        if (AndroidWorkaround.checkDeviceHasNavigationBar(this)) {
            val rootView = findViewById<View>(android.R.id.content)
            AndroidWorkaround.assistActivity(rootView)
        }

        findViewById<TextView>(R.id.tv_sign).setOnClickListener(object :View.OnClickListener{
            override fun onClick(v: View?) {
                // The splash is not finished here, so pressing back from sign-up or login comes
                // back to this screen.
                startActivity(Intent(this@SplashActivity,SignUp1Activity::class.java))
            }

        })

        findViewById<TextView>(R.id.tv_login).setOnClickListener(object :View.OnClickListener{
            override fun onClick(v: View?) {
                startActivity(Intent(this@SplashActivity,LoginActivity::class.java))
            }

        })
    }

    override fun initData() {
        // The whole R.mipmap.bg_splash bitmap is decoded first, then passed to GlideUtil.doBlur,
        // and iv_bg shows the blurred result rather than the original.
        val bitmap = BitmapFactory.decodeResource(resources, R.mipmap.bg_splash)
        findViewById<ImageView>(R.id.iv_bg).setImageBitmap(GlideUtil.doBlur(bitmap, 40, false))
    }

    override fun intiLayout(): Int {
        return R.layout.activity_splash
    }

}
