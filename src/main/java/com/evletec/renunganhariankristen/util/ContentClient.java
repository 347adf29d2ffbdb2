package com.evletec.renunganhariankristen.util;

import android.content.Context;

import com.evletec.renunganhariankristen.R;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Scanner;

/**
 * GETs the files of the content server that the server_url setting names.
 */
public class ContentClient {

    public static String get(Context context, String file) throws IOException {
        // The file name is appended as it is, so server_url must end in a slash; an error status
        // such as 404 throws from getInputStream.
        HttpURLConnection connection = (HttpURLConnection) new URL(context.getString(R.string.server_url) + file).openConnection();
        try {
            // An empty body throws here, as the callers take an empty file for a broken one.
            return new Scanner(connection.getInputStream(), "UTF-8").useDelimiter("\\A").next();
        } finally {
            // Runs after a throw too, so a failed read still releases the connection.
            connection.disconnect();
        }
    }
}
