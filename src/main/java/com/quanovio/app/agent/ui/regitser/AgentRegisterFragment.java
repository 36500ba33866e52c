/*
 * Agent sign-up screen. getBundleData unpacks the parameter list into intro, agentType and
 * agentTypeText, onCreateView finds the title bar, two labels and button, initViews puts the
 * values after their labels, and initEvents wires the back and submit actions. Submitting posts
 * intro and agent_type to user/agent/Register; a successful reply shows a toast and closes the
 * hosting activity. isNeedLogin returns true, telling the base fragment that this screen needs a
 * logged-in user.
 */
package com.quanovio.app.agent.ui.regitser;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.quanovio.app.ui.view.TitleBarView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.base.fragment.BaseFragment;
import app.res.IdRes;
import app.res.LayoutRes;
import app.res.StringRes;
import app.shop.api.MallApi;
import app.shop.core.net.http.request.callback.ApiCallback;
import lib.shop.app.common.toast.ToastUtils;

/**
 * Signing up as an agent from an agent's code (QR type agent), handed the list [intro, agent_type,
 * agent_type_text]: shows the kind of agent and who introduces the user; the button sends the
 * sign-up (user/agent/Register) and the screen closes once the server has taken it.
 */
public class AgentRegisterFragment extends BaseFragment {

    public TitleBarView titleBar;
    public TextView typeView;
    public TextView introView;
    public Button submitButton;
    public String intro;
    public String agentType;
    public String agentTypeText;

    @Override
    public boolean isNeedLogin() {
        return true;
    }

    @Override
    public void getBundleData(boolean savedState) {
        super.getBundleData(savedState);
        // Unchecked cast of the base class's parameter; a null list or one with fewer than three
        // entries leaves all three fields null.
        List<String> data = (List<String>) mParamData;
        if (data != null && data.size() >= 3) {
            intro = data.get(0);
            agentType = data.get(1);
            agentTypeText = data.get(2);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(LayoutRes.fragment_agent_register, container, false);
        titleBar = view.findViewById(IdRes.title_bar);
        typeView = view.findViewById(IdRes.agent_type);
        introView = view.findViewById(IdRes.intro);
        submitButton = view.findViewById(IdRes.submit);
        return view;
    }

    @Override
    public void initViews() {
        // A null value prints nothing after the label, e.g. only the label when no list was
        // passed; initViews expects getBundleData to have set the fields first.
        typeView.setText(getString(StringRes.agent_type_label) + (agentTypeText == null ? "" : agentTypeText));
        introView.setText(getString(StringRes.agent_intro_label) + (intro == null ? "" : intro));
    }

    @Override
    public void initEvents() {
        titleBar.setOnTitleBarClickListener(new TitleBarView.OnTitleBarClickListener() {
            @Override
            public void onBackClick() {
                // Back closes the whole hosting activity, not just this fragment.
                mActivity.finish();
            }
        });
        submitButton.setOnClickListener(v -> {
            Map<String, Object> params = new HashMap<>();
            // Both values may be null when the parameter list was short; they are still put into
            // the map.
            params.put("intro", intro);
            params.put("agent_type", agentType);
            // ApiCallback gets null as its constructor argument and only onSuccess is overridden
            // here.
            MallApi.getInstance().request("user/agent/Register", params, new ApiCallback<Object>(null) {
                @Override
                public void onSuccess(Object data) {
                    // isAdded guards against a reply arriving after the fragment left its
                    // activity, when getString would throw and mActivity would be stale.
                    if (isAdded()) {
                        ToastUtils.show(getString(StringRes.agent_register_done));
                        mActivity.finish();
                    }
                }
            });
        });
    }
}
