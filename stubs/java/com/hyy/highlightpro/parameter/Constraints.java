// Stand-in for HighlightPro's Constraints (not served by any registry): where a tip view sits against its highlighted
// view (each one an INSTANCE, as Kotlin objects are).
package com.hyy.highlightpro.parameter;

public abstract class Constraints {

    private Constraints() {
    }

    /** Tip's start edge on the highlight's start edge. */
    public static final class StartToStartOfHighlight extends Constraints {
        public static final StartToStartOfHighlight INSTANCE = new StartToStartOfHighlight();
    }

    /** Tip's start edge on the highlight's end edge. */
    public static final class StartToEndOfHighlight extends Constraints {
        public static final StartToEndOfHighlight INSTANCE = new StartToEndOfHighlight();
    }

    /** Tip's top edge on the highlight's top edge. */
    public static final class TopToTopOfHighlight extends Constraints {
        public static final TopToTopOfHighlight INSTANCE = new TopToTopOfHighlight();
    }

    /** Tip's top edge on the highlight's bottom edge. */
    public static final class TopToBottomOfHighlight extends Constraints {
        public static final TopToBottomOfHighlight INSTANCE = new TopToBottomOfHighlight();
    }

    /** Tip's bottom edge on the highlight's top edge. */
    public static final class BottomToTopOfHighlight extends Constraints {
        public static final BottomToTopOfHighlight INSTANCE = new BottomToTopOfHighlight();
    }
}
