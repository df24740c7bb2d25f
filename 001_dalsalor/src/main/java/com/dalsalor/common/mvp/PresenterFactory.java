package com.dalsalor.common.mvp;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * Instantiates the presenter class given as type argument 1 where a subclass parameterises the
 * MVP base class; walks up the hierarchy, since subclasses may extend a raw intermediate class.
 */
final class PresenterFactory {
    private PresenterFactory() {
    }

    @SuppressWarnings("unchecked")
    static <T> T create(Class<?> clazz, Class<?> base) {
        for (Class<?> c = clazz; c != null && c != base; c = c.getSuperclass()) {
            Type type = c.getGenericSuperclass();
            if (type instanceof ParameterizedType && ((ParameterizedType) type).getRawType() == base) {
                Class<T> presenterClass = (Class<T>) ((ParameterizedType) type).getActualTypeArguments()[1];
                try {
                    return presenterClass.getDeclaredConstructor().newInstance();
                } catch (ReflectiveOperationException e) {
                    throw new RuntimeException("cannot create presenter " + presenterClass.getName(), e);
                }
            }
        }
        throw new IllegalStateException(clazz.getName() + " does not parameterise " + base.getSimpleName());
    }
}
