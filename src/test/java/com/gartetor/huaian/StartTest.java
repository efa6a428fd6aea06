/*
 * Robolectric tests of the first launch: the seeded school and area records are read back field by
 * field, and the main grid must hold nine cells.
 */
package com.gartetor.huaian;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.database.Cursor;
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
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The start: the splash seeds the records, then opens the main screen; prints each screen. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

	@Test
	public void firstStartSeedsRecordsAndOpensMainScreen() throws Exception {
		ShuoZhouLogo logo = TestSupport.startLogo();
		System.out.println("Splash: " + logo.getString(R.string.this_app_name) + ", logo image");
		// The splash is already finishing when startLogo returns.
		assertTrue(logo.isFinishing());
		// School 4105 is seeded with area 41, the area read back below.
		SchoolInfo school = SqliteSchoolsDao.getInstance(logo).get(4105);
		assertEquals("http://" + WebInterfaces.DOMAIN, school.url);
		assertEquals("http://203.0.113.36:8099/sms/opac/search/showiphoneSearch.action", school.opacUrl);
		// The domain keeps its colon percent-encoded as %3A.
		assertEquals("203.0.113.36%3A8099", school.domain);
		assertEquals(41, school.areaId);
		// The area row is read straight from schools.db with raw SQL.
		Cursor area = logo.openOrCreateDatabase("schools.db", 0, null).rawQuery(
				"SELECT name, wapDomain FROM area WHERE id = 41", null);
		assertTrue(area.moveToFirst());
		assertEquals("示例机构", area.getString(0));
		assertEquals(WebInterfaces.WAP_DOMAIN, area.getString(1));
		area.close();

		ShuoZhouMainActivity main = TestSupport.next(logo);
		GridView grid = (GridView) main.findViewById(R.id.gvContent);
		String titles = "Main screen:";
		// Only the cells the grid has laid out are counted, and nine are expected.
		for (int i = 0; i < grid.getChildCount(); i++) {
			titles += " " + ((TextView) grid.getChildAt(i).findViewById(R.id.tvItem)).getText();
		}
		System.out.println(titles);
		assertEquals(9, grid.getChildCount());
	}

	@Test
	public void oneExistingRecordStopsSeeding() throws Exception {
		// An area 41 record with empty fields is enough for the splash to skip seeding, so school
		// 4105 is not written.
		SqliteAreaDao.getInstance(RuntimeEnvironment.getApplication())
				.insertOrUpdate(new AreaInfo(41, "", "", "", "", "", "", "", "", ""));
		TestSupport.startLogo();
		assertFalse(SqliteSchoolsDao.getInstance(RuntimeEnvironment.getApplication()).exist(4105));
	}
}
