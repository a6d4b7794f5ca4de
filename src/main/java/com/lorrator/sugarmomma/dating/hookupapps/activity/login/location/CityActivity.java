/*
 * Shows the cities of one state as letter groups in a left list, with an A–Z index bar on the
 * right, and reports the city the user taps. initView reads the country and state selections from
 * the launching Intent. initmap then copies that state's cities from MyApplication.citymap,
 * buckets them by first character into citymap, turns the buckets into sorted classifies and hands
 * them to CityAdapter. Scrolling the list highlights the matching index letter, and tapping a
 * letter scrolls to its group. A city tap posts all selections as an Intent on the LiveDataBus
 * "city" channel and closes the open Country and State screens along with this one.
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
import com.lorrator.sugarmomma.dating.hookupapps.adapter.Login.CityAdapter;
import com.lorrator.sugarmomma.dating.hookupapps.adapter.Login.CountryrightAdapter;
import com.lorrator.sugarmomma.dating.hookupapps.base.BaseTitleActivity;
import com.lorrator.sugarmomma.dating.hookupapps.base.CommonAction;
import com.lorrator.sugarmomma.dating.hookupapps.bean.login.location.CityBean;
import com.lorrator.sugarmomma.dating.hookupapps.bean.login.location.CityBean1;
import com.lorrator.sugarmomma.dating.hookupapps.utils.LiveDataBus;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CityActivity extends BaseTitleActivity {

    @BindView(R.id.leftrecycler)
    RecyclerView productView;
    @BindView(R.id.rightrecycler)
    RecyclerView rightrecycler;
    /**
     * Cities of the chosen state, copied from MyApplication.citymap by Stateid; they keep their
     * source order and are only read while citymap is built.
     */
    protected List<CityBean.LocationEntity> cityfiles = new ArrayList<>();
    /**
     * Holds one group per first character of the city names, sorted by title. The scroll and click
     * handlers use an adapter position as an index into this list, so it must keep the order the
     * adapter was given.
     */
    protected List<CityBean1.Classify> classifies=new ArrayList<>();
    private CityAdapter productAdapter;
    private LinearLayoutManager linearLayoutManager;
    /**
     * Maps a first character to the cities that start with it; built once in initmap and used by
     * the index-bar click to see whether a letter has any city.
     */
    private Map<String, List<CityBean.LocationEntity>> citymap;
    private CountryrightAdapter countryrightAdapter;
    /**
     * The 26 uppercase letters; an index here is a position in the right-hand index bar.
     */
    private List<String> rightlist;
    /**
     * Selections handed in by the previous screen; they are read once in initView and copied
     * unchanged into the result Intent.
     */
    private String Country, Countryid, tempStr6th, State, Stateid, tempStr5th;

    @Override
    public int intiLayout() {
        return R.layout.activity_country;
    }

    @Override
    public void initView() {
        super.initView();
        mTitleText.setText("");
        TextView tv_title = findViewById(R.id.tv_title);
        tv_title.setText("City");
        // Kept in a field because the scroll listener asks it for the first visible position.
        linearLayoutManager = new LinearLayoutManager(CityActivity.this);
        productView.setLayoutManager(linearLayoutManager);
        // The extras must be read before initmap, which looks up the cities by Stateid.
        Country = getIntent().getStringExtra("Country");
        Countryid = getIntent().getStringExtra("Countryid");
        tempStr6th = getIntent().getStringExtra("tempStr6th");
        State = getIntent().getStringExtra("State");
        Stateid = getIntent().getStringExtra("Stateid");
        tempStr5th = getIntent().getStringExtra("tempStr5th");
        initmap();

    }

    private void initmap() {
        citymap = new HashMap<>();
        String[] values = new String[]{"A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M", "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z"};
        rightlist = new ArrayList<>();
        cityfiles.addAll(MyApplication.citymap.get(Stateid));
        for (String value : values) {
            rightlist.add(value);
        }
        countryrightAdapter = new CountryrightAdapter(CityActivity.this, rightlist);
        rightrecycler.setLayoutManager(new GridLayoutManager(CityActivity.this, 1));
        rightrecycler.setAdapter(countryrightAdapter);
        //监听
        productView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // The first visible adapter position is used as a group index; for example,
                // position 2 reads the title of classifies[2].
                int firstposition = linearLayoutManager.findFirstVisibleItemPosition();
                String left_title = classifies.get(firstposition).getTitle();
                int right_position = 0;
                // Highlights the index letter equal to that group's title; a title outside A–Z,
                // such as a lowercase or digit first character, matches nothing and leaves the
                // highlight as it was.
                for (int i = 0; i < rightlist.size(); i++) {
                    if (left_title.equals(rightlist.get(i))) {
                        right_position = i;
                        countryrightAdapter.setCheckposition(right_position);
                    }
                }
            }
        });
        countryrightAdapter.setCountryInter(new CountryrightAdapter.CountryInter() {
            @Override
            public void click(int position) {
                String key = rightlist.get(position);
                List<CityBean.LocationEntity> letterCities = citymap.get(key);
                // A letter with no city has no citymap entry, so the tap does nothing.
                if (letterCities != null) {
                    // Scrolls to the group with that title; with groups [A, B, D], a tap on D
                    // scrolls to position 2.
                    for (int i = 0; i < classifies.size(); i++) {
                        if (classifies.get(i).title.equals(key)) {
                            productView.scrollToPosition(i);
                        }
                    }
                }

            }
        });
        for (int i = 0; i < cityfiles.size(); i++) {
            // The key is the first character as written, so "a" and "A" go into separate groups.
            String firstcode = cityfiles.get(i).getCity().substring(0, 1);
            if (citymap.get(firstcode) == null) {
                citymap.put(firstcode, new ArrayList<>());
            }
            citymap.get(firstcode).add(cityfiles.get(i));
        }

        // HashMap iteration order is arbitrary, hence the sort that follows.
        for (String key:citymap.keySet()){
            List<CityBean.LocationEntity> list = citymap.get(key);
            List<CityBean1.Classify.Des>decs=new ArrayList<>();
            for (CityBean.LocationEntity des:list){
                decs.add(new CityBean1.Classify.Des(des.getCityCode(),des.getCityParent(),des.getCity(),des.getCityAbbreviation()));
            }
            CityBean1.Classify classify=new CityBean1.Classify(key,decs);
            classifies.add(classify);
        }
        // String.compareTo orders by UTF-16 code, so every uppercase key comes before any
        // lowercase one, e.g. "Z" before "a".
        Collections.sort(classifies, new Comparator<CityBean1.Classify>() {
            @Override
            public int compare(CityBean1.Classify o1, CityBean1.Classify o2) {
                return o1.title.compareTo(o2.title);
            }
        });
        // The adapter is attached only after sorting, so its positions match classifies for both
        // listeners above.
        productAdapter = new CityAdapter(this, this.classifies);
        productView.setAdapter(productAdapter);

        //接口点击事件
        productAdapter.setProductionInter(new CityAdapter.ProductionInter() {
            @Override
            public void ClickPo(int groupPosition, int position) {
                // groupPosition picks the letter group, and position picks the city inside it.
                CityBean1.Classify.Des des = classifies.get(groupPosition).des.get(position);
                // This Intent is never started; it only carries every selection, including the new
                // City and Cityid, to whatever observes the "city" channel.
                Intent intent=new Intent(CityActivity.this, LocationActivity.class);
                intent.putExtra("Country",Country);
                intent.putExtra("Countryid",Countryid);
                intent.putExtra("tempStr6th",tempStr6th);
                intent.putExtra("State",State);
                intent.putExtra("Stateid",Stateid);
                intent.putExtra("tempStr5th",tempStr5th);
                intent.putExtra("City",des.getCity());
                intent.putExtra("Cityid",des.getCityCode());
                LiveDataBus.get().with("city").postValue(intent);
                // Finishes every CountryActivity and StateActivity held in CommonAction's list, so
                // the whole picking flow closes at once.
                for (int i=0;i< CommonAction.getInstance().getlist().size();i++){
                    if (CommonAction.getInstance().getlist().get(i).getClass()== CountryActivity.class
                        ||  CommonAction.getInstance().getlist().get(i).getClass()== StateActivity.class){
                        CommonAction.getInstance().getlist().get(i).finish();
                    }
                }
                finish();

            }
        });
    }

    /**
     * Nothing is loaded here; all setup happens in initView.
     */
    @Override
    public void initData() {

    }


}
