/*
 * Drives the two-step registration. NewRegisterActivity collects company, phone, SMS code and
 * consent to both agreements, then starts SettingPwdActivity. For a new phone, that screen sets a
 * password and logs in to MainActivity; for a known phone, it binds the company and sends the user
 * to LoginActivity. SMS codes are read back from the server, agreement screens are launched from
 * the intents the register screen starts, and their results are fed back with receiveResult. The
 * read flags live in companion state shared across tests, so they are reset before each one.
 */
package com.zalnetia.xinshangda.register;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.TextView;

import app.util.PreferenceHelper;
import bridge.JsBridge;

import com.zalnetia.xinshangda.AppTestCase;
import com.zalnetia.xinshangda.R;
import com.zalnetia.xinshangda.activity.MainActivity;
import com.zalnetia.xinshangda.activity.login.LoginActivity;
import com.zalnetia.xinshangda.activity.login.NewRegisterActivity;
import com.zalnetia.xinshangda.activity.login.SettingPwdActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Registration from NewRegisterActivity through SettingPwdActivity against the server. */
public class NewRegisterTest extends AppTestCase {

    @Before
    public void nothingReadYet() {
        // Without this reset, one test's read flags would carry into the next, because they sit on
        // the companion and not on the activity.
        NewRegisterActivity.Companion.setYinsiRead(false);
        NewRegisterActivity.Companion.setXieyiRead(false);
    }

    private static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    private static void click(Activity a, int id) {
        a.findViewById(id).performClick();
    }

    /**
     * Earlier toasts are cleared first, so the awaited text is the one this click produced.
     */
    private static String toastAfter(Activity a, int id) {
        ShadowToast.reset();
        click(a, id);
        await(() -> ShadowToast.getTextOfLatestToast() != null);
        return ShadowToast.getTextOfLatestToast();
    }

    /** Opens the agreement screen, has its page call the bridge, and hands its result back. */
    private void readAgreement(NewRegisterActivity reg, int id) {
        // The started agreement screen is launched, and its readAgreement bridge call with an
        // empty JSON object makes it finish. Its result code and intent are then handed back to
        // the register screen.
        click(reg, id);
        Intent opened = shadowOf(reg).getNextStartedActivity();
        Activity page = launch(opened);
        new JsBridge(page).readAgreement("{}");
        await(page::isFinishing);
        shadowOf(reg).receiveResult(opened, shadowOf(page).getResultCode(), shadowOf(page).getResultIntent());
    }

    /** Phone, SMS code (read from the server) and both agreements. */
    private void fillPhoneAndAgree(NewRegisterActivity reg, String phone) {
        type(reg, R.id.et_phone_reg, phone);
        click(reg, R.id.tv_aurh_code);
        await(() -> server.lastSmsCode(phone) != null);
        type(reg, R.id.et_auth_code, server.lastSmsCode(phone));
        // Clicking the consent box before both agreements are read only shows a toast; the box is
        // clicked again after reading.
        assertEquals("请您先阅读用户注册及服务协议和用户隐私保护政策", toastAfter(reg, R.id.tv_select));
        readAgreement(reg, R.id.tv_yinsi1);
        readAgreement(reg, R.id.tv_yinsi2);
        click(reg, R.id.tv_select);
    }

    @Test
    public void newPhoneRegistersAndEndsLoggedInOnMain() {
        NewRegisterActivity reg = Robolectric.buildActivity(NewRegisterActivity.class).setup().get();
        assertEquals("请输入企业名称", toastAfter(reg, R.id.bt_register));

        type(reg, R.id.et_company_name_reg, "北京星辰科技");
        RecyclerView list = reg.findViewById(R.id.recyclerViewCompanyReg);
        // Typing the name fills the company list. Measuring and laying out the list by hand makes
        // its single row exist as a child before it is clicked.
        await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 1);
        list.measure(0, 0);
        list.layout(0, 0, 800, 800);
        list.getChildAt(0).performClick();
        // Picking the row fills in both the full company name and the credit code.
        assertEquals("北京星辰科技有限公司", ((TextView) reg.findViewById(R.id.et_company_name_reg)).getText().toString());
        assertEquals("91110105MA01ABCD1X", ((TextView) reg.findViewById(R.id.et_company_code_reg)).getText().toString());

        fillPhoneAndAgree(reg, "13900000009");
        type(reg, R.id.et_yinxiaoma, "YX8888");
        click(reg, R.id.bt_register);
        Intent next = awaitStarted(reg);
        Bundle bundle = next.getBundleExtra("COMMON_BUNDLE");
        // A new phone gets an empty exsisted value, and id joins the two agreement ids with a
        // comma.
        assertEquals("", bundle.getString("exsisted"));
        assertEquals("2f1cdc4742a644784b9a57fed45bfad9,3992d44625ad55d0db01c4a6a3dac8b6", bundle.getString("id"));

        SettingPwdActivity setPwd = launch(next);
        type(setPwd, R.id.et_pwd, "abc123");
        type(setPwd, R.id.et_pwd2, "abc123");
        // Matching passwords are still checked against a rule: abc123 is refused and Xyz789 is
        // accepted.
        assertEquals("密码不符合规则", toastAfter(setPwd, R.id.bt_complete));
        type(setPwd, R.id.et_pwd, "Xyz789");
        type(setPwd, R.id.et_pwd2, "Xyz789");
        click(setPwd, R.id.bt_complete);
        Intent main = awaitStarted(setPwd);
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        assertTrue(main.getBundleExtra("COMMON_BUNDLE").getBoolean("ISLOGIN"));
        assertTrue(server.passwordIs("13900000009", "Xyz789"));
        assertTrue(server.user("13900000009").companies.contains("91110105MA01ABCD1X"));
        PreferenceHelper p = PreferenceHelper.getInstance();
        assertFalse(((String) p.getValue("SP_T", String.class)).isEmpty());
        assertEquals("Xyz789", p.getValue("SP_P", String.class));
        assertTrue((Boolean) p.getValue("SP_U_IS_LOGIN", Boolean.class));
        // The server must end up with two agreement records, the first tagged with the new user's
        // id.
        await(() -> server.agreementRecords.size() == 2);
        assertEquals(String.valueOf(server.user("13900000009").id), server.agreementRecords.get(0).get("userId"));

        // Handing SettingPwdActivity's result back makes the register screen finish with result
        // code 200.
        shadowOf(reg).receiveResult(next, shadowOf(setPwd).getResultCode(), null);
        assertTrue(reg.isFinishing());
        assertEquals(200, shadowOf(reg).getResultCode());
    }

    @Test
    public void oneAgreementOnTheServerStillLeadsToTheSecondStep() {
        // With only the first agreement left and the cached array cleared, the screen fetches the
        // list again. The id then ends with a trailing comma, and registration still moves on.
        server.agreements.remove(1);
        NewRegisterActivity.Companion.setXieYiBeanArray(null);
        NewRegisterActivity reg = Robolectric.buildActivity(NewRegisterActivity.class).setup().get();
        await(() -> NewRegisterActivity.Companion.getXieYiBeanArray() != null);
        type(reg, R.id.et_company_name_reg, "北京星辰科技有限公司");
        type(reg, R.id.et_company_code_reg, "91110105MA01ABCD1X");
        fillPhoneAndAgree(reg, "13900000009");
        click(reg, R.id.bt_register);
        assertEquals("2f1cdc4742a644784b9a57fed45bfad9,", awaitStarted(reg).getBundleExtra("COMMON_BUNDLE").getString("id"));
    }

    @Test
    public void knownPhoneIsOnlyBoundAndSentToLogin() {
        NewRegisterActivity reg = Robolectric.buildActivity(NewRegisterActivity.class).setup().get();
        type(reg, R.id.et_company_name_reg, "北京星辰科技有限公司");
        type(reg, R.id.et_company_code_reg, "91110105MA01ABCD1X");
        fillPhoneAndAgree(reg, "13800000002");
        String code = server.lastSmsCode("13800000002");
        // Picks a wrong code that differs from the real one: 111111 if the real code is 000000,
        // otherwise 000000.
        type(reg, R.id.et_auth_code, code.equals("000000") ? "111111" : "000000");
        assertEquals("验证码错误或已过期", toastAfter(reg, R.id.bt_register));
        type(reg, R.id.et_auth_code, code);
        click(reg, R.id.bt_register);
        Intent next = awaitStarted(reg);
        // A known phone gets exsisted set to exsist. SettingPwdActivity then goes to LoginActivity
        // with no input, and the old password stays in place.
        assertEquals("exsist", next.getBundleExtra("COMMON_BUNDLE").getString("exsisted"));

        SettingPwdActivity setPwd = launch(next);
        Intent login = awaitStarted(setPwd);
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        assertEquals("绑定企业成功，请使用原密码登录", ((TextView) setPwd.findViewById(R.id.tv_hint_message)).getText().toString());
        assertTrue(server.user("13800000002").companies.contains("91110105MA01ABCD1X"));
        assertTrue(server.passwordIs("13800000002", "Abc123"));
    }
}
