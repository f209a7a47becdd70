/*
 * Sends a blocking HTTP GET and returns the whole response body as one string, and separately
 * URL-encodes a given string.
 */
package com.evlenex.preinsp.json_utils;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

public class JSONParser {

    /**
     * Holds the stream of the last successful request.
     */
    InputStream inputStream = null;


    public JSONParser() {

    }

    /**
     * Encodes the whole string form-style, so "a b/c" gives "a+b%2Fc"; on
     * UnsupportedEncodingException it returns an empty string.
     */
    public String getParams(String url) {

        String params = null;
        StringBuffer urlBuilder = new StringBuffer(url);

        try {

            params = URLEncoder.encode(urlBuilder.toString(), "UTF-8");

        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            params = "";
        }
        return params;
    }

    /**
     * Blocks the caller, so on Android it must run off the main thread. Returns null for a non-200
     * status, an empty body or any exception.
     */
    public String sendGetRequest(String url) {

        HttpURLConnection conn = null;
        String line = null;
        try {
            URL mUrl = new URL(url);
            conn = (HttpURLConnection) mUrl.openConnection();
            // Only the connect timeout is set, to 15 seconds; reads use the default.
            conn.setConnectTimeout(15000);
            conn.connect();
            if (conn.getResponseCode() == HttpURLConnection.HTTP_OK) {
                inputStream = conn.getInputStream();
                BufferedReader bReader = new BufferedReader(new InputStreamReader(inputStream));
                // the whole response body is returned, lines joined by newlines
                line = bReader.readLine();
                if (line != null) {
                    StringBuilder body = new StringBuilder(line);
                    String next;
                    while ((next = bReader.readLine()) != null) {
                        body.append('\n').append(next);
                    }
                    line = body.toString();
                }
                bReader.close();
            }

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
        }

        return line;
    }
}
