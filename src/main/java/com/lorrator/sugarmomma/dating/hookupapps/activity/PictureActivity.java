/*
 * Shows a list of image URLs full screen, starting at a given index, with an "n/total" title and a
 * horizontal thumbnail strip when there is more than one image. Intent extras supply the URL list,
 * an optional avatar URL that is put in front of the list, and the start position, which indexes
 * the combined list. Tapping a thumbnail moves the selection and loads that image into the large
 * view. When Constant.GM_FLAG is 1 and the list is not empty, a delete button sends the current
 * image's code and the user id to the server.
 */
package com.lorrator.sugarmomma.dating.hookupapps.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.lorrator.sugarmomma.dating.hookupapps.R;
import com.lorrator.sugarmomma.dating.hookupapps.retrifit.BaseJson;
import com.lorrator.sugarmomma.dating.hookupapps.retrifit.HttpUtils;
import com.lorrator.sugarmomma.dating.hookupapps.retrifit.RequestBack;
import com.tencent.qcloud.tim.uikit.Constant;

import java.util.ArrayList;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

public class PictureActivity extends Activity {

    private RecyclerView mRvImages;
    /**
     * Replaced in onCreate by the "pic_url" extra, which must be present because isEmpty and add
     * are called on it.
     */
    private ArrayList<String> mPicUrls = new ArrayList<>();
    private int mPosition;
    private ImageView mIvPicture;
    private TextView mTvTitle;
    private String mImgUrl;
    private int mUserId;
    private ArrayList<String> mImgCodes = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // On Lollipop and later the layout extends behind a transparent status bar. This is set up
        // before super.onCreate and setContentView.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            View decorView = getWindow().getDecorView();
            int option = View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
            decorView.setSystemUiVisibility(option);
            getWindow().setStatusBarColor(Color.TRANSPARENT);
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_picture);
        Intent intent = getIntent();
        mPicUrls = intent.getStringArrayListExtra("pic_url");
        mImgUrl = intent.getStringExtra("imgUrl");
        mPosition = intent.getIntExtra("position", 0);
        mTvTitle = findViewById(R.id.picture_tv);
        mIvPicture = findViewById(R.id.iv_picture);
        mRvImages = findViewById(R.id.rv_images);
        findViewById(R.id.picture_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // Checked before initData, so the avatar has not yet been added to the list; an empty URL
        // list never shows the delete button.
        if (Constant.GM_FLAG == 1 && !mPicUrls.isEmpty()) {
            mUserId = intent.getIntExtra("user_id", 0);
            mImgCodes = intent.getStringArrayListExtra("img_code");
            View delete = findViewById(R.id.iv_delete);
            delete.setVisibility(View.VISIBLE);
            delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Index 0 is the avatar only when an avatar URL was passed, and the avatar has
                    // no image code, so the click does nothing there.
                    if (mImgUrl != null && mPosition == 0) {// 会员列表第一张图片不能删

                    } else {
                        deleteImgFromGm();
                    }
                }
            });
        }

        initData();
    }

    /**
     * Shared by the large view and every thumbnail; initData creates it before the adapter is
     * attached, so binds always find it set.
     */
    RequestOptions options;

    public void initData() {
        options = new RequestOptions()
                .placeholder(R.drawable.icon_luxy_female_r)
                .fallback(R.drawable.icon_luxy_female_r)
                .error(R.drawable.icon_luxy_female_r);
        // Indexes shift after the insert: with 3 URLs and an avatar the list has 4 entries, and
        // position 2 shows the second URL with the title "3/4".
        if (mImgUrl != null){
            // 把用户头像插到第一张图片
            mPicUrls.add(0, mImgUrl);
        }
        mTvTitle.setText((mPosition + 1) + "/" + mPicUrls.size());
        Glide.with(this).load(Constant.imgbaseurl + mPicUrls.get(mPosition)).apply(options).into(mIvPicture);
        // With a single image the strip stays hidden and no adapter is set.
        if (mPicUrls.size() > 1) {
            mRvImages.setVisibility(View.VISIBLE);
            mRvImages.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
            mRvImages.setAdapter(new MyAdapter());
        }
    }

    private class MyAdapter extends RecyclerView.Adapter {
        /**
         * The thumbnail frame currently drawn as selected, so a tap can clear it before it marks
         * the new one.
         */
        private View mLastView;

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
            View view = LayoutInflater.from(PictureActivity.this).inflate(R.layout.picture_item, null);
            return new RecyclerView.ViewHolder(view) {
            };
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, final int position) {
            Glide.with(PictureActivity.this)
                    .load(Constant.imgbaseurl + mPicUrls.get(position))
                    .apply(options)
                    .into((ImageView) viewHolder.itemView.findViewById(R.id.picture_item_img));
            // The first bind of the start position records its frame, so the first tap can
            // deselect it.
            if (mLastView == null && position == mPosition) {
                mLastView = viewHolder.itemView.findViewById(R.id.rl_picture);
            }
            // Recycled item views keep their old selected state, so every bind sets it again.
            viewHolder.itemView.findViewById(R.id.rl_picture).setSelected(position == mPosition);
            viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The position captured when the item was bound becomes the current image and
                    // drives the title, the highlight and the large view.
                    mPosition = position;
                    mTvTitle.setText((mPosition + 1) + "/" + mPicUrls.size());
                    if (mLastView != null) {
                        mLastView.setSelected(false);
                    }
                    mLastView = viewHolder.itemView.findViewById(R.id.rl_picture);
                    // This is always true here, because mPosition was just set to this position.
                    mLastView.setSelected(position == mPosition);
                    Glide.with(PictureActivity.this)
                            .load(Constant.imgbaseurl + mPicUrls.get(position))
                            .apply(options)
                            .into(mIvPicture);
                }
            });
        }

        @Override
        public int getItemCount() {
            return mPicUrls == null ? 0 : mPicUrls.size();
        }
    }

    private void deleteImgFromGm() {
        // Builds a JSON body with the image code, status "0" and the user id. The result is
        // reported only by a toast, and the list and views stay unchanged.
        JSONObject object = new JSONObject();
        try {
            // Image codes do not include the avatar, so with an avatar shown first the code for the
            // current picture sits one index lower (position 2 uses img_code[1]). Without an avatar
            // the indexes match.
            object.put("imgCode", mImgCodes.get(mImgUrl != null ? mPosition - 1 : mPosition));
            object.put("status", "0");
            object.put("userId", mUserId);
            RequestBody body = RequestBody.create(MediaType.parse("application/json"), object.toString());
            HttpUtils.deleteImgFromGm(body, new RequestBack() {
                @Override
                public void success(BaseJson json) {
                    // Code 0 counts as success; any other code shows the server's message.
                    if (json.getCode() == 0) {
                        Toast.makeText(PictureActivity.this, "success", Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(PictureActivity.this, json.getMsg(), Toast.LENGTH_SHORT).show();
                    }
                }

                @Override
                public void error(String msg) {
                    Toast.makeText(PictureActivity.this, msg, Toast.LENGTH_SHORT).show();
                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
