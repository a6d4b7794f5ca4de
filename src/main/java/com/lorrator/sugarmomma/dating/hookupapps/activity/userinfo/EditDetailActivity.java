/*
 * Lets the user edit sixteen profile detail rows and send the filled-in ones to the server. Each
 * row is a tappable layout with a value text, and the launch intent's extras are copied into those
 * texts when the screen starts. Tapping a row loads that row's options into the shared selector
 * bean, points checkTextV at the row's text and opens a DialogSelector. The dialog's listener then
 * writes the pick back into that text. Saving reads every text back, writes the non-empty ones
 * into SearchFragment.mUserDataBean and into a JSON body keyed spareStr1st to spareStr16th, posts
 * it through HttpUtils.update and closes the screen whatever the answer is.
 */
package com.lorrator.sugarmomma.dating.hookupapps.activity.userinfo;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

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
import com.lorrator.sugarmomma.dating.hookupapps.utils.AndroidWorkaround;
import com.lorrator.sugarmomma.dating.hookupapps.utils.CommonUtil;
import com.lorrator.sugarmomma.dating.hookupapps.utils.SPUtils;
import com.gyf.barlibrary.ImmersionBar;
import com.tencent.qcloud.tim.uikit.Constant;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONObject;

/**
 * One click listener serves the back view, the save view and all sixteen rows, and onClick tells
 * them apart by view id.
 */
public class EditDetailActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.back)
    View back;
    @BindView(R.id.save)
    TextView save;

    /**
     * Rows in fixed order: 0 height, 1 body type, 2 eye, 3 hair, 4 sign, 5 personality, 6
     * language, 7 occupation, 8 education, 9 music, 10 income, 11 car, 12 house, 13 drinking, 14
     * smoking, 15 orientation. This list is only used to attach the click listener.
     */
    @BindViews({R.id.heightLL, R.id.bodyTypeLL, R.id.eyeLL, R.id.hairLL,
            R.id.signLL, R.id.personalityLL, R.id.languageLL, R.id.occupationLL, R.id.educationLL,
            R.id.musicLL, R.id.incomeLL, R.id.carLL, R.id.houseLL, R.id.drinkingLL, R.id.smokingLL,
            R.id.sexualOrientationLL})
    List<LinearLayout> listLL;

    /**
     * Value texts in the same order as listLL. initData, the row branches and the save branch all
     * reach them by index, so mListTV.get(11) must stay the car text. A new row needs its ids
     * added at the same position in both lists.
     */
    @BindViews({R.id.heightText, R.id.bodyTypeText, R.id.eyeText, R.id.hairText,
            R.id.signText, R.id.personalityText, R.id.languageText, R.id.occupationText, R.id.educationText,
            R.id.musicText, R.id.incomeText, R.id.carText, R.id.houseText, R.id.drinkingText, R.id.smokingText,
            R.id.sexualOrientationText})
    List<TextView> mListTV;

    /**
     * Holds the dialog opened by the latest row tap, since every tap builds a new instance. The
     * listener dismisses through this field, so only that latest dialog is closed by it.
     */
    private DialogSelector mDialog;
    /**
     * Comes from the "is_fill_info" extra and is false when the extra is absent. After a
     * successful save it decides whether the looking-for step is opened.
     */
    private boolean mIsFromFill;
    /**
     * The fields from here to orientation hold the launch extras and are only read in initData to
     * fill the row texts. The save branch reads the texts, not these fields. The "" starting
     * values are replaced by getStringExtra, which returns null for a key that was not passed.
     */
    String height = "";
    String bodyType = "";
    String eye = "";
    String hair;
    String sign;
    String personality;
    String language;
    String occupation;
    String education;
    String music;
    String income;
    String car;
    String house;
    String drinking;
    String smoking;
    String orientation;

    @Override
    public int intiLayout() {
        return R.layout.activity_edit_detail;
    }

    @Override
    public void initView() {
        // Sets up full-screen status bar handling through ImmersionBar, with top_view given as the
        // status bar view.
        ImmersionBar.with(this)
                .statusBarView(R.id.top_view).fullScreen(true).init();

        // The workaround is applied only when the device reports a navigation bar; otherwise the
        // content view is left as it is.
        if (AndroidWorkaround.checkDeviceHasNavigationBar(this)) {
            AndroidWorkaround.assistActivity(findViewById(android.R.id.content));
        }

        // Every row shares this activity as its listener, so a row without a matching case in
        // onClick does nothing when tapped.
        for (int i = 0; i < listLL.size(); i++) {
            listLL.get(i).setOnClickListener(this);
        }

        ((TextView) findViewById(R.id.title)).setText("");
        // Back and save go through the same onClick switch as the rows.
        back.setOnClickListener(this);
        save.setOnClickListener(this);
    }

    @Override
    public void initData() {
        // Each extra key below maps to exactly one row; the row index is given by the mListTV
        // position it is written to.
        Intent intent = getIntent();
        mIsFromFill = intent.getBooleanExtra("is_fill_info", false);

        height = intent.getStringExtra("height");
        bodyType = intent.getStringExtra("body_type");
        eye = intent.getStringExtra("eye");
        hair = intent.getStringExtra("hair");
        sign = intent.getStringExtra("sign");
        personality = intent.getStringExtra("personality");
        language = intent.getStringExtra("language");

        occupation = intent.getStringExtra("occupation");
        education = intent.getStringExtra("education");
        music = intent.getStringExtra("music");
        income = intent.getStringExtra("income");
        car = intent.getStringExtra("car");
        house = intent.getStringExtra("house");

        drinking = intent.getStringExtra("drinking");
        smoking = intent.getStringExtra("smoking");
        orientation = intent.getStringExtra("orientation");

        // Rows are filled strictly by index, so the order here must match the id order in mListTV,
        // for example index 9 is the music text.
        mListTV.get(0).setText(height);
        mListTV.get(1).setText(bodyType);
        mListTV.get(2).setText(eye);
        mListTV.get(3).setText(hair);
        mListTV.get(4).setText(sign);
        mListTV.get(5).setText(personality);
        mListTV.get(6).setText(language);

        mListTV.get(7).setText(occupation);
        mListTV.get(8).setText(education);
        mListTV.get(9).setText(music);
        mListTV.get(10).setText(income);
        mListTV.get(11).setText(car);
        mListTV.get(12).setText(house);

        mListTV.get(13).setText(drinking);
        mListTV.get(14).setText(smoking);
        mListTV.get(15).setText(orientation);
    }

    /**
     * Option list reused by every single-choice row. Each such branch clears it before adding
     * entries, so options from a previously opened row never carry over.
     */
    private List<String> listData = new ArrayList<>();

    /**
     * One bean is shared by all rows. A branch sets only the type, the title, and either options
     * or info (plus toast text for multi-choice rows). Any field a branch does not set keeps
     * whatever the previously opened row left on it.
     */
    SelectorDataBean mBean = new SelectorDataBean();
    /**
     * Text of the row whose dialog is open. It is assigned before the dialog is shown because the
     * listener writes the selection into whatever this points to; otherwise a pick could land in
     * the previous row.
     */
    private TextView checkTextV;
    /**
     * Entries for the multi-choice rows, cleared and rebuilt through setInfo on every tap of such
     * a row.
     */
    private List<DataInfo> mDataInfoList = new ArrayList<>();

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            // Leaves without saving and without setting a result, so the caller gets the default
            // RESULT_CANCELED.
            case R.id.back:
                finish();
                break;
            // Reads the current row texts rather than the fields set in initData, so picks made in
            // the dialogs are included. Trimming makes a text holding only spaces count as empty.
            case R.id.justsave:
                String heightStr = mListTV.get(0).getText().toString().trim();
                String bodyTypeStr = mListTV.get(1).getText().toString().trim();
                String eyeStr = mListTV.get(2).getText().toString().trim();
                String hairStr = mListTV.get(3).getText().toString().trim();
                String signStr = mListTV.get(4).getText().toString().trim();
                String personalityStr = mListTV.get(5).getText().toString().trim();
                String languageStr = mListTV.get(6).getText().toString().trim();

                String occupationStr = mListTV.get(7).getText().toString().trim();
                String educationStr = mListTV.get(8).getText().toString().trim();
                String musicStr = mListTV.get(9).getText().toString().trim();
                String incomeStr = mListTV.get(10).getText().toString().trim();
                String carStr = mListTV.get(11).getText().toString().trim();
                String houseStr = mListTV.get(12).getText().toString().trim();

                String drinkingStr = mListTV.get(13).getText().toString().trim();
                String smokingStr = mListTV.get(14).getText().toString().trim();
                String orientationStr = mListTV.get(15).getText().toString().trim();

                // Only rows with non-empty text are sent and written to the shared bean. An empty
                // row is left out of the body, and SearchFragment.mUserDataBean keeps what it held
                // for it. Example: if only height "5' 6\" (168 cm)" and smoking "Doesn't smoke"
                // are filled, the map ends with two entries, spareStr1st and spareStr15th.
                Map<String, String> map = new HashMap<>();
                if (!TextUtils.isEmpty(heightStr)) {
                    // Updates the static bean shared with SearchFragment at once, before the
                    // request is sent, so it keeps the new value even if the request fails. Each
                    // setter's ordinal matches the map key on the next line.
                    SearchFragment.mUserDataBean.setSpareStr1st(heightStr);
                    map.put("spareStr1st", heightStr);
                }

                if (!TextUtils.isEmpty(bodyTypeStr)) {
                    SearchFragment.mUserDataBean.setSpareStr2nd(bodyTypeStr);
                    map.put("spareStr2nd", bodyTypeStr);
                }

                if (!TextUtils.isEmpty(eyeStr)) {
                    SearchFragment.mUserDataBean.setSpareStr3rd(eyeStr);
                    map.put("spareStr3rd", eyeStr);
                }

                if (!TextUtils.isEmpty(hairStr)) {
                    SearchFragment.mUserDataBean.setSpareStr4th(hairStr);
                    map.put("spareStr4th", hairStr);
                }

                if (!TextUtils.isEmpty(signStr)) {
                    SearchFragment.mUserDataBean.setSpareStr5th(signStr);
                    map.put("spareStr5th", signStr);
                }

                if (!TextUtils.isEmpty(personalityStr)) {
                    SearchFragment.mUserDataBean.setSpareStr6th(personalityStr);
                    map.put("spareStr6th", personalityStr);
                }

                if (!TextUtils.isEmpty(languageStr)) {
                    SearchFragment.mUserDataBean.setSpareStr7th(languageStr);
                    map.put("spareStr7th", languageStr);
                }

                if (!TextUtils.isEmpty(occupationStr)) {
                    SearchFragment.mUserDataBean.setSpareStr8th(occupationStr);
                    map.put("spareStr8th", occupationStr);
                }

                if (!TextUtils.isEmpty(educationStr)) {
                    SearchFragment.mUserDataBean.setSpareStr9th(educationStr);
                    map.put("spareStr9th", educationStr);
                }

                if (!TextUtils.isEmpty(musicStr)) {
                    SearchFragment.mUserDataBean.setSpareStr10th(musicStr);
                    map.put("spareStr10th", musicStr);
                }

                if (!TextUtils.isEmpty(incomeStr)) {
                    SearchFragment.mUserDataBean.setSpareStr11th(incomeStr);
                    map.put("spareStr11th", incomeStr);
                }

                if (!TextUtils.isEmpty(carStr)) {
                    SearchFragment.mUserDataBean.setSpareStr12th(carStr);
                    map.put("spareStr12th", carStr);
                }

                if (!TextUtils.isEmpty(houseStr)) {
                    // This row uses spareStr13th; tempStr10th holds the roles. The request key
                    // and the setter must stay paired.
                    SearchFragment.mUserDataBean.setSpareStr13th(houseStr);
                    map.put("spareStr13th", houseStr);
                }

                if (!TextUtils.isEmpty(drinkingStr)) {
                    SearchFragment.mUserDataBean.setSpareStr14th(drinkingStr);
                    map.put("spareStr14th", drinkingStr);
                }

                if (!TextUtils.isEmpty(smokingStr)) {
                    SearchFragment.mUserDataBean.setSpareStr15th(smokingStr);
                    map.put("spareStr15th", smokingStr);
                }

                if (!TextUtils.isEmpty(orientationStr)) {
                    SearchFragment.mUserDataBean.setSpareStr16th(orientationStr);
                    map.put("spareStr16th", orientationStr);
                }


                // Builds the JSON body from the map. With every row empty it becomes "{}" and is
                // still sent.
                final JSONObject object = new JSONObject(map);

                RequestBody requestBody = RequestBody.create(MediaType.parse("application/json")
                        , object.toString());

                // The token is read from SPUtils under Constant.TOKEN. The switch breaks right
                // after this call, so the screen stays open until one of the callbacks below calls
                // finish.
                HttpUtils.update(this, SPUtils.getString(Constant.TOKEN),
                        requestBody, new RequestBack() {
                            @Override
                            public void success(BaseJson json) {
                                // Only code 0 counts as success and only then is RESULT_OK set.
                                // Any other code, and any error, leaves the caller with the
                                // default result even though the shared bean was already updated.
                                if (json.getCode() == 0) {
                                    setResult(RESULT_OK);

                                    // Opens the looking-for step only when this screen came from
                                    // the fill-info flow and CommonUtil.sIsOkLookingFor is still
                                    // false. It is started before finish, so it follows this
                                    // screen.
                                    if (mIsFromFill && !CommonUtil.sIsOkLookingFor) {
                                        CommonUtil.goLookingFor(EditDetailActivity.this);
                                    }

                                    finish();
                                } else {
                                    // A non-zero code closes the screen without reporting anything
                                    // to the user.
                                    finish();
                                }
                            }

                            @Override
                            public void error(String msg) {
                                // The error message is dropped and the screen just closes.
                                finish();
                            }
                        });


                break;
            // Single-choice height list of 31 entries, one inch apart from 4' 5" to 6' 11": seven
            // in the four-foot range, then twelve each for five and six feet. Picking index 20
            // gives "6' 1\" (185 cm)" through getSelectorData.
            case R.id.heightLL:
                listData.clear();
                listData.add("4' 5\" (135 cm)");
                listData.add("4' 6\" (137 cm)");
                listData.add("4' 7\" (140 cm)");
                listData.add("4' 8\" (142 cm)");

                listData.add("4' 9\" (145 cm)");
                listData.add("4' 10\" (147 cm)");
                listData.add("4' 11\" (150 cm)");
                listData.add("5' 0\" (152 cm)");

                listData.add("5' 1\" (155 cm)");
                listData.add("5' 2\" (157 cm)");
                listData.add("5' 3\" (160 cm)");
                listData.add("5' 4\" (163 cm)");

                listData.add("5' 5\" (165 cm)");
                listData.add("5' 6\" (168 cm)");
                listData.add("5' 7\" (170 cm)");
                listData.add("5' 8\" (173 cm)");

                listData.add("5' 9\" (175 cm)");
                listData.add("5' 10\" (178 cm)");
                listData.add("5' 11\" (180 cm)");
                listData.add("6' 0\" (183 cm)");

                listData.add("6' 1\" (185 cm)");
                listData.add("6' 2\" (188 cm)");
                listData.add("6' 3\" (190 cm)");
                listData.add("6' 4\" (193 cm)");

                listData.add("6' 5\" (196 cm)");
                listData.add("6' 6\" (198 cm)");
                listData.add("6' 7\" (201 cm)");
                listData.add("6' 8\" (203 cm)");

                listData.add("6' 9\" (206 cm)");
                listData.add("6' 10\" (208 cm)");
                listData.add("6' 11\" (211 cm)");


                // Type 1 is used with a plain options list. getSelectorData maps the returned
                // index back through mBean.getOptions(), which is this list.
                mBean.setOptions(listData);
                mBean.setTitle("Height");
                mBean.setType(1);

                // Must point at row 0 before the dialog shows, so the chosen height lands in the
                // height text.
                checkTextV = mListTV.get(0);

                // A new dialog is built on every tap and gets the shared listener before it is
                // shown.
                mDialog = new DialogSelector(this, mBean);
                mDialog.setSelectorListener(mSelectorListener);
                mDialog.show();
                break;
            // Single choice of nine body types, written to row 1.
            case R.id.bodyTypeLL:
                listData.clear();
                listData.add("A few extra pounds");
                listData.add("Athletic");
                listData.add("Stocky");
                listData.add("Full-figured");

                listData.add("Average");
                listData.add("Slim");
                listData.add("Petite");
                listData.add("Curvy");
                listData.add("Fit");


                mBean.setType(1);
                mBean.setOptions(listData);
                mBean.setTitle("Body type");
                checkTextV = mListTV.get(1);
                mDialog = new DialogSelector(this, mBean);
                mDialog.setSelectorListener(mSelectorListener);
                mDialog.show();
                break;
            // Single choice of seven entries, written to row 2.
            case R.id.eyeLL:
                listData.clear();
                listData.add("Black");
                listData.add("Blue");
                listData.add("Brown");
                listData.add("Gray");

                listData.add("Green");
                listData.add("Hazel");
                listData.add("Other");

                mBean.setType(1);
                mBean.setOptions(listData);
                mBean.setTitle("Eye color");
                checkTextV = mListTV.get(2);
                mDialog = new DialogSelector(this, mBean);
                mDialog.setSelectorListener(mSelectorListener);
                mDialog.show();
                break;
            // Single choice of seven entries, written to row 3.
            case R.id.hairLL:
                listData.clear();
                listData.add("Black");
                listData.add("Blue");
                listData.add("Brown");
                listData.add("Gray");

                listData.add("Green");
                listData.add("Hazel");
                listData.add("Other");

                mBean.setType(1);
                mBean.setOptions(listData);
                mBean.setTitle("Hair color");
                checkTextV = mListTV.get(3);
                mDialog = new DialogSelector(this, mBean);
                mDialog.setSelectorListener(mSelectorListener);
                mDialog.show();
                break;
            // Single choice of twelve signs, written to row 4.
            case R.id.signLL:
                listData.clear();
                listData.add("Aries");
                listData.add("Taurus");
                listData.add("Gemini");
                listData.add("Cancer");

                listData.add("Leo");
                listData.add("Virgo");
                listData.add("Libra");
                listData.add("Scorpio");

                listData.add("Sagittarius");
                listData.add("Capricorn");
                listData.add("Aquarius");
                listData.add("Pisces");

                mBean.setType(1);
                mBean.setOptions(listData);
                mBean.setTitle("Sign");
                checkTextV = mListTV.get(4);
                mDialog = new DialogSelector(this, mBean);
                mDialog.setSelectorListener(mSelectorListener);
                mDialog.show();
                break;
            case R.id.personalityLL:
                // Multi-choice row: the list is cleared and rebuilt with unchecked entries, so the
                // dialog opens with nothing ticked even if the row already shows values.
                mDataInfoList.clear();
                setInfo("Adventurous");
                setInfo("Artistic");
                setInfo("Confident");
                setInfo("Compassionate");

                setInfo("Independent");
                setInfo("Social");
                setInfo("Political");
                setInfo("Romantic");

                setInfo("Old-fashioned");
                setInfo("Trustworthy");

                // Type 2 is used with the DataInfo list and the toast text. The result comes back
                // through getSelectorDatas as strings joined into the row.
                mBean.setType(2);
                mBean.setToastText("You can select multiple ones");
                mBean.setInfo(mDataInfoList);
                mBean.setTitle("Personality");

                checkTextV = mListTV.get(5);

                mDialog = new DialogSelector(this, mBean);
                mDialog.setSelectorListener(mSelectorListener);
                mDialog.show();

                break;
            case R.id.languageLL:
                // Multi-choice list of nineteen languages, written to row 6.
                mDataInfoList.clear();
                setInfo("English");
                setInfo("Chinese");
                setInfo("Czech");
                setInfo("Danish");

                setInfo("Dutch");
                setInfo("French");
                setInfo("German");
                setInfo("Greek");

                setInfo("Hebrew");
                setInfo("Italian");
                setInfo("Japanese");
                setInfo("Korean");

                setInfo("Norwegian");
                setInfo("Polish");
                setInfo("Portuguese");
                setInfo("Sign Language");

                setInfo("Spanish");
                setInfo("Swedish");
                setInfo("Other");

                mBean.setType(2);
                mBean.setInfo(mDataInfoList);
                mBean.setToastText("You can select multiple ones");
                mBean.setTitle("Language");

                checkTextV = mListTV.get(6);

                mDialog = new DialogSelector(this, mBean);
                mDialog.setSelectorListener(mSelectorListener);
                mDialog.show();
                break;
            case R.id.occupationLL:
                // Single choice of 24 occupations, written to row 7. The text is shown and sent
                // exactly as written here.
                listData.clear();
                listData.add("Model / Fashion / Actor");
                listData.add("Entertainment / Media / Dramatic art");
                listData.add("Administrative / Secretarial");
                listData.add("Architecture / Design");

                listData.add("Artistic / Musical / Writer");
                listData.add("Executive / Management");
                listData.add("E-commerce");
                listData.add("inance / Investor / Accounting");

                listData.add("Homemaking / Child Rearing");
                listData.add("Labor / Construction");
                listData.add("Legal");
                listData.add("Medical / Dental / Health");

                listData.add("Military");
                listData.add("Nonprofit Organizations / Philanthropy");
                listData.add("Political / Civil Service / Govt");
                listData.add("Retail / Food Services");

                listData.add("Retired");
                listData.add("Sales and Marketing");
                listData.add("Self Employed / Entrepreneur");
                listData.add("Student");

                listData.add("Teacher / Professor");
                listData.add("Technical / Science / Engineering");
                listData.add("(Travel / Hospitality / Transportation");
                listData.add("Other");

                mBean.setType(1);
                mBean.setOptions(listData);
                mBean.setTitle("Occupation");
                checkTextV = mListTV.get(7);
                mDialog = new DialogSelector(this, mBean);
                mDialog.setSelectorListener(mSelectorListener);
                mDialog.show();
                break;
            case R.id.educationLL:
                // Single choice of eight education levels, written to row 8.
                listData.clear();
                listData.add("High school");
                listData.add("Some college");
                listData.add("Current college student");
                listData.add("Associate's / 2-Year Degree");

                listData.add("Bachelor's / 4-Year Degree");
                listData.add("Current grad school student");
                listData.add("Graduate / Master's Degree");
                listData.add("PhD. / Post Doctoral");

                mBean.setType(1);
                mBean.setOptions(listData);
                mBean.setTitle("Education");
                checkTextV = mListTV.get(8);
                mDialog = new DialogSelector(this, mBean);
                mDialog.setSelectorListener(mSelectorListener);
                mDialog.show();
                break;
            case R.id.musicLL:
                // Multi-choice list of sixteen music styles, written to row 9.
                mDataInfoList.clear();
                setInfo("Alternative");
                setInfo("Classical");
                setInfo("Classic Rock");
                setInfo("Country");
                setInfo("Elvis");
                setInfo("Electronic / Dance Music");
                setInfo("Folk Rock");
                setInfo("Gospel");
                setInfo("Heavy Metal");
                setInfo("Jazz / Blues");
                setInfo("Pop / Top 40");
                setInfo("Punk");
                setInfo("Rap / Hip Hop");
                setInfo("Rock n' Roll");
                setInfo("R&B / Soul");
                setInfo("Women Who Rock");

                mBean.setType(2);
                mBean.setToastText("You can select multiple ones");
                mBean.setInfo(mDataInfoList);
                mBean.setTitle("Music prefer");
                checkTextV = mListTV.get(9);
                mDialog = new DialogSelector(this, mBean);
                mDialog.setSelectorListener(mSelectorListener);
                mDialog.show();
                break;
            case R.id.incomeLL:
                // Single choice of seven income bands, written to row 10. Only the dialog title
                // differs in spelling from the other rows.
                listData.clear();
                listData.add("Less than $250,000");
                listData.add("$250,001 to $500,000");
                listData.add("$500,001 to $750,000");
                listData.add("$750,001 to $1000,000");

                listData.add("$1000,001 to $2000,000");
                listData.add("$2000,001+");
                listData.add("Prefer not to disclose");
                mBean.setType(1);
                mBean.setOptions(listData);
                mBean.setTitle("AnnualIncome");
                checkTextV = mListTV.get(10);
                mDialog = new DialogSelector(this, mBean);
                mDialog.setSelectorListener(mSelectorListener);
                mDialog.show();

                break;
            case R.id.carLL:
                // The 24 names are added in array order, so the dialog shows them in this order.
                String[] arr = {"Acura", "Aston Martin", "Audi", "Bentley",
                        "BMW", "Cadillac", "Ferrari", "GMC",
                        "Infiniti", "Jaguar", "Lamborghini", "Land Rover", "Lexus",
                        "Limousine", "LincoIn", "Maserati", "McLaren", "Mercedes-Benz",
                        "Porsche", "Rolls-Royce", "Saab", "Tesla", "volvo", "Other"};

                mDataInfoList.clear();
                // Looping over the array has the same effect as the repeated setInfo calls in the
                // other multi-choice rows.
                for (String value : arr) {
                    setInfo(value);
                }

                mBean.setType(2);
                mBean.setInfo(mDataInfoList);
                mBean.setTitle("Car");
                mBean.setToastText("You can select multiple ones");
                checkTextV = mListTV.get(11);
                mDialog = new DialogSelector(this, mBean);
                mDialog.setSelectorListener(mSelectorListener);
                mDialog.show();
                break;
            case R.id.houseLL:
                // Single yes/no choice for row 12, saved under spareStr13th as the note in the
                // save branch describes.
                listData.clear();
                listData.add("Yes");
                listData.add("No");

                mBean.setType(1);
                mBean.setOptions(listData);
                mBean.setTitle("House");
                checkTextV = mListTV.get(12);
                mDialog = new DialogSelector(this, mBean);
                mDialog.setSelectorListener(mSelectorListener);
                mDialog.show();
                break;
            case R.id.drinkingLL:
                // Single choice of four drinking habits, written to row 13.
                listData.clear();
                listData.add("Doesn't drink");
                listData.add("Drink socially");
                listData.add("Drink regularly");
                listData.add("Trying to quit");

                mBean.setType(1);
                mBean.setOptions(listData);
                mBean.setTitle("Drinking");
                checkTextV = mListTV.get(13);
                mDialog = new DialogSelector(this, mBean);
                mDialog.setSelectorListener(mSelectorListener);
                mDialog.show();
                break;
            case R.id.smokingLL:
                // Single choice of four smoking habits, written to row 14.
                listData.clear();
                listData.add("Doesn't smoke");
                listData.add("Smoke socially");
                listData.add("Smoke regularly");
                listData.add("Trying to quit");

                mBean.setType(1);
                mBean.setOptions(listData);
                mBean.setTitle("Smoking");
                checkTextV = mListTV.get(14);
                mDialog = new DialogSelector(this, mBean);
                mDialog.setSelectorListener(mSelectorListener);
                mDialog.show();
                break;
            case R.id.sexualOrientationLL:
                // Single choice of two entries, written to row 15.
                listData.clear();
                listData.add("Girl");
                listData.add("Boy");
                mBean.setType(1);
                mBean.setOptions(listData);
                mBean.setTitle("Sexual orientation");
                checkTextV = mListTV.get(15);
                mDialog = new DialogSelector(this, mBean);
                mDialog.setSelectorListener(mSelectorListener);
                mDialog.show();
                break;
            // Any id without a case here, including a view bound to this listener but not listed,
            // is ignored.
            default:
                break;
        }
    }

    /**
     * Appends an unchecked entry to mDataInfoList. Callers clear the list first; without that,
     * entries would pile up across taps.
     */
    public void setInfo(String name) {
        DataInfo info = new DataInfo();
        info.setChecked(false);
        info.setName(name);
        mDataInfoList.add(info);
    }

    /**
     * One listener is shared by every dialog. It writes into checkTextV, so it depends on the row
     * branch having set that field before show.
     */
    DialogSelector.OnSelectorListener mSelectorListener = new DialogSelector.OnSelectorListener() {
        @Override
        public void getSelectorData(int index) {
            // The index is looked up in mBean's options, which only single-choice branches fill;
            // for the height row index 0 gives "4' 5\" (135 cm)". The row text is set only while
            // mDialog is non-null.
            String str = mBean.getOptions().get(index);
            if (mDialog != null) {
                checkTextV.setText(str);
                mDialog.dismiss();
            }
        }

        @Override
        public void getSelectorDatas(List<String> list) {
            // Joins the picked names with ", ". For example ["Jazz / Blues", "Punk"] becomes "Jazz
            // / Blues, Punk". An empty list gives "", which clears the row, and the save branch
            // then skips that row.
            String text = "";
            for (int i = 0; i < list.size(); i++) {
                if (i == 0) {
                    text = list.get(i);
                } else {
                    text += ", " + list.get(i);
                }
            }
            // Unlike the single-choice callback, the text is written even when mDialog is null;
            // only the dismiss depends on it.
            checkTextV.setText(text);
            if (mDialog != null) {
                mDialog.dismiss();
            }
        }

        @Override
        public void cancel() {
            // Cancelling leaves the row text as it was and only closes the dialog.
            if (mDialog != null) {
                mDialog.dismiss();
            }
        }
    };
}
