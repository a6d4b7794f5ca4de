/*
 * Lets the user pick any number of roles from a fixed list and set how many years they have been
 * kinky, then saves both to the profile. The current role string and years arrive in the intent.
 * setRole builds one selectable TextView per mArgs entry, preselects those named in the
 * comma-separated role string, and wires up the year SeekBar. Selections are kept as indexes in
 * mSelectors, and the title-bar button joins them back into a ", "-separated string sent together
 * with years. The activity finishes whether the request succeeds or fails.
 */
package com.lorrator.sugarmomma.dating.hookupapps.activity.userinfo

import android.app.Activity
import android.graphics.PorterDuff
import android.graphics.drawable.Drawable
import android.graphics.drawable.LayerDrawable
import android.text.Html
import android.text.TextUtils
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.SeekBar
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.lorrator.sugarmomma.dating.hookupapps.R
import com.lorrator.sugarmomma.dating.hookupapps.base.NewBaseActivity
import com.lorrator.sugarmomma.dating.hookupapps.retrifit.BaseJson
import com.lorrator.sugarmomma.dating.hookupapps.retrifit.HttpUtils
import com.lorrator.sugarmomma.dating.hookupapps.retrifit.RequestBack
import com.lorrator.sugarmomma.dating.hookupapps.view.FlowLayout

import java.util.HashMap
import java.util.regex.Pattern

import okhttp3.MediaType
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody

import org.json.JSONObject

//角色
class RoleActivity : NewBaseActivity() {

    private var myRole: String? = null      //我的角色
    /**
     * Sent as tempStr12th; it starts as the intent value and is replaced by "N year" or "N years"
     * once the SeekBar moves.
     */
    private var years = "0"
    /**
     * Holds indexes into mArgs of the chosen roles, in the order they were picked; preselected
     * roles come first, in mArgs order.
     */
    private val mSelectors = ArrayList<Int>()

    /**
     * Preselection compares saved names with these strings exactly, so any change to a name here
     * stops it from matching a stored role.
     */
    private var mArgs = arrayOf(
        "Dominant",
        "Domme",
        "Master",
        "Mistress",
        "Switch",
        "Submissive",
        "Slave",
        "Fetishist",
        "Kinkster",
        "Pet",
        "Bottom",
        "Sadist",
        "Masochist",
        "Sadomasochist",
        "age player",
        "Daddy",
        "Mommy",
        "Babygirl",
        "Babyboy",
        "Brat",
        "Primal",
        "Hedonist",
        "Cuckold",
        "Bull",
        "Vanilla",
        "Top",
        "Little",
        "Middle",
        "unsure"
    ) // 创建数组的快捷方式

    override fun initView() {
        super.initView()
        findViewById<TextView>(R.id.tv_title).text = ""

        //获取我的角色
        myRole = intent.getStringExtra("my_role")
        // The "years" extra must be present; if it is missing, this line throws.
        years = intent.getStringExtra("years")!!
        setRole()

        findViewById<TextView>(R.id.tv_right).setOnClickListener {
            // Selected names are joined with ", ": picking "Switch" then "Top" gives "Switch,
            // Top". An empty selection sends an empty string.
            var mRole = ""
            for (i in 0 until mSelectors.size) {
                val s = mSelectors[i]
                if (i == 0)
                    mRole = mArgs[s]
                else {
                    mRole = "$mRole, ${mArgs[s]}"
                }
            }
            val map = HashMap<String, String>()
            map["tempStr10th"] = mRole
            map["tempStr12th"] = years
            val json = JSONObject(map)
            val body: RequestBody = RequestBody.create(
                "application/json".toMediaTypeOrNull(),
                json.toString()
            )
            HttpUtils.newUpdate(this, body,
                object : RequestBack<Any> {

                    override fun success(msg: BaseJson<*>) {
                        // RESULT_OK is set only for code 0; any other code, or a network error,
                        // still closes the screen without it.
                        if (msg.code == 0) {
                            // Status code "0" indicates success
                            setResult(Activity.RESULT_OK)
                        }
                        finish()
                    }

                    override fun error(errormsg: String) {
                        finish()
                    }

                })
        }

    }

    private fun setRole() {
        // The saved string is split on ", " and trailing empty pieces are dropped, so "Switch,
        // Top, " gives ["Switch", "Top"]. A null or empty myRole preselects nothing.
        val roles: List<String>? =
            if (TextUtils.isEmpty(myRole)) null else myRole!!.split(", ".toRegex())
                .dropLastWhile { it.isEmpty() }

        val params = LinearLayout.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        params.setMargins(10, 16, 10, 5)
        findViewById<FlowLayout>(R.id.fl_role).removeAllViews()
        for (i in mArgs.indices) {
            val tv = TextView(this)
            tv.setPadding(28, 10, 28, 10)
            tv.text = mArgs[i]
            tv.maxEms = 10
            tv.setTextColor(ContextCompat.getColorStateList(this, R.color.selector_role_tv))
            tv.setBackgroundResource(R.drawable.selector_role_bg)

            if (roles != null) {
                // Matching is by whole exact name, so a difference in case or spacing leaves a
                // role unselected.
                if (roles.contains(mArgs[i])) {
                    tv.isSelected = true
                    mSelectors.add(i)
                }
            }

            tv.setOnClickListener {
                val s = (it as TextView).text.toString()
                // The index is found from the chip's own text, which relies on every entry of
                // mArgs being distinct.
                val indexOf = mArgs.toList().indexOf(s)
                if (it.isSelected) {
                    it.isSelected = false
                    // With an Int argument on a list of Int, remove drops that value from the list
                    // rather than the item at that position.
                    mSelectors.remove(indexOf)
                } else {
                    it.isSelected = true
                    mSelectors.add(indexOf)
                }

            }
            tv.setSingleLine()
            tv.layoutParams = params

            findViewById<FlowLayout>(R.id.fl_role).addView(tv, params)
        }

        val format = "I have been kinky for <font color=\"#F98E46\">$years</font>"
        // The bar is moved only when the digit part is a single character: "3 years" sets progress
        // 3, while "12 years" gives "12" and leaves the bar as it was. The change listener is
        // registered further down, so setting progress here does not rewrite years.
        if (!TextUtils.isEmpty(years)) {
            findViewById<TextView>(R.id.tv_year).text = Html.fromHtml(format)
            val s = getNumeric(years)
            if (!TextUtils.isEmpty(s) && s.length == 1)
                findViewById<SeekBar>(R.id.sb_year).progress = s.toInt()
        }

        // Get the progress bar's progress drawable
        val progressDrawable: Drawable = findViewById<SeekBar>(R.id.sb_year).progressDrawable
        (progressDrawable as LayerDrawable).getDrawable(2).setColorFilter(
            ContextCompat.getColor(
                this,
                R.color.text_main_tab_se_color
            ), PorterDuff.Mode.SRC
        )

        findViewById<SeekBar>(R.id.sb_year).thumb.setColorFilter(
            ContextCompat.getColor(this, R.color.text_main_tab_se_color),
            PorterDuff.Mode.SRC_ATOP
        )
        findViewById<SeekBar>(R.id.sb_year).invalidate()  // Update the SeekBar appearance

        findViewById<SeekBar>(R.id.sb_year).setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                // Progress 0 and 1 take the singular, so 1 gives "1 year" and 4 gives "4 years".
                if (progress < 2) {
                    years = "$progress year"
                } else {
                    years = "$progress years"
                }
                findViewById<TextView>(R.id.tv_year).text =
                    Html.fromHtml("I have been kinky for <font color=\"#F98E46\">$years</font>")
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {
                // No operation needed for onStartTrackingTouch()
            }

            override fun onStopTrackingTouch(seekBar: SeekBar) {
                // No operation needed for onStopTrackingTouch()
            }
        })

    }

    /**
     * Removes every non-digit character, so "5 years" gives "5" and text with no digits gives an
     * empty string.
     */
    fun getNumeric(str: String): String {
        val p = Pattern.compile("[^0-9]")
        val m = p.matcher(str).replaceAll("")
        return m.trim()
    }

    /**
     * Supplies the layout that the base activity inflates before initView looks up its views.
     */
    override fun initLayout(): Int {
        return R.layout.activity_role
    }
}
