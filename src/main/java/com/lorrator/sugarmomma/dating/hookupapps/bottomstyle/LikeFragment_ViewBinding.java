/*
 * Connects a LikeFragment's view fields to the views of its inflated layout, and later releases
 * them. The constructor looks up eight ids under the given root and assigns each view to a
 * fragment field. unbind sets those same fields back to null. Each binding may be unbound only
 * once, after it has been constructed.
 */
package com.lorrator.sugarmomma.dating.hookupapps.bottomstyle;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorrator.sugarmomma.dating.hookupapps.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class LikeFragment_ViewBinding implements Unbinder {
    /**
     * Held until unbind; a null value here marks the binding as already cleared.
     */
    private LikeFragment target;

    @UiThread
    public LikeFragment_ViewBinding(LikeFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType throws, with a message naming the field, if the id is missing
        // under source or the view is of another type, so the layout must contain all eight ids.
        target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
        target.mNoContent = Utils.findRequiredViewAsType(source, R.id.no_content, "field 'mNoContent'", LinearLayout.class);
        target.mTvContent = Utils.findRequiredViewAsType(source, com.lorrator.sugarmomma.dating.hookupapps.R.id.tv_content, "field 'mTvContent'", TextView.class);
        target.mRv = Utils.findRequiredViewAsType(source, com.lorrator.sugarmomma.dating.hookupapps.R.id.rv, "field 'mRv'", RecyclerView.class);
        target.mDataContent = Utils.findRequiredViewAsType(source, com.lorrator.sugarmomma.dating.hookupapps.R.id.has_data_content, "field 'mDataContent'", LinearLayout.class);
        target.mBtnSearch = Utils.findRequiredViewAsType(source, com.lorrator.sugarmomma.dating.hookupapps.R.id.search_button, "field 'mBtnSearch'", Button.class);
        target.mBtnUpdate = Utils.findRequiredViewAsType(source, com.lorrator.sugarmomma.dating.hookupapps.R.id.btn_update, "field 'mBtnUpdate'", Button.class);
        target.mCountText = Utils.findRequiredViewAsType(source, com.lorrator.sugarmomma.dating.hookupapps.R.id.count_text, "field 'mCountText'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // Copying to a local and nulling the field before clearing makes a second call throw
        // rather than silently repeat the work.
        LikeFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRefreshLayout = null;
        target.mNoContent = null;
        target.mTvContent = null;
        target.mRv = null;
        target.mDataContent = null;
        target.mBtnSearch = null;
        target.mBtnUpdate = null;
        target.mCountText = null;
    }
}
