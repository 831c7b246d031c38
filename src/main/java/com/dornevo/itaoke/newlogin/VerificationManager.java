package com.dornevo.itaoke.newlogin;

import android.content.Context;
import android.widget.EditText;
import android.widget.TextView;

import com.dornevo.itaoke.utils.verifycode.VerifyCodeManager;

/**
 * The newlogin screens' VerifyCodeManager; it also takes a mobile that is already known.
 */
public class VerificationManager extends VerifyCodeManager {

    public VerificationManager(Context context, EditText phoneEdit, TextView getCodeBtn) {
        super(context, phoneEdit, getCodeBtn);
    }

    public VerificationManager(Context context, String mobile, TextView getCodeBtn) {
        super(context, mobile, getCodeBtn);
    }
}
