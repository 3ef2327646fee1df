/*
 * One JUnit test; the server's URL goes into both static base URLs before the launcher activity is
 * built.
 */
package com.zalvolia.host;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import com.zalvolia.R;
import com.zalvolia.api.HttpApi;
import com.zalvolia.api.HttpRequester;
import com.zalvolia.server.StandInServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

/**
 * Stand-in for the Android device that hosts the app: Robolectric is its host here. It starts the
 * stand-in server with the shipped seed, points the app at it, starts the manifest's launcher
 * activity and writes a screenshot of the screen to target/screen.png. With -Dlogin=user:password
 * it also logs in and writes the screen that opens to target/screen-main.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LaunchApp {

	@Test
	@SuppressWarnings("unchecked")
	public void launch() throws Exception {
		StandInServer server = StandInServer.start("stubs/server/seed.json", 0);
		HttpRequester.urlPath = server.url();
		HttpApi.URL = server.url();
		Context app = RuntimeEnvironment.getApplication();
		Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		Class<? extends Activity> launcher = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
		Activity activity = Robolectric.buildActivity(launcher, intent).setup().get();
		screenshot(activity, "target/screen.png");
		String login = System.getProperty("login");
		if (login != null && login.contains(":")) {
			((EditText) activity.findViewById(R.id.login_activity_editText1)).setText(login.substring(0, login.indexOf(':')));
			((EditText) activity.findViewById(R.id.login_activity_editText2)).setText(login.substring(login.indexOf(':') + 1));
			activity.findViewById(R.id.user_lo).performClick();
			Intent next = null;
			// Robolectric records a started activity rather than starting it, and runs main-looper
			// work only when idled; this polls for up to 100 × 50 ms.
			for (int i = 0; i < 100 && next == null; i++) {
				Thread.sleep(50);
				shadowOf(Looper.getMainLooper()).idle();
				next = shadowOf(activity).getNextStartedActivity();
			}
			if (next == null) {
				System.out.println("登录没有打开新的页面");
			} else {
				Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(next.getComponent().getClassName());
				Activity main = Robolectric.buildActivity(cls, next).setup().get();
				for (int i = 0; i < 100; i++) {
					Thread.sleep(50);
					shadowOf(Looper.getMainLooper()).idle();
				}
				screenshot(main, "target/screen-main.png");
			}
		}
		server.stop();
	}

	private static void screenshot(Activity activity, String path) throws Exception {
		View root = activity.getWindow().getDecorView();
		Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
		root.draw(new Canvas(bitmap));
		try (FileOutputStream out = new FileOutputStream(new File(path))) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("屏幕截图: " + new File(path).getAbsolutePath());
	}
}
