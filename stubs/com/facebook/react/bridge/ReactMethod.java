// Stand-in for React Native's ReactMethod (react-android's bridge can't load on the JVM): marks a method JS may call.
package com.facebook.react.bridge;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface ReactMethod {
    /** A blocking synchronous method hands its return value back to JS; any other method's return value is dropped. */
    boolean isBlockingSynchronousMethod() default false;
}
