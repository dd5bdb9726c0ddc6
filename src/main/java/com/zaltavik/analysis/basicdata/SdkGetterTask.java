package com.zaltavik.analysis.basicdata;

import android.content.Context;

import com.zaltavik.analysis.controller.AnalysisController;
import com.zaltavik.analysis.keys.ConfigKeys;
import com.zaltavik.analysis.upload.sender.ReportEndpoint;
import com.zaltavik.analysis.utils.DeviceInfoUtils;
import com.zaltavik.analysis.utils.HeaderInfo;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/**
 * A GetterTask to the analytics server: the app's and user's ids go by POST as a form body, and
 * the task's headers (the A/B value, the app version) as the one extra header.
 */
public abstract class SdkGetterTask extends GetterTask {
    /**
     * Shared with SdkPosterTask; shouldRetry answers true while getRetryCount() is 0 or 1.
     */
    static final int MAX_RETRY = 2;

    /**
     * Relative path; ReportEndpoint.getUrl builds the full URL from it.
     */
    private final String path;

    protected SdkGetterTask(String path) {
        this.path = path;
    }

    /** The app key, the install's ids (the advertising id among them), the package and the user's ids. */
    static Map<String, String> commonParams() {
        Context context = AnalysisController.getInstance().getContext();
        // A copy of the header map; the ids put below replace any header entry with the same key.
        Map<String, String> params = new HashMap<>(HeaderInfo.getHeaders(context));
        // String.valueOf turns a null appKey into the text "null".
        params.put(ConfigKeys.APP_ID, String.valueOf(AnalysisController.getInstance().getEventRecord().appKey));
        params.put(ConfigKeys.OPEN_ID, DeviceInfoUtils.getOpenId());
        params.put(ConfigKeys.DEVICE_ID, DeviceInfoUtils.getDeviceId(context));
        params.put(ConfigKeys.ADVERTISING_ID, DeviceInfoUtils.getAdvertisingId(context));
        params.put(ConfigKeys.PACKAGE_NAME, DeviceInfoUtils.getPackageName(context));
        return params;
    }

    @Override
    public Map getParams() {
        return commonParams();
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
        // Runs before headers is serialized, so what it adds is part of the JSON.
        addAbHeader();
        // The whole headers map goes as one JSON string.
        return new JSONObject(headers).toString();
    }

    @Override
    public boolean shouldRetry() {
        return getRetryCount() < MAX_RETRY;
    }

    @Override
    public boolean isPost() {
        return true;
    }
}
