#!/usr/bin/env bash
# Build step run by Maven (exec-maven-plugin, generate-sources): Maven puts no AAR on a class path,
# so this unpacks each AAR's classes into target/classes (test-only AARs into target/test-classes),
# links the app's res with every AAR's res through Debian's aapt into R for the app and for each
# library package plus the resource apk, and writes the config that tells Robolectric where they are.
set -euo pipefail
cd "$(dirname "$0")"
t=target
rm -rf "$t/aar" "$t/generated-sources/r"
mkdir -p "$t/aar" "$t/classes" "$t/test-classes/com/android/tools" "$t/generated-sources/r"
res=() packages=()
for aar in "$t"/aars/*.aar "$t"/aars-test/*.aar; do
    name=$(basename "$aar" .aar)
    [[ -d $t/aar/$name ]] && continue
    unzip -qo "$aar" -d "$t/aar/$name"
    out=$t/classes
    [[ $aar == */aars-test/* ]] && out=$t/test-classes
    [[ -f $t/aar/$name/classes.jar ]] && unzip -qo "$t/aar/$name/classes.jar" -d "$out" -x 'META-INF/*' 2>/dev/null
    [[ -d $t/aar/$name/res ]] && res+=(-S "$t/aar/$name/res")
    packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$t/aar/$name/AndroidManifest.xml" | head -1)")
done
extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" \
    -I /usr/share/android-framework-res/framework-res.apk -J "$t/generated-sources/r" \
    -F "$t/resources.ap_" --extra-packages "$extra"
cat > "$t/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$PWD/$t/resources.ap_
android_custom_package=com.rkv.rpguide
PROPS
