/*
 * Drives the personal information form against the stub server. open signs in and waits until the
 * user record has been loaded into the form, so each test starts from the server's data. The tests
 * submit edits and read them back from the server's user, and check that a blank company name or
 * credit code is refused. They fill a credit code by picking a company from the search list and
 * carry the job picker's answer back as a result. They also follow the registration path, where
 * the button reads next step and continues to the profession picker only for a company with
 * offline payment done.
 */
package com.zalnetia.xinshangda.myself;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.Gson;
import com.zalnetia.xinshangda.AppTestCase;
import com.zalnetia.xinshangda.R;
import com.zalnetia.xinshangda.activity.login.ChooseProfessionActivity;
import com.zalnetia.xinshangda.activity.myself.ChooseJobActivity;
import com.zalnetia.xinshangda.activity.myself.ImprovePersonalInformationActivity;
import com.zalnetia.xinshangda.resultModel.SearchCompanyByWord;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Improving the personal information, with the job and profession pickers it opens. */
public class ImprovePersonalInformationActivityTest extends AppTestCase {

    private static final String PHONE = "13800000001";

    private static String text(android.app.Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static void type(android.app.Activity a, int id, String s) {
        ((EditText) a.findViewById(id)).setText(s);
    }

    /**
     * The intent is null for the plain entry. Waiting for the name field ensures the asynchronous
     * load has finished before any field is typed or read.
     */
    private ImprovePersonalInformationActivity open(Intent intent) {
        signIn(PHONE, "Abc123");
        ImprovePersonalInformationActivity a = Robolectric.buildActivity(ImprovePersonalInformationActivity.class, intent).setup().get();
        await(() -> text(a, R.id.et_name).equals("张三"));
        return a;
    }

    /**
     * A row exists only after layout binds it, so this waits for the holder at the position before
     * returning its view.
     */
    private static View row(RecyclerView rv, int position) {
        await(() -> rv.findViewHolderForAdapterPosition(position) != null);
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    @Test
    public void submitChangesTheServersUser() {
        ImprovePersonalInformationActivity a = open(null);
        assertEquals("91110105MA01ABCD1X", text(a, R.id.et_taxid));
        assertEquals("信息技术", text(a, R.id.tv_choose_working));
        type(a, R.id.et_name, "张三丰");
        type(a, R.id.et_email, "zsf@example.com");
        a.findViewById(R.id.bt_complete).performClick();

        // Once the server accepts, submission finishes the activity with a success toast, and the
        // industry, which was left untouched, is stored unchanged.
        await(a::isFinishing);
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
        StubServer.User u = server.user(PHONE);
        assertEquals("张三丰", u.realName);
        assertEquals("zsf@example.com", u.email);
        assertEquals("信息技术", u.industry);
    }

    @Test
    public void blankCompanyFieldsAreRefused() {
        ImprovePersonalInformationActivity a = open(null);
        // An empty company name is refused locally with a toast asking for it, and no request is
        // sent.
        type(a, R.id.et_corpname, "");
        a.findViewById(R.id.bt_complete).performClick();
        assertEquals("请填写企业名称", ShadowToast.getTextOfLatestToast());
        // a name under 4 characters clears the credit code
        type(a, R.id.et_corpname, "星辰");
        assertEquals("", text(a, R.id.et_taxid));
        // With the name filled but the code now empty, the second check asks for the credit code.
        // Neither refusal reaches the server, whose name stays unchanged.
        a.findViewById(R.id.bt_complete).performClick();
        assertEquals("请填写信用代码", ShadowToast.getTextOfLatestToast());
        assertFalse(a.isFinishing());
        assertEquals("张三", server.user(PHONE).realName);
    }

    @Test
    public void pickedCompanyFillsItsCreditCode() {
        ImprovePersonalInformationActivity a = open(null);
        // A four-character name starts the company search. The stub returns one match, and tapping
        // it fills both the full company name and its credit code.
        type(a, R.id.et_corpname, "星辰贸易");
        RecyclerView list = a.findViewById(R.id.recyclerViewCompany);
        await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 1);
        row(list, 0).performClick();
        await(() -> text(a, R.id.et_taxid).equals("91110105MA01ABCD2Y"));
        assertEquals("北京星辰贸易有限公司", text(a, R.id.et_corpname));
    }

    @Test
    public void pickedCompanyWithoutANameLeavesTheNameEmpty() {
        ImprovePersonalInformationActivity a = open(null);
        type(a, R.id.et_corpname, "星辰贸易");
        RecyclerView list = a.findViewById(R.id.recyclerViewCompany);
        await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 1);
        // Replaces the search result with one entry that has a credit code but no name, so tapping
        // it leaves the name field as an empty string.
        a.searchCompanySuccess(new Gson().fromJson("{\"search\":[{\"sh\":\"91110105MA01ABCD2Y\"}]}", SearchCompanyByWord.class));
        row(list, 0).performClick();
        assertEquals("", text(a, R.id.et_corpname));
    }

    @Test
    public void jobChosenComesBackIntoTheForm() {
        ImprovePersonalInformationActivity a = open(null);
        // Deleting the industry restores the prompt text. Tapping the label then starts the job
        // picker for a result with request code 204.
        a.findViewById(R.id.iv_del).performClick();
        assertEquals("请选择行业", text(a, R.id.tv_choose_working));
        a.findViewById(R.id.tv_choose_working).performClick();
        ShadowActivity.IntentForResult toChooser = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(204, toChooser.requestCode);

        ChooseJobActivity chooser = launch(toChooser.intent);
        // Position 2 in the picker's list is the education entry, and choosing it finishes the
        // picker with a result.
        row(chooser.findViewById(R.id.rv_content), 2).findViewById(R.id.tv_job).performClick();
        assertTrue(chooser.isFinishing());
        // Robolectric does not pass results between activities, so the picker's result code and
        // intent are handed to the form by hand.
        shadowOf(a).receiveResult(toChooser.intent, shadowOf(chooser).getResultCode(), shadowOf(chooser).getResultIntent());
        assertEquals("教育", text(a, R.id.tv_choose_working));
        assertEquals(View.VISIBLE, a.findViewById(R.id.iv_del).getVisibility());
    }

    /**
     * A COMMON_BUNDLE extra with FROM set to register puts the form into registration mode, where
     * the button reads next step.
     */
    private ImprovePersonalInformationActivity openFromRegistration() {
        Bundle b = new Bundle();
        b.putString("FROM", "register");
        ImprovePersonalInformationActivity a = open(new Intent().putExtra("COMMON_BUNDLE", b));
        assertEquals("下一步", ((Button) a.findViewById(R.id.bt_complete)).getText().toString());
        return a;
    }

    @Test
    public void fromRegistrationAPaidCompanyGoesOnToProfession() {
        ImprovePersonalInformationActivity a = openFromRegistration();
        a.findViewById(R.id.bt_complete).performClick();
        // The one-element array lets the lambda store the request it found, since a captured local
        // must be effectively final.
        ShadowActivity.IntentForResult[] started = new ShadowActivity.IntentForResult[1];
        await(() -> (started[0] = shadowOf(a).getNextStartedActivityForResult()) != null);
        ShadowActivity.IntentForResult next = started[0];
        assertEquals(1002, next.requestCode);
        assertEquals(ChooseProfessionActivity.class.getName(), next.intent.getComponent().getClassName());
        // The hint reports that the stored company has completed offline payment, which is why the
        // profession picker is started with request code 1002.
        assertEquals("该企业已完成线下付款", text(a, R.id.tv_hint_message));

        launch(next.intent);
        // Returning the profession picker's REQUEST_CODE as the result code makes the form finish
        // with result code 203.
        shadowOf(a).receiveResult(next.intent, ChooseProfessionActivity.REQUEST_CODE, null);
        assertTrue(a.isFinishing());
        assertEquals(203, shadowOf(a).getResultCode());
    }

    @Test
    public void fromRegistrationAnUnpaidCompanyStops() {
        ImprovePersonalInformationActivity a = openFromRegistration();
        // This name and code pick the company the stub treats as unpaid, so the hint reports the
        // missing payment and nothing is started.
        type(a, R.id.et_corpname, "北京星辰贸易有限公司");
        type(a, R.id.et_taxid, "91110105MA01ABCD2Y");
        a.findViewById(R.id.bt_complete).performClick();
        await(() -> text(a, R.id.tv_hint_message).equals("该企业未完成线下付款"));
        assertNull(shadowOf(a).getNextStartedActivityForResult());
        assertFalse(a.isFinishing());
    }
}
