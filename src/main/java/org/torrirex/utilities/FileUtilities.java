package org.torrirex.utilities;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * File helpers.
 */
public final class FileUtilities {

    /**
     * Kinds of files to list.
     */
    public enum FileType {
        /** Plain files only. */
        FILE,
        /** Directories only. */
        DIRECTORY,
        /** Files and directories. */
        ALL
    }

    private FileUtilities() {
    }

    /**
     * Lists the files under a folder whose name matches a pattern.
     *
     * @param path folder to list.
     * @param pattern regular expression the file name must match, <code>null</code> for all.
     * @param type kind of files to return.
     * @param recursive if the sub-folders are listed too.
     * @return the matching files.
     * @throws IOException if the path is not a readable folder.
     */
    public static File[] getFiles(File path, String pattern, FileType type, boolean recursive) throws IOException {
        List<File> files = new ArrayList<File>();
        collect(path, pattern, type, recursive, files);
        return files.toArray(new File[files.size()]);
    }

    private static void collect(File path, String pattern, FileType type, boolean recursive, List<File> files)
            throws IOException {
        File[] children = path.listFiles();
        if (children == null) {
            throw new IOException("Not a readable folder: " + path);
        }
        for (File child : children) {
            boolean typeMatches = type == FileType.ALL || (type == FileType.DIRECTORY) == child.isDirectory();
            if (typeMatches && (pattern == null || child.getName().matches(pattern))) {
                files.add(child);
            }
            if (recursive && child.isDirectory()) {
                collect(child, pattern, type, true, files);
            }
        }
    }
}
