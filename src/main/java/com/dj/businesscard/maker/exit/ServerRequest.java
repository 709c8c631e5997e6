/*
 * Wraps one HTTP request to a given URL using the Apache HttpClient: callers construct it with the
 * URL, call send with a method code, then read the body through send's return value or
 * getResponse. send builds a GET with any stored parameters encoded into the query string, or a
 * POST with them as a form body, adds the stored headers, and hands the request to execute.
 * execute runs it with long timeouts, keeps the status and body in fields, and on the listed
 * failures stores a fixed message as the body instead of throwing.
 */
package com.dj.businesscard.maker.exit;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.SocketTimeoutException;
import java.net.URLEncoder;
import java.net.UnknownHostException;
import java.util.ArrayList;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.conn.ConnectTimeoutException;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.apache.http.protocol.HTTP;

public class ServerRequest {

    /**
     * Name/value pairs sent as the query string for a GET or as the form body for a POST.
     */
    private ArrayList<NameValuePair> params;
    private ArrayList<NameValuePair> headers;

    private String url;

    byte[] payload = null;

    private int statusCode;
    private String reasonPhrase;

    private String responseBody;

    /**
     * Codes accepted by send; the switch labels need compile-time constants, which final int
     * fields with literal values are.
     */
    private final int methodGet = 0;
    private final int methodPost = 1;
    private final int methodPostDup = 2;

    public ServerRequest(String url) {
        this.url = url;
        params = new ArrayList<NameValuePair>();
        headers = new ArrayList<NameValuePair>();
    }

    /**
     * Reads line by line and appends "\n" after each line, so "a\r\nb" becomes "a\nb\n"; the
     * reader uses the platform default charset. The stream is closed in finally even if reading
     * fails.
     */
    private static String readStream(InputStream in) throws IOException {
        BufferedReader reader = new BufferedReader(new InputStreamReader(in));
        StringBuilder sb = new StringBuilder();

        try {
            String line = null;
            while ((line = reader.readLine()) != null) {
                sb.append(line + "\n");
            }
        } finally {
            try {
                in.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return sb.toString();
    }

    private String execute(HttpUriRequest request, String url) {
        // instantiate a new DefaultHttpClient

        HttpParams httpParameters = new BasicHttpParams();
        // 20 * 60000 ms is 1,200,000 ms, or 20 minutes, used for both the connect timeout and the
        // socket read timeout.
        int timeout = 20 * 60000;
        HttpConnectionParams.setConnectionTimeout(httpParameters, timeout);
        HttpConnectionParams.setSoTimeout(httpParameters, timeout);

        // A new client is made for each call, and its connection manager is shut down on both the
        // success path and the failure path.
        HttpClient httpClient = createHttpClient(httpParameters);

        try {
            try {

                HttpResponse httpResponse = httpClient.execute(request);

                // Status and reason are stored for any status, and the body is read regardless, so
                // an error page comes back like a normal body.
                statusCode = httpResponse.getStatusLine().getStatusCode();
                reasonPhrase = httpResponse.getStatusLine().getReasonPhrase();

                HttpEntity resentity = httpResponse.getEntity();

                // With no entity, responseBody keeps its previous value, which is null on a first
                // call.
                if (resentity != null) {
                    InputStream in = resentity.getContent();
                    this.responseBody = readStream(in);
                    in.close();
                }

            } catch (UnknownHostException e) {
                // Each listed failure replaces the body with the same fixed message and rethrows,
                // so the outer catch shuts the client down and returns that message.
                e.printStackTrace();
                responseBody = "Connection timeout.Please try after sometime.";
                throw e;
            } catch (SocketTimeoutException e) {
                e.printStackTrace();
                responseBody = "Connection timeout.Please try after sometime.";
                throw e;
            } catch (ConnectTimeoutException e) {
                e.printStackTrace();
                responseBody = "Connection timeout.Please try after sometime.";
                throw e;
            } catch (ClientProtocolException e) {
                responseBody = "Connection timeout.Please try after sometime.";
                e.printStackTrace();
                throw e;
            } catch (IOException e) {
                responseBody = "Connection timeout.Please try after sometime.";
                e.printStackTrace();

                throw e;
            }
        } catch (Throwable t) {
            // failures are not passed on; the caller reads the stored message instead
            httpClient.getConnectionManager().shutdown();
            // Errors not caught above, such as a RuntimeException, arrive here without changing
            // responseBody, so the earlier body or null is returned.
            return responseBody;
        }

        httpClient.getConnectionManager().shutdown();
        return responseBody;

    }

    /**
     * Both branches build the same DefaultHttpClient from the given parameters.
     */
    public static HttpClient createHttpClient(HttpParams httpParameters) {
        DefaultHttpClient client;

        try {
            client = new DefaultHttpClient(httpParameters);

        } catch (Exception e) {
            client = new DefaultHttpClient(httpParameters);

        }

        return client;
    }

    /**
     * Returns the body of the latest send, the fixed failure message, or null before any send.
     */
    public String getResponse() {
        return responseBody;
    }

    /**
     * Returns the body from execute, or null for an unknown method code; execute also keeps the
     * same body for getResponse.
     */
    public String send(int method) {
        try {
            String response;

            switch (method) {

                case methodGet:

                    // Builds the query string; params a=1 and b="x y" give "?a=1&b=x+y", since
                    // URLEncoder turns a space into '+'. Only values are encoded, and names are
                    // added as given.
                    String combinedParams = "";
                    if (!params.isEmpty()) {
                        combinedParams += "?";
                        for (NameValuePair p : params) {
                            String paramString = p.getName()
                                    + "="
                                    + URLEncoder.encode(p.getValue(), HTTP.UTF_8);
                            // A length of 1 means only "?" is present, so the first pair goes in
                            // without a leading '&'.
                            if (combinedParams.length() > 1) {
                                combinedParams += "&" + paramString;
                            } else {
                                combinedParams += paramString;
                            }
                        }
                    }

                    HttpGet get = new HttpGet(this.url + combinedParams);

                    // add headers
                    for (NameValuePair h : headers) {
                        get.addHeader(h.getName(), h.getValue());
                    }

                    response = execute(get, url);

                    break;

                // The POST sends params as a UTF-8 form-encoded body; with no params the request
                // has no body.
                case methodPost:

                    HttpPost postRequest = new HttpPost(url);

                    // add headers
                    for (NameValuePair h : headers) {
                        postRequest.addHeader(h.getName(), h.getValue());
                    }

                    if (!params.isEmpty()) {
                        postRequest.setEntity(new UrlEncodedFormEntity(params,
                                HTTP.UTF_8));
                    }

                    response = execute(postRequest, url);
                    break;

                // Code 2 builds the same POST as code 1.
                case methodPostDup:

                    HttpPost httpPost = new HttpPost(url);

                    // add headers
                    for (NameValuePair h : headers) {
                        httpPost.addHeader(h.getName(), h.getValue());
                    }

                    if (!params.isEmpty()) {
                        httpPost.setEntity(new UrlEncodedFormEntity(params,
                                HTTP.UTF_8));
                    }

                    response = execute(httpPost, url);

                    break;

                default:
                    response = null;
                    break;
            }

            return response;
        } catch (Throwable t) {
            // Failures from building the request, such as an encoding error from URLEncoder or the
            // form entity, are rethrown unchanged even when checked; execute handles its own
            // failures, so network errors do not reach this point.
            throw ServerRequest.<RuntimeException>sneakyThrow(t);
        }
    }

    // rethrows a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so the original throwable is thrown as is and
        // callers need no throws clause.
        throw (T) thrown;
    }
}
