/*
 * Callback interface told when a named async job starts, succeeds or fails.
 */
package com.dradato.core.async;

public interface AsyncListener {

	public void started(String name);
	
	public void success(String name, Object result);
	
	public void failed(String name);
}
