package top.zibin.luban;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

/**
 * Stand-in for Luban (image compression, not served), small but real: on a background thread each
 * image over ignoreBy KB (and passing the filter) is decoded at a halved size until its longer side
 * is at most 1280 px and written as a JPEG (quality 60) into the target dir; others are passed on
 * as they are. Callbacks come on the main thread.
 */
public class Luban {
    private final Context context;
    private String targetDir;
    private int ignoreByKb = 100;
    private String path;
    private CompressionPredicate predicate;
    private OnRenameListener renameListener;
    private OnCompressListener compressListener;

    private Luban(Context context) {
        this.context = context;
    }

    /**
     * Returns the Luban itself, where the real Luban.with returns a Luban.Builder on which these
     * setters and launch are called.
     */
    public static Luban with(Context context) {
        return new Luban(context);
    }

    public Luban setTargetDir(String targetDir) {
        this.targetDir = targetDir;
        return this;
    }

    public Luban ignoreBy(int kb) {
        this.ignoreByKb = kb;
        return this;
    }

    /**
     * Keeps only the last path loaded, so one file is compressed; the real Builder's load adds
     * each path to a list and launch compresses all of them, one onSuccess per file.
     */
    public Luban load(String path) {
        this.path = path;
        return this;
    }

    public Luban filter(CompressionPredicate predicate) {
        this.predicate = predicate;
        return this;
    }

    public Luban setRenameListener(OnRenameListener renameListener) {
        this.renameListener = renameListener;
        return this;
    }

    public Luban setCompressListener(OnCompressListener compressListener) {
        this.compressListener = compressListener;
        return this;
    }

    public void launch() {
        Handler main = new Handler(Looper.getMainLooper());
        if (compressListener != null) main.post(compressListener::onStart);
        new Thread(() -> {
            try {
                File result = compress();
                if (compressListener != null) main.post(() -> compressListener.onSuccess(result));
            } catch (Exception e) {
                if (compressListener != null) main.post(() -> compressListener.onError(e));
            }
        }).start();
    }

    private File compress() throws Exception {
        File source = new File(path);
        if (predicate != null && !predicate.apply(path) || source.length() <= ignoreByKb * 1024L) return source;
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        if (options.outWidth <= 0) throw new IllegalArgumentException("not an image: " + path);
        int sample = 1;
        while (Math.max(options.outWidth, options.outHeight) / sample > 1280) sample *= 2;
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        Bitmap bitmap = BitmapFactory.decodeFile(path, options);
        File dir = new File(targetDir != null ? targetDir : context.getCacheDir().getPath());
        dir.mkdirs();
        String name = renameListener != null ? renameListener.rename(path) : System.currentTimeMillis() + ".jpg";
        File out = new File(dir, name);
        try (OutputStream stream = new FileOutputStream(out)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 60, stream);
        }
        bitmap.recycle();
        return out;
    }
}
