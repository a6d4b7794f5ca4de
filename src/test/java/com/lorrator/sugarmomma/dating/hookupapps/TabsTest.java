/*
 * Tests the main tab screen against the in-process server, using four accounts created before each
 * test: two men and two women of different ages and cities. A test logs in with enter and reaches
 * the tabs through their fragment tags: tab0 for search, tab1 for likes and tab2 for me. Rows are
 * checked by reading a text view from each attached RecyclerView child. Network failures come from
 * pointing Constant.BaseUrl at an unreachable loopback port and then restoring it. Finished
 * screens pass their results back through answer, and gestures are built as touch-event sequences
 * by drag, pullUp and loadMoreOfflineThenOnline.
 */
package com.lorrator.sugarmomma.dating.hookupapps;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lorrator.sugarmomma.dating.hookupapps.activity.LikeMeActivity;
import com.lorrator.sugarmomma.dating.hookupapps.activity.LuxyShowActivity;
import com.lorrator.sugarmomma.dating.hookupapps.activity.PaymentActivity;
import com.lorrator.sugarmomma.dating.hookupapps.activity.PersonalDataActivity;
import com.lorrator.sugarmomma.dating.hookupapps.activity.PostLuxyActivity;
import com.lorrator.sugarmomma.dating.hookupapps.activity.VideoActivity;
import com.lorrator.sugarmomma.dating.hookupapps.activity.VisitorListActivity;
import com.lorrator.sugarmomma.dating.hookupapps.activity.userinfo.FillInfoActivity;
import com.lorrator.sugarmomma.dating.hookupapps.activity.AnswerAskActivity;
import com.lorrator.sugarmomma.dating.hookupapps.activity.setting.FeedBackActivity;
import com.lorrator.sugarmomma.dating.hookupapps.activity.setting.SettingActivity;
import com.lorrator.sugarmomma.dating.hookupapps.activity.userinfo.EditMineInfoActivity;
import com.lorrator.sugarmomma.dating.hookupapps.bottomstyle.MainTabActivity;
import com.lorrator.sugarmomma.dating.hookupapps.bottomstyle.SearchFilterActivity;
import com.lorrator.sugarmomma.dating.hookupapps.bottomstyle.ViewFragment;
import com.lorrator.sugarmomma.dating.hookupapps.view.DoubleSlideSeekBar;
import com.tencent.qcloud.tim.uikit.Constant;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The main tabs: search grid and filter, the profile gate, likes and visitors, the posts feed. */
public class TabsTest extends AppTest {
    /**
     * Tokens for server calls made in these users' names, such as a like or a profile update.
     */
    private String adamToken, bellaToken;

    @Before
    public void users() throws Exception {
        // What a fresh process starts with (these statics outlive a test).
        Constant.LOW_AGE = "18";
        Constant.BIG_AGE = "99";
        Constant.SHOW_LOCATION = false;
        // signUp returns the new account's token. Gender "1" is a man and "2" a woman, which the
        // first test relies on: Adam sees only Bella and Cora.
        adamToken = signUp("adam@example.com", "Adam", "{\"age\":\"35\",\"gender\":\"1\",\"city\":\"Boston\"}");
        bellaToken = signUp("bella@example.com", "Bella", "{\"age\":\"29\",\"gender\":\"2\",\"city\":\"Paris\"}");
        signUp("cora@example.com", "Cora", "{\"age\":\"45\",\"gender\":\"2\",\"city\":\"Rome\"}");
        signUp("carl@example.com", "Carl", "{\"age\":\"40\",\"gender\":\"1\",\"city\":\"Oslo\"}");
    }

    @Test
    public void manSeesWomenFiltersByAgeOpensProfileAndSheSeesHimAmongVisitors() {
        MainTabActivity main = enter("adam@example.com");
        RecyclerView grid = main.findViewById(R.id.recyclerview);
        // Compared as sets, since the order of the grid is not fixed here.
        waitFor("the women", () -> new HashSet<>(names(grid, R.id.tv_name)).equals(new HashSet<>(Arrays.asList("Bella", "Cora"))));

        click(main, R.id.iv_filter);
        SearchFilterActivity filter = next(SearchFilterActivity.class);
        assertTrue(filter.findViewById(R.id.tv_female).isSelected());
        DoubleSlideSeekBar ages = filter.findViewById(R.id.age_rank);
        // Moves the lower thumb from 18 to 40; the filter writes the new bound to the shared
        // Constant at once.
        drag(ages, 18, 40);
        assertEquals("40", Constant.LOW_AGE);
        click(filter, R.id.tv_right);
        // Passes the filter screen's result to the main screen. Bella (29) then drops out and only
        // Cora (45) is left.
        answer(main, filter);
        waitFor("filtered grid", () -> names(grid, R.id.tv_name).equals(Arrays.asList("Cora")));

        grid.getChildAt(0).performClick();
        PersonalDataActivity profile = next(PersonalDataActivity.class);
        // The profile screen learns whom it shows through the VISITOR_ID extra.
        assertEquals(userId("cora@example.com"), profile.getIntent().getIntExtra("VISITOR_ID", 0));
        // Lets the visit reach the server before Cora logs in.
        idle(300);

        main = enter("cora@example.com");
        click(main, R.id.tv_tab_like);
        TextView badge = main.findViewById(R.id.tv_visitor_num);
        // The badge counts Adam's single visit.
        waitFor("visitor badge", () -> badge.isShown() && "1".equals(badge.getText().toString()));
        // Tab 1 is the likes page; its visitor entry switches it to the visitor list.
        tab(main, 1).findViewById(R.id.ll_visitor).performClick();
        RecyclerView visitors = likes(main).getMVisitorFragment().getView().findViewById(R.id.rv);
        waitFor("visitor row", () -> names(visitors, R.id.name_text).equals(Arrays.asList("Adam")));

        click(main, R.id.tv_tab_mine);
        tab(main, 2).findViewById(R.id.ll_visitor).performClick();
        VisitorListActivity list = next(VisitorListActivity.class);
        RecyclerView rows = list.findViewById(R.id.rv);
        waitFor("visitor list", () -> names(rows, R.id.name_text).equals(Arrays.asList("Adam")));
        // Records the content type of the visitor list's page-1 request.
        assertEquals("application/json; charset=utf-8", server.store().contentType("relation/visitor/list/1"));

        // A load-more that fails asks for the same page again next time.
        String baseUrl = Constant.BaseUrl;
        Constant.BaseUrl = "http://127.0.0.1:1/";
        pullUp(list.findViewById(R.id.refresh_layout));
        // String.valueOf turns a missing toast into "null", so the wait keeps polling instead of
        // throwing.
        waitFor("the failed load", () -> String.valueOf(lastToast()).startsWith("Failed to connect"));
        Constant.BaseUrl = baseUrl;
        pullUp(list.findViewById(R.id.refresh_layout));
        // After the failed pull, the next one asks for page 2 and never page 3, so a failed load
        // does not advance the page counter.
        waitFor("page 2", () -> server.store().contentType("relation/visitor/list/2") != null);
        assertNull(server.store().contentType("relation/visitor/list/3"));
    }

    @Test
    public void meTabShowsMyProfileAndOpensItsEntries() {
        MainTabActivity main = enter("adam@example.com");
        click(main, R.id.tv_tab_mine);
        View me = tab(main, 2);
        assertEquals("Adam", text(me, R.id.tv_user_name));
        assertEquals("35", text(me, R.id.tv_user_age));
        assertEquals("Boston", text(me, R.id.tv_user_info));
        // The gold mark stays hidden for a non-member.
        assertFalse(me.findViewById(R.id.gold_img).isShown());
        assertOpened(EditMineInfoActivity.class, opened(me, R.id.ll_edit_profile));
        assertOpened(PaymentActivity.class, opened(me, R.id.ll_gold));
        assertOpened(SettingActivity.class, opened(me, R.id.ll_settings));
        Intent contact = opened(me, R.id.ll_contact_us);
        assertOpened(FeedBackActivity.class, contact);
        // Contact us opens the feedback screen with type "2".
        assertEquals("2", contact.getStringExtra("type"));
        // The Q&A tab starts its own screen instead of switching fragments.
        assertOpened(AnswerAskActivity.class, opened(main.getWindow().getDecorView(), R.id.tv_tab_qa));

        // No visitors yet: the empty view's search button goes back to the Search tab.
        click(main, R.id.tv_tab_like);
        tab(main, 1).findViewById(R.id.ll_visitor).performClick();
        View visitors = likes(main).getMVisitorFragment().getView();
        waitFor("no visitors", () -> visitors.findViewById(R.id.no_content).isShown());
        visitors.findViewById(R.id.search_button).performClick();
        // The search tab is now showing and the me tab is not.
        assertTrue(tab(main, 0).isShown());
        assertFalse(me.isShown());

        // Re-created (e.g. turned), the Likes tab still holds just its two lists.
        ActivityController<MainTabActivity> turned = Robolectric.buildActivity(MainTabActivity.class).setup();
        // The likes tab is opened first so that it is the tab being re-created.
        click(turned.get(), R.id.tv_tab_like);
        turned.recreate();
        idle(100);
        // Exactly two child fragments, so restoring must not add a second copy of either list.
        assertEquals(2, likes(turned.get()).getChildFragmentManager().getFragments().size());
        assertTrue(likes(turned.get()).getMVisitorFragment().isAdded());
    }

    @Test
    public void loadMoreAfterANetworkFailureBringsTheNextPage() {
        // 21 more women each call the other-user endpoint on Adam, which the visitor list below
        // counts as 21 visits.
        int adam = userId("adam@example.com");
        for (int i = 0; i < 21; i++) {
            call("account/user/other/" + adam, signUp("w" + i + "@example.com", "W" + i, "{\"age\":\"30\",\"gender\":\"2\"}"), "{}");
        }
        MainTabActivity main = enter("adam@example.com");
        RecyclerView grid = main.findViewById(R.id.recyclerview);
        // Together with Bella and Cora the grid holds 23 women; the first page shows 20, so the
        // second brings the remaining 3.
        waitFor("the first page of women", () -> grid.getAdapter().getItemCount() == 20);
        loadMoreOfflineThenOnline(grid);
        waitFor("the second page of women", () -> grid.getAdapter().getItemCount() == 23);

        click(main, R.id.tv_tab_like);
        tab(main, 1).findViewById(R.id.ll_visitor).performClick();
        RecyclerView visitors = likes(main).getMVisitorFragment().getView().findViewById(R.id.rv);
        waitFor("the first page of visitors", () -> visitors.getAdapter().getItemCount() == 20);
        loadMoreOfflineThenOnline(visitors);
        // 21 visitors: 20 on the first page and 1 on the second.
        waitFor("the second page of visitors", () -> visitors.getAdapter().getItemCount() == 21);
    }

    @Test
    public void nonMemberSeesHowManyLikedHimAndTheUpgradeButtonNotTheList() throws Exception {
        // Bella likes Adam through the server.
        call("relation/upvote", bellaToken, "{\"handleId\":\"" + userId("adam@example.com") + "\",\"state\":\"0\"}");
        MainTabActivity main = enter("adam@example.com");
        click(main, R.id.tv_tab_like);
        View likeTab = likes(main).getMLikeFragment().getView();
        TextView count = likeTab.findViewById(R.id.count_text);
        // A non-member sees only how many liked him.
        waitFor("like count", () -> count.isShown() && "1 people used to like you".equals(count.getText().toString()));
        assertTrue(likeTab.findViewById(R.id.btn_update).isShown());
        assertFalse(likeTab.findViewById(R.id.rv).isShown());

        click(main, R.id.tv_tab_mine);
        tab(main, 2).findViewById(R.id.ll_like).performClick();
        LikeMeActivity likeMe = next(LikeMeActivity.class);
        TextView text = likeMe.findViewById(R.id.count_text);
        waitFor("count", () -> text.isShown() && "1 people used to like you".equals(text.getText().toString()));
        // Even on this screen the like list stays empty for a non-member.
        assertEquals(0, ((RecyclerView) likeMe.findViewById(R.id.rv)).getAdapter().getItemCount());
        click(likeMe, R.id.btn_update);
        // The upgrade button opens the payment screen.
        next(PaymentActivity.class);

        // A member (made one on the server) gets the list instead.
        call("account/user/update", adamToken, "{\"memberLevel\":\"1\"}");
        // Logging in again loads the changed member level.
        main = enter("adam@example.com");
        click(main, R.id.tv_tab_mine);
        tab(main, 2).findViewById(R.id.ll_like).performClick();
        likeMe = next(LikeMeActivity.class);
        RecyclerView rows = likeMe.findViewById(R.id.rv);
        waitFor("member sees who", () -> names(rows, R.id.name_text).equals(Arrays.asList("Bella")));
        // The no-data panel is hidden once the list has rows.
        assertFalse(likeMe.findViewById(R.id.has_data_content).isShown());
    }

    @Test
    public void nonMemberWithIncompleteProfileGetsFillInDialogOnceTapsPassSeeTime() {
        MainTabActivity main = enter("adam@example.com");
        RecyclerView grid = main.findViewById(R.id.recyclerview);
        // Two child rows, one for each woman.
        waitFor("grid", () -> grid.getChildCount() == 2);
        // The loop taps seeTime + 1 times (tap 0 to seeTime), and each tap opens the profile. If
        // seeTime were 3, taps 1 to 4 would open profiles and the fifth would show the dialog.
        for (int tap = 0; tap <= Constant.seeTime; tap++) {
            grid.getChildAt(0).performClick();
            assertOpened(PersonalDataActivity.class, shadowOf(app).getNextStartedActivity());
        }
        grid.getChildAt(0).performClick();
        idle(100);
        // No screen starts; instead a dialog asks for the profile to be completed.
        assertNull(shadowOf(app).getNextStartedActivity());
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("please complete your profile first \n to view profile",
                text(dialog.getWindow().getDecorView(), R.id.tv_text2));
        // The dialog's button leads to the fill-in screen.
        dialog.findViewById(R.id.tv_btn_go_filters).performClick();
        assertOpened(FillInfoActivity.class, shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void postWithPhotoAppearsInTheFeedAndOpens() throws Exception {
        // A text-only post by Adam exists before the feed opens.
        call("dynamic/publish", adamToken, "{\"text\":\"Hello all\"}");
        MainTabActivity main = enter("adam@example.com");
        click(main, R.id.tv_tab_posts);
        LuxyShowActivity feed = next(LuxyShowActivity.class);
        RecyclerView posts = feed.findViewById(R.id.rv_luxy);
        // Two rows: the header, which holds the post button, and the existing post.
        waitFor("header and the post without photo", () -> posts.getChildCount() == 2);
        posts.getChildAt(0).findViewById(R.id.post_btn).performClick();
        PostLuxyActivity post = next(PostLuxyActivity.class);

        click(post, R.id.image_holder);
        // The permission grant is delivered by calling the handler directly with request code 100;
        // the picker starts only after that.
        post.onRequestPermissionsResult(100, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE},
                new int[]{PackageManager.PERMISSION_GRANTED});
        Intent pick = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_OPEN_DOCUMENT, pick.getAction());
        File photo = png("car.png");
        // The picker answers with a file Uri pointing at a fresh PNG.
        shadowOf(post).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        type(post, R.id.edit_text, "My new car");
        Constant.BaseUrl = server.baseUrl() + "fate/api/none/";   // the token request answers an error code
        click(post, R.id.confirm_btn);
        // The spinner closing shows that the refused token ended the first attempt.
        waitFor("spinner gone after the refused token", () -> !ShadowDialog.getLatestDialog().isShowing());
        Constant.BaseUrl = server.baseUrl();
        click(post, R.id.confirm_btn);
        waitFor("published", post::isFinishing);
        assertEquals("success", lastToast());
        // Hands the posting screen's result back to the feed so that it reloads.
        answer(feed, post);

        // Three rows now: the header, the new post and the old post.
        waitFor("post in feed", () -> posts.getChildCount() == 3);
        // The new post comes right after the header, with its image container shown.
        View row = posts.getChildAt(1);
        assertEquals("My new car", text(row, R.id.text));
        assertEquals(View.VISIBLE, row.findViewById(R.id.image_container).getVisibility());
        row.performClick();
        VideoActivity video = next(VideoActivity.class);
        assertEquals("My new car", text(video.getWindow().getDecorView(), R.id.activityh_video_tv01));
        // The images extra holds a store key, and the stored bytes must equal the picked file.
        assertArrayEquals(Files.readAllBytes(photo.toPath()), server.store().file(video.getIntent().getStringExtra("images")));
    }

    /** Logs in as the app does and opens the main screen as LoginActivity does. */
    private MainTabActivity enter(String email) {
        logIn(email);
        return launch(MainTabActivity.class);
    }

    /** Hands the finished activity's result to the one that started it, as the host does. */
    private void answer(Activity caller, Activity finished) {
        assertTrue(finished.isFinishing());
        // The finished activity's own intent stands in for the request, together with the result
        // code and data it set.
        shadowOf(caller).receiveResult(finished.getIntent(), shadowOf(finished).getResultCode(),
                shadowOf(finished).getResultIntent());
        idle(100);
    }

    /** Pulls the list up past its end as a finger would, once offline and once online. */
    private void loadMoreOfflineThenOnline(RecyclerView list) {
        // The first pass runs offline. BaseUrl is restored at the end of that pass, so the second
        // one runs online.
        Constant.BaseUrl = "http://127.0.0.1:1/";
        for (int pull = 0; pull < 2; pull++) {
            // Scrolling to the last row first makes the upward drag count as pulling past the end.
            list.scrollToPosition(list.getAdapter().getItemCount() - 1);
            idle(100);
            // The list's parent is the refresh layout that reacts to the drag.
            View layout = (View) list.getParent();
            float x = layout.getWidth() / 2f, y = layout.getHeight() / 2f;
            // A 300-pixel upward drag from the layout's centre, spread over 150 ms.
            layout.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
            layout.dispatchTouchEvent(MotionEvent.obtain(0, 50, MotionEvent.ACTION_MOVE, x, y - 100, 0));
            layout.dispatchTouchEvent(MotionEvent.obtain(0, 100, MotionEvent.ACTION_MOVE, x, y - 300, 0));
            layout.dispatchTouchEvent(MotionEvent.obtain(0, 150, MotionEvent.ACTION_UP, x, y - 300, 0));
            // The list moving back to a translation of 0 is taken as the end of the load.
            waitFor("the load to end", () -> list.getTranslationY() == 0);
            Constant.BaseUrl = server.baseUrl();
        }
    }

    /** Drags the thumb at value from to value to, as a finger would. */
    private void drag(DoubleSlideSeekBar bar, float from, float to) {
        // The padding is 13 scaled by screen density, in pixels; the track lies between the two
        // paddings.
        float pad = 13 * bar.getResources().getDisplayMetrics().density;
        float width = bar.getWidth() - 2 * pad;
        // The thumbs are touched one padding above the bar's bottom edge.
        float y = bar.getHeight() - pad;
        // Maps value 18 to the track's left end and 99 (18 + 81) to its right end. E.g. 40 lands
        // at 22/81, about 27 % of the way along the track.
        float x0 = pad + (from - 18) / 81 * width, x1 = pad + (to - 18) / 81 * width;
        bar.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x0, y, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(0, 50, MotionEvent.ACTION_MOVE, x1, y, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(0, 100, MotionEvent.ACTION_UP, x1, y, 0));
    }

    /** Pulls the list up past its end and lets go, as a finger would, to load more. */
    private void pullUp(View refresh) {
        // The same gesture as in loadMoreOfflineThenOnline, but 400 pixels up from the centre,
        // followed by 600 ms of idling for the load.
        float x = refresh.getWidth() / 2f, y = refresh.getHeight() / 2f;
        refresh.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
        refresh.dispatchTouchEvent(MotionEvent.obtain(0, 50, MotionEvent.ACTION_MOVE, x, y - 200, 0));
        refresh.dispatchTouchEvent(MotionEvent.obtain(0, 75, MotionEvent.ACTION_MOVE, x, y - 400, 0));
        refresh.dispatchTouchEvent(MotionEvent.obtain(0, 100, MotionEvent.ACTION_UP, x, y - 400, 0));
        idle(600);
    }

    /**
     * Reads only attached child views, that is, rows laid out on screen, not every adapter item.
     */
    private static List<String> names(RecyclerView rv, int id) {
        List<String> names = new ArrayList<>();
        for (int i = 0; i < rv.getChildCount(); i++) {
            names.add(text(rv.getChildAt(i), id));
        }
        return names;
    }

    private static void assertOpened(Class<?> type, Intent intent) {
        assertEquals(type.getName(), intent.getComponent().getClassName());
    }

    /**
     * Returns the start request that the click recorded, or null if there was none.
     */
    private Intent opened(View root, int id) {
        root.findViewById(id).performClick();
        return shadowOf(app).getNextStartedActivity();
    }

    private static View tab(MainTabActivity main, int index) {
        // Tabs are tagged "tab" plus their index; a tab that was never created gives a null
        // fragment here.
        return main.getSupportFragmentManager().findFragmentByTag("tab" + index).getView();
    }

    private static ViewFragment likes(MainTabActivity main) {
        // Tab 1 is the likes page, a ViewFragment holding the like and visitor lists.
        return (ViewFragment) main.getSupportFragmentManager().findFragmentByTag("tab1");
    }
}
