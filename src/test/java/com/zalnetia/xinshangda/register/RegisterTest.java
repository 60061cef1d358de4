/*
 * Covers the older registration screens and the company switch. RegisterActivity registers a
 * company with the role id passed in its COMMON_BUNDLE, and PersonalRegisterActivity registers a
 * user with no company. ChangeCompanyPresenter lists the signed-in user's companies and switches
 * to one. Each registration fills the form, fetches the SMS code back from the server, and checks
 * both the server's records and the session values saved in PreferenceHelper.
 */
package com.zalnetia.xinshangda.register;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;

import app.session.UserSession;
import app.util.PreferenceHelper;
import myselfpresenter.ChangeCompanyPresenter;

import com.zalnetia.xinshangda.AppTestCase;
import com.zalnetia.xinshangda.R;
import com.zalnetia.xinshangda.activity.MainActivity;
import com.zalnetia.xinshangda.activity.login.PersonalRegisterActivity;
import com.zalnetia.xinshangda.activity.login.RegisterActivity;
import com.zalnetia.xinshangda.resultModel.Enterprise;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The older company registration, personal registration and the company switch. */
public class RegisterTest extends AppTestCase {

    private static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    /**
     * Toasts are reset so the returned text comes from this click, e.g. the empty-form message on
     * the first register click.
     */
    private static String toastAfter(Activity a, int id) {
        ShadowToast.reset();
        a.findViewById(id).performClick();
        await(() -> ShadowToast.getTextOfLatestToast() != null);
        return ShadowToast.getTextOfLatestToast();
    }

    private static String pref(String key) {
        return (String) PreferenceHelper.getInstance().getValue(key, String.class);
    }

    /** Asks the server for a code to the typed phone and types it in. */
    private void smsCode(Activity a, String phone) {
        // These screens use the et_phone id, not the newer screen's et_phone_reg. The code is
        // typed only once the server has recorded one for this phone.
        type(a, R.id.et_phone, phone);
        a.findViewById(R.id.tv_aurh_code).performClick();
        await(() -> server.lastSmsCode(phone) != null);
        type(a, R.id.et_auth_code, server.lastSmsCode(phone));
    }

    @Test
    public void companyRegistrationCreatesTheUserAndLogsIn() {
        Bundle bundle = new Bundle();
        // Role id 3 is passed in and must end up on the user created on the server.
        bundle.putString(RegisterActivity.ROLE_ID_KEY, "3");
        Activity reg = launch(new Intent(RuntimeEnvironment.getApplication(), RegisterActivity.class).putExtra("COMMON_BUNDLE", bundle));
        assertEquals("请输入企业名称", toastAfter(reg, R.id.bt_register));

        type(reg, R.id.et_corpname, "深圳新创科技有限公司");
        type(reg, R.id.et_taxid, "91440300MA5XYZ0001");
        smsCode(reg, "13900000011");
        type(reg, R.id.et_pwd, "Abc123");
        reg.findViewById(R.id.bt_register).performClick();
        assertEquals(MainActivity.class.getName(), awaitStarted(reg).getComponent().getClassName());
        assertTrue(reg.isFinishing());
        // After starting MainActivity, the screen finishes with RESULT_GO_MAIN.
        assertEquals(RegisterActivity.RESULT_GO_MAIN, shadowOf(reg).getResultCode());
        assertEquals("3", server.user("13900000011").roleId);
        assertEquals("深圳新创科技有限公司", server.companyName("91440300MA5XYZ0001"));
        assertTrue(server.passwordIs("13900000011", "Abc123"));
        assertFalse(pref("SP_T").isEmpty());
    }

    @Test
    public void personalRegistrationCreatesTheUserAndLogsIn() {
        Activity reg = launch(new Intent(RuntimeEnvironment.getApplication(), PersonalRegisterActivity.class));
        assertEquals("请填写手机号码", toastAfter(reg, R.id.bt_register));

        smsCode(reg, "13900000012");
        type(reg, R.id.et_pwd, "abc123");
        reg.findViewById(R.id.bt_register).performClick();
        assertEquals(MainActivity.class.getName(), awaitStarted(reg).getComponent().getClassName());
        assertTrue(server.passwordIs("13900000012", "abc123"));
        // A personal account has an empty company list, and SP_U and SP_P hold the phone and
        // password exactly as typed.
        assertTrue(server.user("13900000012").companies.isEmpty());
        assertFalse(pref("SP_T").isEmpty());
        assertEquals("13900000012", pref("SP_U"));
        assertEquals("abc123", pref("SP_P"));
    }

    @Test
    public void changeCompanyTakesTheNewToken() {
        signIn("13800000001", "Abc123");
        String oldToken = pref("SP_T");
        ChangeCompanyPresenter presenter = new ChangeCompanyPresenter();
        presenter.requestCompanyList();
        // The company list is read only once getCompanies is no longer null.
        await(() -> presenter.getCompanies() != null);
        assertEquals(2, presenter.getCompanies().size());
        Enterprise other = presenter.getCompanies().get(1);
        // The second company differs from the current one, so choosing it is a real switch.
        assertNotEquals(pref("SP_company_code"), other.getCompanyCode());

        presenter.chooseCompany(other.getCompanyName(), other.getCompanyCode());
        await(() -> UserSession.getInstance().getUser() != null);
        // The switch must store a new token and load a user whose company name is that of the
        // chosen company.
        assertNotEquals(oldToken, pref("SP_T"));
        assertEquals("北京星辰贸易有限公司", UserSession.getInstance().getUser().getUser().getCompanyName());
    }
}
