/*
 * Base WebViewClient that decides, URL by URL, whether the WebView may load it. http and https get
 * the default handling, tel URLs open the phone dialer, and every other URL, including unparseable
 * ones, is swallowed. Parsing is delegated to Protocol.getInstance, and parse failures are
 * reported through error. Subclasses can override error and success, which are both empty here.
 */
package com.solvador.braleto.braleto.view.webview;

import android.content.Intent;
import android.net.Uri;
import android.net.http.SslError;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.solvador.braleto.braleto.view.js.ICall;
import com.solvador.braleto.braleto.view.js.protocol.Protocol;

import java.net.ProtocolException;

public abstract class BaseWebViewClient extends WebViewClient {
    private WebView target;
    private ICall iCall;

    @Override
    public boolean shouldOverrideUrlLoading(WebView view,
                                            String url) {
        Protocol protocol = null;
        try {
            protocol = Protocol.getInstance(url);
            // A URL that parsed but matched no known prefix ends here and is blocked.
            if (protocol.getScheme() == null) {
                return true;
            }
            if (protocol.getScheme().equals(Protocol.TEL)) {
                Intent callPhone = new Intent(Intent.ACTION_DIAL);
                callPhone.setData(Uri.parse("tel:"+protocol.getAuthority()));
                view.getContext().startActivity(callPhone);
                return true;
            }
            if (protocol.getScheme().equals(Protocol.HTTP)) {
                return super.shouldOverrideUrlLoading(view, url);
            } else if (protocol.getScheme().equals(Protocol.HTTPS)) {
                return super.shouldOverrideUrlLoading(view, url);
            } else if (protocol.getScheme().equals(Protocol.SCRIPT)) {
                return true;
            } else if (protocol.getScheme().equals(Protocol.JS_CALL)) {
                return true;
            }else{
                return true;
            }
        } catch (ProtocolException e1) {
            // protocol is always null here because getInstance threw before the assignment, so any
            // override of error must accept a null protocol.
            error(protocol, "方法未找到");
            return true;
        }
    }

    @Override
    public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
        super.onReceivedError(view, request, error);
    }

    @Override
    public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
        super.onReceivedSslError(view, handler, error);
    }

    /**
     * Empty hooks for subclasses to override; this class itself calls only error.
     */
    public void success(Protocol protocol, String jsonString) {
    }

    public void error(Protocol protocol, String error) {
    }


}
