/*
 * Shows one contact passed in as a ContactInfo extra under CONTACT, binds it to the layout and
 * underlines the mobile, direct line and email so they read as links. Tapping a number hands it to
 * ContactUtil.call, and tapping the email opens a mail app chooser through sendEmail.
 */
package com.galnovex.ebroker.ui.activity.mine;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import com.galnovex.ebroker.R;
import com.galnovex.ebroker.app.BaseActivity;
import com.galnovex.ebroker.data.info.ContactInfo;
import com.galnovex.ebroker.databinding.ActivityContactBinding;
import com.galnovex.ebroker.util.ContactUtil;
import com.galnovex.ebroker.util.NavHelper;
import com.galnovex.ebroker.util.Texts;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSGestureInstrument;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

//  公司级别联系人
@NBSInstrumented
public class ContactActivity
        extends BaseActivity {

    /**
     * Intent extra key under which the caller puts the Serializable ContactInfo to show.
     */
    public static String CONTACT = "CONTACT";
    ActivityContactBinding binding;
    ContactInfo contact;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        NBSAppInstrumentation.activityCreateBeginIns(this);
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_contact);
        contact = (ContactInfo) getIntent().getSerializableExtra(CONTACT);
        binding.setContact(contact);
        NavHelper.setupToolbarNav(this, binding.appToolbar);

        // Each value is wrapped in u tags and parsed by Html.fromHtml so it shows underlined; the
        // tap handlers use the plain field values.
        binding.tvMobile.setText(Html.fromHtml("<u>" + contact.contactMobile + "</u>"));
        binding.tvDirectTel.setText(Html.fromHtml("<u>" + contact.contactTel + "</u>"));
        binding.tvEmail.setText(Html.fromHtml("<u>" + contact.email + "</u>"));
        // Listeners read contact when tapped, so they use the same object bound above.
        binding.tvMobile.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v);
                ContactUtil.call(ContactActivity.this, contact.contactMobile);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        binding.tvDirectTel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v);
                ContactUtil.call(ContactActivity.this, contact.contactTel);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        binding.tvEmail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v);
                sendEmail();
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        NBSAppInstrumentation.activityCreateEndIns();
    }

    private void sendEmail() {
        // Without a non-blank email the tap does nothing.
        if (contact == null || Texts.isTrimmedEmpty(contact.email)) {
            return;
        }
        // ACTION_SENDTO with a mailto URI limits handlers to mail apps, and Uri.encode escapes
        // characters in the address that would break the URI; the chooser, titled in Chinese, lets
        // the user pick among them each time.
        Intent data = new Intent(Intent.ACTION_SENDTO);
        data.setData(Uri.parse("mailto:" + Uri.encode(contact.email)));
        startActivity(Intent.createChooser(data, "选择邮件客户端"));
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // This and the lifecycle overrides below only wrap the standard calls with the NBS
        // instrumentation hooks.
        NBSGestureInstrument.dispatchTouchEvent(event);
        return super.dispatchTouchEvent(event);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        NBSActionInstrumentation.onKeyDownAction(keyCode);
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(this);
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    public void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(this);
        super.onResume();
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    public void onStart() {
        NBSAppInstrumentation.activityStartBeginIns(this);
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    public void onStop() {
        NBSAppInstrumentation.activityStop(this);
        super.onStop();
    }
}
