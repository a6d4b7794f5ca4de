/*
 * Hosts LikeFragment and VisitorFragment in one container and switches between them from the
 * ll_like and ll_visitor tabs. onViewCreated either adds both with the visitor one hidden or,
 * after re-creation, adopts the ones the child manager restored by tag. onClick shows one child
 * and hides the other, using each tab's selected state both for its look and to detect a repeat
 * tap. setNoticeData shows the like and visitor counts from Constant as badges.
 */
package com.lorrator.sugarmomma.dating.hookupapps.bottomstyle

import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import com.lorrator.sugarmomma.dating.hookupapps.R
import com.lorrator.sugarmomma.dating.hookupapps.base.BaseFragment
import com.tencent.qcloud.tim.uikit.Constant

class ViewFragment : BaseFragment(), View.OnClickListener {

    /**
     * These instances are used only on first creation; onViewCreated swaps in the restored ones
     * when the tags already exist, and onClick works on whatever these fields hold.
     */
    var mLikeFragment= LikeFragment()
    var mVisitorFragment= VisitorFragment()

    override fun initView(): View {
        return inflater.inflate(R.layout.fragment_view, null)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Like is the starting tab, matching the transaction below that leaves only mLikeFragment
        // visible.
        requireView().findViewById<LinearLayout>(R.id.ll_like).isSelected = true
        requireView().findViewById<LinearLayout>(R.id.ll_like).setOnClickListener(this)
        requireView().findViewById<LinearLayout>(R.id.ll_visitor).setOnClickListener(this)

        // After a re-creation the child fragment manager already holds both tabs: keep those.
        childFragmentManager.findFragmentByTag("like")?.let {
            mLikeFragment = it as LikeFragment
            // Relies on visitor having been restored along with like, since both are added in the
            // same transaction; the cast throws otherwise.
            mVisitorFragment = childFragmentManager.findFragmentByTag("visitor") as VisitorFragment
            return
        }
        // Both children are added once and afterwards only shown or hidden, so each keeps its
        // views and state across tab switches. commitAllowingStateLoss doesn't throw after state
        // is saved, but the change can then be lost.
        childFragmentManager.beginTransaction()
            .add(R.id.fl_content, mLikeFragment, "like")
            .add(R.id.fl_content, mVisitorFragment, "visitor")
            .hide(mVisitorFragment)
            .commitAllowingStateLoss()
    }

    override fun onClick(v: View) {
        when(v.id){
            R.id.ll_like -> {
                // Clear the other tab first; this tab's own flag is read below before it is set.
                requireView().findViewById<LinearLayout>(R.id.ll_visitor).isSelected = false
                childFragmentManager.beginTransaction()
                    .show(mLikeFragment)
                    .hide(mVisitorFragment)
                    .commitAllowingStateLoss()
                // Tapping the already selected tab reloads its data
                if(requireView().findViewById<LinearLayout>(R.id.ll_like).isSelected){
                    mLikeFragment.initData()
                }
                requireView().findViewById<LinearLayout>(R.id.ll_like).isSelected = true
            }
            R.id.ll_visitor -> {
                requireView().findViewById<LinearLayout>(R.id.ll_like).isSelected = false
                childFragmentManager.beginTransaction()
                    .show(mVisitorFragment)
                    .hide(mLikeFragment)
                    .commitAllowingStateLoss()
                // isSelected still holds the value from before this tap, so true means visitor was
                // already showing.
                if(requireView().findViewById<LinearLayout>(R.id.ll_visitor).isSelected){
                    mVisitorFragment.initData()
                }
                requireView().findViewById<LinearLayout>(R.id.ll_visitor).isSelected = true
            }
        }
    }

    fun setNoticeData(){
        // Returns early when the layout lacks tv_like_num; requireView still throws if the
        // fragment has no view, so callers need it to be on screen.
        if (requireView().findViewById<TextView>(R.id.tv_like_num) == null) {
            return
        }
        // A count of 0 hides its badge; any other value, negative included, is shown as text, so 3
        // gives "3".
        if (Constant.upvoteSize == 0) {
            requireView().findViewById<TextView>(R.id.tv_like_num).visibility = View.GONE
        } else {
            requireView().findViewById<TextView>(R.id.tv_like_num).visibility = View.VISIBLE
            requireView().findViewById<TextView>(R.id.tv_like_num).text = "" + Constant.upvoteSize.toString()
        }
        if (Constant.visitorSize == 0) {
            requireView().findViewById<TextView>(R.id.tv_visitor_num).visibility = View.GONE
        } else {
            requireView().findViewById<TextView>(R.id.tv_visitor_num).visibility = View.VISIBLE
            requireView().findViewById<TextView>(R.id.tv_visitor_num).text = "" + Constant.visitorSize.toString()
        }
    }
}
