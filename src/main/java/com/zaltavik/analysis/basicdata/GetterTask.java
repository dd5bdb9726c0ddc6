/*
 * Runs one HTTP request each time start is called, on a cached thread pool shared by every
 * instance of this class, then reports the outcome to a ResultListener. A subclass supplies the
 * URL, the parameter map, an extra header and the retry decision. start submits a GetterWorker,
 * which reads those hooks, turns the parameters into a query string (GET, the default) or a
 * form-encoded body (POST), sends the request and reads the reply on a 200. The running flag stops
 * a second start from launching a parallel request until the worker clears it. A retry goes back
 * through start with the retry count raised.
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
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 *
 *         联网请求基类
 */
public abstract class GetterTask
{
    /**
     * Receives onResult or onError on the pool thread; when null, outcomes are dropped.
     */
    private ResultListener resultListener;
    /**
     * Raised by the worker's retry path or by callers, and never reset here, so it counts attempts
     * over the whole life of this task.
     */
    private int retryCount;
    /**
     * Volatile because start sets it on the caller's thread while markStopped clears it on a pool
     * thread.
     */
    private volatile boolean running;
    protected Map<String, String> headers = new ConcurrentHashMap<>();

    /**
     * Created lazily in start and shared by every GetterTask; a cached pool gives each concurrent
     * request its own thread.
     */
    private static ExecutorService EXECUTOR;

    public void addAbHeader()
    {
        headers.put("ab", AbTestInfo.AB_VALUE);
    }

    public void setResultListener(ResultListener listener)
    {
        resultListener = listener;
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
     * Synchronized so two threads calling at once cannot both see running as false and submit two
     * workers; a call made while a request is in flight does nothing.
     */
    public synchronized void start()
    {
        if (isRunning())
        {
            return;
        }
        running = true;

        // Double-checked, so the class lock is taken only around the first start of any task.
        if (EXECUTOR == null)
        {
            synchronized (GetterTask.class)
            {
                if (EXECUTOR == null)
                {
                    EXECUTOR = Executors.newCachedThreadPool();
                }
            }
        }
        EXECUTOR.execute(new GetterWorker());

        if (ALYSDKConstant.sDebugLog)
        {
            AnalysisLog.log("startRequest...");
        }
    }

    /**
     * An empty key or a null value is ignored, while an empty string value is accepted;
     * ConcurrentHashMap rejects nulls, so this check keeps put from throwing.
     */
    public void addHeader(String key, String value)
    {
        if ( TextUtils.isEmpty(key) || value == null)
        {
            return;
        }

        headers.put(key, value);
    }

    private class GetterWorker implements Runnable
    {
        @Override
        public void run()
        {
            // Url
            String urlStr = getUrl();
            // A missing URL ends the attempt with code -400 and never reaches the retry decision.
            if (TextUtils.isEmpty(urlStr))
            {
                markStopped();
                if (resultListener != null)
                {
                    resultListener.onError("url is null", -400);
                }
                return;
            }

            // Params
            Map params = null;
            // getParams may throw; the Throwable is caught and params stays null, so the optional
            // check below decides whether to go on.
            try
            {
                params = getParams();

                // The version is added, as a header, only when the subclass sent at least one
                // parameter and did not include it itself.
                if (params != null && params.size() > 0 && !params.containsKey(ConfigKeys.VERSION_KEY))
                {
                    addHeader(ConfigKeys.VERSION_KEY, DeviceInfoUtils.getVersionName(AnalysisController.getInstance().getContext()));
                }
            } catch (final Throwable e)
            {
                e.printStackTrace();
            }

            // Null parameters that are not optional stop the task silently; unlike the URL
            // failures, the listener is not called.
            if (params == null && !isParamsOptional())
            {
                markStopped();
                if (ALYSDKConstant.sVerboseLog)
                {
                    AnalysisLog.log("GetterTask fail: map is null");
                }
                return;
            }

            // GET carries the parameters in the URL; POST keeps urlStr unchanged and writes them
            // to the body further down.
            if (!isPost())
            {
                urlStr = buildUrl(params, urlStr);
            }

            if (ALYSDKConstant.sVerboseLog)
            {
                AnalysisLog.log("GetterTask urlStr: " + urlStr);
                AnalysisLog.log("GetterTask param: " + MapFormatter.format(params));
            }

            URL url = null;
            try
            {
                url = new URL(urlStr);
            } catch (final MalformedURLException e)
            {
                e.printStackTrace();
            }
            // A URL string that fails to parse is reported the same way as a missing one, with
            // code -400.
            if (url == null)
            {
                markStopped();
                if (ALYSDKConstant.sVerboseLog)
                {
                    AnalysisLog.log("GetterTask fail: url is null");
                }
                if (resultListener != null)
                {
                    resultListener.onError("url is null", -400);
                }
                return;
            }

            HttpURLConnection connection = null;
            String responseBody = "";
            // Stays 0 if the request fails before a status arrives, and onError then receives that
            // 0.
            int httpResponseCode = 0;

            try
            {
                connection = (HttpURLConnection) url.openConnection();
                // Connect timeout is 25000 ms and read timeout is 15000 ms.
                connection.setConnectTimeout(15000 + 10000);
                connection.setReadTimeout(15000);
                connection.setUseCaches(false);
                connection.setRequestMethod(isPost() ? "POST" : "GET");
                // Redirects are not followed, so a 3xx arrives as its own code, yields no body and
                // goes to the retry or error branch.
                connection.setInstanceFollowRedirects(false);

                if (isPost())
                {
                    connection.setDoInput(true);
                    connection.setDoOutput(true);
                    connection.setRequestProperty(ConfigKeys.HEADER_CONTENT_TYPE,
                            ConfigKeys.CONTENT_TYPE_FORM);
                } else
                {
                    connection.setDoOutput(false);
                    // Only GET can switch to the alternate content type; POST always declares form
                    // encoding.
                    if (isAltHeaderEnabled())
                    {
                        connection.setRequestProperty(ConfigKeys.HEADER_CONTENT_TYPE, ConfigKeys.CONTENT_TYPE_TEXT);
                    } else
                    {
                        connection.setRequestProperty(ConfigKeys.HEADER_CONTENT_TYPE, ConfigKeys.CONTENT_TYPE_FORM);
                    }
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
                    // An empty base makes buildUrl return only the key=value pairs, for example
                    // a=1&b=x+y, which are written as the UTF-8 form body.
                    String paramsStr = buildUrl(params,"");
                    out.write(paramsStr.getBytes("UTF-8"));
                    out.close();
                }

                // Sends the request and blocks until the status line arrives; a timeout throws
                // into the catch below.
                httpResponseCode = connection.getResponseCode();

                if (ALYSDKConstant.sVerboseLog)
                {
                    AnalysisLog.log("GetterTask http code: " + httpResponseCode);
                }

                // Only a 200 reply has its body read; any other status leaves responseBody empty.
                if (httpResponseCode == HttpURLConnection.HTTP_OK)
                {
                    final InputStream in = connection.getInputStream();
                    final ByteArrayOutputStream responseData = new ByteArrayOutputStream();
                    byte[] readData = new byte[1024 * 4];
                    int readLength = 0;
                    while ((readLength = in.read(readData)) != -1)
                    {
                        responseData.write(readData, 0, readLength);
                    }

                    // The bytes are decoded with the platform default charset.
                    responseBody = responseData.toString();
                    in.close();
                    responseData.close();
                }
            } catch (final Exception e)
            {
                AnalysisLog.log("GetterTask exception: " + e);
                e.printStackTrace();
            } finally
            {
                try
                {
                    // If openConnection threw, connection is null here and the resulting exception
                    // is caught by this block.
                    connection.disconnect();
                } catch (final Throwable eDisconnect)
                {
                    eDisconnect.printStackTrace();
                }
            }

            // onResult
            if (!TextUtils.isEmpty(responseBody))
            {
                // A non-empty body counts as success; only a 200 can produce one, because no other
                // status is read.
                if (resultListener != null)
                {
                    resultListener.onResult(responseBody, httpResponseCode);
                }
                markStopped();
                return;
            }

            // An empty 200 counts as success only when the subclass allows it; otherwise it is
            // treated like a failure.
            if (httpResponseCode == HttpURLConnection.HTTP_OK
                    && isEmptyResponseAllowed())
            {
                if (resultListener != null)
                {
                    resultListener.onResult(responseBody, httpResponseCode);
                }
                markStopped();
                return;
            }

            // running must be cleared before start, because start returns at once while it is
            // true; the new attempt runs on another pool thread while this one ends.
            if (shouldRetry())
            {
                incrementRetryCount();
                markStopped();
                start();
            } else
            {
                markStopped();
                if (resultListener != null)
                {
                    // The message is empty; the code is the last HTTP status, or 0 if none was
                    // received.
                    resultListener.onError("", httpResponseCode);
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
     * Called on the worker thread for every attempt; buildUrl casts its keys and values to String.
     */
    abstract public Map getParams();

    /**
     * param是否可选
     */
    abstract public boolean isParamsOptional();

    /**
     * Read on every attempt; a null or empty value aborts with -400.
     */
    abstract public String getUrl();

    /**
     * Sent as a header only when non-empty.
     */
    abstract public String getExtraHeader();

    /**
     * Asked only after an attempt with no accepted body; returning true resubmits at once, and
     * this class sets no delay or limit.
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
     * GET unless a subclass overrides it.
     */
    public boolean isPost()
    {
        return false;
    }

    /**
     * Consulted only for GET, to choose the text content type over form encoding.
     */
    public boolean isAltHeaderEnabled()
    {
        return false;
    }
}
