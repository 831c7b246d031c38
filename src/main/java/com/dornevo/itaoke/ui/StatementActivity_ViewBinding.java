/*
 * Fills the report TextView fields of a StatementActivity from a root view and clears them again.
 * The constructor looks up each id with findRequiredViewAsType, whose description string names the
 * field in the error raised when a view is missing or of the wrong type. unbind sets every field
 * it assigned to null and then drops the target, so a second call fails. Only the sixteen report
 * views are handled here; the activity's header views are looked up separately.
 */
package com.dornevo.itaoke.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dornevo.itaoke.R;

/**
 * The type parameter lets the same binding serve StatementActivity or any subclass of it.
 */
public class StatementActivity_ViewBinding<T extends StatementActivity> implements Unbinder {
    /**
     * Non-null until unbind runs; null marks the bindings as already cleared.
     */
    protected T target;

    @UiThread
    public StatementActivity_ViewBinding(T target, View source) {
        this.target = target;

        // Sixteen fields are assigned in this order, and unbind clears exactly the same sixteen.
        target.tv_report_balance = Utils.findRequiredViewAsType(source, R.id.tv_report_balance, "field 'tv_report_balance'", TextView.class);
        target.tv_report_cumulative_income = Utils.findRequiredViewAsType(source, R.id.tv_report_cumulative_income, "field 'tv_report_cumulative_income'", TextView.class);
        target.tv_report_estimate_now = Utils.findRequiredViewAsType(source, R.id.tv_report_estimate_now, "field 'tv_report_estimate_now'", TextView.class);
        target.tv_report_settlement_income = Utils.findRequiredViewAsType(source, R.id.tv_report_settlement_income, "field 'tv_report_settlement_income'", TextView.class);
        target.tv_report_estimate_yamout = Utils.findRequiredViewAsType(source, R.id.tv_report_estimate_yamout, "field 'tv_report_estimate_yamout'", TextView.class);
        target.tv_report_today_payment_count = Utils.findRequiredViewAsType(source, R.id.tv_report_today_payment_count, "field 'tv_report_today_payment_count'", TextView.class);
        target.tv_report_tv_report_fansi_payment_count = Utils.findRequiredViewAsType(source, R.id.tv_report_tv_report_fansi_payment_count, "field 'tv_report_tv_report_fansi_payment_count'", TextView.class);
        target.tv_report_today_ycount = Utils.findRequiredViewAsType(source, R.id.tv_report_today_ycount, "field 'tv_report_today_ycount'", TextView.class);
        target.tv_report_yesterday_payment_count = Utils.findRequiredViewAsType(source, R.id.tv_report_yesterday_payment_count, "field 'tv_report_yesterday_payment_count'", TextView.class);
        target.tv_report_yesterday_fans_count = Utils.findRequiredViewAsType(source, R.id.tv_report_yesterday_fans_count, "field 'tv_report_yesterday_fans_count'", TextView.class);
        target.tv_report_yesterday_ycount = Utils.findRequiredViewAsType(source, R.id.tv_report_yesterday_ycount, "field 'tv_report_yesterday_ycount'", TextView.class);
        target.tv_report_self_payment_count = Utils.findRequiredViewAsType(source, R.id.tv_report_self_payment_count, "field 'tv_report_self_payment_count'", TextView.class);
        target.tv_report_self_yamout = Utils.findRequiredViewAsType(source, R.id.tv_report_self_yamout, "field 'tv_report_self_yamout'", TextView.class);
        target.tv_report_fans_payment_count = Utils.findRequiredViewAsType(source, R.id.tv_report_fans_payment_count, "field 'tv_report_fans_payment_count'", TextView.class);
        target.tv_report_fans_yamout = Utils.findRequiredViewAsType(source, R.id.tv_report_fans_yamout, "field 'tv_report_fans_yamout'", TextView.class);
        // The take-cash view is bound here too; the activity relies on it being set before init
        // adds its click listener.
        target.tv_report_take_cash = Utils.findRequiredViewAsType(source, R.id.tv_report_take_cash, "field 'tv_report_take_cash'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // Calling unbind a second time throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // Setting each field to null stops the activity from holding its views after unbinding.
        target.tv_report_balance = null;
        target.tv_report_cumulative_income = null;
        target.tv_report_estimate_now = null;
        target.tv_report_settlement_income = null;
        target.tv_report_estimate_yamout = null;
        target.tv_report_today_payment_count = null;
        target.tv_report_tv_report_fansi_payment_count = null;
        target.tv_report_today_ycount = null;
        target.tv_report_yesterday_payment_count = null;
        target.tv_report_yesterday_fans_count = null;
        target.tv_report_yesterday_ycount = null;
        target.tv_report_self_payment_count = null;
        target.tv_report_self_yamout = null;
        target.tv_report_fans_payment_count = null;
        target.tv_report_fans_yamout = null;
        target.tv_report_take_cash = null;

        // Clearing the target last is what makes the guard above fire on a repeated call.
        this.target = null;
    }
}
