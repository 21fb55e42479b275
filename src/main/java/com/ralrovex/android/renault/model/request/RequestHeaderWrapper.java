/*
 * Wraps a single RequestHeader in a mutable bean; the header stays null until setRequestHeader is
 * called.
 */
package com.ralrovex.android.renault.model.request;

import com.ralrovex.android.renault.model.common.RequestHeader;

public class RequestHeaderWrapper {

    protected RequestHeader requestHeader;

    public RequestHeader getRequestHeader() {
        return requestHeader;
    }

    public void setRequestHeader(RequestHeader value) {
        this.requestHeader = value;
    }

}
