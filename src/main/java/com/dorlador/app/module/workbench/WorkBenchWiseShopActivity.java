/*
 * Hosts a shop web page in a WebView and connects it to native sharing and payment. The page URL
 * comes from the launching intent. After each load, the page's share options are read through
 * JavaScript, and they decide whether the share button shows and what a share sends. Links with
 * the haleyaction scheme are intercepted: shareClick opens the share panel, and pay_event,
 * accepted only from the launch URL's host, fetches payment parameters from the backend and hands
 * them to WeChat pay or Alipay. Afterwards the WebView loads a result path taken from the pay
 * link, on the launch host. For WeChat this happens on the next resume, and for Alipay through a
 * main-thread handler.
 */
package com.dorlador.app.module.workbench;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;
import android.widget.Toast;

import com.alipay.sdk.app.PayTask;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.dorlador.app.R;
import com.dorlador.app.ZillaApplication;
import com.dorlador.app.common.BaseActivity;
import com.dorlador.app.common.CommonModel;
import com.dorlador.app.module.workbench.model.WeChatPayParamsModel;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.UnsupportedEncodingException;
import java.lang.reflect.Type;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

import zilla.libcore.lifecircle.LifeCircleInject;
import zilla.libcore.ui.InjectLayout;
import zilla.libcore.util.Util;
import zilla.libzilla.dialog.LoadingDialog;

/**
 * initViews uses the three views and loadingDialog without null checks, so they must already be
 * set when it runs.
 */
@InjectLayout(R.layout.activity_work_bench_wise_shop)
public class WorkBenchWiseShopActivity extends BaseActivity {
	private static final String TAG = "WorkBenchWiseShopActivity";

	/**
	 * These fields are package-private, not private, so the view injector in the same package can
	 * assign them directly.
	 */
	TextView tvTitle;
	TextView tvShare;
	WebView webView;

	@LifeCircleInject
	LoadingDialog loadingDialog;

	private Context context;
	private String title;

	/**
	 * initViews overwrites this with the intent's url extra, even when that extra is absent and so
	 * null.
	 */
	private String urlString = "http://www.shop.example/mall/dealer/FxGoods?wid=1131&dealerId=10929&order=0&desc=1&uatphone=00000000000000000000000000000000";
	private WebSettings mWebSettings;
	/**
	 * Raw JSON text returned by the page's WiseShare.getOptions(). It is null until the first page
	 * finishes, and share2WeChat does nothing while it is null.
	 */
	private String shareShopData;
	/**
	 * The parsed launch URL. Its host is the only one from which pay links are accepted and on
	 * which result paths are loaded. It stays null if the launch URL does not parse, which turns
	 * both off.
	 */
	private URL shopUrl;
	private String payResultUrl = "";
	/**
	 * Set once WeChat has been asked to pay, so the next onResume, when the user comes back, loads
	 * the result page.
	 */
	private boolean canGetWeChatPayResult = false;

	//重载handleMessage方法用来接收子线程的消息
	private Handler mHandler = new Handler()
	{
		// Any message triggers the reload. msg.obj carries the Alipay status but is not read, so
		// every Alipay outcome leads to the same result page.
		@Override
		public void handleMessage(Message msg) {
			if (payResultUrl != null && !payResultUrl.isEmpty() && shopUrl!= null && !shopUrl.getHost().isEmpty()){
				Log.e(TAG, "onResume: payResultUrl=" + payResultUrl);
				Log.e(TAG, "onResume: Url=" + "http://" + shopUrl.getHost() + payResultUrl);
				webView.loadUrl("http://" + shopUrl.getHost() + payResultUrl);
			}
		}
	};

	@Override
	protected void initViews() {
		context = this;
		// Stays up until the first finished page reads the share options in getShareData.
		loadingDialog.show();
		// Hidden until the page shows it has share options.
		tvShare.setVisibility(View.INVISIBLE);

		title = getIntent().getStringExtra("title");
		urlString = getIntent().getStringExtra("url");
		Log.e(TAG, "onCreate: urlString=" + urlString);

        // A malformed or null url leaves shopUrl null, which disables pay handling and result
        // loading, while loadUrl below still tries the raw string.
        try {
            shopUrl = new URL(urlString);
        } catch (MalformedURLException e) {
            e.printStackTrace();
        }

		tvTitle.setText(title);
		tvShare.setText("分享");

		tvShare.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				share2WeChat();
			}
		});

		mWebSettings = webView.getSettings();
		mWebSettings.setJavaScriptEnabled(true);
		mWebSettings.setUseWideViewPort(true);
		String oldUserAgent = mWebSettings.getUserAgentString();
		// The marker is appended with no separator, e.g. "...Safari/537.36" becomes
		// "...Safari/537.36openapp".
		String newUserAgent = oldUserAgent + "openapp";
		mWebSettings.setUserAgentString(newUserAgent);// 设置userAgent

		mWebSettings.setDomStorageEnabled(true);  //启用、禁用浏览器的在线存储API。
		mWebSettings.setJavaScriptCanOpenWindowsAutomatically(true); // 启用、禁用js打开窗口。
		webView.loadUrl(urlString);

		webView.setWebViewClient(new WebViewClient(){
			@Override
			public void onPageStarted(WebView view, String url, Bitmap favicon) {
				super.onPageStarted(view, url, favicon);
			}

			@Override
			public void onPageFinished(WebView view, String url) {
				super.onPageFinished(view, url);

				Log.e(TAG, "onReceivedTitle: 加载完成 url="+url);

				// Runs after every finished load, including link navigations and the result page,
				// so the share options and button visibility follow the current page.
				getShareData();
			}

			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				Log.e(TAG, "shouldOverrideUrlLoading: url=" + url);
				if(url.startsWith("haleyaction://shareClick")){
					share2WeChat();
				} else if (url.startsWith("haleyaction://pay_event")) {
					// Pay links from a page that is not on the launch host are consumed without
					// any payment step.
					if (isShopPage(view.getUrl())) {
						paresPayDataAndInvoke(url);
					}
				} else {
					view.loadUrl(url);
				}
				return true;
			}
		});

		webView.setWebChromeClient(new WebChromeClient(){
			@Override
			public void onReceivedTitle(WebView view, String title) {
				Log.e(TAG, "onReceivedTitle: title=" + title);
			}

			@Override
			public void onProgressChanged(WebView view, int newProgress) {
				Log.e(TAG, "onReceivedTitle: newProgress=" + newProgress);
			}
		});
	}

	@Override
	protected void initDatas() {

	}

	@Override
	public void onResume() {
		super.onResume();
		// Reached when the user returns from WeChat. The result page is built from the stored rurl
		// path on the shop host, exactly as in mHandler.
		if (canGetWeChatPayResult){
			if (payResultUrl != null && !payResultUrl.isEmpty() && shopUrl!= null && !shopUrl.getHost().isEmpty()){
				Log.e(TAG, "onResume: payResultUrl=" + payResultUrl);
				Log.e(TAG, "onResume: Url=" + "http://" + shopUrl.getHost() + payResultUrl);
				webView.loadUrl("http://" + shopUrl.getHost() + payResultUrl);
			}
		}
		// Cleared on every resume, so only the first resume after launching WeChat reloads the
		// page.
		canGetWeChatPayResult = false;
	}

	/**
	 * Reports share outcomes as toasts. Errors are matched by text in the SDK message: two known
	 * messages get friendlier wording, and any other message is shown as is.
	 */
	private UMShareListener umShareListener = new UMShareListener() {
		@Override
		public void onStart(SHARE_MEDIA share_media) {
			Log.e(TAG, "onResult: onStart=");
		}

		@Override
		public void onResult(SHARE_MEDIA platform) {
			Toast.makeText(context, "分享成功", Toast.LENGTH_LONG).show();
		}

		@Override
		public void onError(SHARE_MEDIA platform, Throwable t) {
			Log.e(TAG, "onError: t=" + t);
			if (t.getMessage().contains("分享的链接需要以http开头")){
				Toast.makeText(context,"分享失败，商品的链接需要以http开头",Toast.LENGTH_LONG).show();
			} else if (t.getMessage().contains("错误码：2008 错误信息：没有安装应用")){
				Toast.makeText(context,"分享失败，手机未安装微信，请安装微信后再试",Toast.LENGTH_LONG).show();
			} else {
				Toast.makeText(context,"分享失败，失败原因：" + t.getMessage(),Toast.LENGTH_LONG).show();
			}
		}

		@Override
		public void onCancel(SHARE_MEDIA platform) {
			Toast.makeText(context, "取消分享", Toast.LENGTH_LONG).show();
		}
	};

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		Log.e(TAG, "onActivityResult: requestCode=" + requestCode);
		Log.e(TAG, "onActivityResult: resultCode=" + resultCode);
		Log.e(TAG, "onActivityResult: data=" + data);
		// Every result, whatever its request code, is passed on to UMShareAPI.
		UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		Log.e(TAG, "onKeyDown: keyCode=" + keyCode);
		Log.e(TAG, "onKeyDown: webView.canGoBack()=" + webView.canGoBack());
		// Back steps through the WebView history first. With no history left it finishes the
		// activity, and the key still goes to super.
		if ((keyCode == KeyEvent.KEYCODE_BACK) && webView.canGoBack()) {
			webView.goBack();
			return true;
		} else if(keyCode == KeyEvent.KEYCODE_BACK){
			finish();
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		UMShareAPI.get(this).release();
	}

	private void getShareData(){
		if (webView != null){
			// evaluateJavascript delivers the JSON-encoded result on the main thread. A page that
			// returns nothing yields the text null, which keeps the share button hidden.
			webView.evaluateJavascript("javascript:WiseShare.getOptions()", new ValueCallback<String>() {
				@Override
				public void onReceiveValue(String value) {
					shareShopData = value;
					Log.e(TAG, "onReceiveValue: shareShopData=" + shareShopData);
					int visible = (TextUtils.isEmpty(shareShopData) || shareShopData.equals("null")) ? View.INVISIBLE: View.VISIBLE;
					tvShare.setVisibility(visible);
					// Every finished page dismisses the loading dialog, including the one shown
					// while a pay link is handled.
					loadingDialog.dismiss();
				}
			});
		}
	}

	private void share2WeChat(){
		// Returns without sharing when the options were never read, are not a JSON object, or have
		// no wxData object.
		if (shareShopData == null) {
			return;
		}
		JSONObject content = null;
		try {
			content = new JSONObject(shareShopData);
		} catch (JSONException e) {
			e.printStackTrace();
		}

		if (content != null){
			JSONObject wx = content.optJSONObject("wxData");
			if (wx == null) {
				return;
			}

			// optString gives an empty string, not null, for a missing key.
			String link = wx.optString("link");
			String shareUrl = wx.optString("imgUrl");
			UMImage image = new UMImage(context, shareUrl);

			Log.e(TAG, "shouldOverrideUrlLoading: link=" + wx.optString("link"));
			Log.e(TAG, "shouldOverrideUrlLoading: shareUrl=" + wx.optString("imgUrl"));
			Log.e(TAG, "shouldOverrideUrlLoading: desc=" + wx.optString("desc"));

			UMWeb web = new UMWeb(link);
			// Title and description arrive percent-encoded, e.g. "Big%20Sale" is shown as "Big
			// Sale"; link and imgUrl are used undecoded.
			web.setTitle(urlDecode2String(wx.optString("title")));//标题
			web.setThumb(image);  //缩略图
			web.setDescription(urlDecode2String(wx.optString("desc")));//描述

			// The share panel is limited to WeChat chat and WeChat Moments, and results go to
			// umShareListener.
			new ShareAction(WorkBenchWiseShopActivity.this)
					.withMedia(web)
					.setDisplayList(SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE)
					.setCallback(umShareListener)
					.open();

		}
	}

	private void shareGoodsData(String getShareGoodsDataUrl){
		// Splits the query after the first "?"; with no "?", indexOf gives -1 and the whole string
		// is split. A pair whose value is empty or holds another "=" is dropped, and a repeated
		// key keeps its last value.
		String[] ary = getShareGoodsDataUrl.substring(getShareGoodsDataUrl.indexOf("?")+1, getShareGoodsDataUrl.length()).split("&");
		Map<String, String> pars = new HashMap<String, String>();
		for (int i = 0; i < ary.length; i++) {
			String[] keyvalue = ary[i].split("=");
			if(keyvalue.length==2){
				System.out.println(keyvalue[0] + "  " + keyvalue[1]);
				pars.put(keyvalue[0], keyvalue[1]);
			}
		}

		Log.e(TAG, "shareGoodsData: shareTitle=" + pars.get("shareTitle"));
		Log.e(TAG, "shareGoodsData: shareContent=" + pars.get("shareContent"));
		String shareImageUrl = pars.get("shareImageUrl");
		String shareUrl = pars.get("shareUrl");


		UMImage image = new UMImage(context, shareImageUrl);
		UMWeb web = new UMWeb(shareUrl);
		web.setTitle(urlDecode2String(pars.get("shareTitle")));//标题
		web.setThumb(image);  //缩略图
		web.setDescription(urlDecode2String(pars.get("shareContent")));//描述

		new ShareAction(WorkBenchWiseShopActivity.this)
				.withMedia(web)
				.setDisplayList(SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE)
				.setCallback(umShareListener)
				.open();
	}

	private void paresPayDataAndInvoke(String url){
		// The dialog is dismissed by the payment request callbacks, or by the result page's finish
		// when WeChat is missing.
		loadingDialog.show();
		String[] ary = url.substring(url.indexOf("?")+1, url.length()).split("&");
		Map<String, String> pars = new HashMap<String, String>();
		for (int i = 0; i < ary.length; i++) {
			String[] keyvalue = ary[i].split("=");
			if(keyvalue.length==2){
				pars.put(keyvalue[0], keyvalue[1]);
			}
		}
		payResultUrl = urlDecode2String(pars.get("rurl"));
		String[] l_ary = payResultUrl.substring(payResultUrl.indexOf("?")+1, payResultUrl.length()).split("&");
		Map<String, String> l_pars = new HashMap<String, String>();
		for (int i = 0; i < l_ary.length; i++) {
			String[] keyvalue = l_ary[i].split("=");
			if(keyvalue.length==2){
				l_pars.put(keyvalue[0], keyvalue[1]);
			}
		}

		// Type "1" selects WeChat pay; any other value goes to Alipay.
		String type = pars.get("type");
		if (type.equals("1")) {
			if (isAppInstalled("com.tencent.mm")) {
				// The order id and store id come from the result path; orderNum and amount come
				// from the pay link itself.
				getWXPayParams(l_pars.get("id"), pars.get("orderNum"), l_pars.get("wid"), pars.get("amount"));
			} else {
				Toast.makeText(context, "该手机还未安装微信应用，请安装微信后再试", Toast.LENGTH_LONG).show();
				// Without WeChat, the result page is loaded directly, and when it finishes
				// getShareData dismisses the loading dialog.
				if (payResultUrl != null && !payResultUrl.isEmpty() && shopUrl!= null && !shopUrl.getHost().isEmpty()){
					Log.e(TAG, "onResume: payResultUrl=" + payResultUrl);
					Log.e(TAG, "onResume: Url=" + "http://" + shopUrl.getHost() + payResultUrl);
					webView.loadUrl("http://" + shopUrl.getHost() + payResultUrl);
				}
			}
		} else {
			getAliPayParams(l_pars.get("id"), pars.get("orderNum"), l_pars.get("wid"), pars.get("amount"));
		}
	}

	private void getWXPayParams(String orderId, String out_tarde_no, String storeId, String total_fee) {

		String url = ZillaApplication.getBaseUrl() + "/WxPay/GetWxOrder/GetWxOrder";

		// The request sends the user's token as a header and a fixed loopback address as the
		// client IP.
		OkHttpUtils.get().url(url)
				.addHeader("AccessToken", new UserConfig(context).getToken())
				.addParams("orderId", orderId)
				.addParams("out_trade_no", out_tarde_no)
				.addParams("storeId", storeId)
				.addParams("total_fee", total_fee)
				.addParams("spbill_create_ip", "127.0.0.1")
				.build()
				.execute(new StringCallback() {
					@Override
					public void onResponse(String response, int id) {
						Log.e(TAG, "onResponse: response=" + response);
						Gson gson = new Gson();
						Type type = new TypeToken<CommonModel<WeChatPayParamsModel>>() {
						}.getType();
						// The body must be a CommonModel wrapping WeChat pay fields; only status
						// 200 with non-null content launches WeChat.
						CommonModel<WeChatPayParamsModel> wxPayParamsModel = gson.fromJson(response, type);
						int status = wxPayParamsModel.getStatus();
						if (200 == status) {
							WeChatPayParamsModel model = wxPayParamsModel.getContent();
							Log.e(TAG, "onResponse: model=" + model);
							if (model != null) {
								invokeWeChatApp(model);
							}else{
								Util.toastMsg("返回的参数异常，请联系管理员");
							}
						}else if(201 == status){
							Util.toastMsg(wxPayParamsModel.getMsg());
						}else if(500 == status){
							Util.toastMsg(R.string.background_error);
						}else if(403 == status){
							Util.toastMsg(R.string.relogin);
						}
						// Dismissed after every parsed response, whatever the status. Statuses
						// other than 200, 201, 500 and 403 show no message.
						loadingDialog.dismiss();
					}

					@Override
					public void onError(Call call, Exception e, int id) {
						loadingDialog.dismiss();
						// Only connection failures get a toast; other errors just close the dialog
						// and print the trace.
						if(e.toString().contains("Failed to connect to")){
							Util.toastMsg("服务器连接失败，请检查网络设置");
						}

						e.printStackTrace();
					}
				});
	}

	private void getAliPayParams(String orderId, String out_tarde_no, String storeId, String total_fee) {

		// This is the same request as getWXPayParams sent to another path. Here the content is a
		// single order string passed unchanged to Alipay.
		String url = ZillaApplication.getBaseUrl() + "/WxPay/GetAliPay";

		OkHttpUtils.get().url(url)
				.addHeader("AccessToken", new UserConfig(context).getToken())
				.addParams("orderId", orderId)
				.addParams("out_trade_no", out_tarde_no)
				.addParams("storeId", storeId)
				.addParams("total_fee", total_fee)
				.addParams("spbill_create_ip", "127.0.0.1")
				.build()
				.execute(new StringCallback() {
					@Override
					public void onResponse(String response, int id) {
						Log.e(TAG, "onResponse: response=" + response);
						Gson gson = new Gson();
						Type type = new TypeToken<CommonModel<String>>() {
						}.getType();
						CommonModel<String> aliPayParamsModel = gson.fromJson(response, type);
						int status = aliPayParamsModel.getStatus();
						if (200 == status) {
							String model = aliPayParamsModel.getContent();
							Log.e(TAG, "onResponse: model=" + model);
							// A null or empty order string is treated as a bad reply, not sent to
							// Alipay.
							if (model != null && !model.isEmpty()) {
								invokeAliPayApp(model);
							}else{
								Util.toastMsg("返回的参数异常，请联系管理员");
							}
						}else if(201 == status){
							Util.toastMsg(aliPayParamsModel.getMsg());
						}else if(500 == status){
							Util.toastMsg(R.string.background_error);
						}else if(403 == status){
							Util.toastMsg(R.string.relogin);
						}
						loadingDialog.dismiss();
					}

					@Override
					public void onError(Call call, Exception e, int id) {
						loadingDialog.dismiss();
						if(e.toString().contains("Failed to connect to")){
							Util.toastMsg("服务器连接失败，请检查网络设置");
						}

						e.printStackTrace();
					}
				});
	}

	private void invokeWeChatApp(WeChatPayParamsModel m){
		// sendReq's boolean only says whether the request was handed to WeChat. The payment
		// outcome is not read here; the result page is reloaded on the next onResume instead.
		IWXAPI wxApi = WXAPIFactory.createWXAPI(this, m.getAppid());
		PayReq req = new PayReq(); //PayReq就是用来存放这些参数的
		req.appId = m.getAppid();  //公众号id
		req.partnerId = m.getPartnerid(); //商家id
		req.prepayId = m.getPrepayid();
		// A fixed package value that WeChat's app pay request expects, not taken from the server
		// reply.
		req.packageValue = "Sign=WXPay";
		req.nonceStr = m.getNoncestr();
		req.timeStamp = m.getTimestamp();
		req.sign = m.getSign();
		boolean payResult = wxApi.sendReq(req);
		Log.e(TAG, "invokeWeChatApp: payResult=" + payResult);
		// Set whatever sendReq returned.
		canGetWeChatPayResult = true;
	}

	private void invokeAliPayApp(final String payParams){
		// payV2 blocks until the Alipay flow ends, and the WebView must be touched on the main
		// thread, so the status is posted to mHandler instead of loading here.
		Runnable payRunnable = new Runnable() {
			@Override
			public void run() {
				PayTask alipay = new PayTask(WorkBenchWiseShopActivity.this);
				Map<String, String> result = alipay.payV2(payParams,true);
				Log.e(TAG, "invokeAliPayApp: resultStatus=" + result.get("resultStatus"));
				Log.e(TAG, "invokeAliPayApp: result=" + result.get("result"));
				//9000("9000", "订单支付成功"),
				if (result.get("resultStatus").equals("9000")){
				}
				Message msg = new Message();
				msg.obj = result.get("resultStatus");
				mHandler.sendMessage(msg); //用Handler的sendMessage方法回传消息
			}
		};
		// 必须异步调用
		Thread payThread = new Thread(payRunnable);
		payThread.start();
	}

	private boolean isShopPage(String pageUrl) {
		if (shopUrl == null || pageUrl == null) {
			return false;
		}
		try {
			String host = new URL(pageUrl).getHost();
			return host != null && !host.isEmpty() && host.equalsIgnoreCase(shopUrl.getHost());
		} catch (MalformedURLException e) {
			return false;
		}
	}

	/**
	 * Returns false for a null or empty name. GET_UNINSTALLED_PACKAGES also finds apps removed
	 * with their data kept, so this can return true where isAppInstalled returns false.
	 */
	private boolean checkApplication(String packageName) {
		if (packageName == null || "".equals(packageName))
			return false;
		try {
			ApplicationInfo info = getPackageManager()
					.getApplicationInfo(packageName,
							PackageManager.GET_UNINSTALLED_PACKAGES);
			Log.e(TAG, "checkApplication: info=" + info.toString());
			return true;
		} catch (PackageManager.NameNotFoundException e) {
			return false;
		}
	}

	/**
	 * 检查手机上是否安装了指定的软件
	 * @param packageName：应用包名
	 */
	private boolean isAppInstalled(String packageName) {
		boolean isInstalled = false;
		PackageInfo packageInfo = null;
		try {
			// Any exception, including the not-found case, leaves packageInfo null and so gives
			// false.
			packageInfo = getPackageManager().getPackageInfo(packageName,
					0);
		} catch (Exception e) {
			e.printStackTrace();
		}
		isInstalled = packageInfo != null;

		return isInstalled;
	}

	private String urlDecode2String(String s){
		Log.e(TAG, "urlDecode2String: s=" + s);
		// Null input returns an empty string, not null, so callers can append or split it.
		// URLDecoder also turns "+" into a space, e.g. "a+b%21" becomes "a b!".
		String decodedString = "";
		if (s != null){
			try {
				decodedString = URLDecoder.decode(s, "UTF-8");
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}
		}
		Log.e(TAG, "decodedString=" + decodedString);
		return decodedString;
	}

	private String encode2UrlString(String s){

		// Returns null if UTF-8 is unsupported. URLEncoder writes spaces as "+", e.g. "a b"
		// becomes "a+b".
		String encodedString = null;
		try {
			encodedString = URLEncoder.encode( s, "UTF-8" );
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		Log.e(TAG, "encodedString=" + encodedString);
		return encodedString;
	}
}
