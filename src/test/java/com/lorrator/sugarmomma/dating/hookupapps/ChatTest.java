/*
 * Robolectric tests that drive the app's chat, block, blacklist and forced-offline flows end to
 * end against the test server that AppTest holds. Each test signs up two users and then opens the
 * first user's profile, so chat and block actions target that id. The helpers at the bottom open a
 * profile, read bound RecyclerView rows and play a left swipe as raw touch events. Server and IM
 * replies land later on the main looper, so every check on their effects is wrapped in waitFor or
 * follows an idle.
 */
package com.lorrator.sugarmomma.dating.hookupapps;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lorrator.sugarmomma.dating.hookupapps.activity.PersonalDataActivity;
import com.lorrator.sugarmomma.dating.hookupapps.activity.setting.BlacklistActivity;
import com.lorrator.sugarmomma.dating.hookupapps.activity.setting.SettingActivity;
import com.lorrator.sugarmomma.dating.hookupapps.activity.start.SplashActivity;
import com.lorrator.sugarmomma.dating.hookupapps.bottomstyle.ChatActivity;
import com.tencent.imsdk.TIMManager;
import com.tencent.qcloud.tim.uikit.TUIKit;
import com.tencent.qcloud.tim.uikit.base.IMEventListener;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Issue 4: chat from a profile (J16), block / unblock (J17), the blacklist (J40), forced offline (J45). */
public class ChatTest extends AppTest {

    @Test
    public void chatFromProfileListsSentTextsAndAPickedImage() throws Exception {
        // Bella's id is kept because every later screen is opened on her as the peer.
        int bella = signUpAndLogIn("bella@test.example", "Bella");
        // Adam signs up and logs in last, so the IM session in effect is his and Bella is the
        // other side of the chat.
        signUpAndLogIn("adam@test.example", "Adam");
        PersonalDataActivity profile = openProfile(bella);
        click(profile, R.id.iv_send_message);
        // next picks up the ChatActivity that the send-message button started, and the title must
        // show the peer's nickname.
        ChatActivity chat = next(ChatActivity.class);
        assertEquals("Bella", text(chat, R.id.title_tv));

        type(chat, R.id.et_chat_input, "Hello Bella");
        click(chat, R.id.tv_chat_send);
        type(chat, R.id.et_chat_input, "Dinner on Friday?");
        click(chat, R.id.tv_chat_send);
        RecyclerView list = chat.findViewById(R.id.rv_chat);
        // Sent messages reach the adapter asynchronously, so the row count is polled before any
        // row is read; rows follow send order.
        waitFor("two messages", () -> list.getAdapter().getItemCount() == 2);
        assertEquals("Hello Bella", rowText(list, 0, R.id.tv_chat_text));
        assertEquals("Dinner on Friday?", rowText(list, 1, R.id.tv_chat_text));
        // Only the last send is checked here: the input must be empty after it.
        assertEquals("", text(chat, R.id.et_chat_input));

        // the image button: album, answered by the gallery with a file
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        // The storage permissions are granted just above, so the image button goes straight to its
        // album/camera dialog.
        click(chat, R.id.iv_chat_image);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_album).performClick();
        // The album choice must start a content picker for a result; the test answers that request
        // itself instead of a real gallery.
        ShadowActivity.IntentForResult pick = shadowOf(chat).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, pick.intent.getAction());
        // The reply carries a file Uri for a PNG made by png, which becomes the third message.
        shadowOf(chat).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(png("pick.png"))));
        waitFor("the image message", () -> list.getAdapter().getItemCount() == 3);
        // Row 2 is the picture message, so its image view must be visible rather than its text.
        assertEquals(View.VISIBLE, row(list, 2).findViewById(R.id.iv_chat_picture).getVisibility());

        // the conversation is kept: the chat opened again lists all three
        ChatActivity again = launch(ChatActivity.class, new Intent(chat.getIntent()));
        // The second screen is launched with a copy of the first one's intent, so it has the same
        // peer and must load the stored history, not an empty chat.
        RecyclerView list2 = again.findViewById(R.id.rv_chat);
        waitFor("the kept messages", () -> list2.getAdapter().getItemCount() == 3);
        assertEquals("Hello Bella", rowText(list2, 0, R.id.tv_chat_text));
    }

    @Test
    public void blockFromProfileThenRemoveOnBlacklistScreen() throws Exception {
        int bella = signUpAndLogIn("bella@test.example", "Bella");
        signUpAndLogIn("adam@test.example", "Adam");
        PersonalDataActivity profile = openProfile(bella);
        click(profile, R.id.iv_more);
        // The more button shows a popup window rather than a dialog, so its block entry is found
        // through the latest popup's content view.
        TextView block = shadowOf(app).getLatestPopupWindow().getContentView().findViewById(R.id.tv_block);
        assertEquals("Block", block.getText().toString());
        block.performClick();
        // lastPop reports the last short message shown; blocking must say the user moved to the
        // blacklist and flip the label to Unblock.
        waitFor("Moved to blacklist", () -> "Moved to blacklist".equals(lastPop()));
        assertEquals("Unblock", block.getText().toString());
        block.performClick();
        waitFor("Remove blacklist", () -> "Remove blacklist".equals(lastPop()));
        assertEquals("Block", block.getText().toString());
        // A third tap blocks Bella again, and this wait is on the label, so the blacklist screen
        // below has exactly one entry to list.
        block.performClick();
        waitFor("Unblock", () -> "Unblock".equals(block.getText().toString()));

        SettingActivity settings = launch(SettingActivity.class);
        click(settings, R.id.blacklistBtn);
        BlacklistActivity blacklist = next(BlacklistActivity.class);
        RecyclerView list = blacklist.findViewById(R.id.recyclerview_black);
        // The blacklist loads from the server, so the count is polled; one entry, Bella, is
        // expected.
        waitFor("Bella listed", () -> list.getAdapter().getItemCount() == 1);
        assertEquals("Bella", rowText(list, 0, R.id.item_tv));
        View remove = row(list, 0).findViewById(R.id.item_delete);
        // The delete button stays hidden until the row is swiped left.
        assertFalse(remove.isShown());
        swipeLeft(list, row(list, 0));
        assertTrue(remove.isShown());
        remove.performClick();
        // Tapping delete must both remove the row locally and unblock on the server, which the
        // reopened screen below checks.
        waitFor("the row removed", () -> list.getAdapter().getItemCount() == 0);

        BlacklistActivity reopened = launch(BlacklistActivity.class);
        // A fresh screen reads the server's list; when it is empty it shows the nolayout view and
        // an empty adapter.
        waitFor("the empty blacklist", () -> reopened.findViewById(R.id.nolayout).getVisibility() == View.VISIBLE);
        assertEquals(0, ((RecyclerView) reopened.findViewById(R.id.recyclerview_black)).getAdapter().getItemCount());
    }

    @Test
    public void chatMoreDialogBlocksAndUnblocksAndAProfileWithoutChatIdSaysTryLater() throws Exception {
        int bella = signUpAndLogIn("bella@test.example", "Bella");
        signUpAndLogIn("adam@test.example", "Adam");
        PersonalDataActivity profile = openProfile(bella);
        click(profile, R.id.iv_send_message);
        ChatActivity chat = next(ChatActivity.class);
        // Inside the chat the right title button opens a dialog, not a popup, holding the same
        // block entry.
        click(chat, R.id.right_btn);
        TextView block = ShadowDialog.getLatestDialog().findViewById(R.id.tv_block);
        assertEquals("Block", block.getText().toString());
        block.performClick();
        waitFor("Unblock", () -> "Unblock".equals(block.getText().toString()));
        // a new dialog reads the state back from the blacklist
        click(chat, R.id.right_btn);
        Dialog more2 = ShadowDialog.getLatestDialog();
        TextView block2 = more2.findViewById(R.id.tv_block);
        // The new dialog's label is filled asynchronously, so it is polled until it reads Unblock.
        waitFor("Unblock read back", () -> "Unblock".equals(block2.getText().toString()));
        block2.performClick();
        waitFor("Block", () -> "Block".equals(block2.getText().toString()));
        // tv_profile opens the peer's profile from the IM id
        more2.findViewById(R.id.tv_profile).performClick();
        // IM ids have the form "user_" plus the app id, as signUpAndLogIn's wait shows, so the
        // profile opened from the chat must carry Bella's id as VISITOR_ID.
        assertEquals(bella, next(PersonalDataActivity.class).getIntent().getIntExtra("VISITOR_ID", 0));

        // a profile whose user has no chat id
        call("account/user/update", (String) server.store().userByEmail("bella@test.example").get("token"),
                "{\"tempStr20th\":\"\"}");
        // The update above is sent with Bella's own token and empties tempStr20th, so her reopened
        // profile has no chat id to block with.
        PersonalDataActivity noIm = openProfile(bella);
        click(noIm, R.id.iv_more);
        shadowOf(app).getLatestPopupWindow().getContentView().findViewById(R.id.tv_block).performClick();
        // With no chat id, blocking cannot reach the blacklist and the screen asks the user to try
        // later.
        waitFor("Please try later", () -> "Please try later".equals(lastPop()));
    }

    @Test
    public void expiredSignatureLogsInAgainAndForcedOfflineSignsOutToSplash() throws Exception {
        int bella = signUpAndLogIn("bella@test.example", "Bella");
        PersonalDataActivity profile = openProfile(bella);
        SharedPreferences prefs = app.getSharedPreferences("userInfo", Context.MODE_PRIVATE);
        // auto_login is set to false first, so the later wait can tell that the re-login set it
        // back to true.
        prefs.edit().putBoolean("auto_login", false).commit();
        // The IM session is logged out so the expired-signature callbacks below have to perform a
        // real login again.
        TIMManager.getInstance().logout(null);
        // the chat cloud tells every registered listener
        Field field = TUIKit.class.getDeclaredField("listeners");
        field.setAccessible(true);
        // listeners is a static field, hence get(null); the test keeps the live list and reads its
        // size later.
        List<?> listeners = (List<?>) field.get(null);
        int live = listeners.size();
        Robolectric.buildActivity(SplashActivity.class).setup().destroy();
        // Creating and destroying a SplashActivity must add and remove its listener in pairs,
        // leaving the count unchanged.
        assertEquals("a closed screen leaves no listener", live, listeners.size());
        for (Object listener : listeners) {
            ((IMEventListener) listener).onUserSigExpired();
        }
        // The re-login is done when the IM user is again "user_" plus Bella's id and auto_login is
        // back to true.
        waitFor("IM login again", () -> ("user_" + bella).equals(TIMManager.getInstance().getLoginUser())
                && prefs.getBoolean("auto_login", false));
        idle(1000); // every screen's listener asked for a new signature: let all answers land

        // Earlier started activities are dropped, so the next one read is the one started by the
        // forced-offline handling.
        shadowOf(app).clearNextStartedActivities();
        for (Object listener : listeners) {
            ((IMEventListener) listener).onForceOffline();
        }
        idle(200);
        assertEquals("Your account has been logged in from another terminal", lastToast());
        Intent splash = shadowOf(app).getNextStartedActivity();
        assertEquals(SplashActivity.class.getName(), splash.getComponent().getClassName());
        // The splash screen is started with a logout extra set to true, the current profile screen
        // finishes and auto_login is turned off.
        assertTrue(splash.getBooleanExtra("logout", false));
        assertTrue(profile.isFinishing());
        assertFalse(prefs.getBoolean("auto_login", true));
    }

    // ---- helpers

    /** Signs up through the server's API, then logs in as the app does; returns the user id. */
    private int signUpAndLogIn(String email, String nickName) throws Exception {
        // The account is made through the server with a fixed password, then logIn signs in as the
        // app does.
        register(email, nickName, "secret1");
        int id = userId(email);
        logIn(email);
        // The helper returns only once the IM SDK reports "user_" plus the new id as the logged-in
        // user; the idle gives the follow-up work time to land.
        waitFor("IM login of " + nickName, () -> ("user_" + id).equals(TIMManager.getInstance().getLoginUser()));
        idle(200);
        return id;
    }

    private PersonalDataActivity openProfile(int userId) {
        Intent intent = new Intent(app, PersonalDataActivity.class).putExtra("VISITOR_ID", userId);
        PersonalDataActivity profile = launch(PersonalDataActivity.class, intent);
        // rl_load going to GONE marks the end of the profile load; the short idle lets the filled
        // views settle.
        waitFor("the profile", () -> profile.findViewById(R.id.rl_load).getVisibility() == View.GONE);
        idle(100);
        return profile;
    }

    private View row(RecyclerView list, int position) {
        // The idle lets the list lay out before the holder lookup; a position that is not bound
        // fails the assert with its number.
        idle(50);
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        assertNotNull("no row " + position, holder);
        return holder.itemView;
    }

    private String rowText(RecyclerView list, int position, int id) {
        return ((TextView) row(list, position).findViewById(id)).getText().toString();
    }

    /** A left swipe on a row, as the finger gives it to the list. */
    private void swipeLeft(RecyclerView list, View row) {
        // The touch starts 10 px inside the row's right edge at half its height: for a row
        // spanning x 0 to 500, it goes down at 490, moves to 340 after 50 ms and lifts at 290
        // after 100 ms.
        float x = row.getRight() - 10, y = row.getTop() + row.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        // The events go to the list, not the row, so the list's own touch handling sees the whole
        // gesture as a swipe.
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, x - 150, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, x - 200, y, 0));
        // The idle lets the swipe's reveal settle before isShown is checked.
        idle(100);
    }
}
