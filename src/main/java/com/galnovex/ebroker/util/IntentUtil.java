/*
 * Starts activities from a calling Activity. Some targets are in-app screens that receive a title,
 * url or user id as extras; others are system handlers for a phone URI and an email send. The two
 * web-view helpers share getIntent, which sets the title extra, and differ only in the pdf flag.
 * The chat helper checks UserConfig first and starts AtyUserLoading instead of the chat screen
 * when isLogin() is false.
 */
package com.galnovex.ebroker.util;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.galnovex.common.config.UserConfig;
import com.galnovex.ebroker.ui.activity.common.AtyWebView;
import com.galnovex.ebroker.ui.activity.message.AtyMessageDetail;
import com.galnovex.ebroker.ui.activity.setting.AtyUserLoading;

public class IntentUtil {
	
	/**
	 * 跳转到webview
	 * @param aty
	 * @param title
	 * @param url
	 */
	public static void goToWebViewActivity(Activity aty,String title,String url){
		
		Intent it=getIntent(aty, AtyWebView.class, title);
		it.putExtra("url", url);
		aty.startActivity(it);
	}
	
	/**
	 * 跳转到pdf
	 * @param aty
	 * @param title
	 * @param url
	 */
	public static void goToWebViewActivityAsPdf(Activity aty,String title, String url){
		
		Intent it=getIntent(aty, AtyWebView.class, title);
		it.putExtra("pdf",true);
		it.putExtra("url", url);
		aty.startActivity(it);
		
	}
	
	/**
	 * 跳到Im聊天界面
	 * @param aty
	 * @param userId
	 */
	public static void goToChatActivity(Activity aty,String userId){
		UserConfig userConfig=UserConfig.getInstance();
		// On the false branch the userId argument is not passed along to AtyUserLoading.
		if(userConfig.isLogin()){
			Intent intent=new Intent(aty,AtyMessageDetail.class);
			intent.putExtra("userId", userId);
			aty.startActivity(intent);
		}else{
			aty.startActivity(new Intent(aty,AtyUserLoading.class));
		}
		return;
	}
	
	/**
	 * 电话
	 * @param aty
	 * @param phone
	 */
	public static void goToPhoneActivity(Activity aty,String phone){
		
		// Adding the prefix when it is missing means "123" and "tel:123" both become the URI
		// tel:123. A null phone throws a NullPointerException here.
		if(!phone.startsWith("tel:")){
			phone="tel:"+phone;
		}
		Intent intent=new Intent(Intent.ACTION_VIEW,Uri.parse(phone));
		aty.startActivity(intent);
		
	}
	
	/**
	 * 邮箱
	 * @param aty
	 * @param Email
	 */
	public static void sendEmail(Activity aty,String Email){

		Intent intent=new Intent(android.content.Intent.ACTION_SEND);
		String[] tos={Email};
		intent.putExtra(Intent.EXTRA_EMAIL, tos);
		intent.putExtra(Intent.EXTRA_TEXT, "");
		intent.putExtra(Intent.EXTRA_SUBJECT,"");
		intent.putExtra(Intent.EXTRA_CC, "");
		// The message/rfc822 type restricts the chooser to apps that handle email messages. The
		// body and subject are sent as empty strings.
		intent.setType("message/rfc822");
		aty.startActivity(intent);
	}
	
	/**
	 * 获得intent对象
	 * @param aty
	 * @param cls
	 * @param title
	 * @return
	 */
	public static Intent getIntent(Activity aty,Class cls,String title){
		// The title goes under the "title" key, which both web-view helpers rely on. Callers then
		// add their own extras to the returned Intent.
		Intent it = new Intent(aty, cls);
		it.putExtra("title", title);
		return it;
	}
}
