/*
 * Main screen: a home fragment fills the main content area with a left sliding menu fragment
 * behind it, plus share handling, push setup and a double-back exit. onCreate builds the menu,
 * sizes and styles the sliding menu, then hands it to the home fragment before placing it.
 * Activity results go first to the share handler and, when it does not consume them, to the home
 * fragment. A registered menu refresh listener is called each time the menu finishes opening.
 */
package com.gartetor.huaian.ui;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.DisplayMetrics;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.Toast;

import com.gartetor.GarteTorRoboApplication;
import com.gartetor.huaian.R;
import com.gartetor.huaian.ShuoZhouApplication;
import com.gartetor.huaian.fragment.MenuFragment;
import com.gartetor.huaian.fragment.ShuoZhouMainFragment;
import com.gartetor.message.push.PushMessageListener;
import com.gartetor.push.PushProxy;
import com.gartetor.ui.MainHandler;
import com.gartetor.util.DisplayUtil;
import com.gartetor.util.MyGestureListener;
import com.jeremyfeinstein.slidingmenu.lib.SlidingMenu;
import com.jeremyfeinstein.slidingmenu.lib.app.SlidingFragmentActivity;

import java.util.Timer;
import java.util.TimerTask;

public class ShuoZhouMainActivity extends SlidingFragmentActivity
{
	protected ShuoZhouMainFragment mHomeFragment;
	private MenuFragment mMenuFragment;
	private GestureDetector gestureDetector;
	private SlidingMenu sm;
	private FragmentManager fm;
	
	/**
	 * 离开应用计数器
	 */
	private int mCloseCount = 0;
	/**
	 * Holds the pending reset of mCloseCount; it is replaced on each first back press and
	 * cancelled in onDestroy.
	 */
	private Timer mTimer;
	private MainHandler mShareHandler;
	/**
	 * Menu width in dp, converted to pixels in setBehindOffsetPX.
	 */
	private static final int DEFAULT_SLIDINGMENU_WIDTH_DP = 200;
	private MenuFragment.MenuRefreshListener menuRefreshListener;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		mTimer = new Timer(); 
		setBehindContentView(R.layout.fragment_menu);
		initMenuFragment(savedInstanceState);
		// 设置slidingmenu的属性
		sm = getSlidingMenu();
		sm.setBehindScrollScale(0);
		sm.setShadowWidthRes(R.dimen.shadow_width);
		sm.setShadowDrawable(R.drawable.shadow);
		// Needs sm, so it comes after getSlidingMenu.
		setBehindOffsetPX();
		sm.setFadeEnabled(true);
		sm.setFadeDegree(0.35f);
		sm.setTouchModeAbove(SlidingMenu.TOUCHMODE_FULLSCREEN);
		sm.setMode(SlidingMenu.LEFT);
		if(getSupportActionBar()!=null) {
			getSupportActionBar().hide();
		}
		
		// The home fragment gets the sliding menu before it is placed in mainContent.
		mHomeFragment = ShuoZhouMainFragment.getInstance();
		mHomeFragment.setSlidingMenu(sm);
		fm = getSupportFragmentManager();
		fm.beginTransaction().replace(R.id.mainContent, mHomeFragment).commit();
		// Creates the share handler that onActivityResult calls into.
		getIntentData();
		
		PushProxy.getInstance().initPushService(getApplicationContext(), new PushMessageListener());
		// 手势滑动
		gestureDetector = new GestureDetector(this, new MyGestureListener(this) {
			@Override
			public boolean onFling(MotionEvent e1, MotionEvent e2,
					float velocityX, float velocityY) {
				if (sm == null || sm.getMenu() == null) {
					return super.onFling(e1, e2, velocityX, velocityY);
				}
				return super.onFling(e1, e2, velocityX, velocityY);
			}

		});
		sm.setOnOpenedListener(new SlidingMenu.OnOpenedListener() {	
			@Override
			public void onOpened() {
				if (menuRefreshListener != null) {
					menuRefreshListener.refresh();
				}
			}
		});
	}

	/**
	 * 初始化MenuFragment,必须是ID：R.id.flMenu
	 */
	protected void initMenuFragment(Bundle savedInstanceState){
		// On a fresh start a new menu fragment is placed; after recreation the manager has already
		// restored it, so the existing one is looked up instead of adding a second.
		if (savedInstanceState == null) {
			FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
			mMenuFragment = MenuFragment.getInstance();
			ft.replace(R.id.flMenu, mMenuFragment);
			ft.commit();
		} else {
			mMenuFragment = (MenuFragment) this.getSupportFragmentManager()
					.findFragmentById(R.id.flMenu);
		}
	}
	
	private void setBehindOffsetPX() {
		// 设置slideManu的宽度为屏幕剩余的宽度
		DisplayMetrics metric = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(metric);
		// The behind offset is how much content stays visible with the menu open. If 200 dp comes
		// to 600 px on a 1080 px wide screen, the offset is 480; if 200 dp is not narrower than
		// the screen, it is width minus 20, so the menu nearly fills the screen.
		int offsetPx = metric.widthPixels; // 屏幕宽度
		int defaultSlidingMenuWidthPx = DisplayUtil.dp2px(this, DEFAULT_SLIDINGMENU_WIDTH_DP);
		if (defaultSlidingMenuWidthPx < offsetPx) {
			offsetPx = offsetPx - defaultSlidingMenuWidthPx;
		} else {
			offsetPx =  offsetPx - 20;
		}
		sm.setBehindOffset(offsetPx);
	}

	//分享
	protected void getIntentData() {
		mShareHandler = new MainHandler(this);
		mShareHandler.getIntentData();
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if(!mShareHandler.onActivityResult(requestCode, resultCode, data)){
			mHomeFragment.onActivityResult(requestCode, resultCode, data);
		}
	}
	
	@Override
	public void onBackPressed() {
		// A first press shows a hint and opens a 2 second window; a second press inside it exits
		// the app, clears the notification, resets the count and finishes.
		mCloseCount += 1;
		if (mCloseCount >= 2) {
			((ShuoZhouApplication)getApplication()).exit();
			mCloseCount = 0;
			clearNotification();
			finish();
		} else {
			Toast.makeText(this, R.string.hint_app_exit, Toast.LENGTH_SHORT).show();
			// The old timer is cancelled and replaced because a cancelled Timer cannot schedule
			// again, so each first press restarts the 2 second window.
			mTimer.cancel();
			mTimer = new Timer();
			mTimer.schedule(new TimerTask() {
				@Override
				public void run() {
					// Runs on the timer thread, so the reset is handed to the UI thread that counts.
					runOnUiThread(new Runnable() {
						@Override
						public void run() {
							mCloseCount = 0;
						}
					});
				}
			}, 2000);
		}
	}
	
	@Override
	protected void onStart() {
		super.onStart();
	}

	@Override
	protected void onStop() {
		super.onStop();
	}
	
	private void clearNotification() {
		NotificationManager mNManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
		// Cancels the notification whose id is the video_view_play drawable's resource id.
		mNManager.cancel(R.drawable.video_view_play);
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		
		// While the menu is showing, events the detector reports as handled stop here; all others
		// reach the views as usual.
		if (sm.isMenuShowing() 
				&& gestureDetector.onTouchEvent(ev))
			return true;
		return super.dispatchTouchEvent(ev);
	}
	
	/**
	 * Only the most recent listener is kept; it is called from onOpened.
	 */
	public void setMenuRefreshListener(MenuFragment.MenuRefreshListener menuRefreshListener) {
		this.menuRefreshListener = menuRefreshListener;
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Cancelling drops any pending count reset and ends the timer's thread with the activity.
		mTimer.cancel();
		((GarteTorRoboApplication)getApplication()).removeActivity(this);
	}
}
