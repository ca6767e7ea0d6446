/*
 * Serializable result string plus an inner data object holding a single verificatioCode string.
 */
package com.solvador.braleto.braleto.model;

import java.io.Serializable;

public class VerificatioCodeModel implements Serializable {
    public String result;
    public VerificatioCodeModelData data;
    public class VerificatioCodeModelData implements Serializable {
        public String verificatioCode;
    }
}
