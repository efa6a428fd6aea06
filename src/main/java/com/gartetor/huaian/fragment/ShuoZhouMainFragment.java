/*
 * Drives a home screen with three parts: a grid of nine entries, a search box whose target channel
 * is picked in a horizontal radio bar, and a barcode-scan button. A login service is bound in
 * onActivityCreated and unbound in onDestroy. Once connected, its binder decides whether searches
 * and scanned-ISBN launches must wait for login. Screens are started through the hosting activity,
 * and onActivityResult handles their results by request code: 991 scan, 221 search, 222 resource
 * channel, 992 login, 993 scanned-code loading. A launch that must wait for login is parked in
 * tempIntent and only runs if request 992 comes back with RESULT_OK. The chosen search channel is
 * kept in selectedChannel, mapped from bar slots through selectedChannelsIndex.
 */
package com.gartetor.huaian.fragment;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.ServiceConnection;
import android.net.Uri;
import android.os.Bundle;
import android.os.IBinder;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import com.chaoxing.bookshelf.BookShelf;
import com.chaoxing.core.widget.CustomerDialog;
import com.chaoxing.util.ConstantModule;
import com.gartetor.huaian.R;
import com.gartetor.huaian.ShuoZhouApplication;
import com.gartetor.huaian.ui.ScrollPagerActivity;
import com.gartetor.huaian.ui.ShuoZhouSubMainActivity;
import com.gartetor.myinterface.OnBackPressedInterface;
import com.gartetor.scholarship.ui.ResourceChannelActivity;
import com.gartetor.scholarship.ui.SearchChannelActivity;
import com.gartetor.scholarship.widget.SelectBar;
import com.gartetor.school.LoginService;
import com.gartetor.school.SaveLoginInfo;
import com.gartetor.ui.ActivityIntent;
import com.gartetor.ui.CaptureISBNLoading;
import com.gartetor.ui.ShakeActivity;
import com.gartetor.ui.WebAppWebViewer;
import com.gartetor.util.L;
import com.gartetor.util.RegexUtils;
import com.gartetor.util.StatWrapper;
import com.gartetor.util.ToastManager;
import com.google.zxing.client.android.CaptureActivity2;
import com.jeremyfeinstein.slidingmenu.lib.SlidingMenu;

import java.util.ArrayList;
import java.util.List;

public class ShuoZhouMainFragment extends Fragment implements
		View.OnClickListener, AdapterView.OnItemClickListener, OnBackPressedInterface, SelectBar.SelectedViewOnClickListener, CompoundButton.OnCheckedChangeListener {
	private static final String TAG = ShuoZhouMainFragment.class.getSimpleName();
	private FragmentActivity context;
	private LoginServiceConnection loginServiceConn;
	/**
	 * Stays null until LoginServiceConnection connects. While it is null, isNeedLogin returns
	 * false and startISBNLoading parks ISBN launches without starting them.
	 */
	public LoginService.LoginServiceBinder loginServiceBinder;
	/**
	 * A launch waiting on the login result 992. It is cleared whether that result succeeds or not,
	 * and after every run of startActivity(ActivityIntent).
	 */
	protected ActivityIntent tempIntent = null;
	/**
	 * Compared by identity in startActivity(ActivityIntent), so a deferred scanner launch is
	 * started for result 991 instead of as a plain activity.
	 */
	private ActivityIntent captureActivityIntent;

	private GridView gvContent;
	private MyAdapter gvAdapter;
	private SelectBar selectBar;
	private ViewGroup selectBarInflate;
	private EditText etSearch;

	private static final int REQUST_SEARCH_RESULT = 221;
	private static final int REQUST_RESOURCE_CHANNEL = 222;
	/**
	 * Overwritten by every getInstance call, so it refers to the most recently created fragment.
	 */
	private static ShuoZhouMainFragment sShuoZhouMainFragment;
	/**
	 * Holds a SearchChannelActivity channel constant, not a slot position; getSelectChannelIndex
	 * converts it back to a slot.
	 */
	private int selectedChannel;
	private int[] selectedChannelsIndex;
	/**
	 * Must be set by the host before the person-center icon is tapped, because onClick toggles it
	 * without a null check.
	 */
	private SlidingMenu slidingMenu;

	public SlidingMenu getSlidingMenu() {
		return slidingMenu;
	}

	public void setSlidingMenu(SlidingMenu slidingMenu) {
		this.slidingMenu = slidingMenu;
	}



	/**
	 * Each child of selectBarInflate is assumed to be a LinearLayout whose child 0 is a
	 * RadioButton and child 1 a TextView label; the casts here and in onClickOrCheck fail on any
	 * other layout.
	 */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
							 Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.activity_main_shuozhou, container, false);
		gvContent = (GridView) view.findViewById(R.id.gvContent);
		etSearch = (EditText) view.findViewById(R.id.etSearch);
		etSearch.setOnClickListener(this);
		selectBar = (SelectBar) view.findViewById(R.id.selectBar);
		selectBarInflate = (ViewGroup) view.findViewById(R.id.selectBarInflate);

		for (int i = 0; i < selectBarInflate.getChildCount(); i++) {
			LinearLayout slot = (LinearLayout) selectBarInflate.getChildAt(i);
			RadioButton radioButton = (RadioButton) slot.getChildAt(0);
			radioButton.setOnCheckedChangeListener(this);
		}
		selectBar.setSelectedViewOnClickListener(this);

		view.findViewById(R.id.ivSearch).setOnClickListener(this);
		view.findViewById(R.id.ivDelete).setOnClickListener(this);
		view.findViewById(R.id.ivPersonCenter).setOnClickListener(this);
		view.findViewById(R.id.ivScan).setOnClickListener(this);
		return view;
	}


	/**
	 * Creates a fresh fragment on each call rather than reusing the stored one.
	 */
	public static ShuoZhouMainFragment getInstance() {
		sShuoZhouMainFragment = new ShuoZhouMainFragment();
		return sShuoZhouMainFragment;
	}
		
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.ivPersonCenter://点击侧边栏
				slidingMenu.toggle();
				break;
			case R.id.ivScan:
				startCaptureActivity();
				break;

			case R.id.ivDelete:
				etSearch.setText("");
				break;
			// Tapping the search field itself starts a search, just as the search icon does, so
			// the field works as a button.
			case R.id.etSearch:
			case R.id.ivSearch:
				startSearchResultActivity();
				break;

		}
	}

	/**
	 * Passes the id of the parent slot, not the button, so radio changes and SelectBar clicks
	 * resolve to the same slot ids.
	 */
	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		int id = ((LinearLayout) buttonView.getParent()).getId();
		onClickOrCheck(id, isChecked);
	}

	/**
	 * SelectBar's own click callback, always treated as a selection.
	 */
	@Override
	public void OnClick(View view) {
		int id = view.getId();
		onClickOrCheck(id, true);
	}

	/**
	 * Walks every slot to keep exactly one selected. The matched slot takes the new state and a
	 * red or gray label; when checking, all other slots are unchecked and grayed. Re-entry through
	 * setChecked stops because CompoundButton only notifies when the state actually changes.
	 * Example: selecting slot 5 while slot 1 is active scrolls the bar, sets selectedChannel to
	 * CHANNEL_THESIS and changes the hint.
	 */
	private void onClickOrCheck(int id, boolean isChecked) {
		for (int i = 0; i < selectBarInflate.getChildCount(); i++) {
			LinearLayout slot = (LinearLayout) selectBarInflate.getChildAt(i);
			if (slot.getId() == id) {
				// The previous channel index must be read before selectedChannel is overwritten
				// below, or the scroll decision would compare the new item with itself; unchecking
				// the old slot must not scroll back to it.
				if (isChecked) scrollIfNeed(i, getSelectChannelIndex());
				if (isChecked) {
					selectedChannel = selectedChannelsIndex[i];
					etSearch.setHint(getHintText());
					((TextView) slot.getChildAt(1)).setTextColor(getResources().getColor(R.color.rb_red));
				} else {
					((TextView) slot.getChildAt(1)).setTextColor(getResources().getColor(R.color.rb_gray));
				}
				((RadioButton) slot.getChildAt(0)).setChecked(isChecked);
			} else if (isChecked) {
				((RadioButton) slot.getChildAt(0)).setChecked(false);
				((TextView) slot.getChildAt(1)).setTextColor(getResources().getColor(R.color.rb_gray));
			}
		}
	}

	/**
	 * Scans the whole array and keeps the last match. It returns 0 when selectedChannel is not in
	 * the array; for example CHANNEL_CHAPTER gives 4.
	 */
	private int getSelectChannelIndex() {
		int index = 0;
		for (int i = 0; i < selectedChannelsIndex.length; i++) {
			if (selectedChannel == selectedChannelsIndex[i]) {
				index = i;
			}
		}
		return index;
	}

	/**
	 * Treats slots 0 to 3 as one visible page and slots from 4 on as the other, and scrolls only
	 * when a selection crosses that boundary. Example: from slot 1 to slot 5 scrolls fully right,
	 * from slot 4 to slot 2 scrolls fully left, and from slot 0 to slot 3 does nothing.
	 */
	private void scrollIfNeed(int i, int lastSelectedChannelIndex) {
		boolean isNeedScroll2Left = (lastSelectedChannelIndex < 4)&&(i >= 4);//selectBar需要向左边滚动
		if (isNeedScroll2Left){//selectBar需要向左边滚动
			selectBar.fullScroll(View.FOCUS_RIGHT);
		}
		boolean isNeedScroll2Right = (lastSelectedChannelIndex >= 4)&&(i < 4);//selectBar需要向右边滚动
		if (isNeedScroll2Right){//selectBar需要向右边滚动
			selectBar.fullScroll(View.FOCUS_LEFT);
		}
	}



	/**
	 * SelectBar callback that needs no action here.
	 */
	@Override
	public void moveAnimationOver() {
		
	}

	/**
	 * Stops before doing anything when the binder reports that login is needed. Otherwise it opens
	 * ResourceChannelActivity with the typed keyword first, then SearchChannelActivity with the
	 * same channel and keyword for result 221.
	 */
	private void startSearchResultActivity() {
		if (isNeedLogin()) return;
		String searchKeyWord = etSearch.getText().toString();
		startResourceChannelActivity(searchKeyWord);
		Intent intent = new Intent(context, SearchChannelActivity.class);
		intent.putExtra("channel", selectedChannel);
		intent.putExtra("searchKeyWord",
				searchKeyWord);
		context.startActivityForResult(intent,
				REQUST_SEARCH_RESULT);
		context.overridePendingTransition(R.anim.slide_in_bottom, R.anim.hold);
	}

	/**
	 * Called from a search and again when result 221 returns. The keyword extra is added only when
	 * it is non-null, which happens when the search screen returned no data.
	 */
	private void startResourceChannelActivity(String searchKeyWord) {
		if (isNeedLogin()) return;
		Intent intent = new Intent(context, ResourceChannelActivity.class);
		intent.putExtra("channel", selectedChannel);
		if (searchKeyWord != null){
			intent.putExtra("searchKeyWord", searchKeyWord);
		}
		context.startActivityForResult(intent,
				REQUST_RESOURCE_CHANNEL);
		context.overridePendingTransition(R.anim.hold, R.anim.hold);
	}

	/**
	 * Picks the prompt matching selectedChannel; there is one branch for each channel placed in
	 * selectedChannelsIndex.
	 */
	private String getHintText() {
		int textId = 0;
		if (selectedChannel == SearchChannelActivity.CHANNEL_CHAPTER)
			textId = R.string.please_input_chapter_keyword;
		else if (selectedChannel == SearchChannelActivity.CHANNEL_BOOK)
			textId = R.string.please_input_book_keyword;
		else if (selectedChannel == SearchChannelActivity.CHANNEL_JOURNAL)
			textId = R.string.please_input_journal_keyword;
		else if (selectedChannel == SearchChannelActivity.CHANNEL_NEWSPAPER)
			textId = R.string.please_input_newspaper_keyword;
		else if (selectedChannel == SearchChannelActivity.CHANNEL_VIDEO)
			textId = R.string.please_input_video_keyword;
		else if (selectedChannel == SearchChannelActivity.CHANNEL_THESIS)
			textId = R.string.please_input_thesis_keyword;
		return getString(textId);
	}	

	/**
	 * The extra asks the scanner for its default ISBN handling. The wrapped intent is kept so that
	 * a later deferred relaunch is recognised and sent back for 991.
	 */
	private void startCaptureActivity() {
		Intent intent = new Intent(context, CaptureActivity2.class);
		intent.putExtra("use_defualt_isbn_activity", true);
		captureActivityIntent = new ActivityIntent(intent, R.anim.slide_in_right, R.anim.scale_out_left);
		getActivity().startActivityForResult(intent, 991);
		getActivity().overridePendingTransition(R.anim.slide_in_bottom, R.anim.alpha_out);
	}



	/**
	 * The 221 branch reopens the resource channel even when no data came back. The 222 branch
	 * copies the returned keyword into the search box. The 992 branch runs the parked launch only
	 * on RESULT_OK and drops it otherwise. The 993 branch reacts only to result code 1.
	 */
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (requestCode == 991 && data != null) {
			startISBNLoading(data);
		} else if (requestCode == REQUST_SEARCH_RESULT) {
			String searchKeyWord = null;
			if (data != null) {
				searchKeyWord = data.getStringExtra("searchKeyWord");
			}
			startResourceChannelActivity(searchKeyWord);
		} else if (requestCode == REQUST_RESOURCE_CHANNEL && data != null) {
			String searchKeyWord = data.getStringExtra("searchKeyWord");
			etSearch.setText(searchKeyWord);

		} else if (requestCode == 992) {
			if (tempIntent != null && resultCode == Activity.RESULT_OK) {
				startActivity(tempIntent);
				tempIntent = null;
			} else {
				tempIntent = null;
			}
		} else if (requestCode == 993 && resultCode == 1) {
			showDialog();
		}
	}

	/**
	 * Offers two choices after an item was added: the negative button opens the bookshelf, and the
	 * positive one restarts the scanner, so the user can scan again and again.
	 */
	public void showDialog() {
		CustomerDialog dialog = new CustomerDialog(getActivity());
		dialog.setMessage(R.string.already_add_to_bookshelf);
		dialog.setNegativeButton(R.string.goto_bookshelf,
				new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						gotoBookShelf();
					}
				});
		dialog.setPositiveButton(R.string.continue_to_scan,
				new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						startCaptureActivity();
					}
				});
		dialog.show();
	}

	/**
	 * Uses the configured action string when ConstantModule.BookShelfAction is set, otherwise the
	 * BookShelf class. CLEAR_TOP reuses an existing bookshelf in the task and finishes the
	 * activities above it.
	 */
	protected void gotoBookShelf() {
		Intent intent;
		if (ConstantModule.BookShelfAction != null) {
			intent = new Intent(ConstantModule.BookShelfAction);
		} else {
			intent = new Intent(getActivity().getApplicationContext(), BookShelf.class);
		}
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivity(intent);
		getActivity().overridePendingTransition(R.anim.slide_in_right, R.anim.scale_out_left);
	}

	/**
	 * An overload taking the wrapper, separate from Fragment.startActivity(Intent). Clearing
	 * tempIntent at the end ensures a parked launch runs at most once.
	 */
	protected void startActivity(ActivityIntent activityIntent) {
		if (activityIntent == captureActivityIntent) {
			getActivity().startActivityForResult(activityIntent.getIntent(), 991);
			getActivity().overridePendingTransition(R.anim.slide_in_bottom, R.anim.alpha_out);
		} else {
			getActivity().startActivity(activityIntent.getIntent());
			getActivity().overridePendingTransition(activityIntent.getEnterAnim(),
					activityIntent.getExitAnim());
		}
		tempIntent = null;
	}


	/**
	 * Sorts the scanned text in order. Text with either marker goes to CaptureISBNLoading for
	 * result 993. Otherwise a URL opens with ACTION_VIEW. Otherwise an ISBN is extracted; if none
	 * is found a toast is shown.
	 */
	protected void startISBNLoading(Intent data) {
		String isbn = data.getStringExtra("CaptureIsbn");
		if (isbn != null) {
			L.i("CaptureIsbn : " + isbn);
			StatWrapper.onScanBarcode(getActivity());

			Intent intent = new Intent(getActivity(), CaptureISBNLoading.class);
			intent.putExtra("CaptureIsbn", isbn);

			if (isbn.contains("BORROWMACHINE:") || isbn.contains("GEDE:")) {
				getActivity().startActivityForResult(intent, 993);
			} else if (RegexUtils.checkUrl(isbn)) {
				intent = new Intent(Intent.ACTION_VIEW);
				Uri uri = Uri.parse(isbn);
				intent.setData(uri);
				// The argument is an Intent, so this calls Fragment.startActivity(Intent), not the
				// ActivityIntent overload.
				this.startActivity(intent);
			} else {
				String isbnStr = RegexUtils.getISBN(isbn);
				if (isbnStr == null) {
					ToastManager.showTextToast(getActivity(),
							R.string.scan_result_cannot_process);
				} else {
					ActivityIntent activityIntent = new ActivityIntent(
							intent, 0, 0);
					// Parked before the check. If checkNeedLogin returns true, the launch waits
					// for result 992; if the binder is null, the launch is not started here.
					tempIntent = activityIntent;
					if (loginServiceBinder != null && !loginServiceBinder.checkNeedLogin(getActivity(), 992)) {
						startActivity(activityIntent);
					}
				}
			}
		}
	}

	/**
	 * Reports false while the service is unbound, so callers then go ahead without a login check.
	 */
	private boolean isNeedLogin() {
		return loginServiceBinder != null && loginServiceBinder.checkNeedLogin(getActivity(), 992);
	}






	/**
	 * Sets context, which the click handlers and onDestroy rely on, and binds the login service
	 * with BIND_AUTO_CREATE. The adapter is built here because its constructor resolves strings
	 * through the attached fragment.
	 */
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		context = getActivity();
		loginServiceConn = new LoginServiceConnection();
		context.bindService(new Intent(context, LoginService.class),
				loginServiceConn, Context.BIND_AUTO_CREATE);
		ShuoZhouApplication applicationContext = (ShuoZhouApplication) context.getApplication();
		applicationContext.addService(LoginService.ACTION);
		gvAdapter = new MyAdapter();
		gvContent.setAdapter(gvAdapter);
		gvContent.setOnItemClickListener(this);

		// Maps a select-bar slot to a channel id; slot i holds selectedChannelsIndex[i], e.g. the
		// fifth slot (index 4) selects the chapter channel. Its length must match the number of
		// bar children.
		selectedChannelsIndex = new int[]{
				SearchChannelActivity.CHANNEL_BOOK,
				SearchChannelActivity.CHANNEL_JOURNAL,
				SearchChannelActivity.CHANNEL_NEWSPAPER,
				SearchChannelActivity.CHANNEL_VIDEO,
				SearchChannelActivity.CHANNEL_CHAPTER,
				SearchChannelActivity.CHANNEL_THESIS,
		};
		selectedChannel = SearchChannelActivity.CHANNEL_BOOK;

		// Checking the first slot in code runs onClickOrCheck, which sets the book hint and the
		// red label; scrollIfNeed(0, 0) does not scroll.
		LinearLayout slot = (LinearLayout) selectBarInflate.getChildAt(0);
		RadioButton radioButton = (RadioButton) slot.getChildAt(0);
		radioButton.setOnCheckedChangeListener(this);
		radioButton.setChecked(true);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Releases the binding made in onActivityCreated; context must already be set by then.
		context.unbindService(loginServiceConn);
	}

	/**
	 * Positions follow the addItem order in MyAdapter. Positions 2, 3, 4 and 8 have empty urls
	 * there and get their own branches, and position 6 opens ShakeActivity instead of its url.
	 */
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		MyAdapter.ItemInfo channelInfo = (MyAdapter.ItemInfo) gvAdapter.getItem(position);
		if (position == 2) {
			Intent intent = new Intent(context, ShuoZhouSubMainActivity.class);
			startActivityWithAnim(intent);
		} else if (position == 6) {
			Intent intent = new Intent(context, ShakeActivity.class);
			startActivityWithAnim(intent);
		} else if (position == 8) {
			Intent intent = new Intent(getActivity(),ScrollPagerActivity.class);
			// Titles and urls are paired by index, so both lists must have the same length.
			ArrayList<String> titles = new ArrayList<String>();
			titles.add("分馆导航");
			titles.add("自助图书馆");
			ArrayList<String> urls = new ArrayList<String>();
			urls.add("http://203.0.113.10:8099/sms/opac/news/showNewsDetail.action?type=31");
			urls.add("http://203.0.113.10:8099/sms/opac/news/showNewsDetail.action?type=32");
			intent.putStringArrayListExtra("titles", titles);
			intent.putStringArrayListExtra("urls", urls);
			intent.putExtra("title","分馆概况");
			startActivityWithAnim(intent);
		}else  if (position == 3) {
			Intent intent = new Intent(getActivity(),ScrollPagerActivity.class);
			ArrayList<String> titles = new ArrayList<String>();
			titles.add("活动预告");
			titles.add("活动报道");
			ArrayList<String> urls = new ArrayList<String>();
			urls.add("http://203.0.113.10:8099/sms/opac/news/newsList.action?type=1");
			urls.add("http://203.0.113.10:8099/sms/opac/news/newsList.action?type=2");
			intent.putStringArrayListExtra("titles", titles);
			intent.putStringArrayListExtra("urls", urls);
			intent.putExtra("title","读者活动");
			startActivityWithAnim(intent);
		} else if (position == 4) {
			Intent intent = new Intent(getActivity(),ScrollPagerActivity.class);
			ArrayList<String> titles = new ArrayList<String>();
			titles.add("本馆动态");
			titles.add("业界动态");
			titles.add("淮图学会");
			ArrayList<String> urls = new ArrayList<String>();
			urls.add("http://203.0.113.10:8099/sms/opac/news/newsList.action?type=3");
			urls.add("http://203.0.113.10:8099/sms/opac/news/newsList.action?type=4");
			urls.add("http://203.0.113.10:8099/sms/opac/news/newsList.action?type=5");
			intent.putStringArrayListExtra("titles", titles);
			intent.putStringArrayListExtra("urls", urls);
			intent.putExtra("title","动态资讯");
			startActivityWithAnim(intent);
		} else {
			// Reached for positions 0, 1, 5 and 7, which load their stored url in the web viewer.
			Intent intent = new Intent(context, WebAppWebViewer.class);
			intent.putExtra("url", channelInfo.url);
			intent.putExtra("title", channelInfo.title);
			intent.putExtra("useClientTool", 1);
			ActivityIntent activityIntent =  new ActivityIntent(intent, R.anim.slide_in_right, R.anim.scale_out_left);
			if (position == 6 && isNeedLogin()) {
				tempIntent = activityIntent;
			} else {
				startActivity(activityIntent);
			}
		}
	}

	/**
	 * Plain intent launch with the slide-in and scale-out transition used by the grid entries.
	 */
	private void startActivityWithAnim(Intent intent) {
		startActivity(intent);
		getActivity().overridePendingTransition(R.anim.slide_in_right, R.anim.scale_out_left);
	}

	@Override
	public boolean onBackPressed() {
		// Returns false so that back presses are never consumed here.
		return false;
	}

	/**
	 * Stores the binder on connection. In offline login mode it runs the boolean form of
	 * checkNeedLogin at once, with no request code.
	 */
	class LoginServiceConnection implements ServiceConnection {

		@Override
		public void onServiceConnected(ComponentName name, IBinder service) {
			loginServiceBinder = (LoginService.LoginServiceBinder) service;
			if (SaveLoginInfo.getMode(context) == SaveLoginInfo.LOGIN_OFFLINE) {
				loginServiceBinder.checkNeedLogin(getActivity(), false);
			}
		}

		@Override
		public void onServiceDisconnected(ComponentName name) {

		}
	}

	/**
	 * A fixed list of nine entries whose order defines the positions used in onItemClick.
	 */
	class MyAdapter extends BaseAdapter {
		List<ItemInfo> data = new ArrayList<>();

		public MyAdapter() {
			addItem(R.drawable.huaitu_service, R.string.huaitu_service, "https://course.example/mobile/mooc/tocourse/200480307");
			addItem(R.drawable.sitem_library_search, R.string.library_search, "http://opac.example/showhome/search/showSearch?schoolId=4105");
			addItem(R.drawable.sitem_digit_read, R.string.digit_read, "");
			addItem(R.drawable.sitem_lecture, R.string.lecture_activity, "");
			addItem(R.drawable.huaitu_news, R.string.huaitu_news, "");
			addItem(R.drawable.new_book_recomand, R.string.new_book_recomand, "http://203.0.113.10:8099/sms/opac/news/newsList.action?type=21");
			addItem(R.drawable.huaitu_shake, R.string.huaitu_shake, "http://portal.example/cmpt/opac/opacLink.jspx?backurl=http://apps.example/has/ybip/index");
			addItem(R.drawable.borrow_list, R.string.borrow_list, "http://203.0.113.10:8099/sms/opac/news/newsList.action?type=22");
			addItem(R.drawable.huaitu_daohang, R.string.huaitu_daohang, "");
		}

		private void addItem(int imageResourceId, int title, String url) {
			ItemInfo channelInfo = new ItemInfo();
			channelInfo.imageResourceId = imageResourceId;
			// The title is resolved to a string once, when the entry is added.
			channelInfo.title = getString(title);
			channelInfo.url = url;
			this.data.add(channelInfo);
		}

		

		@Override
		public int getCount() {
			return data.size();
		}

		@Override
		public Object getItem(int position) {
			return data.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		/**
		 * Inflates a cell only when no recycled view is given and keeps its child views in a
		 * ViewHolder tag, so recycled cells skip the lookups.
		 */
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder viewHolder;
			if (convertView == null) {
				viewHolder = new ViewHolder();
				convertView = getActivity().getLayoutInflater().inflate(R.layout.item_gv_shuotu, parent, false);
				viewHolder.tvItem = (TextView) convertView.findViewById(R.id.tvItem);
				viewHolder.ivItem = (ImageView) convertView.findViewById(R.id.ivItem);
				convertView.setTag(viewHolder);
			} else {
				viewHolder = (ViewHolder) convertView.getTag();
			}

			ItemInfo channelInfo = data.get(position);
			viewHolder.tvItem.setText(channelInfo.title);
			viewHolder.ivItem.setImageResource(channelInfo.imageResourceId);
			return convertView;
		}

		class ViewHolder {
			public TextView tvItem;
			public ImageView ivItem;
		}

		class ItemInfo {
			public int imageResourceId;
			public String title;
			public String url;
		}
	}


}
