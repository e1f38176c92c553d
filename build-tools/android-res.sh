#!/usr/bin/env bash
# Runs in Maven's generate-sources phase (exec-maven-plugin), after maven-dependency-plugin
# copied every AAR to TARGET/aars/<scope>/*.aar in initialize.
#   1. unzips each AAR to TARGET/aars-unpacked/<name>/
#   2. extracts its classes.jar (and libs/*.jar) into TARGET/classes (compile/runtime/provided
#      scope) or TARGET/test-classes (test scope) - that is how AAR classes reach javac and surefire
#   3. runs Debian's aapt over src/main/res plus every AAR's res/ -> R.java for the app package and
#      for every library package (TARGET/generated-sources/r) and a resource APK
#      (TARGET/android/resources.ap_, with src/main/assets inside)
#   4. writes TARGET/test-classes/com/android/tools/test_config.properties for Robolectric
# Usage: android-res.sh BASEDIR TARGETDIR FRAMEWORK_RES_APK
set -euo pipefail

base=$1
target=$2
fw=$3

manifest=$base/src/main/AndroidManifest.xml
app_res=$base/src/main/res
app_assets=$base/src/main/assets
aars=$target/aars
unpacked=$target/aars-unpacked
gen=$target/generated-sources/r
out=$target/android
classes=$target/classes
test_classes=$target/test-classes

if ! command -v aapt >/dev/null 2>&1; then
  echo "android-res.sh: aapt not found; install Debian's packages: apt-get install -y aapt android-framework-res" >&2
  exit 1
fi
if [ ! -f "$fw" ]; then
  echo "android-res.sh: $fw not found; install Debian's package android-framework-res" >&2
  exit 1
fi

mkdir -p "$unpacked" "$gen" "$out" "$classes" "$test_classes" "$target/tmp"

# unzip ZIP DIR: native unzip when present (fast), else the JDK's jar tool.
unzip_to() {
  if command -v unzip >/dev/null 2>&1; then
    unzip -q -o "$1" -d "$2"
  else
    (cd "$2" && jar xf "$1")
  fi
}

res_args=(-S "$app_res")
pkgs=()
for scope in compile provided system runtime test; do
  [ -d "$aars/$scope" ] || continue
  for aar in "$aars/$scope"/*.aar; do
    [ -e "$aar" ] || continue
    name=$(basename "$aar" .aar)
    dir=$unpacked/$name
    if [ ! -f "$dir/.unpacked" ] || [ "$aar" -nt "$dir/.unpacked" ]; then
      rm -rf "$dir"
      mkdir -p "$dir"
      unzip_to "$aar" "$dir"
      # aapt (v1) knows no <id name="x"/> (an aapt2 form, used by lifecycle/savedstate):
      # "error: Found tag id where item is expected". Rewrite it to <item type="id" name="x"/>.
      if [ -d "$dir/res" ]; then
        find "$dir/res" -path '*/values*/*.xml' -type f -exec \
          sed -i -E 's#<id name="([^"]*)"[[:space:]]*/>#<item type="id" name="\1"/>#g' {} +
      fi
      touch "$dir/.unpacked"
    fi

    dest=$classes
    [ "$scope" = test ] && dest=$test_classes
    # Extract once per (AAR, output folder): re-extracting every build would touch target/classes
    # and make maven-compiler-plugin recompile everything each time.
    stamp=$dest/META-INF/aar-extracted/$name
    if [ ! -f "$stamp" ] || [ "$aar" -nt "$stamp" ]; then
      for j in "$dir/classes.jar" "$dir"/libs/*.jar; do
        [ -f "$j" ] || continue
        unzip_to "$j" "$dest"
      done
      mkdir -p "$(dirname "$stamp")"
      touch "$stamp"
    fi

    # Resources: only main-code AARs take part in the app's resource table.
    [ "$scope" = test ] && continue
    has_res=false
    if [ -d "$dir/res" ] && [ -n "$(find "$dir/res" -type f -print -quit)" ]; then
      has_res=true
      res_args+=(-S "$dir/res")
    fi
    # An R class for the library's package whenever it has resources or a non-empty R.txt
    # (its classes.jar ships no R classes; its code reads <package>.R$styleable etc.).
    if $has_res || [ -s "$dir/R.txt" ]; then
      pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)
      [ -n "$pkg" ] && pkgs+=("$pkg")
    fi
  done
done
# Each library's META-INF/MANIFEST.MF lands in the output folder; drop it.
rm -f "$classes/META-INF/MANIFEST.MF" "$test_classes/META-INF/MANIFEST.MF"

# The app also reads its resources as com.galnovex.common.R (LoadingDialog, MyTopStatusView).
pkgs+=(com.galnovex.common)
extra=$(IFS=:; echo "${pkgs[*]}")
asset_args=()
[ -d "$app_assets" ] && asset_args=(-A "$app_assets")

rm -rf "$gen.new"
mkdir -p "$gen.new"
set -x
aapt package -f -m --auto-add-overlay \
  -M "$manifest" \
  -I "$fw" \
  "${res_args[@]}" \
  "${asset_args[@]}" \
  --extra-packages "$extra" \
  -J "$gen.new" \
  -F "$out/resources.ap_"
{ set +x; } 2>/dev/null
# Replace an R.java only when its content changed, so an unchanged build compiles nothing.
(cd "$gen.new" && find . -name '*.java') | while read -r f; do
  if ! cmp -s "$gen.new/$f" "$gen/$f"; then
    mkdir -p "$(dirname "$gen/$f")"
    cp "$gen.new/$f" "$gen/$f"
  fi
done
(cd "$gen" && find . -name '*.java') | while read -r f; do
  [ -f "$gen.new/$f" ] || rm -f "$gen/$f"
done
rm -rf "$gen.new"

mkdir -p "$test_classes/com/android/tools"
cat > "$test_classes/com/android/tools/test_config.properties" <<EOF
android_merged_manifest=$manifest
android_resource_apk=$out/resources.ap_
android_custom_package=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$manifest" | head -n 1)
EOF
echo "android-res.sh: R for $(find "$gen" -name R.java | wc -l) packages, $out/resources.ap_, test_config.properties written"
