#!/usr/bin/env bash
# Unpacks the AAR dependencies (classes onto the class path, res/ to aapt), builds R and the resource apk
# that Robolectric reads, and unpacks androidx.test monitor's classes for the test class path.
set -euo pipefail
t=target; res=(-S src/main/res); pkgs=lanbetra:lanbetra.toolbox.full
mkdir -p $t/classes $t/sandbox $t/test-aar-classes $t/test-classes/com/android/tools $t/generated-sources/r
for aar in $t/aar/*.aar; do
  d=${aar%.aar}; rm -rf "$d"; mkdir -p "$d"; unzip -qo "$aar" -d "$d"
  out=$t/classes; case $(basename "$d") in monitor|espresso-idling-resource) out=$t/test-aar-classes;; esac
  [ -f "$d/classes.jar" ] && unzip -qo "$d/classes.jar" -d $out
  [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ] && res+=(-S "$d/res") && pkgs+=":$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)"
done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml "${res[@]}" -A src/main/assets \
  -I /usr/share/android-framework-res/framework-res.apk --extra-packages "$pkgs" -J $t/generated-sources/r -F $t/resources.ap_
printf 'android_resource_apk=%s\nandroid_merged_manifest=%s\n' "$PWD/$t/resources.ap_" "$PWD/src/main/AndroidManifest.xml" > $t/test-classes/com/android/tools/test_config.properties
