/*
 * Builds a single-message prompt dialog on top of BaseDialog and offers preset setups for it. The
 * constructor inflates the message view so that every setter below has a TextView to work on. The
 * static factory fills in a title and message. ContactUs and LoginFunction each set the message,
 * the button labels and the click handlers; only LoginFunction then shows the dialog.
 */
package com.galnovex.ebroker.ui;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.galnovex.ebroker.R;
import com.galnovex.ebroker.data.DataModule;
import com.galnovex.ebroker.ui.activity.user.LoginActivity;
import com.galnovex.ebroker.ui.dialog.BaseDialog;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;

public class TipDialog extends BaseDialog {
	private TextView mMessageTxt;
	
	private String TAG = "TipDialog";
	
	/**
	 * Kept so the button handlers can look up strings and start activities after construction.
	 */
	Context context;

	public TipDialog(Context context) {
		super(context);
		this.context = context;
		initDialog();
	}

	/**
	 * Runs from the constructor, so mMessageTxt is set before any setter can touch it.
	 */
	private void initDialog() {
		View view = View.inflate(getContext(), R.layout.dialog_single_message, null);
		mMessageTxt = (TextView) view.findViewById(R.id.txt_dialog_content);
		setTitleText("提示");
		setContent(view);
	}
	public void setTextGravity(int gravity){
		mMessageTxt.setGravity(gravity);
	}

	public TipDialog setMessageSize(int size){
		mMessageTxt.setTextSize(size);
		return this;
	}
	/**
	 * A null or empty message hides the text view instead of showing a blank line. Returns this so
	 * calls can be chained.
	 */
	public TipDialog setMessage(String message) {
		if (!TextUtils.isEmpty(message)) {
			mMessageTxt.setText(message);
		} else {
			mMessageTxt.setVisibility(View.GONE);
		}
		return this;
	}

	/**
	 * The cancel button only dismisses the dialog; the caller still has to call show().
	 */
	public static TipDialog createTipDialog(Context context, String title, String message) {

		TipDialog dialog	= new TipDialog(context);
		dialog.setMessage(message).setTitleText(title);
		dialog.setOnCancelListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				NBSActionInstrumentation.onClickEventEnter(v);
				dialog.dismiss();
				NBSActionInstrumentation.onClickEventExit();
			}
		});
		return dialog;
	}
	
	public void setTextSize(int size) {
		mMessageTxt.setTextSize(size);
	}

	public void setTextColor(int color){
		mMessageTxt.setTextColor(color);
	}
	
	public void setTextBackground(int color) {
		mMessageTxt.setBackgroundColor(color);
	}
	
	public void setTextBold() {
		mMessageTxt.getPaint().setFakeBoldText(true); // 加粗
	}
	
	/**
	 * Whenever the title is hidden, the message is also set to size 16 before the base class hides
	 * the title.
	 */
	@Override
	public BaseDialog hideTitleText() {
		setTextSize(16);
		return super.hideTitleText();
	}
	
	/**
	 * The region flag picks which number to show. This method does not call show(), so the caller
	 * must.
	 */
	public void ContactUs() {
		if (DataModule.instance().isHK()) {
			setMessage("+852-20000000");
		} else {
			setMessage("021-10000000");
		}
		setLeftBtnText(context.getString(R.string.sub_no));
		setRightBtnText(context.getString(R.string.call_now));
		setTextGravity(Gravity.CENTER);
		hideTitleText();
		
		setOnCancelListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				NBSActionInstrumentation.onClickEventEnter(v);
				dismiss();
				NBSActionInstrumentation.onClickEventExit();
			}
		});
		
		setOnSureListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				NBSActionInstrumentation.onClickEventEnter(v);
				// Checks the region flag again, so the dialed number matches the one shown as the
				// message. ACTION_DIAL only fills in the number in the dialer and does not place
				// the call.
				Uri uri = DataModule.instance().isHK() ? Uri.parse("tel:+852-20000000") : Uri.parse("tel:021-10000000");
				Intent intent = new Intent(Intent.ACTION_DIAL, uri);
				context.startActivity(intent);
				NBSActionInstrumentation.onClickEventExit();
			}
		});
	}
	
	/**
	 * Sets up the same layout as ContactUs, but confirming opens the login screen, and the dialog
	 * shows itself at the end.
	 */
	public void LoginFunction() {
		setMessage(context.getString(R.string.login_function));
		setLeftBtnText(context.getString(R.string.sub_no));
		setRightBtnText(context.getString(R.string.login));
		setTextGravity(Gravity.CENTER);
		hideTitleText();
		
		setOnCancelListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				NBSActionInstrumentation.onClickEventEnter(v);
				dismiss();
				NBSActionInstrumentation.onClickEventExit();
			}
		});
		
		setOnSureListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				NBSActionInstrumentation.onClickEventEnter(v);
				context.startActivity(LoginActivity.actionView(context));
				NBSActionInstrumentation.onClickEventExit();
			}
		});
		
		show();
	}
}
