package com.syletia.apollo.domain;

/**
 * Receives an error message, a title and a resource URL, all as plain strings.
 */
public interface ErrorListener {

	public void onError(String errorMessage,String errorTitle,String errorResurceUrl);

}
