/*
 * Builds a Swing tree of files under a directory, or under every filesystem root for the
 * no-argument constructor, and adds check boxes through a CheckTreeManager. Each constructor
 * builds a root of FileTreeNode objects and wraps it in a DefaultTreeModel. It lets the manager
 * install a check-box renderer backed by a MemoryTreeSelectionModel, then sets the model on the
 * tree. In lazy mode only the first two levels are read at construction, and a will-expand
 * listener reads each deeper level one step ahead of what is shown; otherwise buildTree reads the
 * whole subtree at once. lazyLoad starts true and field initializers run before constructor
 * bodies, so as written the lazy branches are the ones taken.
 */
package filetree;

import java.io.File;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

import javax.swing.JFrame;
import javax.swing.JTree;
import javax.swing.tree.DefaultTreeModel;

import org.apache.commons.io.filefilter.WildcardFileFilter;

public class CheckTree extends JTree
{
    private String   directory;
    private DefaultTreeModel        model;
    /**
     * Owns the mouse handling and the shared check-state model; getManager hands it to callers
     * that need the checked paths.
     */
    private CheckTreeManager        checkTreeManager;
    /**
     * Chooses, in the constructors that take a directory, between lazy loading and reading the
     * whole subtree up front.
     */
    private boolean lazyLoad = true;
    /**
     * Top node of the model; in the no-argument constructor it is a synthetic node whose children
     * are the filesystem roots.
     */
    private FileTreeNode root;
    
    /**
     * Lists the filesystem roots under a synthetic root and pre-fills each root with its
     * RelevantFileFilter entries, so the lazy loader has a first level to extend when a root is
     * expanded.
     */
    public CheckTree()
    {
        File[] roots = File.listRoots();
        root = new FileTreeNode(new File(""));
        // new File("") names no existing path, so FileTreeNode marks it as unable to hold
        // children; without this line the add calls below would throw IllegalStateException.
        root.setAllowsChildren(true);
        
        for (int i = 0; i < roots.length; i++) 
        {
                FileTreeNode      node = new FileTreeNode(roots[i]);
                root.add(node);            
                
                // listFiles returns null when a root cannot be listed, and such a root is left
                // without children.
                File[] files = roots[i].listFiles(new RelevantFileFilter());
                if (files != null)
                {
                    for (int j = 0; j< files.length; j++)
                    {
                        FileTreeNode      node2 = new FileTreeNode(files[j]);
                        node.add(node2);
                    }
                }
        }

        model = new DefaultTreeModel(root);
        // The one-argument manager constructor installs CheckTreeCellRenderer2 with its own new
        // MemoryTreeSelectionModel.
        checkTreeManager = new CheckTreeManager(this);
        LazyLoadingController controller = new LazyLoadingController(model);
        this.addTreeWillExpandListener(controller);

        this.setModel(model);
    }
    
    public CheckTree(String dir)
    {
        if (lazyLoad)
        {
            root = createRoot2(dir);
            model = new DefaultTreeModel(root);
            // The renderer gets the model that the manager then reads back through
            // getSelectionModel, so clicks and drawing share one set of check states.
            checkTreeManager = new CheckTreeManager(this, 
                    new CheckTreeCellRenderer2(this.getCellRenderer(), 
                            new MemoryTreeSelectionModel()));
            LazyLoadingController2 controller = new LazyLoadingController2(model);
            this.addTreeWillExpandListener(controller);
        } 
        else
        {
            root = buildTree(dir);
            model = new DefaultTreeModel(root);
            checkTreeManager = new CheckTreeManager(this);
        }
        
        this.setModel(model);
    }
    
    /**
     * A version of 1 pairs createRoot with LazyLoadingController and CheckTreeCellRenderer1; any
     * other value builds the same tree as the one-argument constructor.
     */
    public CheckTree(int version, String dir)
    {
        if (lazyLoad)
        {
            if (version == 1)
            {
                root = createRoot(dir);
                model = new DefaultTreeModel(root);
                // CheckTreeCellRenderer1 casts every node it draws to FileTreeNode.
                this.setModel(model);
                checkTreeManager = new CheckTreeManager(this, 
                        new CheckTreeCellRenderer1(this.getCellRenderer(), 
                                new MemoryTreeSelectionModel()));
                LazyLoadingController controller1 = new LazyLoadingController(model);
                this.addTreeWillExpandListener(controller1);                
            } 
            else
            {
                root = createRoot2(dir);
                model = new DefaultTreeModel(root);
                checkTreeManager = new CheckTreeManager(this, 
                        new CheckTreeCellRenderer2(this.getCellRenderer(), 
                                new MemoryTreeSelectionModel()));
                LazyLoadingController2 controller2 = new LazyLoadingController2(model);
                this.addTreeWillExpandListener(controller2);  
            }
        } 
        else
        {
            root = buildTree(dir);
            model = new DefaultTreeModel(root);
            checkTreeManager = new CheckTreeManager(this);
        }
        
        this.setModel(model);
    }
    
    public CheckTreeManager getManager() {
        return checkTreeManager;
    }
    
    /**
     * Reads two levels with RelevantFileFilter: the entries of dir and the entries of each of
     * them, leaving deeper levels to LazyLoadingController; if dir cannot be listed, the root has
     * no children.
     */
    private FileTreeNode createRoot(String dir)
    {
        File file = new File(dir);
        FileTreeNode root = new FileTreeNode(file);
        File[] dirFiles = file.listFiles(new RelevantFileFilter());
        FileTreeNode dirNode = null;
        
        // add in all the directories and .pst/.raw files
        if (dirFiles != null)
        {
            for (int i = 0; i < dirFiles.length; i++)
            {
                dirNode = new FileTreeNode(dirFiles[i]);
                root.add(dirNode);
                
                // add in all the files within each directory + .pst/.raw files
                File[] files = dirFiles[i].listFiles(new RelevantFileFilter());
                if (files != null)
                {
                    for (int j = 0; j < files.length; j++)
                    {
                        FileTreeNode fileNode = new FileTreeNode(files[j]);
                        dirNode.add(fileNode);
                    }
                }
            }
        }
        
        return root;
    }
    
    /**
     * Builds the root for the layout where data sets appear as stem entries rather than as their
     * files. It adds the non-hidden subdirectories of dir, then the stems and own subdirectories
     * inside each of them, then the stems directly under dir. A stem is a file name with its
     * extension removed, made into a File that need not exist, so FileTreeNode treats it as a
     * leaf.
     */
    private FileTreeNode createRoot2(String dir)
    {
        File file = new File(dir);
        FileTreeNode root = new FileTreeNode(file);
        File[] dirFiles = file.listFiles(new DirectoryFileFilter());
        
        // add in all non-hidden directories
        if (dirFiles != null)
        {
            int i;
            for (i = 0; i < dirFiles.length; i++)
            {
                FileTreeNode node = new FileTreeNode(dirFiles[i]);
                root.add(node);
            }
        }
        
        // add in all .pst/.raw files within each directory + sub-directories
        int numChildren = root.getChildCount();
        for (int i = 0; i < numChildren; i++)
        {
            FileTreeNode sub = (FileTreeNode) root.getChildAt(i);
           
            // list returns bare names, or null when sub cannot be listed, so each stem is rebuilt
            // against sub.getFile().
            String [] pstFiles = sub.getFile().list(new WildcardFileFilter("*.pst"));
            String [] rawFiles = sub.getFile().list(new WildcardFileFilter("*.raw"));
            String [] hdf5Files = sub.getFile().list(new WildcardFileFilter("*.hdf5"));
            
            if ((rawFiles != null) && (pstFiles != null))
            {
                List pstList = Arrays.asList(pstFiles);
                List rawList = Arrays.asList(rawFiles);
                Iterator pstListItr = pstList.iterator();
                while (pstListItr.hasNext())
                {
                    String pstName = (String) pstListItr.next();
                    // A .pst counts only if a .raw with the same stem sits beside it: with
                    // scan7.pst and scan7.raw present, the entry scan7 is added; a lone scan8.pst
                    // adds nothing.
                    String rawName = pstName.replace(".pst", ".raw");
                    
                    if (rawList.contains(rawName))
                    {
                        File toBeAdded = new File(sub.getFile(), pstName.replace(".pst", ""));
                        
                        FileTreeNode node = new FileTreeNode(toBeAdded);
                        sub.add(node);
                    }
                }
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
                        // Each .hdf5 name gives one stem entry, so data.hdf5 becomes data.
                        File toBeAdded = new File(sub.getFile(), hdf5Name.replace(".hdf5", ""));
                        
                        FileTreeNode node = new FileTreeNode(toBeAdded);
                        sub.add(node);
                    }
                }
            }
            
            // Subdirectories go after the stems, so within a directory the data sets are listed
            // first; the contents of these subdirectories wait for LazyLoadingController2.
            File[] dirFiles2 = sub.getFile().listFiles(new DirectoryFileFilter());
            if (dirFiles2 != null)
            {
                int l;
                for (l = 0; l < dirFiles2.length; l++)
                {
                    FileTreeNode node = new FileTreeNode(dirFiles2[l]);
                    sub.add(node);
                }
            }      
        }
        
        // populate .pst/.raw file children of root level
        String [] pstFiles = file.list(new WildcardFileFilter("*.pst"));
        String [] rawFiles = file.list(new WildcardFileFilter("*.raw"));  
        String [] hdf5Files = file.list(new WildcardFileFilter("*.hdf5"));
        
        // The same pairing is applied to dir itself; these entries come after the subdirectories
        // in the root's child order.
        if ((rawFiles != null) && (pstFiles != null))
        {
            List pstList = Arrays.asList(pstFiles);
            List rawList = Arrays.asList(rawFiles);
            Iterator pstListItr = pstList.iterator();
            while (pstListItr.hasNext())
            {
                String pstName = (String) pstListItr.next();
                String rawName = pstName.replace(".pst", ".raw");
                
                if (rawList.contains(rawName))
                {
                    File toBeAdded = new File(file, pstName.replace(".pst", ""));
                    
                    FileTreeNode node = new FileTreeNode(toBeAdded);
                    root.add(node);
                }
            }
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
                    File toBeAdded = new File(file, hdf5Name.replace(".hdf5", ""));

                    FileTreeNode node = new FileTreeNode(toBeAdded);
                    root.add(node);
                }
            }
        }
        
        return root;
    }
    
    /**
     * Reads the full subtree under dir recursively, one FileTreeNode per RelevantFileFilter entry;
     * recursion ends at entries that are not directories, and every level is read during
     * construction.
     */
    private FileTreeNode buildTree(String dir)
    {
        FileTreeNode parent = null;
        File file = new File(dir);
        parent = new FileTreeNode(file);
        
        if (file.isDirectory())
        {
            File[] files = file.listFiles(new RelevantFileFilter());
            
            if (files != null)
            {
                for (int i = 0; i < files.length; i++)
                {
                    if (parent != null) {
                        // Inserting at i appends, since children go in array order into a node
                        // that starts empty.
                        parent.insert(buildTree(files[i].getPath()), i);
                    }
                }
            }
        }
        
        return parent;
    }
    
    /**
     * Shows the filesystem-root tree in a frame that exits the program when it is closed.
     */
    public static void main(String[] args)
    {
        JFrame frame = new JFrame();
        frame.add(new CheckTree());
        frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
        frame.pack();
        frame.setVisible(true);
    }
}
