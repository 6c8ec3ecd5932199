package com.syletia.apollo.domain;

/**
 * Receives the error type, the name of the failed operation and the message, all as plain strings.
 */
public interface ErrorListener {

	public void onError(String type,String operationName,String message);

}
