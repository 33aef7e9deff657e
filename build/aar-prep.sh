#!/bin/bash
# aar-prep.sh TARGET_DIR APP_PACKAGE  (run by exec-maven-plugin in generate-sources)
# - unpacks classes.jar (+ libs/*.jar) of every AAR in target/aar/main into target/classes,
#   and of test-only AARs (target/aar/test minus main) into target/test-classes
# - links src/main/res + every AAR's res against Debian's framework-res.apk (API 29) with Debian's
#   aapt2: app R.java + target/resources.ap_ (binary resources for
#   Robolectric, named in src/test/resources/com/android/tools/test_config.properties)
# - r-gen.py: one small R.java per AAR package (only its R.txt symbols, ids from the app R)
# needs: apt-get install -y aapt android-framework-res ; python3
set -euo pipefail
T=$1; PKG=$2; B=$(cd "$(dirname "$0")/.." && pwd)
FW=/usr/share/android-framework-res/framework-res.apk
command -v aapt >/dev/null && [ -f "$FW" ] || { echo "need: apt-get install -y aapt android-framework-res" >&2; exit 1; }
mkdir -p "$T/classes" "$T/test-classes" "$T/generated-sources/r" "$T/aar/x"
unpack() { # aar dest-classes-dir
  local aar=$1 dest=$2 n d; n=$(basename "$aar" .aar); d=$T/aar/x/$n
  rm -rf "$d"; mkdir -p "$d"; unzip -q -o "$aar" -d "$d"
  # keep META-INF: *.kotlin_module and services files matter to kotlinc / ServiceLoader
  if [ -f "$d/classes.jar" ]; then unzip -q -o "$d/classes.jar" -d "$dest"; fi
  for j in "$d"/libs/*.jar; do unzip -q -o "$j" -d "$dest"; done
}
resdirs=(); extra=()
shopt -s nullglob
for aar in "$T"/aar/main/*.aar; do
  unpack "$aar" "$T/classes"; d=$T/aar/x/$(basename "$aar" .aar)
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then resdirs+=("$d/res"); fi
  p=$(grep -oE 'package="[^"]+"' "$d/AndroidManifest.xml" | head -1 | cut -d'"' -f2 || true)
  # only AARs with resources (non-empty R.txt) get an R class
  [ -n "$p" ] && [ "$p" != "$PKG" ] && [ -s "$d/R.txt" ] && extra+=("$p=$d/R.txt")
done
for aar in "$T"/aar/test/*.aar; do
  [ -f "$T/aar/main/$(basename "$aar")" ] || unpack "$aar" "$T/test-classes"
done
rm -rf "$T/generated-sources/r" "$T/aapt2"; mkdir -p "$T/generated-sources/r" "$T/aapt2"
# Debian's aapt package ships aapt2 (Android 10): compile each res dir, link all (later -R overrides earlier)
A2=/usr/lib/android-sdk/build-tools/debian/aapt2; flats=()
for r in "${resdirs[@]}"; do
  z=$T/aapt2/$(basename "$(dirname "$r")").zip; "$A2" compile --dir "$r" -o "$z" 2> >(grep -v 'libpng warning' >&2); flats+=(-R "$z")
done
"$A2" compile --dir "$B/src/main/res" -o "$T/aapt2/app.zip"
assets=(); [ -d "$B/src/main/assets" ] && assets=(-A "$B/src/main/assets")
# stable-ids.txt: the ids the code names by number (@OnClick in MineFragment, UserInfoActivity) keep them
"$A2" link -I "$FW" --stable-ids "$B/build/stable-ids.txt" --manifest "$B/src/main/AndroidManifest.xml" --auto-add-overlay "${assets[@]}" \
  "${flats[@]}" -R "$T/aapt2/app.zip" --java "$T/generated-sources/r" -o "$T/resources.ap_"
# one small R per library package, ids taken from the app R (library bytecode reads its own R)
python3 "$B/build/r-gen.py" "$T/generated-sources/r/${PKG//.//}/R.java" "$T/generated-sources/r" "${extra[@]}"
echo "aar-prep: $(ls "$T"/aar/main/*.aar | wc -l) main AARs, R for $PKG + ${#extra[@]} library packages"
