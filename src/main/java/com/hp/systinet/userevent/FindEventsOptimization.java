package com.hp.systinet.userevent;

/**
 * Describes optimizations to use for the user event service's <code>findEvents()</code> method.
 */
public enum FindEventsOptimization {
    /**
     * Find no total event count for this query.
     */
    NO_TOTAL,

    /**
     * Find just base events, avoid using the polymorphic query over the whole event inheritance tree.
     */
    BASE_EVENT_ONLY
}
