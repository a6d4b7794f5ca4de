/*
 * A looping image pager that shows a profile's avatar and photos, with an optional "n/total"
 * counter and timed auto-advance. setDtat builds a URL list and hands it to setImage, which
 * creates one ImageView per entry and refreshes MyAdapter. The adapter serves those views for
 * every pager position modulo their count. The shared lists data and views must stay the same
 * length, because page selection, clicks and the adapter all reduce positions modulo one or the
 * other. startLoop posts messages to CarouseHandler, which advances the pager one item every
 * LOOP_INTERVAL milliseconds and then posts the next message.
 */
package com.lorrator.sugarmomma.dating.hookupapps.custom;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.lorrator.sugarmomma.dating.hookupapps.R;
import com.lorrator.sugarmomma.dating.hookupapps.model.Photos;
import com.tencent.qcloud.tim.uikit.Constant;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class CarouselView extends RelativeLayout {

    private static final int MSG_LOOP = 1000;
    /**
     * Delay between automatic page advances in milliseconds, read by both startLoop and
     * CarouseHandler.
     */
    private static long LOOP_INTERVAL = 3000;
    RequestOptions options;
    private Context mContext;

    private View root;


    private ViewPager v_vp;
    private TextView mTvNum;

    private MyAdapter adapter;
    private ViewPager.OnPageChangeListener opcl;
    private OnItemClickListener oicl;
    private OnClickListener ocl;
    private ArrayList data;
    private List<View> views;
    private CarouseHandler handler;
    private List<String> ImgUrls;
    public CarouselView(Context context) {
        this(context, null);
    }

    public CarouselView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.mContext = context;
        // init must run before initView, because initView attaches ocl, opcl and adapter, which
        // only init creates.
        this.init();
        this.initView();
    }

    private void init() {
        this.ocl = new OnClickListener() {
            public void onClick(View view) {
                if(CarouselView.this.data != null && CarouselView.this.data.size() != 0 && CarouselView.this.oicl != null) {
                    // Maps the virtual pager position back to a real image: current item 7 with 3
                    // images gives index 1, and views at that index receives the click.
                    int index = CarouselView.this.v_vp.getCurrentItem() % CarouselView.this.data.size();
                    CarouselView.this.oicl.onItemClick(CarouselView.this.views.get(index), index);
                }
            }
        };
        this.opcl = new ViewPager.OnPageChangeListener() {
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }
            public void onPageSelected(int position) {
                    if(CarouselView.this.mTvNum.getVisibility() == View.VISIBLE) {
                        // The position is taken modulo the view count, so with 3 views position 7
                        // shows "2/3". The text only changes while the counter is visible, and
                        // setImage makes it visible only when there are several images.
                        CarouselView.this.mTvNum.setText(position % CarouselView.this.views.size() + 1 + "/" + CarouselView.this.views.size());
                    }
            }

            public void onPageScrollStateChanged(int state) {
            }
        };
        this.data = new ArrayList();
        this.views = new ArrayList();
        this.adapter = new CarouselView.MyAdapter();
    }

    private void initView() {
        this.setFocusable(true);
        // This call passes the override below because the argument is ocl itself.
        this.setOnClickListener(this.ocl);
        this.setDrawingCacheEnabled(false);
        this.setChildrenDrawingCacheEnabled(false);
        // The carousel takes focus itself rather than passing it to its image children.
        this.setDescendantFocusability(FOCUS_BLOCK_DESCENDANTS);
        this.root = LayoutInflater.from(this.mContext).inflate(R.layout.view_carouse, this, true);
        this.v_vp = this.root.findViewById(R.id.carouse_vp);
        this.mTvNum = this.root.findViewById(R.id.tv_num);
        this.v_vp.setOffscreenPageLimit(0);
        this.v_vp.setAdapter(this.adapter);
        this.v_vp.addOnPageChangeListener(this.opcl);
    }

    // Only the internal click listener may be attached to this view
    @Override
    public void setOnClickListener(@Nullable OnClickListener l) {
        if (this.ocl == l) {
            super.setOnClickListener(l);
        }

    }

    public void setOnItemClickListener(OnItemClickListener oicl) {
        this.oicl = oicl;
    }

    /**
     * Puts the avatar first when it is non-null, then each photo's image URL, builds the Glide
     * options that setImage uses, and displays the result. The URL list is reused across calls and
     * cleared each time.
     */
    public void setDtat(List<Photos> mPhotoList, String avatar){
        if(ImgUrls == null){
            ImgUrls = new ArrayList<>();
        }else {
            ImgUrls.clear();
        }
          if(avatar != null){
              ImgUrls.add(avatar);
          }
        for (int i = 0; i < mPhotoList.size(); i++) {
            ImgUrls.add(mPhotoList.get(i).getImgUrl());
        }

        // Any pending load, missing URL or failed load shows the same local drawable, and loaded
        // images are cached on disk in all forms.
        options = new RequestOptions()
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .placeholder(R.drawable.icon_luxy_man_r)
                .fallback(R.drawable.icon_luxy_man_r)
                .error(R.drawable.icon_luxy_man_r);

            setImage(ImgUrls);
    }

    public void setImage(List<String> images) {
        // Null or empty input leaves the current images and views untouched.
        if(images != null && images.size() != 0) {
            this.data.clear();
            this.data.addAll(images);
            this.views.clear();
            int size = this.data.size();

            LayoutInflater inflater = LayoutInflater.from(this.mContext);

            for(int i = 0; i < size; ++i) {
                // Only the view with id view_carouse_item is kept. instantiateItem detaches it
                // from whatever parent it has before adding it to the pager.
                View view = inflater.inflate(R.layout.view_carouse_item, null);
                ImageView imageView = view.findViewById(R.id.view_carouse_item);

                // Entries containing Constant.CHAT_ICON_NAME show a local drawable and get no
                // click listener. All other entries are loaded from Constant.imgbaseurl plus the
                // entry, using the options built in setDtat.
                if(images.get(i).contains(Constant.CHAT_ICON_NAME)){
                    imageView.setImageResource(R.drawable.customer);
                }else {
                    Glide.with(this.mContext.getApplicationContext()).load(Constant.imgbaseurl + images.get(i)).apply(options).into(imageView);
                    imageView.setOnClickListener(this.ocl);
                }



                this.views.add(imageView);
            }
            // A single image leaves the counter's visibility as it was. With several images the
            // counter becomes visible and starts at "1/n".
            if(views.size() != 1) {
                mTvNum.setVisibility(View.VISIBLE);
                mTvNum.setText(1 + "/" + this.views.size());
            }
            this.adapter.notifyDataSetChanged();
        }
    }

    /**
     * Acts only when there is more than one image. Starting queues one more advance message.
     * Stopping acts only while a message is pending: it removes the pending messages and drops the
     * handler, so the next start creates a new one.
     */
    public void startLoop(boolean isStart) {
        if(this.data != null && this.data.size() > 1) {
            if(isStart) {
                if(this.handler == null) {
                    this.handler = new CarouseHandler(this);
                }

                this.handler.sendEmptyMessageDelayed(MSG_LOOP, LOOP_INTERVAL);
            } else if(this.handler != null && this.handler.hasMessages(MSG_LOOP)) {
                this.handler.removeMessages(MSG_LOOP);
                this.handler = null;
            }

        }
    }

    /**
     * Runs on the main looper and holds the view only through a weak reference, so queued messages
     * do not keep a detached carousel alive.
     */
    private static class CarouseHandler extends Handler {
        private WeakReference<CarouselView> weakReference = null;

        public CarouseHandler(CarouselView carouselView) {
            super(Looper.getMainLooper());
            this.weakReference = new WeakReference(carouselView);
        }

        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if(this.weakReference != null) {
                CarouselView carouselView = this.weakReference.get();
                if(carouselView != null && carouselView.v_vp != null && carouselView.v_vp.getAdapter() != null && carouselView.v_vp.getAdapter().getCount() > 0) {
                    // Advances by one virtual position. Because the count is Short.MAX_VALUE, this
                    // keeps moving forward through the repeated images.
                    int currentItem = carouselView.v_vp.getCurrentItem() + 1;
                    carouselView.v_vp.setCurrentItem(currentItem);
                    // Removing any pending message before posting again leaves a single message
                    // queued, so repeated startLoop(true) calls collapse into one loop after the
                    // first tick.
                    if(this.hasMessages(MSG_LOOP)) {
                        this.removeMessages(MSG_LOOP);
                    }

                    this.sendEmptyMessageDelayed(MSG_LOOP, CarouselView.LOOP_INTERVAL);
                }
            }

        }
    }

    private class MyAdapter extends PagerAdapter {
        private MyAdapter() {
        }

        // More than one image: report a very large count so the pager loops endlessly
        public int getCount() {
            // No images gives a count of 0, and one image gives a count of 1 with no looping.
            int count = CarouselView.this.data == null?0:CarouselView.this.data.size();
            return count > 1?Short.MAX_VALUE:count;
        }

        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        public Object instantiateItem(ViewGroup container, int position) {
            // The same few views are reused for many positions: with 3 views, positions 2, 5 and 8
            // all return the third view.
            View view = CarouselView.this.views.get(position % CarouselView.this.views.size());
            // destroyItem leaves views attached, and a view can be requested for a new position
            // while it is still in the pager. So it is detached first, since addView throws if the
            // child already has a parent.
            ViewGroup parent = (ViewGroup) view.getParent();
            if(parent != null) {
                parent.removeView(view);
            }

            container.addView(view);
            return view;
        }

        /**
         * Views are not removed here; instantiateItem handles reattaching them.
         */
        public void destroyItem(ViewGroup container, int position, Object object) {
        }
    }

    /**
     * Receives the clicked ImageView and its zero-based index in the image list.
     */
    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }
}
