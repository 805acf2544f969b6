/*
 * Stand-in for the Facebook SDK's sign-in callback (a sign-in service, not rebuilt here):
 * a(result) receives the com.facebook.login.x of a finished sign-in.
 */
package com.facebook;

public interface n {

	void a(Object result);
}
