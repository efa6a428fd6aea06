/*
 * Shows a row of titled tabs above a swipeable pager whose pages each load one URL in a web viewer
 * fragment, with the tab titles and page URLs taken from the launching intent's "titles" and
 * "urls" lists and matched by index. Swiping the pager moves and reselects the tab bar through the
 * page-change callbacks, and tapping a tab moves the pager, so the two stay in step by index. The
 * back key first lets a page with web history step back before the screen closes.
 */
package com.gartetor.huaian.ui;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.chaoxing.core.DefaultFragmentActivity;
import com.gartetor.document.WebViewerParams;
import com.gartetor.huaian.R;
import com.gartetor.huaian.widget.SelectBar2Menu;
import com.gartetor.ui.WebAppViewerFragment;

import java.util.ArrayList;
import java.util.List;

public class ScrollPagerActivity extends DefaultFragmentActivity implements
		SelectBar2Menu.SelectedViewOnClickCallBack, ViewPager.OnPageChangeListener, View.OnClickListener {

	private SelectBar2Menu topMenu;
	private ViewPager vpContent;
	private ArrayList<String> titles;
	private ArrayList<String> urls;
	private Button btnBack;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_scroll_pager);
		TextView tvTitle = (TextView) findViewById(R.id.tvTitle);
		tvTitle.setText(this.getIntent().getStringExtra("title"));
		// The tab loop below needs titles to be present, while the adapter treats a missing urls
		// list as zero pages.
		titles = this.getIntent().getStringArrayListExtra("titles");
		urls = this.getIntent().getStringArrayListExtra("urls");
		findViewById(R.id.btnDone).setVisibility(View.GONE);
		btnBack = (Button)findViewById(R.id.btnBack);
		btnBack.setVisibility(View.VISIBLE);
		btnBack.setOnClickListener(this);
		topMenu = (SelectBar2Menu) findViewById(R.id.topMenu);
		topMenu.setItemStyle2();
		vpContent = (ViewPager) findViewById(R.id.vpContent);
		MyViewPagerFragmentAdapter adapter = new MyViewPagerFragmentAdapter(
				getSupportFragmentManager());
		vpContent.setAdapter(adapter);
		// Registered so that page scrolling and selection drive the tab bar.
		vpContent.setOnPageChangeListener(this);
		// Each pass adds tab i with this activity as its click callback and reselects the first
		// tab, so tab 0 ends up highlighted to match the pager's starting page.
		for (int i = 0; i < titles.size(); i++) {
			topMenu.addChild(i, titles.get(i), this);
			topMenu.changeSelectedView(topMenu.getContainer().getChildAt(0));
			topMenu.resetImage();
		}
		
	}

	@Override
	public void onBackPressed() {
		// Fragments are checked in the manager's order and only the first whose web view can go
		// back handles the key; if none can, the activity closes as usual.
		List<Fragment> fragments = getSupportFragmentManager().getFragments();
		if (fragments != null && fragments.size() > 0) {
			for (Fragment fragment : fragments) {
				if (((WebAppViewerFragment)fragment).canGoBack()) {
					((WebAppViewerFragment)fragment).onBackPressed();
					return;
				}
			}
		}
		super.onBackPressed();
	}

	/**
	 * The adapter calls getItem only when it needs a new page, and each call builds a fresh viewer
	 * from the URL at that position.
	 */
	class MyViewPagerFragmentAdapter extends FragmentStatePagerAdapter {

		public MyViewPagerFragmentAdapter(FragmentManager fm) {
			super(fm);
		}

		@Override
		public Fragment getItem(int position) {
			WebViewerParams webViewerParams = new WebViewerParams();
			webViewerParams.setUseClientTool(0);
			webViewerParams.setUrl(urls.get(position));
			return WebAppViewerFragment.newInstance(webViewerParams);
		}

		@Override
		public int getCount() {
			// A missing urls list gives an empty pager.
			return urls == null ? 0 : urls.size();
		}
		
		// Pages are kept alive so their web views are not destroyed
		@Override
        public void destroyItem(ViewGroup container, int position, Object object) {
        }
	}

	@Override
	public void onPageScrolled(int position, float positionOffset,
			int positionOffsetPixels) {
		// Passes the fractional scroll so the tab bar can follow the finger; position 1 with
		// offset 0.5 is halfway between tabs 1 and 2.
		topMenu.onScrollTo(position, positionOffset);
	}

	@Override
	public void onPageSelected(int position) {
		// Tabs sit in the container in page order, so the child at the page index is that page's
		// tab.
		topMenu.changeSelectedView(topMenu.getContainer().getChildAt(position));
	}

	@Override
	public void onPageScrollStateChanged(int state) {
	}

	@Override
	public void onClickCallBack(View view) {
		// Finds the tapped tab's index among the container's children and shows that page; a view
		// not in the container changes nothing.
		for (int i = 0; i < topMenu.getContainer().getChildCount(); i++) {
			if (topMenu.getContainer().getChildAt(i).equals(view)) {
				vpContent.setCurrentItem(i);
			}
		}
	}

	@Override
	public void onClick(View v) {
		// Only the title bar's back button is handled, and it takes the same path as the hardware
		// back key.
		if(v.getId() == R.id.btnBack){
			onBackPressed();
		}
	}

}
