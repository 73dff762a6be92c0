#!/bin/bash
# Unpacks the Android libraries that Maven copied to target/libs into target/classes (those in
# target/test-libs into target/test-classes) and compiles the resources with Debian's aapt: R for
# the app and each library, the resource package, and the file through which Robolectric finds them.
set -e
cd "$(dirname "$0")"
T=$PWD/target
mkdir -p "$T/classes/com/android/tools" "$T/generated-sources/r"
res=() packages=()
for lib in "$T"/libs/*; do
    case $lib in
        *.jar) unzip -qo "$lib" -d "$T/classes" ;;
        *.aar)
            dir=$T/aar/$(basename "$lib" .aar)
            rm -rf "$dir" && mkdir -p "$dir" && unzip -qo "$lib" -d "$dir"
            [ -f "$dir/classes.jar" ] && unzip -qo "$dir/classes.jar" -d "$T/classes"
            [ -d "$dir/res" ] && res+=(-S "$dir/res")
            [ -s "$dir/R.txt" ] && packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml")")
            ;;
    esac
done
for lib in "$T"/test-libs/*.aar; do
    unzip -qo "$lib" classes.jar -d "$T/test-libs" && unzip -qo "$T/test-libs/classes.jar" -d "$T/test-classes"
done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" \
    -I /usr/share/android-framework-res/framework-res.apk -J "$T/generated-sources/r" \
    -F "$T/resources.ap_" --extra-packages "$(IFS=:; echo "${packages[*]}")"
cat > "$T/classes/com/android/tools/test_config.properties" <<PROPERTIES
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$T/resources.ap_
android_custom_package=com.elletor.cjprojects
PROPERTIES
