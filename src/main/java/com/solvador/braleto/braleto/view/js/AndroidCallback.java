/*
 * Single-method callback that passes a string together with an integer count.
 */
package com.solvador.braleto.braleto.view.js;

public interface AndroidCallback {
	void callback(String s,int count);
}
