/*
 * Hosts the main screen, made of a head panel, a bottom tab panel and a two-tab indicator around
 * one content area whose fragment showFragment swaps. onCreate binds the views, wires both tab
 * controls to this activity, shows position 0 and then compares the installed version with the
 * application's minimum and latest version codes. Bottom-tab clicks reach onBottomTabChanged as
 * bit flags, which pick a position, size the head panel and set its title. Indicator clicks switch
 * between positions 1 and 4. showFragment creates each of its five fragments on first use and
 * keeps it in a field for reuse.
 */
package com.lorvotix.client.ui;

import android.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.lorvotix.client.R;
import com.lorvotix.client.base.MyBaseFragment;
import com.lorvotix.client.base.MyBasicActivity;
import com.lorvotix.client.base.YDApplication;
import com.lorvotix.client.ui.fragment.GameFragment;
import com.lorvotix.client.ui.fragment.HomeFragment;
import com.lorvotix.client.ui.fragment.LeagueAllFragment;
import com.lorvotix.client.ui.fragment.PersonageFragment;
import com.lorvotix.client.ui.fragment.SailiFragment;
import com.lorvotix.client.utils.DensityUtil;
import com.lorvotix.client.utils.SimpleFragmentSwitcher;
import com.lorvotix.client.utils.UpdateManger;
import com.lorvotix.client.widget.BottomControlPanel;
import com.lorvotix.client.widget.HeadControlPanel;
import com.lorvotix.client.widget.IOSTabIndicator;

public class MainActivity extends MyBasicActivity implements BottomControlPanel.BottomPanelCallback {

    @InjectView(R.id.bottom_layout)
    BottomControlPanel mBottomControlPanel;

    @InjectView(R.id.head_layout)
    HeadControlPanel mHeadControlPanel;

    @InjectView(R.id.indicator)
    IOSTabIndicator mIOSTabIndicator;
    /**
     * Assigned in onCreate before the first showFragment call, and every later showFragment call
     * depends on it being non-null.
     */
    private FragmentManager fragmentManager;
    private FragmentTransaction fragmentTransaction;
    private SimpleFragmentSwitcher fragmentSwitcher;
    /**
     * These five are created lazily by showFragment and then reused, so later switches re-add the
     * same instance.
     */
    private HomeFragment homeFragment;
    private SailiFragment sailiFragment;
    private LeagueAllFragment leagueAllFragment;
    private GameFragment gameFragment;
    private PersonageFragment personageFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        // Must follow setContentView so the annotated fields are found in the inflated layout,
        // because initTabs and resetBottomPanel dereference them next.
        ButterKnife.inject(this);
        Window window = getWindow();
        // Lets content draw behind a translucent status bar.
        window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);

        // initTabs runs before fragmentManager is set, which works because its listeners call
        // showFragment only later, on clicks.
        initTabs();
        fragmentManager = getFragmentManager();
        fragmentTransaction = fragmentManager.beginTransaction();
        resetBottomPanel("\u9996\u9875");
        showFragment(0);
        checkUpdate();

    }

    /**
     * 检查更新
     */
    void checkUpdate(){
        // Sample values: current 5 (or 3), minimum 3, latest 7 gives the dialog with false.
        // Current 2, minimum 3, latest 7 gives it with true.
        if (YDApplication.getInstance().getVersionCode() < YDApplication.getInstance().getLatestVersionCode()
                && YDApplication.getInstance().getVersionCode() >= YDApplication.getInstance().getMinVersionCode()){
            // Current version is below the latest but at or above the minimum, so the dialog gets
            // false.
            UpdateManger um= new UpdateManger(this);
            um.showUpdateDialog(false);
        }
        // Current version is below the minimum, so the dialog gets true. The >= and < tests on the
        // minimum make the two branches exclusive, so at most one dialog opens.
        if(YDApplication.getInstance().getVersionCode() < YDApplication.getInstance().getMinVersionCode()
                && YDApplication.getInstance().getVersionCode() <YDApplication.getInstance().getLatestVersionCode()){
            UpdateManger um= new UpdateManger(this);
            um.showUpdateDialog(true);
        }
    }

    /**
     * Sets the indicator's two labels, initialises both panels and routes bottom-panel callbacks
     * to onBottomTabChanged.
     */
    void initTabs() {
        mIOSTabIndicator.setTabTexts(getString(R.string.all), getString(R.string.league));
        if (mBottomControlPanel != null) {
            mBottomControlPanel.initBottomPanel();
            mBottomControlPanel.setBottomCallback(this);
        }

        if (mHeadControlPanel != null) {
            mHeadControlPanel.initHeadPanel();
        }

        mIOSTabIndicator.setOnTabClickListener(new IOSTabIndicator.OnTabClickListener() {
            @Override
            public Boolean onTabClick(int index, Button tabView) {
                // Indicator index 0 maps to position 1 (SailiFragment) and index 1 to position 4
                // (LeagueAllFragment). Other indexes show nothing but are still reported as
                // handled.
                switch (index) {
                    case 0:
                        showFragment(1);
                        break;
                    case 1:
                        showFragment(4);
                        break;
                }
                return true;
            }
        });
    }

    @Override
    public void onBottomTabChanged(int flag) {
        Log.d("GCCCCC","????"+flag);
        int index = 0;
        RelativeLayout.LayoutParams lp;
        String title = "";
        // flag 为底部按钮的位标志
        if ((flag & 1) != 0) {
            index = 0;
            title = "\u9996\u9875";
            mIOSTabIndicator.setVisibility(View.GONE);
            mIOSTabIndicator.setCurrentTab(0);
            // Gives the head panel a height of 60 dp converted to pixels for the screen density.
            lp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtil.dip2px(this, 60));
            mHeadControlPanel.setLayoutParams(lp);
        } else if ((flag & 2) != 0) {
            index = 1;
            // Only position 1 shows the indicator, and every other branch hides it.
            mIOSTabIndicator.setVisibility(View.VISIBLE);
            mIOSTabIndicator.setCurrentTab(0);
            lp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtil.dip2px(this, 60));
            mHeadControlPanel.setLayoutParams(lp);
        }  else if ((flag & 4) != 0) {
            index = 2;
            title = "\u6e38\u620f";
            mIOSTabIndicator.setVisibility(View.GONE);
            mIOSTabIndicator.setCurrentTab(0);
            lp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtil.dip2px(this, 60));
            mHeadControlPanel.setLayoutParams(lp);
        } else if ((flag & 8) != 0) {
            index = 3;
            title = "\u4e2a\u4eba";
            mIOSTabIndicator.setVisibility(View.GONE);
            mIOSTabIndicator.setCurrentTab(0);
            // A height of 0 collapses the head panel while position 3 is shown.
            lp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0);
            mHeadControlPanel.setLayoutParams(lp);
        }
        showFragment(index);
        // Leaving position 1 resets the saili fragment's game type to 0. The null check covers the
        // case where position 1 was never shown.
        if (sailiFragment != null && index != 1){
            sailiFragment.setGameType(0);
        }
        // Runs after every branch, so the flag 2 branch sets the empty title.
        mHeadControlPanel.setMiddleTitle(title);
    }

    /**
     * Switches tabs from code. It checks the bottom button, restores the 60 dp head height and
     * shows the position. With fromHome the indicator moves to its second tab and position 4
     * replaces the fragment just shown. Otherwise position 1 gets game type 1.
     */
    public void selectTab(int index, boolean fromHome) {
        mBottomControlPanel.setDefaultBtnChecked(index);
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtil.dip2px(this, 60));
        mHeadControlPanel.setLayoutParams(lp);
        showFragment(index);
        if (fromHome){
            mIOSTabIndicator.setCurrentTab(1);
            showFragment(4);
        }else {
            if (index == 1){
                // Depends on showFragment(1) just above having created sailiFragment.
                sailiFragment.setGameType(1);
            }
        }
    }

    /**
     * Delegates to the bottom panel's resetButtons.
     */
    private void resetBottomPanel(String title) {
        mBottomControlPanel.resetButtons();
    }

    /**
     * 显示不同的fragment
     *
     * @param position fragment 的序号
     */
    public void showFragment(int position) {

        // Uses a new transaction on each call. Each case replaces whatever holds fragment_content
        // and records the change on the back stack, so Back returns to the previous fragment. An
        // unmatched position commits an empty transaction.
        FragmentTransaction ft = fragmentManager.beginTransaction();
        switch (position) {
            case 0:
                if (homeFragment == null) {
                    homeFragment = HomeFragment.newInstance();
                }
                ft.replace(R.id.fragment_content, homeFragment);
                ft.addToBackStack(null);
                break;
            case 1:
                if (sailiFragment == null) {
                    sailiFragment = SailiFragment.newInstance();
                }
                ft.replace(R.id.fragment_content, sailiFragment);
                ft.addToBackStack(null);
                break;
            case 2:
                if (gameFragment == null) {
                    gameFragment = GameFragment.newInstance();
                }
                ft.replace(R.id.fragment_content, gameFragment);
                ft.addToBackStack(null);
                break;
            case 3:
                if(personageFragment == null){
                    personageFragment = PersonageFragment.newInstance();
                }
                ft.replace(R.id.fragment_content, personageFragment);
                ft.addToBackStack(null);
                break;
            case 4:
                if(leagueAllFragment == null){
                    leagueAllFragment = LeagueAllFragment.newInstance();
                }
                ft.replace(R.id.fragment_content, leagueAllFragment);
                ft.addToBackStack(null);
                break;
        }
        ft.commit();
    }

    /**
     * 隐藏 home、saili 和 game 三个 fragment
     */
    private void hideFragments(FragmentTransaction ft) {
        // Fragments that were never created are skipped.
        if (homeFragment != null) {
            ft.hide(homeFragment);
        }
        if (sailiFragment != null) {
            ft.hide(sailiFragment);
        }
        if (gameFragment != null) {
            ft.hide(gameFragment);
        }
    }

    /**
     * Needs fragmentSwitcher, which only initFragmentSwitcher assigns.
     */
    private void switchFragment(int position) {
        fragmentSwitcher.switchTo(R.id.fragment_content, position);
    }

    private void initFragmentSwitcher() {

        fragmentSwitcher = new SimpleFragmentSwitcher(getFragmentManager()) {

            @Override
            public Fragment createFragment(int page) {
                MyBaseFragment fg = null;
                // Pages 0, 2 and 3 map to the home, saili and game fragments, and any other page
                // yields null.
                switch (page) {
                    case 0:
                        fg = HomeFragment.newInstance();
                        break;
                    case 2:
                        fg = SailiFragment.newInstance();
                        break;
                    case 3:
                        fg = GameFragment.newInstance();
                        break;
                }
                return fg;
            }
        };
        // Shows page 2 as soon as the switcher is built.
        switchFragment(2);


    }
}
