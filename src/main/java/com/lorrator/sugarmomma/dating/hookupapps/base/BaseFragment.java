/*
 * Base fragment that builds its view once through the subclass's initView and keeps it in mView,
 * binding ButterKnife each time onCreateView runs and unbinding in onDestroyView. Once the host
 * activity is created, preInitData then initData run, both empty by default.
 */
package com.lorrator.sugarmomma.dating.hookupapps.base;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.trello.rxlifecycle3.components.support.RxFragment;

public abstract class BaseFragment extends RxFragment {
    public Activity mActivity;
    public View mView;
    private Unbinder bind;
    public LayoutInflater inflater;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mActivity = getActivity();
    }


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        this.inflater = inflater;
        // The inflater field is set first so initView can use it; on later view recreations the
        // cached view is returned instead of a new one.
        if (mView == null) {
            mView = initView();
        }
        bind = ButterKnife.bind(this, mView);
        return mView;

    }


    public abstract View initView();

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        preInitData();
        initData();
    }

    public void preInitData() {
    }

    public void initData() {
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with the bind done in every onCreateView, so each view creation is unbound once.
        bind.unbind();
    }
}
