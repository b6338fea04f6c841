#!/usr/bin/env bash
# Prepares the Android side of the Maven build (run by the pom in generate-sources):
#  1. copies src/main/java, less the files listed in build/excluded.txt, to target/app-src;
#  2. unpacks every AAR dependency: classes into target/classes, res/ for aapt;
#  3. runs aapt once: R for the app's packages and every AAR package, and the resource
#     package that Robolectric loads (target/resources.ap_); R2 is a copy of each app R;
#  4. writes Robolectric's test_config.properties.
set -euo pipefail
cd "$(dirname "$0")/.."
ROOT=$PWD
T=$ROOT/target
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
APP_PACKAGES="com.garrolin.libbase com.garrolin.libservice com.garrolin.apphome com.garrolin.apphub com.garrolin.appmsg com.garrolin.appread com.garrolin.appuser"

mkdir -p "$T/app-src" "$T/classes" "$T/aars" "$T/generated-sources/r" "$T/test-classes/com/android/tools"
rm -rf "$T/app-src"; cp -rp src/main/java "$T/app-src"
{ grep -v '^\s*\(#\|$\)' build/excluded.txt || true; } | while read -r f; do rm -f "$T/app-src/$f"; done

# stand-ins and replacements of outside code (stubs/*, but the device and the server) form one source root
rm -rf "$T/stub-src"; mkdir -p "$T/stub-src"
for d in stubs/*/; do
  case "$d" in stubs/device/|stubs/server/) continue ;; esac
  cp -rp "$d." "$T/stub-src/"
done

# annotation processors (javac -processorpath target/aproc-classes): ARouter's compiler knows only the
# old support library's Fragment, so it is jetified like the AARs above.
if [ ! -f "$T/aproc-classes/.done" ]; then
  rm -rf "$T/aproc-classes"; mkdir -p "$T/aproc-classes"
  for jar in "$T"/aproc/*.jar; do
    case "$(basename "$jar")" in
      arouter-compiler-*) java -cp "$T/jetifier/*" "$ROOT/build/Jetify.java" "$jar" "$T/aproc/jetified.jar.tmp"
                          mv "$T/aproc/jetified.jar.tmp" "$T/aproc/arouter-compiler.jetified"
                          unzip -q -o "$T/aproc/arouter-compiler.jetified" -d "$T/aproc-classes" ;;
      *) unzip -q -o "$jar" -d "$T/aproc-classes" ;;
    esac
  done
  touch "$T/aproc-classes/.done"
fi

res_args=()
packages=""
IFS=":" read -r -a aars < "$T/aars.txt" || true
for aar in "${aars[@]}"; do
  [ -n "$aar" ] || continue
  name=$(basename "$aar" .aar)
  dir=$T/aars/$name
  if [ ! -f "$dir/.done" ]; then
    rm -rf "$dir"; mkdir -p "$dir"
    case "$name" in
      # SmartRefreshLayout's kernel and ARouter's api were built against the old support library.
      refresh-*|arouter-api-*) java -cp "$T/jetifier/*" "$ROOT/build/Jetify.java" "$aar" "$T/aars/$name.jetified.aar"
                 aar=$T/aars/$name.jetified.aar ;;
    esac
    unzip -q -o "$aar" -d "$dir"
    for jar in "$dir/classes.jar" "$dir"/libs/*.jar; do
      [ -f "$jar" ] && unzip -q -o "$jar" -d "$T/classes"
    done
    # Debian's aapt rejects <id name="x"/> in values: use the item form.
    if [ -d "$dir/res" ]; then
      find "$dir/res" -path '*/values*' -name '*.xml' -exec sed -i -E 's#<id name="([^"]*)"\s*/>#<item type="id" name="\1"/>#g' {} +
    fi
    touch "$dir/.done"
  fi
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then res_args+=(-S "$dir/res"); fi
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)
  [ -n "$pkg" ] && packages="$packages:$pkg"
done

extra=$(echo "$APP_PACKAGES" | tr ' ' ':')$packages
asset_args=()
[ -d src/main/assets ] && asset_args=(-A src/main/assets)
rm -rf "$T/generated-sources/r"; mkdir -p "$T/generated-sources/r"
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -J "$T/generated-sources/r" -M src/main/AndroidManifest.xml -S src/main/res "${res_args[@]}" "${asset_args[@]}" \
  --extra-packages "$extra" -I "$FRAMEWORK" -F "$T/resources.ap_"

for pkg in $APP_PACKAGES; do
  d=$T/generated-sources/r/$(echo "$pkg" | tr . /)
  sed 's/public final class R {/public final class R2 {/' "$d/R.java" > "$d/R2.java"
done

cat > "$T/test-classes/com/android/tools/test_config.properties" <<PROPS
android_resource_apk=$T/resources.ap_
android_merged_manifest=$ROOT/src/main/AndroidManifest.xml
android_custom_package=com.pritemex.rwxs
PROPS
