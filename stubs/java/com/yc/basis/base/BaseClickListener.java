package com.yc.basis.base;

import android.view.View;

/**
 * Stands in for the basis library's click listener type.
 */
public interface BaseClickListener extends View.OnClickListener {
}
