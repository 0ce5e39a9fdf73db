/*
 * "关于我们", opened from HelpMeActivity without extras: the logo, the app's label and
 * "版本号：" with the installed version name.
 */
package com.weldazo.www.activity;

import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.widget.TextView;

import com.weldazo.www.BaseActivity;
import com.weldazo.www.R;

public class AboutActivity extends BaseActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about);
        setBack();
        setTitleName("关于我们");

        ((TextView) findViewById(R.id.about_name_tv)).setText(getApplicationInfo().loadLabel(getPackageManager()));
        String versionName = "";
        try {
            versionName = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            // Our own package is always installed.
        }
        ((TextView) findViewById(R.id.about_version_tv)).setText("版本号：" + versionName);
    }
}
