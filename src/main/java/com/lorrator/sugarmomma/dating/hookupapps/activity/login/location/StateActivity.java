/*
 * Lists the states of the country passed in the intent, grouped by first letter, with an A to Z
 * index on the side for jumping. States come from MyApplication.statemap under the country id.
 * initmap groups them into a local map, turns each group into a StateBean.Classify and sorts the
 * groups by letter. Tapping a state checks MyApplication.citymap. With no cities, the pick goes
 * back to LocationActivity on the "city" LiveDataBus channel and the picker screens close.
 * Otherwise CityActivity opens with the country and state details.
 */
package com.lorrator.sugarmomma.dating.hookupapps.activity.login.location;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.lorrator.sugarmomma.dating.hookupapps.MyApplication;
import com.lorrator.sugarmomma.dating.hookupapps.R;
import com.lorrator.sugarmomma.dating.hookupapps.adapter.Login.CountryrightAdapter;
import com.lorrator.sugarmomma.dating.hookupapps.adapter.Login.StateAdapter;
import com.lorrator.sugarmomma.dating.hookupapps.base.BaseTitleActivity;
import com.lorrator.sugarmomma.dating.hookupapps.base.CommonAction;
import com.lorrator.sugarmomma.dating.hookupapps.bean.login.location.CityBean;
import com.lorrator.sugarmomma.dating.hookupapps.bean.login.location.StateBean;
import com.lorrator.sugarmomma.dating.hookupapps.bean.login.location.StateBean1;
import com.lorrator.sugarmomma.dating.hookupapps.utils.LiveDataBus;
import com.lorrator.sugarmomma.dating.hookupapps.utils.UiUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class StateActivity extends BaseTitleActivity {
    private static final String TAG = "StateActivity";

    @BindView(R.id.leftrecycler)
    RecyclerView productView;
    @BindView(R.id.rightrecycler)
    RecyclerView rightrecycler;
    /**
     * statefiles holds a copy of the country's states. classifies holds one group per first letter
     * in sorted order, and its indexes are taken to match the left list's adapter positions, both
     * by the scroll listener and by the index tap handler.
     */
    protected List<StateBean1.LocationEntity> statefiles = new ArrayList<>();
    protected List<StateBean.Classify> classifies = new ArrayList<>();
    LinearLayoutManager linearLayoutManager;
    CountryrightAdapter countryrightAdapter;
    List<String> rightlist;
    StateAdapter productAdapter;
    /**
     * A letter-to-states grouping for this screen only, separate from MyApplication.statemap.
     */
    Map<String, List<StateBean1.LocationEntity>> statemap;
    String Country;
    String Countryid;
    /**
     * LocationActivity's StateTv intent passes only Country and Countryid, so this extra is null
     * when opened from there.
     */
    String tempStr6th;

    @Override
    public int intiLayout() {
        return R.layout.activity_country;
    }

    @Override
    public void initView() {
        super.initView();
        mTitleText.setText("");
        TextView title = findViewById(R.id.title_info);
        title.setText("State");
        linearLayoutManager = new LinearLayoutManager(this);
        productView.setLayoutManager(linearLayoutManager);
        Country = getIntent().getStringExtra("Country");
        Countryid = getIntent().getStringExtra("Countryid");
        tempStr6th = getIntent().getStringExtra("tempStr6th");
        initmap();

    }

    @Override
    public void initData() {


    }

    /**
     * With no states for the country id, it shows a toast and returns before any adapter is
     * attached, leaving both lists empty. The index always lists all 26 letters, including letters
     * that no state starts with.
     */
    private void initmap() {
        statemap = new HashMap<>();
        String[] values = {"A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M", "N", "O", "P", "Q", "R", "S",
                "T", "U", "V", "W", "X", "Y", "Z"};
        rightlist = new ArrayList<String>();
        List<StateBean1.LocationEntity> countryStates = MyApplication.statemap.get(Countryid);
        if (countryStates == null) {
            UiUtils.showToast(StateActivity.this, "Sorry,Data update");
            return;
        }
        statefiles.addAll(countryStates);
        for (String key : values) {
            rightlist.add(key);
        }

        countryrightAdapter = new CountryrightAdapter(this, rightlist);
        rightrecycler.setLayoutManager(new GridLayoutManager(this, 1));
        rightrecycler.setAdapter(countryrightAdapter);

        // Highlights the index letter that equals the title of the first visible group. A title
        // outside A to Z, such as a lowercase letter, leaves the highlight unchanged.
        productView.addOnScrollListener(new RecyclerView.OnScrollListener() {

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                int firstVisibleItemPosition = linearLayoutManager.findFirstVisibleItemPosition();
                String toptitle = classifies.get(firstVisibleItemPosition).getTitle();
                for (int z = 0; z < rightlist.size(); z++) {
                    if (toptitle.equals(rightlist.get(z))) {
                        countryrightAdapter.setCheckposition(z);
                    }

                }
            }
        });
        // A letter with no states does nothing. Otherwise the list scrolls to the group whose
        // title matches; titles are unique map keys, so at most one matches.
        countryrightAdapter.setCountryInter(new CountryrightAdapter.CountryInter() {
            @Override
            public void click(int position) {
                String key = rightlist.get(position);
                List<StateBean1.LocationEntity> letterStates = statemap.get(key);
                if (letterStates != null) {
                    for (int i = 0; i < classifies.size(); i++) {
                        if (classifies.get(i).title.equals(key)) {
                            productView.scrollToPosition(i);
                        }
                    }
                }
            }
        });

        // The group key is the state name's first character, case-sensitive. For example, "Texas"
        // goes under "T", while "texas" would form a separate "t" group.
        for (int i = 0; i < statefiles.size(); i++) {
            String key = statefiles.get(i).getState().substring(0, 1);
            if (statemap.get(key) == null) {
                statemap.put(key, new ArrayList<>());
            }
            statemap.get(key).add(statefiles.get(i));
        }

        // HashMap iteration order is not defined, so groups are added in arbitrary order and
        // sorted afterwards.
        for (String key : statemap.keySet()) {
            List<StateBean1.LocationEntity> letterStates = statemap.get(key);
            List<StateBean.Classify.Des> des = new ArrayList<>();
            for (StateBean1.LocationEntity state : letterStates) {

                des.add(new StateBean.Classify.Des(state.getStateAbbreviation(), state.getState(), state.getStateCode(), state.getStateParent()));
            }

            classifies.add(new StateBean.Classify(key, des));

        }
        // String.compareTo orders by character code, so "A" comes before "Z", which comes before
        // any lowercase title.
        Collections.sort(classifies, new Comparator<StateBean.Classify>() {
            @Override
            public int compare(StateBean.Classify o1, StateBean.Classify o2) {
                return o1.title.compareTo(o2.title);
            }
        });


        //实例化productAdapter
        productAdapter = new StateAdapter(this, classifies);
        //绑定view与Adapter之间的关系
        productView.setAdapter(productAdapter);
        productAdapter.setProductionInter(new StateAdapter.ProductionInter() {

            @Override
            public void ClickPo(int groupPosition, int childPosition) {
                // The positions index classifies and then that group's des list, matching the
                // adapter's layout.
                StateBean.Classify.Des de1 = classifies.get(groupPosition).des.get(childPosition);
                // citymap is keyed by state code. A missing or empty list means the state is the
                // final pick.
                List<CityBean.LocationEntity> citysfiles2 = MyApplication.citymap.get(de1.getStateCode());   //跳转到城市选择

                if (citysfiles2 == null || citysfiles2.size() == 0) {


                    // The Intent only carries extras over the bus and is never started. The later
                    // put of "" for tempStr6th replaces the value copied above, so the posted
                    // abbreviation is empty.
                    Intent intent = new Intent(StateActivity.this, LocationActivity.class);
                    intent.putExtra("Country", Country);
                    intent.putExtra("Countryid", Countryid);
                    intent.putExtra("tempStr6th", tempStr6th);
                    intent.putExtra("State", de1.getState());
                    intent.putExtra("Stateid", de1.getStateCode());
                    intent.putExtra("tempStr5th",de1.getStateAbbreviation());
                    intent.putExtra("tempStr6th","");
                    intent.putExtra("City", "");
                    intent.putExtra("Cityid", "");
                    LiveDataBus.get().with("city").postValue(intent);

                    //关闭country界面
                    for (int i = 0; i < CommonAction.getInstance().getlist().size(); i++) {
                        // Finishes every CountryActivity in CommonAction's list, matched by exact
                        // class, then this screen, so the user goes back past both pickers.
                        if (CommonAction.getInstance().getlist().get(i).getClass() == CountryActivity.class) {
                            CommonAction.getInstance().getlist().get(i).finish();
                        }
                    }
                    finish();
                } else {
                    // With cities available, it opens CityActivity with the state's name, code and
                    // abbreviation, and this screen stays open beneath it.
                    Intent intent = new Intent(StateActivity.this, CityActivity.class);
                    intent.putExtra("Country", Country);
                    intent.putExtra("Countryid", Countryid);
                    intent.putExtra("tempStr6th", tempStr6th);
                    intent.putExtra("State", de1.getState());
                    intent.putExtra("Stateid", de1.getStateCode());
                    intent.putExtra("tempStr5th", de1.getStateAbbreviation());
                    startActivity(intent);
                    overridePendingTransition(R.anim.push_left_in,
                            R.anim.push_left_out);
                }


            }


        });


    }


}
