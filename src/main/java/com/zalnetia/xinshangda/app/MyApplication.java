/*
 * Application subclass that sets the default pull-to-refresh header and footer when the class
 * loads and keeps itself in a static field for getInstance. onCreate then starts the push SDK,
 * stores its registration id in preferences and starts crash reporting. attachBaseContext installs
 * multidex before any of this runs.
 */
package com.zalnetia.xinshangda.app;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.support.multidex.MultiDex;

import app.session.PrefKeys;
import app.util.PreferenceHelper;

import com.scwang.smart.refresh.layout.listener.DefaultRefreshFooterCreator;
import com.scwang.smart.refresh.layout.listener.DefaultRefreshHeaderCreator;
import com.scwang.smart.refresh.layout.api.RefreshFooter;
import com.scwang.smart.refresh.layout.api.RefreshHeader;
import com.scwang.smart.refresh.layout.api.RefreshLayout;

import com.scwang.smart.refresh.layout.constant.SpinnerStyle;

import cn.jpush.android.api.JPushInterface;

import com.zalnetia.xinshangda.R;
import com.zalnetia.xinshangda.activity.MainActivity;
import com.zalnetia.xinshangda.resultModel.Enterprise;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.tencent.bugly.crashreport.CrashReport;

public class MyApplication extends Application implements PrefKeys {

    static  {
        // The static block runs when the class loads, before any refresh layout exists, so every
        // layout gets the classic header with these primary colours.
        SmartRefreshLayout.setDefaultRefreshHeaderCreator(new DefaultRefreshHeaderCreator() {
            @Override
            public RefreshHeader createRefreshHeader(Context context, RefreshLayout layout) {
                layout.setPrimaryColorsId(R.color.color_5489f1, android.R.color.white);
                return new ClassicsHeader(context).setSpinnerStyle(SpinnerStyle.Translate);
            }
        });
        SmartRefreshLayout.setDefaultRefreshFooterCreator(new DefaultRefreshFooterCreator() {
            @Override
            public RefreshFooter createRefreshFooter(Context context, RefreshLayout layout) {
                return new ClassicsFooter(context).setSpinnerStyle(SpinnerStyle.Translate);
            }
        });
    }


    private static MyApplication instance;

    public String uuid;

    public Enterprise enterprise;

    /**
     * Returns null until onCreate has run.
     */
    public static MyApplication getInstance() {
        return instance;
    }

    @Override
    public ApplicationInfo getApplicationInfo() {
        try {
            // GET_META_DATA makes the returned info carry the manifest meta-data bundle; null is
            // returned when the package lookup fails.
            return getPackageManager().getApplicationInfo(getPackageName(), PackageManager.GET_META_DATA);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();

        }
        return null;
    }


    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        JPushInterface.setDebugMode(true);
        JPushInterface.init(this);
        PreferenceHelper.getInstance().putValue(SP_PUSH_ID, JPushInterface.getRegistrationID(this), true);
        // The final false turns off the crash SDK's debug mode.
        CrashReport.initCrashReport(getApplicationContext(), "YOUR_BUGLY_APP_ID", false);
    }

    private void initStatistics() {

    }

    private void initPush() {

    }

    public void initNetwork() {

    }


    public void openMainActivity() {
        Intent intent = new Intent(this, MainActivity.class);
        // NEW_TASK is needed when starting from the application context; CLEAR_TASK removes
        // existing activities so the main screen is the only one in the task.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Installing here, before onCreate, loads the secondary dex files before other classes are
        // needed.
        MultiDex.install(base);
    }
}
