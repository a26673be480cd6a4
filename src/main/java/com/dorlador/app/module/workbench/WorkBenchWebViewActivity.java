/*
 * Hosts a web page in a WebView and bridges it to native code. The page gets a JSON brand model
 * through a request header and through the object registered as Android, and it can drive the
 * toolbar, close the screen or ask for a photo. A photo request checks permissions and opens
 * TakePhotoDialog. The picked or captured image comes back through onActivityResult, is compressed
 * in dealPicture and posted by doUpload, and the JSON reply goes back to the page through
 * callbackAndroid. After each page load the page's loginWithName is called with the stored
 * account. Back navigation, from the toolbar or the back key, walks the WebView history before
 * finishing.
 */
package com.dorlador.app.module.workbench;

import android.Manifest;
import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.dorlador.app.R;
import com.dorlador.app.Util.JsonUtil;
import com.dorlador.app.Util.TakePhotoDialog;
import com.dorlador.app.common.BaseActivity;
import com.dorlador.app.common.CommonModel;
import com.dorlador.app.module.dudaoac.model.PhotoModel;
import com.dorlador.app.module.dudaoac.service.Service;
import com.dorlador.app.module.workbench.model.WorkBenchBrandModel;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import io.reactivex.functions.Consumer;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

import retrofit.mime.MultipartTypedOutput;
import retrofit.mime.TypedFile;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

import zilla.libcore.api.ZillaApi;
import zilla.libcore.file.SharedPreferenceService;
import zilla.libcore.ui.InjectLayout;
import zilla.libcore.util.Util;
import zilla.libzilla.dialog.LoadingDialog;

@InjectLayout(R.layout.activity_work_bench_webview)
public class WorkBenchWebViewActivity extends BaseActivity implements TakePhotoDialog.onTakePhotoClickListener {

    private final static String TAG = WorkBenchWebViewActivity.class.getSimpleName();
    /**
     * Assigned by WorkBenchWebViewActivity$$ViewInjector from the layout; the four view fields
     * stay null until that injection runs.
     */
    Toolbar toolbar;
    TextView tvTitle;
    TextView tv_sub_title;
    WebView webView;
    private Context context;
    private String title;
    private WebSettings mWebSettings;
    /**
     * Start URL from the intent; its host decides in shouldOverrideUrlLoading which links stay
     * inside the WebView.
     */
    private String urlString = "";
    /**
     * Serialized to JSON both for the first request header and for the bridge method
     * getWorkBenchBrandModel; its apiUrl is the base of the upload endpoint.
     */
    private WorkBenchBrandModel workBenchBrandModel;
    /**
     * Camera output path reported by TakePhotoDialog through onPhotoPathListener and used once by
     * the 1002 result branch.
     */
    private String photoPath;
    private TakePhotoDialog takePhotoDialog;
    /**
     * Created lazily in onActivityResult, so it exists before dealPicture or doUpload dismiss it.
     */
    LoadingDialog loadingDialog;

    @Override
    protected void initDatas() {

    }

    @Override
    protected void initViews() {
        context = this;
        takePhotoDialog = new TakePhotoDialog(this, R.style.my_dialog);
        // A missing extra yields an empty model, so the token can still be set and the model
        // serialized.
        workBenchBrandModel = (WorkBenchBrandModel) getIntent().getSerializableExtra("workBenchBrandModel");
        if (workBenchBrandModel == null) {
            workBenchBrandModel = new WorkBenchBrandModel();
        }
        // Model ids 100, 101 and 102 hide the toolbar; any other id, including the default 0 when
        // the extra is absent, leaves it visible.
        switch (getIntent().getIntExtra("modelId", 0)) {
            case 100:
            case 101:
            case 102:
                toolbar.setVisibility(View.GONE);
                break;
            default:
                break;
        }
        UserConfig userConfig = new UserConfig(this);
        String token = userConfig.getToken();
        // The token comes from shared preferences under the key token, with an empty string when
        // it is unset.
        workBenchBrandModel.setToken(SharedPreferenceService.getInstance().get("token", ""));
        takePhotoDialog.setListener(this);
        title = getIntent().getStringExtra("title");
        urlString = getIntent().getStringExtra("url");
        Log.e(TAG, "onCreate: urlString=" + urlString);
        tvTitle.setText(title);
        // Toolbar back first steps through the WebView history and closes the activity only when
        // there is nothing left to go back to.
        toolbar.setNavigationOnClickListener((v) -> {
            Log.e(TAG, "onClick: webView.canGoBack()=" + webView.canGoBack());
            if (webView.canGoBack()) {
                webView.goBack();
            } else {
                finish();
            }
        });
        mWebSettings = webView.getSettings();
        // JavaScript must be on for the injected loginWithName and callbackAndroid calls and for
        // the Android bridge; DOM storage lets the page use localStorage.
        mWebSettings.setJavaScriptEnabled(true);
        mWebSettings.setUseWideViewPort(true);
        mWebSettings.setDomStorageEnabled(true);

        // Form data and the whole cache, including disk files, are dropped so the page is fetched
        // fresh.
        webView.clearFormData();

        webView.clearCache(true);
        Map<String, String> headers = new HashMap<>();
        // The header carries the model as JSON and goes only with this first request, not with
        // later navigations.
        headers.put("workBenchBrandModel", JsonUtil.objetcToJson(workBenchBrandModel));
        Date date = new Date();
        // Appends the current time in milliseconds so each load has a distinct URL; for urlString
        // "page?id=1" at time 12345 the request goes to "page?id=1&?v=12345".
        webView.loadUrl(urlString + "&?v=" + date.getTime(), headers);
        webView.setWebViewClient(new WebViewClient() {
                                     @Override
                                     public void onPageStarted(WebView view, String url, Bitmap favicon) {
                                         super.onPageStarted(view, url, favicon);
                                         Log.e(TAG, "onReceivedTitle: 开始加载");
                                     }

                                     @Override
                                     public void onPageFinished(WebView view, String url) {
                                         super.onPageFinished(view, url);
                                         Log.e(TAG, "onReceivedTitle: 加载完成 url=" + url);
                                         // Runs after every finished load, including pages reached
                                         // through links. It calls the page's loginWithName with
                                         // the stored account and a fixed literal as the second
                                         // argument.
                                         String urlStr = "javascript:" + "loginWithName('" + new UserConfig(context).getAccount() + "','YOUR_PASSWORD'" + ")";
                                         Log.e(TAG, "onPageFinished: loginWithName");
                                         if (webView != null)
                                             webView.loadUrl(urlStr);
                                     }

                                     // Hosts are compared exactly; when both URLs lack a host,
                                     // TextUtils.equals treats the two nulls as equal and the link
                                     // stays inside.
                                     @Override
                                     public boolean shouldOverrideUrlLoading(WebView view, String url) {
                                         // A link to another site opens in the browser, away from the bridge.
                                         if (!TextUtils.equals(Uri.parse(url).getHost(), Uri.parse(urlString).getHost())) {
                                             startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                                             return true;
                                         }
                                         // Same-host links are loaded by the WebView itself, and
                                         // true stops the system from handling them again. The
                                         // app's own loadUrl calls do not pass through here; only
                                         // links followed from the page do.
                                         view.loadUrl(url);
                                         return true;
                                     }
                                 }

        );
        // Received titles are only logged; the toolbar text comes from the intent title or from
        // setToolBarTitle.
        webView.setWebChromeClient(new WebChromeClient() {
                                       @Override
                                       public void onReceivedTitle(WebView view, String title) {
                                           Log.e(TAG, "onReceivedTitle: title=" + title);
                                       }

                                       @Override
                                       public void onProgressChanged(WebView view, int newProgress) {

                                       }

                                   }

        );
        // The page calls bridge methods on a WebView background thread, so each one that touches
        // views or the activity posts its work with runOnUiThread. Page scripts see this object as
        // window.Android.
        webView.addJavascriptInterface(new WebJavaScript() {
            @JavascriptInterface
            public String getPhoto() {
                ((WorkBenchWebViewActivity) context).runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // RxPermissions emits true only when all three permissions are granted;
                        // otherwise a toast asks the user to allow camera use.
                        new RxPermissions(getBaseActivity()).request(Manifest.permission.READ_EXTERNAL_STORAGE,
                                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                Manifest.permission.CAMERA)
                                .subscribe(new Consumer<Boolean>() {
                                    @Override
                                    public void accept(Boolean granted) throws Exception {
                                        if (granted) {
                                            takePhotoDialog.showDialog();
                                        } else {
                                            Util.toastMsg(R.string.please_confer_app_use_camera);
                                        }
                                    }
                                });
                    }
                });
                // Returns "1" at once, before the permission answer or the dialog; the image
                // reaches the page later through callbackAndroid after the upload.
                return "1";
            }

            @JavascriptInterface
            public String getWorkBenchBrandModel() {
                // Runs on the bridge thread without posting and reads the same model instance
                // whose token was set in initViews.
                return JsonUtil.objetcToJson(workBenchBrandModel);
            }

            @JavascriptInterface
            public void setToolVisibility(int visibility) {
                ((WorkBenchWebViewActivity) context).runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // visibility goes straight to View.setVisibility, so the page must send 0,
                        // 4 or 8 for visible, invisible or gone.
                        toolbar.setVisibility(visibility);
                    }
                });
            }

            /**
             * 根据js回调，结束当前的Activity
             */
            @JavascriptInterface
            public void close() {
                ((WorkBenchWebViewActivity) context).runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        finish();
                    }
                });
            }

            /**
             * 设置toolbar前面的文字，中间的子标签文字，以及子标签点击后的回调方法
             */
            @JavascriptInterface
            public void setToolBarTitle(String title, String subText, String subModel) {
                ((WorkBenchWebViewActivity) context).runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Reinstalls the same back behaviour as initViews before the texts are
                        // updated.
                        toolbar.setNavigationOnClickListener((v) -> {
                            if (webView.canGoBack()) {
                                webView.goBack();
                            } else {
                                finish();
                            }
                        });
                        tvTitle.setText(title);
                        tv_sub_title.setText(subText);
                        tv_sub_title.setOnClickListener((v) -> {
                            // subModel names a global page function called with no arguments;
                            // subModel "showList" makes a subtitle click run
                            // javascript:showList().
                            webView.loadUrl("javascript:" + subModel + "()");
                        });
                    }
                });
            }
        }, "Android");
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        Log.e(TAG, "onKeyDown: keyCode=" + keyCode);
        Log.e(TAG, "onKeyDown: webView.canGoBack()=" + webView.canGoBack());
        // The back key goes back in WebView history and consumes the event when it can.
        if (keyCode == KeyEvent.KEYCODE_BACK
                && webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        // With no history left the activity finishes, and the event is still passed to the
        // superclass.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
        }
        return super.onKeyDown(keyCode, event);
    }

    interface WebJavaScript {
    }

    /**
     * Compresses the image with Luban and hands the compressed file to doUpload. On failure both
     * dialogs are dismissed and the error is logged, so loadingDialog must already exist, which
     * onActivityResult ensures.
     */
    private void dealPicture(File mFile) {
        Luban.with(this)
                .load(mFile)
                .setCompressListener(new OnCompressListener() {
                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onSuccess(File file) {
                        doUpload(file);
                    }

                    @Override
                    public void onError(Throwable e) {
                        takePhotoDialog.myDismiss();
                        loadingDialog.dismiss();
                        Log.e("picture", String.valueOf(e.getMessage()).trim());
                    }
                }).launch();
    }

    private void doUpload(File file) {
        Service service = ZillaApi.NormalRestAdapter.create(Service.class);
        MultipartTypedOutput multipartTypedOutput = new MultipartTypedOutput();
        multipartTypedOutput.addPart("Photos", new TypedFile("image/*", file));
        // Posts the file as multipart field Photos to apiUrl plus /api/salereport/Photos, sending
        // the AccessToken header from UserConfig; both callbacks dismiss the loading dialog.
        OkHttpUtils.post()
                .url(workBenchBrandModel.getApiUrl() + "/api/salereport/Photos")
                .addFile("Photos", file.getName(), file)
                .addHeader("AccessToken", new UserConfig(context).getToken())
                .build()
                .execute(new StringCallback() {
                             @Override
                             public void onError(Call call, Exception e, int id) {
                                 loadingDialog.dismiss();
                                 Log.e(TAG, "失败：" + e);
                             }

                             @Override
                             public void onResponse(String response, int id) {
                                 loadingDialog.dismiss();
                                 Log.e(TAG, "上传成功：" + response);
                                 Gson gson = new Gson();
                                 // The reply is parsed only to check its status; the page receives
                                 // the raw response string, not the parsed model.
                                 CommonModel<PhotoModel> commonModel = gson.fromJson(response, new TypeToken<CommonModel<PhotoModel>>() {
                                 }.getType());
                                 if (commonModel.getStatus() == 200) {
                                     // escape for the single-quoted JavaScript string literal
                                     String escaped = response.replace("\\", "\\\\").replace("'", "\\'");
                                     // Backslashes are doubled before quotes are escaped, because
                                     // the other order would double the backslashes just added for
                                     // the quotes; a reply containing it's reaches the page as
                                     // it\'s.
                                     webView.loadUrl("javascript:callbackAndroid('" + escaped + "')");
                                 } else {
                                     Toast.makeText(WorkBenchWebViewActivity.this.getBaseContext(), "上传失败", Toast.LENGTH_LONG).show();
                                 }
                             }
                         }
                );
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The dialog is created before any branch runs, so dealPicture and doUpload can dismiss
        // it.
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(this);
        }
        // Request codes 233 and 666 read the first path of the SELECTED_PHOTOS list; unlike 1001
        // and 1002, they compress without showing the loading dialog.
        if (resultCode == RESULT_OK && requestCode == 233) {
            if (data != null) {
                ArrayList<String> images = data.getStringArrayListExtra("SELECTED_PHOTOS");
                File mFile = new File(images.get(0));
                dealPicture(mFile);
            }
        } else if (resultCode == RESULT_OK && requestCode == 666) {
            if (data != null) {
                ArrayList<String> images = data.getStringArrayListExtra("SELECTED_PHOTOS");
                File mFile = new File(images.get(0));
                dealPicture(mFile);
            }

        } else if (resultCode == RESULT_OK && requestCode == 1001) {
            // Code 1001 resolves the returned URI to a file path; if no file is found, nothing is
            // uploaded.
            if (data.getData() != null || data.getExtras() != null) {
                //先通过uri找到图片路径再去读取图片文件
                Uri uri = geturi(data);
                File mFile = uri != null ? uri2File(uri) : null;
                if (mFile != null) {
                    loadingDialog.show("图片压缩中，请稍后");
                    dealPicture(mFile);
                }
            }
        } else if (resultCode == RESULT_OK && requestCode == 1002) {
            // Code 1002 uses the path stored by onPhotoPathListener and then clears it, so a
            // repeated result cannot upload the same photo twice.
            if (!TextUtils.isEmpty(photoPath)) {
                loadingDialog.show("图片压缩中，请稍后");
                File mFile = new File(photoPath);
                dealPicture(mFile);
                photoPath = "";
            }

        }
    }

    /**
     * Maps a file: image URI to its MediaStore content URI by finding the row whose DATA column
     * equals the decoded path. Other schemes, non-image types and paths with no matching row come
     * back unchanged.
     */
    private Uri geturi(android.content.Intent intent) {
        Uri uri = intent.getData();
        String type = intent.getType();
        if (uri != null && "file".equals(uri.getScheme()) && type != null && (type.contains("image/"))) {
            String path = uri.getEncodedPath();
            if (path != null) {
                // Decoding turns escapes such as %20 into spaces, so the path can match the stored
                // DATA value.
                path = Uri.decode(path);
                ContentResolver cr = this.getContentResolver();
                StringBuffer buff = new StringBuffer();
                buff.append("(")
                        .append(MediaStore.Images.ImageColumns.DATA).append("=")
                        .append("?")
                        .append(")");
                Cursor cur = cr.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                        new String[]{MediaStore.Images.ImageColumns._ID},
                        buff.toString(), new String[]{path}, null);
                int index = 0;
                if (cur != null) {
                    // If several rows match, the id of the last one is kept.
                    for (cur.moveToFirst(); !cur.isAfterLast(); cur.moveToNext()) {
                        index = cur.getInt(cur.getColumnIndex(MediaStore.Images.ImageColumns._ID));
                    }
                    cur.close();
                }
                if (index == 0) {
                    // do nothing
                } else {
                    Uri uri_temp = Uri.parse("content://media/external/images/media/"
                            + index);
                    if (uri_temp != null) {
                        uri = uri_temp;
                    }
                }
            }
        }
        return uri;
    }

    /**
     * Reads the DATA column of the URI's first row as a file path. Returns null when the query
     * gives no cursor, the column is absent (index -1), there are no rows or the path is null.
     */
    private File uri2File(Uri uri) {
        String img_path;
        String[] proj = {MediaStore.Images.Media.DATA};
        Cursor actualimagecursor = getContentResolver()
                .query(uri, proj, null, null, null);
        File file = null;
        if (actualimagecursor == null) {
            file = null;
        } else {
            int actual_image_column_index = actualimagecursor
                    .getColumnIndex(MediaStore.Images.Media.DATA);
            if (actual_image_column_index >= 0 && actualimagecursor.moveToFirst()) {
                img_path = actualimagecursor
                        .getString(actual_image_column_index);
                if (img_path != null) {
                    file = new File(img_path);
                }
            }
            actualimagecursor.close();
        }
        return file;
    }

    @Override
    public void onPhotoPathListener(String photoPath) {
        this.photoPath = photoPath;
    }

    /**
     * 供RxPermissions使用的Activity
     */
    private Activity getBaseActivity() {
        // Inside the Runnable in getPhoto, this would be the Runnable, so this method hands
        // RxPermissions the activity itself.
        return this;
    }
}
