package com.yc.basis.widget;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Stands in for the basis library's text watcher: subclasses get the text after each change.
 */
public abstract class MyTextWatcher implements TextWatcher {

    public abstract void afterTextChanged(String s);

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        afterTextChanged(s.toString());
    }
}
