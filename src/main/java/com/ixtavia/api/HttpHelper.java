/*
 * Sends form-encoded POST requests with Apache HttpClient and returns the body as a UTF-8 string,
 * mapping failures to the app's BaseException types. post builds the request, adds the session
 * cookie and calls execute. execute opens a fresh client per request, routes through a WAP proxy
 * when the network reports one, and unpacks gzip bodies. A volatile cancelled flag, set by cancel,
 * is checked between the blocking steps.
 */
package com.ixtavia.api;

import android.util.Log;

import com.ixtavia.callback.AppUtils;
import com.ixtavia.callback.HttpDownloader;
import com.ixtavia.exception.BaseException;
import com.ixtavia.exception.ConnectionException;
import com.ixtavia.exception.GenericException;
import com.ixtavia.exception.NetworkTimeoutException;
import com.ixtavia.exception.NetworkUnavailableException;
import com.ixtavia.common.UserSession;

import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.SocketTimeoutException;
import java.util.List;
import java.util.zip.GZIPInputStream;

import org.apache.http.Header;
import org.apache.http.HttpHost;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.NameValuePair;
import org.apache.http.StatusLine;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.conn.params.ConnRoutePNames;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicHeader;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.apache.http.protocol.HTTP;

public class HttpHelper {

	/**
	 * Once set, this flag is never cleared, so every later request on this instance fails at once
	 * with GenericException.
	 */
	private volatile boolean cancelled = false;

	private String execute(String link, HttpUriRequest request) throws BaseException {

		HttpClient client = null;
		HttpResponse response;
		try {
			if (cancelled) {
					throw new GenericException();
			}

			HttpParams params = new BasicHttpParams();
			int timeoutConnection = 30000;
			HttpConnectionParams.setConnectionTimeout(params, timeoutConnection);
			int timeoutSocket = 30000;
			HttpConnectionParams.setSoTimeout(params, timeoutSocket);
			client = new DefaultHttpClient(params);

			NetworkState network = AppUtils.getNetworkState();
			if (!network.isAvailable()) {
				throw new NetworkUnavailableException();
			}
			//如果在链接有wap代理的时候使用代理
			if (network.isWap()) {
				HttpHost proxy = new HttpHost(network.getProxyHost(), network.getProxyPort(), "http");
				client.getParams().setParameter(ConnRoutePNames.DEFAULT_PROXY, proxy);

				String host = request.getURI().toURL().toString().replace("http://", "");
				String domain = host.substring(0, host.indexOf("/"));
				HttpHost target = new HttpHost(domain, 80, "http");

				if (cancelled) {
					throw new GenericException();
				}
				response = client.execute(target, request);
				String type = response.getEntity().getContentType().getValue();
				// On this content type, the first client is shut down and the request is sent once
				// more through a new client with the same proxy.
				if (type.startsWith("textnd.wap.wml")) {
					client.getConnectionManager().shutdown();
					client = new DefaultHttpClient(params);
					client.getParams().setParameter(ConnRoutePNames.DEFAULT_PROXY, proxy);
					response = client.execute(target, request);
				}
			} else {
				if (cancelled) {
					throw new GenericException();
				}
				response = client.execute(request);
			}

			if (cancelled) {
				throw new GenericException();
			}
			StatusLine statusLine = response.getStatusLine();
			int statusCode = statusLine.getStatusCode();
			Log.e("HttpCode", "___________" + statusCode);
			// Any status other than 200 fails, with the status code as the ConnectionException
			// message.
			if (statusCode != HttpStatus.SC_OK) {
				throw new ConnectionException(String.valueOf(statusCode));
			}

			InputStream stream = response.getEntity().getContent();
			Header header = response.getEntity().getContentEncoding();
			if (header != null && header.getValue().toLowerCase().indexOf("gzip") != -1) {
				stream = new GZIPInputStream(stream);
			}
			// Each Data-Encoding header that mentions gzip adds one more decompression layer on
			// top of any layer added for Content-Encoding.
			Header[] headerDE = response.getHeaders("Data-Encoding");
			for (int iii = 0; iii < headerDE.length; iii++) {
				if (headerDE[iii] != null && headerDE[iii].getValue().toLowerCase().indexOf("gzip") != -1) {
					stream = new GZIPInputStream(stream);
				}
			}

			if (cancelled) {
				throw new GenericException();
			}
			byte[] data = HttpDownloader.readStreamToBytes(stream);
			stream.close();
			if (cancelled) {
				throw new GenericException();
			}
			return new String(data, "UTF-8");
		} catch (GenericException e) {
			throw new GenericException();
		} catch (ConnectionException e) {
			throw e;
		} catch (NetworkUnavailableException e) {
			throw new NetworkUnavailableException();
		} catch (SocketTimeoutException e) {
			throw new NetworkTimeoutException();
		} catch (Exception e) {
			throw new ConnectionException();
		} finally {
			// This runs on success and on failure alike, so a client that was created gets its
			// connections released.
			if (client != null) {
				client.getConnectionManager().shutdown();
			}
		}

	}

	private Header[] cookieHeaders() {
		Header[] headers = null;
		String session = UserSession.INSTANCE.getToken();
		// With a null or empty token, no cookie is sent and null is returned.
		if(session!=null && session.length()>0){
			headers = new Header[1];
			headers[0] = new BasicHeader("COOKIE", "PHPSESSID=" + session);
		}else{
			headers = null;
		}
		return headers;
	}

	public String post(String link, List<NameValuePair> params) throws BaseException {
		HttpPost request = new HttpPost(link);
		if (params != null) {
			try {
				request.setEntity(new UrlEncodedFormEntity(params, HTTP.UTF_8));
			} catch (UnsupportedEncodingException e) {
				// If encoding fails, the error is only printed and the request goes out without a
				// body.
				e.printStackTrace();
			}

		}
		request.setHeaders(cookieHeaders());
		return execute(link, request);
	}

	public void cancel() {
		cancelled = true;
	}

}
