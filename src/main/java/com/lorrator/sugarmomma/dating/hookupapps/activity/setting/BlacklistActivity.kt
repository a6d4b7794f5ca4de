/*
 * Lists the IM account's blocked users in a swipe-menu list and lets each row be unblocked.
 * initView creates the backing list and wires up the adapter, then asks IMHelper for the
 * blacklist. The callback appends the results, refreshes the adapter and posts to the "nolayou1"
 * LiveDataBus channel, whose observer switches the empty-state view on or off from the list size.
 * Deleting a row closes the open menu and asks IMHelper to unblock that identifier. When the
 * callback returns, the row is removed from the shared list.
 */
package com.lorrator.sugarmomma.dating.hookupapps.activity.setting

import android.view.View
import android.widget.TextView

import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager

import com.lorrator.sugarmomma.dating.hookupapps.R
import com.lorrator.sugarmomma.dating.hookupapps.adapter.setting.BlackListAdapter
import com.lorrator.sugarmomma.dating.hookupapps.base.NewBaseActivity
import com.lorrator.sugarmomma.dating.hookupapps.utils.LiveDataBus
import com.tencent.imsdk.friendship.TIMFriend
import com.tencent.qcloud.tim.uikit.IMHelper
import kotlinx.android.synthetic.main.activity_blacklist.*

/**
 * 设置--黑名单
 * */
class BlacklistActivity : NewBaseActivity() {

    override fun initLayout(): Int {
        return R.layout.activity_blacklist
    }

    lateinit var blackListAdapter:BlackListAdapter
    lateinit var imList:MutableList<TIMFriend>

    override fun initView() {
        super.initView()
        findViewById<TextView>(R.id.tv_title).text=""
        findViewById<TextView>(R.id.tv_right).visibility= View.GONE
        imList=ArrayList()

        // This observer calls blackListAdapter, which is assigned a few lines below, so it works
        // only if no value is delivered before that assignment.
        LiveDataBus.get().with("", List::class.java).observe(this, object:Observer<List<*>>{
            override fun onChanged(t: List<*>?) {
                blackListAdapter.notifyDataSetChanged()
            }
        })
        recyclerview_black.layoutManager= LinearLayoutManager(this,LinearLayoutManager.VERTICAL,false)
        blackListAdapter= BlackListAdapter(this,imList)
        recyclerview_black.adapter=blackListAdapter
        blackListAdapter.setOnDeleteClickListener(object:BlackListAdapter.OnDeleteClickLister{
            override fun onDeleteClick(view: View?, pos: Int) {
                // pos is the position at click time and is reused later by removeAt, so imList
                // must not change between the click and the callback.
                recyclerview_black.closeMenu()
                IMHelper.delUsersFromBlacklist(imList.get(pos).identifier,object:IMHelper.IMlistListener{
                    override fun result(success: Boolean, str: String?) {
                        // The row is removed whatever the success flag says.
                        imList.removeAt(pos)
                        blackListAdapter.notifyDataSetChanged()
                    }
                })
            }
        })

        LiveDataBus.get().with("nolayou1", String::class.java).observe(this, object:Observer<String>{
            override fun onChanged(t: String?) {
                // The posted string is ignored. Only the list size decides, so nolayout is visible
                // exactly when imList is empty.
                if (imList.size==0){
                    nolayout.visibility=View.VISIBLE
                }else{
                    nolayout.visibility=View.GONE
                }
            }
        })
        // 获取黑名单列表
        IMHelper.getBlacklist(object:IMHelper.BlackListListener{
            override fun result(success: Boolean, str: String?, list: MutableList<TIMFriend>?) {
                recyclerview_black.closeMenu()
                // addAll appends rather than replaces, so the results add to whatever imList
                // already holds.
                imList.addAll(list!!)
                blackListAdapter.notifyDataSetChanged()
                // postValue delivers later on the main thread, so the observer checks the list
                // after addAll has run.
                LiveDataBus.get().with("nolayou1").postValue("0")
            }
        })

    }







}
