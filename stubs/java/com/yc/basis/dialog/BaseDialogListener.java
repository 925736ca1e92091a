package com.yc.basis.dialog;

/**
 * Stands in for the basis library's dialog callback.
 */
public interface BaseDialogListener {
    void ok(Object object);
}
