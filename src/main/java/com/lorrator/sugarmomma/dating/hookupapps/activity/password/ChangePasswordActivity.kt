/*
 * Lets a signed-in user change their password using three fields: the current password, the new
 * one and its confirmation, with the right-hand title-bar text acting as the submit button.
 * initView must run first, because it wires the text watchers, the click listeners and the input
 * method manager that onTouchEvent uses. Every click goes through onClick, and the submit path
 * runs isCommit and then commit only if validation passes. commit posts the old and new passwords
 * as JSON through HttpUtils. A server code of 0 stores the new password under "pass" and closes
 * the screen, while any other code or a transport error is shown as a toast.
 */
package com.lorrator.sugarmomma.dating.hookupapps.activity.password

import android.content.Intent
import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import android.view.MotionEvent
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.TextView

import com.lorrator.sugarmomma.dating.hookupapps.R
import com.lorrator.sugarmomma.dating.hookupapps.base.NewBaseActivity
import com.lorrator.sugarmomma.dating.hookupapps.base.SimpleTextWatcher
import com.lorrator.sugarmomma.dating.hookupapps.retrifit.BaseJson
import com.lorrator.sugarmomma.dating.hookupapps.retrifit.HttpUtils
import com.lorrator.sugarmomma.dating.hookupapps.retrifit.RequestBack
import com.lorrator.sugarmomma.dating.hookupapps.utils.SharedPreferencesUtil
import com.lorrator.sugarmomma.dating.hookupapps.utils.UiUtils
import com.makeramen.roundedimageview.RoundedImageView

import okhttp3.MediaType
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody

import org.json.JSONObject

class ChangePasswordActivity : NewBaseActivity(), View.OnClickListener {

    private var isOld = false // 是否明文
    private var isNew1 = false // 是否明文
    private var isNew2 = false // 是否明文
    /**
     * Assigned in initView; as a lateinit property it throws if onTouchEvent reads it before
     * initView has run.
     */
    private lateinit var imm: InputMethodManager //输入法管理对象

    // 是否可以提交
    private fun isCommit(): Boolean {
        // Checks run in order and stop at the first failure, each showing its own popup anchored
        // to the title: empty current password, a new password under 6 characters, then a
        // confirmation that differs from it. Text is compared as typed, without trimming, so a new
        // password of "abc12" fails the length check (5 < 6) before the two fields are ever
        // compared.
        if (findViewById<EditText>(R.id.forget_oldps).text.toString().isEmpty()) {
            UiUtils.PopWindowsPop(this, findViewById<TextView>(R.id.tv_title), "Please input a password")
            return false
        }
        if (findViewById<EditText>(R.id.forget_newps).text.toString().length < 6) {
            UiUtils.PopWindowsPop(this, findViewById<TextView>(R.id.tv_title), "Password must not be less than 6 bits")
            return false
        }
        if (findViewById<EditText>(R.id.forget_newps1).text.toString() !=
            findViewById<EditText>(R.id.forget_newps).text.toString()) {
            UiUtils.PopWindowsPop(this, findViewById<TextView>(R.id.tv_title), "Two password inconsistencies")
            return false
        }
        return true
    }
    override fun initView() {
        super.initView()
        val title = findViewById<TextView>(R.id.tv_title)
        title.text = ""
        val right = findViewById<TextView>(R.id.tv_right)
        // The submit text starts in the t_01_bar color, and the watchers below reset it to that
        // color whenever a field becomes empty.
        right.setTextColor(resources.getColor(R.color.t_01_bar))
        imm = getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
        // Emptying the current password resets the submit color; typing into it changes nothing
        // else.
        findViewById<EditText>(R.id.forget_oldps).addTextChangedListener(object : SimpleTextWatcher() {
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                if (s.isEmpty()) {
                    val right = findViewById<TextView>(R.id.tv_right)
                    right.setTextColor(resources.getColor(R.color.t_01_bar))
                }
            }
        })
        // Enforces the filling order: text typed here while the current password is empty is
        // wiped, with a toast. The wipe calls setText(""), which re-enters this watcher with empty
        // text and takes the else branch, so it does not loop.
        findViewById<EditText>(R.id.forget_newps).addTextChangedListener(object : SimpleTextWatcher() {
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                if (s.isNotEmpty()) {
                    if (findViewById<EditText>(R.id.forget_oldps).text.toString().isEmpty()) {
                        showToast(findViewById<TextView>(R.id.tv_title), "Please input a password")
                        findViewById<EditText>(R.id.forget_newps).setText("")
                        val right = findViewById<TextView>(R.id.tv_right)
                        right.setTextColor(resources.getColor(R.color.t_01_bar))
                        return
                    }
                } else {
                    val right = findViewById<TextView>(R.id.tv_right)
                    right.setTextColor(resources.getColor(R.color.t_01_bar))
                }
            }
        })
        // Applies the same ordering rule to the confirmation field, which depends on the new
        // password being filled. Only here does a non-empty value switch the submit text to the
        // t_01_bar1 color.
        findViewById<EditText>(R.id.forget_newps1).addTextChangedListener(object : SimpleTextWatcher() {
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                if (s.isNotEmpty()) {
                    if (findViewById<EditText>(R.id.forget_newps).text.toString().isEmpty()) {
                        showToast(findViewById<TextView>(R.id.tv_title), "Please input a new password")
                        findViewById<EditText>(R.id.forget_newps1).setText("")
                        val right = findViewById<TextView>(R.id.tv_right)
                        right.setTextColor(resources.getColor(R.color.t_01_bar))
                        return
                    }
                    val right = findViewById<TextView>(R.id.tv_right)
                    right.setTextColor(resources.getColor(R.color.t_01_bar1))
                } else {
                    val right = findViewById<TextView>(R.id.tv_right)
                    right.setTextColor(resources.getColor(R.color.t_01_bar))
                }
            }
        })

        // 提交
        findViewById<TextView>(R.id.tv_right).setOnClickListener(this)

        // 明文密文切换
        findViewById<RoundedImageView>(R.id.forget_old_show).setOnClickListener(this)

        // 明文密文切换
        findViewById<RoundedImageView>(R.id.forget_new_show).setOnClickListener(this)

        // 明文密文切换
        findViewById<RoundedImageView>(R.id.forget_new1_show).setOnClickListener(this)

        // 忘记密码跳转
        findViewById<TextView>(R.id.change_forget).setOnClickListener(this)
    }

    /**
     * Touches that no child view consumes reach the activity here. On each press the keyboard is
     * hidden if some view holds focus, and the event is still passed to the base class.
     */
    override fun onTouchEvent(event: MotionEvent): Boolean {
        //获取触摸动作，如果ACTION_DOWN，表示屏幕被按下
        if (event.action == MotionEvent.ACTION_DOWN) {
            if (this.currentFocus != null) {
                //获取当前被聚焦的组件
                if (this.currentFocus!!.windowToken != null) {
                    //如果当前聚焦的组件存在（即当前界面具有编辑框）
                    imm.hideSoftInputFromWindow(this.currentFocus!!.windowToken, InputMethodManager.HIDE_NOT_ALWAYS)
                    //隐藏软键盘
                }
            }
        }
        return super.onTouchEvent(event)
    }

    /**
     * Dispatches each registered click by view id; any id not listed does nothing.
     */
    override fun onClick(view: View) {
        when (view.id) {
            // 忘记密码
            R.id.change_forget -> {
                intent = Intent(baseContext, ForgetPasswordActivity::class.java)
                startActivity(intent)
            }
            // 明文密文切换
            R.id.forget_old_show -> {
                // Each eye toggle flips its own flag and then sets the icon and the transformation
                // together, so the two stay in step. When the flag is true the field shows plain
                // text with icon_display; when it is false the text is masked with
                // icon_no_display.
                isOld = !isOld
                if (isOld) {
                    findViewById<RoundedImageView>(R.id.forget_old_show).setImageResource(R.mipmap.icon_display)
                    findViewById<EditText>(R.id.forget_oldps).transformationMethod = HideReturnsTransformationMethod.getInstance()
                } else {
                    findViewById<RoundedImageView>(R.id.forget_old_show).setImageResource(R.mipmap.icon_no_display)
                    findViewById<EditText>(R.id.forget_oldps).transformationMethod = PasswordTransformationMethod.getInstance()
                }
            }
            // 明文密文切换
            R.id.forget_new_show -> {
                isNew1 = !isNew1
                if (isNew1) {
                    findViewById<RoundedImageView>(R.id.forget_new_show).setImageResource(R.mipmap.icon_display)
                    findViewById<EditText>(R.id.forget_newps).transformationMethod = HideReturnsTransformationMethod.getInstance()
                } else {
                    findViewById<RoundedImageView>(R.id.forget_new_show).setImageResource(R.mipmap.icon_no_display)
                    findViewById<EditText>(R.id.forget_newps).transformationMethod = PasswordTransformationMethod.getInstance()
                }
            }
            // 明文密文切换
            R.id.forget_new1_show -> {
                isNew2 = !isNew2
                if (isNew2) {
                    findViewById<RoundedImageView>(R.id.forget_new1_show).setImageResource(R.mipmap.icon_display)
                    findViewById<EditText>(R.id.forget_newps1).transformationMethod = HideReturnsTransformationMethod.getInstance()
                } else {
                    findViewById<RoundedImageView>(R.id.forget_new1_show).setImageResource(R.mipmap.icon_no_display)
                    findViewById<EditText>(R.id.forget_newps1).transformationMethod = PasswordTransformationMethod.getInstance()
                }
            }
            // 提交
            R.id.tv_right->{
                // The submit text is clickable whatever its color, so validation here decides
                // whether a request is sent.
                if (isCommit()) {
                    commit()
                }
            }
        }
    }

    private fun commit() {
        val params = HashMap<String, String>()
        // Reads the confirmation field; isCommit has just ensured it equals forget_newps.
        params["newPassword"] = findViewById<EditText>(R.id.forget_newps1).text.toString()
        params["password"] = findViewById<EditText>(R.id.forget_oldps).text.toString()
        // Gives a body such as {"newPassword":"abc123","password":"old999"}.
        val content = JSONObject(params)
        val body = RequestBody.create(
            "application/json".toMediaTypeOrNull(),
            content.toString())
        HttpUtils.changePassword(this, body, object : RequestBack<Any?> {
            override fun success(msg: BaseJson<*>) {
                // Only code 0 counts as success. The stored "pass" value is read from the
                // confirmation field again at callback time, so it is whatever the field holds
                // when the response arrives.
                if (msg.code == 0) {
                    showToast("success")
                    SharedPreferencesUtil.putData(
                        "pass",
                        findViewById<EditText>(R.id.forget_newps1).text.toString())
                    finish()
                } else {
                    // Any non-zero code shows the server's msg text, and the screen stays open for
                    // another attempt.
                    showToast(findViewById<TextView>(R.id.tv_title), msg.msg!!)
                }
            }

            override fun error(errormsg: String?) {
                // A null error message falls back to "Net error".
                showToast(findViewById<TextView>(R.id.tv_title), errormsg ?: "Net error")
            }
        })
    }

    override fun initLayout(): Int {
        return R.layout.activity_changepassword
    }
}
