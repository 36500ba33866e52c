/*
 * Shows a paged, searchable list of skills from SkillRepository with pull to refresh, load more
 * and an empty view. Views are bound and listeners set once the activity exists, and setup ends by
 * starting the first load. Every load goes through requestSkills, whose callback fixes the page
 * number, fills the shared skills list and swaps empty view and list. Search keywords come back
 * from a separate activity through onActivityResult, and an app-wide event can force a reload.
 */
package app.skill;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.quanovio.app.ActivityRouter;
import com.quanovio.app.my.skill.ExChangeSkillActivity;
import com.quanovio.app.my.skill.bean.SkillCenterBean;
import com.quanovio.app.my.skill.bean.SkillCenterDataBean;
import com.quanovio.app.my.view.NoDataView;
import com.quanovio.app.ui.view.PullToRefreshLayout;
import com.quanovio.app.ui.view.PullableListView;
import com.zalralia.app.R;

import app.common.ui.IntBox;
import app.core.RxEventBus;
import app.skill.adapter.SkillCenterAdapter;
import app.skill.api.SkillRepository;
import app.util.LogUtil;
import app.util.RxUtils;

import io.reactivex.disposables.CompositeDisposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SkillCenterFragment extends Fragment {

    public View rootView;

    // 当前模块接口调用repository
    public SkillRepository skillCenterRepository;

    public PullableListView listView;
    public PullToRefreshLayout refreshLayout;
    public LinearLayout searchBox;
    /**
     * A third of the display height in pixels, set in setupListeners; for example, a
     * 1920-pixel-tall display gives 640.
     */
    public int keyboardThreshold;

    public View contentView;

    public EditText searchInput;
    public ImageView backButton;
    public TextView exchangeButton;
    public Toast toast;
    public String keyword;
    public SkillCenterAdapter adapter;

    public NoDataView emptyView;
    public InputMethodManager inputMethodManager;
    public CompositeDisposable subscriptions;

    /**
     * Page number sent with the next request: 1 for a refresh, raised by load more, then corrected
     * from the server's current_page.
     */
    public int page = 1;

    public SkillCenterFragment() {
        skillCenterRepository = SkillRepository.getInstance();
    }

    /**
     * Handed to the adapter; requestSkills clears and appends to this same instance before
     * notifying the adapter, so it must not be replaced.
     */
    public List<SkillCenterBean> skills = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_skill_center, container, false);
        return rootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Order matters: the listeners and the adapter use the view fields set by bindViews, and
        // setupListeners ends by starting the first load.
        this.bindViews();
        

        this.setupListeners();

        this.addSubscription(this.subscribeEvents());
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if(this.subscriptions != null) {
            // clear disposes the bus subscription but keeps the composite usable, so a recreated
            // view can add a new one.
            this.subscriptions.clear();
        }
    }

    public final void setupListeners() {
        this.keyboardThreshold = getActivity().getWindowManager().getDefaultDisplay().getHeight() / 3;
        // Both bottoms must be non-zero, which skips the first layout pass while oldBottom is
        // still 0.
        this.rootView.addOnLayoutChangeListener((View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) -> {
            // the layout grew by more than a third of the screen height
            if (oldBottom != 0 && bottom != 0 && bottom - oldBottom > keyboardThreshold) {
                adapter.dismissPopup();
                View focused = SkillCenterFragment.this.getActivity().getCurrentFocus();
                if (inputMethodManager != null && focused != null) {
                    inputMethodManager.hideSoftInputFromWindow(focused.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                }
            }
        });

        inputMethodManager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);

        this.emptyView.setOnNodataViewClickListener(new NoDataView.OnNodataViewClickListener() {
            @Override
            public void onLeftClick() {
                Intent intent = new Intent(getActivity(), ExChangeSkillActivity.class);
                startActivity(intent);
            }

            @Override
            public void onRightClick() { }
        });

        this.backButton.setOnClickListener(view -> getActivity().finish());

        this.exchangeButton.setOnClickListener(view -> {
            Intent intent = new Intent(getActivity(), ExChangeSkillActivity.class);
            startActivity(intent);
        });

        this.searchInput.setOnClickListener(view -> openSearch());
        this.searchBox.setOnClickListener(view -> openSearch());

        this.refreshLayout.setOnRefreshListener(new PullToRefreshLayout.OnRefreshListener() {
            @Override
            public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
                // Raising page before the request asks for the next page; requestSkills lowers it
                // again and only moves it forward from the response.
                page++;
                requestSkills(false, keyword);
            }

            @Override
            public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
                page = 1;
                requestSkills(true, keyword);
            }


        });

        this.adapter = new SkillCenterAdapter(this.getContext(), this.skills);
        this.listView.setAdapter(this.adapter);

        // The adapter must exist before this first load so the callback can notify it.
        this.refreshLayout.autoRefresh();
    }

    public final void bindViews() {
        this.refreshLayout = (PullToRefreshLayout) this.rootView.findViewById(R.id.refresh_view);
        this.listView = (PullableListView) this.rootView.findViewById(R.id.list_view);
        this.backButton = (ImageView) this.rootView.findViewById(R.id.back);
        this.searchBox = (LinearLayout) this.rootView.findViewById(R.id.search);
        this.searchInput = (EditText) this.rootView.findViewById(R.id.seach_text);
        this.exchangeButton = (TextView) this.rootView.findViewById(R.id.exchange);
        this.emptyView = (NoDataView) this.rootView.findViewById(R.id.empty_view);
        this.contentView = (View) this.rootView.findViewById(R.id.content_view);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Code 100 is the request code openSearch uses, so only returns from the search activity
        // are handled.
        if(resultCode == Activity.RESULT_OK && requestCode == 100) {
            if(data != null) {
                String keyword = data.getStringExtra("keyword");
                if(keyword == null) {
                    // A missing keyword becomes empty, which clears the search text and makes
                    // requestSkills leave out the keywords field.
                    keyword = "";
                }
                searchInput.setText(keyword);
                this.keyword = keyword;
                page = 1;

                if(this.refreshLayout != null) {
                    this.refreshLayout.autoRefresh();
                } else {
                    this.requestSkills(true, this.keyword);
                }
            }
        }
    }

    /**
     * Reuses a single Toast, so successive messages update one toast instead of creating new ones;
     * empty or null messages are ignored.
     */
    public final void showResult(String msg) {
        if(!TextUtils.isEmpty(msg)) {
            if (toast == null) {
                toast = Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT);
            } else {
                toast.setText(msg);
            }
            toast.show();
        }
    }

    public final void showMessage(int resId) {
        this.showResult(getString(resId));
    }

    /**
     * requestFromMaster is true for a refresh, which replaces the list, and false for load more,
     * which appends. The page is sent as a string, and keywords only when non-empty.
     */
    public final void requestSkills(boolean requestFromMaster, String keyword) {

        Map requestMap = new HashMap<>();

        requestMap.put("page", String.valueOf(this.page));

        if(!TextUtils.isEmpty(keyword)) {
            requestMap.put("keywords", keyword);
        }

        skillCenterRepository.loadSkillCenter(requestMap, result -> {
                // Both finish calls run whatever the outcome, so whichever indicator is active
                // stops.
                refreshLayout.refreshFinish(0);
                refreshLayout.loadMoreFinish(0);

                if (!requestFromMaster) {
                    // Load-more goes back to the previous page unless a page of results arrives.
                    page--;
                }
                if (requestFromMaster) {
                    skills.clear();
                }
                if (result == null) {
                    showMessage(R.string.skill_center_get_error);
                } else if (result.isSuccess()) {
                    SkillCenterDataBean data = result.getData();
                    if(data == null || data.data.size() <= 0) {
                        // An empty first page shows no toast because the empty view appears below;
                        // an empty load more shows the skill_exchange_has_no message.
                        if(!requestFromMaster) {
                            showMessage(R.string.skill_exchange_has_no);
                        }
                    } else {
                        // The server's current_page overrides the local counter: load more from
                        // page 2 sends 3 and falls back to 2, then becomes 3 when items return,
                        // but stays 2 when none do.
                        page = data.current_page;
                        skills.addAll(data.data);
                    }
                } else {
                    // A failed response shows the server's info text when present, otherwise the
                    // generic error string.
                    if(result != null && !TextUtils.isEmpty(result.getInfo())) {
                        showResult(result.getInfo());
                    } else {
                        showMessage(R.string.skill_center_get_error);
                    }
                }
                adapter.notifyDataSetChanged();

                // Visibility is set from the list size after every response, including errors;
                // after a failed refresh the list is already cleared, so the empty view shows.
                if(skills.size() > 0) {
                    emptyView.setVisibility(View.GONE);
                    contentView.setVisibility(View.VISIBLE);
                } else {
                    emptyView.setVisibility(View.VISIBLE);
                    contentView.setVisibility(View.GONE);
                }
        });
    }

    /**
     * Subscribes to every event on the app-wide RxEventBus; the returned Disposable is kept by
     * addSubscription and disposed in onDestroyView.
     */
    public final io.reactivex.disposables.Disposable subscribeEvents() {
        return RxEventBus.getInstance().asObservable()
                .compose(RxUtils.applySchedulers())
                .subscribe(this::succeed, this::failure);
    }

    public void succeed(Object obj) {
        if (obj instanceof IntBox) {
            IntBox IntBox = (IntBox) obj;
            // event 8 asks for a reload of the list
            if (IntBox.value == 8) {
                if(this.refreshLayout != null) {
                    this.refreshLayout.autoRefresh();
                } else {
                    this.requestSkills(true, this.keyword);
                }
            }
        }
    }

    public void failure(Throwable tr) {
        // In RxJava an error ends the subscription, so after this no further bus events reach this
        // fragment.
        LogUtil.logDebug("SkillCenterFragment", Log.getStackTraceString(tr));
    }

    public final void addSubscription(io.reactivex.disposables.Disposable s) {
        if (s == null) {
            return;
        }
        if (subscriptions == null) {
            subscriptions = new CompositeDisposable();
        }
        subscriptions.add(s);
    }

    public final void openSearch() {
        Intent intent = ActivityRouter.getIntent(getActivity(), "com.quanovio.app.mall.Search");
        intent.putExtra("showPop", false);
        intent.putExtra("type", "skill");
        String key = searchInput.getText().toString().trim();
        if(!TextUtils.isEmpty(key)) {
            intent.putExtra("key", key);
        }
        // The search activity is reached by its route name, and the trimmed current text is passed
        // as key only when non-empty; request code 100 routes its answer to onActivityResult.
        startActivityForResult(intent, 100);
    }

}
