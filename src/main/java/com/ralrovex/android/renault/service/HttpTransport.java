/*
 * Sends the app's HTTP requests through one lazily built, process-wide Apache HttpClient and wraps
 * each reply as a ServiceResponse holding the status code and body text. doPost and doGet each
 * call init first, so no separate setup call is needed. Each then executes the request, reads the
 * body through readBody with a size cap and maps transport failures to RalroVexException. All
 * three methods are synchronized on the class, so only one request uses the shared client at a
 * time. Status codes are recorded, not checked, so callers decide what a non-200 reply means.
 */
package com.ralrovex.android.renault.service;

import android.os.Build;

import com.ralrovex.android.renault.exception.RalroVexException;
import com.ralrovex.android.renault.exception.RalroVexException.Type;
import com.ralrovex.android.renault.model.common.ServiceResponse;
import com.ralrovex.android.renault.util.Logger;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;

import org.apache.http.HttpResponse;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.params.CookiePolicy;
import org.apache.http.client.params.HttpClientParams;
import org.apache.http.entity.ByteArrayEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;

public class HttpTransport {

    /**
     * Created once by init and reused by every request, so cookies it receives stay in its store
     * for later calls.
     */
    private static HttpClient client = null;

    /**
     * The null check under the class lock makes repeated calls return at once. Both timeouts are
     * 50000 ms, i.e. 50 seconds to connect and 50 seconds of silence between reads.
     */
    public static synchronized void init() {
        if (client == null) {
            HttpParams httpParams = new BasicHttpParams();
            HttpConnectionParams.setConnectionTimeout(httpParams, 50000);
            HttpConnectionParams.setSoTimeout(httpParams, 50000);
            client = new DefaultHttpClient(httpParams);
            // Cookie handling follows RFC 2109 and is set on the client's own parameters after it
            // is built.
            HttpClientParams.setCookiePolicy(client.getParams(), CookiePolicy.RFC_2109);
        }
    }

    /**
     * Posts run one at a time because the method is synchronized on the class. Failures surface as
     * an unchecked RalroVexException.
     */
    public static synchronized ServiceResponse doPost(String url, String data) {
        init();

        HttpPost post = new HttpPost(url);
        post.setHeader("Content-Type", "text/xml; charset=utf-8");
        post.setHeader("User-Agent","Android/" + Build.VERSION.RELEASE);

        Logger.d("HTTP Post: \n" + data);

        ByteArrayEntity entity = new ByteArrayEntity(data.getBytes());
        post.setEntity(entity);

        ServiceResponse serviceResponse = new ServiceResponse();

        try {
            HttpResponse response = client.execute(post);

            // Any status is accepted here: a 500 still returns normally with its code and body.
            serviceResponse.setHttpCode(response.getStatusLine().getStatusCode());
            Logger.d("HTTP StatusCode: " + serviceResponse.getHttpCode());

            DataInputStream is = new DataInputStream(response.getEntity().getContent());
            // getContentLength is negative when the server declares no length, which makes
            // readBody fall back to the 65536-byte default.
            long contentLen = response.getEntity().getContentLength();
            // read until the declared length is reached or the stream ends
            byte[] rawMessage = readBody(is, contentLen, 65536);
            is.close();
            String responseData = new String(rawMessage, "UTF-8");
            Logger.d("HTTP Response: \n" + responseData);

            // An empty body leaves xmlData unset rather than storing an empty string.
            if (responseData.length() != 0) {
                serviceResponse.setXmlData(responseData);
            }

            return serviceResponse;

        } catch (ClientProtocolException e) {
            // ClientProtocolException extends IOException, so it must be caught first to keep the
            // HTTP_EXCEPTION type distinct from IO_EXCEPTION.
            throw new RalroVexException(Type.HTTP_EXCEPTION, e.getMessage());
        } catch (IOException e) {
            throw new RalroVexException(Type.IO_EXCEPTION, e.getMessage());
        }
    }

    /**
     * Same flow as doPost, and synchronized on the class like it, so gets and posts never share the
     * client at once. It sends no Content-Type and allows 131072 bytes when the length is
     * unknown.
     */
    public static synchronized ServiceResponse doGet(String url) {
        init();

        HttpGet get = new HttpGet(url);
        get.setHeader("User-Agent","Android/" + Build.VERSION.RELEASE);

        Logger.d("HTTP Get: " + url);

        ServiceResponse serviceResponse = new ServiceResponse();

        try {
            HttpResponse response = client.execute(get);

            serviceResponse.setHttpCode(response.getStatusLine().getStatusCode());
            Logger.d("HTTP StatusCode: " + serviceResponse.getHttpCode());

            DataInputStream is = new DataInputStream(response.getEntity().getContent());
            long contentLen = response.getEntity().getContentLength();
            byte[] rawMessage = readBody(is, contentLen, 131072);
            is.close();
            String responseData = new String(rawMessage, "utf-8");
            Logger.d("HTTP Response: \n" + responseData);

            if (responseData.length() != 0) {
                serviceResponse.setXmlData(responseData);
            }

            return serviceResponse;

        } catch (ClientProtocolException e) {
            throw new RalroVexException(Type.HTTP_EXCEPTION, e.getMessage());
        } catch (IOException e) {
            throw new RalroVexException(Type.IO_EXCEPTION, e.getMessage());
        }
    }

    /**
     * Reads at most limit bytes: the declared length when it is zero or more, otherwise
     * defaultLimit. Each read asks for at most 8192 bytes and never more than remains, so the cap
     * is never overshot. For example, a declared 20000 reads 8192, 8192, then 3616. A stream that
     * ends early yields fewer bytes, and bytes past the cap are left unread.
     */
    private static byte[] readBody(InputStream is, long declaredLength, int defaultLimit) throws IOException {
        long limit = declaredLength >= 0 ? declaredLength : defaultLimit;
        // Starting capacity is capped at 8192, so a large declared length does not preallocate its
        // full size.
        ByteArrayOutputStream out = new ByteArrayOutputStream((int) Math.min(limit, 8192));
        byte[] buf = new byte[8192];
        long total = 0;
        int read;
        // total < limit is tested before reading, so a declared length of 0 never touches the
        // stream and returns an empty array. The int cast holds because the minimum is at most
        // 8192.
        while (total < limit && (read = is.read(buf, 0, (int) Math.min(buf.length, limit - total))) != -1) {
            out.write(buf, 0, read);
            total += read;
        }
        return out.toByteArray();
    }


}
