package filetree;

import javax.swing.JCheckBox;

/**
 * The check box the renderers draw beside a node; setState shows Boolean.TRUE ticked and
 * Boolean.FALSE unticked.
 */
public class TristateCheckBox extends JCheckBox
{
    /**
     * A null state leaves the box unticked, because only Boolean.TRUE ticks it.
     */
    public void setState(Boolean state)
    {
        setSelected(Boolean.TRUE.equals(state));
    }
}
