/*
 * Asks the input method service to close the soft keyboard tied to the view's window.
 */
package com.dornevo.itaoke.utils;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

public class DisplayUtil {

    /**
     * Closes the soft keyboard opened for view.
     */
    public static void hideSoftInput(View view) {
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        // Flag 0 asks for the keyboard to be hidden however it was opened.
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }
}
