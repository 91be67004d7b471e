/*
 * Accepts only directories whose names do not start with a dot, so a folder such as .git is
 * skipped.
 */
package filetree;

import java.io.File;
import java.io.FileFilter;

public class DirectoryFileFilter implements FileFilter {

    public boolean accept(File f) {

        if(f.isDirectory() && ! f.getName().startsWith(".")){
            return true;
        }

        return false;
    }

    public String getDescription() {
        return "All non-hidden directories, .pst and .raw files"; 
    }
}
