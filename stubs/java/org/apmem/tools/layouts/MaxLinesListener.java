// Stand-in for a flowlayout member the app's version of org.apmem.tools:layouts had and 1.10 lacks: the
// listener told whether the children of a line-limited FlowLayout (MaxLinesFlowLayout) fit in its
// maximum number of lines. Written from its callers (doctor.home.ArrowListener / HoldArrowListener).
package org.apmem.tools.layouts;

public interface MaxLinesListener {

    /** All lines are shown. */
    void onLinesFit();

    /** More lines than the maximum: the last ones are cut off. */
    void onLinesTruncated();
}
