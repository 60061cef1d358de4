/*
 * Lets a user complete or correct a company name, credit code, real name, email, job and industry,
 * prefilled from the session user, then submits them through the presenter. Typing four or more
 * characters in the company-name field starts a company search whose results fill a list. Picking
 * a result puts its name in the field and asks the presenter for the matching code, which then
 * lands in the credit-code field. Industry comes back from ChooseJobActivity under REQUEST_CODE,
 * and setParam copies the form into the shared param object just before submit.
 * paiedDownLineSuccess opens ChooseProfessionActivity with request 1002, and a matching result
 * from it is passed back to the caller and closes this screen.
 */
package com.zalnetia.xinshangda.activity.myself

import android.content.Intent
import android.support.v7.widget.LinearLayoutManager
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import app.view.myself.ImprovePersonalInformationView

import com.zalnetia.shangxinda.base.KtBaseActivity
import com.zalnetia.xinshangda.R
import com.zalnetia.xinshangda.activity.login.ChooseProfessionActivity
import com.zalnetia.xinshangda.param.ImprovePersonalInformationParam
import com.zalnetia.xinshangda.resultModel.CompanyCode
import com.zalnetia.xinshangda.resultModel.SearchCompanyByWord

import adapter.CompanySearchAdapter

import app.session.UserSession

import presenter.myself.ImprovePersonalInformationPresenter

import kotlinx.android.synthetic.main.activity_improve_persional_information.*

class ImprovePersonalInformationActivity : KtBaseActivity<ImprovePersonalInformationPresenter>(), ImprovePersonalInformationView {
    // The first text change comes from filling in the saved company name and starts no search
    private var skipFirstTextChange: Boolean = true
    // Handed to the presenter in initView. setParam overwrites its fields right before submit, and
    // the delete icon clears working directly.
    private val param: ImprovePersonalInformationParam = ImprovePersonalInformationParam()
    // Null unless the launch intent carried COMMON_BUNDLE. An empty string counts as empty in
    // submitSuccess, just like null.
    private var from: String? = null
    // Assigned only in searchCompanySuccess, so setRecyclerViewClick can run only after a search
    // response has built the adapter.
    private lateinit var registerationAdapter: CompanySearchAdapter

    override fun createPresenter(): ImprovePersonalInformationPresenter {
        return ImprovePersonalInformationPresenter()
    }

    override fun setContentLayout(layoutInflater: LayoutInflater?, viewGroup: ViewGroup?) {
        layoutInflater!!.inflate(R.layout.activity_improve_persional_information, viewGroup)
    }

    override fun initPageData() {
        et_corpname.setText(UserSession.getInstance().user.user.companyName)
        et_taxid.setText(UserSession.getInstance().user.user.companyCode)
        et_name.setText(UserSession.getInstance().user.user.realName)
        et_email.setText(UserSession.getInstance().user.user.email)
        val job = UserSession.getInstance().user.user.industry
        // The label switches to the dark colour and the delete icon shows only when the session
        // holds a non-empty industry. Otherwise the layout's placeholder stays.
        if (!TextUtils.isEmpty(job)) {
            tv_choose_working.setTextColor(resources.getColor(R.color.color_0))
            tv_choose_working.text = UserSession.getInstance().user.user.industry
            iv_del.visibility = View.VISIBLE
        }

    }

    override fun initView() {
        setLeftIcon(R.drawable.ishuibao01)
        setTitleText("完善信息")
        initListener()
        // A non-null bundle relabels the button, and submitSuccess then no longer prompts or
        // finishes.
        val bundle = this.intent.getBundleExtra("COMMON_BUNDLE")
        if (bundle != null) {
            from = bundle.getString("FROM", "")
            bt_complete.text = "下一步"
        }
        recyclerViewCompany.layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        // Gives the presenter the same param instance this screen later fills in setParam.
        presenter.param = param
        presenter.requestUserInfo()
    }

    private fun initListener() {
        tv_choose_working.setOnClickListener(this)
        bt_complete.setOnClickListener(this)
        iv_del.setOnClickListener(this)
        addWatcher()
    }

    private fun addWatcher() {
        et_corpname.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                if (skipFirstTextChange) {
                    skipFirstTextChange = false
                    return
                }
                // Example: typing "abcd" (length 4) shows the list and searches. Deleting back to
                // "abc" hides the list and clears the credit code, so a code found for another
                // name is not kept.
                if (s!!.length >= 4) {
                    if (recyclerViewCompany.visibility == View.GONE) {
                        recyclerViewCompany.visibility = View.VISIBLE
                    }
                    presenter.searchCompanyByWord(s.toString())
                } else {
                    if (recyclerViewCompany.visibility == View.VISIBLE) {
                        recyclerViewCompany.visibility = View.GONE
                    }
                    et_taxid.setText("")
                }
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }
        })
    }


    override fun onClick(v: View?) {
        when (v!!.id) {
            R.id.tv_choose_working -> {
                startActivityForResult2(ChooseJobActivity::class.java, REQUEST_CODE)
            }
            // Checks the company name first and then the credit code, and whitespace-only input
            // counts as empty. Only when both are present is the param filled and sent.
            R.id.bt_complete -> {
                val corpName = et_corpname.text.toString()
                if (TextUtils.isEmpty(corpName.trim())) {
                    showPrompt(0, "请填写企业名称")
                    return
                }
                val taxId = et_taxid.text.toString()
                if (TextUtils.isEmpty(taxId.trim())) {
                    showPrompt(0, "请填写信用代码")
                    return
                }
                setParam()
                presenter.submit(param, from)
            }
            R.id.iv_del -> {
                tv_choose_working.setTextColor(resources.getColor(R.color.bottom_grey))
                tv_choose_working.text = "请选择行业"
                // Drops the stored industry. setParam writes working again only when the label
                // text differs from the hint_choose_working string.
                param.working = null
            }


        }
    }

    // Trims every field. et_job is read here although initPageData never prefills it.
    private fun setParam() {
        param.corpName = et_corpname.text.toString().trim()
        param.taxId = et_taxid.text.toString().trim()
        param.name = et_name.text.toString().trim()
        param.email = et_email.text.toString().trim()
        param.job = et_job.text.toString().trim()
        if (!tv_choose_working.text.toString().contentEquals(resources.getString(R.string.hint_choose_working))) {
            param.working = tv_choose_working.text.toString()
        }
    }

    override fun searchCompanySuccess(searchCompanyByWord: SearchCompanyByWord) {
        // Builds a new adapter for each search response, replacing both the list contents and the
        // click listener.
        registerationAdapter = CompanySearchAdapter(searchCompanyByWord.search, this)
        setRecyclerViewClick()
        recyclerViewCompany.adapter = registerationAdapter
    }

    private fun setRecyclerViewClick() {
        registerationAdapter.setOnCompanyClickListener(object : CompanySearchAdapter.OnCompanyClickListener {
            override fun onCompanyClick(v: View?, company: SearchCompanyByWord.SearchBean?) {
                // A missing name becomes empty text. Setting the text fires the watcher at once,
                // so a name of four or more characters makes the list visible and starts another
                // search, which is why the list is hidden again below.
                et_corpname.setText(if (TextUtils.isEmpty(company!!.mc)) Editable.Factory.getInstance().newEditable("") else Editable.Factory.getInstance().newEditable(company.mc))
                // Moves the cursor to the end of the inserted name.
                et_corpname.setSelection(et_corpname.text.length)
                // Requests the code with the chosen name, mapping null to an empty string.
                presenter.requestCompanyCode(company.mc ?: "")
                if (recyclerViewCompany.visibility == View.VISIBLE) {
                    recyclerViewCompany.visibility = View.GONE
                }
            }
        })
    }

    override fun showCompanyCode(companyCode: CompanyCode) {
        // Writes the looked-up code into the credit-code field, with a missing code becoming empty
        // text.
        et_taxid.setText(if (TextUtils.isEmpty(companyCode.UNISCID)) Editable.Factory.getInstance().newEditable("") else Editable.Factory.getInstance().newEditable(companyCode.UNISCID))
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Example: a return under request 204 carrying ChooseJobActivity's result code shows the
        // picked job in dark text with the delete icon. Request 1002 comes from
        // paiedDownLineSuccess.
        if (requestCode == REQUEST_CODE && resultCode == ChooseJobActivity.getResultCode()) {
            val job = data!!.extras.get(ChooseJobActivity.getJobKey()).toString()
            tv_choose_working.setTextColor(resources.getColor(R.color.color_0))
            tv_choose_working.text = job
            iv_del.visibility = View.VISIBLE
        } else if (requestCode == 1002 && resultCode == ChooseProfessionActivity.REQUEST_CODE) {
            // Hands the profession screen's result code to this screen's caller and closes.
            setResult(resultCode)
            finish()
        }
    }

    override fun submitSuccess() {
        // When from is non-empty, nothing happens here and the screen stays open.
        if (TextUtils.isEmpty(from)) {
            showPrompt(0, "提交成功")
            finish()
        }
    }

    override fun paiedDownLineSuccess() {
        startActivityForResult2(ChooseProfessionActivity::class.java, 1002)
    }

    override fun paiedDownLineFailure() {

    }

    companion object {
        /**
         * Request code for the industry picker, matched in onActivityResult.
         */
        val REQUEST_CODE = 204
    }


}
