/*
 * Opens the user's Taobao "my orders" page in a WebView through AlibcTrade.show, with affiliate
 * parameters taken from UserManager. On each finished page load, injected JavaScript reads the
 * order list and passes a comma-separated string to a bridge object named "phone". The bridge puts
 * that string in the "list" extra, returns RESULT_OK to the caller and finishes the activity.
 * Images from the network stay blocked until a load reports 100 percent progress.
 */
package com.dornevo.itaoke.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.alibaba.baichuan.android.trade.AlibcTrade;
import com.alibaba.baichuan.android.trade.callback.AlibcTradeCallback;
import com.alibaba.baichuan.android.trade.model.AlibcShowParams;
import com.alibaba.baichuan.android.trade.model.OpenType;
import com.alibaba.baichuan.android.trade.page.AlibcBasePage;
import com.alibaba.baichuan.android.trade.page.AlibcMyOrdersPage;
import com.alibaba.baichuan.trade.biz.context.AlibcTradeResult;
import com.alibaba.baichuan.trade.biz.core.taoke.AlibcTaokeParams;
import com.dornevo.itaoke.R;
import com.dornevo.itaoke.user.UserManager;

import java.util.HashMap;
import java.util.Map;

/**
 * 在WebView中通过AlibcTrade.show打开淘宝订单页，读取订单列表后通过结果返回。
 */
public class AutoOrderWebActivity extends Activity {
	WebView mWebView;
	public static void init( final Context context) {

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_auto_order_web);
		((TextView)findViewById(R.id.center_text)).setText("订单管理");
		findViewById(R.id.left_img).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				onBackPressed();
			}
		});
		mWebView = findViewById(R.id.webview);


		mWebView.getSettings().setDomStorageEnabled(true);
		//设置缓存大小 8M
		mWebView.getSettings().setAppCacheMaxSize(1024 * 1024 * 8);
		String appCachePath = getApplicationContext().getCacheDir().getAbsolutePath();
		mWebView.getSettings().setAppCachePath(appCachePath);
		mWebView.getSettings().setAllowFileAccess(true);
		mWebView.getSettings().setAppCacheEnabled(true);
		mWebView.getSettings().setJavaScriptEnabled(true);
		//设置支持缩放
		mWebView.getSettings().setBuiltInZoomControls(true);
		// Network images are blocked at first, and onProgressChanged unblocks them once a load
		// reaches 100.
		mWebView.getSettings().setBlockNetworkImage(true);
		//字体显示有点大，改为100%
		mWebView.getSettings().setTextZoom(100);


		final Map<String, String> exParams = new HashMap<String, String>();
		exParams.put("isv_code", "appisvcode");
		/**
		 * 构造AlibcBasePage：我的订单页
		 **/
		AlibcBasePage alibcBasePage = new AlibcMyOrdersPage(0, true);
		/**
		 * 构造AlibcShowParams，以H5方式打开
		 **/
		AlibcShowParams showParams = new AlibcShowParams(OpenType.H5, false);

		/**
		 * 组装淘客参数
		 **/
		AlibcTaokeParams taokeParams = new AlibcTaokeParams();
		// The ad zone id, pid and the app key from the launch response go to AlibcTrade together
		// as affiliate parameters.
		taokeParams.setAdzoneid(UserManager.getAdzoneid());
		taokeParams.setPid(UserManager.getPid());
		Map<String, String> extra = new HashMap();
		extra.put("taokeAppkey", UserManager.getManager().getLaunchResponse().getTk_appkey());
		taokeParams.extraParams = extra;

		/**
		 * 使用AlibcTrade的show方法展示页面
		 **/
		WebViewClient webViewClient = new WebViewClient() {
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				Log.e("AAA", url);
				// Only http, https and ftp URLs are loaded, and always in this same WebView; since
				// "https" also starts with "http", the second check adds nothing. Returning true
				// means a URL with any other scheme is not loaded at all.
				if (url.startsWith("http") || url.startsWith("https") || url.startsWith("ftp")) {
					if (url.contains("detail")) {
					}
					view.loadUrl(url);
				}
				return true;
			}

			@Override
			public void onPageFinished(WebView view, String url) {
				// Takes the first child of each entry in the first "order-list" element and reads
				// the second word of its class attribute, joining these with a trailing comma. For
				// example, two entries give "x,y,". If no such element exists, the script throws
				// before it calls phone.onMessage, so the activity stays open.
				view.loadUrl("javascript:" +
						"var list = document.getElementsByClassName(\"order-list\")[0].children;" +
						"    var arrayList = \"\";" +
						"    for (var i = 0; i < list.length; i++) {" +
						"       var className = list[i].children[0].className;" +
						"        var classList =className.split(\" \");" +
						"        arrayList += classList[1]+\",\";" +
						"    }" +
						"    phone.onMessage(arrayList);");
				// This runs on every finished page, so the first page whose script reaches
				// onMessage ends the activity.
				super.onPageFinished(view, url);
			}
		};
		Object jsInterface = new Object() {
			@JavascriptInterface
			public void onMessage(String s) {
				// Sends back the Intent that started this activity, with "list" added, as the
				// result.
				Intent intent = getIntent();
				intent.putExtra("list", s);
				setResult(Activity.RESULT_OK, intent);
				finish();
			}
		};
		// The bridge name "phone" must match the object the injected script calls.
		mWebView.addJavascriptInterface(jsInterface, "phone");
		mWebView.setWebViewClient(webViewClient);
		WebChromeClient webChromeClient = new WebChromeClient() {
			@Override
			public void onProgressChanged(WebView view, int newProgress) {
				if (newProgress == 100) {
					mWebView.getSettings().setBlockNetworkImage(false);
				}
			}
		};
		mWebView.setWebChromeClient(webChromeClient);
		// The same WebView clients are passed to AlibcTrade.show. Its success and failure
		// callbacks only write to the log.
		AlibcTrade.show(AutoOrderWebActivity.this, mWebView, webViewClient, webChromeClient,
				alibcBasePage, showParams, taokeParams, exParams, new AlibcTradeCallback() {
					@Override
					public void onTradeSuccess(AlibcTradeResult alibcTradeResult) {
						Log.d("AAA", alibcTradeResult.toString());
					}

					@Override
					public void onFailure(int code, String msg) {
						Log.d("AAA", msg);
					}
				});
	}

}
