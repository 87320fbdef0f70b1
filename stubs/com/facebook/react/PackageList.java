// Stand-in for com.facebook.react.PackageList, which React Native's autolinking generates at build
// time; no package is autolinked here, so the list starts empty.
package com.facebook.react;

import java.util.ArrayList;

public class PackageList {

    public PackageList(ReactNativeHost reactNativeHost) {
    }

    /**
     * @return A new list of the autolinked packages, to which the app may add its own
     */
    public ArrayList<ReactPackage> getPackages() {
        return new ArrayList<>();
    }
}
