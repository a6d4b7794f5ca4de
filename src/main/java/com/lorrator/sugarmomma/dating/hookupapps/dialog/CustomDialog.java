/*
 * A dialog that shows a layout resource in a styled window with a chosen gravity and window
 * animation. The shorter constructors fill in defaults and chain to the seven-argument one. The
 * five-argument constructor instead sizes the window itself.
 */
package com.lorrator.sugarmomma.dating.hookupapps.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.lorrator.sugarmomma.dating.hookupapps.R;

public class CustomDialog extends Dialog {
    public CustomDialog(Context context, int res, int style ) {
        // Chains through the six-argument constructor, which adds pop_anim_style, so this form
        // gets centered gravity and the default animation.
        this(context, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, res, style, Gravity.CENTER);
    }
    /**
     * The window covers the whole screen over a black_b3 background.
     */
    public CustomDialog(Context context, int res, int style, int gravity , int anim) {
        super(context, style);
        // 设置布局
        setContentView(res);
        // 获取Dialog Window
        Window window = getWindow();
        // Window参数
        WindowManager.LayoutParams lp = window.getAttributes();
        window.setBackgroundDrawableResource(R.color.black_b3);
        // 屏幕宽高
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = ViewGroup.LayoutParams.MATCH_PARENT;

        // 设置重力
        lp.gravity = gravity;
        window.setAttributes(lp);
        window.setWindowAnimations(anim);  //添加动画

    }

    public CustomDialog(Context context, int width, int height, int res, int style, int gravity){
        this(context, width, height, res, style, gravity, R.style.pop_anim_style);

    }

    /**
     * The width and height arguments are not applied. The window is always full width and wraps
     * its content height.
     */
    public CustomDialog(Context context, int width, int height, int res, int style, int gravity , int anim) {
        super(context, style);
        // 设置布局
        setContentView(res);
        // 获取Dialog Window
        Window window = getWindow();
        // Window参数
        WindowManager.LayoutParams lp = window.getAttributes();
        // 屏幕宽高
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;

        // 设置重力
        lp.gravity = gravity;
        window.setAttributes(lp);
        window.setWindowAnimations(anim);  //添加动画

    }
}
