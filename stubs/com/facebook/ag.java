/*
 * Stand-in for the Facebook SDK's profile callback (a sign-in service, not rebuilt here):
 * a(object) receives the fields of the signed-in account that a GraphRequest asked for.
 */
package com.facebook;

import org.json.JSONObject;

public interface ag {

	void a(JSONObject object);
}
