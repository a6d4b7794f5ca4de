/*
 * Shows two paged lists of question records behind a two-tab radio group: questions other users
 * asked this user, which can be answered by tapping one of the offered choices, and questions this
 * user asked, with their result. initView binds the views and creates both backing lists; initData
 * builds one adapter per list and then calls init, which wires the tab listener, the load-more
 * listeners and the two request callbacks before starting the first fetch. Each callback posts its
 * work through handler, appends the parsed page to the list its adapter reads, and notifies. Page
 * counters advance on load-more and step back when a load fails. An answer is posted with OkHttp,
 * and the answered record is dropped from the first list when the server replies with a 2xx
 * status.
 */
package com.lorrator.sugarmomma.dating.hookupapps.fragment;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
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
import com.lorrator.sugarmomma.dating.hookupapps.model.Info;
import com.lorrator.sugarmomma.dating.hookupapps.retrifit.BaseJson;
import com.lorrator.sugarmomma.dating.hookupapps.retrifit.HttpUtils;
import com.lorrator.sugarmomma.dating.hookupapps.retrifit.RequestBack;
import com.lorrator.sugarmomma.dating.hookupapps.utils.GlideUtil;
import com.lorrator.sugarmomma.dating.hookupapps.utils.GsonUtil;
import com.lorrator.sugarmomma.dating.hookupapps.utils.SharedPreferencesUtil;
import com.lorrator.sugarmomma.dating.hookupapps.utils.TimeUtil;
import com.google.gson.Gson;
import com.tencent.qcloud.tim.uikit.Constant;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONObject;

public class AskFragment extends BaseFragment {

    private RadioGroup ask_fragment_radio_group;
    private RadioButton ask_fragment_radio_button1;
    private RadioButton ask_fragment_radio_button2;
    private LoadListView ask_fragment_list_one;
    private LoadListView ask_fragment_list_two;
    private RelativeLayout Fragment_loading_RL;
    private TextView des_text;
    private LinearLayout no_content;

    /**
     * Page index for the first tab, starting at 1. getDataOne requests it unchanged, load-more
     * raises it first, and a failed load lowers it again but never below 1.
     */
    private int pageNum = 1;
    /**
     * Page index for the second tab, kept by the same rules as pageNum.
     */
    private int pageNum2 = 1;

    /**
     * Empty-state texts. Entry 0 is shown when the first tab's list is empty or fails to load, and
     * entry 1 does the same for the second tab.
     */
    public static String[] contents = {
            "Looks like no one has asked for you yet.",
            "Looks like you have not ask anyone.",
            "Looks like no one has answer for you yet.",
            "Looks like you didn't answer any questions.",
            ""
    };
    /**
     * Records other users asked of this user. back_one appends to it, baseAdapter_one reads it,
     * and a successful answer removes one record.
     */
    List<AskBean> abs_answer_for_me;
    /**
     * Records this user asked. back_two appends to it and baseAdapter_two reads it.
     */
    List<AskBean> list_my_ask;

    /**
     * The two callbacks are created in init after the first tab is checked, so getDataOne and
     * getDataTwo treat null as not ready yet.
     */
    RequestBack back_one;
    RequestBack back_two;
    BaseAdapter baseAdapter_one;
    BaseAdapter baseAdapter_two;

    /**
     * Bound to the looper of the thread that creates the fragment. Its callback consumes no
     * messages, so the handler is used only to post Runnables, which moves network results back
     * onto that thread.
     */
    Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            return false;
        }
    });

    @Override
    public View initView() {
        // Inflated without a parent, so the layout's root params are not applied to a container
        // here.
        View view = inflater.inflate(R.layout.ask_fragment_layout, null);
        ask_fragment_radio_group = view.findViewById(R.id.ask_fragment_radio_group);
        ask_fragment_radio_button1 = view.findViewById(R.id.ask_fragment_radio_button1);
        ask_fragment_radio_button2 = view.findViewById(R.id.ask_fragment_radio_button2);
        ask_fragment_list_one = view.findViewById(R.id.ask_fragment_list_one);
        ask_fragment_list_two = view.findViewById(R.id.ask_fragment_list_two);
        Fragment_loading_RL = view.findViewById(R.id.Fragment_loading_RL);
        des_text = view.findViewById(R.id.des_text);
        no_content = view.findViewById(R.id.no_content);
        // Both lists exist before initData builds the adapters that read them.
        abs_answer_for_me = new ArrayList<>();
        list_my_ask = new ArrayList<>();
        return view;
    }

    @Override
    public void initData() {

        // Builds a fresh row on every call and ignores convertView. Each row's listeners and
        // nested adapter are rebuilt whenever the list redraws. getItem and getItemId return
        // placeholders, so nothing here looks items up by id.
        baseAdapter_one = new BaseAdapter() {
            @Override
            public int getCount() {
                if (abs_answer_for_me == null) {
                    return 0;
                } else {
                    return abs_answer_for_me.size();
                }
            }

            @Override
            public Object getItem(int position) {
                return null;
            }

            @Override
            public long getItemId(int position) {
                return 0;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                View view_main = LayoutInflater.from(getContext()).inflate(R.layout.item_ask_for_me, null);
                CircleImageView head_img = view_main.findViewById(R.id.head_img);
                TextView name_text = view_main.findViewById(R.id.name_text);
                TextView des_test = view_main.findViewById(R.id.des_test);
                ImageView red_dot = view_main.findViewById(R.id.red_dot);
                TextView detail_text = view_main.findViewById(R.id.detail_text);
                TextView choosed_answer = view_main.findViewById(R.id.choosed_answer);
                ListView answer_list = view_main.findViewById(R.id.answer_list);
                TextView time_text = view_main.findViewById(R.id.time_text);

                AskBean askBean = abs_answer_for_me.get(position);
                des_test.setText(askBean.getContent());
                // The red dot keeps its layout default unless isNew is 0. Rows are never recycled,
                // so it never needs resetting.
                if (askBean.getIsNew() == 0) {
                    red_dot.setVisibility(View.GONE);
                }
                time_text.setText(TimeUtil.getDayTime(askBean.getCreateTime()));
                // Example: a sugar user with gender 1, city Paris and age 30 gives "sugar boy ,
                // Paris , 30". A sugar user with any other gender gets the "Cougar , " prefix. A
                // non-sugar user gives only "Paris , 30".
                String text_info = "";
                if (askBean.getUserInfo().getIsSugar() == 1) {
                    if (askBean.getUserInfo().getGender() == 1) {
                        text_info = "sugar boy , ";
                    } else {
                        text_info = "Cougar , ";
                    }
                }
                detail_text.setText(text_info + askBean.getUserInfo().getCity() + " , " + askBean.getUserInfo().getAge());
                name_text.setText(askBean.getUserInfo().getNickName());
                GlideUtil.loadImg(getContext(), head_img, askBean.getUserInfo().getImgUrl());
                // Tapping the avatar opens PersonalDataActivity for the asker, passing their user
                // id as VISITOR_ID.
                head_img.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(getContext(), PersonalDataActivity.class);
                        intent.putExtra("VISITOR_ID", askBean.getUserInfo().getUserId());
                        getContext().startActivity(intent);
                    }
                });

                // The choices arrive as one string split on semicolons. For example,
                // "Yes;No;Maybe" gives three buttons. String.split drops trailing empty parts, so
                // "A;B;" gives two, and an empty string gives one empty choice.
                List<String> content_list = Arrays.asList(askBean.getAnswer().split(";"));
                // Gathers each button the nested adapter creates for this row so a tap can uncheck
                // the rest. Buttons are only added, never removed.
                List<RadioButton> radioButtonList = new ArrayList<>();
                answer_list.setAdapter(new BaseAdapter() {
                    @Override
                    public int getCount() {
                        return content_list.size();
                    }

                    @Override
                    public Object getItem(int position) {
                        return null;
                    }

                    @Override
                    public long getItemId(int position) {
                        return 0;
                    }

                    @Override
                    public View getView(final int position_key, View convertView, ViewGroup parent) {
                        View view = LayoutInflater.from(getContext()).inflate(R.layout.item_ask_choice, parent, false);
                        RadioButton radioButton = view.findViewById(R.id.ask_radio_button);
                        radioButtonList.add(radioButton);
                        // Only a button that was found and has a non-null label gets its text and
                        // the answer listener.
                        if (radioButton != null&&content_list.get(position_key)!=null) {
                            radioButton.setText(content_list.get(position_key));
                            radioButton.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // The buttons sit in separate rows of a ListView, not in one
                                    // RadioGroup, so single choice is enforced by hand: check the
                                    // tapped one and uncheck every other collected button.
                                    radioButton.setChecked(true);
                                    for (int i = 0; i < radioButtonList.size(); i++) {
                                        if (v != radioButtonList.get(i)) {
                                            radioButtonList.get(i).setChecked(false);
                                        }
                                    }

                                    Log.e("LJ", "答案上报开始 content_key:" + content_list.get(position_key) + " position_key:" + position);
                                    // position is the outer row index captured when this row was
                                    // built; the bean it gives, not the index, is removed after a
                                    // successful answer, since the list may have shifted by then.
                                    AskBean askBean = abs_answer_for_me.get(position);
                                    Log.e("LJ", "answerContent:" + content_list.get(position_key));
                                    Log.e("LJ", "questionRecordId:" + askBean.getId());
                                    Log.e("LJ", "targetId:" + askBean.getUserInfo().getUserId());
                                    // The body is a JSON object of three string values: the chosen
                                    // text, the record's qId and the asker's user id. It is posted
                                    // with the stored token header, or "token_null" when no token
                                    // has been saved.
                                    Map<String, String> parmars = new HashMap();
                                    parmars.put("answerContent", content_list.get(position_key));
                                    parmars.put("questionRecordId", askBean.getQId() + "");
                                    parmars.put("targetId", askBean.getUserInfo().getUserId() + "");
                                    JSONObject nJSObj = new JSONObject(parmars);
                                    RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), nJSObj.toString());
                                    Request requset = new Request
                                            .Builder()
                                            .url(Constant.BaseUrl + "fate/api/question/answer")
                                            .addHeader("token", (String) SharedPreferencesUtil.getData("token", "token_null"))
                                            .post(body).build();
                                    // Each tap builds its own client and enqueues the call, so
                                    // both callbacks run on an OkHttp worker thread rather than
                                    // the UI thread.
                                    OkHttpClient okHttpClient = new OkHttpClient();
                                    Call call = okHttpClient.newCall(requset);
                                    call.enqueue(new Callback() {
                                        @Override
                                        public void onFailure(Call call, IOException e) {

                                        }

                                        @Override
                                        public void onResponse(Call call, Response response) throws IOException {
                                            // Any status outside 2xx leaves the list as it is. The
                                            // body is read and parsed here on the worker thread,
                                            // and only the UI updates are posted to handler.
                                            if (response.code() >= 200 && response.code() < 300) {
                                                String string = response.body().string();
                                                Log.e("answer", string);
                                                Gson gson = new Gson();
                                                Info info = gson.fromJson(string, Info.class);
                                                // Shows the server's message, then removes the
                                                // answered record and redraws, so the answered
                                                // question leaves the first tab.
                                                handler.post(new Runnable() {
                                                    @Override
                                                    public void run() {
                                                        Toast.makeText(mActivity, info.getMsg(), Toast.LENGTH_SHORT).show();
                                                        abs_answer_for_me.remove(askBean);
                                                        baseAdapter_one.notifyDataSetChanged();
                                                    }
                                                });
                                            }
                                        }
                                    });
                                }
                            });
                        }
                        return view;
                    }
                });

                return view_main;
            }
        };

        ask_fragment_list_one.setAdapter(baseAdapter_one);

        // Uses the same row layout as the first tab but is read-only. The choices are listed
        // without click listeners, and the result line is shown instead.
        baseAdapter_two = new BaseAdapter() {
            @Override
            public int getCount() {
                if (list_my_ask == null) {
                    return 0;
                } else {
                    return list_my_ask.size();
                }
            }

            @Override
            public Object getItem(int position) {
                return null;
            }

            @Override
            public long getItemId(int position) {
                return 0;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                View view_main = LayoutInflater.from(getContext()).inflate(R.layout.item_ask_for_me, null);
                CircleImageView head_img = view_main.findViewById(R.id.head_img);
                TextView name_text = view_main.findViewById(R.id.name_text);
                TextView des_test = view_main.findViewById(R.id.des_test);
                ImageView red_dot = view_main.findViewById(R.id.red_dot);
                TextView detail_text = view_main.findViewById(R.id.detail_text);
                TextView choosed_answer = view_main.findViewById(R.id.choosed_answer);
                ListView answer_list = view_main.findViewById(R.id.answer_list);
                TextView time_text = view_main.findViewById(R.id.time_text);

                AskBean askBean = list_my_ask.get(position);
                des_test.setText(askBean.getContent());
                if (askBean.getIsNew() == 0) {
                    red_dot.setVisibility(View.GONE);
                }
                time_text.setText(TimeUtil.getDayTime(askBean.getCreateTime()));

                String text_info = "";
                if (askBean.getUserInfo().getIsSugar() == 1) {
                    if (askBean.getUserInfo().getGender() == 1) {
                        text_info = "sugar boy , ";
                    } else {
                        text_info = "Cougar , ";
                    }
                }

                detail_text.setText(text_info + askBean.getUserInfo().getCity() + " , " + askBean.getUserInfo().getAge());
                name_text.setText(askBean.getUserInfo().getNickName());
                GlideUtil.loadImg(getContext(), head_img, askBean.getUserInfo().getImgUrl());
                head_img.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(getContext(), PersonalDataActivity.class);
                        intent.putExtra("VISITOR_ID", askBean.getUserInfo().getUserId());
                        getContext().startActivity(intent);
                    }
                });
                // Split the same way as in the first tab: semicolon-separated, with trailing empty
                // parts dropped.
                List<String> content_list = Arrays.asList(askBean.getAnswer().split(";"));
                answer_list.setAdapter(new BaseAdapter() {
                    @Override
                    public int getCount() {
                        return content_list.size();
                    }

                    @Override
                    public Object getItem(int position) {
                        return null;
                    }

                    @Override
                    public long getItemId(int position) {
                        return 0;
                    }

                    @Override
                    public View getView(int position_key, View convertView, ViewGroup parent) {
                        View view = LayoutInflater.from(getContext()).inflate(R.layout.item_ask_choice, parent, false);
                        RadioButton radioButton = view.findViewById(R.id.ask_radio_button);
                        if (radioButton != null&&content_list.get(position_key)!=null) {
                            radioButton.setText(content_list.get(position_key));
                        }
                        return view;
                    }
                });
                // Made visible here. Rows of the first tab never touch this view.
                choosed_answer.setVisibility(View.VISIBLE);
                String result = askBean.getResult();
                // TextUtils.isEmpty is true for both null and "". Either case shows "Waiting for
                // answer"; otherwise a result of "Yes" shows "Answer: Yes".
                if (TextUtils.isEmpty(result)) {
                    choosed_answer.setText("Waiting for answer");
                } else {
                    choosed_answer.setText("Answer: " + result);
                }
                choosed_answer.setTextColor(getContext().getResources().getColor(R.color.age_sel));
                return view_main;
            }
        };

        ask_fragment_list_two.setAdapter(baseAdapter_two);

        init();
    }

    /**
     * Order matters here. The tab listener is set before the first check, and the callbacks are
     * assigned after it, so requests start only once a callback exists.
     */
    public void init() {
        ask_fragment_radio_group.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // The empty text belongs to the tab that set it; an empty tab sets it again when
                // its fetch below returns.
                no_content.setVisibility(View.GONE);
                // Shows one list and hides the other, notifying so the shown list reflects its
                // current data. A fetch runs only when that list is empty, so a tab that already
                // holds rows keeps them and its page number.
                if (checkedId == R.id.ask_fragment_radio_button1) {
                    Log.e("LJ", "Ask for me");
                    ask_fragment_list_one.setVisibility(View.VISIBLE);
                    baseAdapter_one.notifyDataSetChanged();
                    ask_fragment_list_two.setVisibility(View.GONE);
                    if (abs_answer_for_me.size() == 0) {
                        getDataOne();
                    }
                } else {
                    Log.e("LJ", "My ask");
                    ask_fragment_list_two.setVisibility(View.VISIBLE);
                    baseAdapter_two.notifyDataSetChanged();
                    ask_fragment_list_one.setVisibility(View.GONE);
                    if (list_my_ask.size() == 0) {
                        getDataTwo();
                    }
                }
            }
        });

        // If this check changes the selection, the listener calls getDataOne, which does nothing
        // yet because back_one is still null. The explicit getDataOne call below makes the first
        // request.
        ask_fragment_radio_group.check(R.id.ask_fragment_radio_button1);

        ask_fragment_list_one.setInterface(new LoadListView.ILoadListener() {
            @Override
            public void onLoad() {
                // Example: after page 1 loaded, the first scroll to the end asks for page 2. If
                // that fails, error brings pageNum back to 1, so the next scroll asks for page 2
                // again.
                pageNum++;
                HttpUtils.getQuestionsToMe(pageNum, back_one);
            }
        });
        ask_fragment_list_two.setInterface(new LoadListView.ILoadListener() {
            @Override
            public void onLoad() {
                pageNum2++;
                HttpUtils.getMyQuestion(pageNum2, back_two);
            }
        });
        back_one = new RequestBack() {
            @Override
            public void success(BaseJson json) {
                Log.e("LJ", "abs_answer_for_me:数据成功返回！");
                // When parsing yields null, neither Runnable below is posted.
                List<AskBean> beans = GsonUtil.parseList(json.getData(), AskBean.class);
                if (beans != null) {
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            // Added in the same step as the notify, so the list never sees a
                            // changed count without one.
                            abs_answer_for_me.addAll(beans);
                            Log.e("LJ", "abs_answer_for_me:" + abs_answer_for_me.size());
                            Fragment_loading_RL.setVisibility(View.GONE);
                            no_content.setVisibility(View.GONE);
                            baseAdapter_one.notifyDataSetChanged();
                            // Checks the whole list, not just this page, so the empty text appears
                            // only when nothing has loaded at all, for example when page 1 returns
                            // zero records.
                            if (abs_answer_for_me.size() == 0) {
                                des_text.setText(contents[0]);
                                no_content.setVisibility(View.VISIBLE);
                            }
                        }
                    });
                    // Ends the list's loading state two seconds later. An empty page also shows
                    // "No more data".
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            ask_fragment_list_one.loadComplete();
                            if (beans.size() == 0) {
                                Toast.makeText(mActivity, "No more data", Toast.LENGTH_SHORT).show();
                            }
                        }
                    }, 2000);

                }
            }

            @Override
            public void error(String errormsg) {
                Log.e("LJ", "abs_answer_for_me:数据返回失败！");
                // A failed load-more gives its page back, so the next one asks for it again.
                if (pageNum > 1) {
                    pageNum--;
                }
                // Hides the loading layer, shows the first tab's empty text and shows the error
                // message as a toast.
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        Fragment_loading_RL.setVisibility(View.GONE);
                        des_text.setText(contents[0]);
                        no_content.setVisibility(View.VISIBLE);
                        Toast.makeText(mActivity, errormsg, Toast.LENGTH_SHORT).show();
                    }
                });
                // The loading footer is released after the same two-second delay as on success.
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        ask_fragment_list_one.loadComplete();
                    }
                }, 2000);
            }
        };
        // The first real request for the "asked of me" tab, made now that back_one exists.
        getDataOne();

        // Mirrors back_one for the second tab, using list_my_ask, baseAdapter_two, pageNum2 and
        // empty text entry 1.
        back_two = new RequestBack() {
            @Override
            public void success(BaseJson json) {
                Log.e("LJ", "list_my_ask:数据成功返回！");
                List<AskBean> beans = GsonUtil.parseList(json.getData(), AskBean.class);
                if (beans != null) {
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            list_my_ask.addAll(beans);
                            Log.e("LJ", "list_my_ask:" + list_my_ask.size());
                            Fragment_loading_RL.setVisibility(View.GONE);
                            no_content.setVisibility(View.GONE);
                            baseAdapter_two.notifyDataSetChanged();
                            if (list_my_ask.size() == 0) {
                                des_text.setText(contents[1]);
                                no_content.setVisibility(View.VISIBLE);
                            }
                        }
                    });
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            ask_fragment_list_two.loadComplete();
                            // An empty page of the user's own questions shows "No more data" once
                            // the footer is released.
                            if (beans.size() == 0) {
                                Toast.makeText(mActivity, "No more data", Toast.LENGTH_SHORT).show();
                            }
                        }
                    }, 2000);
                }
            }

            @Override
            public void error(String errormsg) {
                Log.e("LJ", "list_my_ask:数据返回失败！");
                // A failed load-more gives back its page here too, so the next scroll asks for
                // that page again.
                if (pageNum2 > 1) {
                    pageNum2--;
                }
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        // Shows the second tab's empty text and shows the error message as a
                        // toast.
                        Fragment_loading_RL.setVisibility(View.GONE);
                        des_text.setText(contents[1]);
                        no_content.setVisibility(View.VISIBLE);
                        Toast.makeText(mActivity, errormsg, Toast.LENGTH_SHORT).show();
                    }
                });
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        ask_fragment_list_two.loadComplete();
                    }
                }, 2000);
            }
        };
    }

    /**
     * Requests the current pageNum without changing it, so both the first load and a refetch on an
     * empty tab ask for that page. The loading layer is shown through handler, so this method can
     * be called from any thread.
     */
    public void getDataOne() {
        if (back_one != null) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    Fragment_loading_RL.setVisibility(View.VISIBLE);
                }
            });
            HttpUtils.getQuestionsToMe(pageNum, back_one);
        }
    }

    /**
     * Same as getDataOne for the second tab: it requests pageNum2 with back_two, and does nothing
     * while back_two is null.
     */
    public void getDataTwo() {
        if (back_two != null) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    Fragment_loading_RL.setVisibility(View.VISIBLE);
                }
            });
            HttpUtils.getMyQuestion(pageNum2, back_two);
        }
    }
}
