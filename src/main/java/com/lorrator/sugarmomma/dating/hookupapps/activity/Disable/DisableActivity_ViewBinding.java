package com.lorrator.sugarmomma.dating.hookupapps.activity.Disable;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorrator.sugarmomma.dating.hookupapps.R;
import com.lorrator.sugarmomma.dating.hookupapps.base.BaseTitleActivity_ViewBinding;
import com.makeramen.roundedimageview.RoundedImageView;

public class DisableActivity_ViewBinding extends BaseTitleActivity_ViewBinding {
  private DisableActivity target;

  private View disableDisableCbClickView;

  private View disableRDisClickView;

  private View disableDeleteCbClickView;

  private View disableDeleteClickView;

  private View disableNewShowClickView;

  private View disableConfirmClickView;

  private View disableCancelClickView;

  @UiThread
  public DisableActivity_ViewBinding(DisableActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DisableActivity_ViewBinding(final DisableActivity target, View source) {
    super(target, source);

    this.target = target;

    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
    target.disableDisableT = Utils.findRequiredViewAsType(source, R.id.disable_disable_t, "field 'disableDisableT'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.disable_disable_cb, "field 'disableDisableCb' and method 'onViewClicked'");
    target.disableDisableCb = Utils.castView(view, R.id.disable_disable_cb, "field 'disableDisableCb'", CheckBox.class);
    disableDisableCbClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.disable_r_dis, "field 'disableRDis' and method 'onViewClicked'");
    target.disableRDis = Utils.castView(view, R.id.disable_r_dis, "field 'disableRDis'", RelativeLayout.class);
    disableRDisClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.disableDeleteT = Utils.findRequiredViewAsType(source, R.id.disable_delete_t, "field 'disableDeleteT'", TextView.class);
    view = Utils.findRequiredView(source, R.id.disable_delete_cb, "field 'disableDeleteCb' and method 'onViewClicked'");
    target.disableDeleteCb = Utils.castView(view, R.id.disable_delete_cb, "field 'disableDeleteCb'", CheckBox.class);
    disableDeleteCbClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.disable_delete, "field 'disableDelete' and method 'onViewClicked'");
    target.disableDelete = Utils.castView(view, R.id.disable_delete, "field 'disableDelete'", RelativeLayout.class);
    disableDeleteClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.disablePs = Utils.findRequiredViewAsType(source, R.id.disable_ps, "field 'disablePs'", EditText.class);
    view = Utils.findRequiredView(source, R.id.disable_new_show, "field 'disableNewShow' and method 'onViewClicked'");
    target.disableNewShow = Utils.castView(view, R.id.disable_new_show, "field 'disableNewShow'", RoundedImageView.class);
    disableNewShowClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.disable_Confirm, "field 'disableConfirm' and method 'onViewClicked'");
    target.disableConfirm = Utils.castView(view, R.id.disable_Confirm, "field 'disableConfirm'", TextView.class);
    disableConfirmClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.disable_cancel, "field 'disableCancel' and method 'onViewClicked'");
    target.disableCancel = Utils.castView(view, R.id.disable_cancel, "field 'disableCancel'", TextView.class);
    disableCancelClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.disableContent = Utils.findRequiredViewAsType(source, R.id.disable_content, "field 'disableContent'", TextView.class);
  }

  @Override
  public void unbind() {
    DisableActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvRight = null;
    target.disableDisableT = null;
    target.disableDisableCb = null;
    target.disableRDis = null;
    target.disableDeleteT = null;
    target.disableDeleteCb = null;
    target.disableDelete = null;
    target.disablePs = null;
    target.disableNewShow = null;
    target.disableConfirm = null;
    target.disableCancel = null;
    target.disableContent = null;

    disableDisableCbClickView.setOnClickListener(null);
    disableDisableCbClickView = null;
    disableRDisClickView.setOnClickListener(null);
    disableRDisClickView = null;
    disableDeleteCbClickView.setOnClickListener(null);
    disableDeleteCbClickView = null;
    disableDeleteClickView.setOnClickListener(null);
    disableDeleteClickView = null;
    disableNewShowClickView.setOnClickListener(null);
    disableNewShowClickView = null;
    disableConfirmClickView.setOnClickListener(null);
    disableConfirmClickView = null;
    disableCancelClickView.setOnClickListener(null);
    disableCancelClickView = null;

    super.unbind();
  }
}
