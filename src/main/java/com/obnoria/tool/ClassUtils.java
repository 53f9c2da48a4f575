/*
 * Creates an object from a fully qualified class name by reflection, using the class's no-argument
 * constructor.
 */
package com.obnoria.tool;

/**
 * 按类名建对象.
 */
public class ClassUtils {
    /** 类不存在或无法实例化时返回 null */
    public static Object getBean(String className) {
        try {
            // Exceptions thrown by the constructor itself are not among those caught below and
            // reach the caller.
            return Class.forName(className).newInstance();
        } catch (ClassNotFoundException e) {
            return null;
        } catch (InstantiationException e) {
            return null;
        } catch (IllegalAccessException e) {
            return null;
        }
    }
}
