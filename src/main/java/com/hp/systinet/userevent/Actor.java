package com.hp.systinet.userevent;

import com.hp.systinet.lang.StringUtil;

/**
 * Persistable JavaBean, representing the principal who caused an event.
 */
public class Actor {
    private String id;
    private String name;
    private PrincipalType principalType;

    /**
     * Hibernate builds the persisted actor through this no-argument constructor and then fills it
     * with the setters.
     */
    public Actor() {
    }

    /**
     * @param id the internal ID of the actor
     * @param name the name of the actor
     * @param principalType the type of the actor's principal
     */
    public Actor(String id, String name, PrincipalType principalType) {
        this.id = id;
        this.name = name;
        this.principalType = principalType;
    }

    /**
     * @return the internal ID of the actor
     */
    public String getId() {
        return id;
    }

    /**
     * @param id the internal ID of the actor
     */
    public void setId(String id) {
        this.id = id;
    }

    /**
     * @return the name of the actor
     */
    public String getName() {
        return name;
    }

    /**
     * @param name the name of the actor
     */
    public void setName(String name) {
        this.name = name;
    }

    /**
     * @return the type of the actor's principal
     */
    public PrincipalType getPrincipalType() {
        return principalType;
    }

    /**
     * @param principalType the type of the actor's principal
     */
    public void setPrincipalType(PrincipalType principalType) {
        this.principalType = principalType;
    }

    /**
     * The text lists every bean property, so a new getter changes it; the service test compares
     * stored and original events by this text.
     */
    @Override
    public String toString() {
        return StringUtil.createToString(this);
    }
}
