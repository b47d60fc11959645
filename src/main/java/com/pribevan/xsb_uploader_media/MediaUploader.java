/*
 * Uploads lists of local image and video files through ImageUploader, VideoUploader and
 * VideoUploader_New, and reports the outcome to one caller-supplied listener. Each instance
 * creates its uploaders lazily and keeps them for later calls. Every constructed instance is also
 * recorded in a shared static list, so cancelAllUploads can stop them together. Both upload
 * methods refuse to start while a relevant uploader is busy or when both lists are empty. They
 * then choose images only, videos only, or images first and videos after the image callback
 * reports success. uploadMediaWithResults uses the newer video uploader and forwards per-file
 * results as well as a summary.
 */
package com.pribevan.xsb_uploader_media;

import com.pribevan.xsb_uploader_image.ImageUploader;
import com.pribevan.xsb_uploader_image.i.IUploadImageListener;
import com.pribevan.xsb_uploader_image.i.IUploadImageResultListener;
import com.pribevan.xsb_uploader_image.response.UploadFileResponse;
import com.pribevan.xsb_uploader_video.VideoUploader;
import com.pribevan.xsb_uploader_video.VideoUploader_New;
import com.pribevan.xsb_uploader_video.bean.UploadedVideo;
import com.pribevan.xsb_uploader_video.i.IUploadVideoProgressListener;
import com.pribevan.xsb_uploader_video.i.IUploadVideoProgressNewListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 媒体文件上传器（图片和视频）
 */
public final class MediaUploader {
    /**
     * Created on the first video upload through uploadMedia and reused by later calls; while it
     * reports uploading, uploadMedia refuses new work.
     */
    private VideoUploader videoUploader;
    /**
     * Video uploader used only by uploadMediaWithResults; it is created on demand and checked by
     * that method's busy test and by cancelUploads.
     */
    private VideoUploader_New newVideoUploader;
    /**
     * Shared by both upload methods, so an image upload started by either one makes both refuse
     * new requests until it is no longer uploading.
     */
    private ImageUploader imageUploader;
    /**
     * Every instance constructed since the last cancelAllUploads, guarded by the class lock;
     * entries leave it only when cancelAllUploads clears it.
     */
    private static List<MediaUploader> uploaders;

    /**
     * Registers the new instance under the class lock, creating the list on first use, so
     * cancelAllUploads can reach uploads started from any instance.
     */
    public MediaUploader() {
        synchronized (MediaUploader.class){
            if (uploaders == null) {
                uploaders = new ArrayList<>();
            }
            uploaders.add(this);
        }
    }

    /**
     * 取消所有任务
     */
    public static void cancelAllUploads(){
        // Cancels the active uploads of every registered instance and then empties the registry;
        // instances constructed afterwards register again in the same list, which stays non-null.
        synchronized (MediaUploader.class) {
            if (uploaders != null) {
                for (MediaUploader uploader : uploaders) {
                    uploader.cancelUploads();
                }
                uploaders.clear();
            }
        }
    }

    /**
     * 取消所有任务
     */
    public void cancelUploads(){
        // An uploader is cancelled only if it has been created and reports that it is uploading,
        // so calling this on a fresh or idle instance does nothing.
        if(imageUploader != null && imageUploader.isUploading()){
            imageUploader.cancel();
        }
        if(videoUploader != null && videoUploader.isUploading()){
            videoUploader.cancelUpload();
        }
        // The newer video uploader is included because uploadMediaWithResults may have started it
        // on this same instance.
        if(newVideoUploader != null && newVideoUploader.isUploading()){
            newVideoUploader.cancelUpload();
        }
    }


    /**
     * 上传图片和视频
     *
     * @param imagePath     要上传的图片地址
     * @param videoSavePath 要上传的视频地址
     * @param listener      上传结果监听器
     * @param businessType  上传的业务类型
     */
    public void uploadImageAndVideo(String imagePath, String videoSavePath,
                                    IMediaUploadListener listener, int businessType) {
        // Double-brace initialisation builds a one-element anonymous ArrayList; a null path still
        // gives a list of size 1, so uploadMedia does not treat it as nothing to upload.
        uploadMedia(new ArrayList<String>() {{
            add(imagePath);
        }}, new ArrayList<String>() {{
            add(videoSavePath);
        }}, listener, businessType);
    }
    /**
     * 上传图片和视频
     *
     * @param imagePath     要上传的图片地址
     * @param videoSavePaths 要上传的视频地址
     * @param listener      上传结果监听器
     * @param businessType  上传的业务类型
     */
    public void uploadImageAndVideos(String imagePath, List<String> videoSavePaths,
                                    IMediaUploadListener listener, int businessType) {
        // Only the single image path is wrapped; the video list is passed through as given, so a
        // null or empty list leads uploadMedia to upload images only.
        uploadMedia(new ArrayList<String>() {{
            add(imagePath);
        }}, videoSavePaths, listener, businessType);
    }

    /**
     * 上传图片和视频
     *
     * @param imagePath     要上传的图片地址
     * @param videoSavePath 要上传的视频地址
     * @param listener      上传结果监听器
     * @param businessType  上传的业务类型
     */
    public void uploadImagesAndVideo(List<String> imagePath, String videoSavePath,
                                    IMediaUploadListener listener, int businessType) {
        // Mirror of the method above: the image list is passed through unchanged and only the
        // single video path is wrapped in a one-element list.
        uploadMedia(imagePath, new ArrayList<String>() {{
            add(videoSavePath);
        }}, listener, businessType);
    }

    /**
     * 上传图片和视频
     *
     * @param imagePaths     要上传的图片地址集合
     * @param videoSavePaths 要上传的视频地址集合
     * @param mediaListener  上传结果监听器
     * @param businessType 上传的业务类型
     */
    public void uploadMedia(List<String> imagePaths, List<String> videoSavePaths,
                            IMediaUploadListener mediaListener, int businessType) {
        // Refuses to start while the image uploader or the older video uploader is busy, and
        // reports code -1000; the lock covers only this check.
        synchronized (this) {
            if ((imageUploader != null && imageUploader.isUploading())
                    || (videoUploader != null && videoUploader.isUploading())) {
                if (mediaListener != null) {
                    mediaListener.onMediaUploadFailed(-1000, "已经有文件正在上传");
                }
                return;
            }
        }
        // A null list and an empty list both count as nothing to upload of that kind; when both
        // count as nothing, the listener gets -2000 and no uploader is touched.
        boolean noImagesNeedUploader = imagePaths == null || imagePaths.size() == 0;
        boolean noVideoNeedUploader = videoSavePaths == null || videoSavePaths.size() == 0;
        if (noImagesNeedUploader && noVideoNeedUploader) {
            if (mediaListener != null) {
                mediaListener.onMediaUploadFailed(-2000, "没有文件要上传");
            }
            return;
        }
        // 只上传图片
        if (!noImagesNeedUploader && noVideoNeedUploader) {
            if (imageUploader == null) {
                imageUploader = new ImageUploader();
            }
            // Image-only path: success reports the URL list with a null video list, and a failure
            // passes through the image uploader's own code and message.
            imageUploader.upload(imagePaths, new IUploadImageListener() {
                @Override
                public void onUploadImageSuccess(List<String> content) {
                    if (mediaListener != null) {
                        mediaListener.onMediaUploadSuccess(content, null);
                    }
                }

                @Override
                public void onUploadImageFailed(String msg, int code) {
                    if (mediaListener != null) {
                        mediaListener.onMediaUploadFailed(code, msg);
                    }
                }

                @Override
                public void onUploadImageCanceled() {
                    if (mediaListener != null) {
                        mediaListener.onMediaUploadCanceled();
                    }
                }
            });
        } else if (noImagesNeedUploader) {
            // 只上传视频
            if (videoUploader == null) {
                videoUploader = new VideoUploader();
            }
            // Video-only path: success reports a null image list, and a failure always carries
            // code -1 because the video failure callback supplies only a message.
            videoUploader.upload(videoSavePaths, new IUploadVideoProgressListener() {
                @Override
                public void onUploadVideoProgress(long cutorSize, long totalSize, boolean isLast, String file) {
                    // Progress is forwarded only when the listener also implements
                    // IMediaUploadProgressListener; instanceof is false for null, so a null
                    // listener is skipped here as well.
                    if (mediaListener instanceof IMediaUploadProgressListener) {
                        ((IMediaUploadProgressListener) mediaListener).onUploadVideoProgress(cutorSize, totalSize, isLast, file);
                    }
                }

                @Override
                public void onUploadVideoSuccess(List<UploadedVideo> content) {
                    if (mediaListener != null) {
                        mediaListener.onMediaUploadSuccess(null, content);

                    }
                }

                @Override
                public void onUploadVideoFailed(String msg) {
                    if (mediaListener != null) {
                        mediaListener.onMediaUploadFailed(-1, msg);
                    }
                }

                @Override
                public void onUploadVideoCanceled() {
                    if (mediaListener != null) {
                        mediaListener.onMediaUploadCanceled();
                    }
                }
            }, businessType);
        } else {
            // 上传图片和视频
            if (imageUploader == null) {
                imageUploader = new ImageUploader();
            }
            // Combined path: videos are uploaded only after the images succeed, so an image
            // failure or cancel ends the whole request without any video upload.
            imageUploader.upload(imagePaths, new IUploadImageListener() {
                @Override
                public void onUploadImageSuccess(List<String> imageUrls) {
                    // The video uploader is created lazily here too, reusing one left from an
                    // earlier call on this instance when present.
                    if (videoUploader == null) {
                        videoUploader = new VideoUploader();
                    }
                    // 上传视频
                    videoUploader.upload(videoSavePaths, new IUploadVideoProgressListener() {
                        @Override
                        public void onUploadVideoProgress(long cutorSize, long totalSize, boolean isLast, String file) {
                            if (mediaListener instanceof IMediaUploadProgressListener) {
                                ((IMediaUploadProgressListener) mediaListener).onUploadVideoProgress(cutorSize, totalSize, isLast, file);
                            }
                        }

                        @Override
                        public void onUploadVideoSuccess(List<UploadedVideo> videoUrls) {
                            if (mediaListener != null) {
                                // The image URLs captured from the outer callback are delivered
                                // together with the video results in one success call, for example
                                // 2 image URLs and 1 uploaded video.
                                mediaListener.onMediaUploadSuccess(imageUrls, videoUrls);
                            }
                        }

                        @Override
                        public void onUploadVideoFailed(String msg) {
                            if (mediaListener != null) {
                                mediaListener.onMediaUploadFailed(-1, msg);
                            }
                        }

                        @Override
                        public void onUploadVideoCanceled() {
                            if (mediaListener != null) {
                                mediaListener.onMediaUploadCanceled();
                            }
                        }
                    }, businessType);
                }

                @Override
                public void onUploadImageFailed(String msg, int code) {
                    if (mediaListener != null) {
                        mediaListener.onMediaUploadFailed(code, msg);
                    }
                }

                @Override
                public void onUploadImageCanceled() {
                    if (mediaListener != null) {
                        mediaListener.onMediaUploadCanceled();
                    }
                }
            });
        }
    }

    /**
     * 上传图片和视频
     *
     * @param imagePaths     要上传的图片地址集合
     * @param videoSavePaths 要上传的视频地址集合
     * @param resultListener  上传结果监听器
     * @param businessType 上传的业务类型
     */
    public void uploadMediaWithResults(List<String> imagePaths, List<String> videoSavePaths,
                            IMediaUploadNewListener resultListener, int businessType) {
        // Same busy and empty checks as uploadMedia, except that the busy test covers the newer
        // video uploader and refusals go to cantUpload with the message first and the code second.
        synchronized (this) {
            if ((imageUploader != null && imageUploader.isUploading())
                    || (newVideoUploader != null && newVideoUploader.isUploading())) {
                if (resultListener != null) {
                    resultListener.cantUpload("已经有文件正在上传",-1000);
                }
                return;
            }
        }
        boolean noImagesNeedUploader = imagePaths == null || imagePaths.size() == 0;
        boolean noVideoNeedUploader = videoSavePaths == null || videoSavePaths.size() == 0;
        if (noImagesNeedUploader && noVideoNeedUploader) {
            if (resultListener != null) {
                resultListener.cantUpload("没有文件要上传",-2000);
            }
            return;
        }
        // 只上传图片
        if (!noImagesNeedUploader && noVideoNeedUploader) {
            if (imageUploader == null) {
                imageUploader = new ImageUploader();
            }
            // Per-file results are forwarded as they arrive; the final callback passes both the
            // uploaded and the failed responses, and then successAll marks the end of the request.
            imageUploader.upload(imagePaths, new IUploadImageResultListener() {
                @Override
                public void onUploadImageSingleResult(UploadFileResponse uploadFileResponse, boolean suc, String fileName, int index) {
                    if (resultListener != null) {
                        resultListener.onUploadImageSingleResult(uploadFileResponse,suc,fileName,index);
                    }
                }

                @Override
                public void onUploadImageSuccess(List<UploadFileResponse> uploaded,
                                                 List<UploadFileResponse> failed) {
                    if (resultListener != null) {
                        resultListener.onUploadImageSuccess(uploaded, failed);
                        // successAll follows the summary even when the failed list is non-empty,
                        // so it marks completion rather than success of every file.
                        resultListener.successAll();
                    }
                }

                @Override
                public void onUploadImageCanceled(String fileName, int index) {
                    if (resultListener != null) {
                        resultListener.onUploadImageCanceled(fileName, index);
                    }
                }
            });
        } else if (noImagesNeedUploader) {
            // 只上传视频
            if (newVideoUploader == null) {
                newVideoUploader = new VideoUploader_New();
            }
            // Video-only path with the newer uploader: progress goes to any non-null listener
            // directly, without the instanceof test that uploadMedia uses.
            newVideoUploader.upload(videoSavePaths, new IUploadVideoProgressNewListener() {
                @Override
                public void onUploadVideoSingleResult(UploadedVideo uploadedVideo, boolean suc, String filePath,
                                                      int index) {
                    if (resultListener != null) {
                        resultListener.onUploadVideoSingleResult(uploadedVideo,suc,filePath,index);
                    }
                }

                @Override
                public void onUploadVideoProgress(long cutorSize, long totalSize, boolean isLast, String file) {
                    if (resultListener != null) {
                        resultListener.onUploadVideoProgress(cutorSize,totalSize,isLast,file);
                    }
                }

                @Override
                public void onUploadVideoSuccess(List<UploadedVideo> uploadedVideos, List<UploadedVideo> failedVideos) {
                    if (resultListener != null) {
                        resultListener.onUploadVideoSuccess(uploadedVideos, failedVideos);
                        resultListener.successAll();
                    }
                }

                @Override
                public void onUploadVideoCanceled(String filePath, int index) {
                    // A cancel reports the file path and its index only; successAll is not called
                    // on this path.
                    if (resultListener != null) {
                        resultListener.onUploadVideoCanceled(filePath, index);
                    }
                }
            }, businessType);
        } else {
            // 上传图片和视频
            if (imageUploader == null) {
                imageUploader = new ImageUploader();
            }
            // Combined path: the image summary is reported first, and the video upload then starts
            // from inside that callback whatever the number of failed images.
            imageUploader.upload(imagePaths, new IUploadImageResultListener() {
                @Override
                public void onUploadImageSingleResult(UploadFileResponse uploadFileResponse, boolean suc, String fileName, int index) {
                    if (resultListener != null) {
                        resultListener.onUploadImageSingleResult(uploadFileResponse,suc,fileName,index);
                    }
                }

                @Override
                public void onUploadImageSuccess(List<UploadFileResponse> uploaded, List<UploadFileResponse> failed) {
                    if (resultListener != null) {
                        // successAll is deliberately absent here; in the combined path it fires
                        // only after the video summary, so the caller sees a single end for both
                        // stages.
                        resultListener.onUploadImageSuccess(uploaded, failed);
                    }
                    // Created lazily inside the image callback, reusing one from an earlier call
                    // on this instance when present.
                    if (newVideoUploader == null) {
                        newVideoUploader = new VideoUploader_New();
                    }
                    // 上传视频
                    newVideoUploader.upload(videoSavePaths, new IUploadVideoProgressNewListener() {
                        @Override
                        public void onUploadVideoProgress(long cutorSize, long totalSize, boolean isLast, String file) {
                            if (resultListener != null) {
                                resultListener.onUploadVideoProgress(cutorSize,totalSize,isLast,file);
                            }
                        }

                        @Override
                        public void onUploadVideoSingleResult(UploadedVideo uploadedVideo, boolean suc, String filePath, int index) {
                            if (resultListener != null) {
                                resultListener.onUploadVideoSingleResult(uploadedVideo,suc,filePath,index);
                            }
                        }

                        @Override
                        public void onUploadVideoSuccess(List<UploadedVideo> uploadedVideos, List<UploadedVideo> failedVideos) {
                            if (resultListener != null) {
                                resultListener.onUploadVideoSuccess(uploadedVideos, failedVideos);
                                // Only this call ends the combined request with successAll; a
                                // cancelled image or video upload reports the cancel and never
                                // reaches successAll.
                                resultListener.successAll();
                            }
                        }

                        @Override
                        public void onUploadVideoCanceled(String filePath, int index) {
                            if (resultListener != null) {
                                resultListener.onUploadVideoCanceled(filePath, index);
                            }
                        }
                    }, businessType);
                }

                @Override
                public void onUploadImageCanceled(String fileName, int index) {
                    if (resultListener != null) {
                        resultListener.onUploadImageCanceled(fileName, index);
                    }
                }
            });
        }
    }
}
