// Stands in for xUtils 2's ViewUtils (com.lidroid.xutils; no registry serves xUtils 2), written from the
// calls in com.cyrano.jcrb: fills the @ViewInject fields of an object with the views of those ids, and
// routes clicks of the @OnClick ids to the annotated methods, by reflection.
package com.lidroid.xutils;

import android.app.Activity;
import android.view.View;

import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class ViewUtils {

    public static void inject(Activity activity) {
        inject(activity, activity.getWindow().getDecorView());
    }

    /** Injects holder's annotated fields and methods from the views under root. */
    public static void inject(final Object holder, View root) {
        for (Class<?> c = holder.getClass(); c != null && c != Object.class; c = c.getSuperclass()) {
            for (Field f : c.getDeclaredFields()) {
                ViewInject inject = f.getAnnotation(ViewInject.class);
                if (inject != null) {
                    f.setAccessible(true);
                    try {
                        f.set(holder, root.findViewById(inject.value()));
                    } catch (IllegalAccessException e) {
                        throw new IllegalStateException(e);
                    }
                }
            }
            for (final Method m : c.getDeclaredMethods()) {
                OnClick onClick = m.getAnnotation(OnClick.class);
                View view = onClick == null ? null : root.findViewById(onClick.value());
                if (view != null) {
                    m.setAccessible(true);
                    view.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            try {
                                m.invoke(holder, v);
                            } catch (IllegalAccessException e) {
                                throw new IllegalStateException(e);
                            } catch (InvocationTargetException e) {
                                throw new RuntimeException(e.getCause());
                            }
                        }
                    });
                }
            }
        }
    }
}
