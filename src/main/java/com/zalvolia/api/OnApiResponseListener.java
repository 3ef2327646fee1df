/*
 * Callback pair used by HttpRequester: onSuccess receives the full reply JSON, and onFail receives
 * a message.
 */
package com.zalvolia.api;

public interface OnApiResponseListener {
    public void onSuccess(String data);

    public void onFail(String msg);
}
