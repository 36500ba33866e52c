/*
 * Hosts a rich text editor that runs as a local HTML page inside a WebView, with a native toolbar
 * whose buttons send formatting commands to the page through a RichEditorAction. onLayoutReady
 * binds the views and creates the WebView, the bridge, the RichEditorAction and the keyboard
 * presenter, and onDataReady builds the toolbar from those fields, so it relies on onLayoutReady
 * having run first. Both save and preview ask the page for its HTML, and the page answers through
 * EditorJsBridge.onHtmlChanged. That path finds local image sources, compresses and uploads them,
 * and swaps in the uploaded URLs. saveAndExit then either returns the HTML to the caller or opens
 * a preview screen, depending on returnResult.
 */
package com.quanovio.app.mall;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.even.mricheditor.ActionType;
import com.even.mricheditor.ui.ActionImageView;
import com.quanovio.app.ActivityRouter;
import com.quanovio.app.mall.bean.ImgSrc;
import com.quanovio.app.mall.richtext.fragment.EditHyperlinkFragment;
import com.quanovio.app.mall.richtext.fragment.EditTableFragment;
import com.quanovio.app.mall.richtext.fragment.FontSettingFragment;
import com.quanovio.app.mall.richtext.widget.ColorPaletteView;
import com.quanovio.app.ui.view.TitleBarView;
import com.zxy.tiny.Tiny;

import com.even.mricheditor.RichEditorCallback;
import com.even.mricheditor.RichEditorAction;
import com.google.gson.Gson;
import app.util.ImageStore;
import app.util.LogUtil;
import app.base.fragment.PermissionCallback;
import app.res.ColorRes;
import app.res.DrawableRes;
import app.res.IdRes;
import app.res.LayoutRes;
import app.res.StringRes;
import app.oss.UploadCallback;
import d.s.a.v.v0.a.EditorPresenter;
import d.s.a.v.v0.a.KeyboardListener;
import d.s.a.v.v0.a.KeyboardUtils;
import app.net.base.ApiUrls;
import app.net.base.HttpRequester;
import app.net.base.MessageListener;
import com.zxy.tiny.callback.FileBatchCallback;
import com.zxy.tiny.core.BatchFileCompressEngine;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 富文本编辑器
 */

@SuppressLint("SetJavaScriptEnabled")
public class RichEditorActivity extends BaseActivity implements
        KeyboardListener, MessageListener, View.OnClickListener {

    /**
     * Hosts the editor page loaded from the app assets; assigned in onLayoutReady.
     */
    public WebView webView;

    /**
     * actionBarContainer receives the generated buttons; actionBarLayout is the panel whose height
     * onKeyboardChanged sets to the keyboard height.
     */
    public LinearLayout actionBarContainer;
    public FrameLayout actionBarLayout;

    /**
     * Sends commands into the page; created right after the page URL is loaded.
     */
    public RichEditorAction richEditor;
    public EditorPresenter presenter;

    /**
     * Registered with the page as "MRichEditor" and also passed to requestHtml, so HTML requests
     * come back through its onHtmlChanged.
     */
    public RichEditorCallback jsBridge;
    /**
     * Latest HTML reported by the page; uploadImages rewrites its image sources before saveAndExit
     * reads it.
     */
    public String html;
    /**
     * True after the save button and false after the preview button; it picks the branch in
     * saveAndExit once the asynchronous upload chain finishes.
     */
    public boolean returnResult;
    /**
     * Set by onKeyboardChanged and read when the toolbar toggle decides whether to hide the
     * keyboard first.
     */
    public boolean keyboardShown;
    public HttpRequester imageUploader;

    /**
     * Local images from the last reported HTML, in document order; uploadImages fills in their
     * URLs by index.
     */
    public List<ImgSrc> imgSrcList;
    public TitleBarView titleBar;
    public Intent resultIntent;
    /**
     * Read from the "type" extra, defaulting to 0; only 2 changes the title.
     */
    public int editType;


    /**
     * Parallel to actionIcons by index: button i gets type i and icon i, and both lists hold 25
     * entries. The toolbar loop runs over this list's size, so adding a type without an icon
     * throws, and reordering one list pairs buttons with the wrong icon.
     */
    public List<ActionType> actionTypes = Arrays.asList(
            ActionType.BOLD,
            ActionType.ITALIC,
            ActionType.UNDERLINE,
            ActionType.STRIKETHROUGH,
            ActionType.SUBSCRIPT,
            ActionType.SUPERSCRIPT,
            ActionType.NORMAL,
            ActionType.H1,
            ActionType.H2,
            ActionType.H3,
            ActionType.H4,
            ActionType.H5,
            ActionType.H6,
            ActionType.INDENT,
            ActionType.OUTDENT,
            ActionType.JUSTIFY_LEFT,
            ActionType.JUSTIFY_CENTER,
            ActionType.JUSTIFY_RIGHT,
            ActionType.JUSTIFY_FULL,
            ActionType.ORDERED,
            ActionType.UNORDERED,
            ActionType.LINE,
            ActionType.BLOCK_CODE,
            ActionType.BLOCK_QUOTE,
            ActionType.CODE_VIEW
    );

    /**
     * Must keep the same order and length as actionTypes.
     */
    public List<Integer> actionIcons = Arrays.asList(
            DrawableRes.ic_format_bold,
            DrawableRes.ic_format_italic,
            DrawableRes.ic_format_underlined,
            DrawableRes.ic_format_strikethrough,
            DrawableRes.ic_format_subscript,
            DrawableRes.ic_format_superscript,
            DrawableRes.ic_format_para,
            DrawableRes.ic_format_h1,
            DrawableRes.ic_format_h2,
            DrawableRes.ic_format_h3,
            DrawableRes.ic_format_h4,
            DrawableRes.ic_format_h5,
            DrawableRes.ic_format_h6,
            DrawableRes.ic_format_indent_increase,
            DrawableRes.ic_format_indent_decrease,
            DrawableRes.ic_format_align_left,
            DrawableRes.ic_format_align_center,
            DrawableRes.ic_format_align_right,
            DrawableRes.ic_format_align_justify,
            DrawableRes.ic_format_list_numbered,
            DrawableRes.ic_format_list_bulleted,
            DrawableRes.ic_line,
            DrawableRes.ic_code_block,
            DrawableRes.ic_format_quote,
            DrawableRes.ic_code_review

    );

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initLayout(LayoutRes.activity_richeditor);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // presenter is created in onLayoutReady, so this assumes layout setup completed.
        presenter.release();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Detaches keyboard callbacks while paused; onResume attaches them again.
        presenter.setKeyboardListener(null);
        // INVISIBLE is the state onKeyboardChanged leaves the panel in while it reserves the
        // keyboard's height, so collapsing it here stops an empty gap from staying on screen.
        if (actionBarLayout.getVisibility() == View.INVISIBLE) {
            actionBarLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        presenter.setKeyboardListener(this);
    }

    @Override
    public void onDataReady() {
        super.onDataReady();
        titleBar.setOnTitleBarClickListener(new TitleBarView.OnTitleBarClickListener() {
            @Override
            public void onBackClick() {
                finish();
            }

            @Override
            public void onSaveClick() {
                // Set before the request because the HTML arrives later, and the save path reads
                // this flag at its end.
                returnResult = true;
                //主动请求 html 文本，结果回调 EditorJsBridge#onHtmlChanged
                richEditor.requestHtml(jsBridge);
            }
        });

        //动态适配布局
        int size = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 40, getResources().getDisplayMetrics());
        // Buttons are 40dp squares with 9dp padding; at a density of 2.0 that is 80px with 18px
        // padding, leaving a 44px icon area.
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 9, getResources().getDisplayMetrics());
        int i = 0, length = actionTypes.size();
        for (; i < length; i++) {
            final ActionImageView actionImage = new ActionImageView(this);
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(size, size);
            actionImage.setLayoutParams(lp);
            actionImage.setPadding(padding, padding, padding, padding);

            //设置点击事件对应的操作类型
            actionImage.setActionType(actionTypes.get(i));
            // The tag lets EditorJsBridge.onActionStateChanged find this button by its ActionType,
            // so each type should appear once.
            actionImage.setTag(actionTypes.get(i));
            //设置操作类型激活和未激活时的着色
            actionImage.setActivatedColor(ColorRes.colorAccent);
            actionImage.setDeactivatedColor(ColorRes.tintColor);
            //为 ActionImageView 设置一个富文本操作器，这样它就能与富文本交互
            //它需要富文本来注册事件监听器和触发富文本操作
            actionImage.setRichEditorAction(richEditor);

            actionImage.setBackgroundResource(DrawableRes.btn_colored_material);
            actionImage.setImageResource(actionIcons.get(i));
            actionImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // command() applies this button's action type through the RichEditorAction set
                    // above.
                    actionImage.command();
                }
            });
            actionBarContainer.addView(actionImage);
        }
        findViewById(IdRes.iv_action_yulan).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // False makes saveAndExit open the preview screen instead of finishing with a
                // result.
                returnResult = false;
                richEditor.requestHtml(jsBridge);
            }
        });

        //这里将当前 Activity 设为其消息监听器
        imageUploader = new HttpRequester(this);
        // Messages from this requester reach onMessage, which does nothing with them.
        imageUploader.addListener(this);
    }

    @Override
    public void onLayoutReady() {
        super.onLayoutReady();
        // Views bound here are used later by onDataReady and the click handlers.
        webView = (WebView) findViewById(IdRes.wv_container);
        actionBarLayout = (FrameLayout) findViewById(IdRes.fl_action);
        actionBarContainer = (LinearLayout) findViewById(IdRes.ll_action_bar_container);
        titleBar = (TitleBarView) findViewById(IdRes.title_bar);
        findViewById(IdRes.iv_action).setOnClickListener(this);
        findViewById(IdRes.iv_action_txt_color).setOnClickListener(this);
        findViewById(IdRes.iv_action_txt_bg_color).setOnClickListener(this);
        findViewById(IdRes.iv_action_line_height).setOnClickListener(this);
        findViewById(IdRes.iv_action_insert_image).setOnClickListener(this);
        findViewById(IdRes.iv_action_insert_link).setOnClickListener(this);
        findViewById(IdRes.iv_action_table).setOnClickListener(this);

        // A missing extra gives 0, which keeps the default title.
        editType = getIntent().getIntExtra("type", 0);
        if (editType == 2) {//type 为 2 时编辑文章正文
            titleBar.setText(getString(StringRes.edit_article_body));
        }
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);

            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // A null URL is consumed and nothing is loaded.
                if (url == null) {
                    return true;
                }
                Uri uri = Uri.parse(url);
                // Only asset pages load inside the editor WebView.
                if (isEditorAsset(uri)) {
                    view.loadUrl(url);
                    return true;
                }
                if (!"file".equalsIgnoreCase(uri.getScheme())) {
                    try {
                        startActivity(new Intent(Intent.ACTION_VIEW, uri));
                    } catch (ActivityNotFoundException e) {
                        e.printStackTrace();
                    }
                }
                // Returning true in every case means the WebView never loads a URL by itself.
                return true;
            }

        });
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // Content is only filled in once the editor page reports 100% progress.
                // A description of nothing but paragraphs and line breaks, e.g. "<p></p>", is
                // replaced by the empty placeholder paragraph, as is a missing or empty desc.
                if (100 == newProgress) {//加载完毕
                    resultIntent = getIntent();
                    resultIntent = getIntent();
                    String desc = resultIntent.getStringExtra("desc");
                    if (!TextUtils.isEmpty(desc)) {

                        // Other forms also count as empty: "<br><p> </p>" strips to " ", which
                        // trims to "", while "<p>hi</p>" leaves "hi" and is kept.
                        if (desc.replaceAll("</?p>|<br>", "").trim().isEmpty()) {
                            desc = "<p><br><p></p></p>";
                        }
                        richEditor.setHtml(desc);
                    } else {
                        richEditor.setHtml("<p><br><p></p></p>");
                    }
                }


            }
        });
        // The editor page is script driven, and the bridge only works with JavaScript on.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);

        //WebView.addJavascriptInterface 方法的作用是将 java 方法暴露给 Js 调用，换而是之，由 Js 进行 native 调用
        jsBridge = new EditorJsBridge();
        // The page's script calls native code under this name, so the name must match the page.
        webView.addJavascriptInterface(jsBridge, "MRichEditor");

        //加载富文本编辑器网页，并为其生成一个操作器，有了操作器，就可以对编辑器进行增删查改等操作了
        webView.loadUrl("file:///android_asset/richEditor.html");
        // RichEditorAction only wraps the WebView, so it can be created before the page finishes
        // loading; content is set later, in onProgressChanged.
        richEditor = new RichEditorAction(webView);
        presenter = new EditorPresenter(this);
        // post queues the start on the UI thread's message queue, so it runs after onLayoutReady
        // returns rather than during it.
        findViewById(IdRes.fl_container).post(new Runnable() {
            @Override
            public void run() {
                presenter.start();
            }
        });

    }

    private static boolean isEditorAsset(Uri uri) {
        String path = uri.getPath();
        return "file".equalsIgnoreCase(uri.getScheme())
                && path != null
                && path.startsWith("/android_asset/")
                && !path.contains("..");
    }

    //解析得到富文本中所有非 http 地址的图片
    public final List<ImgSrc> parseImages(String html) {
        String REGEX_IMG = "<(img|IMG)(.*?)(src|SRC)=(\\\"|\\')(.*?)(\\\"|\\')(.*?)(/>|></img>|>)";
        Pattern pattern = Pattern.compile(REGEX_IMG);
        Matcher matcher = pattern.matcher(html);
        List<ImgSrc> imgList = new ArrayList<ImgSrc>();
        while (matcher.find()) {
            String imgStr = matcher.group();
            String src = matcher.group(5);
            // The "http" prefix also covers https, so only non-web sources such as content URIs or
            // file paths are collected; an empty src is skipped.
            if (!TextUtils.isEmpty(src) && !src.startsWith("http")) {
                imgList.add(new ImgSrc(imgStr, src));

            }
        }
        return imgList;
    }

    /**
     * 软件键盘变化时回调
     *
     * @param of   键盘高度
     */
    @Override
    public void onKeyboardChanged(int of, int show) {
        // A positive height means the keyboard is up.
        keyboardShown = of > 0;
        if (of != 0) {
            // The panel takes the keyboard's height but stays INVISIBLE, so showing it later fills
            // the keyboard's space. When the height is 0, a panel the user made VISIBLE stays, and
            // any other state collapses to GONE.
            actionBarLayout.setVisibility(View.INVISIBLE);
            ViewGroup.LayoutParams ll = actionBarLayout.getLayoutParams();
            ll.height = of;
            actionBarLayout.setLayoutParams(ll);
        } else if (actionBarLayout.getVisibility() != View.VISIBLE) {
            actionBarLayout.setVisibility(View.GONE);
        }
    }

    //替换图片src为服务器地址
    public final String replaceImageSrc(String html, List<ImgSrc> imgList) {
        // A null or empty list returns the HTML unchanged.
        if (imgList == null || imgList.size() <= 0) {
            return html;
        }
        for (ImgSrc img : imgList) {
            // String.replace swaps every literal occurrence, so identical tags are all rewritten
            // by the first matching entry.
            html = html.replace(img.img, img.newImg);
        }

        return html;
    }


    @Override
    public void onMessage(int what, String data) {
    }

    public String[] permissions = {Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE};

    public final void pickImageFromGallery() {
        requestPermissions(permissions, new PermissionCallback() {
            @Override
            public void onGranted() {
                Intent intent = new Intent(Intent.ACTION_PICK);
                intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
                // Request code 0 is the one handled in onActivityResult.
                startActivityForResult(intent, 0);
            }

            @Override
            public void onDenied(List<String> deniedList) {
            }
        });
    }

    public final void showHyperlinkDialog() {
        // The keyboard is hidden before the dialog fragment covers the editor.
        KeyboardUtils.hide(this);
        EditHyperlinkFragment hyperlinkFragment = new EditHyperlinkFragment();
        hyperlinkFragment.setOnHyperlinkListener(new EditHyperlinkFragment.OnHyperlinkListener() {
            @Override
            public void onLinkSet(String title, String url) {
                richEditor.insertLink(url,title);
            }
        });

        // The fragment is added without a back stack entry, unlike the font setting fragment.
        getSupportFragmentManager().beginTransaction().add(
                IdRes.fl_container, hyperlinkFragment,
                EditHyperlinkFragment.class.getName()
        ).commit();
    }

    public final void showTableDialog() {
        KeyboardUtils.hide(this);
        EditTableFragment tableFragment = new EditTableFragment();
        tableFragment.setOnTableListener(new EditTableFragment.OnTableListener() {
            @Override
            public void onTableSet(int rows, int columns) {
                richEditor.insertTable(rows, columns);
            }
        });
        getSupportFragmentManager().beginTransaction().add(
                IdRes.fl_container, tableFragment,
                EditHyperlinkFragment.class.getName()
        ).commit();
    }


    //调色盘：选中的颜色设为文字颜色或文字背景色
    public final void showColorPalette(final boolean background) {
        KeyboardUtils.hide(this);
        final ColorPaletteView palette = (ColorPaletteView) findViewById(IdRes.color_palette);
        palette.setOnColorChangeListener(new ColorPaletteView.OnColorChangeListener() {
            @Override
            public void onColorChange(String color) {
                // The same palette serves both modes; the flag captured here picks which command
                // the chosen color goes to.
                if (background) {
                    richEditor.setTextBackgroundColor(color);
                } else {
                    richEditor.setTextColor(color);
                }
                // The palette hides after a single pick.
                palette.setVisibility(View.GONE);
            }
        });
        palette.setVisibility(View.VISIBLE);
    }

    //字体设置：选中的行高
    public final void showFontSetting() {
        KeyboardUtils.hide(this);
        FontSettingFragment fontFragment = new FontSettingFragment();
        fontFragment.setOnFontSettingListener(new FontSettingFragment.OnFontSettingListener() {
            @Override
            public void onLineHeightSet(double height) {
                richEditor.setLineHeight(height);
            }
        });
        // addToBackStack lets the back button remove this fragment.
        getSupportFragmentManager().beginTransaction().add(
                IdRes.fl_container, fontFragment,
                FontSettingFragment.class.getName()
        ).addToBackStack(null).commit();
    }

    //保存退出
    public final void saveAndExit() {
        // Dismisses the dialog that compressImages showed.
        loadingDialog.dismiss();
        if (returnResult) {
            resultIntent = new Intent();
            Bundle bundle = new Bundle();
            // The caller reads the edited HTML from the "html" extra.
            bundle.putString("html", html);
            resultIntent.putExtras(bundle);//放入信息
            setResult(RESULT_OK, resultIntent);//返回给要启动我的Activity，并带回信息
            finish();
        } else {
            // Preview hands the HTML to another screen under "diary", and this activity stays
            // open.
            resultIntent = ActivityRouter.getIntent(this, "com.quanovio.app.merchants.ui.ProductWeb");
            Bundle bundle = new Bundle();
            bundle.putString("diary", html);
            resultIntent.putExtras(bundle);
            startActivity(resultIntent);
        }
    }

    //压缩图片
    public final void compressImages(List<ImgSrc> imgList) {
        // parseImages never returns null, so when called from the bridge this guard does not stop
        // the save path.
        if (imgList == null) {
            return;
        }
        LogUtil.logInfo("zzz", new Gson().toJson(imgList));
        loadingDialog.show();
        final List<String> paths = new ArrayList<>();
        int i = 0, length = imgList.size();
        for (; i < length; i++) {
            // On Android 10 and later, onActivityResult stores the content URI string, so it is
            // resolved to a file here. Earlier versions already stored a file path.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                Uri uri = Uri.parse(imgList.get(i).localSrc);
                String path = ImageStore.getFileFromUri(this, uri).toString();
                paths.add(path);
                LogUtil.logInfo("zzz", uri.toString() + "      " + uri.getPath() + "    " + path);
            } else {
                paths.add(imgList.get(i).localSrc);
            }
        }


        try {
            LogUtil.logInfo("logN", "执行压缩");
            String[] array = paths.toArray(new String[paths.size()]);
            Tiny.FileCompressOptions tinyOptions = new Tiny.FileCompressOptions();
            // ARGB_8888 keeps full color and alpha in the decoded bitmaps during compression.
            tinyOptions.config = Bitmap.Config.ARGB_8888;
            BatchFileCompressEngine builder = Tiny.getInstance().source(array).batchAsFile();
            builder.withOptions(tinyOptions);
            builder.batchCompress(new FileBatchCallback() {
                @Override
                public void callback(boolean isSuccess, String[] outfile, Throwable t) {
                    // When compression produces no output, or throws below, the uncompressed paths
                    // are uploaded instead, so saving still goes ahead.
                    if (outfile != null) {
                        List<String> compressedList = Arrays.asList(outfile);
                        uploadImages(compressedList);
                    } else {
                        LogUtil.logInfo("logN", "压缩失败了");
                        uploadImages(paths);
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            LogUtil.logInfo("logN", "压缩失败了");
            uploadImages(paths);
        }

    }

    //上传图片
    public final void uploadImages(List<String> compressedList) {
        // Without images the HTML is saved as it is.
        if (compressedList.size() > 0) {
            ImageStore.compressList(this, "product", compressedList, new UploadCallback() {
                @Override
                public void onBatchSuccess(List<String> urlList) {
                    // URL i is paired with imgSrcList entry i, which relies on the upload
                    // returning URLs in the order of the paths, which follow parseImages order. A
                    // relative result such as "p/a.jpg" becomes ApiUrls.fallbackUrl + "p/a.jpg".
                    for (int i = 0, len = urlList.size(); i < len; i++) {
                        String s = urlList.get(i);
                        if (!s.startsWith("http")) {
                            s = ApiUrls.fallbackUrl + s;
                        }
                        if (imgSrcList.size() > i) {
                            imgSrcList.get(i).setUrlSrc(s);
                        } else {
                            imgSrcList.add(new ImgSrc(s, s));
                        }
                    }
                    // Rewrites each local tag in the stored HTML before saveAndExit reads it.
                    html = replaceImageSrc(html, imgSrcList);
                    saveAndExit();
                }
            });

        } else {
            saveAndExit();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A canceled pick is ignored.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 0://相册选择
                    Uri selectedImage = data.getData();
                    String url;
                    // Android 10 and later keep the content URI string as the image source, and
                    // earlier versions resolve a file path. compressImages applies the same
                    // version split in reverse.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                        //uri类型
                        url = selectedImage.toString();
                    } else {
                        url = ImageStore.getFileFromUri(this, selectedImage).toString();
                    }
                    LogUtil.logInfo("zzz", "选中的图片路径" + selectedImage.toString() + "   " + selectedImage.getPath());
                    // The inserted source is local, so parseImages picks it up at save time for
                    // upload.
                    richEditor.insertImage(url);


                    break;

            }
        }

    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        // Toggles the formatting panel; when showing it, the keyboard is hidden first so the panel
        // does not appear beside it.
        if (id == IdRes.iv_action) {//显示/隐藏行内样式的按钮
            if (actionBarLayout.getVisibility() == View.VISIBLE) {
                actionBarLayout.setVisibility(View.GONE);
            } else {
                if (keyboardShown) {
                    KeyboardUtils.hide(this);
                }
                actionBarLayout.setVisibility(View.VISIBLE);
            }
        } else if (id == IdRes.iv_action_txt_color) {
            showColorPalette(false);
        } else if (id == IdRes.iv_action_txt_bg_color) {
            showColorPalette(true);
        } else if (id == IdRes.iv_action_line_height) {
            showFontSetting();
        } else if (id == IdRes.iv_action_insert_image) {
            pickImageFromGallery();
        } else if (id == IdRes.iv_action_insert_link) {
            showHyperlinkDialog();
        } else if (id == IdRes.iv_action_table) {
            showTableDialog();
        }
    }

    //利用JavascriptInterface，提供一种JavaScript向Android传递消息的方式。
    public class EditorJsBridge extends RichEditorCallback {
        /**
         * Stores the HTML and its local images, then moves compression to the UI thread, because
         * compressImages shows a dialog. Both parseImages calls scan the same HTML, so their lists
         * match in order.
         */
        @Override
        public void onHtmlChanged(String html) {
            RichEditorActivity.this.html = html;
            imgSrcList = parseImages(RichEditorActivity.this.html);
            RichEditorActivity.this.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    compressImages(parseImages(RichEditorActivity.this.html));
                }
            });
        }

        @Override
        public void onActionStateChanged(ActionType type, String message) {
            // Finds the button by the ActionType tag set in onDataReady; types without a toolbar
            // button give null and are ignored.
            ActionImageView view = actionBarContainer.findViewWithTag(type);
            if (view != null) {
                view.notifyFontStyleChange(type, message);
            }
        }
    }

}
