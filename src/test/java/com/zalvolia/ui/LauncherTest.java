/*
 * Opens the app the way the system launcher does, and checks that the login screen comes up and
 * refuses a login whose password field is empty.
 */
package com.zalvolia.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.zalvolia.AppTestBase;
import com.zalvolia.MyApplication;
import com.zalvolia.R;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

public class LauncherTest extends AppTestBase {

	@Test
	public void launcherShowsLoginFormAndAsksForBothFields() throws Exception {
		Context app = RuntimeEnvironment.getApplication();
		assertTrue(app instanceof MyApplication);
		// The launch intent is resolved from the manifest, so this also checks that the login
		// activity is the declared entry point.
		Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		Activity login = open(launch);
		assertTrue(login instanceof UserLoginActivity);
		assertNotNull(login.findViewById(R.id.login_activity_editText2));
		type(login, R.id.login_activity_editText1, "wuye01");
		// Only the user field is filled, so the click stops at the incomplete-form toast.
		login.findViewById(R.id.user_lo).performClick();
		assertEquals("信息没有填完整~", ShadowToast.getTextOfLatestToast());
	}
}
