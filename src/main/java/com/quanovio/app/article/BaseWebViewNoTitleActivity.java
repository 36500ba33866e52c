/*
 * Article detail screen driven by one id from the intent. loadArticle fills the header, web view
 * and the like and comment counts, and loadCommands pages through comments into a list shared with
 * FindCommandAdapter. Every server call goes through request, which passes only status-1 data to a
 * handler and ends the pending pull on failure. page and refreshFlag are shared state: they decide
 * whether a comment reply replaces or extends the list and which pull indicator finishPull closes.
 * Likes, new comments and deletes change the local article counts instead of reloading the
 * article.
 */
package com.quanovio.app.article;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.reflect.TypeToken;
import com.quanovio.app.base.fragment.mall.model.BaseEntity;
import com.quanovio.app.base.share.bean.ShareData;
import com.quanovio.app.mall.BaseActivity;
import com.quanovio.app.my.view.CircularImage;
import com.quanovio.app.ui.view.HorizontalScrollScrollView;
import com.quanovio.app.ui.view.NoScrollListView;
import com.quanovio.app.ui.view.PullToRefreshLayout;
import com.quanovio.app.ui.view.PullableScrollView;

import app.api.ArticleRepository;
import app.common.net.callback.ErrorObserver;
import app.common.ui.dialog.ShareHelper;
import app.dialog.InputDialog;
import app.res.DrawableRes;
import app.res.IdRes;
import app.res.LayoutRes;
import app.res.StringRes;
import app.util.DensityUtil;
import app.util.ImageLoader;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import lib.shop.app.common.toast.ToastUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * An article (extra "article_id"): author and time, the body in a web view, its likes and its
 * comments page by page (pull to refresh, pull up for more). The user likes it, writes a comment or
 * deletes his own, and shares it from either row of share buttons.
 */
public class BaseWebViewNoTitleActivity extends BaseActivity {

    public PullableScrollView contentView;
    public PullToRefreshLayout refreshView;
    public NoScrollListView findCommandList;
    public TextView nodata;
    public TextView sendCommand;
    public ImageView command;
    public TextView commandSum;
    public ImageView findShareWxPyq;
    public TextView username;
    public TextView creatTime;
    public LinearLayout topLin;
    public CircularImage avatar;
    public TextView allpinglun;
    public LinearLayout smallLabel;
    public LinearLayout bigLabel;
    public HorizontalScrollScrollView bottomLin;
    public TextView dianzan;
    public TextView zanNum;
    public LinearLayout dianzanLin;

    public WebView webView;
    public Gson gson = new Gson();
    public ArticleRepository api = new ArticleRepository();
    /**
     * Read once in onCreate from the article_id extra and used in every request.
     */
    public String articleId;
    /**
     * Null until the first info reply; like, writeCommand and deleteCommand check for that before
     * touching the counts.
     */
    public FindArticleBean article;
    /**
     * The same list instance is given to the adapter, so changes here appear after
     * notifyDataSetChanged.
     */
    public List<FindCommandBean> commands = new ArrayList<>();
    public FindCommandAdapter adapter;
    /**
     * Next page to request; starts at 1 and only grows when a page brings rows.
     */
    public int page = 1;
    // 0 while refreshing, 1 while loading the next page
    public int refreshFlag = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        articleId = getIntent().getStringExtra("article_id");
        setContentLayout(LayoutRes.activity_find_detail);
    }

    @Override
    public void initViews() {
        ButterKnife.bind(this);
        webView = findViewById(IdRes.find_web);
        adapter = new FindCommandAdapter(this, commands);
        // The adapter reports action 3 after the user confirms a delete; other actions are ignored
        // here.
        adapter.setOnActionListener((position, action) -> {
            if (action == 3) {
                deleteCommand(position);
            }
        });
        findCommandList.setAdapter(adapter);
        refreshView.setOnRefreshListener(new PullToRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
                // A refresh goes back to page 1 with refreshFlag 0, so the reply replaces the list
                // and finishPull closes the refresh indicator.
                page = 1;
                refreshFlag = 0;
                loadArticle();
                loadCommands();
            }

            @Override
            public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
                // Load-more keeps page as it is, since it already points past the last page that
                // brought rows.
                refreshFlag = 1;
                loadCommands();
            }
        });
        sendCommand.setOnClickListener(v -> writeCommand());
    }

    @Override
    public void initData() {
        // The first load also runs with refreshFlag 0, so a failure here finishes the refresh
        // indicator.
        loadArticle();
        loadCommands();
    }

    public void onViewClicked(View view) {
        int id = view.getId();
        if (id == IdRes.dianzan_lin) {
            like();
        } else if (id == IdRes.find_share_wx_pyq || id == IdRes.bigfind_share_wx_pyq) {
            // The small and big share rows share each action; both variants pass the same argument
            // to ShareHelper.
            share(helper -> helper.shareTo(4));
        } else if (id == IdRes.find_share_wx || id == IdRes.bigfind_share_wx) {
            share(helper -> helper.shareTo(3));
        } else if (id == IdRes.find_share_qzone || id == IdRes.bigfind_share_qzone) {
            share(helper -> helper.shareByUrl(2));
        } else if (id == IdRes.find_share_qq || id == IdRes.bigfind_share_qq) {
            share(helper -> helper.shareByUrl(1));
        } else if (id == IdRes.find_share_squ || id == IdRes.bigfind_share_squ) {
            share(ShareHelper::shareToGroupChat);
        } else if (id == IdRes.find_share_lxr || id == IdRes.bigfind_share_lxr) {
            share(ShareHelper::forwardShare);
        }
    }

    public Map<String, Object> params() {
        // A fresh map per call, so callers can add their own keys without affecting other
        // requests.
        Map<String, Object> map = new TreeMap<>();
        map.put("article_id", articleId);
        return map;
    }

    /** Runs the request and hands a status-1 answer's data on; another status shows its message. */
    public void request(Observable<BaseEntity> call, final DataHandler handler) {
        // Replies are observed on the main thread, so handlers may update views directly.
        call.observeOn(AndroidSchedulers.mainThread()).subscribe(new ErrorObserver<BaseEntity>(this) {
            @Override
            public void handleNext(BaseEntity entity) {
                if (entity.getStatus() == 1) {
                    handler.onData(entity.getData());
                } else {
                    ToastUtils.showText(entity.getInfo());
                    // A non-1 status ends the pending pull with result 1 and the handler is not
                    // called; the comment success path ends it with 0 instead.
                    finishPull(1);
                }
            }

            @Override
            public void onError(Throwable e) {
                // Transport or parse errors get ErrorObserver's own handling first, then end the
                // pull the same way.
                super.onError(e);
                finishPull(1);
            }
        });
    }

    public interface DataHandler {
        void onData(JsonElement data);
    }

    public void loadArticle() {
        Map<String, Object> map = new TreeMap<>();
        // The info call uses the key id, while the other article calls use article_id.
        map.put("id", articleId);
        request(api.articleInfo(map), data -> {
            article = gson.fromJson(data, FindArticleBean.class);
            ImageLoader.loadImage(this, article.avatar, avatar);
            username.setText(article.nickname);
            creatTime.setText(DensityUtil.formatTime(article.w_time));
            // With a null base URL the HTML string is shown as UTF-8 text/html with no base for
            // relative links.
            webView.loadDataWithBaseURL(null, article.content, "text/html", "utf-8", null);
            showLike();
            showCommandCount();
        });
    }

    public void loadCommands() {
        Map<String, Object> map = params();
        map.put("page", page);
        request(api.remarkList(map), data -> {
            // Ends whichever indicator started this load with result 0 before the rows are parsed.
            finishPull(0);
            // The rows sit in a nested data field inside the reply's data object.
            List<FindCommandBean> rest = gson.fromJson(data.getAsJsonObject().get("data"),
                    new TypeToken<List<FindCommandBean>>() {
                    }.getType());
            // Example: a refresh sets page 1, the list is cleared, 10 rows arrive and page becomes
            // 2; a later load-more with no rows keeps page at 2 and shows the nomore toast.
            if (page == 1) {
                commands.clear();
            }
            if (rest != null && rest.size() > 0) {
                commands.addAll(rest);
                page++;
            } else if (page > 1) {
                ToastUtils.showRes(StringRes.nomore);
            }
            // The empty view shows whenever no rows remain after the update.
            nodata.setVisibility(commands.isEmpty() ? View.VISIBLE : View.GONE);
            adapter.notifyDataSetChanged();
        });
    }

    public void finishPull(int result) {
        // refreshFlag picks the indicator that the last pull started: 0 for refresh, anything else
        // for load-more.
        if (refreshFlag == 0) {
            refreshView.refreshFinish(result);
        } else {
            refreshView.loadMoreFinish(result);
        }
    }

    public void showLike() {
        // is_like 1 shows the liked drawable; any other value shows the plain one.
        dianzan.setCompoundDrawablesWithIntrinsicBounds(article.is_like == 1 ? DrawableRes.find_liked : DrawableRes.find_like, 0, 0, 0);
        zanNum.setText(String.valueOf(article.like_num));
    }

    public void showCommandCount() {
        commandSum.setText(String.valueOf(article.remark_num));
        // The count is also formatted into the find_all_comments string resource.
        allpinglun.setText(getString(StringRes.find_all_comments, article.remark_num));
    }

    /** Likes the article, or takes the like back when it is liked already. */
    public void like() {
        if (article == null) {
            return;
        }
        request(api.like(params()), data -> {
            // The reply body is not read; the state flips locally, e.g. liked with 5 likes becomes
            // not liked with 4.
            article.is_like = article.is_like == 1 ? 0 : 1;
            article.like_num += article.is_like == 1 ? 1 : -1;
            showLike();
        });
    }

    public void writeCommand() {
        final InputDialog dialog = new InputDialog(this, getString(StringRes.find_write_comment));
        dialog.setPositiveListnner(v -> {
            String text = dialog.getInputText();
            // Empty input keeps the dialog open and shows a hint instead of sending.
            if (TextUtils.isEmpty(text)) {
                ToastUtils.showRes(StringRes.find_comment_empty);
                return;
            }
            dialog.dismiss();
            Map<String, Object> map = params();
            map.put("content", text);
            // A sent comment raises the local count and reloads the comments from page 1 as a
            // refresh, so the new comment appears.
            request(api.remark(map), data -> {
                ToastUtils.showRes(StringRes.find_comment_sent);
                if (article != null) {
                    article.remark_num++;
                    showCommandCount();
                }
                page = 1;
                refreshFlag = 0;
                loadCommands();
            });
        });
        dialog.show();
    }

    public void deleteCommand(final int position) {
        Map<String, Object> map = new TreeMap<>();
        // position is the row index passed by the adapter; the comment's id is read before the
        // request is made.
        map.put("id", commands.get(position).id);
        request(api.deleteRemark(map), data -> {
            // The row is removed locally by the same position once the server accepts the delete,
            // and the count drops by one.
            commands.remove(position);
            adapter.notifyDataSetChanged();
            nodata.setVisibility(commands.isEmpty() ? View.VISIBLE : View.GONE);
            if (article != null) {
                article.remark_num--;
                showCommandCount();
            }
            ToastUtils.showRes(StringRes.caozuo_success);
        });
    }

    public interface ShareAction {
        void share(ShareHelper helper);
    }

    /** Asks for the article's share data (title, text, link) and shares it the way the button says. */
    public void share(final ShareAction action) {
        // Share data is requested each time a share button is tapped; the chosen action runs only
        // after a status-1 reply.
        Map<String, Object> map = new TreeMap<>();
        map.put("type", "article");
        map.put("id", articleId);
        request(api.shareData(map), data -> action.share(new ShareHelper(this, gson.fromJson(data, ShareData.class))));
    }
}
