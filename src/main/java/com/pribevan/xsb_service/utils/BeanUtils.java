/*
 * Both public checks read fields through the same helpers: fields lists a class's own declared
 * fields and opens the non-static ones, and get reads one, yielding null for statics. Inherited
 * fields are never looked at.
 */
package com.pribevan.xsb_service.utils;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.List;
import java.util.Objects;

/**
 * Compares beans field by field (their own instance fields, by reflection).
 */
public class BeanUtils {

    /**
     * Whether both lists hold, in order, beans of type's class with equal fields.
     */
    public static <T> boolean isSameItem(List<T> oldData, List<T> newData, T type) {
        // Two null lists count as the same; a single null list does not.
        if (oldData == null || newData == null) return oldData == newData;
        if (oldData.size() != newData.size()) return false;
        for (int i = 0; i < oldData.size(); i++) {
            // The field list comes from type's class, not from each item, so items of a subclass
            // are compared only on that class's fields.
            if (!sameFields(oldData.get(i), newData.get(i), type.getClass())) return false;
        }
        return true;
    }

    /**
     * Whether bean is null or all its fields are.
     */
    public static boolean isAllFieldsNull(Object bean) {
        if (bean == null) return true;
        for (Field field : fields(bean.getClass())) {
            if (get(field, bean) != null) return false;
        }
        return true;
    }

    private static boolean sameFields(Object a, Object b, Class<?> type) {
        if (a == null || b == null) return a == b;
        for (Field field : fields(type)) {
            if (!Objects.equals(get(field, a), get(field, b))) return false;
        }
        return true;
    }

    private static Field[] fields(Class<?> type) {
        Field[] fields = type.getDeclaredFields();
        for (Field field : fields) {
            if (!Modifier.isStatic(field.getModifiers())) field.setAccessible(true);
        }
        return fields;
    }

    private static Object get(Field field, Object bean) {
        // Statics read as null in both beans, so they never make two beans differ or a bean count
        // as non-null.
        if (Modifier.isStatic(field.getModifiers())) return null;
        try {
            return field.get(bean);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }
}
