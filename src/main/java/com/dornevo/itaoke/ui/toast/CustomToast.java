package com.dornevo.itaoke.ui.toast;

import android.content.Context;
import android.view.Gravity;
import android.widget.Toast;

/**
 * One toast in the middle of the screen; a new message replaces the one still showing.
 */
public class CustomToast {

    private static Toast toast;

    public static void showToast(Context context, String text) {
        if (toast != null) {
            toast.cancel();
        }
        toast = Toast.makeText(context.getApplicationContext(), text, Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }
}
