/*
 * Builds a Hibernate configuration for an in-memory H2 database whose schema is created from the
 * mapping. It records three events with different actors, artifacts, recipients and domains. It
 * then prints what each criterion of HibernateUserEventCriterionFactory, and a plain restriction,
 * finds and counts for the principals of alice. UserEventServiceTest reuses the helpers
 * configuration, event, messages, recordEvents and ALICE. In main, events are recorded before any
 * query runs, and the session factory is closed last.
 */
package com.hp.systinet.userevent;

import com.hp.systinet.persistence.dao.selection.PaginatedResult;
import com.hp.systinet.persistence.dao.selection.Pagination;

import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.EnumSet;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.hibernate.SessionFactory;
import org.hibernate.cfg.AvailableSettings;
import org.hibernate.cfg.Configuration;
import org.hibernate.criterion.Criterion;
import org.hibernate.criterion.DetachedCriteria;
import org.hibernate.criterion.Restrictions;

/**
 * A caller of the module: records a few events in an in-memory H2 database, then finds, counts, gets and deletes them.
 */
public class UserEventExample {
    /**
     * Held in a static field because java.util.logging keeps loggers only weakly, so a level set
     * on a logger that gets collected would be lost.
     */
    private static final Logger HIBERNATE_LOG = Logger.getLogger("org.hibernate");
    /** The principals of alice: herself, and her groups developers and administrators. */
    static final List<Recipient> ALICE = Arrays.asList(new Recipient("alice", PrincipalType.USER),
            new Recipient("developers", PrincipalType.GROUP), new Recipient("administrators", PrincipalType.GROUP));

    static Configuration configuration() {
        HIBERNATE_LOG.setLevel(Level.SEVERE);
        // With "create", the tables are dropped and re-created each time a session factory is
        // built, so every new factory starts with empty tables.
        return new Configuration().setProperty(AvailableSettings.URL, "jdbc:h2:mem:userevent")
                .setProperty(AvailableSettings.HBM2DDL_AUTO, "create")
                .addResource("com/hp/systinet/userevent/UserEvent.hbm.xml");
    }

    static UserEvent event(int minute, String actor, String message, String artifactUuid, Recipient recipient,
            String... domainIds) {
        UserEvent event = new UserEvent();
        // The minute becomes milliseconds since the epoch (minute 3 gives 180000), so newest-first
        // order follows the minute.
        event.setEventDate(new Timestamp(minute * 60000L));
        // The actor id is the name plus "-id", so bob gets "bob-id", which tests filter on.
        event.setActor(new Actor(actor + "-id", actor, PrincipalType.USER));
        event.setMessage(message);
        event.getArtifactUuids().add(artifactUuid);
        event.getRecipients().add(recipient);
        // Passing no domain ids leaves the domain set empty, which is what the working-domain
        // criterion matches.
        event.getDomainIds().addAll(Arrays.asList(domainIds));
        return event;
    }

    static List<String> messages(PaginatedResult<UserEvent> result) {
        List<String> messages = new ArrayList<String>();
        for (UserEvent event : result.getItems()) {
            messages.add(event.getMessage());
        }
        return messages;
    }

    /** Records three events: to the user alice, to the group developers and to the role administrators. */
    static UserEvent recordEvents(UserEventService service) {
        // Minute 1 is alice's event to user alice in domain-a, minute 2 bob's to group developers
        // with no domain, and minute 3 carol's to role administrators in domain-b.
        UserEvent saved = event(1, "alice", "alice saved orders", "uuid-orders",
                new Recipient("alice", PrincipalType.USER), "domain-a");
        service.createEvent(saved);
        service.createEvent(event(2, "bob", "bob published orders", "uuid-orders",
                new Recipient("developers", PrincipalType.GROUP)));
        service.createEvent(event(3, "carol", "carol approved billing", "uuid-billing",
                new Recipient("administrators", PrincipalType.ROLE), "domain-b"));
        // Only the first event is returned; its id, assigned by save, is later used to get and
        // delete it.
        return saved;
    }

    public static void main(String[] args) {
        SessionFactory sessionFactory = configuration().buildSessionFactory();
        UserEventService service = new HibernateUserEventService(sessionFactory, 10);
        UserEventCriterionFactory factory = new HibernateUserEventCriterionFactory(ALICE);
        UserEvent saved = recordEvents(service);

        // Prints bob's then alice's event: carol's event goes to administrators as a ROLE, while
        // ALICE holds administrators as a GROUP, so it does not match.
        print(service, "visible to alice", factory.createRecipientCriterion(), null);
        print(service, "about uuid-orders", factory.createArtifactUuidsCriterion("uuid-orders"), null);
        print(service, "in domain-a or b", factory.createDomainCriterion(Arrays.asList("domain-a", "domain-b")), null);
        // Only bob's event has no domain, so it alone matches.
        print(service, "in the working domain", factory.createWorkingDomainCriterion(true), null);
        print(service, "by bob", Restrictions.eq(UserEvent.PROPERTY_ACTOR_NAME, "bob"), null);
        // Offset 1 and limit 1 skip carol's event (the newest) and show bob's, while the total
        // still counts all three.
        print(service, "second page of one", Restrictions.isNotNull(UserEvent.PROPERTY_ID), new Pagination(1, 1));
        System.out.println("got: " + service.getEvent(saved.getId(), UserEvent.class));
        service.deleteEvent(saved.getId());
        // With alice's event deleted, carol's and bob's remain.
        print(service, "after deleting it", Restrictions.isNotNull(UserEvent.PROPERTY_ID), null);
        sessionFactory.close();
    }

    private static void print(UserEventService service, String title, Criterion criterion, Pagination page) {
        // The same filters object is passed to both the find and the count; this works because the
        // service copies it before each query.
        DetachedCriteria filters = DetachedCriteria.forClass(UserEvent.class).add(criterion);
        PaginatedResult<UserEvent> found = service.findEvents(filters, page,
                EnumSet.noneOf(FindEventsOptimization.class));
        System.out.println(title + ": " + messages(found) + " of " + found.getTotalCount()
                + ", counted " + service.getEventCount(filters));
    }
}
