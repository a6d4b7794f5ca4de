/*
 * Shows the paged list of visitors on top of BaseListActivity. initView titles the toolbar and
 * attaches a vertical RecyclerView with an empty VisitorAdapter, initData shows the loading dialog
 * and requests the first page, and fetchData asks for page pageNum and merges that page into the
 * adapter. Tapping a visitor opens PersonalDataActivity with that visitor's user id.
 */
package com.lorrator.sugarmomma.dating.hookupapps.activity;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.lorrator.sugarmomma.dating.hookupapps.R;
import com.lorrator.sugarmomma.dating.hookupapps.adapter.VisitorAdapter;
import com.lorrator.sugarmomma.dating.hookupapps.base.BaseListActivity;
import com.lorrator.sugarmomma.dating.hookupapps.bean.VisitorBean;
import com.lorrator.sugarmomma.dating.hookupapps.retrifit.BaseJson;
import com.lorrator.sugarmomma.dating.hookupapps.retrifit.HttpUtils;
import com.lorrator.sugarmomma.dating.hookupapps.utils.DialogUtils;
import com.lorrator.sugarmomma.dating.hookupapps.utils.GsonUtil;

import java.util.ArrayList;
import java.util.List;

public class VisitorListActivity extends BaseListActivity {

    private VisitorAdapter mAdapter;

    @Override
    public void initView() {
        super.initView();
        // The base title is blanked and the screen's caption is shown in the toolbar_text view
        // instead.
        mTvTitle.setText("");
        TextView toolbar_text = findViewById(R.id.toolbar_text);
        toolbar_text.setText("Visitor me");

        mRv.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        // The adapter starts with an empty list that fetchData fills in place through its visitors
        // field.
        mAdapter = new VisitorAdapter(this, new ArrayList<>(), false);
        mAdapter.setClickListener(new VisitorAdapter.ClickListener() {
            @Override
            public void onClick(VisitorBean visitor) {
                Intent intent = new Intent(VisitorListActivity.this, PersonalDataActivity.class);
                // The id is passed under "VISITOR_ID", the key PersonalDataActivity is also opened
                // with from the post screen.
                intent.putExtra("VISITOR_ID", visitor.getUserId());
                startActivity(intent);
            }
        });
        mRv.setAdapter(mAdapter);
    }

    @Override
    public void initData() {
        DialogUtils.showLoadingDialog(this);
        fetchData();
    }

    @Override
    protected void fetchData() {
        HttpUtils.getVisitorList(this, pageNum, getRequestCallBack(new RequestCallBack() {
            @Override
            public void onSuccess(BaseJson baseJson) {
                // The loading dialog is dismissed here on the success path, before the page is
                // parsed.
                DialogUtils.dismissLoadingDialog();
                List<VisitorBean> visitorBeanList = GsonUtil.parseList(baseJson.getData(), VisitorBean.class);
                if (visitorBeanList != null && visitorBeanList.size() > 0) {
                    // Page 1 replaces the list while later pages append, so two pages of 10
                    // visitors show 20 rows, and a refresh of page 1 goes back to 10.
                    if (pageNum == 1) {
                        mAdapter.visitors.clear();
                        setHasData(true);
                    }
                    mAdapter.visitors.addAll(visitorBeanList);
                    mAdapter.notifyDataSetChanged();
                } else {
                    // An empty first page marks the screen as having no data; an empty later page
                    // leaves the loaded rows unchanged.
                    if (pageNum == 1) setHasData(false);
                }
            }
        }));
    }

    @Override
    public int initLayout() {
        return R.layout.activity_common_recyclerview;
    }
}
