/*
 * Abstract handler that WebViewWatcher invokes with the parsed Protocol of each intercepted URL.
 */
package com.solvador.braleto.braleto.view.js;

import com.solvador.braleto.braleto.view.js.protocol.Protocol;

public abstract class ICall {
	public  abstract  void call(Protocol app);
}
