/*
 * Shows a paged list of the user's articles, or of a group's articles when a groupId extra is
 * given, and lets the user open, edit, delete or create one. Each load goes through
 * loadArticleData, which picks the personal or group request. Both requests feed handleResult,
 * which ends the pull-to-refresh state, replaces or extends dataList, and switches between the
 * list and the empty view. page and refreshFlag are shared state, set by the refresh callbacks and
 * onActivityResult before a load. The adapter draws directly from dataList.
 */
package com.quanovio.app.article.postarticle;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.quanovio.app.base.fragment.mall.model.BaseEntity;
import com.quanovio.app.mall.BaseActivity;
import com.quanovio.app.pojo.BasePostArticleListBean;
import com.quanovio.app.pojo.PostArticleListBean;
import com.quanovio.app.ui.view.PullToRefreshLayout;

import app.api.ArticleRepository;
import app.common.net.callback.ErrorObserver;
import app.res.IdRes;
import app.res.LayoutRes;
import app.res.StringRes;
import lib.shop.app.common.toast.ToastUtils;
import com.google.gson.Gson;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class PostArticleListActivity extends BaseActivity {
    @BindView(3501)
    public TextView tvTitle;
    @BindView(3464)
    public TextView tvAction;
    @BindView(2794)
    public ListView assetsList;
    @BindView(3123)
    public LinearLayout nodata;
    @BindView(3255)
    public PullToRefreshLayout pullView;

    public Gson gson = new Gson();
    public ArticleRepository api = new ArticleRepository();
    public List<PostArticleListBean> dataList = new ArrayList<>();
    /**
     * Next page to request. It is reset to 1 for a refresh and advanced by handleResult after each
     * non-empty page.
     */
    public int page = 1;
    // 0 while refreshing, 1 while loading the next page
    public int refreshFlag = 0;
    /**
     * Null or empty selects the personal list. Otherwise the group list is loaded, and the id is
     * also passed on to PostArticleActivity.
     */
    public String groupId;
    public PostArticleAdapter adapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        groupId = getIntent().getStringExtra("groupId");
        setContentLayout(LayoutRes.activity_post_article_list);
    }

    @OnClick({3466, 3464, 3223})
    public void onViewClicked(View view) {
        // tv_back finishes the activity. post_article opens PostArticleActivity without an id
        // extra, unlike the edit path. A click on tv_action matches neither branch and does
        // nothing.
        int id = view.getId();
        if (id == IdRes.tv_back) {
            finish();
        } else if (id != IdRes.tv_action && id == IdRes.post_article) {
            Intent intent = new Intent(this, PostArticleActivity.class);
            if (!TextUtils.isEmpty(groupId)) {
                intent.putExtra("groupId", groupId);
            }
            startActivityForResult(intent, 1000);
        }
    }

    @Override
    public void loadArticleData() {
        if (TextUtils.isEmpty(groupId)) {
            loadMyArticles();
        } else {
            loadGroupArticles();
        }
    }

    @Override
    public void initViews() {
        ButterKnife.bind(this);
        tvTitle.setText(getString(StringRes.my_article));
        tvAction.setTextColor(0xff4e569c);
        adapter = new PostArticleAdapter(this);
        // The adapter holds this same list instance, so each later change to dataList needs only
        // notifyDataSetChanged.
        adapter.setItems(dataList);
        assetsList.setAdapter(adapter);
        adapter.setOnActionListener(new PostArticleAdapter.OnActionListener() {
            @Override
            public void onAction(int position, int action) {
                // Action 0 opens the tapped article for editing by passing its id. Action 1 asks
                // for confirmation and deletes only on the positive button.
                if (action == 0) {
                    Intent intent = new Intent(PostArticleListActivity.this, PostArticleActivity.class);
                    intent.putExtra("id", dataList.get(position).getId());
                    if (!TextUtils.isEmpty(groupId)) {
                        intent.putExtra("groupId", groupId);
                    }
                    startActivityForResult(intent, 1000);
                } else if (action == 1) {
                    new AlertDialog.Builder(PostArticleListActivity.this)
                            .setMessage(getString(StringRes.delete_this_article))
                            .setNegativeButton(getString(StringRes.cancel),null)
                            .setPositiveButton(getString(StringRes.confirm), new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    deleteArticle(position);
                                }
                            }).create().show();

                }
            }
        });
        pullView.setOnRefreshListener(new PullToRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
                // Pull to refresh starts over at page 1, and handleResult clears dataList when
                // that page arrives. Load more leaves page as it is, since it already points past
                // the last loaded page.
                page = 1;
                refreshFlag = 0;
                loadArticleData();
            }

            @Override
            public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
                refreshFlag = 1;
                loadArticleData();
            }
        });

        assetsList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(PostArticleListActivity.this, PostArticleActivity.class);
                intent.putExtra("id", dataList.get(position).getId());
                if (!TextUtils.isEmpty(groupId)) {
                    intent.putExtra("groupId", groupId);
                }
                startActivityForResult(intent, 1000);
            }
        });
    }

    /**
     * Ends whichever indicator refreshFlag says is running, passing 1 where handleResult passes 0.
     * The null check covers an error that arrives while pullView is not bound.
     */
    public final void onLoadError(Throwable e) {
        PullToRefreshLayout pullView = this.pullView;
        if (pullView == null) {
            return;
        }

        if (refreshFlag == 0) {
            pullView.refreshFinish(1);
        } else {
            pullView.loadMoreFinish(1);
        }
    }

    public final void loadGroupArticles() {
        // Sends the page number plus group_id. On a failed request the base observer's error
        // handling runs first, then onLoadError ends the indicator.
        Map<String, Object> map = new TreeMap<>();
        map.put("page", page);
        map.put("group_id", groupId);

        api.listMyGroupArticles(map)
                .observeOn(AndroidSchedulers.mainThread()).
                subscribe(new ErrorObserver<BaseEntity>(this) {
                    @Override
                    public void handleNext(BaseEntity baseEntity) {
                        handleResult(baseEntity);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        onLoadError(e);
                    }
                });
    }

    public final void loadMyArticles() {
        Map<String, Object> map = new TreeMap<>();
        map.put("page", page);
        api.listArticles(map)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ErrorObserver<BaseEntity>(this) {
                    @Override
                    public void handleNext(BaseEntity baseEntity) {
                        handleResult(baseEntity);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        onLoadError(e);
                    }
                });
    }

    /**
     * Deletes the article at position on the server. The same index is removed from dataList only
     * when the response status is 1; otherwise the server's info text is shown. Errors reach only
     * the base observer, so the list stays unchanged.
     */
    public void deleteArticle(final int position) {
        Map<String, Object> map = new TreeMap<>();
        map.put("id", dataList.get(position).getId());
        api.deleteArticle(map).observeOn(AndroidSchedulers.mainThread()).subscribe(new ErrorObserver<BaseEntity>(this) {
            @Override
            public void handleNext(BaseEntity baseEntity) {
                if (baseEntity.getStatus() == 1) {
                    dataList.remove(position);
                    adapter.notifyDataSetChanged();
                    ToastUtils.showRes(StringRes.caozuo_success);
                } else {
                    ToastUtils.showText(baseEntity.getInfo());
                }
            }
        });
    }

    public final void handleResult(BaseEntity baseEntity) {
        // The indicator is ended before the status check, so it stops even when the server reports
        // a failure.
        if (refreshFlag == 0) {
            pullView.refreshFinish(0);
        } else {
            pullView.loadMoreFinish(0);
        }
        if (baseEntity.getStatus() == 1) {
            if (page == 1) {
                dataList.clear();
            }
            // The untyped data is serialized back to JSON and parsed as BasePostArticleListBean to
            // get a typed list of entries.
            List<PostArticleListBean> rest = gson.fromJson(gson.toJson(baseEntity.getData()), BasePostArticleListBean.class).getData();
            // For example, page 1 returns 10 entries, so page becomes 2, and the next load more
            // asks for page 2. If that returns none, page stays 2 and the no-more toast shows. An
            // empty first page shows no toast and leads to the empty view.
            if (rest != null && rest.size() >= 1) {
                page++;
            } else if (page > 1) {
                ToastUtils.showRes(StringRes.nomore);
            }
            if (rest != null) {
                dataList.addAll(rest);
            }
            // Visibility depends on the accumulated dataList, not on the latest page, so an empty
            // later page keeps the list visible.
            if (dataList != null && dataList.size() > 0) {
                pullView.setVisibility(View.VISIBLE);
                nodata.setVisibility(View.GONE);
            } else {
                pullView.setVisibility(View.GONE);
                nodata.setVisibility(View.VISIBLE);
            }
            adapter.notifyDataSetChanged();
        } else {
            ToastUtils.showText(baseEntity.getInfo());
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any request code is accepted. A RESULT_OK from the editor reloads from page 1 so that
        // new and edited articles appear. Other results leave the list unchanged.
        if (resultCode == Activity.RESULT_OK) {
            page = 1;
            refreshFlag = 0;
            loadArticleData();
        }
    }
}
