/*
 * Receives the index of the grid image whose delete button was pressed.
 */
package com.galnovex.ebroker.listener;

/***
 * gridViewImage删除按钮点击监听
 *
 */
public interface GridViewImageDeleteClickListen {
	public void gridViewImageDelete(int index);
}
