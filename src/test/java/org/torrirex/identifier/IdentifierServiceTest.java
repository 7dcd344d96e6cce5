/*
 * Checks the identifier generators: static factories for counting long and alphanumeric
 * generators, UUID helpers, and the service instance that hands out generators by type name and
 * parameters. Only the last test starts the shared application; the others need just the static
 * methods.
 */
package org.torrirex.identifier;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;
import org.torrirex.TestApplication;
import org.torrirex.parameter.DefaultParameters;

class IdentifierServiceTest {

    @Test
    void longGeneratorWrapsOrFailsAtItsMaximum() {
        // The first flag chooses wrap-around: over 5 to 6 the wrapping generator gives 5, 6, 5,
        // while the bounded one throws IllegalStateException on its third call.
        LongIdentifierGenerator wrapping = IdentifierService.getLongIdGenerator(true, 5, 6);
        assertEquals(5, wrapping.getNextId());
        assertEquals(6, wrapping.getNextId());
        assertEquals(5, wrapping.getNextId());
        LongIdentifierGenerator bounded = IdentifierService.getLongIdGenerator(false, 5, 6);
        bounded.getNextId();
        bounded.getNextId();
        assertThrows(IllegalStateException.class, bounded::getNextId);
    }

    @Test
    void alphanumericGeneratorCountsInDigitsAndLetters() {
        // Counting runs through digits then uppercase letters with a carry, so 0Y is followed by
        // 0Z and then 10.
        StringIdentifierGenerator generator = IdentifierService.getAlphanumericGenerator(true, "0Y");
        assertEquals("0Y", generator.getNextId());
        assertEquals("0Z", generator.getNextId());
        assertEquals("10", generator.getNextId());
        // Without a start value, the first identifier is eight characters long.
        assertEquals(8, IdentifierService.getAlphanumericGenerator(false).getNextId().length());
        // Starting at Z, the bounded generator gives Z once and then throws, while the wrapping
        // one also starts with Z; a start of a- is refused with IllegalArgumentException.
        StringIdentifierGenerator last = IdentifierService.getAlphanumericGenerator(false, "Z");
        assertEquals("Z", last.getNextId());
        assertThrows(IllegalStateException.class, last::getNextId);
        assertEquals("Z", IdentifierService.getAlphanumericGenerator(true, "Z").getNextId());
        assertThrows(IllegalArgumentException.class, () -> IdentifierService.getAlphanumericGenerator(true, "a-"));
    }

    @Test
    void uuidsFromBytesAndText() {
        // Equal byte arrays give equal UUIDs, canonical text survives a parse and toString round
        // trip, and malformed text throws IllegalArgumentException.
        assertEquals(IdentifierService.UUIDFromBytes(new byte[] {1, 2}), IdentifierService.UUIDFromBytes(new byte[] {1, 2}));
        String text = "123e4567-e89b-12d3-a456-426614174000";
        assertEquals(text, IdentifierService.UUIDfromString(text).toString());
        assertThrows(IllegalArgumentException.class, () -> IdentifierService.UUIDfromString("not-a-uuid"));
    }

    @Test
    void serviceGivesGeneratorsByType() {
        TestApplication.get();
        IdentifierService service = IdentifierService.getInstance();
        // On the instance, the long generator starts at the given 7.
        assertEquals(7, service.getLongIdGenerator(false, 7).getNextId());
        DefaultParameters parameters = new DefaultParameters();
        // A size of 3 makes the first alphanumeric identifier 000; the long type starts at 1L, the
        // UUID type yields distinct UUID values, and an unknown type name gives null.
        parameters.set("size", 3);
        assertEquals("000", service.getIdentifierGenerator(DefaultIdentifierService.ALPHANUMERIC, parameters).nextIdentifier());
        assertEquals(1L, service.getIdentifierGenerator(DefaultIdentifierService.LONG).nextIdentifier());
        IdentifierGenerator uuids = service.getIdentifierGenerator(DefaultIdentifierService.UUID);
        assertTrue(uuids.nextIdentifier() instanceof UUID);
        assertNotEquals(uuids.nextIdentifier(), uuids.nextIdentifier());
        assertNull(service.getIdentifierGenerator("unknown"));
    }
}
