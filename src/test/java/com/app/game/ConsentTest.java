package com.app.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

// First screen: the consent dialog, its reconfirm dialog and the privacy / user agreement links.
@RunWith(RobolectricTestRunner.class)
public class ConsentTest {
    private Activity first;
    private Dialog consent;

    @Before
    public void openFirstScreen() {
        Configs.InstallReportUrl = "http://127.0.0.1:1/huaweiad/install";
        first = Robolectric.buildActivity(FirstActivity.class).setup().get();
        consent = ShadowDialog.getLatestDialog();
    }

    private static void click(Dialog dialog, int id) {
        dialog.findViewById(id).performClick();
    }

    @Test
    public void agreeSavesConsentAndOpensGame() {
        click(consent, R.id.dialog_privacy_policy_pp_agreed);

        assertTrue(first.getSharedPreferences("__Internal", Activity.MODE_PRIVATE).getBoolean("PrivacyPolicyAgreed", false));
        assertFalse(consent.isShowing());
        assertEquals(MainActivity.class.getName(), shadowOf(first).getNextStartedActivity().getComponent().getClassName());
        assertTrue(first.isFinishing());
    }

    @Test
    public void disagreeAsksAgainAndRefuseFinishes() {
        click(consent, R.id.dialog_privacy_policy_pp_disagreed);
        Dialog reconfirm = ShadowDialog.getLatestDialog();
        assertTrue(reconfirm instanceof ReconfirmDialog);
        click(reconfirm, R.id.dialog_reconfirm_looking);
        assertFalse(reconfirm.isShowing());
        assertTrue(consent.isShowing());
        assertFalse(first.isFinishing());

        consent.onBackPressed();
        reconfirm = ShadowDialog.getLatestDialog();
        assertTrue(reconfirm instanceof ReconfirmDialog && reconfirm.isShowing());
        click(reconfirm, R.id.dialog_reconfirm_refuse);
        assertTrue(first.isFinishing());
        assertFalse(first.getSharedPreferences("__Internal", Activity.MODE_PRIVATE).getBoolean("PrivacyPolicyAgreed", false));
    }

    @Test
    public void reconfirmBackFinishes() {
        click(consent, R.id.dialog_privacy_policy_pp_disagreed);
        ShadowDialog.getLatestDialog().onBackPressed();
        assertTrue(first.isFinishing());
    }

    // taps the span of mark in the text view; returns the page that opens
    private Intent tapLink(TextView text, String mark) {
        Spanned spanned = (Spanned) text.getText();
        int at = spanned.toString().indexOf(mark);
        spanned.getSpans(at, at + mark.length(), ClickableSpan.class)[0].onClick(text);
        Intent page = shadowOf(first).getNextStartedActivity();
        assertEquals(PrivacyPolicyActivity.class.getName(), page.getComponent().getClassName());
        return page;
    }

    private void assertPage(Intent page, String url) {
        Activity activity = Robolectric.buildActivity(PrivacyPolicyActivity.class, page).setup().get();
        assertEquals(url, shadowOf((android.webkit.WebView) activity.findViewById(R.id.activity_privacy_policy_webView)).getLastLoadedUrl());
        activity.findViewById(R.id.activity_privacy_policy_button).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void linksOpenPrivacyPolicyAndUserAgreement() {
        String privacy = "https://app.example/game/cfg/hw/privacy/privacy.html";
        String agreement = "https://app.example/game/cfg/pphw/useragreement.html";
        click(consent, R.id.dialog_privacy_policy_pp_disagreed);
        TextView[] texts = {
                consent.findViewById(R.id.dialog_privacy_policy_pp_text),
                ShadowDialog.getLatestDialog().findViewById(R.id.dialog_reconfirm_pp_text),
                first.findViewById(R.id.activity_first_lore)};
        for (TextView text : texts) {
            assertPage(tapLink(text, "《隐私政策》"), privacy);
            assertPage(tapLink(text, "《用户协议》"), agreement);
        }
    }
}
