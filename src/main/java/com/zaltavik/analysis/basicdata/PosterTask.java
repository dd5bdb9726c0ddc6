/*
 * Sends one HTTP request each time start is called, POST by default, on a cached thread pool
 * shared by all instances of this class, and reports to a ResultListener. The subclass supplies
 * the URL, a parameter map that is always URL-encoded into the query string, the request body from
 * getBody, an extra header and the retry decision. start submits a PosterWorker, which builds the
 * URL, writes the body and reads a 200 reply into the responseBody field. It then calls onResult,
 * retries through start, or calls onError. The running flag blocks a second start until the worker
 * finishes.
 */
package com.zaltavik.analysis.basicdata;

import android.text.TextUtils;

import com.zaltavik.analysis.keys.ConfigKeys;
import com.zaltavik.analysis.sdk.api.ALYSDKConstant;
import com.zaltavik.analysis.controller.AnalysisController;
import com.zaltavik.analysis.utils.AnalysisLog;
import com.zaltavik.analysis.utils.DeviceInfoUtils;
import com.zaltavik.analysis.utils.format.MapFormatter;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 *
 *         联网请求基类
 */
public abstract class PosterTask
{
    /**
     * Receives results on the pool thread; may be null.
     */
    private ResultListener listener;
    /**
     * Only ever grows, counting retries over the life of the task.
     */
    private int retryCount;
    /**
     * Volatile because start sets it on the caller's thread and the worker clears it on a pool
     * thread.
     */
    private volatile boolean running;

    /**
     * Held on the task rather than in the worker; each run clears it first, so a failed run never
     * reports the reply of an earlier one.
     */
    String responseBody = "";

    /**
     * Created lazily and shared by all PosterTask instances; it is a separate pool from the one
     * GetterTask uses.
     */
    private static ExecutorService EXECUTOR;

    public void setResultListener(ResultListener listener)
    {
        this.listener = listener;
    }

    public void incrementRetryCount()
    {
        retryCount++;
    }

    public int getRetryCount()
    {
        return retryCount;
    }

    private void markStopped()
    {
        running = false;
    }

    public boolean isRunning()
    {
        return running;
    }

    /**
     * Synchronized so concurrent calls cannot both pass the running check; a call made during a
     * request is ignored.
     */
    public synchronized void start()
    {
        if (isRunning())
        {
            return;
        }
        running = true;

        if (EXECUTOR == null)
        {
            synchronized (PosterTask.class)
            {
                if (EXECUTOR == null)
                {
                    EXECUTOR = Executors.newCachedThreadPool();
                }
            }
        }
        EXECUTOR.execute(new PosterWorker());

        if (ALYSDKConstant.sDebugLog)
        {
            AnalysisLog.log("startRequest...");
        }
    }

    /**
     * Skips a null map, an empty key or a null value, and otherwise writes into the caller's own
     * map.
     */
    public void addParam(Map<String, String> params, String key, String value)
    {
        if ((params == null) || TextUtils.isEmpty(key) || value == null) return;
        params.put(key, value);
    }

    private class PosterWorker implements Runnable
    {
        /**
         * Held per worker; each start creates a fresh worker, so a retry begins with url and map
         * null again.
         */
        URL url = null;
        Map map = null;

        @Override
        public void run()
        {
            responseBody = "";
            // Url
            String urlStr = getUrl();
            // A missing or malformed URL notifies the listener with code -400; the null-map exit
            // below only stops.
            if (TextUtils.isEmpty(urlStr))
            {
                markStopped();
                if (listener != null)
                {
                    listener.onError("url is null", -400);
                }
                return;
            }

            try
            {
                // Params
                map = getParams();
                // Null parameters that are not optional stop the task without notifying the
                // listener.
                if (map == null && !isParamsOptional())
                {
                    markStopped();
                    if (ALYSDKConstant.sVerboseLog)
                    {
                        AnalysisLog.log("PosterTask fail: map is null");
                    }
                    return;
                }

                // The version goes into the map returned by getParams, so it ends up in the URL;
                // this is skipped for a null or empty map or when the key is already present.
                if (map != null && map.size() > 0 && !map.containsKey(ConfigKeys.VERSION_KEY))
                {
                    addParam(map, ConfigKeys.VERSION_KEY, DeviceInfoUtils.getVersionName(AnalysisController.getInstance().getContext()));
                }

                // Parameters are appended to the query string for POST as well as GET; the body
                // comes separately from getBody.
                urlStr = buildUrl(map, urlStr);

                if (ALYSDKConstant.sVerboseLog)
                {
                    AnalysisLog.log("PosterTask urlStr: " + urlStr);
                    AnalysisLog.log("PosterTask param: " + MapFormatter.format(map));
                }
                // Any failure above leaves url null, and the check after the catch reports it.
                this.url = new URL(urlStr);
            } catch (final Exception e)
            {
                e.printStackTrace();
            }
            if (url == null)
            {
                markStopped();
                if (ALYSDKConstant.sVerboseLog)
                {
                    AnalysisLog.log("PosterTask fail: url is null");
                }
                if (listener != null)
                {
                    listener.onError("url is null", -400);
                }
                return;
            }

            HttpURLConnection connection = null;
            int httpResponseCode = 0;

            try
            {
                connection = (HttpURLConnection) url.openConnection();
                // Connect timeout is 25000 ms and read timeout is 15000 ms.
                connection.setConnectTimeout(15000 + 10000);
                connection.setReadTimeout(15000);
                connection.setUseCaches(false);
                connection.setRequestMethod(isPost() ? "POST" : "GET");
                // Redirects are not followed, so a 3xx has no body read and goes to the retry or
                // error branch.
                connection.setInstanceFollowRedirects(false);

                if (isPost())
                {
                    connection.setDoInput(true);
                    connection.setDoOutput(true);
                    connection.setRequestProperty(ConfigKeys.HEADER_CONTENT_TYPE, ConfigKeys.CONTENT_TYPE_FORM);
                } else
                {
                    connection.setDoOutput(false);
                    // Both methods declare the form content type.
                    connection.setRequestProperty(ConfigKeys.HEADER_CONTENT_TYPE, ConfigKeys.CONTENT_TYPE_FORM);
                }
                connection.setRequestProperty(ConfigKeys.HEADER_ENCODING_KEY, ConfigKeys.HEADER_ENCODING_VALUE);
                connection.setRequestProperty(ConfigKeys.HEADER_CONNECTION_KEY, ConfigKeys.HEADER_CONNECTION_VALUE);
                final String extra = getExtraHeader();

                if (ALYSDKConstant.sVerboseLog)
                {
                    AnalysisLog.log(ConfigKeys.HEADER_EXTRA_KEY + ": " + extra);
                }

                if (!TextUtils.isEmpty(extra))
                {
                    connection.setRequestProperty(ConfigKeys.HEADER_EXTRA_KEY, extra);
                }
                if (isPost())
                {
                    final OutputStream out = connection.getOutputStream();
                    // getBody is called only for POST, and its string is sent as UTF-8.
                    out.write(getBody().getBytes("UTF-8"));
                    out.close();
                }
                // Sends the request and blocks for the status line; a timeout or IO failure jumps
                // to the catch with the code still 0.
                httpResponseCode = connection.getResponseCode();
                if (ALYSDKConstant.sVerboseLog)
                {
                    AnalysisLog.log("PosterTask http url: " + url);
                    AnalysisLog.log("PosterTask http method: " + (isPost() ? "POST" : "GET"));
                    // Rebuilds only the pairs for the log, e.g. a=1&b=x+y.
                    AnalysisLog.log("PosterTask http param: " + buildUrl(map, ""));
                }
                if (ALYSDKConstant.sVerboseLog)
                {
                    AnalysisLog.log("PosterTask http code: " + httpResponseCode);
                }

                // Only a 200 reply is read; any other status leaves responseBody as the empty
                // string set at the start of run.
                if (httpResponseCode == HttpURLConnection.HTTP_OK)
                {
                    final InputStream in = connection.getInputStream();
                    final ByteArrayOutputStream responseData = new ByteArrayOutputStream();
                    // A 1024-byte buffer; toString decodes the collected bytes with the platform
                    // default charset.
                    byte[] readData = new byte[1024];
                    int readLength = 0;
                    while ((readLength = in.read(readData)) != -1)
                    {
                        responseData.write(readData, 0, readLength);
                    }
                    responseBody = responseData.toString();
                    in.close();
                    responseData.close();
                }
            } catch (final Exception e)
            {
                if (ALYSDKConstant.sVerboseLog)
                {
                    AnalysisLog.log("PosterTask exception: " + e);
                }
                e.printStackTrace();
            } finally
            {
                try
                {
                    // If openConnection threw, connection is null and the resulting exception is
                    // caught here.
                    connection.disconnect();
                } catch (final Throwable eDisconnect)
                {
                    eDisconnect.printStackTrace();
                }
            }

            // onResult
            if (!TextUtils.isEmpty(responseBody))
            {
                // Any non-empty body is success, and only a 200 can produce one.
                if (listener != null)
                {
                    listener.onResult(responseBody, httpResponseCode);
                }
                markStopped();
                return;
            }

            // An empty 200 passes only when the subclass allows it.
            if (httpResponseCode == HttpURLConnection.HTTP_OK
                    && isEmptyResponseAllowed())
            {
                if (listener != null)
                {
                    listener.onResult(responseBody, httpResponseCode);
                }
                markStopped();
                return;
            }

            // running is cleared first, because start ignores calls while it is set; the retry
            // runs as a new worker on the pool.
            if (shouldRetry())
            {
                incrementRetryCount();
                markStopped();
                start();
            } else
            {
                markStopped();
                if (listener != null)
                {
                    // Empty message; the code is the last status, or 0 when no reply arrived.
                    listener.onError("", httpResponseCode);
                }
            }
        }
    }

    private String buildUrl(Map params, String url)
    {
        if (params == null) return url;

        Map<String, String> safeMap = params;
        if (params != null)
        {
            final StringBuilder combinedUrl = new StringBuilder();
            String param, value;
            final Set<String> keys = safeMap.keySet();
            for (final Iterator it = keys.iterator(); it.hasNext(); )
            {
                param = (String) it.next();
                value = safeMap.get(param);
                if (combinedUrl.length() > 0)
                {
                    combinedUrl.append('&');
                }
                value = value == null ? "" : value;
                try
                {
                    combinedUrl.append(URLEncoder.encode(param, "UTF-8")).append('=').append(URLEncoder.encode(value, "UTF-8"));
                } catch (final UnsupportedEncodingException e)
                {
                }
            }
            if (url.isEmpty())
            {
                return combinedUrl.toString();
            } else
            {
                if (url.contains("?"))
                {
                    return url + "&" + combinedUrl.toString();
                } else
                {
                    return url + "?" + combinedUrl.toString();
                }
            }
        } else
        {
            return url;
        }
    }

    /**
     * Called on every attempt; a non-empty map must accept put for the version insertion, since an
     * exception there is caught and reported as -400.
     */
    abstract public Map getParams();

    /**
     * param是否可选
     */
    abstract public boolean isParamsOptional();

    /**
     * Null or empty aborts with -400.
     */
    abstract public String getUrl();

    /**
     * Sent as a header only when non-empty.
     */
    abstract public String getExtraHeader();

    /**
     * Asked only after an attempt with no accepted body; true resubmits immediately, with no delay
     * or cap in this class.
     */
    abstract public boolean shouldRetry();

    /**
     * 返回body为空是否合法.
     * 默认不合法.
     */
    public boolean isEmptyResponseAllowed()
    {
        return false;
    }

    /**
     * POST unless a subclass overrides it; GET sends no body and uses only the query string.
     */
    public boolean isPost()
    {
        return true;
    }

    /**
     * POST请求通过body传递参数, 需实现此方法.
     */
    abstract public String getBody();
}
