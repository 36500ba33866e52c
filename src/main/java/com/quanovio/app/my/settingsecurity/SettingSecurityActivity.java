/*
 * Lets the signed-in user pick or type three security questions with answers and submit them. The
 * activity reads a "code" extra when created, and initData then fetches the default questions,
 * turns them into dialogItems and builds one shared BottomListDialog. Each choose button points
 * currentAsk at one of the ask fields before showing that dialog, so a picked row lands in the
 * field that opened it. Pressing register_next checks all six fields and that the questions
 * differ, then sends them as JSON with the username and code through
 * UserRepository.setPwdQuestion; on status 1 it marks the account and finishes.
 */
package com.quanovio.app.my.settingsecurity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.quanovio.app.base.fragment.mall.model.BaseEntity;
import com.quanovio.app.mall.BaseActivity;
import com.quanovio.app.pojo.BottomListItemBean;
import com.quanovio.app.pojo.QuestionBean;
import com.quanovio.app.ui.view.BottomListDialog;
import com.zalralia.app.R;

import app.core.AppContext;
import app.mall.api.UserRepository;
import app.common.net.callback.ErrorObserver;
import lib.shop.app.common.toast.ToastUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * 设置密保问题
 */
public class SettingSecurityActivity extends BaseActivity {

    @BindView(R.id.imgBack)
    public ImageView imgBack;
    @BindView(R.id.ask1)
    public EditText ask1;
    @BindView(R.id.ask2)
    public EditText ask2;
    @BindView(R.id.ask3)
    public EditText ask3;
    @BindView(R.id.daan1)
    public EditText daan1;
    @BindView(R.id.daan2)
    public EditText daan2;
    @BindView(R.id.daan3)
    public EditText daan3;

    /**
     * Filled only in initData from the server's default question list. Its indexes match the rows
     * of questionDialog, which onItemClick relies on.
     */
    public List<BottomListItemBean> dialogItems = new ArrayList<>();
    public UserRepository model = new UserRepository();
    /**
     * Read from the launching intent and sent unchanged as the "code" parameter. getStringExtra
     * yields null when the extra is absent, so this can end up null rather than empty.
     */
    public String code = "";

    /**
     * Stays null until at least one default question arrives, so the choose buttons do nothing
     * before then.
     */
    public BottomListDialog questionDialog;
    public Gson gson = new Gson();
    public List<String> questions;
    /**
     * Points at whichever of ask1, ask2 or ask3 opened the dialog. It is set in onViewClicked just
     * before showDialog, so it is non-null whenever an item can be clicked.
     */
    public TextView currentAsk;//当前选择密保问题

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Any exception while reading the extra is swallowed, and code keeps its empty default.
        try {
            code = getIntent().getStringExtra("code");
        } catch (Exception e) {
        }
        setLayout(R.layout.activity_setting_security);
    }


    @Override
    public void initView() {
        super.initView();
        // Binds the @BindView fields and the @OnClick handler; those fields stay null until this
        // runs.
        ButterKnife.bind(this);
    }

    @Override
    public void initData() {
        super.initData();
        // The request is sent with an empty parameter map.
        Map<String, Object> map = new TreeMap<>();
        model.getPwdQuestionDefault(map)
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new ErrorObserver<BaseEntity>(this) {
                    @Override
                    public void handleNext(BaseEntity entity) {
                        if (entity.getStatus() == 1) {
                            // getData() has no fixed type here, so it is serialised back to JSON
                            // and parsed as List<String>. For data ["A","B"] this gives two
                            // strings.
                            questions = gson.fromJson(gson.toJson(entity.getData()), new TypeToken<List<String>>() {
                            }.getType());
                            // With a null or empty list no dialog is built, and the pickers stay
                            // inert.
                            if (questions != null && questions.size() > 0) {
                                // Each question becomes one dialog row in the same order, so a row
                                // position is also an index into questions and dialogItems.
                                for (int i = 0; i < questions.size(); i++) {
                                    BottomListItemBean bottomListItemBean = new BottomListItemBean(questions.get(i));
                                    dialogItems.add(bottomListItemBean);
                                }
                                buildDialog();
                            }
                        } else {
                            // On any status other than 1, the server's info text is passed to
                            // ToastUtils.a and no dialog is built.
                            ToastUtils.a(entity.getInfo());
                        }
                    }
                });
    }


    public final void buildDialog() {
        // Built once and reused by all three pickers; only currentAsk decides which field receives
        // the choice.
        questionDialog = new BottomListDialog(SettingSecurityActivity.this, "请选择密保问题", dialogItems);
        questionDialog.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
                // Copies the chosen row's title into the field that opened the dialog, then closes
                // it.
                currentAsk.setText(dialogItems.get(position).title);
                questionDialog.dismissDialog();
            }
        });
    }


    @OnClick({R.id.imgBack, R.id.register_next, R.id.choose_ask, R.id.choose_ask2, R.id.choose_ask3})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.imgBack:
                finish();
                break;
            case R.id.choose_ask:
                currentAsk = ask1;
                if (questionDialog != null) {
                    questionDialog.showDialog();
                }
                break;
            case R.id.choose_ask2:
                currentAsk = ask2;
                if (questionDialog != null) {
                    questionDialog.showDialog();
                }
                break;
            case R.id.choose_ask3:
                currentAsk = ask3;
                if (questionDialog != null) {
                    questionDialog.showDialog();
                }
                break;
            case R.id.register_next://设置安全问题
                // Blank checks run in the order q1, a1, q2, a2, q3, a3 and return at the first
                // empty one, so each tap shows at most one message.
                String q1 = ask1.getText().toString();
                String q2 = ask2.getText().toString();
                String q3 = ask3.getText().toString();

                String a1 = daan1.getText().toString();
                String a2 = daan2.getText().toString();
                String a3 = daan3.getText().toString();
                if (TextUtils.isEmpty(q1)) {
                    ToastUtils.a("请输入问题一");
                    return;
                }
                if (TextUtils.isEmpty(a1)) {
                    ToastUtils.a("请输入问题一的答案");
                    return;
                }
                if (TextUtils.isEmpty(q2)) {
                    ToastUtils.a("请输入问题二");
                    return;
                }
                if (TextUtils.isEmpty(a2)) {
                    ToastUtils.a("请输入问题二的答案");
                    return;
                }

                if (TextUtils.isEmpty(q3)) {
                    ToastUtils.a("请输入问题三");
                    return;
                }
                if (TextUtils.isEmpty(a3)) {
                    ToastUtils.a("请输入问题三的答案");
                    return;
                }
                // Questions are compared with exact, case-sensitive String.equals and no trimming.
                // With q1 "Pet", q2 "City" and q3 "Pet", this check passes and the next one stops
                // with the 1-and-3 message, while "Pet" and "pet " count as different.
                if (q2.equals(q1)) {
                    ToastUtils.a("问题1与问题2重复");
                    return;
                }
                if (q1.equals(q3)) {
                    ToastUtils.a("问题1与问题3重复");
                    return;
                }
                if (q2.equals(q3)) {
                    ToastUtils.a("问题2与问题3重复");
                    return;
                }
                if (q2.equals(q1)) {
                    ToastUtils.a("密保问题1与密保问题2重复");
                    return;
                }
                if (q2.equals(q3)) {
                    ToastUtils.a("密保问题1与密保问题2重复");
                    return;
                }

                // Kept in the order q1, q2, q3, each paired with its own answer.
                List<QuestionBean> questionBeans = new ArrayList<>();
                try {
                    QuestionBean q = new QuestionBean(q1, a1);
                    questionBeans.add(q);
                    q = new QuestionBean(q2, a2);
                    questionBeans.add(q);
                    q = new QuestionBean(q3, a3);
                    questionBeans.add(q);
                } catch (Exception e) {

                }


                // Shown before the request and hidden in handleNext whatever the status.
                loadingDialog.showLoading();
                // TreeMap keeps the keys in sorted order: code, question, username.
                Map<String, Object> map = new TreeMap<>();
                map.put("username", AppContext.getInstance().getAccount().getUserName());
                // The three pairs are sent as one JSON string rather than as separate parameters;
                // the names inside it come from QuestionBean.
                map.put("question", gson.toJson(questionBeans));
                // May be null if the activity was started without the extra.
                map.put("code", code);
                model.setPwdQuestion(map)
                        .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                        .subscribe(new ErrorObserver<BaseEntity>(this) {
                            @Override
                            public void handleNext(BaseEntity entity) {
                                loadingDialog.hideLoading();
                                if (entity.getStatus() == 1) {
                                    ToastUtils.a("设置成功");
                                    // Sets the cached account's flag locally, so it matches the
                                    // server before the screen closes.
                                    AppContext.getInstance().getAccount().setIs_set_question(1);
                                     finish();
                                } else {
                                    ToastUtils.a(entity.getInfo());
                                }
                            }
                        });
                break;
        }
    }
}
