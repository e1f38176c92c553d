/*
 * Shows one news item passed in through its intent: an optional top image, the title, a formatted
 * date, the body text, and a fixed disclaimer. onCreate reads the item, binds the views in
 * initView, sets up toolbar navigation, and only then renders. renderUi leaves the views empty
 * when the extra is missing. The toolbar's share menu opens a share dialog, and the dialog's
 * choice comes back through share(int), which sends the item's title, content, image and link to
 * the chosen platform. A separate link view opens the item's URL in another app.
 */
package com.galnovex.ebroker.ui.activity.home;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.galnovex.ebroker.R;
import com.galnovex.ebroker.app.BaseActivity;
import com.galnovex.ebroker.data.info.NewsInfo;
import com.galnovex.ebroker.ui.dialog.ShareDialog;
import com.galnovex.ebroker.util.DateTimeUtils;
import com.galnovex.ebroker.util.NavHelper;
import com.galnovex.ebroker.util.ShareUtils;
import com.galnovex.ebroker.util.Texts;
import com.galnovex.ebroker.util.ViewFinder;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSGestureInstrument;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.squareup.picasso.Picasso;
import com.umeng.socialize.bean.SHARE_MEDIA;

/**
 * 新闻详情
 */
@NBSInstrumented
public class NewsDetailActivity extends BaseActivity implements Toolbar.OnMenuItemClickListener,
    View.OnClickListener, ShareDialog.Share {

  /**
   * Intent extra key under which actionView stores the serialized NewsInfo and onCreate reads it
   * back.
   */
  private static final String EXTRA_DATA = "extra_data";

  /**
   * Item being shown. It is null if the activity was started without the extra. renderUi and
   * onClick check for this.
   */
  private NewsInfo data;

  private Toolbar appBar;
  private TextView statementText;
  private TextView titleText;
  private TextView dateText;
  private TextView contentText;
  public ImageView topImageView;

  /**
   * Builds the launch intent for this screen. The NewsInfo goes in as an extra, so it must be
   * Serializable, which matches the getSerializableExtra read in onCreate.
   */
  public static Intent actionView(Context context, NewsInfo newsInfo) {
    return new Intent(context, NewsDetailActivity.class).putExtra(EXTRA_DATA, newsInfo);
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    NBSAppInstrumentation.activityCreateBeginIns(this);
    super.onCreate(savedInstanceState);

    setContentView(R.layout.activity_news_detail);

    data = (NewsInfo) getIntent().getSerializableExtra(EXTRA_DATA);

    // Order matters here. initView assigns appBar and the text views, and both the toolbar setup
    // and renderUi use them.
    initView();
    NavHelper.setupToolbarNav(this, appBar);
    renderUi();
    NBSAppInstrumentation.activityCreateEndIns();
  }

  private void initView() {
    appBar = ViewFinder.findView(this, R.id.app_toolbar);
    appBar.setOnMenuItemClickListener(this);
    appBar.inflateMenu(R.menu.menu_share);
    // Set after the menu is inflated. A Toolbar keeps only one menu-item listener, so this one
    // replaces the activity set two lines above, and every menu item opens the share dialog.
    appBar.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
      @Override
      public boolean onMenuItemClick(MenuItem item) {
        NBSActionInstrumentation.onMenuItemClickEnter(item);
        share();
        NBSActionInstrumentation.onMenuItemClickExit();
        return true;
      }
    });

    statementText = (TextView) findViewById(R.id.tv_statement);
    titleText = (TextView) findViewById(R.id.tv_news_detail_title);
    dateText = (TextView) findViewById(R.id.tv_news_detail_date);
    contentText = (TextView) findViewById(R.id.tv_new_detail_content);
    topImageView = (ImageView) findViewById(R.id.new_top_image);

    // The link view is handled by the activity's onClick, which filters on this view's id.
    findViewById(R.id.tv_web_url).setOnClickListener(this);
  }

  private void renderUi() {
    if (data == null) {
      return;
    }
    // If there is no top image, the view is hidden so it takes no space. Otherwise Picasso loads
    // the URL and shows the same loading drawable while fetching and on error.
    if (TextUtils.isEmpty(data.topImage)) {
      topImageView.setVisibility(View.GONE);
    } else {
      Picasso.with(this)
          .load(data.topImage)
          .error(R.drawable.loading_small)
          .placeholder(R.drawable.loading_small).into(topImageView);
    }

    titleText.setText(data.title);
    dateText.setText(DateTimeUtils.formatDate(data.time));
    contentText.setText(data.content);
    // The disclaimer is written as HTML so that Html.fromHtml can render its label bold and dark,
    // with the body in a lighter color.
    String statement = "<p><span><strong><font color=#000000 size=14>免责声明："
        + "</font><font color=#cccccc size=14>"
        + "内容来源于媒体，我们善意地相信这些信息的真实性和准确性，但我们未对此进行核实。"
        + "无论是明确的还是隐含的信息，示例公司均不承担担保或者代表责任。"
        + "在任何情况下，无论示例公司或其母公司、子公司、附属公司，"
        + "或者与其相关的合作伙伴、人员、董事、雇员、代理或代表，"
        + "均不承担任何由于信任或使用该信息造成的损害或损失。"
        + "示例公司保留版权，未经许可，不得转载。"
        + "</font></strong></span></p>";
    statementText.setText(Html.fromHtml(statement));
  }

  @Override
  public boolean onMenuItemClick(MenuItem item) {
    NBSActionInstrumentation.onMenuItemClickEnter(item);
    NBSActionInstrumentation.onMenuItemClickExit();
    return false;
  }

  @Override
  public void onClick(View v) {
    NBSActionInstrumentation.onClickEventEnter(v);
    if (v.getId() == R.id.tv_web_url) {
      // Does nothing when there is no item or the URL is blank after trimming. Otherwise
      // ACTION_VIEW passes the parsed URI to whichever installed app handles it.
      if (data != null && !Texts.isTrimmedEmpty(data.url)) {
        Uri uri = Uri.parse(data.url);
        startActivity(new Intent(Intent.ACTION_VIEW, uri));
      }
    }
    NBSActionInstrumentation.onClickEventExit();
  }

  private void share() {
    // Registers this activity as the receiver of the dialog's choice before showing it, so the
    // selection arrives in share(int).
    shareDialog.setShare(this);
    shareDialog.show(this);
  }

  @Override
  public void share(int position) {
    String title = data.title;
    String content = data.content;
    String image = data.imageUrl;
    String url = data.url;
    // Positions 1 to 4 map to WeChat, WeChat Moments, email and WhatsApp. Any other position sends
    // nothing. All four share the same title, content, image URL and link taken from the item.
    switch (position) {
      case 1:
        ShareUtils.shareShare(SHARE_MEDIA.WEIXIN, this, title, content, image, url);
        break;
      case 2:
        ShareUtils.shareShare(SHARE_MEDIA.WEIXIN_CIRCLE, this, title, content, image, url);
        break;
      case 3:
        ShareUtils.shareShare(SHARE_MEDIA.EMAIL, this, title, content, image, url);
        break;
      case 4:
        ShareUtils.shareShare(SHARE_MEDIA.WHATSAPP, this, title, content, image, url);
        break;
    }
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
    NBSAppInstrumentation.activityStop(this);
    super.onStop();
  }
}
