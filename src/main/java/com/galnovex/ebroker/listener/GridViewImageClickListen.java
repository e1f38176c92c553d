/*
 * Callback for a click on a grid image, given its position.
 */
package com.galnovex.ebroker.listener;

public interface GridViewImageClickListen {
	public void click(int position);
}
