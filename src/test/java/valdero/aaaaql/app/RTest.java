/*
 * Checks, by reflection over R's nested classes, that each static int id has top byte 0x7f, that
 * ids in one class share bits 16–23 unique to that class, and that no id repeats.
 */
package valdero.aaaaql.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import org.junit.Test;

public class RTest {

    @Test
    public void idsShareTheAppPackageAndOneTypeBytePerClassAndNeverRepeat() throws Exception {
        Map<Integer, String> typeOwners = new HashMap<>();
        Set<Integer> ids = new HashSet<>();
        for (Class<?> type : R.class.getDeclaredClasses()) {
            Integer typeByte = null;
            for (Field field : type.getDeclaredFields()) {
                int id = field.getInt(null);
                String name = type.getSimpleName() + "." + field.getName();
                // For 0x7f030001 this yields type byte 0x03, while the next check sees 0x7f.
                int idType = (id >> 16) & 0xff;
                assertEquals(name, 0x7f, id >>> 24);
                // The first field fixes the class's type byte, so a class without fields claims
                // none.
                if (typeByte == null) {
                    typeByte = idType;
                    String other = typeOwners.put(typeByte, type.getSimpleName());
                    assertTrue(name + " shares its type byte with " + other, other == null);
                }
                assertEquals(name, (int) typeByte, idType);
                assertTrue(name + " repeats another id", ids.add(id));
            }
        }
        // Exactly eight classes must have claimed a type byte.
        assertEquals(8, typeOwners.size());
    }
}
