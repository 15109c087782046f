package com.hp.systinet.userevent;

import com.hp.systinet.annotation.NotNull;
import com.hp.systinet.annotation.Nullable;
import com.hp.systinet.annotation.api.Public;
import com.hp.systinet.persistence.dao.selection.PaginatedResult;
import com.hp.systinet.persistence.dao.selection.Pagination;

import java.util.EnumSet;

import org.hibernate.criterion.DetachedCriteria;

/**
 * Service providing storage for custom user-readable events in the system. Users see the events e. g. in the Activity
 * Log (for users) and Activity Report (for administrators).
 */
@Public
public interface UserEventService {
    /**
     * Creates specified event in the system.
     *
     * @param event the event to create with ID set to <code>null</code>
     */
    void createEvent(@NotNull UserEvent event);

    /**
     * Deletes specified event from the system.
     *
     * @param id the ID of event to delete
     */
    void deleteEvent(long id);

    /**
     * Gets event with specified ID, casted to specified actual type.
     *
     * @param <E> actual type of event to return
     * @param id ID of the event to get
     * @param eventType type (or its superclass) of event to return
     * @return the event, <code>null</code> if no such event exists
     */
    @Nullable
    <E extends UserEvent> E getEvent(long id, @NotNull Class<E> eventType);

    /**
     * Finds events matching specified filters and pagination.
     *
     * @param <E> type of event to find (WARNING: finding the events by nontrivial filters may be unsupported for other
     *        types than <code>UserEvent</code>)
     * @param filters filters that the found events must match. Use {@link UserEventCriterionFactory} to create
     *        criterions to use with this parameter.
     * @param pagination pairs offset and limit for the search operation. Results from specified (zero-based) offset are
     *        returned, max <code>limit</code> of them. E.g. offset = 40, limit = 10 gives events 41-50. If the parameter
     *        is <code>null</code>, the whole result set is returned.
     * @param optimizations set of optimizations to use, see {@link FindEventsOptimization}
     * @return result list of events
     *
     * @see UserEventCriterionFactory
     * @see Pagination
     */
    <E extends UserEvent> PaginatedResult<E> findEvents(@NotNull DetachedCriteria filters,
            @Nullable Pagination pagination, @NotNull EnumSet<FindEventsOptimization> optimizations);

    /**
     * Finds the number of events matching specified filters. Works fast with no filters.
     *
     * @param filters filters to use. Use {@link UserEventCriterionFactory} to create criterions to use with this
     *        parameter.
     * @return the number of events, -1 if exact count computation takes very long
     *
     * @see UserEventCriterionFactory
     */
    int getEventCount(@NotNull DetachedCriteria filters);
}
