#!/bin/bash
# Unpacks the AARs (classes into the class folder), then makes R.java for com.brarolia.dh and every
# AAR package, and the resource apk that Robolectric reads.
# Arguments: AAR folder, build folder, class folder, framework-res.apk to link against.
set -e
aars="$1"; out="$2"; classes="$3"; framework="$4"; main="$(dirname "$0")"
args=(); pkgs=()
for aar in "$aars"/*.aar; do
  dir="${aar%.aar}"; rm -rf "$dir"; mkdir -p "$dir"
  unzip -q -o "$aar" 'classes.jar' 'res/*' AndroidManifest.xml -d "$dir" 2>/dev/null || true
  [ -f "$dir/classes.jar" ] && unzip -q -o "$dir/classes.jar" -d "$classes"
  # Debian's aapt reads ids only in the <item type="id"> form.
  [ -d "$dir/res" ] && find "$dir/res" -name '*.xml' -exec sed -i 's/<id name=\("[^"]*"\)/<item type="id" name=\1/' {} +
  [ -d "$dir/res" ] && args+=(-S "$dir/res")
  pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)")
done
extra=$(IFS=:; echo "${pkgs[*]}")
mkdir -p "$out/generated-sources/r"
aapt package -f -m --auto-add-overlay --no-version-vectors -M "$main/AndroidManifest.xml" -S "$main/res" "${args[@]}" \
  -A "$main/assets" -I "$framework" -J "$out/generated-sources/r" -F "$out/resources.ap_" \
  ${extra:+--extra-packages "$extra"}
