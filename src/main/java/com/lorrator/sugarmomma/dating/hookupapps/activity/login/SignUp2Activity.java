/*
 * Second sign-up step, where the user picks an age, a gender and a location and submits them to
 * the server. initView builds the age list, sets the background and fetches client info that may
 * set spare20th, which decides how gender taps behave. setLiveBus then observes the age, gender
 * and location bus keys. The popups post to those keys on save, and the observers copy the choices
 * into age, gender, postmap and the text views. postInfo checks that gender, age and location are
 * set, then post sends postmap as JSON and moves on to SignUp4Activity on success.
 */
package com.lorrator.sugarmomma.dating.hookupapps.activity.login;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lorrator.sugarmomma.dating.hookupapps.R;
import com.lorrator.sugarmomma.dating.hookupapps.activity.login.location.LocationActivity;
import com.lorrator.sugarmomma.dating.hookupapps.adapter.Login.AgeAdapter;
import com.lorrator.sugarmomma.dating.hookupapps.adapter.Login.GenderAdapter;
import com.lorrator.sugarmomma.dating.hookupapps.base.BaseActivity;
import com.lorrator.sugarmomma.dating.hookupapps.bean.DataInfo;
import com.lorrator.sugarmomma.dating.hookupapps.bean.InfoBean;
import com.lorrator.sugarmomma.dating.hookupapps.bean.user.SelectorDataBean;
import com.lorrator.sugarmomma.dating.hookupapps.dialog.DialogSelector;
import com.lorrator.sugarmomma.dating.hookupapps.retrifit.BaseJson;
import com.lorrator.sugarmomma.dating.hookupapps.retrifit.HttpUtils;
import com.lorrator.sugarmomma.dating.hookupapps.retrifit.RequestBack;
import com.lorrator.sugarmomma.dating.hookupapps.utils.DialogUtils;
import com.lorrator.sugarmomma.dating.hookupapps.utils.GlideUtil;
import com.lorrator.sugarmomma.dating.hookupapps.utils.LiveDataBus;
import com.lorrator.sugarmomma.dating.hookupapps.utils.UiUtils;
import com.google.gson.Gson;
import com.gyf.barlibrary.ImmersionBar;
import com.tencent.qcloud.tim.uikit.Constant;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONObject;

public class SignUp2Activity extends BaseActivity {


  @BindView(R.id.ageTv)
  TextView ageTv;
  @BindView(R.id.genderTv)
  TextView genderTv;
  @BindView(R.id.LocationTv)
  TextView LocationTv;
  @BindView(R.id.iv_bg)
  ImageView mIvBg;
  private List<String> agelist;
  private AgeAdapter ageAdapter;

  /**
   * Mode flag that getInfo may replace. The gender click handler treats "0" as a single choice and
   * "1" as grouped multiple choice, and with any other value a tap changes nothing.
   */
  private String spare20th = "1";
  /**
   * age and gender start empty, so postInfo rejects the form until the bus observers fill them.
   * role is set only by the selector listener.
   */
  private String agess, age = "", gender = "", Country, role = "";

  /**
   * Request body fields. The location observer refills it with renamed keys, and post adds
   * appType, clientNum, age and gender before sending.
   */
  private Map<String, String> postmap = new HashMap<>();
  private List<DataInfo> mDataInfoList = new ArrayList<>();
  private SelectorDataBean mBean = new SelectorDataBean();

  @Override
  public void initData() {


  }

  @Override
  public int intiLayout() {
    return R.layout.activity_signup2;
  }

  @Override
  public void initView() {
    ImmersionBar.with(this).statusBarView(R.id.top_view).fullScreen(true).init();
    // Built only once, so a repeat initView keeps the same list and the adapter's positions stay
    // valid. The bounds 18 to 99 give 82 entries, with position 0 being "18".
    if (agelist == null) {
      agelist = new ArrayList<>();
      for (int i = 18; i < 100; i++) {
        agelist.add(i + "");
      }
    }

    mIvBg.setImageBitmap(GlideUtil.doBlur(BitmapFactory.decodeResource(getResources(),
        R.mipmap.bg_splash), 40, false));
    ageAdapter = new AgeAdapter(this, agelist);

    getInfo();
    setLiveBus();
  }

  private void getInfo() {
    HttpUtils.getClientInfoData( new RequestBack() {
      @Override
      public void success(BaseJson body) {
        if (body.getCode() == 0) {
          Gson gson = new Gson();
          // The response is turned back into JSON and parsed as InfoBean to read its typed data.
          // spare20th keeps its default "1" when the code is non-zero, the data is missing or the
          // value is empty.
          String s = gson.toJson(body);
          InfoBean mInfoBean = gson.fromJson(s, InfoBean.class);
          if (mInfoBean.getData()!=null&&!TextUtils.isEmpty(mInfoBean.getData().getSpare20th())){
            spare20th = mInfoBean.getData().getSpare20th();
          }
        }
      }

      @Override
      public void error(String body) {

      }
    });
  }


  private void setLiveBus() {
    //获取选中的年龄
    LiveDataBus.get().with("age", String.class)
      .observe(this, new Observer<String>() {
        @Override
        public void onChanged(@Nullable String s) {
          // Stores the posted age string as it is; postInfo later treats a null or empty value as
          // missing.
          age = s;
          ageTv.setText(age);
        }
      });

    //获取选中的性别
    LiveDataBus.get().with("gender", String.class)
      .observe(this, new Observer<String>() {
        @Override
        public void onChanged(@Nullable String s) {
          // The posted value is not read; gender comes from the checks left in checkgenderMap by
          // the popup. For example, {0:"Man"} gives gender "1" and text "Man", and {1:"Woman"}
          // gives "2". Both entries give "0", and an empty map also gives "0" with blank text.
          String gender_text = "";
          if (checkgenderMap.size() == 2) {
            gender = "0";//all
            gender_text = "Man, Woman";
          } else if (checkgenderMap.size() != 0) {
            if (checkgenderMap.get(0) != null) {
              gender = "1";//man
              gender_text = "Man";
            } else {
              gender = "2";//women
              gender_text = " Woman";
            }
          } else {
            gender_text = "";
            gender = "0";//all
          }
          genderTv.setText(gender_text);
        }
      });

    //获取选中的location
    LiveDataBus.get().with("location", Map.class)
      .observe(this, new Observer<Map>() {
        @Override
        public void onChanged(@Nullable Map s) {
          // Each location post replaces the earlier one entirely. Keys are renamed to the request
          // names (State becomes province, Stateid becomes provinceId, and so on), and any key
          // outside the list is dropped.
          postmap.clear();
          for (Object key : s.keySet()) {
            String k = (String) key;
            String value = (String) s.get(key);
            if (k.equals("Country")) {
              postmap.put("country", value);
            } else if (k.equals("Countryid")) {
              postmap.put("countryId", value);
            } else if (k.equals("State")) {
              postmap.put("province", value);
            } else if (k.equals("Stateid")) {
              postmap.put("provinceId", value);
            } else if (k.equals("City")) {
              postmap.put("city", value);
            } else if (k.equals("Cityid")) {
              postmap.put("cityId", value);
            } else if (k.equals("tempStr5th")) {
              postmap.put("tempStr5th", value);
            } else if (k.equals("tempStr6th")) {
              postmap.put("tempStr6th", value);
            }
          }
          Country = postmap.get("country");
          String province = postmap.get("province");
          String city = postmap.get("city");
          // The text changes only when all three names are present. For example, Country "Kenya"
          // with empty State and City shows "Kenya". State "Ohio" with an empty City shows "Ohio",
          // and State "Ohio" with City "Akron" shows "Akron, Ohio".
          if (Country != null && province != null && city != null) {
            if (province.equals("") && city.equals("")) {
              LocationTv.setText(Country);
            } else if (city.equals("")) {
              LocationTv.setText(province);
            } else {
              LocationTv.setText(city+", "+ province);
            }
          }
        }
      });
  }

  private DialogSelector mDialog;

  // Receives the choices made in the selector dialog and shows them in the location field
  DialogSelector.OnSelectorListener selectorListener = new DialogSelector.OnSelectorListener() {
    @Override
    public void getSelectorData(int result) {
      if (mDialog != null) {
        mDialog.dismiss();
      }
      // Shows the option at the chosen index from mBean, whose options list must hold that index.
      LocationTv.setText(mBean.getOptions().get(result));
    }

    @Override
    public void getSelectorDatas(List<String> result) {
      // Joins the picks with ", ", so ["A","B","C"] becomes "A, B, C". An empty list yields "",
      // which blanks both the location text and role.
      String joined = "";
      for (int i = 0; i < result.size(); i++) {
        if (i == 0) {
          joined = result.get(i);
        } else {
          joined = joined + ", " + result.get(i);
        }
      }
      role = joined;
      LocationTv.setText(joined);
      if (mDialog != null) {
        mDialog.dismiss();
      }
    }

    @Override
    public void cancel() {
      if (mDialog != null) {
        mDialog.dismiss();
      }
    }
  };

  @OnClick({R.id.backBtn, R.id.loginBtn, R.id.ageBtn, R.id.genderBtn, R.id.LocationBtn})
  public void onClick(View view) {
    // Every bound button lands here and is routed by its view id.
    switch (view.getId()) {
      case R.id.backBtn:
        onBackPressed();
        finish();
        break;
      case R.id.ageBtn:
        PopWindowsAge(view);
        break;
      case R.id.loginBtn:
        postInfo();
        break;
      case R.id.genderBtn:
        PopWindowsGender(view);
        break;
      case R.id.LocationBtn:
        selectRole();
        break;
    }
  }

  private void selectRole() {
    Intent intent = new Intent(SignUp2Activity.this, LocationActivity.class);
    // Opens LocationActivity with isSign false. The location observer in setLiveBus is what
    // updates postmap and LocationTv from a map posted under "location".
    intent.putExtra("isSign", false);
    startActivity(intent);
    overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
  }

  private void postInfo() {
    // Checks run in the order gender, age, location and stop at the first gap, and every message
    // is anchored at ageTv. Location is judged by the visible text, not by postmap.
    if (TextUtils.isEmpty(gender)) {
      UiUtils.PopWindowsPop(this, ageTv, "Gender is required.");
      return;
    }
    if (TextUtils.isEmpty(age)) {
      UiUtils.PopWindowsPop(this, ageTv, "Age  is required.");
      return;
    }
    if (TextUtils.isEmpty(LocationTv.getText().toString())) {
      UiUtils.PopWindowsPop(this, ageTv, "Location  is required.");
      return;
    }

    post();

  }

  private void post() {
    DialogUtils.showLoadingDialog(this);
    postmap.put("appType", Constant.appType);
    postmap.put("clientNum", Constant.clientNum);
    postmap.put("age", age);
    postmap.put("gender", gender);
    // JSONObject serialises the whole map, so any location keys left by the observer are sent
    // along with the four added fields.
    JSONObject obj = new JSONObject(postmap);
    RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"),
        obj.toString());
    HttpUtils.getupdateinfoData(requestBody, new RequestBack() {
      @Override
      public void success(BaseJson body) {
        DialogUtils.dismissLoadingDialog();
        // Code 0 moves to SignUp4Activity without finishing this screen. Any other code shows the
        // server's message, and both callbacks dismiss the loading dialog first.
        if (body.getCode() == 0) {
          Intent intent = new Intent(SignUp2Activity.this, SignUp4Activity.class);
          startActivity(intent);
          overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);

        } else {
          UiUtils.PopWindowsPop(SignUp2Activity.this, ageTv, body.getMsg());
        }
      }

      @Override
      public void error(String body) {
        DialogUtils.dismissLoadingDialog();
        UiUtils.PopWindowsPop(SignUp2Activity.this, ageTv, "Net error");
      }
    });
  }

  private void PopWindowsAge(View view) {
    View popupView = LayoutInflater.from(this).inflate(R.layout.popu_age, null);

    RelativeLayout showLayout = popupView.findViewById(R.id.showlayout);
    TextView titleTv = popupView.findViewById(R.id.titleTv);

    RelativeLayout cancelLayout = popupView.findViewById(R.id.btn_cancel);
    RelativeLayout saveLayout = popupView.findViewById(R.id.btn_save);
    showLayout.setVisibility(View.GONE);
    RecyclerView popu_recycler = popupView.findViewById(R.id.popu_recycler);
    popu_recycler.setLayoutManager(new GridLayoutManager(this, 1));
    popu_recycler.setAdapter(ageAdapter);
    // The adapter is shared across openings, so its checked position and agess survive a closed
    // popup. A tap stores the label at that position; for example, position 5 gives "23".
    ageAdapter.setItemInterFace(new AgeAdapter.ItemInterFace() {
      @Override
      public void Click(int p) {
        ageAdapter.setCheckposition(p);
        agess = agelist.get(p);
      }
    });
    final PopupWindow popupWindow = new PopupWindow(popupView,
        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams
        .WRAP_CONTENT, true);
    // 设置弹窗的背景
    popupWindow.setBackgroundDrawable(new ColorDrawable());
    // 设置外部可点击
    popupWindow.setFocusable(true);
    popupWindow.setOutsideTouchable(true);
    //设置销毁时的屏幕亮度
    popupWindow.setOnDismissListener(new PopupDismissListener());
    popupWindow.setAnimationStyle(R.style.pop_anim);
    // The popup is centred on the window and the screen is faded to 0.6 alpha.
    // PopupDismissListener puts it back to 1 whichever way the popup closes.
    popupWindow.showAtLocation(view, Gravity.CENTER, 0, 0);

    //改变屏幕亮度
    backgroundAlpha(0.6f);
    cancelLayout.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        popupWindow.dismiss();
      }
    });
    saveLayout.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // Save posts agess to the "age" bus, where the observer updates age and ageTv; cancel
        // leaves both unchanged.
        LiveDataBus.get().with("age").postValue(agess);
        popupWindow.dismiss();
      }
    });

  }

  /**
   * Shared by both popups, so any dismissal, including an outside touch, restores full opacity.
   */
  public class PopupDismissListener implements PopupWindow.OnDismissListener {

    @Override
    public void onDismiss() {
      backgroundAlpha(1f);
    }
  }

  /**
   * Maps checked gender positions to their labels. It is passed to GenderAdapter and read by the
   * gender observer to derive the gender code.
   */
  Map<Integer, String> checkgenderMap = new HashMap<>();

  private void PopWindowsGender(View view) {

    View popupView = LayoutInflater.from(this).inflate(R.layout.popu_age, null);

    RelativeLayout showLayout = popupView.findViewById(R.id.showlayout);
    TextView titleTv = popupView.findViewById(R.id.titleTv);

    RelativeLayout cancelLayout = popupView.findViewById(R.id.btn_cancel);
    RelativeLayout saveLayout = popupView.findViewById(R.id.btn_save);
    titleTv.setText("Gender");
    // Each opening starts with no checks, so earlier picks must be made again before saving.
    checkgenderMap.clear();
    List<String> genderlist = new ArrayList<>();
    showLayout.setVisibility(View.GONE);
    genderlist.add("Man");
    genderlist.add("Woman");
    RecyclerView popu_recycler = popupView.findViewById(R.id.popu_recycler);
    popu_recycler.setLayoutManager(new GridLayoutManager(this, 1));
    GenderAdapter genderAdapter = new GenderAdapter(this, genderlist, checkgenderMap);
    popu_recycler.setAdapter(genderAdapter);

    genderAdapter.setItemInterFace(new GenderAdapter.ItemInterFace() {
      @Override
      public void Click(int p) {
        String StringName = genderlist.get(p);
        // In mode "0" a tap toggles a single pick. Tapping the checked item unchecks it, tapping
        // another while one is checked clears all, and tapping with none checked selects it. For
        // example, {0} followed by a tap on 1 gives {}, and a further tap on 1 gives {1}.
        if (spare20th.equals("0")) {
          if (checkgenderMap.get(p) != null) {
            checkgenderMap.remove(p);
          } else {
            if (checkgenderMap.size() != 0) {
              checkgenderMap.clear();
            } else {
              checkgenderMap.clear();
              checkgenderMap.put(p, StringName);
            }
          }

        } else if ("1".equals(spare20th)){
          if (checkgenderMap.get(p) != null) {
            checkgenderMap.remove(p);
          } else {

              if (p == 0 || p == 1) {
                if (checkgenderMap.get(2)!=null||checkgenderMap.get(3)!=null){
                  UiUtils.PopWindowsPop(SignUp2Activity.this, ageTv, "You can select multiple ones");
                }else {
                  checkgenderMap.put(p, StringName);
                }
              } else {
                if (checkgenderMap.get(0)!=null||checkgenderMap.get(1)!=null){
                  UiUtils.PopWindowsPop(SignUp2Activity.this, ageTv, "You can select multiple ones");
                }else {
                  checkgenderMap.put(p, StringName);
                }
              }
          }
        }

        genderAdapter.notifyDataSetChanged();
      }
    });
    final PopupWindow popupWindow = new PopupWindow(popupView,
        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams
        .WRAP_CONTENT, true);
    // 设置弹窗的背景
    popupWindow.setBackgroundDrawable(new ColorDrawable());
    // 设置外部可点击
    popupWindow.setOutsideTouchable(true);
    //设置销毁时的屏幕亮度
    popupWindow.setOnDismissListener(new PopupDismissListener());
    popupWindow.setAnimationStyle(R.style.pop_anim);
    popupWindow.showAtLocation(view, Gravity.CENTER, 0, 0);
    popupWindow.setTouchable(true);

    //改变屏幕亮度
    backgroundAlpha(0.5f);
    cancelLayout.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        popupWindow.dismiss();
      }
    });
    saveLayout.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // The posted value only triggers the observer, which reads checkgenderMap to set gender
        // and genderTv.
        LiveDataBus.get().with("gender").postValue("0");
        popupWindow.dismiss();
      }
    });

  }

  /**
   * 设置添加屏幕的背景透明度
   */
  public void backgroundAlpha(float bgAlpha) {
    WindowManager.LayoutParams lp = getWindow().getAttributes();
    // Changes the activity window's alpha, so 0.6 or 0.5 fades the screen behind the popup and 1f
    // makes it fully opaque again. The dim-behind flag is added on every call.
    lp.alpha = bgAlpha; //0.0-1.0 
    getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
    getWindow().setAttributes(lp);
  }
}
