// Stand-in for SlidingUpPanelLayout.PanelState (library com.sothree.slidinguppanel): the states of
// the sliding panel.
package panel;

public enum PanelState {
    EXPANDED,
    COLLAPSED,
    DRAGGING
}
