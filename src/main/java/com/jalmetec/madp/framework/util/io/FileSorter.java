/*
 * Lists the entries of one folder in the order a file browser shows them.
 */
package com.jalmetec.madp.framework.util.io;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class FileSorter {

    /**
     * The entries of a folder, folders first, each group by name ignoring case; empty when the
     * path is no readable folder.
     */
    public static List<File> sortByName(String path) {
        // listFiles gives null when the path is missing, not a folder, or unreadable; an empty
        // list is returned then.
        File[] files = new File(path).listFiles();
        if (files == null) {
            return new ArrayList<>();
        }
        List<File> list = new ArrayList<>(Arrays.asList(files));
        Collections.sort(list, (a, b) -> {
            // Puts folders before files; inside each group the entries are compared by name
            // without regard to case.
            if (a.isDirectory() != b.isDirectory()) {
                return a.isDirectory() ? -1 : 1;
            }
            return a.getName().compareToIgnoreCase(b.getName());
        });
        return list;
    }
}
