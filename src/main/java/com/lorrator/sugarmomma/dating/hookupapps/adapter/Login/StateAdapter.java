/*
 * Adapts StateBean.Classify groups to GroupAdapter by giving each group's title and its state
 * names in their stored order.
 */
package com.lorrator.sugarmomma.dating.hookupapps.adapter.Login;

import android.app.Activity;

import com.lorrator.sugarmomma.dating.hookupapps.bean.login.location.StateBean;

import java.util.ArrayList;
import java.util.List;

/** State list of the location picker, grouped by letter. */
public class StateAdapter extends GroupAdapter<StateBean.Classify> {

    public StateAdapter(Activity activity, List<StateBean.Classify> list) {
        super(activity, list);
    }

    @Override
    String title(StateBean.Classify group) {
        return group.title;
    }

    @Override
    List<String> names(StateBean.Classify group) {
        // Null is passed on as is; GroupAdapter counts it as zero entries and hides the group's
        // title.
        if (group.des == null) {
            return null;
        }
        List<String> names = new ArrayList<>();
        for (StateBean.Classify.Des des : group.des) {
            names.add(des.getState());
        }
        return names;
    }
}
