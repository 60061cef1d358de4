/*
 * Shows a web page in a WebView and handles the app's privacy notice and update dialogs on top of
 * it. The page is loaded from a base address plus a token read from preferences, and a main-frame
 * host lookup failure shows an error view. When the view is set up, the fragment shows a privacy
 * dialog unless a stored flag says it was already read, and then asks the presenter for the app
 * version. The presenter then drives the update flow through the HomeView callbacks:
 * initUpdateDialog first, then setAlertContent and setUpdateDialogVisible, which both dereference
 * updateDialog with !!.
 */
package com.zalnetia.xinshangda.fragment

import android.app.AlertDialog
import android.app.ProgressDialog
import android.content.DialogInterface
import android.graphics.Bitmap
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.support.annotation.RequiresApi
import android.text.Spannable
import android.text.SpannableString
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView

import api.wxpay.HomeView

import app.presenter.HomePresenter

import app.util.PreferenceHelper

import com.zalnetia.xinshangda.R
import com.zalnetia.xinshangda.activity.login.RegisterAgreementActivity
import com.zalnetia.xinshangda.activity.myself.PrivacyDetailActivity
import com.zalnetia.xinshangda.base.KtBaseFragment

import kotlinx.android.synthetic.main.fragment_home.*

class HomeFragment : KtBaseFragment<HomePresenter>(), HomeView {

    // Set when the fragment is shown again and consumed in onPageFinished. History is cleared only
    // after the reloaded page has finished, so that page is left as the only entry for goBack.
    private var clearHistoryPending = false
    private var mInflater: LayoutInflater? = null
    private var updateBuilder: AlertDialog.Builder? = null
    private var privacyBuilder: AlertDialog.Builder? = null
    private var updateDialog: AlertDialog? = null
    private var privacyDialog: AlertDialog? = null
    private var progressDialog: ProgressDialog? = null
    // Stored by initUpdateDialog so setUpdateDialogVisible can pick the single-button layout and
    // decide whether to close the progress dialog.
    private var forceUpdate: Boolean = false
    // The stored "SP_T" preference value is appended to this base on every load.
    private var url = "https://h5.example/h5/#/finance?token="
    // Main-frame error code of the current load, where -1 means none was recorded. It is reset in
    // onPageStarted, written in onReceivedError and read in onPageFinished.
    private var errorCode = -1

    private val privacyText = "亲爱的用户:\n我们依据相关法律制定了《用户协议》和《隐私政策》,在协议中我们将为您说明此应用需要您同意的一些权限以及相应的权限的用途,请您在点击同意之前仔细阅读相关条款同时也方便您了解自己的权利\n权限简介\n（1）发送短信是为了方便用户注册和修改密码\n（2）拨打电话是为了方便用户在“设置”中的“关于我们”点击本公司的电话拨打，方便联系我司客服\n（3）修改系统设置是为了后期增加手机端上传pdf等文件以方便我司进行核对\n（4）详细内容请仔细阅读并同意《用户协议》和《隐私政策》"

    override fun createPresenter(): HomePresenter {
        return HomePresenter()
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_home
    }

    // mInflater must be set before showPrivacyDialog or setAlertContent run, since both
    // dereference it with !!.
    override fun initViews(view: View?, savedInstanceState: Bundle?) {
        mInflater = LayoutInflater.from(mActivity)
        initWebView()
        if (!(PreferenceHelper.getInstance().getValue("isRead_privacy_a", Boolean::class.java) as Boolean)) {
            showPrivacyDialog()
        }
        presenter.requestAppVersion("Android")
    }

    fun initWebView() {
        val mWebSettings: WebSettings = webView!!.settings
        mWebSettings.javaScriptEnabled = true
        mWebSettings.loadWithOverviewMode = true
        mWebSettings.defaultFixedFontSize = 18
        mWebSettings.javaScriptCanOpenWindowsAutomatically = true
        mWebSettings.loadsImagesAutomatically = true
        mWebSettings.domStorageEnabled = true
        mWebSettings.useWideViewPort = true

        mWebSettings.layoutAlgorithm = WebSettings.LayoutAlgorithm.SINGLE_COLUMN
        mWebSettings.loadWithOverviewMode = true

        webView.webViewClient = object : WebViewClient() {
            @RequiresApi(Build.VERSION_CODES.LOLLIPOP)
            override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
                // Every navigation is loaded in this same WebView, and returning true tells
                // WebView the app handled it.
                view!!.loadUrl(request!!.url.toString())
                return true
            }

            override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                super.onPageStarted(view, url, favicon)
                // Clears any error left from the previous load, so one failed load does not keep
                // the error page up for the next one.
                errorCode = -1
                setLoading(true)
            }

            override fun onPageFinished(view: WebView?, url: String?) {
                super.onPageFinished(view, url)
                if (clearHistoryPending) {
                    webView.clearHistory()
                    clearHistoryPending = false
                }
                // If the host lookup failed on this load, the error view that onReceivedError made
                // visible stays up. Any other outcome hides it once loading ends.
                if (errorCode != ERROR_HOST_LOOKUP) {
                    err_internet_page.visibility = View.GONE
                }
                setLoading(false)
            }

            @RequiresApi(Build.VERSION_CODES.M)
            override fun onReceivedError(view: WebView?, request: WebResourceRequest?, error: WebResourceError?) {
                super.onReceivedError(view, request, error)
                // An image or script that fails leaves the page itself shown.
                if (!request!!.isForMainFrame) return
                // Only the code from the main frame is kept, and only ERROR_HOST_LOOKUP makes the
                // error view visible.
                errorCode = error!!.errorCode
                if (errorCode == ERROR_HOST_LOOKUP) {
                    err_internet_page.visibility = View.VISIBLE
                }
            }
        }

        webView.loadUrl(url + PreferenceHelper.getInstance().getValue("SP_T", String::class.java))
    }

    // Each time the fragment is shown again, the page reloads with the current token and the older
    // history is dropped after the reload finishes.
    override fun onHiddenChanged(hidden: Boolean) {
        if (!hidden) {
            clearHistoryPending = true
            webView.loadUrl(url + PreferenceHelper.getInstance().getValue("SP_T", String::class.java))
        }
    }

    // Lets a caller send back presses into the page history instead of leaving the screen.
    fun canGoBack(): Boolean {
        return webView.canGoBack()
    }

    fun goBack() {
        webView.goBack()
    }

    override fun initUpdateDialog(forceUpdate: Boolean) {
        this.forceUpdate = forceUpdate
        // A new builder is made on every call, so buttons set by an earlier call do not carry
        // over.
        updateBuilder = AlertDialog.Builder(mActivity, AlertDialog.THEME_HOLO_LIGHT)
        buildUpdateDialog(forceUpdate)
    }

    private fun buildUpdateDialog(isForce: Boolean) {
        // The update action sits in the negative slot. The progress dialog is created before
        // downLoadApk because it is passed with !!.
        updateBuilder!!.setNegativeButton("更新") { dialogInterface, _ ->
            dialogInterface.dismiss()
            createProgressDialog()
            presenter.downLoadApk(mActivity, progressDialog!!)
        }

        // a forced update offers no way to cancel
        if (!isForce) {
            updateBuilder!!.setPositiveButton("取消") { _, _ -> }
        }

        updateDialog = updateBuilder!!.create()
        // The dialog cannot be closed by the back key or an outside touch, so it closes only
        // through its buttons.
        updateDialog!!.setCancelable(false)
    }

    private fun createProgressDialog() {
        progressDialog = ProgressDialog(mActivity)
        progressDialog!!.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL)
        progressDialog!!.setCancelable(false)
        progressDialog!!.setTitle("更新包下载中...")
        progressDialog!!.show()
    }

    override fun setUpdateDialogVisible(isShow: Boolean) {
        if (isShow) {
            updateDialog!!.show()
            // A forced update has only the update button, which is stretched to full width. This
            // runs after show() because AlertDialog's buttons are only available once the dialog
            // is shown.
            if (forceUpdate) {
                setButtonGravity(updateDialog!!)
            }
        } else {
            // When the dialog is hidden, the progress dialog is closed only for an optional
            // update. For a forced update it stays up.
            if (!forceUpdate) {
                progressDialog!!.dismiss()
            }
        }
    }

    private fun setButtonGravity(dialog: AlertDialog) {
        val btnFirst: Button = dialog.getButton(DialogInterface.BUTTON_NEGATIVE)
        // The cast relies on the button's parent being a LinearLayout.
        val layoutParams = btnFirst.layoutParams as LinearLayout.LayoutParams
        layoutParams.gravity = Gravity.CENTER
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
        btnFirst.layoutParams = layoutParams
    }

    override fun setAlertContent(title: String, message: String) {
        val titleTV = mInflater!!.inflate(R.layout.alert_title, null) as TextView
        titleTV.text = title
        val contentTV = mInflater!!.inflate(R.layout.alert_content, null) as TextView
        contentTV.text = message
        // This sets the content of the dialog built in initUpdateDialog, so that call must come
        // first.
        updateDialog!!.setCustomTitle(titleTV)
        updateDialog!!.setView(contentTV)
    }

    override fun netWorkFailure() {
        // Toast and dialog changes are posted to the UI thread, so this callback may arrive from
        // any thread.
        mActivity.runOnUiThread {
            showToast(Gravity.NO_GRAVITY, "网络异常")
            if (updateDialog!!.isShowing) {
                updateDialog!!.dismiss()
            }
            if (progressDialog!!.isShowing) {
                progressDialog!!.dismiss()
            }
        }
    }

    override fun onClick(v: View?) {
    }

    override fun onVisible() {
    }

    private fun showPrivacyDialog() {
        // An existing dialog that is not currently showing is reused. In every other case a new
        // dialog is built and shown.
        if (privacyDialog != null && !privacyDialog!!.isShowing) {
            privacyDialog!!.show()
        } else {
            val titleTV = mInflater!!.inflate(R.layout.alert_title, null) as TextView
            titleTV.text = "温馨提示"
            val contentTV = mInflater!!.inflate(R.layout.alert_content, null) as TextView
            contentTV.text = buildPrivacyText()
            // Without LinkMovementMethod, the clickable spans in the text would not receive taps.
            contentTV.movementMethod = LinkMovementMethod.getInstance()
            privacyBuilder = AlertDialog.Builder(mActivity, AlertDialog.THEME_HOLO_LIGHT)
            privacyBuilder!!.setCustomTitle(titleTV)
                .setView(contentTV)
                .setCancelable(false).setNegativeButton(
                    "不同意", null
                ).setPositiveButton("同意") { _, _ -> }

            privacyDialog = privacyBuilder!!.create()
            // show() must come before getButton, which returns the buttons only after the dialog
            // is shown.
            privacyDialog!!.show()
            // replaces the default dismiss so the dialog stays open until the user agrees
            val negativeButton = privacyDialog!!.getButton(DialogInterface.BUTTON_NEGATIVE)
            negativeButton.setOnClickListener {
                showToast(Gravity.NO_GRAVITY, "同意后方可使用哦")
            }
        }

    }

    // Returns the notice text with two tappable ranges, one opening the agreement screen and the
    // other the privacy detail screen.
    private fun buildPrivacyText(): SpannableString {
        val spannableString = SpannableString(privacyText)
        val agreement = object : ClickableSpan() {
            override fun onClick(widget: View) {
                startActivity2(RegisterAgreementActivity::class.java)
            }

            // Draws the link in a fixed color with no underline and no shadow, so it differs from
            // the plain text only by its color.
            override fun updateDrawState(textPaint: TextPaint) {
                textPaint.color = Color.parseColor("#5489F1")
                textPaint.isUnderlineText = false
                textPaint.clearShadowLayer()
            }
        }

        val privacy = object : ClickableSpan() {
            override fun onClick(widget: View) {
                startActivity2(PrivacyDetailActivity::class.java)
            }

            override fun updateDrawState(textPaint: TextPaint) {
                textPaint.color = Color.parseColor("#5489F1")
                textPaint.isUnderlineText = false
                textPaint.clearShadowLayer()
            }
        }

        // ranges of the first 《用户协议》 and 《隐私政策》 in the text
        spannableString.setSpan(agreement, 18, 24, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        spannableString.setSpan(privacy, 25, 31, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

        return spannableString
    }
}
