// Stand-in for the voice SDK's AssetsExtractor (vendor code that no registry serves): copies the app's assets under
// media_init_data/ (the SDK's init data) to a folder of the app's files and returns that folder. The stand-in
// engines of stubs/native/VoiceSdk need no init data, so the folder may hold nothing.
package net.talriria.voicesdk.android.media;

import android.content.Context;
import android.content.res.AssetManager;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import net.talriria.voicesdk.common.VoiceSdkEngineException;

public class AssetsExtractor {
    private static final String INIT_DATA = "media_init_data";
    private final Context context;

    public AssetsExtractor(Context context) {
        this.context = context;
    }

    public File extractAssets() {
        File target = new File(context.getFilesDir(), "voicesdk");
        try {
            copy(context.getAssets(), INIT_DATA, new File(target, INIT_DATA));
        } catch (IOException e) {
            throw new VoiceSdkEngineException("Cannot extract " + INIT_DATA + ": " + e);
        }
        return target;
    }

    private static void copy(AssetManager assets, String path, File to) throws IOException {
        String[] children = assets.list(path);
        if (children != null && children.length > 0) {
            to.mkdirs();
            for (String child : children) {
                copy(assets, path + "/" + child, new File(to, child));
            }
            return;
        }
        to.getParentFile().mkdirs();
        try (InputStream in = assets.open(path); OutputStream out = new FileOutputStream(to)) {
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
        } catch (java.io.FileNotFoundException e) {
            // no init data in the app's assets: an empty folder
            to.mkdirs();
        }
    }
}
