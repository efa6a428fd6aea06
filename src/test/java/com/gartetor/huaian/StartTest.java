package com.gartetor.huaian;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;

import com.gartetor.WebInterfaces;
import com.gartetor.huaian.ui.ShuoZhouLogo;
import com.gartetor.huaian.ui.ShuoZhouMainActivity;
import com.gartetor.school.dao.SqliteAreaDao;
import com.gartetor.school.dao.SqliteSchoolsDao;
import com.gartetor.school.document.AreaInfo;
import com.gartetor.school.document.SchoolInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The start: the splash seeds the records, then opens the main screen; prints each screen. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

	private Intent waitForStart(ShuoZhouLogo logo) throws InterruptedException {
		for (int i = 0; i < 500; i++) {
			Intent intent = shadowOf(logo).getNextStartedActivity();
			if (intent != null) {
				shadowOf(Looper.getMainLooper()).idle();
				return intent;
			}
			Thread.sleep(10);
		}
		throw new AssertionError("the splash opened nothing");
	}

	@Test
	public void firstStartSeedsRecordsAndOpensMainScreen() throws Exception {
		ShuoZhouLogo logo = Robolectric.buildActivity(ShuoZhouLogo.class).setup().get();
		System.out.println("Splash: " + logo.getString(R.string.this_app_name) + ", logo image shown");
		Intent intent = waitForStart(logo);
		assertEquals(ShuoZhouMainActivity.class.getName(), intent.getComponent().getClassName());
		assertTrue(logo.isFinishing());

		SchoolInfo school = SqliteSchoolsDao.getInstance(logo).get(4105);
		assertEquals("http://" + WebInterfaces.DOMAIN, school.url);
		assertEquals("http://203.0.113.36:8099/sms/opac/search/showiphoneSearch.action", school.opacUrl);
		assertEquals("203.0.113.36%3A8099", school.domain);
		assertEquals(9626, school.cityId);
		assertTrue(SqliteAreaDao.getInstance(logo).exist(Integer.parseInt(logo.getString(R.string.area_id))));

		ShuoZhouMainActivity main = TestSupport.startMain(intent);
		GridView grid = (GridView) main.findViewById(R.id.gvContent);
		StringBuilder titles = new StringBuilder("Main screen:");
		for (int i = 0; i < grid.getChildCount(); i++) {
			titles.append(' ').append(((TextView) grid.getChildAt(i).findViewById(R.id.tvItem)).getText());
		}
		System.out.println(titles);
		assertEquals(9, grid.getChildCount());
	}

	@Test
	public void oneExistingRecordStopsSeeding() throws Exception {
		android.app.Application app = RuntimeEnvironment.getApplication();
		int areaId = Integer.parseInt(app.getString(R.string.area_id));
		SqliteAreaDao.getInstance(app).insertOrUpdate(new AreaInfo(areaId, "", "", "", "", "", "", "", "", ""));
		waitForStart(Robolectric.buildActivity(ShuoZhouLogo.class).setup().get());
		assertFalse(SqliteSchoolsDao.getInstance(app).exist(4105));
	}
}
