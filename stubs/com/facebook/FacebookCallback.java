/*
 * Stand-in for the Facebook SDK's sign-in callback (a sign-in service, not rebuilt here):
 * onSuccess(result) receives the result of a finished sign-in.
 */
package com.facebook;

public interface FacebookCallback<RESULT> {

	void onSuccess(RESULT result);
}
