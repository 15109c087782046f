/*
 * Stores, loads, deletes, finds and counts user events through Hibernate. Each public method wraps
 * its work in a Work, which execute runs in a fresh session and transaction. execute commits on
 * success; on a PersistenceException it rolls back and rethrows the error as a UserEventException.
 * findEvents and getEventCount first clone the caller's DetachedCriteria, so the restriction,
 * orders and projection they add stay off the caller's object. findEvents counts through
 * getEventCount before listing the page in a second session, so the total and the page come from
 * separate transactions.
 */
package com.hp.systinet.userevent;

import com.hp.systinet.persistence.dao.selection.PaginatedResult;
import com.hp.systinet.persistence.dao.selection.Pagination;
import com.hp.systinet.userevent.l10n.UserEventApiL10n;

import java.util.EnumSet;

import javax.persistence.PersistenceException;

import org.hibernate.Criteria;
import org.hibernate.QueryTimeoutException;
import org.hibernate.Session;
import org.hibernate.SessionFactory;
import org.hibernate.Transaction;
import org.hibernate.criterion.DetachedCriteria;
import org.hibernate.criterion.Order;
import org.hibernate.criterion.Projections;
import org.hibernate.criterion.Restrictions;
import org.hibernate.internal.util.SerializationHelper;

/**
 * User event service storing the events through Hibernate (see <code>UserEvent.hbm.xml</code>), each call in a
 * session of its own.
 */
public class HibernateUserEventService implements UserEventService {
    private final SessionFactory sessionFactory;
    /**
     * Passed to Criteria.setTimeout, so it is in seconds; a count that runs longer yields -1.
     */
    private final int countTimeLimit;

    /**
     * @param sessionFactory the factory of sessions to the database that holds the events
     * @param countTimeLimit the seconds a count may take before it gives up with -1
     */
    public HibernateUserEventService(SessionFactory sessionFactory, int countTimeLimit) {
        this.sessionFactory = sessionFactory;
        this.countTimeLimit = countTimeLimit;
    }

    public void createEvent(final UserEvent event) {
        execute(new Work<Object>() {
            Object run(Session session) {
                // save assigns the generated identifier to the event, so callers can read
                // event.getId() right after createEvent returns.
                return session.save(event);
            }
        });
    }

    public void deleteEvent(final long id) {
        execute(new Work<Object>() {
            Object run(Session session) {
                // load gives a reference by id, which delete then removes within this same
                // transaction.
                session.delete(session.load(UserEvent.class, id));
                return null;
            }
        });
    }

    public <E extends UserEvent> E getEvent(final long id, final Class<E> eventType) {
        return execute(new Work<E>() {
            E run(Session session) {
                // Returns null both when no row has this id and when the row is not of eventType;
                // for example, a base UserEvent row asked for as a subclass gives null.
                return session.get(eventType, id);
            }
        });
    }

    public <E extends UserEvent> PaginatedResult<E> findEvents(DetachedCriteria filters,
            final Pagination pagination, EnumSet<FindEventsOptimization> optimizations) {
        // Working on a copy keeps the class restriction below out of the caller's filters.
        final DetachedCriteria query = copy(filters);
        if (optimizations.contains(FindEventsOptimization.BASE_EVENT_ONLY)) {
            // "class" is Hibernate's special property for the mapped class, so this keeps rows of
            // exactly UserEvent and leaves subclasses out.
            query.add(Restrictions.eq("class", UserEvent.class));
        }
        // The count runs on the query after the class restriction, so the total matches the listed
        // rows. getEventCount copies the query again, so its rowCount projection never reaches the
        // query listed below. NO_TOTAL skips the count and reports -1.
        final int total = optimizations.contains(FindEventsOptimization.NO_TOTAL) ? -1 : getEventCount(query);
        return execute(new Work<PaginatedResult<E>>() {
            @SuppressWarnings("unchecked")
            PaginatedResult<E> run(Session session) {
                Criteria criteria = query.getExecutableCriteria(session);
                criteria.addOrder(Order.desc(UserEvent.PROPERTY_EVENT_DATE));
                // The id breaks ties between equal dates, giving a stable order so consecutive
                // pages neither overlap nor skip rows.
                criteria.addOrder(Order.desc(UserEvent.PROPERTY_ID));
                if (pagination != null) {
                    // The offset is zero-based: with three events and Pagination(1, 2), the newest
                    // row is skipped and the next two are returned. A null pagination returns
                    // every match.
                    criteria.setFirstResult(pagination.getOffset()).setMaxResults(pagination.getLimit());
                }
                return new PaginatedResult<E>(criteria.list(), total);
            }
        });
    }

    public int getEventCount(DetachedCriteria filters) {
        final DetachedCriteria query = copy(filters);
        return execute(new Work<Integer>() {
            Integer run(Session session) {
                Criteria criteria = query.getExecutableCriteria(session).setProjection(Projections.rowCount());
                try {
                    // The rowCount projection returns a number that is narrowed to int. A query
                    // timeout gives -1, the same value findEvents uses for an uncounted total.
                    return ((Number) criteria.setTimeout(countTimeLimit).uniqueResult()).intValue();
                } catch (QueryTimeoutException e) {
                    return -1;
                }
            }
        });
    }

    /** Copies the caller's filters, which the queries would otherwise change. */
    private static DetachedCriteria copy(DetachedCriteria filters) {
        return (DetachedCriteria) SerializationHelper.clone(filters);
    }

    /**
     * Steps: open a session, begin, run the work, commit, return. The session is closed on every
     * path, including failure.
     */
    private <T> T execute(Work<T> work) {
        Session session = sessionFactory.openSession();
        Transaction transaction = session.getTransaction();
        try {
            transaction.begin();
            T result = work.run(session);
            transaction.commit();
            return result;
        } catch (PersistenceException e) {
            // Rollback is attempted only while the transaction is still active, since the failure
            // may have come from commit itself.
            if (transaction.isActive()) {
                transaction.rollback();
            }
            // The bundle text becomes the message and the PersistenceException is kept as the
            // cause.
            throw new UserEventException(new UserEventApiL10n("userEventService.storage-error"), e);
        } finally {
            session.close();
        }
    }

    /** A unit of work done in one session and transaction. */
    private abstract static class Work<T> {
        /**
         * Must use only the given session, which execute closes as soon as run returns.
         */
        abstract T run(Session session);
    }
}
