package com.ab.http;

/**
 * Stands in for the AndBase library (com.ab), which no registry serves: the callbacks of a request
 * whose answer is read as a string.
 */
public abstract class AbStringHttpResponseListener {

	public abstract void onStart();

	public abstract void onSuccess(int statusCode, String content);

	public abstract void onFailure(int statusCode, String content, Throwable error);

	public abstract void onFinish();

}
