/*
 * Checked exception for unsupported protocols, with Exception's usual message and cause
 * constructors.
 */
package com.solvador.braleto.braleto.view.js.exception;

public class ProcotolNotSupportException extends Exception {
	public ProcotolNotSupportException(){}
	public ProcotolNotSupportException(String detailMessage) {
		super(detailMessage);
	}
	public ProcotolNotSupportException(String detailMessage, Throwable throwable) {
		super(detailMessage, throwable);
	}
}
