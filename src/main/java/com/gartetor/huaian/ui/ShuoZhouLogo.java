/*
 * Splash screen that seeds the local school and area tables with this app's single school and
 * area, then after a three second wait opens the main screen and closes itself. The record ids
 * come from string resources and the server addresses from the constants here and from
 * WebInterfaces.
 */
package com.gartetor.huaian.ui;

import android.content.Intent;
import android.os.SystemClock;

import com.gartetor.WebInterfaces;
import com.gartetor.huaian.R;
import com.gartetor.school.dao.SqliteAreaDao;
import com.gartetor.school.dao.SqliteSchoolsDao;
import com.gartetor.school.document.AreaInfo;
import com.gartetor.school.document.SchoolInfo;
import com.gartetor.ui.Logo;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class ShuoZhouLogo extends Logo {
	private static final String DOMAIN = "203.0.113.36:8099";
	private static final String OPACURL = "http://203.0.113.36:8099/sms/opac/search/showiphoneSearch.action";
	private static final int cityId = 9626;
	private SqliteSchoolsDao schoolsDao;
	private SqliteAreaDao areaDao;
	private static final String LOGO = "";
	
	@Override
	protected void updateSchools() {
		schoolsDao = SqliteSchoolsDao.getInstance(getApplicationContext());
		areaDao = SqliteAreaDao.getInstance(getApplicationContext());
		// Seeding happens only when neither the school row nor the area row exists; if either is
		// found, nothing is written.
		if (schoolsDao.exist(getId(R.string.school_id)) || areaDao.exist(getId(R.string.area_id))) {
			return;
		}
		insertSchoolInfo();
	}

	private Integer getId(int stringId) {
		// The resource string must hold a whole number, otherwise Integer.valueOf throws
		// NumberFormatException.
		return Integer.valueOf(getString(stringId));
	}

	private void insertSchoolInfo() {
		String domainString = null;
		try {
			// If UnsupportedEncodingException is thrown, the trace is printed and domainString
			// stays null when the school is saved.
			domainString = URLEncoder.encode(DOMAIN,"utf-8");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		SchoolInfo schoolInfo = new SchoolInfo(getId(R.string.school_id), getString(R.string.this_app_name),
				"http://"+WebInterfaces.DOMAIN, OPACURL, domainString, getId(R.string.area_id),
				cityId, LOGO, "", "", "", 0);
		// The school row refers to the area id, which is the id the area row below is saved under.
		schoolsDao.insertOrUpdate(schoolInfo);
		
		AreaInfo areaInfo = new AreaInfo(getId(R.string.area_id), "", "示例机构", 
				WebInterfaces.DOMAIN, WebInterfaces.BOOK_DOMAIN, WebInterfaces.ENG_DOMAIN, WebInterfaces.JOUR_DOMAIN,
				WebInterfaces.NP_DOMAIN, WebInterfaces.QW_DOMAIN, WebInterfaces.WAP_DOMAIN);
		areaDao.insertOrUpdate(areaInfo);
	}

	@Override
	protected void delayStart() {
		// The wait runs on a worker thread so the splash screen can keep drawing for its 3
		// seconds; a splash closed in the meantime opens nothing.
		new Thread(){
			@Override
			public void run() {
				super.run();
				SystemClock.sleep(3000);
				if (isFinishing()) return;
				Intent intent = new Intent(ShuoZhouLogo.this, ShuoZhouMainActivity.class);
				startActivityWithAnim(intent);
			}
		}.start();
	}
	
	/**
	 * Called from the worker thread in delayStart, so finish is handed to the UI thread.
	 */
	protected void startActivityWithAnim(final Intent intent){
		startActivity(intent);
		overridePendingTransition(R.anim.slide_in_right, R.anim.hold);
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				ShuoZhouLogo.this.finish();
			}
		});
	}
}
