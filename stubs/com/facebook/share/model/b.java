/*
 * Stand-in for the Facebook SDK's app invite builder (a sign-in service, not rebuilt here): a is
 * the app link.
 */
package com.facebook.share.model;

public final class b {

	public String a;
}
