/*
 * Reuses all of LoginFragment's form handling and overrides only the hooks that form calls: which
 * layout to inflate, which endpoint to use, and how to flip back to the login form.
 */
package com.lorvotix.client.ui.fragment;

import com.lorvotix.client.R;
import com.lorvotix.client.ui.LoginAndRegistActivity;

/**
 * 注册Fragment: the login form sent to registration; the new account is logged in at once.
 */
public class RegistFragment extends LoginFragment {

	public static RegistFragment newInstance() {
		return new RegistFragment();
	}

	@Override
	int getLayoutId() {
		return R.layout.account_frg_regist;
	}

	@Override
	String getUrl() {
		return "https://api.app.example/v1/users/register";
	}

	/**
	 * Flips to a fresh LoginFragment. The false flag and the 0 to -90 angles go to
	 * startFlipAnimation as they stand.
	 */
	@Override
	void switchForm() {
		((LoginAndRegistActivity) getActivity()).startFlipAnimation(false, LoginFragment.newInstance(), 0, -90);
	}
}
