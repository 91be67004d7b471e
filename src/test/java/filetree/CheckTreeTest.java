/*
 * Checks how CheckTree builds and ticks file trees, using small folder layouts of empty files made
 * under a temporary folder that JUnit removes after each test. The helpers find children by
 * display name and list a node's children as one string, so each structure check is a single
 * string comparison. Clicks are sent as synthetic mouse events at a chosen distance from a row's
 * left edge. The tests expand and collapse paths twice to show that lazily loaded folders are
 * filled once and not again.
 */
package filetree;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.Rectangle;
import java.awt.event.MouseEvent;
import java.io.File;
import java.io.IOException;

import javax.swing.tree.TreePath;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class CheckTreeTest
{
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /**
     * Creates each named file as an empty file, making parent folders first, so "sub/c.pst" also
     * makes "sub"; with no names it just returns the empty root.
     */
    private File dir(String... names) throws IOException
    {
        for (String name : names)
        {
            File file = new File(folder.getRoot(), name);
            file.getParentFile().mkdirs();
            file.createNewFile();
        }
        return folder.getRoot();
    }

    /**
     * Matches on the node's display text, not the file name, and fails the test with an
     * AssertionError when nothing matches.
     */
    private static FileTreeNode child(FileTreeNode node, String name)
    {
        for (int i = 0; i < node.getChildCount(); i++)
        {
            if (node.getChildAt(i).toString().equals(name))
            {
                return (FileTreeNode) node.getChildAt(i);
            }
        }
        throw new AssertionError(name + " not under " + node);
    }

    /**
     * Joins child texts with single spaces; trim drops the trailing one, and a node with no
     * children gives "".
     */
    private static String names(FileTreeNode node)
    {
        StringBuilder names = new StringBuilder();
        for (int i = 0; i < node.getChildCount(); i++)
        {
            names.append(node.getChildAt(i)).append(' ');
        }
        return names.toString().trim();
    }

    private static TreePath path(FileTreeNode node)
    {
        return new TreePath(node.getPath());
    }

    /**
     * Clicks at the vertical middle of the row, dx pixels right of its left edge; for a row at x
     * 20, height 18, dx 2 hits (22, y + 9).
     */
    private static void click(CheckTree tree, TreePath path, int dx)
    {
        Rectangle bounds = tree.getPathBounds(path);
        tree.dispatchEvent(new MouseEvent(tree, MouseEvent.MOUSE_CLICKED, 0, 0,
                bounds.x + dx, bounds.y + bounds.height / 2, 1, false));
    }

    @Test
    public void dataSetTreePairsPstWithRawAndLoadsSubFoldersOnce() throws IOException
    {
        // lone.pst has no .raw partner, so it is missing from the expected names, and the folder
        // is listed before the data sets.
        File dir = dir("a.pst", "a.raw", "b.hdf5", "lone.pst",
                "sub/c.pst", "sub/c.raw", "sub/deep/d.hdf5");
        CheckTree tree = new CheckTree(dir.getPath());
        FileTreeNode root = (FileTreeNode) tree.getModel().getRoot();
        assertEquals("sub a b", names(root));
        FileTreeNode sub = child(root, "sub");
        assertEquals("c deep", names(sub));
        FileTreeNode deep = child(sub, "deep");
        // deep stays empty until its parent is expanded.
        assertEquals(0, deep.getChildCount());

        tree.expandPath(path(sub));
        assertEquals("d", names(deep));
        // Collapsing and expanding again must not add d a second time.
        tree.collapsePath(path(sub));
        tree.expandPath(path(sub));
        assertEquals("d", names(deep));
    }

    @Test
    public void clickInCheckBoxTogglesOnlyDataSets() throws IOException
    {
        CheckTree tree = new CheckTree(dir("a.pst", "a.raw", "sub/x.hdf5").getPath());
        FileTreeNode root = (FileTreeNode) tree.getModel().getRoot();
        TreePath a = path(child(root, "a"));
        TreePath sub = path(child(root, "sub"));
        MemoryTreeSelectionModel ticks = tree.getManager().getSelectionModel();

        // A click 2 pixels in lands on the check box and toggles; one at hotspot + 5 falls past it
        // and leaves the tick as it was.
        click(tree, a, 2);
        assertTrue(ticks.isPathSelected(a));
        click(tree, a, tree.getManager().hotspot + 5);
        assertTrue(ticks.isPathSelected(a));
        click(tree, a, 2);
        assertFalse(ticks.isPathSelected(a));
        // Folders are not data sets here, so clicking one ticks nothing.
        click(tree, sub, 2);
        assertEquals(0, ticks.getSelectionCount());
    }

    @Test
    public void fileSystemTreeListsRootsAndLoadsTheirFolders()
    {
        CheckTree tree = new CheckTree();
        FileTreeNode root = (FileTreeNode) tree.getModel().getRoot();
        assertEquals(File.listRoots().length, root.getChildCount());

        FileTreeNode first = (FileTreeNode) root.getChildAt(0);
        tree.expandPath(path(first));
        FileTreeNode usr = child(first, "usr");
        assertEquals(usr.getFile().listFiles(new RelevantFileFilter()).length,
                usr.getChildCount());
    }

    @Test
    public void folderPerDataSetTreeMarksCompleteFoldersAndLoadsOnce() throws IOException
    {
        File dir = dir("run7/run7.pst", "run7/run7.raw", "s3/s3.hdf5", "half/half.pst",
                "half/inner/x.xml");
        CheckTree tree = new CheckTree(1, dir.getPath());
        FileTreeNode root = (FileTreeNode) tree.getModel().getRoot();
        MemoryTreeSelectionModel ticks = tree.getManager().getSelectionModel();
        // The marks are checked only after these rows have been laid out.
        for (String name : new String[] {"run7", "s3", "half"})
        {
            tree.getPathBounds(path(child(root, name)));
        }
        assertTrue(ticks.isMemPath(path(child(root, "run7"))));
        assertTrue(ticks.isMemPath(path(child(root, "s3"))));
        // half holds a .pst without its .raw, so it is not marked.
        assertFalse(ticks.isMemPath(path(child(root, "half"))));

        FileTreeNode half = child(root, "half");
        tree.expandPath(path(half));
        assertEquals("x.xml", names(child(half, "inner")));
        tree.collapsePath(path(half));
        tree.expandPath(path(half));
        assertEquals("x.xml", names(child(half, "inner")));
    }
}
