#!/usr/bin/env bash
# Android resource step for one Maven module, run by exec-maven-plugin in generate-sources.
#
# Input (environment, set in the parent pom):
#   BUILD_DIR          the module's target/ directory
#   MANIFEST, RES_DIR, ASSETS_DIR   the app's AndroidManifest.xml, res/ and (optional) assets/
#   AAPT, FRAMEWORK_RES            aapt1 and the framework-res.apk to link against (-I)
#   EXTRA_R_PACKAGES   ':'-separated packages that need an R class besides the manifest package
#   CLASSES_ONLY_AARS  optional regex on the AAR path: take the classes (and an R) but not the res/ of those
#   MIN_SDK, TARGET_SDK
#   JAVA_SRC_DIR       src/main/java (a Manifest.java kept there replaces the one aapt generates)
#   $BUILD_DIR/android/aars-main.txt  AAR files of compile/runtime scope, ':'-separated, Maven order
#   $BUILD_DIR/android/aars-all.txt   the same for test scope (superset)
#   $BUILD_DIR/android/apklibs/*.apklib  libraries served as sources + res (copied there by the module's pom)
#
# Output:
#   target/classes/           classes.jar (+ libs/*.jar) of every main AAR, so javac and surefire see them
#   target/test-classes/      classes.jar of test-only AARs (androidx.test:monitor, ...)
#   target/android/apklib/NAME/{src,res}      each apklib unpacked: the module's pom compiles its src/
#   target/generated-sources/aapt/**/R.java   R for the manifest package + every AAR and apklib package + extras
#   target/android/resources.ap_              compiled resources + binary manifest (for Robolectric)
#   target/test-classes/com/android/tools/test_config.properties
set -euo pipefail

command -v "$AAPT" >/dev/null || { echo "android-res.sh: no '$AAPT' (apt-get install aapt android-framework-res)" >&2; exit 1; }
[ -f "$FRAMEWORK_RES" ] || { echo "android-res.sh: no $FRAMEWORK_RES (apt-get install android-framework-res)" >&2; exit 1; }
command -v unzip >/dev/null || { echo "android-res.sh: no unzip (apt-get install unzip)" >&2; exit 1; }

out="$BUILD_DIR/android"
gen="$BUILD_DIR/generated-sources/aapt"
classes="$BUILD_DIR/classes"
test_classes="$BUILD_DIR/test-classes"
rm -rf "$out/aars" "$gen"
mkdir -p "$out/aars" "$gen" "$classes" "$test_classes/com/android/tools"

# unzip exits 1 on warnings (e.g. an empty classes.jar) and 11 when a pattern matched nothing: both fine here
xunzip() {
  local rc=0 msg
  msg=$(unzip -qo "$@" 2>&1) || rc=$?
  if [ "$rc" -ne 0 ] && [ "$rc" -ne 1 ] && [ "$rc" -ne 11 ]; then echo "unzip $*: $msg" >&2; return 1; fi
}

# AARs built by newer AGP (aapt2) use value syntax aapt1 rejects; rewrite it in the unpacked copy:
#   <id name="x"/>                               -> <item type="id" name="x"/>   ("Found tag id where item is expected")
#   <attr format="dimension" name="android:foo"/> -> <attr name="android:foo"/> ("Attribute "android:foo" has already been defined")
#   <dimen name="x">30%</dimen>                   -> <item name="x" type="dimen" format="fraction">30%</item> ("Fraction types not allowed")
normalize_res() {
  find "$1" -path '*/values*' -name '*.xml' -print0 | xargs -0 -r sed -i -E \
    -e 's#<id name="([^"]*)"[[:space:]]*/>#<item type="id" name="\1"/>#g' \
    -e 's#<attr format="[^"]*" name="(android:[^"]*)"#<attr name="\1"#g' \
    -e 's#<attr name="(android:[^"]*)" format="[^"]*"#<attr name="\1"#g' \
    -e 's#<dimen name="([^"]*)">([-+0-9.]+%p?)</dimen>#<item name="\1" type="dimen" format="fraction">\2</item>#g'
  # API 31 framework colours (Material 3 dynamic colour, in values-v31/color-v31) are missing from the API 29
  # framework-res.apk: give them a fixed grey
  find "$1" \( -path '*/values-v3*' -o -path '*/color-v3*' \) -name '*.xml' -print0 \
    | xargs -0 -r sed -i -E 's#@android:color/system_[a-z0-9_]+#\#ff808080#g'
}

read_list() { # file with one ':'-separated line (maven-dependency-plugin:build-classpath)
  local f="$1"; [ -s "$f" ] || return 0
  tr ':' '\n' < "$f" | sed '/^$/d'
}
mapfile -t main_aars < <(read_list "$out/aars-main.txt")
mapfile -t all_aars < <(read_list "$out/aars-all.txt")

res_args=()
packages=()
i=0
for aar in "${main_aars[@]}"; do
  i=$((i + 1))
  d="$out/aars/$(printf '%03d' "$i")-$(basename "$aar" .aar)"
  xunzip "$aar" 'classes.jar' 'libs/*' 'res/*' 'AndroidManifest.xml' -d "$d"
  for j in "$d/classes.jar" "$d"/libs/*.jar; do
    if [ -f "$j" ]; then xunzip "$j" -x 'META-INF/MANIFEST.MF' -d "$classes"; fi
  done
  if [ -n "${CLASSES_ONLY_AARS:-}" ] && [[ "$aar" =~ $CLASSES_ONLY_AARS ]]; then
    rm -rf "$d/res"   # classes only: its resources clash with another AAR's (e.g. support-compat vs androidx.core)
  fi
  if [ -d "$d/res" ]; then normalize_res "$d/res"; res_args+=(-S "$d/res"); fi
  pkg=$(tr '\n' ' ' < "$d/AndroidManifest.xml" | sed -n 's/.*<manifest[^>]*[[:space:]]package="\([^"]*\)".*/\1/p')
  if [ -n "$pkg" ]; then packages+=("$pkg"); fi
done

# apklibs: their res/ after the AARs' (lower precedence), an R for their manifest package
for lib in "$out"/apklibs/*.apklib; do
  [ -f "$lib" ] || continue
  d="$out/apklib/$(basename "$lib" .apklib)"
  rm -rf "$d"; mkdir -p "$d"
  xunzip "$lib" 'src/*' 'res/*' 'AndroidManifest.xml' -d "$d"
  if [ -d "$d/res" ]; then res_args+=(-S "$d/res"); fi
  pkg=$(tr '\n' ' ' < "$d/AndroidManifest.xml" | sed -n 's/.*<manifest[^>]*[[:space:]]package="\([^"]*\)".*/\1/p')
  if [ -n "$pkg" ]; then packages+=("$pkg"); fi
done

# test-only AARs: classes onto the test class path only
for aar in "${all_aars[@]}"; do
  case " ${main_aars[*]} " in *" $aar "*) continue ;; esac
  t="$out/aars/test-$(basename "$aar" .aar)"
  xunzip "$aar" 'classes.jar' 'libs/*' -d "$t"
  for j in "$t/classes.jar" "$t"/libs/*.jar; do
    if [ -f "$j" ]; then xunzip "$j" -x 'META-INF/MANIFEST.MF' -d "$test_classes"; fi
  done
done

IFS=: read -ra extra <<< "${EXTRA_R_PACKAGES:-}"
extra_packages=$(printf '%s\n' "${packages[@]}" "${extra[@]}" | sed '/^$/d' | sort -u | paste -sd: -)

app_res=()
if [ -d "$RES_DIR" ]; then app_res=(-S "$RES_DIR"); fi

# aapt1 rejects a forward reference "@id/x" that comes before the "@+id/x" (aapt2 accepts it; material's
# and ConstraintLayout layouts do it). Declare every @+id of the app and the libraries up front, in one
# extra res dir passed last (lowest precedence).
ids_res="$out/ids-res"
mkdir -p "$ids_res/values"
{
  echo '<?xml version="1.0" encoding="utf-8"?>'
  echo '<resources>'
  for dir in "${app_res[@]}" "${res_args[@]}"; do
    if [ "$dir" != "-S" ]; then grep -rhoE '@\+id/[A-Za-z0-9_.]+' "$dir" || true; fi
  done | sed 's#@+id/##' | sort -u | sed 's#.*#  <item type="id" name="&"/>#'
  echo '</resources>'
} > "$ids_res/values/ids.xml"
res_args+=(-S "$ids_res")
assets=()
if [ -d "${ASSETS_DIR:-/nonexistent}" ]; then assets=(-A "$ASSETS_DIR"); fi

app_package=$(tr '\n' ' ' < "$MANIFEST" | sed -n 's/.*<manifest[^>]*[[:space:]]package="\([^"]*\)".*/\1/p')

# The manifest aapt compiles and Robolectric reads: the app's, plus <uses-sdk> from the pom when it has none
# (as Gradle injects minSdk/targetSdk; without it Robolectric assumes min = target = 24). No manifest merger:
# components that libraries declare in their own manifests are not added.
manifest="$out/AndroidManifest.xml"
if grep -q '<uses-sdk' "$MANIFEST"; then
  cp "$MANIFEST" "$manifest"
else
  sed "0,/<application/s//<uses-sdk android:minSdkVersion=\"$MIN_SDK\" android:targetSdkVersion=\"$TARGET_SDK\"\/>\n  <application/" \
    "$MANIFEST" > "$manifest"
fi

# R classes for the library packages (and EXTRA_R_PACKAGES). Two ways:
#   R_MODE=copy     aapt --extra-packages: a full copy of the app's R in every package (javac slow: ~45k lines each)
#   R_MODE=inherit  (default) one R from aapt; each other package gets a tiny R whose nested classes extend
#                   the app's (JVM field resolution finds inherited static fields, so library bytecode's
#                   getstatic androidx/recyclerview/R$styleable.RecyclerView resolves). The app R's nested
#                   classes lose 'final' for this; their int fields stay compile-time constants.
r_mode="${R_MODE:-inherit}"
copy_arg=()
if [ "$r_mode" = copy ] && [ -n "$extra_packages" ]; then copy_arg=(--extra-packages "$extra_packages"); fi

# aapt1: the first -S wins over later ones; later -S dirs are overlays (--auto-add-overlay lets them add resources)

"$AAPT" package -f -m --auto-add-overlay --no-version-vectors \
  -M "$manifest" -I "$FRAMEWORK_RES" \
  "${app_res[@]}" "${res_args[@]}" "${assets[@]}" \
  "${copy_arg[@]}" \
  -J "$gen" -F "$out/resources.ap_"


# aapt also writes Manifest.java when the manifest declares <permission>s; a hand-kept copy in the sources wins
if [ -f "${JAVA_SRC_DIR:-/nonexistent}/${app_package//.//}/Manifest.java" ]; then
  rm -f "$gen/${app_package//.//}/Manifest.java"
fi

if [ "$r_mode" = inherit ]; then
  app_r="$gen/${app_package//.//}/R.java"
  sed -i -E 's/^( *)public static final class ([A-Za-z_]+) \{/\1public static class \2 {/' "$app_r"
  types=$(sed -n -E 's/^ *public static class ([A-Za-z_]+) \{.*/\1/p' "$app_r")
  for pkg in ${extra_packages//:/ }; do
    [ "$pkg" = "$app_package" ] && continue
    mkdir -p "$gen/${pkg//.//}"
    {
      echo "package $pkg;"
      echo "/** Generated: the resource ids of $app_package.R, seen from $pkg. */"
      echo "public final class R {"
      echo "  private R() {}"
      for t in $types; do echo "  public static final class $t extends $app_package.R.$t {}"; done
      echo "}"
    } > "$gen/${pkg//.//}/R.java"
  done
fi

cat > "$test_classes/com/android/tools/test_config.properties" <<EOF
android_merged_manifest=$manifest
android_resource_apk=$out/resources.ap_
android_custom_package=$app_package
EOF
