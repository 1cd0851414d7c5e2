/*
 * Shows the user's delivery addresses in a list where swiping a row reveals a delete button, and
 * sends three GET calls to the backend: list, set default and delete. Each onResume rebuilds the
 * header, adapter and listeners and reloads the list, and a successful set-default or delete
 * reloads it again, so the screen follows the server after every change. The adapter reports taps
 * through SetAddressListener, while the swipe menu deletes by index into the addresses field,
 * which must keep the adapter's order. onCreate must run before any request, because it reads the
 * auth header and the uid.
 */
package com.lorvotix.client.ui;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.android.volley.Request;
import com.lorvotix.client.R;
import com.lorvotix.client.base.MyBaseActivity;
import com.lorvotix.client.common.exvolley.btw.BtwRespError;
import com.lorvotix.client.common.exvolley.btw.BtwVolley;
import com.lorvotix.client.common.exvolley.utils.VolleyUtils;
import com.lorvotix.client.model.AddressEntity;
import com.lorvotix.client.model.AddressModel;
import com.lorvotix.client.ui.adapter.AddressListAdapter;
import com.lorvotix.client.utils.MyConfig;
import com.lorvotix.client.widget.HeadControlPanel;
import com.lorvotix.client.widget.LoadingFrameLayout;
import com.lorvotix.client.widget.swipemenulistview.SwipeMenu;
import com.lorvotix.client.widget.swipemenulistview.SwipeMenuCreator;
import com.lorvotix.client.widget.swipemenulistview.SwipeMenuItem;
import com.lorvotix.client.widget.swipemenulistview.SwipeMenuListView;

import java.util.ArrayList;
import java.util.List;

public class AddressActivity extends MyBaseActivity implements AddressListAdapter.SetAddressListener {

    @InjectView(R.id.head_layout)
    HeadControlPanel mHeadControlPanel;
    @InjectView(R.id.right_layout)
    LinearLayout rightBtn;
    @InjectView(R.id.right_title)
    TextView rightTv;
    @InjectView(R.id.nav_back)
    LinearLayout backBtn;
    @InjectView(R.id.v_container)
    LoadingFrameLayout mFlLoading;
    @InjectView(R.id.listview)
    SwipeMenuListView listView;
    @InjectView(R.id.nodata)
    TextView nodataTv;

    /**
     * Replaced with a new instance on every initView, so state held in the adapter does not
     * survive a resume.
     */
    AddressListAdapter adapter;
    /**
     * Mirrors the adapter's rows in the same order, so a swipe-menu position can be turned into an
     * address id. The list object itself is never replaced, only cleared and refilled.
     */
    List<AddressEntity> addresses = new ArrayList<>();

    /**
     * Built once in onCreate as "Bearer " plus the stored access token, so a token stored later is
     * not used until the activity is recreated.
     */
    private String authHeader;
    /**
     * Read through MyConfig in onCreate and sent as the uid parameter on every request.
     */
    private String uid;

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_address);
        ButterKnife.inject(this);
        // Lets the layout draw under the status bar.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        authHeader = "Bearer " + MyConfig.getString(this, "accresstoken", "access_token");
        uid = MyConfig.getString(this, "userinfo", "uid");
    }

    @Override
    protected void onResume() {
        super.onResume();
        // initView runs on every resume rather than once in onCreate, so each return to this
        // screen, for example from the EditAddressActivity opened by the right button, gets fresh
        // listeners and a new adapter that loadAddresses then refills.
        initView();
        loadAddresses(0);
    }

    private void initView() {
        mHeadControlPanel.initHeadPanel();
        mHeadControlPanel.setMiddleTitle(getString(R.string.consignee_address));
        backBtn.setVisibility(View.VISIBLE);
        backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        rightTv.setVisibility(View.VISIBLE);
        rightBtn.setVisibility(View.VISIBLE);
        // Opens EditAddressActivity with no extras; the list picks up any change on the next
        // onResume.
        rightBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(AddressActivity.this, EditAddressActivity.class);
                startActivity(intent);
            }
        });
        // The activity is passed twice: as the context and as the SetAddressListener that receives
        // set-default and delete taps from the rows.
        adapter = new AddressListAdapter(this, this);
        listView.setAdapter(adapter);
        // step 1. create a MenuCreator
        SwipeMenuCreator creator = new SwipeMenuCreator() {

            // Every row's swipe menu gets the same single item, so menu index 0 is always delete.
            @Override
            public void create(SwipeMenu menu) {
                // create "delete" item
                SwipeMenuItem deleteItem = new SwipeMenuItem(getApplicationContext());
                // set item background
                deleteItem.setBackground(new ColorDrawable(Color.rgb(249, 63, 37)));
                // set item width
                deleteItem.setWidth(dpToPx(60));
                // set item title
                deleteItem.setTitle(getString(R.string.delete));
                // set item title fontsize
                deleteItem.setTitleSize(18);
                // set item title font color
                deleteItem.setTitleColor(Color.WHITE);
                // add to menu
                menu.addMenuItem(deleteItem);
            }
        };

        listView.setMenuCreator(creator);

        // step 2. listener item click event
        listView.setOnMenuItemClickListener(new SwipeMenuListView.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(int position, SwipeMenu menu, int index) {
                // delete
               deleteAddress(addresses.get(position).addressId);
                return false;
            }
        });
        listView.setOnSwipeListener(new SwipeMenuListView.OnSwipeListener() {
            @Override
            public void onSwipeStart(int position) {

            }

            @Override
            public void onSwipeEnd(int position) {

            }
        });
        // With true, a pull on the list reloads page 0, and the response handler's onFinish stops
        // the indicator.
        setPullToRefresh(true);
        // The retry button on the error view repeats the same list request.
        mFlLoading.setRetryButtonClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadAddresses(0);
            }
        });
    }

    /**
     * Converts dp to pixels using the display density, and the cast truncates: 60 dp gives 90 px
     * at density 1.5 and 157 px at density 2.625, where the exact value is 157.5.
     */
    final int dpToPx(int dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getResources().getDisplayMetrics());
    }

    /**
     * When disabled, a listener is still set, but it stops the refresh at once so the pull
     * indicator does not stay on screen.
     */
    void setPullToRefresh(boolean enable) {
        if (enable) {
            listView.setOnScrollToRefreshListener(new SwipeMenuListView.OnScrollToRefreshListener() {
                @Override
                public void onRefresh() {
                    loadAddresses(0);
                }
            });
        } else {
            // Replaces the reload listener rather than removing it, so turning refresh off after
            // enabling it takes effect on the next pull.
            listView.setOnScrollToRefreshListener(new SwipeMenuListView.OnScrollToRefreshListener() {
                @Override
                public void onRefresh() {
                    listView.stopRefresh();
                }
            });
        }
    }

    /**
     * Sends a GET with the bearer header and uid, with a 10 * 1000 ms (10 s) timeout, and parses
     * the reply into AddressModel. onStart shows the loading overlay, and onFinish stops the pull
     * indicator.
     */
    void loadAddresses(int page) {
        createBtwVolley().load("https://api.app-backend.example/v1/user/address/get-lst")
                .setHeader("Authorization", authHeader)
                .setParam("uid", uid)
                .method(Request.Method.GET)
                .setUIComponent(this)
                .setTimeout(10 * 1000)
                .setResponseHandler(new BtwVolley.ResponseHandler<AddressModel>() {
                    @Override
                    public void onStart() {
                        mFlLoading.showLoading();
                    }

                    @Override
                    public void onFinish() {
                        listView.stopRefresh();
                    }

                    @Override
                    public void onResponse(AddressModel result) {
                        // The overlay is hidden before the null check, so the no-data message
                        // below replaces the spinner and does not appear on top of it.
                        mFlLoading.showContent(false);
                        Log.d("GCCCCCCC??", "address"+result);
                        // A null list shows the no-data message, but an empty non-null list goes
                        // to the adapter, which then shows zero rows.
                        if(result.addresses != null) {
                            adapter.setData(result.addresses);
                            // Cleared and refilled in place, so the swipe listener, which reads
                            // this same list object, sees the new order.
                            addresses.clear();
                            addresses.addAll(result.addresses);
                            // With fewer than 5 entries, e.g. 3, the refresh indicator is stopped
                            // here; onFinish stops it in every case.
                            if(result.addresses.size() < 5){
                                listView.stopRefresh();
                            }
                        } else {
                            mFlLoading.showMessage(getString(R.string.no_data), false);
                        }
                    }

                    @Override
                    public void onBtwError(BtwRespError<AddressModel> error) {
                        // A server-reported error shows its own message on the error view, whose
                        // retry button calls loadAddresses again.
                        mFlLoading.showError(error.errorMessage);
                    }

                    @Override
                    public void onNetworkError(VolleyUtils.NetworkError error) {
                        // A network failure shows a fixed string rather than any detail from the
                        // error.
                        mFlLoading.showError(getString(R.string.network_error));
                    }
                })
                .excute(AddressModel.class);

    }

    /**
     * Sends a GET with uid and arid (the address id). On success it reloads the whole list and
     * shows a toast; on either kind of error it only shows a toast, so the list stays as it was.
     */
    void setDefaultAddress(int id) {
        createBtwVolley().load("https://api.app-backend.example/v1/user/address/set-index")
                .setHeader("Authorization", authHeader)
                .setParam("uid", uid)
                .setParam("arid", id)
                .method(Request.Method.GET)
                .setUIComponent(this)
                .setTimeout(10 * 1000)
                .setResponseHandler(new BtwVolley.ResponseHandler<String>() {
                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onFinish() {

                    }

                    @Override
                    public void onResponse(String result) {
                        // Reloading from the server, rather than changing the default locally,
                        // keeps the adapter and the addresses mirror in step with what the backend
                        // now holds.
                        loadAddresses(0);
                        Toast.makeText(AddressActivity.this, R.string.set_default_success, Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onBtwError(BtwRespError<String> error) {
                        Toast.makeText(AddressActivity.this, error.errorMessage, Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onNetworkError(VolleyUtils.NetworkError error) {
                        Toast.makeText(AddressActivity.this, R.string.network_error, Toast.LENGTH_SHORT).show();
                    }
                })
                .excute();
    }

    @Override
    public void onSetDefaultAddress(int addressId) {
        setDefaultAddress(addressId);
    }

    @Override
    public void onDeleteAddress(int addressId) {
        deleteAddress(addressId);
    }

    /**
     * Follows the same pattern as setDefaultAddress against the delete endpoint: on success it
     * reloads the list and shows a toast, and on an error it shows only a toast.
     */
    void deleteAddress(int id) {
        createBtwVolley().load("https://api.app-backend.example/v1/user/address/del-address")
                .setHeader("Authorization", authHeader)
                .setParam("uid", uid)
                .setParam("arid", id)
                .method(Request.Method.GET)
                .setUIComponent(this)
                .setTimeout(10 * 1000)
                .setResponseHandler(new BtwVolley.ResponseHandler<String>() {
                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onFinish() {

                    }

                    @Override
                    public void onResponse(String result) {
                        // The row is not removed locally; the reload replaces both the adapter
                        // data and the mirror, so swipe positions stay correct.
                        loadAddresses(0);
                        Toast.makeText(AddressActivity.this, R.string.delete_success, Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onBtwError(BtwRespError<String> error) {
                        Toast.makeText(AddressActivity.this, error.errorMessage, Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onNetworkError(VolleyUtils.NetworkError error) {
                        Toast.makeText(AddressActivity.this, R.string.network_error, Toast.LENGTH_SHORT).show();
                    }
                })
                .excute();
    }
}
