#!/bin/bash
# Links the app's resources with those of the AndroidX/Material AARs through Debian's aapt,
# generates the R classes, puts the AARs' classes on the class path and tells Robolectric where the
# linked resources are. Run by Maven (generate-sources) after it copied the AARs into target/aar
# (the app's) and target/aar-test (the tests').
set -e
cd "$(dirname "$0")/.."
T=$PWD/target
mkdir -p $T/generated-sources/r $T/classes $T/test-classes/com/android/tools

# Unpacks each AAR of $1 into a folder beside it and its classes into $2.
unpack() {
    for aar in $1/*.aar; do
        dir=${aar%.aar}
        rm -rf "$dir" && unzip -qo "$aar" -d "$dir"
        for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
            if [ -f "$jar" ]; then unzip -qo "$jar" -d "$2"; fi
        done
    done
}
unpack $T/aar $T/classes
unpack $T/aar-test $T/test-classes

RES=()
PACKAGES=()
for dir in $T/aar/*/; do
    # Debian's aapt wants <item type="id" name="..."/> where newer AARs write <id name="..."/>
    [ -f "$dir/res/values/values.xml" ] && sed -i 's/<id name="/<item type="id" name="/g' "$dir/res/values/values.xml"
    [ -d "$dir/res" ] && RES+=(-S "$dir/res")
    [ -s "$dir/R.txt" ] && PACKAGES+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)")
done

aapt package -f -m --auto-add-overlay \
    -M src/main/AndroidManifest.xml -S src/main/res "${RES[@]}" \
    -I /usr/share/android-framework-res/framework-res.apk \
    -J $T/generated-sources/r -F $T/resources.apk \
    --extra-packages "$(IFS=:; echo "${PACKAGES[*]}")"

cat > $T/test-classes/com/android/tools/test_config.properties <<EOF
android_resource_apk=$T/resources.apk
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_custom_package=com.evlenex.preinsp.home
EOF
