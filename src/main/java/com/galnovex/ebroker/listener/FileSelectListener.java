/*
 * Callback that receives the result of a file selection, in whatever type the caller chooses.
 */
package com.galnovex.ebroker.listener;

public interface FileSelectListener<T> {
	public void fileSelectListener(T result);
}
