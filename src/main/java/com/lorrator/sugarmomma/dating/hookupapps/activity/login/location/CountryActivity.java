/*
 * Lets the user pick a country from an A–Z grouped list, with a right-hand letter bar and a "Hot
 * country" group on top. initView sets up the list and calls initmap, which creates a "hot" bucket
 * plus one empty bucket per letter, wires the index bar, then starts initJsonData. That method
 * reads LocationCountry.json from assets on an io thread and fills the buckets; on the main thread
 * the buckets become classifies for ProductAdapter. Tapping a country opens StateActivity when
 * MyApplication.statemap has states for its code. Otherwise it posts the country on the
 * LiveDataBus "city" channel with empty state and city fields and finishes.
 */
package com.lorrator.sugarmomma.dating.hookupapps.activity.login.location;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.res.AssetManager;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.lorrator.sugarmomma.dating.hookupapps.MyApplication;
import com.lorrator.sugarmomma.dating.hookupapps.R;
import com.lorrator.sugarmomma.dating.hookupapps.adapter.Login.CountryrightAdapter;
import com.lorrator.sugarmomma.dating.hookupapps.adapter.Login.ProductAdapter;
import com.lorrator.sugarmomma.dating.hookupapps.base.BaseTitleActivity;
import com.lorrator.sugarmomma.dating.hookupapps.bean.login.location.CountryBean;
import com.lorrator.sugarmomma.dating.hookupapps.bean.login.location.Product;
import com.lorrator.sugarmomma.dating.hookupapps.bean.login.location.StateBean1;
import com.lorrator.sugarmomma.dating.hookupapps.utils.LiveDataBus;
import com.google.gson.Gson;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CountryActivity extends BaseTitleActivity {
    @BindView(R.id.leftrecycler)
    RecyclerView productView;
    @BindView(R.id.rightrecycler)
    RecyclerView rightrecycler;
    @BindView(R.id.top_view)
    View top_view;
    /**
     * Once loading finishes, row 0 is the hot group and rows 1–26 are the letters A–Z in order, so
     * row i belongs to index letter i-1.
     */
    protected List<Product.Classify> classifies=new ArrayList<>();
    ProductAdapter productAdapter;
    LinearLayoutManager linearLayoutManager;
    /**
     * Holds 27 keys, "hot" and A–Z. The io thread fills the lists, and the main thread reads them
     * after the emission.
     */
    Map<String, List<CountryBean.LocationEntity>> countrymap;
    List<String> leftlist;
    CountryrightAdapter countryrightAdapter;
    @Override
    public int intiLayout() {
        return R.layout.activity_country;
    }

    @Override
    public void initView() {
        super.initView();
        mTitleText.setText("");
        TextView tv_title = findViewById(R.id.tv_title);
        tv_title.setText("Country");
        linearLayoutManager = new LinearLayoutManager(CountryActivity.this);
        productView.setLayoutManager(linearLayoutManager);
     initmap();
    }

    private void initmap() {
        countrymap = new HashMap<>();
        // Every letter gets a bucket up front, so each letter yields a group even when empty; the
        // row-to-letter offset of one depends on this.
        String[] values = new String[]{"A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M", "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z"};
        List<String> rightlist = new ArrayList<>();
        leftlist = new ArrayList<>();
        List<CountryBean.LocationEntity> list = new ArrayList<>();
        countrymap.put("hot", list);
        leftlist.add("hot");
        for (String value : values) {
            leftlist.add(value);
            rightlist.add(value);
            countrymap.put(value, new ArrayList<>());
        }
        countryrightAdapter = new CountryrightAdapter(CountryActivity.this, rightlist);
        rightrecycler.setLayoutManager(new GridLayoutManager(CountryActivity.this, 1));
        rightrecycler.setAdapter(countryrightAdapter);
        //监听
        productView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // Row 0 is the hot group, which has no letter; row 3, for example, highlights
                // index 2, "C".
                int firstposition = linearLayoutManager.findFirstVisibleItemPosition();
                if (firstposition!=0){
                    countryrightAdapter.setCheckposition(firstposition-1);
                }

            }
        });
        countryrightAdapter.setCountryInter(new CountryrightAdapter.CountryInter() {
            @Override
            public void click(int position) {
                // With 27 keys the bound is 26, so "Z" (index 25) is reached. Index 0 ("A") scrolls
                // to row 1, because row 0 is the hot group.
                if (position < countrymap.size() - 1) {
                    productView.scrollToPosition(position + 1);
                }

            }
        });
        // Started last, after both listeners are in place; the left adapter is only set when the
        // data arrives.
        initJsonData();
    }

    /**
     * The Disposable returned by subscribe is not kept, which is what the CheckResult suppression
     * covers.
     */
    @SuppressLint("CheckResult")
    private void initJsonData() {
        // The JSON is read and bucketed on an io thread; the subscriber builds the list on the
        // main thread.
        Observable.create(new ObservableOnSubscribe<List<CountryBean.LocationEntity>>() {
            @Override
            public void subscribe(ObservableEmitter<List<CountryBean.LocationEntity>> emitter) throws Exception {
                List<CountryBean.LocationEntity>list=new ArrayList<>();

                try {
                    StringBuffer stringBuffer = new StringBuffer();
                    //获取assets资源管理器
                    AssetManager assetManager = getAssets();
                    //通过管理器打开文件并读取
                    InputStream inputStream = assetManager.open("LocationCountry.json");
                    // The buffer is sized by available(), and the loop keeps reading until end of
                    // stream, decoding each chunk as UTF-8.
                    byte[] buffer = new byte[inputStream.available()];
                    int len;
                    while ((len = inputStream.read(buffer)) != -1) {
                        stringBuffer.append(new String(buffer, 0, len, "utf8"));
                    }
                    inputStream.close();
                    Gson gson=new Gson();
                    // The file is expected to hold an object whose location list gives the
                    // countries.
                    CountryBean bean = gson.fromJson(stringBuffer.toString(), CountryBean.class);
                    List<CountryBean.LocationEntity> location = bean.getLocation();
                    list.addAll(location);
                    if (list.size()>0){
                        for (int i =0;i<list.size();i++){
                            String firstcode = list.get(i).getCountry().substring(0, 1);
                            // The first two entries of the file go only into the hot bucket, so
                            // they do not appear again under their letter.
                            if (i==0||i==1){
                                countrymap.get("hot").add(list.get(i));
                            }else {
                                // Every other entry goes into the bucket of its first character,
                                // which must be one of the uppercase letters A–Z created in
                                // initmap.
                                countrymap.get(firstcode).add(list.get(i));
                            }

                        }
                    }


                }catch (Exception e){
                    e.printStackTrace();
                }finally {
                   // Emitting in finally means the subscriber runs even when reading or parsing
                   // throws, using whatever buckets were filled by then.
                   emitter.onNext(list);

                }

            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<List<CountryBean.LocationEntity>>() {
            @Override
            public void accept(List<CountryBean.LocationEntity> list) throws Exception {
                // Builds one group per letter bucket; HashMap order is arbitrary, so the groups
                // are sorted afterwards.
                for (String key : countrymap.keySet()) {
                    List<CountryBean.LocationEntity> letterList = countrymap.get(key);
                    List<Product.Classify.Des>subs=new ArrayList<>();
                    for (CountryBean.LocationEntity l:letterList){
                        subs.add(new Product.Classify.Des(l.getCountryAbbreviation(),l.getCountry(),l.getCountryCode()));
                    }

                    if (!"hot".equals(key)){
                        Product.Classify classify=new Product.Classify(key,subs);
                        classifies.add(classify);
                    }

                }
                Collections.sort(classifies, new Comparator<Product.Classify>() {
                    @Override
                    public int compare(Product.Classify o1, Product.Classify o2) {
                        return o1.title.compareTo(o2.title);
                    }
                });
                List<CountryBean.LocationEntity> hotList = countrymap.get("hot");
                List<Product.Classify.Des>hotSubs=new ArrayList<>();
                for (CountryBean.LocationEntity l:hotList){
                    hotSubs.add(new Product.Classify.Des(l.getCountryAbbreviation(),l.getCountry(),l.getCountryCode()));
                }
                // The hot group is added after sorting. Sorted with the rest, "Hot country" would
                // land between "H" and "I" and break the row offset the index bar uses.
                Product.Classify classify=new Product.Classify("Hot country",hotSubs);
                classifies.add(0,classify);

                productAdapter = new ProductAdapter(CountryActivity.this, classifies);
                productView.setAdapter(productAdapter);

                //接口点击事件
                productAdapter.setProductionInter(new ProductAdapter.ProductionInter() {
                    @Override
                    public void ClickPo(int groupPosition, int position) {
                        // groupPosition 0 is the hot group; the others are letter groups.
                        Product.Classify.Des des = classifies.get(groupPosition).des.get(position);
                        //跳去下一页
                        List<StateBean1.LocationEntity> states = MyApplication.statemap.get(des.getCountryCode());
                        if (states!=null&& states.size()!=0){
                            Intent intent=new Intent(CountryActivity.this, StateActivity.class);
                            intent.putExtra("Country",des.getCountry());
                            intent.putExtra("Countryid",des.getCountryCode());
                            intent.putExtra("tempStr6th",des.getCountryAbbreviation());
                            startActivity(intent);
                            // Uses the slide-in-from-right animation pair; this activity stays
                            // open, and CityActivity finishes it once a city is chosen.
                            overridePendingTransition(R.anim.push_left_in,R.anim.push_left_out);
                        }else {
                            // With no states, the result Intent has no target screen, and the
                            // state and city fields are sent as empty strings.
                            Intent intent=new Intent();
                            intent.putExtra("Country",des.getCountry());
                            intent.putExtra("Countryid",des.getCountryCode());
                            intent.putExtra("tempStr6th",des.getCountryAbbreviation());
                            intent.putExtra("tempStr5th","");
                            intent.putExtra("State","");
                            intent.putExtra("Stateid","");
                            intent.putExtra("City","");
                            intent.putExtra("Cityid","");
                            LiveDataBus.get().with("city").postValue(intent);
                            finish();
                        }
                    }
                });
            }
        });
    }

    /**
     * Nothing is loaded here; loading starts from initView.
     */
    @Override
    public void initData() {

    }

}
