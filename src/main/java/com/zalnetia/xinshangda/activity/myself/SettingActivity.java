/*
 * Security-settings screen that, once created, binds its views and asks the server for the
 * registration protocol list, keeping the records in protocolRecords. initView mirrors the JPush
 * stopped state into push_switch and resumes or stops push as the user flips it. Clicks arrive
 * through onViewClicked. Two entries open the agreement page with the first or second record, one
 * clears the cache directory, and the rest open UpdatePwdActivity, AboutUsActivity and
 * MyTongShiWebActivity. A result of 200 from the password screen closes this screen too.
 */
package com.zalnetia.xinshangda.activity.myself;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.Switch;

import app.callback.ResultCallback;

import app.http.request.CodeResponseParser;

import app.presenter.AboutUsPresenter;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;

import com.zalnetia.xinshangda.R;
import com.zalnetia.xinshangda.activity.login.UpdatePwdActivity;
import com.zalnetia.xinshangda.base.BasePresenter;
import com.zalnetia.shangxinda.base.KtBaseActivity;
import com.zalnetia.xinshangda.resultModel.XieYiBean;

import java.io.File;
import java.util.HashMap;
import java.util.List;

/**
 * 安全设置界面
 */

public class SettingActivity extends KtBaseActivity {

    @BindView(R.id.ll_update_pwd)
    LinearLayout llUpdatePwd;
    @BindView(R.id.ll_about_us)
    LinearLayout llAboutUs;
    @BindView(R.id.ll_clear_cache)
    LinearLayout llClearCache;
    @BindView(R.id.wodetongshi)
    LinearLayout wodetongshi;
    @BindView(R.id.push_switch)
    Switch push_switch;
    public final static int REQUEST_CODE_SETTING = 203;
    /**
     * Null until the protocol list request succeeds; while it is null the two agreement clicks do
     * nothing.
     */
    private List<XieYiBean.XieYiRecordsBean.RecordBean> protocolRecords;
    /**
     * Sent as the index extra together with the record at position 0; secondAgreementIndex goes
     * with the record at position 1.
     */
    Integer firstAgreementIndex = 1;
    Integer secondAgreementIndex = 2;


    @Override
    protected BasePresenter createPresenter() {
        return new AboutUsPresenter();
    }

    @Override
    protected void setContentLayout(LayoutInflater inflater, ViewGroup parent) {
        inflater.inflate(R.layout.activity_setting, parent);
    }

    @Override
    protected void initView() {
        setLeftIcon(R.drawable.ishuibao01);
        setTitleText(getResources().getString(R.string.anquanshezhi));

        Boolean isStopPush = JPushInterface.isPushStopped(getApplicationContext());
        // JPush reports whether push is stopped, so the switch shows the opposite: stopped means
        // unchecked.
        push_switch.setChecked(!isStopPush);

        // The listener is attached after the initial setChecked, so showing the current state does
        // not itself call resumePush or stopPush.
        push_switch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    push_switch.setSwitchTextAppearance(getBaseContext(), R.style.s_true);
                    //开启推送
                    JPushInterface.resumePush(getApplicationContext());
                } else {
                    push_switch.setSwitchTextAppearance(getBaseContext(), R.style.s_false);
                    //停止推送
                    JPushInterface.stopPush(getApplicationContext());
                }
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // ButterKnife fills the @BindView fields and hooks the @OnClick ids here. loadProtocolList
        // then starts the request whose callback fills protocolRecords.
        ButterKnife.bind(this);
        loadProtocolList();
    }

    /**
     * Each of the six ids in the annotation reaches this switch through the generated binding.
     */
    @OnClick({R.id.tv_province, R.id.ll_about_us,R.id.ll_clear_cache, R.id.ll_update_pwd,R.id.tv_city,R.id.wodetongshi})
    @Override
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_update_pwd:
                // Request code 200 is what onActivityResult checks when deciding whether to close
                // this screen.
                startActivityForResult2(UpdatePwdActivity.class, 200);
                break;
            case R.id.ll_about_us:
                startActivity2(AboutUsActivity.class);
                break;
            case R.id.ll_clear_cache:
                // Only the contents of the app cache directory are removed and the directory
                // stays. The prompt is shown without checking whether each delete succeeded.
                deleteContents(getCacheDir());
                showPrompt(0, "清理完成");
                break;
            case R.id.tv_city:
                // Example: once the list is loaded, this opens the agreement page with the id and
                // contractTemplateName of the record at position 0 and index 1.
                if (protocolRecords != null) {
                    // 启动用户协议页面
                    XieYiBean.XieYiRecordsBean.RecordBean record = protocolRecords.get(0);
                    Bundle bundle = new Bundle();
                    // A null record still opens the page, only with an empty bundle.
                    if (record != null) {
                        bundle.putString("id", record.getId());
                        bundle.putString("contractTemplateName", record.getContractTemplateName());
                        bundle.putInt("index", firstAgreementIndex);
                    }
                    Intent intent = new Intent(this, NewRegisterAgreementActivity.class);
                    intent.putExtra("COMMON_BUNDLE", bundle);
                    startActivity(intent);
                }
                break;
            case R.id.tv_province:
                // Same as the tv_city case, but with the record at position 1 and index 2.
                if (protocolRecords != null) {
                    // 启动用户协议页面
                    XieYiBean.XieYiRecordsBean.RecordBean record = protocolRecords.get(1);
                    Bundle bundle = new Bundle();
                    if (record != null) {
                        bundle.putString("id", record.getId());
                        bundle.putString("contractTemplateName", record.getContractTemplateName());
                        bundle.putInt("index", secondAgreementIndex);
                    }
                    Intent intent = new Intent(this, NewRegisterAgreementActivity.class);
                    intent.putExtra("COMMON_BUNDLE", bundle);
                    startActivity(intent);
                }
                break;
            case R.id.wodetongshi:
                startActivity2(MyTongShiWebActivity.class);
                break;
        }
    }

    @Override
    public void onClick(View v) {
    }

    /** Deletes what the folder holds; the folder itself stays. */
    private static void deleteContents(File folder) {
        // listFiles returns null for a plain file or an unreadable directory, which ends the
        // recursion.
        File[] files = folder.listFiles();
        if (files == null) {
            return;
        }
        for (File file : files) {
            // Children are emptied first because File.delete does not remove a directory that
            // still holds entries; failed deletes are ignored.
            deleteContents(file);
            file.delete();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only request 200 with result 200 closes this screen; any other pair leaves it open.
        if (requestCode == 200 && resultCode == 200) {
            finish();
        }
    }

    void loadProtocolList() {
        // The loading state set here is cleared in both onSuccess and onFailure.
        setLoading(true);
        HashMap params = new HashMap();
        params.put("contractType", "ZCXY");

        HashMap<String, Object> requestMap = new HashMap<>();
        // The filter is nested under data, giving a body shaped like {data: {contractType: ZCXY}}.
        requestMap.put("data", params);

        // CodeResponseParser with XieYiBean.class yields the object that onSuccess casts back to
        // XieYiBean.
        serviceFactory.requestData(apiService.getProtocolList(requestMap), new CodeResponseParser()
                , XieYiBean.class, new ResultCallback() {
                    @Override
                    public void onSuccess(Object result) {
                        onProtocolsLoaded((XieYiBean) result);
                    }

                    // Takes the records from the page of the result; setting the field makes the
                    // agreement clicks active.
                    public void onProtocolsLoaded(XieYiBean protocolList) {
                        // 获取协议列表
                        protocolRecords = protocolList.getPage().getRecords();
                        Log.e("getProtocolList", protocolRecords.toString());
                        setLoading(false);
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        // On failure protocolRecords keeps its previous value, null on first load,
                        // so the agreement clicks stay inactive.
                        Log.e("getProtocolList", "onFailure:" + msg);
                        setLoading(false);
                    }
                });
    }
}
