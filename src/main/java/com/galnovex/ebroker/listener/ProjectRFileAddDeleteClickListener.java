/*
 * Receives the position of the report file entry whose add or delete control was clicked.
 */
package com.galnovex.ebroker.listener;

/**
 * 项目报告文件添加删除点击监听
 *
 */
public interface ProjectRFileAddDeleteClickListener {
	public void projectRFileAddDeleteClick(int position);
}
