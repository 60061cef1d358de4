/*
 * Hosts a web payment page in a WebView, lets the page's scripts reach this activity through a
 * bridge object, hands Alipay links to the Alipay app and starts WeChat Pay from JSON parameters.
 * WeChat payment runs in a fixed order: toWxPay parses the JSON, invokeWxPay stores orderCode and
 * sends the request, the callback registered in CallbackHolder asks the presenter to check the
 * order, and checkWxPaySuccess passes orderCode back to the page's script. orderCode is the state
 * shared across these steps, so the callback depends on invokeWxPay having run first. Navigation
 * is kept to the home page's scheme and host; other web pages open outside the app.
 */
package com.zalnetia.xinshangda.activity.vip

import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Build
import android.support.annotation.RequiresApi
import android.text.TextUtils
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient

import app.view.vip.VipXuFeiView

import app.util.CallbackHolder
import app.util.PreferenceHelper

import com.tencent.mm.opensdk.modelpay.PayReq

import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory

import com.google.gson.Gson
import com.zalnetia.shangxinda.base.KtBaseActivity
import com.zalnetia.xinshangda.R
import com.zalnetia.xinshangda.resultModel.WxPayParam

import bridge.JsBridge

import presenter.vip.VipXuFeiPresenter

class VipXuFeiWebActivity : KtBaseActivity<VipXuFeiPresenter>(), VipXuFeiView {

    /**
     * Base address of the page; the stored token is appended at load, and isOwnPage compares only
     * its scheme and host against other addresses.
     */
    private val url: String = "https://xsd.i-xinnuo.com/xsd_h5/#/payPage?type=myPage&token="

    /**
     * Set in initView before the WebView is built, so the Alipay dialogs below always have a
     * context.
     */
    private var myContext: Context? = null

    /**
     * Created on the first payment with that payment's appid and reused for every later one.
     */
    private var wxApi: IWXAPI? = null

    //微信订单Code,保存用来微信查询
    private var orderCode: String? = null
    /**
     * 是否已跳转支付宝
     */
    var payState: Boolean = false

    override fun createPresenter(): VipXuFeiPresenter {
        return VipXuFeiPresenter();
    }

    override fun setContentLayout(inflater: LayoutInflater?, parent: ViewGroup?) {
        // The !! throws if the base class passes a null inflater.
        inflater!!.inflate(R.layout.activity_web_view, parent);
    }

    override fun onClick(v: View?) {
    }

    override fun initView() {
        //微信支付回调
        initWxPayCallBack()
        // Assigned before initWebView so that the client's dialogs never see a null context.
        myContext = this@VipXuFeiWebActivity
        initWebView()
    }

    fun initWebView() {
        findViewById<WebView>(R.id.webView).settings.let {
            //支持app调用JavaScript代码
            it.javaScriptEnabled = true
            //自适应屏幕
            it.loadWithOverviewMode = true
            //设置默认等宽字号大小
            it.defaultFixedFontSize = 18
            //让JavaScript可以自动打开窗口
            it.javaScriptCanOpenWindowsAutomatically = true
            //是否可以加载图片。
            it.loadsImagesAutomatically = true
            //启用h5 localstroage
            it.domStorageEnabled = true
            //设置是否支持缩放
            it.setSupportZoom(true)
            //是否使用内置的缩放机制
            it.builtInZoomControls = true
            it.useWideViewPort = true
            //设置布局算法
            it.layoutAlgorithm = WebSettings.LayoutAlgorithm.SINGLE_COLUMN
            //自适应屏幕
            it.loadWithOverviewMode = true
        }
        // Page scripts reach this activity through the object named NativeBridge.
        findViewById<WebView>(R.id.webView).addJavascriptInterface(JsBridge(this@VipXuFeiWebActivity), "NativeBridge")
        findViewById<WebView>(R.id.webView).webViewClient = object : WebViewClient() {
            /**
             * 阿里 支付链接（API 21 及以上）
             */
            @RequiresApi(Build.VERSION_CODES.LOLLIPOP)
            override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
                // Handles Alipay schemes, then web addresses; anything else falls through to the
                // final return true and is dropped without being loaded.
                val url = request!!.url.toString()
                //支付宝的链接
                if (url.startsWith("alipays:") || url.startsWith("alipay")) {
                    // startActivity throws when no installed app handles the Alipay scheme; the
                    // catch then offers a download page in a dialog.
                    try {
                        // Set before the launch, so it stays true even when the catch branch runs.
                        payState = true;
                        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url));
                        this@VipXuFeiWebActivity.startActivity(intent)
                    } catch (e: Exception) {
                        AlertDialog.Builder(myContext).setMessage("未检测到支付宝客户端，请安装后重试。").setPositiveButton("立即安装") { dialog, which ->
                            val alipayUrl = Uri.parse("https://d.alipay.com");
                            myContext!!.startActivity(Intent(Intent.ACTION_VIEW, alipayUrl));
                        }.setNegativeButton("取消", null).show();
                    }

                    // Returning true keeps the WebView itself from trying to load the Alipay
                    // scheme.
                    return true
                } else if (url.startsWith("http") || url.startsWith("https")) {
                    if (!isOwnPage(url)) {
                        // A page of another site opens outside the app, away from the native bridge.
                        startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
                        return true
                    }
                    //内部跳转处理
                    view!!.loadUrl(url)
                    // Loading the URL here and returning true keeps own-host pages in this
                    // WebView.
                    return true
                }
                // Other schemes are consumed with no action, so the page cannot open them.
                return true
            }

            /**
             * 阿里 支付链接（旧版回调）
             */
            override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
                //支付宝的链接
                if (url!!.startsWith("alipays:") || url.startsWith("alipay")) {
                    // The framework calls this older overload below API 21; it matches the newer
                    // one except that it never sets payState.
                    try {
                        Log.e("alipays", "--->>> 支付宝调用 ");
                        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url));
                        this@VipXuFeiWebActivity.startActivity(intent)
                    } catch (e: Exception) {
                        AlertDialog.Builder(myContext).setMessage("未检测到支付宝客户端，请安装后重试。").setPositiveButton("立即安装") { dialog, which ->
                            val alipayUrl = Uri.parse("https://d.alipay.com");
                            myContext!!.startActivity(Intent(Intent.ACTION_VIEW, alipayUrl));
                        }.setNegativeButton("取消", null).show();
                    }

                    return true
                } else if (url.startsWith("http") || url.startsWith("https")) {
                    if (!isOwnPage(url)) {
                        // A page of another site opens outside the app, away from the native bridge.
                        startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
                        return true
                    }
                    //内部跳转处理
                    view!!.loadUrl(url)
                    return true
                }
                return true
            }

            override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                super.onPageStarted(view, url, favicon)
                // The loading indicator is shown for every page start, including the own-host
                // loads made above.
                setLoading(true)
            }

            override fun onPageFinished(view: WebView?, url: String?) {
                super.onPageFinished(view, url)
                setLoading(false)
            }

            // The framework calls this overload from API 23, so the network error page appears
            // only on those versions.
            @RequiresApi(api = Build.VERSION_CODES.M)
            override fun onReceivedError(view: WebView?, request: WebResourceRequest?, error: WebResourceError?) {
                super.onReceivedError(view, request, error)
                // An image or script that fails leaves the page itself shown.
                if (!request!!.isForMainFrame) return

                // -2：域名解析失败（无网络），显示网络错误页
                if (error!!.errorCode == -2) {
                    findViewById<View>(R.id.err_internet_page).visibility = View.VISIBLE;
                }
            }
        }
        // The stored token is appended to the query: a token "abc" loads the base address ending
        // in "token=abc".
        findViewById<WebView>(R.id.webView).loadUrl(url + PreferenceHelper.getInstance().getValue("SP_T", String::class.java))
    }

    fun goBackOrFinishPage() {
        // JavaScript bridge calls arrive on a WebView background thread, not the main thread, so
        // finishing is posted to the UI thread when the thread is not named "main".
        if (Thread.currentThread().name == "main") {
            finishPage()
        } else {
            this@VipXuFeiWebActivity.runOnUiThread(object : Runnable {
                override fun run() {
                    finishPage()
                }
            })
        }
    }

    fun finishPage() {
        this@VipXuFeiWebActivity.finish()
    }

    //微信回调
    private fun initWxPayCallBack() {
        // The callback is stored in a process-wide singleton and fires after WeChat reports a
        // payment.
        val callbackHolder = CallbackHolder.getInstance()
        callbackHolder.setCallback(object : CallbackHolder.StepCallback {
            override fun onFirstStep() {
                //微信扣款成功 走后台请求 查看订单接口
                (presenter as VipXuFeiPresenter).checkWxPay(orderCode!!)
            }

            override fun onSecondStep() {
            }

            override fun onThirdStep() {
            }

            override fun onFourthStep() {
            }
        })
    }

    override fun checkWxPaySuccess() {
        // With orderCode "A1" this runs callBackWXPay('A1') in the page; a null code is inserted
        // as the text null.
        findViewById<WebView>(R.id.webView).loadUrl("javascript:callBackWXPay('" + orderCode + "')")
    }

    fun toWxPay(bookPayParam: String?) {
        // Empty or null parameters stop here with a toast, before any WeChat call.
        if (TextUtils.isEmpty(bookPayParam)) {
            showToast(0, "微信支付传参有误!")
            return
        }
        if (!isWeixinAvilible(this@VipXuFeiWebActivity)) {
            //没有安装微信客户端
            showToast(0, "请安装微信客户端")
            return
        }
        // Parsing and sending are moved to the UI thread when the call comes from the bridge
        // thread.
        if (Thread.currentThread().name != "main") {
            this@VipXuFeiWebActivity.runOnUiThread(object : Runnable {
                override fun run() {
                    // Gson maps the JSON fields onto WxPayParam.
                    val wxPayAppParam = Gson().fromJson(bookPayParam, WxPayParam::class.java)
                    invokeWxPay(wxPayAppParam)
                }
            })
        } else {
            val wxPayAppParam = Gson().fromJson(bookPayParam, WxPayParam::class.java)
            invokeWxPay(wxPayAppParam)
        }
    }

    fun invokeWxPay(wxOrderInfoBean: WxPayParam) {
        //wxapi 初始化后需要注册
        if (wxApi == null) {
            // The signature check is switched on and the app is registered once, on creation.
            wxApi = WXAPIFactory.createWXAPI(this@VipXuFeiWebActivity, wxOrderInfoBean.appid, true)
            wxApi!!.registerApp(wxOrderInfoBean.appid)
        }
        val request = PayReq()
        // Saved before sending so that the later callback and checkWxPaySuccess refer to this
        // order.
        orderCode = wxOrderInfoBean.orderCode
        request.appId = wxOrderInfoBean.appid
        request.partnerId = wxOrderInfoBean.partnerid
        request.prepayId = wxOrderInfoBean.prepayid
        request.nonceStr = wxOrderInfoBean.noncestr
        request.timeStamp = wxOrderInfoBean.timestamp
        request.packageValue = wxOrderInfoBean.myPackage
        request.sign = wxOrderInfoBean.sign
        // The request is handed to WeChat; its result does not come back as a return value here.
        wxApi!!.sendReq(request)

    }

    /**
     * Scans every installed package for the WeChat package name; on Android 11 and later, package
     * visibility rules limit which packages the list contains.
     */
    fun isWeixinAvilible(context: Context): Boolean {
        // 获取packagemanager
        val packageManager = context.packageManager
        // 获取所有已安装程序的包信息
        val packageInfos = packageManager.getInstalledPackages(0)
        if (packageInfos != null) {
            for (i in packageInfos.indices) {
                val packageName = packageInfos[i].packageName
                if (packageName == "com.tencent.mm") {
                    return true
                }
            }
        }
        return false
    }

    /*============================================= 支付宝返回一个 URL，特殊处理 =============================================*/
    private fun startAlipayActivity(url: String) {
        try {
            // Parses an intent: URI, adds the browsable category and clears any explicit
            // component, so the system resolves the target from the action and data. On success
            // this activity closes; on failure the stack trace is only printed.
            val intent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME);
            intent.addCategory(Intent.CATEGORY_BROWSABLE);
            intent.setComponent(null);
            startActivity(intent);
            finish();
        } catch (e: Exception) {
            e.printStackTrace();
        }
    }

    fun getToken() {
        val webView = findViewById<WebView>(R.id.webView)
        // The token is injected only into a page on the home scheme and host.
        if (!isOwnPage(webView.url)) {
            return
        }
        // The as String cast throws if the stored value is null or not a String.
        val token = PreferenceHelper.getInstance().getValue("SP_T", String::class.java) as String
        webView.loadUrl("javascript:getToken('" + token + "')")
    }

    private fun isOwnPage(pageUrl: String?): Boolean {
        if (pageUrl == null) {
            return false
        }
        val page = Uri.parse(pageUrl)
        val home = Uri.parse(url)
        return home.scheme.equals(page.scheme, ignoreCase = true) && home.host.equals(page.host, ignoreCase = true)
    }

    override fun onDestroy() {
        //回收回调
        CallbackHolder.getInstance().init()
        super.onDestroy()
    }
}
