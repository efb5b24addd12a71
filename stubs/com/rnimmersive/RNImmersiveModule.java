// Stand-in for react-native-immersive's RNImmersiveModule (an npm package, not served as a Maven artifact). Its
// instance exists once JS has loaded the module; no JS runs here, so there is none.
package com.rnimmersive;

public class RNImmersiveModule {
    private static RNImmersiveModule instance;

    public static RNImmersiveModule getInstance() {
        return instance;
    }

    /**
     * The real module emits a JS event.
     */
    public void emitImmersiveStateChangeEvent() {
    }
}
