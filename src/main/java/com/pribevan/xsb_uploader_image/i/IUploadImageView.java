/*
 * Adds only a cancel callback to the base MVP view.
 */
package com.pribevan.xsb_uploader_image.i;

import com.pribevan.mvp.view.IBaseView;

/**
 * What UploadImagePresenter reports to its uploader.
 */
public interface IUploadImageView extends IBaseView {
    void onUploadImageCanceled();
}
