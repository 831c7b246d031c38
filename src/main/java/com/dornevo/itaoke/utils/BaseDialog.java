/*
 * A Dialog whose window setup (content, dim, gravity, enter animation, size and outside-touch
 * cancel) is set by chainable config methods that return this. The constructor removes the title
 * bar and sets the background and a 0.2 dim. The short config overloads fill in defaults and
 * delegate to the two full versions, one for a layout id and one for a View. The share variants
 * also find their share buttons and register this dialog as their click handler. onClick maps each
 * button id to a platform constant and passes it to the OnCloseListener.
 */
package com.dornevo.itaoke.utils;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dornevo.itaoke.R;

/**
 * 描述：分享对话框
 */


public class BaseDialog extends Dialog implements View.OnClickListener{

    /**
     * Buttons of the bottom share panel; set only by configYohui.
     */
    private TextView tv_cancel,bt_qq,bt_qzone,bt_weixin,bt_circle,bt_taobao,bt_sina;

    /**
     * Share entries set by the listener-taking config and configUrl; tv_share_cancel is set only
     * by the former.
     */
    private LinearLayout tv_weixin,tv_qq,tv_other;
    private TextView tv_share_cancel;
    /**
     * One value per share target, passed as the type argument to OnCloseListener.onClick.
     */
    public static final String WEIXIN = "WEIXIN";
    public static final String CIRCLE = "CIRCLE";
    public static final String QQ = "QQ";
    public static final String QZONE = "QZONE";
    public static final String TAOBAO = "TAOBAO";
    public static final String SINA = "SINA";
    public static final String OTHER = "OTHER";
    /**
     * Set by the share variants. When it is null, share taps do nothing, except WEIXIN, which
     * still dismisses.
     */
    private OnCloseListener listener;
    private Context context;

    /**
     * The two-argument constructor already stores the context; theme 0 selects the default dialog
     * theme.
     */
    public BaseDialog(Context context) {
        this(context,0);
        this.context = context;
    }
    public BaseDialog(Context context, int themeResId) {
        super(context, themeResId);
        // The title feature must be requested before any content is added, so this runs in the
        // constructor ahead of every config call.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setBackgroundDrawableResource(R.drawable.dialog_bg);
        // The 0.2 default is written again by each config path, which can also set its own value.
        setDimAmount(0.2f);
        this.context = context;
    }

    /**
     * Shorthand: dim 0.2, centered, full width, content height and no entry animation change.
     */
    public BaseDialog config(@LayoutRes int layoutResID, boolean isCancelableOutof) {
        config(layoutResID, 0.2f, Gravity.CENTER, BaseDialog.AnimInType.CENTER, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, isCancelableOutof);
        return this;
    }

    public BaseDialog config(@NonNull View view, boolean isCancelableOutof) {
        config(view, 0.2f, Gravity.CENTER, BaseDialog.AnimInType.CENTER, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, isCancelableOutof);
        return this;
    }

    /**
     * Inflates with the stored context and no parent. The layout must contain tv_weixin, tv_qq,
     * tv_other and tv_share_cancel: a missing id makes findViewById return null, and the
     * setOnClickListener call throws. The listener is stored after the content is set, so it is in
     * place before any click can arrive.
     */
    public BaseDialog config(@LayoutRes int layoutResID, int gravity,BaseDialog.AnimInType animInType, boolean isCancelableOutof,OnCloseListener listener) {
        View view = View.inflate(context,layoutResID,null);
        config(view, 0.2f, gravity, animInType, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, isCancelableOutof);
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
     * 底部弹出的分享按钮面板
     */
    public BaseDialog configYohui(@LayoutRes int layoutResID, boolean isCancelableOutof, OnCloseListener listener) {
        // Sets the content directly and then finds the buttons on the dialog itself, so every bt_*
        // id and tv_cancel must exist in the layout. It pins the window to the bottom at full
        // width. Passing CENTER to setAnimType leaves the window animation unchanged.
        setContentView(layoutResID);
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
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        setAnimType(AnimInType.CENTER);
        setCanceledOnTouchOutside(isCancelableOutof);
        return this;
    }

    /**
     * Same as the share config above, but with no cancel view wired. The layout only needs
     * tv_weixin, tv_qq and tv_other.
     */
    public BaseDialog configUrl(@LayoutRes int layoutResID, int gravity,BaseDialog.AnimInType animInType, boolean isCancelableOutof,OnCloseListener listener) {
        View view = View.inflate(context,layoutResID,null);
        config(view, 0.2f, gravity, animInType, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, isCancelableOutof);
        this.listener = listener;
        tv_weixin = view.findViewById(R.id.tv_weixin);
        tv_weixin.setOnClickListener(this);
        tv_qq = view.findViewById(R.id.tv_qq);
        tv_qq.setOnClickListener(this);
        tv_other = view.findViewById(R.id.tv_other);
        tv_other.setOnClickListener(this);
        return this;
    }


    public BaseDialog config(@NonNull View view,int gravity, BaseDialog.AnimInType animInType,  boolean isCancelableOutof) {
        config(view, 0.2f, gravity, animInType, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, isCancelableOutof);
        return this;
    }

    public BaseDialog config(@LayoutRes int layoutResID, int gravity, BaseDialog.AnimInType animInType, int width, int height, boolean isCancelableOutof) {
        config(layoutResID, 0.2f, gravity, animInType, width, height, isCancelableOutof);
        return this;
    }

    public BaseDialog config(@NonNull View view, int gravity, BaseDialog.AnimInType animInType, int width, int height, boolean isCancelableOutof) {
        config(view, 0.2f, gravity, animInType, width, height, isCancelableOutof);
        return this;
    }

    /**
     * The full layout-id version. It sets content first, then dim, gravity, animation and finally
     * window size, and every shorter layout-id overload ends here.
     */
    public BaseDialog config(@LayoutRes int layoutResID, float dimAmount, int gravity, BaseDialog.AnimInType animInType, int width, int height, boolean isCancelableOutof) {
        setContentView(layoutResID);
        setDimAmount(dimAmount);
        getWindow().setGravity(gravity);
        setAnimType(animInType);
        getWindow().setLayout(width, height);
        setCanceledOnTouchOutside(isCancelableOutof);
        return this;
    }

    /**
     * Each button reaches this method only after a share config has registered the dialog as its
     * click listener. Ids that match no case are ignored.
     */
    @Override
    public void onClick(View v) {
        switch(v.getId()){
            // WEIXIN closes the dialog after the callback. The other shares leave it open, so their
            // listener must dismiss it if needed. Cancel closes the dialog without calling the
            // listener.
            case R.id.tv_weixin:
            case R.id.bt_weixin:
                if(listener != null){
                    listener.onClick(this,WEIXIN);
                }

                this.dismiss();
                break;
            case R.id.tv_qq:
            case R.id.bt_qq:
                if(listener != null){
                    listener.onClick(this,QQ);
                }
                break;
            case R.id.bt_weixin_circle:
                if(listener != null){
                    listener.onClick(this,CIRCLE);
                }
                break;
            case R.id.bt_qzone:
                if(listener != null){
                    listener.onClick(this,QZONE);
                }
                break;
            case R.id.bt_taobao:
                if(listener != null){
                    listener.onClick(this,TAOBAO);
                }
                break;
            case R.id.bt_sina:
                if(listener != null){
                    listener.onClick(this,SINA);
                }
                break;
            case R.id.tv_other:
                if(listener != null){
                    listener.onClick(this,OTHER);
                }
                break;
            case R.id.tv_share_cancel:
            case R.id.tv_cancel:
                this.dismiss();
                break;
        }
    }

    public BaseDialog config(@NonNull View view, float dimAmount, int gravity, BaseDialog.AnimInType animInType, int width, int height, boolean isCancelableOutof) {
        // The View-based version of the full config. The View overloads without an explicit dim
        // end here with 0.2.
        setContentView(view);
        setDimAmount(dimAmount);
        getWindow().setGravity(gravity);
        setAnimType(animInType);
        getWindow().setLayout(width, height);
        setCanceledOnTouchOutside(isCancelableOutof);
        return this;
    }

    public BaseDialog config(@NonNull View view, @Nullable ViewGroup.LayoutParams params, float dimAmount, int gravity, BaseDialog.AnimInType animInType, int width, int height, boolean isCancelableOutof) {
        // The params go to setContentView for the view itself; width and height then set the
        // window's size independently.
        setContentView(view, params);
        setDimAmount(dimAmount);
        getWindow().setGravity(gravity);
        setAnimType(animInType);
        getWindow().setLayout(width, height);
        setCanceledOnTouchOutside(isCancelableOutof);
        return this;
    }

    /**
     * Only BOTTOM changes the window animation, to dialog_anim_bottom. CENTER, LEFT, TOP and RIGHT
     * keep whatever animation the window already has.
     */
    public BaseDialog setAnimType(BaseDialog.AnimInType animInType) {
        if (animInType == AnimInType.BOTTOM) {
            getWindow().setWindowAnimations(R.style.dialog_anim_bottom);
        }
        return this;
    }

    /**
     * Writes x and y into the window's attribute object; WindowManager treats these as offsets
     * from the gravity edge.
     */
    public void setOffset(int x, int y) {
        WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
        layoutParams.x = x;
        layoutParams.y = y;
    }

    public float getDimAmount() {
        // Reads back the value last written by setDimAmount.
        return getWindow().getAttributes().dimAmount;
    }

    public BaseDialog setDimAmount(float dimAmount) {
        // Changes the dim value in the window's attribute object in place and returns this for
        // chaining.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.dimAmount = dimAmount;
        return this;
    }

    /**
     * intType holds a number per constant, but setAnimType compares constants directly and does
     * not read it.
     */
    public static enum AnimInType {
        CENTER(0),//默认
        LEFT(2),
        TOP(4),
        RIGHT(3),
        BOTTOM(1);//从底部进出
        final int intType;

        AnimInType(int i) {
            intType = i;
        }
    }

    /**
     * The type is one of the string constants above.
     */
    public interface OnCloseListener {
        /**
         * The dialog is passed so the handler can dismiss it. Only WEIXIN is dismissed for the
         * handler.
         */
        void onClick(Dialog dialog, String type);
    }

}
