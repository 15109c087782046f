package com.hp.systinet.userevent;

import com.hp.systinet.lang.StringUtil;

/**
 * Persistable JavaBean, representing a principal to whom an event is visible.
 */
public class Recipient {
    private String name;
    private PrincipalType principalType;

    public Recipient() {
    }

    /**
     * @param name the name of the principal
     * @param principalType the type of the principal
     */
    public Recipient(String name, PrincipalType principalType) {
        this.name = name;
        this.principalType = principalType;
    }

    /**
     * @return the name of the principal
     */
    public String getName() {
        return name;
    }

    /**
     * @param name the name of the principal
     */
    public void setName(String name) {
        this.name = name;
    }

    /**
     * @return the type of the principal
     */
    public PrincipalType getPrincipalType() {
        return principalType;
    }

    /**
     * @param principalType the type of the principal
     */
    public void setPrincipalType(PrincipalType principalType) {
        this.principalType = principalType;
    }

    /**
     * Equal by name and type, so a user and a group of the same name are different recipients.
     * This value equality is what keeps the mapped recipient set free of duplicates.
     */
    @Override
    public boolean equals(Object other) {
        if (!(other instanceof Recipient)) {
            return false;
        }
        Recipient recipient = (Recipient) other;
        return (name == null ? recipient.name == null : name.equals(recipient.name))
                && principalType == recipient.principalType;
    }

    @Override
    public int hashCode() {
        // Null fields count as 0, matching equals; for example, a recipient with neither name nor
        // type hashes to 0.
        return (name == null ? 0 : name.hashCode()) * 31 + (principalType == null ? 0 : principalType.hashCode());
    }

    @Override
    public String toString() {
        return StringUtil.createToString(this);
    }
}
