/*
 * Sends one event body as an HTTP POST to the URL from ReportEndpoint, with app and device values
 * added as a URL-encoded query string. buildParams gathers those values from AnalysisController,
 * DeviceInfoUtils and HeaderInfo, and putIfNotEmpty skips the null ones. postPayload returns true
 * only for an HTTP 200 reply whose JSON field "content" equals "ok". A missing app key, a
 * malformed URL, another status or any exception gives false.
 */
package com.zaltavik.analysis.upload.sender;

import android.content.Context;
import android.text.TextUtils;

import com.zaltavik.analysis.controller.AnalysisController;
import com.zaltavik.analysis.keys.ConfigKeys;
import com.zaltavik.analysis.utils.DeviceInfoUtils;
import com.zaltavik.analysis.utils.HeaderInfo;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONObject;

/**
 * 网络上传类
 */
public class ReportSender {
    
	private static final boolean DEBUG_ENABLED = false;
	
    private static List<String> firstList;
    private static List<String> secondList;
    
    public static List<String> getFirstList() {
		return firstList;
	}

	public static List<String> getSecondList() {
		return secondList;
	}

	private static Map buildParams() {
        // ConcurrentHashMap rejects null keys and values, which putIfNotEmpty filters out; query
        // order follows map iteration, not insertion.
        Map<String, String> params = new ConcurrentHashMap<String, String>();
        putIfNotEmpty(params, ConfigKeys.APP_ID, AnalysisController.getInstance().getEventRecord().appKey);
        Context context = AnalysisController.getInstance().getContext();
        putIfNotEmpty(params, ConfigKeys.DEVICE_ID, DeviceInfoUtils.getDeviceId(context));
        putIfNotEmpty(params, ConfigKeys.OPEN_ID, DeviceInfoUtils.getOpenId());
        putIfNotEmpty(params, ConfigKeys.APP_VERSION_CODE, String.valueOf(AnalysisController.getInstance().getEventRecord().versionCode));
        putIfNotEmpty(params, ConfigKeys.APP_VERSION_NAME, DeviceInfoUtils.getVersionName(context));
        putIfNotEmpty(params, ConfigKeys.SDK_VERSION,String.valueOf(4107));
        
        putIfNotEmpty(params, ConfigKeys.NETWORK_TYPE, String.valueOf(DeviceInfoUtils.getNetworkType(AnalysisController.getInstance().getContext())));
        putIfNotEmpty(params, ConfigKeys.PLATFORM, String.valueOf(1));
        putIfNotEmpty(params,ConfigKeys.PACKAGE_NAME,DeviceInfoUtils.getPackageName(AnalysisController.getInstance().getContext()));
        // 添加header参数
        params.putAll(HeaderInfo.getHeaders(context));
        return params;
    }
	
	private static void putIfNotEmpty(Map<String, String> map, String key, String value) {
        // Only a null value is skipped; an empty string value is still added.
        if (map == null || TextUtils.isEmpty(key) || value == null)
            return;
        map.put(key, value);
    }

	/**
	 * 上传事件数据
	 * @param ori 事件内容
	 * @return 上传是否成功
	 */
	public static boolean postPayload(String ori) {
		// Without an app key no request is made.
		if(TextUtils.isEmpty(AnalysisController.getInstance().getEventRecord().appKey)){
			return false;
		}
		String strUrl = ReportEndpoint.getReportUrl();
		Map params = buildParams();
		if (params != null) {
			
			StringBuilder paramBuilder = new StringBuilder();
			Set keys = params.keySet();
			for (Iterator i = keys.iterator(); i.hasNext();) {
				String k = (String) i.next();
				String v = (String) params.get(k);
				// '&' goes before every pair but the first, giving a=1&b=2.
				if (paramBuilder.length() > 0) {
					paramBuilder.append('&');
				}
				if (v == null) {
					v = "";
				}
				// UTF-8 is a charset every Java platform must support, so the empty catch is not
				// expected to run.
				try {
					paramBuilder.append(URLEncoder.encode(k,"UTF-8"));
					paramBuilder.append('=');
					paramBuilder.append(URLEncoder.encode(v,"UTF-8"));
				} catch (UnsupportedEncodingException e) {
				}
			}
			
			// An endpoint URL that already has a query is extended with '&'; otherwise '?' starts
			// the query.
			if (strUrl.contains("?")) {
				strUrl = strUrl + "&" + paramBuilder.toString();
			} else {
				strUrl = strUrl + "?" + paramBuilder.toString();
			}
		}
		URL url = null;
		try {
			url = new URL(strUrl);
		} catch (MalformedURLException e) {
			e.printStackTrace();
		}
		if (url == null)
			return false;
		HttpURLConnection conn = null;
		try {

			conn = (HttpURLConnection) url.openConnection();
			// 25 s to connect and 12 s to read; redirects are not followed, so a 3xx reply counts
			// as failure.
			conn.setConnectTimeout(25000);
			conn.setReadTimeout(12000);
			conn.setUseCaches(false);
			conn.setRequestMethod("POST");
			conn.setInstanceFollowRedirects(false);
			conn.setDoOutput(true);
			conn.setRequestProperty("Content-type", "text/plain;application/json;charset=UTF-8");
			conn.setRequestProperty("Accept", "*/*");
			conn.setRequestProperty("Content-Encoding", "gzip");
			Context context = AnalysisController.getInstance().getContext();
			if (context != null) {
				conn.setRequestProperty("User-Agent",HeaderInfo.getUserAgent(context));
			}
			OutputStream nos = conn.getOutputStream();
			// The body is the UTF-8 bytes of ori; closing the stream before getResponseCode
			// completes the request.
			nos.write(ori.getBytes("UTF-8"));
			nos.close();

			int ret = conn.getResponseCode();

			// Any status other than 200 falls through to the final false.
			if (ret == HttpURLConnection.HTTP_OK) {
				InputStream is = null;
				ByteArrayOutputStream baos=null;
				String response = null;
				try {
					is = conn.getInputStream();
					baos = new ByteArrayOutputStream();
					int i = -1;
					byte[] bytes = new byte[1024];
					while ((i = is.read(bytes)) != -1) {
						baos.write(bytes, 0, i);
					}
					// Decodes the reply with the platform default charset.
					response = baos.toString();
				} catch (Exception e) {
					e.printStackTrace();
				} finally {
					if (is != null)
						is.close();
					if (baos != null)
						baos.close();
				}
				if(TextUtils.isEmpty(response)){
					return false;
				}
				// Invalid JSON or a missing "content" key throws a JSONException, which the outer
				// catch turns into false.
				JSONObject responseObj = new JSONObject(response);
				if ("ok".equals(responseObj.getString("content"))) {
					return true;
				} else {
					return false;
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			try {
				// Runs on every path, so the connection is released after success, failure or an
				// exception.
				if(conn != null){
					conn.disconnect();
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return false;
	}
}
