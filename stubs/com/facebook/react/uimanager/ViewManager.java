// Stand-in for React Native's ViewManager: makes the native view behind a JS component and sets its props.
package com.facebook.react.uimanager;

import android.view.View;
import com.facebook.react.uimanager.annotations.ReactProp;
import java.lang.reflect.Method;

public abstract class ViewManager<T extends View, C> {
    public abstract String getName();

    protected abstract T createViewInstance(ThemedReactContext reactContext);

    /**
     * React Native's createView also applies props and event emitters; here it only builds the
     * view.
     */
    public T createView(ThemedReactContext reactContext) {
        return createViewInstance(reactContext);
    }

    /** Sets a prop as JS would: through the setter annotated with its name. */
    public void updateProperty(T view, String propName, Object value) throws ReflectiveOperationException {
        for (Method m : getClass().getMethods()) {
            ReactProp prop = m.getAnnotation(ReactProp.class);
            if (prop != null && prop.name().equals(propName)) {
                m.invoke(this, view, value);
                return;
            }
        }
        throw new NoSuchMethodException(getName() + " has no prop " + propName);
    }
}
