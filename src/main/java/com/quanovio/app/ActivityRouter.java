/*
 * Builds Intents that open activities in two ways: by a fully qualified class name resolved
 * through reflection, or by routing into ContentActivity with extras that BaseFragment helpers
 * fill from a fragment name plus an optional string, Parcelable or list payload. The get* methods
 * only return the Intent, so callers can add flags or extras before starting it. The start*
 * methods build the same Intent and start it at once on the given Context. The reflection-based
 * methods wrap ClassNotFoundException in a RuntimeException, so a wrong name fails loudly at call
 * time.
 */
package com.quanovio.app;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Parcelable;

import com.quanovio.app.base.activity.ContentActivity;

import app.base.fragment.BaseFragment;

import java.util.ArrayList;

public class ActivityRouter {
    /**
     * Kept as a string so other code, such as App.addActivity, can compare class names without
     * referencing the class; renaming MainActivity means updating this literal.
     */
    public static String getMainActivityName() {
        return "com.quanovio.app.base.activity.MainActivity";
    }

    /**
     * name must be the binary class name, such as the string returned by getMainActivityName;
     * nested classes need the '$' form.
     */
    public static Intent getIntent(Context context, String name) {

        try {
            Class<?> clazz = Class.forName(name);
            Intent intent = new Intent(context, clazz);
            return intent;
        } catch (ClassNotFoundException e) {
            throw new RuntimeException(e);
        }

    }

    /**
     * Same as getIntent(context, getMainActivityName()), with the main activity name filled in.
     */
    public static Intent getMainActivityIntent(Context context) {
        try {
            Class<?> clazz = Class.forName(getMainActivityName());
            Intent intent = new Intent(context, clazz);
            return intent;
        } catch (ClassNotFoundException e) {
            throw new RuntimeException(e);
        }

    }

    /**
     * ContentActivity reads the fragment name and payload back from the extras that
     * BaseFragment.setBundle produces, so the key names live there, not here.
     */
    public static Intent getStrContentActivity(Context context, String fragmentName, String info) {

        Intent startIntent = new Intent(context, ContentActivity.class);
        startIntent.putExtras(BaseFragment.setBundle(info, fragmentName));
        return startIntent;
    }

    /**
     * Only the fragment name is carried, for fragments that need no input.
     */
    public static Intent getEmptyContentIntent(Context context, String fragmentName) {

        Intent startIntent = new Intent(context, ContentActivity.class);
        startIntent.putExtras(BaseFragment.setEmptyBundle(fragmentName));
        return startIntent;
    }

    /**
     * Which setBundle overload runs is chosen by the static type of info, here the Parcelable
     * variant.
     */
    public static Intent getPContentActivity(Context context, String fragmentName, Parcelable info) {

        Intent startIntent = new Intent(context, ContentActivity.class);
        startIntent.putExtras(BaseFragment.setBundle(info, fragmentName));
        return startIntent;
    }

    /**
     * The wildcard lets a list of any Parcelable subtype be passed without copying it into a new
     * list type.
     */
    public static Intent getArrayParContentActivity(Context context, String fragmentName, ArrayList<? extends Parcelable> info) {

        Intent startIntent = new Intent(context, ContentActivity.class);
        startIntent.putExtras(BaseFragment.setArrayParBundle(info, fragmentName));
        return startIntent;
    }

    public static Intent getArrayStrContentActivity(Context context, String fragmentName, ArrayList<String> info) {

        Intent startIntent = new Intent(context, ContentActivity.class);
        startIntent.putExtras(BaseFragment.setArrayStrBundle(info, fragmentName));
        return startIntent;
    }

    /**
     * No flags are added, so when context is not an Activity the platform may refuse the start
     * without FLAG_ACTIVITY_NEW_TASK; use the matching get* method and add the flag in that case.
     */
    public static void startStrContentActivity(Context context, String fragmentName, String info) {
        Intent startIntent = new Intent(context, ContentActivity.class);
        startIntent.putExtras(BaseFragment.setBundle(info, fragmentName));
        context.startActivity(startIntent);
    }

    public static void startEmptyContentActivity(Context context, String fragmentName) {
        Intent startIntent = new Intent(context, ContentActivity.class);
        startIntent.putExtras(BaseFragment.setEmptyBundle(fragmentName));
        context.startActivity(startIntent);
    }

    public static void startArrayParContentActivity(Context context, String fragmentName, ArrayList<? extends Parcelable> info) {
        Intent startIntent = new Intent(context, ContentActivity.class);
        startIntent.putExtras(BaseFragment.setArrayParBundle(info, fragmentName));
        context.startActivity(startIntent);
    }


    public static void startArrayStrContentActivity(Context context, String fragmentName, ArrayList<String> info) {
        Intent startIntent = new Intent(context, ContentActivity.class);
        startIntent.putExtras(BaseFragment.setArrayStrBundle(info, fragmentName));
        context.startActivity(startIntent);
    }


    public static void startPContentActivity(Context context, String fragmentName, Parcelable info) {

        Intent startIntent = new Intent(context, ContentActivity.class);
        startIntent.putExtras(BaseFragment.setBundle(info, fragmentName));
        context.startActivity(startIntent);
    }

    public static void startActivity(Context context, String name) {
        try {
            Class<?> clazz = Class.forName(name);
            Intent intent = new Intent(context, clazz);
            context.startActivity(intent);
        } catch (ClassNotFoundException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * ctx must be an Activity because the result is delivered to its onActivityResult with the
     * same req code.
     */
    public static void startActivityForResult(Activity ctx, String name, int req) {
        try {
            Class<?> clazz = Class.forName(name);
            Intent intent = new Intent(ctx, clazz);
            ctx.startActivityForResult(intent, req);
        } catch (ClassNotFoundException e) {
            throw new RuntimeException(e);
        }
    }

    public static void startActivity(Context context, Intent intent) {
        context.startActivity(intent);
    }

    /**
     * Compares the exact runtime class name, so unlike instanceof a subclass instance returns
     * false; a null object or a null name also returns false.
     */
    public static boolean isInstanceof(Object obj, String clazz) {
        return obj != null && clazz != null && obj.getClass().getName().equals(clazz);
    }
}
