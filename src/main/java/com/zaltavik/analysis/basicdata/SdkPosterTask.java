package com.zaltavik.analysis.basicdata;

import com.zaltavik.analysis.upload.sender.ReportEndpoint;

import java.util.Map;

/**
 * A PosterTask to the analytics server: the app's and user's ids go in the query, the task's
 * data as the POST body.
 */
public abstract class SdkPosterTask extends PosterTask {
    private final String path;
    private final String body;

    protected SdkPosterTask(String path, String body) {
        this.path = path;
        this.body = body;
    }

    @Override
    public Map getParams() {
        // The same ids as SdkGetterTask, built afresh for each call.
        return SdkGetterTask.commonParams();
    }

    @Override
    public boolean isParamsOptional() {
        return false;
    }

    @Override
    public String getUrl() {
        return ReportEndpoint.getUrl(path);
    }

    @Override
    public String getExtraHeader() {
        // No extra header, so unlike SdkGetterTask no A/B header is sent.
        return null;
    }

    @Override
    public boolean shouldRetry() {
        return getRetryCount() < SdkGetterTask.MAX_RETRY;
    }

    @Override
    public String getBody() {
        // The constructor's body, sent as given.
        return body;
    }
}
