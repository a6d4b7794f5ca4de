/*
 * Static helpers for an Android app: an email format check, the app's own version lookup, and
 * gates that check whether the current user's profile in SearchFragment.mUserDataBean is complete
 * before an action runs. isOkPersonInfo refreshes the two shared static flags from the bean. It
 * then either returns true or shows a dialog whose button opens the first incomplete editor
 * screen. isOkInfo instead asks ScoreUtil for a fill step, then either shows a dialog leading to
 * FillInfoActivity or runs the callback. goEditDetail and goLookingFor copy profile fields into
 * intent extras and start an editor with request code 17, from either an Activity or a Fragment.
 */
package com.lorrator.sugarmomma.dating.hookupapps.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;
import com.lorrator.sugarmomma.dating.hookupapps.R;
import com.lorrator.sugarmomma.dating.hookupapps.activity.userinfo.AboutMeActivity;
import com.lorrator.sugarmomma.dating.hookupapps.activity.userinfo.EditDetailActivity;
import com.lorrator.sugarmomma.dating.hookupapps.activity.userinfo.EditProfileActivity;
import com.lorrator.sugarmomma.dating.hookupapps.activity.userinfo.FillInfoActivity;
import com.lorrator.sugarmomma.dating.hookupapps.activity.userinfo.LookingForActivity;
import com.lorrator.sugarmomma.dating.hookupapps.bean.user.UserDataBean;
import com.lorrator.sugarmomma.dating.hookupapps.bottomstyle.SearchFragment;
import com.lorrator.sugarmomma.dating.hookupapps.dialog.CustomDialog;
import com.tencent.qcloud.tim.uikit.Constant;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class CommonUtil {

    /**
     * Both flags start true and change only inside isOkDetailInfo and isOkLookingFor. The dialog
     * click handler reads them later, so they hold the state from the most recent check, not the
     * state at click time.
     */
    public static boolean sIsOkDetailInfo = true;
    public static boolean sIsOkLookingFor = true;

    /**
     * In isOkPersonInfo this runs only when the dialog's tv_last button is pressed. In isOkInfo it
     * runs only when the profile passes.
     */
    public interface Callback {
        void callback();
    }

    public static boolean isEmail(String email) {
        if (null == email || "".equals(email)) return false;
        Pattern p = Pattern.compile("\\w+([-+.]\\w+)*@\\w+([-.]\\w+)*\\.\\w+([-.]\\w+)*");
        Matcher m = p.matcher(email);
        return m.matches();
    }

    /**
     * Reads versionName from the package info that getPackageInfo fetches for the context's own
     * package.
     */
    public static String getVersionName(Context context) {
        PackageInfo packageInfo = getPackageInfo(context);
        return packageInfo.versionName;
    }

    public static int getVersionCode(Context context) {
        PackageInfo packageInfo = getPackageInfo(context);
        return packageInfo.versionCode;
    }

    /**
     * Looks up the caller's own package by its package name. Any exception is printed and the
     * method returns null.
     */
    private static PackageInfo getPackageInfo(Context context) {
        PackageInfo packageInfo = null;
        try {
            PackageManager packageManager = context.getPackageManager();
            packageInfo = packageManager.getPackageInfo(context.getPackageName(), PackageManager.GET_CONFIGURATIONS);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return packageInfo;
    }

    /**
     * Returns true when the profile is complete, and also when mUserDataBean is null, since the
     * dialog branch needs a non-null bean. For example, if tempStr1st and tempStr2nd are both
     * empty, the dialog is shown and false is returned even if every spare field is filled.
     */
    public static boolean isOkPersonInfo(Activity activity, Callback callback) {
        // Both calls must run before the condition below, because they rewrite the static flags it
        // reads; their return values are not used.
        isOkDetailInfo();
        isOkLookingFor();
        if (SearchFragment.mUserDataBean != null && ((TextUtils.isEmpty(SearchFragment.mUserDataBean.getTempStr1st()) && TextUtils.isEmpty(SearchFragment.mUserDataBean.getTempStr2nd())) || !sIsOkDetailInfo || !sIsOkLookingFor)) {
            CustomDialog dialog = new CustomDialog(activity, R.layout.dialog_fill_info, R.style.pop_anim_style, Gravity.CENTER, 0);
            TextView tv = dialog.findViewById(R.id.tv_text2);
            tv.setText("please complete your profile first \n to view profile");
            dialog.findViewById(R.id.tv_btn_go_filters).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    // The about-me text is re-read from the bean when the button is clicked.
                    // Branches are tried in order: about-me, then detail fields, then looking-for,
                    // and the edit-profile screen is the fallback.
                    if (TextUtils.isEmpty(SearchFragment.mUserDataBean.getTempStr1st()) && TextUtils.isEmpty(SearchFragment.mUserDataBean.getTempStr2nd())) {
                        Intent intent = new Intent(activity, AboutMeActivity.class);
                        // Inside this branch both strings are empty, so the extra carries
                        // tempStr2nd, which is itself empty or null.
                        intent.putExtra("about_me", TextUtils.isEmpty(SearchFragment.mUserDataBean.getTempStr1st()) ? SearchFragment.mUserDataBean.getTempStr2nd() : SearchFragment.mUserDataBean.getTempStr1st());
                        intent.putExtra("is_fill_info", true);
                        // Every editor launch in this class uses request code 17, so a result
                        // handler cannot tell these screens apart by the code alone.
                        activity.startActivityForResult(intent, 17);
                    } else if (!sIsOkDetailInfo) {
                        goEditDetail(activity);
                    } else if (!sIsOkLookingFor) {
                        goLookingFor(activity);
                    } else {
                        Intent intent = new Intent(activity, EditProfileActivity.class);
                        activity.startActivityForResult(intent, 17);
                    }
                }
            });
            dialog.findViewById(R.id.tv_last).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The callback may be null. When it is set, it runs before the dialog is
                    // dismissed.
                    if (callback != null) {
                        callback.callback();
                    }
                    dialog.dismiss();
                }
            });
            // The avatar URL is Constant.imgbaseurl joined with Constant.imgpath. It is loaded
            // into the CircleImageView that the dialog layout must contain.
            Glide.with(activity).load(Constant.imgbaseurl + Constant.imgpath).apply(GlideUtil.options()).into((CircleImageView) dialog.findViewById(R.id.iv_user));
            dialog.show();
            return false;
        } else {
            return true;
        }
    }

    /**
     * Unlike isOkPersonInfo, this returns nothing, and it replaces a null bean with an empty
     * UserDataBean.DataBean.UserInfoBean, so the bean is non-null afterwards.
     */
    public static void isOkInfo(Activity activity, Callback callback) {
        if (SearchFragment.mUserDataBean == null) {
            SearchFragment.mUserDataBean = new UserDataBean.DataBean.UserInfoBean();
        }
        // getScore and goFillInfo(activity, false) run in this order before Fill_Step is read. Any
        // value other than -1 shows the dialog, and -1 runs the callback instead.
        ScoreUtil.getScore();
        ScoreUtil.goFillInfo(activity, false);
        if (ScoreUtil.Fill_Step != -1) {
            CustomDialog dialog = new CustomDialog(activity, R.layout.dialog_fill_info, R.style.pop_anim_style, Gravity.CENTER, 0);
            TextView tv = dialog.findViewById(R.id.tv_text2);
            tv.setText("please complete your profile first \n to view profile");
            dialog.findViewById(R.id.tv_btn_go_filters).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    Intent intent = new Intent(activity, FillInfoActivity.class);
                    activity.startActivity(intent);
                }
            });
            // The close button only dismisses here; the callback is not run, unlike the tv_last
            // handler in isOkPersonInfo.
            dialog.findViewById(R.id.tv_last).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
            Glide.with(activity).load(Constant.imgbaseurl + Constant.imgpath).apply(GlideUtil.options()).into((CircleImageView) dialog.findViewById(R.id.iv_user));
            dialog.show();
        } else {
            if (callback != null) {
                callback.callback();
            }
        }
    }

    /**
     * True only when the bean is non-null, spare strings 1 through 16 are all non-empty, and
     * strings 12 through 16 are also not the literal text "null". For example, a spareStr13th of
     * "null" makes this false.
     */
    private static boolean isOkDetailInfo() {
        sIsOkDetailInfo = SearchFragment.mUserDataBean != null && !TextUtils.isEmpty(SearchFragment.mUserDataBean.getSpareStr1st()) && !TextUtils.isEmpty(SearchFragment.mUserDataBean.getSpareStr2nd()) && !TextUtils.isEmpty(SearchFragment.mUserDataBean.getSpareStr3rd())
                && !TextUtils.isEmpty(SearchFragment.mUserDataBean.getSpareStr4th()) && !TextUtils.isEmpty(SearchFragment.mUserDataBean.getSpareStr5th()) && !TextUtils.isEmpty(SearchFragment.mUserDataBean.getSpareStr6th())
                && !TextUtils.isEmpty(SearchFragment.mUserDataBean.getSpareStr7th()) && !TextUtils.isEmpty(SearchFragment.mUserDataBean.getSpareStr8th()) && !TextUtils.isEmpty(SearchFragment.mUserDataBean.getSpareStr9th())
                && !TextUtils.isEmpty(SearchFragment.mUserDataBean.getSpareStr10th()) && !TextUtils.isEmpty(SearchFragment.mUserDataBean.getSpareStr11th()) && !TextUtils.isEmpty(SearchFragment.mUserDataBean.getSpareStr12th())
                && !TextUtils.isEmpty(SearchFragment.mUserDataBean.getSpareStr13th()) && !TextUtils.isEmpty(SearchFragment.mUserDataBean.getSpareStr14th())
                && !TextUtils.isEmpty(SearchFragment.mUserDataBean.getSpareStr15th()) && !TextUtils.isEmpty(SearchFragment.mUserDataBean.getSpareStr16th()) && !TextUtils.isEmpty(SearchFragment.mUserDataBean.getSpareStr11th())
                && !"null".equals(SearchFragment.mUserDataBean.getSpareStr12th()) && !"null".equals(SearchFragment.mUserDataBean.getSpareStr13th()) && !"null".equals(SearchFragment.mUserDataBean.getSpareStr14th())
                && !"null".equals(SearchFragment.mUserDataBean.getSpareStr15th()) && !"null".equals(SearchFragment.mUserDataBean.getSpareStr16th());
        return sIsOkDetailInfo;
    }

    /**
     * True only when spare strings 17 through 20 are all non-empty. The literal text "null" is not
     * rejected here.
     */
    private static boolean isOkLookingFor() {
        sIsOkLookingFor = SearchFragment.mUserDataBean != null && !TextUtils.isEmpty(SearchFragment.mUserDataBean.getSpareStr17th()) && !TextUtils.isEmpty(SearchFragment.mUserDataBean.getSpareStr18th()) && !TextUtils.isEmpty(SearchFragment.mUserDataBean.getSpareStr19th()) && !TextUtils.isEmpty(SearchFragment.mUserDataBean.getSpareStr20th());
        return sIsOkLookingFor;
    }

    /**
     * The object must be an Activity or a Fragment, or a cast throws ClassCastException. For a
     * Fragment, the intent's context comes from getContext(). The bean must be non-null, because
     * its fields are read directly.
     */
    public static void goEditDetail(Object object) {
        Intent intent = new Intent(object instanceof Activity ? (Activity) object : ((Fragment) object).getContext(), EditDetailActivity.class);
        String Str1st = SearchFragment.mUserDataBean.getSpareStr1st();
        String Str2nd = SearchFragment.mUserDataBean.getSpareStr2nd();
        String Str3rd = SearchFragment.mUserDataBean.getSpareStr3rd();
        String Str4th = SearchFragment.mUserDataBean.getSpareStr4th();
        String Str5th = SearchFragment.mUserDataBean.getSpareStr5th();
        String Str6th = SearchFragment.mUserDataBean.getSpareStr6th();
        String Str7th = SearchFragment.mUserDataBean.getSpareStr7th();
        String Str8th = SearchFragment.mUserDataBean.getSpareStr8th();
        String Str9th = SearchFragment.mUserDataBean.getSpareStr9th();
        String Str10th = SearchFragment.mUserDataBean.getSpareStr10th();
        String Str11th = SearchFragment.mUserDataBean.getSpareStr11th();
        String Str12th = SearchFragment.mUserDataBean.getSpareStr12th();
        String Str13th = SearchFragment.mUserDataBean.getSpareStr13th();
        String Str14th = SearchFragment.mUserDataBean.getSpareStr14th();
        String Str15th = SearchFragment.mUserDataBean.getSpareStr15th();
        String Str16th = SearchFragment.mUserDataBean.getSpareStr16th();
        // Spare strings 1 through 16 are passed as read, nulls included, under keys from height to
        // orientation in order. The editor screen reads its values by these keys.
        intent.putExtra("height", Str1st);
        intent.putExtra("body_type", Str2nd);
        intent.putExtra("eye", Str3rd);
        intent.putExtra("hair", Str4th);
        intent.putExtra("sign", Str5th);
        intent.putExtra("personality", Str6th);
        intent.putExtra("language", Str7th);
        intent.putExtra("occupation", Str8th);
        intent.putExtra("education", Str9th);
        intent.putExtra("music", Str10th);
        intent.putExtra("income", Str11th);
        intent.putExtra("car", Str12th);
        intent.putExtra("house", Str13th);
        intent.putExtra("drinking", Str14th);
        intent.putExtra("smoking", Str15th);
        intent.putExtra("orientation", Str16th);
        // goLookingFor does not add this flag.
        intent.putExtra("is_fill_info", true);
        // A Fragment or an Activity caller gets the result back with request code 17.
        if (object instanceof Fragment) {
            ((Fragment) object).startActivityForResult(intent, 17);
        } else {
            ((Activity) object).startActivityForResult(intent, 17);
        }
    }

    /**
     * Same Activity-or-Fragment rule as goEditDetail. Here null spare strings 17 through 20 are
     * replaced with the empty string before they go into the intent.
     */
    public static void goLookingFor(Object object) {
        Intent intent = new Intent(object instanceof Activity ? (Activity) object : ((Fragment) object).getContext(), LookingForActivity.class);
        String Str17th = SearchFragment.mUserDataBean.getSpareStr17th() != null ? SearchFragment.mUserDataBean.getSpareStr17th() : "";
        String Str18th = SearchFragment.mUserDataBean.getSpareStr18th() != null ? SearchFragment.mUserDataBean.getSpareStr18th() : "";
        String Str19th = SearchFragment.mUserDataBean.getSpareStr19th() != null ? SearchFragment.mUserDataBean.getSpareStr19th() : "";
        String Str20th = SearchFragment.mUserDataBean.getSpareStr20th() != null ? SearchFragment.mUserDataBean.getSpareStr20th() : "";
        // Spare strings 17 through 20 map in order to sexualOrientation, ageRange, relationship
        // and distance.
        intent.putExtra("sexualOrientation", Str17th);
        intent.putExtra("ageRange", Str18th);
        intent.putExtra("relationship", Str19th);
        intent.putExtra("distance", Str20th);
        // The Fragment check comes first so that a fragment caller starts the screen itself and
        // gets the result in its own onActivityResult.
        if (object instanceof Fragment) {
            ((Fragment) object).startActivityForResult(intent, 17);
        } else {
            ((Activity) object).startActivityForResult(intent, 17);
        }
    }
}
