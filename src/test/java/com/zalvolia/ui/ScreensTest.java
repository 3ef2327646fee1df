/*
 * Exercises each screen as the app opens it, mostly by clicking through from a logged-in main
 * screen and checking toasts, visibility, started intents and dialogs. Screens that need no
 * session are built straight from an intent. The private helpers carry the shared checks:
 * checkCounter verifies the character counter under a text box, and switchTab clicks a tab by its
 * label and checks the fragment swap. found locates views by their visible text, so tabs are
 * reached without ids, and click fires an AdapterView item click without a row view.
 */
package com.zalvolia.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.Fragment;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalvolia.AppTestBase;
import com.zalvolia.MainActivity;
import com.zalvolia.MyApplication;
import com.zalvolia.MyPreference;
import com.zalvolia.R;
import com.zalvolia.api.HttpApi;
import com.zalvolia.ui.fragment.MyCollectingFragment;
import com.zalvolia.ui.fragment.MyTaskFragment;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;

/** Each screen opened the way the app opens it, and its own local actions. */
public class ScreensTest extends AppTestBase {

	@Test
	public void slidingMenuTogglesShowsTheUserAndLogsOut() throws Exception {
		MainActivity main = login("wuye01", "123456");
		// The menu frame starts gone, and the act_men button toggles it. While it is open, it
		// shows the logged-in user's name from the session.
		View menu = main.findViewById(R.id.menu_frame);
		assertEquals(View.GONE, menu.getVisibility());
		main.findViewById(R.id.act_men).performClick();
		assertEquals(View.VISIBLE, menu.getVisibility());
		assertEquals("王师傅", text(menu, R.id.User_name));
		main.findViewById(R.id.act_men).performClick();
		assertEquals(View.GONE, menu.getVisibility());
		// Each menu entry starts its screen. next waits for that started intent and builds the
		// activity, so every check consumes exactly one started intent.
		main.findViewById(R.id.slid_feedback).performClick();
		assertTrue(next(main) instanceof ModifyActivity);
		main.findViewById(R.id.slid_about).performClick();
		// next infers a plain Activity here, so the version label is found through the window's
		// decor view.
		assertEquals("版本号：1.0Build 1", text(next(main).getWindow().getDecorView(), R.id.about_ban));
		// Logging out shows a toast, starts the login screen and finishes the main screen. It also
		// clears the stored login flag, the stored token and the static user id.
		main.findViewById(R.id.slid_no).performClick();
		assertEquals("退出成功", ShadowToast.getTextOfLatestToast());
		assertTrue(next(main) instanceof UserLoginActivity);
		assertTrue(main.isFinishing());
		// A new MyPreference is read rather than the cached instance, so the checks see what was
		// stored, not what was held in memory.
		MyPreference stored = new MyPreference(main);
		assertFalse(stored.getHasLogin());
		assertEquals("", stored.getToken());
		assertEquals(0, HttpApi.UserId);
	}

	@Test
	public void homeButtonsAndMenuTilesOpenTheirScreens() throws Exception {
		MainActivity main = login("wuye01", "123456");
		assertEquals("废品回收", text(main.findViewById(R.id.content_frame), R.id.cleaning_tv));
		// home_routing_inspection opens the waste recovery screen, while home_manage only shows a
		// not-yet-open toast.
		main.findViewById(R.id.home_routing_inspection).performClick();
		assertTrue(next(main) instanceof WasteRecoveryActivity);
		main.findViewById(R.id.home_manage).performClick();
		assertEquals("暂未开通", ShadowToast.getTextOfLatestToast());
		main.findViewById(R.id.rope_re).performClick();
		assertTrue(next(main) instanceof TaskHallActivity);
		// The cleaning tile passes its position as the id extra, 0 here, and the screen it opens
		// titles its header with the tile's label.
		main.findViewById(R.id.cleaning_re).performClick();
		Intent tile = shadowOf(main).getNextStartedActivity();
		assertEquals(0, tile.getIntExtra("id", -1));
		Activity waste = open(tile);
		assertTrue(waste instanceof WasteRecoveryActivity);
		assertEquals("废品回收", ((TextView) ((ViewGroup) waste.findViewById(R.id.header_center)).getChildAt(0)).getText().toString());
	}

	@Test
	public void taskHallAndCollectingSwitchToTheirSecondTab() throws Exception {
		MainActivity main = login("wuye01", "123456");
		// home_assignment opens the task hall. Its second tab shows MyTaskFragment, whose list
		// fills to three rows from the server.
		main.findViewById(R.id.home_assignment).performClick();
		Activity hall = next(main);
		Fragment mine = switchTab(hall, "我的任务", MyTaskFragment.class);
		AdapterView<?> tasks = mine.getView().findViewById(R.id.mListView);
		waitFor(() -> tasks.getCount() == 3);
		// home_complain opens the collecting screen, whose second tab holds MyCollectingFragment.
		main.findViewById(R.id.home_complain).performClick();
		Activity collecting = next(main);
		assertTrue(collecting instanceof CollectingActivity);
		switchTab(collecting, "代收历史", MyCollectingFragment.class);
	}

	@Test
	public void feedbackCountsDownFrom140AndTrimsTheExcess() throws Exception {
		// The feedback screen needs no session, so it is built straight from an intent, with a
		// counter limit of 140.
		Activity feedback = open(new Intent(RuntimeEnvironment.getApplication(), FeedbackActivity.class));
		checkCounter(feedback, 140);
		// Submitting shows a toast that carries the button's label.
		feedback.findViewById(R.id.submit).performClick();
		assertEquals("提交", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void orderScreenGrabsAndHandsOnToTheTransmitDescription() throws Exception {
		// The order screen is built with id 1 and no login. The grab button's toast is compared
		// exactly as the screen produces it.
		Activity order = open(new Intent(RuntimeEnvironment.getApplication(), TaskOrderActivity.class).putExtra("id", 1));
		order.findViewById(R.id.task_qd).performClick();
		assertEquals("\u951f\u65a4\u62f7\u951f\u65a4\u62f7\u951f\u65a4\u62f7\u951f\ufffd",
				ShadowToast.getTextOfLatestToast());
		// After grabbing, the submit button is visible and labelled, and pressing it opens the
		// transmit screen.
		View submit = order.findViewById(R.id.submit);
		assertEquals(View.VISIBLE, submit.getVisibility());
		assertEquals("提交", text(order.getWindow().getDecorView(), R.id.submit));
		submit.performClick();
		Activity transmit = next(order);
		assertTrue(transmit instanceof TaskTransmitActivity);
		// Picking the third row of the transmit list opens the description screen. Its counter
		// allows 200 characters, and its describe button shows a toast and finishes the screen.
		click(transmit.findViewById(R.id.mListView), 2);
		Activity describe = next(transmit);
		assertTrue(describe instanceof TransmitDescribeActivity);
		checkCounter(describe, 200);
		describe.findViewById(R.id.task_describe).performClick();
		assertEquals("提交", ShadowToast.getTextOfLatestToast());
		assertTrue(describe.isFinishing());
	}

	@Test
	public void complainListRowOpensTheOrderWhosePhoneDialogDials() throws Exception {
		// The login leaves a session in place before the complain list is opened directly by
		// intent.
		login("wuye01", "123456");
		Activity complain = open(new Intent(RuntimeEnvironment.getApplication(), ComplainListActivity.class));
		// The complain list hosts three fragments, and the first fragment's list is clicked at row
		// 0.
		assertEquals(3, complain.getFragmentManager().getFragments().size());
		click(complain.getFragmentManager().getFragments().get(0).getView().findViewById(R.id.mListView), 0);
		Activity order = next(complain);
		assertTrue(order instanceof TaskOrderActivity);
		// Opened from the complain list, the order screen hides its submit button, unlike when it
		// is built by id, and its grab button shows a different toast.
		assertEquals(View.GONE, order.findViewById(R.id.submit).getVisibility());
		order.findViewById(R.id.task_qd).performClick();
		assertEquals("\u951f\u65a4\u62f7\u8981\u951f\u65a4\u62f7\u951f\u65a4\u62f7", ShadowToast.getTextOfLatestToast());
		// The phone button opens a confirmation dialog. Its left button only dismisses it; its
		// right button starts an ACTION_CALL to the order's number and also dismisses it.
		order.findViewById(R.id.task_phone).performClick();
		Dialog dialog = ShadowDialog.getLatestDialog();
		dialog.findViewById(R.id.left_btn).performClick();
		assertFalse(dialog.isShowing());
		order.findViewById(R.id.task_phone).performClick();
		dialog = ShadowDialog.getLatestDialog();
		dialog.findViewById(R.id.right_btn).performClick();
		Intent call = shadowOf(order).getNextStartedActivity();
		assertEquals(Intent.ACTION_CALL, call.getAction());
		assertEquals("tel:10010", call.getDataString());
		assertFalse(dialog.isShowing());
	}

	@Test
	public void inspectionReportDropDownsAndCallDetailDialogs() throws Exception {
		// Both drop-down buttons fill the same container with a list, and picking a row writes
		// that row's text onto the button.
		Activity village = open(new Intent(RuntimeEnvironment.getApplication(), villageRoutingInspectionActivity.class));
		Button btn1 = village.findViewById(R.id.repair_activity_btn1);
		Button btn2 = village.findViewById(R.id.repair_activity_btn2);
		LinearLayout container = village.findViewById(R.id.container);
		btn1.performClick();
		assertEquals(View.VISIBLE, container.getVisibility());
		// The container's first child is the drop-down list, which holds two community names.
		AdapterView<?> names = (AdapterView<?>) container.getChildAt(0);
		assertEquals(2, names.getCount());
		click(names, 1);
		assertEquals("小区名称", btn1.getText().toString());
		assertEquals(View.GONE, container.getVisibility());
		btn2.performClick();
		// The second drop-down reuses the container with four rows, and picking the fourth sets
		// that button's text.
		AdapterView<?> owners = (AdapterView<?>) container.getChildAt(0);
		assertEquals(4, owners.getCount());
		click(owners, 3);
		assertEquals("物业端", btn2.getText().toString());
		// After this pick, the container is emptied of children rather than hidden as after the
		// first one.
		assertEquals(0, container.getChildCount());
		checkCounter(village, 200);

		// The second fragment is the my-reports list. It shows after its tab is clicked by label,
		// and its first row opens the call detail screen.
		Fragment mine = village.getFragmentManager().getFragments().get(1);
		found(village, "我的提报").get(0).performClick();
		click(mine.getView().findViewById(R.id.mListView), 0);
		Activity call = next(village);
		assertTrue(call instanceof CallDetailedActivity);
		// The cancel button opens a confirmation dialog whose left button shows a toast and
		// dismisses it.
		call.findViewById(R.id.call_cx).performClick();
		Dialog cancel = ShadowDialog.getLatestDialog();
		assertEquals("确定要撤销这条提报吗？", text(cancel.getWindow().getDecorView(), R.id.choice_one_text));
		cancel.findViewById(R.id.left_btn).performClick();
		assertEquals("取消", ShadowToast.getTextOfLatestToast());
		assertFalse(cancel.isShowing());
		// The phone button's dialog dials the number shown on the button itself.
		call.findViewById(R.id.call_phone).performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.right_btn).performClick();
		Intent dial = shadowOf(call).getNextStartedActivity();
		assertEquals(Intent.ACTION_CALL, dial.getAction());
		assertEquals("tel:" + text(call.getWindow().getDecorView(), R.id.call_phone), dial.getDataString());
	}

	@Test
	public void modifyPasswordChecksItsFieldsLocally() throws Exception {
		Activity modify = open(new Intent(RuntimeEnvironment.getApplication(), ModifyActivity.class));
		// Mismatched new passwords are reported first. A matching pair shorter than six characters
		// is refused next.
		type(modify, R.id.motify_edit_newPassWord, "abcdef");
		type(modify, R.id.motify_edit_newPassWord1, "abcdeg");
		modify.findViewById(R.id.motify_button).performClick();
		assertEquals("两次输入的新密码不一致", ShadowToast.getTextOfLatestToast());
		type(modify, R.id.motify_edit_newPassWord, "abc12");
		type(modify, R.id.motify_edit_newPassWord1, "abc12");
		modify.findViewById(R.id.motify_button).performClick();
		assertEquals("密码至少为六位", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void taskDetailsCountsTogglesRecordsAndOpensImages() throws Exception {
		MainActivity main = login("wuye01", "123456");
		main.findViewById(R.id.home_assignment).performClick();
		Activity hall = next(main);
		// The details are reached the way a user reaches them: task hall, the my-tasks tab, then a
		// row.
		Fragment mine = switchTab(hall, "我的任务", MyTaskFragment.class);
		AdapterView<?> tasks = mine.getView().findViewById(R.id.mListView);
		waitFor(() -> tasks.getCount() == 3);
		// The first task opens the details screen, whose address and content come from the server,
		// so the test waits for the address before checking anything else.
		click(tasks, 0);
		Activity details = next(hall);
		assertTrue(details instanceof TaskDetailsActivity);
		View root = details.getWindow().getDecorView();
		waitFor(() -> "2栋1单元201".equals(text(root, R.id.houseAddress)));
		assertEquals("空调不制冷", text(root, R.id.conten));
		checkCounter(details, 140);

		// The record list starts hidden, and each press of the record button toggles it.
		View records = details.findViewById(R.id.listview);
		assertEquals(View.GONE, records.getVisibility());
		details.findViewById(R.id.record).performClick();
		assertEquals(View.VISIBLE, records.getVisibility());
		details.findViewById(R.id.record).performClick();
		assertEquals(View.GONE, records.getVisibility());

		// Clicking the first photo cell opens the chooser dialog, and its cancel button dismisses
		// it.
		click(details.findViewById(R.id.myGrids), 0);
		Dialog chooser = ShadowDialog.getLatestDialog();
		assertTrue(chooser.isShowing());
		chooser.findViewById(R.id.choose_cancel).performClick();
		assertFalse(chooser.isShowing());

		// The task's own image grid opens the image pager at the first of one image.
		click(details.findViewById(R.id.myGrid), 0);
		Activity pager = next(details);
		assertTrue(pager instanceof ImagePagerActivity);
		assertEquals("1/1", text(pager.getWindow().getDecorView(), R.id.indicator));
	}

	@Test
	@Config(qualifiers = "w400dp-h640dp-xhdpi")
	public void taskDetailsOn800PixelsOffersPhotosAndWaitsForThePhoneNumber() throws Exception {
		Activity details = open(new Intent(RuntimeEnvironment.getApplication(), TaskDetailsActivity.class).putExtra("id", 13));
		assertEquals(800, MyApplication.SCREEN_WIDTH);
		assertEquals(1, ((AdapterView<?>) details.findViewById(R.id.myGrids)).getCount());
		// Tapped before the details have loaded, the phone icon does nothing.
		details.findViewById(R.id.task_phone).performClick();
		assertNull(shadowOf(details).getNextStartedActivity());
	}

	/** The counter starts at the limit, counts down while typing, and a keystroke past it is taken back. */
	private static void checkCounter(Activity activity, int limit) {
		EditText content = activity.findViewById(R.id.et_content);
		View root = activity.getWindow().getDecorView();
		assertEquals("" + limit, text(root, R.id.tv_num));
		// Builds a string of limit copies of one character, for example 140 characters for
		// feedback.
		String full = new String(new char[limit]).replace('\0', '字');
		// Three characters short of the limit, the counter reads 3, for example 137 of 140.
		content.setText(full.substring(3));
		assertEquals("3", text(root, R.id.tv_num));
		// The text is filled to exactly the limit, and one more character is inserted at the end.
		// The screen must take that character back, leaving the text unchanged and the counter at
		// 0.
		content.setText(full);
		// The cursor is placed at the end so the insert lands where typing would put it.
		content.setSelection(limit);
		content.getText().insert(limit, "多");
		assertEquals(full, content.getText().toString());
		assertEquals("0", text(root, R.id.tv_num));
	}

	/**
	 * Clicks the tab whose label matches. It then expects fragment 1 to be of the given class and
	 * showing, and fragment 0 to be hidden, so it relies on the activity adding its fragments in
	 * that order.
	 */
	private static Fragment switchTab(Activity activity, String tab, Class<? extends Fragment> second) {
		found(activity, tab).get(0).performClick();
		Fragment first = activity.getFragmentManager().getFragments().get(0);
		Fragment shown = activity.getFragmentManager().getFragments().get(1);
		assertTrue(second.isInstance(shown));
		assertTrue(shown.getView().isShown());
		assertTrue(first.isHidden());
		assertFalse(first.getView().isShown());
		return shown;
	}

	/**
	 * Collects the window's views whose visible text matches. Callers take the first match.
	 */
	private static ArrayList<View> found(Activity activity, String text) {
		ArrayList<View> views = new ArrayList<View>();
		activity.getWindow().getDecorView().findViewsWithText(views, text, View.FIND_VIEWS_WITH_TEXT);
		return views;
	}

	/**
	 * performItemClick with a null view fires the list's item listener as a tap would, using the
	 * adapter's id for that position, so no row needs to be laid out.
	 */
	private static void click(View list, int position) {
		AdapterView<?> view = (AdapterView<?>) list;
		view.performItemClick(null, position, view.getItemIdAtPosition(position));
	}
}
