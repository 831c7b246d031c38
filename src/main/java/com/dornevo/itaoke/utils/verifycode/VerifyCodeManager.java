package com.dornevo.itaoke.utils.verifycode;

import android.content.Context;
import android.os.CountDownTimer;
import android.widget.EditText;
import android.widget.TextView;

import com.dornevo.itaoke.utils.ToastUtils;

/**
 * Guards the "get code" button: a code may be asked for only with a valid mobile and not again
 * until the resend countdown shown on the button has run out.
 */
public class VerifyCodeManager {

    /**
     * Seconds before a new code may be asked for.
     */
    private static final int COUNTDOWN_SECONDS = 60;

    private Context context;
    private EditText phoneEdit;
    private String mobile;
    private TextView getCodeBtn;
    private CharSequence idleText;
    private boolean counting;

    public VerifyCodeManager(Context context, EditText phoneEdit, TextView getCodeBtn) {
        this.context = context;
        this.phoneEdit = phoneEdit;
        this.getCodeBtn = getCodeBtn;
    }

    /**
     * For a mobile that is already known.
     */
    protected VerifyCodeManager(Context context, String mobile, TextView getCodeBtn) {
        this.context = context;
        this.mobile = mobile;
        this.getCodeBtn = getCodeBtn;
    }

    /**
     * Returns true and starts the countdown when a code may be sent now; the caller sends it.
     * Returns false while the countdown runs or when the mobile is not valid. type is the kind of
     * code asked for; the caller's request carries it.
     */
    public boolean getVerifyCode(int type) {
        if (counting) {
            return false;
        }
        String phone = phoneEdit != null ? phoneEdit.getText().toString().trim() : mobile;
        if (!RegexUtils.checkMobile(phone)) {
            ToastUtils.showShort(context, "请输入正确的手机号码！");
            return false;
        }
        startCountDown();
        return true;
    }

    private void startCountDown() {
        counting = true;
        idleText = getCodeBtn.getText();
        getCodeBtn.setEnabled(false);
        new CountDownTimer(COUNTDOWN_SECONDS * 1000L, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                getCodeBtn.setText((millisUntilFinished + 999) / 1000 + "秒后重新获取");
            }

            @Override
            public void onFinish() {
                counting = false;
                getCodeBtn.setEnabled(true);
                getCodeBtn.setText(idleText);
            }
        }.start();
    }
}
