/*
 * Runs the sign-in screen. On creation it saves a user-agent string in shared preferences and may
 * sign in at once from an intent's phone extra. It then binds the form and refills any remembered
 * account. A dropdown of saved accounts, loaded through UserInfoDao, is built on the first
 * window-focus change and reports back through the handler to fill the form or delete an entry.
 * The login button checks the fields, shows a progress dialog and calls the remote service; on
 * status 200 it stores the token, role and account, and the role code picks the next screen.
 */
package com.dorlador.app.module;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dorlador.app.R;
import com.dorlador.app.Util.DisplayUtil;
import com.dorlador.app.Util.VersionUtil;
import com.dorlador.app.cachedatabase.dao.UserInfoDao;
import com.dorlador.app.cachedatabase.model.UserModel;
import com.dorlador.app.common.CommonModel;
import com.dorlador.app.common.PositionModel;
import com.dorlador.app.constant.AppConstant;
import com.dorlador.app.module.dudaoac.Adapter.OptionsAdapter;
import com.dorlador.app.module.home.StoreListActivity;
import com.dorlador.app.module.home.tab.MainTabActivity;
import com.dorlador.app.module.service.LoginService;
import com.dorlador.app.module.workbench.UserConfig;
import com.tencent.bugly.crashreport.CrashReport;

import java.net.URLDecoder;
import java.util.ArrayList;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

import zilla.libcore.api.ZillaApi;
import zilla.libcore.file.SharedPreferenceService;
import zilla.libcore.util.Util;

/**
 * Also serves as the click listener for the forgot-password link and the two update-prompt images,
 * which onClick tells apart by view id.
 */
public class LoginActivity extends Activity implements View.OnClickListener {

    private static final String TAG = "LoginActivity";
    private EditText username;
    private EditText password;
    private Button login;
    private ProgressDialog proDia;

    private String position = "";
    private int pwidth;//弹出列表的宽度
    private LinearLayout parent;
    private LinearLayout showPop_iv;//显示历史，和删除的显示的布局
    private ListView listView = null;
    private PopupWindow selectPopupWindow = null;
    private OptionsAdapter optionsAdapter = null;
    /**
     * Holds the saved accounts shown in the dropdown. Indexes that arrive in handler messages are
     * positions in this list, so it must stay in step with the adapter's data.
     */
    private ArrayList<UserModel> datas = new ArrayList<UserModel>();
    /**
     * Turns true once the dropdown has been built, and stays true. It stops later focus changes
     * from building it again, and the dropdown toggle does nothing until it is set.
     */
    private boolean flag = false;
    private TextView tvForget;
    private RelativeLayout rlLogin;
    private LinearLayout llNormal;
    private ImageView ivLogin;
    private ImageView ivTo;//立即更新
    private ImageView ivNo;//下次再说
    private CheckBox choose_image;
    private TextView tvAppVersion;//版本名称
    /**
     * Created in initview and read for the version sent with each button login, so the button only
     * works once initview has run.
     */
    VersionUtil util;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Runs before setContentView, so it must not touch any view. Any sign-in it starts has no
        // progress dialog yet.
        checkiShangGang();

        try {
            String phoneModel = Build.MODEL;
            String phoneVersion = Build.VERSION.RELEASE;

            Display display = this.getWindowManager().getDefaultDisplay();
            int screenWidth = display.getWidth();
            int screenHeight = display.getHeight();
            // For example, a display 1080 wide and 1920 high gives "1080*1920".
            String resolution = screenWidth + "*" + screenHeight;

            PackageManager pm = this.getPackageManager();
            PackageInfo pi = null;
            try {
                pi = pm.getPackageInfo(this.getPackageName(), 0);
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
            String versionName = pi.versionName;

            // Builds name/version(android;release;model;resolution) with the model URL-decoded
            // first. For example, version 2.1, release 9 and model M on that display give
            // ".../2.1(android;9;M;1080*1920)".
            String userAgent = String.format("com.example.salesapp/%s(android;%s;%s;%s)", versionName, phoneVersion, URLDecoder.decode(phoneModel), resolution);
            Log.e(TAG, userAgent);
            SharedPreferenceService.getInstance().put("userAgent", userAgent);

        } catch (Exception e) {
            e.printStackTrace();
        }

        // Must come before setContentView, because Android throws if a window feature is requested
        // after the content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_login);
        initview();

        login.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The name is trimmed but the password is taken exactly as typed, so spaces in it
                // are kept.
                final String name = username.getText().toString().trim();
                final String pwd = password.getText().toString();
                if ("".equals(name)) {
                    Util.toastMsg("请输入账号");
                } else if ("".equals(pwd)) {
                    Util.toastMsg("请输入密码");
                } else {
                    Log.i(TAG, "name=" + name + "position="+position);

                    // A new dialog is made for each attempt; the login callbacks dismiss whichever
                    // one proDia refers to when they run.
                    proDia = new ProgressDialog(LoginActivity.this);
                    proDia.setTitle(R.string.submittingdata);
                    proDia.setMessage(getString(R.string.pleasewait));
                    proDia.onStart();
                    proDia.setCanceledOnTouchOutside(false);
                    proDia.show();

                    // Sends the platform as lowercase "android", whereas the intent-started
                    // sign-in sends "Android".
                    Login(name, pwd, "android",util.getVersion());
                }
            }
        });
    }

    private void initview() {
        username = (EditText) findViewById(R.id.username);
        password = (EditText) findViewById(R.id.password);
        login = (Button) findViewById(R.id.login);
        showPop_iv = (LinearLayout) findViewById(R.id.showinfo_iv);
        tvForget = (TextView) findViewById(R.id.tvForget);
        llNormal = (LinearLayout) findViewById(R.id.ll_normal);
        rlLogin = (RelativeLayout) findViewById(R.id.rlLogin);
        ivLogin = (ImageView) findViewById(R.id.ivLogin);
        ivTo = (ImageView) findViewById(R.id.ivTo);
        ivNo = (ImageView) findViewById(R.id.ivNo);
        tvAppVersion = (TextView) findViewById(R.id.tv_version);
        // Returning false leaves the long press unconsumed, so the image's normal touch handling
        // goes on.
        ivLogin.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                return false;
            }
        });
        tvForget.setOnClickListener(this);
        ivNo.setOnClickListener(this);
        ivTo.setOnClickListener(this);
        choose_image = (CheckBox) findViewById(R.id.yes_rb_tg);
        username.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                username.setCursorVisible(true);
            }
        });
        // VersionUtil receives the two update images so it can drive the update prompt.
        util=new VersionUtil();
        util.initVersionUtil(this,ivTo,ivNo);
        tvAppVersion.setText(DisplayUtil.getAppVersionName(LoginActivity.this));
        // The stored name and password are restored only if the last successful login saved the
        // remember flag as true. Otherwise the box starts unchecked and the fields stay empty.
        if (SharedPreferenceService.getInstance().get("remember_password",false)) {
            String name = SharedPreferenceService.getInstance().get("username", "");
            String pwd = SharedPreferenceService.getInstance().get("password", "");
            username.setText(name);
            password.setText(pwd);
            choose_image.setChecked(true);
        } else {
            choose_image.setChecked(false);
        }
    }

    public void checkiShangGang() {

        Bundle b = getIntent().getExtras();
        if (b != null) {
            b.getString("idCard");
            String phoneNum = b.getString("phone");
            // Only a non-empty phone extra starts a sign-in, using the phone number as the account
            // name.
            if (!TextUtils.isEmpty(phoneNum)) {
                Login(phoneNum, "YOUR_DEFAULT_PASSWORD", "Android", new VersionUtil().getVersion());
            }
        }
    }


    //====================================================
    // 显示密码框里面的历史记录，和删除一条记录
    //===================================================
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        // Waiting for focus means the layout has been measured, so parent reports a real width for
        // the dropdown. The loop body runs at most once, because flag is set true at the end of
        // the first pass.
        super.onWindowFocusChanged(hasFocus);
        while (!flag) {
            initWedget();
            flag = true;
        }
    }

    private void initWedget() {
        parent = (LinearLayout) findViewById(R.id.parent);
        pwidth = parent.getWidth();
        UserInfoDao dao = new UserInfoDao(this);
        ArrayList<UserModel> models = dao.getUserAccounts();
        // With no saved accounts the toggle is hidden, but the popup is still built below.
        if (models == null || models.size() == 0) {
            showPop_iv.setVisibility(View.INVISIBLE);
        }
        showPop_iv.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (flag) {
                    popupWindwShowing();
                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(v.getWindowToken(), 0); // 强制隐藏键盘
                }
            }
        });
        initPopuWindow();
    }

    private void initPopuWindow() {
        // Must run before the adapter is created, so that the adapter and datas start from the
        // same loaded list.
        initDatas();
        View contentView = getLayoutInflater().inflate(R.layout.options, null);
        listView = (ListView) contentView.findViewById(R.id.list);
        optionsAdapter = new OptionsAdapter(this, handler, datas);
        listView.setAdapter(optionsAdapter);
        // The popup is as wide as the parent row measured above. Passing true makes it focusable,
        // so it takes touches and can be closed by tapping outside.
        selectPopupWindow = new PopupWindow(contentView, pwidth,
                ViewGroup.LayoutParams.WRAP_CONTENT, true);
        selectPopupWindow.setOutsideTouchable(true);
        // An empty background drawable is set because dismissing on an outside touch depends on
        // the popup having a background.
        selectPopupWindow.setBackgroundDrawable(new BitmapDrawable());

        // Hides the update prompt once the dropdown exists; tapping ivNo hides the same layout.
        rlLogin.setVisibility(View.GONE);
    }

    public void popupWindwShowing() {
        // Anchors the list under the parent row, raised by 3 pixels.
        selectPopupWindow.showAsDropDown(parent, 0, -3);
    }

    public Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            Bundle bundle = msg.getData();
            // What 1 means a row was picked and carries "selIndex"; what 2 means a row was deleted
            // and carries "delIndex". Any other code is ignored.
            switch (msg.what) {
                case 1:
                    int selIndex = bundle.getInt("selIndex");
                    username.setText(datas.get(selIndex).getName());
                    password.setText(datas.get(selIndex).getPassword());
                    dismiss();
                    break;
                case 2:
                    int delIndex = bundle.getInt("delIndex");
                    String txtAccount = LoginActivity.this.username.getText().toString().trim();
                    String nameAccount=datas.get(delIndex).getName();
                    // If the deleted account is the one in the form, both fields are cleared so it
                    // cannot still be submitted.
                    if(txtAccount.equals(nameAccount)){
                        username.setText("");
                        password.setText("");
                    }
                    // Removes the entry from the in-memory list, then hands the shortened list to
                    // the adapter so its positions match datas again.
                    datas.remove(delIndex);
                    optionsAdapter.updateData(datas);

                    if (datas.size() == 0 || datas == null) {
                        showPop_iv.setVisibility(View.INVISIBLE);
                        selectPopupWindow.dismiss();
                    }

                    // If the stored name belongs to the deleted account, the stored name and
                    // password are cleared as well, so the next launch does not restore them.
                    if(SharedPreferenceService.getInstance().get("username","").equals(nameAccount)){
                        SharedPreferenceService.getInstance().put("username","");
                        SharedPreferenceService.getInstance().put("password","");
                    }
                    break;
                default:
                    break;
            }
        }
    };

    private void initDatas() {
        datas.clear();
        UserInfoDao dao = new UserInfoDao(this);
        // Replaces the list with the one the DAO returns, so datas afterwards refers to the DAO's
        // list.
        datas = dao.getUserAccounts();
    }

    public void dismiss() {
        selectPopupWindow.dismiss();
    }


    /**
     * The callback closes over name and pwd so that it can save them once the server accepts them.
     */
    private void Login(final String name, final String pwd, final String platform, final String appVersion) {
        ZillaApi.NormalRestAdapter.create(LoginService.class).LoginAAA(name, pwd, platform, appVersion, new Callback<CommonModel<PositionModel>>() {
            @Override
            public void success(CommonModel<PositionModel> stringCommonModel, Response response) {
                // proDia is still null when the first call comes from the intent-started sign-in,
                // hence the check.
                if (proDia != null) {
                    proDia.dismiss();
                }
                Log.e(TAG, "success: status=" + stringCommonModel.getStatus());
                int status = stringCommonModel.getStatus();
                if (200 == status) {
                    PositionModel positionModel = stringCommonModel.getContent();
                    String token = positionModel.getAccessToken();
                    String roleType = positionModel.getRoleType();
                    // The role is kept in two places: a static field for the running process and
                    // preferences under "roleTypeCode".
                    AppConstant.POSITIONTYPE_CURRENT = roleType;
                    SharedPreferenceService.getInstance().put("roleTypeCode", roleType);
                    UserInfoDao dao = new UserInfoDao(LoginActivity.this);
                    SharedPreferenceService.getInstance().put("StoreId", positionModel.getStoreId());
                    SharedPreferenceService.getInstance().put("token", token);
                    SharedPreferenceService.getInstance().put("username", name);
                    CrashReport.setUserId(name);

                    // The checkbox state at response time decides what is saved. If checked, the
                    // password goes into preferences and the account DAO. If not, the name is
                    // saved with an empty password and any stored password is cleared.
                    if (choose_image.isChecked()) {
                        SharedPreferenceService.getInstance().put("remember_password", true);
                        SharedPreferenceService.getInstance().put("password", pwd);
                        dao.add(name, pwd);
                    } else {
                        SharedPreferenceService.getInstance().put("remember_password", false);
                        SharedPreferenceService.getInstance().put("password", "");
                        dao.add(name, "");
                    }

                    // The role code chooses the next screen, and finish() takes login off the back
                    // stack. For "5000430" only a refusal toast is shown; any other code leaves
                    // the user here with no message.
                    if ("5000420".equals(roleType)) {
                        Log.i(TAG, "督导页面");
                        Intent intent = new Intent(LoginActivity.this, MainTabActivity.class);
                        startActivity(intent);
                        finish();
                    } else if ("5000410".equals(roleType) || "5000490".equals(roleType)) {
                        Log.i(TAG, "促销员页面");
                        // Only this branch stores the current user id, and its intent is marked
                        // "fromLogin" for StoreListActivity.
                        SharedPreferenceService.getInstance().put("PromoterUserId", positionModel.getCurrentUserId());
                        Intent intent = new Intent(LoginActivity.this, StoreListActivity.class);
                        intent.putExtra("fromLogin", true);
                        startActivity(intent);
                        finish();
                    } else if (roleType.equals("5000430")) {
                        Util.toastMsg("管理员无权限登录App");
                    }

                } else if (201 == status) {
                    Util.toastMsg(stringCommonModel.getMsg());
                } else if (500 == status) {
                    Util.toastMsg(R.string.background_error);
                } else if (403 == status) {
                    UserConfig.getInstance().clearAutoLogin();
                    Util.toastMsg(R.string.relogin);
                }
            }

            @Override
            public void failure(RetrofitError error) {
                if (proDia != null) {
                    proDia.dismiss();
                }
                // Shows the error message first, then passes the error to ZillaApi for its own
                // network-error handling.
                Util.toastMsg(error.getMessage());
                ZillaApi.dealNetError(error);
                error.printStackTrace();
            }
        });

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tvForget:
                Intent intent = new Intent(this, ForgetPasswordActivity.class);
                startActivity(intent);
                break;
            case R.id.ivNo:
                // Declining the update shows the normal layout and hides the prompt.
                llNormal.setVisibility(View.VISIBLE);
                rlLogin.setVisibility(View.GONE);
                break;
            case R.id.ivTo:
                // Opens the download page with a view intent and lets the system choose an app to
                // show it.
                Intent intent1 = new Intent();
                intent1.setAction("android.intent.action.VIEW");
                Uri content_url = Uri.parse("http://download.app.example/");
                intent1.setData(content_url);
                startActivity(intent1);
                break;
        }
    }

}
