/*
 * Shows and sends the one-to-one messages of a single IM conversation. initView reads the peer
 * from the intent and wires the list and buttons; initData then opens the C2C conversation with
 * the peer's id, loads up to MESSAGE_COUNT local messages and puts them oldest first into
 * mMessages, the list MessageAdapter draws. Text and images both leave through sendMessage, which
 * appends each message the SDK reports as sent. Images come through SendImageDialog's callbacks
 * and return in onActivityResult, which turns the gallery Uri or the capture file into a path for
 * sendImage. initData reads mChatInfo and mAdapter, so it relies on initView having run first.
 */
package com.lorrator.sugarmomma.dating.hookupapps.bottomstyle;

import android.Manifest;
import android.content.Intent;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.lorrator.sugarmomma.dating.hookupapps.R;
import com.lorrator.sugarmomma.dating.hookupapps.base.BaseTitleActivity;
import com.lorrator.sugarmomma.dating.hookupapps.utils.PhotoUtils;
import com.lorrator.sugarmomma.dating.hookupapps.utils.RealPathFromUriUtils;
import com.tencent.imsdk.TIMConversation;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.imsdk.TIMElem;
import com.tencent.imsdk.TIMImageElem;
import com.tencent.imsdk.TIMManager;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.TIMTextElem;
import com.tencent.imsdk.TIMValueCallBack;
import com.tencent.qcloud.tim.uikit.Constant;
import com.tencent.qcloud.tim.uikit.SendImageDialog;
import com.tencent.qcloud.tim.uikit.UserMoreDialog;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * One-to-one chat with the user of the extra "chatInfo" (ChatInfo, id = the peer's IM id) whose
 * avatar URL is the extra "avatar". Text is typed and sent; the image button opens
 * SendImageDialog (camera or gallery) and the title bar's "more" opens UserMoreDialog.
 */
public class ChatActivity extends BaseTitleActivity implements SendImageDialog.Callback {

    /**
     * SendImageDialog starts the gallery with this request code.
     */
    private static final int REQUEST_ALBUM = 1012;
    /**
     * Request code of the camera intent started in startCapture; onActivityResult matches it to
     * send mCaptureFile.
     */
    private static final int REQUEST_CAMERA = 1011;
    /**
     * Request code of the permission request made in initPermission.
     */
    private static final int REQUEST_PERMISSIONS = 1013;
    /**
     * How many of the latest messages are shown.
     */
    private static final int MESSAGE_COUNT = 100;

    /**
     * Never null after initView: a missing extra is replaced by an empty ChatInfo, whose id may be
     * empty.
     */
    private ChatInfo mChatInfo;
    /**
     * The same avatar is drawn on every row of the peer.
     */
    private String mAvatar;
    /**
     * Set in initData; sendMessage sends through it, so sending depends on initData having run.
     */
    private TIMConversation mConversation;
    /**
     * Backing list of mAdapter, oldest message first; initData replaces its content, sendMessage
     * appends to its end.
     */
    private final List<TIMMessage> mMessages = new ArrayList<>();
    private MessageAdapter mAdapter;
    private RecyclerView mRvChat;
    private EditText mEtInput;
    /**
     * The file the camera writes to; startCapture sets it before launching the camera and
     * onActivityResult reads it back.
     */
    private File mCaptureFile;

    @Override
    public int intiLayout() {
        return R.layout.activity_chat;
    }

    @Override
    public void initView() {
        super.initView();
        mChatInfo = (ChatInfo) getIntent().getSerializableExtra(Constant.CHAT_INFO);
        // The empty fallback keeps the title and the more button from dereferencing null.
        if (mChatInfo == null) {
            mChatInfo = new ChatInfo();
        }
        mAvatar = getIntent().getStringExtra("avatar");
        mTitleText.setText(mChatInfo.getChatName());
        mRightBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty id, as the fallback ChatInfo may have, gives no user to show, so the
                // dialog is not opened.
                if (!TextUtils.isEmpty(mChatInfo.getId())) {
                    new UserMoreDialog(ChatActivity.this, mChatInfo.getId()).show();
                }
            }
        });

        mRvChat = findViewById(R.id.rv_chat);
        LinearLayoutManager manager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        // Stacking from the end keeps a short conversation against the bottom, next to the input.
        manager.setStackFromEnd(true);
        mRvChat.setLayoutManager(manager);
        mAdapter = new MessageAdapter();
        mRvChat.setAdapter(mAdapter);

        mEtInput = findViewById(R.id.et_chat_input);
        findViewById(R.id.tv_chat_send).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String text = mEtInput.getText().toString().trim();
                // Input that is blank after trimming sends nothing.
                if (TextUtils.isEmpty(text)) {
                    return;
                }
                TIMTextElem elem = new TIMTextElem();
                elem.setText(text);
                // The input is cleared only when the send succeeds, so the text of a failed send
                // stays in the box.
                sendMessage(elem, true);
            }
        });
        findViewById(R.id.iv_chat_image).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new SendImageDialog(ChatActivity.this, ChatActivity.this).show();
            }
        });
    }

    @Override
    public void initData() {
        mConversation = TIMManager.getInstance().getConversation(TIMConversationType.C2C, mChatInfo.getId());
        // Reads only the locally stored history, at most MESSAGE_COUNT messages; on error the list
        // stays as it was and the SDK's description is toasted.
        mConversation.getLocalMessage(MESSAGE_COUNT, null, new TIMValueCallBack<List<TIMMessage>>() {
            @Override
            public void onError(int code, String desc) {
                toast(desc);
            }

            @Override
            public void onSuccess(List<TIMMessage> messages) {
                // The SDK gives the newest first; the list shows the oldest on top.
                List<TIMMessage> ordered = new ArrayList<>(messages);
                Collections.reverse(ordered);
                // Clearing first makes a repeated load replace the rows instead of duplicating
                // them.
                mMessages.clear();
                mMessages.addAll(ordered);
                mAdapter.notifyDataSetChanged();
                scrollToBottom();
            }
        });
    }

    /**
     * Wraps one element in a new message. clearInput is true for text and false for images, so
     * sending an image leaves typed text alone.
     */
    private void sendMessage(TIMElem elem, final boolean clearInput) {
        TIMMessage message = new TIMMessage();
        message.addElement(elem);
        mConversation.sendMessage(message, new TIMValueCallBack<TIMMessage>() {
            @Override
            public void onError(int code, String desc) {
                toast(desc);
            }

            @Override
            public void onSuccess(TIMMessage sent) {
                if (clearInput) {
                    mEtInput.setText("");
                }
                // The message the SDK returns goes at the end, index size - 1, matching the
                // oldest-first order; a failed send adds nothing.
                mMessages.add(sent);
                mAdapter.notifyItemInserted(mMessages.size() - 1);
                scrollToBottom();
            }
        });
    }

    private void sendImage(String path) {
        // An empty path, when nothing could be resolved, sends nothing.
        if (TextUtils.isEmpty(path)) {
            return;
        }
        TIMImageElem elem = new TIMImageElem();
        elem.setPath(path);
        sendMessage(elem, false);
    }

    private void scrollToBottom() {
        // The guard keeps position -1 from reaching scrollToPosition on an empty list.
        if (!mMessages.isEmpty()) {
            mRvChat.scrollToPosition(mMessages.size() - 1);
        }
    }

    /**
     * SendImageDialog: camera chosen with the permissions granted.
     */
    @Override
    public void startCapture() {
        try {
            mCaptureFile = PhotoUtils.createOriImageFile(this);
        } catch (IOException e) {
            // When the file can't be created the camera is not started and mCaptureFile keeps its
            // previous value.
            toast(e.getMessage());
            return;
        }
        startActivityForResult(PhotoUtils.openSysCamera(this, mCaptureFile), REQUEST_CAMERA);
    }

    /**
     * SendImageDialog: a permission is missing.
     */
    @Override
    public void initPermission() {
        ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA}, REQUEST_PERMISSIONS);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results of either request are ignored.
        if (resultCode != RESULT_OK) {
            return;
        }
        if (requestCode == REQUEST_ALBUM && data != null && data.getData() != null) {
            String path = RealPathFromUriUtils.getRealPathFromUri(this, data.getData());
            // When the Uri can't be mapped to a file path, the Uri string itself is sent as the
            // image path.
            sendImage(TextUtils.isEmpty(path) ? data.getData().toString() : path);
        } else if (requestCode == REQUEST_CAMERA && mCaptureFile != null) {
            // The photo is read from mCaptureFile; the result intent is not used for the camera.
            sendImage(mCaptureFile.getAbsolutePath());
        }
    }

    /**
     * Draws mMessages as rows: own messages aligned to the end without avatar, the peer's aligned
     * to the start with mAvatar.
     */
    private class MessageAdapter extends RecyclerView.Adapter<MessageAdapter.Holder> {

        @NonNull
        @Override
        public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new Holder(LayoutInflater.from(ChatActivity.this).inflate(R.layout.item_chat_message, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull Holder holder, int position) {
            TIMMessage message = mMessages.get(position);
            boolean self = message.isSelf();
            // Mine on the right, the peer's on the left with the peer's avatar.
            holder.row.setGravity(self ? Gravity.END : Gravity.START);
            holder.avatar.setVisibility(self ? View.GONE : View.VISIBLE);
            if (!self) {
                Glide.with(ChatActivity.this).load(mAvatar).into(holder.avatar);
            }
            // Holders are recycled, so both views are hidden first and only the element types
            // present in this message turn them back on.
            holder.text.setVisibility(View.GONE);
            holder.image.setVisibility(View.GONE);
            // A message may carry several elements; with more than one text element the last one's
            // text is shown, and a message with neither kind shows an empty row.
            for (int i = 0; i < message.getElementCount(); i++) {
                TIMElem elem = message.getElement(i);
                if (elem instanceof TIMTextElem) {
                    holder.text.setVisibility(View.VISIBLE);
                    holder.text.setText(((TIMTextElem) elem).getText());
                } else if (elem instanceof TIMImageElem) {
                    holder.image.setVisibility(View.VISIBLE);
                    // The image is loaded from the element's path.
                    Glide.with(ChatActivity.this).load(((TIMImageElem) elem).getPath()).into(holder.image);
                }
            }
        }

        @Override
        public int getItemCount() {
            return mMessages.size();
        }

        class Holder extends RecyclerView.ViewHolder {
            final LinearLayout row;
            final ImageView avatar;
            final TextView text;
            final ImageView image;

            /**
             * Looks the four views up once per inflated row, so binding does no view lookups.
             */
            Holder(View itemView) {
                super(itemView);
                row = itemView.findViewById(R.id.ll_chat_row);
                avatar = itemView.findViewById(R.id.iv_chat_avatar);
                text = itemView.findViewById(R.id.tv_chat_text);
                image = itemView.findViewById(R.id.iv_chat_picture);
            }
        }
    }
}
