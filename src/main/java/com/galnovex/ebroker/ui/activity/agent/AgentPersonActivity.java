/*
 * Shows one agent's detail page from the agent id passed in the starting intent. onCreate binds
 * the views, then queryData loads an AgentPersonItem off the main thread and hands it to renderUi.
 * renderUi fills the contact fields and photo, then builds one clickable row for each of the
 * agent's projects and each recommendable project. The item field holds the loaded agent and is
 * shared by every click handler; it stays null until loading succeeds, so those handlers check it
 * first. Calling goes through call(), which may ask for the phone permission with request code 400
 * before showing the confirm dialog.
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
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;

import com.galnovex.ebroker.R;
import com.galnovex.ebroker.app.BaseActivity;
import com.galnovex.ebroker.config.ConstantConfig;
import com.galnovex.ebroker.data.DataModule;
import com.galnovex.ebroker.data.entity.AgentPersonItem;
import com.galnovex.ebroker.data.entity.ProjectItem;
import com.galnovex.ebroker.ui.TipDialog;
import com.galnovex.ebroker.ui.activity.building.HKBuildingDetail2Activity;
import com.galnovex.ebroker.ui.activity.building.ProjectDetailActivity;
import com.galnovex.ebroker.util.ContactUtil;
import com.galnovex.ebroker.util.NavHelper;
import com.galnovex.ebroker.util.NoticeInfoUtil;
import com.galnovex.ebroker.util.PermissionManager;
import com.galnovex.ebroker.util.RoundImageTransform;
import com.galnovex.ebroker.util.Texts;
import com.galnovex.ebroker.util.Toaster;
import com.galnovex.ebroker.util.ViewFinder;
import com.galnovex.ebroker.util.task.ProgressDialogTask;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSGestureInstrument;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInstrumentation;
import com.squareup.picasso.Picasso;

import java.util.List;

@NBSInstrumented
public class AgentPersonActivity extends BaseActivity implements
		View.OnClickListener {

	/**
	 * Intent extra key under which actionView stores the agent id and onCreate reads it back.
	 */
	private static final String EXTRA_AGENT_ID = "extra_person_id";
	/**
	 * Agent id from the starting intent. It may be null if the activity was started without
	 * actionView; it is passed unchanged to the detail query.
	 */
	private String id;
	/**
	 * Loaded agent, set only by the query's success callback. Until then it is null, and the call,
	 * email and permission paths do nothing.
	 */
	private AgentPersonItem item;
	/**
	 * Call confirmation dialog. It is created on first use and then reused, so its message is the
	 * number the agent had when it was first shown.
	 */
	private TipDialog dialog;
	private Toolbar appBar;
	private TextView nameText, tvMobile, tvEmail, countText, ytText,
			tvRecommendableProjectCount, tvWechat;
	private ImageView photoImage, mobileText, mailText;
	private LinearLayout projectsLayout, llRecommendableProject,
			llWechat, llRecommendableProjectText, agentProDis,
			agentServiceProDis;

	private TextView infoTitle;
	private TextView nameInfo;
	/**
	 * Permission array used both to check and to request the phone permission in call().
	 */
	private final String[] PHONE_PERMISSION = { Manifest.permission.CALL_PHONE };

	/**
	 * Builds the intent that opens this screen for the given agent id. Callers should use this so
	 * the id sits under EXTRA_AGENT_ID.
	 */
	public static Intent actionView(Context context, String id) {
		Intent intent = new Intent(context, AgentPersonActivity.class);
		intent.putExtra(EXTRA_AGENT_ID, id);
		return intent;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		NBSAppInstrumentation.activityCreateBeginIns(this);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_agent_person_detail);
		// Read before initView and queryData, because the background query uses this field.
		id = getIntent().getStringExtra(EXTRA_AGENT_ID);

		initView();
		// Needs appBar, which initView has just looked up.
		NavHelper.setupToolbarNav(this, appBar);

		// Loading starts only after every view field is bound, because the success callback writes
		// straight into those views.
		queryData();
		NBSAppInstrumentation.activityCreateEndIns();
	}

	/**
	 * 复制微信号
	 */
	private void onClickCopy() {
		// Puts the shown WeChat text on the system clipboard, then confirms with a long toast.
		ClipboardManager cmb = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
		cmb.setText(tvWechat.getText());
		Toast.makeText(this, getString(R.string.copy_wechat_successfully),
				Toast.LENGTH_LONG).show();
	}

	/**
	 * Looks up every view this screen writes to and wires the contact click listeners. It must run
	 * before renderUi, which assumes all these fields are non-null.
	 */
	private void initView() {
		appBar = ViewFinder.findView(this, R.id.app_toolbar);

		nameText = ViewFinder.findView(this, R.id.name_text);
		photoImage = ViewFinder.findView(this, R.id.photo_image);
		mobileText = ViewFinder.findView(this, R.id.mobile_text);
		mobileText.setOnClickListener(this);
		mailText = ViewFinder.findView(this, R.id.email_text);
		mailText.setOnClickListener(this);
		countText = ViewFinder.findView(this, R.id.count_text);
		tvRecommendableProjectCount = ViewFinder.findView(this,
				R.id.tv_recommendable_project_count);
		projectsLayout = ViewFinder.findView(this, R.id.layout_projects);
		llRecommendableProject = ViewFinder.findView(this,
				R.id.ll_recommendable_project);

		llRecommendableProjectText = ViewFinder.findView(this,
				R.id.ll_recommendable_project_text);
		agentProDis = ViewFinder.findView(this, R.id.agentProDis);

		ytText = ViewFinder.findView(this, R.id.yt_content);
		agentServiceProDis = ViewFinder.findView(this, R.id.agentSerciceDis);
		tvMobile = ViewFinder.findView(this, R.id.tv_mobile);
		tvEmail = ViewFinder.findView(this, R.id.tv_email);
		infoTitle = ViewFinder.findView(this, R.id.info_title);
		// The section title depends on the HK mode flag: HK mode uses a string resource, and
		// otherwise a fixed literal is used.
		if (DataModule.instance().isHK()) {
			infoTitle.setText(getString(R.string.agent_for_project));
		} else {
			infoTitle.setText("代理项目");
		}

		nameInfo = ViewFinder.findView(this, R.id.name_info);
		tvWechat = ViewFinder.findView(this, R.id.tv_wechat);
		llWechat = ViewFinder.findView(this, R.id.ll_wechat);

		// The chat button passes the current item as it is, so opening it before loading finishes
		// hands a null item to CallPersonActivity.
		findViewById(R.id.chat_text).setOnClickListener(
				new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						NBSActionInstrumentation.onClickEventEnter(v);
						startActivity(CallPersonActivity.actionView(
								AgentPersonActivity.this, item));
						NBSActionInstrumentation.onClickEventExit();
					}
				});
	}

	/**
	 * 显示拨打电话弹窗
	 */
	private void showDialog() {
		// Builds the dialog only once; later calls just show it again.
		if (dialog == null) {
			dialog = new TipDialog(this);
			// Shows the agent's number as the dialog message. The left button closes the dialog,
			// and the right button places the call.
			dialog.setMessage(item.mobile);
			dialog.setLeftBtnText(getString(R.string.sub_no));
			dialog.setRightBtnText(getString(R.string.call_now));
			dialog.setTextGravity(Gravity.CENTER);
			dialog.hideTitleText();
			dialog.setOnCancelListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					NBSActionInstrumentation.onClickEventEnter(v);
					dialog.dismiss();
					NBSActionInstrumentation.onClickEventExit();
				}
			});
			dialog.setOnSureListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					NBSActionInstrumentation.onClickEventEnter(v);
					// Calls the same number shown in the dialog, read from item when the button is
					// pressed.
					ContactUtil.call(AgentPersonActivity.this, item.mobile);
					NBSActionInstrumentation.onClickEventExit();
				}
			});
		}
		dialog.show();
	}

	@Override
	public void onClick(View v) {
		NBSActionInstrumentation.onClickEventEnter(v);
		// Dispatches by view id for the two contact icons registered in initView: the phone icon
		// goes to call(), and the mail icon opens an email to the agent if the item has loaded.
		switch (v.getId()) {
		case R.id.mobile_text:
			call();
			break;

		case R.id.email_text:
			if (item != null) {
				ContactUtil.sendEmail(AgentPersonActivity.this, item.email);
			}
			break;
		}
		NBSActionInstrumentation.onClickEventExit();
	}

	/**
	 * Starts calling the agent. Nothing happens if the data has not loaded or the number is blank.
	 * On API 23 and up the runtime phone permission is checked first.
	 */
	private void call() {
		NBSRunnableInstrumentation.preRunMethod(this);
		// The early return still runs the closing NBS hook, so the pre and post calls stay paired
		// on every path.
		if (item == null || Texts.isTrimmedEmpty(item.mobile)) {
			NBSRunnableInstrumentation.sufRunMethod(this);
			return;
		}
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
			// Without the permission, a notice is shown and the system prompt is raised with
			// request code 400. The dialog then opens from onRequestPermissionsResult, not from
			// here.
			if (PermissionManager.getInstance().lacksPermissions(this,
					PHONE_PERMISSION)) {
				NoticeInfoUtil.noticeInfoSeccess(this,
						"联系代理人，请允许应用\"拨打电话\"权限");
				// 申请权限
				requestPermissions(PHONE_PERMISSION, 400);
			} else {
				showDialog();
			}
		} else {
			showDialog();
		}
		NBSRunnableInstrumentation.sufRunMethod(this);
	}

	private void sendEmail() {
		if (item == null || Texts.isTrimmedEmpty(item.email)) {
			return;
		}

		Intent mEmailIntent = new Intent(Intent.ACTION_SENDTO);
		mEmailIntent.setData(Uri.parse("mailto:"
				+ Uri.encode(item.email)));

		startActivity(Intent.createChooser(mEmailIntent, "选择邮件客户端"));
	}

	/**
	 * 6.0动态权限申请回调
	 */
	@Override
	public void onRequestPermissionsResult(int requestCode,
			String[] permissions, int[] grantResults) {
		// Handles only code 400, the request made in call().
		if (requestCode == 400) {
			// 请求被中断时结果为空
			if (permissions.length == 0 || grantResults.length == 0) {
				return;
			}
			// Only the first entry is checked, since call() requests a single permission.
			String permisson = permissions[0];
			if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
				// On grant, the dialog is shown only if the agent is still loaded. On denial,
				// PermissionManager shows its tip for that permission.
				if (item != null) {
					showDialog();
				}
			} else {
				// 不允许赋予权限的toast
				PermissionManager.getInstance().toastTip(this, permisson);
			}
		}
	}

	private void queryData() {
		// Runs the detail query in the background with an indeterminate progress message.
		// onSuccess and onException report the outcome back on this activity.
		new ProgressDialogTask<Void, Void, AgentPersonItem>(this) {
			@Override
			protected void onStart() {
				super.onStart();
				showIndeterminate(AgentPersonActivity.this.getString(R.string.loaded_contact_details));
			}

			@Override
			protected AgentPersonItem doTask(Void... params) throws Exception {
				// Blocking fetch of the agent detail by id. Any exception it throws goes to
				// onException instead of onSuccess.
				return DataModule.instance().queryPersonDetail(AgentPersonActivity.this.id);
			}

			@Override
			protected void onSuccess(AgentPersonItem result) {
				super.onSuccess(result);
				// The item must be stored before renderUi, because renderUi and every click
				// handler read it from this field.
				item = result;
				renderUi();
			}

			@Override
			protected void onException(Exception e) {
				super.onException(e);
				// On failure the item stays null, so the page keeps its empty layout and the
				// contact actions do nothing.
				Toaster.show(AgentPersonActivity.this, e, "加载失败");
			}
		}.executeOnDefaultThreadPool();
	}

	private void renderUi() {
		// Guards against a successful query that returned no agent.
		if (item == null)
			return;

		nameText.setText(item.name);
		tvMobile.setText(item.mobile);
		// The WeChat row and its copy-on-tap listener are set up only when a non-blank id exists.
		// Otherwise the row keeps its layout visibility.
		if(!Texts.isTrimmedEmpty(item.weixin)){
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
		// Loads the photo rounded, using the default header image both while loading and on error.
		Picasso.with(this).load(item.image)
				.transform(new RoundImageTransform())// 处理圆角图片
				.error(R.drawable.user_header)
				.placeholder(R.drawable.user_header).into(photoImage);

		nameText.setCompoundDrawablesWithIntrinsicBounds(
				R.drawable.icon_red_block, 0, 0, 0);

		tvEmail.setText(item.email);

		if (!Texts.isTrimmedEmpty(item.personalProfile)) {
			nameInfo.setText(item.personalProfile);

		} else {
			nameInfo.setText("暂无简介");
		}

		// A null or empty project list hides the whole project section. Otherwise the count shows
		// the list size, for example 3 projects give "3".
		if (item.projects == null || item.projects.isEmpty()) {
			agentProDis.setVisibility(View.GONE);
		} else {
			countText.setText(String.valueOf(item.projects.size()));
			LayoutInflater inflater = LayoutInflater.from(this);
			// Inflates one item_project row for each project and appends it to projectsLayout.
			// Rows are added, not replaced, so each renderUi call adds another set; queryData runs
			// it once.
			for (final ProjectItem projectItem : item.projects) {
				View view = inflater.inflate(R.layout.item_project,
						projectsLayout, false);
				TextView titleText = ViewFinder.findView(view, R.id.title_text);
				TextView addressText = ViewFinder.findView(view,
						R.id.address_text);
				TextView priceText = ViewFinder.findView(view, R.id.price_text);
				TextView contentText = ViewFinder.findView(view,
						R.id.content_text);
				ImageView image = ViewFinder.findView(view, R.id.image);
				TextView price_unit = ViewFinder.findView(view,
						R.id.price_unit);

				titleText.setText(projectItem.nameCn);
				addressText.setText(projectItem.address3Cn);

				// The price shows as a range unless both ends format the same. For example, min
				// and max formatting to "500" and "800" give "HK$ 500-800" in HK mode and
				// "500-800" otherwise, while "500" and "500" give a single value.
				String priMin = Texts.digitalProcessing2(projectItem.priceMin);
				String priMax = Texts.digitalProcessing2(projectItem.priceMax);
				if (priMin.equals(priMax)) {
					if (DataModule.instance().isHK()) {
						priceText.setText("HK$ " + priMin);
					} else {
						priceText.setText(priMin);

					}
				} else {

					if (DataModule.instance().isHK()) {
						priceText.setText("HK$ " + priMin + "-" + priMax);
					} else {
						priceText.setText(priMin + "-" + priMax);
					}

				}
				contentText.setText(projectItem.projectLight);

				Picasso.with(this).load(projectItem.imageUrl)
						.placeholder(R.drawable.loading_small)
						.error(R.drawable.loading_small).into(image);

				// HK mode puts the area type into a fixed pattern, so an area type "X" gives
				// "/sf.(X)/Mth". Otherwise ConstantConfig builds the unit from the sale type and
				// the city price unit.
				if (DataModule.instance().isHK()) {
					price_unit.setText(String.format("/sf.(%s)/Mth",
							projectItem.areaType));
				} else {
					price_unit.setText(ConstantConfig.excuteSaleTypeCn(
							projectItem.saleType, projectItem.cityPriceUnit));
				}

				// A tap opens the HK building page with the building id and the agent id in HK
				// mode, or the project detail page with only the building id otherwise.
				view.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						NBSActionInstrumentation.onClickEventEnter(v);
						if (DataModule.instance().isHK()) {
							startActivity(HKBuildingDetail2Activity.actionView1(
									AgentPersonActivity.this, projectItem.budId,item.id));
						} else {

							startActivity(ProjectDetailActivity.actionView(
									AgentPersonActivity.this, projectItem.budId));

						}
						NBSActionInstrumentation.onClickEventExit();
					}
				});
				projectsLayout.addView(view);
			}
		}

		// The recommendable section follows the same steps as the agent's projects, but with
		// RecommendProject fields: buildingName, address3 and images.
		if (item.recommendProjects == null || item.recommendProjects.isEmpty()) {
			llRecommendableProjectText.setVisibility(View.GONE);
		} else {
			tvRecommendableProjectCount.setText(String
					.valueOf(item.recommendProjects.size()));
			LayoutInflater inflater = LayoutInflater.from(this);
			// Each row is appended to llRecommendableProject, and the count text shows how many
			// rows there are.
			for (final AgentPersonItem.RecommendProject projectItem : item.recommendProjects) {
				View view = inflater.inflate(R.layout.item_project,
						projectsLayout, false);
				TextView titleText = ViewFinder.findView(view, R.id.title_text);
				TextView addressText = ViewFinder.findView(view,
						R.id.address_text);
				TextView priceText = ViewFinder.findView(view, R.id.price_text);
				TextView contentText = ViewFinder.findView(view,
						R.id.content_text);
				ImageView image = ViewFinder.findView(view, R.id.image);
				TextView price_unit = ViewFinder.findView(view,
						R.id.price_unit);

				titleText.setText(projectItem.buildingName);
				addressText.setText(projectItem.address3);

				String priMin = Texts.digitalProcessing2(projectItem.priceMin);
				String priMax = Texts.digitalProcessing2(projectItem.priceMax);
				if (priMin.equals(priMax)) {
					if (com.galnovex.ebroker.data.DataModule.instance().isHK()) {
						// Recommended rows use the prefix "HK$ ", the same as the agent's own
						// projects.
						priceText.setText("HK$ " + priMin);
					} else {
						priceText.setText(priMin);

					}
				} else {

					if (com.galnovex.ebroker.data.DataModule.instance().isHK()) {
						priceText.setText("HK$ " + priMin + "-" + priMax);
					} else {
						priceText.setText(priMin + "-" + priMax);
					}

				}
				contentText.setText(projectItem.projectLight);

				Picasso.with(this).load(projectItem.images)
						.placeholder(R.drawable.loading_small)
						.error(R.drawable.loading_small).into(image);

				if (com.galnovex.ebroker.data.DataModule.instance().isHK()) {
					price_unit.setText(String.format("/sf.(%s)/Mth",
							projectItem.areaType));
				} else {
					price_unit.setText(ConstantConfig.excuteSaleTypeCn(
							projectItem.saleType, projectItem.cityPriceUnit));
				}

				view.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						NBSActionInstrumentation.onClickEventEnter(v);
						if (com.galnovex.ebroker.data.DataModule.instance().isHK()) {
							// Recommended rows open the HK page through actionView with the fixed
							// region "HK" rather than the agent id, unlike the agent's own project
							// rows.
							startActivity(HKBuildingDetail2Activity.actionView(
									AgentPersonActivity.this,
									projectItem.budId, "HK"));
						} else {
							startActivity(ProjectDetailActivity.actionView(
									AgentPersonActivity.this,
									projectItem.budId));
						}
						NBSActionInstrumentation.onClickEventExit();
					}
				});
				llRecommendableProject.addView(view);
			}
		}

		// A blank service format hides its section. Otherwise the text is shown as it came.
		if (Texts.isTrimmedEmpty(item.serviceFormat)) {
			agentServiceProDis.setVisibility(View.GONE);
		} else {
			ytText.setText(item.serviceFormat);
		}
	}

	/**
	 * Passes each touch event to the NBS gesture hook before normal dispatch; the return value is
	 * left unchanged.
	 */
	@Override
	public boolean dispatchTouchEvent(MotionEvent event) {
		NBSGestureInstrument.dispatchTouchEvent(event);
		return super.dispatchTouchEvent(event);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Records the key code, then lets the base class handle the key as usual.
		NBSActionInstrumentation.onKeyDownAction(keyCode);
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public void onRestart() {
		// Each lifecycle override brackets the super call between NBS begin and end hooks. onStop
		// has a single hook, called before super.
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
