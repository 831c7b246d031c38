/*
 * A configurable Dialog whose fluent config methods set or inflate a content view, then set the
 * dim amount, gravity, size, entry animation and outside-touch cancelling before returning the
 * dialog for chaining. Several variants also look up share, confirm or cancel views and register
 * the dialog itself as their click listener. Every such tap lands in onClick, which reports a
 * string code to the stored OnCloseListener and usually dismisses. configShake builds a screen
 * holding an ad view instead. There, a tap starts a one-second countdown on one Handler and a
 * repeating flip animation driven by messages on a second Handler, and the end of the countdown
 * stops the flips. The title and content shown by the layout-id config come only from the
 * four-argument constructor.
 */
package com.dornevo.itaoke.utils.widgets;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dornevo.itaoke.R;
import com.dornevo.itaoke.utils.AnimationUtils;
import com.qq.e.ads.nativ.NativeExpressADView;

public class BaseDialog extends Dialog implements View.OnClickListener {

    /**
     * Rotates ll_open_red around the Y axis from 360 to 0 degrees over 1500 ms, and is started
     * again on each message 1 that handler receives.
     */
    private ObjectAnimator mFlipAnimator;
    private ObjectAnimator mAnimatorB1;

    private TextView tv_content;
    private OnCloseListener listener;
    private TextView cancel;
    private TextView submit;
    private TextView bt_qq;
    private TextView bt_qzone;
    private TextView bt_taobao;
    private TextView bt_circle;
    private TextView bt_weixin;
    private TextView bt_sina;

    /**
     * Codes passed to OnCloseListener.onClick to tell which share target was tapped; the confirm
     * and cancel views report "1", "0" or an empty string instead.
     */
    public static final String WEIXIN = "WEIXIN";
    public static final String CIRCLE = "CIRCLE";
    public static final String SINA = "SINA";
    public static final String TAOBAO = "TAOBAO";
    public static final String QQ = "QQ";
    public static final String QZONE = "QZONE";
    public static final String OTHER = "OTHER";
    private LinearLayout tv_other;
    private LinearLayout tv_qq;
    private LinearLayout tv_weixin;
    private TextView tv_share_cancel;

    /**
     * mHander drives the countdown runnable; both are created anew on each tap of the shake
     * dialog's red view.
     */
    Handler mHander;
    Runnable runnable;

    /**
     * Theme 0 makes Dialog use the context's default dialog theme; title and content stay null.
     */
    public BaseDialog(Context context) {
        this(context, 0);
        this.context = context;
    }

    private Context context;
    private String title;
    private String content;
    private TextView tv_title;
    private TextView tv_cancel;

    /**
     * The only constructor that sets title and content, which config(int, float, ...) writes into
     * tv_title and tv_content. It skips the no-title request, the background and the dim setup
     * done by the theme constructor.
     */
    public BaseDialog(Context context, String title, String content, OnCloseListener listener) {
        super(context, R.style.dialog);
        this.context = context;
        this.listener = listener;
        this.title = title;
        this.content = content;
    }

    public BaseDialog(Context context, int theme) {
        super(context, theme);
        // Must run before any setContentView, so it sits in the constructor rather than in the
        // config methods.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setBackgroundDrawableResource(R.drawable.dialog_bg);
        setDimAmount(0.2f);
        this.context = context;
    }

    /**
     * Share sheet from a layout id: the view is inflated here and handed to the View overload, so
     * tv_title and tv_content are not touched. The layout must contain tv_weixin, tv_qq, tv_other
     * and tv_share_cancel, since each lookup is dereferenced at once.
     */
    public BaseDialog config(@LayoutRes int viewId, int gravity, AnimInType animInType, boolean cancelable, BaseDialog.OnCloseListener listener) {
        View view = View.inflate(context, viewId, null);
        config(view, 0.2f, gravity, animInType, WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT, cancelable);
        this.listener = listener;
        tv_weixin = view.findViewById(R.id.tv_weixin);
        tv_weixin.setOnClickListener(this);
        tv_qq = view.findViewById(R.id.tv_qq);
        tv_qq.setOnClickListener(this);
        tv_other = view.findViewById(R.id.tv_other);
        tv_other.setOnClickListener(this);
        tv_share_cancel = view.findViewById(R.id.tv_share_cancel);
        tv_share_cancel.setOnClickListener(this);
        return this;
    }

    /**
     * 取消
     */
    public BaseDialog configCancel(@LayoutRes int viewId, boolean cancelable, BaseDialog.OnCloseListener listener) {
        View view = View.inflate(context, viewId, null);
        config(view, 0.2f, Gravity.CENTER, AnimInType.CENTER, WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT, cancelable);
        this.listener = listener;
        cancel = view.findViewById(R.id.cancel);
        cancel.setOnClickListener(this);
        submit = view.findViewById(R.id.submit);
        submit.setOnClickListener(this);
        return this;
    }

    /**
     * Same wiring as the share config at the top but without tv_share_cancel, so the layout needs
     * only tv_weixin, tv_qq and tv_other.
     */
    public BaseDialog configUrl(@LayoutRes int layoutId, int gravity, AnimInType animInType, boolean cancelable, OnCloseListener listener) {
        View view = View.inflate(context, layoutId, null);
        config(view, 0.2f, gravity, animInType, WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.WRAP_CONTENT, cancelable);
        this.listener = listener;
        tv_weixin = view.findViewById(R.id.tv_weixin);
        tv_weixin.setOnClickListener(this);
        tv_qq = view.findViewById(R.id.tv_qq);
        tv_qq.setOnClickListener(this);
        tv_other = view.findViewById(R.id.tv_other);
        tv_other.setOnClickListener(this);
        return this;
    }

    /**
     * Resolves to the layout-id overload, which also fills title and content; the View overloads
     * do not.
     */
    public BaseDialog config(@LayoutRes int viewId, boolean cancelable) {
        config(viewId, 0.2f, Gravity.CENTER, AnimInType.CENTER, WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT, cancelable);
        return this;
    }


    public BaseDialog config(@NonNull View view, boolean cancelable) {
        config(view, 0.2f, Gravity.CENTER, AnimInType.CENTER, WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT, cancelable);
        return this;
    }

    public BaseDialog config(@NonNull View view, int gravity, AnimInType animInType, boolean cancelable) {
        config(view, 0.2f, gravity, animInType, WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT, cancelable);
        return this;
    }

    public BaseDialog config(@LayoutRes int viewId, int gravity, AnimInType animInType, int width, int height, boolean cancelable) {
        config(viewId, 0.2f, gravity, animInType, width, height, cancelable);
        return this;
    }

    public BaseDialog config(@NonNull View view, int gravity, AnimInType animInType, int width, int height, boolean cancelable) {
        config(view, 0.2f, gravity, animInType, width, height, cancelable);
        return this;
    }

    /**
     * Sets the layout on the dialog, then looks up tv_content, tv_title and tv_cancel; all three
     * must exist or the setText and setOnClickListener calls fail. The texts are the constructor's
     * title and content.
     */
    public BaseDialog config(@LayoutRes int viewId, float dimAmount, int gravity, AnimInType animInType, int width,
                             int height, boolean cancelable) {
        setContentView(viewId);
        tv_content = findViewById(R.id.tv_content);
        tv_title = findViewById(R.id.tv_title);
        tv_title.setText(title);
        tv_content.setText(content);
        tv_cancel = findViewById(R.id.tv_cancel);
        tv_cancel.setOnClickListener(this);
        setDimAmount(dimAmount);
        getWindow().setGravity(gravity);
        // Only BOTTOM changes the window animation; see setAnimType.
        setAnimType(animInType);
        getWindow().setLayout(width, height);
        // cancelable only controls cancelling on a touch outside the window.
        setCanceledOnTouchOutside(cancelable);

        return this;
    }

    /**
     * result is shown in tv_shake_red_win_rate and the ad view is added to iv_dialog_shake_ad.
     * Tapping iv_dialog_shake_red hides it, shows the ad container and ll_open_red, and starts
     * both the countdown and the flip loop.
     */
    public BaseDialog configShake(@LayoutRes int layoutRes, final String result, NativeExpressADView nativeExpressADView, boolean cancelable) {
        setContentView(layoutRes);
        final ViewGroup iv_dialog_shake_ad = findViewById(R.id.iv_dialog_shake_ad);
        final ImageView iv_dialog_shake_close = findViewById(R.id.iv_dialog_shake_close);
        final DiffuseViewBig diffuseView = findViewById(R.id.diffuseView);
        final ImageView iv_shake_close = findViewById(R.id.iv_shake_close);
        iv_shake_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        final LinearLayout ll_open_red = findViewById(R.id.ll_open_red);
        final TextView tv_shake_red_win_rate = findViewById(R.id.tv_shake_red_win_rate);
        tv_shake_red_win_rate.setText(result);
        final TextView tv_dialog_shake_time = findViewById(R.id.tv_dialog_shake_time);
        final LinearLayout ll_shake_opening = findViewById(R.id.ll_shake_opening);
        iv_dialog_shake_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });


        // addView requires nativeExpressADView to have no parent yet, so one ad view can't be
        // placed in two dialogs.
        iv_dialog_shake_ad.addView(nativeExpressADView);

        final LinearLayout iv_dialog_shake_red = findViewById(R.id.iv_dialog_shake_red);
        mFlipAnimator = ObjectAnimator.ofFloat(ll_open_red, View.ROTATION_Y, 360, 0).setDuration(1500);
        mFlipAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {

            }
        });

        final TextView tv_shake_receive = findViewById(R.id.tv_shake_receive);
        tv_shake_receive.setText("打开中");

        iv_dialog_shake_red.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                iv_shake_close.setVisibility(View.GONE);
                tv_dialog_shake_time.setVisibility(View.VISIBLE);
                // The Handler binds to the looper of the thread running this click, the main
                // thread, so the countdown updates views there.
                mHander = new Handler();
                // Counts down once per second, then reveals the receive controls
                runnable = new Runnable() {
                    @Override
                    public void run() {
                        // index is a field starting at 5 and is not reset here. Runs one to five
                        // show 5, 4, 3, 2, 1, each reposting after 1000 ms. The sixth run, about 5
                        // s after the tap, sees 0, stops the flip loop and reveals the close icon,
                        // the diffuse effect and the opening panel without reposting, leaving
                        // index at -1.
                        if (index == 0) {
                            if (handler != null) {
                                // Stops taskMake from rescheduling itself, which ends the flip
                                // loop.
                                handler.removeCallbacks(taskMake);
                            }
                            tv_dialog_shake_time.setVisibility(View.GONE);
                            iv_dialog_shake_close.setVisibility(View.VISIBLE);
                            diffuseView.start();
                            ll_shake_opening.setVisibility(View.VISIBLE);
                            diffuseView.setVisibility(View.VISIBLE);
                            tv_shake_receive.setText("立即领取");
                        } else {
                            tv_dialog_shake_time.setText(index + "");
                            mHander.postDelayed(this, 1000);
                        }
                        index--;
                    }
                };

                // post only queues the first tick, so it runs after this click handler returns, by
                // which time handler below is assigned.
                mHander.post(runnable);
                iv_dialog_shake_red.setVisibility(View.GONE);
                iv_dialog_shake_ad.setVisibility(View.VISIBLE);
                ll_open_red.setVisibility(View.VISIBLE);
                // Turns message 1 into one flip; it is created before taskMake.run so the first
                // sendEmptyMessage has a target.
                handler = new Handler() {
                    @Override
                    public void handleMessage(Message msg) {
                        super.handleMessage(msg);
                        switch (msg.what) {
                            case 1:
                                mFlipAnimator.start();
                                break;

                            default:
                                break;
                        }
                        super.handleMessage(msg);
                    }
                };
                // Runs the first iteration directly. It sends message 1 and reschedules itself
                // every 1400 ms, slightly less than the 1500 ms flip, so each new start call comes
                // before the previous flip has finished.
                taskMake.run();
            }
        });
        setDimAmount(0.2f);
        getWindow().setGravity(Gravity.CENTER);
        getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        setAnimType(AnimInType.CENTER);
        setCanceledOnTouchOutside(cancelable);
        tv_shake_receive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both views are hidden through AnimationUtils with a 500 value passed for each.
                AnimationUtils.showAndHiddenAnimation(ll_open_red, AnimationUtils.AnimationState.STATE_HIDDEN, 500);
                AnimationUtils.showAndHiddenAnimation(diffuseView, AnimationUtils.AnimationState.STATE_HIDDEN, 500);
            }
        });
        return this;
    }


    /**
     * Bottom share sheet with six targets plus tv_cancel, and the layout must contain all seven
     * ids. AnimInType.CENTER means no slide animation is set despite the bottom gravity.
     */
    public BaseDialog configGoodsDetails(@LayoutRes int viewId, boolean cancelable, BaseDialog.OnCloseListener listener) {
        setContentView(viewId);
        this.listener = listener;
        setDimAmount(0.2f);
        getWindow().setGravity(Gravity.BOTTOM);
        bt_qq = findViewById(R.id.bt_qq);
        bt_qq.setOnClickListener(this);
        bt_qzone = findViewById(R.id.bt_qzone);
        bt_qzone.setOnClickListener(this);
        bt_weixin = findViewById(R.id.bt_weixin);
        bt_weixin.setOnClickListener(this);
        bt_circle = findViewById(R.id.bt_weixin_circle);
        bt_circle.setOnClickListener(this);
        bt_sina = findViewById(R.id.bt_sina);
        bt_sina.setOnClickListener(this);
        bt_taobao = findViewById(R.id.bt_taobao);
        bt_taobao.setOnClickListener(this);
        tv_cancel = findViewById(R.id.tv_cancel);
        tv_cancel.setOnClickListener(this);
        getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        setAnimType(AnimInType.CENTER);
        setCanceledOnTouchOutside(cancelable);
        return this;
    }


    /**
     * Same wiring as configGoodsDetails; only the lookup order of bt_taobao and bt_sina differs.
     */
    public BaseDialog configYohui(@LayoutRes int viewId, boolean cancelable, BaseDialog.OnCloseListener listener) {
        setContentView(viewId);
        this.listener = listener;
        setDimAmount(0.2f);
        getWindow().setGravity(Gravity.BOTTOM);
        bt_qq = findViewById(R.id.bt_qq);
        bt_qq.setOnClickListener(this);
        bt_qzone = findViewById(R.id.bt_qzone);
        bt_qzone.setOnClickListener(this);
        bt_weixin = findViewById(R.id.bt_weixin);
        bt_weixin.setOnClickListener(this);
        bt_circle = findViewById(R.id.bt_weixin_circle);
        bt_circle.setOnClickListener(this);
        bt_taobao = findViewById(R.id.bt_taobao);
        bt_taobao.setOnClickListener(this);
        bt_sina = findViewById(R.id.bt_sina);
        bt_sina.setOnClickListener(this);
        tv_cancel = findViewById(R.id.tv_cancel);
        tv_cancel.setOnClickListener(this);
        getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        setAnimType(AnimInType.CENTER);
        setCanceledOnTouchOutside(cancelable);
        return this;
    }


    /**
     * handler and index are shared by configShake's callbacks and taskMake; index counts the
     * seconds left.
     */
    Handler handler;
    int index = 5;
    /**
     * Repeats until removed: each run posts message 1 and reschedules itself 1400 ms later on
     * handler, so handler must be set before the first run.
     */
    private Runnable taskMake = new Runnable() {
        public void run() {
            BaseDialog.this.handler.sendEmptyMessage(1);
            BaseDialog.this.handler.postDelayed(this, 1400);
        }
    };

    /**
     * One switch serves every config variant because they all register this dialog as the click
     * listener. Most cases report a code and then dismiss. tv_cancel, tv_qq and tv_other report
     * without dismissing, and tv_share_cancel dismisses without reporting. Any other id is
     * ignored.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.bt_weixin:

                if (listener != null) {
                    listener.onClick(this, WEIXIN);
                }
                dismiss();
                break;
            case R.id.bt_weixin_circle:

                if (listener != null) {
                    listener.onClick(this, CIRCLE);
                }
                dismiss();

                break;
            case R.id.bt_qq:

                if (listener != null) {
                    listener.onClick(this, QQ);
                }
                dismiss();

                break;
            case R.id.bt_qzone:

                if (listener != null) {
                    listener.onClick(this, QZONE);
                }
                dismiss();

                break;
            case R.id.cancel:

                if (listener != null) {
                    listener.onClick(this, "0");
                }
                dismiss();

                break;

            case R.id.submit:

                if (listener != null) {
                    listener.onClick(this, "1");
                }
                dismiss();

                break;
            case R.id.bt_sina:

                if (listener != null) {
                    listener.onClick(this, SINA);
                }
                dismiss();
                break;
            case R.id.bt_taobao:

                if (listener != null) {
                    listener.onClick(this, TAOBAO);
                }

                dismiss();
                break;
            // Reports an empty code and leaves the dialog open, so closing is up to the listener.
            case R.id.tv_cancel:
                if (listener != null) {
                    listener.onClick(this, "");
                }
                break;
            case R.id.tv_weixin:
                if (listener != null) {
                    listener.onClick(this, WEIXIN);
                }
                dismiss();
                break;
            case R.id.tv_qq:
                if (listener != null) {
                    listener.onClick(this, QQ);
                }
                break;
            case R.id.tv_other:
                if (listener != null) {
                    listener.onClick(this, OTHER);
                }

                break;
            case R.id.tv_share_cancel:
                dismiss();
                break;
        }
    }

    /**
     * Base for the View overloads: it sets the view and the window options but looks up no
     * children, so title and content are never applied here.
     */
    public BaseDialog config(@NonNull View view, float dimAmount, int gravity, AnimInType animInType, int width,
                             int height, boolean cancelable) {
        setContentView(view);
        setDimAmount(dimAmount);
        getWindow().setGravity(gravity);
        setAnimType(animInType);
        getWindow().setLayout(width, height);
        setCanceledOnTouchOutside(cancelable);
        return this;
    }

    /**
     * Same as the overload above, but passes params to setContentView for the content view's
     * layout.
     */
    public BaseDialog config(@NonNull View view, @Nullable ViewGroup.LayoutParams params, float dimAmount, int gravity, AnimInType animInType, int width, int height, boolean cancelable) {
        setContentView(view, params);
        setDimAmount(dimAmount);
        getWindow().setGravity(gravity);
        setAnimType(animInType);
        getWindow().setLayout(width, height);
        setCanceledOnTouchOutside(cancelable);
        return this;
    }

    /**
     * Entry animation choice; setAnimType acts only on BOTTOM.
     */
    public static enum AnimInType {
        CENTER(0),
        LEFT(2),
        TOP(4),
        RIGHT(3),
        BOTTOM(1);
        final int intType;

        AnimInType(int intType) {
            this.intType = intType;
        }
    }

    /**
     * 设置窗口动画效果
     */
    public BaseDialog setAnimType(AnimInType animInType) {
        if (animInType == AnimInType.BOTTOM) {
            getWindow().setWindowAnimations(R.style.dialog_anim_bottom);
        }
        return this;
    }

    /**
     * Writes x and y into the window's attribute object in place; window offsets are measured
     * relative to the gravity set by config.
     */
    public void setOffset(int x, int y) {
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.x = x;
        params.y = y;
    }

    public float getDimAmount() {
        return getWindow().getAttributes().dimAmount;
    }

    /**
     * 设置灰度
     */
    public BaseDialog setDimAmount(float dimAmount) {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.dimAmount = dimAmount;
        return this;
    }

    /**
     * Receives the dialog and a code: a share constant, "0" or "1" for cancel or submit, or an
     * empty string from tv_cancel.
     */
    public interface OnCloseListener {
        void onClick(Dialog dialog, String confirm);
    }

}
