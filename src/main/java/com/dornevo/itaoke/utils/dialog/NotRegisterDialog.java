/*
 * Shows a centered dialog telling the user they are not registered, with a dismiss button and a
 * register button. The register button opens InvitationCodeActivity and finishes the host
 * activity. showDialog builds a new dialog on each call after dismissing any earlier one. Showing
 * and dismissing are both skipped once activityIsAlive reports the activity as null or finishing.
 */
package com.dornevo.itaoke.utils.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.dornevo.itaoke.R;
import com.dornevo.itaoke.newlogin.InvitationCodeActivity;

/**
 * 用户未注册提示dialog
 */
public class NotRegisterDialog implements View.OnClickListener {
    private Activity activity;
    private Dialog mDialog;
    private TextView tvKnow;
    private TextView tvRegister;


    public NotRegisterDialog(Activity activity) {
        this.activity = activity;
    }

    public void showDialog() {
        // Any exception while building or showing is swallowed, so a failure leaves no dialog and
        // reports nothing.
        try {
            if (!activityIsAlive())
                return;
            // Removes a dialog left from an earlier call, so repeated calls keep only one on
            // screen.
            dismissDialog(mDialog);
            mDialog = new Dialog(activity, R.style.myDialog);
            mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            View view = LayoutInflater.from(activity).inflate(R.layout.dialog_not_register, null);
            mDialog.setContentView(view);
            mDialog.setCancelable(true);
            WindowManager windowManager = activity.getWindowManager();
            DisplayMetrics dm = new DisplayMetrics();
            windowManager.getDefaultDisplay().getMetrics(dm);
            Window window = mDialog.getWindow();
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setGravity(Gravity.CENTER);
            WindowManager.LayoutParams lp = window.getAttributes();
            // The dialog takes 80% of the screen width, e.g. 1080 px gives 864 px.
            lp.width = (int) (dm.widthPixels * 0.8);
            window.setAttributes(lp);
            mDialog.show();
            tvKnow = view.findViewById(R.id.tv_know);
            tvKnow.setOnClickListener(this);
            tvRegister = view.findViewById(R.id.tv_register);
            tvRegister.setOnClickListener(this);
        } catch (Exception e) {
        }

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_know:
                dismissDialog(mDialog);
                break;
            case R.id.tv_register:
                Intent intent = new Intent(activity, InvitationCodeActivity.class);
                activity.startActivity(intent);
                // Dismissing has to come before finish: once the activity is finishing,
                // activityIsAlive returns false and dismissDialog would do nothing.
                dismissDialog(mDialog);
                activity.finish();
                break;
        }
    }

    public void dismissDialog(Dialog mDialog) {
        if (activityIsAlive() && mDialog != null && mDialog.isShowing())
            mDialog.dismiss();
    }

    protected boolean activityIsAlive() {
        // Alive means the activity is set and not finishing.
        return !(activity == null || activity.isFinishing());
    }
}
