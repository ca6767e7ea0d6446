/*
 * Callback that receives one string value and has no error path.
 */
package com.solvador.braleto.braleto.view.js;

public interface JavascriptCallback {
	public void onReceiveValue(String value);
}
