/*
 * Lets the user edit four partner preferences: seeking, age range, relationship and distance. They
 * arrive as intent extras and are shown in four text views. Tapping a row opens either a
 * DialogSelector or a two-wheel age dialog. Each dialog writes its result into whichever text view
 * checkText points at, so checkText is set before every dialog opens. Saving compares each text
 * view with its starting value, copies the changed ones into SearchFragment.mUserDataBean and
 * sends only those through HttpUtils.update, then finishes the activity.
 */
package com.lorrator.sugarmomma.dating.hookupapps.activity.userinfo;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.BindViews;

import com.lorrator.sugarmomma.dating.hookupapps.R;
import com.lorrator.sugarmomma.dating.hookupapps.base.BaseActivity;
import com.lorrator.sugarmomma.dating.hookupapps.bean.DataInfo;
import com.lorrator.sugarmomma.dating.hookupapps.bean.user.SelectorDataBean;
import com.lorrator.sugarmomma.dating.hookupapps.bottomstyle.SearchFragment;
import com.lorrator.sugarmomma.dating.hookupapps.dialog.DialogSelector;
import com.lorrator.sugarmomma.dating.hookupapps.retrifit.BaseJson;
import com.lorrator.sugarmomma.dating.hookupapps.retrifit.HttpUtils;
import com.lorrator.sugarmomma.dating.hookupapps.retrifit.RequestBack;
import com.lorrator.sugarmomma.dating.hookupapps.utils.SPUtils;
import com.gyf.barlibrary.ImmersionBar;
import com.tencent.qcloud.tim.uikit.Constant;
import com.wx.wheelview.adapter.ArrayWheelAdapter;
import com.wx.wheelview.widget.WheelView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONObject;

/**
 * One click listener serves the screen's own views and the age dialog's buttons, branching on the
 * view id in onClick.
 */
public class LookingForActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.back)
    View back;
    @BindView(2131297279)
    TextView save;
    /**
     * Index order is fixed and relied on everywhere: 0 seeking, 1 age range, 2 relationship, 3
     * distance.
     */
    @BindViews({R.id.genderText, R.id.ageRangeText, R.id.relationshipText, R.id.distanceText})
    List<TextView> listT;
    @BindViews({R.id.genderLL, R.id.ageRangeLL, R.id.relationshipLL, R.id.distanceLL})
    List<LinearLayout> listLL;

    /**
     * Values received from the intent, kept unchanged as the baseline that the save handler
     * compares the edited text against.
     */
    String sexualOrientation = "", ageRange = "", friendShip = "", distance = "";

    /**
     * Options for the distance selector, cleared and refilled each time that row is tapped.
     */
    List<String> listData = new ArrayList<>();
    /**
     * Text view that the currently open dialog writes its result into, chosen by the row that
     * opened it.
     */
    TextView checkText;
    private DialogSelector mDialog;
    private List<DataInfo> mDataInfoList = new ArrayList<>();
    /**
     * One bean is reused by all three selector rows; each row sets the fields it needs before
     * building a new DialogSelector from it.
     */
    private SelectorDataBean mBean = new SelectorDataBean();

    /**
     * Ages from the two wheels, kept as strings. smallAge and bigAge are reset to "18" and "50"
     * whenever the dialog is built, which match wheel positions 0 and 32.
     */
    String smallAge = "", bigAge = "";
    ArrayWheelAdapter<String> smallAdapter = new ArrayWheelAdapter<>(this);
    ArrayWheelAdapter<String> bigAdapter = new ArrayWheelAdapter<>(this);
    /**
     * While null, showAgeDialog builds a fresh dialog; it is set back to null after save, cancel
     * or back so the next open starts again from 18 and 50.
     */
    private Dialog dialog = null;
    /**
     * Filled by createYears with the strings "18" to "100", 83 entries, so index 0 is "18" and
     * index 32 is "50".
     */
    private List<String> ageList = new ArrayList<>();

    @Override
    public int intiLayout() {
        return R.layout.activity_looking_for;
    }

    @Override
    public void initView() {
        ImmersionBar.with(this).statusBarView(R.id.top_view).fullScreen(true).init();
        for (int i=0;i<listLL.size();i++){
            listLL.get(i).setOnClickListener(this);
        }
        ((TextView) this.findViewById(R.id.title)).setText("");

        back.setOnClickListener(this);
        save.setOnClickListener(this);
    }

    @Override
    public void initData() {
        Intent intent = getIntent();
        // The four extras become both the displayed text and the comparison baselines used on
        // save.
        sexualOrientation = intent.getStringExtra("sexualOrientation");
        ageRange = intent.getStringExtra("ageRange");
        friendShip = intent.getStringExtra("relationship");
        distance = intent.getStringExtra("distance");
        listT.get(0).setText(sexualOrientation);
        listT.get(1).setText(ageRange);
        listT.get(2).setText(friendShip);
        listT.get(3).setText(distance);
    }


    /**
     * Appends one unchecked option to mDataInfoList; callers clear the list first so options from
     * a previous row do not pile up.
     */
    public void setInfo(String data) {
        DataInfo dataInfo = new DataInfo();
        dataInfo.setChecked(false);
        dataInfo.setName(data);
        mDataInfoList.add(dataInfo);
    }

    /**
     * Shared by every DialogSelector this screen opens; results go to checkText, so that field
     * must be set before the dialog is shown.
     */
    DialogSelector.OnSelectorListener selectorListener = new DialogSelector.OnSelectorListener() {
        @Override
        public void getSelectorData(int position) {
            if (mDialog != null) {
                mDialog.dismiss();
            }
            // A single choice is reported as a position into mBean.getOptions(); for the distance
            // row, position 5 gives "Any distance".
            checkText.setText(mBean.getOptions().get(position));
        }

        @Override
        public void getSelectorDatas(List<String> datas) {
            // Joins the chosen items with ", ", so ["Male", "Couples"] becomes "Male, Couples"; an
            // empty list leaves an empty string.
            String data = "";
            for (int i = 0; i < datas.size(); i++) {
                if (i == 0) {
                    data = datas.get(i);
                } else {
                    data += ", " + datas.get(i);
                }
            }
            checkText.setText(data);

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

    private void showAgeDialog() {
        // Builds the dialog only when none is held; otherwise the existing dialog is shown again
        // with its wheels where they were left.
        if (dialog == null) {
            smallAge = "18";
            bigAge = "50";

            dialog = new Dialog(this, R.style.CustomDialogStyle);
            View view = LayoutInflater.from(this).inflate(R.layout.dialog_age, null, false);
            dialog.setContentView(view);
            Window dialogWindow = dialog.getWindow();
            if (dialogWindow != null) {
                View decorView = dialogWindow.getDecorView();
                // Removes the decor padding and fills the whole window, so the dialog layout
                // covers the screen.
                decorView.setPadding(0, 0, 0, 0);

                dialogWindow.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
                TextView cancel = view.findViewById(R.id.cancel);
                TextView save = view.findViewById(R.id.save);
                // Both buttons route to this activity's onClick, under the R.id.cancel and
                // R.id.save cases.
                cancel.setOnClickListener(this);
                save.setOnClickListener(this);
                WheelView wheelSmall = view.findViewById(R.id.wheel_small);
                WheelView wheelBig= view.findViewById(R.id.wheel_big);
                // The small wheel's style object is changed and then reused on the big wheel, so
                // both wheels get the same colours and text size.
                WheelView.WheelViewStyle style = wheelSmall.getStyle();
                style.backgroundColor = Color.parseColor("#20242F");
                style.selectedTextColor = Color.parseColor("#f54b64");
                style.textColor = Color.parseColor("#FFFFFF");
                style.selectedTextSize = 20;
                wheelSmall.setWheelAdapter(smallAdapter);
                wheelSmall.setSkin(WheelView.Skin.Holo);
                wheelSmall.setWheelData(ageList);
                wheelSmall.setStyle(style);
                wheelSmall.setSelection(0);
                wheelSmall.setOnWheelItemSelectedListener(new WheelView.OnWheelItemSelectedListener<String>() {
                    @Override
                    public void onItemSelected(int position, String data) {
                        // Stores the age string at the selected index, so position 7 gives "25".
                        smallAge = ageList.get(position);
                    }
                });

                wheelBig.setWheelAdapter(bigAdapter); // 文本数据源
                wheelBig.setSkin(WheelView.Skin.Holo); // Holo皮肤
                wheelBig.setWheelData(ageList); // 数据集合
                wheelBig.setStyle(style); // 修改主题色
                wheelBig.setSelection(32);
                wheelBig.setOnWheelItemSelectedListener(new WheelView.OnWheelItemSelectedListener<String>() {
                    @Override
                    public void onItemSelected(int position, String data) {
                        bigAge = ageList.get(position);
                    }
                });
            }
        }
        dialog.show();
    }

    private void createYears() {
        // Adds 18 through 100 inclusive as strings; it only appends, so ageRangeLL clears ageList
        // before calling it.
        for (int i = 18; i <= 100; i++) {
            ageList.add(i + "");
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case 2131297279:
                // The edited values are read back from the text views, trimmed, and compared with
                // the baselines from initData.
                String sexualOrientation = listT.get(0).getText().toString().trim();
                String ageRange = listT.get(1).getText().toString().trim();
                String relationship = listT.get(2).getText().toString().trim();
                String distance = listT.get(3).getText().toString().trim();

                // Only the fields that changed are sent
                Map<String, String> params = new HashMap<>();
                if (!sexualOrientation.equals(this.sexualOrientation)) {
                    // Each changed value is written into the shared SearchFragment.mUserDataBean
                    // before the request is sent, not after it succeeds.
                    SearchFragment.mUserDataBean.setSpareStr17th(sexualOrientation);
                    params.put("spareStr17th", sexualOrientation);
                }
                if (!ageRange.equals(this.ageRange)) {
                    SearchFragment.mUserDataBean.setSpareStr18th(ageRange);
                    params.put("spareStr18th", ageRange);
                }
                if (!this.friendShip.equals(relationship)) {
                    SearchFragment.mUserDataBean.setSpareStr19th(relationship);
                    params.put("spareStr19th", relationship);
                }
                if (!this.distance.equals(distance)) {
                    SearchFragment.mUserDataBean.setSpareStr20th(distance);
                    params.put("spareStr20th", distance);
                }

                // With no changes the map is empty, so the body is "{}" and the update request is
                // still sent.
                JSONObject jsonObject = new JSONObject(params);
                RequestBody body = RequestBody.create(MediaType.parse("application/json"), jsonObject.toString());
                // The auth token is read from SPUtils under Constant.TOKEN.
                HttpUtils.update(LookingForActivity.this, SPUtils.getString(Constant.TOKEN), body, new RequestBack() {
                    @Override
                    public void success(BaseJson baseJson) {
                        // Code 0 returns RESULT_OK to the caller; any other code or an error
                        // finishes without setting a result, so the caller receives the default
                        // cancelled result.
                        if (baseJson.getCode() == 0) {
                            setResult(Activity.RESULT_OK);
                            finish();
                        } else {
                            finish();
                        }
                    }

                    @Override
                    public void error(String error) {
                        finish();
                    }
                });

                break;
            case R.id.genderLL:
                mDataInfoList.clear();
                setInfo("Male");
                setInfo("Female");
                setInfo("Couples");
                setInfo("TS/TV/TGS");

                // Seeking and relationship share this setup: type 2, a hint that several options
                // can be chosen, and results delivered through getSelectorDatas.
                mBean.setInfo(mDataInfoList);
                mBean.setType(2);
                mBean.setToastText("You can select multiple ones");
                mBean.setTitle("Seeking");
                checkText = listT.get(0);
                mDialog = new DialogSelector(this, mBean);
                mDialog.setSelectorListener(selectorListener);
                mDialog.show();
                break;
            case R.id.relationshipLL:
                mDataInfoList.clear();
                setInfo("Friendship");
                setInfo("Dating");
                setInfo("Long-term/Serious relationship");
                setInfo("Short-term/Casual relationship");
                setInfo("Marriage");
                mBean.setTitle("Relationship");
                mBean.setType(2);
                mBean.setToastText("You can select multiple ones");
                mBean.setInfo(mDataInfoList);
                checkText = listT.get(2);
                mDialog = new DialogSelector(this, mBean);
                mDialog.setSelectorListener(selectorListener);
                mDialog.show();
                break;
            case R.id.distanceLL:
                listData.clear();
                listData.add("100 miles (160 km)");
                listData.add("200 miles (320 km)");
                listData.add("300 miles (480 km)");
                listData.add("500 miles (800 km)");
                listData.add("1000 miles (1600 km)");
                listData.add("Any distance");
                mBean.setTitle("Distance");
                // Type 1 with an options list; the chosen label comes from getSelectorData
                // indexing these same options.
                mBean.setType(1);
                mBean.setOptions(listData);
                checkText = listT.get(3);
                mDialog = new DialogSelector(this, mBean);
                mDialog.setSelectorListener(selectorListener);
                mDialog.show();
                break;
            case R.id.ageRangeLL:
                // Rebuilds the 18 to 100 list before the dialog is shown, then points checkText at
                // the age range text.
                ageList.clear();
                createYears();
                checkText = listT.get(1);
                showAgeDialog();
                break;
            case R.id.save:
                // Compares the ages as numbers: 40 and 30 shows the toast and keeps the dialog
                // open, while 30 and 40 writes "30-40".
                if (Integer.valueOf(smallAge)>Integer.valueOf(bigAge)){
                    Toast.makeText(this, "Age range error", Toast.LENGTH_SHORT).show();
                }else {
                    String range = smallAge + "-" + bigAge;
                    checkText.setText(range);
                    dialog.dismiss();
                    // Dropping the reference makes the next open build a new dialog, reset to 18
                    // and 50.
                    dialog = null;
                }
                break;
            case R.id.cancel:
                // Discards the wheel choices and leaves the age text as it was.
                dialog.dismiss();
                dialog = null;
                break;
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // After the default back handling, any age dialog still held is dismissed and released.
        if (dialog!=null){
            dialog.dismiss();
            dialog = null;
        }
    }
}
