/*
 * Hosts the app's bottom-tab shell. A RadioGroup picks one of four fragments, which are added to
 * the frame layout once and then hidden or shown; the home tab shows HeTongFragment at index 0. An
 * AppUpdatePresenter drives the update check, the update and download dialogs, the unread badge
 * and network-failure handling through the CompanyView callbacks implemented here. Public methods
 * let the fragments' pages reach native features such as WeChat Pay, QR scanning, liveness
 * capture, calls, browser links and re-login, and several results go back as JavaScript run in the
 * HeTongFragment web view. initFragments must run before any tab is checked or any callback
 * touches heTongFragment.
 */
package com.zalnetia.xinshangda.activity;

import android.Manifest;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import api.wxpay.CompanyView;

import app.callback.ResultCallback;
import app.http.request.CodeResponseParser;
import app.http.request.SimpleResponseParser;
import app.http2.NetworkClient;
import app.presenter.AppUpdatePresenter;
import app.session.UserSession;
import app.util.CallbackHolder;
import app.util.PreferenceHelper;
import app.util.ToastHelper;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import com.tencent.mm.opensdk.modelpay.PayReq;

import com.teldeza.simplezxing.activity.CaptureActivity;
import com.google.gson.Gson;
import com.zalnetia.xinshangda.R;
import com.zalnetia.xinshangda.activity.login.LoginActivity;
import com.zalnetia.xinshangda.activity.myself.FarenConfirmActivity;
import com.zalnetia.xinshangda.activity.thirdpartwebview.XiaoYuDianActivity;
import com.zalnetia.xinshangda.activity.welcome.PushNotiActivity;
import com.zalnetia.xinshangda.activity.welcome.ScanToWebViewActivity;
import com.zalnetia.xinshangda.base.BaseFragment;
import com.zalnetia.xinshangda.base.BasePresenter;
import com.zalnetia.xinshangda.base.NeedCameraActivity;
import com.zalnetia.xinshangda.fragment.HeTongFragment;
import com.zalnetia.xinshangda.fragment.HomeFragment;
import com.zalnetia.xinshangda.fragment.MessageFragment;
import com.zalnetia.xinshangda.fragment.MyselfFragment;
import com.zalnetia.xinshangda.fragment.YouXinFuWuFragment;
import com.zalnetia.xinshangda.resultModel.BaseBean;
import com.zalnetia.xinshangda.resultModel.WxPayParam;
import com.sensetime.liveness.silent.SilentLivenessActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class MainActivity extends NeedCameraActivity implements CompanyView {
    /**
     * Request code for CaptureActivity, matched in onActivityResult before the custom result codes
     * 1111 to 1114 are read.
     */
    public static final int REQUEST_CODE_SCAN = 1001;

    @Override
    protected BasePresenter createPresenter() {
        // The presenter field is later cast to AppUpdatePresenter in several places, so whatever
        // this returns must be of that type.
        return createMainPresenter();
    }

    protected AppUpdatePresenter createMainPresenter() {
        return new AppUpdatePresenter();
    }

    @Override
    protected void initContentView(LayoutInflater inflater, ViewGroup rootView) {
        inflater.inflate(R.layout.activity_main, rootView);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
    }

    @BindView(R.id.rg_main)
    RadioGroup rgMain;
    @BindView(R.id.rb_home)
    RadioButton home;
    @BindView(R.id.rb_youxinfuwu)
    RadioButton youxinfuwu;
    @BindView(R.id.tv_num_message)
    TextView tvNumMessage;
    @BindView(R.id.framelayout)
    FrameLayout framelayout;

    private List<BaseFragment> fragments;
    private BaseFragment currentFragment;
    private HomeFragment homeFragment;
    private HeTongFragment heTongFragment;
    private YouXinFuWuFragment youXinFuWuFragment  ;
    private MessageFragment messageFragment;
    private MyselfFragment myselfFragment;
    /**
     * Static, so one value is shared by every instance; refreshList reads it to choose the badge
     * visibility.
     */
    public static int unreadCount;
    /**
     * Created lazily by launchWxPay from the first order's appid and reused after that, even if a
     * later order carries a different appid.
     */
    private IWXAPI wxPayApi;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the @BindView fields to views in this activity's layout; each field is null until
        // this has run.
        ButterKnife.bind(this);
    }

    private LayoutInflater inflater;

    @Override
    protected void initData() {
        // Kept for setAlertContent, which inflates the dialog's title and body from it.
        inflater = LayoutInflater.from(this);
        // Fragments are created before the WeChat callback and the tab listener are set up,
        // because both reach heTongFragment or the fragment list.
        initFragments();
        registerWxPayCallback();
        // The listener is attached before showLoading checks the home tab, so that check reaches
        // onCheckedChanged and shows the first fragment.
        rgMain.setOnCheckedChangeListener(new TabCheckedListener());

        //默认选中首页
        showLoading();
        ((AppUpdatePresenter) presenter).checkUpdate("Android");
        bindPushId();//绑定推送id

        handlePushUrl();
        // 跳转到首页
        home.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goHome();
                Log.e("goHome", "goHome");
            }
        });
    }

    @Override
    public void showLoading() {
        // Checking rb_home fires TabCheckedListener with position 0, which adds HeTongFragment to
        // the frame layout.
        rgMain.check(R.id.rb_home);
        ((AppUpdatePresenter)presenter).loadData();
    }

    private AlertDialog.Builder updateDialogBuilder;
    private AlertDialog.Builder alertDialogBuilder;
    private AlertDialog updateDialog;
    private AlertDialog alertDialog;
    private ProgressDialog downloadProgressDialog;
    /**
     * Copy of the flag passed to initUpdateDialog; setUpdateDialogVisible reads it to center the
     * lone button or dismiss the progress dialog.
     */
    private boolean forceUpdate;

    /**
     * 检查版本是否需要更新，需要，则打开对话框,展示更新按钮
     * @param needUpdate
     */
    @Override
    public void initUpdateDialog(boolean needUpdate) {
        // This only prepares updateDialog; setUpdateDialogVisible shows it. setAlertContent and
        // setUpdateDialogVisible both dereference updateDialog, so this must be called first.
        forceUpdate = needUpdate;
        // A fresh builder per call, so each update check gets a new dialog and buttons from an
        // earlier check are not carried over.
        updateDialogBuilder = new AlertDialog.Builder(this, AlertDialog.THEME_HOLO_LIGHT);
        buildUpdateDialog(needUpdate);
    }

    /**
     * 版本需要更新，则打开对话框,展示更新按钮
     * @param forceUpdate
     */
    private void buildUpdateDialog(boolean forceUpdate) {
        // "更新" sits in the negative slot; when updates are forced it is the only button, and
        // centerNegativeButton stretches it.
        updateDialogBuilder.setNegativeButton("更新", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                // The progress dialog is created before downloadUpdate is called, because the
                // presenter receives the downloadProgressDialog field and it is null until
                // showDownloadProgress runs.
                showDownloadProgress();
                ((AppUpdatePresenter)presenter).downloadUpdate(MainActivity.this, downloadProgressDialog);
            }
        });

        // A forced update gets no cancel button, so the dialog's only exit is the update button.
        if (!forceUpdate){
            updateDialogBuilder.setPositiveButton("取消", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });
        }

        updateDialog = updateDialogBuilder.create();
        // Not cancelable, so neither the back key nor a touch outside closes the dialog.
        updateDialog.setCancelable(false);
    }

    private void showDownloadProgress() {
        downloadProgressDialog = new ProgressDialog(this);
        // ProgressDialog formats this with the progress and max values; progress 3 with max 12
        // shows "3M/12M". %1d and %2d are widths, not argument positions.
        downloadProgressDialog.setProgressNumberFormat("%1dM/%2dM");
        downloadProgressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        downloadProgressDialog.setCancelable(false);
        downloadProgressDialog.setTitle("更新包下载中...");
        downloadProgressDialog.show();
    }

    @Override
    public void setUpdateDialogVisible(boolean show) {
        if (show){
            // The button is centered after show(), because AlertDialog.getButton returns views
            // that exist only once the dialog has been built and shown.
            updateDialog.show();
            if (forceUpdate) {//强制更新
                centerNegativeButton(updateDialog);
            }
        }else if (!forceUpdate){
            // A false value dismisses the download progress only when updates are not forced, so
            // during a forced update the progress dialog stays on screen. It expects
            // showDownloadProgress to have run first.
            downloadProgressDialog.dismiss();
        }
    }

    private void centerNegativeButton(AlertDialog dialog) {
        // The button's parent is a LinearLayout, so its params can be cast; MATCH_PARENT plus
        // CENTER spreads the single button across the whole row.
        Button btn = dialog.getButton(DialogInterface.BUTTON_NEGATIVE);
        LinearLayout.LayoutParams llp = (LinearLayout.LayoutParams) btn.getLayoutParams();
        llp.gravity = Gravity.CENTER;
        llp.width = LinearLayout.LayoutParams.MATCH_PARENT;
        btn.setLayoutParams(llp);
    }

    @Override
    public void setAlertContent(String title , String content) {
        // Inflated with a null parent, so the views are unattached until they are handed to the
        // dialog.
        TextView customTitle = (TextView) inflater.inflate(R.layout.alert_title, null);
        customTitle.setText(title);
        TextView customContent = (TextView) inflater.inflate(R.layout.alert_content, null);
        customContent.setText(content);

        updateDialog.setCustomTitle(customTitle);
        updateDialog.setView(customContent);
    }

    private String noticeText = "亲爱的用户:\n" +
            "我们依据相关法律制定了《用户协议》和《隐私政策》,在协议中我们将为您说明此应用需要您同意的一些权限以及相应的权限的用途,请您在点击同意之前仔细阅读相关条款同时也方便您了解自己的权利\n" +
            "权限简介\n（1）发送短信是为了方便用户注册和修改密码\n" +
            "（2）拨打电话是为了方便用户在“设置”中的“关于我们”点击本公司的电话拨打，方便联系我司客服\n" +
            "（3）修改系统设置是为了后期增加手机端上传pdf等文件以方便我司进行核对\n" +
            "（4）详细内容请仔细阅读并同意《用户协议》和《隐私政策》";


    @Override
    public void netWorkFailure() {
        // Presenter callbacks may arrive off the main thread, so the prompt and the dismissals are
        // moved onto the UI thread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                showPrompt(0, "网络异常");

                // Both dialogs are null-checked because a failure can occur before the update
                // dialog or the download progress dialog exists.
                if (updateDialog != null && updateDialog.isShowing()) {
                    updateDialog.dismiss();
                }
                if (downloadProgressDialog != null && downloadProgressDialog.isShowing()) {
                    downloadProgressDialog.dismiss();
                }
            }
        });
    }

    @Override
    public void showToast(String wxApiBean) {
        // Takes a JSON string of payment parameters; an empty or null string stops here with a
        // prompt, before any Gson parsing.
        if (TextUtils.isEmpty(wxApiBean)) {
            showPrompt(0, "微信支付传参有误!");
            return;
        }
        if (!isWeChatInstalled(this)) {
            showPrompt(0, "请安装微信客户端");
            return;
        }
        // Thread identity is judged by name: any thread not named "main" hands the parse and
        // launch to the UI thread.
        if (!Thread.currentThread().getName().equals("main")){
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Gson maps the JSON onto WxPayParam; launchWxPay then copies its fields into
                    // a PayReq.
                    WxPayParam wxOrderInfoBean = new Gson().fromJson(wxApiBean,WxPayParam.class);
                    launchWxPay(wxOrderInfoBean);
                }
            });
        }else {
            WxPayParam wxOrderInfoBean = new Gson().fromJson(wxApiBean,WxPayParam.class);
            launchWxPay(wxOrderInfoBean);
        }
    }

    @Override
    public void reloadHeTongPage() {
        // Calling onHiddenChanged(false) reruns the fragment's becoming-visible logic; it is done
        // only while the fragment is added and currently shown.
        if (heTongFragment.isAdded() && !heTongFragment.isHidden()) {
            heTongFragment.onHiddenChanged(false);
        }
    }

    @Override
    public void showUnreadCount(final int count) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (count > 0) {
                    tvNumMessage.setVisibility(View.VISIBLE);
                    // Padded with spaces around the number, so a count of 5 shows " 5 "; zero or a
                    // negative count hides the badge.
                    tvNumMessage.setText(" " + String.valueOf(count) + " ");
                } else {
                    tvNumMessage.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * Last order code sent to WeChat; the onFirstStep callback passes it to the page's
     * callBackWXPay function.
     */
    private String orderCode;

    public void launchWxPay(WxPayParam wxOrderInfoBean) {
        Log.e("wxOrderInfoBean", wxOrderInfoBean.toString());
        if (wxPayApi == null) {
            // createWXAPI with true enables the SDK's signature check; registerApp runs only with
            // this first instance.
            wxPayApi = WXAPIFactory.createWXAPI(this, wxOrderInfoBean.getAppid(), true);
            wxPayApi.registerApp(wxOrderInfoBean.getAppid());
        }

        PayReq request = new PayReq();
        // Saved before the request is sent, so the later payment callback can name this order.
        orderCode = wxOrderInfoBean.getOrderCode();
        request.appId = wxOrderInfoBean.getAppid();
        request.partnerId = wxOrderInfoBean.getPartnerid();
        request.prepayId = wxOrderInfoBean.getPrepayid();
        request.nonceStr = wxOrderInfoBean.getNoncestr();
        request.timeStamp = wxOrderInfoBean.getTimestamp();
        request.packageValue = wxOrderInfoBean.getMyPackage();
        request.sign = wxOrderInfoBean.getSign();

        wxPayApi.sendReq(request);
    }

    //检测是否安装微信
    public boolean isWeChatInstalled(Context context) {
        // A linear scan of all installed packages for WeChat's package name; a null list counts as
        // not installed.
        List<PackageInfo> packageInfos = context.getPackageManager().getInstalledPackages(0);
        if (packageInfos != null) {
            for (int i = 0; i < packageInfos.size(); i ++) {
                String pn = packageInfos.get(i).packageName;
                if (pn.equals("com.tencent.mm")) {
                    return true;
                }
            }
        }
        return false;
    }

    //Handler接收信息，并改变状态
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            exitPending = false;
        }
    };

    //注册微信回调
    private void registerWxPayCallback() {

        // The holder keeps one callback; onDestroy calls init on it, which pairs with this
        // registration.
        CallbackHolder.getInstance().setCallback(new CallbackHolder.StepCallback() {
            @Override
            public void onFirstStep() {
                // Posted through the main-thread handler because the web view must be driven from
                // the UI thread. With orderCode "A1" this runs javascript:callBackWXPay('A1').
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        heTongFragment.getWebView().loadUrl("javascript:callBackWXPay('" + orderCode + "')");
                    }
                });
            }

            @Override
            public void onSecondStep() {
            }

            @Override
            public void onThirdStep() {
            }

            @Override
            public void onFourthStep() {
            }
        });
    }

    //点击的位置
    private int position = 0;

    @Override
    protected void onResume() {
        super.onResume();
    }

    //初始化页面
    private void initFragments() {
        // List order is the tab-to-index mapping: 0 HeTongFragment for the home tab, 1
        // YouXinFuWuFragment, 2 MessageFragment, 3 MyselfFragment.
        fragments = new ArrayList<>();
        heTongFragment = new HeTongFragment();
        youXinFuWuFragment = new YouXinFuWuFragment();
        messageFragment = new MessageFragment();
        myselfFragment = new MyselfFragment();
        fragments.add(heTongFragment);
        fragments.add(youXinFuWuFragment);
        fragments.add(messageFragment);
        fragments.add(myselfFragment);
    }

    public BaseFragment getFragment(int position) {
        return fragments.get(position);
    }

    private void switchFragment(BaseFragment lastFragment, BaseFragment currentFragment) {
        // Selecting the tab that is already shown does nothing. The field is updated before the
        // transaction, and the parameter shadows it.
        if (currentFragment != this.currentFragment) {
            this.currentFragment = currentFragment;
            if (currentFragment != null) {
                FragmentManager supportFragmentManager = getSupportFragmentManager();
                FragmentTransaction transaction = supportFragmentManager.beginTransaction();//开启事务
                // The first visit adds the fragment to the frame layout; later visits only show
                // it, so each fragment keeps its views and web view state while hidden.
                if (!currentFragment.isAdded()) {
                    if (lastFragment != null) {
                        transaction.hide(lastFragment);//把已经加载的fragment给隐藏
                    }
                    transaction.add(R.id.framelayout, currentFragment);//添加新的fragment
                    transaction.commit();
                } else {
                    if (lastFragment != null) {
                        transaction.hide(lastFragment);
                    }
                    transaction.show(currentFragment).commit();
                }
            }
        }
    }

    @Override
    public void refreshList() {
        // Positive counts pass true; zero and negatives pass false.
        if (unreadCount > 0) {
            setUnreadVisible(true);
        } else {
            setUnreadVisible(false);
        }
    }

    public void setUnreadVisible(boolean unreadVisible) {

    }

    @Override
    public void onStatusChanged(boolean initVisibility) {

    }

    /**
     * True for two seconds after a first back press; a second press in that window reaches the
     * default back handling.
     */
    private boolean exitPending;

    //Fragment的回退
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // While HeTongFragment is on screen, back first steps through its web history. With no
            // history left it falls through to the double-press check below.
            if (!heTongFragment.isHidden() && heTongFragment.isAdded()) {//判断heTongFragment的当前状态
                //当使用的为HeTongFragment的时候才会调用goBack
                if (heTongFragment.canGoBack()) {
                    heTongFragment.goBack();
                    // Returning false here still reports the key as not consumed after the web
                    // view has gone back one page.
                    return false;
                }
            } else {
                //当使用的不是HeTongFragment的时候才会调用
                if (!exitPending) {
                    exitPending = true;
                    showPrompt(0, "再按一次退出程序");
                    // The delayed empty message reaches handleMessage, which clears exitPending
                    // after 2000 ms.
                    handler.sendEmptyMessageDelayed(1, 2000);
                    return true;
                }
                return super.onKeyDown(keyCode, event);
            }
            if (!exitPending) {
                exitPending = true;
                showPrompt(0, "再按一次退出程序");
                handler.sendEmptyMessageDelayed(1, 2000);
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        // Drops the pending exit reset, the delayed push page and any posted web view calls, so
        // none of them run after the activity is gone.
        handler.removeCallbacksAndMessages(null);
        CallbackHolder.getInstance().init();
        super.onDestroy();
    }

    /**
     * 1.判断位置
     * 2.不相同继续，相同不处理
     */
    class TabCheckedListener implements RadioGroup.OnCheckedChangeListener {
        @Override
        public void onCheckedChanged(RadioGroup group, int checkedId) {
            // A new drawable is loaded on each tab change, and only the home button's top icon is
            // resized.
            Drawable drawable = getResources().getDrawable(R.drawable.selector_second_page);
            switch (checkedId) {
                case R.id.rb_home:
                    position = 0;
                    home.setText(null);
                    // Selecting home removes its label and uses a larger 90 by 90 icon box, offset
                    // 10 px down; the other tabs restore the label and a 60 by 60 box.
                    drawable.setBounds(0, 10, 90, 100);
                    break;
                case R.id.rb_youxinfuwu:
                    position = 1;
                    home.setText("信商达");
                    drawable.setBounds(0, 0, 60, 60);
                    break;
                case R.id.rb_message:
                    position = 2;
                    home.setText("信商达");
                    drawable.setBounds(0, 0, 60, 60);
                    break;
                case R.id.rb_myself:
                    position = 3;
                    home.setText("信商达");
                    drawable.setBounds(0, 0, 60, 60);
                    break;
            }
            home.setCompoundDrawables(null, drawable, null, null);

            BaseFragment currentFragment = getFragment(position);
            // Passes the fragment shown now as the one to hide and the fragment at the chosen
            // position as the one to show.
            switchFragment(MainActivity.this.currentFragment, currentFragment);
        }

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent returnData) {
        super.onActivityResult(requestCode, resultCode, returnData);

        // Any RESULT_OK result, whatever the request code, is treated as a face capture result and
        // sent to the page.
        if (resultCode == RESULT_OK) {
            String uri = returnData.getStringExtra("result_face_rect");
            Log.e("uri", "uri: " + uri);
            handler.post(new Runnable() {
                @Override
                public void run() {
                    JSONObject jsonObject = new JSONObject();
                    try {
                        // JSONObject.put with a null value removes the key, so a missing extra
                        // sends "{}". A value "abc" yields
                        // javascript:callBackVideo('{"img":"abc"}').
                        jsonObject.put("img", uri);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    heTongFragment.getWebView().loadUrl("javascript:callBackVideo" + "('" + jsonObject + "')");
                }
            });
        }

        //处理扫描结果
        if (requestCode == REQUEST_CODE_SCAN) {
            // The scanner answers with its own result codes; RESULT_OK is -1, so these codes never
            // take the face branch above.
            if (resultCode == 1111) {
                String uri = returnData.getStringExtra("result_code_key");
                Log.e("uri", "uri: " + uri);
                // 1111 sends the scanned value to the server as a scan-login code.
                checkCodeLogin(uri);
            } else if (resultCode == 1112) {//法人扫码，去确认法人页
                String uri = returnData.getStringExtra("result_code_key");
                Intent intent = new Intent(MainActivity.this, FarenConfirmActivity.class);
                intent.putExtra("data", uri);
                startActivity(intent);

            } else if (resultCode == 1113) {//上传二维码信息
                String uri = returnData.getStringExtra("result_code_key");
                // 1113 uploads the scanned value and, on success, finishes this activity.
                submitQrCode(uri);

            } else if (resultCode == 1114) {//原生扫码，显示在自己的webview
                String uri = returnData.getStringExtra("result_code_key");
                // 1114 opens the scanned value in an in-app web view rather than an external
                // browser.
                Intent intent = new Intent(MainActivity.this, ScanToWebViewActivity.class);
                Bundle bundle = new Bundle();
                // The scanned value is appended, encoded, as the hash query parameter.
                bundle.putString("url", "https://verify.example/api/supd-server/xsd/verify?hash=" +
                        Uri.encode(uri));
                intent.putExtras(bundle);
                startActivity(intent);
            }
        }
    }


    public void selectMyselfTab() {
        rgMain.check(R.id.rb_myself);
    }

    public void startLiveness() {
        // The liveness screen needs the camera; asking for it here starts no scanner.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED
                || ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            // Both the permission request and the liveness activity use code 1000, but on separate
            // channels: permission results go to onRequestPermissionsResult and the liveness
            // result goes to onActivityResult.
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1000);
        }
        // The liveness screen is posted at once and does not wait for the permission answer.
        handler.post(new Runnable() {
            @Override
            public void run() {
                Intent intent = new Intent();
                intent.setClass(MainActivity.this, SilentLivenessActivity.class);
                startActivityForResult(intent, 1000);
            }
        });
    }

    public void requestPermission() {
        // Both permissions must already be granted to open the scanner directly; if either is
        // missing, a request is made and the scanner opens from the permission result.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED
                || ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            // Both branches use a code that starts the scanner on return once the camera is granted.
            if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.CAMERA)) {

                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE}, requestCodeCamera);
            } else {
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA}, requestCodeStorage);
            }
        } else {
            startCapture(); //已有权限
        }

    }

    /**
     * Same value as REQUEST_CODE_SCAN.
     */
    private int requestCodeScan = 1001;
    private int requestCodeCamera = 1003;
    private int requestCodeStorage = 1004;

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // For these codes the scanner starts once the camera is granted.
        if ((requestCode == requestCodeCamera || requestCode == requestCodeStorage)
                && ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
            startCapture();
        }

        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    public void callPhone(String phone) {
        // ACTION_CALL dials immediately and needs CALL_PHONE; without that permission the method
        // returns silently and no request is made.
        Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + phone));

        if (ActivityCompat.checkSelfPermission(MainActivity.this, Manifest.permission.CALL_PHONE) !=
                PackageManager.PERMISSION_GRANTED) {
            return;
        }
        startActivity(intent);
    }

    public void requestCameraPermission() {
        requestPermission();
    }

    //扫描二维码
    private void startCapture() {
        // Posted through the handler so the launch runs on the UI thread even when a page calls in
        // from another thread.
        handler.post(new Runnable() {
            @Override
            public void run() {
                Intent intent = new Intent();
                intent.setClass(MainActivity.this, CaptureActivity.class);
                startActivityForResult(intent, REQUEST_CODE_SCAN);
                Log.e("startActivity", "CaptureActivity");
            }
        });
    }

    private void checkCodeLogin(final String randomNumber) {
        // Loading is switched off in both onSuccess and onFailure, so the indicator clears
        // whatever the server answers.
        setLoading(true);
        // The saved token is read under the preference key "SP_T"; getToken below reads the same
        // key.
        final String token = (String) PreferenceHelper.getInstance().getValue("SP_T", String.class);

        HashMap<String, String> params = new HashMap<>();
        params.put("randomNumber", randomNumber);
        params.put("token", token);

        serviceFactory.requestData(apiService.scanLogin(params), new SimpleResponseParser(), BaseBean.class,
                new ResultCallback<BaseBean>() {
                    @Override
                    public void onSuccess(BaseBean response) {
                        Log.e("checkCodeLogin", response.toString());

                        setLoading(false);
                        // A code of 0 means the login was confirmed; any other code shows the
                        // server's message.
                        if (response.getCode() == 0) {
                            ToastHelper.showToast("登录成功");
                        } else {
                            ToastHelper.showToast(response.getMsg());
                        }
                    }

                    @Override
                    public void onFailure(int code, String message) {
                        Log.e("checkCodeLogin", "onFailure:" + message);
                        setLoading(false);
                        ToastHelper.showToast(message);
                    }
                }
        );
    }

    //登录失效，跳转到登录界面
    public void tokenOutDate() {

        // While HeTongFragment reports a payment in progress, the logout is skipped entirely and
        // the user stays on this page.
        if (heTongFragment.getPayState()) {
            return;
        }
        // 1. 去除用户session
        UserSession.getInstance().logout();
        PreferenceHelper.getInstance().removeValue("SP_U_IS_LOGIN");

        // 2. 将缓存的用户信息置为空
        UserSession.getInstance().setUserInfo(null);

        // 3. kick out the user and finish current page.
        setResult(203/*to tell about page user is logging out*/);
        startActivity2(LoginActivity.class);
        finish();
        ToastHelper.showToast("请先登录");
    }

    void bindPushId(){
        // Sends the saved user value "SP_U" and push id "SP_push_id" to the login API. The success
        // result is ignored and failures are only logged.
        NetworkClient client = NetworkClient.initLoginApi(1);
        client.requestData(client.getLoginApi().bindJPushId(
                (String) PreferenceHelper.getInstance().getValue("SP_U", String.class),
                (String) PreferenceHelper.getInstance().getValue("SP_push_id", String.class)),
                new CodeResponseParser(),
                BaseBean.DataBean.class,
                new ResultCallback<BaseBean.DataBean>() {
                    @Override
                    public void onSuccess(BaseBean.DataBean data) {
                    }

                    @Override
                    public void onFailure(int code, String message) {
                        Log.e("bindJPushId", message);
                    }
                }
        );
    }

    public void messageNum(int num) {
        showUnreadCount(num);
    }

    public void getToken() {
        String token = (String) PreferenceHelper.getInstance().getValue("SP_T", String.class);
        // Hands the stored token to the page's getToken function; a token "t1" runs
        // javascript:getToken('t1').
        heTongFragment.getWebView().loadUrl("javascript:getToken('" + token + "')");
    }

    public void refreshAfterLogin() {
        // After login both web fragments go back or finish their page, and the payment flag that
        // tokenOutDate checks is cleared.
        heTongFragment.goBackOrFinishPage();
        heTongFragment.setPayState(false);

        youXinFuWuFragment.goBackOrFinishPage();
    }

    public void openWeb(String url) {
        //用ACTION_VIEW调用
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // The URL is passed to the system as given; whichever app handles ACTION_VIEW for it opens
        // it.
        intent.setData(Uri.parse(url));
        startActivity(intent);
    }

    /**
     * 处理推送url，延时打开推送页面
     *
     */
    void handlePushUrl(){
        Bundle extras = getIntent().getExtras();
        if (null == extras){ return;}
        // The extra may be any type; toString turns it into the URL handed to PushNotiActivity.
        Object o = extras.get("pushurl");
        if (null != o){
            final String pushUrl = o.toString();
            // Waits one second before opening the push page, after the main tabs have been set up.
            // onDestroy's removeCallbacksAndMessages cancels it if the activity closes first.
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    Intent intent =new Intent();
                    intent.setClass(MainActivity.this, PushNotiActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("pushurl",pushUrl);
                    intent.putExtras(bundle);
                    startActivity(intent);
                }
            },1000);
        }
    }

    public void submitQrCode(String qrCode){
        HashMap<String, Object  > mapParam = new HashMap<>();
        // The body nests the code as {"data": {"qrCode": ...}} for uploadQrCode.
        mapParam.put("qrCode", qrCode);

        HashMap<String, Object> params = new HashMap<>();
        params.put("data", mapParam);

        serviceFactory.requestData(apiService.uploadQrCode(params), new SimpleResponseParser(), BaseBean.class,
                new ResultCallback<BaseBean>() {
                    @Override
                    public void onSuccess(BaseBean baseBean) {
                        ToastHelper.showToast(baseBean.getMsg());
                        // A successful upload finishes this activity, so the tab shell closes as
                        // well.
                        finish();
                    }
                    @Override
                    public void onFailure(int code, String message) {
                        ToastHelper.showToast(message);
                    }
                }
        );
    }

    public void goHome() {
        // Delegated entirely to HeTongFragment; the tab selection is not changed here.
        heTongFragment.goHome();
    }

    public void jumpXinYongFuWu() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Checking the tab fires TabCheckedListener, which switches to position 1,
                // YouXinFuWuFragment. It runs on the UI thread because callers may be on another
                // thread.
                rgMain.check(R.id.rb_youxinfuwu);
            }
        });
    }


    public void openBrowserUrl(final String url) {
        Log.e("openBrowserUrl:", url);
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Same as openWeb, but run on the UI thread and logged first.
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse(url));
                startActivity(intent);
            }
        });
    }

    public void toXiaoYuDian(String url) {
        Intent intent = new Intent(MainActivity.this, XiaoYuDianActivity.class);

        Bundle bundle = new Bundle();
        // The URL is passed to XiaoYuDianActivity under the "url" extra.
        bundle.putString("url", url);
        intent.putExtras(bundle);
        startActivity(intent);
    }

}
