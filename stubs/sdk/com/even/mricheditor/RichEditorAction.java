/*
 * Stand-in for the MRichEditor library (com.even.mricheditor), which Maven Central does not serve.
 * It drives the editor page loaded in the WebView (assets/richEditor.html, a contenteditable body
 * with a small RE script): each call runs one RE function there. The document is the page's; the
 * formatting calls are plain HTML edits or the browser's own editing commands on it.
 */
package com.even.mricheditor;

import android.webkit.WebView;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

public class RichEditorAction {

    public final WebView webView;
    public final Gson gson = new GsonBuilder().disableHtmlEscaping().create();

    public RichEditorAction(WebView webView) {
        this.webView = webView;
    }

    /** Runs RE.name(args...) in the page, each argument passed as a JavaScript literal. */
    public void exec(String name, Object... args) {
        StringBuilder js = new StringBuilder("RE.").append(name).append('(');
        for (int i = 0; i < args.length; i++) {
            js.append(i > 0 ? "," : "").append(gson.toJson(args[i]));
        }
        webView.evaluateJavascript(js.append(')').toString(), null);
    }

    /** The page replaces its document with html. */
    public void setHtml(String html) {
        exec("setHtml", html);
    }

    /** The page hands its document to callback.onHtmlChanged (through the bridge the page calls). */
    public void requestHtml(RichEditorCallback callback) {
        exec("requestHtml");
    }

    public void command(ActionType type) {
        exec("command", type.name());
    }

    public void insertImage(String url) {
        exec("insertHtml", "<img src=\"" + url + "\" style=\"max-width:100%\">");
    }

    public void insertLink(String url, String title) {
        exec("insertHtml", "<a href=\"" + url + "\">" + title + "</a>");
    }

    public void insertTable(int rows, int columns) {
        StringBuilder table = new StringBuilder("<table border=\"1\">");
        for (int r = 0; r < rows; r++) {
            table.append("<tr>");
            for (int c = 0; c < columns; c++) {
                table.append("<td><br></td>");
            }
            table.append("</tr>");
        }
        exec("insertHtml", table.append("</table>").toString());
    }

    public void setTextColor(String color) {
        exec("style", "color", color);
    }

    public void setTextBackgroundColor(String color) {
        exec("style", "background-color", color);
    }

    public void setLineHeight(double height) {
        exec("style", "line-height", height + "px");
    }
}
