/*
 * Sends each request as an asynchronous OkHttp GET. The URL is built from the server_url property
 * plus the request's query string, and a loading dialog can be shown over the current page. The
 * response is parsed on OkHttp's worker thread as a JSON envelope, and data is decoded with the
 * callback's declared type. Network errors, non-200 codes, parse failures and successes all go
 * through post(), which closes the dialog and calls the callback on the main thread.
 */
package com.dornevo.itaoke.net;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.dornevo.itaoke.App;
import com.dornevo.itaoke.R;
import com.dornevo.itaoke.base.BaseRequest;
import com.dornevo.itaoke.utils.ProperTies;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 发送接口请求：GET server_url?参数，返回 {"code","msg","data"}，code 为 "200" 时成功。
 */
public class HttpUtil {
    /**
     * One shared client, so every call reuses the same connection pool and dispatcher threads.
     */
    private static final OkHttpClient client = new OkHttpClient();

    /**
     * Convenience overload that always asks for the loading dialog.
     */
    public static void call(BaseRequest request, CirclesHttpCallBack callBack) {
        call(request, callBack, true);
    }

    public static void call(BaseRequest request, final CirclesHttpCallBack callBack, boolean showLoading) {
        // Null when no page is current, for example before any activity is created or after the
        // current one is destroyed. In that case no dialog is shown, even when showLoading is
        // true.
        Activity activity = App.getApp().getCurrentActivity();
        final Dialog dialog = showLoading && activity != null ? createLoadingDialog(activity, "加载中...") : null;
        if (dialog != null) {
            dialog.show();
        }
        // getOther() is appended unchanged after "?", so its text must already be URL-encoded. The
        // properties are read again on every call.
        String url = ProperTies.getProperties(App.getApp()).getProperty("server_url") + "?" + request.getOther();
        client.newCall(new Request.Builder().url(url).build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // Connection or timeout failures report code "-1" together with the exception
                // message.
                post(dialog, callBack, false, null, null, "-1", e.getMessage());
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    // string() reads the whole body into memory. Text that is not JSON, or JSON
                    // that is not an object, throws a RuntimeException that the catch below turns
                    // into onFail.
                    JsonObject json = JsonParser.parseString(response.body().string()).getAsJsonObject();
                    // A missing "code" or "msg" key makes get() return null, and the following
                    // getAsString throws a NullPointerException, which also ends in onFail with
                    // code "-1".
                    String code = json.get("code").getAsString();
                    String msg = json.get("msg").getAsString();
                    // Compared as text. A numeric 200 in the JSON matches as well, because
                    // getAsString converts it to "200".
                    if ("200".equals(code)) {
                        JsonElement data = json.get("data");
                        // With no declared type, Gson produces its generic forms: maps, lists,
                        // strings and doubles. A shape that does not match the declared type
                        // throws and is reported through onFail.
                        Object bean = new Gson().fromJson(data, callBack.getDataType());
                        // dataJson is the data element serialized back to text. A missing "data"
                        // key gives a null bean and a dataJson of "null".
                        post(dialog, callBack, true, bean, String.valueOf(data), code, msg);
                    } else {
                        post(dialog, callBack, false, null, null, code, msg);
                    }
                } catch (IOException | RuntimeException e) {
                    post(dialog, callBack, false, null, null, "-1", e.getMessage());
                }
            }
        });
    }

    /**
     * Moves delivery to the main thread because OkHttp runs its callbacks on worker threads, while
     * both dismissing the dialog and most callback work must happen on the UI thread.
     */
    private static void post(final Dialog dialog, final CirclesHttpCallBack callBack, final boolean success,
                             final Object data, final String dataJson, final String code, final String msg) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                // Dismiss only if the dialog is still showing, so one that was already closed is
                // not dismissed a second time.
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
                if (success) {
                    callBack.onSuccess(data, dataJson);
                } else {
                    callBack.onFail(code, msg);
                }
            }
        });
    }

    /**
     * Builds a centred spinner with a white caption on a translucent dark background (alpha 0xCC
     * over 0x333333). The padding values are raw pixels, not dp, so the dialog looks smaller on
     * dense screens.
     */
    public static Dialog createLoadingDialog(Context context, String msg) {
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER);
        layout.setPadding(60, 40, 60, 40);
        layout.setBackgroundColor(0xCC333333);
        layout.addView(new ProgressBar(context));
        TextView text = new TextView(context);
        text.setText(msg);
        text.setTextColor(Color.WHITE);
        layout.addView(text);
        // The style resource is applied as the dialog's theme.
        Dialog dialog = new Dialog(context, R.style.dialog);
        dialog.setContentView(layout);
        return dialog;
    }
}
