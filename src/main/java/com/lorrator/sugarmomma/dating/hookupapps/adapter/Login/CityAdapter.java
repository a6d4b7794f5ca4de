/*
 * Adapts CityBean1.Classify groups to GroupAdapter by giving each group's title and its city names
 * in their stored order.
 */
package com.lorrator.sugarmomma.dating.hookupapps.adapter.Login;

import android.app.Activity;

import com.lorrator.sugarmomma.dating.hookupapps.bean.login.location.CityBean1;

import java.util.ArrayList;
import java.util.List;

/** City list of the location picker, grouped by letter. */
public class CityAdapter extends GroupAdapter<CityBean1.Classify> {

    public CityAdapter(Activity activity, List<CityBean1.Classify> list) {
        super(activity, list);
    }

    @Override
    String title(CityBean1.Classify group) {
        return group.title;
    }

    @Override
    List<String> names(CityBean1.Classify group) {
        // Null is passed on as is; GroupAdapter counts it as zero entries and hides the group's
        // title.
        if (group.des == null) {
            return null;
        }
        List<String> names = new ArrayList<>();
        for (CityBean1.Classify.Des des : group.des) {
            names.add(des.getCity());
        }
        return names;
    }
}
