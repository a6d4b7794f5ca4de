/*
 * Adapts Product.Classify groups to GroupAdapter by giving each group's title and its country
 * names in their stored order.
 */
package com.lorrator.sugarmomma.dating.hookupapps.adapter.Login;

import android.app.Activity;

import com.lorrator.sugarmomma.dating.hookupapps.bean.login.location.Product;

import java.util.ArrayList;
import java.util.List;

/** Country list of the location picker, grouped by letter. */
public class ProductAdapter extends GroupAdapter<Product.Classify> {

    public ProductAdapter(Activity activity, List<Product.Classify> list) {
        super(activity, list);
    }

    @Override
    String title(Product.Classify group) {
        return group.title;
    }

    @Override
    List<String> names(Product.Classify group) {
        // Null is passed on as is; GroupAdapter counts it as zero entries and hides the group's
        // title.
        if (group.des == null) {
            return null;
        }
        List<String> names = new ArrayList<>();
        for (Product.Classify.Des des : group.des) {
            names.add(des.getCountry());
        }
        return names;
    }
}
