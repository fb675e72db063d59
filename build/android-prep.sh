#!/usr/bin/env bash
# 1. Unpacks every AAR copied by maven-dependency-plugin (target/aars/{main,test}/*.aar) and unzips
#    its classes.jar and libs/*.jar into target/classes (main) or target/test-classes (test-only AARs),
#    which are on kotlinc's, javac's and surefire's class paths.
# 2. Generates R.java for the app package plus every extra package (the project's own R packages and
# the package of every AAR dependency), a compiled resource apk for Robolectric, and the
# test_config.properties that tells Robolectric where the apk and manifest are.
# Usage: build/android-prep.sh <basedir> <build-dir> <android-all.jar>
set -euo pipefail
base=$1; out=$2; android_all=$3
fw=/usr/share/android-framework-res/framework-res.apk
aars=$out/aars/main
gen=$out/generated-sources/r
own_pkgs="com.privovik.squireui com.privovik.common.presentation com.privovik.common com.privovik.squirecommander com.privovik.debugpanel com.privovik.features.permissions"

unpack() { # $1 = dir holding *.aar, $2 = classes output dir
  mkdir -p "$2"
  for aar in "$1"/*.aar; do
    [ -e "$aar" ] || continue
    d=${aar%.aar}
    if [ ! -d "$d" ] || [ "$aar" -nt "$d" ]; then
      rm -rf "$d"; mkdir -p "$d"; unzip -qo "$aar" -d "$d"
      for j in "$d/classes.jar" "$d"/libs/*.jar; do
        if [ -f "$j" ]; then unzip -qo "$j" -d "$2"; fi
      done
    fi
  done
  rm -rf "$2/META-INF/versions" "$2/module-info.class"
}
unpack "$aars" "$out/classes"
[ "$aars" -nt "$out/aars/.res-fixed" ] && rm -f "$out/aars/.res-fixed"
unpack "$out/aars/test" "$out/test-classes"
dups=$(for aar in "$aars"/*/; do unzip -Z1 "$aar/classes.jar" 2>/dev/null | grep '^META-INF/.*\.kotlin_module$' || true; done | sort | uniq -d) 
[ -z "$dups" ] || echo "WARNING: kotlin_module name clash between AARs: $dups" >&2

res_args=(-S "$base/src/main/res"); aar_res=()
pkgs=()
for p in $own_pkgs; do pkgs+=("$p"); done
for d in "$aars"/*/; do
  [ -f "$d/AndroidManifest.xml" ] || continue
  d=${d%/}
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
    res_args+=(-S "$d/res"); aar_res+=("$d/res")
  fi
  if [ -n "$pkg" ] && [ -s "$d/R.txt" ]; then pkgs+=("$pkg"); fi
done
# AAR res/ folders are written for aapt2; adapt them once per unpack for aapt v1 (API 29 framework)
stamp=$out/aars/.res-fixed
if [ ! -f "$stamp" ] || [ -n "$(find "$aars" -maxdepth 1 -name '*.aar' -newer "$stamp")" ]; then
  DROPPED_ATTRS="$out/aars/dropped-attrs.txt" python3 "$base/build/fix-aar-res.py" "$fw" "${aar_res[@]}"
  touch "$stamp"
fi
extra=$(printf '%s\n' "${pkgs[@]}" | sort -u | paste -sd: -)

rm -rf "$gen"; mkdir -p "$gen"
asset_args=()
[ -d "$base/src/main/assets" ] && asset_args=(-A "$base/src/main/assets")
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M "$base/src/main/AndroidManifest.xml" -I "$fw" \
  "${res_args[@]}" "${asset_args[@]}" \
  -J "$gen" --extra-packages "$extra" \
  -F "$out/resources.ap_"

python3 "$base/build/patch-r.py" "$android_all" "$out/aars/dropped-attrs.txt" "$gen"

cfg=$out/test-classes/com/android/tools
mkdir -p "$cfg"
{
  echo "android_merged_manifest=$base/src/main/AndroidManifest.xml"
  echo "android_resource_apk=$out/resources.ap_"
  [ -d "$base/src/main/assets" ] && echo "android_merged_assets=$base/src/main/assets"
  echo "android_custom_package=com.privovik.commander"
} > "$cfg/test_config.properties"
echo "aapt: $(find "$gen" -name R.java | wc -l) R.java files, apk $(du -k "$out/resources.ap_" | cut -f1) KiB"
