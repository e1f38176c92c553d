/*
 * Callback for a click on a project report file, receiving its path as a caller-chosen type.
 */
package com.galnovex.ebroker.listener;

public interface ProjectRFileClickListener<T> {
	public void projectRFileClick(T filePath);
}
