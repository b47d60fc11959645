/*
 * Maps an IOException from a download to an XSBNetErrorCode the UI can show as text; no I/O
 * happens here.
 */
package com.pribevan.utils;

import com.pribevan.xsb_core_net.XSBNetErrorCode;

import java.io.IOException;
import java.net.ConnectException;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

/**
 * Help for downloaded files.
 */
public class NewsFileUtils {

    /**
     * The message (string id) for a failed download: timeout, no connection or a broken one; 0
     * for any other failure.
     */
    public static int getDownloadErrorRes(IOException e) {
        if (e instanceof SocketTimeoutException) return XSBNetErrorCode.NET_timeOut;
        // ConnectException is a SocketException subclass, so it has to be tested before the
        // broader SocketException check or it would map to NET_socket.
        if (e instanceof UnknownHostException || e instanceof ConnectException) return XSBNetErrorCode.NET_connection;
        if (e instanceof SocketException) return XSBNetErrorCode.NET_socket;
        // Any other IOException, including a null e, gives 0.
        return 0;
    }
}
