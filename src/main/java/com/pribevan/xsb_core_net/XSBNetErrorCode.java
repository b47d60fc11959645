/*
 * Failure codes for requests without a usable answer. Because each equals a string resource id, a
 * receiver can show getString(code) directly, and since the numbers come from resource ids, code
 * compares against these constants rather than fixed values.
 */
package com.pribevan.xsb_core_net;

/**
 * Codes of requests that got no usable answer; each is the id of its message string.
 */
public interface XSBNetErrorCode {
    int NET_noNet = R.string.xsb_core_net_noNet;
    int NET_connection = R.string.xsb_core_net_connection;
    int NET_socket = R.string.xsb_core_net_socket;
    int NET_timeOut = R.string.xsb_core_net_timeOut;
    int NET_Unknown = R.string.xsb_core_net_Unknown;
    /** An interceptor refused the request. */
    int NET_intercept = R.string.xsb_core_net_intercept;
    /** The server answered with an HTTP error status. */
    int NET_errorCode = R.string.xsb_core_api_service_error;
    /** The answer could not be read. */
    int NET_api_result_error = R.string.xsb_core_api_result_error;
}
