// Stand-in for the com.lzy.okgo 2.x HTTP library (not served by any registry here): a GET.
package com.lzy.okgo.request;

public class GetRequest extends BaseRequest<GetRequest> {
    public GetRequest(String url) {
        super(url);
    }
}
