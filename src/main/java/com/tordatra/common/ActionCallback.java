package com.tordatra.common;

/**
 * Interface to describe a callback function. 
 */
public interface ActionCallback {
	/**
	 * The code to be executed in the callback.
	 */
	public void execute();
}
