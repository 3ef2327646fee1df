package com.zalvolia;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.sun.net.httpserver.HttpServer;
import com.zalvolia.api.HttpApi;
import com.zalvolia.api.HttpRequester;
import com.zalvolia.server.StandInServer;
import com.zalvolia.ui.UserLoginActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.lang.reflect.Field;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.function.BooleanSupplier;

/**
 * Starts the stand-in server with the shipped seed, points the app at it as the runner does, and
 * clears the app's static session state that outlives one Robolectric test.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
	protected StandInServer server;
	private HttpServer headless;

	@Before
	public void startServer() throws Exception {
		server = StandInServer.start("stubs/server/seed.json", 0);
		HttpRequester.urlPath = server.url();
		HttpApi.URL = server.url();
		restart();
	}

	/** Clears what a new app process would start without; stored preferences stay. */
	protected static void restart() throws Exception {
		HttpApi.Token = "";
		HttpApi.UserId = 0;
		HttpApi.refreshMyTasks = 0;
		Field preference = MyPreference.class.getDeclaredField("preference");
		preference.setAccessible(true);
		preference.set(null, null);
	}

	@After
	public void stopServer() {
		// A new app process starts the image loader afresh, with its own options.
		ImageLoader.getInstance().destroy();
		server.stop();
		if (headless != null) {
			headless.stop(0);
		}
	}

	/** Starts a server that answers every request with JSON that has no head, and returns its address. */
	protected String headlessUrl() throws IOException {
		headless = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		headless.createContext("/", ex -> {
			byte[] body = "{\"body\":{}}".getBytes(StandardCharsets.UTF_8);
			ex.sendResponseHeaders(200, body.length);
			ex.getResponseBody().write(body);
			ex.close();
		});
		headless.start();
		return "http://127.0.0.1:" + headless.getAddress().getPort() + "/";
	}

	/** Runs the main looper until the condition holds, while background requests finish. */
	protected static void waitFor(BooleanSupplier condition) throws InterruptedException {
		for (int i = 0; i < 200; i++) {
			shadowOf(Looper.getMainLooper()).idle();
			if (condition.getAsBoolean()) {
				return;
			}
			Thread.sleep(25);
		}
		throw new AssertionError("timed out");
	}

	protected static void waitForToast(String text) throws InterruptedException {
		waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
	}

	/** The activity that a started intent opens, built as the system would. */
	@SuppressWarnings("unchecked")
	protected static <T extends Activity> T open(Intent intent) throws Exception {
		assertNotNull("no activity was started", intent);
		Class<T> cls = (Class<T>) Class.forName(intent.getComponent().getClassName());
		return Robolectric.buildActivity(cls, intent).setup().get();
	}

	protected static <T extends Activity> T next(Activity from) throws Exception {
		Intent[] intent = new Intent[1];
		waitFor(() -> (intent[0] = shadowOf(from).getNextStartedActivity()) != null);
		return open(intent[0]);
	}

	/** Logs in through the login screen and returns the main screen it opens. */
	protected static MainActivity login(String user, String password) throws Exception {
		UserLoginActivity login = Robolectric.buildActivity(UserLoginActivity.class).setup().get();
		type(login, R.id.login_activity_editText1, user);
		type(login, R.id.login_activity_editText2, password);
		login.findViewById(R.id.user_lo).performClick();
		return next(login);
	}

	protected static void type(Activity activity, int id, String text) {
		((EditText) activity.findViewById(id)).setText(text);
	}

	protected static String text(View root, int id) {
		return ((TextView) root.findViewById(id)).getText().toString();
	}
}
