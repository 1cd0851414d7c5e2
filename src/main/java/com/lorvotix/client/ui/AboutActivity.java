/*
 * Shows the about screen: a header with a title from a string resource, a back button that closes
 * the screen, and the installed version name filled into a formatted string.
 */
package com.lorvotix.client.ui;

import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.lorvotix.client.R;
import com.lorvotix.client.base.MyBaseActivity;
import com.lorvotix.client.widget.HeadControlPanel;

/**
 * 关于: the app's name and version.
 */
public class AboutActivity extends MyBaseActivity {
    @InjectView(R.id.head_layout)
    HeadControlPanel mHeadControlPanel;
    @InjectView(R.id.nav_back)
    LinearLayout backBtn;
    @InjectView(R.id.about_version)
    TextView versionText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about);
        // Injection looks the views up in the layout, so setContentView has to come first.
        ButterKnife.inject(this);
        // Lets the layout draw under a translucent status bar.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);

        // The header is initialised before its title is set.
        mHeadControlPanel.initHeadPanel();
        mHeadControlPanel.setMiddleTitle(getString(R.string.about));
        backBtn.setVisibility(View.VISIBLE);
        backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        try {
            String version = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
            // about_version needs a %s placeholder, which receives the versionName.
            versionText.setText(String.format(getString(R.string.about_version), version));
        } catch (PackageManager.NameNotFoundException e) {
            // If the lookup fails, the text keeps the layout's default and the screen still opens.
            e.printStackTrace();
        }
    }
}
