/*
 * A tree cell renderer that also hands out the MemoryTreeSelectionModel behind its check boxes.
 */
package filetree;

import javax.swing.tree.TreeCellRenderer;

public interface CheckTreeCellRenderer extends TreeCellRenderer
{
    public MemoryTreeSelectionModel getSelectionModel();
}
