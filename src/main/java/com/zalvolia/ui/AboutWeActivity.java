/*
 * Shows an about screen whose text view displays the installed app's version name, read from the
 * package manager.
 */
package com.zalvolia.ui;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.widget.TextView;

import com.zalvolia.ParentActivity;
import com.zalvolia.R;

public class AboutWeActivity extends ParentActivity {
	private TextView about_ban;
	private String verString;

	@Override
	protected void setContentLayout() {
		setAbContentView(R.layout.about_we);
	}

	@Override
	protected void loadHeadData() {
		this.setHeadTitleName("关于我们");
	}

	@Override
	protected void initView() {
		about_ban = (TextView) findViewById(R.id.about_ban);
		about_ban.setText("版本号：" + getVersion()+"Build 1");
	}

	@Override
	protected void iniData() {

	}

	// 获得当前应用的版本号
	public String getVersion() {
		String versionName;

		try {

			PackageManager manager = this.getPackageManager();

			// Flag 0 asks for no extra package details, since only versionName is read. On any
			// exception the method returns null instead.
			PackageInfo info = manager.getPackageInfo(this.getPackageName(), 0);

			versionName = info.versionName;

		} catch (Exception e) {
			e.printStackTrace();
			versionName = null;
		}
		return versionName;
	}

}
