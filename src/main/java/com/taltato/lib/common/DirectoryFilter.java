package com.taltato.lib.common;

import java.io.File;
import java.io.FileFilter;

/**
 * Accepts only absolute directories that are not hidden, as a java.io FileFilter.
 */
class DirectoryFilter implements FileFilter {

    @Override
    public boolean accept(final File file) {
        return file.isAbsolute() && file.isDirectory() && !file.isHidden();
    }
}
