/*
 * Serializable holder of two public strings: a result and a JSON text.
 */
package com.solvador.braleto.braleto.model;

import java.io.Serializable;

public class ResultModel implements Serializable {

    public String result;
    public String strJson;
}
