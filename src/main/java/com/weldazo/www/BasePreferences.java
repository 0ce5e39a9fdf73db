/*
 * Keeps two boolean flags, under the keys "xieyi" and "guide", in the named preferences. Each
 * reads false until it is first saved.
 */
package com.weldazo.www;

import com.zcx.helper.app.AppApplication;
import com.zcx.helper.app.AppPreferences;

public class BasePreferences extends AppPreferences {

	public BasePreferences(AppApplication appApplication, String name) {
		super(name);
	}

	public void saveAgreeXieYi(boolean isAgreeXieYi){
		putBoolean("xieyi", isAgreeXieYi);
	}

	public boolean readAgreeXieYi(){
		return getBoolean("xieyi",false);
	}
	public void saveAGuide(boolean isAgreeXieYi){
		putBoolean("guide", isAgreeXieYi);
	}
	public boolean readGuide(){
		return getBoolean("guide",false);
	}

}
