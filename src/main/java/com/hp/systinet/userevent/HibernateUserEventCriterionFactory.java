package com.hp.systinet.userevent;

import java.util.Collection;

import org.hibernate.criterion.Criterion;
import org.hibernate.criterion.DetachedCriteria;
import org.hibernate.criterion.Disjunction;
import org.hibernate.criterion.Projections;
import org.hibernate.criterion.Restrictions;
import org.hibernate.criterion.Subqueries;

/**
 * Criterion factory for one user, matching the sets that <code>UserEvent.hbm.xml</code> maps.
 */
public class HibernateUserEventCriterionFactory implements UserEventCriterionFactory {
    private final Collection<Recipient> principals;

    /**
     * @param principals the principals that the user acts as: the user itself, its groups and its roles
     */
    public HibernateUserEventCriterionFactory(Collection<Recipient> principals) {
        this.principals = principals;
    }

    public Criterion createRecipientCriterion() {
        Disjunction anyPrincipal = Restrictions.disjunction();
        for (Recipient principal : principals) {
            // Name and type must match together, so a group and a role of the same name stay
            // distinct.
            anyPrincipal.add(Restrictions.and(Restrictions.eq("element.name", principal.getName()),
                    Restrictions.eq("element.principalType", principal.getPrincipalType())));
        }
        return eventsWith("recipients", anyPrincipal);
    }

    public Criterion createArtifactUuidsCriterion(String artifactUuid) {
        return eventsWith("artifactUuids", Restrictions.eq("element.elements", artifactUuid));
    }

    public Criterion createDomainCriterion(Collection<String> domainIds) {
        return eventsWith("domainIds", Restrictions.in("element.elements", domainIds));
    }

    public Criterion createWorkingDomainCriterion(boolean workingDomain) {
        // False gives no criterion at all (null), which the caller must leave out rather than add
        // to its filters.
        return workingDomain ? Restrictions.isEmpty("domainIds") : null;
    }

    /** Matches the events whose set of the given name holds an element that meets the condition. */
    private static Criterion eventsWith(String set, Criterion condition) {
        // Tests event ids against a subquery instead of joining the set into the outer query. An
        // event with several matching elements therefore comes back once, and pages and counts are
        // of events.
        return Subqueries.propertyIn(UserEvent.PROPERTY_ID, DetachedCriteria.forClass(UserEvent.class)
                .createAlias(set, "element").add(condition).setProjection(Projections.id()));
    }
}
