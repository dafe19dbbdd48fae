// Stand-in for the host platform's data record: its fields by name.
package kd.bos.dataentity.entity;

import java.util.HashMap;
import java.util.Objects;

public class DynamicObject extends HashMap<String, Object> {
    public DynamicObject(String fields) {
        for (String field : fields.split("\\|")) {
            String[] pair = field.split("=", 2);
            put(pair[0], pair.length > 1 ? pair[1] : "");
        }
    }

    public String getString(String name) {
        return Objects.toString(get(name), null);
    }

    public int getInt(String name) {
        return Integer.parseInt(Objects.toString(get(name), "0"));
    }

    public void set(String name, Object value) {
        put(name, value);
    }
}
