/*
 * Collects three star ratings and a required text comment for the item whose id arrives in the
 * launching intent, and submits them through the data layer. onCreate reads the id and name, binds
 * the views, then sets the ratings to 5 or to values saved across recreation. The submit button
 * runs checkInput and, if it passes, a progress-dialog task that builds a CommentBody from the
 * current view values and reports the result with a toast. The remaining overrides wrap framework
 * callbacks with instrumentation hooks.
 */
package com.galnovex.ebroker.ui.activity.mine;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.galnovex.ebroker.R;
import com.galnovex.ebroker.app.BaseActivity;
import com.galnovex.ebroker.data.DataModule;
import com.galnovex.ebroker.data.entity.CollectionResponse;
import com.galnovex.ebroker.data.entity.CommentBody;
import com.galnovex.ebroker.util.InputChecker;
import com.galnovex.ebroker.util.NavHelper;
import com.galnovex.ebroker.util.Texts;
import com.galnovex.ebroker.util.Toaster;
import com.galnovex.ebroker.util.ViewFinder;
import com.galnovex.ebroker.util.task.ProgressDialogTask;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSGestureInstrument;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
@SuppressWarnings("ConstantConditions")
public class CommentActivity extends BaseActivity implements View.OnClickListener {
  /**
   * Intent extra keys shared by actionView, which writes them, and onCreate, which reads them.
   */
  private static final String EXTRA_ID = "extra_id";
  private static final String EXTRA_NAME = "extra_name";
  private Toolbar appBar;
  private RatingBar devicesRating;
  private RatingBar serviceRating;
  private RatingBar supportRating;
  private EditText contentEdit;
  private Button submitBtn;
  private TextView nameText;
  /**
   * Id sent as budId in the submitted body; it comes from the intent and is not validated here.
   */
  private String budId;

  private String projectName;

  public static Intent actionView(Context context, String budId, String name) {
    return new Intent(context, CommentActivity.class).putExtra(EXTRA_ID, budId)
      .putExtra(EXTRA_NAME, name);
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    NBSAppInstrumentation.activityCreateBeginIns(this);
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_comment);
    // Both extras must be read before initView, which puts projectName into nameText.
    budId = getIntent().getStringExtra(EXTRA_ID);
    projectName = getIntent().getStringExtra(EXTRA_NAME);
    // initView must run before renderUi, which dereferences the rating bars and the edit text that
    // initView binds.
    initView();
    NavHelper.setupToolbarNav(this, appBar);
    renderUi(savedInstanceState);
    NBSAppInstrumentation.activityCreateEndIns();
  }

  private void initView() {
    appBar = ViewFinder.findView(this, R.id.app_toolbar);
    nameText = ViewFinder.findView(this, R.id.name_text);
    devicesRating = findViewById(R.id.rating_devices);
    serviceRating = findViewById(R.id.rating_proxy_service);
    supportRating = findViewById(R.id.rating_system_support);
    contentEdit = findViewById(R.id.comment_content);
    submitBtn = findViewById(R.id.btn_submit);
    nameText.setText(projectName);
    submitBtn.setOnClickListener(this);
  }

  @Override
  public void onClick(View v) {
    NBSActionInstrumentation.onClickEventEnter(v);
    if (v.getId() == R.id.btn_submit) {
      commit();
    }
    NBSActionInstrumentation.onClickEventExit();
  }

  @Override
  protected void onSaveInstanceState(Bundle outState) {
    super.onSaveInstanceState(outState);
    // These keys must match the ones renderUi reads back; a mismatch silently falls back to the
    // default of 5 or an empty comment.
    outState.putFloat("device_rating", devicesRating.getRating());
    outState.putFloat("service_rating", serviceRating.getRating());
    outState.putFloat("support_rating", supportRating.getRating());
    outState.putString("content", contentEdit.getText().toString());
  }

  @Override
  protected void onRestoreInstanceState(Bundle savedInstanceState) {
    super.onRestoreInstanceState(savedInstanceState);
    // renderUi also runs from onCreate with the same bundle, so restored values are applied a
    // second time here.
    renderUi(savedInstanceState);
  }

  private void renderUi(Bundle savedInstanceState) {
    // On a fresh launch all three ratings start at 5 and the comment keeps the layout's initial
    // text; only a recreated screen restores the text.
    if (savedInstanceState == null) {
      devicesRating.setRating(5);
      serviceRating.setRating(5);
      supportRating.setRating(5);
    } else {
      // A missing key yields the default, so a bundle without "device_rating" still shows 5 stars.
      devicesRating.setRating(savedInstanceState.getFloat("device_rating", 5));
      serviceRating.setRating(savedInstanceState.getFloat("service_rating", 5));
      supportRating.setRating(savedInstanceState.getFloat("support_rating", 5));
      contentEdit.setText(savedInstanceState.getString("content", ""));
    }
  }

  private void commit() {
    // Validation failure returns before any task is created, so no request is sent.
    if (!checkInput()) {
      return;
    }

    new ProgressDialogTask<Void, Void, CollectionResponse>(this) {
      @Override
      protected void onStart() {
        super.onStart();
        showIndeterminate(CommentActivity.this.getString(R.string.Is_submitted));
      }

      @Override
      protected CollectionResponse doTask(Void... params) throws Exception {
        CommentBody commentBody = new CommentBody();
        // The service rating goes to agentStart, the devices rating to deviceStart and the support
        // rating to systemStart; swapping these would send scores under the wrong fields.
        commentBody.agentStart = serviceRating.getRating();
        commentBody.deviceStart = devicesRating.getRating();
        commentBody.systemStart = supportRating.getRating();
        commentBody.budId = budId;
        commentBody.evaluation = contentEdit.getText().toString();
        return DataModule.instance().comment(commentBody);
      }

      @Override
      protected void onSuccess(CollectionResponse collectionResponse) {
        super.onSuccess(collectionResponse);
        // Success only shows a toast; the screen stays open, so pressing submit again sends
        // another comment.
        Toaster.show(CommentActivity.this, "提交成功");
      }

      @Override
      protected void onException(Exception e) {
        super.onException(e);
        Toaster.show(CommentActivity.this, e, "提交失败");
      }
    }.executeOnDefaultThreadPool();
  }

  private boolean checkInput() {
    // Checks run in a fixed order and stop at the first failure: with devices at 3 and service at
    // 0, only the service message is shown and false is returned.
    if (devicesRating.getRating() == 0) {
      Toaster.show(this, "请为写字楼设备打分");
      return false;
    }
    if (serviceRating.getRating() == 0) {
      Toaster.show(this, "请为代理人服务打分");
      return false;
    }
    if (supportRating.getRating() == 0) {
      Toaster.show(this, "请为系统支持打分");
      return false;
    }
    // The comment is required, so text made only of whitespace also fails.
    if (Texts.isTrimmedEmpty(InputChecker.getTrimText(contentEdit))) {
      Toaster.show(this, "内容必填");
      return false;
    }
    return true;
  }

  @Override
  public boolean dispatchTouchEvent(MotionEvent event) {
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
    // The hook is called before super.onStop, with no separate end call, unlike the begin/end
    // pairs in the other lifecycle overrides.
    NBSAppInstrumentation.activityStop(this);
    super.onStop();
  }

}
