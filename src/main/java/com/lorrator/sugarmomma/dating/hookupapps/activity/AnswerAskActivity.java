/*
 * Runs a two-page screen: a ViewPager holding AskFragment at index 0 and AnswerFragment at index
 * 1, with two text tabs above it. initData fills the fragment list and installs an adapter that
 * reads it. Tapping a tab calls sugarSel, which restyles both tabs, shows and animates the chosen
 * tab's indicator view, and scrolls the pager to the matching page.
 */
package com.lorrator.sugarmomma.dating.hookupapps.activity;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.graphics.Color;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.lorrator.sugarmomma.dating.hookupapps.R;
import com.lorrator.sugarmomma.dating.hookupapps.base.BaseActivity;
import com.lorrator.sugarmomma.dating.hookupapps.fragment.AnswerFragment;
import com.lorrator.sugarmomma.dating.hookupapps.fragment.AskFragment;
import com.gyf.barlibrary.ImmersionBar;

import java.util.ArrayList;

public class AnswerAskActivity extends BaseActivity {

    @BindView(R.id.view_nosugar)
    View view_nosugar;
    @BindView(R.id.view_sugar)
    View view_sugar;
    @BindView(R.id.tv_nosugar)
    TextView tv_nosugar;
    @BindView(R.id.tv_sugar)
    TextView tv_sugar;
    @BindView(R.id.viewpager)
    ViewPager mViewPager;
    @BindView(R.id.back_btn)
    ImageView mBackBtn;
    /**
     * Page list whose index is the pager position and the tab number: 0 is the Ask page and 1 is
     * the Answer page; the adapter reads it on every call, so it must be filled before setAdapter.
     */
    ArrayList<Fragment> mFragments;

    @Override
    public int intiLayout() {
        return R.layout.activity_answer_ask;
    }

    @Override
    public void initView() {
        mBackBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public void initData() {
        // Lays the screen out full screen and uses the top_view view to hold the status bar area.
        ImmersionBar.with(this).statusBarView(R.id.top_view).fullScreen(true).init();
        mFragments = new ArrayList<>();
        mFragments.add(new AskFragment());
        mFragments.add(new AnswerFragment());
        // FragmentPagerAdapter calls getItem only for a page whose fragment is not yet in the
        // fragment manager, so each instance in mFragments is handed over at most once.
        mViewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return mFragments.get(position);
            }

            @Override
            public int getCount() {
                return mFragments.size();
            }
        });
        mViewPager.setCurrentItem(0);
    }

    @OnClick({R.id.view_nosugar,
            R.id.view_sugar,
            R.id.tv_nosugar,
            R.id.tv_sugar})
    public void onClick(View view){
        // Only the two text tabs act here; clicks on the two indicator views, also bound to this
        // method, fall into the default branch and do nothing.
        switch (view.getId()){
            case R.id.tv_nosugar:
                sugarSel(0);
                mViewPager.setCurrentItem(0);
                break;
            case R.id.tv_sugar:
                sugarSel(1);
                mViewPager.setCurrentItem(1);
                break;
            default:
                break;
        }
    }

    /**
     * The chosen tab becomes color_F50C95 at 18sp and the other becomes white at 16sp; only the
     * chosen indicator stays visible and scales in. Any position other than 0 or 1 changes
     * nothing.
     */
    private void sugarSel(int position) {
        switch (position){
            case 0:
                switchClick(0);
                tv_nosugar.setTextColor(getResources().getColor(R.color.color_F50C95));
                tv_nosugar.setTextSize(18);
                tv_sugar.setTextColor(Color.WHITE);
                tv_sugar.setTextSize(16);
                view_sugar.setVisibility(View.INVISIBLE);
                view_nosugar.setVisibility(View.VISIBLE);
                viewAnimation(view_nosugar);
                break;
            case 1:
                switchClick(1);
                tv_nosugar.setTextColor(Color.WHITE);
                tv_nosugar.setTextSize(16);
                tv_sugar.setTextColor(getResources().getColor(R.color.color_F50C95));
                tv_sugar.setTextSize(18);
                view_sugar.setVisibility(View.VISIBLE);
                view_nosugar.setVisibility(View.INVISIBLE);
                viewAnimation(view_sugar);
                break;
        }
    }

    /**
     * Passing true makes the pager scroll smoothly to the page instead of jumping.
     */
    private void switchClick(int click) {
        mViewPager.setCurrentItem(click,true);
    }


    /**
     * Grows the view from its centre by scaling both axes from 0 to 1 together over 500 ms,
     * slowing toward the end. The pivot uses integer division, so a width of 101 gives a pivot of
     * 50. A view that has not been laid out has width 0, so its pivot is 0 and it grows from the
     * top-left corner.
     */
    private void viewAnimation(View v) {
        v.setPivotX(v.getWidth()/2);
        v.setPivotY(v.getHeight()/2);
        AnimatorSet set = new AnimatorSet();
        ObjectAnimator animatorX = ObjectAnimator.ofFloat(v, "scaleX", 0.0f, 1.0f);
        ObjectAnimator animatorY = ObjectAnimator.ofFloat(v, "scaleY", 0.0f, 1.0f);
        set.setDuration(500);
        set.setInterpolator(new DecelerateInterpolator());
        set.play(animatorX).with(animatorY);
        set.start();
    }
}
