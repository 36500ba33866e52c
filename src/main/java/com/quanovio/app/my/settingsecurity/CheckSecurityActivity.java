/*
 * Shows the account's three security questions and, on next, moves on to CheckPhoneActivity. The
 * username comes from the "username" intent extra, or from the signed-in account when the extra is
 * empty. onDataReady posts that name to getPwdQuestion. On status 1 the data is read as a list of
 * strings and its first three entries fill the three text views; any other status shows the
 * server's message in a toast.
 */
package com.quanovio.app.my.settingsecurity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.quanovio.app.base.fragment.mall.model.BaseEntity;
import com.quanovio.app.mall.BaseActivity;
import com.zalralia.app.R;

import app.core.AppContext;
import app.common.net.callback.ErrorObserver;
import app.mall.api.UserRepository;
import lib.shop.app.common.toast.ToastUtils;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class CheckSecurityActivity extends BaseActivity {
    public String username;
    @BindView(R.id.mibao)
    public TextView mibao;
    @BindView(R.id.mibao2)
    public TextView mibao2;
    @BindView(R.id.mibao3)
    public TextView mibao3;
    public UserRepository apiService = new UserRepository();

    public Gson gson = new Gson();
    public List<String> securityQuestions;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Falls back to the account's user name only when the extra is empty and an account
        // exists; otherwise username may stay null and is sent as it is.
        username =  getIntent().getStringExtra("username");
        if(TextUtils.isEmpty(username) && AppContext.getInstance().getAccount() != null){
            username = AppContext.getInstance().getAccount().getUserName();
        }
        initLayout(R.layout.activity_check_security);
    }
    @Override
    public void onLayoutReady() {
        super.onLayoutReady();
        ButterKnife.bind(this);
    }


    @OnClick({R.id.imgBack, R.id.register_next})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.imgBack:
                finish();
                break;
            case R.id.register_next:
                // Finishing here means that pressing back in CheckPhoneActivity skips this screen.
                startActivity(new Intent(this, CheckPhoneActivity.class));
                finish();
                break;

        }
    }
    @Override
    public void onDataReady() {
        super.onDataReady();
        Map<String, Object> getdata = new TreeMap<>();
        // The user name is sent under the key "account".
        getdata.put("account", username);
        apiService.getPwdQuestion(getdata).observeOn(AndroidSchedulers.mainThread()).subscribe(new ErrorObserver<BaseEntity>(this) {
            @Override
            public void handleNext(BaseEntity entity) {
                if (entity.getStatus() == 1) {
                    // The TypeToken keeps the List<String> element type, so Gson yields strings
                    // rather than untyped objects.
                    securityQuestions = gson.fromJson(gson.toJson(entity.getData()), new TypeToken<List<String>>() {
                    }.getType());
                    // Needs at least three questions. With fewer, the text views keep their layout
                    // text; entries after the third are ignored.
                    if (securityQuestions.size() > 2) {
                        mibao.setText(securityQuestions.get(0));
                        mibao2.setText(securityQuestions.get(1));
                        mibao3.setText(securityQuestions.get(2));
                    }
                } else {
                    ToastUtils.showMessage(entity.getInfo());
                }
            }
        });
    }
}
