#!/bin/bash
# Unpacks the AARs (and the ViewPagerIndicator apklib, served only as sources) that Maven copied into
# target/aar and target/aar-test, then builds R.java for the app and every library package, the
# resource apk and Robolectric's test_config.
set -e
cd "$(dirname "$0")"
mkdir -p target/classes target/generated-sources/r target/generated-sources/vpi
res=() pk=()
for a in target/aar/*.aar target/aar/*.apklib; do
  d=${a%.*}; rm -rf "$d"; unzip -q -o "$a" -d "$d"
  if [ -f "$d/classes.jar" ]; then unzip -q -o "$d/classes.jar" -d target/classes -x 'META-INF/*' || [ $? = 11 ]; fi
  # the apklib's libs/ holds an old android-support-v4.jar that support 28 replaces: aars only
  [ "${a##*.}" = aar ] && for j in "$d"/libs/*.jar; do [ -f "$j" ] && unzip -q -o "$j" -d target/classes -x 'META-INF/*'; done
  # of the apklib's sources only the line indicator is used (the others clash with SDK 35's LinearLayout)
  if [ -d "$d/src" ]; then mkdir -p target/generated-sources/vpi/com/viewpagerindicator
    cp "$d"/src/com/viewpagerindicator/{LinePageIndicator,PageIndicator}.java target/generated-sources/vpi/com/viewpagerindicator/; fi
  [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ] && res+=(-S "$d/res")
  p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1); [ -n "$p" ] && pk+=("$p")
done
mkdir -p target/test-classes
for a in target/aar-test/*.aar; do
  [ -f "target/aar/${a##*/}" ] && continue
  unzip -q -o -p "$a" classes.jar > target/t.jar && { unzip -q -o target/t.jar -d target/test-classes -x 'META-INF/*' || [ $? = 11 ]; }
done
pk+=(com.hhl.library)   # two binding classes read a FlowTagLayout id from its own R
extra=$(IFS=:; echo "${pk[*]}")
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" -A src/main/assets \
  -I /usr/share/android-framework-res/framework-res.apk -J target/generated-sources/r -F target/resources.ap_ --extra-packages "$extra"
rm -f target/generated-sources/r/top/nortador/nw/app/Manifest.java   # the committed Manifest.java stands
mkdir -p target/test-classes/com/android/tools
cat > target/test-classes/com/android/tools/test_config.properties <<P
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_merged_assets=$PWD/src/main/assets
android_resource_apk=$PWD/target/resources.ap_
android_custom_package=top.nortador.nw.app
P
