/*
 * Exercises the contacts tab under Robolectric. Each test logs a seeded user in, starts a tab host
 * and selects its third tab through contactsTab. It then checks the list's adapter items and
 * rendered rows for pinyin sorting, section letters, search, the side letter bar, group lists,
 * person cards and call confirmation. The private helpers at the end turn the list into plain
 * values: names walks adapter items between header and footer views, header reads a row's section
 * letter, and pinned reads the list's private pinned-header fields by reflection. layout and
 * touchLetter force a measure-and-layout pass so child views match the latest scroll or filter
 * before assertions read them.
 */
package com.braleto.youzhitu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.BitmapDrawable;
import android.support.design.widget.TabLayout;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import com.solvador.braleto.braleto.activity.contacts.ContactsPersonDetailActivity;
import com.solvador.braleto.braleto.activity.contacts.ContactsSelectListActivity;
import com.solvador.braleto.braleto.fragment.TabMainOtherActivity;
import com.solvador.braleto.braleto.fragment.TabMainXJActivity;
import com.solvador.braleto.braleto.model.contacts.ConstactModel;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import view.PinnedHeaderListView.PinnedHeaderListView;

public class ContactsTest extends AppTest {
    /** Student 1's address book: own group, own class's teachers, classmates; sorted under their pinyin initial. */
    private static final List<String> BOOK = Arrays.asList("（外聘）赵刚", "陈静", "郭涛", "黄磊", "李强", "刘洋", "孙建国",
            "王芳", "吴丽", "杨帆", "赵敏");

    @Test
    public void addressBookGroupsContactsUnderPinyinInitials() {
        Activity a = contactsTab(TabMainOtherActivity.class, "13800000001");
        ListView list = a.findViewById(R.id.friends_display);
        assertEquals(BOOK, names(list));
        // the first row of each section carries its letter ("#" first), the others none
        assertEquals("#", header(list, 0));
        // Position 0 starts the "#" section, which sorts before A. Positions 1 to 3 each have
        // their own initial. Position 4 is the first L name, so position 5, the second L name,
        // shows no letter.
        assertEquals("L", header(list, 4));
        assertNull(header(list, 5));
        // Same rule for W: position 7 opens the section and position 8 continues it. Position 9
        // opens Y and position 10 opens Z.
        assertEquals("W", header(list, 7));
        assertNull(header(list, 8));
        assertEquals("Z", header(list, 10));
        // The row text keeps the full-width bracketed prefix, so the prefix only decides the "#"
        // section and is not stripped from the displayed name.
        assertEquals("（外聘）赵刚", text(row(list, 0), R.id.friends_item));
    }

    @Test
    public void searchFiltersByNameOrInitialAndEmptyQueryRestores() {
        Activity a = contactsTab(TabMainOtherActivity.class, "13800000001");
        ListView list = a.findViewById(R.id.friends_display);
        // A Chinese character filters by substring of the name. While a query is active, the
        // contact_txt_search view is expected to be hidden and filtered rows carry no section
        // header.
        type(a, R.id.contacts_search_et, "王");
        assertEquals(Arrays.asList("王芳"), names(list));
        assertFalse(a.findViewById(R.id.contact_txt_search).isShown());
        assertNull(header(list, 0));
        // A lowercase Latin letter selects the two names in the L section, so the query is matched
        // against the pinyin initial, not the characters.
        type(a, R.id.contacts_search_et, "l");
        assertEquals(Arrays.asList("李强", "刘洋"), names(list));
        // Clearing the query must restore the whole book, the hint view and the section letters,
        // not just the rows.
        type(a, R.id.contacts_search_et, "");
        assertEquals(BOOK, names(list));
        assertTrue(a.findViewById(R.id.contact_txt_search).isShown());
        assertEquals("W", header(list, 7));
    }

    @Test
    public void letterBarJumpsToTheSectionAndPinsItsLetter() throws Exception {
        Activity a = contactsTab(TabMainOtherActivity.class, "13800000001");
        PinnedHeaderListView list = a.findViewById(R.id.friends_display);
        // Index 23 is the W slot of the bar. After the jump the first laid-out child must be the
        // first W row, and the pinned header must show W as well.
        touchLetter(a.findViewById(R.id.friends_myletterlistview), 23); // W
        assertEquals("王芳", text(list.getChildAt(0), R.id.friends_item));
        assertEquals("W", text(list.getChildAt(0), R.id.friends_item_header_text));
        assertEquals("W", pinned(list));
        touchLetter(a.findViewById(R.id.friends_myletterlistview), 0); // #
        assertEquals("（外聘）赵刚", text(list.getChildAt(0), R.id.friends_item));
        // Touching a letter with no contacts leaves the scroll where the previous "#" jump put it.
        touchLetter(a.findViewById(R.id.friends_myletterlistview), 2); // B: nobody, the list stays
        assertEquals("（外聘）赵刚", text(list.getChildAt(0), R.id.friends_item));
    }

    @Test
    public void headerRowsOpenTheGroupListsWithTheirMembers() throws Exception {
        Activity a = contactsTab(TabMainOtherActivity.class, "13800000001");
        // In each row, element 0 is the title the group screen shows and the remaining elements
        // are its members in address-book order.
        String[][] expected = {
                {"实习群组", "黄磊", "李强", "孙建国", "王芳", "赵敏"},
                {"我的老师", "（外聘）赵刚", "孙建国", "吴丽"},
                {"同班同学", "陈静", "郭涛", "李强", "刘洋", "王芳", "杨帆", "赵敏"}};
        int[] headers = {R.id.header_shixi_qunzu, R.id.header_teacher, R.id.header_students};
        for (int i = 0; i < 3; i++) {
            // clickNext taps the header row and returns the screen it started; the three headers
            // are tried in the same order as expected.
            Activity g = clickNext(a, headers[i]);
            assertTrue(g instanceof ContactsSelectListActivity);
            assertEquals(expected[i][0], text(g, com.trj.tlib.R.id.tlib_title_text));
            // subList(1, length) drops the title so only member names are compared.
            assertEquals(Arrays.asList(expected[i]).subList(1, expected[i].length), names(g.findViewById(R.id.friends_display)));
        }
        // a tap on a row's letter, outside its clickable part, opens that person's card too
        Activity g = clickNext(a, R.id.header_teacher);
        ListView list = g.findViewById(R.id.friends_display);
        // ListView item positions count header views, so member 1 sits at 1 +
        // getHeaderViewsCount(). An item click, unlike the clickable row layout card uses, stands
        // for a tap outside that layout.
        list.performItemClick(row(list, 1), 1 + list.getHeaderViewsCount(), 0);
        assertEquals("孙建国", text(next(g), R.id.persion_name));
    }

    @Test
    public void groupListSearchFindsPartOfANameAndSurvivesNoMatch() throws Exception {
        Activity a = contactsTab(TabMainOtherActivity.class, "13800000001");
        Activity g = clickNext(a, R.id.header_teacher);
        ListView list = g.findViewById(R.id.friends_display);
        // A query matching the end of a name, not its first character, still finds the member.
        type(g, R.id.contacts_search_et, "建国");
        assertEquals(Arrays.asList("孙建国"), names(list));
        type(g, R.id.contacts_search_et, "马");
        // A layout pass with zero matching rows runs here, so a failure rendering an empty result
        // shows up before the count is read.
        layout(list);
        assertEquals(0, names(list).size());
        type(g, R.id.contacts_search_et, "");
        assertEquals(Arrays.asList("（外聘）赵刚", "孙建国", "吴丽"), names(list));
    }

    @Test
    public void rowOpensThePersonsCard() throws Exception {
        // card taps row 7 of the tab list through its clickable layout and returns the detail
        // screen that tap started.
        Activity card = card(contactsTab(TabMainOtherActivity.class, "13800000001"), 7);
        assertTrue(card instanceof ContactsPersonDetailActivity);
        assertEquals("王芳", text(card, R.id.persion_name));
        // getCreatedFromResId reports which resource the background drawable was built from, so
        // the sex icon is checked by resource id, not by pixels.
        assertEquals(R.mipmap.girl, shadowOf(card.findViewById(R.id.persion_sex).getBackground()).getCreatedFromResId());
        // For this row the school line joins department, major and class with " | ".
        assertEquals("信息工程系 | 软件技术 | 软件2401", text(card, R.id.persion_school));
        assertEquals("13811110001", text(card, R.id.persion_phone));
        assertTrue(card.findViewById(R.id.layout_conpany).isShown());
        assertEquals("西安云图科技有限公司", text(card, R.id.persion_conpany));
        ImageView photo = card.findViewById(R.id.persion_icon);
        // The photo arrives asynchronously, so waitFor polls until a BitmapDrawable has been set
        // instead of asserting at once.
        waitFor(() -> photo.getDrawable() instanceof BitmapDrawable);
    }

    @Test
    public void cardShowsWhatTheRoleHas() throws Exception {
        Activity a = contactsTab(TabMainOtherActivity.class, "13800000001");
        // Row 6 is a teacher: the school line shows only the department and the company row is
        // hidden.
        Activity card = card(a, 6); // teacher 孙建国
        assertEquals("孙建国", text(card, R.id.persion_name));
        assertEquals(R.mipmap.boy, shadowOf(card.findViewById(R.id.persion_sex).getBackground()).getCreatedFromResId());
        assertEquals("信息工程系", text(card, R.id.persion_school));
        assertFalse(card.findViewById(R.id.layout_conpany).isShown());
        // Row 5 has no company, so the placeholder text is shown instead of hiding the row.
        card = card(a, 5); // classmate 刘洋, no company yet
        assertEquals("暂无企业", text(card, R.id.persion_conpany));
        // someone outside the student's address book has no card
        Intent other = new Intent(RuntimeEnvironment.getApplication(), ContactsPersonDetailActivity.class)
                .putExtra("CONTACT_PHONE_EXTRA", "13822220004").putExtra("CONTACT_ROLETYPE_EXTRA", "1");
        // The card is started directly with phone and role-type extras for a number outside the
        // logged-in student's book. The expected outcome is a toast and an empty name field.
        card = start(ContactsPersonDetailActivity.class, other);
        assertEquals("该联系人不存在", toast());
        assertEquals("", text(card, R.id.persion_name));
    }

    @Test
    public void phoneIconAsksForCallPermissionThenConfirmsAndCalls() throws Exception {
        // The XJ host for user 3 has a four-name book, so row positions here refer to that list.
        Activity a = contactsTab(TabMainXJActivity.class, "13800000003");
        ListView list = a.findViewById(R.id.friends_display);
        assertEquals(Arrays.asList("艾力", "古丽娜", "努尔兰", "热依拉"), names(list));
        // Tapping the phone icon is expected to request CALL_PHONE before any confirm dialog,
        // which is why ensure_text does not exist yet.
        row(list, 1).findViewById(R.id.contacts_phone).performClick();
        settle();
        ShadowActivity.PermissionsRequest asked = shadowOf(a).getLastRequestedPermission();
        assertEquals(Arrays.asList(Manifest.permission.CALL_PHONE), Arrays.asList(asked.requestedPermissions));
        assertNull(a.findViewById(R.id.ensure_text));
        // The shadow application grants the permission, and the test then calls the activity's
        // result callback itself with the recorded request code and permissions.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        a.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[]{PackageManager.PERMISSION_GRANTED});
        settle();
        // Once permission is granted, the confirm dialog's title shows the tapped row's number.
        assertEquals("13833330002", text(a, R.id.title_text));
        // Confirming starts an ACTION_CALL intent whose data is "tel:" followed by that number.
        click(a, R.id.ensure_text);
        Intent call = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:13833330002", call.getDataString());
    }

    @Test
    public void cardPhoneConfirmsAndCalls() throws Exception {
        // Row 0 of the XJ book opens its card, whose phone field is the tap target below.
        Activity card = card(contactsTab(TabMainXJActivity.class, "13800000003"), 0);
        assertEquals("13833330001", text(card, R.id.persion_phone));
        click(card, R.id.persion_phone);
        assertEquals("13833330001", text(card, R.id.title_text));
        // Cancel must start nothing. The phone is then tapped again and confirmed, which must
        // produce the call intent.
        click(card, R.id.cancel_text);
        assertNull(shadowOf(card).getNextStartedActivity());
        click(card, R.id.persion_phone);
        click(card, R.id.ensure_text);
        Intent call = shadowOf(card).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:13833330001", call.getDataString());
    }

    /** Starts the tab host as the app does after login and opens its 通讯录 tab. */
    private Activity contactsTab(Class<? extends Activity> host, String phone) {
        // loggedIn stores the session for this phone before the host starts, so the host opens as
        // a logged-in user instead of falling back to login.
        loggedIn(phone);
        Activity a = start(host);
        ((TabLayout) a.findViewById(R.id.tab_layout)).getTabAt(2).select();
        settle();
        // Forces a layout so the list's rows exist as children before tests read them.
        layout(a.findViewById(R.id.friends_display));
        return a;
    }

    /** Taps contact i of the tab's list and starts the card it opened. */
    private static Activity card(Activity a, int i) throws Exception {
        // Clicks contacts_list_layout, the row's clickable part, instead of an item click on the
        // whole row.
        row(a.<ListView>findViewById(R.id.friends_display), i).findViewById(R.id.contacts_list_layout).performClick();
        return next(a);
    }

    private static List<String> names(ListView list) {
        List<String> out = new ArrayList<>();
        // Adapter positions include header and footer views. For example, with one header, no
        // footer and 11 contacts, getCount is 12 and i runs from 1 to 11.
        for (int i = list.getHeaderViewsCount(); i < list.getCount() - list.getFooterViewsCount(); i++) {
            out.add(((ConstactModel) list.getItemAtPosition(i)).getName());
        }
        return out;
    }

    /** The section letter shown above contact i, null when hidden. */
    private static String header(ListView list, int i) {
        View r = row(list, i);
        // A row shows its section letter only when friends_item_header_parent is VISIBLE;
        // otherwise the method returns null.
        return r.findViewById(R.id.friends_item_header_parent).getVisibility() == View.VISIBLE
                ? text(r, R.id.friends_item_header_text) : null;
    }

    private static void touchLetter(View bar, int index) {
        // The bar is split into 27 equal slots, index 0 being "#". y is the centre of slot index;
        // on a 540-pixel bar, index 23 gives (23.5) * 540 / 27 = 470.
        float y = (index + 0.5f) * bar.getHeight() / 27;
        // A DOWN then an UP at the same point in the bar's horizontal centre makes one tap on that
        // letter.
        bar.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, bar.getWidth() / 2f, y, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, bar.getWidth() / 2f, y, 0));
        settle();
        // The jump scrolls the list, so it is laid out again for getChildAt(0) to show the new
        // first row.
        layout(bar.getRootView().findViewById(R.id.friends_display));
    }

    /** Lays the list out again, as the next frame would. */
    private static void layout(View list) {
        // EXACTLY specs with the current width and height, then layout at the current bounds,
        // rerun layout without resizing the view.
        list.measure(View.MeasureSpec.makeMeasureSpec(list.getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(list.getHeight(), View.MeasureSpec.EXACTLY));
        list.layout(list.getLeft(), list.getTop(), list.getRight(), list.getBottom());
    }

    /** The letter the list pins at its top, null when none is shown. */
    private static String pinned(PinnedHeaderListView list) throws Exception {
        // mHeaderView and mHeaderViewVisible are private to PinnedHeaderListView, so they are read
        // by reflection; renaming either field breaks this helper with NoSuchFieldException.
        java.lang.reflect.Field view = PinnedHeaderListView.class.getDeclaredField("mHeaderView");
        java.lang.reflect.Field shown = PinnedHeaderListView.class.getDeclaredField("mHeaderViewVisible");
        view.setAccessible(true);
        shown.setAccessible(true);
        return shown.getBoolean(list) ? text((View) view.get(list), R.id.friends_list_header_text) : null;
    }
}
