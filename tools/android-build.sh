#!/usr/bin/env bash
# Build step run by Maven (generate-sources): puts the classes of the AARs that Maven fetched
# into target/classes (test AARs into target/test-classes), compiles src/main/res together with
# the AARs' res with Debian's aapt into target/resources.ap_ and the R classes, and tells
# Robolectric where they are. It also builds the crash reporter's native stand-in
# (stubs/native) with gcc for this machine; $1 is the JDK (java.home) whose JNI headers it uses.
set -euo pipefail
t=target
mkdir -p $t/native
gcc -shared -fPIC -I"$1/include" -I"$1/include/linux" -o $t/native/libthemis-v7.so stubs/native/themis.c
mkdir -p $t/aar-x $t/generated-sources/r $t/classes $t/test-classes/com/android/tools
res=(-S src/main/res)
pkgs=()
for scope in main test; do
  dest=$t/classes
  [ $scope = test ] && dest=$t/test-classes
  for aar in $t/aar/$scope/*.aar; do
    [ -e "$aar" ] || continue
    d=$t/aar-x/$(basename "$aar" .aar)
    unzip -qo "$aar" -d "$d"
    [ -f "$d/classes.jar" ] && unzip -qo "$d/classes.jar" -d $dest -x 'META-INF/*'
    if [ $scope = main ]; then
      [ -d "$d/res" ] && res+=(-S "$d/res")
      pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
    fi
  done
done
aapt package -f -m --auto-add-overlay -J $t/generated-sources/r -M src/main/AndroidManifest.xml \
  "${res[@]}" -I /usr/share/android-framework-res/framework-res.apk \
  --custom-package com.tapsdk.payment --extra-packages "$(IFS=:; echo "${pkgs[*]}")" \
  -F $t/resources.ap_
cat > $t/test-classes/com/android/tools/test_config.properties <<EOP
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$PWD/$t/resources.ap_
android_custom_package=com.tds.demo
EOP
