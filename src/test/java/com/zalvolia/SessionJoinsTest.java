/*
 * Checks behaviour that spans a logged-in session against the test server that AppTestBase starts.
 * One test covers the home screen's advert pager, which fills from the server and opens each page
 * in a web screen. The other covers the stored login, which skips the login form once the static
 * session fields have been cleared. Both tests first log in through AppTestBase.login, so each
 * depends on the server's seed accepting that account.
 */
package com.zalvolia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.zalvolia.api.HttpApi;
import com.zalvolia.ui.AgreementWeActivity;
import com.zalvolia.ui.DetailsWebView;
import com.zalvolia.ui.UserLoginActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

public class SessionJoinsTest extends AppTestBase {

	@Test
	public void homeShowsTheCommunityAdvertsAndTheirPagesOpen() throws Exception {
		MainActivity main = login("wuye01", "123456");
		// The sliding play view's first child holds the pages. Its count reaches two only after
		// the background advert request has answered, so the wait polls the looper until then.
		ViewGroup pages = (ViewGroup) ((ViewGroup) main.findViewById(R.id.mAbSlidingPlayView)).getChildAt(0);
		waitFor(() -> pages.getChildCount() == 2);
		assertEquals(View.GONE, main.findViewById(R.id.img).getVisibility());
		// The first page opens AgreementWeActivity with the page's image address as its url extra,
		// and that screen's WebView loads the same address.
		pages.getChildAt(0).performClick();
		Intent detail = shadowOf(main).getNextStartedActivity();
		assertEquals(AgreementWeActivity.class.getName(), detail.getComponent().getClassName());
		assertEquals(server.url() + "img/green.png", detail.getStringExtra("url"));
		WebView page = open(detail).findViewById(R.id.webView);
		assertEquals(server.url() + "img/green.png", shadowOf(page).getLastLoadedUrl());
		// The second page opens DetailsWebView instead, so the two pages lead to different
		// screens.
		pages.getChildAt(1).performClick();
		Intent func = shadowOf(main).getNextStartedActivity();
		assertEquals(DetailsWebView.class.getName(), func.getComponent().getClassName());
		assertEquals(server.url() + "img/blue.png", func.getStringExtra("url"));
	}

	@Test
	public void storedLoginOpensMainScreenWithTheUserIdAfterRestart() throws Exception {
		login("wuye01", "123456");
		// restart clears the static token, user id and cached preference but keeps the stored
		// preferences, as a new process would find them.
		restart();
		UserLoginActivity launcher = Robolectric.buildActivity(UserLoginActivity.class).setup().get();
		// With a stored login, the launcher finishes itself at once and starts the main screen,
		// which restores UserId and Token from the stored session.
		assertTrue(launcher.isFinishing());
		MainActivity main = next(launcher);
		assertEquals(101, HttpApi.UserId);
		assertEquals(MyPreference.getInstance(main).getToken(), HttpApi.Token);
	}
}
