/*
 * Shows two tabs of question or answer lists, each with its own adapter and page counter; the
 * subclass's getType decides whether both tabs hold asks or answers. initData creates the adapters
 * through switchUI, then wires pull-to-refresh and load-more so they act only on the checked tab,
 * and loads both lists. Every successful response goes through refreshList, which replaces or
 * appends rows, updates the empty-state text and stops the refresh spinner. Views come from
 * ButterKnife bindings and are nulled on unbind, so late callbacks must check them before use.
 */
package com.lorrator.sugarmomma.dating.hookupapps.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.lorrator.sugarmomma.dating.hookupapps.R;
import com.lorrator.sugarmomma.dating.hookupapps.adapter.AskRecyclerViewAdapter;
import com.lorrator.sugarmomma.dating.hookupapps.base.BaseFragment;
import com.lorrator.sugarmomma.dating.hookupapps.bean.AskBean;
import com.lorrator.sugarmomma.dating.hookupapps.bottomstyle.MainTabActivity;
import com.lorrator.sugarmomma.dating.hookupapps.retrifit.BaseJson;
import com.lorrator.sugarmomma.dating.hookupapps.retrifit.HttpUtils;
import com.lorrator.sugarmomma.dating.hookupapps.retrifit.RequestBack;
import com.lorrator.sugarmomma.dating.hookupapps.utils.GsonUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.List;

public abstract class BaseQAFragment extends BaseFragment {

    @BindView(R.id.radio_group)
    RadioGroup mRadioGroup;
    @BindView(R.id.radio_button1)
    RadioButton mRadioButton1;
    @BindView(R.id.radio_button2)
    RadioButton mRadioButton2;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.no_content)
    LinearLayout mNoContent;
    @BindView(R.id.des_text)
    TextView mDesText;
    @BindView(R.id.search_button)
    Button mSearchButton;

    /**
     * mAdapter backs the first radio button's tab and mAdapter2 the second; both are created in
     * switchUI and keep their rows while the other tab is shown.
     */
    private AskRecyclerViewAdapter mAdapter;
    private AskRecyclerViewAdapter mAdapter2;
    /**
     * One-based page for each tab: reset to 1 on refresh, raised on load-more, and lowered again
     * when that load fails.
     */
    private int pageNum = 1;
    private int pageNum2 = 1;

    @Override
    public View initView() {
        return inflater.inflate(R.layout.fragment_ask, null);
    }

    @Override
    public void initData() {
        // FLAG_ACTIVITY_CLEAR_TOP makes Android finish the activities above an existing
        // MainTabActivity in the task and return to it.
        mSearchButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent i = new Intent(v.getContext(),MainTabActivity.class);
                i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                v.getContext().startActivity(i);

            }
        });
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mActivity, RecyclerView.VERTICAL, false));
        // Must run before setAdapter, since switchUI is where mAdapter and mAdapter2 are created;
        // otherwise the list would get a null adapter.
        switchUI();
        mRecyclerView.setAdapter(mAdapter);
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // A refresh restarts only the checked tab at page 1; the other tab keeps its rows
                // and page.
                if (mRadioGroup.getCheckedRadioButtonId() == R.id.radio_button1) {
                    pageNum = 1;
                    fetchList1();
                } else {
                    pageNum2 = 1;
                    fetchList2();
                }
            }
        });
        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                if (mRadioGroup.getCheckedRadioButtonId() == R.id.radio_button1) {
                    // The page is raised before the request, so the request asks for the next
                    // page; the error handler lowers it again.
                    pageNum++;
                    fetchList1();
                } else {
                    pageNum2++;
                    fetchList2();
                }
            }
        });
        // Checked before the listener is added, so this first selection does not fire
        // onCheckedChanged; mAdapter was already set above.
        mRadioGroup.check(R.id.radio_button1);
        initRadioGroup();
        // Loads both tabs up front, so switching tabs shows rows already fetched instead of
        // waiting for a request.
        fetchData();
    }

    private void initRadioGroup() {
        mRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Swapping adapters keeps each tab's rows, and the empty-state text is then
                // recomputed for the adapter now shown.
                if (checkedId == R.id.radio_button1) {
                    mRecyclerView.setAdapter(mAdapter);
                } else {
                    mRecyclerView.setAdapter(mAdapter2);
                }
                notifyRecyclerView();
            }
        });
    }

    private void notifyRecyclerView() {
        // The views are null after unbind, so a response that arrives late only updates the data.
        if (mRecyclerView == null) {
            return;
        }
        // The shown adapter's type indexes contents, so every adapter type constant must be a
        // valid index into that array.
        AskRecyclerViewAdapter adapter = (AskRecyclerViewAdapter) mRecyclerView.getAdapter();
        mDesText.setText(contents[adapter.type]);
        if (adapter.data.size() == 0) {
            mNoContent.setVisibility(View.VISIBLE);
        } else {
            mNoContent.setVisibility(View.GONE);
        }
    }

    private void switchUI() {
        // type 1 shows answers, anything else shows questions
        if (getType() != 1) {
            mRadioButton1.setText("Ask for me");
            mRadioButton2.setText("My ask");
            // In ask mode, the first tab lists questions to the user and the second the user's own
            // questions.
            mAdapter = new AskRecyclerViewAdapter(AskRecyclerViewAdapter.TYPE_ASK_FOR_ME, mActivity);
            mAdapter2 = new AskRecyclerViewAdapter(AskRecyclerViewAdapter.TYPE_MY_ASK, mActivity);
            // Choosing an answer on a question to the user posts it with the question id and the
            // asker's user id.
            if (mAdapter.type == AskRecyclerViewAdapter.TYPE_ASK_FOR_ME) {
                mAdapter.setListener(new AskRecyclerViewAdapter.AnswerListener() {
                    @Override
                    public void onChooseAnswer(final int position, final String answer) {
                        AskBean bean = mAdapter.data.get(position);
                        // position is the one captured when the answer was chosen; when the
                        // response arrives the row is found again by its bean, since rows may
                        // have moved or gone meanwhile.
                        HttpUtils.answer(answer, bean.getId(), bean.getUserInfo().getUserId(), new RequestBack() {

                            @Override
                            public void success(BaseJson baseJson) {
                                // Only code 0 removes the row; any other code leaves it in place
                                // and shows no message.
                                if (baseJson.getCode() == 0) {
                                    toast("success");
                                    int index = mAdapter.data.indexOf(bean);
                                    if (index >= 0) {
                                        mAdapter.data.remove(index);
                                        mAdapter.notifyItemRemoved(index);
                                        // Rebinds the rows after the removed one so they pick up
                                        // their shifted positions. For example, 5 rows with index
                                        // 1 removed gives size 4 and a range of 1 to 3.
                                        mAdapter.notifyItemRangeChanged(index, mAdapter.data.size() - index);
                                    }
                                }
                            }

                            @Override
                            public void error(String msg) {
                                toast(msg);
                            }
                        });

                    }
                });
            }
        } else {
            mRadioButton1.setText("Answer for me");
            mRadioButton2.setText("My answer");
            // In answer mode, no answer listener is set, so these rows cannot be answered from
            // here.
            mAdapter = new AskRecyclerViewAdapter(AskRecyclerViewAdapter.TYPE_ANSWER_FOR_ME, mActivity);
            mAdapter2 = new AskRecyclerViewAdapter(AskRecyclerViewAdapter.TYPE_MY_ANSWER, mActivity);
        }
    }

    private void fetchData() {
        fetchList1();
        fetchList2();
    }

    private void fetchList1() {
        RequestBack requestBack = new RequestBack() {
            @Override
            public void success(BaseJson baseJson) {

                // Tab index 0 tells refreshList to fill mAdapter using pageNum.
                List<AskBean> beans = GsonUtil.parseList(baseJson.getData(), AskBean.class);
                refreshList(beans, 0);
            }

            @Override
            public void error(String msg) {
                // A failed load-more gives its page back, so the next one asks for it again.
                if (pageNum > 1) {
                    pageNum--;
                }
                toast(msg);
                finishRefresh();
            }
        };
        // getType picks the endpoint: 1 fetches answers to the user, any other value fetches
        // questions to the user.
        if (getType() != 1) {
            HttpUtils.getQuestionsToMe(pageNum, requestBack);
        } else {
            HttpUtils.getAnswerToMe(pageNum, requestBack);
        }
    }

    private void fetchList2() {
        RequestBack requestBack = new RequestBack() {
            @Override
            public void success(BaseJson baseJson) {
                List<AskBean> beans = GsonUtil.parseList(baseJson.getData(), AskBean.class);
                refreshList(beans, 1);
            }

            @Override
            public void error(String msg) {
                // Same rollback as for the first tab: for example, a failed load of page 3 sets
                // pageNum2 back to 2.
                if (pageNum2 > 1) {
                    pageNum2--;
                }
                toast(msg);
                finishRefresh();
            }
        };
        // 1 fetches the user's answers to others, any other value fetches the user's own
        // questions.
        if (getType() != 1) {
            HttpUtils.getMyQuestion(pageNum2, requestBack);
        } else {
            HttpUtils.getAnswerToOther(pageNum2, requestBack);
        }
    }

    private void toast(String msg) {
        Toast.makeText(mActivity, msg, Toast.LENGTH_SHORT).show();
    }

    private void refreshList(List<AskBean> data, int type) {
        AskRecyclerViewAdapter adapter;
        // This local shadows the field, so it holds the page of whichever tab is being filled.
        int pageNum;
        if (type == 0) {
            adapter = mAdapter;
            pageNum = this.pageNum;
        } else {
            adapter = mAdapter2;
            pageNum = this.pageNum2;
        }
        // Page 1 replaces the list, later pages append; for example, a refresh that returns 4 rows
        // leaves exactly those 4.
        if (pageNum == 1) {
            adapter.data.clear();
        }
        // A null or empty page adds nothing but still ends the spinner and can show the empty
        // state.
        if (data != null && data.size() > 0) {
            adapter.data.addAll(data);
        }
        // The updated adapter may not be the one shown; notifyRecyclerView only looks at the shown
        // adapter.
        adapter.notifyDataSetChanged();
        notifyRecyclerView();
        finishRefresh();
    }

    /**
     * Both finish calls are made because the caller does not track whether a refresh or a
     * load-more started the request.
     */
    protected void finishRefresh() {
        if (mRefreshLayout != null) {
            mRefreshLayout.finishRefresh();
            mRefreshLayout.finishLoadMore();
        }
    }

    /**
     * Returning 1 gives answer mode; any other value gives ask mode.
     */
    protected abstract int getType();

    public static class AskFragment extends BaseQAFragment {

        @Override
        protected int getType() {
            // 0 selects ask mode, with question lists in both tabs.
            return 0;
        }
    }

    public static class AnswerFragment extends BaseQAFragment {
        @Override
        protected int getType() {
            // 1 selects answer mode, with answer lists in both tabs.
            return 1;
        }
    }

    /**
     * Indexed by AskRecyclerViewAdapter.type in notifyRecyclerView to pick the empty-state
     * message.
     */
    public static String[] contents = {
            "Looks like no one has asked for you yet.", "Looks like you have not ask anyone.", "Looks like no one has answer for you yet.",
            "Looks like you didn't answer any questions.", ""
    };
}
