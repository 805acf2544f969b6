/*
 * Stand-in for the Facebook SDK's app invite content (a sign-in service, not rebuilt here): the
 * builder that holds its app link.
 */
package com.facebook.share.model;

public final class AppInviteContent {

	public final b a;

	public AppInviteContent(b builder, byte unused) {
		a = builder;
	}
}
