/*
 * Shows who liked the current user, using the list, refresh layout and paging from
 * BaseListActivity. fetchData takes one of two paths depending on Constant.memberLevel. Level 0
 * gets only a count and an upgrade button that opens PaymentActivity. Other levels get a paged
 * list, ten per page, where tapping a row opens PersonalDataActivity. Coming back from payment
 * with result 17 reloads the screen through initData.
 */
package com.lorrator.sugarmomma.dating.hookupapps.activity;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;

import com.lorrator.sugarmomma.dating.hookupapps.R;
import com.lorrator.sugarmomma.dating.hookupapps.adapter.VisitorAdapter;
import com.lorrator.sugarmomma.dating.hookupapps.base.BaseListActivity;
import com.lorrator.sugarmomma.dating.hookupapps.bean.VisitorBean;
import com.lorrator.sugarmomma.dating.hookupapps.retrifit.BaseJson;
import com.lorrator.sugarmomma.dating.hookupapps.retrifit.HttpUtils;
import com.lorrator.sugarmomma.dating.hookupapps.utils.DialogUtils;
import com.lorrator.sugarmomma.dating.hookupapps.utils.GsonUtil;
import com.tencent.qcloud.tim.uikit.Constant;

import java.util.ArrayList;
import java.util.List;

public class LikeMeActivity extends BaseListActivity {
    @BindView(R.id.has_data_content)
    LinearLayout mDataContent;
    @BindView(R.id.btn_update)
    Button mBtnUpdate;
    @BindView(R.id.count_text)
    TextView mCountText;
    private VisitorAdapter mAdapter;

    @Override
    public void initView() {
        super.initView();
        // The title text is set to empty.
        mTvTitle.setText("");
        mRv.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        // The adapter starts with an empty list; fetchData fills adapter.visitors in place.
        mAdapter = new VisitorAdapter(this, new ArrayList<>(), true);
        mAdapter.setClickListener(new VisitorAdapter.ClickListener() {
            @Override
            public void onClick(VisitorBean bean) {
                Intent intent = new Intent(LikeMeActivity.this, PersonalDataActivity.class);
                // PersonalDataActivity receives the tapped user's id under the "VISITOR_ID" key.
                intent.putExtra("VISITOR_ID", bean.getUserId());
                startActivity(intent);
            }
        });
        mBtnUpdate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Request code 17 is what onActivityResult checks for when payment returns.
                startActivityForResult(new Intent(LikeMeActivity.this, PaymentActivity.class), 17);
            }
        });
        mRv.setAdapter(mAdapter);
    }

    @Override
    public void initData() {
        DialogUtils.showLoadingDialog(this);
        // Hides any empty state left from an earlier load, so it does not stay visible when the
        // reload finds data.
        mNoContent.setVisibility(View.GONE);
        fetchData();
    }

    @Override
    protected void fetchData() {
        // Members of level 0 only see how many people liked them, others get the list
        if (Constant.memberLevel == 0) {
            HttpUtils.getLikeMeCount(this, getRequestCallBack(new RequestCallBack() {
                @Override
                public void onSuccess(BaseJson response) {
                    // The count goes through its string form and then Float, so a value such as
                    // "3.0" becomes 3.
                    int count = Float.valueOf(response.getData().toString()).intValue();
                    if (count == 0) {
                        mNoContent.setVisibility(View.VISIBLE);
                    } else {
                        mCountText.setText(count + " people used to like you");
                        mDataContent.setVisibility(View.VISIBLE);
                    }
                }
            }));
        } else {
            // pageNum comes from the base class and the page size is fixed at 10.
            HttpUtils.getLikeMeList(this, pageNum, 10, getRequestCallBack(new RequestCallBack() {
                @Override
                public void onSuccess(BaseJson response) {
                    List<VisitorBean> visitors = GsonUtil.parseList(response.getData(), VisitorBean.class);
                    // An empty or unparsable page shows the empty state only on page 1; an empty
                    // later page leaves the rows already shown.
                    if (visitors == null || visitors.size() <= 0) {
                        if (pageNum == 1) {
                            mNoContent.setVisibility(View.VISIBLE);
                        }
                    } else {
                        // Page 1 replaces the list and later pages append to it: if page 1 returns
                        // 10 rows and page 2 returns 4, the list holds 14.
                        if (pageNum == 1) {
                            mAdapter.visitors.clear();
                        }
                        mAdapter.visitors.addAll(visitors);
                        mAdapter.notifyDataSetChanged();
                        mRefreshLayout.setVisibility(View.VISIBLE);
                    }
                }
            }));
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only reloads when both the request code and the result code are 17; any other result
        // leaves the screen as it is.
        if (requestCode == 17 && resultCode == 17) {
            initData();
        }
    }

    @Override
    public int initLayout() {
        return R.layout.activity_common_recyclerview;
    }
}
