/*
 * Wraps a CheckTree in a scroll pane that fills the center of a BorderLayout panel, so the tree
 * scrolls when it outgrows the panel. The three constructors differ only in the arguments handed
 * to CheckTree, and getTreeObject lets callers reach the tree being shown.
 */
package filetree;

import java.awt.BorderLayout;

import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

/**
 * Panel that shows a CheckTree inside a scroll pane.
 */
public class TreePanel extends JPanel{

    JScrollPane treePane;
    CheckTree fileTree;
    JPanel treePanel;
    
    public TreePanel(){
        super(new BorderLayout());
        fileTree = new CheckTree();
        treePane = new JScrollPane(fileTree);
        add(treePane, BorderLayout.CENTER);
    }
    
    public TreePanel(String path){
        super(new BorderLayout());
        fileTree = new CheckTree(path);
        treePane = new JScrollPane(fileTree);
        add(treePane, BorderLayout.CENTER);
    }
    
    public TreePanel(int version, String path){
        super(new BorderLayout());
        fileTree = new CheckTree(version, path);
        treePane = new JScrollPane(fileTree);
        add(treePane, BorderLayout.CENTER);
    }
    
    public CheckTree getTreeObject(){
        return fileTree;
    }
    
    /**
     * Opens a frame showing the version-2 tree of a fixed path; closing it exits the JVM.
     */
    public static void main(String[] args) {
        JFrame frame = new JFrame();
        frame.add(new TreePanel(2, "/home/demo/"));
        frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
        // pack sizes the frame from the panel's preferred size, so it must come after the panel is
        // added.
        frame.pack();
        frame.setVisible(true);
    }
}
