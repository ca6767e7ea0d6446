/*
 * Callbacks DialogUtil runs after dismissing, one per dialog button.
 */
package com.solvador.braleto.braleto.utils;

public interface DialogClickInterface {

    void cancel();

    void ensure();

}
