// Stand-in for the com.lzy.okgo 2.x HTTP library (not served by any registry here): a POST.
package com.lzy.okgo.request;

public class PostRequest extends BaseBodyRequest<PostRequest> {
    public PostRequest(String url) {
        super(url);
    }
}
