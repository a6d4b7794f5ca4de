package com.lorrator.sugarmomma.dating.hookupapps.base;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the live activities (BaseActivity, BaseNoTouchActivity and NewBaseActivity add themselves in
 * onCreate and remove themselves in onDestroy) so that a group of screens can be closed at once.
 * Signing out of IM is not done here: OutSign1 is also called right after a successful login.
 */
public class CommonAction {

    private static final CommonAction instance = new CommonAction();

    private final List<Activity> activities = new ArrayList<>();

    private CommonAction() {
    }

    public static CommonAction getInstance() {
        return instance;
    }

    public void addActivity(Activity activity) {
        if (activity != null && !activities.contains(activity)) {
            activities.add(activity);
        }
    }

    public void removeActivity(Activity activity) {
        activities.remove(activity);
    }

    /**
     * The live list, oldest first. Finishing an entry does not remove it at once; it leaves in its
     * onDestroy.
     */
    public List<Activity> getlist() {
        return activities;
    }

    /**
     * Finishes every tracked activity except the given one, which the caller finishes itself right
     * after starting the next screen.
     */
    public void OutSign1(Activity activity) {
        for (Activity a : new ArrayList<>(activities)) {
            if (a != activity && !a.isFinishing()) {
                a.finish();
            }
        }
    }

    /**
     * Finishes every tracked activity (crash path).
     */
    public void OutSign() {
        for (Activity a : new ArrayList<>(activities)) {
            if (!a.isFinishing()) {
                a.finish();
            }
        }
    }
}
