/*
 * Connects a JTree to a MemoryTreeSelectionModel. It installs a check-box renderer, toggles a
 * path's selection when the user clicks its check box, and repaints the tree whenever that model
 * changes. The model is the one the renderer reads, so a click changes what the next paint shows;
 * it is not installed here as the tree's own selection model.
 */
package filetree;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JCheckBox;
import javax.swing.JTree;
import javax.swing.event.TreeSelectionEvent;
import javax.swing.event.TreeSelectionListener;
import javax.swing.tree.TreePath;

public class CheckTreeManager extends MouseAdapter implements TreeSelectionListener 
{
    private MemoryTreeSelectionModel selectionModel;
    private JTree tree                  = new JTree();
    /**
     * Width of a check box; a click further right than this from a row's left edge lands on the
     * label and is ignored.
     */
    int hotspot                         = new JCheckBox().getPreferredSize().width;
    
    public CheckTreeManager(JTree jTree)
    {
        tree = jTree;
        selectionModel = new MemoryTreeSelectionModel();
        jTree.setCellRenderer(new CheckTreeCellRenderer2(
                jTree.getCellRenderer(), selectionModel));
        jTree.addMouseListener(this);
        selectionModel.addTreeSelectionListener(this);
    }
    
    public CheckTreeManager(JTree jTree, CheckTreeCellRenderer renderer)
    {
        tree = jTree;
        selectionModel = renderer.getSelectionModel();
        jTree.setCellRenderer(renderer);
        jTree.addMouseListener(this);
        selectionModel.addTreeSelectionListener(this);
    }
    
    // toggle selection on mouse click
    public void mouseClicked(MouseEvent e) 
    {
        TreePath path = tree.getPathForLocation(e.getX(), e.getY());
        
        if (path == null) return;
        // With row bounds starting at x 40 and a hotspot of 20, a click at x 55 toggles the check
        // box and a click at x 65 is ignored.
        if (e.getX() > tree.getPathBounds(path).x + hotspot) return;
        // Only paths a renderer has registered, that is rows drawn with a check box, can be
        // toggled.
        if (!selectionModel.isMemPath(path)) return;
                
        boolean selected = selectionModel.isPathSelected(path);
        // The listener is detached while toggling so the change does not also trigger
        // valueChanged; the finally block reattaches it and repaints once, even if the toggle
        // throws.
        selectionModel.removeTreeSelectionListener(this);
        
        try {
            if (selected)
                selectionModel.removeSelectionPath(path);
            else 
                selectionModel.addSelectionPath(path);
        } finally {
            selectionModel.addTreeSelectionListener(this);
            tree.treeDidChange();
        }
    }
    
    public MemoryTreeSelectionModel getSelectionModel(){
        return selectionModel;
    }
    
    /**
     * Repaints after selection changes made outside mouseClicked, since check states are drawn
     * from the model.
     */
    public void valueChanged(TreeSelectionEvent e) {
        tree.treeDidChange();
    }
}
