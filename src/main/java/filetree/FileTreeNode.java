/*
 * Tree node that holds a File and is labelled with its name; isLeaf follows the directory flag
 * fixed at construction, so unloaded directories still show as expandable and nonexistent paths
 * become leaves.
 */
package filetree;

import java.io.File;

import javax.swing.tree.DefaultMutableTreeNode;

public class FileTreeNode extends DefaultMutableTreeNode 
{
    private File   file;
    
    public FileTreeNode(File file)
    {
        super(file.getName());
        this.file = file;
        
        if (file.isDirectory())
            this.setAllowsChildren(true);
        else
            this.setAllowsChildren(false);
    }
    
    public boolean isLeaf() 
    {
        return ! this.getAllowsChildren();
    }
    
    public File getFile() 
    {
        return file;
    }
}
