package com.galnovex.ebroker.data;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

/**
 * A TypeAdapterFactory for one class and its subclasses that passes the JSON tree through
 * hookRead before Gson maps it, and through hookWrite after Gson has built it. Every other type
 * is left to Gson's own adapters.
 */
public abstract class HookedJsonAdapterFactory implements TypeAdapterFactory {
    private final Class<?> hookedType;

    public HookedJsonAdapterFactory(Class<?> hookedType) {
        this.hookedType = hookedType;
    }

    @Override
    public <T> TypeAdapter<T> create(final Gson gson, final TypeToken<T> type) {
        if (!hookedType.isAssignableFrom(type.getRawType())) {
            return null;
        }
        // The delegate is the adapter Gson would have used without this factory.
        final TypeAdapter<T> delegate = gson.getDelegateAdapter(this, type);
        final TypeAdapter<JsonElement> elementAdapter = gson.getAdapter(JsonElement.class);
        return new TypeAdapter<T>() {
            @Override
            public void write(JsonWriter out, T value) throws IOException {
                JsonElement tree = delegate.toJsonTree(value);
                elementAdapter.write(out, hookWrite(value, tree, type, delegate, gson));
            }

            @Override
            public T read(JsonReader in) throws IOException {
                JsonElement tree = elementAdapter.read(in);
                return delegate.fromJsonTree(hookRead(tree, type, delegate, gson));
            }
        };
    }

    /**
     * Called with the whole JSON tree of a value being read; the returned tree is what Gson maps.
     */
    protected abstract JsonElement hookRead(JsonElement json, TypeToken<?> type, TypeAdapter<?> delegate, Gson gson);

    /**
     * Called with the value and the tree Gson made of it; the returned tree is what is written.
     */
    protected abstract JsonElement hookWrite(Object value, JsonElement json, TypeToken<?> type, TypeAdapter<?> delegate, Gson gson);
}
