package com.lorrator.sugarmomma.dating.hookupapps.adapter.Login;

import android.app.Activity;

import java.util.List;
import java.util.Map;

/**
 * Multi-choice list of genders in the gender popup. A row is checked while the shared map holds an
 * entry for its position; a tap only reports the position, the screen edits the map and calls
 * notifyDataSetChanged.
 */
public class GenderAdapter extends AgeAdapter {

    private final Map<Integer, String> mCheckMap;

    public GenderAdapter(Activity activity, List<String> list, Map<Integer, String> checkMap) {
        super(activity, list);
        this.mCheckMap = checkMap;
    }

    @Override
    boolean isChecked(int position) {
        return mCheckMap != null && mCheckMap.get(position) != null;
    }
}
