/*
 * Runs the service against a fresh in-memory database for each test, built from
 * UserEventExample.configuration plus a mapping for SubEvent, with a one-second count limit. The
 * tests cover the round trip of every property and the wrapping of storage errors. They also cover
 * newest-first paging, the NO_TOTAL and BASE_EVENT_ONLY options, and the count timeout. Finally,
 * they filter on each PROPERTY_ constant and check each factory criterion against the three events
 * from recordEvents.
 */
package com.hp.systinet.userevent;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.hp.systinet.persistence.dao.selection.PaginatedResult;
import com.hp.systinet.persistence.dao.selection.Pagination;

import java.io.ByteArrayInputStream;
import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.EnumSet;
import java.util.List;

import javax.persistence.PersistenceException;

import org.hibernate.SessionFactory;
import org.hibernate.criterion.Criterion;
import org.hibernate.criterion.DetachedCriteria;
import org.hibernate.criterion.Restrictions;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;

public class UserEventServiceTest {
    /**
     * An empty subclass, mapped in setUp, used to store rows of a class other than UserEvent.
     */
    public static class SubEvent extends UserEvent {
    }

    /**
     * The single recipient alice, unlike UserEventExample.ALICE, which lists all of alice's
     * principals.
     */
    private static final Recipient ALICE = new Recipient("alice", PrincipalType.USER);
    private static final UserEventCriterionFactory FACTORY = new HibernateUserEventCriterionFactory(
            UserEventExample.ALICE);
    private static final EnumSet<FindEventsOptimization> NONE = EnumSet.noneOf(FindEventsOptimization.class);

    private SessionFactory sessionFactory;
    private UserEventService service;

    @Before
    public void setUp() {
        // An inline mapping that declares SubEvent as a subclass of UserEvent, added to the
        // configuration as a stream.
        String subclass = "<hibernate-mapping><subclass name='" + SubEvent.class.getName() + "' extends='"
                + UserEvent.class.getName() + "'/></hibernate-mapping>";
        sessionFactory = UserEventExample.configuration()
                .addInputStream(new ByteArrayInputStream(subclass.getBytes())).buildSessionFactory();
        // A one-second count limit keeps the timeout test short.
        service = new HibernateUserEventService(sessionFactory, 1);
    }

    @After
    public void tearDown() {
        sessionFactory.close();
    }

    @Test
    public void createsGetsAndDeletesEventWithAllProperties() {
        UserEvent event = UserEventExample.event(1, "bob", "saved", "uuid", ALICE, "domain-1", "domain-2");
        event.setInProgress(true);
        event.setSourceId("source");
        event.setSourceName("Source");
        event.setEventTypeCode(7);
        event.setEventTypeName("save");
        event.setLinkParam1("link1");
        event.setLinkParam2("link2");
        service.createEvent(event);

        UserEvent stored = service.getEvent(event.getId(), UserEvent.class);
        // Compared by toString, which lists the event's properties, so equal texts show that every
        // property survived the store and load.
        assertEquals(event.toString(), stored.toString());
        assertNull(service.getEvent(event.getId(), SubEvent.class));
        service.deleteEvent(event.getId());
        assertNull(service.getEvent(event.getId(), UserEvent.class));
    }

    @Test
    public void tooLongMessageFailsWithBundleMessageAndCause() {
        try {
            // A string one character over the maximum length makes the insert fail. The test
            // expects a UserEventException carrying the bundle text, with the PersistenceException
            // as its cause.
            String message = new String(new char[UserEvent.MESSAGE_MAX_LENGTH + 1]);
            service.createEvent(UserEventExample.event(1, "bob", message, "uuid", ALICE));
            fail();
        } catch (UserEventException e) {
            assertEquals("The user event store failed.", e.getMessage());
            assertTrue(e.getCause() instanceof PersistenceException);
        }
    }

    @Test
    public void findsNewestFirstByPageWithTotal() {
        // Events are created out of date order, so the newest-first result cannot simply follow
        // insertion order.
        for (int minute : new int[] {2, 3, 1}) {
            service.createEvent(UserEventExample.event(minute, "bob", "event " + minute, "uuid", ALICE));
        }
        DetachedCriteria filters = DetachedCriteria.forClass(UserEvent.class);
        // Sorted newest first as 3, 2, 1; offset 1 skips "event 3" and limit 2 takes 2 and 1. The
        // total counts all three rows regardless of the page.
        PaginatedResult<UserEvent> page = service.findEvents(filters, new Pagination(1, 2), NONE);
        assertEquals(3, page.getTotalCount());
        assertEquals(Arrays.asList("event 2", "event 1"), UserEventExample.messages(page));
        page = service.findEvents(filters, null, EnumSet.of(FindEventsOptimization.NO_TOTAL));
        assertEquals(-1, page.getTotalCount());
        assertEquals(Arrays.asList("event 3", "event 2", "event 1"), UserEventExample.messages(page));
    }

    @Test
    public void baseEventOnlyLeavesSubclassesOut() {
        service.createEvent(UserEventExample.event(1, "bob", "base", "uuid", ALICE));
        service.createEvent(new SubEvent());
        DetachedCriteria filters = DetachedCriteria.forClass(UserEvent.class);
        // Without the option, the subclass row is counted too, giving 2.
        assertEquals(2, service.findEvents(filters, null, NONE).getTotalCount());
        PaginatedResult<UserEvent> base = service.findEvents(filters, null,
                EnumSet.of(FindEventsOptimization.BASE_EVENT_ONLY));
        assertEquals(Arrays.asList("base"), UserEventExample.messages(base));
        // The total is 1 as well, because the class restriction is added before counting.
        assertEquals(1, base.getTotalCount());
    }

    @Test
    public void countGivesUpAfterTimeLimit() {
        service.createEvent(UserEventExample.event(1, "bob", "saved", "uuid", ALICE));
        // Cross-joining two 100000-row ranges gives 10^10 rows, far beyond one second, so the
        // count gives up with -1.
        assertEquals(-1, count(Restrictions.sqlRestriction(
                "(select count(*) from system_range(1, 100000) a, system_range(1, 100000) b) > 0")));
    }

    @Test
    public void filtersByEveryEventProperty() throws Exception {
        service.createEvent(UserEventExample.event(1, "bob", "saved", "uuid", ALICE));
        // Each PROPERTY_ constant must name a property Hibernate can query; an unknown name makes
        // the query throw and fails the test, and the check of >= 0 only confirms the count ran.
        for (Field field : UserEvent.class.getFields()) {
            if (field.getName().startsWith("PROPERTY_")) {
                assertTrue(field.getName(), count(Restrictions.isNotNull((String) field.get(null))) >= 0);
            }
        }
        assertEquals(1, count(Restrictions.eq(UserEvent.PROPERTY_ACTOR_ID, "bob-id")));
    }

    @Test
    public void recipientCriterionMatchesPrincipalsOfTheUser() {
        // carol's event goes to administrators as a ROLE, while alice holds administrators as a
        // GROUP, so only the other two match, newest first.
        assertEquals(Arrays.asList("bob published orders", "alice saved orders"),
                recordAndFind(FACTORY.createRecipientCriterion()));
    }

    @Test
    public void artifactCriterionMatchesEventsOfTheArtifact() {
        assertEquals(Arrays.asList("carol approved billing"),
                recordAndFind(FACTORY.createArtifactUuidsCriterion("uuid-billing")));
    }

    @Test
    public void domainCriterionMatchesEventsOfAnyDomain() {
        // Any one listed domain is enough; domain-c matches nothing, and bob's event, which has no
        // domain, is left out.
        assertEquals(Arrays.asList("carol approved billing", "alice saved orders"),
                recordAndFind(FACTORY.createDomainCriterion(Arrays.asList("domain-a", "domain-b", "domain-c"))));
    }

    @Test
    public void workingDomainCriterionMatchesEventsOfNoDomain() {
        assertEquals(Arrays.asList("bob published orders"), recordAndFind(FACTORY.createWorkingDomainCriterion(true)));
        // false gives no criterion at all rather than one that matches everything.
        assertNull(FACTORY.createWorkingDomainCriterion(false));
    }

    /**
     * The database is rebuilt for each test, so recording the three events here cannot create
     * duplicates.
     */
    private List<String> recordAndFind(Criterion criterion) {
        UserEventExample.recordEvents(service);
        DetachedCriteria filters = DetachedCriteria.forClass(UserEvent.class).add(criterion);
        return UserEventExample.messages(service.findEvents(filters, null, NONE));
    }

    private int count(Criterion criterion) {
        return service.getEventCount(DetachedCriteria.forClass(UserEvent.class).add(criterion));
    }
}
