/*
 * Lets the user choose skill tags from a server catalog plus tags they type in, then saves the
 * selected names. initViews binds the views, wires the clicks and calls loadSkills, which starts
 * two requests at once. Each successful callback sets its loaded flag and calls mergeSkills, which
 * builds skillItems only after both flags are true. The isHas value on each SkillBean is the
 * shared selection state: taps flip it, addSkill and mergeSkills set it to 1, and onSaveClick
 * collects the entries where it equals 1.
 */
package com.quanovio.app.my.skill;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.quanovio.app.mall.BaseActivity;
import com.quanovio.app.my.skill.bean.SkillBean;
import com.quanovio.app.ui.view.NoScrollGridView;
import com.quanovio.app.ui.view.TitleBarView;
import com.zalralia.app.R;

import app.ui.dialog.LoadingDialog;
import app.util.LogUtil;
import app.skill.adapter.SkillTagAdapter;
import app.skill.api.SkillRepository;
import app.skill.input.SkillTitleWatcher;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 我的擅长
 */
public class MySkillActivity extends BaseActivity {

    /**
     * Repository singleton that serves all three requests here: the catalog, the user's own skills
     * and the save.
     */
    public SkillRepository skillApi = SkillRepository.getInstance();

    @BindView(R.id.title_bar)
    public TitleBarView mTitleBar;

    @BindView(R.id.skills_gv)
    public NoScrollGridView mSkillsGv;

    @BindView(R.id.input_skill_etv)
    public EditText mInputSkillEtv;

    @BindView(R.id.add_skill_btn)
    public Button mAddSkillBtn;


    @BindView(R.id.add_ly)
    public LinearLayout mAddLy;

    public LoadingDialog loadingDialog;

    /**
     * The list handed to the adapter in initData; it is only cleared and refilled in place, never
     * reassigned, so the adapter keeps seeing the current entries.
     */
    public List<SkillBean> skillItems = new ArrayList<>();

    public SkillTagAdapter skillAdapter;
    public Unbinder unbinder;

    public InputMethodManager inputMethodManager;

    /**
     * Each flag is set only by a successful response of its request, and mergeSkills does nothing
     * until both are true.
     */
    public boolean allSkillsLoaded = false;
    public boolean mySkillsLoaded = false;
    /**
     * Raw results of the two requests; mergeSkills combines them into skillItems.
     */
    public List<SkillBean> allSkills = new ArrayList<>();
    public List<SkillBean> mySkills = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayout(R.layout.activity_my_skill);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    @Override
    public void initViews() {
        super.initViews();
        // Fills the @BindView fields, so it must run before any of them is used below; the
        // returned Unbinder is released in onDestroy.
        unbinder = ButterKnife.bind(this);

        loadingDialog = new LoadingDialog(this, getString(R.string.hold_on));
        inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);

        mTitleBar.setOnTitleBarClickListener(new TitleBarView.OnTitleBarClickListener() {
            @Override
            public void onActionClick() {
                MySkillActivity.this.onSaveClick();
            }

            @Override
            public void onBackClick() {
                finish();
            }
        });

        // 底部添加标签项
        mSkillsGv.setOnItemClickListener((adapterView, view, position, id) -> {
            // A position equal to the list size is the cell one past the last tag, which acts as
            // the add entry and shows or hides the input row.
            if (position == skillItems.size()) {
                // 添加标签项
                if (mAddLy != null && mAddLy.getVisibility() == View.VISIBLE) {
                    mAddLy.setVisibility(View.GONE);
                } else {
                    mAddLy.setVisibility(View.VISIBLE);
                }

            } else {
                // 选中或取消标签
                SkillBean skill = skillItems.get(position);
                // Tags without a name ignore taps; otherwise isHas toggles, and any value other
                // than 1 becomes 1.
                if (skill != null && !TextUtils.isEmpty(skill.name)) {
                    if (skill.isHas == 1) {
                        skill.isHas = 0;
                    } else {
                        skill.isHas = 1;
                    }
                    skillAdapter.notifyDataSetChanged();
                }
            }
        });

        mAddSkillBtn.setOnClickListener(view -> addSkill());

        // 输入框文字
        mInputSkillEtv.addTextChangedListener(new SkillTitleWatcher(this, mInputSkillEtv, mAddSkillBtn));

        // loadSkills shows loadingDialog at once, so the dialog must already be created above.
        loadSkills();
    }

    @Override
    public void initData() {
        super.initData();
        // The adapter must exist before the answer to loadSkills can notify it.
        skillAdapter = new SkillTagAdapter(this, skillItems);
        mSkillsGv.setAdapter(skillAdapter);
    }


    /**
     * 添加标签
     */
    public final void addSkill() {
        // Surrounding spaces are dropped, so "  Java " is stored as "Java".
        String name = mInputSkillEtv.getText().toString().trim();

        if (TextUtils.isEmpty(name)) {
            showToast(getString(R.string.skill_input_hint));
            return;
        }

        // Duplicate check is exact and case-sensitive against every tag, selected or not: "Java"
        // blocks "Java" but not "java".
        for (SkillBean item : skillItems) {
            if (!TextUtils.isEmpty(item.name) && item.name.equals(name)) {
                showToast(getString(R.string.skill_add_error_df));
                return;
            }
        }

        if (skillItems != null) {
            SkillBean skill = new SkillBean();
            skill.name = name;
            // A newly typed tag starts selected, so it is saved without another tap.
            skill.isHas = 1;
            skillItems.add(skill);
            skillAdapter.notifyDataSetChanged();
        }
    }


    /**
     * 加载数据
     */
    public final void loadSkills() {

        // Resetting the lists and flags lets loadSkills run again without doubling the entries.
        skillItems.clear();
        allSkills.clear();
        mySkills.clear();

        allSkillsLoaded = false;
        mySkillsLoaded = false;

        // 获取所有标签
        loadingDialog.showDialog();
        // Both requests start without waiting on each other, and their callbacks may arrive in
        // either order; whichever finishes first dismisses the shared dialog.
        skillApi.getAllSkills(null, result -> {
            loadingDialog.dismissDialog();

            // On failure the flag stays false, so mergeSkills never passes its guard and the grid
            // stays empty.
            if (result == null || !result.isSuccess()) {
                showResult(result);
                return;
            }

            allSkillsLoaded = true;

            if (result.getData() != null && result.getData().size() > 0) {
                allSkills.addAll(result.getData());
            }

            // Called from both callbacks; only the call made after both have succeeded builds the
            // list.
            mergeSkills();
        });


        // 获取用户的标签
        skillApi.getMySkills(null, result -> {
            loadingDialog.dismissDialog();

            if (result == null || !result.isSuccess()) {
                showResult(result);
                return;
            }

            mySkillsLoaded = true;

            if (result.getData() != null && result.getData().size() > 0) {
                mySkills.addAll(result.getData());
            }

            mergeSkills();
        });

    }

    public final void mergeSkills() {

        if (!mySkillsLoaded || !allSkillsLoaded) {
            return;
        }

        // Everything the user already has counts as selected.
        if (mySkills.size() > 0) {
            for (int i = 0; i < mySkills.size(); i++) {
                mySkills.get(i).isHas = 1;
            }
        }

        // Catalog entries whose name matches a user skill are marked selected, and those user
        // entries are dropped so they are not shown twice. Example: catalog [A, B, C] and user [B,
        // X] give skillItems [A, B selected, C, X selected].
        if (mySkills.size() > 0 && allSkills.size() > 0) {

            List<SkillBean> userSkills = new ArrayList<>();

            for (int i = 0; i < allSkills.size(); i++) {
                SkillBean all = allSkills.get(i);
                for (int j = 0; j < mySkills.size(); j++) {
                    SkillBean my = mySkills.get(j);
                    my.isHas = 1;
                    if (!TextUtils.isEmpty(my.name) && !TextUtils.isEmpty(all.name)) {
                        if (my.name.equals(all.name)) {
                            all.isHas = 1;
                            userSkills.add(my);
                            // Stops at the first user skill with this name, so only one user entry
                            // is collected per catalog entry.
                            break;
                        }
                    }
                }
            }

            if (userSkills.size() > 0) {
                // SkillBean does not override equals, so this removes exactly the collected
                // objects by identity.
                mySkills.removeAll(userSkills);
            }

            skillItems.addAll(allSkills);
            skillItems.addAll(mySkills);

        } else {

            // When either list is empty there is nothing to match, so the two lists are simply
            // concatenated, catalog first.
            if (allSkills.size() > 0) {
                skillItems.addAll(allSkills);
            }
            if (mySkills.size() > 0) {
                skillItems.addAll(mySkills);
            }
        }
        // Relies on skillAdapter already having been created by initData.
        skillAdapter.notifyDataSetChanged();

    }


    /**
     * 保存选中的标签
     */
    public final void onSaveClick() {
        // Joins the names of selected tags with commas; with A and X selected this gives "A,X,"
        // and then "A,X" after the trailing comma is cut.
        String skill_str = "";
        for (SkillBean item : skillItems) {
            if (!TextUtils.isEmpty(item.name) && item.isHas == 1) {
                skill_str = skill_str + item.name + ",";
            }
        }

        // Empty means no named tag is selected, so nothing is sent.
        if (TextUtils.isEmpty(skill_str)) {
            showToast(getString(R.string.skill_save_error));
            return;
        }

        if (skill_str.endsWith(",")) {
            skill_str = skill_str.substring(0, skill_str.length() - 1);
        }

        LogUtil.logInfo("log", "to save skills=" + skill_str);

        Map<String, String> map = new HashMap<>();
        map.put("skill_str", skill_str);

        loadingDialog.showDialog();
        // On success the screen shows a toast and closes; on failure it stays open with the
        // selection intact.
        skillApi.saveSkills(map, result -> {
            loadingDialog.dismissDialog();
            if (result == null || !result.isSuccess()) {
                showResult(result);
                return;
            }

            showToast(getString(R.string.my_skill_sava_success));

            finish();
        });
    }

    /**
     * 屏幕点击事件 隐藏键盘
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Every new touch hides the soft keyboard of the focused view, and the event is still
        // passed on so normal touch handling continues.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            if (getCurrentFocus() != null && getCurrentFocus().getWindowToken() != null) {
                inputMethodManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
        return super.dispatchTouchEvent(ev);
    }



}
