/*
 * Tests viewing another user's profile against the server. Before each test, a profile owner is
 * signed up with an about text, two album photos and one post, followed by a second user. Each
 * test logs in and opens the owner's profile by visitor id, then checks one of these: the header
 * rows, the picture viewer, liking and unliking, asking and answering questions through the Q&A
 * inbox, reporting, or the moderator-only id, recommend and photo-delete actions. Helpers wait for
 * a profile to finish loading, read header rows from the profile list, unwrap load lists from
 * their footer adapter, and step the main looper until a list holds a given number of rows.
 */
package com.lorrator.sugarmomma.dating.hookupapps;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.lorrator.sugarmomma.dating.hookupapps.activity.AnswerAskActivity;
import com.lorrator.sugarmomma.dating.hookupapps.activity.PersonalDataActivity;
import com.lorrator.sugarmomma.dating.hookupapps.activity.PictureActivity;
import com.lorrator.sugarmomma.dating.hookupapps.activity.SayHiActivity;
import com.lorrator.sugarmomma.dating.hookupapps.activity.setting.FeedBackActivity;
import com.lorrator.sugarmomma.dating.hookupapps.widget.LikeView;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.List;
import java.util.Map;

import backend.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Another user's profile: view, like, say hi + Q&A inbox, report, moderator actions, photos. */
public class ProfileTest extends AppTest {
    /**
     * Server user id of the profile owner; every test opens this profile.
     */
    private int bId;
    /**
     * The owner's token, used for direct server calls on her behalf.
     */
    private String bToken;
    private String aToken;

    @Before
    public void twoUsers() throws Exception {
        bToken = signUp("bella@example.com", "Bella",
                "{\"age\":\"29\",\"gender\":\"2\",\"city\":\"Paris\",\"imgUrl\":\"b_avatar.jpg\","
                        + "\"tempStr1st\":\"I love long walks by the river\"}");
        // Two album photos; together with the avatar, the picture viewer counts three pictures.
        call("album/upload", bToken, "{\"imgCode\":\"1\",\"imgUrl\":\"b_photo1.jpg\"}");
        call("album/upload", bToken, "{\"imgCode\":\"2\",\"imgUrl\":\"b_photo2.jpg\"}");
        // The post carries two images, so opening it shows "1/2".
        call("dynamic/publish", bToken, "{\"images\":\"b_post1.jpg,b_post2.jpg\",\"text\":\"Sunset in Nice\"}");
        bId = userId("bella@example.com");
        aToken = signUp("adam@example.com", "Adam", "{\"age\":\"35\",\"gender\":\"1\"}");
    }

    @Test
    public void profileShowsNameAgePlaceAboutMeAndPhotos() {
        logIn("adam@example.com");
        PersonalDataActivity p = profile(bId);
        View head = header(p, 1);
        assertEquals("Bella", text(head, R.id.item_two_tv01));
        assertEquals("29, Woman, Paris.", text(head, R.id.item_two_tv02));
        assertEquals("I love long walks by the river", text(head, R.id.item_two_tv06));
        // The id field stays hidden for an ordinary viewer; the moderator test below sees it
        // filled in.
        assertEquals(View.GONE, head.findViewById(R.id.item_two_tv055).getVisibility());
        assertEquals(View.GONE, header(p, 0).findViewById(R.id.carouselView_img).getVisibility());

        header(p, 0).findViewById(R.id.carouselView).performClick();
        PictureActivity pictures = next(PictureActivity.class);
        assertEquals("1/3", text(pictures.getWindow().getDecorView(), R.id.picture_tv));
        assertEquals(View.VISIBLE, pictures.findViewById(R.id.rv_images).getVisibility());
        assertEquals(View.GONE, pictures.findViewById(R.id.iv_delete).getVisibility());

        ListView list = p.findViewById(R.id.personaldata_listview);
        // Row 2 is the first post, coming after the two header rows at positions 0 and 1.
        View post = list.getAdapter().getView(2, null, list);
        assertEquals("Sunset in Nice", text(post, R.id.list_item_tv));
        list.performItemClick(post, 2, 0);
        assertEquals("1/2", text(next(PictureActivity.class).getWindow().getDecorView(), R.id.picture_tv));
    }

    @Test
    public void likeThenRemoveLikeChangesTheirCount() throws Exception {
        logIn("adam@example.com");
        PersonalDataActivity p = profile(bId);
        LikeView like = p.findViewById(R.id.lv_like);
        assertFalse(like.isChecked());
        click(p, R.id.lv_like);
        // The popup text is the sign that the server has answered the like.
        waitFor("like reply", () -> "Like success.".equals(lastPop()));
        assertTrue(like.isChecked());
        assertEquals(1, likeCount());
        // The server records each call's content type, so this proves the upvote body goes out as
        // JSON.
        assertEquals("application/json; charset=utf-8", server.store().contentType("relation/upvote"));

        // A newly opened profile reads the liked state back from the server.
        assertTrue("liked state on reopening", ((LikeView) profile(bId).findViewById(R.id.lv_like)).isChecked());
        click(p, R.id.lv_like);
        waitFor("unlike reply", () -> "Removed from like list.".equals(lastPop()));
        assertFalse(like.isChecked());
        assertEquals(0, likeCount());
    }

    @Test
    public void sayHiQuestionIsAnsweredByThemAndTheAnswerShowsUnderMyAsk() {
        call("question/launch/" + bId + "/5", aToken, "{}");
        logIn("adam@example.com");
        PersonalDataActivity p = profile(bId);
        click(p, R.id.tv_last_time);
        View lastSeen = popup().getContentView();
        assertTrue(text(lastSeen, R.id.tv_content).startsWith("Last online: "));
        lastSeen.findViewById(R.id.tv_ask).performClick();
        SayHiActivity sayHi = next(SayHiActivity.class);
        ListView questions = sayHi.findViewById(R.id.sayhi_lv);
        // The say-hi screen loads five questions to choose from.
        waitFor("questions", () -> questions.getAdapter().getCount() == 5);
        View row = questions.getAdapter().getView(0, null, questions);
        assertEquals("Do you like to travel?", text(row, R.id.item_sayhi_tv01));
        // Tapping a question sends it at once; idle gives the reply's popup time to appear.
        questions.performItemClick(row, 0, 0);
        idle(200);
        assertEquals("Question send successfully, please wait for reply.", lastPop());

        logIn("bella@example.com");
        AnswerAskActivity hers = inbox();
        ListView askedMe = hers.findViewById(R.id.ask_fragment_list_one);
        // rows() leaves out the load footer, so this counts real questions only.
        waitFor("questions to me", () -> rows(askedMe).getCount() == 2);
        View asked = rows(askedMe).getView(0, null, askedMe);
        assertEquals("Adam", text(asked, R.id.name_text));
        assertEquals("Do you like to travel?", text(asked, R.id.des_test));
        ListView choices = asked.findViewById(R.id.answer_list);
        View choice = choices.getAdapter().getView(0, null, choices).findViewById(R.id.ask_radio_button);
        // The toast count is taken before the two taps, so that one toast from each answer reply
        // can be counted.
        int toasts = ShadowToast.shownToastCount();
        choice.performClick();
        choice.performClick(); // tapped again before the reply
        waitFor("both answers sent", () -> ShadowToast.shownToastCount() == toasts + 2);
        assertEquals("success", lastToast());
        // Only the answered question leaves the list, so the remaining one moves to the top.
        assertEquals("only the answered question goes", 1, rows(askedMe).getCount());
        assertEquals("Morning person or night owl?", text(rows(askedMe).getView(0, null, askedMe), R.id.des_test));

        // her answers: tab one has none and says so, which must not stay over tab two's rows
        ListView herAnswers = hers.findViewById(R.id.answer_fragment_list_two);
        // The empty-state view is a sibling of the list inside the list's parent.
        View noAnswers = ((View) herAnswers.getParent()).findViewById(R.id.no_content);
        hers.findViewById(R.id.answer_fragment_radio_button2).performClick();
        // Besides waiting, waitForRows checks that every main-looper task kept the list informed
        // of its row changes.
        waitForRows("my answer", herAnswers, 1);
        hers.findViewById(R.id.answer_fragment_radio_button1).performClick();
        waitFor("tab one's empty text", () -> noAnswers.getVisibility() == View.VISIBLE);
        hers.findViewById(R.id.answer_fragment_radio_button2).performClick();
        // Checked right after the switch, with no looper step in between, so tab one's empty text
        // must already be gone.
        assertEquals("tab one's empty text over tab two", View.GONE, noAnswers.getVisibility());

        logIn("adam@example.com");
        AnswerAskActivity mine = inbox();
        ListView askedHim = mine.findViewById(R.id.ask_fragment_list_one);
        View nothingAsked = ((View) askedHim.getParent()).findViewById(R.id.no_content);
        waitFor("nothing asked of him", () -> nothingAsked.getVisibility() == View.VISIBLE);
        // A question to the second user is made directly on the server after his inbox showed
        // nothing, so tab one has to reload to show it.
        call("question/launch/" + userId("adam@example.com") + "/3", bToken, "{}");
        mine.findViewById(R.id.ask_fragment_radio_button2).performClick();
        ListView myAsk = mine.findViewById(R.id.ask_fragment_list_two);
        waitForRows("my ask", myAsk, 2);
        // choosed_answer shows the answer the owner picked earlier in this test.
        assertEquals("Answer: Yes, a lot", text(rows(myAsk).getView(0, null, myAsk), R.id.choosed_answer));
        mine.findViewById(R.id.ask_fragment_radio_button1).performClick();
        waitForRows("asked of him since", askedHim, 1);
        ListView answersToMe = mine.findViewById(R.id.answer_fragment_list_one);
        waitFor("answer for me", () -> rows(answersToMe).getCount() == 1);
        assertEquals("Bella", text(rows(answersToMe).getView(0, null, answersToMe), R.id.name_text));
    }

    @Test
    public void reportWithTextIsStoredAndWithoutTextIsRefused() {
        logIn("adam@example.com");
        PersonalDataActivity p = profile(bId);
        click(p, R.id.iv_more);
        View more = popup().getContentView();
        // popup_ll_01 holds the moderator actions and is hidden for an ordinary user.
        assertEquals("moderator rows hidden", View.GONE, more.findViewById(R.id.popup_ll_01).getVisibility());
        more.findViewById(R.id.tv_report).performClick();
        FeedBackActivity report = next(FeedBackActivity.class);

        // Send with empty content only shows a popup, and nothing is stored.
        click(report, R.id.sendBtn);
        assertEquals("please input content", lastPop());
        assertTrue(server.store().feedback().isEmpty());

        type(report, R.id.contentTv, "Fake profile");
        click(report, R.id.sendBtn);
        waitFor("report stored", () -> server.store().feedback().size() == 1);
        Map<String, Object> stored = server.store().feedback().get(0);
        assertEquals("Fake profile", stored.get("content"));
        // Type "1" and targetId tie the stored report to the profile being viewed.
        assertEquals("1", stored.get("type"));
        assertEquals(String.valueOf(bId), stored.get("targetId"));
        waitFor("report screen closes", report::isFinishing);
    }

    @Test
    public void moderatorSeesIdRecommendsAndDeletesAPhoto() throws Exception {
        signUp("gm@example.com", "Moderator", "{}");
        makeModerator("gm@example.com");
        logIn("gm@example.com");
        PersonalDataActivity p = profile(bId);
        // For a moderator, the id field in header row 1 shows the profile's user id.
        assertEquals(String.valueOf(bId), text(header(p, 1), R.id.item_two_tv055));
        click(p, R.id.iv_more);
        View more = popup().getContentView();
        assertEquals(View.VISIBLE, more.findViewById(R.id.popup_ll_01).getVisibility());
        more.findViewById(R.id.tv_recommend).performClick();
        // Recommend is seen on the server as spareNum4th set to 1 on the owner's record.
        waitFor("recommended", () -> Integer.valueOf(1).equals(server.store().userByEmail("bella@example.com").get("spareNum4th")));
        assertEquals("application/json; charset=utf-8", server.store().contentType("account/user/gmUpdate"));

        header(p, 0).findViewById(R.id.carouselView).performClick();
        PictureActivity pictures = next(PictureActivity.class);
        RecyclerView strip = pictures.findViewById(R.id.rv_images);
        // Selecting the second strip item moves the viewer to "2/3", so the delete acts on one of
        // her album photos.
        strip.findViewHolderForAdapterPosition(1).itemView.performClick();
        assertEquals("2/3", text(pictures.getWindow().getDecorView(), R.id.picture_tv));
        click(pictures, R.id.iv_delete);
        waitFor("photo deleted", () -> "success".equals(lastToast()));
        JsonObject info = call("account/user/info/0", bToken, "{}");
        // One of her two album photos remains.
        assertEquals(1, info.getAsJsonObject("data").getAsJsonArray("photos").size());
        assertEquals("application/json; charset=utf-8", server.store().contentType("album/gmDelete"));

        // Without an avatar the first picture shown is her first photo.
        String cToken = signUp("cara@example.com", "Cara", "{\"age\":\"31\",\"gender\":\"2\"}");
        // A single photo and no avatar, so the first picture the viewer shows is this photo, and
        // deleting it leaves her album empty.
        call("album/upload", cToken, "{\"imgCode\":\"1\",\"imgUrl\":\"c_photo1.jpg\"}");
        header(profile(userId("cara@example.com")), 0).findViewById(R.id.carouselView).performClick();
        click(next(PictureActivity.class), R.id.iv_delete);
        waitFor("her photo deleted", () -> call("account/user/info/0", cToken, "{}")
                .getAsJsonObject("data").getAsJsonArray("photos").size() == 0);
    }

    // ---- helpers

    private PersonalDataActivity profile(int id) {
        // The VISITOR_ID extra chooses whose profile opens.
        PersonalDataActivity p = launch(PersonalDataActivity.class,
                new Intent(app, PersonalDataActivity.class).putExtra("VISITOR_ID", id));
        // rl_load turning GONE marks the end of the profile load.
        waitFor("profile", () -> p.findViewById(R.id.rl_load).getVisibility() == View.GONE);
        return p;
    }

    private AnswerAskActivity inbox() {
        return launch(AnswerAskActivity.class);
    }

    /**
     * Row 0 holds the carousel, row 1 the name, age, place, about text and id field.
     */
    private static View header(PersonalDataActivity p, int i) {
        ListView list = p.findViewById(R.id.personaldata_listview);
        return list.getAdapter().getView(i, null, list);
    }

    /** A LoadListView's own rows (without its loading footer). */
    private static ListAdapter rows(ListView list) {
        return ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter();
    }

    /** Runs the main looper one task at a time until the list holds n rows, checking after each
     *  task that the ListView was told of every change to its rows (it throws on layout if not). */
    private void waitForRows(String what, ListView list, int n) {
        // The loop is capped at 2000 tasks, each followed by a 5 ms sleep, so about ten seconds
        // plus task time; after that the final assertion fails with the caller's message.
        for (int i = 0; i < 2000 && rows(list).getCount() != n; i++) {
            shadowOf(Looper.getMainLooper()).runOneTask();
            // ListView.getCount returns the count cached at its last change notice. If the wrapped
            // rows change without notifyDataSetChanged, the two counts differ and this fails
            // before a layout would throw.
            assertEquals(what + ": rows changed unnotified", list.getAdapter().getCount(), list.getCount());
            sleep(5);
        }
        assertEquals(what, n, rows(list).getCount());
    }

    private PopupWindow popup() {
        return shadowOf(app).getLatestPopupWindow();
    }

    private int likeCount() throws Exception {
        // The data field holds the number of likes the profile owner has.
        return call("relation/upvote/count", bToken, "{}").get("data").getAsInt();
    }

    @SuppressWarnings("unchecked")
    private void makeModerator(String email) throws Exception {
        Field users = Store.class.getDeclaredField("users");
        users.setAccessible(true);
        for (Map<String, Object> u : (List<Map<String, Object>>) users.get(server.store())) {
            if (email.equals(u.get("email"))) u.put("gmFlag", 1);
        }
    }
}
