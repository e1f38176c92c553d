/*
 * A pair of callbacks for showing and hiding a loading indicator.
 */
package com.galnovex.ebroker.listener;

public interface ShowLoadingListener {
	public void showLoading();

	public void hideLoading();
}
