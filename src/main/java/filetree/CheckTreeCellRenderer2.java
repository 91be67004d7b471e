/*
 * Draws each node with the delegate renderer. For leaves that are not directories, it adds a check
 * box on the left and registers the path as checkable in the shared MemoryTreeSelectionModel.
 * FileTreeNode leaves are the nodes built from non-directories, so stem entries such as scan7 are
 * the rows that get check boxes.
 */
package filetree;

import java.awt.BorderLayout;
import java.awt.Component;
import java.io.File;

import javax.swing.JPanel;
import javax.swing.JTree;
import javax.swing.tree.TreeCellRenderer;
import javax.swing.tree.TreePath;

public class CheckTreeCellRenderer2 extends JPanel implements CheckTreeCellRenderer{
    private MemoryTreeSelectionModel selectionModel;
    private TreeCellRenderer delegate;
    private TristateCheckBox checkBox = new TristateCheckBox();
    
    public CheckTreeCellRenderer2(TreeCellRenderer renderer, MemoryTreeSelectionModel treeSelectionModel){
        delegate        = renderer;
        selectionModel  = treeSelectionModel;
        setLayout(new BorderLayout());
        setOpaque(false);
        checkBox.setOpaque(false);
    }
    
    public Component getTreeCellRendererComponent(JTree tree, Object value, boolean selected, boolean expanded, boolean leaf, int row, boolean hasFocus){
        Component renderer =
                delegate.getTreeCellRendererComponent(
                tree, value, selected, expanded, leaf, row, hasFocus);        
        // The same panel serves every row, so the previous row's components are removed first.
        removeAll();
        
        if (leaf) {            
            FileTreeNode node = (FileTreeNode) value;
            File file = node.getFile();
            TreePath path = new TreePath(node.getPath());
            if (path != null)
            {
                if (selectionModel.isPathSelected(path))
                    checkBox.setState(Boolean.TRUE);
                else{
                    checkBox.setState(Boolean.FALSE);                    
                }
            }            
            // only non-directory leaves get a checkbox and become selectable
            if (!file.isDirectory())
            {
                add(checkBox, BorderLayout.WEST);
                // The path is registered on the first paint; later repaints find it already in the
                // set.
                if (!selectionModel.isMemPath(path)){
                    selectionModel.addMemPath(path);
                }
            }
        }
        // Directories and non-leaf rows show only the delegate's component.
        add(renderer, BorderLayout.CENTER);
        
        return this;
    }
    
    public MemoryTreeSelectionModel getSelectionModel(){
        return selectionModel;
    }
}
