package com.hp.systinet.userevent;

import com.hp.systinet.persistence.dao.selection.PaginatedResult;

import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.hibernate.cfg.AvailableSettings;
import org.hibernate.cfg.Configuration;

/**
 * A caller of the module, on an in-memory H2 database.
 */
public class UserEventExample {
    private static final Logger HIBERNATE_LOG = Logger.getLogger("org.hibernate");

    static Configuration configuration() {
        HIBERNATE_LOG.setLevel(Level.SEVERE);
        return new Configuration().setProperty(AvailableSettings.URL, "jdbc:h2:mem:userevent")
                .setProperty(AvailableSettings.HBM2DDL_AUTO, "create")
                .addResource("com/hp/systinet/userevent/UserEvent.hbm.xml");
    }

    static UserEvent event(int minute, String actor, String message, String artifactUuid, Recipient recipient,
            String... domainIds) {
        UserEvent event = new UserEvent();
        event.setEventDate(new Timestamp(minute * 60000L));
        event.setActor(new Actor(actor + "-id", actor, PrincipalType.USER));
        event.setMessage(message);
        event.getArtifactUuids().add(artifactUuid);
        event.getRecipients().add(recipient);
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
}
