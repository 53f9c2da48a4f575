/*
 * Finds ConfigModule implementations declared in the app manifest. parse() reads the application's
 * meta-data, picks each entry whose value equals "ConfigModule", and passes the entry's name to
 * parseModule as a class name to instantiate. Every failure is rethrown as a RuntimeException
 * rather than skipped: the package info lookup, or loading, creating or type-checking a class.
 */
package com.melsavan.frame.integration;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import java.util.ArrayList;
import java.util.List;

/**
 * Describe: 用于解析 AndroidManifest 中的 Meta 属性
 * 配合 {@link ConfigModule} 使用: value 为 "ConfigModule" 的 meta-data, 其 name 即实现类的全类名
 */
public final class ManifestParser {
    private static final String MODULE_VALUE = "ConfigModule";

    private final Context context;

    public ManifestParser(Context context) {
        this.context = context;
    }

    public List<ConfigModule> parse() {
        List<ConfigModule> modules = new ArrayList<>();
        try {
            ApplicationInfo appInfo = context.getPackageManager().getApplicationInfo(
                    context.getPackageName(), PackageManager.GET_META_DATA);
            // An app with no meta-data gets an empty list.
            if (appInfo.metaData != null) {
                for (String key : appInfo.metaData.keySet()) {
                    if (MODULE_VALUE.equals(appInfo.metaData.get(key))) {
                        modules.add(parseModule(key));
                    }
                }
            }
        } catch (PackageManager.NameNotFoundException e) {
            throw new RuntimeException("Unable to find metadata to parse ConfigModule", e);
        }
        return modules;
    }

    private static ConfigModule parseModule(String className) {
        Object module;
        try {
            // Class.newInstance needs an accessible no-argument constructor; without one, the
            // InstantiationException or IllegalAccessException is wrapped below.
            module = Class.forName(className).newInstance();
        } catch (ClassNotFoundException | InstantiationException | IllegalAccessException e) {
            throw new RuntimeException("Unable to instantiate ConfigModule implementation for " + className, e);
        }

        if (!(module instanceof ConfigModule)) {
            throw new RuntimeException("Expected instanceof ConfigModule, but found: " + module);
        }
        return (ConfigModule) module;
    }
}
