/*
 * Fills the shared UrlActivity page with no URL, the fixed title 关于我们, and a text made of the app
 * name and the installed version name.
 */
package com.quavovex.ncm.me.activity;

import android.content.pm.PackageManager;
import android.util.Log;

import com.quavovex.ncm.R;
import com.quavovex.ncm.comm.UrlActivity;

/** 关于: the app name and its version name. */
public class AboutActivity extends UrlActivity {

    @Override
    protected String url() {
        return null;
    }

    @Override
    protected String title() {
        return "关于我们";
    }

    @Override
    protected String text() {
        String version = "";
        try {
            version = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            Log.e("AboutActivity", "version", e);
        }
        return getString(R.string.app_name) + " " + version;
    }
}
