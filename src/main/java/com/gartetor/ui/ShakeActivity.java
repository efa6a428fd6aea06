/*
 * Watches the accelerometer while the activity is resumed and treats a strong reading on any axis
 * as a shake. On a shake the sensor listener unregisters itself, vibrates the device and posts
 * SENSOR_SHAKE to handler. The handler shows the second child of the flipper, loads the shake page
 * into a web fragment and re-registers the listener two seconds later through mHandler. onPause
 * drops the pending message, the pending re-registration and the listener. Both the title-bar back
 * button and the system back key step back in the web page's history before closing.
 */
package com.gartetor.ui;

import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Vibrator;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.gartetor.WebInterfaces;
import com.gartetor.document.WebViewerParams;
import com.superlib.R;

public class ShakeActivity extends RightFlingFinishFragmentActivity {

	private static final int SENSOR_SHAKE = 0xff01;

	private SensorManager sensorManager;
	private Vibrator vibrator;

	private FragmentManager mFragmentManager;
	private WebAppViewerFragment mWebViewerFragment;
	/**
	 * Used only to schedule mRegisterListener; shake messages go through the separate handler
	 * field.
	 */
	private Handler mHandler;
	private ViewFlipper mVfContainer;
	private ImageView mIvHome;
	private Button mBtnBack;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_shake);

		mHandler = new Handler();
		mFragmentManager = getSupportFragmentManager();

		sensorManager = (SensorManager) getSystemService(SENSOR_SERVICE);
		vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);

		findViews();
	}

	private void findViews() {

		findViewById(R.id.btnDone).setVisibility(View.GONE);

		((TextView) findViewById(R.id.tvTitle)).setText(R.string.shake);
		mVfContainer = (ViewFlipper) findViewById(R.id.vfContainer);

		mBtnBack = (Button) findViewById(R.id.btnBack);
		mBtnBack.setText("");
		mBtnBack.setVisibility(View.VISIBLE);
		mBtnBack.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Same rule as onBackPressed: web history is used up first, then the activity
				// finishes.
				if (mWebViewerFragment != null && mWebViewerFragment.canGoBack()) {
					mWebViewerFragment.onBackPressed();
				} else {
					finish();
				}
			}
		});
	}

	private SensorEventListener sensorEventListener = new SensorEventListener() {
		@Override
		public void onSensorChanged(SensorEvent event) {
			// 传感器信息改变时执行该方法
			float[] values = event.values;
			float x = values[0]; // x轴方向的重力加速度，向右为正
			float y = values[1]; // y轴方向的重力加速度，向前为正
			float z = values[2]; // z轴方向的重力加速度，向上为正

			int medumValue = 19;
			// Values include gravity, so a phone lying flat reads about 9.8 on z and does not
			// trigger; one axis must pass 19, about twice gravity.
			if (Math.abs(x) > medumValue || Math.abs(y) > medumValue || Math.abs(z) > medumValue) {
				// Unregistering first stops further events from the same shake from queuing more
				// loads until mRegisterListener runs.
				sensorManager.unregisterListener(sensorEventListener);
				// 异步处理
				Message msg = new Message();
				msg.what = SENSOR_SHAKE;
				handler.sendMessage(msg);
				// 实现震动效果，需要在AndroidManifest.xml 配置震动的权限：android.permission.VIBRATE
				vibrator.vibrate(300);// 震动300ms
			}
		}

		@Override
		public void onAccuracyChanged(Sensor sensor, int accuracy) {
		}
	};

	/**
	 * Created during field initialisation, so it uses the looper of the thread that constructs the
	 * activity, which on Android is the main thread where views and fragments may be changed.
	 */
	Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
				case SENSOR_SHAKE: {
					// The flipper only moves from child 0 to child 1 and is left alone on later
					// shakes.
					if (mVfContainer.getDisplayedChild() == 0) { // 无书则加载书
						mVfContainer.setDisplayedChild(1);
					}
					loadBooks();
					// Gives a two-second cool-down before another shake can be detected.
					mHandler.postDelayed(mRegisterListener, 2000);
				}
			}
		};
	};

	@Override
	protected void onResume() {
		super.onResume();
		registerListener();
	}

	@Override
	protected void onPause() {
		super.onPause();
		// A pending shake, the pending re-registration and the listener are dropped here so sensor
		// events stop while paused; onResume registers again.
		handler.removeMessages(SENSOR_SHAKE);
		if (mHandler != null && mRegisterListener != null) {
			mHandler.removeCallbacks(mRegisterListener);
		}
		if (sensorManager != null) {
			sensorManager.unregisterListener(sensorEventListener);
		}
	}

	private void registerListener() {
		if (sensorManager != null) {
			sensorManager.registerListener(sensorEventListener, // 监听加速度传感器
			        sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER),
			        SensorManager.SENSOR_DELAY_NORMAL);// 传递的是实例对象和获取传感器的相关信息
		}
	}

	/**
	 * Kept as one field so onPause can remove the same instance that was posted.
	 */
	private Runnable mRegisterListener = new Runnable() {

		@Override
		public void run() {
			registerListener();
		}
	};

	private void loadBooks() {
		// The first shake creates the fragment and attaches it to webContainer; later shakes reuse
		// it and only open the shake URL again.
		if (mWebViewerFragment == null) {
			WebViewerParams webViewerParams = new WebViewerParams();
			webViewerParams.setUrl(WebInterfaces.SHAKE);
			mWebViewerFragment = WebAppViewerFragment.newInstance(webViewerParams);
			mFragmentManager.beginTransaction().replace(R.id.webContainer, mWebViewerFragment)
			        .commit();
		} else {
			WebViewerParams webViewerParams = new WebViewerParams();
			webViewerParams.setUrl(WebInterfaces.SHAKE);
			mWebViewerFragment.openUrl(webViewerParams);
		}
	}

	@Override
	public void onBackPressed() {
		if (mWebViewerFragment != null && mWebViewerFragment.canGoBack()) {
			mWebViewerFragment.onBackPressed();
		} else {
			super.onBackPressed();
		}
	}
}
