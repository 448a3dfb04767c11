package evdenor;

import java.io.File;
import java.io.FilenameFilter;

/**
 * Accepts only the file with the given name.
 */
public final class FileNameMatcher implements FilenameFilter {

    private final String fileName;

    public FileNameMatcher(String fileName) {
        this.fileName = fileName;
    }

    @Override
    public boolean accept(File dir, String name) {
        return name.equals(this.fileName);
    }
}
