/*
 * Wraps a class and an optional instance so constructors, methods and fields can be reached by
 * name, private ones included, in a chain: each call or field read returns a new helper around its
 * result, and get unwraps the current object. Lookups walk from the class up through its
 * superclasses, and methods are chosen by name plus the runtime types of the arguments. Static
 * members are reached from a helper built by on or forName, whose object is null.
 */
package com.ss.union.game.sdk.common.util;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * Reaches members of a class or object by name, private ones included. Every failure, also one
 * thrown by the called member, comes out as ReflectCallException.
 */
public class ReflectHelper {
    private final Class<?> type;
    private final Object object;

    ReflectHelper(Class<?> type, Object object) {
        this.type = type;
        this.object = object;
    }

    public static ReflectHelper on(String className) {
        return forName(className);
    }

    public static ReflectHelper forName(String className) {
        try {
            return new ReflectHelper(Class.forName(className), null);
        } catch (Throwable e) {
            throw new ReflectCallException(e);
        }
    }

    public static ReflectHelper on(Class<?> type) {
        return new ReflectHelper(type, null);
    }

    public static ReflectHelper from(Object object) {
        return new ReflectHelper(object.getClass(), object);
    }

    private static ReflectHelper wrap(Class<?> declared, Object value) {
        // The runtime class is used when there is a value, so a field declared as Object holding a
        // String lets the next call find String methods; a null value keeps the declared type.
        return new ReflectHelper(value == null ? declared : value.getClass(), value);
    }

    /**
     * Calls method on target for a proxy that forwards, and throws what the method itself threw
     * rather than the InvocationTargetException around it.
     */
    public static Object invokeUnwrapped(Method method, Object target, Object[] args) throws Throwable {
        try {
            return method.invoke(target, args);
        } catch (InvocationTargetException e) {
            // When the wrapper carries no cause, the wrapper itself is rethrown.
            throw e.getCause() != null ? e.getCause() : e;
        }
    }

    public ReflectHelper create() {
        try {
            Constructor<?> constructor = type.getDeclaredConstructor();
            constructor.setAccessible(true);
            // Only a no-argument constructor is used; the new instance becomes the object while
            // the type stays the same.
            return new ReflectHelper(type, constructor.newInstance());
        } catch (InvocationTargetException e) {
            throw new ReflectCallException(e.getCause());
        } catch (Throwable e) {
            throw new ReflectCallException(e);
        }
    }

    public ReflectHelper call(String name, Object... args) {
        try {
            Method method = findMethod(name, args);
            method.setAccessible(true);
            Object result = method.invoke(object, args);
            // A void method keeps this helper so calls chain on the same object; any other result,
            // null included, gets a fresh helper typed by the declared return type or the value's
            // class.
            return method.getReturnType() == void.class ? this : wrap(method.getReturnType(), result);
        } catch (InvocationTargetException e) {
            throw new ReflectCallException(e.getCause());
        } catch (Throwable e) {
            throw new ReflectCallException(e);
        }
    }

    public ReflectHelper field(String name) {
        try {
            // Walking each superclass's declared fields also finds private inherited ones; the
            // first match from the most specific class wins, and with a null object only a static
            // field can be read.
            for (Class<?> c = type; c != null; c = c.getSuperclass()) {
                for (Field f : c.getDeclaredFields()) {
                    if (f.getName().equals(name)) {
                        f.setAccessible(true);
                        return wrap(f.getType(), f.get(object));
                    }
                }
            }
            throw new NoSuchFieldException(type.getName() + "." + name);
        } catch (Throwable e) {
            throw new ReflectCallException(e);
        }
    }

    @SuppressWarnings("unchecked")
    public <T> T get() {
        return (T) object;
    }

    private Method findMethod(String name, Object[] args) throws NoSuchMethodException {
        for (Class<?> c = type; c != null; c = c.getSuperclass()) {
            for (Method m : c.getDeclaredMethods()) {
                // The first method whose name and arguments fit is taken, checking a class before
                // its superclasses; among overloads that all fit, the pick follows
                // getDeclaredMethods order, which is not specified.
                if (m.getName().equals(name) && matches(m.getParameterTypes(), args)) {
                    return m;
                }
            }
        }
        throw new NoSuchMethodException(type.getName() + "." + name);
    }

    private static boolean matches(Class<?>[] params, Object[] args) {
        if (params.length != args.length) {
            return false;
        }
        for (int i = 0; i < params.length; i++) {
            // A null argument fits any reference parameter but no primitive one; others must be
            // instances of the boxed type, so an Integer fits int or Object but not long, which
            // boxes to Long.
            if (args[i] == null ? params[i].isPrimitive() : !box(params[i]).isInstance(args[i])) {
                return false;
            }
        }
        return true;
    }

    private static Class<?> box(Class<?> type) {
        if (!type.isPrimitive()) return type;
        if (type == boolean.class) return Boolean.class;
        if (type == int.class) return Integer.class;
        if (type == long.class) return Long.class;
        if (type == float.class) return Float.class;
        if (type == double.class) return Double.class;
        if (type == byte.class) return Byte.class;
        if (type == short.class) return Short.class;
        // char is the only primitive left, as a parameter type is never void.
        return Character.class;
    }
}
