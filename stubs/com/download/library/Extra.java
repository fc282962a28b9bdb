// Stand-in for the Downloader library's Extra: what a listener is told about a download.
package com.download.library;

public class Extra {

    String mUrl;

    public String getUrl() {
        return mUrl;
    }

    public void setUrl(String url) {
        mUrl = url;
    }
}
