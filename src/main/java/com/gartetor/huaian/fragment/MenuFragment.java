/*
 * Shows a centred text view with the saved user name, or the login label when none is saved. It
 * refreshes on each resume and whenever the host main activity calls the listener this fragment
 * hands it. A click opens the login screen only when no name is saved.
 */
package com.gartetor.huaian.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.gartetor.huaian.R;
import com.gartetor.huaian.ui.ShuoZhouLoginActivity;
import com.gartetor.huaian.ui.ShuoZhouMainActivity;
import com.gartetor.school.SaveLoginInfo;

/**
 * Personal centre behind the main screen: the logged-in user's name, or a login entry.
 */
public class MenuFragment extends Fragment implements View.OnClickListener {
	private TextView tvUser;

	public interface MenuRefreshListener {
		void refresh();
	}

	public static MenuFragment getInstance() {
		return new MenuFragment();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		tvUser = new TextView(getActivity());
		tvUser.setGravity(Gravity.CENTER);
		tvUser.setOnClickListener(this);
		((ShuoZhouMainActivity) getActivity()).setMenuRefreshListener(new MenuRefreshListener() {
			@Override
			public void refresh() {
				MenuFragment.this.refresh();
			}
		});
		return tvUser;
	}

	@Override
	public void onResume() {
		super.onResume();
		refresh();
	}

	public void refresh() {
		String name = SaveLoginInfo.getUserName(getActivity());
		// A null name means nobody is logged in, so the login label is shown instead.
		tvUser.setText(name == null ? getString(R.string.login) : name);
	}

	@Override
	public void onClick(View v) {
		if (SaveLoginInfo.getUserName(getActivity()) == null) {
			startActivity(new Intent(getActivity(), ShuoZhouLoginActivity.class));
		}
	}
}
