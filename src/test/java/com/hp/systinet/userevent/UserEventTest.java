/*
 * Checks PrincipalType's mapping to and from PrincipalCategory, the message for an unknown
 * category, the system user's display name, and the layout of UserEvent.toString.
 */
package com.hp.systinet.userevent;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.hp.systinet.security.acl.PrincipalCategory;

import org.junit.Test;

public class UserEventTest {
    @Test
    public void mapsEveryPrincipalTypeToItsCategoryAndBack() throws Exception {
        for (PrincipalType type : PrincipalType.values()) {
            assertEquals(type, PrincipalType.valueOf(type.toPrincipalCategory()));
            // Each PrincipalType constant needs a PrincipalCategory field of the same name, or
            // getField throws and fails the test. The two are compared by category text rather
            // than as objects.
            PrincipalCategory category = (PrincipalCategory) PrincipalCategory.class.getField(type.name()).get(null);
            assertEquals(category.getCategory(), type.toPrincipalCategory().getCategory());
        }
    }

    @Test
    public void rejectsUnknownCategoryNamingIt() {
        try {
            PrincipalType.valueOf(new PrincipalCategory("nobody"));
            fail();
        } catch (IllegalArgumentException e) {
            assertEquals("Unrecognized principal category: nobody", e.getMessage());
        }
    }

    @Test
    public void systemUserHasReadableName() {
        assertEquals("System", UserEvent.getSystemUserDisplayName());
    }

    @Test
    public void textShowsClassAndProperties() {
        UserEvent event = new UserEvent();
        event.setMessage("saved");
        event.setActor(new Actor("u1", "alice", PrincipalType.USER));
        String text = event.toString();
        // The nested actor is printed with its own bracketed property list.
        assertTrue(text, text.startsWith("UserEvent[actor=Actor[id=u1, name=alice, principalType=USER], "));
        assertTrue(text, text.contains(", message=saved, "));
    }
}
