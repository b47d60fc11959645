/*
 * Uploads images with MediaUploader and checks the results through a listener that only records
 * calls. recorder builds a dynamic proxy that appends each call's method name and arguments to
 * calls; called and args search that list for the first call with a given name. The test waits for
 * successAll, then reads the uploaded and failed lists from onUploadImageSuccess and downloads the
 * stored URL to compare its bytes.
 */
package com.pribevan.xsb_uploader_media;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.pribevan.xsb_uploader_image.response.UploadFileResponse;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.lang.reflect.Proxy;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import stubserver.ServerRule;

/** Images go up through token, direct upload to the storage URL and completion. */
@RunWith(RobolectricTestRunner.class)
public class MediaUploaderTest {
    @Rule
    public ServerRule server = new ServerRule();

    /**
     * Shared with the proxy; each entry holds the method name and then its argument array.
     */
    private final List<Object[]> calls = new ArrayList<>();

    private IMediaUploadNewListener recorder() {
        return (IMediaUploadNewListener) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class[]{IMediaUploadNewListener.class}, (p, m, args) -> {
                    calls.add(new Object[]{m.getName(), args});
                    // Every recorded listener method answers null.
                    return null;
                });
    }

    private File file(String name, byte[] bytes) throws Exception {
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        Files.write(file.toPath(), bytes);
        return file;
    }

    private boolean called(String method) {
        for (Object[] call : calls) if (call[0].equals(method)) return true;
        return false;
    }

    private Object[] args(String method) {
        for (Object[] call : calls) if (call[0].equals(method)) return (Object[]) call[1];
        return null;
    }

    @Test
    public void imagesUploadAndAnswerTheStoredUrls() throws Exception {
        server.initSession();
        byte[] bytes = {1, 2, 3, 4, 5};
        File image = file("a.jpg", bytes);
        // A path in the same directory that is never written, so reading it fails.
        String missing = new File(image.getParent(), "gone.jpg").getPath();
        // The missing file comes first, so the real file is only uploaded if a failure does not
        // stop the batch.
        new MediaUploader().uploadMediaWithResults(Arrays.asList(missing, image.getPath()), null, recorder(), BusinessType.IMAGE);
        server.await(() -> called("successAll"));

        // a file that can't be read fails alone; the batch goes on to the next one
        List<?> uploaded = (List<?>) args("onUploadImageSuccess")[0];
        // The second argument holds the files that failed, as UploadFileResponse entries.
        List<?> failed = (List<?>) args("onUploadImageSuccess")[1];
        assertEquals(1, uploaded.size());
        assertEquals(missing, ((UploadFileResponse) failed.get(0)).getOriginalFilePath());
        UploadFileResponse done = (UploadFileResponse) uploaded.get(0);
        assertEquals(image.getPath(), done.getOriginalFilePath());
        assertTrue(done.imgUrl, done.imgUrl.endsWith("/a.jpg"));
        // Downloads the image from its stored URL with a plain client, to show the exact bytes
        // reached storage.
        byte[] stored = new OkHttpClient().newCall(new Request.Builder().url(done.imgUrl).build()).execute().body().bytes();
        assertArrayEquals(bytes, stored);
    }
}
