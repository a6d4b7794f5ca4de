/*
 * Runs a paged posts feed. initData and pull-down fetch page 1, and load-more fetches the next
 * page. Each reply's data is parsed into posts that either replace or extend mPosts, the list the
 * adapter was built on. pageNum is the state shared by the listeners and the request callbacks,
 * and the callbacks step it back when a later page is empty or fails. Returning from
 * PostLuxyActivity with RESULT_OK reloads from page 1.
 */
package com.lorrator.sugarmomma.dating.hookupapps.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.reflect.TypeToken;
import com.lorrator.sugarmomma.dating.hookupapps.R;
import com.lorrator.sugarmomma.dating.hookupapps.adapter.LuxyShowAdapter;
import com.lorrator.sugarmomma.dating.hookupapps.base.BaseTitleActivity;
import com.lorrator.sugarmomma.dating.hookupapps.bean.DynamicBean;
import com.lorrator.sugarmomma.dating.hookupapps.retrifit.BaseJson;
import com.lorrator.sugarmomma.dating.hookupapps.retrifit.HttpUtils;
import com.lorrator.sugarmomma.dating.hookupapps.retrifit.RequestBack;
import com.lorrator.sugarmomma.dating.hookupapps.utils.SPUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

/**
 * The posts feed ("luxy show"): my posts from HttpUtils.getDynamicList under a header whose
 * button opens PostLuxyActivity. Tapping a post opens it in VideoActivity.
 */
public class LuxyShowActivity extends BaseTitleActivity {

    /**
     * Ties the onActivityResult check to the launch made by the header button.
     */
    private static final int REQUEST_POST = 1;

    private SmartRefreshLayout mRefreshLayout;
    private LuxyShowAdapter mAdapter;
    /**
     * The adapter holds this same list, so it is only edited in place (clear, addAll) and never
     * reassigned; the adapter shows changes only after notifyDataSetChanged.
     */
    private final ArrayList<DynamicBean.ResListBean> mPosts = new ArrayList<>();
    /**
     * Page asked for by the next fetchData; only load-more raises it above 1.
     */
    private int pageNum = 1;

    @Override
    public int intiLayout() {
        return R.layout.activity_luxy_show;
    }

    @Override
    public void initView() {
        super.initView();
        mRightBtn.setVisibility(View.GONE);
        mTitleText.setText(R.string.screens_luxy_title);

        RecyclerView rv = findViewById(R.id.rv_luxy);
        rv.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        mAdapter = new LuxyShowAdapter(this, mPosts) {
            @Override
            public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
                super.onBindViewHolder(holder, position);
                // Row 0 is treated as the header, so post rows are shifted by one: row 3 opens
                // mPosts.get(2).
                if (position > 0) {
                    final DynamicBean.ResListBean post = mPosts.get(position - 1);
                    // The post is captured at bind time, and a rebind sets a new listener, so a
                    // recycled row opens its current post.
                    holder.itemView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            openPost(post);
                        }
                    });
                }
            }
        };
        mAdapter.setmListerer(new LuxyShowAdapter.TopClickListener() {
            @Override
            public void onPostClick() {
                startActivityForResult(new Intent(LuxyShowActivity.this, PostLuxyActivity.class), REQUEST_POST);
            }
        });
        rv.setAdapter(mAdapter);

        mRefreshLayout = findViewById(R.id.refresh_layout);
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Page 1 makes the success callback clear the list before adding, so pull-down
                // replaces the feed.
                pageNum = 1;
                fetchData();
            }
        });
        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Load-more advances the page before the reply arrives; the callbacks undo the
                // step on an empty page or an error.
                pageNum = pageNum + 1;
                fetchData();
            }
        });
    }

    @Override
    public void initData() {
        pageNum = 1;
        fetchData();
    }

    private void fetchData() {
        // Both callbacks read pageNum when they run, not when the request was sent.
        HttpUtils.getDynamicList(this, pageNum, new RequestBack() {
            @Override
            public void success(BaseJson json) {
                // Both spinners stop before any check, so a server error or an empty page still
                // ends the animation.
                finishRefresh();
                // A non-zero code shows the message and leaves the list unchanged; pageNum keeps
                // its value on this path.
                if (json.getCode() != 0) {
                    toast(json.getMsg());
                    return;
                }
                List<DynamicBean.ResListBean> page = parsePosts(json.getData());
                // Example: page 1 with 10 posts replaces the list with those 10; page 3 coming
                // back empty sets pageNum to 2 and adds nothing.
                if (pageNum == 1) {
                    mPosts.clear();
                } else if (page.isEmpty()) {
                    // Nothing more: ask for the same page again next time.
                    pageNum = pageNum - 1;
                }
                mPosts.addAll(page);
                mAdapter.notifyDataSetChanged();
            }

            @Override
            public void error(String msg) {
                finishRefresh();
                // Only a load-more is undone: a failed page 4 leaves pageNum at 3, while a failed
                // page 1 stays at 1.
                if (pageNum > 1) {
                    pageNum = pageNum - 1;
                }
                if (!TextUtils.isEmpty(msg)) {
                    toast(msg);
                }
            }
        });
    }

    /**
     * data is {"resList":[{text, images}, ...]}; anything else is an empty page.
     */
    private List<DynamicBean.ResListBean> parsePosts(Object data) {
        // data arrives already deserialized, so it is turned back into a JSON tree and resList is
        // re-read with a typed TypeToken. Null data, a non-object or a missing resList all end as
        // an empty list.
        List<DynamicBean.ResListBean> list = null;
        if (data != null) {
            Gson gson = new Gson();
            JsonElement tree = gson.toJsonTree(data);
            if (tree.isJsonObject() && tree.getAsJsonObject().has("resList")) {
                list = gson.fromJson(tree.getAsJsonObject().get("resList"),
                        new TypeToken<List<DynamicBean.ResListBean>>() {
                        }.getType());
            }
        }
        return list == null ? new ArrayList<DynamicBean.ResListBean>() : list;
    }

    /**
     * VideoActivity shows one image (the first of the ";"-separated list) and the text. The feed
     * holds my own posts, so the author is me.
     */
    private void openPost(DynamicBean.ResListBean post) {
        Intent intent = new Intent(this, VideoActivity.class);
        String images = post.getImages();
        // The text before the first ";" is sent: "a.jpg;b.jpg" sends "a.jpg". A null or empty
        // images value sends "".
        intent.putExtra("images", TextUtils.isEmpty(images) ? "" : images.split(";")[0]);
        intent.putExtra("text", post.getText());
        intent.putExtra("user_id", SPUtils.getInt("userid"));
        startActivity(intent);
    }

    private void finishRefresh() {
        // Both are called because fetchData serves pull-down and load-more alike and does not
        // record which one started it.
        mRefreshLayout.finishRefresh();
        mRefreshLayout.finishLoadMore();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A new post was published: reload from the first page.
        if (requestCode == REQUEST_POST && resultCode == RESULT_OK) {
            initData();
        }
    }
}
