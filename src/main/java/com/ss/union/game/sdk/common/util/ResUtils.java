/*
 * Resolves resource ids by name and type through Resources.getIdentifier in a context's package,
 * then reads strings, booleans, integers, arrays and dimensions, returning the caller's default
 * when the name is not found. Many public methods are aliases of one another. Styleable arrays and
 * other values that exist only as R class fields are read by reflection from the package's R
 * class.
 */
package com.ss.union.game.sdk.common.util;

import android.content.Context;
import android.content.res.Resources;

/**
 * Looks resources up by name in the package of {@link AppContext}; every lookup finds nothing (0)
 * until AppContext is set.
 */
public class ResUtils {

    private static int id(Context context, String name, String type) {
        // getIdentifier returns 0 when no resource of that name and type exists, which every
        // caller treats as not found.
        return context.getResources().getIdentifier(name, type, context.getPackageName());
    }

    private static int id(String name, String type) {
        Context context = AppContext.getContext();
        // Without a context this returns 0 before res() is reached, so the getters fall back to
        // their defaults instead of throwing.
        return context == null ? 0 : id(context, name, type);
    }

    private static Resources res() {
        return AppContext.getContext().getResources();
    }

    public static String getString(String name) {
        return getString(name, "");
    }

    public static String getString(String name, String def) {
        int id = id(name, "string");
        // res() is only reached with a non-zero id, which means a context was present.
        return id == 0 ? def : res().getString(id);
    }

    public static String getStringByName(String name) {
        return getString(name);
    }

    /**
     * Uses the given context instead of AppContext, so it works before AppContext is set.
     */
    public static String getRawString(Context context, String name, String def) {
        int id = id(context, name, "string");
        return id == 0 ? def : context.getResources().getString(id);
    }

    public static boolean getBoolean(String name, boolean def) {
        int id = id(name, "bool");
        return id == 0 ? def : res().getBoolean(id);
    }

    public static int getInteger(String name, int def) {
        int id = id(name, "integer");
        return id == 0 ? def : res().getInteger(id);
    }

    public static int getInt(String name, int def) {
        return getInteger(name, def);
    }

    public static String[] getStringArray(String name, String[] def) {
        int id = id(name, "array");
        return id == 0 ? def : res().getStringArray(id);
    }

    public static int[] getIntArray(String name, int[] def) {
        int id = id(name, "array");
        return id == 0 ? def : res().getIntArray(id);
    }

    public static int getDimensionPixelSize(String name) {
        int id = id(name, "dimen");
        // A missing dimension gives 0 pixels rather than a caller default.
        return id == 0 ? 0 : res().getDimensionPixelSize(id);
    }

    public static int getLayoutId(String name) {
        // Returns the raw id, 0 when missing; callers inflating it must check for 0 themselves.
        return id(name, "layout");
    }

    public static int getLayout(String name) {
        return getLayoutId(name);
    }

    public static int getLayoutByName(String name) {
        return getLayoutId(name);
    }

    public static int getViewId(String name) {
        return id(name, "id");
    }

    public static int getId(String name) {
        return getViewId(name);
    }

    public static int getIdByName(String name) {
        return getViewId(name);
    }

    public static int getDrawableId(String name) {
        return id(name, "drawable");
    }

    public static int getDrawableByName(String name) {
        return getDrawableId(name);
    }

    public static int getAnim(String name) {
        return id(name, "anim");
    }

    public static int getAnimatorId(String name) {
        return id(name, "animator");
    }

    public static int getStyleId(String name) {
        return id(name, "style");
    }

    /** Styleables exist only as fields of the R class, so they are read from R$type. */
    private static Object field(String type, String name) {
        try {
            // For a package a.b and type "styleable" this loads a.b.R$styleable and reads the
            // named static field; any failure gives null.
            return Class.forName(AppContext.getContext().getPackageName() + ".R$" + type).getField(name).get(null);
        } catch (Exception e) {
            return null;
        }
    }

    public static int[] getResArray(String type, String name) {
        // Null when the field is missing; a field that is not an int array throws
        // ClassCastException here.
        return (int[]) field(type, name);
    }

    public static int getResId(String type, String name) {
        Object value = field(type, name);
        // A missing field gives 0; a present one is unboxed as an Integer.
        return value == null ? 0 : (Integer) value;
    }
}
