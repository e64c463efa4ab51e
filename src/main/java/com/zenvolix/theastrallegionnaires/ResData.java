/*
 * Caches the app_name string resource in a static field; init must run with a Context first, or
 * getAppName returns null.
 */
package com.zenvolix.theastrallegionnaires;

import android.content.Context;

public class ResData {
	private ResData(){}

	public static void init(Context context){
		_app_name = context.getResources().getString(R.string.app_name);
	}

	public static String getAppName(){ return _app_name; }

	private static String _app_name;
}
