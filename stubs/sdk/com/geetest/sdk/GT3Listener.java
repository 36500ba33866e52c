package com.geetest.sdk;

import org.json.JSONObject;

import java.util.Map;

/**
 * Stand-in for the Geetest captcha SDK, which Maven Central does not serve: the callbacks a captcha
 * flow reports to, named after the steps the caller logs.
 */
public abstract class GT3Listener {

    public abstract void gt3CloseDialog(int num);

    public abstract void gt3DialogReady();

    public abstract void gt3GetDialogResult(String result);

    public abstract boolean gt3SetIsCustom();

    public abstract Map<String, String> gt3CaptchaApi1();

    public abstract Map<String, String> gt3SecondResult();

    public abstract void gt3DialogSuccessResult(String result);

    public abstract void gt3FirstResult(JSONObject firstResult);

    public abstract void gt3GetDialogResult(boolean status, String result);

    public abstract void gt3DialogOnError(String error);

    public abstract void gt3Api1Ready(boolean finish);
}
