/*
 * Drives each server-backed job through the real screens against the test server that AppTestBase
 * starts. Failures are provoked by pointing HttpRequester.urlPath or HttpApi.URL at a server that
 * answers with headless JSON, or by setting HttpApi.Token to an unknown value. takePhoto feeds in
 * photos by answering the camera intent with a JPEG written to external storage and then running
 * the crop screen. Stored images are fetched back by URL to check their colour and shape. hall and
 * myTask open the task hall and a task's details, keeping the hall's controller so the tests can
 * drive its lifecycle.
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
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Environment;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;

import com.ab.view.pullview.AbPullToRefreshView;
import com.zalvolia.AppTestBase;
import com.zalvolia.MainActivity;
import com.zalvolia.MyPreference;
import com.zalvolia.R;
import com.zalvolia.api.HttpApi;
import com.zalvolia.api.HttpRequester;
import com.zalvolia.bean.CollectingRecords;
import com.zalvolia.bean.rprs;
import com.zalvolia.ui.fragment.MyCollectingFragment;
import com.zalvolia.ui.fragment.MyTaskFragment;
import com.zalvolia.ui.fragment.TaskHallFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/** Each job that talks to the server, through the real screens against the stand-in server. */
public class ServerJobsTest extends AppTestBase {

	@Test
	public void loginStoresSessionOrRefusesWrongPassword() throws Exception {
		// The login screen is built directly so that a wrong password can be tried before any
		// session exists.
		UserLoginActivity login = Robolectric.buildActivity(UserLoginActivity.class).setup().get();
		type(login, R.id.login_activity_editText1, "wuye01");
		type(login, R.id.login_activity_editText2, "000000");
		login.findViewById(R.id.user_lo).performClick();
		// A refused password shows a toast, starts nothing and stores no login flag.
		waitForToast("账号或密码错误，请重新输入");
		assertNull(shadowOf(login).getNextStartedActivity());
		assertFalse(MyPreference.getInstance(login).getHasLogin());
		// An answer with no head is a failed login too.
		HttpRequester.urlPath = headlessUrl();
		// The toast record is reset, because the wait would otherwise match the identical toast
		// from the first attempt.
		ShadowToast.reset();
		login.findViewById(R.id.user_lo).performClick();
		waitForToast("账号或密码错误，请重新输入");
		assertNull(shadowOf(login).getNextStartedActivity());
		// Restores the login address before the real login.
		HttpRequester.urlPath = server.url();

		MainActivity main = login("wuye01", "123456");
		MyPreference pref = MyPreference.getInstance(main);
		assertTrue(pref.getHasLogin());
		assertEquals("王师傅", pref.getUsername());
		assertEquals(1, pref.getCommId());
		// A good login stores the name, community id and token in preferences, and copies the user
		// id and token into HttpApi's static fields.
		assertEquals(101, HttpApi.UserId);
		assertEquals(pref.getToken(), HttpApi.Token);
		assertFalse(pref.getToken().isEmpty());
		assertEquals("任务大厅", text(main.findViewById(R.id.content_frame), R.id.rope_tv));
		// The tile shows the placeholder until its icon has loaded.
		ImageView tile = main.findViewById(R.id.rope_img);
		// getCreatedFromResId tells which resource a drawable came from. The tile first holds the
		// yiling placeholder, and the wait passes once the image loader has replaced it.
		assertEquals(R.drawable.yiling, shadowOf(tile.getDrawable()).getCreatedFromResId());
		waitFor(() -> shadowOf(tile.getDrawable()).getCreatedFromResId() != R.drawable.yiling);
	}

	@Test
	public void changePasswordRefusesWrongOldOneThenCloses() throws Exception {
		MainActivity main = login("wuye01", "123456");
		main.findViewById(R.id.act_men).performClick();
		main.findViewById(R.id.slid_feedback).performClick();
		ModifyActivity modify = next(main);
		// The server refuses the wrong old password, and the screen stays open. The same form with
		// the right old password then succeeds and finishes.
		type(modify, R.id.motify_edit_oldPassWord, "111111");
		type(modify, R.id.motify_edit_newPassWord, "abcdef");
		type(modify, R.id.motify_edit_newPassWord1, "abcdef");
		modify.findViewById(R.id.motify_button).performClick();
		waitForToast("原密码错误");
		assertFalse(modify.isFinishing());

		type(modify, R.id.motify_edit_oldPassWord, "123456");
		modify.findViewById(R.id.motify_button).performClick();
		waitForToast("修改密码成功");
		assertTrue(modify.isFinishing());
	}

	@Test
	public void taskHallLoadsMoreUntilNoMore() throws Exception {
		MainActivity main = login("wuye01", "123456");
		main.findViewById(R.id.home_assignment).performClick();
		TaskHallActivity hall = next(main);
		TaskHallFragment tasks = fragment(hall, TaskHallFragment.class);
		ListView list = list(tasks);
		// The first page holds 10 rows, and onFooterLoad fetches the next page, which adds 2. A
		// further call finds nothing more, shows a toast and keeps 12.
		waitFor(() -> list.getCount() == 10);
		AbPullToRefreshView pull = tasks.getView().findViewById(R.id.mPullRefreshView);
		tasks.onFooterLoad(pull);
		waitFor(() -> list.getCount() == 12);
		tasks.onFooterLoad(pull);
		waitForToast("没有更多了");
		assertEquals(12, list.getCount());
	}

	/**
	 * Native graphics are needed so that the test's JPEGs encode and decode with real pixels.
	 */
	@Test
	@GraphicsMode(GraphicsMode.Mode.NATIVE)
	public void savedRecordWithPhotoShowsAfterReload() throws Exception {
		TaskDetailsActivity details = myTask(hall(), 0);
		GridView photos = details.findViewById(R.id.myGrids);
		// Drawables loaded from the same resource share a constant state, so this value identifies
		// the add cell's camera icon.
		Drawable.ConstantState cam = details.getDrawable(R.drawable.cam_photo).getConstantState();
		for (int color : new int[] { Color.RED, Color.GREEN, Color.BLUE }) {
			// Each round taps the last cell, which is the add cell, chooses the camera and feeds
			// in a one-colour photo. Three rounds give red, green and blue.
			photos.performItemClick(null, photos.getCount() - 1, 0);
			ShadowDialog.getLatestDialog().findViewById(R.id.choose_cam).performClick();
			takePhoto(details, "temp.jpg", color);
			// Once the new thumbnail has loaded and the loads have settled, the last cell is still the add cell.
			int n = photos.getCount();
			// Waits until every cell is laid out and the newest photo, second from last, shows
			// something other than the camera icon.
			waitFor(() -> photos.getChildCount() == n && shows(photos, n - 2) != null && shows(photos, n - 2) != cam);
			// The sleep and an extra looper pass let late image loads settle before the last cell
			// is checked.
			Thread.sleep(200);
			waitFor(() -> true);
			assertEquals(cam, shows(photos, n - 1));
			// The camera copy is named by the second; a real user's shots are seconds apart.
			Thread.sleep(1000 - System.currentTimeMillis() % 1000);
		}
		// The count drops from four to three, so tapping cell 1 removes the green photo, leaving
		// red, blue and the add cell.
		photos.performItemClick(null, 1, 1);
		assertEquals(3, photos.getCount());
		type(details, R.id.et_content, "已更换电容，制冷正常");
		// Saving uploads the photos and the text. The record list then has two rows, and the photo
		// grid is back to the add cell alone.
		details.findViewById(R.id.preservatio).performClick();

		ListView records = details.findViewById(R.id.listview);
		waitFor(() -> records.getCount() == 2);
		waitForToast("上传成功");
		// Row 1 is the saved record. Its images are fetched back and reduced to pure colours,
		// which must be red and blue in either order.
		rprs saved = (rprs) records.getAdapter().getItem(1);
		assertEquals("已更换电容，制冷正常", saved.getResult().getText());
		assertEquals(2, saved.getResult().getImgs().size());
		Set<Integer> stored = new HashSet<Integer>();
		for (String url : saved.getResult().getImgs()) {
			stored.add(color(url));
		}
		assertEquals(new HashSet<Integer>(Arrays.asList(Color.RED, Color.BLUE)), stored);
		assertEquals(1, photos.getCount());
		// Opening the records lays out both rows, with the second inside the list's height.
		details.findViewById(R.id.record).performClick();
		waitFor(() -> records.getChildCount() == 2);
		assertTrue(records.getChildAt(1).getBottom() <= records.getHeight());
		GridView taskPhotos = details.findViewById(R.id.myGrid);
		// The task's own image grid passes one URL to the pager.
		taskPhotos.performItemClick(null, 0, 0);
		assertEquals(1, shadowOf(details).getNextStartedActivity().getStringArrayListExtra("image_urls").size());
	}

	@Test
	@GraphicsMode(GraphicsMode.Mode.NATIVE)
	public void failedSavesAreReportedAndARetrySavesOnlyTheCroppedPhoto() throws Exception {
		TaskDetailsActivity details = myTask(hall(), 0);
		GridView photos = details.findViewById(R.id.myGrids);
		// On an empty grid, cell 0 is the add cell.
		photos.performItemClick(null, 0, 0);
		ShadowDialog.getLatestDialog().findViewById(R.id.choose_cam).performClick();
		takePhoto(details, "temp.jpg", Color.RED);
		// A second shot whose crop is cancelled is not kept.
		photos.performItemClick(null, 1, 1);
		ShadowDialog.getLatestDialog().findViewById(R.id.choose_cam).performClick();
		// The camera returns OK but the crop screen is cancelled, so the grid keeps only the red
		// photo.
		shadowOf(details).receiveResult(shadowOf(details).getNextStartedActivity(), Activity.RESULT_OK, new Intent());
		shadowOf(details).receiveResult(shadowOf(details).getNextStartedActivity(), Activity.RESULT_CANCELED, null);
		type(details, R.id.et_content, "已更换电容");
		View save = details.findViewById(R.id.preservatio);
		// The session has expired: the server refuses the photo.
		String token = HttpApi.Token;
		// With an unknown token, the server refuses the photo upload with the expired-session
		// toast, and the real token is then restored.
		HttpApi.Token = "expired";
		save.performClick();
		waitForToast("登录已失效，请重新登录");
		HttpApi.Token = token;
		// The photo is stored, but the record's answer has no head.
		HttpRequester.urlPath = headlessUrl();
		save.performClick();
		waitForToast("保存失败，请重试");
		// The photo's answer has no head.
		HttpApi.URL = HttpRequester.urlPath;
		save.performClick();
		Dialog progress = ShadowDialog.getLatestDialog();
		waitFor(() -> !progress.isShowing());
		// Both addresses return to the test server, and this save succeeds. It stores only the one
		// cropped red photo, which is square.
		HttpApi.URL = HttpRequester.urlPath = server.url();
		save.performClick();
		waitForToast("上传成功");
		ListView records = details.findViewById(R.id.listview);
		waitFor(() -> records.getCount() == 2);
		List<String> stored = ((rprs) records.getAdapter().getItem(1)).getResult().getImgs();
		assertEquals(1, stored.size());
		assertEquals(Color.RED, color(stored.get(0)));
		assertSquare(stored.get(0));
	}

	@Test
	public void submitClosesDetailsAndMyTasksReload() throws Exception {
		ActivityController<TaskHallActivity> hall = hall();
		TaskDetailsActivity details = myTask(hall, 0);
		type(details, R.id.et_content, "已修好");
		// Submitting shows a toast and finishes the details screen.
		details.findViewById(R.id.submit).performClick();
		waitForToast("提交成功");
		assertTrue(details.isFinishing());

		ListView mine = list(fragment(hall.get(), MyTaskFragment.class));
		// The my-tasks row keeps its old state until the hall resumes. Pause and resume reload the
		// list, after which the state has changed and refreshMyTasks is back to 0.
		assertEquals("处理中", text(mine.getAdapter().getView(0, null, mine), R.id.state));
		hall.pause().resume();
		waitFor(() -> "待评价".equals(text(mine.getAdapter().getView(0, null, mine), R.id.state)));
		assertEquals(0, HttpApi.refreshMyTasks);
		// A refresh that fails, here for an expired session, empties the rows too.
		HttpApi.Token = "expired";
		fragment(hall.get(), MyTaskFragment.class).onHeaderRefresh(null);
		waitForToast("您还没有任务");
		assertEquals(0, mine.getCount());
	}

	@Test
	@GraphicsMode(GraphicsMode.Mode.NATIVE)
	public void collectingWithPhotoRefreshesHistory() throws Exception {
		// External storage is marked mounted before any photo is taken.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		MainActivity main = login("wuye01", "123456");
		main.findViewById(R.id.home_complain).performClick();
		// The controller is kept so that the screen can be taken through pause, stop and destroy
		// at the end.
		ActivityController<CollectingActivity> screen = Robolectric.buildActivity(CollectingActivity.class,
				shadowOf(main).getNextStartedActivity()).setup();
		CollectingActivity collecting = screen.get();
		ListView history = list(fragment(collecting, MyCollectingFragment.class));
		// The history starts with two rows from the server.
		waitFor(() -> history.getCount() == 2);

		// The image view starts the camera, and the photo is written as temps.jpg for this screen.
		collecting.findViewById(R.id.collecting_activity_imageView).performClick();
		takePhoto(collecting, "temps.jpg", Color.RED);
		type(collecting, R.id.collecting_editText, "13800000099");
		// A submit with a photo puts a newest row at the top, holding the number and the uploaded
		// image's address, and clears the number field.
		collecting.findViewById(R.id.submit_button).performClick();
		waitForToast("代收成功");
		waitFor(() -> history.getCount() == 3);
		CollectingRecords newest = (CollectingRecords) history.getAdapter().getItem(0);
		assertEquals("13800000099", newest.getMobile());
		assertEquals(server.url() + "img/upload1.jpg", newest.getImage());
		assertSquare(newest.getImage());
		assertEquals("", text(collecting.getWindow().getDecorView(), R.id.collecting_editText));

		// A second submit without a new photo stores an empty image, so the earlier photo is not
		// sent again.
		type(collecting, R.id.collecting_editText, "13800000098");
		collecting.findViewById(R.id.submit_button).performClick();
		waitFor(() -> history.getCount() == 4);
		assertEquals("", ((CollectingRecords) history.getAdapter().getItem(0)).getImage());
		// Leaving the screen lets go of the history's observer.
		screen.pause().stop().destroy();
		assertTrue(shadowOf(collecting.getContentResolver()).getContentObservers(Uri.parse("content://dateChange2")).isEmpty());
	}

	@Test
	public void wasteRecoveryListsTheTileType() throws Exception {
		MainActivity main = login("wuye01", "123456");
		// The cleaning tile lists three items of its type with the hint hidden. waste_re opens a
		// type with no items, which shows a toast and the hint over an empty list.
		main.findViewById(R.id.cleaning_re).performClick();
		WasteRecoveryActivity waste = next(main);
		ListView list = waste.findViewById(R.id.mListView);
		waitFor(() -> list.getCount() == 3);
		assertEquals("旧报纸", text(list.getAdapter().getView(0, null, list), R.id.textView1));
		assertEquals(View.GONE, waste.findViewById(R.id.collect_tis).getVisibility());

		main.findViewById(R.id.waste_re).performClick();
		WasteRecoveryActivity empty = next(main);
		waitForToast("暂无数据");
		assertEquals(View.VISIBLE, empty.findViewById(R.id.collect_tis).getVisibility());
		assertEquals(0, ((ListView) empty.findViewById(R.id.mListView)).getCount());
	}

	/** Logs in and opens the task hall from the home screen, keeping its controller. */
	private static ActivityController<TaskHallActivity> hall() throws Exception {
		MainActivity main = login("wuye01", "123456");
		main.findViewById(R.id.home_assignment).performClick();
		// Unlike next, this keeps the intent and builds it into a controller, so tests can pause
		// and resume the hall.
		Intent[] intent = new Intent[1];
		waitFor(() -> (intent[0] = shadowOf(main).getNextStartedActivity()) != null);
		return Robolectric.buildActivity(TaskHallActivity.class, intent[0]).setup();
	}

	/** Taps a row of my tasks and returns the loaded details screen it opens. */
	private static TaskDetailsActivity myTask(ActivityController<TaskHallActivity> hall, int row) throws Exception {
		ListView mine = list(fragment(hall.get(), MyTaskFragment.class));
		// The hall's my-tasks list must load its three rows before the tap.
		waitFor(() -> mine.getCount() == 3);
		mine.performItemClick(null, row, row);
		TaskDetailsActivity details = next(hall.get());
		// The details count as loaded once the record list has an adapter.
		waitFor(() -> ((ListView) details.findViewById(R.id.listview)).getAdapter() != null);
		return details;
	}

	@SuppressWarnings("unchecked")
	private static <F extends Fragment> F fragment(Activity activity, Class<F> cls) {
		for (Fragment f : activity.getFragmentManager().getFragments()) {
			if (cls.isInstance(f)) {
				return (F) f;
			}
		}
		throw new AssertionError("no " + cls.getSimpleName());
	}

	private static ListView list(Fragment fragment) {
		return fragment.getView().findViewById(R.id.mListView);
	}

	/**
	 * Returns the constant state behind a grid cell's image, or null while the cell shows nothing,
	 * so two cells can be compared by the resource they show.
	 */
	private static Drawable.ConstantState shows(GridView grid, int cell) {
		Drawable drawable = ((ImageView) grid.getChildAt(cell)).getDrawable();
		return drawable == null ? null : drawable.getConstantState();
	}

	/** An image that the server stores, read the way the app reads it. */
	private static Bitmap image(String url) throws Exception {
		// Reads the stored image over HTTP from the address the server returned.
		try (InputStream in = new URL(url).openStream()) {
			return BitmapFactory.decodeStream(in);
		}
	}

	/** The colour at the middle of a stored image. */
	private static int color(String url) throws Exception {
		Bitmap image = image(url);
		// Samples the centre pixel and snaps each channel to 0 or 255 at a threshold of 128, so
		// JPEG noise still gives a pure colour. For example, red 250, green 3 and blue 7 become
		// Color.RED.
		int pixel = image.getPixel(image.getWidth() / 2, image.getHeight() / 2);
		return Color.rgb(Color.red(pixel) > 128 ? 255 : 0, Color.green(pixel) > 128 ? 255 : 0, Color.blue(pixel) > 128 ? 255 : 0);
	}

	/** A stored photo is the crop screen's square, not the camera's 120x90 shot. */
	private static void assertSquare(String url) throws Exception {
		Bitmap image = image(url);
		assertEquals(image.getWidth(), image.getHeight());
	}

	/** Answers the camera the screen started with a real JPEG, then crops it on the crop screen. */
	private static void takePhoto(Activity screen, String cameraFile, int color) throws Exception {
		// The screen must already have started the camera intent. The photo is written to the file
		// name the screen expects.
		Intent camera = shadowOf(screen).getNextStartedActivity();
		assertEquals("android.media.action.IMAGE_CAPTURE", camera.getAction());
		File file = new File(Environment.getExternalStorageDirectory(), cameraFile);
		file.getParentFile().mkdirs();
		// A 120 by 90 bitmap of one colour, so that assertSquare can later show that the crop
		// changed its shape.
		Bitmap bitmap = Bitmap.createBitmap(120, 90, Bitmap.Config.ARGB_8888);
		bitmap.eraseColor(color);
		try (FileOutputStream out = new FileOutputStream(file)) {
			bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
		}
		// Returning OK from the camera makes the screen start the crop screen on that photo.
		shadowOf(screen).receiveResult(camera, Activity.RESULT_OK, new Intent());
		Intent crop = shadowOf(screen).getNextStartedActivity();
		CropImageActivity cropper = open(crop);
		// The crop screen's OK button sets an OK result, and its intent is handed back to the
		// first screen as the crop's answer.
		cropper.findViewById(R.id.okBtn).performClick();
		assertEquals(Activity.RESULT_OK, shadowOf(cropper).getResultCode());
		shadowOf(screen).receiveResult(crop, Activity.RESULT_OK, shadowOf(cropper).getResultIntent());
	}
}
