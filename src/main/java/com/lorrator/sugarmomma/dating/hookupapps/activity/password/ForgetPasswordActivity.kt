/*
 * Starts password recovery by email, using one input field that is prefilled with the address
 * saved under "email". A clear icon is shown only while that field has text. Tapping done checks
 * the address with CommonUtil.isEmail and, if it is valid, runs commit, which only shows and later
 * closes a loading dialog; no request is made here. Touches that reach the activity hide the soft
 * keyboard, using the input method manager that initView sets up.
 */
package com.lorrator.sugarmomma.dating.hookupapps.activity.password

import android.app.Dialog
import android.os.Handler
import android.view.MotionEvent
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.TextView
import android.widget.Toast

import com.lorrator.sugarmomma.dating.hookupapps.R
import com.lorrator.sugarmomma.dating.hookupapps.base.NewBaseActivity
import com.lorrator.sugarmomma.dating.hookupapps.base.SimpleTextWatcher
import com.lorrator.sugarmomma.dating.hookupapps.utils.CommonUtil
import com.lorrator.sugarmomma.dating.hookupapps.utils.SharedPreferencesUtil
import com.lorrator.sugarmomma.dating.hookupapps.utils.WeiboDialogUtils
import com.makeramen.roundedimageview.RoundedImageView

/**
 * 忘记密码
 */
class ForgetPasswordActivity : NewBaseActivity() {

    private lateinit var imm: InputMethodManager//输入法管理对象
    override fun initView() {
        super.initView()
        findViewById<TextView>(R.id.tv_title).text = ""
        // Clears the title and hides the right-hand title-bar action, because this screen submits
        // through forget_done instead.
        findViewById<TextView>(R.id.tv_right).visibility = View.GONE
        // The stored value defaults to "", so with nothing saved the field starts empty and the
        // clear icon starts hidden.
        findViewById<EditText>(R.id.forget_oldps).setText(SharedPreferencesUtil.getData("email",
        "").toString())
        if (findViewById<EditText>(R.id.forget_oldps).text.toString().isNotEmpty()) {
            findViewById<RoundedImageView>(R.id.forget_old_show).visibility = View.VISIBLE
        } else {
            findViewById<RoundedImageView>(R.id.forget_old_show).visibility = View.GONE
        }
        findViewById<EditText>(R.id.forget_oldps).addTextChangedListener(object : SimpleTextWatcher() {
            // beforeTextChanged sees the old text and onTextChanged sees the new text, and the
            // later onTextChanged call decides the final visibility. For example, deleting the
            // last character first shows the icon and then hides it.
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
                if (s.isNotEmpty()) {
                    findViewById<RoundedImageView>(R.id.forget_old_show).visibility = View.VISIBLE
                } else {
                    findViewById<RoundedImageView>(R.id.forget_old_show).visibility = View.GONE
                }
            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                if (s.isNotEmpty()) {
                    findViewById<RoundedImageView>(R.id.forget_old_show).visibility = View.VISIBLE
                } else {
                    findViewById<RoundedImageView>(R.id.forget_old_show).visibility = View.GONE
                }
            }
        })
        imm = getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager

        // Email Clear
        findViewById<RoundedImageView>(R.id.forget_old_show).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // Setting empty text fires the watcher above, which then hides this icon.
                findViewById<EditText>(R.id.forget_oldps).setText("") // 清空内容
            }
        })

        // 完成
        findViewById<TextView>(R.id.forget_done).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                // An invalid address only gets a toast; the field keeps its text.
                if (!CommonUtil.isEmail(findViewById<EditText>(R.id.forget_oldps).text.toString())) {
                    showToast("Your email address is invalid")
                } else {
                    commit()
                }
            }
        })
    }

    /**
     * Same keyboard-hiding rule as the change-password screen; imm must already be set by
     * initView.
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
     * 显示加载框，2 秒后关闭并提示发送成功
     */
    private fun commit() {
        val dialog: Dialog = WeiboDialogUtils.createLoadingDialog(this, "")
        // Handler() binds to the current thread's Looper, here the main thread, so the delayed
        // runnable can close the dialog and show the toast.
        val handler = Handler()
        val runnable = Runnable {
            WeiboDialogUtils.closeDialog(dialog)
            Toast.makeText(baseContext, "Send successfully", Toast.LENGTH_SHORT).show()
        }
        handler.postDelayed(runnable, 2000)
    }

    override fun initLayout(): Int {
        return R.layout.activity_forgetpassword
    }
}
