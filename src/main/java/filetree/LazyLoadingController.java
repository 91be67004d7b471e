package filetree;

import java.io.File;

import javax.swing.event.TreeExpansionEvent;
import javax.swing.event.TreeWillExpandListener;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreePath;

public class LazyLoadingController implements TreeWillExpandListener {
    private DefaultTreeModel model;
    String slash;
    
    public LazyLoadingController (DefaultTreeModel m) {
        model = m;
        slash = System.getProperty( "file.separator" ); 
    }
    
    // when a node expands, load the files of each of its children
    public void treeWillExpand(TreeExpansionEvent e) {
        TreePath path = e.getPath();
        FileTreeNode node = (FileTreeNode)path.getLastPathComponent();
        
        int numKids = node.getChildCount();
        
        // for each sub dir within this dir, add subfiles
        for (int i = 0; i < numKids; i++)
            {
            FileTreeNode kid = (FileTreeNode)node.getChildAt(i);
            // a child that already holds its entries was loaded before
            if (kid.getChildCount() > 0)
            {
                continue;
            }
            File[] files = kid.getFile().listFiles(new RelevantFileFilter());
            
            if (files != null)
            {
                for (int j = 0; j < files.length; j++)
                {
                    FileTreeNode fileNode = new FileTreeNode(files[j]);
                    kid.add(fileNode);
                }
            }
        }      
    }
        
    public void treeWillCollapse(TreeExpansionEvent e){                   
    }
}
