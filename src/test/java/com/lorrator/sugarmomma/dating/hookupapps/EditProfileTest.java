/*
 * Robolectric tests for editing a profile and for the profile wizard, run against the test server.
 * Each sub-editor is opened from the edit hub; returnTo waits for it to finish and feeds its
 * result back by hand, after which the hub text, the server's stored profile and the content type
 * of the last request are checked. Gallery stands in for the device media store, so a picked image
 * is either a real cached file or a Uri with no row. Before each test Mia and Bob are signed up
 * and Gallery is registered; the wizard tests reach FillInfoActivity through the search grid's
 * profile gate.
 */
package com.lorrator.sugarmomma.dating.hookupapps;

import android.Manifest;
import android.app.*;
import android.content.*;
import android.database.*;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.*;
import android.widget.*;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.*;
import com.lorrator.sugarmomma.dating.hookupapps.activity.PersonalDataActivity;
import com.lorrator.sugarmomma.dating.hookupapps.activity.login.location.*;
import com.lorrator.sugarmomma.dating.hookupapps.activity.userinfo.*;
import com.lorrator.sugarmomma.dating.hookupapps.bottomstyle.MainTabActivity;
import com.lorrator.sugarmomma.dating.hookupapps.utils.SPUtils;
import com.tencent.qcloud.tim.uikit.Constant;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.io.*;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

public class EditProfileTest extends AppTest {
    /**
     * The same text is typed, then checked on the hub and on the profile another user opens.
     */
    private static final String ABOUT = "I love hiking, old films and cooking for friends.";
    /**
     * Every profile update, album upload and album delete must be sent with this content type.
     */
    private static final String JSON = "application/json; charset=utf-8";
    /**
     * Set in accounts before each test, so the second user can open Mia's profile by id.
     */
    private int miaId;

    @Before
    public void accounts() throws Exception {
        miaId = signUp("mia", "Mia", 2, 30);
        // Bob is a man aged 40 who only views Mia's profile at the end of the first test.
        signUp("bob", "Bob", 1, 40);
        Robolectric.buildContentProvider(Gallery.class).create("media");
    }

    @Test
    public void editsShowOnTheHubAndInTheProfileAnotherUserOpens() {
        EditMineInfoActivity hub = openHub("mia");

        click(hub, R.id.edit_basic);
        EditBasicInfoActivity basic = next(EditBasicInfoActivity.class);
        click(basic, R.id.ageLL);
        pick(17);                                           // 35
        click(basic, R.id.locationLL);
        LocationActivity location = next(LocationActivity.class);
        click(location, R.id.countryTv);
        // Country, state and city are each a separate screen, and clickText taps the row with the
        // given text.
        clickText(next(CountryActivity.class), "United States");
        clickText(next(StateActivity.class), "Alabama");
        clickText(next(CityActivity.class), "Birmingham");
        // The location screen's confirm button carries the picked place back to the basic editor.
        click(location, R.id.loginBtn);
        waitFor("the place", () -> text(basic, R.id.locationText).startsWith("Birmingham"));
        click(basic, R.id.sugarLL);
        pick(0);                                            // Cougar
        click(basic, R.id.save);
        returnTo(hub, basic);
        // The hub joins age, gender, sugar role and city into one line.
        waitFor("age, place", () -> text(hub, R.id.userRegion).equals("35, Female, Cougar, Birmingham"));
        // contentType is read per endpoint, so this checks the request the basic editor just sent.
        assertEquals(JSON, server.store().contentType("account/user/update"));

        click(hub, R.id.edit_details);
        EditDetailActivity detail = next(EditDetailActivity.class);
        click(detail, R.id.heightLL);
        pick(14);                                           // 5' 7" (170 cm)
        click(detail, R.id.eyeLL);
        pick(2);                                            // Brown
        click(detail, R.id.houseLL);
        pick(0);                                            // Yes
        click(detail, R.id.sexualOrientationLL);
        pick(0);                                            // Girl
        click(detail, R.id.justsave);
        returnTo(hub, detail);
        waitFor("details", () -> text(hub, R.id.detailsOne).equals("5' 7\" (170 cm), Brown."));
        // detailsThree joins house and sexual orientation, each list ending with a full stop.
        assertEquals("Yes, Girl.", text(hub, R.id.detailsThree));
        assertEquals(JSON, server.store().contentType("account/user/update"));

        click(hub, R.id.edit_looking_for);
        LookingForActivity looking = next(LookingForActivity.class);
        looking.findViewById(R.id.ageRangeLL).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.save).performClick();  // before the wheels settle
        // Saving before the wheels settle keeps the default range of 18 to 50.
        assertEquals("18-50", text(looking, R.id.ageRangeText));
        click(looking, R.id.ageRangeLL);
        // By the row comments in this file, wheel row n stands for age 18 + n: 7 gives 25 and 22
        // gives 40.
        wheel(R.id.wheel_small, 7);                         // 25
        wheel(R.id.wheel_big, 22);                          // 40
        ShadowDialog.getLatestDialog().findViewById(R.id.save).performClick();
        click(looking, R.id.tv_right);
        returnTo(hub, looking);
        waitFor("age range", () -> text(hub, R.id.lookingForText).equals("25-40."));

        click(hub, R.id.edit_about_me);
        AboutMeActivity aboutMe = next(AboutMeActivity.class);
        type(aboutMe, R.id.about_me_text, ABOUT);
        click(aboutMe, R.id.tv_right);
        returnTo(hub, aboutMe);
        waitFor("about me", () -> text(hub, R.id.aboutMeText).equals(ABOUT));
        assertEquals(JSON, server.store().contentType("account/user/update"));

        click(hub, R.id.iv_my_role);
        RoleActivity role = next(RoleActivity.class);
        clickText(role, "Switch");
        clickText(role, "Brat");
        ((SeekBar) role.findViewById(R.id.sb_year)).setProgress(3);
        click(role, R.id.tv_right);
        returnTo(hub, role);
        waitFor("role", () -> text(hub, R.id.tv_year).equals("I have been kinky for 3 years"));
        // chips joins chip texts with a bare bar, so "Switch| Brat" means the second chip's own
        // text starts with a space.
        assertEquals("Switch| Brat", chips(hub.findViewById(R.id.flow_layout)));
        assertEquals("Yes, Girl.", text(hub, R.id.detailsThree));      // the roles are no house
        assertEquals(JSON, server.store().contentType("account/user/update"));

        logIn("bob@example.com");
        // Bob now opens Mia's profile by id and must see every edit made above.
        PersonalDataActivity profile = launch(PersonalDataActivity.class,
                new Intent(app, PersonalDataActivity.class).putExtra("VISITOR_ID", miaId));
        waitFor("Mia's profile", () -> text(profile, R.id.item_two_tv01).equals("Mia"));
        // The viewer's profile words gender as Woman and leaves out the sugar role that the hub
        // line shows.
        assertEquals("35, Woman, Birmingham.", text(profile, R.id.item_two_tv02));
        assertEquals("5' 7\" (170 cm), Brown.", text(profile, R.id.item_two_tv03));
        assertEquals(ABOUT, text(profile, R.id.item_two_tv06));
        assertEquals("25-40.", text(profile, R.id.item_two_tv07));
        assertEquals("Switch| Brat", chips(profile.findViewById(R.id.flowLayout)));
        assertEquals("I have been kinky for 3 years", text(profile, R.id.tv_year));
    }

    @Test
    public void albumPhotosArePickedUploadedAndDeleted() throws Exception {
        EditMineInfoActivity hub = openHub("mia");
        // Image 1 goes into slot 2, and image 2 into slot 3.
        pickFromGallery(hub, R.id.iv_photo2, 1);
        waitFor("photo 1", () -> photos().size() == 1);
        pickFromGallery(hub, R.id.iv_photo3, 2);
        waitFor("photo 2", () -> photos().size() == 2);
        // The first photo's imgUrl is the server store's key for the uploaded bytes, which must
        // not be empty.
        assertTrue(server.store().file(photos().get(0).getAsJsonObject().get("imgUrl").getAsString()).length > 0);
        assertEquals(JSON, server.store().contentType("album/upload"));

        // A filled slot opens the photo screen instead of the gallery.
        click(hub, R.id.iv_photo2);
        PhotoActivity photo = next(PhotoActivity.class);
        click(photo, R.id.iv_delete);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_delete).performClick();
        returnTo(hub, photo);
        assertEquals(JSON, server.store().contentType("album/delete"));
        assertEquals(1, photos().size());               // the one in slot 3 is left
        // The photo left is the one uploaded from slot 3, and it keeps imgCode 3.
        assertEquals(3, photos().get(0).getAsJsonObject().get("imgCode").getAsInt());
        click(hub, R.id.iv_photo2);                         // the emptied slot opens the gallery again
        Intent pick = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        // Gallery has no 9.png, so the query returns no row and nothing is uploaded.
        shadowOf(hub).receiveResult(pick, Activity.RESULT_OK, media(9));   // a picture no longer there
        assertEquals(1, photos().size());

        click(hub, R.id.iv_photo3);
        PhotoActivity replace = next(PhotoActivity.class);
        // The photo screen's upload method is called directly with a fresh file, and the screen
        // must then finish with RESULT_OK.
        replace.upPhotoToQiniu(png("3.png").getPath());     // a new picture for slot 3
        returnTo(hub, replace);
    }

    @Test
    public void theFullEditorKeepsHouseApartFromRolesAndUploadsIntoTheSlotTapped() throws Exception {
        // Ann's stored profile has roles in tempStr10th and house in spareStr13th, but no age.
        signUp("ann@example.com", "Ann", "{\"gender\":2,\"imgUrl\":\"ann.png\",\"tempStr10th\":\"Switch, Brat\",\"spareStr13th\":\"Yes\"}");
        logIn("ann@example.com");
        EditProfileActivity editor = launch(EditProfileActivity.class);
        waitFor("the profile", () -> text(editor, R.id.userName).equals("Ann"));
        // Only the house value shows in detailsThree; the roles stay out of it.
        assertEquals("Yes.", text(editor, R.id.detailsThree));
        click(editor, R.id.edit_basic);                     // no age given: saved as it is
        EditBasicInfoActivity basic = next(EditBasicInfoActivity.class);
        click(basic, R.id.save);
        returnTo(editor, basic);

        pickFromGallery(editor, R.id.iv_photo1, 1);
        click(editor, R.id.iv_photo2);                      // another slot tapped while it uploads
        waitFor("photo 1", () -> photos().size() == 1);
        // The upload lands in slot 2, the slot tapped last, not slot 1 where the image was picked.
        assertEquals(2, photos().get(0).getAsJsonObject().get("imgCode").getAsInt());
        assertEquals(JSON, server.store().contentType("album/upload"));
        // Services started so far are cleared, so a crash report started by the destroyed editor
        // below would be seen.
        shadowOf(app).clearStartedServices();
        EditProfileActivity gone = Robolectric.buildActivity(EditProfileActivity.class).create().destroy().get();  // left at once
        // The profile load is still expected to fill the name after the editor is destroyed.
        waitFor("the profile after leaving", () -> text(gone, R.id.userName).equals("Ann"));
        assertNull(shadowOf(app).getNextStartedService());  // no crash report
    }

    @Test
    public void contactInformationAndAnInvertedAgeRangeAreRefused() {
        EditMineInfoActivity hub = openHub("mia");
        click(hub, R.id.edit_about_me);
        AboutMeActivity aboutMe = next(AboutMeActivity.class);
        // A run of digits in the text is taken as contact information, so the save is refused and
        // the screen stays open.
        type(aboutMe, R.id.about_me_text, "Call me on 5551234567 tonight");
        click(aboutMe, R.id.tv_right);
        assertEquals("Cannot enter contact information", lastToast());
        assertFalse(aboutMe.isFinishing());

        click(hub, R.id.edit_looking_for);
        LookingForActivity looking = next(LookingForActivity.class);
        click(looking, R.id.ageRangeLL);
        // Row 42 stands for 60 and row 22 for 40, so the low end is above the high end.
        wheel(R.id.wheel_small, 42);                        // 60
        wheel(R.id.wheel_big, 22);                          // 40
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.save).performClick();
        assertEquals("Age range error", lastToast());
        // After the error toast the dialog stays open and the range text is left empty.
        assertTrue(dialog.isShowing());
        assertEquals("", text(looking, R.id.ageRangeText));
    }

    @Test
    public void fillInWizardFromTheProfileGateSavesAboutMeThenAsksAboutMatch() throws Exception {
        FillInfoActivity fill = openWizard("mia");
        // Mia has photo, gender, age and country, so the wizard starts at the about-me step.
        assertEquals("About me", text(fill, R.id.tv_type));

        type(fill, R.id.et_about, "I like jazz");
        click(fill, R.id.tv_submit);
        assertEquals("20 characters minimum", lastToast());
        type(fill, R.id.et_about, "I like jazz, long walks and good coffee.");
        click(fill, R.id.tv_submit);
        waitFor("the next step", () -> text(fill, R.id.tv_type).equals("About match"));
        waitFor("about me saved", () -> "I like jazz, long walks and good coffee."
                .equals(profile().getAsJsonObject("userInfo").get("tempStr1st").getAsString()));
        assertEquals(JSON, server.store().contentType("account/user/update"));

        type(fill, R.id.et_about, "Someone kind who loves long dinners.");
        click(fill, R.id.tv_submit);
        waitFor("the height step", () -> text(fill, R.id.tv_type).equals("Choose your height"));
        clickText(fill, "6' 0\" (183 cm)");
        // The stored value is compared as a JsonPrimitive, so a field that is still absent reads
        // as null and simply does not match yet.
        waitFor("height saved", () -> new JsonPrimitive("6' 0\" (183 cm)")
                .equals(profile().getAsJsonObject("userInfo").get("spareStr1st")));
    }

    @Test
    public void fillInWizardAsksAUserWithoutPhotoForOneAndUploadsIt() throws Exception {
        // Cat has no imgUrl, so the wizard opens at the photo step.
        signUp("cat@example.com", "Cat", "{\"gender\":2,\"age\":30,\"country\":\"United Kingdom\",\"countryId\":\"0\"}");
        FillInfoActivity fill = openWizard("cat");
        assertEquals("Upload photo", text(fill, R.id.tv_type));
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        click(fill, R.id.iv_photo);
        // The first pick is answered with image 9, which Gallery does not have, so no photo is
        // taken and the real pick follows.
        shadowOf(fill).receiveResult(shadowOf(app).getNextStartedActivity(), Activity.RESULT_OK, media(9));  // no longer there
        pickFromGallery(fill, R.id.iv_photo, 1);
        click(fill, R.id.tv_submit);
        // The wizard saves the uploaded photo into tempStr7th.
        waitFor("the photo saved", () -> profile().getAsJsonObject("userInfo").has("tempStr7th"));
        assertEquals(JSON, server.store().contentType("account/user/update"));
    }

    /** The device's media store: DATA of content://media/.../N is cacheDir/N.png, no row when it is gone. */
    public static class Gallery extends ContentProvider {
        @Override public boolean onCreate() { return true; }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
            MatrixCursor cursor = new MatrixCursor(new String[]{MediaStore.Images.Media.DATA});
            File file = new File(getContext().getCacheDir(), uri.getLastPathSegment() + ".png");
            // A file that is not there gives an empty cursor, which the screens meet as a picture
            // no longer present.
            if (file.exists()) cursor.addRow(new Object[]{file.getPath()});
            return cursor;
        }

        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String selection, String[] args) { return 0; }
        @Override public int update(Uri uri, ContentValues values, String selection, String[] args) { return 0; }
    }

    /** Taps an empty slot and answers the gallery pick with image n, as the device would. */
    private void pickFromGallery(Activity screen, int slot, int n) throws Exception {
        click(screen, slot);
        // The slot must start an ACTION_PICK intent; the test answers that intent itself.
        Intent pick = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        // png is called for the file it makes, so Gallery finds image n when the answer is read.
        png(n + ".png");
        shadowOf(screen).receiveResult(pick, Activity.RESULT_OK, media(n));
    }

    /** The gallery's answer for image n. */
    private static Intent media(int n) {
        return new Intent().setData(Uri.parse("content://media/external/images/media/" + n));
    }

    /** Logs in, opens profiles on the search grid past the free views and takes the gate to the wizard. */
    private FillInfoActivity openWizard(String name) {
        logIn(name + "@example.com");
        MainTabActivity main = launch(MainTabActivity.class);
        RecyclerView grid = main.findViewById(R.id.recyclerview);
        waitFor("the search grid", () -> grid.getChildCount() > 0);
        // The loop taps Constant.seeTime + 1 times, so the free views are used up before the tap
        // after it.
        for (int i = 0; i <= Constant.seeTime; i++) {       // free profile views, then the gate
            grid.getChildAt(0).performClick();
        }
        // Started profile screens are dropped, so next finds the wizard opened from the gate
        // dialog.
        shadowOf(app).clearNextStartedActivities();
        grid.getChildAt(0).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_btn_go_filters).performClick();
        return next(FillInfoActivity.class);
    }

    /** name@example.com with photo, gender, age and country: the wizard starts at "about me". */
    private int signUp(String name, String nickName, int gender, int age) {
        // The profile JSON gives photo, gender, age and United Kingdom with countryId 0, so the
        // wizard skips the photo step.
        signUp(name + "@example.com", nickName, "{\"gender\":" + gender + ",\"age\":" + age + ",\"imgUrl\":\""
                + name + ".png\",\"country\":\"United Kingdom\",\"countryId\":\"0\"}");
        return userId(name + "@example.com");
    }

    /** The logged-in user's profile and photos as the server holds them. */
    private JsonObject profile() {
        // Profile 0 is read with the token the app stored at login, so it is the logged-in user's
        // own profile.
        return call("account/user/info/0", SPUtils.getString(Constant.TOKEN), "{}").getAsJsonObject("data");
    }

    private JsonArray photos() {
        return profile().getAsJsonArray("photos");
    }

    /** Logs in, opens the main screen's "Me" tab and its edit-profile entry. */
    private EditMineInfoActivity openHub(String name) {
        logIn(name + "@example.com");
        MainTabActivity main = launch(MainTabActivity.class);
        click(main, R.id.tv_tab_mine);
        click(main, R.id.ll_edit_profile);
        EditMineInfoActivity hub = next(EditMineInfoActivity.class);
        // The hub's name view stays empty until the profile arrives, so it is polled before any
        // edits are made.
        waitFor("the profile on the hub", () -> !text(hub, R.id.userName).isEmpty());
        return hub;
    }

    /** Waits for the child screen to finish and hands its result to the screen that started it. */
    private void returnTo(Activity parent, Activity child) {
        waitFor(child.getClass().getSimpleName() + " to finish", child::isFinishing);
        // A child that finishes with any other code fails here, before its result is handed on.
        assertEquals(Activity.RESULT_OK, shadowOf(child).getResultCode());
        // The child's own intent is passed as the request, so Robolectric can match the request
        // code the parent used when it started the child.
        shadowOf(parent).receiveResult(child.getIntent(), shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
        idle(200);
    }

    /** Taps row n of the open DialogSelector; it answers half a second later. */
    private void pick(int n) {
        RecyclerView rows = ShadowDialog.getLatestDialog().findViewById(R.id.rv_selector);
        // Scrolling first makes sure row n has a bound holder, since rows off screen have none.
        rows.scrollToPosition(n);
        idle(100);
        rows.findViewHolderForAdapterPosition(n).itemView.performClick();
        // The 700 ms idle covers the selector's half-second delay before it answers.
        idle(700);
    }

    /** Taps row n of a wheel of the open age dialog. */
    private void wheel(int id, int n) {
        ListView wheel = ShadowDialog.getLatestDialog().findViewById(id);
        // performItemClick needs a row view, so one is built from the adapter at position n, with
        // n as both position and id.
        wheel.performItemClick(wheel.getAdapter().getView(n, null, wheel), n, n);
        idle(100);
    }

    private static String chips(ViewGroup flow) {
        StringBuilder s = new StringBuilder();
        // The chips are read in child order and joined with a bar, with no bar before the first
        // one.
        for (int i = 0; i < flow.getChildCount(); i++) s.append(i > 0 ? "|" : "").append(((TextView) flow.getChildAt(i)).getText());
        return s.toString();
    }
}
