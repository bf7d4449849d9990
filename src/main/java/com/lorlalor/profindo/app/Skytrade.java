/*
 * Application subclass that sets up the Universal Image Loader singleton when the process starts.
 * onCreate passes the application context to initImageLoader. That method picks a disc cache
 * folder, builds the loader configuration and calls ImageLoader.getInstance().init with it.
 */
package com.lorlalor.profindo.app;

import android.app.Application;
import android.content.Context;
import android.os.Environment;

import com.nostra13.universalimageloader.cache.disc.impl.TotalSizeLimitedDiscCache;
import com.nostra13.universalimageloader.cache.disc.impl.UnlimitedDiscCache;
import com.nostra13.universalimageloader.cache.memory.impl.WeakMemoryCache;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.nostra13.universalimageloader.core.download.BaseImageDownloader;

import java.io.File;

public class Skytrade extends Application {

    public static void initImageLoader(Context context) {
        File cacheDir;
        boolean externalStorage = false;
        // External storage is used only when its state equals MEDIA_MOUNTED; any other state,
        // including mounted read-only, falls back to the app's internal cache directory.
        if(Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            File sdcard = Environment.getExternalStorageDirectory();
            cacheDir = new File(sdcard, "Skytrade/Cache");
            if(!cacheDir.exists()) {
                // mkdirs also creates the missing Skytrade parent folder along with Cache.
                cacheDir.mkdirs();
            }
            externalStorage = true;
        } else {
            cacheDir = context.getCacheDir();
        }

        ImageLoaderConfiguration.Builder config = new ImageLoaderConfiguration.Builder(context);
        // Decoded images kept in memory are limited to 480 by 800 pixels.
        config.memoryCacheExtraOptions(480, 800);
        config.tasksProcessingOrder(QueueProcessingType.FIFO);
        config.imageDownloader(new BaseImageDownloader(context));
        // Five download threads at maximum thread priority take queued tasks first-in, first-out.
        config.threadPoolSize(5);
        config.threadPriority(Thread.MAX_PRIORITY);
        // Only one decoded size per image stays in memory, and WeakMemoryCache holds bitmaps
        // through weak references, so the garbage collector can reclaim them under memory
        // pressure.
        config.denyCacheImageMultipleSizesInMemory();
        config.defaultDisplayImageOptions(DisplayImageOptions.createSimple());
        config.memoryCache(new WeakMemoryCache());

        // Disc cache: unbounded on external storage, size-bounded in the app's cache dir
        if(externalStorage) {
            config.discCache(new UnlimitedDiscCache(cacheDir));
        } else {
            // The cap is 10000000 bytes, roughly 10 MB, for images stored in the internal cache
            // directory.
            config.discCache(new TotalSizeLimitedDiscCache(cacheDir, 10000000));
        }

        ImageLoader.getInstance().init(config.build());
    }

    @Override
    public void onCreate() {
        super.onCreate();

        // The application context is passed rather than an activity, so the loader singleton keeps
        // no reference to any activity.
        initImageLoader(getApplicationContext());
    }
}
