/*
 * Contract for objects that fill their fields from a URL string and fail with ProtocolException.
 */
package com.solvador.braleto.braleto.view.js.protocol;

import java.net.ProtocolException;

public interface ParseAble {
	void parse(String url) throws ProtocolException;
}
