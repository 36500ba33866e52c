/*
 * Shows the signed-in user's profile, collects edits made on this screen into a pending Account,
 * and sends them to the server when the update button is pressed. Profile data arrives through the
 * view model's userInfoResult and is drawn by applyUserInfo. Edits come from dialogs (nickname,
 * gender, birthday) and from activity results (area selection, avatar capture or pick, then crop
 * and upload). When updateSuccess reports true, the non-empty edited fields are merged into the
 * app-wide saved account, which saveAccount then writes to the local greenDAO store on an IO
 * thread.
 */
package com.quanovio.app.my.personal_info;

import androidx.lifecycle.Observer;

import android.Manifest;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.quanovio.app.im.model.db.dao.AccountDao;
import com.quanovio.app.im.pojo.UserInfo;
import com.quanovio.app.lg4e.entity.Account;
import com.quanovio.app.mvvm.base.BaseActivity;
import com.quanovio.app.my.Address;
import com.quanovio.app.my.AreaSelectActivity;
import com.quanovio.app.my.GalleryActivity;
import com.quanovio.app.my.MyQR;
import com.quanovio.app.my.localalbum.bean.LocalFile;
import com.quanovio.app.my.view.CircularImage;
import com.zalralia.app.R;

import app.core.AppContext;
import app.util.EmojiUtils;
import app.util.FileUriUtils;
import app.util.ImageCropper;
import app.util.ImageLoader;
import app.util.ImageStore;
import app.util.LogUtil;
import app.util.DensityUtil;
import app.base.fragment.PermissionCallback;
import lib.shop.app.common.toast.ToastUtils;
import app.ui.dialog.LoadingDialog;
import app.ui.dialog2.ListDialog;
import app.common.ui.dialog.SettingDialog;
import app.userinfo.UserInfoViewModel;
import lib.kit.app.ui.picker.date.DatePickerDialog2;
import app.client.core.base.model.db.DaoManager;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import io.reactivex.Observable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;
import org.greenrobot.greendao.query.Query;
import org.greenrobot.greendao.query.QueryBuilder;

public class PersonalInfoActivity extends BaseActivity<UserInfoViewModel> implements View.OnClickListener {
    /**
     * Passed to requestPermissions before the avatar source popup is shown.
     */
    public String[] permissions = new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE};
    /**
     * Reused for each screen launched from onViewClicked; only the latest intent is kept.
     */
    public Intent pendingIntent;
    //拍照输出的Uri
    public Uri cameraUri;
    //裁剪结果的Uri
    public Uri photoUri;
    /**
     * Taken from the DaoManager singleton when the activity is constructed; only saveAccount's
     * background consumer uses it.
     */
    public AccountDao accountDao = DaoManager.getInstance().getAccountDao();
    public String addressText;
    /**
     * Filled from the "addressInfo" extra when request 100 returns.
     */
    public AreaSelectActivity.SelectedArea selectedArea = null;

    @BindView(R.id.head)
    public CircularImage head;//头像
    @BindView(R.id.nick)
    public TextView nick;//昵称
    @BindView(R.id.tv_gander)
    public TextView gander;//性别
    @BindView(R.id.mobile)
    public TextView mobile;//手机号码

    @BindView(R.id.address)
    public TextView address;

    @BindView(R.id.userno)
    public TextView userNo;//用户编号
    @BindView(R.id.tv_address)
    public TextView tvAddress;//所在地区
    @BindView(R.id.tv_brithday)
    public TextView tvBrithday;//生日
    @BindView(R.id.btn_update)
    public Button update;//更新
    @BindView(R.id.erweima)
    public LinearLayout erWeiMa;//二维码
    @BindView(R.id.shouhuodizhi)
    public LinearLayout shouHuoDiZhi;//收货地址
    @BindView(R.id.nicheng)
    public LinearLayout niCheng;//昵称
    @BindView(R.id.sex_layout)
    public LinearLayout sexLayout;


    /**
     * The year, month and day start from today in initDate, with the month 1-based, and are
     * overwritten by each picked date so the picker state follows the user's choice.
     */
    public int currentYear;
    public int currentMonth;
    public int currentDay;//当前时间
    public int selectedDay;
    /**
     * Built once in initData by showDatePicker and only shown afterwards.
     */
    public DatePickerDialog2 datePicker;
    /**
     * A single Toast is reused so a new message replaces the text of the one on screen.
     */
    public Toast toast;
    /**
     * Created lazily on the first showAvatarPopup call and reused on later calls, together with
     * popupView.
     */
    public PopupWindow popupWindow;
    /**
     * Pending edits for the next update; starts as a fresh Account in initData and only receives
     * the fields the user changes here, plus the address text on update.
     */
    public Account account;
    public View popupView;

    /**
     * The app-wide account read once in initData; successful updates are merged into it.
     */
    public Account savedAccount;
    //保存的账号信息

    @Override
    public void initData() {
        super.initData();
        // Must run before showDatePicker, which seeds the dialog from currentYear, currentMonth
        // and selectedDay.
        initDate();

        account = new Account();

        savedAccount = AppContext.getInstance().getAccount();

        showDatePicker(tvBrithday);
        loadUserInfo();

        // After a successful update, each edited field replaces the saved value only when it is
        // non-empty, so untouched fields keep their stored values.
        getViewModel().observe(getViewModel().updateSuccess, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean result) {
                if (result) {
                    ToastUtils.show(getString(R.string.app_3_7_string_18));
                    if (!TextUtils.isEmpty(account.getIco())) savedAccount.setIco(account.getIco());
                    if (!TextUtils.isEmpty(account.getGender())) savedAccount.setGender(account.getGender());
                    if (!TextUtils.isEmpty(account.getNickName())) savedAccount.setNickName(account.getNickName());
                    if (!TextUtils.isEmpty(account.getBirthday())) savedAccount.setBirthday(account.getBirthday());
                    // The province acts as a gate for all eight region fields, because request 100
                    // always sets them together.
                    if (!TextUtils.isEmpty(account.getProvince())) {
                        savedAccount.setProvince(account.getProvince());
                        savedAccount.setProvince_code(account.getProvince_code());
                        savedAccount.setCity(account.getCity());
                        savedAccount.setCity_code(account.getCity_code());
                        savedAccount.setCounty(account.getCounty());
                        savedAccount.setCounty_code(account.getCounty_code());
                        savedAccount.setTown(account.getTown());
                        savedAccount.setTown_code(account.getTown_code());
                    }
                    if (!TextUtils.isEmpty(account.getAddress())) savedAccount.setAddress(account.getAddress());
                    // Publishes the merged account app-wide, then persists it in the background.
                    AppContext.getInstance().setAccount(savedAccount);
                    saveAccount(savedAccount);
                }
            }
        });

        // The result string is displayed as the new avatar and stored as the pending icon, so the
        // next update sends it under "avatar". The cropped temporary image at photoUri is then
        // deleted.
        getViewModel().observe(getViewModel().aliasResult, new Observer<String>() {
            @Override
            public void onChanged(String result) {
                ImageLoader.loadBitmapDisplay(PersonalInfoActivity.this, result, head);
                account.setIco(result);
                ImageStore.deleteUri(PersonalInfoActivity.this, photoUri);
            }
        });
    }

    @Override
    public void initListeners() {
        super.initListeners();

    }

    /**
     * //加载用户信息
     */
    public final void loadUserInfo() {
        // Registers the observer first and then starts the load; each UserInfo delivered is drawn
        // by applyUserInfo.
        getViewModel().observe(getViewModel().userInfoResult, new Observer<UserInfo>() {
            @Override
            public void onChanged(UserInfo result) {
                applyUserInfo(result);
            }
        });
        getViewModel().loadUserInfo();
    }


    // 创建拍照输出文件的Uri
    public final Uri createImageUri() {
        // The file name is the current time in milliseconds plus ".jpg". The directory is created
        // when missing, so the camera app has a place to write the file.
        String path = ImageStore.storageDir + System.currentTimeMillis() + ".jpg";
        File dir = new File(ImageStore.storageDir);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return FileUriUtils.getFileUri(this, new File(path));
    }

    public void initDate() {
        Calendar calendar = Calendar.getInstance();
        int year = calendar.get(Calendar.YEAR);
        // Calendar months are 0-based, so March gives 2 and becomes 3 here.
        int month = calendar.get(Calendar.MONTH) + 1;
        int day = calendar.get(Calendar.DAY_OF_MONTH);
        currentDay = day;
        currentYear = year;
        currentMonth = month;
        // selectedDay starts equal to today's day and is replaced only by a picked date.
        selectedDay = day;
        String dayStr = day + "";
        String monthStr = month + "";
        if (day < 10) {
            dayStr = "0" + day;
        }
        if (month < 10) {
            monthStr = "0" + monthStr;
        }
    }

    @OnClick({R.id.brithday_layout, R.id.sex_layout, R.id.head, R.id.erweima, R.id.shouhuodizhi, R.id.nicheng, R.id.btn_update, R.id.gerenziliao, R.id.address_layout})
    public void onViewClicked(View view) {

        switch (view.getId()) {
            case R.id.sex_layout:
                showGenderDialog();
                break;
            // Opens the gallery viewer with the icon of the app-wide account as a single remote
            // entry. It does nothing when there is no account or the icon is empty. A newly
            // uploaded avatar that has not been saved yet is therefore not what is shown here.
            case R.id.head: {
                Account account = AppContext.getInstance().getAccount();
                String ico;
                ico = account == null ? "" : account.ico;
                if (!TextUtils.isEmpty(ico)) {
                    ArrayList<LocalFile> list = new ArrayList<>();
                    LocalFile localFile = new LocalFile();
                    localFile.setIshttp(true);
                    localFile.setOriginalUri(ico);
                    list.add(localFile);
                    Intent intent = new Intent(PersonalInfoActivity.this, GalleryActivity.class);
                    intent.putExtra("position", "1");
                    Bundle bundle = new Bundle();
                    bundle.putParcelableArrayList("list", list);
                    intent.putExtras(bundle);
                    intent.putExtra("showDelBtn", false);
                    startActivity(intent);
                }

                break;
            }
            // The popup is shown only after the permission callback grants; a denial does nothing.
            case R.id.gerenziliao:
                requestPermissions(permissions, new PermissionCallback() {
                    @Override
                    public void onGranted() {
                        showAvatarPopup();
                    }

                    @Override
                    public void onDenied(List<String> deniedPermissions) {
                    }
                });
                break;

            case R.id.erweima:
                pendingIntent = new Intent(this, MyQR.class);
                startActivity(pendingIntent);
                break;
            case R.id.shouhuodizhi:
                pendingIntent = new Intent(this, Address.class);
                startActivity(pendingIntent);
                break;
            case R.id.nicheng:
                editNickname();
                break;

            case R.id.brithday_layout:
                // initDate always sets currentDay to the day of the month, which is at least 1, so
                // once initData has run this check passes.
                if (currentDay > 0) datePicker.show();
                break;
            case R.id.address_layout:
                pendingIntent = new Intent(this, AreaSelectActivity.class);
                //需要最后一级
                pendingIntent.putExtra("useFourLevel", true);
                // Request code 100 is matched in onActivityResult, where the selected area is read
                // back.
                startActivityForResult(pendingIntent, 100);
                break;
            case R.id.btn_update:
                // The address field's text is always copied into the pending account, so the
                // address is sent on every update. The result arrives through updateSuccess.
                String s = address.getText().toString();
                account.setAddress(s);
                getViewModel().updateUserInfo(buildAccountParams(account));//更新用户信息
                break;
        }
    }

    public final void showAvatarPopup() {
        // The view and window are built only once. The window behind the popup is dimmed to 0.5
        // while it is open, and the dismiss listener registered here restores it to 1 on every
        // later dismissal as well.
        if (popupWindow == null) {
            if (popupView == null) {
                popupView = LayoutInflater.from(this).inflate(R.layout.personaldata_pop, null);
                popupView.findViewById(R.id.btn1).setOnClickListener(this);
                popupView.findViewById(R.id.btn2).setOnClickListener(this);
                popupView.findViewById(R.id.btn_cancel).setOnClickListener(this);
            }
            //设置弹出窗体的宽和高
            popupWindow = new PopupWindow(popupView, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, true);
            //设置动画
            popupWindow.setAnimationStyle(R.style.dialogAnim);
            //设置弹出窗体的背景
            popupWindow.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#00000000")));
            DensityUtil.setWindowAlpha(0.5f, getWindow());
            popupWindow.showAtLocation(popupView, Gravity.BOTTOM, 0, 0);
            popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    DensityUtil.setWindowAlpha(1f, getWindow());
                }
            });
        } else {
            // A reopened popup dims the window again; the existing dismiss listener undoes this.
            DensityUtil.setWindowAlpha(0.5f, getWindow());
            popupWindow.showAtLocation(popupView, Gravity.BOTTOM, 0, 0);
        }
    }

    /**
     * //设置昵称
     */
    public final void editNickname() {
        // The dialog is prefilled with the current nickname when there is one.
        final SettingDialog settingDialog = new SettingDialog(this, "");
        String nicename = nick.getText().toString();
        if (!TextUtils.isEmpty(nicename)) settingDialog.setMessage(nicename);
        settingDialog.setPositiveListnner(v -> {
            String nickname = settingDialog.getMessage();
            // Empty input closes the dialog without a change. Input with emoji shows a toast and
            // returns before dismiss, so the dialog stays open for another try.
            if (!TextUtils.isEmpty(nickname)) {
                if (EmojiUtils.containsEmoji(nickname)) {
                    showToast(getString(R.string.nicename_emoji));
                    return;
                }
                nick.setText(nickname);
                account.setNickName(nickname);
            }
            settingDialog.dismiss();
        });
        settingDialog.show();
    }

    /**
     * //选择性别对话框
     */
    public final void showGenderDialog() {
        List<String> genders = new ArrayList<>();
        genders.add(getString(R.string.app_3_7_string_19));
        genders.add(getString(R.string.app_3_7_string_20));

        final ListDialog listDialog = new ListDialog(this, "", genders);
        listDialog.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // List position 0 stores gender "0" and position 1 stores "1"; the label comes
                // from the matching string resource.
                switch (position) {
                    case 0:
                        account.setGender("0");
                        gander.setText(getString(R.string.app_3_7_string_21));
                        break;

                    case 1:
                        account.setGender("1");
                        gander.setText(getString(R.string.app_3_7_string_22));
                        break;
                }
                listDialog.dismiss();
            }
        });
        listDialog.show();
    }

    @Override
    public int getLayoutId(Bundle savedInstanceState) {
        return R.layout.activity_personal_info;
    }


    @Override
    public void initView(View rootView) {
        super.initView(rootView);
        LoadingDialog loadingDialog = new LoadingDialog(this, getString(R.string.hold_on));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Results that are not RESULT_OK are ignored. Request 2 (gallery) and request 1 (camera)
        // both go through cropImage, with fromCamera true only for the camera. Request 3 goes to
        // uploadAvatar, which reads photoUri rather than the intent.
        if(resultCode == RESULT_OK){
            switch (requestCode){
                case 2: //选择相册
                    if(data != null) cropImage(data.getData(), 400, 400, 3, false);
                    break;
                case 1: //拍照
                    // cameraUri is set in onClick before the camera starts, so it is only null if
                    // no capture was launched.
                    if(cameraUri != null) cropImage(cameraUri, 400, 400, 3, true);
                    break;
                case 3:
                    uploadAvatar(data);
                    break;
                case 100:
                    if(data != null){
                        selectedArea = data.getParcelableExtra("addressInfo");
                        // The four names are joined with dashes: province "A", city "B", district
                        // "C" and street "D" give "A-B-C-D".
                        addressText = String.format("%s-%s-%s-%s",
                                selectedArea.province.getName(),
                                selectedArea.city.getName(), //市
                                selectedArea.district.getName(), //县
                                selectedArea.street.getName());  //乡镇
                        tvAddress.setText(addressText);

                        // The district maps to the county fields and the street to the town
                        // fields, each as a name and an id.
                        account.setProvince(selectedArea.province.getName());
                        account.setProvince_code(selectedArea.province.getId());
                        account.setCity(selectedArea.city.getName());
                        account.setCity_code(selectedArea.city.getId());
                        account.setCounty(selectedArea.district.getName());
                        account.setCounty_code(selectedArea.district.getId());
                        account.setTown(selectedArea.street.getName());
                        account.setTown_code(selectedArea.street.getId());
                    }
                    break;
            }
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn1:
                // The output Uri must exist before launching the camera, because request 1 crops
                // from cameraUri instead of from the returned intent.
                cameraUri = createImageUri();
                Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                intent.putExtra(MediaStore.EXTRA_OUTPUT, cameraUri);
                startActivityForResult(intent, 1);

                // Dismissing the popup also restores the window alpha through its dismiss
                // listener.
                popupWindow.dismiss();

                break;
            case R.id.btn2:
                // Picks from the external image collection; the chosen Uri comes back as
                // data.getData() under request 2.
                Intent intent2 = new Intent(Intent.ACTION_PICK);
                intent2.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
                startActivityForResult(intent2, 2);

                popupWindow.dismiss();

                break;
            case R.id.btn_cancel:
                popupWindow.dismiss();
                break;
        }
    }

    public void showToast(String s) {
        if (toast == null) {
            toast = Toast.makeText(this, s, Toast.LENGTH_SHORT);
        } else {
            toast.setText(s);
        }
        toast.show();
    }

    /**
     * The date strings are stored exactly as the picker returns them and joined as year-month-day,
     * for example "1990", "05", "07" giving "1990-05-07". They are also parsed to ints for the
     * next opening, so a non-numeric string would throw NumberFormatException.
     */
    public void showDatePicker(final TextView date) {
        datePicker = new DatePickerDialog2(this, 0);
        datePicker.setTopBackgroundColor(getResources().getColor(R.color.default_top_background_color));
        datePicker.setShowTitle(true);
        datePicker.setDividingLineColor(getResources().getColor(R.color.default_dividing_line));

        datePicker.setTextColor(getResources().getColor(R.color.default_text_color));
        datePicker.setCancelTextColor(getResources().getColor(R.color.default_text_color));
        datePicker.setButtonTextColors(getResources().getColor(R.color.default_text_color), getResources().getColor(R.color.default_text_color));
        datePicker.setWheelLineColor(getResources().getColor(R.color.default_dividing_line));
        datePicker.setDate(currentYear, currentMonth, selectedDay);
        datePicker.setOnDatePickListener(new DatePickerDialog2.OnDatePickListener() {
            @Override
            public void onDatePicked(String year, String month, String day) {
                currentYear = Integer.parseInt(year);
                currentMonth = Integer.parseInt(month);
                selectedDay = Integer.parseInt(day);

                account.setBirthday(year + "-" + month + "-" + day);
                date.setText(year + "-" + month + "-" + day);
            }
        });
    }

    //上传头像
    public void uploadAvatar(Intent data) {
        // Depends on photoUri from a previous cropImage call. From Android 10 (API 29) the path
        // comes from the file that ImageStore resolves for the Uri; below that the Uri path is
        // used directly.
        String originalPath = photoUri.getPath();

        String path;
        if(android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.Q) { //Android 10 及以上
            path = ImageStore.getFileFromUri(this, photoUri).toString();
        }else{
            path = originalPath;
        }

        // The file is sent under the "avatar" key; the resulting string comes back through
        // aliasResult.
        getViewModel().updateAlias("avatar", path);
    }


    /**
     * //加载用户信息
     *
     * @param info
     */
    public final void applyUserInfo(UserInfo info) {
        ImageLoader.loadBitmapDisplay(this, info.getLogo(), head);

        this.nick.setText(info.getNickname());
        // Sex 0 selects one label, and any other value selects the other.
        this.gander.setText(getString(info.getSex() == 0 ? R.string.app_3_7_string_23 : R.string.app_3_7_string_24));
        this.mobile.setText(info.getMobile());
        this.address.setText(info.getAddress());
        // The region line is written only when a province is present, and is joined with dashes
        // like the area picker's text.
        if (!TextUtils.isEmpty(info.getProvince()))
            this.tvAddress.setText(info.getProvince() + "-" + info.getCity() + "-" + info.getCounty() + "-" + info.getTown());
        this.tvBrithday.setText(DensityUtil.formatDate(info.getBirthday()));
        this.userNo.setText(info.getUsername());
    }

    /**
     * 修改 本地账号并更新
     *
     * @param account
     */
    public final void saveAccount(Account account) {
        // A null account is ignored. All database work runs on an IO-scheduler thread.
        if (account == null) {
            return;
        }
        Observable.fromArray(account)
                .subscribeOn(Schedulers.io())
                .subscribeOn(Schedulers.io())
                .subscribe(new Consumer<Account>() {
                    @Override
                    public void accept(Account account) throws Exception {

                        QueryBuilder<Account> queryBuilder = accountDao.queryBuilder();//查询账号对象

                        // Existing rows belong to this user when either the inner account or the
                        // account value matches.
                        queryBuilder.whereOr(
                                AccountDao.Properties.InnerAccount.eq(account.getInnerAccount()),
                                AccountDao.Properties.Account.eq(account.getAccount()));

                        List<Account> accounts = queryBuilder.build().forCurrentThread().list();
                        QueryBuilder<Account> queryBuilder2 = accountDao.queryBuilder();
                        // Clears the current flag on every row marked current before the new row
                        // is marked.
                        queryBuilder2.where(AccountDao.Properties.Current.eq("1"));//账号在活动状态的
                        Query<Account> query = queryBuilder2.build().forCurrentThread();
                        List<Account> list = query.list();
                        if ((list != null) && (list.size() > 0)) {
                            for (int i = 0; i < list.size(); i++) {
                                list.get(i).setCurrent(0);//将账号质为不是活动状态，替换为新的
                            }
                            accountDao.updateInTx(list);
                        }
                        // The create time is stored in seconds by integer division, so 5,500 ms
                        // becomes 5.
                        account.setCreateTime(System.currentTimeMillis() / 1000);
                        // An incomplete account returns here after the current flags were already
                        // cleared, leaving no row marked current.
                        if (!isAccountComplete(account)) {
                            return;
                        }
                        account.setCurrent(1);//新的账号状态为活动状态
                        AppContext.getInstance().setAccount(account);
                        LogUtil.logInfo("log", "save Account=" + account.toString());
                        // No match inserts a new row. One match reuses its id and updates that row
                        // in place. Several matches are all deleted and replaced by a single
                        // inserted row.
                        if (accounts == null || accounts.size() == 0) {
                            //新增
                            LogUtil.logInfo("log", "insert account");
                            accountDao.insert(account);
                        } else {
                            LogUtil.logInfo("log", "update account");
                            if (accounts.size() == 1) {
                                account.setId((accounts.get(0).getId()));//更新
                                accountDao.update(account);

                            } else {
                                accountDao.deleteInTx(accounts);//删除
                                accountDao.insert(account);
                            }
                        }
                    }
                });


    }

    /**
     * @return 账号的必要字段是否都不为空
     */
    public final boolean isAccountComplete(Account account) {
        // Only null is checked, so empty strings count as present.
        if (account == null) {
            return false;
        }
        if (account.getAccessToken() == null) {
            return false;
        }
        if (account.getInnerAccount() == null) {
            return false;
        }
        if (account.getAccount() == null) {
            return false;
        }
        if (account.getNickName() == null) {
            return false;
        }
        if (account.getCreateTime() == null) {
            return false;
        }
        return true;
    }

    public final Map<String, String> buildAccountParams(Account account) {
        // The thirteen keys pair with the values by position. buildParamMap drops null values, so
        // fields the user never edited are left out of the request.
        return buildParamMap(
                new String[]{"avatar", "nickname", "gender", "birthday", "province", "city", "county", "town", "province_code", "city_code", "county_code", "town_code", "address"},
                new String[]{account.getIco(), account.getNickName(), account.getGender(), account.getBirthday(), account.getProvince(), account.getCity(), account.getCounty(), account.getTown()
                        , account.getProvince_code(), account.getCity_code(), account.getCounty_code(), account.getTown_code(), account.getAddress()}
        );
    }


    public Map<String, String> buildParamMap(String[] keys, String[] values) {
        // The TreeMap orders the parameters by key name.
        TreeMap<String, String> keyValuePairs = new TreeMap<>();
        // Null arrays, empty arrays or arrays of different lengths give an empty map. Pairs with a
        // null key or value are skipped, so keys {"b","a"} with values {"1",null} give {b=1}.
        if (keys != null && values != null && keys.length == values.length && keys.length > 0) {
            for (int i = 0, len = keys.length; i < len; i++) {
                if (keys[i] != null && values[i] != null) {
                    keyValuePairs.put(keys[i], values[i]);
                }
            }
        }
        return keyValuePairs;
    }

    // 裁剪图片
    public final void cropImage( Uri uri,  int outputX,  int outputY, int aspectRatio, boolean fromCamera) {
        LogUtil.logInfo("zzz", uri.toString() + "     " + uri.getPath());
        // photoUri keeps the crop output; uploadAvatar reads it, and the aliasResult observer
        // deletes it after upload.
        photoUri = ImageCropper.crop(this, uri, outputX, outputY, aspectRatio, fromCamera);
    }
}
