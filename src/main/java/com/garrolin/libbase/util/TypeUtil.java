/*
 * Creates an object whose class comes from a generic type argument declared by a subclass. getType
 * walks up the superclass chain to the first parameterized superclass and takes the argument at
 * index. newInstance then scans the public constructors for one whose single parameter accepts
 * arg, and invokes it.
 */
package com.garrolin.libbase.util;

import java.lang.reflect.Constructor;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * 按子类声明的泛型参数创建实例，例如 XActivity extends BasePresenterActivity&lt;XPresenter&gt; 创建 XPresenter。
 */
public final class TypeUtil {

    private TypeUtil() {
    }

    /**
     * @param clazz 声明泛型的子类
     * @param index 泛型参数序号
     * @param arg   传给构造方法的唯一参数
     */
    public static Object newInstance(Class<?> clazz, int index, Object arg) {
        Class<?> type = getType(clazz, index);
        try {
            // Only public constructors count. The first one whose single parameter type accepts
            // arg wins, so when there are overloads for a type and its subtype, the order from
            // getConstructors decides.
            for (Constructor<?> constructor : type.getConstructors()) {
                Class<?>[] params = constructor.getParameterTypes();
                if (params.length == 1 && params[0].isInstance(arg)) {
                    return constructor.newInstance(arg);
                }
            }
            // Reached when no single-argument public constructor accepts arg.
            throw new IllegalStateException(type.getName() + " 没有以 " + arg.getClass().getName() + " 为参数的构造方法");
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("无法创建 " + type.getName(), e);
        }
    }

    /**
     * 从 clazz 起向上找第一个带泛型参数的父类，取第 index 个参数的类。
     */
    private static Class<?> getType(Class<?> clazz, int index) {
        for (Class<?> c = clazz; c != null && c != Object.class; c = c.getSuperclass()) {
            Type superType = c.getGenericSuperclass();
            // Stops at the first parameterized superclass found. A type variable argument is
            // skipped and the walk goes on upward. For class B extends A<XPresenter>, index 0 from
            // B gives XPresenter. A List<String> argument yields the raw List.
            if (superType instanceof ParameterizedType) {
                Type arg = ((ParameterizedType) superType).getActualTypeArguments()[index];
                if (arg instanceof Class) {
                    return (Class<?>) arg;
                }
                if (arg instanceof ParameterizedType) {
                    return (Class<?>) ((ParameterizedType) arg).getRawType();
                }
            }
        }
        throw new IllegalStateException(clazz.getName() + " 没有声明泛型参数");
    }
}
