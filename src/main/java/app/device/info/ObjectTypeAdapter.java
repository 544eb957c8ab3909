/*
 * Reads go to one shared adapter, while writes serialise each value by its runtime class with a
 * default Gson.
 */
package app.device.info;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.ToNumberPolicy;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

/** Reads free-form JSON into maps and lists, keeping whole numbers as Long rather than Double. */
public class ObjectTypeAdapter extends TypeAdapter<Object> {
    /**
     * Built once and reused; with LONG_OR_DOUBLE, 3 reads as Long 3 and 3.5 as Double 3.5.
     */
    private static final TypeAdapter<Object> objects = new GsonBuilder()
            .setObjectToNumberStrategy(ToNumberPolicy.LONG_OR_DOUBLE).create().getAdapter(Object.class);

    @Override
    public Object read(JsonReader in) throws IOException {
        return objects.read(in);
    }

    @Override
    public void write(JsonWriter out, Object value) throws IOException {
        // Null becomes JSON null; otherwise the runtime class, not Object, decides which fields
        // are written.
        if (value == null) out.nullValue();
        else new Gson().toJson(value, value.getClass(), out);
    }
}
