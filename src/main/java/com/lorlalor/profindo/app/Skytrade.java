package com.lorlalor.profindo.app;

import android.app.Application;
import android.content.Context;
import android.os.Environment;

import com.a.a.a.a.a.b;
import com.a.a.a.b.a.c;
import com.a.a.b.a.e;
import com.a.a.b.c_2;
import com.a.a.b.d.a;
import com.a.a.b.f;
import com.a.a.b.i;

import java.io.File;
import java.io.IOException;

/**
 * Application entry point; sets up the image loader once per process before any screen runs.
 */
public class Skytrade extends Application {

    /**
     * Picks a cache directory, on external storage when mounted or else the app cache dir, then
     * builds the loader configuration.
     */
    public static void initImageLoader(Context context) {
        File cacheDir;
        boolean externalStorage = false;
        // This compares string references with ==, not equals, so the result depends on the
        // returned string being the same instance as the constant.
        if(Environment.getExternalStorageState() == android.os.Environment.MEDIA_MOUNTED) {
            File sdcard = Environment.getExternalStorageDirectory();
            cacheDir = new File(sdcard, "Skytrade/Cache");
            if(!cacheDir.exists()) {
                try {
                    // An IOException here is only logged, and setup goes on with the same
                    // directory.
                    cacheDir.createNewFile();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            externalStorage = true;
        } else {
            cacheDir = context.getCacheDir();
        }

        i config = new i(context);
        config.a(480, 800);
        config.a(e.FIFO);
        config.a(new a(context));
        config.a(5);
        config.b(10);
        config.a();
        config.a(c_2.a());
        config.a(new c());

        // Disc cache: unbounded on external storage, size-bounded in the app's cache dir
        if(externalStorage) {
            config.a(new com.a.a.a.a.a.c(cacheDir));
        } else {
            config.a(new b(cacheDir, 10000000));
        }

        // The loader configuration is built and handed on only after every option above has been
        // set.
        f.a().a(config.b());
    }

    @Override
    public void onCreate() {
        super.onCreate();

        // The application context is passed so the loader holds no activity.
        initImageLoader(getApplicationContext());
    }
}
