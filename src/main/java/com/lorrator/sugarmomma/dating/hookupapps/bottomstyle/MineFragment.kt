/*
 * Fills a profile screen from values held in Constant and sends each of its rows to another
 * screen. onViewCreated wires the click listeners, fills in name, age, location, the avatar and a
 * header background, and chooses between the member and upgrade views. onClick starts the matching
 * activity. Only the profile editor is started for a result, under request code 17, so that
 * onActivityResult can reload the avatar and location when it closes.
 */
package com.lorrator.sugarmomma.dating.hookupapps.bottomstyle

import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.BitmapFactory
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.Target
import com.lorrator.sugarmomma.dating.hookupapps.R
import com.lorrator.sugarmomma.dating.hookupapps.activity.LikeMeActivity
import com.lorrator.sugarmomma.dating.hookupapps.activity.PaymentActivity
import com.lorrator.sugarmomma.dating.hookupapps.activity.VisitorListActivity
import com.lorrator.sugarmomma.dating.hookupapps.activity.setting.FeedBackActivity
import com.lorrator.sugarmomma.dating.hookupapps.activity.setting.SettingActivity
import com.lorrator.sugarmomma.dating.hookupapps.activity.userinfo.EditMineInfoActivity
import com.lorrator.sugarmomma.dating.hookupapps.base.BaseFragment
import com.lorrator.sugarmomma.dating.hookupapps.utils.GlideUtil
import com.tencent.qcloud.tim.uikit.Constant

import de.hdodenhof.circleimageview.CircleImageView

class MineFragment :BaseFragment(), View.OnClickListener {
    /**
     * Inflated with no parent, so the root's layout parameters aren't resolved against a container
     * at inflate time.
     */
    override fun initView(): View {
        return inflater.inflate(R.layout.fragment_mine, null)
    }

    @SuppressLint("SetTextI18n")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The avatar and every row share this fragment as listener, and onClick tells them apart
        // by view id.
        requireView().findViewById<LinearLayout>(R.id.ll_gold).setOnClickListener(this)
        requireView().findViewById<LinearLayout>(R.id.ll_settings).setOnClickListener(this)
        requireView().findViewById<CircleImageView>(R.id.ci_avatar).setOnClickListener(this)
        requireView().findViewById<LinearLayout>(R.id.ll_edit_profile).setOnClickListener(this)
        requireView().findViewById<LinearLayout>(R.id.ll_contact_us).setOnClickListener(this)
        requireView().findViewById<LinearLayout>(R.id.ll_like).setOnClickListener(this)
        requireView().findViewById<LinearLayout>(R.id.ll_visitor).setOnClickListener(this)
        requireView().findViewById<TextView>(R.id.tv_user_name).text = Constant.nickName
        // Gender "1" picks the man icon and any other value the female one; this id serves as
        // placeholder, fallback and error image for the Glide request below.
        val imgrec = if("1" == Constant.GENDER) R.drawable.icon_luxy_man else R.drawable.icon_luxy_female
        // With no avatar path, the header gets a gender-matched drawable decoded from resources
        // and passed to GlideUtil.doBlur, so it is filled even when no image is loaded.
        if(TextUtils.isEmpty(Constant.imgpath)) {
            requireView().findViewById<ImageView>(R.id.iv_avatar).setImageBitmap(GlideUtil.doBlur(BitmapFactory.decodeResource(resources,if("1" == Constant.GENDER) R
                .drawable.icon_luxy_man_r else R.drawable.icon_luxy_female_r),30, false))
        }
        // The loaded avatar is also shown blurred as the header background
        Glide.with(this).load(Constant.imgbaseurl + Constant.imgpath).apply(RequestOptions().diskCacheStrategy(
            DiskCacheStrategy.ALL).placeholder(imgrec).fallback(imgrec).error(imgrec)).listener(object : RequestListener<Drawable>{
            // Returning false lets Glide go on to show the error drawable in the avatar view; the
            // header background keeps whatever it had.
            override fun onLoadFailed(
                e: GlideException?,
                model: Any?,
                target: Target<Drawable>?,
                isFirstResource: Boolean
            ): Boolean {
                return false
            }

            override fun onResourceReady(
                resource: Drawable?,
                model: Any?,
                target: Target<Drawable>?,
                dataSource: DataSource?,
                isFirstResource: Boolean
            ): Boolean {
                // Only bitmap-backed results can be handed to doBlur; other drawable types, such
                // as animated images, leave the header unchanged.
                if(resource is BitmapDrawable){
                    requireView().findViewById<ImageView>(R.id.iv_avatar).setImageBitmap(GlideUtil.doBlur(resource.bitmap,30, false))
                }
                // False keeps Glide's default handling, so the unblurred image still goes into
                // ci_avatar.
                return false
            }
        }).into(requireView().findViewById<CircleImageView>(R.id.ci_avatar))

        // Here gender "2" gets the female icon and every other value the man icon; context!!
        // throws if the fragment is no longer attached.
        val drawable = ContextCompat.getDrawable(context!!, if (Constant.GENDER == "2") R.mipmap.icon_female else R.mipmap.icon_man)
        // setCompoundDrawables draws with the drawable's own bounds, so without setBounds the icon
        // would have zero size; 45 by 45 is in pixels, not dp.
        val adjustHeight = 45
        val adjustWidth = 45
        drawable!!.setBounds(0, 0, adjustWidth, adjustHeight)
        requireView().findViewById<TextView>(R.id.tv_user_age).setCompoundDrawables(null, null, drawable, null)
        requireView().findViewById<TextView>(R.id.tv_user_age).text = Constant.userAge
        requireView().findViewById<TextView>(R.id.tv_user_info).text = Constant.userLocation
        // These two views are exclusive. memberLevel 0 hides gold_img and shows the ll_gold row
        // that opens PaymentActivity. Any other level does the reverse, which also removes that
        // click target.
        requireView().findViewById<ImageView>(R.id.gold_img).visibility = if(Constant.memberLevel == 0) View.GONE else View.VISIBLE
        requireView().findViewById<LinearLayout>(R.id.ll_gold).visibility = if(Constant.memberLevel == 0) View.VISIBLE else View.GONE
    }

    override fun onClick(v: View) {
        when(v.id){
            // Request code 17 is what onActivityResult checks to refresh after editing; the other
            // rows use plain startActivity and get no refresh.
            R.id.ci_avatar, R.id.ll_edit_profile -> startActivityForResult(Intent(context, EditMineInfoActivity::class.java), 17)
            R.id.ll_gold -> startActivity(Intent(context, PaymentActivity::class.java))
            R.id.ll_like -> startActivity(Intent(context, LikeMeActivity::class.java))
            R.id.ll_visitor -> startActivity(Intent(context, VisitorListActivity::class.java))
            R.id.ll_settings -> startActivity(Intent(context, SettingActivity::class.java))
            R.id.ll_contact_us -> {
                val feedback = Intent(context, FeedBackActivity::class.java)
                feedback.putExtra("type", "2")
                startActivity(feedback)
            }
        }
    }

    @SuppressLint("SetTextI18n", "Recycle")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Runs for any resultCode, a cancelled edit included, and reloads only the avatar and
        // location from Constant; name, age and the header background stay as set in
        // onViewCreated.
        if(requestCode == 17){
            GlideUtil.loadImg(this, requireView().findViewById<CircleImageView>(R.id.ci_avatar), Constant.imgpath, "1" == Constant.GENDER)
            requireView().findViewById<TextView>(R.id.tv_user_info).text = Constant.userLocation
        }
    }
}
