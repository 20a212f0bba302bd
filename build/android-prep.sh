#!/usr/bin/env bash
# Called by exec-maven-plugin in generate-sources. Args: basedir target framework-res.apk jdk-bin asm-classpath
#  1. unpacks each AAR copied by maven-dependency-plugin (target/aar-files/{main,test}) to target/aar/<name>/
#  2. extracts main AARs' classes.jar + libs/*.jar into target/classes (on the compile and test class path),
#     test AARs' classes (androidx.test:monitor, ...) into target/test-classes
#  3. rewrites support-library references in target/jetify-in/*.jar to androidx (build/Jetify.java)
#  4. runs Debian's aapt (v1): R.java for the app package and every AAR package (--extra-packages) into
#     target/generated-sources/r, and the resource APK target/robolectric/resources.ap_ for Robolectric
set -euo pipefail
BASE="$1"; TARGET="$2"; FRAMEWORK="$3"; JDKBIN="$4"; ASMCP="$5"
JAR="$JDKBIN/jar"
command -v aapt >/dev/null || { echo "aapt not found: apt-get install -y aapt android-framework-res" >&2; exit 1; }
[ -f "$FRAMEWORK" ] || { echo "$FRAMEWORK missing: apt-get install -y android-framework-res" >&2; exit 1; }

unpack() { # $1 = aar-files dir, $2 = unpack root, $3 = classes dir
  mkdir -p "$2" "$3"
  for f in "$1"/*.aar; do
    [ -e "$f" ] || continue
    local d="$2/$(basename "$f" .aar)"
    if [ ! -d "$d" ] || [ "$f" -nt "$d" ]; then
      rm -rf "$d"; mkdir -p "$d"
      (cd "$d" && "$JAR" xf "$f")
      for j in "$d"/classes.jar "$d"/libs/*.jar; do
        [ -f "$j" ] || continue
        (cd "$3" && "$JAR" xf "$j" && rm -rf META-INF)
      done
    fi
  done
}
unpack "$TARGET/aar-files/main" "$TARGET/aar/main" "$TARGET/classes"
unpack "$TARGET/aar-files/test" "$TARGET/aar/test" "$TARGET/test-classes"

# jars built against the old support library (glide 3.7.0): rewrite to androidx, into target/classes
for j in "$TARGET"/jetify-in/*.jar; do
  [ -e "$j" ] || continue
  stamp="$TARGET/jetify-in/.$(basename "$j").done"
  if [ ! -f "$stamp" ] || [ "$j" -nt "$stamp" ]; then
    "$JDKBIN/java" -cp "$ASMCP" "$BASE/build/Jetify.java" "$j" "$TARGET/classes" && touch "$stamp"
  fi
done

RES_ARGS=()
PKGS=()
for d in "$TARGET"/aar/main/*/; do
  [ -f "$d/AndroidManifest.xml" ] || continue
  pkg=$(tr '\n' ' ' < "$d/AndroidManifest.xml" | sed -n 's/.*<manifest[^>]*package="\([^"]*\)".*/\1/p')
  [ -n "$pkg" ] && PKGS+=("$pkg")
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then RES_ARGS+=(-S "$d/res"); fi
done
EXTRA=$(printf '%s\n' "${PKGS[@]}" | sort -u | paste -sd: -)
rm -rf "$TARGET/generated-sources/r"
mkdir -p "$TARGET/generated-sources/r" "$TARGET/robolectric"
aapt package -f -m --auto-add-overlay \
  -M "$BASE/src/main/AndroidManifest.xml" \
  -S "$BASE/src/main/res" "${RES_ARGS[@]}" \
  -A "$BASE/src/main/assets" \
  -I "$FRAMEWORK" \
  -J "$TARGET/generated-sources/r" \
  -F "$TARGET/robolectric/resources.ap_" \
  --extra-packages "$EXTRA"
echo "android-prep: $(ls "$TARGET"/aar/main | wc -l) AARs, R.java for $(find "$TARGET/generated-sources/r" -name R.java | wc -l) packages, resources.ap_ $(stat -c %s "$TARGET/robolectric/resources.ap_") bytes"
