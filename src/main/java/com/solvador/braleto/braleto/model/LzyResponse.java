/*
 * Generic serializable wrapper pairing a public int code with a payload of type T.
 */
package com.solvador.braleto.braleto.model;

import java.io.Serializable;

public class LzyResponse<T> implements Serializable {

    private static final long serialVersionUID = 5213230387175987834L;

    public int code;
    public T data;


}
