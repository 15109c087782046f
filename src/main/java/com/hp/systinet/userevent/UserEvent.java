package com.hp.systinet.userevent;

import com.hp.systinet.lang.StringUtil;
import com.hp.systinet.userevent.l10n.UserEventApiL10n;

import java.util.Date;
import java.util.HashSet;
import java.util.Set;

/**
 * Persistable JavaBean, representing some significant event in the system. Base class for all events.
 */
public class UserEvent {
    // properties exposed for search criterias
    public static final String PROPERTY_ID = "id";
    /**
     * These names are bean property paths used in search criteria. They must match the field names
     * below, so renaming a field means updating its constant.
     */
    public static final String PROPERTY_EVENT_DATE = "eventDate";
    /**
     * Internal ID of actor who caused the event.
     */
    public static final String PROPERTY_ACTOR_ID = "actor.id";
    /**
     * Name of actor who caused the event.
     */
    public static final String PROPERTY_ACTOR_NAME = "actor.name";
    public static final String PROPERTY_IN_PROGRESS = "inProgress";
    public static final String PROPERTY_SOURCE_ID = "sourceId";
    public static final String PROPERTY_SOURCE_NAME = "sourceName";
    /**
     * Code of event, denoting its type or the message format it should be displayed with.
     */
    public static final String PROPERTY_EVENT_TYPE_CODE = "eventTypeCode";
    public static final String PROPERTY_EVENT_TYPE_NAME = "eventTypeName";
    public static final String PROPERTY_MESSAGE = "message";
    /**
     * setMessage does not check this limit, so callers keep messages to at most 255 characters.
     */
    public static final int MESSAGE_MAX_LENGTH = 255;
    public static final String PROPERTY_LINK_PARAM_1 = "linkParam1";
    public static final String PROPERTY_LINK_PARAM_2 = "linkParam2";

    /**
     * Returns a user-friendly name of system user.
     *
     * @return the system user display name
     */
    public static String getSystemUserDisplayName() {
        // The key is looked up on every call, not cached.
        return new UserEventApiL10n("systemUserDisplayName").getString();
    }

    /**
     * Must be null when the event is passed to UserEventService.createEvent.
     */
    private Long id;
    private Date eventDate;
    private Actor actor;
    /**
     * A new event counts as finished unless it is marked as running.
     */
    private boolean inProgress = false;

    private String sourceId;
    private String sourceName;
    /**
     * A boxed Integer, so an event may have no type code at all.
     */
    private Integer eventTypeCode;
    private String eventTypeName;
    private String message;
    private String linkParam1;
    private String linkParam2;

    /**
     * Starts as an empty set so a fresh event never returns null from the getter. The setters can
     * still replace it with any set, including null.
     */
    private Set<String> domainIds = new HashSet<String>();
    private Set<String> artifactUuids = new HashSet<String>();
    private Set<Recipient> recipients = new HashSet<Recipient>();

    /**
     * @return the internal ID of this event
     */
    public Long getId() {
        return id;
    }

    /**
     * @param id the internal ID of this event to set
     */
    public void setId(Long id) {
        this.id = id;
    }

    /**
     * @return the time this event has occurred.
     */
    public Date getEventDate() {
        return eventDate;
    }

    /**
     * @param eventDate the time this event has occurred.
     */
    public void setEventDate(Date eventDate) {
        this.eventDate = eventDate;
    }

    /**
     * @return the actor, who caused the event.
     */
    public Actor getActor() {
        return actor;
    }

    /**
     * @param actor the actor, who caused the event.
     */
    public void setActor(Actor actor) {
        this.actor = actor;
    }

    /**
     * @return <code>true</code> if the action, represented by this event is still running, <code>false</code>
     *         otherwise
     */
    public boolean isInProgress() {
        return inProgress;
    }

    /**
     * @param inProgress <code>true</code> if the action, represented by this event is still running, <code>false</code>
     *        otherwise
     */
    public void setInProgress(boolean inProgress) {
        this.inProgress = inProgress;
    }

    /**
     * @return the identifier of the action, which is the source of this event. Usually the service identifier.
     */
    public String getSourceId() {
        return sourceId;
    }

    /**
     * @param sourceId the identifier of the action, which is the source of this event.
     */
    public void setSourceId(String sourceId) {
        this.sourceId = sourceId;
    }

    /**
     * @return the human-readable name of the action, which is the source of this event. Usually the service name.
     */
    public String getSourceName() {
        return sourceName;
    }

    /**
     * @param sourceName the human-readable name of the action, which is the source of this event.
     */
    public void setSourceName(String sourceName) {
        this.sourceName = sourceName;
    }

    /**
     * @return the code of this event's type, used by viewers to distinguish events in order to apply a different view.
     */
    public Integer getEventTypeCode() {
        return eventTypeCode;
    }

    /**
     * @param eventTypeCode the code of this event's type, used by viewers to distinguish events.
     */
    public void setEventTypeCode(Integer eventTypeCode) {
        this.eventTypeCode = eventTypeCode;
    }

    /**
     * @return the human-readable name of this event's type.
     */
    public String getEventTypeName() {
        return eventTypeName;
    }

    /**
     * @param eventTypeName the human-readable name of this event's type.
     */
    public void setEventTypeName(String eventTypeName) {
        this.eventTypeName = eventTypeName;
    }

    /**
     * @return the human-readable message describing this event. See {@link #MESSAGE_MAX_LENGTH} for max message length.
     */
    public String getMessage() {
        return message;
    }

    /**
     * @param message the human-readable message describing this event. See {@link #MESSAGE_MAX_LENGTH} for max message
     *        length.
     */
    public void setMessage(String message) {
        this.message = message;
    }

    /**
     * @return the first event-dependent parameter that can be used to link to object, which state has changed.
     */
    public String getLinkParam1() {
        return linkParam1;
    }

    /**
     * @param linkParam1 the first event-dependent parameter that can be used to link to object, which state has
     *        changed.
     */
    public void setLinkParam1(String linkParam1) {
        this.linkParam1 = linkParam1;
    }

    /**
     * @return the second event-dependent parameter that can be used to link to object, which state has changed.
     */
    public String getLinkParam2() {
        return linkParam2;
    }

    /**
     * @param linkParam2 the second event-dependent parameter that can be used to link to object, which state has
     *        changed.
     */
    public void setLinkParam2(String linkParam2) {
        this.linkParam2 = linkParam2;
    }

    /**
     * @return IDs of domains concerned by this event.
     */
    public Set<String> getDomainIds() {
        // Returns the stored set itself, so adding to it changes this event.
        return domainIds;
    }

    /**
     * @param domainIds IDs of domains concerned by this event.
     */
    public void setDomainIds(Set<String> domainIds) {
        // Stores the given set without copying it. Later changes to the caller's set show up in
        // this event.
        this.domainIds = domainIds;
    }

    /**
     * @return the UUIDs of the artifacts concerned by this event.
     */
    public Set<String> getArtifactUuids() {
        // Returns the stored set itself, so adding to it changes this event.
        return artifactUuids;
    }

    /**
     * @param artifactUuids UUIDs of the artifacts concerned by this event.
     */
    public void setArtifactUuids(Set<String> artifactUuids) {
        this.artifactUuids = artifactUuids;
    }

    /**
     * @return the recipients to whom this event should be visible.
     */
    public Set<Recipient> getRecipients() {
        // Returns the stored set itself, so adding to it changes this event.
        return recipients;
    }

    /**
     * @param recipients the recipients to whom this event should be visible.
     */
    public void setRecipients(Set<Recipient> recipients) {
        this.recipients = recipients;
    }

    @Override
    public String toString() {
        // Builds the text from this object's state through StringUtil.
        return StringUtil.createToString(this);
    }
}
