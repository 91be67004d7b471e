/*
 * Accepts directories whose names do not start with a dot, and any file or directory whose
 * lowercased name ends with one of the listed extensions.
 */
package filetree;

import java.io.File;
import java.io.FileFilter;

public class RelevantFileFilter implements FileFilter {
    private final String[] relevantExtensions = {".pst", ".raw", ".hdf5", ".xml"};

    @Override
    public boolean accept(File file) {
        boolean accept = false;
        
        // Get all non-hidden directories
        if(file.isDirectory() && (!file.getName().startsWith(".")))
            accept = true;
        
        // Get all defined extensions
        for (String extension : relevantExtensions) {
            // The lowercasing makes "DATA.PST" match, and a dot-named file with a listed extension
            // still passes, since the dot test applies only to directories.
            if (file.getName().toLowerCase().endsWith(extension))
                accept = true;
        }
    
        return accept;
    }


    public String getDescription() {
        return "All non-hidden directories, .pst and .raw files";
    }
}
