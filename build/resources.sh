#!/usr/bin/env bash
# Links the app's resources with those of every unpacked AAR (Debian's aapt), writes R classes,
# puts each AAR's classes into target/classes and tells Robolectric where the resources are.
set -euo pipefail
cd "$(dirname "$0")/.."
target=target
mkdir -p "$target/classes" "$target/generated-sources/r" "$target/test-classes/com/android/tools"
rm -rf "$target/aars"; mkdir -p "$target/aars"
for file in "$target"/aar-files/*.aar; do
  unzip -qo "$file" -d "$target/aars/$(basename "$file" .aar)"
done
res_args=(-S src/main/res)
packages=()
for aar in "$target"/aars/*/; do
  [ -f "$aar/classes.jar" ] && (cd "$target/classes" && unzip -qo "../../$aar/classes.jar")
  [ -d "$aar/res" ] && res_args+=(-S "$aar/res")
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$aar/AndroidManifest.xml" | head -1)
  [ -n "$pkg" ] && [ -d "$aar/res" ] && packages+=("$pkg")
done
extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml "${res_args[@]}" \
  -A src/main/assets --extra-packages "$extra" \
  -I /usr/share/android-framework-res/framework-res.apk \
  -J "$target/generated-sources/r" -F "$target/resources.ap_"
root=$(pwd)
cat > "$target/test-classes/com/android/tools/test_config.properties" <<PROPS
android_resource_apk=$root/$target/resources.ap_
android_merged_manifest=$root/src/main/AndroidManifest.xml
android_merged_assets=$root/src/main/assets
android_custom_package=com.eldenia.miniwords
PROPS
