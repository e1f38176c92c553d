package com.galnovex.ebroker.util;

import com.google.gson.internal.$Gson$Types;

import java.lang.reflect.Type;
import java.lang.reflect.WildcardType;

/**
 * Generic type lookups for the Gson adapters.
 */
public class Types {

    /**
     * Returns how supertype is parameterised when seen from context, whose raw class is
     * contextRawType. For a context of ApiResponse&lt;List&lt;Foo&gt;&gt;, or of a class declared
     * as "FooResponse extends ApiResponse&lt;Foo&gt;", asking for ApiResponse gives
     * ApiResponse&lt;List&lt;Foo&gt;&gt; and ApiResponse&lt;Foo&gt;. Type variables are filled
     * in from context where it supplies them; otherwise they stay variables. A raw class that
     * declares no arguments for supertype gives the plain class. supertype must be contextRawType
     * itself or one of its supertypes.
     */
    public static Type getSupertype(Type context, Class<?> contextRawType, Class<?> supertype) {
        if (context instanceof WildcardType) {
            // "? extends X" is looked at through its bound X.
            context = ((WildcardType) context).getUpperBounds()[0];
        }
        Type declared = genericSupertype(context, contextRawType, supertype);
        return $Gson$Types.resolve(context, contextRawType, declared);
    }

    /**
     * Walks up from rawType (interfaces first, then the superclass chain) to the declaration that
     * names supertype, and returns it as written there, still with the declaring class's type
     * variables.
     */
    private static Type genericSupertype(Type context, Class<?> rawType, Class<?> supertype) {
        if (rawType == supertype) {
            return context;
        }
        if (supertype.isInterface()) {
            Class<?>[] interfaces = rawType.getInterfaces();
            Type[] genericInterfaces = rawType.getGenericInterfaces();
            for (int i = 0; i < interfaces.length; i++) {
                if (interfaces[i] == supertype) {
                    return genericInterfaces[i];
                }
                if (supertype.isAssignableFrom(interfaces[i])) {
                    return genericSupertype(genericInterfaces[i], interfaces[i], supertype);
                }
            }
        }
        if (!rawType.isInterface()) {
            Class<?> current = rawType;
            while (current.getSuperclass() != null) {
                Class<?> parent = current.getSuperclass();
                if (parent == supertype) {
                    return current.getGenericSuperclass();
                }
                if (supertype.isAssignableFrom(parent)) {
                    return genericSupertype(current.getGenericSuperclass(), parent, supertype);
                }
                current = parent;
            }
        }
        return supertype;
    }
}
