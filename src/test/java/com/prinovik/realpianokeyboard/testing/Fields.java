/*
 * Reflection helpers for tests. read starts at the target's class, or at the given Class when
 * reading a static field, and walks up through the superclasses until one declares the named
 * field, so private fields inherited from a base screen are found too. setStatic looks only at the
 * given class itself.
 */
package com.prinovik.realpianokeyboard.testing;

import java.lang.reflect.Field;

/** Test helper: reads a private field of a screen (an instance's, or a class's static one), or sets a static one. */
public final class Fields {
    private Fields() {
    }

    @SuppressWarnings("unchecked")
    public static <T> T read(Object target, String name) {
        // A Class target starts the search at that class and is read with a null instance; any
        // other target starts at its runtime class.
        for (Class<?> type = target instanceof Class ? (Class<?>) target : target.getClass(); type != null; type = type.getSuperclass()) {
            try {
                Field field = type.getDeclaredField(name);
                field.setAccessible(true);
                return (T) field.get(target instanceof Class ? null : target);
            } catch (NoSuchFieldException e) {
                // declared further up
            } catch (ReflectiveOperationException e) {
                // Other reflective failures surface as test failures, so callers need handle no
                // checked exceptions.
                throw new AssertionError(e);
            }
        }
        // No class in the chain declares this name.
        throw new AssertionError("no field " + name);
    }

    /** Sets a class's static field, such as a singleton that a test's app must start anew. */
    public static void setStatic(Class<?> type, String name, Object value) throws ReflectiveOperationException {
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        field.set(null, value);
    }
}
