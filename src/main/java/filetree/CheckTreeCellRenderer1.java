/*
 * Draws each node with the delegate renderer. When the node's children show a complete data set
 * named after it, it places a check box on the left and registers the node's path as checkable.
 * The check state is read from the shared MemoryTreeSelectionModel, and one panel and one check
 * box are reused for every row.
 */
package filetree;

import java.awt.BorderLayout;
import java.awt.Component;

import javax.swing.JPanel;
import javax.swing.JTree;
import javax.swing.tree.TreeCellRenderer;
import javax.swing.tree.TreePath;

public class CheckTreeCellRenderer1 extends JPanel implements CheckTreeCellRenderer
{
    private MemoryTreeSelectionModel selectionModel;
    private TreeCellRenderer delegate;
    private TristateCheckBox checkBox = new TristateCheckBox();
    
    public CheckTreeCellRenderer1(TreeCellRenderer renderer, MemoryTreeSelectionModel treeSelectionModel)
    {
        delegate = renderer;
        selectionModel = treeSelectionModel;
        setLayout(new BorderLayout());
        setOpaque(false);
        checkBox.setOpaque(false);
    }    
    
    public Component getTreeCellRendererComponent(
            JTree tree, Object value, boolean selected, boolean expanded, 
            boolean leaf, int row, boolean hasFocus)
    {
        Component renderer = delegate.getTreeCellRendererComponent(tree, value, 
                selected, expanded, leaf, row, hasFocus);
        
        // The path is built from the node itself, so it is the drawn node's path even while Swing
        // measures nodes that have no row yet.
        TreePath path = new TreePath(((FileTreeNode)value).getPath());
        
        if (path != null)
        {
            // The state is set on every call because the single check box is shared by all rows.
            if (selectionModel.isPathSelected(path))
                checkBox.setState(Boolean.TRUE);
            else
                checkBox.setState(Boolean.FALSE);
        }
        
        // Clears the components placed for the previous row before this row's components are
        // added.
        removeAll();
        
        // check whether the children of the displayed node include a .pst AND a .raw file (or an .hdf5 file)
        FileTreeNode node = (FileTreeNode)value;
        int cc = node.getChildCount();
        boolean hasPst = false;
        boolean hasRaw = false;
          
        // A child matches when its name ends with this node's name plus an extension: for a node
        // run1, children run1.pst and run1.raw together qualify it, and a run1.hdf5 child
        // qualifies it alone.
        for (int i = 0; i < cc; i++)
        {      
            if (node.getChildAt(i).toString().
                    endsWith(node.toString() + ".pst")){
                hasPst = true;
            }
            
            if (node.getChildAt(i).toString().
                    endsWith(node.toString() + ".raw")){
                hasRaw = true;
            }
            
            if (node.getChildAt(i).toString().
                    endsWith(node.toString() + ".hdf5")){
                hasPst = true;
                hasRaw = true;
            }
        }
        
        if (hasPst && hasRaw)
        {
            this.add(checkBox, BorderLayout.WEST); 
            // Registering during painting is what lets clicks toggle this path; the set keeps a
            // single entry for the path however often it is drawn.
            selectionModel.addMemPath(path);
        }

        add(renderer, BorderLayout.CENTER);      
        
        return this;
    }
    
    public MemoryTreeSelectionModel getSelectionModel(){
        return selectionModel;
    }
    
}
