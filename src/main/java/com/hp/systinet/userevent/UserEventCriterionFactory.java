package com.hp.systinet.userevent;

import com.hp.systinet.annotation.NotNull;
import com.hp.systinet.annotation.api.Public;

import java.util.Collection;

import org.hibernate.criterion.Criterion;

/**
 * Factory for creating Hibernate Criterions for finding user events.
 *
 * @see UserEventService#findEvents
 */
@Public
public interface UserEventCriterionFactory {
    /**
     * Creates a criterion that will match any user recipient.
     *
     * @return recipient criterion
     */
    @NotNull
    Criterion createRecipientCriterion();

    /**
     * Creates a criterion that will match those user events which are related to the artifact with the given UUID.
     *
     * @param artifactUuid UUID of an artifact whose user events to find
     * @return UUIDs criterion
     */
    @NotNull
    Criterion createArtifactUuidsCriterion(@NotNull String artifactUuid);

    /**
     * Creates a criterion that will match those user events which are related to any of the domains with the given IDs.
     *
     * @param domainIds IDs of domains to look the user events for
     * @return domain IDs criterion
     */
    @NotNull
    Criterion createDomainCriterion(@NotNull Collection<String> domainIds);

    /**
     * Creates a criterion that will match:
     * <ul>
     * <li>When <code>workingDomain == true</code>: Those user events that are not related to any domain at all.
     * Typically user events that are related to the working domain.
     * <li>When <code>workingDomain == false</code>: All events.
     * </ul>
     * This is useful because the above two are the most common cases and using this method is more efficient than
     * getting domain IDs and using {@link #createDomainCriterion(Collection)}.
     *<p/>
     * <strong>WARNING: the returned criterion may be <code>null</code> if <code>workingDomain == false</code>!</strong>
     *
     * @param workingDomain whether the resulting criterion should be valid in working domain
     * @return a criterion as described above, or null if <code>workingDomain</code> is <code>false</code>
     */
    Criterion createWorkingDomainCriterion(boolean workingDomain);
}
