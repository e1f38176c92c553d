/*
 * Lazily created singleton that reuses one Toast built on the application context, so each message
 * updates the same Toast object. The static toastShow and cancelToast methods go through
 * getInstance. If mToastView is set, the text goes there instead of to the toast.
 */
package com.galnovex.common.util;

import android.widget.TextView;
import android.widget.Toast;

import com.galnovex.common.app.CommonBaseApplication;

/**
 * 文字提示信息
 */
@SuppressWarnings("deprecation")
public class ToastMng {
	private Toast toast;
	/**
	 * Private and never assigned in this class, so showToast always falls back to toast.setText.
	 */
	private static TextView mToastView;
	private static ToastMng instance;

	public static ToastMng getInstance() {
        if (instance == null) {
            instance = new ToastMng();
        }
        return instance;
    }
	
	private void createToast(){
		if (toast == null) {
			// Created with empty text and LENGTH_SHORT. Every later message keeps this short
			// duration.
			toast = Toast.makeText(CommonBaseApplication.getInstance(), "", Toast.LENGTH_SHORT);
		}
	}
	
	public void showToast(String hint) {
    	createToast();
    	if (mToastView != null) {
            mToastView.setText(hint);
        } else {
            toast.setText(hint);
        }
         
        toast.show();
    }

    public void showToast(int hintId) {
        String hint = CommonBaseApplication.getInstance().getResources().getString(hintId);
        showToast(hint);
    }

    private void cancelToastShow(){
    	if (toast != null) {
			// The field is kept after cancelling, so later calls reuse this same Toast object.
			toast.cancel();
		}
    }
    
    public static void cancelToast(){
    	getInstance().cancelToastShow();
    }

    public static void toastShow(String hint){
    	getInstance().showToast(hint);
    }
    
    public static void toastShow(int hintId){
    	getInstance().showToast(hintId);
    }
}
