/*
 * Login form: submit sends the mobile number and password as a POST, and on success stores the
 * returned uid and closes the host activity, while the switch text flips to the registration form.
 * The layout, URL and form switch come from three package-private methods that the rest of the
 * class calls, so a subclass can reuse the form and request by overriding them. onCreateView must
 * inject the views before onViewCreated attaches the listeners.
 */
package com.lorvotix.client.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.android.volley.Request;
import com.lorvotix.client.R;
import com.lorvotix.client.base.MyBaseFragment;
import com.lorvotix.client.common.exvolley.btw.BtwRespError;
import com.lorvotix.client.common.exvolley.btw.BtwVolley;
import com.lorvotix.client.common.exvolley.utils.VolleyUtils;
import com.lorvotix.client.model.UserInfoEntity;
import com.lorvotix.client.ui.LoginAndRegistActivity;
import com.lorvotix.client.utils.MyConfig;

/**
 * 登录Fragment; RegistFragment is the same form sent to registration.
 */
public class LoginFragment extends MyBaseFragment {

	@InjectView(R.id.account_mobile)
	EditText mobileEt;
	@InjectView(R.id.account_password)
	EditText passwordEt;
	@InjectView(R.id.account_submit)
	Button submitBtn;
	@InjectView(R.id.account_switch)
	TextView switchTv;

	public static LoginFragment newInstance() {
		return new LoginFragment();
	}

	int getLayoutId() {
		return R.layout.account_frg_login;
	}

	/** Where the form is sent. */
	String getUrl() {
		return "https://api.app.example/v1/users/login";
	}

	/** Flips to the registration form. */
	void switchForm() {
		((LoginAndRegistActivity) getActivity()).startFlipAnimation(true, RegistFragment.newInstance(), 0, 90);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
							 Bundle savedInstanceState) {
		View rootView = inflater.inflate(getLayoutId(), container, false);
		ButterKnife.inject(this, rootView);
		return rootView;
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		submitBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Both fields are read at click time and sent as typed, with no checks here, so an
				// empty field still goes to the server.
				send(mobileEt.getText().toString(), passwordEt.getText().toString());
			}
		});
		switchTv.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				switchForm();
			}
		});
	}

	/** Sends the form; the account it answers with is logged in. */
	void send(String mobile, String password) {
		// The bearer token is read through MyConfig on each send, so a token stored later is used
		// without rebuilding the fragment.
		createBtwVolley()
				.load(getUrl())
				.method(Request.Method.POST)
				.setHeader("Authorization", "Bearer " + MyConfig.getString(getActivity(), "accresstoken", "access_token"))
				.setParam("mobile", mobile)
				.setParam("password", password)
				.setRetrys(0)
				.setUIComponent(this)
				.setResponseHandler(new BtwVolley.ResponseHandler<UserInfoEntity>() {
					@Override
					public void onStart() {
						getMaterialUIUtils().showLoading();
					}

					@Override
					public void onFinish() {
						getMaterialUIUtils().hideLoading();
					}

					@Override
					public void onResponse(UserInfoEntity user) {
						// The uid is saved before finish, so screens shown after this one can read
						// it.
						MyConfig.putString(getActivity(), "userinfo", "uid", user.uid);
						getActivity().finish();
					}

					@Override
					public void onBtwError(BtwRespError<UserInfoEntity> error) {
						// Server errors show the server's message; network errors show the generic
						// network_error string.
						Toast.makeText(getActivity(), error.errorMessage, Toast.LENGTH_SHORT).show();
					}

					@Override
					public void onNetworkError(VolleyUtils.NetworkError err) {
						Toast.makeText(getActivity(), R.string.network_error, Toast.LENGTH_SHORT).show();
					}
				}).excute(UserInfoEntity.class);
	}
}
