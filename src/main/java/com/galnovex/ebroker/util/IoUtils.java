package com.galnovex.ebroker.util;

import android.content.Context;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.UncheckedIOException;
import java.io.Writer;
import java.nio.charset.StandardCharsets;

public class IoUtils {

    /**
     * The file of that name in the app's private files directory. It need not exist yet.
     */
    public static File fromFilesDir(Context context, String fileName) {
        return new File(context.getFilesDir(), fileName);
    }

    /**
     * Replaces the file's content with the text in UTF-8. A write failure is thrown as
     * UncheckedIOException (a RuntimeException).
     */
    public static void saveFile(File file, String content) {
        try (Writer writer = new OutputStreamWriter(new FileOutputStream(file), StandardCharsets.UTF_8)) {
            writer.write(content);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
