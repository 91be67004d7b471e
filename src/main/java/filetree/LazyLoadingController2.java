/*
 * Loads the tree one level ahead of what is shown: when a node is about to expand, each of its
 * children that has no children yet is filled in. A child gains stem entries for its .pst files
 * that have a matching .raw and for each .hdf5 file, then its non-hidden subdirectories, matching
 * the layout createRoot2 builds for the first two levels. Children that are stems or plain files
 * cannot be listed, so they gain nothing.
 */
package filetree;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import javax.swing.event.TreeExpansionEvent;
import javax.swing.event.TreeWillExpandListener;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreePath;

import org.apache.commons.io.filefilter.WildcardFileFilter;

public class LazyLoadingController2 implements TreeWillExpandListener
{
    private DefaultTreeModel model;
    String slash;
    
    public LazyLoadingController2(DefaultTreeModel m) {
        model = m;
        slash = System.getProperty("file.separator" ); 
    }
    
    /**
     * Runs before Swing expands the node, so the children about to appear already hold their own
     * contents and draw with the right check boxes.
     */
    public void treeWillExpand(TreeExpansionEvent e)
    {
        TreePath path = e.getPath();
        FileTreeNode node = (FileTreeNode)path.getLastPathComponent();
        
        int numKids = node.getChildCount();
        
        for (int i = 0; i < numKids; i++) 
        {
            // An empty directory keeps zero children, so it is listed again each time its parent
            // expands.
            FileTreeNode kid = (FileTreeNode)node.getChildAt(i);
            // a child that already holds its entries was loaded before
            if (kid.getChildCount() > 0)
            {
                continue;
            }
            
            // list returns null for a child that is not a listable directory, which skips both
            // stem blocks for it.
            String [] pstFiles = kid.getFile().list(new WildcardFileFilter("*.pst"));
            String [] rawFiles = kid.getFile().list(new WildcardFileFilter("*.raw"));
            String [] hdf5Files = kid.getFile().list(new WildcardFileFilter("*.hdf5"));
            
            if ((rawFiles != null) && (pstFiles != null))
            {
                List pstList = Arrays.asList(pstFiles);
                List rawList = Arrays.asList(rawFiles);
                Iterator pstListItr = pstList.iterator();
                while (pstListItr.hasNext())
                {
                    String pstName = (String) pstListItr.next();
                    // For example, scan7.pst is kept only if scan7.raw is in the same listing, and
                    // it is added as the entry scan7.
                    String rawName = pstName.replace(".pst", ".raw");
                    
                    if (rawList.contains(rawName))
                    {
                        File toBeAdded = new File(kid.getFile(), pstName.replace(".pst", ""));
                        
                        FileTreeNode node2 = new FileTreeNode(toBeAdded);
                        kid.add(node2);
                    }
                }
                
                Collection dirFiles = new ArrayList();
                File[] KIDS = kid.getFile().listFiles(new RelevantFileFilter());
                Collections.addAll(dirFiles, KIDS);
            }
            
            if (hdf5Files != null)
            {
                List hdf5List1 = Arrays.asList(hdf5Files);
                List hdf5List2 = Arrays.asList(hdf5Files);
                Iterator hdf5ListItr1 = hdf5List1.iterator();
                while (hdf5ListItr1.hasNext())
                {
                    String hdf5Name = (String) hdf5ListItr1.next();
                    
                    if (hdf5List2.contains(hdf5Name))
                    {
                        // Each .hdf5 name gives a stem entry: data.hdf5 becomes data.
                        File toBeAdded = new File(kid.getFile(), hdf5Name.replace(".hdf5", ""));
                        
                        FileTreeNode node2 = new FileTreeNode(toBeAdded);
                        kid.add(node2);
                    }
                }
                
                Collection dirFiles = new ArrayList();
                File[] KIDS = kid.getFile().listFiles(new RelevantFileFilter());
                Collections.addAll(dirFiles, KIDS);
            }
            
            // Subdirectories are appended after the stems; their own contents are filled in when
            // this child is expanded.
            File[] dirFiles2 = kid.getFile().listFiles(new DirectoryFileFilter());
            if (dirFiles2 != null)
            {
                for (File dirFile : dirFiles2)
                {
                    FileTreeNode node2 = new FileTreeNode(dirFile);
                    kid.add(node2);
                } 
            }
        }
    }
    
    public void treeWillCollapse(TreeExpansionEvent e){
    }
}
