/*
 * Shows one agent's details from an AgentPersonItem passed in the launching Intent and lets the
 * user reach that agent. onCreate reads the item and binds the views, then renderUi fills in the
 * name, mobile, email, avatar, an optional WeChat row and a service-level badge; with a null item
 * the views stay unfilled. Tapping the mobile number goes through a CALL_PHONE permission check to
 * a dialog that can open the dialer. Tapping the email opens a mail chooser, and tapping the
 * WeChat row copies the ID to the clipboard. The dialog is built once, when first needed, and
 * dismissed in onPause.
 */
package com.galnovex.ebroker.ui.activity.agent;

import android.Manifest;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;

import com.galnovex.ebroker.R;
import com.galnovex.ebroker.app.BaseActivity;
import com.galnovex.ebroker.data.entity.AgentPersonItem;
import com.galnovex.ebroker.ui.TipDialog;
import com.galnovex.ebroker.util.InputChecker;
import com.galnovex.ebroker.util.LanguageUtil;
import com.galnovex.ebroker.util.NavHelper;
import com.galnovex.ebroker.util.NoticeInfoUtil;
import com.galnovex.ebroker.util.PermissionManager;
import com.galnovex.ebroker.util.RoundImageTransform;
import com.galnovex.ebroker.util.Texts;
import com.galnovex.ebroker.util.Toaster;
import com.galnovex.ebroker.util.ViewFinder;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSGestureInstrument;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInstrumentation;
import com.squareup.picasso.Picasso;

/**
 * 经理人信息界面
 */
@NBSInstrumented
public class CallPersonActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Key under which actionView stores the item and onCreate reads it back as a Serializable.
     */
    private static final String EXTRA_PERSON_ITEM = "extra_person_item";

    private Toolbar appBar;
    private TextView nameText;
    private ImageView photoImage;
    private TextView mobileText;
    private TextView mailText;
    private EditText msgEdit;

    private LinearLayout llWechat;
    private TextView tvWechat;

    private AgentPersonItem item;

    public static Intent actionView(Context context, AgentPersonItem item) {
        return new Intent(context, CallPersonActivity.class)
                .putExtra(EXTRA_PERSON_ITEM, item);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        NBSAppInstrumentation.activityCreateBeginIns(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_call_person);

        // Null when the extra is missing; renderUi, call and sendEmail each check for that.
        item = (AgentPersonItem) getIntent().getSerializableExtra(EXTRA_PERSON_ITEM);

        initView();
        NavHelper.setupToolbarNav(this, appBar);

        renderUi();
        NBSAppInstrumentation.activityCreateEndIns();
    }

    /**
     * Binds the views and sends mobile, email and leave-message clicks to onClick; the WeChat
     * row's listener is set in renderUi, and only when there is an ID.
     */
    private void initView() {
        appBar = (Toolbar) ViewFinder.findView(this, R.id.app_toolbar);
        nameText = (TextView) ViewFinder.findView(this, R.id.name_text);
        photoImage = (ImageView) ViewFinder.findView(this, R.id.photo_image);
        mobileText = (TextView) ViewFinder.findView(this, R.id.mobile_text);
        mailText = (TextView) ViewFinder.findView(this, R.id.email_text);
        msgEdit = (EditText) ViewFinder.findView(this, R.id.et_message_content);
        mobileText.setOnClickListener(this);
        mailText.setOnClickListener(this);

        findViewById(R.id.leave_message).setOnClickListener(this);

        llWechat = ViewFinder.findView(this, R.id.ll_wechat);
        tvWechat = ViewFinder.findView(this, R.id.tv_wechat);
    }

    /**
     * Copies the WeChat text shown in tvWechat to the system clipboard and confirms with a long
     * toast.
     */
    private void onClickCopy(){
        ClipboardManager clip = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
        clip.setText(tvWechat.getText());
        Toast.makeText(this, getString(R.string.copy_wechat_successfully), Toast.LENGTH_LONG).show();
    }

    private void renderUi() {
        if (item == null) return;

        nameText.setText(item.name);
        mobileText.setText(item.mobile);

        // The WeChat row is shown and made tappable only when the ID has non-blank text; otherwise
        // it keeps the layout's visibility.
        if (!Texts.isTrimmedEmpty(item.weixin)) {
            llWechat.setVisibility(View.VISIBLE);
            tvWechat.setText(item.weixin);
            llWechat.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    NBSActionInstrumentation.onClickEventEnter(v);
                    onClickCopy();
                    NBSActionInstrumentation.onClickEventExit();
                }
            });
        }

        // A resource id of zero means no compound drawable, so a null or unmatched service level
        // shows no badge.
        int icon = 0;

        if (item.serviceLevel != null) {
            switch (item.serviceLevel) {
                case JINPAI:
                    icon = R.drawable.icon_jinpaihuiyuan;
                    break;
                case YINPAI:
                    icon = R.drawable.icon_yinpaihuiyuan;
                    break;
                case TONGPAI:
                    icon = R.drawable.icon_tongpaihuiyuan;
                    break;
            }
        }

        // Loads the avatar with Picasso, showing user_header while loading and on failure, and
        // passes the image through RoundImageTransform.
        Picasso.with(this)
                .load(item.image)
                .error(R.drawable.user_header)
                .placeholder(R.drawable.user_header)
                .transform(new RoundImageTransform())
                .into(photoImage);

        // Puts the red block icon on the left of the name and the service-level badge on the
        // right.
        nameText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icon_red_block, 0, icon, 0);
        mailText.setText(item.email);
    }

    @Override
    public void onClick(View view) {
        NBSActionInstrumentation.onClickEventEnter(view);
        switch (view.getId()) {
            case R.id.mobile_text:
                call();
                break;
            case R.id.email_text:
                sendEmail();
                break;
            case R.id.leave_message:
                leaveMsg();
                break;

            default:
                break;
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    /**
     * Permission set requested before calling; the dialog is created on the first showDialog and
     * then reused.
     */
    private final String[] PHONE_PERMISSION = {Manifest.permission.CALL_PHONE};
    private TipDialog dialog;

    /**
     * Does nothing without a non-blank mobile number. From Android M on, a missing CALL_PHONE
     * grant shows a notice and requests it, and onRequestPermissionsResult opens the dialog if the
     * grant comes. Otherwise, and on older versions, the dialog opens directly. The NBS pre and
     * post calls bracket both exits.
     */
    private void call() {
        NBSRunnableInstrumentation.preRunMethod(this);
        if (item == null || Texts.isTrimmedEmpty(item.mobile)) {
            NBSRunnableInstrumentation.sufRunMethod(this);
            return;
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (PermissionManager.getInstance().lacksPermissions(this, PHONE_PERMISSION)) {
                NoticeInfoUtil.noticeInfoSeccess(this, "联系代理人，请允许应用\"拨打电话\"权限");
                // Request code 0x190 has to match the check in onRequestPermissionsResult.
                requestPermissions(PHONE_PERMISSION, 0x190);
            } else {
                showDialog();
            }
        } else {
            showDialog();
        }
        NBSRunnableInstrumentation.sufRunMethod(this);
    }

    private void sendEmail() {
        if (item == null || Texts.isTrimmedEmpty(item.email)) return;

        Intent data = new Intent(Intent.ACTION_SENDTO);
        // The address is percent-encoded with Uri.encode before it is appended to the mailto:
        // scheme.
        data.setData(Uri.parse("mailto:" + Uri.encode(item.email)));
        // A chooser lets the user pick among the apps that handle the SENDTO mailto intent.
        startActivity(Intent.createChooser(data, "选择邮件客户端"));
    }

    private void leaveMsg() {
        String text = InputChecker.getTrimText(msgEdit);
        if (Texts.isTrimmedEmpty(text))
            Toaster.show(this, "请输入留言内容");
    }

    /**
     * Dismisses a showing dialog when the screen leaves the foreground; the instance is kept, so
     * showDialog can reuse it.
     */
    @Override
    protected void onPause() {
        super.onPause();
        releaseDialog();
    }

    private void releaseDialog() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    /**
     * Builds the dialog only the first time, so its message is the mobile number read then, and
     * the button label follows LanguageUtil. The cancel listener opens the dialer with a tel: URI,
     * and ACTION_DIAL fills in the number without placing the call. The sure listener only
     * dismisses the dialog.
     */
    private void showDialog() {
        if (dialog == null) {
            dialog = new TipDialog(this);
            dialog.setMessage(item.mobile);
            if (LanguageUtil.isEngLish()) {
                dialog.setLeftBtnText("Call now");
            } else {
                dialog.setLeftBtnText("确认");
            }
            dialog.setRightBtnText(getString(R.string.sub_no));
            dialog.setTextGravity(Gravity.CENTER);
            dialog.hideTitleText();
            dialog.setOnCancelListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    NBSActionInstrumentation.onClickEventEnter(v);
                    Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + item.mobile));
                    startActivity(intent);
                    NBSActionInstrumentation.onClickEventExit();
                }
            });

            dialog.setOnSureListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    NBSActionInstrumentation.onClickEventEnter(v);
                    dialog.dismiss();
                    NBSActionInstrumentation.onClickEventExit();
                }
            });
        }

        dialog.show();
    }

    // 申请权限回调方法
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // an interrupted request delivers empty arrays
        if (requestCode == 0x190 && permissions.length > 0 && grantResults.length > 0) {
            // Only the first permission and result are checked, matching the single entry in
            // PHONE_PERMISSION. A grant opens the dialog, and a denial shows PermissionManager's
            // tip for that permission.
            String permission = permissions[0];
            if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                showDialog();
            } else {
                PermissionManager.getInstance().toastTip(this, permission);
            }
        }
    }

    /**
     * These overrides pass touch, key and lifecycle events to the NBS instrumentation around the
     * superclass calls.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        NBSGestureInstrument.dispatchTouchEvent(ev);
        return super.dispatchTouchEvent(ev);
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
