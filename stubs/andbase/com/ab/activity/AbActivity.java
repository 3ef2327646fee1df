package com.ab.activity;

import android.app.Activity;

/**
 * Stands in for the AndBase library (com.ab), which no registry serves: the base Activity of the
 * app's screens; setAbContentView sets the screen's layout.
 */
public class AbActivity extends Activity {

	public void setAbContentView(int layoutResID) {
		setContentView(layoutResID);
	}

}
