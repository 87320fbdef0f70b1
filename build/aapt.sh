#!/bin/bash
# Unpacks the AARs' classes onto the class path and runs Debian's aapt over the app's and the AARs'
# resources: R for the app, the toolkit (ca.dorrozo.base) and each AAR's package, and the resource
# package (resources.ap_) that Robolectric loads. Called by the pom with the build folder.
set -e
root=$PWD
out=$1
mkdir -p "$out/classes" "$out/assets" "$out/generated-sources/r"
cd "$out/aar"
res=()
pkgs=ca.dorrozo.base
for d in */; do
    d=${d%/}
    [ -f "$d/classes.jar" ] && unzip -o -q "$d/classes.jar" -d "$out/classes"
    for j in "$d"/libs/*.jar; do [ -f "$j" ] && unzip -o -q "$j" -d "$out/classes"; done
    [ -d "$d/assets" ] && cp -r "$d/assets/." "$out/assets/"
    if [ -d "$d/res" ]; then
        # Debian's aapt (Android 10) reads ids only as <item type="id" .../>
        grep -rl '<id name=' "$d/res" | xargs -r sed -i 's|<id name="\([^"]*\)" */>|<item type="id" name="\1"/>|g'
        res+=(-S "$out/aar/$d/res")
    fi
    pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
    [ -n "$pkg" ] && pkgs="$pkgs:$pkg"
done
aapt package -f -m --auto-add-overlay -M "$root/src/main/AndroidManifest.xml" -S "$root/src/main/res" "${res[@]}" \
    --extra-packages "$pkgs" -A "$out/assets" -I /usr/share/android-framework-res/framework-res.apk \
    -J "$out/generated-sources/r" -F "$out/resources.ap_"
