/*
 * Derives a lowercase file extension from a URL by cutting off the fragment, then the query, then
 * everything up to the last slash, and taking the text after the last dot. That extension is
 * looked up in the web SDK's MimeTypeMap singleton.
 */
package com.pribevan.view.webview;

import android.text.TextUtils;

import com.tencent.smtt.sdk.MimeTypeMap;

public class MimeTypeMapUtils {

    public static String getExtension(String url) {
        String extension = url.toLowerCase();
        if (!TextUtils.isEmpty(extension)) {
            int fragment = extension.lastIndexOf('#');
            if (fragment > 0) {
                extension = extension.substring(0, fragment);
            }
            int query = extension.lastIndexOf('?');
            if (query > 0) {
                extension = extension.substring(0, query);
            }
            int filenamePos = extension.lastIndexOf('/');
            // A URL with no slash is used whole as the file name.
            String filename = 0 <= filenamePos ? extension.substring(filenamePos + 1) : extension;
            if (!filename.isEmpty()) {
                int dotPos = filename.lastIndexOf('.');
                // Only the last dot counts, so "archive.tar.gz" gives "gz"; a name with no dot
                // falls through to "".
                if (0 <= dotPos) {
                    return filename.substring(dotPos + 1);
                }
            }
        }
        return "";
    }

    public static String getMimeType(String extension){
        return MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);
    }

    public static String getMimeTypeFromUrl(String url){
        // When the URL yields no extension, the empty string is still passed to the lookup.
        return MimeTypeMap.getSingleton().getMimeTypeFromExtension(getExtension(url));
    }
}
