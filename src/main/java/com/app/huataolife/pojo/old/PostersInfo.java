/*
 * Mutable pairing of a File with a name kept separately from the file's own name. Both start null.
 */
package com.app.huataolife.pojo.old;

import java.io.File;
import java.io.Serializable;

public class PostersInfo implements Serializable {
    private File file;
    private String fileName;

    public File getFile() {
        return file;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFile(File file) {
        this.file = file;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }
}
