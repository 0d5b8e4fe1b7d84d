#!/usr/bin/env bash
# Prepares what Maven cannot do for an Android app: unpacks the AARs that copy-dependencies put in
# target/aars (classes onto the class path, res/ kept per library), runs Debian's aapt over the app's
# and the libraries' resources (R.java and resources.ap_), and writes Robolectric's test_config.
set -euo pipefail
base="$1"; t="$base/target"
fw=/usr/share/android-framework-res/framework-res.apk
rm -rf "$t/aar-x" "$t/generated-sources/r"; mkdir -p "$t/aar-x" "$t/generated-sources/r" "$t/classes" "$t/test-classes/com/android/tools"
res_args=(); pkgs=()
for aar in "$t"/aars/*.aar; do
  name=$(basename "$aar" .aar); d="$t/aar-x/$name"
  unzip -q -o "$aar" -d "$d"
  case "$name" in androidx.test*) out="$t/test-classes";; *) out="$t/classes";; esac
  for jar in "$d"/classes.jar "$d"/libs/*.jar; do [ -f "$jar" ] && unzip -q -o "$jar" -d "$out" -x 'META-INF/*'; done
  case "$name" in androidx.test*) continue;; esac
  [ -d "$d/res" ] || continue
  # aapt v1 (API 29) rejects a few aapt2-only constructs of newer libraries: rewrite them in the copy
  find "$d/res" -maxdepth 1 -type d -regex '.*-v\(3[0-9]\|[4-9][0-9]\)' -exec rm -rf {} +
  find "$d/res" -name '*.xml' -exec sed -i -E \
    -e 's#<id name="([^"]+)"\s*/>#<item type="id" name="\1"/>#g' \
    -e 's#(<attr name="android:[A-Za-z]+") format="[^"]*"#\1#g' \
    -e 's#<attr format="[^"]*" (name="android:)#<attr \1#g' \
    -e 's#<dimen name="([^"]+)">([0-9.]+)%</dimen>#<item name="\1" type="dimen" format="fraction">\2%</item>#g' {} +
  find "$d/res" -path '*/layout*' -name '*.xml' -exec sed -i -E 's#"@id/#"@+id/#g' {} +
  res_args+=(-S "$d/res")
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
  [ -n "$pkg" ] && pkgs+=("$pkg")
done
extra=$(printf '%s\n' "${pkgs[@]}" | sort -u | grep -vx 'com.brararix.sudokupro' | paste -sd:)
aapt package -f -m --auto-add-overlay --no-crunch -M "$base/src/main/AndroidManifest.xml" -I "$fw" \
  -J "$t/generated-sources/r" -F "$t/resources.ap_" -S "$base/src/main/res" "${res_args[@]}" \
  --extra-packages "$extra"
cat > "$t/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_resource_apk=$t/resources.ap_
android_custom_package=com.brararix.sudokupro
PROPS
