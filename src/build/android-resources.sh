#!/usr/bin/env bash
# Runs in generate-sources, after maven-dependency-plugin copied the AARs to
# $BUILD/aars/main (compile+runtime scope) and $BUILD/aars/test (test scope).
#  1. unzips each AAR into $BUILD/aar/<scope>/<name>/
#  2. puts each AAR's classes.jar and libs/*.jar into target/classes (main) or
#     target/test-classes (test): that is how they reach javac's and surefire's class path
#  3. compiles src/main/res together with every main AAR's res/ with Debian's aapt into
#     $BUILD/resources.ap_ (read by Robolectric), and writes R.java for the manifest's
#     package, for EXTRA_PACKAGES and for the package of every AAR with resources.
# usage: android-resources.sh BASEDIR BUILD_DIR AAPT FRAMEWORK_RES EXTRA_PACKAGES(colon-separated)
set -euo pipefail
BASEDIR=$1 BUILD=$2 AAPT=$3 FRAMEWORK_RES=$4 EXTRA=${5:-}
R_DIR=$BUILD/generated-sources/r
OUT_APK=$BUILD/resources.ap_

command -v unzip >/dev/null || { echo "android-resources.sh: unzip not found: apt-get install -y unzip" >&2; exit 1; }
command -v "$AAPT" >/dev/null || { echo "android-resources.sh: '$AAPT' not found: apt-get update && apt-get install -y aapt android-framework-res" >&2; exit 1; }
[ -f "$FRAMEWORK_RES" ] || { echo "android-resources.sh: $FRAMEWORK_RES missing: apt-get install -y android-framework-res" >&2; exit 1; }

# AAR resources are written for aapt2; Debian's aapt (aapt1) needs two rewrites:
#  <id name="x"/>                          -> <item type="id" name="x"/>
#  <attr format="f" name="android:x"/>     -> <attr name="android:x"/> (a framework attr can't be redefined)
#  ="@id/x" in layouts etc.                -> ="@+id/x" (aapt1 rejects a forward reference to an id)
sanitize() {
  local f
  [ -d "$1/res" ] || return 0
  find "$1/res" -path '*/values*/*.xml' -type f | while read -r f; do
    sed -i -E \
      -e 's#<id name="([^"]*)"[[:space:]]*/>#<item type="id" name="\1"/>#g' \
      -e 's#<id name="([^"]*)"[[:space:]]*>[[:space:]]*</id>#<item type="id" name="\1"/>#g' \
      -e 's#<attr format="[^"]*" name="(android:[^"]*)"#<attr name="\1"#g' \
      -e 's#<attr name="(android:[^"]*)" format="[^"]*"#<attr name="\1"#g' \
      "$f"
  done
  find "$1/res" -name '*.xml' -type f ! -path '*/values*/*' -exec sed -i -e 's#="@id/#="@+id/#g' {} +
}

explode() { # scope classes-dir
  local scope=$1 classes=$2 f name dir sig
  mkdir -p "$classes" "$BUILD/aar/$scope"
  for dir in "$BUILD/aar/$scope"/*/; do   # AARs that are no longer dependencies
    [ -d "$dir" ] && [ ! -f "$BUILD/aars/$scope/$(basename "$dir").aar" ] && rm -rf "$dir"
  done
  for f in "$BUILD/aars/$scope"/*.aar; do
    [ -e "$f" ] || continue
    name=$(basename "$f" .aar); dir=$BUILD/aar/$scope/$name
    sig=$(cksum < "$f")
    if [ "$(cat "$dir/.aar-cksum" 2>/dev/null)" != "$sig" ]; then
      rm -rf "$dir"; mkdir -p "$dir"; unzip -q -o "$f" -d "$dir"
      sanitize "$dir"
      echo "$sig" > "$dir/.aar-cksum"
    fi
    for j in "$dir/classes.jar" "$dir"/libs/*.jar; do
      if [ -f "$j" ]; then unzip -q -o "$j" -d "$classes"; fi
    done
  done
}
explode main "$BUILD/classes"
explode test "$BUILD/test-classes"

args=(-S "$BASEDIR/src/main/res")
pkgs=()
[ -n "$EXTRA" ] && IFS=: read -r -a pkgs <<< "$EXTRA"
for aar in "$BUILD"/aar/main/*/; do
  if [ -d "${aar}res" ] && [ -n "$(ls -A "${aar}res")" ]; then
    args+=(-S "${aar}res")
    pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "${aar}AndroidManifest.xml" | head -1)
    [ -n "$pkg" ] && pkgs+=("$pkg")
  fi
done
extra=$(printf '%s\n' "${pkgs[@]}" | sort -u | paste -sd: -)
assets=()
[ -d "$BASEDIR/src/main/assets" ] && assets=(-A "$BASEDIR/src/main/assets")

# aapt writes R.java into a scratch folder; only changed files are copied to $R_DIR so that
# an unchanged R.java keeps its time stamp and maven-compiler-plugin need not recompile it
R_TMP=$BUILD/aapt-r
rm -rf "$R_TMP"; mkdir -p "$R_TMP" "$R_DIR"
cmd=("$AAPT" package -f -m --auto-add-overlay --no-version-vectors
  -M "$BASEDIR/src/main/AndroidManifest.xml"
  -I "$FRAMEWORK_RES"
  "${args[@]}" "${assets[@]}"
  --extra-packages "$extra"
  -J "$R_TMP" -F "$OUT_APK")
if ! "${cmd[@]}" >&2; then
  echo "android-resources.sh: aapt failed; the command was:" >&2
  printf '%q ' "${cmd[@]}" >&2; echo >&2
  exit 1
fi
[ -n "${AAPT_VERBOSE:-}" ] && { printf '%q ' "${cmd[@]}"; echo; }
(cd "$R_TMP" && find . -name R.java) | while read -r f; do
  if ! cmp -s "$R_TMP/$f" "$R_DIR/$f"; then mkdir -p "$(dirname "$R_DIR/$f")"; cp "$R_TMP/$f" "$R_DIR/$f"; fi
done
(cd "$R_DIR" && find . -name R.java) | while read -r f; do
  [ -f "$R_TMP/$f" ] || rm -f "$R_DIR/$f"
done
