/*
 * Bridges a WebView's navigation to native code. watch installs a WebViewClient that parses each
 * requested URL into a Protocol and hands it to the ICall registered through setICall. The handler
 * answers later through success or error, which run script in the same WebView only for
 * script-scheme requests, calling the page's APP.__JSCALL with the request path and a status word.
 * setICall must run before the page navigates, because while no handler is set every intercepted
 * URL is blocked.
 */
package com.solvador.braleto.braleto.view.js;

import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.solvador.braleto.braleto.view.js.protocol.Protocol;

import java.net.ProtocolException;

public class WebViewWatcher {
    private WebView target;
    private ICall iCall;


    /**
     * Same as calling the no-argument constructor and then watch.
     */
    public WebViewWatcher(WebView whiteBoarWebView) {
        this();
        watch(whiteBoarWebView);
    }

    public WebViewWatcher() {

    }

    public void watch(WebView whiteBoarWebView) {
        target = whiteBoarWebView;

        // Replaces any WebViewClient already set on the view, so only this client sees navigation.
        whiteBoarWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view,
                                                    String url) {
                Protocol protocol = null;
                try {
                    protocol = Protocol.getInstance(url);
                } catch (ProtocolException e1) {
                    // protocol is still null here, so error sends nothing to the page; returning
                    // true cancels the navigation.
                    error(protocol, "方法未找到");
                    return true;
                }
                if (iCall == null) {
                    error(protocol, "方法未找到");
                    return true;
                } else {
                    // The handler runs for every scheme, including http and https, before the code
                    // decides whether the load continues.
                    iCall.call(protocol);
                    // Only http and https fall through to the default client behavior, which lets
                    // the WebView load them. Script, tel and all other schemes are consumed here.
                    if (Protocol.HTTP.equals(protocol.getScheme())) {
                        return super.shouldOverrideUrlLoading(view, url);
                    } else if (Protocol.HTTPS.equals(protocol.getScheme())) {
                        return super.shouldOverrideUrlLoading(view, url);
                    } else return true;
                }
            }

        });
    }

    public void success(Protocol protocol, String jsonString) {
        if (Protocol.SCRIPT.equals(protocol.getScheme())) {
            // The path and the status word go in as quoted strings; the payload is spliced in
            // as-is, so jsonString must already be valid script text. WebView methods must be
            // called on the UI thread.
            target.loadUrl("javascript:APP.__JSCALL('" + protocol.getPath() + "','success'," + jsonString + ")");

        }
    }

    public void error(Protocol protocol, String error) {
        // protocol is null when the url could not be parsed
        if (protocol != null && Protocol.SCRIPT.equals(protocol.getScheme())) {
            // The error text is placed inside single quotes without escaping, so it must not
            // contain a quote.
            target.loadUrl("javascript:APP.__JSCALL('" + protocol.getPath() + "','error','" + error + "')");
        }
    }



    /**
     * Can be replaced at any time, because the client reads this field on each navigation.
     */
    public void setICall(ICall iCall) {
        this.iCall = iCall;
    }

}
