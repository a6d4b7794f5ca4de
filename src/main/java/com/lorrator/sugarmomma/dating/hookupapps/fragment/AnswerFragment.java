/*
 * Shows two paged lists of questions on one screen, switched by a radio group: tab one lists items
 * fetched with getAnswerToMe, and tab two lists items from getAnswerToOther. initView finds the
 * views and creates both item lists. initData then builds one adapter per list and calls init,
 * which wires the tab listener, the load-more listeners and the two RequestBack callbacks before
 * starting the first fetch. Each tab keeps its own page number and item list, and the callbacks
 * append results and update the overlay, empty message and list footer through handler. The single
 * no_content view and the loading overlay serve whichever tab is visible.
 */
package com.lorrator.sugarmomma.dating.hookupapps.fragment;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.lorrator.sugarmomma.dating.hookupapps.R;
import com.lorrator.sugarmomma.dating.hookupapps.activity.PersonalDataActivity;
import com.lorrator.sugarmomma.dating.hookupapps.base.BaseFragment;
import com.lorrator.sugarmomma.dating.hookupapps.bean.AskBean;
import com.lorrator.sugarmomma.dating.hookupapps.custom.LoadListView;
import com.lorrator.sugarmomma.dating.hookupapps.retrifit.BaseJson;
import com.lorrator.sugarmomma.dating.hookupapps.retrifit.HttpUtils;
import com.lorrator.sugarmomma.dating.hookupapps.retrifit.RequestBack;
import com.lorrator.sugarmomma.dating.hookupapps.utils.GlideUtil;
import com.lorrator.sugarmomma.dating.hookupapps.utils.GsonUtil;
import com.lorrator.sugarmomma.dating.hookupapps.utils.TimeUtil;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class AnswerFragment extends BaseFragment {
    private RadioGroup answer_fragment_radio_group;

    private LoadListView answer_fragment_list_one;
    private LoadListView answer_fragment_list_two;

    private LinearLayout no_content;
    private TextView des_text;

    /**
     * These are the backing lists for the two adapters. They are created in initView and only
     * appended to, inside runnables posted to handler after a successful page.
     */
    List<AskBean> list_answer_for_me;
    List<AskBean> list_my_answer;

    //list one
    BaseAdapter baseAdapter_one;

    //list two
    BaseAdapter baseAdapter_two;

    /**
     * Full-screen loading overlay. getDataOne and getDataTwo show it, and it is hidden by each
     * error and by each success that parses to a non-null list.
     */
    private RelativeLayout Fragment_loading_RL;


    /**
     * Built with no looper argument, so it binds to the looper of the thread that constructs the
     * fragment; the response callbacks route every view change through it. The getMessageName
     * override only returns the superclass result.
     */
    Handler handler = new Handler(){
        @Override
        public String getMessageName(Message message) {
            return super.getMessageName(message);
        }
    };

    /**
     * Next page to request for each tab, starting at 1. A load-more raises it before asking, and
     * an error lowers it again unless it is already 1.
     */
    private int pageNumOne = 1;
    private int pageNumTwo = 1;
    /**
     * Empty-state texts by index; this class uses index 2 for tab one and index 3 for tab two.
     */
    public static String[] contents = new String[]{
            "Looks like no one has asked for you yet.",
            "Looks like you have not ask anyone.",
            "Looks like no one has answer for you yet.",
            "Looks like you didn't answer any questions.",
            ""
    };

    @Override
    public View initView() {
        // Inflated with no parent, so the XML root's layout params are not applied here; inflater
        // comes from the base class.
        View view = inflater.inflate(R.layout.answer_fragment_layout,null);
        answer_fragment_radio_group = view.findViewById(R.id.answer_fragment_radio_group);

        answer_fragment_list_one = view.findViewById(R.id.answer_fragment_list_one);
        answer_fragment_list_two = view.findViewById(R.id.answer_fragment_list_two);

        no_content = view.findViewById(R.id.no_content);
        des_text = view.findViewById(R.id.des_text);


        Fragment_loading_RL = view.findViewById(R.id.Fragment_loading_RL);

        // Created here so that init's size() checks can run; the adapters' null checks only matter
        // for a call made before initView.
        list_answer_for_me = new ArrayList<>();
        list_my_answer = new ArrayList<>();


        return view;
    }

    @Override
    public void initData() {
        // Tab one adapter. getView inflates a fresh row on every call and ignores the recycled
        // view, so a hidden red dot never carries over to another item. getItem returns null and
        // getItemId returns 0; nothing in this class reads them.
        baseAdapter_one = new BaseAdapter() {
            @Override
            public int getCount() {
                if(list_answer_for_me==null){
                    return 0;
                }else {
                    return list_answer_for_me.size();
                }

            }

            @Override
            public Object getItem(int i) {
                return null;
            }

            @Override
            public long getItemId(int i) {
                return 0;
            }

            @Override
            public View getView(int i, View view, ViewGroup viewGroup) {
                // Inflated with a null root, so the row's XML root layout params are not used when
                // the ListView measures it.
                view = LayoutInflater.from(getContext()).inflate(R.layout.item_ask_for_me,null);
                CircleImageView head_img = view.findViewById(R.id.head_img);
                TextView name_text = view.findViewById(R.id.name_text);
                TextView des_test = view.findViewById(R.id.des_test);
                ImageView red_dot = view.findViewById(R.id.red_dot);
                TextView detail_text = view.findViewById(R.id.detail_text);

                TextView choosed_answer = view.findViewById(R.id.choosed_answer);

                ListView answer_list = view.findViewById(R.id.answer_list);
                TextView time_text = view.findViewById(R.id.time_text);


                // i is always a valid index because getCount reports this list's size. The detail
                // line is an optional kind prefix, then city, " , ", age. For example, isSugar 1,
                // gender 2, city Paris, age 30 gives "Cougar , Paris , 30", while isSugar 0 drops
                // the prefix.
                final AskBean askBean = list_answer_for_me.get(i);

                //问题描述
                des_test.setText(askBean.getContent());

                //红点
                if(askBean.getIsNew()==0){
                    // The dot keeps the layout's default visibility unless isNew is 0.
                    red_dot.setVisibility(View.GONE);
                }
                //时间
                time_text.setText(TimeUtil.getDayTime(askBean.getCreateTime()));

                //用户信息
                detail_text.setText(
                        (askBean.getUserInfo().getIsSugar() == 1? (askBean.getUserInfo().getGender()==1?"sugar boy , ":"Cougar , ") : "")
                                +askBean.getUserInfo().getCity()+ " , " +askBean.getUserInfo().getAge());


                //拿到昵称
                name_text.setText(askBean.getUserInfo().getNickName());

                //加载头像
                GlideUtil.loadImg(getContext(),head_img,askBean.getUserInfo().getImgUrl());

                // Tapping the avatar opens PersonalDataActivity for the asker's user id under the
                // VISITOR_ID extra; getContext() is read at tap time, not at bind time.
                head_img.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent(getContext(), PersonalDataActivity.class);
                        intent.putExtra("VISITOR_ID", askBean.getUserInfo().getUserId());
                        getContext().startActivity(intent);
                    }
                });

                // Tab one splits the answer string but shows only the chosen result, in
                // choosed_answer, not the option list.
                final List<String> list = Arrays.asList(askBean.getAnswer().split(";"));
                choosed_answer.setVisibility(View.VISIBLE);
                choosed_answer.setText("Answer: "+askBean.getResult());
                choosed_answer.setTextColor(getContext().getResources().getColor(R.color.age_sel));

                return view;
            }
        };
        answer_fragment_list_one.setAdapter(baseAdapter_one);



        // Tab two adapter builds the same row as tab one, except that it lists every option in the
        // nested answer_list instead of filling choosed_answer.
        baseAdapter_two = new BaseAdapter() {
            @Override
            public int getCount() {
                if(list_my_answer==null){
                    return 0;
                }else {
                    return list_my_answer.size();
                }
            }

            @Override
            public Object getItem(int i) {
                return null;
            }

            @Override
            public long getItemId(int i) {
                return 0;
            }

            @Override
            public View getView(int i, View view, ViewGroup viewGroup) {

                view = LayoutInflater.from(getContext()).inflate(R.layout.item_ask_for_me,null);
                CircleImageView head_img = view.findViewById(R.id.head_img);
                TextView name_text = view.findViewById(R.id.name_text);
                TextView des_test = view.findViewById(R.id.des_test);
                ImageView red_dot = view.findViewById(R.id.red_dot);
                TextView detail_text = view.findViewById(R.id.detail_text);

                TextView choosed_answer = view.findViewById(R.id.choosed_answer);

                ListView answer_list = view.findViewById(R.id.answer_list);
                TextView time_text = view.findViewById(R.id.time_text);


                final AskBean askBean = list_my_answer.get(i);

                //问题描述
                des_test.setText(askBean.getContent());

                //红点
                if(askBean.getIsNew()==0){
                    red_dot.setVisibility(View.GONE);
                }
                //时间
                time_text.setText(TimeUtil.getDayTime(askBean.getCreateTime()));

                //用户信息
                detail_text.setText(
                        (askBean.getUserInfo().getIsSugar() == 1? (askBean.getUserInfo().getGender()==1?"sugar boy , ":"Cougar , ") : "")
                                +askBean.getUserInfo().getCity()+ " , " +askBean.getUserInfo().getAge());


                //拿到昵称
                name_text.setText(askBean.getUserInfo().getNickName());

                //加载头像
                GlideUtil.loadImg(getContext(),head_img,askBean.getUserInfo().getImgUrl());
                head_img.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent(getContext(), PersonalDataActivity.class);
                        intent.putExtra("VISITOR_ID", askBean.getUserInfo().getUserId());
                        getContext().startActivity(intent);
                    }
                });

                // Options are stored as one ';'-separated string. For example, answer
                // "Yes;No;Maybe" with result "No" gives three radio rows with only the second
                // checked. A trailing ';' adds no empty row, because String.split drops trailing
                // empty strings.
                final List<String> list = Arrays.asList(askBean.getAnswer().split(";"));
                answer_list.setAdapter(new BaseAdapter() {
                    @Override
                    public int getCount() {
                        return list.size();
                    }

                    @Override
                    public Object getItem(int i) {
                        return null;
                    }

                    @Override
                    public long getItemId(int i) {
                        return 0;
                    }

                    @Override
                    public View getView(int i, View view, ViewGroup viewGroup) {
                        // Inflated against viewGroup without attaching, so each choice row keeps
                        // the nested list's layout params.
                        view = LayoutInflater.from(getContext()).inflate(R.layout.item_ask_choice,viewGroup,false);
                        RadioButton radioButton = view.findViewById(R.id.ask_radio_button);
                        if(radioButton!=null&&list.get(i)!=null){
                            radioButton.setText(list.get(i));
                            // equals is an exact, case-sensitive match, so a result with extra
                            // spaces or different case leaves every option unchecked.
                            radioButton.setChecked(list.get(i).equals(askBean.getResult()));

                        }

                        return view;
                    }
                });


                return view;
            }
        };

        // init must come after both setAdapter calls, because the tab listener it triggers calls
        // notifyDataSetChanged on these adapters.
        answer_fragment_list_two.setAdapter(baseAdapter_two);
        init();

    }

    private void init(){
        //分类点击事件
        answer_fragment_radio_group.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {

                // The empty message belongs to the tab that set it; an empty tab sets it again when
                // its fetch below returns.
                no_content.setVisibility(View.GONE);
                // Shows the chosen tab's list, hides the other, and fetches only when that tab
                // holds nothing yet. Once a tab has items, switching back to it reuses them
                // without a request.
                if (i == R.id.answer_fragment_radio_button1) {
                    Log.e("LJ","Answer for me");

                    //刷新数据
                    answer_fragment_list_one.setVisibility(View.VISIBLE);
                    baseAdapter_one.notifyDataSetChanged();
                    answer_fragment_list_two.setVisibility(View.GONE);

                    if(list_answer_for_me.size()==0){
                        getDataOne();
                    }
                } else {
                    Log.e("LJ","My answer");

                    //刷新数据
                    answer_fragment_list_two.setVisibility(View.VISIBLE);
                    baseAdapter_two.notifyDataSetChanged();
                    answer_fragment_list_one.setVisibility(View.GONE);

                    if(list_my_answer.size()==0){
                        getDataTwo();
                    }
                }
            }
        });

        // check fires the listener right away, before back_one is assigned below, so that
        // listener's getDataOne call finds back_one null and sends nothing. The first real request
        // for tab one is the getDataOne call made after back_one is built.
        answer_fragment_radio_group.check(R.id.answer_fragment_radio_button1);


        //加载更多
        answer_fragment_list_one.setInterface(new LoadListView.ILoadListener() {
            @Override
            public void onLoad() {
                // Load-more uses the same callback as the first load, so each page is appended to
                // what is already shown; for example, after pages 1 and 2, the next scroll
                // requests page 3.
                pageNumOne++;
                HttpUtils.getAnswerToMe(pageNumOne ,back_one);
            }
        });
        answer_fragment_list_two.setInterface(new LoadListView.ILoadListener() {
            @Override
            public void onLoad() {
                pageNumTwo ++;
                HttpUtils.getAnswerToOther(pageNumTwo,back_two);
            }
        });

        //网络请求
        back_one = new RequestBack() {
            @Override
            public void success(BaseJson baseJson) {
                Log.e("LJ","list_answer_for_me:数据成功返回！");
                // A null parse skips both posts, so the overlay and the list footer keep their
                // current state.
                List<AskBean> list = GsonUtil.parseList(baseJson.getData(),AskBean.class);

                if(list!=null){
                    //刷新ui
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            // Added in the same step as the notify, so the list never sees a
                            // changed count without one.
                            list_answer_for_me.addAll(list);
                            Log.e("LJ","list_answer_for_me:"+list_answer_for_me.size());
                            //刷新ui
                            Fragment_loading_RL.setVisibility(View.GONE);
                            no_content.setVisibility(View.GONE);

                            baseAdapter_one.notifyDataSetChanged();

                            // The empty message appears only when the whole list is empty; an
                            // empty extra page only produces the toast below.
                            if(list_answer_for_me.size() == 0){
                                des_text.setText(contents[2]);
                                no_content.setVisibility(View.VISIBLE);
                            }


                        }
                    });
                    // loadComplete waits 2000 ms after the response, so the footer stays up for
                    // two seconds even on a fast reply. The "No more data" check looks only at
                    // this page's size.
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            answer_fragment_list_one.loadComplete();
                            if(list.size()==0){
                                Toast.makeText(mActivity, "No more data", Toast.LENGTH_SHORT).show();
                            }
                        }
                    },2000);
                }

            }

            @Override
            public void error(String errormsg) {
                Log.e("LJ","list_answer_for_me:数据返回失败！");
                // A failed load-more gives its page back, so the next one asks for it again.
                if(pageNumOne>1){
                    // For example, a failed request for page 3 sets the counter back to 2, while a
                    // failed first page stays at 1.
                    pageNumOne--;
                }


                //刷新ui
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        Fragment_loading_RL.setVisibility(View.GONE);



                        // Shown on every error, whatever the list already holds; the server's
                        // message follows as a toast.
                        des_text.setText(contents[2]);
                        no_content.setVisibility(View.VISIBLE);

                        Toast.makeText(mActivity, errormsg, Toast.LENGTH_SHORT).show();
                    }
                });
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        answer_fragment_list_one.loadComplete();
                    }
                },2000);

            }
        };

        // This starts tab one's first request. Tab two's first request waits until its tab is
        // picked with an empty list, which happens only after back_two below exists.
        getDataOne();


        // Mirrors back_one for tab two, using list_my_answer, baseAdapter_two, pageNumTwo and
        // empty text index 3.
        back_two = new RequestBack() {
            @Override
            public void success(BaseJson baseJson) {
                Log.e("LJ","list_my_answer:数据成功返回！");

                List<AskBean> list = GsonUtil.parseList(baseJson.getData(),AskBean.class);

                if(list!=null){

                    //刷新ui
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            list_my_answer.addAll(list);
                            Log.e("LJ","list_my_answer:"+list_my_answer.size());
                            //刷新ui
                            Fragment_loading_RL.setVisibility(View.GONE);
                            no_content.setVisibility(View.GONE);

                            baseAdapter_two.notifyDataSetChanged();

                            if(list_my_answer.size() == 0){
                                des_text.setText(contents[3]);
                                no_content.setVisibility(View.VISIBLE);
                            }

                        }
                    });

                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            //结束动画
                            if(list.size()==0){
                                Toast.makeText(mActivity, "No more data", Toast.LENGTH_SHORT).show();
                            }
                            answer_fragment_list_two.loadComplete();
                        }
                    },2000);
                }


            }

            @Override
            public void error(String errormsg) {
                Log.e("LJ","list_my_answer:数据返回失败！");
                if(pageNumTwo>1){
                    // Gives the failed page back in the same way as tab one, so the next load-more
                    // requests it again.
                    pageNumTwo--;
                }

                //刷新ui
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        Fragment_loading_RL.setVisibility(View.GONE);


                        des_text.setText(contents[3]);
                        no_content.setVisibility(View.VISIBLE);

                        Toast.makeText(mActivity, errormsg, Toast.LENGTH_SHORT).show();
                    }
                });

                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        //结束动画
                        answer_fragment_list_two.loadComplete();
                    }
                },2000);
            }
        };
    }

    /**
     * Assigned late in init; getDataOne and getDataTwo send nothing while their callback is still
     * null.
     */
    private RequestBack back_one;
    private RequestBack back_two;

    /**
     * Shows the overlay through the handler and requests the current pageNumOne rather than a new
     * page, so a call after an empty first page asks for page 1 again.
     */
    private void getDataOne(){
        if(back_one!=null){
            handler.post(new Runnable() {
                @Override
                public void run() {
                    //动画启动
                    Fragment_loading_RL.setVisibility(View.VISIBLE);
                }
            });
            HttpUtils.getAnswerToMe(this.pageNumOne,back_one);

        }
    }

    /**
     * Works like getDataOne for tab two, and is reached only from the tab listener when
     * list_my_answer is empty.
     */
    private void getDataTwo(){
        if(back_two!=null){
            handler.post(new Runnable() {
                @Override
                public void run() {
                    //动画启动
                    Fragment_loading_RL.setVisibility(View.VISIBLE);
                }
            });
            HttpUtils.getAnswerToOther(this.pageNumTwo,back_two);

        }
    }


}
