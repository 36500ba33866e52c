/*
 * Runs the merchant form for adding or editing a product: it collects up to five images, a name,
 * category, shop category, sale region, spec prices, description, freight template and an optional
 * video, then uploads the media and submits. initData registers observers on the
 * ReleasesConfigViewModel, prefills from the "data" extra when present, and requests the config;
 * the config observer then relabels sections that already hold values. Child screens report back
 * through onActivityResult, keyed by request code, writing into shared String fields such as
 * categoryId, sellType, specPrice and desc. The OK button runs validateForm, then
 * uploadImagesAndSubmit, optionally uploadVideoAndSubmit, and finally submit, which picks add or
 * update by whether productId is empty.
 */
package com.quanovio.app.merchants.ui.releases;

import androidx.lifecycle.Observer;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.quanovio.app.ActivityRouter;
import com.quanovio.app.base.model.http.bean.PageData;
import com.quanovio.app.mall.RichEditorActivity;
import com.quanovio.app.merchants.beans.CommodityManagementFragmentDataBean;
import com.quanovio.app.merchants.beans.LogisticsCostListBean;
import com.quanovio.app.merchants.beans.ReleasesPeiZhiBean;
import com.quanovio.app.merchants.beans.ReleasesPeiZhiTypeBean;
import com.quanovio.app.merchants.beans.SpecAttributeBean;
import com.quanovio.app.merchants.ui.Classification;
import com.quanovio.app.merchants.ui.ProductCategory;
import com.quanovio.app.merchants.ui.Specifications;
import com.quanovio.app.merchants.ui.addlogisticscost.AddLogisticsCost;
import com.quanovio.app.mvvm.base.BaseActivity;
import com.quanovio.app.my.localalbum.bean.LocalFile;
import com.quanovio.app.ui.view.NoScrollGridView;
import com.quanovio.app.ui.view.TitleBarView;

import app.core.RxEventBus;
import lib.shared.base.core.http.request.config.ApiConfig;
import app.base.fragment.PermissionCallback;
import app.common.ui.IntBox;
import app.common.ui.dialog.AlertDialog2;
import app.common.ui.dialog.SimpleDialog;
import app.callback3.ItemActionListener;
import app.common.core.media.picker.ImagePicker;
import app.res.StyleRes;
import app.res.ColorRes;
import app.res.IdRes;
import app.res.LayoutRes;
import app.res.StringRes;
import app.adapter.CompanyAdapter;
import app.adapter.LogisticsCostAdapter;
import app.ui.adapter.PublishGridAdapter;
import app.viewmodel.releases.ReleasesConfigViewModel;
import lib.shop.app.common.toast.ToastUtils;
import app.util.BitmapCompressor;
import app.util.DensityUtil;
import app.util.ImageLoader;
import app.util.ImageStore;
import app.util.LogUtil;
import app.oss.UploadCallback;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

import org.json.JSONArray;

/**
 * The activity is its own click listener: onClick dispatches on view id for the form rows, the
 * photo popup buttons, the video row and the OK button.
 */
public class Releases extends BaseActivity<ReleasesConfigViewModel> implements View.OnClickListener {


    //相册文件列表
    public NoScrollGridView imageGrid;
    //拍照对话框
    public PopupWindow popupWindow;
    /**
     * Reused for every child screen launched from here; inside onActivityResult the parameter of
     * the same name shadows it.
     */
    public Intent intent;
    //图片适配器
    public PublishGridAdapter imageAdapter = null;
    //分类id
    public String categoryId = "";
    //已上传的图片地址
    public JSONArray uploadedUrls = new JSONArray();
    //销售区域
    public String sellType = "";
    //视频路径
    public String videoPath;
    //详情 价格
    public String desc = "", specPrice = "";
    public TitleBarView titleBar;
    //物流配置的id
    public String freightId = "";
    // 店内分类的id和商品id
    public String categorySupplyId = "", productId = "";
    /**
     * Requested before the camera/album popup and before video recording; a denial does nothing,
     * since every onDenied callback here is empty.
     */
    public String[] permissions = {"android.permission.CAMERA", "android.permission.WRITE_EXTERNAL_STORAGE"};

    /**
     * The same list object is handed to PublishGridAdapter, so each add, clear or addAll here
     * followed by notifyDataSetChanged is what refreshes the grid; index 0 is shown as the cover
     * in topImage.
     */
    public List<LocalFile> images = new ArrayList<>();
    //名字
    public EditText nameEdit;
    public Gson gson = new Gson();
    /**
     * Set only when the config's spec JSON was parsed into specAttributes, and forwarded to the
     * spec screen as "isEdit".
     */
    public boolean isEdit = false;
    /**
     * Built lazily by confirmExit on first need and reused afterwards.
     */
    public AlertDialog2 exitDialog;


    @Override
    public void initData() {
        super.initData();
        titleBar.setOnTitleBarClickListener(new TitleBarView.OnTitleBarClickListener() {
            @Override
            public void onRightClick() {

            }

            @Override
            public void onBackClick() {
                confirmExit();
            }
        });
        // The five-image limit also governs the album pick count (5 - images.size()) and the
        // camera result check in onActivityResult.
        imageAdapter = new PublishGridAdapter(this, images);
        imageAdapter.setMaxCount(5);
        imageGrid.setAdapter(imageAdapter);
        imageGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // A position equal to images.size() lies past the last image, so it is treated as
                // the add cell and opens the photo popup once permissions are granted; any other
                // position opens the gallery preview with the whole list.
                if (position == images.size()) {
                    if (imageAdapter.getCount() <= 5) {
                        requestPermission(permissions, new PermissionCallback() {
                            @Override
                            public void onGranted() {
                                showPhotoPopup();
                            }

                            @Override
                            public void onDenied(List<String> list) {
                            }
                        });
                    } else {
                        ToastUtils.show(getString(StringRes.pic_countall));
                    }
                } else {
                    // Started with request code 6; the list the gallery returns replaces images in
                    // onActivityResult.
                    intent = ActivityRouter.getIntent(Releases.this, "com.quanovio.app.my.GalleryActivity");
                    intent.putExtra("position", "1");
                    intent.putExtra("ID", position);
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("list", (Serializable) images);
                    intent.putExtras(bundle);
                    startActivityForResult(intent, 6);
                }
            }
        });

        // Fires after requestLogisticsList, so the freight dialog appears only when the freight
        // row has been tapped and page 1 has loaded.
        getViewModel().observe(getViewModel().costList, new Observer<PageData<LogisticsCostListBean>>() {
            @Override
            public void onChanged(PageData<LogisticsCostListBean> data) {
                showLogisticsDialog(data.getData());
            }


        });

        getViewModel().observe(getViewModel().updateResult, new Observer<Object>() {
            @Override
            public void onChanged(Object data) {
                ToastUtils.showRes(StringRes.caozuo_success);
                // IntBox(14) is posted on the event bus so the other product tabs reload, and the
                // result tells the list that opened the form to reload. The same happens after
                // both add and update.
                RxEventBus.getInstance().post(new IntBox(14));
                setResult(RESULT_OK);
                finish();
            }
        });
        // Handled exactly like the update observer above.
        getViewModel().observe(getViewModel().submitResult, new Observer<Object>() {
            @Override
            public void onChanged(Object data) {
                ToastUtils.showRes(StringRes.caozuo_success);
                RxEventBus.getInstance().post(new IntBox(14));
                setResult(RESULT_OK);
                finish();
            }
        });
        // Arrives from loadProductDetail; stores the config in productInfo, which
        // showRegionPicker, submitProductAdd and validateForm all rely on, and relabels each
        // section the stored product already fills.
        getViewModel().observe(getViewModel().releaseConfig, new Observer<ReleasesPeiZhiBean>() {
            @Override
            public void onChanged(ReleasesPeiZhiBean peizhi) {
                productInfo = peizhi;
                // The region is restored only inside this branch, that is, only when the stored
                // description is non-empty; the matching sell_type entry is flagged selected for
                // the region picker's list.
                if (!TextUtils.isEmpty(productInfo.getProduct().getDesc())) {
                    desc = productInfo.getProduct().getDesc();
                    descView.setVisibility(View.VISIBLE);
                    sellType = productInfo.getProduct().getSell_type();
                    if (productInfo.getSell_type() != null) {
                        for (int i = 0; i < productInfo.getSell_type().size(); i++) {
                            if (sellType.equals(productInfo.getSell_type().get(i).getId())) {
                                regionView.setText(productInfo.getSell_type().get(i).getName());
                                productInfo.getSell_type().get(i).setSelect(true);
                            }
                        }
                    }
                }
                if (!TextUtils.isEmpty(productInfo.getEdit_spec_price())) {
                    specView.setText(getString(StringRes.app_string_339));
                    specView.setTextColor(getResources().getColor(ColorRes.red_FC4343));
                    // Parsed only while no spec list exists yet, so a list already returned by the
                    // spec screen is kept. The JSON is an object keyed by string and only its
                    // values are kept, e.g. {"a":{...},"b":{...}} yields two SpecAttributeBean
                    // entries in the map's iteration order.
                    if (specAttributes.size() <= 0) {
                        isEdit = true;
                        HashMap<String, SpecAttributeBean> hashMap = gson.fromJson(productInfo.getEdit_spec_price(), new TypeToken<HashMap<String, SpecAttributeBean>>() {
                        }.getType());
                        Set<Map.Entry<String, SpecAttributeBean>> entrys = hashMap.entrySet();
                        for (Map.Entry<String, SpecAttributeBean> entry : entrys) {
                            specAttributes.add(entry.getValue());
                        }
                    }
                    // Each entry's spec_group is copied from spec_value before specPrice is
                    // rebuilt from the list, so an edit that leaves specs untouched still submits
                    // a spec_price.
                    for (int i = 0; i < specAttributes.size(); i++) {
                        specAttributes.get(i).setSpec_group(specAttributes.get(i).getSpec_value());
                    }
                    specPrice = gson.toJson(specAttributes);
                }

                if (!TextUtils.isEmpty(productInfo.getProduct().getCategory_supply_id())) {
                    categorySupplyView.setText(getString(StringRes.app_string_339));
                    categorySupplyView.setTextColor(getResources().getColor(ColorRes.red_FC4343));
                }

                if (!TextUtils.isEmpty(productInfo.getProduct().getVideo())) {
                    videoView.setText(getString(StringRes.app_string_339));
                    videoView.setTextColor(getResources().getColor(ColorRes.red_FC4343));
                }

                if (!TextUtils.isEmpty(productInfo.getProduct().getLogistics_type())) {
                    logisticsView.setText(getString(StringRes.app_string_339));
                    logisticsView.setTextColor(getResources().getColor(ColorRes.red_FC4343));
                }

                if (!TextUtils.isEmpty(productInfo.getProduct().getDesc())) {
                    descView.setText(getString(StringRes.app_string_339));
                    descView.setTextColor(getResources().getColor(ColorRes.red_FC4343));
                }
            }
        });

        // Sets desc from the view model's text result and shows the description row.
        getViewModel().observe(getViewModel().releaseText, new Observer<String>() {
            @Override
            public void onChanged(String data) {
                desc = data;
                descView.setVisibility(View.VISIBLE);
            }
        });

        // An edit launch passes the product as the "data" extra; fillData runs before
        // loadProductDetail so productId is already set when the config request is built. For a
        // new product productId stays "" and that empty id is sent.
        intent = getIntent();
        CommodityManagementFragmentDataBean productBean = (CommodityManagementFragmentDataBean) intent.getSerializableExtra("data");

        if (productBean != null) {
            fillData(productBean);
        }

        loadProductDetail();

    }


    /**
     * Update path: field names and values are parallel arrays of eleven entries paired by index,
     * so any added field must go in at the same index in both.
     */
    public final void submitProductUpdate() {

        String[] feild = {
                "id",
                "product_name",
                "desc",
                "image",
                "category_id",
                "category_supply_id",
                "sell_type",
                "logistics_type",
                "spec_price",
                "freight_id",
                "video"};
        String[] value = {
                productId,
                nameEdit.getText().toString().trim(),
                desc, uploadedUrls.toString(),
                categoryId,
                categorySupplyId,
                sellType, logisticsType, specPrice, freightId, videoPath};
        LogUtil.logInfo("shop", gson.toJson(value));
        Map<String, String> sign = ApiConfig.getInstance().buildParams(feild, value);
        getViewModel().loadFreightSetting(sign);
    }


    /**
     * Add path: the same index pairing as the update path, but with ten entries and no id.
     */
    public final void submitProductAdd() {
        // Replaces any logisticsType set by fillData with the first type the config offers;
        // validateForm has already required productInfo to be non-null.
        logisticsType = productInfo.getLogistics_type().get(0).getId().toString();
        String[] feild = {
                "product_name",
                "desc",
                "image",
                "category_id",
                "category_supply_id",
                "sell_type",
                "logistics_type",
                "spec_price",
                "freight_id",
                "video"

        };
        String[] value = {

                nameEdit.getText().toString().trim(),
                desc, uploadedUrls.toString(),
                categoryId,
                categorySupplyId,
                sellType, logisticsType, specPrice,
                freightId,
                videoPath
        };

        Map<String, String> sign = ApiConfig.getInstance().buildParams(feild, value);
        // Adding goes through the summary call (freightSummaryUrl, the add path) and updating
        // through the setting call (freightSettingUrl). Both observers react the same way (toast,
        // IntBox(14), finish), so the names only decide which LiveData fires.
        getViewModel().loadFreightSummary(sign);
    }


    //添加商品
    public final void uploadImagesAndSubmit() {
        // Cleared first so that a second tap on OK does not append the same URLs twice.
        uploadedUrls = new JSONArray();

        List<String> uploadList = new ArrayList<>();
        for (int a = 0; a < images.size(); a++) {
            // Images flagged ishttp (loaded by fillData) are already hosted, so their URL goes
            // straight into uploadedUrls without another upload.
            if (!images.get(a).ishttp()) {
                LocalFile item = images.get(a);
                // Files under 2 * 1024 * 1024 = 2,097,152 bytes are uploaded as they are, e.g. a
                // 1,500,000-byte photo. A larger file with a held bitmap is compressed and saved
                // as a JPEG named newFileName() plus its index; a file with no size and no bitmap
                // is uploaded from its original path.
                if (item != null && !TextUtils.isEmpty(item.getSize()) && Integer.parseInt(item.getSize()) < 2 * 1024 * 1024) {
                    uploadList.add(item.getOriginalUri());
                } else {
                    if (item.getBitmap() == null) {
                        uploadList.add(item.getOriginalUri());
                    } else {
                        String cur = "" + DensityUtil.newFileName() + a;
                        ImageStore.saveJpeg(BitmapCompressor.compressBitmap(item.getBitmap()), cur);
                        uploadList.add(ImageStore.storageDir + cur + ".jpg");
                    }
                }
            } else {
                uploadedUrls.put(images.get(a).getOriginalUri());
            }
        }
        // Remote URLs are put during the loop and uploaded ones are appended on batch success, so
        // uploadedUrls lists kept remote images first; e.g. a grid of [new, remote] is sent as
        // [remote, uploaded-new].
        if (uploadList.size() > 0) {
            ImageStore.compressList(Releases.this, "product", uploadList, new UploadCallback() {
                @Override
                public void onBatchSuccess(List<String> list) {
                    super.onBatchSuccess(list);
                    // A null list ends the chain here, so nothing is submitted.
                    if (list == null) return;
                    for (int i = 0; i < list.size(); i++) {
                        String path = list.get(i);
                        uploadedUrls.put(path);
                    }
                    // A recorded video is uploaded after the images, so submit sees both the image
                    // URLs and the uploaded video path.
                    if (TextUtils.isEmpty(videoPath)) {
                        submit();
                    } else {
                        uploadVideoAndSubmit();
                    }
                }

            });
        } else {
            // With nothing to upload, the same video-or-submit choice is made at once.
            if (TextUtils.isEmpty(videoPath)) {
                submit();
            } else {
                uploadVideoAndSubmit();
            }
        }
    }

    /**
     * Uploads the recorded file and replaces videoPath with the returned path before submit, so
     * the video parameter carries the uploaded path and not the local one.
     */
    public final void uploadVideoAndSubmit() {
        ImageStore.compressOne(Releases.this, "v_product", videoPath, new UploadCallback() {
            @Override
            public void onSuccess(String filePath) {
                super.onSuccess(filePath);
                videoPath = filePath;
                submit();
            }
        });
    }


    public ImageView topImage;

    /**
     * Sent as a plain TreeMap holding only the id, unlike the other requests here, which go
     * through ApiConfig.buildParams.
     */
    public final void loadProductDetail() {
        Map<String, String> map = new TreeMap<>();
        map.put("id", productId);
        getViewModel().loadReleasesConfig(map);
    }

    /**
     * Called only from fillData, sending the product id as product_id.
     */
    public final void requestProductInfo() {
        String[] param = {"product_id"};
        String[] value = {productId};
        Map<String, String> sign = ApiConfig.getInstance().buildParams(param, value);
        getViewModel().loadFreightItem(sign);
    }

    //没有商品id时新增商品，否则修改商品
    public final void submit() {
        // productId is set only by fillData, so add or update follows from whether the screen was
        // opened with a "data" extra.
        if (TextUtils.isEmpty(productId)) {
            submitProductAdd();
        } else {
            submitProductUpdate();
        }
    }

    /**
     * 视频
     */
    public TextView videoView;
    /**
     * Null until the releaseConfig observer fires; while it is null, showRegionPicker returns
     * early and validateForm blocks submission.
     */
    public ReleasesPeiZhiBean productInfo;
    /**
     * Filled from the config's JSON or from the spec screen's result, and passed back to the spec
     * screen whenever it is reopened.
     */
    public ArrayList<SpecAttributeBean> specAttributes = new ArrayList<>();


    /**
     * 选择区域
     */
    public TextView regionView;

    /**
     * Shows a single-choice list built from the config's sell_type entries.
     */
    public final void showRegionPicker() {
        if (productInfo == null) return;
        View view = LayoutInflater.from(this).inflate(LayoutRes.money_hisoty_filter_list, null);
        SimpleDialog dialog = new SimpleDialog(this, view, "");
        dialog.show();
        view.findViewById(IdRes.title).setOnClickListener(v -> {
            dialog.dismiss();
        });
        ListView listView = view.findViewById(IdRes.listview);
        listView.setAdapter(new CompanyAdapter(this, productInfo.getSell_type()));
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                dialog.dismiss();
                // Every entry's flag is cleared before the tapped one is set, which keeps exactly
                // one region selected.
                int size = productInfo.getSell_type().size();
                for (int i = 0; i < size; i++) {
                    productInfo.getSell_type().get(i).setSelect(false);
                }
                productInfo.getSell_type().get(position).setSelect(true);
                sellType = productInfo.getSell_type().get(position).getId();
                regionView.setText(productInfo.getSell_type().get(position).getName());
                // The spec screen is opened with sell_type, so a new region clears specPrice and
                // its label and the specs must be entered again.
                specView.setText("");
                specView.setTextColor(getResources().getColor(ColorRes.default_text_two_color));
                specPrice = "";
            }
        });
    }

    /**
     * Only page 1 of the freight templates is requested; the result reaches showLogisticsDialog
     * through the costList observer.
     */
    public final void requestLogisticsList() {
        String[] param = {"page"};
        String[] value = {"1"};
        Map<String, String> sign = ApiConfig.getInstance().buildParams(param, value);
        getViewModel().loadFreightList(sign);
    }

    /**
     * Decides whether leaving needs confirmation. The name is checked untrimmed here, so a name of
     * only spaces counts as entered data even though validateForm rejects it.
     */
    public final boolean isFormEmpty() {
        if (images.size() > 0) return false;
        if (!TextUtils.isEmpty(nameEdit.getText().toString())) return false;
        if (!TextUtils.isEmpty(categoryId)) return false;
        if (!TextUtils.isEmpty(sellType)) return false;
        if (!TextUtils.isEmpty(specPrice)) return false;
        if (!TextUtils.isEmpty(desc)) return false;
        return true;
    }

    /**
     * Checks run in form order and only the first missing item is toasted; productInfo is checked
     * last because submitProductAdd reads its logistics types.
     */
    public final boolean validateForm() {
        if (images.size() == 0) {
            ToastUtils.show(getString(StringRes.choose_product_img));
            return false;
        } else if (TextUtils.isEmpty(nameEdit.getText().toString().trim())) {
            ToastUtils.show(getString(StringRes.choose_product_name));
            return false;
        } else if (TextUtils.isEmpty(categoryId)) {
            ToastUtils.show(getString(StringRes.choose_product_leimu));
            return false;
        } else if (TextUtils.isEmpty(sellType)) {
            ToastUtils.show(getString(StringRes.choose_quyu));
            return false;
        } else if (TextUtils.isEmpty(specPrice)) {
            ToastUtils.show(getString(StringRes.edit_product_guige));
            return false;
        } else if (TextUtils.isEmpty(desc)) {
            ToastUtils.show(getString(StringRes.edit_product_miaoshu));
            return false;
        } else if (productInfo == null) {
            ToastUtils.show(getString(StringRes.check_emport));
            return false;
        }
        return true;
    }

    /**
     * The popup is focusable and dims the window to alpha 0.5; its dismiss listener restores 1.0
     * whichever button closes it.
     */
    public final void showPhotoPopup() {
        View layout_popContainer = LayoutInflater.from(this).inflate(LayoutRes.personaldata_pop, null);
        layout_popContainer.findViewById(IdRes.btn1).setOnClickListener(this);
        layout_popContainer.findViewById(IdRes.btn2).setOnClickListener(this);
        layout_popContainer.findViewById(IdRes.btn_cancel).setOnClickListener(this);
        popupWindow = new PopupWindow(layout_popContainer, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setAnimationStyle(StyleRes.dialogAnim);
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#00000000")));
        DensityUtil.setWindowAlpha(0.5f, getWindow());
        popupWindow.showAtLocation(layout_popContainer, Gravity.BOTTOM, 0, 0);
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                DensityUtil.setWindowAlpha(1.0f, getWindow());
            }
        });
    }

    /**
     * Binds the views that initData, the observers and fillData later use, and routes each row's
     * clicks to onClick.
     */
    @Override
    public void initView(View view) {
        super.initView(view);
        titleBar = findViewById(IdRes.title_bar);
        imageGrid = findViewById(IdRes.gridviewimg);
        findViewById(IdRes.leimu).setOnClickListener(this);
        findViewById(IdRes.dianneifenlei).setOnClickListener(this);
        findViewById(IdRes.yunfei).setOnClickListener(this);
        findViewById(IdRes.shangpinmiaoshu).setOnClickListener(this);
        findViewById(IdRes.guige).setOnClickListener(this);
        findViewById(IdRes.imgRelativeLayout).setOnClickListener(this);
        nameEdit = (EditText) findViewById(IdRes.nameEditText);
        findViewById(IdRes.okButton).setOnClickListener(this);
        categoryView = findViewById(IdRes.leimuTextView);
        specView = findViewById(IdRes.guigeTextView);
        logisticsView = findViewById(IdRes.yunfeiTextView);
        categorySupplyView = findViewById(IdRes.fenleiTextView);
        descView = findViewById(IdRes.miaoshuTextView);
        topImage = findViewById(IdRes.topimgImageView);
        videoView = findViewById(IdRes.addvoide);
        videoView.setOnClickListener(this);
        regionView = findViewById(IdRes.quyuTextView);
        regionView.setOnClickListener(this);
    }


    /**
     * Request codes: 1 album, 2 camera, 3 category, 4 specs, 5 description, 6 gallery, 7 shop
     * category, 8 video; a result of -1 is RESULT_OK.
     */
    @Override
    public void onActivityResult(int i, int i1, Intent intent) {
        switch (i) {
            case 7:
                if (-1 == i1) {
                    Bundle bundle = intent.getExtras();
                    categorySupplyId = bundle.getString("parent_id");
                    categorySupplyView.setText(bundle.getString("name"));
                }
                break;
            case 2:
                // A camera photo is kept only while fewer than 5 images are held.
                if (i1 == RESULT_OK && images.size() < 5) {
                    String fileName = String.valueOf(System.currentTimeMillis());
                    // With no output URI set, the camera returns only a small Bitmap in the "data"
                    // extra. It is saved as a JPEG named by the current time, and its file length
                    // is stored as the size so the upload's 2 MB check can apply.
                    Bitmap bm = (Bitmap) intent.getExtras().get("data");
                    ImageStore.saveJpeg(bm, fileName);
                    LocalFile f = new LocalFile();
                    f.setOriginalUri(ImageStore.storageDir + fileName + ".jpg");
                    f.setSize(String.valueOf(new File(f.getOriginalUri()).length()));
                    images.add(f);
                    imageAdapter.notifyDataSetChanged();
                    if (images.size() > 0) {
                        ImageLoader.loadSimple(Releases.this, images.get(0).getOriginalUri(), topImage);
                    } else {
                        topImage.setImageDrawable(null);
                    }
                }
                break;
            case 1:
                // Album picks are added with no count check, because the pick was already limited
                // to 5 - images.size() at launch; no size is set on these entries.
                if (intent != null) {
                    List<Uri> list = com.zhihu.matisse.Matisse.obtainResult(intent);
                    for (int i2 = 0; i2 < list.size(); i2++) {
                        Uri item = list.get(i2);
                        LocalFile uri = new LocalFile();
                        uri.setOriginalUri(ImagePicker.getPath(item));
                        uri.setThumbnailUri(ImagePicker.getPath(item));
                        images.add(uri);
                    }
                    if (images.size() > 0) {
                        ImageLoader.loadSimple(Releases.this, images.get(0).getOriginalUri(), topImage);
                        imageAdapter.notifyDataSetChanged();
                    } else {
                        topImage.setImageDrawable(null);
                    }
                }
                break;

            case 3:
                if (i1 == RESULT_OK) {
                    Bundle bundle = intent.getExtras();
                    // The spec screen is opened with the category id, so a new category clears
                    // specPrice and its label.
                    categoryView.setText(getString(StringRes.app_string_334));
                    categoryView.setTextColor(getResources().getColor(ColorRes.red_FC4343));
                    categoryId = bundle.getString("id");
                    specView.setText("");
                    specView.setTextColor(getResources().getColor(ColorRes.default_text_two_color));
                    specPrice = "";
                }
                break;
            case 5:
                if (i1 == RESULT_OK) {
                    Bundle bundle = intent.getExtras();
                    // An empty description from the editor hides the row instead of labelling it.
                    desc = bundle.getString("html");
                    if (TextUtils.isEmpty(desc)) {
                        descView.setVisibility(View.GONE);
                    } else {
                        descView.setVisibility(View.VISIBLE);
                        descView.setText(getString(StringRes.app_string_335));
                    }
                }
                break;
            case 6:
                if (-1 == i1) {
                    images.clear();
                    // Replaces the whole list with the gallery's result, so removals there take
                    // effect here. The cover follows the first image left.
                    images.addAll((List<LocalFile>) intent.getSerializableExtra("list"));
                    imageAdapter.notifyDataSetChanged();
                    if (images.size() > 0) {
                        ImageLoader.loadSimple(Releases.this, images.get(0).getOriginalUri(), topImage);
                    } else {
                        topImage.setImageDrawable(null);
                    }
                }
                break;
            case 4:
                if (i1 == RESULT_OK) {
                    Bundle bundle = intent.getExtras();
                    specView.setText(getString(StringRes.app_string_335));
                    specView.setTextColor(getResources().getColor(ColorRes.red_FC4343));
                    // Keeps both the serialized spec_price string, which is submitted, and the
                    // parcelable list, which is sent back when the spec screen is reopened.
                    specPrice = bundle.getString("spec_price");
                    specAttributes.clear();
                    specAttributes = bundle.getParcelableArrayList("spec_price_value");
                    Log.d("fbx==", specAttributes.size() + "==");
                }
                break;
            case 8:
                if (i1 == RESULT_OK) {
                    videoView.setText(getString(StringRes.app_string_336));
                    // Holds the local recording path until uploadVideoAndSubmit swaps in the
                    // uploaded one.
                    videoPath = intent.getStringExtra("path");
                }
                break;
        }
    }

    /**
     * Hardware back goes through the same confirmation as the title bar's back button.
     */
    @Override
    public void onBackPressed() {
        confirmExit();
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == IdRes.leimu) {
            intent = new Intent(this, ProductCategory.class);
            startActivityForResult(intent, 3);
        } else if (view.getId() == IdRes.dianneifenlei) {
            intent = new Intent(this, Classification.class);
            intent.putExtra("pd", true);
            startActivityForResult(intent, 7);
        } else if (view.getId() == IdRes.yunfei) {
            requestLogisticsList();
        } else if (view.getId() == IdRes.btn1) {
            intent = new Intent("android.media.action.IMAGE_CAPTURE");
            startActivityForResult(intent, 2);
            popupWindow.dismiss();
        } else if (view.getId() == IdRes.btn2) {
            popupWindow.dismiss();
            // The album pick is limited to the slots left out of five, e.g. three held images
            // allow two more.
            ImagePicker.with(this).pickFromAlbum(1, 5 - images.size());
        } else if (view.getId() == IdRes.btn_cancel) {
            popupWindow.dismiss();
        } else if (view.getId() == IdRes.shangpinmiaoshu) {
            intent = new Intent(this, RichEditorActivity.class);
            intent.putExtra("desc", desc);
            startActivityForResult(intent, 5);
        } else if (view.getId() == IdRes.guige) {
            // Specs need both a category and a region first, since the spec screen is opened with
            // both.
            if (TextUtils.isEmpty(categoryId)) {
                ToastUtils.show(getString(StringRes.choose_leimu));
            } else if (TextUtils.isEmpty(sellType)) {
                ToastUtils.show(getString(StringRes.choose_quyu));
            } else {
                intent = new Intent(this, Specifications.class);
                intent.putExtra("id", categoryId);
                intent.putExtra("sell_type", sellType);
                intent.putExtra("isEdit", isEdit);
                intent.putParcelableArrayListExtra("edit_spec_price", specAttributes);
                startActivityForResult(intent, 4);
            }
        } else if (view.getId() == IdRes.imgRelativeLayout) {
            requestPermission(permissions, new PermissionCallback() {
                @Override
                public void onGranted() {
                    showPhotoPopup();
                }

                @Override
                public void onDenied(List<String> list) {
                }
            });
        } else if (view.getId() == IdRes.okButton) {
            // Nothing is uploaded unless validation passes.
            if (validateForm()) {
                uploadImagesAndSubmit();
            }
        } else if (view.getId() == IdRes.addvoide) {
            // Recording needs at least 5 * 1024 * 1024 = 5,242,880 bytes of free space.
            if (DensityUtil.getAvailableSpace() >= 1024 * 1024 * 5) {
                requestPermission(permissions, new PermissionCallback() {
                    @Override
                    public void onGranted() {
                        intent = ActivityRouter.getIntent(Releases.this, "com.quanovio.app.my.recording.RecordVideo");
                        startActivityForResult(intent, 8);
                    }

                    @Override
                    public void onDenied(List<String> list) {
                    }
                });
            } else {
                ToastUtils.show(getString(StringRes.kongjianbuzu));
            }
        } else if (view.getId() == IdRes.quyuTextView) {
            showRegionPicker();
        }
    }

    /**
     * Leaves at once when isFormEmpty holds; otherwise it asks first, and only onYes finishes the
     * activity.
     */
    public final void confirmExit() {
        if (isFormEmpty()) {
            finish();
        } else {
            if (exitDialog == null) {
                exitDialog = new AlertDialog2(this, "返回将清空所有已填数据");
                exitDialog.hideTitle();
                exitDialog.setListener(new AlertDialog2.AlertListener() {
                    @Override
                    public void onYes() {
                        exitDialog.dismiss();
                        finish();
                    }

                    @Override
                    public void onNo() {
                        exitDialog.dismiss();
                    }
                });
            }
            exitDialog.show();
        }
    }

    /**
     * Shows a full-width dialog at the bottom listing freight templates; tapping one stores its id
     * in freightId and shows its name in the row.
     */
    public final void showLogisticsDialog(List<LogisticsCostListBean> costs) {
        //显示运费列表
        Dialog dialog = new Dialog(this);
        View layout_popContainer = ((LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(LayoutRes.releasefenlei, null);
        ((TextView) layout_popContainer.findViewById(IdRes.titleTextView)).setText(getString(StringRes.app_string_337));
        ((TextView) layout_popContainer.findViewById(IdRes.addTextView)).setText(getString(StringRes.app_string_338));
        layout_popContainer.findViewById(IdRes.xinjian).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // Opened with startActivity, not for a result, so a new template appears only once
                // the freight row is tapped again and the list reloads.
                intent = new Intent(Releases.this, AddLogisticsCost.class);
                startActivity(intent);
            }
        });
        ListView fenleiListView = layout_popContainer.findViewById(IdRes.listview);
        LogisticsCostAdapter adapter = new LogisticsCostAdapter(this, costs);
        adapter.setListener(new ItemActionListener() {
            @Override
            public void onItemDelete(int position) {

            }

            @Override
            public void onItemLongClick(int position) {

            }

            @Override
            public void onItemClick(int position) {
                freightId = costs.get(position).getId();
                logisticsView.setText(costs.get(position).getFreight_name());
                dialog.dismiss();
            }
        });
        fenleiListView.setAdapter(adapter);
        // requestWindowFeature has to be called before setContentView, as Android requires.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(layout_popContainer, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        Window window = dialog.getWindow();
        window.getDecorView().setPadding(0, 0, 0, 0);
        window.getDecorView().setBackgroundColor(Color.TRANSPARENT);
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        params.gravity = Gravity.BOTTOM;
        params.windowAnimations = StyleRes.dialogAnim;
        window.setAttributes(params);
        dialog.show();
        layout_popContainer.findViewById(IdRes.close).setOnClickListener(v -> {
            dialog.dismiss();
        });
    }

    /**
     * Section row labels; the config observer, fillData and onActivityResult recolor and relabel
     * them once a section holds a value.
     */
    public TextView logisticsView, categorySupplyView, categoryView, specView, descView;


    @Override
    public int getLayoutId(Bundle savedInstanceState) {
        return LayoutRes.activity_releases;
    }

    /**
     * Prefills the form for editing from the list item: it sets productId, requests the product
     * info and loads the stored values into fields and labels.
     */
    public final void fillData(CommodityManagementFragmentDataBean productBean) {
        titleBar.setText(getString(StringRes.app_string_1282));
        productId = productBean.getProduct_id();
        requestProductInfo();
        if (!TextUtils.isEmpty(productBean.getImage_list())) {
            // Image URLs are comma-separated and empty pieces are skipped, so "a,,b" yields two
            // images, each flagged ishttp so it is not uploaded again.
            String[] listUrl = productBean.getImage_list().split(",");
            for (String s : listUrl) {
                if (s.length() > 0) {
                    LocalFile f = new LocalFile();
                    f.setIshttp(true);
                    f.setOriginalUri(s);
                    images.add(f);
                }
            }
            imageAdapter.notifyDataSetChanged();
            ImageLoader.loadBitmapDisplay(Releases.this, images.get(0).getOriginalUri(), topImage);
        }
        nameEdit.setText(productBean.getProduct_name());
        categoryView.setText(getString(StringRes.app_string_331));
        categoryView.setTextColor(getResources().getColor(ColorRes.red_FC4343));
        categoryId = productBean.getCategory_id();
        logisticsType = productBean.getLogistics_type();
        freightId = productBean.getFreight_id();
        // A freight id of "0" counts as no template, and the label is then left unchanged.
        if (!"0".equals(freightId))
            logisticsView.setText(getString(StringRes.app_string_332));
        categorySupplyId = productBean.getCategory_supply_id();
        if (!TextUtils.isEmpty(categorySupplyId))
            categorySupplyView.setText(getString(StringRes.app_string_333));
    }

    /**
     * 物流方式id
     */
    public String logisticsType;
}
