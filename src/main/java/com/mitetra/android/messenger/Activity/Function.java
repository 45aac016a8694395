package com.mitetra.android.messenger.Activity;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class Function {

    /**
     * An HTTP GET of targetURL followed by urlParameters. It returns the response body as UTF-8
     * text, or null when the request fails or the server answers with an error.
     */
    public static String excuteGet(String targetURL, String urlParameters) {
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(targetURL + urlParameters).openConnection();
            connection.setRequestMethod("GET");
            InputStream is = connection.getInputStream();
            ByteArrayOutputStream response = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            for (int n; (n = is.read(buffer)) != -1; ) {
                response.write(buffer, 0, n);
            }
            is.close();
            return response.toString("UTF-8");
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }
}
