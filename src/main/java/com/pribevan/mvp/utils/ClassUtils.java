/*
 * Finds a class's presenter, layout and view binding by reflection. getTypeArgument walks the
 * superclass chain for the first generic argument of a wanted kind; newPresenter and
 * inflateBinding build on it, while getLayoutId derives a layout name from each class name in the
 * chain and looks it up among R.layout's fields. getPresenter instead asks the view for its
 * presenter and only attaches the view.
 */
package com.pribevan.mvp.utils;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import com.pribevan.mvp.R;
import com.pribevan.mvp.presenter.IBasePresenter;
import com.pribevan.mvp.view.IBaseView;

/**
 * Presenters and bindings named by a class's type arguments.
 */
public class ClassUtils {

    /**
     * The view's own presenter (initPresenter), attached to the view.
     */
    public static IBasePresenter getPresenter(IBaseView view) {
        IBasePresenter presenter = view.initPresenter();
        // A null presenter is returned as is, with nothing attached.
        if (presenter != null) presenter.v = view;
        return presenter;
    }

    /**
     * Walking up from obj's class, the first type argument given to a superclass that is a
     * subclass of base (e.g. the P of {@code BaseActivity<P>}), or null when there is none.
     */
    @SuppressWarnings("unchecked")
    public static <T> Class<T> getTypeArgument(Object obj, Class<? super T> base) {
        // Stops before Object.
        for (Class<?> c = obj.getClass(); c != null && c != Object.class; c = c.getSuperclass()) {
            Type type = c.getGenericSuperclass();
            // A superclass given without type arguments is skipped, but the walk goes on to the
            // ones above it.
            if (!(type instanceof ParameterizedType)) continue;
            for (Type arg : ((ParameterizedType) type).getActualTypeArguments()) {
                // A plain class counts as itself, a parameterized argument such as Foo<Bar> counts
                // as Foo, and type variables or wildcards count as nothing.
                Class<?> raw = arg instanceof Class ? (Class<?>) arg
                        : arg instanceof ParameterizedType ? (Class<?>) ((ParameterizedType) arg).getRawType() : null;
                // The nearest superclass wins, and within it the leftmost matching argument.
                if (raw != null && base.isAssignableFrom(raw)) return (Class<T>) raw;
            }
        }
        return null;
    }

    /**
     * A presenter of the class the view names as its type argument (IBasePresenter when it names
     * none), made with its constructor taking the view if it has one, else the empty one.
     */
    @SuppressWarnings("unchecked")
    public static <P extends IBasePresenter> P newPresenter(IBaseView view) {
        Class<? extends IBasePresenter> cls = getTypeArgument(view, IBasePresenter.class);
        // With no presenter argument found, the plain base presenter is made.
        if (cls == null) cls = IBasePresenter.class;
        try {
            for (Constructor<?> c : cls.getConstructors()) {
                // Any public one-argument constructor whose parameter accepts this view, e.g. one
                // taking IBaseView or the view's own class.
                if (c.getParameterTypes().length == 1 && c.getParameterTypes()[0].isInstance(view))
                    return (P) c.newInstance(view);
            }
            // Otherwise the public no-argument constructor; on both paths v is left unset here.
            return (P) cls.newInstance();
        } catch (Exception e) {
            // Any reflection failure, including a constructor that throws, becomes an unchecked
            // error naming the class.
            throw new RuntimeException("cannot create presenter " + cls.getName(), e);
        }
    }

    /**
     * The layout of a screen: for each class from obj's up to (not including) base, the layout
     * named kind_&lt;class name in snake case, less the kind&gt; (NewsDetailActivity, "activity":
     * activity_news_detail), or else one whose name ends in "_" + that (news_activity_news_detail);
     * 0 when there is none.
     */
    public static int getLayoutId(Object obj, Class<?> base, String kind) {
        // All layout ids as fields, read once per call.
        Field[] layouts = R.layout.class.getFields();
        for (Class<?> c = obj.getClass(); c != null && c != base; c = c.getSuperclass()) {
            String name = c.getSimpleName();
            // Kind "fragment" gives the suffix "Fragment", which is cut from the class name when
            // it ends with it.
            String suffix = Character.toUpperCase(kind.charAt(0)) + kind.substring(1);
            if (name.endsWith(suffix)) name = name.substring(0, name.length() - suffix.length());
            // HomeV2Fragment with kind "fragment": HomeV2, then Home_V2, then home_v2, then
            // fragment_home_v2.
            name = kind + "_" + name.replaceAll("([a-z0-9])([A-Z])", "$1_$2").toLowerCase().replace("__", "_");
            Field found = null;
            // An exact name ends the search at once; otherwise the first field ending in "_" +
            // name is held as a fallback while the scan goes on.
            for (Field f : layouts) {
                if (f.getName().equals(name)) {
                    found = f;
                    break;
                }
                if (found == null && f.getName().endsWith("_" + name)) found = f;
            }
            if (found != null) {
                try {
                    // A static field, so no instance is needed.
                    return found.getInt(null);
                } catch (IllegalAccessException e) {
                    throw new RuntimeException(e);
                }
            }
        }
        // No class up to base matched, so 0 tells the caller there is no layout.
        return 0;
    }

    /**
     * The view binding class obj names as its type argument, inflated (VB.inflate(inflater,
     * parent, false)).
     */
    @SuppressWarnings("unchecked")
    public static <VB extends ViewBinding> VB inflateBinding(Object obj, LayoutInflater inflater, ViewGroup parent) {
        // With no ViewBinding type argument cls is null, and the call below fails into the same
        // RuntimeException.
        Class<ViewBinding> cls = getTypeArgument(obj, ViewBinding.class);
        try {
            // Calls the binding's static inflate with attachToParent false, so the caller adds the
            // root view itself.
            return (VB) cls.getMethod("inflate", LayoutInflater.class, ViewGroup.class, boolean.class)
                    .invoke(null, inflater, parent, false);
        } catch (Exception e) {
            throw new RuntimeException("cannot inflate the binding of " + obj.getClass().getName(), e);
        }
    }
}
