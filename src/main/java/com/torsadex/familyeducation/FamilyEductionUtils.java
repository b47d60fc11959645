/*
 * Puts a loading view into its failed state, with a reload label and a picture chosen from the
 * error code.
 */
package com.torsadex.familyeducation;

import com.pribevan.view.LoadingView;
import com.pribevan.xsb_core_net.XSBNetErrorCode;

/**
 * Helpers of the family-education screens.
 */
public class FamilyEductionUtils {

    /**
     * Shows a failed load on loadingView: the network picture for a network failure, else the
     * load one; with a reload button when showReload.
     */
    public static void showLoadFail(LoadingView loadingView, String msg, int code, boolean showReload) {
        // Only the no-network code picks the network picture; every other code gets the load
        // picture.
        int img = code == XSBNetErrorCode.NET_noNet ? R.mipmap.defaultpage_network : R.mipmap.defaultpage_load;
        loadingView.setReloadText("重新加载").stopLoadingError(img, msg, showReload);
    }
}
