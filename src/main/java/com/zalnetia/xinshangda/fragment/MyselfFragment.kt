/*
 * Builds the signed-in user's profile page and routes its taps to other screens or dialogs.
 * initData asks the presenter to load user info, and the MyselfView callbacks either fill the page
 * (initPageData) or drop the session and send the user to login (requestDataFailure). The inflater
 * cached in initView is shared with the logout and membership dialogs, and the rzType field is
 * refreshed from each load. The page reloads whenever the fragment is shown again. Closing the
 * settings screen with result 203 finishes the host activity.
 */
package com.zalnetia.xinshangda.fragment

import android.Manifest
import android.app.AlertDialog
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.support.v4.app.ActivityCompat
import android.support.v4.content.ContextCompat
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateInterpolator
import android.view.animation.RotateAnimation
import android.widget.LinearLayout
import android.widget.TextView
import com.zalnetia.xinshangda.R
import com.zalnetia.xinshangda.activity.login.LoginActivity
import com.zalnetia.xinshangda.activity.myself.AboutUsActivity
import com.zalnetia.xinshangda.activity.myself.IdentifyRecordsActivity
import com.zalnetia.xinshangda.activity.myself.ImprovePersonalInformationActivity
import com.zalnetia.xinshangda.activity.myself.MyFocusActivity
import com.zalnetia.xinshangda.activity.myself.MyReportActivity
import com.zalnetia.xinshangda.activity.myself.PCloginActivity
import com.zalnetia.xinshangda.activity.myself.SettingActivity
import com.zalnetia.xinshangda.activity.myself.VipIntroduceActivity
import com.zalnetia.xinshangda.activity.vip.VipXuFeiWebActivity
import com.zalnetia.xinshangda.base.KtBaseFragment
import com.zalnetia.xinshangda.resultModel.UserInfoBean
import kotlinx.android.synthetic.main.fragment_myself.*
import app.presenter.MyselfPresenter
import app.session.UserSession
import api.wxpay.MyselfView
import app.util.PreferenceHelper
import app.util.ToastHelper

class MyselfFragment : KtBaseFragment<MyselfPresenter>(), MyselfView {

    override fun createPresenter(): MyselfPresenter {
        return MyselfPresenter()
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_myself
    }

    /**
     * Must run before any dialog opens: both dialog branches cast the inflated title with `as
     * TextView`, and while mInflater is null that cast throws.
     */
    protected override fun initView(view: View?, savedInstanceState: Bundle?) {
        initClickListener()

        // Start and end angles are both -22.5 degrees, so this gives a fixed tilt about the view's
        // centre (0.5 of its own width and height), and fillAfter keeps that end state.
        val animation = RotateAnimation(-22.5f, -22.5f, RotateAnimation.RELATIVE_TO_SELF,
                0.5f, RotateAnimation.RELATIVE_TO_SELF, 0.5f)
        animation.fillAfter = true
        mInflater = LayoutInflater.from(context)
    }


    /**
     * Every view registers this fragment as its listener, so each tap lands in onClick and is told
     * apart by view id.
     */
    private fun initClickListener() {
        renzheng.setOnClickListener(this)
        ll_improve.setOnClickListener(this)//个人信息
        setting.setOnClickListener(this)//设置
        tv_kaitong_vip.setOnClickListener(this)
        tv_privilege.setOnClickListener(this)
        tv_company_layout.setOnClickListener(this)
        tv_xufei.setOnClickListener(this)
        ll_about_us.setOnClickListener(this)
        ll_loginout.setOnClickListener(this)
        pc_login.setOnClickListener(this)
        my_focus.setOnClickListener(this)
        my_report.setOnClickListener(this)
        tv_upgrade.setOnClickListener(this)

    }

    override fun initData() {
        mPresenter.loadUserInfo()
        requestCompanyList()
    }

    /**
     * Reloads user info each time a hide/show transaction makes the fragment visible again, so
     * changes made on other screens appear without recreating the view.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        if (!hidden) {
            mPresenter.loadUserInfo()
        }
    }

    /**
     * A null view throws here because of `!!`, before any branch is chosen.
     */
    override fun onClick(v: View?) {
        when (v!!.id) {
            R.id.ll_improve ->
                //个人信息
                startActivity2(ImprovePersonalInformationActivity::class.java)
            R.id.renzheng -> startActivity2(IdentifyRecordsActivity::class.java)
            R.id.setting -> startActivityForResult2(SettingActivity::class.java, SettingActivity.REQUEST_CODE_SETTING) //设置
            // The dialog cannot be cancelled, so only the two buttons close it. "取消" has a null
            // listener and just dismisses.
            R.id.ll_loginout -> {
                val alertTitle = mInflater?.inflate(R.layout.alert_title, null) as TextView
                alertTitle.text = "退出登录"
                val builder = AlertDialog.Builder(context, AlertDialog.THEME_HOLO_LIGHT)
                builder.setCustomTitle(alertTitle)
                builder.setCancelable(false)
                builder.setNegativeButton("取消", null)
                // Clears the stored login keys and the session, then writes SP_T again, so
                // afterwards SP_T holds "000000" rather than being absent. Finishing the host
                // activity after opening login keeps Back from returning to this page.
                builder.setPositiveButton("确定") { dialog, which ->

                    PreferenceHelper.getInstance().removeValue("login_type")
                    UserSession.getInstance().logout()
                    PreferenceHelper.getInstance().removeValue("SP_P")
                    PreferenceHelper.getInstance().removeValue("SP_U_IS_LOGIN")
                    PreferenceHelper.getInstance().removeValue("SP_T")

                    PreferenceHelper.getInstance().saveValue("SP_T", "000000")
                    UserSession.getInstance().userInfo = null
                    startActivity2(LoginActivity::class.java)
                    mActivity.finish()

                }
                builder.create()
                builder.show()
            }//退出登录
            R.id.tv_kaitong_vip -> startActivity2(VipIntroduceActivity::class.java)
            R.id.tv_privilege -> {
                //升级尊享会员
                val builder = AlertDialog.Builder(context, AlertDialog.THEME_HOLO_LIGHT)
                val alertTitle2 = mInflater?.inflate(R.layout.alert_title, null) as TextView
                alertTitle2.text = "高级会员提示"
                val alertMessage = mInflater?.inflate(R.layout.alert_content, null) as TextView
                alertMessage.text = "请联系您的渠道专员或客服电话4000-000-000，升级尊享会员，即刻享受专属贵宾级优信服务！"
                builder.setCustomTitle(alertTitle2)
                builder.setView(alertMessage)
                builder.setCancelable(false)
                builder.setNegativeButton("取消", null)
                builder.setPositiveButton("拨打") {
                    dialogInterface, i ->
                        val intent = Intent(Intent.ACTION_CALL)
                        val data = Uri.parse("tel:" + "4000-000-000")
                        intent.data = data
                        // Without CALL_PHONE the call is not placed; the system asks for it instead.
                        if (ContextCompat.checkSelfPermission(mActivity, Manifest.permission.CALL_PHONE) == PackageManager.PERMISSION_GRANTED) {
                            startActivity(intent)
                        } else {
                            // Request code 100 marks this request in the permission-result
                            // callback.
                            ActivityCompat.requestPermissions(mActivity, arrayOf(Manifest.permission.CALL_PHONE), 100)
                        }
                }
                builder.create()
                builder.show()
            }
            R.id.tv_xufei -> startActivity2(VipXuFeiWebActivity::class.java)//续费
            R.id.ll_about_us -> startActivity2(AboutUsActivity::class.java)
            R.id.pc_login -> startActivity2(PCloginActivity::class.java)
            R.id.my_focus -> startActivity2(MyFocusActivity::class.java)
            R.id.my_report -> startActivity2(MyReportActivity::class.java)
            else -> {
            }
        }
    }

    /**
     * Each view is set on every load, so a reload fully replaces the previous user's state. The PC
     * login entry shows only when pcSize is at least 1.
     */
    override fun initPageData(userInfo: UserInfoBean) {
        val userBean = userInfo.user
        if (userBean.pcSize > 0) {
            pc_login.visibility = View.VISIBLE
        } else {
            pc_login.visibility = View.GONE
        }
        tv_role.text = userBean.realName
        val lp = LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)

        if (TextUtils.isEmpty(userBean.realName)) {
            lp.setMargins(0, 0, 0, 0)
        } else {
            lp.setMargins(resources.getDimension(R.dimen.margin_24px).toInt(), 0, 0, 0)
        }

        // INVISIBLE, not GONE, keeps the VIP alert's layout space when there is no expiry time.
        if (TextUtils.isEmpty(userBean.getExpiredTime())) {
            tv_vip_alert.visibility = View.INVISIBLE
            tv_useful_life.text = ""   //会员到期时间
        } else {
            tv_vip_alert.visibility = View.VISIBLE
            tv_useful_life.text = userBean.expiredTime   //会员到期时间
        }

        // rzType 1 labels the company as certified. For example, companyName "ABC" gives "ABC
        // (已认证)", and any other value gives "ABC (未认证)".
        rzType = userBean.rzType
        tv_company.text = userBean.companyName
        if (userBean.rzType == 1) {
            tv_company.text = userBean.companyName + " (已认证)"
        } else {
            tv_company.text = userBean.companyName + " (未认证)"
        }

        // Resets the upgrade entry and the renewal icon to their defaults before the member-type
        // branches, so a reload after a downgrade leaves no icon from the earlier tier.
        tv_upgrade.visibility = View.GONE


        val drawable = ContextCompat.getDrawable(context!!, R.drawable.no_vip)
        // setCompoundDrawables draws using the drawable's own bounds, so bounds must be set first.
        // Here they are 30×30 pixels.
        drawable!!.setBounds(0, 0, 30, 30)
        tv_xufei.setCompoundDrawables(drawable, null, null, null)


        // Member type 201 gets the jin_pai icon at 30×40 and the upgrade entry, and 202 gets the
        // huang_guan icon at 36×36. 101 and 102 show only the level text with the default icon.
        // Any other type hides the level label.
        if (userBean.memberType == 201) {
            tv_vip_level.text = userBean.memberTypeStr
            showVip(true)

            val drawablejin = ContextCompat.getDrawable(context!!, R.drawable.jin_pai)
            drawablejin!!.setBounds(0, 0, 30, 40)
            tv_xufei.setCompoundDrawables(drawablejin, null, null, null)

            tv_upgrade.visibility = View.VISIBLE
        } else if (userBean.memberType == 202) {
            tv_vip_level.text = userBean.memberTypeStr
            showVip(true)

            val drawablejin = ContextCompat.getDrawable(context!!, R.drawable.huang_guan)
            drawablejin!!.setBounds(0, 0, 36, 36)
            tv_xufei.setCompoundDrawables(drawablejin, null, null, null)
        } else if (userBean.memberType == 101) {
            tv_vip_level.text = userBean.memberTypeStr
            showVip(true)
        } else if (userBean.memberType == 102) {
            tv_vip_level.text = userBean.memberTypeStr
            showVip(true)
        } else {
            tv_vip_level.text = ""
            showVip(false)
        }
    }

    private fun showPersinal(show: Boolean) {
    }

    /**
     * Handles every failure the same way, ignoring code and msg. The work runs on the UI thread
     * because it touches views and starts an activity. Only SP_U_IS_LOGIN is removed here, unlike
     * the logout button.
     */
    override fun requestDataFailure(code: Int, msg: String?) {
        mActivity.runOnUiThread {
            UserSession.getInstance().logout()
            PreferenceHelper.getInstance().removeValue("SP_U_IS_LOGIN")
            UserSession.getInstance().userInfo = null
            startActivity2(LoginActivity::class.java)
            mActivity.finish()
            ToastHelper.showToast("请先登录")
        }

    }

    /**
     * GONE, unlike INVISIBLE, also gives up the label's layout space.
     */
    private fun showVip(show: Boolean) {
        tv_vip_level.visibility = if (show) View.VISIBLE else View.GONE
    }

    /**
     * Maps score linearly onto a rotation end angle: 100 → 0°, 500 → (400/1000)·225 = 90°, 1100 →
     * 225°. An empty score returns early, but a non-numeric one makes parseFloat throw
     * NumberFormatException.
     */
    private fun setPointAnimation(userInfo: UserInfoBean) {
        val userBean = userInfo.user
        if (TextUtils.isEmpty(userBean.score)) {
            return
        }

        val point = userBean.score
        val d = java.lang.Float.parseFloat(point)
        val progress = (d - 100) / 1000 * 225
        val rotateAnimation = RotateAnimation(-22.5f, progress,
                RotateAnimation.RELATIVE_TO_SELF, 0.5f, RotateAnimation.RELATIVE_TO_SELF, 0.5f)
        rotateAnimation.fillAfter = true
        rotateAnimation.duration = 1000
        rotateAnimation.interpolator = AccelerateInterpolator()
    }

    /**
     * Stays null until initView runs.
     */
    private var mInflater: LayoutInflater? = null
    /**
     * Holds the rzType from the latest initPageData, where 1 is shown as certified.
     */
    var rzType: Int = 0

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Only result 203 from the settings request finishes the host activity, and every other
        // request or result is ignored.
        if (requestCode == SettingActivity.REQUEST_CODE_SETTING && resultCode == 203) {
            mActivity.finish()
        }
    }


    /**
     * INVISIBLE hides the company-change control but keeps its space, so the layout does not
     * shift.
     */
    fun requestCompanyList() {
        tv_company_change.visibility = View.INVISIBLE
    }
}
