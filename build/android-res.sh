#!/usr/bin/env bash
# Run by Maven (generate-sources) as: android-res.sh <basedir>
#  1. unpacks target/aar/*.aar (classes + res) and target/aar-classes/*.aar (classes only) into
#     target/classes, and target/aar-test/*.aar (classes only) into target/test-classes
#  2. compiles src/main/res + every library's res with Debian's aapt (v1) into target/app.ap_,
#     with R.java for the app and for each library package (--extra-packages)
#  3. points Robolectric at the result: target/test-classes/com/android/tools/test_config.properties
set -euo pipefail
base=$1; t=$base/target; x=$t/aar-unpacked
fw=${ANDROID_FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
command -v aapt >/dev/null && [ -f "$fw" ] || { echo "need: apt-get install -y aapt android-framework-res" >&2; exit 1; }
trap 'rm -rf "$t/aar" "$t/aar-classes" "$t/aar-test"' EXIT   # re-copied each build: no stale AAR after a bump
rm -rf "$x" "$t/generated-sources/r"; mkdir -p "$x" "$t/classes" "$t/test-classes" "$t/generated-sources/r"
res=(-S "$base/src/main/res"); pkgs=()
for aar in "$t"/aar/*.aar "$t"/aar-classes/*.aar "$t"/aar-test/*.aar; do
  [ -f "$aar" ] || continue
  d=$x/$(basename "$aar" .aar); unzip -q -o "$aar" -d "$d"
  out=$t/classes; [[ ${aar%/*} == "$t/aar-test" ]] && out=$t/test-classes
  for j in "$d"/classes.jar "$d"/libs/*.jar; do [ -f "$j" ] && unzip -q -o "$j" -d "$out"; done
  [[ ${aar%/*} != "$t/aar" || ! -d $d/res ]] && continue   # classes-only, or no res: no R class needed
  res+=(-S "$d/res"); pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
done
# aapt v1 rejects what aapt2 accepts: <id name=".."/>, format="" on android: attrs, forward "@id/" refs
find "$x" -path '*/res/values*/*.xml' -exec sed -i -e 's/<id name=/<item type="id" name=/g' \
  -e 's/<attr format="[^"]*" name="android:/<attr name="android:/g' {} +
find "$x" -path '*/res/*.xml' ! -path '*/res/values*' -exec sed -i 's/"@id\//"@+id\//g' {} +
aapt package -f -m --auto-add-overlay -I "$fw" -M "$base/src/main/AndroidManifest.xml" \
  "${res[@]}" -A "$base/src/main/assets" -J "$t/generated-sources/r" -F "$t/app.ap_" \
  --extra-packages "$(IFS=:; echo "${pkgs[*]}")"
app_pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$base/src/main/AndroidManifest.xml" | head -1)
mkdir -p "$t/test-classes/com/android/tools"
cat > "$t/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_resource_apk=$t/app.ap_
android_custom_package=$app_pkg
PROPS
