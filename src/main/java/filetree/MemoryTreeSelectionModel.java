/*
 * Extends the tree selection model with a set of eligible paths: renderers register the paths
 * drawn with a check box, and the manager toggles selection only for paths in that set.
 */
package filetree;

import java.util.HashSet;

import javax.swing.tree.DefaultTreeSelectionModel;
import javax.swing.tree.TreePath;

public class MemoryTreeSelectionModel extends DefaultTreeSelectionModel{
    
    private HashSet eligablePaths = new HashSet();              // Paths that can be selected in model
    /**
     * TreePath equality compares the path's nodes, so registering one node's path again leaves a
     * single entry.
     */
    public void addMemPath(TreePath path){
        
        eligablePaths.add(path);
    }
    
    public void removeMemPath(TreePath path){
        eligablePaths.remove(path);
    }
    
    public boolean isMemPath(TreePath path){
        return( eligablePaths.contains(path) );
    }
}
